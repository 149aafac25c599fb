/*
 * Inflates the layout R.layout.activity_new_casiher and binds six of its views, including the
 * custom OrderPayView, into a holder with final fields. Either inflate overload ends in bind,
 * which resolves each id beneath the root in a fixed order and only then constructs the instance.
 * A missing view aborts binding with an exception naming its id, and a root that is not a
 * LinearLayout fails the cast in bind.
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
import com.talvatia.pay.saas.views.cashier.OrderPayView;

/**
 * View binding for R.layout.activity_new_casiher: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityNewCasiherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView moreDiscountTv;

  /**
   * Declared as OrderPayView, so a view of another type under this id would make the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final OrderPayView orderPayView;

  @NonNull
  public final TextView orderTagTv;

  @NonNull
  public final Button printTicketBtn;

  @NonNull
  public final TextView selectMemberTv;

  /**
   * Stores references only; being private, it cannot be reached with a null argument from outside
   * bind.
   */
  private ActivityNewCasiherBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView moreDiscountTv, @NonNull OrderPayView orderPayView,
      @NonNull TextView orderTagTv, @NonNull Button printTicketBtn,
      @NonNull TextView selectMemberTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.moreDiscountTv = moreDiscountTv;
    this.orderPayView = orderPayView;
    this.orderTagTv = orderTagTv;
    this.printTicketBtn = printTicketBtn;
    this.selectMemberTv = selectMemberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCasiherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the inflater returns the layout root; attachToParent true then
   * adds it to parent, which must be non-null.
   */
  @NonNull
  public static ActivityNewCasiherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_casiher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is written before its lookup, so a break leaves the id of the absent view for the
   * message below.
   */
  @NonNull
  public static ActivityNewCasiherBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.moreDiscountTv;
      TextView moreDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (moreDiscountTv == null) {
        break missingId;
      }

      id = R.id.orderPayView;
      OrderPayView orderPayView = ViewBindings.findChildViewById(rootView, id);
      if (orderPayView == null) {
        break missingId;
      }

      id = R.id.orderTagTv;
      TextView orderTagTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTagTv == null) {
        break missingId;
      }

      id = R.id.printTicketBtn;
      Button printTicketBtn = ViewBindings.findChildViewById(rootView, id);
      if (printTicketBtn == null) {
        break missingId;
      }

      id = R.id.selectMemberTv;
      TextView selectMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (selectMemberTv == null) {
        break missingId;
      }

      // Runs only when all six lookups found a view; rootView must be a LinearLayout for the cast.
      return new ActivityNewCasiherBinding((LinearLayout) rootView, backIv, moreDiscountTv,
          orderPayView, orderTagTv, printTicketBtn, selectMemberTv);
    }
    // Turns the id into its resource name; the exception that follows means no partial binding is
    // ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
