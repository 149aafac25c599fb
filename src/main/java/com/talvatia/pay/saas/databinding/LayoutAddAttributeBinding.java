/*
 * Binds layout_add_attribute, a LinearLayout with three TextViews, a SpecOffOnSettingView and a
 * RecyclerView. inflate creates the tree and passes it to bind, which looks up the five ids in a
 * fixed order. bind either returns a holder with every field set or throws a NullPointerException
 * that names the first absent id. getRoot returns the LinearLayout that was bound.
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
import com.talvatia.pay.saas.views.SpecOffOnSettingView;

/**
 * View binding for R.layout.layout_add_attribute: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class LayoutAddAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attriSpinnerTx;

  @NonNull
  public final TextView moveDelTx;

  @NonNull
  public final SpecOffOnSettingView offOnView;

  @NonNull
  public final TextView sourceTypeTv;

  @NonNull
  public final RecyclerView specItemListview;

  /**
   * Private; bind calls it only after all five lookups have succeeded, and it stores the arguments
   * without checking them.
   */
  private LayoutAddAttributeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attriSpinnerTx, @NonNull TextView moveDelTx,
      @NonNull SpecOffOnSettingView offOnView, @NonNull TextView sourceTypeTv,
      @NonNull RecyclerView specItemListview) {
    this.rootView = rootView;
    this.attriSpinnerTx = attriSpinnerTx;
    this.moveDelTx = moveDelTx;
    this.offOnView = offOnView;
    this.sourceTypeTv = sourceTypeTv;
    this.specItemListview = specItemListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is this layout's top view. A true
    // attachToParent is handled by addView and needs a non-null parent, or it throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_add_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddAttributeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The lookups run in field order and stop at the first null. For example, if moveDelTx and
    // specItemListview are both missing, id still holds moveDelTx at the break, and that name goes
    // into the message.
    missingId: {
      id = R.id.attriSpinnerTx;
      TextView attriSpinnerTx = ViewBindings.findChildViewById(rootView, id);
      if (attriSpinnerTx == null) {
        break missingId;
      }

      id = R.id.moveDelTx;
      TextView moveDelTx = ViewBindings.findChildViewById(rootView, id);
      if (moveDelTx == null) {
        break missingId;
      }

      id = R.id.offOnView;
      // The variable's declared type SpecOffOnSettingView is checked on assignment, so a view of
      // any other class under this id throws ClassCastException.
      SpecOffOnSettingView offOnView = ViewBindings.findChildViewById(rootView, id);
      if (offOnView == null) {
        break missingId;
      }

      id = R.id.sourceTypeTv;
      TextView sourceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceTypeTv == null) {
        break missingId;
      }

      id = R.id.specItemListview;
      RecyclerView specItemListview = ViewBindings.findChildViewById(rootView, id);
      if (specItemListview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutAddAttributeBinding((LinearLayout) rootView, attriSpinnerTx, moveDelTx,
          offOnView, sourceTypeTv, specItemListview);
    }
    // Reached only through a break. The numeric id is resolved back to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
