/*
 * Edits a ladder of price steps, each row holding a start value, an editable end value and a
 * price. Typing an end value writes it to the row's LabberPriceBean and sets the next row's start
 * to that end plus one, then rebuilds the list so the change shows. The fields index and
 * isFirstItem decide which row takes focus after that rebuild. Deletion and layout refresh are
 * left to the host through DeleteItemOnclick, which must be set before any end edit or delete tap.
 * The host reads the edited beans back through getItems.
 */
package com.dranobex.shop.adapter.shop;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.R;
import com.dranobex.shop.bean.order.LabberPriceBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class EditStepPriceAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter. addItems appends to it and clear empties it without notifying, so
     * callers must call a notify method themselves.
     */
    private List<LabberPriceBean> items = new ArrayList<>();
    private Context mContext;
    private DeleteItemOnclick deleteItemOnclick;
    /**
     * The row whose end field regains focus after a rebuild. It is set to the edited row when that
     * edit moves the next row's start.
     */
    private int index=0;

    public EditStepPriceAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * While true, the focus step in bind is skipped. Binding the last row sets it back to false,
     * so it suppresses focus for one pass over the list.
     */
    public boolean isFirstItem = false;
    /**
     * When true, an end edit still updates the next row's start but skips notifyDataSetChanged, so
     * the list is not rebuilt from inside the watcher.
     */
    public boolean isDelelt = false;



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_step_price, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. RecyclerView then reuses a
        // holder only for the same position and never gives one row's views to another.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<LabberPriceBean> items){
        if (items!=null){
            this.items.addAll(items);
        }
    }

    public List<LabberPriceBean> getItems(){
        return items;
    }

    public void clear() {
        this.items.clear();
    }

    public void setDeleteItemOnclick(DeleteItemOnclick deleteItemOnclick) {
        this.deleteItemOnclick = deleteItemOnclick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private View viewLine;
        private TextView tvDelect;
        /**
         * Position from the last bind, read by onClick so that delete reports the row currently
         * shown.
         */
        private int position;

        SwipeMenuLayout swipeMenuLayout;

        TextView tvStartTime;
        EditText edtEndTime;
        EditText edtPrice;
        private TextWatcher endWatcher;
        private TextWatcher priceWatcher;

        public ViewHolder(View itemView) {
            super(itemView);

            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
            tvStartTime = (TextView) itemView.findViewById(R.id.tvStartTime);
            edtEndTime = (EditText) itemView.findViewById(R.id.edtEndTime);
            edtPrice = (EditText) itemView.findViewById(R.id.edtPrice);
            edtPrice.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

            tvDelect = (TextView) itemView.findViewById(R.id.tvDelect);
            tvDelect.setOnClickListener(this);
        }

        public void bind( final int position) {
            this.position = position;
            final LabberPriceBean item = items.get(position);

            // Old watchers are removed before setText. Otherwise filling the fields would fire
            // them, writing data back and, for the end field, triggering another rebuild.
            if (endWatcher!=null){
                edtEndTime.removeTextChangedListener(endWatcher);
            }
            if (priceWatcher!=null){
                edtPrice.removeTextChangedListener(priceWatcher);
            }
            tvStartTime.setText(item.startTime);
            edtEndTime.setText(item.endTime);
            edtPrice.setText(item.price);
            // After a rebuild caused by editing row index, that row's end field takes focus again
            // with the cursor at the end of its text, so typing carries on.
            if (index==position&&!isFirstItem){
                edtEndTime.requestFocus();
                Editable etext = edtEndTime.getText();
                Selection.setSelection(etext, etext.length());
            }
            if(position == items.size()-1){
                isFirstItem = false;
            }


            edtEndTime.addTextChangedListener(endWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void  afterTextChanged(Editable s) {
                    item.endTime = s.toString();

                    if (TextUtils.isEmpty(s.toString()))return;
                    // The host is notified on every non-empty end change, before the next row is
                    // checked.
                    deleteItemOnclick.onRefreshLayout(position);


                    if (position<items.size()-1){
                        // The end text must parse as an int. For example, an end of 10 in row 2
                        // makes row 3 start at "11". The last row has no next row, so its end
                        // changes nothing else.
                        String startTime = ""+(Integer.parseInt(s.toString())+1);
                        // The rebuild runs only when the start actually changes, so rebinding with
                        // the same value does not start another round.
                        if (!items.get(position+1).startTime.equals(startTime)){
                            items.get(position+1).startTime = startTime;
                            index = position;
                            if (!isDelelt){
                                notifyDataSetChanged();
                            }
                        }

                    }
                }
            });

            edtPrice.addTextChangedListener(priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Price is kept as raw text. The input type set in the constructor allows
                    // digits and a decimal point.
                    item.price = s.toString();
                }
            });




        }

        @Override
        public void onClick(View v) {
            if (v.getId()== R.id.tvDelect){
                // The holder only reports the position. Removing the row and notifying the adapter
                // is up to the host.
                deleteItemOnclick.deleteItemOnclick(position);
            }
        }
    }

    public interface DeleteItemOnclick{
        public void deleteItemOnclick(int position);
        public void onRefreshLayout(int position);
    }
}
