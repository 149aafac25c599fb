/*
 * Binds the row layout item_layout_desk_6 to typed fields. inflate builds the tree from that
 * layout and passes the root to bind, which looks up eleven child views by ID and throws a
 * NullPointerException naming the first it cannot find. All eleven must be present before the
 * private constructor is reached, so every instance is fully bound. Callers use the final fields
 * directly and getRoot for the FrameLayout at the top.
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
 * A view binding for item_layout_desk_6.xml
 */
public final class ItemLayoutDesk6Binding implements ViewBinding {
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

  private ItemLayoutDesk6Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomLayout,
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
   * Returns the root exactly as bind cast it, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root gets no layout params from a container and stays unattached.
   */
  @NonNull
  public static ItemLayoutDesk6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutDesk6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so layout attributes resolve
    // against it while attaching stays under the flag below.
    View root = inflater.inflate(R.layout.item_layout_desk_6, parent, false);
    // A true flag combined with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Since attaching comes first, a failing bind can leave the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemLayoutDesk6Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id always holds the ID being looked up, so a break leaves the failing one behind; with the
    // first seven found and no selectLayout, id ends as R.id.selectLayout.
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

      // Runs only when all eleven lookups succeeded; ClassCastException results if rootView is not
      // a FrameLayout.
      return new ItemLayoutDesk6Binding((FrameLayout) rootView, bottomLayout, countTv, lineTv,
          lockStateIv, nameTv, orderAmtTv, printStateIv, selectLayout, stateLayout, stateTv,
          timeTv);
    }
    // getResourceName produces a name such as package:id/selectLayout so the message identifies
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps partly bound instances from ever being returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
