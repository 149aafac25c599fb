/*
 * Binds fragment_shop_casher to six views under a LinearLayout root: a Button, an ImageView, a
 * RecyclerView, a NoDataView and two TextViews. Every route to an instance runs through bind. bind
 * looks up the ids in declaration order, stops at the first one missing and throws a
 * NullPointerException carrying its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;

/**
 * View binding for R.layout.fragment_shop_casher: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentShopCasherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView deviceRw;

  /**
   * The field and its id share this spelling; NoDataView is the type the lookup result is cast to.
   */
  @NonNull
  public final NoDataView noDateView;

  @NonNull
  public final TextView sumbitTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; only bind calls it, after every view argument has been checked for null.
   */
  private FragmentShopCasherBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull ImageView closeBtn, @NonNull RecyclerView deviceRw, @NonNull NoDataView noDateView,
      @NonNull TextView sumbitTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.deviceRw = deviceRw;
    this.noDateView = noDateView;
    this.sumbitTv = sumbitTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopCasherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopCasherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_shop_casher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopCasherBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // With closeBtn missing, only cancelBtn has been found when the break fires, and id is
    // R.id.closeBtn.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.deviceRw;
      RecyclerView deviceRw = ViewBindings.findChildViewById(rootView, id);
      if (deviceRw == null) {
        break missingId;
      }

      id = R.id.noDateView;
      // A view under this id whose type is not NoDataView throws ClassCastException here instead
      // of breaking out.
      NoDataView noDateView = ViewBindings.findChildViewById(rootView, id);
      if (noDateView == null) {
        break missingId;
      }

      id = R.id.sumbitTv;
      TextView sumbitTv = ViewBindings.findChildViewById(rootView, id);
      if (sumbitTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check: all six ids may resolve and the call still
      // fails if the root is another ViewGroup.
      return new FragmentShopCasherBinding((LinearLayout) rootView, cancelBtn, closeBtn, deviceRw,
          noDateView, sumbitTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
