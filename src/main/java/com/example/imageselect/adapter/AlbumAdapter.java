/*
 * Binds a three-column grid of MediaBean items that come in two view types, a camera tile and a
 * media thumbnail, each sized to one third of the screen width. The view type comes from each
 * bean's getItemType, so fieldType picks the layout. Taps on the camera tile and on a thumbnail's
 * select icon are passed to the ItemOnclick listener. The select handler first checks the
 * selection limit held by the hosting AlbumAct. setItemOnclick must be called before any tap,
 * because both click handlers call the listener without a null check.
 */
package com.example.imageselect.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.imageselect.R;
import com.example.imageselect.activity.AlbumAct;
import com.example.imageselect.bean.MediaBean;
import com.example.imageselect.util.ScreenUtils;

import java.util.List;

public class AlbumAdapter extends BaseMultiItemQuickAdapter<MediaBean, BaseViewHolder> {

    public AlbumAdapter(List<MediaBean> data) {
        super(data);

        // Only fieldType values 1 and 2 have a layout registered, so a bean left at the default
        // fieldType 0 has no matching layout.
        addItemType(MediaBean.CAMERA, R.layout.item_camera);
        addItemType(MediaBean.ALBUM, R.layout.item_album);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MediaBean item) {
        switch (helper.getItemViewType()) {

            case MediaBean.CAMERA:
                FrameLayout body = helper.getView(R.id.body);
                ViewGroup.LayoutParams layoutParams = body.getLayoutParams();
                // The tile is square. On a 1080 px wide screen it becomes 360 by 360.
                layoutParams.width = layoutParams.height = ScreenUtils.getScreenWidth(mContext) / 3;
                body.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemOnclick.camera();
                    }
                });
                break;
            case MediaBean.ALBUM:
                ImageView iv = helper.getView(R.id.iv);
                ViewGroup.LayoutParams params = iv.getLayoutParams();
                int widthscale = ScreenUtils.getScreenWidth(mContext) / 3;
                params.width = widthscale;//3列显示
                params.height = widthscale;

                Glide.with(mContext).load(item.path)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.mipmap.icon_good_default_01)
                        .error(R.mipmap.icon_good_default_01)
                        .into(iv);

                TextView tvVideoTime = helper.getView(R.id.tvVideoTime);
                // The label shows only when Type is exactly "Video", case-sensitive. Image beans
                // and beans with a null Type hide it.
                tvVideoTime.setVisibility("Video".equals(item.Type) ? View.VISIBLE : View.GONE);

                TextView tvRank = helper.getView(R.id.tvRank);
                tvRank.setVisibility(item.rank > 0 ? View.VISIBLE : View.GONE);
                // The text is set even when the label is hidden. A rank of 0 is written as "0" but
                // not shown.
                tvRank.setText(item.rank + "");

                ImageView ivSelect = helper.getView(R.id.ivSelect);
                ivSelect.setImageResource(item.isSelect ? R.mipmap.icon_pic_select_true : R.mipmap.icon_pic_select_false);
                ivSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("TEST1", "点击   "+item.path);
                        // mContext must be an AlbumAct, because isSingle, uploadlist and max are
                        // read from it. With max 9 and nine entries already in uploadlist, tapping
                        // an unselected item in multi-select mode shows the toast, while tapping a
                        // selected item still reaches the listener so it can be deselected.
                        if (!((AlbumAct) mContext).isSingle && !item.isSelect
                                && ((AlbumAct) mContext).uploadlist.size() >= ((AlbumAct) mContext).max) {
                            Toast.makeText(mContext, "不能超过"+((AlbumAct) mContext).max+"张", Toast.LENGTH_SHORT).show();
                        } else {
                            // The position is read at tap time rather than captured at bind time,
                            // so it follows later inserts or removals. RecyclerView reports -1 if
                            // the holder is no longer bound.
                            itemOnclick.itemOnclick(helper.getBindingAdapterPosition());
                        }
                    }
                });

                ImageView ivCover = helper.getView(R.id.ivCover);
                ViewGroup.LayoutParams layoutParams1 = ivCover.getLayoutParams();
                layoutParams1.width = widthscale;
                layoutParams1.height = widthscale;
                // The cover is sized the same as the thumbnail so it fully overlays it, and it is
                // shown only while the item is selected.
                ivCover.setVisibility(item.isSelect ? View.VISIBLE : View.GONE);
                break;
        }
    }

    public interface ItemOnclick {
        void itemOnclick(int position);

        void camera();
    }

    private ItemOnclick itemOnclick;

    public void setItemOnclick(ItemOnclick itemOnclick) {
        this.itemOnclick = itemOnclick;
    }
}
