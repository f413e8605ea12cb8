/*
 * Implements a screen where a merchant fills in a rental or sale listing and posts it to the store
 * API. It can create a new item, or edit or copy an existing one. Pickers, crop screens and child
 * activities report back through onActivityResult, which uploads the chosen images and videos and
 * stores the returned server paths in fields such as goodTitle, urlList and video_url. The tab bar
 * sets isRent, which decides the rows setLayoutStatus shows and the validation rules and goods
 * type submitData applies. In edit mode, initData fetches the item first and dealEditData copies
 * it into the same fields the user would fill, so submitData reads one shared state for both
 * flows.
 */
package com.dranobex.shop.activity.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.activity.good.GoodParameterAct;
import com.dranobex.shop.activity.good.PictureTextDetailAct;
import com.dranobex.shop.activity.good.SearchTypeAct;
import com.dranobex.shop.activity.picture.ImageCropActivity;
import com.dranobex.shop.adapter.good.SelectAlbumAdapter;
import com.dranobex.shop.adapter.order.BottomAdapter;
import com.dranobex.shop.adapter.shop.IssueAttrsAdapter;
import com.dranobex.shop.bean.UploadResult;
import com.dranobex.shop.bean.good.GoodsAttrsBean;
import com.dranobex.shop.bean.good.PictureTextBean;
import com.dranobex.shop.bean.order.LabberPriceBean;
import com.dranobex.shop.bean.shop.CouponBean;
import com.dranobex.shop.bean.shop.DiscountResult;
import com.dranobex.shop.bean.shop.FreightModelBean;
import com.dranobex.shop.bean.shop.GetGoodEditInfoResult;
import com.dranobex.shop.bean.shop.HowNewResult;
import com.dranobex.shop.bean.shop.ProdultParameterBean;
import com.dranobex.shop.bean.shop.ShopTypeResult;
import com.dranobex.shop.bean.user.VideoResult;
import com.dranobex.shop.http.AppH5;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.popupWindow.StringBottomDialog;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.util.CameraUtil;
import com.dranobex.shop.util.FileOutPathUtil;
import com.dranobex.shop.view.ItemView9;
import com.dranobex.shop.view.TextEditViewView1;
import com.example.base.activity.H5Act;
import com.example.base.bean.HttpResult;
import com.example.base.bean.StringListBean;
import com.example.base.bean.UpdateEvent;
import com.example.base.manager.DataCleanManager;
import com.example.base.utils.GsonUtil;
import com.example.base.utils.LubanUtil;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;
import com.example.base.utils.ScreenUtils;
import com.example.base.utils.StringUtil;
import com.example.base.view.SelectBigPagerTitleView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.example.imageselect.util.ImageSelector;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most child screens are started with request code 1 and told apart by the result code they
 * return; image and video pickers, the camera and the crop screens use their own request codes.
 */
