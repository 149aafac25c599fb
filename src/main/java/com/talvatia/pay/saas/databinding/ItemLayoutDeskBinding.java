package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * A view binding for item_layout_desk.xml
 */
public final class ItemLayoutDeskBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view bound to the ID bottomLayout
   */
  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * The view bound to the ID childCountTv
   */
  @NonNull
  public final TextView childCountTv;

  /**
   * The view bound to the ID countTv
   */
  @NonNull
  public final TextView countTv;

  /**
   * The view bound to the ID dishCompleteTv
   */
  @NonNull
  public final TextView dishCompleteTv;

  /**
   * The view bound to the ID eatTypeTv
   */
  @NonNull
  public final TextView eatTypeTv;

  /**
   * The view bound to the ID lineTv
   */
  @NonNull
  public final TextView lineTv;

  /**
   * The view bound to the ID nameTv
   */
  @NonNull
  public final TextView nameTv;

  /**
   * The view bound to the ID noticeIv
   */
  @NonNull
  public final ImageView noticeIv;

  /**
   * The view bound to the ID orderAmtTv
   */
  @NonNull
  public final TextView orderAmtTv;

  /**
   * The view bound to the ID printStateIv
   */
  @NonNull
  public final ImageView printStateIv;

  /**
   * The view bound to the ID standardTypeTv
   */
  @NonNull
  public final TextView standardTypeTv;

  /**
   * The view bound to the ID stateLayout
   */
  @NonNull
  public final LinearLayout stateLayout;

  /**
   * The view bound to the ID stateTv
   */
  @NonNull
  public final TextView stateTv;

  /**
   * The view bound to the ID timeTv
   */
  @NonNull
  public final TextView timeTv;

  /**
   * Private, so instances exist only through bind, after all fourteen child views were found.
   * Every field is therefore non-null.
   */
  private ItemLayoutDeskBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull TextView childCountTv, @NonNull TextView countTv,
      @NonNull TextView dishCompleteTv, @NonNull TextView eatTypeTv, @NonNull TextView lineTv,
      @NonNull TextView nameTv, @NonNull ImageView noticeIv, @NonNull TextView orderAmtTv,
      @NonNull ImageView printStateIv, @NonNull TextView standardTypeTv,
      @NonNull LinearLayout stateLayout, @NonNull TextView stateTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.childCountTv = childCountTv;
    this.countTv = countTv;
    this.dishCompleteTv = dishCompleteTv;
    this.eatTypeTv = eatTypeTv;
    this.lineTv = lineTv;
    this.nameTv = nameTv;
    this.noticeIv = noticeIv;
    this.orderAmtTv = orderAmtTv;
    this.printStateIv = printStateIv;
    this.standardTypeTv = standardTypeTv;
    this.stateLayout = stateLayout;
    this.stateTv = stateTv;
    this.timeTv = timeTv;
  }

  /**
   * Returns the ConstraintLayout root given to bind, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes get no parent LayoutParams and the root stays
   * unattached.
   */
  @NonNull
  public static ItemLayoutDeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent lets the root's LayoutParams be built from the layout XML. attachToParent true with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemLayoutDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The root is added at most once, below, and
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.item_layout_desk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required child IDs in a fixed order and throws NullPointerException naming the
   * first absent one. A root that is not a ConstraintLayout throws ClassCastException at the cast.
   * Unlike the numbered desk layouts, bottomLayout here is a FrameLayout.
   */
  @NonNull
  public static ItemLayoutDeskBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the ID that was not
      // found.
      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.childCountTv;
      TextView childCountTv = ViewBindings.findChildViewById(rootView, id);
      if (childCountTv == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.dishCompleteTv;
      TextView dishCompleteTv = ViewBindings.findChildViewById(rootView, id);
      if (dishCompleteTv == null) {
        break missingId;
      }

      id = R.id.eatTypeTv;
      TextView eatTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (eatTypeTv == null) {
        break missingId;
      }

      id = R.id.lineTv;
      TextView lineTv = ViewBindings.findChildViewById(rootView, id);
      if (lineTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.noticeIv;
      ImageView noticeIv = ViewBindings.findChildViewById(rootView, id);
      if (noticeIv == null) {
        break missingId;
      }

      id = R.id.orderAmtTv;
      TextView orderAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (orderAmtTv == null) {
        break missingId;
      }

      id = R.id.printStateIv;
      // Each view's type in the layout must match the declared type. A mismatch throws
      // ClassCastException at this assignment instead of the missing-view error.
      ImageView printStateIv = ViewBindings.findChildViewById(rootView, id);
      if (printStateIv == null) {
        break missingId;
      }

      id = R.id.standardTypeTv;
      TextView standardTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (standardTypeTv == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.stateTv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemLayoutDeskBinding((ConstraintLayout) rootView, bottomLayout, childCountTv,
          countTv, dishCompleteTv, eatTypeTv, lineTv, nameTv, noticeIv, orderAmtTv, printStateIv,
          standardTypeTv, stateLayout, stateTv, timeTv);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
