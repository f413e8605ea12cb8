/*
 * Binds three required views of a MainActivity to its fields and clears them again later. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any root view it is given. Views are bound at construction, and unbind may then run
 * once.
 */
package com.dranobex.shop.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws at once, with the quoted field name in the message, if the id is absent
    // or the view is of another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rtvMessageCount = Utils.findRequiredViewAsType(source, R.id.rtvMessageCount, "field 'rtvMessageCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.radioGroup = null;
    target.rtvMessageCount = null;
  }
}
