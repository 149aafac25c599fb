/*
 * Binds the stock warning layout, exposing a push date text view and a RecyclerView on a
 * LinearLayout root. Both inflate overloads end in bind, which resolves pushDateTv and then
 * stockRw, and throws with the resource name of the first one absent.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.activity_stock_warm: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityStockWarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pushDateTv;

  @NonNull
  public final RecyclerView stockRw;

  private ActivityStockWarmBinding(@NonNull LinearLayout rootView, @NonNull TextView pushDateTv,
      @NonNull RecyclerView stockRw) {
    this.rootView = rootView;
    this.pushDateTv = pushDateTv;
    this.stockRw = stockRw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockWarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockWarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView below, so the view joins parent only
    // there.
    View root = inflater.inflate(R.layout.activity_stock_warm, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockWarmBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Lookups run in field order; if pushDateTv is found but stockRw is not, id is R.id.stockRw at
    // the break and that name goes into the message.
    missingId: {
      id = R.id.pushDateTv;
      TextView pushDateTv = ViewBindings.findChildViewById(rootView, id);
      if (pushDateTv == null) {
        break missingId;
      }

      id = R.id.stockRw;
      RecyclerView stockRw = ViewBindings.findChildViewById(rootView, id);
      if (stockRw == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityStockWarmBinding((LinearLayout) rootView, pushDateTv, stockRw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
