/*
 * Wires ChatAct to its layout: the constructor looks up every view the activity keeps as a field
 * and stores it straight into ChatAct. For the five clickable views it also keeps its own
 * reference and installs a debounced listener that forwards to ChatAct.onViewClicked. unbind
 * undoes both steps, clearing the activity's fields and then removing the listeners and dropping
 * its own references. It must therefore run exactly once after the constructor, and a second call
 * throws.
 */
package com.dranobex.shop.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.PriceView2;
import com.example.base.view.EmptyView;
import com.example.base.view.TitleView;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding for ChatAct: finds the chat screen's views and routes the clicks on the
 * emoji, "+", voice, send and delete buttons to onViewClicked.
 */
public class ChatAct_ViewBinding implements Unbinder {
  /**
   * Activity the binding writes into; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ChatAct target;
  /**
   * These five views are kept only so unbind can remove their listeners; ivMeme, ivAdd and
   * rllDelelt have no matching field on ChatAct.
   */
  private View ivMemeView;
  private View ivAddView;
  private View ivVoiceView;
  private View rtvSendMemeView;
  private View rllDeleltView;

  public ChatAct_ViewBinding(ChatAct target) {
    // Binds against the activity's decor view, so the content view must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChatAct_ViewBinding(final ChatAct target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing from source or the view is not of
    // the named class; the quoted text only goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edtInput, "field 'edtInput'", EditText.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rvBottom, "field 'rvBottom'", RecyclerView.class);
    target.flMeme = Utils.findRequiredViewAsType(source, R.id.flMeme, "field 'flMeme'", FrameLayout.class);
    // ivVoice is both a field and a click source, so it is looked up once, cast for the field and
    // kept in ivVoiceView for unbind.
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once; the clicked view is passed on so one handler can serve all
    // five sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDialog = Utils.findRequiredViewAsType(source, R.id.ivDialog, "field 'ivDialog'", ImageView.class);
    target.rvMeMe = Utils.findRequiredViewAsType(source, R.id.rvMeMe, "field 'rvMeMe'", RecyclerView.class);
    target.rlledtInput = Utils.findRequiredViewAsType(source, R.id.rlledtInput, "field 'rlledtInput'", LinearLayout.class);
    target.rtvVoice = Utils.findRequiredViewAsType(source, R.id.rtvVoice, "field 'rtvVoice'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    target.rtvSendMeme_show = Utils.findRequiredViewAsType(source, R.id.rtvSendMeme_show, "field 'rtvSendMeme_show'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.rtvSendMeme, "field 'rtvSendMeme' and method 'onViewClicked'");
    target.rtvSendMeme = Utils.castView(view, R.id.rtvSendMeme, "field 'rtvSendMeme'", RoundTextView.class);
    rtvSendMemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llGoodInfo = Utils.findRequiredViewAsType(source, R.id.llGoodInfo, "field 'llGoodInfo'", LinearLayout.class);
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.ivGood, "field 'ivGood'", ImageView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tvRent, "field 'tvRent'", PriceView2.class);
    target.llVoiceDialog = Utils.findRequiredViewAsType(source, R.id.llVoiceDialog, "field 'llVoiceDialog'", LinearLayout.class);
    target.ivVoice01 = Utils.findRequiredViewAsType(source, R.id.ivVoice01, "field 'ivVoice01'", ImageView.class);
    target.tvTimeCountDown = Utils.findRequiredViewAsType(source, R.id.tvTimeCountDown, "field 'tvTimeCountDown'", TextView.class);
    // ivMeme, ivAdd and rllDelelt are bound for their clicks only; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ivMeme, "method 'onViewClicked'");
    ivMemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rllDelelt, "method 'onViewClicked'");
    rllDeleltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatAct target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call fails the check above even if the
    // rest of this method throws.
    this.target = null;

    target.recyclerView = null;
    target.titleView = null;
    target.emptyView = null;
    target.edtInput = null;
    target.rvBottom = null;
    target.flMeme = null;
    target.ivVoice = null;
    target.ivDialog = null;
    target.rvMeMe = null;
    target.rlledtInput = null;
    target.rtvVoice = null;
    target.tvVoice = null;
    target.rtvSendMeme_show = null;
    target.rtvSendMeme = null;
    target.smartRefreshLayout = null;
    target.llGoodInfo = null;
    target.ivGood = null;
    target.tvRent = null;
    target.llVoiceDialog = null;
    target.ivVoice01 = null;
    target.tvTimeCountDown = null;

    // The listeners capture the activity; removing them keeps these views from calling
    // onViewClicked on an unbound activity.
    ivMemeView.setOnClickListener(null);
    ivMemeView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    rtvSendMemeView.setOnClickListener(null);
    rtvSendMemeView = null;
    rllDeleltView.setOnClickListener(null);
    rllDeleltView = null;
  }
}
