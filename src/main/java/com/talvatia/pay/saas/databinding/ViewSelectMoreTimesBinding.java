package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.view_select_more_times: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewSelectMoreTimesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView addEatInHintIv;

  @NonNull
  public final RecyclerView eatInRw;

  @NonNull
  public final CheckBox isOverDayCb;

  @NonNull
  public final TextView titleTv;

  private ViewSelectMoreTimesBinding(@NonNull View rootView,
      @NonNull ImageView addEatInHintIv, @NonNull RecyclerView eatInRw,
      @NonNull CheckBox isOverDayCb, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addEatInHintIv = addEatInHintIv;
    this.eatInRw = eatInRw;
    this.isOverDayCb = isOverDayCb;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's root is a merge tag, so its views are added straight to the parent.
   */
  @NonNull
  public static ViewSelectMoreTimesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_select_more_times, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSelectMoreTimesBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.addEatInHintIv;
      ImageView addEatInHintIv = ViewBindings.findChildViewById(rootView, id);
      if (addEatInHintIv == null) {
        break missingId;
      }

      id = R.id.eatInRw;
      RecyclerView eatInRw = ViewBindings.findChildViewById(rootView, id);
      if (eatInRw == null) {
        break missingId;
      }

      id = R.id.isOverDayCb;
      CheckBox isOverDayCb = ViewBindings.findChildViewById(rootView, id);
      if (isOverDayCb == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewSelectMoreTimesBinding(rootView, addEatInHintIv, eatInRw,
          isOverDayCb, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
