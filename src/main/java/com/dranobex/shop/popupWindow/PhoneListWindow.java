/*
 * Dropdown popup that lists PhoneBean entries in a vertical RecyclerView. Item taps, delete taps
 * and dismissal are all forwarded to one OnclickPopwindow callback. The constructor sets the
 * window attributes first, then inflates the layout and wires the adapter. setOnclickPopwindow has
 * to be called before the user can tap or dismiss the window. The type parameter T is not used by
 * any member.
 */
package com.dranobex.shop.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.adapter.user.PhoneAdapter;
import com.dranobex.shop.bean.user.PhoneBean;
import com.example.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneListWindow<T> extends PopupWindow implements PopupWindow.OnDismissListener {

    private Context mContext;
    private List<PhoneBean> mlist = new ArrayList<>();
    private RecyclerView recyclerView;
    public PhoneAdapter adapter;

    public PhoneListWindow(Context context, List<PhoneBean>beans) {
        this.mContext = context;
        // The caller's list replaces the empty default and is handed directly to PhoneAdapter in
        // initView.
        mlist = beans;
        setPopuAttr();
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_phone_list, null);
        setContentView(contentView);
        setOnDismissListener(this);//设置消失监听
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        adapter = new PhoneAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the position is forwarded; the receiver looks up the PhoneBean in its own
                // list.
                onclickPopwindow.onclickItem(position);
            }
        });
        adapter.setDeleteItemOnclick(new PhoneAdapter.DeleteItemOnclick() {
            @Override
            public void deleteItemOnclick(int position) {
                // The delete tap comes from PhoneAdapter's own callback, separate from the row
                // click, so the receiver can tell removal from selection.
                onclickPopwindow.onclickDelete(position);
            }
        });
    }

    /**
     * 设置Popu属性
     */
    private void setPopuAttr() {
        setFocusable(true); // 使其聚集 ，要想监听菜单里控件的事件就必须要调用此方法
        setOutsideTouchable(true);
        setBackgroundDrawable(new PaintDrawable());
        // Setting a background is what lets outside touches dismiss the window on older Android
        // versions. The transparent ColorDrawable replaces the PaintDrawable so nothing visible is
        // drawn.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置弹出窗体的宽
        setHeight(ScreenUtils.dip2px(mContext,162)); // 设置弹出窗体的高
        /* 设置动画 */
        setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * 显示
     *
     * @param parent
     */
    public void show(View parent) {
        // Drops below parent, shifted 30 dp to the right.
        showAsDropDown(parent, ScreenUtils.dip2px(mContext,30), 0);
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, whether from an outside touch, the back key or a dismiss()
        // call.
        onclickPopwindow.onclickOutside();
    }

    /**
     * One contract covers all three events, so a single implementation must handle item, delete
     * and outside.
     */
    public interface OnclickPopwindow {
        void onclickItem(int position);
        void onclickDelete(int position);
        void onclickOutside();
    }

    public OnclickPopwindow onclickPopwindow;

    public void setOnclickPopwindow(OnclickPopwindow onclickPopwindow) {
        this.onclickPopwindow = onclickPopwindow;
    }
}
