/*
 * Wraps an inflated order-screen tree whose root is a LinearLayout and exposes its nine child
 * views as final fields. Both inflate overloads lead into bind, which looks up every id in a fixed
 * sequence and only then calls the private constructor. As a result, a binding exists only after
 * each view has been found and matched its declared class. Callers reach the tree through getRoot
 * and the public fields, and the class keeps no mutable state.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_order_screen: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentOrderScreenBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the supplied root to that class before construction,
   * and getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView casiherRw;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RadioGroup dataSourceRb;

  @NonNull
  public final TextView orderFromTv;

  @NonNull
  public final RecyclerView payTypeRw;

  @NonNull
  public final Button reSetBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final RadioButton shopQueryRb;

  /**
   * Private, so bind is the only caller, and it passes each argument only after checking it for
   * null.
   */
  private FragmentOrderScreenBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView casiherRw, @NonNull ImageView closeIv, @NonNull RadioGroup dataSourceRb,
      @NonNull TextView orderFromTv, @NonNull RecyclerView payTypeRw, @NonNull Button reSetBtn,
      @NonNull RecyclerView recyclerView, @NonNull Button saveBtn,
      @NonNull RadioButton shopQueryRb) {
    this.rootView = rootView;
    this.casiherRw = casiherRw;
    this.closeIv = closeIv;
    this.dataSourceRb = dataSourceRb;
    this.orderFromTv = orderFromTv;
    this.payTypeRw = payTypeRw;
    this.reSetBtn = reSetBtn;
    this.recyclerView = recyclerView;
    this.saveBtn = saveBtn;
    this.shopQueryRb = shopQueryRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with false and attached below only on request, so a given
    // parent still supplies layout parameters for the root while the add stays under this method's
    // control. When attachToParent is true, parent must be non-null, or parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_order_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderScreenBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view, and later
    // views are not searched. For example, if casiherRw exists but closeIv does not, the block
    // exits with id equal to R.id.closeIv.
    missingId: {
      id = R.id.casiherRw;
      // findChildViewById searches the root's descendants. If a view with this id exists but is
      // not a RecyclerView, the implied cast on assignment throws ClassCastException.
      RecyclerView casiherRw = ViewBindings.findChildViewById(rootView, id);
      if (casiherRw == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dataSourceRb;
      RadioGroup dataSourceRb = ViewBindings.findChildViewById(rootView, id);
      if (dataSourceRb == null) {
        break missingId;
      }

      id = R.id.orderFromTv;
      TextView orderFromTv = ViewBindings.findChildViewById(rootView, id);
      if (orderFromTv == null) {
        break missingId;
      }

      id = R.id.payTypeRw;
      RecyclerView payTypeRw = ViewBindings.findChildViewById(rootView, id);
      if (payTypeRw == null) {
        break missingId;
      }

      id = R.id.reSetBtn;
      Button reSetBtn = ViewBindings.findChildViewById(rootView, id);
      if (reSetBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.shopQueryRb;
      RadioButton shopQueryRb = ViewBindings.findChildViewById(rootView, id);
      if (shopQueryRb == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // given to bind is not a LinearLayout.
      return new FragmentOrderScreenBinding((LinearLayout) rootView, casiherRw, closeIv,
          dataSourceRb, orderFromTv, payTypeRw, reSetBtn, recyclerView, saveBtn, shopQueryRb);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so a missing
    // closeIv gives a message ending in ":id/closeIv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
