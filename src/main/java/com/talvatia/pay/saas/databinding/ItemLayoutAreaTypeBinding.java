/*
 * Binds an area-type item whose root is a LinearLayout and exposes its name text, its background
 * text and an inner RelativeLayout. inflate creates the layout without attaching it, optionally
 * adds it to the parent, then delegates to bind. bind resolves each child once, in a fixed order,
 * and stops at the first one that is absent.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemLayoutAreaTypeBinding implements ViewBinding {
  /**
   * The real root, returned by getRoot; the trailing underscore keeps it apart from the public
   * rootView field, which is an inner child.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView areaNameTv;

  @NonNull
  public final TextView bottomBgTv;

  /**
   * A child RelativeLayout found under the ID rootView, not the item's root, so it is a different
   * object from what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  private ItemLayoutAreaTypeBinding(@NonNull LinearLayout rootView_, @NonNull TextView areaNameTv,
      @NonNull TextView bottomBgTv, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.areaNameTv = areaNameTv;
    this.bottomBgTv = bottomBgTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemLayoutAreaTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutAreaTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent, which may be null, only shape the layout
    // parameters; attaching to a parent is a separate step.
    View root = inflater.inflate(R.layout.item_layout_area_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutAreaTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.areaNameTv;
      TextView areaNameTv = ViewBindings.findChildViewById(rootView, id);
      if (areaNameTv == null) {
        break missingId;
      }

      id = R.id.bottomBgTv;
      TextView bottomBgTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomBgTv == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Inside bind the naming flips: the parameter rootView is the item root, while the local
      // rootView_ is the inner RelativeLayout.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      return new ItemLayoutAreaTypeBinding((LinearLayout) rootView, areaNameTv, bottomBgTv,
          rootView_);
    }
    // Turns the numeric ID of the first missing child into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
