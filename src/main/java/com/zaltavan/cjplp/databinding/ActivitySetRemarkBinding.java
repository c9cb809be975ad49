/*
 * Binds the activity_set_remark layout: a ConstraintLayout root plus nine views located by id,
 * including an EditText, three ImageViews and three TextViews. The inflate overloads produce a
 * detached root, add it to a parent if asked, and pass it to bind. bind collects the nine views in
 * a fixed order and builds the binding only when none is missing, so the returned object is never
 * partially filled. A missing view is reported as a NullPointerException holding its resource
 * name.
 */
package com.zaltavan.cjplp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavan.cjplp.R;

public final class ActivitySetRemarkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ConstraintLayout cslTitleBar;

  @NonNull
  public final EditText edtRemark;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivGifBg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, after all nine views are found.
   */
  private ActivitySetRemarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ConstraintLayout cslTitleBar,
      @NonNull EditText edtRemark, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ImageView ivGifBg, @NonNull TextView tvCount, @NonNull TextView tvDone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clView = clView;
    this.cslTitleBar = cslTitleBar;
    this.edtRemark = edtRemark;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivGifBg = ivGifBg;
    this.tvCount = tvCount;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; adding to
    // parent happens afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_set_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetRemarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a miss, the block is left by break with id equal to the id just tried. A layout lacking
    // both ivGifBg and tv_done reports ivGifBg, because ivGifBg is checked sixth and tv_done
    // eighth.
    missingId: {
      id = R.id.cl_view;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.csl_title_bar;
      ConstraintLayout cslTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (cslTitleBar == null) {
        break missingId;
      }

      id = R.id.edt_remark;
      EditText edtRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtRemark == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivGifBg;
      ImageView ivGifBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGifBg == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null; the root cast requires a
      // ConstraintLayout root.
      return new ActivitySetRemarkBinding((ConstraintLayout) rootView, clView, cslTitleBar,
          edtRemark, ivBack, ivDelete, ivGifBg, tvCount, tvDone, tvTitle);
    }
    // Resolving the resource name here, not the raw int, gives a message that points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
