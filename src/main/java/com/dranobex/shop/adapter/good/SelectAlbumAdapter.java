/*
 * Shows a grid of image paths where an entry equal to "添加" acts as the add slot. That slot gets an
 * add icon when it is last, and every other entry gets a delete icon. Taps are passed to the
 * PictureOnclick listener, which must be set first.
 */
package com.dranobex.shop.adapter.good;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.http.HttpConstant;

import java.util.List;

public class SelectAlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Null until setPictureOnclick is called.
     */
    private PictureOnclick pictureOnclick;

    public SelectAlbumAdapter(List<String> data) {
        super(R.layout.item_select_album, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String s) {
        ImageView rflAdd = viewHolder.getView(R.id.rflAdd);
        // Needs both conditions, the last position and the "添加" entry; a "添加" entry anywhere else
        // shows neither icon.
        rflAdd.setVisibility(viewHolder.getBindingAdapterPosition() == getItemCount() - 1 && "添加".equals(s) ? View.VISIBLE : View.GONE);
        ImageView rflDelete = viewHolder.getView(R.id.ivDelete);
        rflDelete.setVisibility(!"添加".equals(s) ? View.VISIBLE : View.GONE);

        TextView time = viewHolder.getView(R.id.tvTime);
        time.setVisibility(View.GONE);

        ImageView iv = viewHolder.getView(R.id.iv);
        // skipMemoryCache(false) keeps Glide's memory cache in use; the URL is BASE_IMG_URL, "/",
        // then the entry.
        Glide.with(mContext).load(HttpConstant.BASE_IMG_URL + "/" + s).skipMemoryCache(false).dontAnimate()
                .placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default)
                .into(iv);


        rflAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pictureOnclick.AddOnclick();
            }
        });
        rflDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time so it matches the current list after earlier
                // removals.
                pictureOnclick.onItemDelete(viewHolder.getBindingAdapterPosition());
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
