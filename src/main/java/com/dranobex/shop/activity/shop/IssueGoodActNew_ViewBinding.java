/*
 * Binds the form views of the goods-issuing screen to IssueGoodActNew fields and sends the clicks
 * of fourteen views to its single onViewClicked method. Nine views are only looked up and cast.
 * Twelve are cast into fields and also get a click listener, and two, rtvAgreement and rtvAdd, get
 * a listener without a field. Every clickable view is also kept in this binding, so unbind can
 * first null all 21 activity fields and then detach each listener. Binding must follow layout
 * inflation, and unbind may run only once.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.ItemView10;
import com.dranobex.shop.view.ItemView11;
import com.dranobex.shop.view.TextEditViewView7;
import com.example.base.view.ItemView;
import com.example.base.view.TitleView;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class IssueGoodActNew_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it first and refuses to run again once it is null.
   */
  private IssueGoodActNew target;
  /**
   * rtvAgreement and rtvAdd have no field in the activity, so these two references are the only
   * handles for removing their listeners.
   */
  private View rtvAgreementView;
  /**
   * Each stored view is kept so its listener can be removed after the matching activity field is
   * nulled.
   */
  private View rtvSubmitView;
  private View rtvAddView;
  private View ITKeyWordView;
  private View ITcoverView;
  private View ITvideoView;
  private View IVslideshowView;
  private View IVPictureTextView;
  private View ITParameterView;
  private View ITFreightModelView;
  private View ITDegreeView;
  private View IVGoodTypeView;
  private View ITDiscountView;
  private View IVShopTypeView;

  public IssueGoodActNew_ViewBinding(IssueGoodActNew target) {
    // The decor view covers the whole window content, but the ids are found only after the content
    // view is set; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener captures it and calls onViewClicked on the
   * activity directly.
   */
  public IssueGoodActNew_ViewBinding(final IssueGoodActNew target, View source) {
    this.target = target;

    // A missing id or a view that does not match the requested class throws an
    // IllegalStateException that names the field in the description, so a renamed or retyped
    // layout view fails at bind time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tevGoodName = Utils.findRequiredViewAsType(source, R.id.tevGoodName, "field 'tevGoodName'", TextEditViewView7.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tevFreightFee = Utils.findRequiredViewAsType(source, R.id.tevFreightFee, "field 'tevFreightFee'", TextEditViewView7.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llDepositFree = Utils.findRequiredViewAsType(source, R.id.llDepositFree, "field 'llDepositFree'", LinearLayout.class);
    target.rgDepositFree = Utils.findRequiredViewAsType(source, R.id.rgDepositFree, "field 'rgDepositFree'", RadioGroup.class);
    // Requested as plain View, so any view with this id passes the cast.
    target.viewDepositFree = Utils.findRequiredViewAsType(source, R.id.viewDepositFree, "field 'viewDepositFree'", View.class);
    // view is reused for each clickable: looked up, cast into a field when one exists, stored
    // here, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rtvAgreement, "method 'onViewClicked'");
    rtvAgreementView = view;
    // All fourteen listeners call the same onViewClicked, which must branch on the clicked view's
    // id; the debouncing listener ignores rapid repeat taps so one gesture is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "field 'rtvSubmit' and method 'onViewClicked'");
    // Cast only as TextView, so any TextView subclass in the layout is accepted for rtvSubmit.
    target.rtvSubmit = Utils.castView(view, R.id.rtvSubmit, "field 'rtvSubmit'", TextView.class);
    rtvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like rtvAgreement, this is bound for its click only, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.rtvAdd, "method 'onViewClicked'");
    rtvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ITKeyWord, ITDiscount and IVShopType are cast to ItemView, while ITcover and ITvideo are
    // cast to ItemView11 and the rest to ItemView10; the layout must use exactly these classes or
    // a subclass.
    view = Utils.findRequiredView(source, R.id.ITKeyWord, "field 'ITKeyWord' and method 'onViewClicked'");
    target.ITKeyWord = Utils.castView(view, R.id.ITKeyWord, "field 'ITKeyWord'", ItemView.class);
    ITKeyWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ITcover, "field 'ITcover' and method 'onViewClicked'");
    target.ITcover = Utils.castView(view, R.id.ITcover, "field 'ITcover'", ItemView11.class);
    ITcoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ITvideo, "field 'ITvideo' and method 'onViewClicked'");
    target.ITvideo = Utils.castView(view, R.id.ITvideo, "field 'ITvideo'", ItemView11.class);
    ITvideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVslideshow, "field 'IVslideshow' and method 'onViewClicked'");
    target.IVslideshow = Utils.castView(view, R.id.IVslideshow, "field 'IVslideshow'", ItemView10.class);
    IVslideshowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVPictureText, "field 'IVPictureText' and method 'onViewClicked'");
    target.IVPictureText = Utils.castView(view, R.id.IVPictureText, "field 'IVPictureText'", ItemView10.class);
    IVPictureTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ITParameter, "field 'ITParameter' and method 'onViewClicked'");
    target.ITParameter = Utils.castView(view, R.id.ITParameter, "field 'ITParameter'", ItemView10.class);
    ITParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ITFreightModel, "field 'ITFreightModel' and method 'onViewClicked'");
    target.ITFreightModel = Utils.castView(view, R.id.ITFreightModel, "field 'ITFreightModel'", ItemView10.class);
    ITFreightModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ITDegree, "field 'ITDegree' and method 'onViewClicked'");
    target.ITDegree = Utils.castView(view, R.id.ITDegree, "field 'ITDegree'", ItemView10.class);
    ITDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVGoodType, "field 'IVGoodType' and method 'onViewClicked'");
    target.IVGoodType = Utils.castView(view, R.id.IVGoodType, "field 'IVGoodType'", ItemView10.class);
    IVGoodTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ITDiscount, "field 'ITDiscount' and method 'onViewClicked'");
    target.ITDiscount = Utils.castView(view, R.id.ITDiscount, "field 'ITDiscount'", ItemView.class);
    ITDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVShopType, "field 'IVShopType' and method 'onViewClicked'");
    target.IVShopType = Utils.castView(view, R.id.IVShopType, "field 'IVShopType'", ItemView.class);
    IVShopTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IssueGoodActNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call throws instead of reaching the
    // already-nulled view references below.
    this.target = null;

    target.titleView = null;
    target.magicIndicator = null;
    target.tevGoodName = null;
    target.ITcover = null;
    target.IVslideshow = null;
    target.IVPictureText = null;
    target.ITKeyWord = null;
    target.IVGoodType = null;
    target.IVShopType = null;
    target.radioGroup = null;
    target.tevFreightFee = null;
    target.ITFreightModel = null;
    target.ITDiscount = null;
    target.ITParameter = null;
    target.ITDegree = null;
    target.recyclerView = null;
    target.rtvSubmit = null;
    target.ITvideo = null;
    target.llDepositFree = null;
    target.rgDepositFree = null;
    target.viewDepositFree = null;

    // The two field-less views are detached here as well; only these stored references can reach
    // them.
    rtvAgreementView.setOnClickListener(null);
    rtvAgreementView = null;
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
    rtvAddView.setOnClickListener(null);
    rtvAddView = null;
    ITKeyWordView.setOnClickListener(null);
    ITKeyWordView = null;
    ITcoverView.setOnClickListener(null);
    ITcoverView = null;
    ITvideoView.setOnClickListener(null);
    ITvideoView = null;
    IVslideshowView.setOnClickListener(null);
    IVslideshowView = null;
    IVPictureTextView.setOnClickListener(null);
    IVPictureTextView = null;
    ITParameterView.setOnClickListener(null);
    ITParameterView = null;
    ITFreightModelView.setOnClickListener(null);
    ITFreightModelView = null;
    ITDegreeView.setOnClickListener(null);
    ITDegreeView = null;
    IVGoodTypeView.setOnClickListener(null);
    IVGoodTypeView = null;
    ITDiscountView.setOnClickListener(null);
    ITDiscountView = null;
    IVShopTypeView.setOnClickListener(null);
    IVShopTypeView = null;
  }
}
