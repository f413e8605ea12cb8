/*
 * Butter Knife binding that looks up the title bar and the PDF viewer by id and assigns them to
 * the activity's fields, then clears them again on unbind.
 */
package com.dranobex.shop.activity.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;
import com.github.barteksc.pdfviewer.PDFView;

public class LookContractAct_ViewBinding implements Unbinder {
  private LookContractAct target;

  public LookContractAct_ViewBinding(LookContractAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookContractAct_ViewBinding(LookContractAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    LookContractAct target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.pdfView = null;
  }
}
