/*
 * Wraps the layout_order_meal_code layout, a FrameLayout root holding one RecyclerView, and gives
 * typed access to both. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds the RecyclerView by id and throws an exception naming that id if it is absent.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class LayoutOrderMealCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rechargeRw;

  private LayoutOrderMealCodeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rechargeRw) {
    this.rootView = rootView;
    this.rechargeRw = rechargeRw;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderMealCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderMealCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs. When a
    // parent is given, the root's layout params still match it, and attaching happens in the next
    // step only if requested.
    View root = inflater.inflate(R.layout.layout_order_meal_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderMealCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the error path can only ever report rechargeRw.
    missingId: {
      id = R.id.rechargeRw;
      RecyclerView rechargeRw = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRw == null) {
        break missingId;
      }

      return new LayoutOrderMealCodeBinding((FrameLayout) rootView, rechargeRw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
