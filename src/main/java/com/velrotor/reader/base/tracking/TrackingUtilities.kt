package com.velrotor.reader.base.tracking

/**
 * The trackers that the app registers; they are reinitialized after an authentication reply.
 */
object TrackingUtilities {
    val trackers: MutableList<AbstractTracker> = mutableListOf()
}
