/*
 * Binds layout_vip_default_field, whose two TextViews are inflated into a parent the caller
 * supplies. inflate attaches them to that parent and then binds the parent, so getRoot returns the
 * caller's container rather than a view from this layout.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.layout_vip_default_field: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class LayoutVipDefaultFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView defineTitleTv;

  @NonNull
  public final TextView defineTv;

  /**
   * Private; only bind constructs instances, after both lookups succeed.
   */
  private LayoutVipDefaultFieldBinding(@NonNull View rootView,
      @NonNull TextView defineTitleTv, @NonNull TextView defineTv) {
    this.rootView = rootView;
    this.defineTitleTv = defineTitleTv;
    this.defineTv = defineTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipDefaultFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Gives a null parent a clear NullPointerException naming "parent" before the inflater is
    // touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload adds the layout's views to parent.
    inflater.inflate(R.layout.layout_vip_default_field, parent);
    // Binding parent means the ids are searched among everything under parent, not only the views
    // just added.
    return bind(parent);
  }

  @NonNull
  public static LayoutVipDefaultFieldBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // defineTitleTv is looked up first, so if both are absent the message names defineTitleTv.
    missingId: {
      id = R.id.defineTitleTv;
      TextView defineTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (defineTitleTv == null) {
        break missingId;
      }

      id = R.id.defineTv;
      TextView defineTv = ViewBindings.findChildViewById(rootView, id);
      if (defineTv == null) {
        break missingId;
      }

      // The root is stored uncast, so any View class is accepted.
      return new LayoutVipDefaultFieldBinding(rootView, defineTitleTv, defineTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
