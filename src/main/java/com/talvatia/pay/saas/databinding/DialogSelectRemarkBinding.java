/*
 * Wraps the view tree of R.layout.dialog_select_remark and gives typed references to seven of its
 * children. Both inflate overloads build the tree and pass it to bind. bind looks up every
 * required child by id and only then calls the private constructor, so each public field of a
 * returned object holds a view. Callers wire listeners and content through these fields and place
 * getRoot() in a window.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogSelectRemarkBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the incoming view to RelativeLayout, so the layout's
   * top element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final EditText defineEt;

  @NonNull
  public final ImageView defineIv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button submit;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so bind is the only path to an instance, and it passes only views it has already
   * checked for null.
   */
  private DialogSelectRemarkBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cancel,
      @NonNull EditText defineEt, @NonNull ImageView defineIv, @NonNull ScrollView scrollView,
      @NonNull Button submit, @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.defineEt = defineEt;
    this.defineIv = defineIv;
    this.scrollView = scrollView;
    this.submit = submit;
    this.tagFlowLayout = tagFlowLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectRemarkBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.cancel;
      RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.defineEt;
      EditText defineEt = ViewBindings.findChildViewById(rootView, id);
      if (defineEt == null) {
        break missingId;
      }

      id = R.id.defineIv;
      ImageView defineIv = ViewBindings.findChildViewById(rootView, id);
      if (defineIv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned a view.
      return new DialogSelectRemarkBinding((RelativeLayout) rootView, cancel, defineEt, defineIv,
          scrollView, submit, tagFlowLayout, titleTv);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // cancel view yields a message ending in id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
