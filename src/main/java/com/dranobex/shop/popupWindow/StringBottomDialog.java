/*
 * Bottom sheet listing StringListBean items, with per-item selection, a select-all toggle and
 * Cancel/OK buttons, which dims the activity while open. mlist, the adapter and isSelect are
 * shared state. Item taps and the select-all icon both flip isSelected flags in mlist and refresh
 * the adapter, and isSelect tracks whether every item is selected. OK hands the whole mlist,
 * selected and unselected items alike, to the OnConfirmListener. show dims the window to half
 * alpha and onDismiss restores it.
 */
package com.dranobex.shop.popupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.adapter.good.StringBottomAdapter;
import com.example.base.bean.StringListBean;
import com.example.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class StringBottomDialog extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    /**
     * The dialog owns this list; the second constructor copies the caller's items into it, so the
     * adapter never holds the caller's list itself.
     */
    private List<StringListBean> mlist = new ArrayList<>();
    private RecyclerView recyclerView;
    private ImageView ivSelect;
    private StringBottomAdapter adapter;
    private OnConfirmListener listener;
    private Activity activity;
    private boolean isSelect = false;

    public StringBottomDialog(Activity context) {
        this.activity = context;
        setPopuAttr();
        initView();
    }

    public StringBottomDialog(Activity context, List<StringListBean> mlist) {
        // Items are copied before initView runs, so the adapter is created over the filled list.
        addItems(mlist);
        this.activity = context;
        setPopuAttr();
        initView();
    }

    private void initView() {
        View rlBottom = LayoutInflater.from(activity).inflate(R.layout.view_popupwindow_list, null);
        rlBottom.findViewById(R.id.tvCancel).setOnClickListener(this);
        rlBottom.findViewById(R.id.tvOK).setOnClickListener(this);
        setContentView(rlBottom);
        setOnDismissListener(this);//设置消失监听
        ivSelect = (ImageView) rlBottom.findViewById(R.id.ivSelect);
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the header sets every item to the same value. For example, tapping
                // while two of three items are selected selects all three.
                isSelect = !isSelect;
                ivSelect.setImageResource(isSelect ? R.mipmap.icon_select_true : R.mipmap.icon_select_false);
                for (StringListBean stringListBean : mlist) {
                    stringListBean.isSelected = isSelect;
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView = (RecyclerView) rlBottom.findViewById(R.id.recyclerView);
        adapter = new StringBottomAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles one item, then recomputes the header from the whole list. Deselecting
                // any item clears select-all, and selecting the last unselected one sets it.
                mlist.get(position).isSelected = !mlist.get(position).isSelected;;
                adapter.notifyDataSetChanged();
                isSelect = checkAll();
                ivSelect.setImageResource(isSelect ? R.mipmap.icon_select_true : R.mipmap.icon_select_false);
            }
        });
    }

    //判断现有的标签是否都被选中了
    private boolean checkAll(){
        // An empty list counts as all selected.
        boolean isAll = true;
        for (StringListBean bean : mlist) {
            if(!bean.isSelected)
                isAll = false;
        }
        return isAll;
    }

    /**
     * 设置Popu属性
     */
    private void setPopuAttr() {
        setFocusable(true); // 使其聚集 ，要想监听菜单里控件的事件就必须要调用此方法
        setOutsideTouchable(true);

        setBackgroundDrawable(new PaintDrawable());
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置弹出窗体的宽
        // Fixed height of 400 dp converted to pixels.
        setHeight(ScreenUtils.dip2px(activity, 400)); // 设置弹出窗体的高
        /* 设置动画 */
        setAnimationStyle(R.style.bottom_anim);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel)
            dismiss();
        else if (v.getId() == R.id.tvOK) {
            // OK does not dismiss; the listener receives the live list and decides whether to
            // close.
            listener.onOKListener(mlist);
        }
    }

    @Override
    public void onDismiss() {
        // Undoes the dimming done in show. It runs on every dismissal path, including Cancel and
        // outside touches.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 显示
     *
     * @param parent
     */
    public void show(View parent) {
        // The window is shown first, then the activity behind it is dimmed to half alpha.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
    }

    private void addItems(List<StringListBean> list) {
        mlist.clear();
        mlist.addAll(list);
    }

    /**
     * 定义回调接口
     */
    public interface OnConfirmListener {
        void onOKListener(List<StringListBean> mlist);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void setAllSelect(){
        // Changes only the header state and icon; the items' isSelected flags are left as they
        // are.
        isSelect = true;
        ivSelect.setImageResource(R.mipmap.icon_select_true);
    }
}
