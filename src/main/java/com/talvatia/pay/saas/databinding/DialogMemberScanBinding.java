/*
 * Binds the member-scan dialog layout, whose root is a CardView, to three children: a close image,
 * a RelativeLayout and a MemberDisInfoView. Both inflate overloads end in bind. bind looks up each
 * child by id and calls the private constructor only when all three exist; otherwise it throws
 * with the resource name of the first missing id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.MemberDisInfoView;

public final class DialogMemberScanBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RelativeLayout closeRl;

  @NonNull
  public final MemberDisInfoView memberInfoView;

  private DialogMemberScanBinding(@NonNull CardView rootView, @NonNull ImageView closeIv,
      @NonNull RelativeLayout closeRl, @NonNull MemberDisInfoView memberInfoView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.closeRl = closeRl;
    this.memberInfoView = memberInfoView;
  }

  /**
   * Returns the CardView given to bind.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated detached.
   */
  @NonNull
  public static DialogMemberScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the dialog's own root. Attachment, when
    // requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_member_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberScanBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run as closeIv, closeRl, memberInfoView. If several are missing, the first in that
      // order is reported.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.closeRl;
      RelativeLayout closeRl = ViewBindings.findChildViewById(rootView, id);
      if (closeRl == null) {
        break missingId;
      }

      id = R.id.memberInfoView;
      MemberDisInfoView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      // Unlike a cast at the start of bind, this cast runs only after all three lookups succeed. A
      // non-CardView root that holds all three ids therefore fails here with ClassCastException.
      return new DialogMemberScanBinding((CardView) rootView, closeIv, closeRl, memberInfoView);
    }
    // Converts the id saved before the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
