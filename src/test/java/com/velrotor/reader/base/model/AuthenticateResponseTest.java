/*
 * Runs AuthenticateResponse under Robolectric against small JSON replies and checks its getters,
 * what it writes into the shared UserPreferences singleton, how often registered trackers are
 * reinitialized, and which backdrop URL it picks for a given display size. Each test puts a
 * counting tracker into the global TrackingUtilities list first and takes it out afterward.
 */
package com.velrotor.reader.base.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.velrotor.reader.base.preferences.UserPreferences;
import com.velrotor.reader.base.tracking.AbstractTracker;
import com.velrotor.reader.base.tracking.TrackingUtilities;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AuthenticateResponseTest {

    /**
     * Offers every backdrop variant, so the URL that comes back shows which size the display
     * selects.
     */
    private static final String IMAGES = "{\"urls\":{\"backdrop\":\"b\",\"backdrop_1024webp\":\"w1024\","
            + "\"backdrop_2048webp\":\"w2048\",\"backdrop_1536jpg\":\"j1536\"}}";

    /**
     * The same singleton serves every test, so values from one reply stay until a later reply
     * overwrites them.
     */
    private final UserPreferences prefs = UserPreferences.Companion.instance();

    private final AbstractTracker tracker = new AbstractTracker() {
        @Override
        public void reinitialize() {
            calls++;
        }
    };

    /**
     * Starts at zero in each test, because JUnit builds a new instance of the class for every test
     * method.
     */
    private int calls;

    @Before
    public void addTracker() {
        TrackingUtilities.INSTANCE.getTrackers().add(tracker);
    }

    @After
    public void removeTracker() {
        // Without this, trackers from earlier test instances would pile up in the global list.
        TrackingUtilities.INSTANCE.getTrackers().remove(tracker);
    }

    @Test
    public void readsSuccessfulReply() throws Exception {
        AuthenticateResponse r = new AuthenticateResponse("{\"message\":\"hi\",\"reason\":\"top\","
                + "\"urls\":{\"teaser\":\"t\",\"vector\":\"v\",\"archive\":\"a\"},"
                + "\"user_data\":{\"access_type\":\"subscriber\"}}");

        assertTrue(r.isSuccessful());
        assertEquals("t", r.getTeaser());
        assertEquals("v", r.getVector());
        assertEquals("a", r.getArchive());
        assertEquals("hi", r.getMessage());
        // The reason is expected from user_data.access_type, while the raw object still holds the
        // top-level reason.
        assertEquals("subscriber", r.getReason());
        assertEquals("top", r.getJsonObject().getString("reason"));
    }

    @Test
    public void readsErrorReply() throws Exception {
        AuthenticateResponse r = new AuthenticateResponse("{\"error\":\"denied\",\"message\":\"no access\"}");

        assertFalse(r.isSuccessful());
        assertEquals("denied", r.getError());
        assertEquals("no access", r.getMessage());
    }

    @Test
    public void malformedReplyIsLoggedAndThrown() {
        // Bad input must both raise IOException and leave an error log that carries the raw text.
        assertThrows(IOException.class, () -> new AuthenticateResponse("not json"));
        assertTrue(ShadowLog.getLogs().stream()
                .anyMatch(l -> l.type == Log.ERROR && l.msg.equals("JSON data was : not json")));
    }

    @Test
    public void storesUserData() throws Exception {
        new AuthenticateResponse("{\"user_data\":{\"name\":\"Ann\"},\"user_id_type\":\"email\","
                + "\"user_id_fields\":[\"ann@x\",\"other\"],\"user_id\":\"42\"}");
        assertEquals("Ann", prefs.getUserData().getString("name"));
        assertEquals("email", prefs.getUserIdType());
        assertEquals("ann@x", prefs.getUserIdData());
        assertEquals("42", prefs.getUserId());

        // An error reply still replaces user_data but keeps the id type and id from the earlier
        // reply.
        new AuthenticateResponse("{\"error\":\"denied\",\"user_data\":{\"name\":\"Bob\"}}");
        assertEquals("Bob", prefs.getUserData().getString("name"));
        assertEquals("email", prefs.getUserIdType());
        assertEquals("42", prefs.getUserId());

        // With no fields, user data becomes null, the id type falls back to CLIENT_TYPE and the id
        // to an empty string.
        new AuthenticateResponse("{}");
        assertNull(prefs.getUserData());
        assertEquals(prefs.getCLIENT_TYPE(), prefs.getUserIdType());
        assertEquals("", prefs.getUserId());
    }

    @Test
    public void reinitializesTrackers() throws Exception {
        new AuthenticateResponse("{\"user_id_fields\":[\"ann@x\"]}");
        // A reply with user_id_fields is expected to reinitialize the tracker twice, one with only
        // user_id once, and an error reply not at all.
        assertEquals(2, calls);

        new AuthenticateResponse("{\"user_id\":\"42\"}");
        assertEquals(3, calls);

        new AuthenticateResponse("{\"error\":\"denied\",\"user_id_fields\":[\"ann@x\"]}");
        assertEquals(3, calls);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void phoneGetsSmallBackdrops() throws Exception {
        AuthenticateResponse r = new AuthenticateResponse(IMAGES);

        assertEquals("b", r.getBackdrop());
        assertEquals("w1024", r.getWebpBackdrop());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xhdpi")
    public void tabletGetsLargeBackdropsWhenThereAreAny() throws Exception {
        AuthenticateResponse r = new AuthenticateResponse(IMAGES);
        assertEquals("j1536", r.getBackdrop());
        assertEquals("w2048", r.getWebpBackdrop());

        // Without large variants, the getters fall back to the plain backdrop and the 1024 WebP.
        r = new AuthenticateResponse("{\"urls\":{\"backdrop\":\"b\",\"backdrop_1024webp\":\"w1024\"}}");
        assertEquals("b", r.getBackdrop());
        assertEquals("w1024", r.getWebpBackdrop());

        // With no WebP variant at all, the WebP getter yields null.
        assertNull(new AuthenticateResponse("{\"urls\":{\"backdrop\":\"b\"}}").getWebpBackdrop());
    }
}
