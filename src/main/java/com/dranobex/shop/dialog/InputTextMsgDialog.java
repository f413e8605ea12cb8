/*
 * Shows a one-line input bar at the bottom of the screen and passes the sent text to a listener.
 * The constructor builds the view and wires 发送, and onCreate then makes the window full width at
 * the bottom and keeps the keyboard up. The listener gets onTextSend for a valid send and dismiss
 * each time the bar closes, so a send produces onTextSend followed by dismiss.
 */
package com.dranobex.shop.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.dranobex.shop.R;
import com.example.base.view.StyleToastUtil;

/**
 * Comment input bar at the bottom of the screen, opened with the keyboard up. 发送 hands the text
 * to the listener, then clears it and closes; an empty text only shows a toast.
 */
public class InputTextMsgDialog extends AppCompatDialog {
    /**
     * Public so the caller can set the hint, e.g. "回复@name" when answering a comment.
     */
    public EditText messageTextView;
    private OnTextSendListener mOnTextSendListener;

    /**
     * theme goes to the dialog unchanged. The content view is set here, so messageTextView exists
     * before onCreate runs.
     */
    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_input_text_msg);
        messageTextView = findViewById(R.id.et_input_message);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, text made only of spaces counts as empty and the bar stays
                // open.
                String msg = messageTextView.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    StyleToastUtil.showToastShort("请输入文字");
                    return;
                }
                if (mOnTextSendListener != null) mOnTextSendListener.onTextSend(msg);
                // Cleared so the field starts empty if this dialog is shown again.
                messageTextView.setText("");
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Keeps the keyboard requested while the window has focus; requestFocus below puts the
        // caret in the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        messageTextView.requestFocus();
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        // The listener may stay null, since both callbacks check it first.
        mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void dismiss() {
        // The keyboard is closed with the bar, so it does not stay over the video page.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
        super.dismiss();
        // Runs on every close, whether after a send or on cancel, because Dialog.cancel also goes
        // through dismiss.
        if (mOnTextSendListener != null) mOnTextSendListener.dismiss();
    }

    public interface OnTextSendListener {
        /**
         * Receives the trimmed, non-empty text before the field is cleared.
         */
        void onTextSend(String msg);

        /**
         * Called after the window has closed and the keyboard has been hidden.
         */
        void dismiss();
    }
}
