/*
 * Inflates the notice detail layout and holds its three TextViews in final fields. Inflation goes
 * through bind, which finds each view under the root and throws naming the first absent id; the
 * root must be a LinearLayout.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.activity_notice_detail: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityNoticeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView messageTitleTv;

  @NonNull
  public final TextView msgDateTv;

  /**
   * Private, so the only instances are those bind builds after finding all three views.
   */
  private ActivityNoticeDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView messageTitleTv, @NonNull TextView msgDateTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.messageTitleTv = messageTitleTv;
    this.msgDateTv = msgDateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater returns the layout root because attaching is deferred to addView; attachToParent
   * true therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With contentTv present but messageTitleTv and msgDateTv both absent, the block is left at the
   * second check and id holds R.id.messageTitleTv.
   */
  @NonNull
  public static ActivityNoticeDetailBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.messageTitleTv;
      TextView messageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleTv == null) {
        break missingId;
      }

      id = R.id.msgDateTv;
      TextView msgDateTv = ViewBindings.findChildViewById(rootView, id);
      if (msgDateTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; rootView must be a LinearLayout for the
      // cast.
      return new ActivityNoticeDetailBinding((LinearLayout) rootView, contentTv, messageTitleTv,
          msgDateTv);
    }
    // Gives the missing id a readable name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
