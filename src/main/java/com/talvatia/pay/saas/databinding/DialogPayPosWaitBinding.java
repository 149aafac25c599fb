/*
 * Binds the dialog_pay_pos_wait layout to nine typed view fields under a LinearLayout root,
 * following the same flow. inflate calls bind, and bind either returns a full instance or throws
 * with the name of the first missing view.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * Every instance comes from bind, which rejects a tree lacking any of the nine views, so none of
 * the fields is ever null.
 */
public final class DialogPayPosWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amtTv;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView gifIv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView ocrlErrorTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final TextView paySsnTv;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Private and reached only from bind. cancelBtn and retryBtn are both Buttons and several
   * arguments are TextViews, so the call order must match this parameter list.
   */
  private DialogPayPosWaitBinding(@NonNull LinearLayout rootView, @NonNull TextView amtTv,
      @NonNull Button cancelBtn, @NonNull ImageView gifIv, @NonNull ImageView logoIv,
      @NonNull TextView ocrlErrorTv, @NonNull TextView orderNoTv, @NonNull TextView paySsnTv,
      @NonNull Button retryBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.amtTv = amtTv;
    this.cancelBtn = cancelBtn;
    this.gifIv = gifIv;
    this.logoIv = logoIv;
    this.ocrlErrorTv = ocrlErrorTv;
    this.orderNoTv = orderNoTv;
    this.paySsnTv = paySsnTv;
    this.retryBtn = retryBtn;
    this.titleTv = titleTv;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayPosWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayPosWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams for the root without attaching it. Attaching happens only
    // below, and only if requested.
    View root = inflater.inflate(R.layout.dialog_pay_pos_wait, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayPosWaitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that was not found.
    // The return inside the block keeps the code after it for failures only.
    missingId: {
      id = R.id.amtTv;
      TextView amtTv = ViewBindings.findChildViewById(rootView, id);
      if (amtTv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.gifIv;
      ImageView gifIv = ViewBindings.findChildViewById(rootView, id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      // A view found under this id that is not a TextView throws ClassCastException at this
      // assignment rather than breaking out.
      id = R.id.ocrlErrorTv;
      TextView ocrlErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (ocrlErrorTv == null) {
        break missingId;
      }

      id = R.id.orderNoTv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.paySsnTv;
      TextView paySsnTv = ViewBindings.findChildViewById(rootView, id);
      if (paySsnTv == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Otherwise ClassCastException is
      // thrown after all child checks have passed.
      return new DialogPayPosWaitBinding((LinearLayout) rootView, amtTv, cancelBtn, gifIv, logoIv,
          ocrlErrorTv, orderNoTv, paySsnTv, retryBtn, titleTv);
    }
    // Resolves the failing id to its resource name for the exception message. An unknown id makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
