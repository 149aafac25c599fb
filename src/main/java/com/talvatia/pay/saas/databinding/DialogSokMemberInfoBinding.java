/*
 * Binds the tree of R.layout.dialog_sok_member_info, whose root is a CardView, to fields for a
 * SokMemberInfoView and a TitleBarView. inflate builds the tree and passes it to bind. bind finds
 * both children by id and constructs the object only if both exist.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.view.zzsy.SokMemberInfoView;
import com.talvatia.pay.saas.views.TitleBarView;

public final class DialogSokMemberInfoBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so the layout's top element must be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SokMemberInfoView memberInfoView;

  @NonNull
  public final TitleBarView titleBaseView;

  /**
   * Private; bind supplies both children after null checks.
   */
  private DialogSokMemberInfoBinding(@NonNull CardView rootView,
      @NonNull SokMemberInfoView memberInfoView, @NonNull TitleBarView titleBaseView) {
    this.rootView = rootView;
    this.memberInfoView = memberInfoView;
    this.titleBaseView = titleBaseView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSokMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSokMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sok_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSokMemberInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.memberInfoView;
      SokMemberInfoView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.titleBaseView;
      TitleBarView titleBaseView = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseView == null) {
        break missingId;
      }

      return new DialogSokMemberInfoBinding((CardView) rootView, memberInfoView, titleBaseView);
    }
    // The message holds the resource name, such as one ending in id/titleBaseView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
