/*
 * Runs a 60-second CountDownTimer on the given TextView. start saves the view's text and disables
 * it, each tick writes the seconds left, and both finishing and stop restore the saved text and
 * enable the view again.
 */
package com.example.base.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Resend countdown on the get-code view: shows "60s", "59s"... while disabled, then gives back its
 * text and enables it again.
 */
public class SMSCodeUtil {
    private static final int SECONDS = 60;
    private final TextView tvGetCode;
    private CharSequence originalText;
    private CountDownTimer timer;

    public SMSCodeUtil(Activity activity, TextView tvGetCode) {
        this.tvGetCode = tvGetCode;
    }

    public void start() {
        // Stopping first puts back the real text before it is saved again, so a restart never
        // saves something like "42s" as the original.
        stop();
        originalText = tvGetCode.getText();
        tvGetCode.setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so a tick with 59,400 ms left shows "60s" rather than "59s".
                tvGetCode.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    public void stop() {
        // Does nothing when no countdown is running, since there is then nothing to restore.
        if (timer != null) {
            timer.cancel();
            timer = null;
            reset();
        }
    }

    private void reset() {
        timer = null;
        tvGetCode.setText(originalText);
        tvGetCode.setEnabled(true);
    }
}
