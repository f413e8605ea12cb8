// Stand-in for JCore (not served): only the members this app calls.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    /** Whether the push service may collect device data; nothing is collected here. */
    public static void setAuth(Context context, boolean auth) {
    }
}
