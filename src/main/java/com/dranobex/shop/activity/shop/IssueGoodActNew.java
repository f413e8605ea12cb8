/*
 * Lets a seller create, edit or copy a rental or sale product listing and post it to the store
 * API. initData reads the launch extras and builds the two-tab bar. In edit mode it loads the
 * product through getGoodData and dealEditData, which fill the same fields the user edits. Clicks
 * open child screens or bottom sheets, and onActivityResult sorts their results by request code
 * and result code into shared state such as mlist, urlList, pictureTextList and the selected ids.
 * Images and videos are compressed when needed and uploaded first, so only server-returned paths
 * are kept; submitData then checks the fields in screen order, builds one map and posts it to an
 * endpoint chosen from isRent, isEdit and isCopy.
 */
package com.dranobex.shop.activity.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.activity.good.GoodParameterAct;
import com.dranobex.shop.activity.good.PictureTextDetailAct;
import com.dranobex.shop.activity.picture.ImageCropActivity;
import com.dranobex.shop.adapter.order.BottomAdapter;
import com.dranobex.shop.adapter.shop.IssueGoodSpecAdapter;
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
import com.dranobex.shop.view.ItemView10;
import com.dranobex.shop.view.ItemView11;
import com.dranobex.shop.view.TextEditViewView7;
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
import com.example.base.view.ItemView;
import com.example.base.view.SelectBigPagerTitleView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.example.imageselect.util.ImageSelector;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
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
 * Screen built on BaseAct. Views are injected by ButterKnife from R.layout.act_issue_good_new.
 * Each picker is opened through perform(...), which is handed the needed permissions and the
 * Runnable that starts the picker.
 */
