/*
 * Shows a list of user comments in a RecyclerView. Each row shows the commenter's avatar, name,
 * chosen attributes and text, a three-column grid of attached media, and the reviewed good's
 * cover, title and price. Callers fill the shared items list through addItems and clear, and each
 * row's ViewHolder casts its entry to a comment bean when it binds. The media grid is run by a
 * CommentPictureAdapter that each holder builds once over its own string list. bind refills that
 * list and passes the comment's video cover and URL to the inner adapter, which uses them when a
 * tile is tapped.
 */
package com.dranobex.shop.adapter.good;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.good.GetGoodsCommentListResult;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.view.PriceView2;
import com.example.imageselect.util.PaceItemDecoration6;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AllCommentAdapter extends RecyclerView.Adapter {
    /**
     * Holds raw Collection elements, but bind casts each one to UserCommentBean, so any other
     * element type throws a ClassCastException when its row is bound.
     */
    private List<Collection> items = new ArrayList<>();
    private DeleteItemOnclick deleteItemOnclick;
    private Context mContext;

    public AllCommentAdapter(Context context) {
        mContext = context;
    }

    public interface DeleteItemOnclick {
        void deleteItemOnclick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only hands a holder back to the
        // position it was created for.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets the parent's layout params, with
        // attachToRoot false because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_comment, parent, false);
        return new AllCommentAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AllCommentAdapter.ViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout LLBody;
        ImageView ivUserHead;
        TextView tvUserName;
        TextView tvComment;
        TextView tvAttrs;

        private RecyclerView recyclerView;
        /**
         * Built once per holder and given to the inner adapter in the constructor; bind clears and
         * refills this same list, then notifies the inner adapter.
         */
        private List<String> mlist = new ArrayList<>();
        private CommentPictureAdapter adapter;

        RelativeLayout rrlGoodInfo;
        ImageView ivGood;
        TextView tvGoodName;
        PriceView2 pvPrice;

        private View viewLine;
        private int position;

        public ViewHolder(View view) {
            super(view);

            LLBody = view.findViewById(R.id.LLBody);
            recyclerView = view.findViewById(R.id.recyclerView);

            ivUserHead = view.findViewById(R.id.ivUserHead);
            tvUserName = view.findViewById(R.id.tvUserName);
            tvAttrs = view.findViewById(R.id.tvAttrs);
            tvComment = view.findViewById(R.id.tvComment);

            // 创建adapter实例并设置给RecyclerView
            adapter = new CommentPictureAdapter(mlist);
            recyclerView.setAdapter(adapter);
            // The grid uses the outer adapter's context and three vertical columns, matching the
            // three-per-row tile size that CommentPictureAdapter computes.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            // The decoration is added in the constructor and not in bind, so spacing is not
            // stacked again each time the holder is rebound.
            recyclerView.addItemDecoration(new PaceItemDecoration6(mContext, 3));

            rrlGoodInfo = view.findViewById(R.id.rrlGoodInfo);
            ivGood = view.findViewById(R.id.ivGood);
            tvGoodName = view.findViewById(R.id.tvGoodName);
            pvPrice = view.findViewById(R.id.pvPrice);
        }

        @Override
        public void onClick(View v) {
        }

        public void bind(int position) {
            this.position = position;

            // The cast relies on addItems having received only UserCommentBean elements.
            GetGoodsCommentListResult.UserCommentBean item = (GetGoodsCommentListResult.UserCommentBean) items.get(position);

            // Image URLs are the base address, a slash, then the relative path, with the default
            // icon shown while loading and on error.
            Glide.with(mContext)
                    .load(HttpConstant.BASE_IMG_URL + "/" + item.avatar)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_good_default)
                    .error(R.mipmap.icon_good_default)
                    .into(ivUserHead);
            tvUserName.setText(item.nickname);
            tvAttrs.setText(item.attr);
            tvComment.setText(item.content);

            // Clearing first stops a rebound holder from keeping the previous comment's media.
            mlist.clear();
            // The video cover goes first only when both cover and URL are non-empty. For example,
            // cover "c.jpg", a video URL and images [a, b] give [c.jpg, a, b], while an empty URL
            // gives [a, b].
            if (!TextUtils.isEmpty(item.video_cover) && !TextUtils.isEmpty(item.video_url))
                mlist.add(item.video_cover);

            mlist.addAll(item.images);
            adapter.notifyDataSetChanged();
            // The inner adapter reads these two fields only inside a tile's click handler, so
            // setting them after the notify still takes effect before any tap.
            adapter.video_cover = item.video_cover;
            adapter.video_url = item.video_url;

            Glide.with(mContext)
                    .load(HttpConstant.BASE_IMG_URL + "/" + item.goods_cover)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_good_default)
                    .error(R.mipmap.icon_good_default)
                    .into(ivGood);
            tvGoodName.setText(item.goods_title);
            pvPrice.setPrice(item.goods_price);
            // A goods_type of 1 adds the per-day suffix; every other value adds "/元".
            pvPrice.setRightText(item.goods_type == 1 ? "/天" : "/元");

        }
    }

    /**
     * A null collection is ignored. This method does not notify the adapter, so callers must
     * refresh the list themselves.
     */
    public void addItems(Collection c) {
        if (c != null)
            items.addAll(c);
    }

    /**
     * Like addItems, this does not notify, so the list stays on screen until the caller refreshes
     * it.
     */
    public void clear() {
        items.clear();
    }

    public void setDeleteItemOnclick(DeleteItemOnclick deleteItemOnclick) {
        this.deleteItemOnclick = deleteItemOnclick;
    }
}
