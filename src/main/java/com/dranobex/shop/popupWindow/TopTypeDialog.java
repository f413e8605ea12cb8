/*
 * Full-screen popup that shows TypeBean1 entries in a four-column grid and forwards taps through
 * OnConfirmListener. A type tap reports its position, and the back and cart views report their own
 * events. The rlBottom view and the up/down arrow just dismiss. The adapter is built in the
 * constructor over the dialog's own list, so setMlist can refill it at any time afterwards. The
 * listener must be set before any of these views is tapped.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.adapter.good.TypeTextAdapter;
import com.dranobex.shop.bean.good.TypeBean1;
import com.example.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TopTypeDialog extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private List<TypeBean1> mlist = new ArrayList<>();
    private RecyclerView recyclerView;
    private TypeTextAdapter adapter;
    private RelativeLayout rlBottom;
    private OnConfirmListener listener;
    private Activity activity;


    public TopTypeDialog(Activity context) {
        this.activity = context;
        setPopuAttr();
        initView();
    }

    public void setMlist(List<TypeBean1> list) {
        // Refills the same list instance the adapter holds rather than replacing it, so
        // notifyDataSetChanged is enough to show the new items. An empty list empties the grid.
        mlist.clear();
        mlist.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        View rlBottom = LayoutInflater.from(activity).inflate(R.layout.popwindow_top_type, null);
        // Tapping the rlBottom view closes the popup.
        rlBottom.findViewById(R.id.rlBottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(rlBottom);
        setOnDismissListener(this);//设置消失监听
        rlBottom.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackListener();
            }
        });
        rlBottom.findViewById(R.id.title_goodcart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGoodCartListener();
            }
        });
        rlBottom.findViewById(R.id.ivUpDown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView = (RecyclerView) rlBottom.findViewById(R.id.recyclerView);
        adapter = new TypeTextAdapter(mlist);
        // Four columns, so positions 0 to 3 fill the first row and position 5 lands in the second
        // row, second column.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reports the adapter position, not the TypeBean1; the receiver must index the
                // same items it passed to setMlist.
                listener.onOKListener(position);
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
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置弹出窗体的宽
        // Both dimensions match the parent, so the popup fills the screen from its offset onward.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 设置弹出窗体的高
        /* 设置动画 */
        setAnimationStyle(android.R.style.Animation_Dialog);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    /**
     * 显示
     *
     * @param parent
     */
    public void show(View parent) {
        // Anchored at the top-left of the parent's window, offset 30 dp right and title_height1
        // down, so it opens beneath the title bar.
        showAtLocation(parent, Gravity.TOP | Gravity.LEFT, ScreenUtils.dip2px(activity, 30), activity.getResources().getDimensionPixelOffset(R.dimen.title_height1));
    }

    public void setBackgroundAlpha(float x) {
        // Neither show nor onDismiss changes the alpha, so any dimming comes only from calls here;
        // 1.0f is fully opaque.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = x;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 定义回调接口
     */
    public interface OnConfirmListener {
        void onOKListener(int type);

        void onBackListener();

        void onGoodCartListener();
    }

    /**
     * Must be set before the user taps a type, the back view or the cart view.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
