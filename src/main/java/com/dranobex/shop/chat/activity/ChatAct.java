/*
 * Runs a one-to-one chat screen on top of a socket held by JWSManaget. Requests go out as JSON
 * strings with a "query" field such as enter_chats, chats, history_chats, send, robot and
 * leave_chats. Replies come back as EventBus UpdateEvent objects and are handled in Event, which
 * parses them into ChatContentBean items in mlist, the list ChatAdapter renders. Outgoing messages
 * are sent over the socket and echoed into mlist by the refreshData family. Images, videos and
 * voice recordings are first uploaded with Retrofit, and only the returned URL is sent. The
 * isVoice, isMenuShow and isMemeShow flags switch the bottom area between the text field, the
 * hold-to-talk button, the emoji grid and the action menu, while a global-layout listener pads the
 * content by the keyboard height.
 */
package com.dranobex.shop.chat.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.activity.shop.MyShopAct;
import com.dranobex.shop.bean.UploadResult;
import com.dranobex.shop.bean.map.MapBean;
import com.dranobex.shop.bean.order.ButtonBean;
import com.dranobex.shop.bean.order.OrderListResult;
import com.dranobex.shop.bean.user.UserInfoBean;
import com.dranobex.shop.bean.user.VideoResult;
import com.dranobex.shop.chat.EmojiUtil;
import com.dranobex.shop.chat.JWSManaget;
import com.dranobex.shop.chat.adpter.ButtonMenuAdapter;
import com.dranobex.shop.chat.adpter.ChatAdapter;
import com.dranobex.shop.chat.adpter.ChatOrderAdapter;
import com.dranobex.shop.chat.adpter.MemeAdapter;
import com.dranobex.shop.chat.bean.ChatContentBean;
import com.dranobex.shop.chat.bean.ChatMenuBean;
import com.dranobex.shop.chat.bean.ChatMessageBean;
import com.dranobex.shop.chat.bean.SendReqDto;
import com.dranobex.shop.chat.bean.UserResult;
import com.dranobex.shop.chat.bean.data.GoodData;
import com.dranobex.shop.chat.bean.data.LocationData;
import com.dranobex.shop.chat.bean.data.OrderData;
import com.dranobex.shop.chat.bean.data.RobotData;
import com.dranobex.shop.chat.record.AudioRecorder;
import com.dranobex.shop.chat.record.FileUtil;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.util.PaceItemDecoration10;
import com.dranobex.shop.view.PriceView2;
import com.example.base.bean.UpdateEvent;
import com.example.base.manager.ActivityCollector;
import com.example.base.utils.GsonUtil;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;
import com.example.base.utils.ScreenUtils;
import com.example.base.utils.TimeUtil;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.example.imageselect.util.ImageSelector;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatAct extends BaseAct {

    /**
     * Holds the same value as REQUEST_SELECT_IMAGES_CODE further down. The request codes that
     * startActivityForResult and ImageSelector actually use here are 1, 3, 5 and 18, and
     * onActivityResult dispatches on those.
     */
    private static final int REQUEST_CODE = 17;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView over mlist. Event and getMoreData also read it back through getData,
     * getItem and getItemCount, so its item positions must stay in step with mlist.
     */
    private ChatAdapter adapter;
    /**
     * Messages are kept oldest first. History is inserted at index 0 and every new or echoed
     * message is appended at the end, so index 0 always holds the oldest loaded message;
     * getMoreData sends that item's message_id as start_id. Each change to the list is followed by
     * an adapter notify call.
     */
    private List<ChatContentBean> mlist = new ArrayList<>();

    /**
     * Finger-down coordinates on the message list. The touch listener compares them with the
     * finger-up point to tell a tap from a scroll.
     */
    float scrollX,scrollY;
    @Override
    protected int setLayout() {
        return R.layout.act_chat_01;
    }

    @BindView(R.id.titleView)
    TitleView titleView;
    public String to_account;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Bottom-panel state. In onViewClicked, each click handler that opens a mode sets at most one
     * of isVoice, isMenuShow and isMemeShow to true and clears the other two. The touch and
     * keyboard listeners then clear them again as panels close.
     */
    boolean isVoice = false;
    boolean isInputShow = false;
    boolean isMenuShow = false;
    boolean isMemeShow = false;
    /**
     * Filled in initView in a fixed order. The menu click listener relies on that order, because
     * it dispatches on grid position rather than on the item itself.
     */
    List<ChatMenuBean> menuList = new ArrayList<>();
    @BindView(R.id.edtInput)
    EditText edtInput;
    @BindView(R.id.rvBottom)
    RecyclerView rvBottom;
    @BindView(R.id.flMeme)
    FrameLayout flMeme;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.ivDialog)
    ImageView ivDialog;
    @BindView(R.id.rvMeMe)
    RecyclerView rvMeMe;
    @BindView(R.id.rlledtInput)
    LinearLayout rlledtInput;
    @BindView(R.id.rtvVoice)
    TextView rtvVoice;
    @BindView(R.id.tvVoice)
    TextView tvVoice;
    @BindView(R.id.rtvSendMeme_show)
    RoundTextView rtvSendMeme_show;
    @BindView(R.id.rtvSendMeme)
    RoundTextView rtvSendMeme;
    /**
     * Renders menuList in a four-column grid inside rvBottom.
     */
    ButtonMenuAdapter menuAdapter;
    /**
     * Shared by every navigation path in this class. It is reassigned before each startActivity or
     * startActivityForResult call, so it never carries extras over from an earlier launch.
     */
    private Intent intent;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created anew by each showOrderDialog call. closeOrderDialog dismisses whichever sheet was
     * created last.
     */
    BottomSheetDialog bottomSheetDialog;
    /**
     * Replaced together with tvEmpty on each showOrderDialog call. getOrder's success callback
     * fills whichever adapter is current when the reply arrives.
     */
    ChatOrderAdapter chatOrderAdapter;
    TextView tvEmpty;
    /**
     * Five-second timer that hides the goods card started by initData. It is cancelled and nulled
     * when the card is tapped, and again in onDestroy.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.llGoodInfo)
    LinearLayout llGoodInfo;
    @BindView(R.id.ivGood)
    ImageView ivGood;
    @BindView(R.id.tvRent)
    PriceView2 tvRent;
    /**
     * Taken from the launching intent. When true, initData shows the goods card, and the "chats"
     * reply in Event triggers getRobot.
     */
    private boolean isSendGoodInfo;
    /**
     * Stays 0 until getChatUserInfo succeeds. It is also skipped entirely for accounts containing
     * "service". getRobot, getOrder and the title-bar button all read whatever value it holds at
     * that moment.
     */
    public int shop_id;
    public int uid;
    /**
     * voice_y is the finger's y within the voice button at ACTION_DOWN. voice_move_y is the
     * absolute y on each move, and their difference decides whether the cancel hint is shown.
     */
    private float voice_y, voice_move_y;
    /**
     * Obtained through AudioRecorder.getInstance in initView. The touch handler, the 60-second
     * timer and onDestroy all drive the same recorder.
     */
    AudioRecorder audioRecorder;
    @BindView(R.id.llVoiceDialog)
    LinearLayout llVoiceDialog;
    @BindView(R.id.ivVoice01)
    ImageView ivVoice01;
    @BindView(R.id.tvTimeCountDown)
    TextView tvTimeCountDown;
    /**
     * 音频文件名
     */
    String fileName;
    /**
     * my_avatar and to_avatar are filled from the "chats" and "history_chats" replies. Until one
     * arrives, locally echoed messages and incoming beans carry a null cover.
     */
    private String my_avatar;
    private String to_avatar;
    /**
     * Set from the logged-in user's chat_account in initData and stays null if no user info is
     * loaded. It becomes from_account on every locally echoed message, and sync_say compares it
     * with the sender to drop this user's own robot messages.
     */
    public String my_account;
    /**
     * Sound player for the send tone and the tone played by overListenSound. Its load ids are
     * stored in soundPoolMap under keys 1 and 2.
     */
    private SoundPool mSoundPool;

    /**
     * 输入值改编监听
     */
    TextWatcher memeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs only while the emoji panel is open. An empty input shows rtvSendMeme_show and
            // hides rtvSendMeme; any text reverses this. Because of that, the send path through
            // rtvSendMeme is only visible when there is something to send. Outside emoji mode,
            // edits leave both buttons as they were.
            if (isMemeShow) {
                if (TextUtils.isEmpty(edtInput.getText().toString())) {
                    rtvSendMeme_show.setVisibility(View.VISIBLE);
                    rtvSendMeme.setVisibility(View.GONE);
                } else {
                    rtvSendMeme_show.setVisibility(View.GONE);
                    rtvSendMeme.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Asks the socket server for the robot reply for this conversation. The request carries the
     * peer account, the current shop_id and the api_token read from preferences, falling back to
     * an empty string. Its only caller is the "chats" branch of Event, when the screen was opened
     * with isSendGoodInfo.
     */
    private void getRobot() {
        JSONObject jobData = new JSONObject();
        try {
            jobData.put("account", to_account);
            jobData.put("shop_id", shop_id);
            jobData.put("api_token", SPUtil.getString(this, "api_token", ""));

            JSONObject jobQuery = new JSONObject();
            jobQuery.put("query", "robot");
            jobQuery.put("data", jobData);
            JWSManaget.getIntance().send(jobQuery.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a location message in the shared send envelope: {query:"send", data:{account,
     * message:{type:"loc", content, data:{lng, lat, title, address, image}}}}. The img argument is
     * the "url" extra returned by the map screen. refreshData3 builds the same address for the
     * local echo, so the two address rules must change together.
     */
    private void sendLocation(MapBean bean, String img) {
        try {
            JSONObject jobLoc = new JSONObject();
            jobLoc.put("query", "send");
            JSONObject jobLoc1 = new JSONObject();
            jobLoc1.put("lng", bean.longitude);
            jobLoc1.put("lat", bean.latitude);
            jobLoc1.put("title", bean.name);
            // When province and city are equal, the province is left out so the name is not
            // repeated. For example, province "A", city "A" and detail "Road 1" give "ARoad 1",
            // while province "P", city "C" and detail "Road 1" give "PCRoad 1". The equals call
            // requires bean.province to be non-null.
            if (bean.province.equals(bean.city)) {
                jobLoc1.put("address", bean.city + bean.detailAddress);
            } else {
                jobLoc1.put("address", bean.province + bean.city + bean.detailAddress);
            }
            jobLoc1.put("image", img);

            JSONObject jobLoc2 = new JSONObject();
            jobLoc2.put("type", "loc");
            jobLoc2.put("content", "定位");
            jobLoc2.put("data", jobLoc1);

            JSONObject jobLoc3 = new JSONObject();
            jobLoc3.put("account", to_account);
            jobLoc3.put("message", jobLoc2);

            jobLoc.put("data", jobLoc3);

            JWSManaget.getIntance().send(jobLoc.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a goods card through the same envelope as other messages, with type "goods" and the
     * goods fields under message.data. Deposit and price travel as strings exactly as the caller
     * passed them. Callers pair it with refreshData1 so the sender sees the card at once.
     */
    private void sendGoodData(int goods_id, int goods_type, String goods_title, String goods_cover, String goods_deposit, String goods_price) {
        try {

            JSONObject jobGood1 = new JSONObject();
            jobGood1.put("type", "goods");
            jobGood1.put("content", "商品");
            JSONObject jobData = new JSONObject();
            jobData.put("goods_id", goods_id);
            jobData.put("goods_title", goods_title);
            jobData.put("goods_cover", goods_cover);
            jobData.put("goods_type", goods_type);
            jobData.put("goods_deposit", goods_deposit);
            jobData.put("goods_price", goods_price);
            jobGood1.put("data", jobData);
            JSONObject jobGood2 = new JSONObject();
            jobGood2.put("account", to_account);
            jobGood2.put("message", jobGood1);
            JSONObject jobGood3 = new JSONObject();
            jobGood3.put("query", "send");
            jobGood3.put("data", jobGood2);
            JWSManaget.getIntance().send(jobGood3.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the order picker as a Material bottom sheet. The menu handler calls getOrder right
     * after this method, because getOrder's callback writes into the chatOrderAdapter and tvEmpty
     * assigned here; calling getOrder first would fill the previous sheet's adapter or hit null
     * fields.
     */
    private void showOrderDialog() {
        bottomSheetDialog = new BottomSheetDialog(this);
        View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_chat_order, null);
        bottomSheetDialog.setContentView(dialog);
        chatOrderAdapter = new ChatOrderAdapter(this);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(chatOrderAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvEmpty = dialog.findViewById(R.id.tvEmpty);

        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Fixes the list height at 70% of the screen height, so a 2000 px screen gives a 1400 px
        // list, whatever the number of orders.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(this) * 0.7);
        recyclerView.setLayoutParams(layoutParams);

        dialog.findViewById(R.id.ivDelect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        // design_bottom_sheet is the container view that Material's BottomSheetDialog wraps its
        // content in. Making its background transparent lets the inflated layout's own background
        // show.
        View bottomSheet = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
    }

    /**
     * Public so that other code holding this activity can close the sheet. It needs
     * showOrderDialog to have run at least once, because bottomSheetDialog is null before that.
     */
    public void closeOrderDialog() {
        bottomSheetDialog.dismiss();
    }


    /**
     * Sets up views, listeners, the recorder paths and the sound pool. Server data is requested
     * later, in initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        MyLog.d("ChatAct initView()");
        //文件目录
        File file_dir = getFilesDir();
        MyLog.d("" + file_dir.getPath());
        MyLog.d("" + file_dir.getAbsolutePath());

        // FileUtil's paths are static and point into the app's private files directory. The voice
        // upload code later rebuilds the recording path as AUDIO_WAV_BASEPATH + fileName + ".wav",
        // so these values have to be in place before the first recording.
        FileUtil.AUDIO_PCM_BASEPATH = file_dir.getAbsolutePath() + "/pauseRecordDemo/pcm/";
        FileUtil.AUDIO_WAV_BASEPATH = file_dir.getAbsolutePath() + "/pauseRecordDemo/wav/";


        // Registers for UpdateEvent deliveries to Event. onDestroy unregisters, and that pairing
        // must be kept or the destroyed activity would keep receiving socket events.
        EventBus.getDefault().register(this);

        // The ClassicsHeader texts are static and shared by every refresh layout in the app. Here
        // they are switched to "load more" wording because pulling down loads older messages, and
        // onDestroy restores the refresh wording.
        ClassicsHeader.REFRESH_HEADER_PULLING = "上拉加载更多";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即加载";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在加载";
        ClassicsHeader.REFRESH_HEADER_FINISH = "加载完成";
        smartRefreshLayout.setEnableLoadMore(false);
        // Pulling down requests an older page of messages instead of reloading. The history branch
        // of Event calls finishRefresh when the reply arrives, and finishRefresh(3500) closes the
        // header after 3.5 seconds if no reply comes.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMoreData();
                smartRefreshLayout.finishRefresh(3500);
            }
        });

        adapter = new ChatAdapter(mlist);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new PaceItemDecoration10(this));

        // A tap on the message list closes the keyboard and both panels and clears their flags. A
        // drag leaves them alone. Returning false lets the RecyclerView still receive the events
        // for scrolling and item clicks.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scrollX = event.getX();
                    scrollY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (v.getId() != 0) {
                        // A tap means the finger moved at most 5 px on both axes between down and
                        // up. For example, down at (100, 200) and up at (103, 198) is a tap, while
                        // up at (100, 220) moved 20 px and counts as a scroll.
                        if (Math.abs(scrollX - event.getX()) <= 5 && Math.abs(scrollY - event.getY()) <= 5) {
                            isInputShow = false;
                            isMemeShow = false;
                            isMenuShow = false;
                            hintKb();
                            flMeme.setVisibility(View.GONE);
                            rvBottom.setVisibility(View.GONE);
                        }
                    }
                }


                return false;
            }
        });

        menuList.add(new ChatMenuBean(R.mipmap.icon_chat_good, "商品"));
        menuList.add(new ChatMenuBean(R.mipmap.icon_chat_order, "订单"));
        menuList.add(new ChatMenuBean(R.mipmap.icon_chat_album, "照片"));
        menuList.add(new ChatMenuBean(R.mipmap.icon_chat_camera, "拍摄"));
        menuList.add(new ChatMenuBean(R.mipmap.icon_chat_location, "位置"));
        menuAdapter = new ButtonMenuAdapter(menuList);

        // Four columns, so the five menu entries lay out as four in the first row and one in the
        // second.
        rvBottom.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        rvBottom.setAdapter(menuAdapter);
        // Panel actions by grid position, in menuList's order: 0 商品 opens goods selection, 1 订单
        // the order sheet, 2 照片 and 3 拍摄 ask for permissions before opening the picker or
        // camera, and 4 位置 before opening the place search.
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    intent = new Intent(ChatAct.this, ChatSelectGoodAct.class);
                    intent.putExtra("shop_id", shop_id);
                    intent.putExtra("to_account", to_account);
                    // Request code 5. onActivityResult expects result code 1000 with goods_id,
                    // goods_type, goods_title, goods_cover, goods_deposit and goods_price extras.
                    startActivityForResult(intent, 5);
                } else if (position == 1) {//订单
                    // The sheet must exist before getOrder runs, because getOrder fills
                    // chatOrderAdapter and tvEmpty from the sheet just created.
                    showOrderDialog();
                    getOrder();
                } else if (position == 2) {//照片
                    // perform is expected to run the Runnable once the listed permissions are
                    // available. The picker is limited to a single picture or video, without
                    // camera or preview, and its result returns under request code 18.
                    perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                        @Override
                        public void run() {
                            ImageSelector.builder()
                                    .useCamera(false)
                                    .setShowPicture(true)
                                    .setShowVideo(true)
                                    .setSingle(true)
                                    .canPreview(false)
                                    .setMaxSelectCount(1)
                                    .start(ChatAct.this, 18);
                        }
                    });
                } else if (position == 3) {//拍摄
                    perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new Runnable() {
                        @Override
                        public void run() {
                            intent = new Intent(ChatAct.this, CameraAct.class);
                            // Request code 3. onActivityResult treats result code 1000 as a
                            // recorded video and 1001 as a photo, each with its path in the "url"
                            // extra.
                            startActivityForResult(intent, 3);
                        }
                    });
                } else if (position == 4) {//位置
                    perform(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new Runnable() {
                        @Override
                        public void run() {
                            intent = new Intent(ChatAct.this, MapPoiSearchAct2.class);
                            // Request code 1. The result is expected to carry a MapBean under
                            // "mapBean" and an image path or URL under "url", and it is sent with
                            // sendLocation.
                            startActivityForResult(intent, 1);
                        }
                    });
                }
            }
        });
        /**获取键盘的高度*/
        initKeyboardListener();
        // The keyboard's send action sends the text. An empty field shows a toast and returns
        // true, so the action is consumed. Otherwise sendInput must run before refreshData,
        // because refreshData both reads the text for the local echo and clears the field.
        edtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    MyLog.d("点击了发送");
                    if (TextUtils.isEmpty(edtInput.getText())) {
                        StyleToastUtil.showToastShort("不能发送空消息");
                        return true;
                    }
                    sendInput();
                    refreshData();
                }
                // Returning false after a send lets the default editor-action handling run as
                // well.
                return false;
            }
        });


        edtInput.addTextChangedListener(memeWatcher);
        // The emoji grid has seven columns. The header and footer views count as adapter
        // positions, so the click handler reads the emoji through memeAdapter.getItem(position)
        // rather than indexing the source list.
        MemeAdapter memeAdapter = new MemeAdapter(EmojiUtil.initEmojiString());
        rvMeMe.setLayoutManager(new GridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false));
        rvMeMe.setAdapter(memeAdapter);
        memeAdapter.addHeaderView(getLayoutInflater().inflate(R.layout.item_chat_emoji_head, null));
        memeAdapter.addFooterView(getLayoutInflater().inflate(R.layout.item_chat_emoji_foot, null));
        memeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String emoji = memeAdapter.getItem(position);
                SpannableString spannableString = new SpannableString(emoji);
                // The emoji is inserted at the end of the current selection, or appended when the
                // cursor is at the end. For example, with "ab", the cursor at 1 and a two-char
                // emoji, the text becomes "a" + emoji + "b" and the cursor moves to 3.
                int selectionEnd = edtInput.getSelectionEnd();
                Editable editable = edtInput.getText();
                if (selectionEnd < editable.length()) {
                    editable.insert(selectionEnd, spannableString);
                } else {
                    editable.append(spannableString);
                }

                // Calling setText with the edited text also fires memeWatcher, so the emoji
                // panel's send button turns active as soon as the first emoji goes in.
                edtInput.setText(editable);
                // 将此次光标的位置，变成[原来光标的位置+插入表情的长度]的新位置，以便继续插入文本和表情。
                edtInput.setSelection(selectionEnd + spannableString.length());
            }
        });

        audioRecorder = AudioRecorder.getInstance();
        //初始化声音
        mSoundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
        // Key 1 maps to the tone played after a voice message uploads, and key 2 to the tone
        // played by overListenSound. The values are the sound ids returned by load.
        soundPoolMap.put(1, mSoundPool.load(this, R.raw.tip_chat_sound_01, 1));//发送
        soundPoolMap.put(2, mSoundPool.load(this, R.raw.tip_chat_sound_03, 1));

        // Hold-to-talk. ACTION_DOWN starts the recorder and the 60-second timer, ACTION_MOVE
        // switches between the send hint and the cancel hint, and ACTION_UP stops the recording
        // and then cancels it, rejects it as too short, or uploads it. Returning true for every
        // event keeps the whole gesture on this button, so MOVE and UP arrive here.
        rtvVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stops any voice message that is playing in the list, so playback and
                        // recording do not run at the same time.
                        adapter.stopAnim();
                        adapter.stopListen();
                        voice_y = event.getY();//获取当前的位置
                        // Both counters are reset for each recording. The timer's onTick raises
                        // voiceTime and lowers countTime, and voiceTime later becomes the duration
                        // part of the audio message.
                        voiceTime = 0;
                        countTime = 60;

                        /*语音倒计时*/
                        countDownTimerVoice.start();
                        //显示录音view
                        llVoiceDialog.setBackgroundResource(R.drawable.bg_chat_voice_dialog_press);
                        llVoiceDialog.setVisibility(View.VISIBLE);
                        ivVoice01.setImageResource(R.mipmap.icon_chat_voice_03);
                        ivDialog.setVisibility(View.VISIBLE);
                        tvVoice.setText("手指上滑，取消发送");
                        rtvVoice.setText("松开 结束");
                        rtvVoice.setBackgroundResource(R.drawable.bg_chat_voice_press);
                        try {
                            // Names the recording by the current time to the second. The same
                            // fileName is used later to find the .wav file for upload, so it must
                            // not change between down and up.
                            fileName = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
                            MyLog.d("录音文件:" + fileName);
                            audioRecorder.createDefaultAudio(fileName);
                            audioRecorder.startRecord(null);

                            // Starts the noise-level display on ivDialog. Clearing isGetVoiceRun
                            // on release, on timeout and in onDestroy is what stops it.
                            audioRecorder.getNoiseLevel(ivDialog);

                        } catch (IllegalStateException e) {
                            StyleToastUtil.showToastShort(e.getMessage());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // When the timer has already ended the recording and started its upload,
                        // this release only clears the flag and does nothing else.
                        if (isTimeOut) {
                            isTimeOut = false;
                            return true;
                        }
                        audioRecorder.isGetVoiceRun = false;
                        if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START) {
                            audioRecorder.stopRecord();
                        }
                        if (countDownTimerVoice != null) {
                            countDownTimerVoice.cancel();
                        }
                        rtvVoice.setText("长按 说话");
                        rtvVoice.setBackgroundResource(R.drawable.bg_chat_voice_normal);
                        // A negative y means the finger was released above the top edge of the
                        // button, which cancels the recording instead of sending it.
                        if (event.getY() < 0) {
                            //上滑松开，取消发送
                            MyLog.d("取消发送");
                            audioRecorder.canel();
                        } else {
                            // voiceTime counts onTick calls since ACTION_DOWN. Values of 0 or 1
                            // are treated as too short, and the dialog is hidden without any
                            // upload.
                            if (voiceTime <= 1) {
                                StyleToastUtil.showToastShort("时间太短了，不能发送");
                                llVoiceDialog.setVisibility(View.GONE);
                                return true;
                            }
                            MyLog.d("正在发送");
                            // Rebuilds the path from the static WAV directory and the name chosen
                            // at ACTION_DOWN. For example, directory D and name N give D + N +
                            // ".wav".
                            String path = FileUtil.AUDIO_WAV_BASEPATH + fileName + ".wav";
                            MyLog.d("path:" + path);
                            try {
                                File file = new File(path);
                                // 延迟后确认文件可用再上传
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The recording is uploaded only if renameTo, called on
                                        // the file itself after 500 ms, returns true. If it
                                        // returns false, nothing is sent and no message is shown.
                                        if (file.renameTo(file)) {
                                            uploadVoice(file);
                                        }

                                    }
                                }, 500);
                            } catch (Exception e) {
                                MyLog.d("发送失败：" + e.toString());
                            }

                        }
                        llVoiceDialog.setVisibility(View.GONE);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Taking the absolute value measures how far the finger has gone past the
                        // button's top edge. With voice_y 40, a finger at y = -80 gives 80 - 40 =
                        // 40, which is over 36, so the cancel style is shown. The threshold is in
                        // raw pixels, not density-independent units.
                        voice_move_y = event.getY();
                        if (voice_move_y < 0) {
                            voice_move_y = -voice_move_y;
                        }
                        if (voice_move_y - voice_y > 36) {
                            llVoiceDialog.setBackgroundResource(R.drawable.bg_chat_voice_dialog_normal);
                            ivVoice01.setImageResource(R.mipmap.icon_chat_voice_06);
                            ivDialog.setVisibility(View.GONE);
                            tvVoice.setText("松开上滑，取消发送");
                        } else {
                            llVoiceDialog.setBackgroundResource(R.drawable.bg_chat_voice_dialog_press);
                            ivVoice01.setImageResource(R.mipmap.icon_chat_voice_03);
                            ivDialog.setVisibility(View.VISIBLE);
                            tvVoice.setText("手指上滑，取消发送");
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the launching intent. onNewIntent feeds later intents through the same overload.
        initData(getIntent());
    }

    /**
     * Loads the conversation described by the intent. The intent must carry "to_account", because
     * the contains check at the end dereferences it. The method stores the account under the
     * preference key "to_account", which onDestroy deletes. It optionally shows the goods card,
     * then requests the chat list and, for accounts whose name does not contain "service", the
     * peer's user info.
     */
    private void initData(Intent intent) {
        to_account = intent.getStringExtra("to_account");
        MyApplication application = MyApplication.getApplication();
        // my_account stays null when the application has no user info loaded. Local echoes then
        // carry a null from_account.
        if (application.getUserInfoBean() != null) {
            my_account = application.getUserInfoBean().chat_account;
        }
        SPUtil.setString(this, "to_account", to_account);
        isSendGoodInfo = intent.getBooleanExtra("isSendGoodInfo", false);
        int goodId = intent.getIntExtra("goodId", 0);
        int goodType = intent.getIntExtra("goodType", 0);
        String goodName = intent.getStringExtra("goodName");
        String goodCover = intent.getStringExtra("goodCover");
        String good_deposit = intent.getStringExtra("good_deposit");
        String good_price = intent.getStringExtra("good_price");
        // The goods card appears only when the intent asks for it. Tapping it sends the goods
        // message and echoes it locally. Otherwise the five-second timer hides it without sending
        // anything.
        if (isSendGoodInfo) {
            Glide.with(this)
                    .load(HttpConstant.BASE_IMG_URL + "/" + goodCover)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_good_default)
                    .error(R.mipmap.icon_good_default)
                    .into(ivGood);

            // Type 1 goods show the deposit with a "/天" suffix. Any other type shows the price
            // with no suffix.
            tvRent.setPrice(goodType == 1 ? good_deposit : good_price);
            tvRent.setRightText(goodType == 1 ? "/天" : "");
            llGoodInfo.setVisibility(View.VISIBLE);
            llGoodInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llGoodInfo.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    sendGoodData(goodId, goodType, goodName, goodCover, good_deposit, good_price);
                    refreshData1(goodId, goodType, goodName, goodCover, good_deposit, good_price);
                }
            });
            countDownTimer = new CountDownTimer(5 * 1000, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    MyLog.d("millisUntilFinished:" + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    MyLog.d("onFinish()");
                    llGoodInfo.setVisibility(View.GONE);
                }
            }.start();
        }
        // The loading dialog closes after 3 seconds at most. Event dismisses it earlier, as soon
        // as any UpdateEvent arrives.
        showLoadingDialog();
        dismissLoadingDialog(3000);

        getData();
        // Accounts containing "service" skip the user-info call. shop_id and uid then stay 0 and
        // no right-hand title button is set.
        if (!to_account.contains("service")) {
            getChatUserInfo();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Joins the conversation room on each resume, and onPause leaves it. Event also re-sends
        // enter_chats after a chat login event.
        enterRoom();
    }

    @Override
    protected void onPause() {
        super.onPause();
        leaveRoom();
    }

    /**
     * Runs when a new intent is delivered to this existing instance. The list is cleared and
     * refilled by the next "chats" reply. Any MyShopAct in ActivityCollector's list is finished
     * afterwards.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isSendGoodInfo = intent.getBooleanExtra("isSendGoodInfo", false);
        MyLog.e("------------------------onNewIntent()------------------------" + isSendGoodInfo);
        // mlist is cleared without notifying the adapter. The adapter catches up when the "chats"
        // reply calls notifyDataSetChanged.
        mlist.clear();
        initData(intent);
        MyLog.d("重复创建了聊天页面");
        List<Activity> activities = ActivityCollector.getActivities();
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            if (TextUtils.equals(next.getClass().getName(), MyShopAct.class.getName())) {
                MyLog.d("从栈里移除" + next.getClass().getName());
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // loop walks and shrinks the same list.
                iterator.remove();
                next.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyLog.d("onDestroy()");
        // Puts back the pull-to-refresh texts changed in initView. They are static, so leaving
        // them changed would affect every ClassicsHeader shown afterwards.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        EventBus.getDefault().unregister(this);
        // Deletes the conversation key stored by initData.
        SPUtil.deleteKeyData(this, "to_account");
        if (countDownTimerVoice != null) {
            countDownTimerVoice.cancel();
            countDownTimerVoice = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Stops the noise-level loop in case the screen is destroyed mid-recording. The recording
        // itself is not stopped here.
        audioRecorder.isGetVoiceRun = false;
        adapter.release();
    }

    /**
     * Handles the bottom bar buttons. ivAdd and ivMeme toggle their panels, ivVoice switches
     * between keyboard and hold-to-talk once permissions are granted, rllDelelt acts as backspace,
     * and rtvSendMeme sends the text from the emoji panel.
     */
    @OnClick({R.id.ivMeme, R.id.ivAdd, R.id.ivVoice, R.id.rtvSendMeme, R.id.rllDelelt})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivAdd://加号
                // A second tap on the plus button closes both panels and leaves the keyboard
                // hidden. A first tap hides the keyboard, leaves voice mode and shows the menu,
                // and scrolls to the newest message so it stays visible above the panel.
                if (isMenuShow) {
                    isMemeShow = false;
                    isMenuShow = false;
                    flMeme.setVisibility(View.GONE);
                    rvBottom.setVisibility(View.GONE);
                } else {
                    hintKb();
                    isVoice = false;
                    isMemeShow = false;
                    isMenuShow = true;
                    recyclerView.scrollToPosition(mlist.size() - 1);

                    ivVoice.setImageResource(R.mipmap.icon_chat_voice);
                    rtvVoice.setVisibility(View.GONE);
                    rlledtInput.setVisibility(View.VISIBLE);
                    flMeme.setVisibility(View.GONE);
                    rvBottom.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivMeme://表情点击
                // Hides the keyboard in both branches, so switching to or from emoji mode never
                // leaves the soft keyboard over the grid.
                if (isMemeShow) {//选中
                    isMemeShow = false;
                    isMenuShow = false;
                    hintKb();
                    rvBottom.setVisibility(View.GONE);
                    flMeme.setVisibility(View.GONE);
                } else {
                    isVoice = false;
                    isMemeShow = true;
                    isMenuShow = false;
                    hintKb();
                    ivVoice.setImageResource(R.mipmap.icon_chat_voice);
                    rtvVoice.setVisibility(View.GONE);
                    rlledtInput.setVisibility(View.VISIBLE);
                    rvBottom.setVisibility(View.GONE);
                    flMeme.setVisibility(View.VISIBLE);
                    recyclerView.scrollToPosition(mlist.size() - 1);
                }
                break;
            case R.id.ivVoice:
                perform(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new Runnable() {
                    @Override
                    public void run() {
                        // Voice mode swaps the text row for the hold-to-talk button and shows a
                        // keyboard icon, and tapping again swaps them back. Turning voice mode on
                        // also closes the menu and emoji panels.
                        if(isVoice){
                            isVoice = false;
                            ivVoice.setImageResource(R.mipmap.icon_chat_voice);
                            rlledtInput.setVisibility(View.VISIBLE);
                            rtvVoice.setVisibility(View.GONE);
                        }else{
                            hintKb();
                            isVoice = true;
                            ivVoice.setImageResource(R.mipmap.icon_chat_keyboard);
                            rlledtInput.setVisibility(View.GONE);
                            rtvVoice.setVisibility(View.VISIBLE);
                            isMemeShow = false;
                            isMenuShow = false;
                            rvBottom.setVisibility(View.GONE);
                            flMeme.setVisibility(View.GONE);
                            recyclerView.scrollToPosition(mlist.size() - 1);
                        }
                    }
                });
                break;
            case R.id.rllDelelt:
                // Deletion sends a synthetic DEL key down and up to the EditText. It deletes
                // exactly as a hardware backspace would, so an emoji made of several chars is
                // handled by the EditText's own key logic rather than by manual text edits.
                KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);

                edtInput.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                edtInput.onKeyUp(KeyEvent.KEYCODE_DEL, keyEventUp);
                break;
            case R.id.rtvSendMeme:
                // Same order as the keyboard's send action: send first, then echo. The echo clears
                // the field.
                sendInput();
                refreshData();
                break;

        }
    }

    /**
     * Dispatches results by request code and result code: 18 with ImageSelector.RESULT_CODE for
     * the gallery, 3 with 1000 for a video or 1001 for a photo from the camera, 1 with 1000 for a
     * location, and 5 with 1000 for a goods card. Any other combination, including a cancelled
     * screen, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18 && resultCode == ImageSelector.RESULT_CODE) {//选择图片回传
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            if (images != null && images.size() > 0) {
                String url = images.get(0);
                // The type is decided by substring anywhere in the path. "/a/b.jpg" is uploaded as
                // an image and "/a/b.mp4" as a video, while a path matching none of the listed
                // extensions does nothing.
                if (url.contains("png") || url.contains("jpg") || url.contains("bmp")) {
                    uploadImager(new File(images.get(0)));
                } else if (url.contains("mp4") || url.contains("3gp")) {
                    // For videos, a placeholder video bean with empty content is appended before
                    // the upload starts. uploadVideor's success fills in the first empty video
                    // bean with "cover|url".
                    refreshData6("");
                    uploadVideor(new File(url));
                }
            }
        } else if (requestCode == 3 && resultCode == 1000) {//相机拍摄回传
            refreshData6("");
            String url = data.getStringExtra("url");
            MyLog.e("视频回传" + url);
            uploadVideor(new File(url));
        } else if (requestCode == 3 && resultCode == 1001) {//相机拍摄回传
            String url = data.getStringExtra("url");
            MyLog.d("url:" + url);
            uploadImager(new File(url));
        } else if (requestCode == 1 && resultCode == 1000) {
            MapBean bean = (MapBean) data.getSerializableExtra("mapBean");
            String img = data.getStringExtra("url");
            // Sends over the socket and then echoes locally with the same MapBean and image value,
            // so both sides build the same address.
            sendLocation(bean, img);
            refreshData3(bean,img);
        } else if (requestCode == 5 && resultCode == 1000) {//选择商品回传
            int goods_id = data.getIntExtra("goods_id", 0);
            int goods_type = data.getIntExtra("goods_type", 0);
            String goods_title = data.getStringExtra("goods_title");
            String goods_cover = data.getStringExtra("goods_cover");
            String goods_deposit = data.getStringExtra("goods_deposit");
            String goods_price = data.getStringExtra("goods_price");

            sendGoodData(goods_id, goods_type, goods_title, goods_cover, goods_deposit, goods_price);
            refreshData1(goods_id, goods_type, goods_title, goods_cover, goods_deposit, goods_price);
        }
    }

    /**
     * 接收人加入会话
     */
    private void enterRoom() {
        try {
            JSONObject jobData = new JSONObject();
            jobData.put("account", to_account);

            JSONObject jobQuery = new JSONObject();
            jobQuery.put("query", "enter_chats");
            jobQuery.put("data", jobData);

            // Tells the server this screen is showing the conversation with to_account. It is sent
            // on each onResume and after each chat login event.
            JWSManaget.getIntance().send(jobQuery.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收人离开会话
     */
    private void leaveRoom() {
        try {
            JSONObject jobData = new JSONObject();
            jobData.put("account", to_account);

            JSONObject jobQuery = new JSONObject();
            jobQuery.put("query", "leave_chats");
            jobQuery.put("data", jobData);
            // Sent on each onPause, so the server sees the user out of the room while the screen
            // is in the background.
            JWSManaget.getIntance().send(jobQuery.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private ArrayList<String> mImageList = new ArrayList<>();
    private static final int REQUEST_SELECT_IMAGES_CODE = 17;

    /**
     * Serializes a SendReqDto into the same {query, data:{account, message:{type, content}}} shape
     * that the JSON builders produce, with type "txt". An empty field sends nothing. The field is
     * not cleared here; refreshData does that afterwards.
     */
    private void sendInput() {
        if (TextUtils.isEmpty(edtInput.getText().toString())) {
            return;
        }
        SendReqDto sendReqDto = new SendReqDto();
        sendReqDto.query = "send";
        sendReqDto.data = new SendReqDto.Data();
        sendReqDto.data.account = to_account;
        sendReqDto.data.message = new SendReqDto.Message();
        sendReqDto.data.message.type = "txt";
        sendReqDto.data.message.content = edtInput.getText().toString();

        String s = GsonUtil.GsonString(sendReqDto);
        JWSManaget.getIntance().send(s);
    }

    /**
     * content is expected as "cover|url", the form uploadVideor builds and refreshData6 stores
     * locally.
     */
    private void sendVideo(String content) {
        SendReqDto sendReqDto = new SendReqDto();
        sendReqDto.query = "send";
        sendReqDto.data = new SendReqDto.Data();
        sendReqDto.data.account = to_account;
        sendReqDto.data.message = new SendReqDto.Message();
        sendReqDto.data.message.type = "video";
        sendReqDto.data.message.content = content;

        String s = GsonUtil.GsonString(sendReqDto);
        JWSManaget.getIntance().send(s);
    }

    /**
     * Requests the initial message list for to_account. The reply arrives as a "chats" UpdateEvent
     * and is appended to mlist in Event.
     */
    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query", "chats");
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("account", to_account);
            jsonObject.put("data", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        JWSManaget.getIntance().send(s);
    }

    private void getMoreData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query", "history_chats");
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("account", to_account);
            // The oldest loaded message_id marks where the older page should start. An empty list
            // sends 0. Echoed messages are created without setting message_id, so whatever default
            // they hold is sent when one sits at index 0.
            if (adapter.getItemCount() > 0) {
                jsonObject1.put("start_id", adapter.getItem(0).message_id);
            } else {
                jsonObject1.put("start_id", 0);
            }
            // Asks for 20 messages per page. The reply is inserted before the current items in the
            // "history_chats" branch.
            jsonObject1.put("limit", 20);
            jsonObject.put("data", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        JWSManaget.getIntance().send(s);
    }

    /**
     * Echoes the typed text as the user's own message. fieldType 1 marks messages sent by this
     * user, 0 messages received, and 3 and 4 robot messages received and sent, as assigned in
     * Event. The text must still be in the field when this runs, because the last step clears it.
     */
    private void refreshData() {
        ChatContentBean bean = new ChatContentBean();
        ChatMessageBean bean1 = new ChatMessageBean();
        bean1.content = edtInput.getText().toString();
        bean1.type = "txt";
        bean.from_account = my_account;

        bean.to_account = to_account;
        bean.fieldType = 1;
        bean.cover = my_avatar;
        bean.is_read = 0;
        bean.message = bean1;
        // The timestamp comes from the local clock, not the server. Echoed items show the time the
        // user sent them.
        bean.created_at = TimeUtil.getCurrentDataStr();
        MyLog.e("提交文本后:" + bean.toString());
        emptyView.setVisibility(View.GONE);
        mlist.add(bean);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        edtInput.setText(null);
    }

    /**
     * Local echo of a goods card with the same fields sendGoodData puts on the wire. No message_id
     * is set because none is known locally.
     */
    private void refreshData1(int goods_id, int goods_type, String goods_title, String goods_cover, String goods_deposit, String goods_price) {
        ChatContentBean bean = new ChatContentBean();
        bean.from_account = my_account;
        bean.to_account = to_account;
        bean.fieldType = 1;
        bean.cover = my_avatar;
        bean.is_read = 0;
        bean.created_at = TimeUtil.getCurrentDataStr();
        bean.message = new ChatMessageBean();
        bean.message.type = "goods";
        bean.message.content = "商品";
        bean.message.goodData = new GoodData();
        bean.message.goodData.goods_id = goods_id;
        bean.message.goodData.goods_type = goods_type;
        bean.message.goodData.goods_title = goods_title;
        bean.message.goodData.goods_cover = goods_cover;
        bean.message.goodData.goods_deposit = goods_deposit;
        bean.message.goodData.goods_price = goods_price;

        emptyView.setVisibility(View.GONE);
        mlist.add(bean);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);

    }

    /**
     * Public, and it only adds an order card to the local list; nothing in this method sends it
     * over the socket. It needs the application's user info to be loaded, because the order's uid
     * is read from it, and it needs order.buttons to be non-null.
     */
    public void refreshData2(OrderListResult.OrderBean order) {
        ChatContentBean bean = new ChatContentBean();
        bean.from_account = my_account;
        bean.to_account = to_account;
        bean.fieldType = 1;

        bean.cover = my_avatar;
        bean.is_read = 0;
        bean.created_at = TimeUtil.getCurrentDataStr();
        bean.message = new ChatMessageBean();

        bean.message.content = "订单";
        bean.message.type = "order";
        bean.message.orderData = new OrderData();
        bean.message.orderData.order_id = order.id;

        UserInfoBean userInfoBean = MyApplication.getApplication().getUserInfoBean();
        bean.message.orderData.uid = userInfoBean.uid;


        bean.message.orderData.order_no = order.order_no;
        bean.message.orderData.status_msg = order.status_msg;
        bean.message.orderData.goods = order.goods;
        bean.message.orderData.button = new ButtonBean();

        bean.message.orderData.button.send = order.buttons.send;
        bean.message.orderData.button.express = order.buttons.express;
        emptyView.setVisibility(View.GONE);
        mlist.add(bean);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Local echo of a location. lng and lat become strings by concatenation, for example 116.4
     * becomes "116.4", matching the string fields of LocationData.
     */
    private void refreshData3(MapBean bean, String img) {
        ChatContentBean bean1 = new ChatContentBean();
        bean1.from_account = my_account;
        bean1.to_account = to_account;
        bean1.fieldType = 1;
        bean1.cover = my_avatar;
        bean1.is_read = 0;
        bean1.created_at = TimeUtil.getCurrentDataStr();
        bean1.message = new ChatMessageBean();
        bean1.message.type = "loc";
        bean1.message.content = "定位";

        bean1.message.locationData = new LocationData();
        bean1.message.locationData.lng = ""+bean.longitude;
        bean1.message.locationData.lat = ""+bean.latitude;
        bean1.message.locationData.title = bean.name;
        // Same province-and-city rule as sendLocation, so the echoed address matches the one sent.
        if (bean.province.equals(bean.city)) {
            bean1.message.locationData.address = bean.city + bean.detailAddress;
        } else {
            bean1.message.locationData.address = bean.province + bean.city + bean.detailAddress;
        }
        bean1.message.locationData.image = img;
        emptyView.setVisibility(View.GONE);
        mlist.add(bean1);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Public text echo that takes its text as an argument instead of reading the input field. The
     * field is left untouched.
     */
    public void refreshData4(String answer) {
        ChatContentBean bean = new ChatContentBean();
        ChatMessageBean bean1 = new ChatMessageBean();
        bean1.content = answer;
        bean1.type = "txt";
        bean.from_account = my_account;

        bean.to_account = to_account;
        bean.fieldType = 1;
        bean.cover = my_avatar;
        bean.is_read = 0;
        bean.created_at = TimeUtil.getCurrentDataStr();

        bean.message = bean1;
        emptyView.setVisibility(View.GONE);
        mlist.add(bean);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Generic echo used after uploads: "img" with the image URL, and "audio" with "seconds|url".
     */
    private void refreshData5(String type, String content) {
        ChatContentBean bean = new ChatContentBean();
        ChatMessageBean bean1 = new ChatMessageBean();
        bean1.content = content;
        bean1.type = type;
        bean.from_account = my_account;

        bean.to_account = to_account;
        bean.fieldType = 1;
        bean.cover = my_avatar;
        bean.is_read = 0;
        bean.created_at = TimeUtil.getCurrentDataStr();

        bean.message = bean1;
        mlist.add(bean);
        emptyView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Works in two modes. An empty url appends a new video bean with empty content as a
     * placeholder. A non-empty url fills the first video bean whose content is still empty. For
     * example, after picking a video the list ends with a blank video item; when the upload
     * returns cover "c.jpg" and url "v.mp4", that item's content becomes "c.jpg|v.mp4".
     */
    private void refreshData6(String url) {
        MyLog.e("url:" + url);
        if (!TextUtils.isEmpty(url)) {
            MyLog.e("修改");
            for (ChatContentBean bean : mlist) {
                // Every item in mlist must have a non-null message, because its type is read here
                // without a null check. Only the first empty video bean is filled, so several
                // uploads in flight are matched to placeholders in list order, not in the order
                // they were started.
                if ("video".equals(bean.message.type) && TextUtils.isEmpty(bean.message.content)) {
                    bean.message.content = url;
                    MyLog.e("修改消息" + bean.message.content);
                    break;
                }
            }
        } else {
            MyLog.e("新增");
            ChatContentBean bean = new ChatContentBean();
            ChatMessageBean bean1 = new ChatMessageBean();
            bean1.content = url;
            bean1.type = "video";
            bean.from_account = my_account;

            bean.to_account = to_account;
            bean.fieldType = 1;
            bean.cover = my_avatar;
            bean.is_read = 0;
            bean.created_at = TimeUtil.getCurrentDataStr();

            bean.message = bean1;
            mlist.add(bean);
        }
        emptyView.setVisibility(View.GONE);

        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        MyLog.e("------视频图片-----" + adapter.getItem(adapter.getItemCount() - 1).toString());
    }

    /**
     * Public so that other code can play tone 2 once, at full volume on both channels and at
     * normal speed.
     */
    public void overListenSound() {
        mSoundPool.play(
                ((Integer) soundPoolMap.get(2)).intValue(),
                1.0F,        // left volume
                1.0F,        // right volume
                0,           // priority (0 = lowest)
                0,           // loop (0 = no loop, -1 = loop forever)
                1.0F);       // playback rate (1.0 = normal playback, range 0.5 to 2.0)
    }


    /**
     * Runs on the main thread for every UpdateEvent, and closes the loading dialog first. Login
     * events re-enter the room, chat_list events and events with empty data are dropped, and the
     * rest are dispatched by event.type. Any required key missing from the JSON throws
     * JSONException out of this method, and the current event is abandoned at that point.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent event) throws JSONException {
        dismissLoadingDialog();
        MyLog.d("event.type:" + event.type);
        if (event.is_chat_login) {
            enterRoom();
            return;
        }
        if (event.chat_list) {
            return;
        }
        if (TextUtils.isEmpty(event.data)) {
            return;
        }
        // Parsed only after the empty check above, so each branch below can rely on jsonObject.
        JSONObject jsonObject = new JSONObject(event.data);
        // Initial list reply. Sets the title and avatars, and replaces to_account with the
        // server's target_account. Each item is then mapped into a bean, where the sender being
        // the peer gives fieldType 0 and anything else gives 1. Robot items become 3 or 4, and the
        // goods, order, loc and robot types have their "data" object converted by Gson into the
        // matching data class.
        if ("chats".equals(event.type) && !TextUtils.isEmpty(event.data)) {//进入会话回传
            titleView.setTitle(jsonObject.getString("target_nickname"));
            my_avatar = jsonObject.getString("my_avatar");
            to_avatar = jsonObject.getString("target_avatar");
            // to_account is overwritten before the loop because the loop compares senders against
            // it to pick the side and avatar of each message.
            to_account = jsonObject.getString("target_account");

            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                ChatContentBean bean = new ChatContentBean();
                bean.message_id = object.getInt("message_id");
                bean.from_account = object.getString("from_account");
                bean.created_at = object.getString("created_at");
                bean.is_read = object.getInt("is_read");
                bean.audio_is_read = object.getInt("audio_is_read");

                JSONObject jsonObject1 = object.getJSONObject("message");
                bean.message = new ChatMessageBean();
                bean.message.type = jsonObject1.getString("type");
                bean.message.content = jsonObject1.getString("content");
                // The cover depends on the sender. The peer's messages get to_avatar and all
                // others get my_avatar, using the avatars read just above.
                bean.cover = (to_account.equals(object.getString("from_account"))) ? to_avatar : my_avatar;

                bean.to_account = object.getString("to_account");

                if (to_account.equals(bean.from_account)) {//我接收到的消息
                    bean.fieldType = 0;
                } else {//我发送的消息
                    bean.fieldType = 1;
                }

                if ("robot".equals(jsonObject1.getString("type"))) {
                    JSONObject data = jsonObject1.getJSONObject("data");
                    bean.message.robotData = GsonUtil.GsonToBean(data.toString(), RobotData.class);
                    if (to_account.equals(bean.from_account)) {
                        bean.fieldType = 3;
                    } else {
                        bean.fieldType = 4;
                    }
                    MyLog.d("机器人");
                } else if ("goods".equals(jsonObject1.getString("type"))) {
                    JSONObject data = jsonObject1.getJSONObject("data");
                    bean.message.goodData = GsonUtil.GsonToBean(data.toString(), GoodData.class);
                } else if ("order".equals(jsonObject1.getString("type"))) {
                    JSONObject data = jsonObject1.getJSONObject("data");
                    bean.message.orderData = GsonUtil.GsonToBean(data.toString(), OrderData.class);
                } else if ("loc".equals(jsonObject1.getString("type"))) {
                    JSONObject data = jsonObject1.getJSONObject("data");
                    bean.message.locationData = GsonUtil.GsonToBean(data.toString(), LocationData.class);
                }

                MyLog.d("---" + bean.toString());
                mlist.add(bean);
            }

            adapter.notifyDataSetChanged();
            // The scroll to the newest item, the empty-view toggle and showing the list are posted
            // 200 ms after the adapter notify, not done in the same pass.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    emptyView.setVisibility(mlist.size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }, 200);
            // With a goods card pending, the robot query is sent only after the chat list has
            // loaded.
            if (isSendGoodInfo) {
                getRobot();
            }
        } else if ("history_chats".equals(event.type) && !TextUtils.isEmpty(event.data)) {//获取更多会话回传

            // History page reply. The header is closed right away, and the items are parsed as in
            // the chats branch, with one difference: robot items get fieldType 3 whoever sent
            // them. They are collected into a separate list and inserted at index 0, so older
            // messages come before the loaded ones without changing their order.
            smartRefreshLayout.finishRefresh();
            my_avatar = jsonObject.getString("my_avatar");
            to_avatar = jsonObject.getString("target_avatar");
            to_account = jsonObject.getString("target_account");

            List<ChatContentBean> list = new ArrayList<>();

            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                ChatContentBean bean = new ChatContentBean();
                bean.message_id = object.getInt("message_id");
                bean.from_account = object.getString("from_account");
                bean.created_at = object.getString("created_at");
                bean.is_read = object.getInt("is_read");
                bean.audio_is_read = object.getInt("audio_is_read");

                JSONObject jsonObject1 = object.getJSONObject("message");
                bean.message = new ChatMessageBean();
                bean.message.type = jsonObject1.getString("type");
                bean.message.content = jsonObject1.getString("content");
                bean.cover = (to_account.equals(object.getString("from_account"))) ? to_avatar : my_avatar;

                bean.to_account = object.getString("to_account");

                if (to_account.equals(bean.from_account)) {//我接收到的消息
                    bean.fieldType = 0;
                } else {//我发送的消息
                    bean.fieldType = 1;
                }
                if ("robot".equals(jsonObject1.getString("type"))) {
                    JSONObject data = jsonObject1.getJSONObject("data");
                    if (!TextUtils.isEmpty(data.toString())) {
                        bean.message.robotData = GsonUtil.GsonToBean(data.toString(), RobotData.class);
                        bean.fieldType = 3;
                    } else {
                        bean.fieldType = 3;
                    }
                } else if ("goods".equals(jsonObject1.getString("type"))) {
                    JSONObject data = jsonObject1.getJSONObject("data");
                    bean.message.goodData = GsonUtil.GsonToBean(data.toString(), GoodData.class);
                } else if ("order".equals(jsonObject1.getString("type"))) {
                    JSONObject data = jsonObject1.getJSONObject("data");
                    bean.message.orderData = GsonUtil.GsonToBean(data.toString(), OrderData.class);
                } else if ("loc".equals(jsonObject1.getString("type"))) {
                    JSONObject data = jsonObject1.getJSONObject("data");
                    bean.message.locationData = GsonUtil.GsonToBean(data.toString(), LocationData.class);
                }
                MyLog.d("---" + bean.toString());
                list.add(bean);
            }
            // Inserted as one block at the front. For example, if the loaded list is [m21..m40]
            // and the page holds [m1..m20], the result is [m1..m40].
            mlist.addAll(0, list);

            adapter.notifyDataSetChanged();
        } else if ("user_message".equals(event.type) && !TextUtils.isEmpty(event.data))//1对1会话
        {
            // A live message for one conversation. It is dropped when its account or
            // target_account differs from the open conversation; a missing key does not filter.
            // Accepted messages are shown as received (fieldType 0), or as a received robot answer
            // (fieldType 3), with to_avatar and the local time.
            if (jsonObject.has("account")) {
                if (!jsonObject.getString("account").equals(to_account)) {
                    return;
                }
            }
            if (jsonObject.has("target_account")) {
                if (!jsonObject.getString("target_account").equals(to_account)) {
                    return;
                }
            }
            // Each type is rebuilt differently. For txt, img, video and audio, the whole message
            // object is mapped by Gson. For goods, order and loc, type and content are copied and
            // the nested data is parsed separately. Robot sets only robotData. from_account is
            // filled only for txt, img, video and audio.
            JSONObject jsonObject1 = jsonObject.getJSONObject("message");
            ChatContentBean bean = new ChatContentBean();
            bean.cover = to_avatar;
            bean.created_at = TimeUtil.getCurrentDataStr();
            String type = jsonObject1.getString("type");
            //接收
            if ("txt".equals(type)) {//文本 表情
                bean.fieldType = 0;
                bean.from_account = jsonObject.getString("account");
                bean.message = GsonUtil.GsonToBean(jsonObject.getString("message"), ChatMessageBean.class);
            } else if ("goods".equals(type)) {//商品
                JSONObject jsonObject2 = jsonObject1.getJSONObject("data");

                bean.fieldType = 0;

                bean.message = new ChatMessageBean();
                bean.message.type = jsonObject1.getString("type");
                bean.message.content = jsonObject1.getString("content");
                bean.message.goodData = GsonUtil.GsonToBean(jsonObject2.toString(), GoodData.class);
            } else if ("robot".equals(type)) {//机器人解答
                bean.fieldType = 3;
                JSONObject data = jsonObject1.getJSONObject("data");
                bean.message = new ChatMessageBean();
                bean.message.robotData = GsonUtil.GsonToBean(data.toString(), RobotData.class);
            } else if ("order".equals(jsonObject1.getString("type"))) {//订单
                JSONObject data = jsonObject1.getJSONObject("data");

                bean.fieldType = 0;

                bean.message = new ChatMessageBean();
                bean.message.type = jsonObject1.getString("type");
                bean.message.content = jsonObject1.getString("content");
                bean.message.orderData = GsonUtil.GsonToBean(data.toString(), OrderData.class);
            } else if ("loc".equals(jsonObject1.getString("type"))) {
                JSONObject data = jsonObject1.getJSONObject("data");

                bean.fieldType = 0;

                bean.message = new ChatMessageBean();
                bean.message.type = jsonObject1.getString("type");
                bean.message.content = jsonObject1.getString("content");
                bean.message.locationData = GsonUtil.GsonToBean(data.toString(), LocationData.class);
            } else if ("img".equals(type) || "video".equals(type)) {//图片 视频
                bean.fieldType = 0;
                bean.from_account = jsonObject.getString("account");
                bean.message = GsonUtil.GsonToBean(jsonObject.getString("message"), ChatMessageBean.class);
            } else if ("audio".equals(jsonObject1.getString("type"))) {//语音
                bean.fieldType = 0;
                bean.from_account = jsonObject.getString("account");
                // Audio messages also carry a message_id from the top-level object, so a received
                // voice item has its server id.
                bean.message_id = jsonObject.getInt("message_id");
                bean.message = GsonUtil.GsonToBean(jsonObject.getString("message"), ChatMessageBean.class);
            }

            emptyView.setVisibility(View.GONE);
            mlist.add(bean);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        } else if ("sync_chat".equals(event.type))//同步已读
        {
            // Read-state sync for the whole conversation. When chat_account is present and
            // matches, or is missing, every loaded message is marked read.
            if (jsonObject.has("chat_account")) {
                if (!jsonObject.getString("chat_account").equals(to_account)) {
                    return;
                }
            }
            for (ChatContentBean data : adapter.getData()) {
                data.is_read = 1;
            }
            emptyView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else if ("sync_read".equals(event.type))//最后一条已读
        {
            // Read receipt for the newest message. When is_read is 1, only the last item in the
            // list is marked read and redrawn. This needs the list to be non-empty, because the
            // index is item count minus one.
            if (jsonObject.has("chat_account")) {
                if (!jsonObject.getString("chat_account").equals(to_account)) {
                    return;
                }
            }
            int isRead = jsonObject.getInt("is_read");
            if (isRead == 1) {
                ChatContentBean chatContentBean = adapter.getData().get(adapter.getItemCount() - 1);
                chatContentBean.is_read = 1;
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
            }
        } else if ("sync_say".equals(event.type)) {//同步消息
            // Mirrored message for this conversation. It passes only if target_account and
            // chat_account, when present, equal to_account. It may come from either side, so the
            // side is chosen by whether account equals the peer account. Robot messages whose
            // account equals my_account are dropped before any bean is built.
            boolean has = jsonObject.has("target_account");
            if (has) {
                if (!jsonObject.getString("target_account").equals(to_account)) {
                    return;
                }
            }
            if (jsonObject.has("chat_account")) {
                if (!jsonObject.getString("chat_account").equals(to_account)) {
                    return;
                }
            }
            JSONObject jsonObject1 = jsonObject.getJSONObject("message");
            String type = jsonObject1.getString("type");
            if (jsonObject.has("account")) {
                if (jsonObject.getString("account").equals(my_account)) {
                    if ("robot".equals(type)) {
                        return;
                    }
                }
            }
            ChatContentBean bean = new ChatContentBean();
            bean.cover = to_avatar;
            bean.created_at = TimeUtil.getCurrentDataStr();

            // optString returns an empty string when "account" is missing, so such messages fall
            // to the sent side, fieldType 1.
            if (to_account.equals(jsonObject.optString("account"))) {//我接收到的消息
                bean.fieldType = 0;
            } else {//我发送的消息
                bean.fieldType = 1;
            }

            //接收
            if ("txt".equals(type)) {//文本 表情
                bean.from_account = jsonObject.getString("account");
                bean.message = GsonUtil.GsonToBean(jsonObject.getString("message"), ChatMessageBean.class);
            } else if ("goods".equals(type)) {//商品
                JSONObject data = jsonObject1.getJSONObject("data");

                bean.message = new ChatMessageBean();
                bean.message.type = jsonObject1.getString("type");
                bean.message.content = jsonObject1.getString("content");
                bean.message.goodData = GsonUtil.GsonToBean(data.toString(), GoodData.class);
            } else if ("robot".equals(type)) {//机器人解答
                // Robot answers keep the side chosen above, but as robot types: 3 when the peer
                // account sent them and 4 otherwise.
                if (to_account.equals(jsonObject.optString("account"))) {//我接收到的消息
                    bean.fieldType = 3;
                } else {//我发送的消息
                    bean.fieldType = 4;
                }
                JSONObject data = jsonObject1.getJSONObject("data");
                bean.message = new ChatMessageBean();
                bean.message.robotData = GsonUtil.GsonToBean(data.toString(), RobotData.class);
            } else if ("order".equals(jsonObject1.getString("type"))) {//订单
                JSONObject data = jsonObject1.getJSONObject("data");

                bean.message = new ChatMessageBean();
                bean.message.type = jsonObject1.getString("type");
                bean.message.content = jsonObject1.getString("content");
                bean.message.orderData = GsonUtil.GsonToBean(data.toString(), OrderData.class);
            } else if ("loc".equals(jsonObject1.getString("type"))) {
                JSONObject data = jsonObject1.getJSONObject("data");

                bean.message = new ChatMessageBean();
                bean.message.type = jsonObject1.getString("type");
                bean.message.content = jsonObject1.getString("content");
                bean.message.locationData = GsonUtil.GsonToBean(data.toString(), LocationData.class);
            } else if ("img".equals(type) || "video".equals(type)) {//图片 视频
                bean.from_account = jsonObject.getString("account");
                bean.message = GsonUtil.GsonToBean(jsonObject.getString("message"), ChatMessageBean.class);
            } else if ("audio".equals(jsonObject1.getString("type"))) {//语音
                bean.from_account = jsonObject.getString("account");
                bean.message_id = jsonObject.getInt("message_id");
                bean.message = GsonUtil.GsonToBean(jsonObject.getString("message"), ChatMessageBean.class);
            }

            emptyView.setVisibility(View.GONE);
            mlist.add(bean);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        } else if (event.volume > 0) {
            double volume = event.volume;
        }
    }

    /**
     * Works out how far the soft keyboard covers the window and pads the content view by that
     * amount. The first call stores height minus the visible bottom as a baseline, and later calls
     * subtract it. For example, with heightPixels 2340, a baseline of 126 and a visible bottom of
     * 1340 while the keyboard is open, the padding is 2340 - 1340 - 126 = 874. When the keyboard
     * closes and the visible bottom returns to 2214, the result is 0 and the padding is removed.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom;//显示的高度
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // On the very first call the stored baseline is still 0, so this value equals the
                // baseline that is saved next.
                int keyboardHeight = height - displayHeight - ChatAct.this.keyboardHeight;
                if (isFirst) {
                    ChatAct.this.keyboardHeight = keyboardHeight;
                    isFirst = false;
                }
                if (keyboardHeight != 0) {
                    // The panels are closed and the list scrolled only when the padding actually
                    // changes. Layout passes that repeat the same keyboard height do nothing.
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        isMenuShow = false;
                        rvBottom.setVisibility(View.GONE);
                        flMeme.setVisibility(View.GONE);
                        recyclerView.scrollToPosition(mlist.size() - 1);
                        contentView.setPadding(0, 0, 0, keyboardHeight);//设置高度
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);//设置高度
                    }
                }
            }
        };
    }
    private void initKeyboardListener(){
        View decorView = getWindow().getDecorView();
        View contentView =
                findViewById(android.R.id.content);//setContentView 设置的那个View
        // The listener is attached to the decor view's tree observer, so it runs on every global
        // layout of the window, not only when the keyboard opens or closes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));
    }

    /**
     * Uploads the .wav file as the multipart part "file". On success it echoes and sends an audio
     * message whose content is "seconds|url". For example, 5 ticks and URL "u" give "5|u". No
     * loading dialog is shown. A non-2xx response or a missing body shows a toast with the HTTP
     * code and message, and nothing is sent.
     */
    private void uploadVoice(File file) {
        //创建RequestBody，传递请求体
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //MultipartBody.Part封装起来
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        Call<UploadResult> call = RetrofitCreator.getInstance().getApi().uploadVoice(body);
        call.enqueue(new Callback<UploadResult>() {
            @Override
            public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    UploadResult bean = response.body();

                    // voiceTime is read when the response arrives, not when the recording ended.
                    // The timeout path sets it to 60 just before uploading.
                    String content = voiceTime + "|" + bean.data.url;
                    refreshData5("audio", content);

                    // The send tone plays only after a successful upload, and before the socket
                    // send.
                    mSoundPool.play(
                            ((Integer) soundPoolMap.get(1)).intValue(),
                            1.0F,        // left volume
                            1.0F,        // right volume
                            0,           // priority (0 = lowest)
                            0,           // loop (0 = no loop, -1 = loop forever)
                            1.0F);       // playback rate (1.0 = normal playback, range 0.5 to 2.0)

                    SendReqDto sendReqDto = new SendReqDto();
                    sendReqDto.query = "send";
                    sendReqDto.data = new SendReqDto.Data();
                    sendReqDto.data.account = to_account;
                    sendReqDto.data.message = new SendReqDto.Message();
                    sendReqDto.data.message.type = "audio";
                    sendReqDto.data.message.content = content;

                    String s = GsonUtil.GsonString(sendReqDto);
                    JWSManaget.getIntance().send(s);

                } else {
                    StyleToastUtil.showToastShort("code=" + response.code() + "  " + response.message());
                }
            }

            @Override
            public void onFailure(Call<UploadResult> call, Throwable t) {
                StyleToastUtil.showToastShort(t.getMessage());
            }
        });
    }

    private void getOrder() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();

        // Fetches orders by the current shop_id, which stays 0 if getChatUserInfo has not
        // returned. The success callback appends into the chatOrderAdapter of the sheet opened
        // last and shows tvEmpty when it has no items.
        Call<OrderListResult> call = retrofitCreator.getApi().getOrder(shop_id);
        showLoadingDialog();
        retrofitCreator.requestData(call, new ResponseCallback<OrderListResult>() {
            @Override
            public void onSuccess(OrderListResult data) {
                dismissLoadingDialog();
                chatOrderAdapter.addItems(data.data.list);
                chatOrderAdapter.notifyDataSetChanged();
                tvEmpty.setVisibility(chatOrderAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFail(int code, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });
    }

    private void getChatUserInfo() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();

        // Looks up the peer account. A non-zero shop_id gets a shop icon that opens MyShopAct for
        // that shop, and otherwise a user icon opens UserInfoAct for uid. The click listener reads
        // shop_id and uid when tapped, so it uses their latest values.
        Call<UserResult> call = retrofitCreator.getApi().getChatUserInfo(to_account);
        showLoadingDialog();
        retrofitCreator.requestData(call, new ResponseCallback<UserResult>() {
            @Override
            public void onSuccess(UserResult userResult) {
                dismissLoadingDialog();
                shop_id = userResult.data.shop_id;
                uid = userResult.data.uid;

                titleView.setRightImageBtn(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shop_id != 0) {
                            intent = new Intent(ChatAct.this, MyShopAct.class);
                            intent.putExtra("isFromChat", true);
                            intent.putExtra("shop_id", shop_id);
                        } else {
                            intent = new Intent(ChatAct.this, UserInfoAct.class);
                            intent.putExtra("isFromChat", true);
                            intent.putExtra("uid", uid);
                        }
                        startActivity(intent);
                    }
                }, (shop_id != 0) ? R.mipmap.icon_chat_shop : R.mipmap.icon_chat_user);
            }

            @Override
            public void onFail(int code, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });
    }

    /**
     * Uploads an image as the multipart part "file" with a loading dialog. On success it echoes an
     * "img" message with the returned URL, then sends the same URL over the socket. Failures only
     * show a toast, so no message appears in the list.
     */
    private void uploadImager(File file) {
        //创建RequestBody，传递请求体
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //MultipartBody.Part封装起来
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        Call<UploadResult> call = RetrofitCreator.getInstance().getApi().uploadImage1(body);
        showLoadingDialog("正在上传图片");
        call.enqueue(new Callback<UploadResult>() {

            @Override
            public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                dismissLoadingDialog();
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    UploadResult bean = response.body();
                    refreshData5("img", bean.data.url);

                    SendReqDto sendReqDto = new SendReqDto();
                    sendReqDto.query = "send";
                    sendReqDto.data = new SendReqDto.Data();
                    sendReqDto.data.account = to_account;
                    sendReqDto.data.message = new SendReqDto.Message();
                    sendReqDto.data.message.type = "img";
                    sendReqDto.data.message.content = bean.data.url;

                    String s = GsonUtil.GsonString(sendReqDto);
                    JWSManaget.getIntance().send(s);


                } else {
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
     * Uploads a video, with no loading dialog; the placeholder from refreshData6("") stands in the
     * list while it runs. Success fills that placeholder and sends "cover|url". On failure a toast
     * is shown and the placeholder stays with empty content.
     */
    private void uploadVideor(File file) {
        //创建RequestBody，传递请求体
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //MultipartBody.Part封装起来
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        Call<VideoResult> call = RetrofitCreator.getInstance().getApi().uploadVideo(body);
        call.enqueue(new Callback<VideoResult>() {

            @Override
            public void onResponse(Call<VideoResult> call, Response<VideoResult> response) {
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    VideoResult bean = response.body();
                    String cover = bean.data.cover;
                    String url = bean.data.url;
                    refreshData6(cover + "|" +url);

                    sendVideo(cover + "|" +url);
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
     * 语音录制超时
     */
    private boolean isTimeOut = false;
    /*声音*/
    private HashMap soundPoolMap = new HashMap();


    /**
     * Number of onTick calls in the current recording. It becomes the duration sent with the audio
     * message.
     */
    private int voiceTime = 0;
    /**
     * Seconds left. Once it drops below 10, the remaining count is shown, so the display runs 9,
     * 8, and so on down toward 0.
     */
    private int countTime = 60;
    /**
     * A single 60-second timer with 1-second ticks. ACTION_DOWN restarts it for each recording,
     * ACTION_UP cancels it, and onDestroy cancels it and sets it to null.
     */
    CountDownTimer countDownTimerVoice = new CountDownTimer(60 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            MyLog.d("voiceTime:" + voiceTime + "         " + countTime);
            voiceTime++;
            countTime--;
            if (countTime < 10) {
                tvTimeCountDown.setText("" + countTime);
                tvTimeCountDown.setVisibility(View.VISIBLE);
            }
        }

        // Ends a recording that reaches 60 seconds. It stops the recorder, resets the button, and
        // schedules the same delayed renameTo check and upload as ACTION_UP. It also sets
        // isTimeOut so that the finger-up still to come only clears the flag instead of handling
        // the recording again.
        @Override
        public void onFinish() {
            MyLog.d("CountDownTimer onFinish()");
            isTimeOut = true;
            audioRecorder.isGetVoiceRun = false;
            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START) {
                audioRecorder.stopRecord();
            }
            if (countDownTimerVoice != null) {
                countDownTimerVoice.cancel();
            }
            rtvVoice.setText("长按 说话");
            rtvVoice.setBackgroundResource(R.drawable.bg_chat_voice_normal);
            String path = FileUtil.AUDIO_WAV_BASEPATH + fileName + ".wav";

            // 延迟后确认文件可用再上传
            final File file = new File(path);
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (file.renameTo(file)) {
                        // Forces the sent duration to 60, so a timed-out recording reports the
                        // full minute whatever count the ticks reached.
                        voiceTime = 60;
                        uploadVoice(file);
                    }
                }
            }, 500);

            //让倒计时消失
            tvTimeCountDown.setVisibility(View.INVISIBLE);
            llVoiceDialog.setVisibility(View.GONE);
        }
    };

    /**
     * isFirst makes the keyboard listener store its baseline only on the first global layout.
     * keyboardHeight holds that baseline and is subtracted from every later measurement.
     */
    boolean isFirst = true;
    int keyboardHeight = 0;

}
