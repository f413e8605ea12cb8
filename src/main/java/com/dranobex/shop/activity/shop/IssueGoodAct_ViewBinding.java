/*
 * Binds IssueGoodAct's layout views to the activity's fields, and sends clicks on fourteen views
 * to its one onViewClicked handler; unbind undoes both. The constructor resolves each view by id
 * inside the source view and casts it to the field's type. Views that get a click listener are
 * also kept in this object's own fields, so unbind can still reach them after it has nulled the
 * activity's fields. Bind once, after the layout is inflated. Call unbind at most once: a second
 * call throws.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.ItemView9;
import com.dranobex.shop.view.TextEditViewView1;
import com.example.base.view.TitleView;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class IssueGoodAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind. A null value therefore means the
   * binding is already cleared.
   */
  private IssueGoodAct target;
  /**
   * This and the other View fields below keep the clickable views apart from target. unbind nulls
   * target's fields before detaching listeners, and rtvAgreement and rtvAdd have no field on
   * target at all.
   */
  private View ITDiscountView;
  private View rtvAgreementView;
  private View ITFreightModelView;
  private View ITKeyWordView;
  private View IVPictureTextView;
  private View rtvAddView;
  private View IVShopTypeView;
  private View rtvSubmitView;
  private View IVGoodTypeView;
  private View ivGoodTitleView;
  private View ivVideoCoverView;
  private View ivDeleteView;
  private View ITParameterView;
  private View ITDegreeView;

  /**
   * Searches the activity's whole window decor view, so setContentView must already have run or
   * every required lookup fails.
   */
  public IssueGoodAct_ViewBinding(IssueGoodAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException when the id is not under source, and
   * castView throws when the view has another type. One missing or mistyped view in the layout
   * therefore fails the whole bind.
   */
  public IssueGoodAct_ViewBinding(final IssueGoodAct target, View source) {
    this.target = target;

    // Views with no click handler are looked up and cast in a single step. Nothing is kept here
    // for them, because unbind only nulls the activity's field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rgDepositFree = Utils.findRequiredViewAsType(source, R.id.rgDepositFree, "field 'rgDepositFree'", RadioGroup.class);
    target.tevGoodTitle = Utils.findRequiredViewAsType(source, R.id.tevGoodTitle, "field 'tevGoodTitle'", TextEditViewView1.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rvPicture, "field 'rvPicture'", RecyclerView.class);
    target.tevFreightFee = Utils.findRequiredViewAsType(source, R.id.tevFreightFee, "field 'tevFreightFee'", TextEditViewView1.class);
    target.llDepositFree = Utils.findRequiredViewAsType(source, R.id.llDepositFree, "field 'llDepositFree'", LinearLayout.class);
    target.viewDepositFree = Utils.findRequiredViewAsType(source, R.id.viewDepositFree, "field 'viewDepositFree'", View.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.rtvVideo = Utils.findRequiredViewAsType(source, R.id.rtvVideo, "field 'rtvVideo'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    // One scratch variable, reused for every clickable view below; its value is copied into the
    // matching private field before the next lookup.
    View view;
    // The description names both the field and the method, so a failure message shows every
    // binding that needed this id.
    view = Utils.findRequiredView(source, R.id.ITDiscount, "field 'ITDiscount' and method 'onViewClicked'");
    target.ITDiscount = Utils.castView(view, R.id.ITDiscount, "field 'ITDiscount'", ItemView9.class);
    ITDiscountView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the reset posted by
    // the previous debounced click has run. A quick double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call the same handler and pass the clicked view, so the activity
        // must tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // A click target only, with no activity field. The copy kept in rtvAgreementView is the only
    // reference unbind has for removing its listener.
    view = Utils.findRequiredView(source, R.id.rtvAgreement, "method 'onViewClicked'");
    rtvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ITFreightModel, "field 'ITFreightModel' and method 'onViewClicked'");
    target.ITFreightModel = Utils.castView(view, R.id.ITFreightModel, "field 'ITFreightModel'", ItemView9.class);
    ITFreightModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ITKeyWord, "field 'ITKeyWord' and method 'onViewClicked'");
    target.ITKeyWord = Utils.castView(view, R.id.ITKeyWord, "field 'ITKeyWord'", ItemView9.class);
    ITKeyWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVPictureText, "field 'IVPictureText' and method 'onViewClicked'");
    target.IVPictureText = Utils.castView(view, R.id.IVPictureText, "field 'IVPictureText'", ItemView9.class);
    IVPictureTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like rtvAgreement, rtvAdd is bound only for its click, so rtvAddView is its sole reference.
    view = Utils.findRequiredView(source, R.id.rtvAdd, "method 'onViewClicked'");
    rtvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVShopType, "field 'IVShopType' and method 'onViewClicked'");
    target.IVShopType = Utils.castView(view, R.id.IVShopType, "field 'IVShopType'", ItemView9.class);
    IVShopTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other item rows, rtvSubmit is cast to a plain TextView. A layout that uses a
    // subclass still passes the cast.
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "field 'rtvSubmit' and method 'onViewClicked'");
    target.rtvSubmit = Utils.castView(view, R.id.rtvSubmit, "field 'rtvSubmit'", TextView.class);
    rtvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVGoodType, "field 'IVGoodType' and method 'onViewClicked'");
    target.IVGoodType = Utils.castView(view, R.id.IVGoodType, "field 'IVGoodType'", ItemView9.class);
    IVGoodTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three ImageViews (ivGoodTitle, ivVideoCover, ivDelete) are both fields and click
    // targets, and all go through the shared handler.
    view = Utils.findRequiredView(source, R.id.ivGoodTitle, "field 'ivGoodTitle' and method 'onViewClicked'");
    target.ivGoodTitle = Utils.castView(view, R.id.ivGoodTitle, "field 'ivGoodTitle'", ImageView.class);
    ivGoodTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoCover, "field 'ivVideoCover' and method 'onViewClicked'");
    target.ivVideoCover = Utils.castView(view, R.id.ivVideoCover, "field 'ivVideoCover'", ImageView.class);
    ivVideoCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ITParameter, "field 'ITParameter' and method 'onViewClicked'");
    target.ITParameter = Utils.castView(view, R.id.ITParameter, "field 'ITParameter'", ItemView9.class);
    ITParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ITDegree, "field 'ITDegree' and method 'onViewClicked'");
    target.ITDegree = Utils.castView(view, R.id.ITDegree, "field 'ITDegree'", ItemView9.class);
    ITDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and then nulled before anything is cleared. A repeated unbind
    // hits the null check and throws instead of working on released views.
    IssueGoodAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the activity is nulled here, in an order that differs
    // from binding order. A new binding must be added to both lists.
    target.titleView = null;
    target.recyclerView = null;
    target.radioGroup = null;
    target.rgDepositFree = null;
    target.tevGoodTitle = null;
    target.ivGoodTitle = null;
    target.ivVideoCover = null;
    target.rvPicture = null;
    target.IVGoodType = null;
    target.IVShopType = null;
    target.IVPictureText = null;
    target.ITKeyWord = null;
    target.tevFreightFee = null;
    target.ITFreightModel = null;
    target.ITDiscount = null;
    target.ITParameter = null;
    target.ITDegree = null;
    target.llDepositFree = null;
    target.rtvSubmit = null;
    target.viewDepositFree = null;
    target.magicIndicator = null;
    target.rtvVideo = null;
    target.ivDelete = null;
    target.tv_progress = null;

    // Each anonymous listener captures the final target. Setting it to null removes that reference
    // from the view, and the private field is dropped too.
    ITDiscountView.setOnClickListener(null);
    ITDiscountView = null;
    rtvAgreementView.setOnClickListener(null);
    rtvAgreementView = null;
    ITFreightModelView.setOnClickListener(null);
    ITFreightModelView = null;
    ITKeyWordView.setOnClickListener(null);
    ITKeyWordView = null;
    IVPictureTextView.setOnClickListener(null);
    IVPictureTextView = null;
    rtvAddView.setOnClickListener(null);
    rtvAddView = null;
    IVShopTypeView.setOnClickListener(null);
    IVShopTypeView = null;
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
    IVGoodTypeView.setOnClickListener(null);
    IVGoodTypeView = null;
    ivGoodTitleView.setOnClickListener(null);
    ivGoodTitleView = null;
    ivVideoCoverView.setOnClickListener(null);
    ivVideoCoverView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ITParameterView.setOnClickListener(null);
    ITParameterView = null;
    ITDegreeView.setOnClickListener(null);
    ITDegreeView = null;
  }
}
