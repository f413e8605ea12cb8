/*
 * Draws a horizontal step indicator for an after-sale request, with each item as one step of equal
 * width showing an icon, a title and lines joining it to its neighbours. An item's status picks
 * the icon and whether the step is dimmed, and the right-hand line also depends on the next item's
 * status.
 */
package com.dranobex.shop.adapter.afterSale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.afterSale.GetStatusListResult;
import com.example.base.utils.ScreenUtils;

import java.util.List;

public class ShopStatusAdapter extends BaseQuickAdapter<GetStatusListResult.StatusItem,BaseViewHolder> {

    public ShopStatusAdapter(List<GetStatusListResult.StatusItem> data) {
        super(R.layout.item_shop_after_sale_detail_status, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetStatusListResult.StatusItem item) {
        View viewLineLeft = holder.getView(R.id.viewLineLeft);
        // The first step hides its left line and the last step hides its right line; INVISIBLE is
        // used so both still take up their space.
        viewLineLeft.setVisibility(holder.getBindingAdapterPosition()==0? View.INVISIBLE:View.VISIBLE);
        View viewLineRight = holder.getView(R.id.viewLineRight);
        viewLineRight.setVisibility(holder.getBindingAdapterPosition()==getItemCount()-1? View.INVISIBLE:View.VISIBLE);

        LinearLayout LLBody = holder.getView(R.id.LLBody);
        // Splits the screen width less 72 evenly between the steps: with a width of 1080 and 4
        // steps, each gets (1080 - 72) / 4 = 252.
        int itemWidth = (ScreenUtils.getScreenWidth(mContext)-72) / getItemCount();
        LLBody.getLayoutParams().width=itemWidth;

        ImageView ivStatus = holder.getView(R.id.iv);
        TextView tvName = holder.getView(R.id.tvName);
        // Status 0 dims the step to 0.6 alpha while 1 and 2 draw it at full alpha; any other value
        // leaves the icon and alphas from the view's previous bind.
        if (item.status==0){
            ivStatus.setImageResource(R.mipmap.icon_shop_status_03);

            viewLineLeft.setAlpha(0.6f);
            viewLineRight.setAlpha(0.6f);
            tvName.setAlpha(0.6f);
        }else if (item.status==1){
            ivStatus.setImageResource(R.mipmap.icon_shop_status_02);

            viewLineLeft.setAlpha(1f);
            viewLineRight.setAlpha(1f);
            tvName.setAlpha(1f);
        }else if (item.status==2){
            ivStatus.setImageResource(R.mipmap.icon_select_03);

            viewLineLeft.setAlpha(1f);
            viewLineRight.setAlpha(1f);
            tvName.setAlpha(1f);
        }
        // Dims this step's right line when the next step has status 0, so with statuses 2, 1, 0
        // the line leaving the middle step is drawn dimmed.
        if (holder.getBindingAdapterPosition()<getItemCount()-1){
            GetStatusListResult.StatusItem item1 = getItem(holder.getBindingAdapterPosition() + 1);
            if (item1.status==0) viewLineRight.setAlpha(0.6f);
        }


        holder.setText(R.id.tvName,item.title);
    }
}
