/*
 * Gives typed, non-null handles to the views of the activity_select_head_pic layout. The inflate
 * overloads build that layout, optionally add it to a parent, and pass its root to bind. bind
 * finds seven child views by id and constructs the binding only when all are present; otherwise it
 * throws a NullPointerException naming the missing id. Once built, the instance holds only the
 * root and those seven references, each set once.
 */
package com.zaltavan.cjplp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavan.cjplp.R;
import com.zhy.http.okhttp.widget.CircleImageView;

public final class ActivitySelectHeadPicBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, narrowed to RelativeLayout, and what getRoot hands back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final RelativeLayout rl0;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivitySelectHeadPicBinding(@NonNull RelativeLayout rootView, @NonNull EditText etName,
      @NonNull CircleImageView ivHead, @NonNull RelativeLayout rl0, @NonNull RelativeLayout rlHead,
      @NonNull TextView tv0, @NonNull TextView tvLogin, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivHead = ivHead;
    this.rl0 = rl0;
    this.rlHead = rlHead;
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
  public static ActivitySelectHeadPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectHeadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // parent, which bind needs; parent still supplies layout params. Attaching is then done by
    // hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_head_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectHeadPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that failed. Lookups
    // run in this order and stop at the first miss: if et_name is found but iv_head is not, id
    // stays R.id.iv_head and the later checks never run.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl0;
      RelativeLayout rl0 = ViewBindings.findChildViewById(rootView, id);
      if (rl0 == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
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

      // Throws ClassCastException if the root view is not a RelativeLayout, even when all seven
      // children were found.
      return new ActivitySelectHeadPicBinding((RelativeLayout) rootView, etName, ivHead, rl0,
          rlHead, tv0, tvLogin, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