public class IssueGoodActNew extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tevGoodName)
    TextEditViewView7 tevGoodName;
    /**
     * Cover row. Once a cover path exists, its iv shows the uploaded image and its tvRight prompt
     * is hidden.
     */
    @BindView(R.id.ITcover)
    ItemView11 ITcover;
    @BindView(R.id.IVslideshow)
    ItemView10 IVslideshow;
    @BindView(R.id.IVPictureText)
    ItemView10 IVPictureText;
    @BindView(R.id.ITKeyWord)
    ItemView ITKeyWord;
    @BindView(R.id.IVGoodType)
    ItemView10 IVGoodType;
    @BindView(R.id.IVShopType)
    ItemView IVShopType;
    /**
     * Shipping choice. Its listener in initView turns the checked button into post_type, which
     * submitData reads.
     */
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tevFreightFee)
    TextEditViewView7 tevFreightFee;
    @BindView(R.id.ITFreightModel)
    ItemView10 ITFreightModel;
    @BindView(R.id.ITDiscount)
    ItemView ITDiscount;
    @BindView(R.id.ITParameter)
    ItemView10 ITParameter;
    @BindView(R.id.ITDegree)
    ItemView10 ITDegree;
    /**
     * Spec list. It is drawn by IssueGoodSpecAdapter over mlist.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rtvSubmit)
    TextView rtvSubmit;
    /**
     * Reused for every child screen launched from here, so it only ever holds the most recent
     * Intent.
     */
    private Intent intent;
    /**
     * Built over mlist itself, so each add, remove or edit of mlist is followed by a notify call
     * on this adapter.
     */
    private IssueGoodSpecAdapter adapter;
    @BindView(R.id.ITvideo)
    ItemView11 ITvideo;
    /**
     * Shown only for rental goods whose chosen category reports zhima 1. submitData reads
     * rgDepositFree only while this row is visible.
     */
    @BindView(R.id.llDepositFree)
    LinearLayout llDepositFree;
    @BindView(R.id.rgDepositFree)
    RadioGroup rgDepositFree;
    @BindView(R.id.viewDepositFree)
    View viewDepositFree;

    //当前操作的规格位置
    public int position;
    //轮播图已上传数量
    int uploadAmount = 0;

    //新旧程度选择，默认第一个
    private int howNew_id;
    //运费状态
    private int post_type;
    //运费id
    private int freightId;
    //商品分类id
    private int cid;
    //商店分类id
    private int shop_cid;

    //顶部标签
    private String[] mlistTab = {"租赁商品", "销售商品"};
    /**
     * Created in initBar, which must run before initData calls handlePageSelected. Here it is used
     * only to mark the selected tab on magicIndicator.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    //进入该页面是新建还是编辑
    private boolean isEdit;
    //租赁或销售类型
    public boolean isRent = true;

    //规格
    private List<GoodsAttrsBean> mlist = new ArrayList<>();
    //图文详情集合
    public List<String> pictureTextList = new ArrayList<>();
    //轮播图list
    public ArrayList<String> urlList = new ArrayList<>();

    //固定的数值
    public int picMax = 4; //轮播图上传规格
    //关键字
    private List<StringListBean> keyWordList = new ArrayList<>();
    //优惠券id
    private List<Integer> discussList = new ArrayList<>();
    //优惠券
    private List<StringListBean> discussList2 = new ArrayList<>();
    //参数
    private List<ProdultParameterBean> produltList = new ArrayList<>();
    //新旧程度
    private List<StringListBean> degreeList = new ArrayList<>();
    //商店分类
    private List<StringListBean> mlistShopType = new ArrayList<>();

    //上传的商品封面Url
    private String goodTitle;
    //视频地址及封面
    private String video_url;
    /**
     * Video path and cover are filled only by a successful video upload or by edit data; otherwise
     * they are sent as they are.
     */
    private String video_cover;

    /**
     * Product id taken from the launch extras when editing. It builds the load URL and is sent as
     * "id" for both edit and copy.
     */
    private int id;
    //true拷贝进入
    private boolean isCopy;
    //1-免押金商品
    private int zhima;
    //0关闭免押金 1开启免押金
    private int zhima_status;

    /**
     * Wires the shipping radio group and the spec list before initData runs. The list starts with
     * one empty GoodsAttrsBean, so a new product always shows one spec row to fill.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        // Pan mode keeps the focused input visible by shifting the window instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ScreenUtils.setAndroidNativeLightStatusBar(this, false);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // post_type codes: rb1 gives 0, rb2 gives 3, rb3 gives 1 and shows the fixed fee
                // input, rb4 gives 2 and shows the template row. dealEditData maps stored values
                // back to the same buttons.
                switch (checkedId) {

                    //包邮
                    case R.id.rb1:
                        post_type = 0;
                        tevFreightFee.setVisibility(View.GONE);
                        ITFreightModel.setVisibility(View.GONE);
                        break;
                    //自提
                    case R.id.rb2:
                        post_type = 3;
                        tevFreightFee.setVisibility(View.GONE);
                        ITFreightModel.setVisibility(View.GONE);
                        break;
                    //统一运费邮寄
                    case R.id.rb3:
                        post_type = 1;
                        tevFreightFee.setVisibility(View.VISIBLE);
                        ITFreightModel.setVisibility(View.GONE);
                        break;
                    //通用运费模版
                    case R.id.rb4:
                        post_type = 2;
                        tevFreightFee.setVisibility(View.GONE);
                        ITFreightModel.setVisibility(View.VISIBLE);

                        break;
                }
            }
        });
        // Blank first spec. In edit mode dealEditData later replaces the whole list with the
        // loaded specs.
        mlist.add(new GoodsAttrsBean());
        adapter = new IssueGoodSpecAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setDeleteItemOnclick(new IssueGoodSpecAdapter.DeleteItemOnclick() {
            @Override
            public void deleteItemOnclick(int position) {
                // Removes by adapter position from the shared list. A full refresh is used because
                // every row after it moves up one place.
                mlist.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void addPic(int position) {
                // Remembers which spec row asked for a picture. The result travels through
                // REQUEST_CODE_03, the crop request 1002 and upload type 11, and all three write
                // to mlist.get(position).
                IssueGoodActNew.this.position = position;
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        // Single pick from gallery or camera. The chosen path goes to
                        // ImageCropActivity before it is uploaded.
                        ImageSelector.builder().useCamera(true).setSingle(false).canPreview(true).setMaxSelectCount(1).start(IssueGoodActNew.this, REQUEST_CODE_03); // 打开相册
                    }
                });

            }

            @Override
            public void editLabber(int position) {
                IssueGoodActNew.this.position = position;
                intent = new Intent(IssueGoodActNew.this, SetStepPriceAct.class);
                // The spec's current tiers are passed in. SetStepPriceAct answers on request code
                // 1 with result code 100, and onActivityResult writes the tiers back to the same
                // position.
                intent.putExtra("data", (Serializable) mlist.get(IssueGoodActNew.this.position).step_price);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void initData() {
        // isEdit is read before initBar, and getTitleView checks it to decide whether the tabs
        // accept clicks.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isRent = getIntent().getBooleanExtra("isRent", true);
        initBar();
        MyLog.d("isRent:" + isRent);
        // Edit and copy both load the existing product by id. Only the title text differs between
        // them; the button reads "保存" in both cases.
        if (isEdit) {
            isCopy = getIntent().getBooleanExtra("isCopy", false);
            titleView.setTitle(isCopy ? "发布商品" : "编辑商品");
            id = getIntent().getIntExtra("id", 0);
            getGoodData();
            rtvSubmit.setText("保存");
        }

        // Marks the tab given by the isRent extra. In edit or copy mode it cannot change
        // afterwards, because those tabs get no click listener.
        mFragmentContainerHelper.handlePageSelected(isRent ? 0 : 1);
        setLayoutStatus();
        // When editing, the coupon options arrive with the product in dealEditData, so they are
        // only fetched separately for a new product.
        if (!isEdit) {
            getCouponData();
        }
        // Degree options and shop categories are fetched in every mode, because the bottom sheets
        // read degreeList and mlistShopType.
        getDegreeData();
        getShopTypeList3();
    }

    /**
     * Builds the two-tab indicator from mlistTab. Tab 0 means rent and tab 1 means sale, the same
     * as isRent true and false.
     */
    private void initBar() {
        mFragmentContainerHelper = new FragmentContainerHelper();


        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles over the full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mlistTab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SelectBigPagerTitleView pagerTitleView = new SelectBigPagerTitleView(context, 14, 14);
                pagerTitleView.setText(mlistTab[index]);
                pagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color333333));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.red6));
                // Tabs are clickable only for a new product, so an edited or copied product keeps
                // its rent or sale type.
                if (!isEdit) {
                    pagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mFragmentContainerHelper.handlePageSelected(index);
                            if (index == 0) {
                                isRent = true;
                            } else {
                                isRent = false;
                            }
                            // Switching type shows or hides the coupon and degree rows, and the
                            // spec list is rebound under the new isRent.
                            setLayoutStatus();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width set below instead of
                // the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(context, R.color.red6));
                indicator.setLineHeight(ScreenUtils.dip2px(context, 2));
                indicator.setLineWidth(ScreenUtils.dip2px(context, 20));
                indicator.setRoundRadius(4);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Coupon and degree rows apply only to rental goods. submitData also skips the degree check
     * for sale goods.
     */
    private void setLayoutStatus() {
        if (isRent) {
            //租赁
            ITDiscount.setVisibility(View.VISIBLE);
            ITDegree.setVisibility(View.VISIBLE);
        } else {
            //销售
            ITDiscount.setVisibility(View.GONE);
            ITDegree.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.act_issue_good_new;
    }

    /**
     * Request codes for pickers: 17 for the cover and 19 for a spec image. Results arriving with
     * code 18 are handled as a batch of slideshow images.
     */
    private static final int REQUEST_CODE = 17;//商品封面
    private static final int REQUEST_CODE_02 = 18;
    private static final int REQUEST_CODE_03 = 19;

    private static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 18;

    /**
     * Single dispatcher for every child screen. Request code 1 is shared by the slideshow,
     * picture-text, keyword, freight, parameter, goods-type and step-price screens, so the result
     * code tells them apart. Image and video pickers use their own request codes and are checked
     * for a non-null data Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        MyLog.d("收到回传值  " + requestCode + "     " + resultCode);
        if (requestCode == 1 && resultCode == 99) {

            // Result 99 from PictureTextDetailAct replaces the picture-text list as a whole.
            pictureTextList = data.getStringArrayListExtra("picTextList");
            IVPictureText.tvRight.setText("继续添加或修改");
            IVPictureText.tvRight.setTextColor(getResources().getColor(R.color.color333333));
        } else if (requestCode == 1 && resultCode == 1006) {

            // Result 1006 replaces the contents of urlList with the slideshow screen's list.
            // Clearing keeps the same ArrayList that the IVslideshow click passes out.
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("slideShow");
            urlList.clear();
            urlList.addAll(stringArrayListExtra);
            IVslideshow.tvRight.setText(urlList.size() > 0 ? "继续添加或修改" : "请上传");
            IVslideshow.tvRight.setTextColor(urlList.size() > 0 ? getResources().getColor(R.color.color333333) : getResources().getColor(R.color.color999999));
        } else if (requestCode == 1 && resultCode == 100) {//阶梯定价回传值

            MyLog.d("收到回传值");
            // Result 100 carries the step-price tiers. A missing or empty list leaves the spec
            // unchanged.
            List<LabberPriceBean> labberPriceList = (List<LabberPriceBean>) data.getSerializableExtra("data");
            if (labberPriceList != null && labberPriceList.size() > 0) {
                MyLog.d("onActivityResult:" + position);
                // Switching to price_type 2 means submitData no longer requires a daily price for
                // this spec.
                mlist.get(position).price_type = 2;
                mlist.get(position).step_price.clear();
                mlist.get(position).step_price.addAll(labberPriceList);
                mlist.get(position).isLabber = true;
                adapter.notifyDataSetChanged();
            }

        } else if (requestCode == 1 && resultCode == 101) {//关键字回传值
            // Result 101. The label joins the words with ", " and then cuts the last two
            // characters: words a and b build "a, b, " and show "a, b". A null or empty list
            // restores the placeholder.
            keyWordList = (List<StringListBean>) data.getSerializableExtra("keyWord");
            if (keyWordList == null || keyWordList.size() == 0) {
                ITKeyWord.tvRight.setText("请选择");
                ITKeyWord.tvRight.setTextColor(getResources().getColor(R.color.color999999));
            } else {
                StringBuilder sb = new StringBuilder();
                for (StringListBean bean : keyWordList) {
                    sb.append(bean.word + ", ");
                }
                String string = sb.toString();
                string = string.substring(0, string.length() - 2);
                ITKeyWord.tvRight.setText(string);
                ITKeyWord.tvRight.setTextColor(getResources().getColor(R.color.color333333));
            }

        } else if (requestCode == 1 && resultCode == 102) {

            // Result 102. Only the template id is kept for submission; the title is just shown.
            FreightModelBean freight = (FreightModelBean) data.getSerializableExtra("freight");
            freightId = freight.id;
            ITFreightModel.tvRight.setText(freight.title);
            ITFreightModel.tvRight.setTextColor(getResources().getColor(R.color.color333333));

        } else if (requestCode == REQUEST_CODE && data != null) {

            // The cover picker allows one image. It is cropped first, and the crop returns on
            // 1001.
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            intent = new Intent(this, ImageCropActivity.class);
            intent.putExtra("path", images.get(0));
            MyLog.e("裁剪：" + images.get(0));
            startActivityForResult(intent, 1001);

        } else if (requestCode == REQUEST_CODE_02 && data != null) {

            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
            // A new batch restarts the counter. uploadImager then sends images_banner one at a
            // time, and each success starts the next.
            uploadAmount = 0;
            if (null != stringArrayListExtra && stringArrayListExtra.size() > 0) {
                images_banner.clear();
                images_banner.addAll(stringArrayListExtra);
                MyLog.d("发布商品轮播图:" + images_banner.get(0));
                File file = new File(images_banner.get(0));
                // The origin_pic preference skips Luban compression and uploads the file as
                // picked.
                boolean originalPic = SPUtil.getBoolean(IssueGoodActNew.this, "origin_pic", false);
                MyLog.d("origin_pic=" + originalPic);
                if (originalPic) {
                    uploadImager(file, 10);
                } else {
                    compressFile(file, 10);
                }
            }
        } else if (requestCode == REQUEST_CODE_03 && data != null) {//规格配图上传回传值

            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
            intent = new Intent(this, ImageCropActivity.class);
            // The spec image is cropped before upload, and the crop returns on 1002.
            intent.putExtra("path", stringArrayListExtra.get(0));
            startActivityForResult(intent, 1002);

        } else if (requestCode == 1001 && resultCode == 1003) {//图片裁剪封面回传值

            // Crop result 1003 for the cover. The file is uploaded as type 9, which stores the
            // returned path in goodTitle. A missing file is created empty rather than failing, and
            // any exception is only logged.
            String filePath = data.getStringExtra("filePath");
            try {
                File file = new File(filePath);
                if (!file.exists()) {
                    file.createNewFile();
                }
                MyLog.d("图片裁剪path:" + file.getPath());
                showLoadingDialog("正在上传图片");
                uploadImager(file, 9);

            } catch (Exception e) {
                MyLog.d("失败");
            }
        } else if (requestCode == 1002 && resultCode == 1003) {//规格配图裁剪回传值

            // Crop result for a spec image. It is uploaded as type 11, which sets the cover of
            // mlist.get(position).
            String filePath = data.getStringExtra("filePath");
            try {
                File file = new File(filePath);
                if (!file.exists()) {
                    file.createNewFile();
                }
                MyLog.d("图片裁剪path:" + file.getPath());
                showLoadingDialog("正在上传图片");
                uploadImager(file, 11);

            } catch (Exception e) {
                MyLog.d("失败");
            }
        } else if (requestCode == 700 && data != null) {//拍摄视频回传值

            // Recorded video from request 700. The content Uri becomes a file path, the file is
            // compressed into a new output path, and that output is uploaded.
            Uri uri = data.getData();
            if (uri == null) {
                MyLog.d("uri == null");
                return;
            }
            String path = CameraUtil.videoPath(this, uri);
            MyLog.d("拍摄原视频大小: " + StringUtil.getFormatSize(new File(path).length()));
            String destPath = FileOutPathUtil.getOutPath();
            MyLog.d("压缩后视频保存路径：" + destPath);

            // Compression runs asynchronously and writes its progress into ITvideo.tvRight. Only
            // onSuccess leads to an upload; failure only logs.
            VideoCompress.compressVideoLow(path, destPath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {

                    MyLog.d("视频开始压缩");
                    ITvideo.tvRight.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess() {

                    MyLog.d("视频压缩成功");

                    // The callback can arrive after the screen has closed, so views are not
                    // touched then.
                    if (isDestroyed()) {

                        MyLog.d("活动已经销毁");
                        return;
                    }

                    ITvideo.tvRight.setVisibility(View.GONE);
                    uploadVideor(new File(destPath));
                }

                @Override
                public void onFail() {

                    MyLog.d("视频压缩失败");
                }

                @Override
                public void onProgress(float percent) {

                    // Shows the compression percent with two decimals in the video row's right
                    // text.
                    ITvideo.tvRight.setText("压缩 " + StringUtil.getTwoDecimal(percent) + "%");
                }
            });
        } else if (requestCode == 1 && resultCode == 103) {//参数回传值

            // Result 103. The parameter names are joined by "/": names A, B and C show "A/B/C".
            produltList = (List<ProdultParameterBean>) data.getSerializableExtra("prodult");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < produltList.size(); i++) {
                ProdultParameterBean bean = produltList.get(i);
                if (i == 0) {
                    sb.append(bean.name);
                } else {
                    sb.append("/");
                    sb.append(bean.name);
                }
            }

            ITParameter.tvRight.setText(sb);
            ITParameter.tvRight.setTextColor(getResources().getColor(R.color.color333333));

        } else if (requestCode == 31 && resultCode == ImageSelector.RESULT_CODE) {//选择本地视频回传值

            // Local video from ImageSelector (request 31). It takes the same compress-then-upload
            // path as a recorded one.
            ArrayList<String> videoResult = data.getStringArrayListExtra("select_result");
            String destPath = FileOutPathUtil.getOutPath();
            String path = videoResult.get(0);
            MyLog.d("原视频大小: " + StringUtil.getFormatSize(new File(path).length()));
            MyLog.d("压缩后视频保存路径：" + destPath);
            VideoCompress.compressVideoLow(path, destPath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {

                    MyLog.d("视频开始压缩");
                    ITvideo.tvRight.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess() {

                    MyLog.d("视频压缩成功");
                    if (isDestroyed()) {

                        MyLog.d("活动已经销毁");
                        return;
                    }

                    ITvideo.tvRight.setVisibility(View.GONE);
                    File file = new File(destPath);
                    uploadVideor(file);
                }

                @Override
                public void onFail() {

                    MyLog.d("视频压缩失败");
                }

                @Override
                public void onProgress(float percent) {

                    ITvideo.tvRight.setText("压缩 " + StringUtil.getTwoDecimal(percent) + "%");
                }
            });
        } else if (requestCode == 1 && resultCode == 108) {

            // Result 108 sets the category id and label. zhima from the same result decides
            // whether the llDepositFree row shows, and only for rental goods.
            cid = data.getIntExtra("cid", 0);
            String typeName = data.getStringExtra("seleceGoodType");
            IVGoodType.tvRight.setText(typeName);
            IVGoodType.tvRight.setTextColor(getResources().getColor(R.color.color333333));
            zhima = data.getIntExtra("zhima", 0);
            llDepositFree.setVisibility(isRent && zhima == 1 ? View.VISIBLE : View.GONE);
            viewDepositFree.setVisibility(isRent && zhima == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * One handler for every tappable row and button. Most rows open a child screen with request
     * code 1 and pass in the current value, so it can be edited and returned.
     */
    @OnClick({R.id.rtvAgreement, R.id.rtvSubmit, R.id.rtvAdd, R.id.ITKeyWord, R.id.ITcover, R.id.ITvideo,
            R.id.IVslideshow, R.id.IVPictureText, R.id.ITParameter, R.id.ITFreightModel, R.id.ITDegree, R.id.IVGoodType, R.id.ITDiscount, R.id.IVShopType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtvAgreement:

                intent = new Intent(this, H5Act.class);
                intent.putExtra("web_url", AppH5.good_issue_protocol);
                startActivity(intent);
                break;
            case R.id.rtvSubmit://提交
                // The keyboard is hidden first; then submitData checks the fields and posts them.
                hintKb();
                submitData();
                break;
            case R.id.ITcover://商品封面
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        ImageSelector.builder().useCamera(true).setSingle(false).canPreview(true).setMaxSelectCount(1).start(IssueGoodActNew.this, REQUEST_CODE); // 打开相册
                    }
                });


                break;
            case R.id.IVShopType://店铺分类
                showButtomDialog2();
                break;
            case R.id.ITvideo://选择视频
                showButtomDialog1();
                break;
            case R.id.IVslideshow://轮播图
                intent = new Intent(this, SlideShowAct.class);
                // The current urlList goes in and comes back whole as result 1006.
                intent.putExtra("slideShow", urlList);
                startActivityForResult(intent, 1);
                break;
            case R.id.IVPictureText://图文详情
                intent = new Intent(this, PictureTextDetailAct.class);
                intent.putExtra("picTextList", (Serializable) pictureTextList);
                startActivityForResult(intent, 1);
                break;
            case R.id.ITKeyWord://关键字
                intent = new Intent(this, SelectKeyWordAct.class);
                intent.putExtra("keyWord", (Serializable) keyWordList);
                startActivityForResult(intent, 1);
                break;

            case R.id.rtvAdd://添加规格
                // Adds a blank spec row. It must be completed before submitData will pass.
                mlist.add(new GoodsAttrsBean());
                adapter.notifyDataSetChanged();
                break;
            case R.id.IVGoodType://选择商品分类

                intent = new Intent(this, GoodSelectTypeAct.class);
                startActivityForResult(intent, 1);

                break;

            case R.id.ITFreightModel://已选运费模板
                intent = new Intent(this, SelectFreightModelAct.class);
                intent.putExtra("id", freightId);
                startActivityForResult(intent, 1);
                break;
            case R.id.ITDiscount://选择优惠券

                // Coupon options load asynchronously. Until any arrive, or when there are none,
                // the sheet does not open.
                if (discussList2.size() == 0) {
                    StyleToastUtil.showToastShort("暂无可用优惠券");
                    return;
                }
                // Marks the options whose ids are already chosen and counts them. With 3 options
                // and all 3 ids in discussList, selectCount is 3 and the sheet opens with
                // select-all on.
                int selectCount = 0;//用于统计选中几个
                for (int value : discussList) {
                    for (StringListBean bean : discussList2) {
                        if (value == bean.id) {
                            selectCount += 1;
                            bean.isSelected = true;
                        }
                    }
                }
                StringBottomDialog dialog = new StringBottomDialog(this, discussList2);
                //如果都选中了，标记全选按钮
                if (selectCount == discussList2.size()) {
                    dialog.setAllSelect();
                }
                dialog.setOnConfirmListener(new StringBottomDialog.OnConfirmListener() {
                    @Override
                    public void onOKListener(List<StringListBean> list) {
                        // discussList is rebuilt from the sheet's result. Flags are copied back
                        // into discussList2 by the same index i, so the two lists are matched by
                        // position. The label joins the chosen names with ", ".
                        IssueGoodActNew.this.discussList.clear();
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            StringListBean bean = list.get(i);
                            if (bean.isSelected) {
                                IssueGoodActNew.this.discussList2.get(i).isSelected = true;
                                sb.append(bean.name + ", ");
                                //to  保存选中的所有id
                                IssueGoodActNew.this.discussList.add(bean.id);
                            } else {
                                IssueGoodActNew.this.discussList2.get(i).isSelected = false;
                            }
                        }
                        // With nothing chosen, the row shows its placeholder again.
                        if (TextUtils.isEmpty(sb.toString())) {
                            ITDiscount.tvRight.setText("请选择优惠券");
                            ITDiscount.tvRight.setTextColor(getResources().getColor(R.color.color999999));
                        } else {
                            ITDiscount.tvRight.setText(sb.toString());
                            ITDiscount.tvRight.setTextColor(getResources().getColor(R.color.color333333));
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show(getWindow().getDecorView());
                break;
            case R.id.ITParameter://产品参数
                intent = new Intent(this, GoodParameterAct.class);
                intent.putExtra("prodult", (Serializable) produltList);
                startActivityForResult(intent, 1);
                break;
            case R.id.ITDegree://新旧程度
                showButtomDialog();
                break;

        }
    }

    /**
     * 拉取编辑的商品数据
     */
    private void getGoodData() {
        // Loads the product by id and passes result.data to dealEditData. On failure only a toast
        // is shown, and the form keeps its initial state.
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        //获取返回的数据
        String url = "/storeapi/goods/show/" + id;
        creator.requestData(creator.getApi().setShopInfo(url), new ResponseCallback<GetGoodEditInfoResult>() {
            @Override
            public void onSuccess(GetGoodEditInfoResult result) {

                dismissLoadingDialog();

                dealEditData(result.data);


            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * Copies a loaded product into the form. It sets the view labels, the ids used for submission,
     * and the lists shared with the child screens and the sheets.
     */
    private void dealEditData(GetGoodEditInfoResult.Data data) {

        GetGoodEditInfoResult.EditGoodBean editGoodBean = data.goods;
        //标题
        tevGoodName.setContentText(editGoodBean.title);
        //视频
        GetGoodEditInfoResult.DetailBean detail = editGoodBean.detail;
        // Video path and cover are kept for submission only; this method does not load the video
        // row's image.
        video_url = detail.video_url;
        video_cover = detail.video_cover;
        //商品分类
        IVGoodType.tvRight.setText(editGoodBean.cname);
        IVGoodType.tvRight.setTextColor(getResources().getColor(R.color.color333333));
        cid = editGoodBean.cid;
        shop_cid = editGoodBean.shop_cid;
        // shop_cid 0 matches the "无" entry of mlistShopType, so the label keeps its default.
        if (shop_cid != 0) {
            IVShopType.tvRight.setText(editGoodBean.shop_cname);
            IVShopType.tvRight.setTextColor(getResources().getColor(R.color.color333333));
        }
        //图文详情
        List<PictureTextBean> content = detail.content;
        // Only the image of each content item is kept. The text is rebuilt at submit time.
        for (PictureTextBean bean : content) {
            pictureTextList.add(bean.image);
            IVPictureText.tvRight.setText("继续添加或修改");
            IVPictureText.tvRight.setTextColor(getResources().getColor(R.color.color333333));
        }
        //关键字
        List<String> keywords = detail.keywords;
        if (keywords == null || keywords.size() == 0) {
            ITKeyWord.tvRight.setText("请选择");
            ITKeyWord.tvRight.setTextColor(getResources().getColor(R.color.color999999));
        } else {
            StringBuilder sb = new StringBuilder();
            for (String str : keywords) {
                sb.append(str + ", ");
                // Each word also goes into keyWordList, which is passed to SelectKeyWordAct and
                // read by submitData.
                keyWordList.add(new StringListBean(str));
            }
            String string = sb.toString();
            string = string.substring(0, string.length() - 2);
            ITKeyWord.tvRight.setText(string);
            ITKeyWord.tvRight.setTextColor(getResources().getColor(R.color.color333333));
        }
        //免押金
        zhima = data.zhima;
        // zhima comes from the result's top level and zhima_status from the product. rgDepositFree
        // is set even while hidden, and submitData keeps the loaded zhima_status unless the row is
        // visible.
        zhima_status = editGoodBean.zhima_status;
        llDepositFree.setVisibility(isRent && zhima == 1 ? View.VISIBLE : View.GONE);
        viewDepositFree.setVisibility(isRent && zhima == 1 ? View.VISIBLE : View.GONE);
        rgDepositFree.check(zhima_status == 1 ? R.id.rbDF1 : R.id.rbDF2);

        //运费
        post_type = detail.post_type;
        // Reverse of the radio listener: 0 checks rb1, 1 checks rb3, 2 checks rb4, 3 checks rb2.
        // Visibility is also set here directly.
        if (post_type == 0) {
            radioGroup.check(R.id.rb1);
            tevFreightFee.setVisibility(View.GONE);
            ITFreightModel.setVisibility(View.GONE);
        } else if (post_type == 1) {
            radioGroup.check(R.id.rb3);
            tevFreightFee.setVisibility(View.VISIBLE);
            ITFreightModel.setVisibility(View.GONE);
            //统一运费
            tevFreightFee.setContentText(detail.post_fee);
        } else if (post_type == 2) {
            radioGroup.check(R.id.rb4);
            tevFreightFee.setVisibility(View.GONE);
            ITFreightModel.setVisibility(View.VISIBLE);

            GetGoodEditInfoResult.PostageBean postage = detail.postage;
            // Without a postage object, freightId stays 0, and submitData rejects 0 for post_type
            // 2.
            if (postage != null) {
                //运费id
                freightId = detail.postage_id;
                ITFreightModel.tvRight.setText(postage.title);
                ITFreightModel.tvRight.setTextColor(getResources().getColor(R.color.color333333));
            }
        } else if (post_type == 3) {

            radioGroup.check(R.id.rb2);
            tevFreightFee.setVisibility(View.GONE);
            ITFreightModel.setVisibility(View.GONE);
        }

        // Coupons from the edit result fill discussList2, the options for the coupon sheet, in
        // place of getCouponData.
        List<GetGoodEditInfoResult.Coupon> coupons = data.coupons;
        for (GetGoodEditInfoResult.Coupon coupon : coupons) {
            discussList2.add(new StringListBean(coupon.title, coupon.id));
        }

        StringBuilder sbCp = new StringBuilder();
        List<Integer> coupon_ids = detail.coupon_ids;
        // For each saved coupon id, the matching option is flagged, its id goes into discussList
        // and its name into the label. Ids with no matching option are dropped.
        for (int value : coupon_ids) {
            for (StringListBean bean : discussList2) {
                if (value == bean.id) {
                    bean.isSelected = true;
                    sbCp.append(bean.name + ", ");
                    //to  保存选中的所有id
                    discussList.add(bean.id);
                }
            }
        }
        // Parameters are replaced, not appended, and shown joined by "/" as for result 103.
        produltList.clear();
        produltList.addAll(editGoodBean.params);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < produltList.size(); i++) {
            ProdultParameterBean bean = produltList.get(i);
            if (i == 0) {
                sb.append(bean.name);
            } else {
                sb.append("/");
                sb.append(bean.name);
            }
        }
        ITParameter.tvRight.setText(sb);
        ITParameter.tvRight.setTextColor(getResources().getColor(R.color.color333333));
        // Coupon and degree labels are filled only for rental goods. how_new 100 shows "全新", and
        // any other value v shows v followed by "新", so 90 gives "90新".
        if (isRent) {
            //销售商品不用填优惠卷相关
            if (TextUtils.isEmpty(sbCp.toString())) {
                ITDiscount.tvRight.setText("请选择优惠券");
                ITDiscount.tvRight.setTextColor(getResources().getColor(R.color.color999999));
            } else {
                ITDiscount.tvRight.setText(sbCp.toString());
                ITDiscount.tvRight.setTextColor(getResources().getColor(R.color.color333333));
            }
            String new_degreeStr = editGoodBean.how_new == 100 ? "全新" : editGoodBean.how_new + "新";
            ITDegree.tvRight.setText(new_degreeStr);
            ITDegree.tvRight.setTextColor(getResources().getColor(R.color.color333333));
        }
        ITDiscount.setVisibility(isRent ? View.VISIBLE : View.GONE);
        ITDegree.setVisibility(isRent ? View.VISIBLE : View.GONE);
        //新旧程度id
        howNew_id = editGoodBean.how_new;
        // howNew_id takes the stored how_new, the same kind of value the degree options use as id.
        // goodTitle holds the cover's server path; images load from HttpConstant.BASE_IMG_URL plus
        // "/" plus that path.
        goodTitle = editGoodBean.cover;
        if (!TextUtils.isEmpty(goodTitle)) {
            ITcover.iv.setVisibility(View.VISIBLE);
            Glide.with(IssueGoodActNew.this).load(HttpConstant.BASE_IMG_URL + "/" + goodTitle).dontAnimate()
                    .placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default).into(ITcover.iv);
            ITcover.tvRight.setVisibility(View.GONE);
        } else {
            ITcover.iv.setVisibility(View.GONE);
            ITcover.tvRight.setVisibility(View.VISIBLE);
        }

        //轮播图
        urlList.clear();
        // Slideshow paths are replaced in the same urlList instance. The label depends on whether
        // any exist.
        urlList.addAll(detail.images);
        if (urlList.size() > 0) {
            IVslideshow.tvRight.setText("继续添加或修改");
            IVslideshow.tvRight.setTextColor(getResources().getColor(R.color.color333333));
        } else {

            IVslideshow.tvRight.setText("请上传");
            IVslideshow.tvRight.setTextColor(getResources().getColor(R.color.color999999));
        }
        //规格
        List<GoodsAttrsBean> attrs = editGoodBean.attrs;
        // Rebuilds the display ranges of step-priced specs from day_step. With day_step 3, 7 and
        // 10, the first tier gets 1 to 3, the middle tier 3 to 7, and the last tier only an
        // endTime of 7 taken from the tier before it.
        for (GoodsAttrsBean bean : attrs) {
            if (bean.price_type == 2) {
                for (int i = 0; i < bean.step_price.size(); i++) {
                    LabberPriceBean labberPriceBean = bean.step_price.get(i);
                    if (i == 0) {
                        labberPriceBean.startTime = "1";
                        labberPriceBean.endTime = labberPriceBean.day_step;
                    } else if (i > 0 && i < bean.step_price.size() - 1) {
                        labberPriceBean.startTime = (StringUtil.StringTurnToInt(bean.step_price.get(i - 1).day_step)) + "";
                        labberPriceBean.endTime = labberPriceBean.day_step;
                    } else if (i == bean.step_price.size() - 1) {
                        labberPriceBean.endTime = (StringUtil.StringTurnToInt(bean.step_price.get(i - 1).day_step)) + "";
                    }
                }
            }
        }

        MyLog.d("------------" + GsonUtil.GsonString(attrs).toString());
        // The loaded specs replace the initial blank row.
        mlist.clear();
        mlist.addAll(attrs);
        adapter.notifyDataSetChanged();
    }

    /**
     * 拉取优惠卷列表
     */
    private void getCouponData() {

        // Requests coupons with argument 0 and appends each as a title and id pair to
        // discussList2. It does not clear the list first, and initData calls it once, only for a
        // new product.
        RetrofitCreator creator = RetrofitCreator.getInstance();
        //获取返回的数据
        Call<DiscountResult> call = creator.getApi().getCoupons(0);
        creator.requestData(call, new ResponseCallback<DiscountResult>() {
            @Override
            public void onSuccess(DiscountResult result) {

                List<CouponBean> list = result.data.list;
                for (CouponBean bean : list) {
                    discussList2.add(new StringListBean(bean.title, bean.id));
                }
            }

            @Override
            public void onFail(int code, String msg) {

                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * 拉取新旧程度列表
     */
    private void getDegreeData() {

        // Fills degreeList with name and value pairs. For a new rental product the first option is
        // preselected and its value becomes howNew_id, so a degree is set even if the sheet is
        // never opened.
        RetrofitCreator creator = RetrofitCreator.getInstance();
        //获取返回的数据
        Call<HowNewResult> call = creator.getApi().getDegree();
        creator.requestData(call, new ResponseCallback<HowNewResult>() {
            @Override
            public void onSuccess(HowNewResult result) {

                List<HowNewResult.HowNewData> list = result.data;
                for (HowNewResult.HowNewData bean : list) {
                    degreeList.add(new StringListBean(bean.name, bean.value));
                }
                // The condition also keeps an edited product's loaded degree from being
                // overwritten.
                if (!isEdit && isRent && result.data != null && result.data.size() > 0) {
                    HowNewResult.HowNewData howNewData = result.data.get(0);
                    ITDegree.tvRight.setText(howNewData.name);
                    ITDegree.tvRight.setTextColor(getResources().getColor(R.color.color333333));
                    howNew_id = howNewData.value;
                }
            }

            @Override
            public void onFail(int code, String msg) {

                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * 获取店铺类型
     */
    private void getShopTypeList3() {
        // Rebuilds mlistShopType with "无" and id 0 first, followed by each category's cname and
        // cid. Picking the first entry therefore sends shop_cid 0.
        RetrofitCreator creator = RetrofitCreator.getInstance();
        //获取返回的数据
        Call<ShopTypeResult> call = creator.getApi().getShopTypeList3();
        creator.requestData(call, new ResponseCallback<ShopTypeResult>() {
            @Override
            public void onSuccess(ShopTypeResult result) {

                mlistShopType.clear();
                mlistShopType.add(new StringListBean("无", 0));
                List<ShopTypeResult.ShopTypeBean> data = result.data;
                for (ShopTypeResult.ShopTypeBean bean : data) {

                    mlistShopType.add(new StringListBean(bean.cname, bean.cid));
                }
            }

            @Override
            public void onFail(int code, String msg) {

                StyleToastUtil.showToastShort(msg);
            }
        });
    }


    /**
     * 弹出底部窗口
     */
    private void showButtomDialog2() {
        //弹出底部窗口
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // The sheet shows mlistShopType as it is when opened. If the request has not returned yet,
        // the list is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.view_bottom_dialog_2, null);
        bottomSheetDialog.setContentView(view);

        TextView rtvTitleName = view.findViewById(R.id.rtvTitleName);
        rtvTitleName.setText("选择店铺分类");

        //店铺分类
        BottomAdapter adapter = new BottomAdapter(mlistShopType);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bottomSheetDialog.dismiss();

                IVShopType.tvRight.setText(mlistShopType.get(position).name);
                IVShopType.tvRight.setTextColor(getResources().getColor(R.color.color333333));
                // The tapped position maps straight into mlistShopType, and its id becomes
                // shop_cid.
                shop_cid = mlistShopType.get(position).id;
            }
        });

        //取消
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomSheetDialog.dismiss();
            }
        });

        //设置背景色
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
        // The sheet container's own background is made transparent before the sheet is shown.
        bottomSheetDialog.show();
    }

    /**
     * 弹出底部窗口
     */
    private void showButtomDialog1() {
        //弹出底部窗口
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // Source sheet for the product video: record a new one or pick a local file.
        View view = LayoutInflater.from(this).inflate(R.layout.view_video_record_or_local, null);
        bottomSheetDialog.setContentView(view);

        //拍摄视频
        view.findViewById(R.id.rtvRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording needs camera and write permission, and CameraUtil returns through
                // request code 700. Exceptions while launching are only logged.
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CameraUtil.cameraVideo(IssueGoodActNew.this, 700);
                        } catch (Exception e) {
                            MyLog.d("报错：" + e.toString());
                        }
                    }
                });

                // The sheet closes right away, whatever the permission outcome.
                bottomSheetDialog.dismiss();

            }
        });

        //选择本地视频
        view.findViewById(R.id.rtvLocal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        // Video-only single pick without the camera. The result comes back as
                        // request 31 with ImageSelector.RESULT_CODE.
                        ImageSelector.builder().useCamera(false).setSingle(true).setShowPicture(false).setShowVideo(true).canPreview(false).setMaxSelectCount(1).start(IssueGoodActNew.this, 31); // 打开相册
                    }
                });

                bottomSheetDialog.dismiss();
            }
        });

        //取消
        view.findViewById(R.id.rtvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        //设置背景色
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
    }

    /**
     * Uses the same sheet layout as the shop category sheet, listing degreeList. Choosing an item
     * sets howNew_id to its id, which holds the option's value.
     */
    private void showButtomDialog() {
        //弹出底部窗口
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.view_bottom_dialog_2, null);
        bottomSheetDialog.setContentView(view);

        TextView rtvTitleName = view.findViewById(R.id.rtvTitleName);
        rtvTitleName.setText("选择新旧程度");

        //新旧程度
        BottomAdapter adapter = new BottomAdapter(degreeList);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bottomSheetDialog.dismiss();

                ITDegree.tvRight.setText(degreeList.get(position).name);
                ITDegree.tvRight.setTextColor(getResources().getColor(R.color.color333333));
                // The tapped position maps straight into degreeList.
                howNew_id = degreeList.get(position).id;
            }
        });

        //取消
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        //设置背景色
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
    }

    /**
     * Local paths of the slideshow batch being uploaded. uploadAmount indexes the next one to
     * send.
     */
    private ArrayList<String> images_banner = new ArrayList<>();

    /**
     * 图片压缩监听(1)
     */
    private void compressFile(File file, final int type) {
        // Luban compression is asynchronous. The compressed file goes to uploadImager with the
        // same type.
        LubanUtil.getInstance().LubanCompress(file, new LubanUtil.FileCompressCallback() {
            @Override
            public void fileCompressBack(File file) {

                uploadImager(file, type);

            }
        });
    }

    /**
     * 上传图片(2)
     * type：9-商品封面   10-轮播图   11-规格配图
     */
    private void uploadImager(File file, final int type) {
        // Sends the file as multipart part "file", and type decides where the returned path goes.
        // Type 9 goes to goodTitle and the cover image. Type 10 is appended to urlList and queues
        // the next banner. Type 11 goes to the cover of mlist.get(position).
        MyLog.d("上传图片大小: " + DataCleanManager.getFormatSize(file.length()));
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RetrofitCreator.getInstance().getApi().uploadImage(body).enqueue(
                new Callback<UploadResult>() {
                    @Override
                    public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                        // The loading dialog is closed first, even when the screen has already
                        // been destroyed.
                        dismissLoadingDialog();
                        if (isDestroyed()) {
                            return;
                        }

                        // Success needs an HTTP 2xx, a body and non-null data. Otherwise the
                        // status code and message are shown.
                        if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                            UploadResult result = response.body();
                            if (type == 9) {
                                goodTitle = result.data.url;
                                ITcover.iv.setVisibility(View.VISIBLE);
                                Glide.with(IssueGoodActNew.this).load(HttpConstant.BASE_IMG_URL + "/" + goodTitle).dontAnimate()
                                        .placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default).into(ITcover.iv);
                                ITcover.tvRight.setVisibility(View.GONE);
                            } else if (type == 10) {

                                //上传图片成功返回值
                                String url = result.data.url;
                                // With 3 picked images, index 0 was sent from onActivityResult.
                                // Its success makes uploadAmount 1 and sends index 1; the next
                                // makes it 2 and sends index 2; at 3 the chain stops. A failure
                                // also stops the chain, and paths already added stay in urlList.
                                urlList.add(url);
                                uploadAmount += 1;
                                if (images_banner.size() > uploadAmount) {

                                    MyLog.d("再次上传图片：" + images_banner.get(uploadAmount));
                                    File file = new File(images_banner.get(uploadAmount));
                                    boolean originalPic = SPUtil.getBoolean(IssueGoodActNew.this, "origin_pic", false);
                                    if (originalPic) {
                                        uploadImager(file, 10);
                                    } else {
                                        compressFile(file, 10);
                                    }
                                }
                            } else if (type == 11) {

                                String url = result.data.url;
                                MyLog.d("赋值" + position);
                                // position is read when the response arrives, so the URL goes to
                                // whichever row addPic set last.
                                mlist.get(position).cover = url;
                                adapter.notifyItemChanged(position);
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
                }
        );
    }

    /**
     * 上传视频
     */
    private void uploadVideor(File file) {
        // Uploads the compressed video as part "file". The server returns the video path and a
        // cover image, which replace video_url and video_cover and are shown in ITvideo.
        MyLog.d("视频大小: " + DataCleanManager.getFormatSize(file.length()));
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RetrofitCreator.getInstance().getApi().uploadVideo(body).enqueue(
                new Callback<VideoResult>() {
                    @Override
                    public void onResponse(Call<VideoResult> call, Response<VideoResult> response) {
                        // Late responses after the screen closes are ignored, as in the
                        // compression callbacks.
                        if (isDestroyed()) {
                            return;
                        }

                        if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                            VideoResult result = response.body();

                            video_url = result.data.url;
                            video_cover = result.data.cover;
                            Glide.with(IssueGoodActNew.this).load(HttpConstant.BASE_IMG_URL + "/" + video_cover).dontAnimate()
                                    .placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default).into(ITvideo.iv);
                            ITvideo.iv.setVisibility(View.VISIBLE);
                            ITvideo.tvRight.setVisibility(View.GONE);
                        } else {
                            StyleToastUtil.showToastShort("code=" + response.code() + "  " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoResult> call, Throwable t) {
                        StyleToastUtil.showToastShort(t.getMessage());
                    }
                }
        );
    }

    /**
     * 提交商品数据
     */
    private void submitData() {

        // Raw map that creator.getRequestBody serializes. Checks run in screen order; the first
        // failing one shows a toast and returns without any request.
        Map map = new HashMap();
        if (isEdit) {
            // Copy also sends the original id, even though it posts to the store endpoint.
            map.put("id", id);
        }

        if (TextUtils.isEmpty(tevGoodName.getContentText())) {

            StyleToastUtil.showToastShort("请填写标题");
            return;
        }
        map.put("title", tevGoodName.getContentText());

        // goodTitle is set only by a successful cover upload or by edit data, so this check
        // requires an uploaded cover.
        if (TextUtils.isEmpty(goodTitle)) {

            StyleToastUtil.showToastShort("请上传商品封面");
            return;
        }
        map.put("cover", goodTitle);
        map.put("video_url", video_url);
        map.put("video_cover", video_cover);
        List<String> images = new ArrayList<>();
        for (String url : urlList) {
            // Entries equal to the literal "添加" are left out of images.
            if (!"添加".equals(url)) {
                images.add(url);
            }
        }
        map.put("images", images);

        if (pictureTextList.size() == 0) {
            StyleToastUtil.showToastShort("请填写图文详情");
            return;
        }
        List<PictureTextBean> content = new ArrayList<>();
        // Every detail image is sent with the same fixed word text; only the image differs.
        for (String imgUrl : pictureTextList) {
            PictureTextBean bean = new PictureTextBean();
            bean.word = "绝对一流，服务到位，一条龙服务，包你满意。";
            bean.image = imgUrl;
            content.add(bean);
        }
        map.put("content", content);

        // The category is judged by its label: it counts as unset only while the text equals
        // "选择物品所属分类". cid itself is not checked.
        String digitGoodType = IVGoodType.tvRight.getText().toString().trim();
        if ("选择物品所属分类".equals(digitGoodType)) {
            StyleToastUtil.showToastShort("请选择物品所属分类");
            return;
        }
        map.put("cid", cid);
        //商铺分类
        map.put("shop_cid", shop_cid);
        List<String> keywords = new ArrayList<>();
        for (StringListBean bean : keyWordList) {
            keywords.add(bean.word);
        }
        map.put("keywords", keywords);

        //免押金状态
        if (llDepositFree.getVisibility() == View.VISIBLE) {
            // While the row is hidden, zhima_status keeps its current value: 0 for a new product,
            // or the loaded value when editing.
            zhima_status = rgDepositFree.getCheckedRadioButtonId() == R.id.rbDF1 ? 1 : 0;
        }
        map.put("zhima_status", zhima_status);

        // Only the field for the chosen mode is sent: post_fee for 1, and postage_id as a string
        // for 2. Modes 0 and 3 send neither.
        if (post_type == 1) {
            map.put("post_fee", tevFreightFee.getContentText());
            if (TextUtils.isEmpty(tevFreightFee.getContentText())) {
                StyleToastUtil.showToastShort("请输入运费");
                return;
            }
        } else if (post_type == 2) {

            map.put("postage_id", "" + freightId);
            if (freightId == 0) {
                StyleToastUtil.showToastShort("请选择运费模板");
                return;
            }
        }
        map.put("post_type", post_type);

        // coupon_ids is sent in both modes. For sale goods the coupon row is hidden, but
        // discussList is not cleared.
        map.put("coupon_ids", discussList);

        // 非只读规格参数
        if (produltList.size() == 0) {
            StyleToastUtil.showToastShort("请填写产品参数");
            return;
        }
        map.put("goods_params", produltList);

        // Only the degree label's emptiness is checked. how_new is sent for sale goods too, with
        // whatever howNew_id holds.
        if (isRent) {
            String digitDegree = ITDegree.tvRight.getText().toString().trim();
            if (TextUtils.isEmpty(digitDegree)) {

                StyleToastUtil.showToastShort("请选择新旧程度");
                return;
            }

        }
        map.put("how_new", howNew_id);
        map.put("goods_attrs", mlist);
        // Every spec needs a name and an uploaded image. Rental specs also need a deposit and,
        // unless step-priced, a daily price; sale specs need a price. A rental spec with
        // price_type 2 and no price passes.
        for (GoodsAttrsBean bean : mlist) {

            if (TextUtils.isEmpty(bean.attr_name)) {

                StyleToastUtil.showToastShort("请填写规格名称");
                return;
            }
            if (TextUtils.isEmpty(bean.cover)) {

                StyleToastUtil.showToastShort("请上传" + bean.attr_name + "的图片");
                return;
            }

            if (isRent && TextUtils.isEmpty(bean.deposit)) {

                StyleToastUtil.showToastShort("请填写" + bean.attr_name + "的押金");
                return;
            }

            if (isRent && bean.price_type == 1 && TextUtils.isEmpty(bean.price)) {

                StyleToastUtil.showToastShort("请填写" + bean.attr_name + "的日租金");
                return;
            }
            if (!isRent && TextUtils.isEmpty(bean.price)) {

                StyleToastUtil.showToastShort("请填写" + bean.attr_name + "的价格");
                return;
            }
        }

        MyLog.d("提交数据:" + GsonUtil.GsonString(map));

        // mun is the endpoint suffix: 1 for rent and 3 for sale, so editing a sale product posts
        // to /storeapi/goods/update/3.
        int mun;
        if (isRent) {
            mun = 1;
        } else {
            //销售
            mun = 3;
        }
        String url;
        //进入的是编辑
        if (isEdit) {
            // Copy and new both post to the store endpoint; only a plain edit uses update.
            if (isCopy) {//拷贝
                url = "/storeapi/goods/store/" + mun;
            } else {//编辑
                url = "/storeapi/goods/update/" + mun;
            }

        } else {
            //新建
            url = "/storeapi/goods/store/" + mun;
        }

        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();

        //获取返回的数据
        Call<HttpResult> call = creator.getApi().issueGood(url, creator.getRequestBody(map));
        creator.requestData(call, new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {

                dismissLoadingDialog();
                //通知商品列表刷新数据
                if (isEdit) {
                    // Only edits and copies post UpdateEvent, so the goods list reloads. The
                    // screen closes after any success.
                    UpdateEvent updateEvent = new UpdateEvent();
                    updateEvent.isRefreshData = true;
                    EventBus.getDefault().post(updateEvent);

                }
                StyleToastUtil.showToastShort(result.msg);
                finish();

            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });

    }
}
