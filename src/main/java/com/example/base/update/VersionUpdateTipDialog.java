/*
 * Shows the update prompt for one VersionData: its title, a list made of a heading followed by
 * each update_desc entry, a close button and an update button. The window is 80 percent of the
 * screen width and as tall as its content. A forced update (is_update 1) hides the close button
 * and disables cancelling. Clicking update dismisses the dialog, then calls the listener's ok
 * method.
 */
package com.example.base.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.base.R;
import com.example.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class VersionUpdateTipDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private VersionResult.VersionData version;
    private TextView tvTitle;
    private ImageView btnClose;
    private TextView btnUpdate;
    private RecyclerView recyclerView;

    /**
     * Must be set before the update button can be clicked, because onClick calls it directly.
     */
    private OnButtonClickListener listener;

    public VersionUpdateTipDialog(Context context, VersionResult.VersionData version) {
        super(context, R.style.defaultDialog);
        mContext = context;
        this.version = version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update_tip);
        setWindowSize(mContext);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnClose = (ImageView) findViewById(R.id.btnClose);
        btnUpdate = (TextView) findViewById(R.id.btnUpdate);

        btnUpdate.setOnClickListener(this);
        btnClose.setOnClickListener(this);

        tvTitle.setText(version.title);
        recyclerView = findViewById(R.id.recyclerView);
        // The heading row goes first so the notes follow under it. update_desc must not be null,
        // since addAll reads it. For example, two notes give three rows.
        List<String> list = new ArrayList<>();
        list.add("更新内容:");
        list.addAll(version.update_desc);
        UpdateExplainAdapter updateExplainAdapter = new UpdateExplainAdapter(list);
        recyclerView.setAdapter(updateExplainAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Any value other than 1 leaves the dialog cancelable with the close button visible.
        if (version.is_update == 1) {
            setCancelable(false);
            btnClose.setVisibility(View.GONE);
        } else {
            setCancelable(true);
        }
    }

    private void setWindowSize(Context context) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // For example, 1080 pixels gives 864.
        lp.width = (int) (screenWidth * 0.8f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

    }

    @Override
    public void onClick(View v) {
        // Close only dismisses the dialog; the listener is never called, so the caller is not told
        // the prompt was skipped.
        if (v.getId() == R.id.btnClose) {
            // 关闭
            dismiss();
        } else if (v.getId() == R.id.btnUpdate) {
            dismiss();
            listener.ok();
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {

        void ok();
    }
}
