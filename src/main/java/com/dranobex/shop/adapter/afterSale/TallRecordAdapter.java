/*
 * Lists work-order records. Each row shows an avatar, a title, a time, a vertical list of text
 * lines and a horizontal strip of tappable images. Rows come from addItems, and each element must
 * be a TallRecordListResult.TallRecordItem because bind casts to it. Each ViewHolder builds its
 * two nested adapters once over lists it owns and refills those lists on every bind, so a recycled
 * holder shows only the current row's text and images.
 */
package com.dranobex.shop.adapter.afterSale;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.afterSale.TallRecordListResult;
import com.dranobex.shop.http.HttpConstant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Intro 工单记录
 */
public class TallRecordAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Collection> items = new ArrayList<>();

    public TallRecordAdapter(Context context) {
        mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tall_record, parent,false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends the elements of the collection and ignores null; like clear, it sends no change
     * notification, so the caller has to notify the RecyclerView afterwards.
     */
    public void addItems(Collection items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }
    public void clear() {
       items.clear();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private int position;
        private LinearLayout LLBody;
        private Intent intent;
        ImageView ivShopLogo;
        TextView rtvtitle,tvTime;
        private RecyclerView rvStr;
        /**
         * This list is handed to textAdapter2 at construction; bind refills it and then notifies,
         * so the nested adapter shows the current record's lines.
         */
        private List<String> mlistStr=new ArrayList<>();
        private TextAdapter2 textAdapter2;
        RecyclerView rvPic;
        /**
         * Backs the image strip; ShowPictureAdapter also sends this list to the zoom screen on a
         * tap, so it must hold the current row's relative paths.
         */
        List<String> mlistPic=new ArrayList<>();
        ShowPictureAdapter pictureAdapter;

        public ViewHolder(View view) {
            super(view);
            LLBody = (LinearLayout) view.findViewById(R.id.LLBody);

            ivShopLogo = (ImageView)view.findViewById(R.id.ivShopLogo);
            rtvtitle = (TextView) view.findViewById(R.id.rtvtitle);
            tvTime = (TextView) view.findViewById(R.id.tvTime);

            rvStr = (RecyclerView)view.findViewById(R.id.rvStr);
            textAdapter2 = new TextAdapter2(mlistStr);
            rvStr.setAdapter(textAdapter2);
            rvStr.setLayoutManager(new LinearLayoutManager(mContext));

            rvPic = (RecyclerView)view.findViewById(R.id.rvPic);
            pictureAdapter = new ShowPictureAdapter(mlistPic);
            rvPic.setAdapter(pictureAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPic.setLayoutManager(linearLayoutManager);


        }

        public void bind(int position) {
            this.position = position;
            TallRecordListResult.TallRecordItem item = (TallRecordListResult.TallRecordItem) items.get(position);

            Glide.with(mContext)
                    .load(HttpConstant.BASE_IMG_URL + "/" + item.avatar)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_good_default)
                    .error(R.mipmap.icon_good_default)
                    .into(ivShopLogo);
            rtvtitle.setText(item.title);
            tvTime.setText(item.created_at);

            // Clearing first stops lines from a record shown earlier in this holder from staying
            // in the list; an empty content list leaves no lines at all.
            mlistStr.clear();
            mlistStr.addAll(item.content);
            textAdapter2.notifyDataSetChanged();

            mlistPic.clear();
            // The images are refilled the same way, so a record without images shows an empty
            // strip.
            mlistPic.addAll(item.images);
            pictureAdapter.notifyDataSetChanged();




        }

        @Override
        public void onClick(View v) {

        }
    }
}
