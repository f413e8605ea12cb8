/*
 * Shows a grid of picked image paths plus a trailing add tile, and passes add and delete taps to a
 * PictureOnclick listener. Every item is a relative image path except the literal "添加" marker,
 * which stands for the add slot. Each bind uses that marker to decide whether the row shows the
 * add tile, the picture or the delete badge. The listener has to be set through setPictureOnclick
 * before any tap reaches a row.
 */
package com.dranobex.shop.adapter.afterSale;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.http.HttpConstant;
import com.flyco.roundview.RoundLinearLayout;

import java.util.List;

public class SelectAlbumAdapter2 extends BaseQuickAdapter<String,BaseViewHolder> {
    private PictureOnclick pictureOnclick;

    public SelectAlbumAdapter2(List<String> data) {
        super(R.layout.item_select_album_02, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        RoundLinearLayout rflAdd = holder.getView(R.id.rflAdd);
        // The add tile appears only on a marker row that is also the last row; a marker anywhere
        // else shows neither the tile nor the delete badge.
        rflAdd.setVisibility(holder.getBindingAdapterPosition()==getItemCount()-1&&"添加".equals(item)? View.VISIBLE:View.GONE);
        rflAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureOnclick.AddOnclick();
            }
        });

        ImageView ivPicture = holder.getView(R.id.iv);
        if (!"添加".equals(item)){
            Glide.with(mContext)
                    .load(HttpConstant.BASE_IMG_URL + "/" + item)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_good_default)
                    .error(R.mipmap.icon_good_default)
                    .into(ivPicture);

        }

        ImageView ivDelete = holder.getView(R.id.ivDelete);
        ivDelete.setVisibility("添加".equals(item)?View.GONE:View.VISIBLE);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than bind time, so the index is still
                // right after earlier rows have been removed.
                pictureOnclick.onItemDelete(holder.getBindingAdapterPosition());
            }
        });

    }

    public void setPictureOnclick(PictureOnclick pictureOnclick) {
        this.pictureOnclick = pictureOnclick;
    }

    public interface PictureOnclick {
        void onItemDelete(int pos);
        void AddOnclick();
    }
}
