/*
 * Turns an authentication reply, given as JSON text, into an error, a message, an access reason
 * and a set of image and archive URLs. The backdrop getters then pick a URL variant to suit the
 * screen. When the reply carries no error, the parsing constructor also stores the user data, the
 * id type, the first id field and the user id in the shared UserPreferences instance, and then
 * reinitializes every tracker. The three-string constructor only stores its arguments. The
 * authorized flag is never read from the JSON and is set only through setAuthorized.
 */
package com.velrotor.reader.base.model;

import com.velrotor.reader.base.preferences.UserPreferences;
import com.velrotor.reader.base.tracking.AbstractTracker;
import com.velrotor.reader.base.tracking.TrackingUtilities;
import com.velrotor.reader.base.utils.L;
import com.velrotor.reader.base.utils.Screen;

import java.io.IOException;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AuthenticateResponse implements Serializable {

    private static final long serialVersionUID = 2958425402147064999L;

    private static final String ERROR = "error";

	private static final String MESSAGE = "message";
	
	public static final String PAGE = "[PAGE]";
	
	private static final String TEASER = "teaser";
	private static final String BACKDROP = "backdrop";
	private static final String BACKDROP_WEBP_SMALL = "backdrop_1024webp";
	private static final String BACKDROP_WEBP_LARGE = "backdrop_2048webp";
	private static final String BACKDROP_JPG_LARGE  = "backdrop_1536jpg";
	private static final String VECTOR = "vector";
	private static final String ARCHIVE = "archive";
	
	private static final String ACCESS_TYPE = "access_type";
	private static final String REASON = "reason";
	
	private static final String USER_DATA = "user_data";

    private static final String USER_ID_TYPE = "user_id_type";
    private static final String USER_ID      = "user_id";
    private static final String USER_ID_FIELDS = "user_id_fields";

    private static final String URLS = "urls";

	private static final String TAG = AuthenticateResponse.class.getSimpleName();

    private String mTeaser = null;
    private String mBackdrop = null;
    private String mBackdropWebpSmall= null;
    private String mBackdropWebpLarge= null;
    private String mBackdropJpgLarge= null;
    private String mVector = null;
    private String mArchive = null;

    private String mError = null;
	private String mMessage = null;
	
	private String mReason = null;
	
    private boolean mAuthorized;
	private JSONObject mJsonObject = null;
	

    /**
     * Builds a response without JSON, so getJsonObject and every URL getter return null, and
     * isSuccessful depends only on whether error is null.
     */
    public AuthenticateResponse(final String error, String message, String accessReason) {
        mError = error;
        mMessage = message;
        mReason = accessReason;
    }

    public AuthenticateResponse(final String jsonData) throws IOException {
        try {
            final JSONObject jsonObject = new JSONObject(jsonData);
            mJsonObject = jsonObject;
            L.d(TAG, "Auth response: " + jsonObject.toString());
            // A null fallback leaves an absent key as null, which isSuccessful relies on to read a
            // missing "error" key as success.
            mError = jsonObject.optString(ERROR, null);
            mMessage = jsonObject.optString(MESSAGE, null);
            mReason = jsonObject.optString(REASON, null);
            final JSONObject urls = jsonObject.optJSONObject(URLS);
			if (urls != null) {
				mTeaser = urls.optString(TEASER, null);
				mBackdrop = urls.optString(BACKDROP, null);
                mBackdropWebpSmall = urls.optString(BACKDROP_WEBP_SMALL, null);
                mBackdropWebpLarge = urls.optString(BACKDROP_WEBP_LARGE, null);
                mBackdropJpgLarge = urls.optString(BACKDROP_JPG_LARGE, null);
                mVector = urls.optString(VECTOR, null);
				mArchive = urls.optString(ARCHIVE, null);
			}

            final JSONObject userData = jsonObject.optJSONObject(USER_DATA);
            // An access_type inside user_data overrides the top-level reason, and the top-level
            // value stays when that key is absent.
            if(null != userData) {
           	 	mReason = userData.optString(ACCESS_TYPE, mReason);
            }

           	 // This runs whether or not the reply succeeded, and it stores null when the user_data
           	 // key is missing.
           	 UserPreferences.Companion.instance().setUserData(userData);

            if(isSuccessful()) {
                // When the reply gives no id type, the client type already held in preferences is
                // stored instead.
                String userIdType = jsonObject.optString(USER_ID_TYPE, UserPreferences.Companion.instance().getCLIENT_TYPE());
                UserPreferences.Companion.instance().setUserIdType(userIdType);

                final JSONArray fields = jsonObject.optJSONArray(USER_ID_FIELDS);
                // Only the first element of user_id_fields is kept, and an empty or absent array
                // leaves the stored id data as it was.
                if((null != fields) && (fields.length() > 0)) {
                    final String value = fields.optString(0);
                    UserPreferences.Companion.instance().setUserIdData(value);
                    for(AbstractTracker tracker : TrackingUtilities.INSTANCE.getTrackers()) {
                        tracker.reinitialize();
                    }
                }

                // A missing user_id is stored as an empty string, not null.
                final String userId = jsonObject.optString(USER_ID, "");
                UserPreferences.Companion.instance().setUserId(userId);

                // This runs after the id type, the id data and the user id are all stored, so
                // trackers start from the final values. When id fields are present, each tracker
                // is reinitialized twice in all.
                for(AbstractTracker tracker : TrackingUtilities.INSTANCE.getTrackers()) {
                    tracker.reinitialize();
                }
            }
        } catch (JSONException e) {
            // A malformed reply is logged and thrown, so it never passes for a successful one.
            L.e(TAG, "JSONException: " + e.getMessage(), e);
            L.e(TAG, "JSON data was : " + jsonData);
            throw new IOException(e);
        }
    }

    public final String getTeaser() {
        return mTeaser;
    }

    public final String getBackdrop() {
        // The large JPG is used only if the screen asks for it and the reply supplied one;
        // otherwise the plain backdrop is returned, which may be null.
        if (Screen.useLargeJpg() && mBackdropJpgLarge != null) {
            return mBackdropJpgLarge;
        }

        return mBackdrop;
    }

    public final String getWebpBackdrop() {
        // The result is null unless WebP is in use. For example, with WebP on, large WebP off and
        // both URLs present, the small URL is returned.
        if(Screen.useWebP()) {
            if (mBackdropWebpLarge != null && Screen.useLargeWebP()) {
                return mBackdropWebpLarge;
            }

            if (mBackdropWebpSmall != null) {
                return mBackdropWebpSmall;
            }
        }

        return null;
    }

    public final JSONObject getJsonObject() {
        return mJsonObject;
    }

    public final String getVector() {
        return mVector;
    }

    public final String getArchive() {
        return mArchive;
    }

        public final String getError() {
        return mError;
    }

	public final String getMessage() {
		return mMessage;
	}

    public String getReason() {
        return mReason;
    }

    /**
     * Success means only that no error value was present; the message and the reason play no part.
     */
    public boolean isSuccessful() {
        return mError == null;
    }

    /**
     * Neither constructor sets this flag, so it stays false until this is called.
     */
    public void setAuthorized(boolean authorized) {
        this.mAuthorized = authorized;
    }

    public boolean isAuthorized() {
        return mAuthorized;
    }

}
