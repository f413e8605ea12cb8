package com.dranobex.shop.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.MainActivity;
import com.dranobex.shop.bean.shop.NoticeCountResult;
import com.dranobex.shop.chat.JWSManaget;
import com.dranobex.shop.chat.activity.ChatAct;
import com.dranobex.shop.fragment.BaseFragment;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;
import com.example.base.view.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Message tab of MainActivity: the chat list, asked of the chat server with {"query":"users"} and
 * answered as a "users" list (one entry per partner: account, nickname, avatar, noread_nums,
 * created_at and the last message {type, content}), and the system notices (FrNotice) under a
 * second tab with their unread count. The notice count also feeds the tab badge of MainActivity.
 */
public class MessageFr extends BaseFragment {
    private TitleView titleView;
    private TextView tvTabChat, tvTabNotice, tvNoticeCount, tvChatEmpty;
    private RecyclerView rvChat;
    private View flNotice;
    private FrNotice frNotice = new FrNotice();
    private List<JSONObject> chatList = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> chatAdapter;
    /**
     * 0 shows the chats, 1 the notices.
     */
    private int tab = 0;
    private boolean hasInit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fr_message, null);
        titleView = view.findViewById(R.id.titleView);
        tvTabChat = view.findViewById(R.id.tvTabChat);
        tvTabNotice = view.findViewById(R.id.tvTabNotice);
        tvNoticeCount = view.findViewById(R.id.tvNoticeCount);
        tvChatEmpty = view.findViewById(R.id.tvChatEmpty);
        rvChat = view.findViewById(R.id.rvChat);
        flNotice = view.findViewById(R.id.flNotice);
        // The title action is FrNotice's bulk dialog (delete all or mark all read).
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frNotice.showDialog();
            }
        }, "管理");

        chatAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_chat_list, chatList) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                ImageView ivHead = helper.getView(R.id.ivHead);
                Glide.with(mContext).load(item.optString("avatar")).dontAnimate()
                        .placeholder(R.mipmap.icon_user_bg).error(R.mipmap.icon_user_bg).into(ivHead);
                int num = item.optInt("noread_nums");
                helper.setText(R.id.tvName, item.optString("nickname"))
                        .setText(R.id.tvContent, preview(item.optJSONObject("message")))
                        .setText(R.id.tvTime, item.optString("created_at"))
                        .setText(R.id.tvNum, num > 99 ? "99+" : num + "")
                        .setVisible(R.id.tvNum, num > 0);
            }
        };
        rvChat.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChat.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ChatAct.class);
                intent.putExtra("to_account", chatList.get(position).optString("account"));
                startActivity(intent);
            }
        });
        tvTabChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        tvTabNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        if (!frNotice.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.flNotice, frNotice).commit();
        }
        selectTab(tab);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hasInit = true;
    }

    /**
     * Becoming the shown tab reloads the chat list and the notice count, and the notices too when
     * their tab is the current one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (hasInit && isVisibleToUser && !TextUtils.isEmpty(SPUtil.getString(getActivity(), "api_token", ""))) {
            getChatList();
            getNoticeCount();
            if (tab == 1) frNotice.setUserVisibleHint(true);
        }
    }

    private void selectTab(int index) {
        tab = index;
        tvTabChat.setTextColor(getResources().getColor(index == 0 ? R.color.red6 : R.color.color333333));
        tvTabNotice.setTextColor(getResources().getColor(index == 1 ? R.color.red6 : R.color.color333333));
        rvChat.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        tvChatEmpty.setVisibility(index == 0 && chatList.isEmpty() ? View.VISIBLE : View.GONE);
        flNotice.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        titleView.setRightBtnVisibility(index == 1);
        // FrNotice loads its list when it is told it is visible, as it would be in a pager.
        if (index == 1) frNotice.setUserVisibleHint(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent event) {
        if (event.chat_list) {
            chatList.clear();
            try {
                JSONArray array = new JSONArray(event.data);
                for (int i = 0; i < array.length(); i++) {
                    chatList.add(array.getJSONObject(i));
                }
            } catch (JSONException e) {
                MyLog.e("聊天列表解析失败：" + e);
            }
            chatAdapter.notifyDataSetChanged();
            tvChatEmpty.setVisibility(tab == 0 && chatList.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (event.isRefreshNotice) {
            getNoticeCount();
        } else if (event.isClearNotice) {
            setNoticeCount(0);
        } else if (event.is_chat_login || "user_message".equals(event.type) || "sync_say".equals(event.type)
                || "sync_all_noread_nums".equals(event.type)) {
            // New messages and read changes alter the last line and the unread counts of the list.
            getChatList();
        }
    }

    private void getChatList() {
        JWSManaget.getIntance().send("{\"query\":\"users\"}");
    }

    private void getNoticeCount() {
        RetrofitCreator mInstance = RetrofitCreator.getInstance();
        mInstance.requestData(mInstance.getApi().getNoticeListCount(), new ResponseCallback<NoticeCountResult>() {
            @Override
            public void onSuccess(NoticeCountResult data) {
                setNoticeCount(data.data.count);
            }

            @Override
            public void onFail(int code, String msg) {
                MyLog.e("通知数量获取失败：" + msg);
            }
        });
    }

    private void setNoticeCount(int count) {
        if (tvNoticeCount != null) {
            tvNoticeCount.setText(count > 99 ? "99+" : count + "");
            tvNoticeCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setNoticeMessageCount(count);
        }
    }

    /**
     * The last message as one line: text as it is, other kinds by a label.
     */
    private static String preview(JSONObject message) {
        if (message == null) return "";
        switch (message.optString("type")) {
            case "txt":
                return message.optString("content");
            case "img":
                return "[图片]";
            case "audio":
                return "[语音]";
            case "video":
                return "[视频]";
            case "goods":
                return "[商品]";
            case "order":
                return "[订单]";
            case "loc":
                return "[位置]";
            default:
                return "[消息]";
        }
    }
}
