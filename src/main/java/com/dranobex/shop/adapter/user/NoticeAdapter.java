/*
 * A RecyclerView adapter for notices that keeps its own item list, filled with addItems and
 * emptied with clear. Each row shows a title, a time, content, a read badge and a divider, and
 * sits inside a swipe menu. The body and the delete area send clicks back through one
 * DeleteItemOnclick listener, using the position stored when the row was last bound.
 */
package com.dranobex.shop.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.R;
import com.dranobex.shop.bean.user.NoticeResult;
import com.flyco.roundview.RoundTextView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The list is declared as Collection elements, but bind and onClick cast each one to
     * NoticeResult.NoticeBean, so only NoticeBean objects may be added.
     */
    private List<Collection> items = new ArrayList<>();
    private DeleteItemOnclick deleteItemOnclick;

    public NoticeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);


        return new ViewHolder(view);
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
     * A null argument is ignored. No notify method is called, so the caller must refresh the
     * RecyclerView after adding items.
     */
    public void addItems(Collection items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public List<Collection> getItems() {
        return items;
    }

    /**
     * This also skips notification, so a refresh call must follow.
     */
    public void clear() {
        items.clear();
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position and never shares holders across rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * This must be set before any row is clicked, because onClick calls the listener without a
     * null check.
     */
    public void setDeleteItemOnclick(DeleteItemOnclick deleteItemOnclick) {
        this.deleteItemOnclick = deleteItemOnclick;
    }

    public interface DeleteItemOnclick {
        void itemOnClick (int position,NoticeResult.GoodBean goodBean);

        void deleteItemOnclick(int id);
    }



    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * This is the adapter position recorded in bind. onClick reads it to find the tapped
         * notice.
         */
        private int position;

        SwipeMenuLayout swipeMenuLayout;
        private LinearLayout llBody;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvStatus;
        RoundTextView rtvRead;
        private LinearLayout tvDelect;
        private View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);

            swipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout);
            llBody = itemView.findViewById(R.id.llBody);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            rtvRead = itemView.findViewById(R.id.rtvRead);
            tvDelect = itemView.findViewById(R.id.tvDelect);
            viewLine = itemView.findViewById(R.id.viewLine);

            // Both the body and the delete area use this holder as their click handler, and
            // onClick tells them apart by view id.
            llBody.setOnClickListener(this);

            tvDelect.setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            NoticeResult.NoticeBean item = (NoticeResult.NoticeBean) items.get(position);

            tvName.setText(item.title);
            tvTime.setText(item.created_at);
            tvStatus.setText(item.content);

           // The badge is visible only when isread equals 1. Any other value hides it.
           rtvRead.setVisibility(item.isread == 1 ? View.VISIBLE :View.GONE);
            // INVISIBLE hides the divider but keeps its space. With 5 items, only position 4 hides
            // it.
            viewLine.setVisibility(position == items.size()-1? View.INVISIBLE:View.VISIBLE);
        }

        @Override
        public void onClick(View v) {

            NoticeResult.NoticeBean item = (NoticeResult.NoticeBean) items.get(position);

            // The delete area passes only the notice id. A body tap passes the id and the notice's
            // extra GoodBean.
            if (v.getId() == R.id.tvDelect) {
                 deleteItemOnclick.deleteItemOnclick(item.id);
            } else if (v.getId() == R.id.llBody) {
                deleteItemOnclick.itemOnClick(item.id, item.extra);
            }

        }
    }
}
