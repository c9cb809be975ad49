/*
 * Collects the views of the activity_setting layout behind one object: a LinearLayout root and
 * sixteen children found by id. Twelve of the children are CommonItem rows, plus two ImageViews, a
 * RelativeLayout and a TextView. inflate creates the layout without attaching, optionally adds it
 * to the parent itself, and calls bind. bind looks up the sixteen ids in a fixed order, stops at
 * the first one absent and throws a NullPointerException with its resource name. Only when all are
 * present does it build the binding, so every public field is non-null.
 */
package com.zaltavan.cjplp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavan.cjplp.R;
import com.zaltavan.cjplp.widget.CommonItem;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * CommonItem rows are resolved like any other view; if a view with this id exists but is not a
   * CommonItem, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonItem btnAbout;

  @NonNull
  public final CommonItem btnJustLogin;

  @NonNull
  public final CommonItem btnKefu;

  @NonNull
  public final CommonItem clear;

  @NonNull
  public final CommonItem feedback;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGifBg;

  @NonNull
  public final CommonItem logout;

  @NonNull
  public final CommonItem notice;

  @NonNull
  public final CommonItem privacy;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final CommonItem teenageBtn;

  @NonNull
  public final CommonItem themeBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommonItem userChangeBtn;

  @NonNull
  public final CommonItem userInfo;

  /**
   * Private, with seventeen parameters in the same order as the fields; bind is its only caller
   * and passes only non-null views.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull CommonItem btnAbout,
      @NonNull CommonItem btnJustLogin, @NonNull CommonItem btnKefu, @NonNull CommonItem clear,
      @NonNull CommonItem feedback, @NonNull ImageView ivBack, @NonNull ImageView ivGifBg,
      @NonNull CommonItem logout, @NonNull CommonItem notice, @NonNull CommonItem privacy,
      @NonNull RelativeLayout rlTop, @NonNull CommonItem teenageBtn, @NonNull CommonItem themeBtn,
      @NonNull TextView tvTitle, @NonNull CommonItem userChangeBtn, @NonNull CommonItem userInfo) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnJustLogin = btnJustLogin;
    this.btnKefu = btnKefu;
    this.clear = clear;
    this.feedback = feedback;
    this.ivBack = ivBack;
    this.ivGifBg = ivGifBg;
    this.logout = logout;
    this.notice = notice;
    this.privacy = privacy;
    this.rlTop = rlTop;
    this.teenageBtn = teenageBtn;
    this.themeBtn = themeBtn;
    this.tvTitle = tvTitle;
    this.userChangeBtn = userChangeBtn;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and the root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root itself, which bind and its
    // cast rely on; parent only supplies layout params. attachToParent true with a null parent
    // fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before each of the sixteen lookups, so whichever check breaks leaves id
    // naming the missing view. Order decides which one is reported: if notice and userInfo are
    // both absent, notice, checked ninth, is reported, and userInfo, checked sixteenth, is never
    // looked up.
    missingId: {
      id = R.id.btnAbout;
      CommonItem btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnJustLogin;
      CommonItem btnJustLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnJustLogin == null) {
        break missingId;
      }

      id = R.id.btnKefu;
      CommonItem btnKefu = ViewBindings.findChildViewById(rootView, id);
      if (btnKefu == null) {
        break missingId;
      }

      id = R.id.clear;
      CommonItem clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.feedback;
      CommonItem feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGifBg;
      ImageView ivGifBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGifBg == null) {
        break missingId;
      }

      id = R.id.logout;
      CommonItem logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.notice;
      CommonItem notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.privacy;
      CommonItem privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.teenageBtn;
      CommonItem teenageBtn = ViewBindings.findChildViewById(rootView, id);
      if (teenageBtn == null) {
        break missingId;
      }

      id = R.id.themeBtn;
      CommonItem themeBtn = ViewBindings.findChildViewById(rootView, id);
      if (themeBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userChangeBtn;
      CommonItem userChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (userChangeBtn == null) {
        break missingId;
      }

      id = R.id.userInfo;
      CommonItem userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, btnAbout, btnJustLogin, btnKefu,
          clear, feedback, ivBack, ivGifBg, logout, notice, privacy, rlTop, teenageBtn, themeBtn,
          tvTitle, userChangeBtn, userInfo);
    }
    // getResourceName yields package:type/entry, for example com.zaltavan.cjplp:id/logout when the
    // logout row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, so code guarding
    // against a missing view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
