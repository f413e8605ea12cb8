// Stand-in for ShareSDK (not served): only the members this app calls.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A sign-in/share platform with no app or account behind it. Callbacks arrive on the main thread.
 * showUser reports onCancel, unless a test handed in account data with {@link #setTestAccount}:
 * then the account is stored (getDb().exportData() returns that JSON) and onComplete is reported.
 * share always reports onError (no client to share with).
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static String testAccount;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    /** Test hook: the account JSON the next sign-in (showUser) returns; null for no account. */
    public static void setTestAccount(String json) {
        testAccount = json;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Only checks that account data is stored, so no token is checked for expiry as in the real
     * ShareSDK.
     */
    public boolean isAuthValid() {
        return !db.data.isEmpty();
    }

    /**
     * removeCookie is ignored and only the stored account JSON is cleared, whereas the real call
     * can also clear cookies.
     */
    public void removeAccount(boolean removeCookie) {
        db.data = "";
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The account argument is ignored, so the outcome depends only on setTestAccount.
     */
    public void showUser(String account) {
        String json = testAccount;
        post(() -> {
            if (listener == null) return;
            if (json == null) {
                listener.onCancel(this, ACTION_USER_INFOR);
            } else {
                db.data = json;
                listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>());
            }
        });
    }

    /**
     * The params are never read, so whatever was set has no effect on the reported error.
     */
    public void share(ShareParams params) {
        post(() -> {
            if (listener != null) listener.onError(this, ACTION_SHARE, new Throwable("WechatClientNotExistException"));
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Override
    public String toString() {
        return name;
    }

    /** What to share: kept as a map of the set values. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }
    }
}
