/*
 * Gives typed access to the title bar, count label, settings list and submit button of
 * R.layout.activity_batch_change_product_info. Both inflate methods end in bind, which searches
 * the root for the four ids in turn and builds the binding only once all are found. The root must
 * be a LinearLayout because bind casts it.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

public final class ActivityBatchChangeProductInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView goodsCountTv;

  @NonNull
  public final RecyclerView settingRw;

  @NonNull
  public final Button submitBtn;

  private ActivityBatchChangeProductInfoBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBarView, @NonNull TextView goodsCountTv, @NonNull RecyclerView settingRw, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.titleBarView = titleBarView;
    this.goodsCountTv = goodsCountTv;
    this.settingRw = settingRw;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchChangeProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchChangeProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root, not parent; attaching is done below, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_batch_change_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchChangeProductInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id first, so a break leaves id at the first view not found; with
    // titleBarView present and goodsCountTv absent, the exception names goodsCountTv, and
    // settingRw and submitBtn are not searched.
    missingId: {
      id = R.id.titleBarView;
      TitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.goodsCountTv;
      TextView goodsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsCountTv == null) {
        break missingId;
      }

      id = R.id.settingRw;
      RecyclerView settingRw = ViewBindings.findChildViewById(rootView, id);
      if (settingRw == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      // Declared as Button, so a view of another class at this id fails the assignment with
      // ClassCastException.
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new ActivityBatchChangeProductInfoBinding((LinearLayout) rootView, titleBarView, goodsCountTv, settingRw, submitBtn);
    }
    // Turns the numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
