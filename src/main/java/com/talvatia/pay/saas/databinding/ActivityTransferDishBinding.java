/*
 * Binds the dish transfer layout, giving access to a cancel Button, a product RecyclerView, a
 * sumbitTv TextView and a TitleBarView under a LinearLayout root. Both inflate overloads produce
 * the root and pass it to bind. bind resolves the four ids in a set order and builds the binding
 * only when all exist; otherwise it throws with the name of the first missing id.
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

/**
 * View binding for R.layout.activity_transfer_dish: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityTransferDishBinding implements ViewBinding {
  /**
   * Private, set once at construction and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final RecyclerView productRw;

  @NonNull
  public final TextView sumbitTv;

  @NonNull
  public final TitleBarView titleBarView;

  private ActivityTransferDishBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull RecyclerView productRw, @NonNull TextView sumbitTv,
      @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.productRw = productRw;
    this.sumbitTv = sumbitTv;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null, even though the view is not attached
    // yet.
    View root = inflater.inflate(R.layout.activity_transfer_dish, parent, false);
    if (attachToParent) {
      // Skipped when attachToParent is false, leaving the caller to add getRoot where needed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferDishBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // If cancelBtn and productRw resolve but sumbitTv does not, id is R.id.sumbitTv at the break
    // and titleBarView is never looked up.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.productRw;
      RecyclerView productRw = ViewBindings.findChildViewById(rootView, id);
      if (productRw == null) {
        break missingId;
      }

      id = R.id.sumbitTv;
      TextView sumbitTv = ViewBindings.findChildViewById(rootView, id);
      if (sumbitTv == null) {
        break missingId;
      }

      id = R.id.titleBarView;
      TitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // The cast requires the inflated or passed root to be a LinearLayout.
      return new ActivityTransferDishBinding((LinearLayout) rootView, cancelBtn, productRw,
          sumbitTv, titleBarView);
    }
    // The resource name is looked up only on failure, after control has left the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
