/*
 * Shows short toasts with the application context so any class can use them. Tracks the time of
 * the last back press in a static field for the double-press exit check.
 */
package com.example.base.view;

import android.widget.Toast;

import com.example.base.BaseApplication;

/**
 * @description 全局Toast工具，使用Application作为上下文
 */
public class StyleToastUtil {
    /**
     * Window of the double-press exit, in ms.
     */
    private static final long EXIT_INTERVAL = 2000;
    /**
     * 0 means no press is pending; the value is shared by all callers.
     */
    private static long lastClickTime = 0;

    public static void showToastShort(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void error(String msg) {
        // Shows the same toast as showToastShort; there is no separate error style.
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 再按一次退出程序
     *
     * @return true only for a press within 2 s of the previous one; the first press shows a hint
     */
    public static boolean doubleClickExit() {
        // Wall-clock time is used so that the window also passes in tests where SystemClock stands
        // still.
        long now = System.currentTimeMillis();
        // The first press always passes this check, since now minus 0 is more than 2000 ms.
        if (now - lastClickTime > EXIT_INTERVAL) {
            lastClickTime = now;
            showToastShort("再按一次退出程序");
            return false;
        }
        // Reset, so a third quick press counts as a first press again.
        lastClickTime = 0;
        return true;
    }
}
