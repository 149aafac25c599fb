/*
 * Wraps the tree of R.layout.dialog_sok_pay_type_select, with a LinearLayout root, an ImageView
 * and a SokPayTypeView. inflate creates the tree and delegates to bind. bind returns an object
 * only after finding both children by id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.view.zzsy.SokPayTypeView;

public final class DialogSokPayTypeSelectBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so any other top element throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final SokPayTypeView payTypeView;

  /**
   * Private; reached only from bind.
   */
  private DialogSokPayTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull SokPayTypeView payTypeView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.payTypeView = payTypeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSokPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSokPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sok_pay_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSokPayTypeSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.payTypeView;
      SokPayTypeView payTypeView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeView == null) {
        break missingId;
      }

      return new DialogSokPayTypeSelectBinding((LinearLayout) rootView, closeIv, payTypeView);
    }
    // For a missing payTypeView the message ends in id/payTypeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
