// Stand-in for ThinkingData's TGA SDK (not served by a registry): it logs what it is given
// instead of sending it to the TGA server.
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

public class ThinkingAnalyticsSDK {
    private static final String TAG = "ThinkingAnalytics";

    private final String distinctId = UUID.randomUUID().toString();
    private boolean enabled = true;

    private ThinkingAnalyticsSDK(String appId, String serverUrl) {
        Log.i(TAG, "init appId=" + appId + " serverUrl=" + serverUrl);
    }

    /**
     * Each call builds a new object with its own random distinct id, unlike the TGA SDK, which
     * hands back one shared instance per app id.
     */
    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        return new ThinkingAnalyticsSDK(appId, serverUrl);
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void enableTracking(boolean enabled) {
        this.enabled = enabled;
        Log.i(TAG, "enableTracking " + enabled);
    }

    public void track(String eventName, JSONObject properties) {
        send("track " + eventName + " " + properties);
    }

    public void user_set(JSONObject properties) {
        send("user_set " + properties);
    }

    public void user_setOnce(JSONObject properties) {
        send("user_setOnce " + properties);
    }

    public void user_add(String property, Number value) {
        send("user_add " + property + " " + value);
    }

    private void send(String what) {
        if (enabled) {
            Log.i(TAG, what);
        }
    }
}
