/*
 * Wraps the sell-time product layout, whose root is a FrameLayout, in an object holding typed
 * references to fourteen of its child views. Callers either call an inflate overload, which builds
 * the tree from R.layout.layout_product_select_sell_time and passes the root to bind, or call bind
 * on a tree they already inflated. bind finds each child by id in a fixed order. It either returns
 * a fully populated binding or throws on the first id it cannot find, so a binding never holds a
 * null field.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.SelectSellTimesView;

/**
 * Instances come only from bind, since the constructor is private; every view field is final and
 * set once, so a binding stays tied to the tree it was made from.
 */
public final class LayoutProductSelectSellTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final CheckBox fafingDateCb;

  @NonNull
  public final CheckBox foreverCb;

  @NonNull
  public final LinearLayout selectDateRl;

  @NonNull
  public final TextView selectDateTv;

  @NonNull
  public final RelativeLayout selectRl;

  @NonNull
  public final TextView selectWeekTitleTv;

  @NonNull
  public final TextView selectWeekTv;

  @NonNull
  public final RelativeLayout sellTimeLl;

  @NonNull
  public final Switch sellTimeSw;

  @NonNull
  public final TextView sellTimeTv;

  @NonNull
  public final TextView startDateTv;

  @NonNull
  public final SelectSellTimesView timeSellTimeView;

  @NonNull
  public final RelativeLayout topView;

  /**
   * Stores the already-checked views as given; it does no lookups or null checks itself and leaves
   * both to bind.
   */
  private LayoutProductSelectSellTimeBinding(@NonNull FrameLayout rootView, @NonNull TextView endDateTv,
      @NonNull CheckBox fafingDateCb, @NonNull CheckBox foreverCb,
      @NonNull LinearLayout selectDateRl, @NonNull TextView selectDateTv,
      @NonNull RelativeLayout selectRl, @NonNull TextView selectWeekTitleTv,
      @NonNull TextView selectWeekTv, @NonNull RelativeLayout sellTimeLl, @NonNull Switch sellTimeSw,
      @NonNull TextView sellTimeTv, @NonNull TextView startDateTv,
      @NonNull SelectSellTimesView timeSellTimeView, @NonNull RelativeLayout topView) {
    this.rootView = rootView;
    this.endDateTv = endDateTv;
    this.fafingDateCb = fafingDateCb;
    this.foreverCb = foreverCb;
    this.selectDateRl = selectDateRl;
    this.selectDateTv = selectDateTv;
    this.selectRl = selectRl;
    this.selectWeekTitleTv = selectWeekTitleTv;
    this.selectWeekTv = selectWeekTv;
    this.sellTimeLl = sellTimeLl;
    this.sellTimeSw = sellTimeSw;
    this.sellTimeTv = sellTimeTv;
    this.startDateTv = startDateTv;
    this.timeSellTimeView = timeSellTimeView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, so this is the view to add to a parent or
    // pass to setContentView.
    return rootView;
  }

  @NonNull
  public static LayoutProductSelectSellTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductSelectSellTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attach is always false here; attaching, when
    // asked, happens in the next step with addView. When attachToParent is true the parent must be
    // non-null, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_product_select_sell_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so with attachToParent true a missing child throws after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutProductSelectSellTimeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each failed check breaks out of this block with id still holding the id just tried; the
    // return inside the block is reached only when all fourteen lookups succeed.
    missingId: {
      id = R.id.endDateTv;
      // findChildViewById returns null when nothing under rootView has this id, and that null
      // sends control to the error path after the block.
      TextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.fafingDateCb;
      CheckBox fafingDateCb = ViewBindings.findChildViewById(rootView, id);
      if (fafingDateCb == null) {
        break missingId;
      }

      id = R.id.foreverCb;
      CheckBox foreverCb = ViewBindings.findChildViewById(rootView, id);
      if (foreverCb == null) {
        break missingId;
      }

      id = R.id.selectDateRl;
      LinearLayout selectDateRl = ViewBindings.findChildViewById(rootView, id);
      if (selectDateRl == null) {
        break missingId;
      }

      id = R.id.selectDateTv;
      TextView selectDateTv = ViewBindings.findChildViewById(rootView, id);
      if (selectDateTv == null) {
        break missingId;
      }

      id = R.id.selectRl;
      RelativeLayout selectRl = ViewBindings.findChildViewById(rootView, id);
      if (selectRl == null) {
        break missingId;
      }

      id = R.id.selectWeekTitleTv;
      TextView selectWeekTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectWeekTitleTv == null) {
        break missingId;
      }

      id = R.id.selectWeekTv;
      TextView selectWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (selectWeekTv == null) {
        break missingId;
      }

      id = R.id.sellTimeLl;
      RelativeLayout sellTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (sellTimeLl == null) {
        break missingId;
      }

      id = R.id.sellTimeSw;
      Switch sellTimeSw = ViewBindings.findChildViewById(rootView, id);
      if (sellTimeSw == null) {
        break missingId;
      }

      id = R.id.sellTimeTv;
      TextView sellTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (sellTimeTv == null) {
        break missingId;
      }

      id = R.id.startDateTv;
      TextView startDateTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      // The local variable's type drives the cast, so a view with this id but of another class
      // fails with ClassCastException rather than taking the missing-view path.
      id = R.id.timeSellTimeView;
      SelectSellTimesView timeSellTimeView = ViewBindings.findChildViewById(rootView, id);
      if (timeSellTimeView == null) {
        break missingId;
      }

      id = R.id.topView;
      RelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if bind is handed a tree whose
      // root has another type.
      return new LayoutProductSelectSellTimeBinding((FrameLayout) rootView, endDateTv, fafingDateCb,
          foreverCb, selectDateRl, selectDateTv, selectRl, selectWeekTitleTv, selectWeekTv,
          sellTimeLl, sellTimeSw, sellTimeTv, startDateTv, timeSellTimeView, topView);
    }
    // Example: if selectDateRl is absent, id equals R.id.selectDateRl here, the three views found
    // before it are dropped, and getResourceName gives its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
