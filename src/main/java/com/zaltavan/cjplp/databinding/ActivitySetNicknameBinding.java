/*
 * Holds typed references to the activity_set_nickname layout: its ConstraintLayout root and eight
 * child views, among them two nested ConstraintLayouts, an EditText, two ImageViews and three
 * TextViews. inflate builds the layout, attaches it to a parent only on request, and delegates to
 * bind. bind resolves the views by id one after another and constructs the binding only after all
 * eight are found; otherwise it throws a NullPointerException that names the missing id.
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

public final class ActivitySetNicknameBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, so callers of getRoot need no cast; bind casts the view it receives to
   * that type.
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
  public final TextView tvCount;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  private ActivitySetNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ConstraintLayout cslTitleBar,
      @NonNull EditText edtRemark, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull TextView tvCount, @NonNull TextView tvDone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clView = clView;
    this.cslTitleBar = cslTitleBar;
    this.edtRemark = edtRemark;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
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
  public static ActivitySetNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and the root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind must receive;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_set_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetNicknameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first absent view, and id is left at that view's id. Example: if cl_view
    // and csl_title_bar exist but edt_remark does not, the break after the third lookup leaves id
    // = R.id.edt_remark.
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

      // ClassCastException arises here if the view given to bind is not a ConstraintLayout.
      return new ActivitySetNicknameBinding((ConstraintLayout) rootView, clView, cslTitleBar,
          edtRemark, ivBack, ivDelete, tvCount, tvDone, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
