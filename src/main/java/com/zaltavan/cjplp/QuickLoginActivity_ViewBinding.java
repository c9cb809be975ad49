/*
 * Links QuickLoginActivity's view fields to views found under a root view. It routes clicks on
 * five views (login, other, WeChat and the two agreement links) to the activity's single onClick
 * method through debouncing listeners. unbind reverses both steps.
 */
package com.zaltavan.cjplp;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.http.okhttp.widget.RoundImageView;

public class QuickLoginActivity_ViewBinding implements Unbinder {
  private QuickLoginActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners, including the
   * agreement links, which have no activity field.
   */
  private View tvLoginView;

  private View tvOtherView;

  private View ivWxView;

  private View agreementView;

  private View agreement1View;

  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    target.ivApp = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'ivApp'", RoundImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // Each listener forwards the clicked view to target.onClick, which then switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onClick'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onClick'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGifBg = Utils.findRequiredViewAsType(source, R.id.ivGifBg, "field 'ivGifBg'", ImageView.class);
    target.cxOk = Utils.findRequiredViewAsType(source, R.id.cx_ok, "field 'cxOk'", CheckBox.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    // The agreement links are bound for clicks only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement1, "method 'onClick'");
    agreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickLoginActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivApp = null;
    target.tvPhone = null;
    target.tvLogin = null;
    target.tvOther = null;
    target.ivWx = null;
    target.ivGifBg = null;
    target.cxOk = null;
    target.ll_wx = null;

    // Listeners are detached and references dropped, so the views no longer call into the
    // activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    agreement1View.setOnClickListener(null);
    agreement1View = null;
  }
}
