/*
 * Binds each published good into an item_good6 row and switches between a rent layout and a sale
 * layout using goodType, which is fixed at construction. Copy, edit, link and stock-edit taps
 * start other activities with the item id as an extra. Delete and shelf-status taps are passed to
 * the ItemOnClick listener instead. The caller must register that listener with setItemOnClick
 * before those buttons can be used.
 */
package com.dranobex.shop.adapter.good;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.good.LinkGoodAct;
import com.dranobex.shop.activity.shop.EditStoreNumsAct;
import com.dranobex.shop.activity.shop.IssueGoodActNew;
import com.dranobex.shop.bean.good.IssueGoodBean;
import com.dranobex.shop.dialog.QRcodeDialog;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.view.PriceView2;
import com.flyco.roundview.RoundTextView;

import java.util.List;

/**
 * 发布商品 出租和售卖
 */
public class GoodsAdapter6 extends BaseQuickAdapter<IssueGoodBean, BaseViewHolder> {
    /**
     * Shared by every click handler in every row and overwritten on each tap, so it only ever
     * holds the last Intent launched.
     */
    private Intent intent;
    /**
     * Only the value 1 means rent; any other value gives the sale layout. The constructor always
     * replaces this default.
     */
    private int goodType = 1;//商品类型  1:出租,其他:售卖
    /**
     * Null until setItemOnClick is called; only the delete and shelf-toggle taps go through it.
     */
    private ItemOnClick itemOnClick;

    public GoodsAdapter6(int goodType, List<IssueGoodBean> data) {
        super(R.layout.item_good6, data);
        this.goodType = goodType;
    }

    @Override
    protected void convert(BaseViewHolder helper, IssueGoodBean item) {
        ImageView iv = helper.getView(R.id.iv);
        // The image URL is BASE_IMG_URL, then "/", then the cover path; the default icon shows
        // while loading and on failure.
        Glide.with(mContext).load(HttpConstant.BASE_IMG_URL + "/" + item.cover).dontAnimate()
                .placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default)
                .into(iv);
        helper.setText(R.id.tvName, item.title);

        TextView tv_total_price = helper.getView(R.id.tv_total_price);
        // The total shown is deposit_min; the next line makes it visible only for rent goods.
        tv_total_price.setText("总金额："+item.deposit_min+"元");
        tv_total_price.setVisibility(goodType==1?View.VISIBLE:View.GONE);
        PriceView2 pv = helper.getView(R.id.tvRentPrice);
        // Both price views take price_min; goodType decides which one shows, tvRentPrice for rent
        // and tvPrice plus stock for sale.
        pv.setVisibility(goodType==1?View.VISIBLE:View.GONE);
        pv.setPrice(item.price_min);

        TextView tvShopNum = helper.getView(R.id.tvShopNum);
        tvShopNum.setVisibility(goodType==1?View.GONE:View.VISIBLE);
        tvShopNum.setText("库存: " + item.store_nums);

        PriceView2 pv_price = helper.getView(R.id.tvPrice);
        pv_price.setVisibility(goodType==1?View.GONE:View.VISIBLE);
        pv_price.setPrice(item.price_min);
        //生成二维码
        helper.getView(R.id.ivQRcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The QR content is type, a colon, then id; for example type 2 and id 15 give
                // "2:15".
                showTip(item.type+":"+item.id);
            }
        });
        RoundTextView rtvCopyGood = helper.getView(R.id.rtvCopyGood);
        rtvCopyGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor on a copy of this good (isEdit and isCopy both true); the edit
                // button below differs only in isCopy false.
                intent = new Intent(mContext, IssueGoodActNew.class);
                intent.putExtra("isRent",goodType==1);
                intent.putExtra("isEdit",true);
                intent.putExtra("isCopy",true);
                intent.putExtra("id",item.id);
                mContext.startActivity(intent);
            }
        });
        //关联商品
        RoundTextView rtvLinkGood = helper.getView(R.id.rtvLinkGood);
        rtvLinkGood.setText("关联商品");
        // Linking goods is offered only in the rent layout.
        rtvLinkGood.setVisibility(goodType==1?View.VISIBLE:View.GONE);
        rtvLinkGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, LinkGoodAct.class);
                intent.putExtra("id",item.id);
                mContext.startActivity(intent);
            }
        });
        TextView rtvDelete = helper.getView(R.id.rtvDelete);
        // Status 1 labels the button "删除" (delete); any other status shows the stock count
        // instead, e.g. "库存(8)".
        rtvDelete.setText(item.status==1?"删除":"库存(" + item.store_nums+")");
        rtvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the label text rather than item.status; the two agree only because
                // the label was set from status when the row was bound.
                if("删除".equals(rtvDelete.getText().toString())){
                    itemOnClick.onItemDelete(item.id);

                }else{
                    // Any status other than 1 leads to the stock editor for this good.
                    intent = new Intent(mContext, EditStoreNumsAct.class);//编辑库存
                    intent.putExtra("id",item.id);
                    mContext.startActivity(intent);
                }
            }
        });
        //编辑
        TextView rtvEdit = helper.getView(R.id.rtvEdit);
        rtvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, IssueGoodActNew.class);
                intent.putExtra("isRent",goodType==1);
                intent.putExtra("isEdit",true);
                intent.putExtra("isCopy",false);
                intent.putExtra("id",item.id);
                mContext.startActivity(intent);
            }
        });
        TextView rtvSoldOut = helper.getView(R.id.rtvSoldOut);
        // Status 1 shows "上架" (put on shelf); any other status shows "下架" (take off shelf).
        rtvSoldOut.setText(item.status==1?"上架":"下架");
        rtvSoldOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping "上架" sends type 2 and the other label sends type 1, so an item with
                // status 1 produces goodOnline(id, 2).
                if ("上架".equals(rtvSoldOut.getText().toString())) {
                    itemOnClick.goodOnline(item.id,2);
                } else {
                    itemOnClick.goodOnline(item.id,1);
                }
            }
        });
    }

    /**
     * Opens a QR code dialog built from the given text on the adapter's context.
     */
    public void showTip(String content) {
        new QRcodeDialog(mContext, content).show();
    }

    public void setItemOnClick(ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    /**
     * Implemented by the host screen, which carries out the delete and shelf-status changes for a
     * good id.
     */
    public interface ItemOnClick {
        void onItemDelete(int goodId);
        void goodOnline(int goodId,int type);
    }
}
