/*
 * Binds the row layout item_layout_desk_4 to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind, which looks up eleven child views by ID and throws a
 * NullPointerException naming the first one it cannot find. Only a bind that finds all eleven
 * reaches the private constructor, so every instance holds a complete set of views. The fields are
 * final, so callers read them directly and the binding points at the same views for its whole
 * life; getRoot returns the FrameLayout above them.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * A view binding for item_layout_desk_4.xml
 */
public final class ItemLayoutDesk4Binding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view bound to the ID bottomLayout
   */
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * The view bound to the ID countTv
   */
  @NonNull
  public final TextView countTv;

  /**
   * The view bound to the ID lineTv
   */
  @NonNull
  public final TextView lineTv;

  /**
   * The view bound to the ID lockStateIv
   */
  @NonNull
  public final ImageView lockStateIv;

  /**
   * The view bound to the ID nameTv
   */
  @NonNull
  public final TextView nameTv;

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
   * The view bound to the ID selectLayout
   */
  @NonNull
  public final FrameLayout selectLayout;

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

  private ItemLayoutDesk4Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull TextView countTv, @NonNull TextView lineTv, @NonNull ImageView lockStateIv,
      @NonNull TextView nameTv, @NonNull TextView orderAmtTv, @NonNull ImageView printStateIv,
      @NonNull FrameLayout selectLayout, @NonNull LinearLayout stateLayout,
      @NonNull TextView stateTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.countTv = countTv;
    this.lineTv = lineTv;
    this.lockStateIv = lockStateIv;
    this.nameTv = nameTv;
    this.orderAmtTv = orderAmtTv;
    this.printStateIv = printStateIv;
    this.selectLayout = selectLayout;
    this.stateLayout = stateLayout;
    this.stateTv = stateTv;
    this.timeTv = timeTv;
  }

  /**
   * Returns the root given to the constructor, already typed as FrameLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemLayoutDesk4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutDesk4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed to the inflater, with attachToRoot false, so the root's layout
    // attributes are read against it; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_layout_desk_4, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child ID throws while the root may already be
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemLayoutDesk4Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores the ID in id before its lookup, so after a break id still holds the failing
    // ID; with bottomLayout found but no countTv, the block is left with id equal to R.id.countTv.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.lineTv;
      TextView lineTv = ViewBindings.findChildViewById(rootView, id);
      if (lineTv == null) {
        break missingId;
      }

      id = R.id.lockStateIv;
      ImageView lockStateIv = ViewBindings.findChildViewById(rootView, id);
      if (lockStateIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.orderAmtTv;
      TextView orderAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (orderAmtTv == null) {
        break missingId;
      }

      id = R.id.printStateIv;
      ImageView printStateIv = ViewBindings.findChildViewById(rootView, id);
      if (printStateIv == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      FrameLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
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

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new ItemLayoutDesk4Binding((FrameLayout) rootView, bottomLayout, countTv, lineTv,
          lockStateIv, nameTv, orderAmtTv, printStateIv, selectLayout, stateLayout, stateTv,
          timeTv);
    }
    // getResourceName turns the int into a name of the form package:id/entry, so the message names
    // the view, such as id/countTv, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
