/*
 * Wraps the activity_select_sex layout in an object holding its root RelativeLayout and eight
 * child views found by id. inflate creates the layout detached, adds it to the given parent only
 * when asked, and hands the root to bind. bind checks each id in turn and builds the instance only
 * if every view exists, so a returned binding never has a null field. A missing view ends in a
 * NullPointerException carrying that id's resource name.
 */
package com.zaltavan.cjplp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavan.cjplp.R;

public final class ActivitySelectSexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGifBg;

  @NonNull
  public final RadioButton rbBoy;

  @NonNull
  public final RadioButton rbGirl;

  @NonNull
  public final RadioGroup rgView;

  @NonNull
  public final RelativeLayout rl0;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvName;

  private ActivitySelectSexBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGifBg,
      @NonNull RadioButton rbBoy, @NonNull RadioButton rbGirl, @NonNull RadioGroup rgView,
      @NonNull RelativeLayout rl0, @NonNull TextView tv0, @NonNull TextView tvLogin,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivGifBg = ivGifBg;
    this.rbBoy = rbBoy;
    this.rbGirl = rbGirl;
    this.rgView = rgView;
    this.rl0 = rl0;
    this.tv0 = tv0;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which bind
    // expects; with attachToRoot true it would return parent. If attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_select_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried. For instance, when
    // ivGifBg, rb_boy and rb_girl resolve but rg_view does not, the constructor is skipped and the
    // message names rg_view.
    missingId: {
      id = R.id.ivGifBg;
      // findChildViewById is generic, so its result is cast to ImageView on assignment; a view
      // with this id that has another class raises ClassCastException here instead of taking the
      // break.
      ImageView ivGifBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGifBg == null) {
        break missingId;
      }

      id = R.id.rb_boy;
      RadioButton rbBoy = ViewBindings.findChildViewById(rootView, id);
      if (rbBoy == null) {
        break missingId;
      }

      id = R.id.rb_girl;
      RadioButton rbGirl = ViewBindings.findChildViewById(rootView, id);
      if (rbGirl == null) {
        break missingId;
      }

      id = R.id.rg_view;
      RadioGroup rgView = ViewBindings.findChildViewById(rootView, id);
      if (rgView == null) {
        break missingId;
      }

      id = R.id.rl0;
      RelativeLayout rl0 = ViewBindings.findChildViewById(rootView, id);
      if (rl0 == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivitySelectSexBinding((RelativeLayout) rootView, ivGifBg, rbBoy, rbGirl, rgView,
          rl0, tv0, tvLogin, tvName);
    }
    // The message uses the full resource name rather than the numeric id, so the failing view can
    // be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
