package com.velrotor.reader.base.tracking;

/**
 * A tracker of the app's, registered in TrackingUtilities.
 */
public abstract class AbstractTracker {

    /** Picks up the user stored after an authentication reply. */
    public abstract void reinitialize();
}