public class IssueGoodAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rgDepositFree)
    RadioGroup rgDepositFree;
    @BindView(R.id.tevGoodTitle)
    TextEditViewView1 tevGoodTitle;
    @BindView(R.id.ivGoodTitle)
    ImageView ivGoodTitle;
    @BindView(R.id.ivVideoCover)
    ImageView ivVideoCover;
    @BindView(R.id.rvPicture)
    RecyclerView rvPicture;
    @BindView(R.id.IVGoodType)
    ItemView9 IVGoodType;
    @BindView(R.id.IVShopType)
    ItemView9 IVShopType;
    @BindView(R.id.IVPictureText)
    ItemView9 IVPictureText;
    @BindView(R.id.ITKeyWord)
    ItemView9 ITKeyWord;
    @BindView(R.id.tevFreightFee)
    TextEditViewView1 tevFreightFee;
    @BindView(R.id.ITFreightModel)
    ItemView9 ITFreightModel;
    @BindView(R.id.ITDiscount)
    ItemView9 ITDiscount;
    @BindView(R.id.ITParameter)
    ItemView9 ITParameter;
    @BindView(R.id.ITDegree)
    ItemView9 ITDegree;
    @BindView(R.id.llDepositFree)
    LinearLayout llDepositFree;
    @BindView(R.id.rtvSubmit)
    TextView rtvSubmit;
    @BindView(R.id.viewDepositFree)
    View viewDepositFree;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.rtvVideo)
    TextView rtvVideo;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tv_progress)
    TextView tv_progress;

    /**
     * Tab labels; index 0 is the rental mode and index 1 the sale mode, matching how isRent is set
     * in initData and in the tab click handler.
     */
    private String[] mlistTab = new String[]{"租赁商品", "销售商品"};

    private FragmentContainerHelper mFragmentContainerHelper;

    /**
     * Read from the launching intent; when true, the title, the submit text and the submit
     * endpoint change, and no tab click listener is attached. isCopy only matters while isEdit is
     * true.
     */
    private boolean isEdit;
    private boolean isCopy;
    /**
     * Rental (true) or sale (false) mode; it drives the visible rows, the required attribute
     * fields and the goods type 1 or 3 in the submit URL.
     */
    public boolean isRent = true;

    /**
     * Goods id of the item being edited; used in the detail request path and sent as "id" whenever
     * isEdit is true.
     */
    private int id;

    /**
     * Server image paths for the picture-text detail; each becomes one content entry on submit,
     * and an empty list blocks submission.
     */
    public List<String> pictureTextList = new ArrayList<>();

    //多图
    public ArrayList<String> urlList = new ArrayList<>();
    /**
     * Upper bound on gallery entries; the trailing placeholder is present only while urlList holds
     * fewer than picMax entries, so a full gallery holds four pictures and no placeholder.
     */
    public int picMax = 4;
    public SelectAlbumAdapter selectAlbumAdapter;
    /**
     * REQUEST_CODE picks the cover, which then goes through crop 1001. REQUEST_CODE_02 picks
     * gallery pictures. REQUEST_CODE_03 picks one attribute image, which then goes through crop
     * 1002.
     */
    private static final int REQUEST_CODE = 17;
    private static final int REQUEST_CODE_02 = 18;
    private static final int REQUEST_CODE_03 = 19;

    /**
     * Set from the chosen category (result 108) or the edit data; only the value 1 shows the
     * deposit-free block, and only in rental mode.
     */
    private int zhima = 0;
    /**
     * Sent as zhima_status; set to 1 by rbDF1 and to 0 by rbDF2.
     */
    private int zhima_status;
    private static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 18;

    /**
     * Shipping mode: 0 hides both freight inputs, 1 needs a typed fee, 2 needs a freight template
     * in freightId.
     */
    private int post_type = 0;

    /**
     * Reused for every child activity launch; it carries nothing from one launch to the next.
     */
    private Intent intent;

    /**
     * Attribute rows shown by IssueAttrsAdapter and sent as goods_attrs; each row must pass the
     * per-row checks in submitData.
     */
    private List<GoodsAttrsBean> mlist = new ArrayList<>();
    private List<StringListBean> keyWordList = new ArrayList<>();
    /**
     * Ids of the selected coupons, sent as coupon_ids.
     */
    private List<Integer> discussList = new ArrayList<>();
    /**
     * Coupon options for the dialog, filled by getCouponData for new items or by dealEditData when
     * editing; isSelected on each entry mirrors discussList.
     */
    private List<StringListBean> discussList2 = new ArrayList<>();
    private List<ProdultParameterBean> produltList = new ArrayList<>();
    /**
     * Degree options from getDegreeData; the id of each entry is the value sent as how_new.
     */
    private List<StringListBean> degreeList = new ArrayList<>();


    /**
     * Category id from the search screen (result 108) or from the edit data.
     */
    private int cid;
    /**
     * Server path of the uploaded cover image (upload kind 9), required by submitData.
     */
    private String goodTitle;

    /**
     * Chosen freight template id; 0 means none is chosen, which submitData rejects when post_type
     * is 2.
     */
    private int freightId;
    private int howNew_id;

    /**
     * Attribute row index recorded by addPic and editLabber. It is read later, when the kind 11
     * upload or the step-price result (code 100) comes back.
     */
    public int position;
    private IssueAttrsAdapter adapter;


    /**
     * Lets the gallery grid be reordered by long-press drag; entries in urlList are swapped in
     * place, so the submitted images keep the new order.
     */
    ItemTouchHelper mItemHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            Log.e("hsjkkk", "isLongPressDragEnabled()");
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            Log.e("hsjkkk", "getMovementFlags()");
            int dragFlags;
            //添加UP、DOWN的拖动事件
            int position = viewHolder.getBindingAdapterPosition();
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // The trailing placeholder cell cannot be dragged. Under the grid manager used here,
            // other cells may move in all four directions. Swipe flags are always 0.
            if ("添加".equals(urlList.get(position)) && position == urlList.size() - 1) {
                dragFlags = 0;
            } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                //如果布局管理器为grid
                dragFlags = dragFlags | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }

            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
            Log.e("hsjkkk", "onMove()");
            int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position

            MyLog.d("----交换---" + urlList.get(urlList.size() - 1));
            // Rejects moves that start or end on the trailing placeholder, which keeps it last.
            if (fromPosition == urlList.size() - 1 && "添加".equals(urlList.get(urlList.size() - 1))) {
                return false;
            }
            int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
            if (toPosition == urlList.size() - 1 && "添加".equals(urlList.get(urlList.size() - 1))) {
                return false;
            }

            // Moves one item by successive adjacent swaps. For example, a move from 0 to 2 swaps
            // (0,1) then (1,2), so [a,b,c,+] becomes [b,c,a,+], the same order the grid shows
            // after notifyItemMoved.
            if (fromPosition < toPosition) {
                //分别把中间所有的item的位置重新交换
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(urlList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(urlList, i, i - 1);
                }
            }
            MyLog.d("----交换---");
            selectAlbumAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        /**
         * 当某个itemSwiped的时候
         *
         * @param viewHolder
         * @param direction
         */
        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {
            // Swiping is never enabled by getMovementFlags, so this only logs.
            Log.e("hsjkkk", "拖拽完成 方向" + direction);
        }

        @Override
        public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            Log.e("hsjkkk", "clearView()");
            //拖拽完后
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            Log.e("hsjkkk", "onSelectedChanged()");

            //拖拽期间
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // Highlights the dragged cell; clearView resets it to transparent when the drag
                // ends.
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
        }
    });

    /**
     * Index into images_banner of the next gallery picture to upload; reset to 0 for each new
     * selection and advanced after each successful kind 10 upload.
     */
    int uploadAmount = 0;

    @Override
    protected int setLayout() {
        return R.layout.act_issue_good;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        /**
         * 弹出软键盘，请求页面整体上移
         */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ScreenUtils.setAndroidNativeLightStatusBar(this, false);
        // First build of the tab bar, before initData reads isEdit; initData builds it again.
        initBar();
        /**多图添加**/
        urlList.add("添加");
        // The adapter is built on urlList itself, so every change to the list is followed by a
        // notify call.
        selectAlbumAdapter = new SelectAlbumAdapter(urlList);
        rvPicture.setAdapter(selectAlbumAdapter);
        rvPicture.setLayoutManager(new GridLayoutManager(IssueGoodAct.this, 4, GridLayoutManager.VERTICAL, false));
        mItemHelper.attachToRecyclerView(rvPicture);
        selectAlbumAdapter.openLoadAnimation();
        selectAlbumAdapter.setPictureOnclick(new SelectAlbumAdapter.PictureOnclick() {
            @Override
            public void onItemDelete(int position) {
                // Removes the cell; then, if there is room, drops every placeholder and appends
                // one, leaving exactly one at the end. Deleting from a full [a,b,c,d] gives
                // [a,b,c,+], and deleting a from [a,b,+] gives [b,+].
                urlList.remove(position);
                if (urlList.size() < picMax) {
                    Iterator<String> iterator = urlList.iterator();
                    while (iterator.hasNext()) {
                        if ("添加".equals(iterator.next())) {
                            iterator.remove();
                        }
                    }
                    urlList.add("添加");
                }
                selectAlbumAdapter.notifyDataSetChanged();
            }

            @Override
            public void AddOnclick() {
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        // The limit counts the placeholder as a free slot: with [a,b,+] it is 4 -
                        // 3 + 1 = 2 more pictures.
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(false)  //设置是否单选
                                .canPreview(true) //是否可以预览图片，默认为true
                                .setMaxSelectCount(picMax - urlList.size() + 1)// 图片的最大选择数量，小于等于0时，不限数量。isSingle为false时才有用。
                                .start(IssueGoodAct.this, REQUEST_CODE_02); // 打开相册
                    }
                });

            }
        });
        rgDepositFree.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbDF1:
                        zhima_status = 1;
                        break;
                    case R.id.rbDF2:
                        zhima_status = 0;
                        break;
                    default:
                        break;
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb1:
                        post_type = 0;
                        tevFreightFee.setVisibility(View.GONE);
                        ITFreightModel.setVisibility(View.GONE);
                        break;
                    case R.id.rb2:
                        post_type = 1;
                        tevFreightFee.setVisibility(View.VISIBLE);
                        ITFreightModel.setVisibility(View.GONE);
                        break;
                    case R.id.rb3:
                        post_type = 2;
                        tevFreightFee.setVisibility(View.GONE);
                        ITFreightModel.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Starts the attribute list with one empty row for the user to fill.
        mlist.add(new GoodsAttrsBean());
        adapter = new IssueAttrsAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setDeleteItemOnclick(new IssueAttrsAdapter.DeleteItemOnclick() {
            @Override
            public void deleteItemOnclick(int position) {
                mlist.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void addPic(int position) {
                // Remembers which row asked, because the picked image reaches the row only after
                // the picker, crop and upload callbacks.
                IssueGoodAct.this.position = position;
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(false)  //设置是否单选
                                .canPreview(true) //是否可以预览图片，默认为true
                                .setMaxSelectCount(1)// 图片的最大选择数量，小于等于0时，不限数量。isSingle为false时才有用。
                                .start(IssueGoodAct.this, REQUEST_CODE_03); // 打开相册
                    }
                });
            }

            @Override
            public void editLabber(int position) {
                IssueGoodAct.this.position = position;
                intent = new Intent(IssueGoodAct.this, SetStepPriceAct.class);
                // Passes the row's current step prices; the edited list comes back with result
                // code 100 on request code 1.
                intent.putExtra("data", (Serializable) mlist.get(IssueGoodAct.this.position).step_price);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void initData() {
        // Both mode flags come from the launching intent; isRent defaults to true.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isRent = getIntent().getBooleanExtra("isRent", true);
        // Rebuilds the tab bar now that isEdit is known; title views built here get a click
        // listener only when isEdit is false, so an edited item keeps its mode.
        initBar();
        MyLog.d("isRent:" + isRent);
        if (isEdit) {
            isCopy = getIntent().getBooleanExtra("isCopy", false);
            titleView.setTitle(isCopy ? "发布商品" : "编辑商品");
            id = getIntent().getIntExtra("id", 0);
            // Loads the existing item asynchronously; the fields it fills arrive later through
            // dealEditData.
            getGoodData();
            rtvSubmit.setText("保存");
        }

        // Selects the tab matching the mode and applies its visibility rules.
        mFragmentContainerHelper.handlePageSelected(isRent ? 0 : 1);
        setLayoutStatus();

        // When editing, the coupon options arrive with the item data in dealEditData, so they are
        // only fetched here for new items.
        if (!isEdit) {
            getCouponData();
        }
        // These two lists back the degree and shop-category dialogs; the requests run in parallel,
        // and each dialog shows whatever has arrived when it opens.
        getDegreeData();
        getShopTypeList3();
    }

    /**
     * Builds the two-tab selector from mlistTab and attaches it to magicIndicator, with a fresh
     * FragmentContainerHelper on each call. Tab clicks set isRent, rerun setLayoutStatus and
     * refresh the attribute rows.
     */
    private void initBar() {

        mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mlistTab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final SelectBigPagerTitleView simplePagerTitleView = new SelectBigPagerTitleView(context, 14, 14);
                simplePagerTitleView.setText(mlistTab[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.red6));
                if (!isEdit) {
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mFragmentContainerHelper.handlePageSelected(index);
                            if (index == 0) {
                                isRent = true;
                            } else {
                                isRent = false;
                            }
                            setLayoutStatus();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(context, R.color.red6));
                indicator.setLineHeight(ScreenUtils.dip2px(context, 2));
                indicator.setLineWidth(ScreenUtils.dip2px(context, 20));
                indicator.setRoundRadius(4f);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Rental mode shows the parameter divider, the coupon and degree rows and, only when zhima is
     * 1, the deposit-free block; sale mode hides all of them. Call this after isRent or zhima
     * changes.
     */
    private void setLayoutStatus() {
        if (isRent) {
            ITParameter.viewLine.setVisibility(View.VISIBLE);
            ITDiscount.setVisibility(View.VISIBLE);
            ITDegree.setVisibility(View.VISIBLE);
            llDepositFree.setVisibility(zhima == 1 ? View.VISIBLE : View.GONE);
            viewDepositFree.setVisibility(zhima == 1 ? View.VISIBLE : View.GONE);
        } else {
            ITParameter.viewLine.setVisibility(View.GONE);
            ITDiscount.setVisibility(View.GONE);
            ITDegree.setVisibility(View.GONE);
            llDepositFree.setVisibility(View.GONE);
            viewDepositFree.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.d("收到回传值  " + requestCode + "     " + resultCode);
        if (requestCode == 1 && resultCode == 99) {
            ArrayList<String> list = data.getStringArrayListExtra("picTextList");
            pictureTextList = list;
            IVPictureText.tvMiddle.setText("继续添加或修改");
            IVPictureText.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
        } else if (requestCode == 1 && resultCode == 100) {
            MyLog.d("收到回传值");
            List<LabberPriceBean> stepPriceList= (List<LabberPriceBean>) data.getSerializableExtra("data");
            // An empty or missing list leaves the row's pricing as it was; otherwise the row
            // switches to price_type 2 with the returned steps.
            if (stepPriceList!=null&&stepPriceList.size()>0){
                MyLog.d("onActivityResult:"+position);
                mlist.get(position).price_type=2;
                mlist.get(position).step_price.clear();
                mlist.get(position).step_price.addAll(stepPriceList);
                mlist.get(position).isLabber=true;
                adapter.notifyDataSetChanged();
            }

        } else if (requestCode == 1 && resultCode == 101) {
            keyWordList = (List<StringListBean>) data.getSerializableExtra("keyWord");
            if (keyWordList == null || keyWordList.size() == 0) {
                ITKeyWord.tvMiddle.setText("请选择");
                ITKeyWord.tvMiddle.setTextColor(getResources().getColor(R.color.color999999));
            } else {
                // Joins the words with ", " and trims the last two characters; for example, a and
                // b give "a, b, ", which becomes "a, b".
                StringBuilder stringBuilder = new StringBuilder();
                for (StringListBean bean : keyWordList) {
                    stringBuilder.append(bean.word + ", ");
                }
                String s = stringBuilder.toString();
                s = s.substring(0, s.length() - 2);
                ITKeyWord.tvMiddle.setText(s);
                ITKeyWord.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
            }
        } else if (requestCode == 1 && resultCode == 102) {
            FreightModelBean bean = (FreightModelBean) data.getSerializableExtra("freight");
            freightId = bean.id;
            ITFreightModel.tvMiddle.setText(bean.title);
            ITFreightModel.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
        } else if (requestCode == REQUEST_CODE && null != data) {
            ArrayList<String> select = data.getStringArrayListExtra("select_result");
            // The single cover pick goes through the crop screen first; its result arrives as 1001
            // with 1003 and is uploaded as kind 9.
            intent = new Intent(IssueGoodAct.this, ImageCropActivity.class);
            intent.putExtra("path", select.get(0));
            MyLog.e("裁剪：" + select.get(0));
            startActivityForResult(intent, 1001);
        } else if (requestCode == REQUEST_CODE_02 && null != data) {
            ArrayList<String> select = data.getStringArrayListExtra("select_result");
            // Starts a sequential upload of the selection: only the first file is sent here, and
            // each successful kind 10 upload sends the next one.
            uploadAmount = 0;
            if (select != null && select.size() > 0) {
                images_banner.clear();
                images_banner.addAll(select);
                MyLog.d("发布商品轮播图:" + images_banner.get(0));
                File file = new File(images_banner.get(0));
                // The origin_pic preference chooses between uploading the original file and a copy
                // compressed by LubanUtil.
                boolean original = SPUtil.getBoolean(IssueGoodAct.this, "origin_pic", false);
                MyLog.d("origin_pic=" + original);
                if (original) {
                    //true  原图
                    uploadImager(file, 10);
                } else {
                    //false  压缩
                    compressFile(file, 10);
                }
            }
        } else if (requestCode == REQUEST_CODE_03 && null != data) {
            ArrayList<String> images_banner = data.getStringArrayListExtra("select_result");
            intent = new Intent(IssueGoodAct.this, ImageCropActivity.class);
            intent.putExtra("path", images_banner.get(0));
            startActivityForResult(intent, 1002);
        } else if (requestCode == 1001 && resultCode == 1003) {
            String result = data.getStringExtra("filePath");

            try {
                // If nothing exists at the crop result path, an empty file is created there before
                // the upload; any exception is only logged.
                File file = new File(result);
                if (!file.exists()) {

                    file.createNewFile();
                }
                MyLog.d("图片裁剪path:" + file.getPath());

                showLoadingDialog("正在上传图片");
                uploadImager(file, 9);
            } catch (Exception e) {
                MyLog.d("失败");
            }

        } else if (requestCode == 1002 && resultCode == 1003) {
            String result = data.getStringExtra("filePath");

            try {
                File file = new File(result);
                if (!file.exists()) {

                    file.createNewFile();
                }
                MyLog.d("图片裁剪path:" + file.getPath());

                showLoadingDialog("正在上传图片");
                // Kind 11 writes the returned URL into the attribute row at the remembered
                // position.
                uploadImager(file, 11);
            } catch (Exception e) {
                MyLog.d("失败");
            }

        } else if (requestCode == 700 && data != null) {
            // Video recorded through request 700; a null Uri ends the handling without an upload.
            Uri uri = data.getData();
            if (uri == null) {
                MyLog.d("uri == null");
                return;
            }
            String path = CameraUtil.videoPath(this, uri);
            MyLog.d("拍摄原视频大小: " + StringUtil.getFormatSize(new File(path).length()));
            String outFilePath = FileOutPathUtil.getOutPath();
            MyLog.d("压缩后视频保存路径：" + outFilePath);
            // Compression runs asynchronously and reports progress into tv_progress; the
            // isDestroyed check in onSuccess stops the upload once the screen has closed.
            VideoCompress.compressVideoLow(path, outFilePath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    MyLog.d("视频开始压缩");
                    tv_progress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess() {
                    MyLog.d("视频压缩成功");
                    if (isDestroyed()) {
                        MyLog.d("活动已经销毁");
                        return;
                    }
                    tv_progress.setVisibility(View.GONE);
                    File file = new File(outFilePath);
                    uploadVideor(file);
                }

                @Override
                public void onFail() {
                    MyLog.d("视频压缩失败");
                }

                @Override
                public void onProgress(float a) {
                    tv_progress.setText("压缩 " + StringUtil.getTwoDecimal(a) + "%");
                }
            });

        } else if (requestCode == 1 && resultCode == 103) {
            List<ProdultParameterBean> list = (List<ProdultParameterBean>) data.getSerializableExtra("prodult");
            // Replaces the parameter list with the returned one; submitData requires it to be
            // non-empty.
            produltList = list;
            ITParameter.tvMiddle.setText("继续添加或修改");
        } else if (requestCode == 31 && resultCode == ImageSelector.RESULT_CODE) {
            // Local video from the picker (request 31); the first selected path is compressed and
            // uploaded the same way as a recorded one.
            ArrayList<String> select = data.getStringArrayListExtra("select_result");
            String outFilePath = FileOutPathUtil.getOutPath();
            String orignPath = select.get(0);
            MyLog.d("原视频大小: " + StringUtil.getFormatSize(new File(orignPath).length()));
            MyLog.d("压缩后视频保存路径：" + outFilePath);
            VideoCompress.compressVideoLow(orignPath, outFilePath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    MyLog.d("视频开始压缩");
                    tv_progress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess() {
                    MyLog.d("视频压缩成功");
                    if (isDestroyed()) {
                        MyLog.d("活动已经销毁");
                        return;
                    }
                    tv_progress.setVisibility(View.GONE);
                    File file = new File(outFilePath);
                    uploadVideor(file);
                }

                @Override
                public void onFail() {
                    MyLog.d("视频压缩失败");
                }

                @Override
                public void onProgress(float a) {
                    tv_progress.setText("压缩 " + StringUtil.getTwoDecimal(a) + "%");
                }
            });

        } else if (requestCode == 1 && resultCode == 108) {
            // The category result also carries zhima, which decides the deposit-free block;
            // visibility is set here directly because setLayoutStatus is not called.
            cid = data.getIntExtra("cid", 0);
            String name = data.getStringExtra("search");
            IVGoodType.tvMiddle.setText(name);
            IVGoodType.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
            zhima = data.getIntExtra("zhima", 0);
            llDepositFree.setVisibility(isRent && zhima == 1 ? View.VISIBLE : View.GONE);
            viewDepositFree.setVisibility(isRent && zhima == 1 ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Single click dispatcher for the bound views; most rows open a child screen with request code
     * 1, answered in onActivityResult.
     */
    @OnClick({R.id.ITDiscount, R.id.rtvAgreement, R.id.ITFreightModel, R.id.ITKeyWord, R.id.IVPictureText, R.id.rtvAdd, R.id.IVShopType, R.id.rtvSubmit,
            R.id.IVGoodType, R.id.ivGoodTitle, R.id.ivVideoCover, R.id.ivDelete, R.id.ITParameter, R.id.ITDegree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtvAdd:
                // Adds another empty attribute row.
                mlist.add(new GoodsAttrsBean());
                adapter.notifyDataSetChanged();
                break;
            case R.id.rtvAgreement:
                intent = new Intent(IssueGoodAct.this, H5Act.class);
                intent.putExtra("web_url", AppH5.good_issue_protocol);
                startActivity(intent);
                break;
            case R.id.rtvSubmit:
                hintKb();
                submitData();
                break;
            case R.id.ITDegree:
                showButtomDialog();
                break;
            case R.id.ITDiscount:
                // Coupon options stay empty until getCouponData or dealEditData fills them.
                if (discussList2.size() == 0) {
                    StyleToastUtil.showToastShort("暂无可用优惠券");
                    return;
                }
                // Marks every option whose id is in discussList as selected and counts the
                // matches; if the count equals the number of options, the dialog starts in its
                // select-all state.
                int amount = 0;
                for (int id2 : discussList) {
                    for (StringListBean bean : discussList2) {
                        if (id2 == bean.id) {
                            bean.isSelected = true;
                            amount++;
                        }
                    }
                }
                StringBottomDialog dialog = new StringBottomDialog(IssueGoodAct.this, discussList2);
                if (amount == discussList2.size()) {
                    dialog.setAllSelect();
                }
                dialog.setOnConfirmListener(new StringBottomDialog.OnConfirmListener() {
                    @Override
                    public void onOKListener(List<StringListBean> list) {
                        // Rebuilds the selection from the dialog's list by index, matching entry i
                        // to discussList2 entry i, and sets the row label to the joined coupon
                        // names.
                        discussList.clear();
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            StringListBean bean = list.get(i);
                            if (bean.isSelected) {
                                discussList2.get(i).isSelected = true;
                                stringBuilder.append(bean.name + ", ");
                                discussList.add(bean.id);
                            } else {
                                discussList2.get(i).isSelected = false;
                            }
                        }
                        if (TextUtils.isEmpty(stringBuilder.toString())) {
                            ITDiscount.tvMiddle.setText("请选择优惠券");
                            ITDiscount.tvMiddle.setTextColor(getResources().getColor(R.color.color999999));
                        } else {
                            ITDiscount.tvMiddle.setText(stringBuilder.toString());
                            ITDiscount.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show(getWindow().getDecorView());
                break;
            case R.id.IVShopType:
                showButtomDialog2();
                break;
            case R.id.IVGoodType:
                intent = new Intent(IssueGoodAct.this, SearchTypeAct.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.ivGoodTitle:
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(false)  //设置是否单选
                                .canPreview(true) //是否可以预览图片，默认为true
                                .setMaxSelectCount(1)// 图片的最大选择数量，小于等于0时，不限数量。isSingle为false时才有用。
                                .start(IssueGoodAct.this, REQUEST_CODE); // 打开相册
                    }
                });
                break;
            case R.id.IVPictureText:
                intent = new Intent(IssueGoodAct.this, PictureTextDetailAct.class);
                intent.putExtra("picTextList", (Serializable) pictureTextList);
                startActivityForResult(intent, 1);
                break;
            case R.id.ITKeyWord:
                intent = new Intent(IssueGoodAct.this, SelectKeyWordAct.class);
                intent.putExtra("keyWord", (Serializable) keyWordList);
                startActivityForResult(intent, 1);
                break;
            case R.id.ITFreightModel:
                intent = new Intent(IssueGoodAct.this, SelectFreightModelAct.class);
                intent.putExtra("id", freightId);
                startActivityForResult(intent, 1);
                break;
            case R.id.ivVideoCover:
                // A video can only be picked while none is set; ivDelete clears both fields so a
                // new one can be chosen.
                if (TextUtils.isEmpty(video_cover) && TextUtils.isEmpty(video_url)) {
                    showButtomDialog1();
                }
                break;
            case R.id.ivDelete:
                video_cover = null;
                video_url = null;
                ivDelete.setVisibility(View.GONE);
                ivVideoCover.setImageResource(R.mipmap.bg_add_pic);
                break;
            case R.id.ITParameter:
                intent = new Intent(IssueGoodAct.this, GoodParameterAct.class);
                intent.putExtra("prodult", (Serializable) produltList);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Fetches the item by id and hands its data to dealEditData; on failure only a toast is shown,
     * and the form keeps its defaults.
     */
    private void getGoodData() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        String url = "/storeapi/goods/show/" + id;
        retrofitCreator.requestData(retrofitCreator.getApi().setShopInfo(url), new ResponseCallback<GetGoodEditInfoResult>() {
            @Override
            public void onSuccess(GetGoodEditInfoResult result) {
                dismissLoadingDialog();
                dealEditData(result.data);
            }

            @Override
            public void onFail(int status, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });
    }

    private void getCouponData() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        retrofitCreator.requestData(retrofitCreator.getApi().getCoupons(0), new ResponseCallback<DiscountResult>() {
            @Override
            public void onSuccess(DiscountResult result) {
                // Appends every returned coupon to discussList2 as a title and id pair.
                for (CouponBean bean : result.data.list) {
                    discussList2.add(new StringListBean(bean.title, bean.id));
                }
            }

            @Override
            public void onFail(int status, String message) {
                StyleToastUtil.showToastShort(message);
            }
        });
    }

    /**
     * 获取新旧程度列表
     */
    private void getDegreeData() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        retrofitCreator.requestData(retrofitCreator.getApi().getDegree(), new ResponseCallback<HowNewResult>() {
            @Override
            public void onSuccess(HowNewResult result) {
                for (HowNewResult.HowNewData data : result.data) {
                    degreeList.add(new StringListBean(data.name, data.value));
                }
                // For a new rental item, the first degree entry is preselected, so how_new has a
                // value without opening the dialog.
                if (!isEdit&&isRent&&result.data!=null&&result.data.size()>0){
                    HowNewResult.HowNewData data=result.data.get(0);
                    ITDegree.tvMiddle.setText(data.name);
                    ITDegree.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
                    howNew_id=data.value;
                }

            }

            @Override
            public void onFail(int status, String message) {
                StyleToastUtil.showToastShort(message);
            }
        });
    }

    /**
     * Shop-category options for showButtomDialog2; rebuilt on each fetch, with a leading fixed
     * entry of id 0 ahead of the server categories.
     */
    private List<StringListBean> mlistShopType = new ArrayList<>();
    /**
     * Chosen shop category id, sent as shop_cid; 0 is the id of the leading fixed entry.
     */
    private int shop_cid;

    /**
     * 获取店铺分类
     */
    private void getShopTypeList3() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        retrofitCreator.requestData(retrofitCreator.getApi().getShopTypeList3(), new ResponseCallback<ShopTypeResult>() {
            @Override
            public void onSuccess(ShopTypeResult result) {
                mlistShopType.clear();
                mlistShopType.add(new StringListBean("无",0));
                for (ShopTypeResult.ShopTypeBean bean : result.data) {
                    mlistShopType.add(new StringListBean(bean.cname, bean.cid));
                }
            }

            @Override
            public void onFail(int status, String message) {
                StyleToastUtil.showToastShort(message);
            }
        });
    }

    /**
     * Bottom sheet listing mlistShopType; a tap copies the entry's name to the row label and its
     * id to shop_cid.
     */
    private void showButtomDialog2() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.view_bottom_dialog_2, null);
        bottomSheetDialog.setContentView(view);
        ((TextView) view.findViewById(R.id.rtvTitleName)).setText("选择店铺分类");
        BottomAdapter adapter = new BottomAdapter(mlistShopType);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bottomSheetDialog.dismiss();
                IVShopType.tvMiddle.setText(mlistShopType.get(position).name);
                IVShopType.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
                shop_cid = mlistShopType.get(position).id;
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        // Clears the background of the sheet container so the inflated layout's own background
        // shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
    }

    /**
     * Bottom sheet offering camera recording (answered on request 700) or a local video pick
     * (request 31); each choice runs through perform with its permissions and dismisses the sheet.
     */
    private void showButtomDialog1() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.view_video_record_or_local, null);
        bottomSheetDialog.setContentView(view);

        view.findViewById(R.id.rtvRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CameraUtil.cameraVideo(IssueGoodAct.this, 700);
                        } catch (Exception e) {
                            MyLog.d("报错：" + e.toString());
                        }
                    }
                });
                bottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.rtvLocal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        ImageSelector.builder()
                                .useCamera(false) // 设置是否使用拍照
                                .setSingle(true)  //设置是否单选
                                .setShowPicture(false)
                                .setShowVideo(true)
                                .canPreview(false) //是否可以预览图片，默认为true
                                .setMaxSelectCount(1)// 图片的最大选择数量，小于等于0时，不限数量。isSingle为false时才有用。
                                .start(IssueGoodAct.this, 31); // 打开相册
                    }
                });
                bottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.rtvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
    }

    /**
     * Degree picker over degreeList; a tap stores the entry's id in howNew_id.
     */
    private void showButtomDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.view_bottom_dialog_2, null);
        bottomSheetDialog.setContentView(view);
        ((TextView) view.findViewById(R.id.rtvTitleName)).setText("选择新旧程度");
        BottomAdapter adapter = new BottomAdapter(degreeList);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bottomSheetDialog.dismiss();
                ITDegree.tvMiddle.setText(degreeList.get(position).name);
                ITDegree.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
                howNew_id = degreeList.get(position).id;
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
    }

    /**
     * Copies an existing item into the same fields that submitData reads, so saving an unchanged
     * edit resubmits the stored values.
     */
    private void dealEditData(GetGoodEditInfoResult.Data data) {
        GetGoodEditInfoResult.EditGoodBean bean = data.goods;
        tevGoodTitle.setContentText(bean.title);
        // goodTitle holds the cover path, just as after a kind 9 upload.
        goodTitle = bean.cover;
        Glide.with(this).load(HttpConstant.BASE_IMG_URL + "/" + bean.cover).dontAnimate().placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default).into(ivGoodTitle);

        GetGoodEditInfoResult.DetailBean detailBean = bean.detail;
        video_url = detailBean.video_url;
        video_cover = detailBean.video_cover;
        if (!TextUtils.isEmpty(video_cover)) {
            Glide.with(this).load(HttpConstant.BASE_IMG_URL + "/" + video_cover).dontAnimate().placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default).into(ivVideoCover);
        }
        // Server images replace the gallery, followed by the placeholder if there is room.
        urlList.clear();
        urlList.addAll(detailBean.images);
        if (urlList.size() < picMax) {
            urlList.add("添加");
        }
        selectAlbumAdapter.notifyDataSetChanged();

        IVGoodType.tvMiddle.setText(bean.cname);
        IVGoodType.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
        cid = bean.cid;
        shop_cid = bean.shop_cid;
        // A shop_cid of 0 keeps the default label.
        if (shop_cid != 0) {
            IVShopType.tvMiddle.setText(bean.shop_cname);
            IVShopType.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
        }
        // Each content entry adds its image path to pictureTextList.
        for (PictureTextBean img : detailBean.content) {
            pictureTextList.add(img.image);
            IVPictureText.tvMiddle.setText("继续添加或修改");
            IVPictureText.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
        }
        if (detailBean.keywords == null || detailBean.keywords.size() == 0) {
            ITKeyWord.tvMiddle.setText("请选择");
            ITKeyWord.tvMiddle.setTextColor(getResources().getColor(R.color.color999999));
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : detailBean.keywords) {
                stringBuilder.append(s + ", ");
                keyWordList.add(new StringListBean(s));
            }
            String s = stringBuilder.toString();
            s = s.substring(0, s.length() - 2);
            ITKeyWord.tvMiddle.setText(s);
            ITKeyWord.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
        }

        zhima = data.zhima;
        zhima_status = bean.zhima_status;
        llDepositFree.setVisibility(isRent && zhima == 1 ? View.VISIBLE : View.GONE);
        viewDepositFree.setVisibility(zhima == 1 ? View.VISIBLE : View.GONE);
        // Checking a button fires the rgDepositFree listener, which sets zhima_status to the same
        // value.
        rgDepositFree.check(zhima_status == 1 ? R.id.rbDF1 : R.id.rbDF2);

        post_type = detailBean.post_type;
        if (post_type == 0) {
            // Checking the radio button also fires its listener, which sets the same post_type and
            // visibility.
            radioGroup.check(R.id.rb1);
            tevFreightFee.setVisibility(View.GONE);
            ITFreightModel.setVisibility(View.GONE);
        } else if (post_type == 1) {
            radioGroup.check(R.id.rb2);
            tevFreightFee.setVisibility(View.VISIBLE);
            ITFreightModel.setVisibility(View.GONE);
            tevFreightFee.setContentText(detailBean.post_fee);
        } else if (post_type == 2) {
            radioGroup.check(R.id.rb3);
            tevFreightFee.setVisibility(View.GONE);
            ITFreightModel.setVisibility(View.VISIBLE);
            if (detailBean.postage != null) {
                freightId = detailBean.postage_id;
                ITFreightModel.tvMiddle.setText(detailBean.postage.title);
                ITFreightModel.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
            }
        }

        // Coupon options come from the edit data; those listed in coupon_ids are marked selected
        // and collected into discussList and the label text.
        for (GetGoodEditInfoResult.Coupon obj : data.coupons) {
            discussList2.add(new StringListBean(obj.title, obj.id));
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int id2 : detailBean.coupon_ids) {
            for (StringListBean obj : discussList2) {
                if (id2 == obj.id) {
                    obj.isSelected = true;
                    stringBuilder.append(obj.name + ", ");
                    discussList.add(obj.id);
                }
            }
        }


        // Parameters are replaced by the stored list, so the parameter screen opens with them.
        produltList.clear();
        produltList.addAll(bean.params);
        ITParameter.tvMiddle.setText("继续添加或修改");

        if (isRent) {
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                ITDiscount.tvMiddle.setText("请选择优惠券");
                ITDiscount.tvMiddle.setTextColor(getResources().getColor(R.color.color999999));
            } else {
                ITDiscount.tvMiddle.setText(stringBuilder.toString());
                ITDiscount.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
            }
            // The label is derived from how_new: 100 gets its own label, and any other value is
            // shown as the number with a suffix, so 90 gives "90新".
            ITDegree.tvMiddle.setText(bean.how_new == 100 ? "全新" : bean.how_new + "新");
            ITDegree.tvMiddle.setTextColor(getResources().getColor(R.color.color333333));
        }
        ITDiscount.setVisibility(isRent ? View.VISIBLE : View.GONE);
        ITDegree.setVisibility(isRent ? View.VISIBLE : View.GONE);
        howNew_id = bean.how_new;
        List<GoodsAttrsBean> list = bean.attrs;

        // Rebuilds the display ranges of step-priced rows (price_type 2) from each step's
        // day_step. The first step starts at "1" and ends at its own day_step, and a middle step
        // starts at the previous day_step; with day_step 3, 7, 15, the first range is 1 to 3 and
        // the second 3 to 7.
        for (GoodsAttrsBean attrsBean : list) {
            if (attrsBean.price_type==2){
                for (int i= 0;i<attrsBean.step_price.size();i++){
                    LabberPriceBean labberPriceBean=attrsBean.step_price.get(i);
                    if (i==0){
                        labberPriceBean.startTime="1";
                        labberPriceBean.endTime=labberPriceBean.day_step;
                    }else if (i>0&&i<attrsBean.step_price.size()-1){
                        labberPriceBean.startTime=""+StringUtil.StringTurnToInt(attrsBean.step_price.get(i-1).day_step);
                        labberPriceBean.endTime=labberPriceBean.day_step;

                    }else if (i==attrsBean.step_price.size()-1){
                        labberPriceBean.endTime=""+StringUtil.StringTurnToInt(attrsBean.step_price.get(i-1).day_step);
                    }
                }

            }
        }
        MyLog.d("------------" + GsonUtil.GsonString(list).toString());
        // The server rows replace the starting empty row.
        mlist.clear();
        mlist.addAll(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * Compresses with LubanUtil and uploads the result under the same kind, so both preference
     * paths end in uploadImager.
     */
    private void compressFile(File rawFile, final int kind) {
        LubanUtil.getInstance().LubanCompress(rawFile, new LubanUtil.FileCompressCallback() {
            @Override
            public void fileCompressBack(File subFile) {
                uploadImager(subFile, kind);
            }
        });
    }

    /**
     * Uploads one image as the multipart field "file" and routes the returned URL by kind: 9 sets
     * the cover, 10 appends to the gallery and continues the batch, 11 sets the image of attribute
     * row position. An unsuccessful response or a network failure shows a toast, and for kind 10
     * the rest of the batch is not sent.
     */
    private void uploadImager(File file, int kind) {
        MyLog.d("上传图片大小: " + DataCleanManager.getFormatSize(file.length()));
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitCreator.getInstance().getApi().uploadImage(body).enqueue(new Callback<UploadResult>() {
            @Override
            public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                dismissLoadingDialog();
                if (isDestroyed()) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    UploadResult result = response.body();
                    if (kind == 9) {
                        goodTitle = result.data.url;
                        Glide.with(IssueGoodAct.this).load(HttpConstant.BASE_IMG_URL + "/" + goodTitle).dontAnimate().placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default).into(ivGoodTitle);
                    } else if (kind == 10) {
                        String url = result.data.url;
                        // Moves the placeholder behind the new URL: [a,+] becomes [a,b,+], and the
                        // fourth picture gives [a,b,c,d] with no placeholder.
                        urlList.remove("添加");
                        urlList.add(url);
                        if (urlList.size() < picMax) {
                            urlList.add("添加");
                        }
                        selectAlbumAdapter.notifyDataSetChanged();
                        // Continues with the next selected file; the chain ends when uploadAmount
                        // reaches the size of the selection.
                        uploadAmount++;
                        if (images_banner.size() > uploadAmount) {
                            MyLog.d("再次上传图片：" + images_banner.get(uploadAmount));
                            File file = new File(images_banner.get(uploadAmount));
                            boolean original = SPUtil.getBoolean(IssueGoodAct.this, "origin_pic", false);
                            if (original) {
                                //true  原图
                                uploadImager(file, 10);
                            } else {
                                //false  压缩
                                compressFile(file, 10);
                            }
                        }
                    } else if (kind == 11) {
                        String url = result.data.url;
                        MyLog.d("赋值" + position);
                        mlist.get(position).cover = url;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    dismissLoadingDialog();
                    StyleToastUtil.showToastShort("code=" + response.code() + "  " + response.message());
                }
            }

            @Override
            public void onFailure(Call<UploadResult> call, Throwable t) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(t.getMessage());
            }
        });
    }

    /**
     * Server paths of the uploaded video and its cover, set by uploadVideor or the edit data and
     * sent as they are, null included.
     */
    private String video_cover;
    private String video_url;


    /**
     * Uploads the compressed video; on success it stores the URL and the server-provided cover,
     * shows the delete button and loads the cover image.
     */
    private void uploadVideor(File file) {
        MyLog.d("视频大小: " + DataCleanManager.getFormatSize(file.length()));
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitCreator.getInstance().getApi().uploadVideo(body).enqueue(new Callback<VideoResult>() {
            @Override
            public void onResponse(Call<VideoResult> call, Response<VideoResult> response) {
                if (isDestroyed()) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    VideoResult result = response.body();
                    video_url = result.data.url;
                    video_cover = result.data.cover;
                    ivDelete.setVisibility(View.VISIBLE);
                    Glide.with(IssueGoodAct.this).load(HttpConstant.BASE_IMG_URL + "/" + video_cover).dontAnimate().placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default).into(ivVideoCover);
                } else {
                    StyleToastUtil.showToastShort("code=" + response.code() + "  " + response.message());
                }
            }

            @Override
            public void onFailure(Call<VideoResult> call, Throwable t) {
                StyleToastUtil.showToastShort(t.getMessage());
            }
        });
    }

    /**
     * Local paths from the latest gallery selection, sent one by one by the kind 10 upload chain.
     */
    private ArrayList<String> images_banner = new ArrayList<>();

    /**
     * Validates the form in order and stops with a toast at the first problem; the map is posted
     * only when every check passes. New items and copies go to the store path, plain edits to the
     * update path, with goods type 1 for rental and 3 for sale.
     */
    private void submitData() {
        Map<String, Object> map = new HashMap<>();
        if (isEdit) {
            map.put("id", id);
        }
        if (TextUtils.isEmpty(tevGoodTitle.getContentText())) {
            StyleToastUtil.showToastShort("请填写标题");
            return;
        }
        map.put("title", tevGoodTitle.getContentText());

        if (TextUtils.isEmpty(goodTitle)) {
            StyleToastUtil.showToastShort("请上传商品封面");
            return;
        }
        map.put("cover", goodTitle);

        map.put("video_url", video_url);
        map.put("video_cover", video_cover);

        List<String> images = new ArrayList<>();
        // Placeholder cells are dropped, so only uploaded paths are sent, in the dragged order.
        for (String s : urlList) {
            if (!"添加".equals(s)) {
                images.add(s);
            }
        }
        map.put("images", images);


        if (pictureTextList.size() == 0) {
            StyleToastUtil.showToastShort("请填写图文详情");
            return;
        }
        // Each detail image becomes a content entry carrying the same fixed word text.
        List<PictureTextBean> list = new ArrayList<>();
        for (String s : pictureTextList) {
            PictureTextBean bean = new PictureTextBean();
            bean.word = "绝对一流，服务到位，一条龙服务，包你满意。";
            bean.image = s;
            list.add(bean);
        }
        map.put("content", list);

        // The category check compares the row label with its default text, so a category counts as
        // chosen once the label has changed.
        if ("选择物品所属分类".equals(IVGoodType.tvMiddle.getText().toString().trim())) {
            StyleToastUtil.showToastShort("请选择物品所属分类");
            return;
        }
        map.put("cid", cid);

        map.put("shop_cid", shop_cid);

        List<String> listString = new ArrayList<>();
        for (StringListBean obj : keyWordList) {
            listString.add(obj.word);
        }
        map.put("keywords", listString);

        map.put("zhima_status", zhima_status);


        // post_type 1 requires a typed fee, any other nonzero type requires a freight template id,
        // and 0 sends neither.
        if (post_type == 1) {
            map.put("post_fee", tevFreightFee.getContentText());
            if (TextUtils.isEmpty(tevFreightFee.getContentText())) {
                StyleToastUtil.showToastShort("请输入运费");
                return;
            }
        } else if (post_type != 0) {
            map.put("postage_id", "" + freightId);
            if (freightId == 0) {
                StyleToastUtil.showToastShort("请选择运费模板");
                return;
            }
        }
        map.put("post_type", post_type);

        map.put("coupon_ids", discussList);

        if (produltList.size() == 0) {
            StyleToastUtil.showToastShort("请填写产品参数");
            return;
        }
        map.put("goods_params", produltList);

        // In rental mode the degree row must show a value; getDegreeData presets it for new items
        // and dealEditData sets it when editing.
        if (isRent && TextUtils.isEmpty(ITDegree.tvMiddle.getText().toString().trim())) {
            StyleToastUtil.showToastShort("请选择新旧程度");
            return;
        }
        map.put("how_new", howNew_id);

        map.put("goods_attrs", mlist);
        // Every attribute row needs a name and an image. Rental rows also need a deposit, plus a
        // daily rent when price_type is 1. Sale rows need a price.
        for (GoodsAttrsBean bean2 : mlist) {
            if (TextUtils.isEmpty(bean2.attr_name)) {
                StyleToastUtil.showToastShort("请填写规格名称");
                return;
            }
            if (TextUtils.isEmpty(bean2.cover)) {
                StyleToastUtil.showToastShort("请上传" + bean2.attr_name + "的图片");
                return;
            }
            if (isRent && TextUtils.isEmpty(bean2.deposit)) {
                StyleToastUtil.showToastShort("请填写" + bean2.attr_name + "的押金");
                return;
            }
            if (isRent && bean2.price_type == 1 && TextUtils.isEmpty(bean2.price)) {
                StyleToastUtil.showToastShort("请填写" + bean2.attr_name + "的日租金");
                return;
            }
            if (!isRent && TextUtils.isEmpty(bean2.price)) {
                StyleToastUtil.showToastShort("请填写" + bean2.attr_name + "的价格");
                return;
            }
        }
        MyLog.d("提交数据:" + GsonUtil.GsonString(map));
        int goodsType = isRent ? 1 : 3;

        String url = "";
        if (isEdit) {
            if (isCopy) {
                url = "/storeapi/goods/store/" + goodsType;
            } else {
                url = "/storeapi/goods/update/" + goodsType;
            }
        } else {
            url = "/storeapi/goods/store/" + goodsType;
        }
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        retrofitCreator.requestData(retrofitCreator.getApi().issueGood(url, retrofitCreator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                dismissLoadingDialog();
                // Edits post an UpdateEvent with isRefreshData set so that subscribers can reload;
                // the screen closes after any successful submit.
                if (isEdit) {
                    UpdateEvent updateEvent = new UpdateEvent();
                    updateEvent.isRefreshData = true;
                    EventBus.getDefault().post(updateEvent);
                }
                StyleToastUtil.showToastShort(result.msg);
                finish();
            }

            @Override
            public void onFail(int status, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });
    }

}
