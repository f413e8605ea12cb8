// Stand-in for ShareSDK (not served): only the members this app calls.
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Hands out one Platform per name. */
public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            // Any name yields a Platform here, whereas the real ShareSDK gives null for a platform
            // it has not registered.
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** The activity a sign-in or share would start from; unused here. */
    public static void setActivity(Activity activity) {
    }
}
