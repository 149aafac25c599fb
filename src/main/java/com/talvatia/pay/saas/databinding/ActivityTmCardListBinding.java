/*
 * Binds the card list layout, holding a FrameLayout for the button area, a VipTimesCardListView, a
 * sumbitBtn TextView and a TitleBarView on a LinearLayout root. Callers obtain it through inflate
 * or bind. Both end in the same ordered lookup, which yields a fully populated instance or throws
 * naming the first id not found.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;
import com.talvatia.pay.saas.views.vip.VipTimesCardListView;

/**
 * View binding for R.layout.activity_tm_card_list: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityTmCardListBinding implements ViewBinding {
  /**
   * Callers reach it through getRoot, which returns this same LinearLayout on each call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnFl;

  @NonNull
  public final VipTimesCardListView cardListView;

  @NonNull
  public final TextView sumbitBtn;

  @NonNull
  public final TitleBarView titleBaseView;

  private ActivityTmCardListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnFl,
      @NonNull VipTimesCardListView cardListView, @NonNull TextView sumbitBtn,
      @NonNull TitleBarView titleBaseView) {
    this.rootView = rootView;
    this.btnFl = btnFl;
    this.cardListView = cardListView;
    this.sumbitBtn = sumbitBtn;
    this.titleBaseView = titleBaseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTmCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTmCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tm_card_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; passing true with null fails here
      // with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTmCardListBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The order is btnFl, cardListView, sumbitBtn, titleBaseView. If both cardListView and
    // titleBaseView are absent, the message names cardListView, because the break happens at the
    // first null.
    missingId: {
      id = R.id.btnFl;
      FrameLayout btnFl = ViewBindings.findChildViewById(rootView, id);
      if (btnFl == null) {
        break missingId;
      }

      id = R.id.cardListView;
      VipTimesCardListView cardListView = ViewBindings.findChildViewById(rootView, id);
      if (cardListView == null) {
        break missingId;
      }

      id = R.id.sumbitBtn;
      TextView sumbitBtn = ViewBindings.findChildViewById(rootView, id);
      if (sumbitBtn == null) {
        break missingId;
      }

      id = R.id.titleBaseView;
      TitleBarView titleBaseView = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseView == null) {
        break missingId;
      }

      // All four children are non-null at this point, which is what lets the fields be marked
      // NonNull.
      return new ActivityTmCardListBinding((LinearLayout) rootView, btnFl, cardListView, sumbitBtn,
          titleBaseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
