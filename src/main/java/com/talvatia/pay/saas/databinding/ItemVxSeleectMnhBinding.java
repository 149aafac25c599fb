/*
 * Gives typed access to the nine views of item_vx_seleect_mnh, a layout whose ids match those of
 * the select-shop item. inflate creates the tree and passes it to bind. bind checks each id in
 * turn and throws on the first one that is absent, so every field of a returned instance is set.
 * getRoot hands back the bound LinearLayout.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.item_vx_seleect_mnh: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ItemVxSeleectMnhBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. It is a LinearLayout because bind casts to that type before
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View expandFy;

  @NonNull
  public final TextView expandTv;

  @NonNull
  public final TextView flagTv;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView name1Tv;

  @NonNull
  public final TextView name2Tv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final View selectView;

  @NonNull
  public final View showInfoView;

  /**
   * Only bind calls this, after every lookup has succeeded; the constructor just copies its
   * arguments into the final fields.
   */
  private ItemVxSeleectMnhBinding(@NonNull LinearLayout rootView, @NonNull View expandFy,
      @NonNull TextView expandTv, @NonNull TextView flagTv, @NonNull View line1,
      @NonNull TextView name1Tv, @NonNull TextView name2Tv, @NonNull ImageView selectIv,
      @NonNull View selectView, @NonNull View showInfoView) {
    this.rootView = rootView;
    this.expandFy = expandFy;
    this.expandTv = expandTv;
    this.flagTv = flagTv;
    this.line1 = line1;
    this.name1Tv = name1Tv;
    this.name2Tv = name2Tv;
    this.selectIv = selectIv;
    this.selectView = selectView;
    this.showInfoView = showInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVxSeleectMnhBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root has no container
    // layout parameters and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVxSeleectMnhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument is deliberate: the parent only supplies layout parameters, and the
    // inflater returns this layout's root, which bind needs. The separate addView call means that
    // attachToParent true requires a non-null parent, or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_vx_seleect_mnh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVxSeleectMnhBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The order of the lookups decides which id is reported when several are absent. If both line1
    // and showInfoView are missing, id still holds line1 when the break happens, so line1 is
    // named.
    missingId: {
      id = R.id.expandFy;
      View expandFy = ViewBindings.findChildViewById(rootView, id);
      if (expandFy == null) {
        break missingId;
      }

      id = R.id.expandTv;
      // Assigning the generic lookup to a TextView inserts a type check, so a differently typed
      // view with this id throws ClassCastException at this line.
      TextView expandTv = ViewBindings.findChildViewById(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.flagTv;
      TextView flagTv = ViewBindings.findChildViewById(rootView, id);
      if (flagTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.name1Tv;
      TextView name1Tv = ViewBindings.findChildViewById(rootView, id);
      if (name1Tv == null) {
        break missingId;
      }

      id = R.id.name2Tv;
      TextView name2Tv = ViewBindings.findChildViewById(rootView, id);
      if (name2Tv == null) {
        break missingId;
      }

      id = R.id.selectIv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.selectView;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.showInfoView;
      View showInfoView = ViewBindings.findChildViewById(rootView, id);
      if (showInfoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout, even when
      // every child id was found.
      return new ItemVxSeleectMnhBinding((LinearLayout) rootView, expandFy, expandTv, flagTv, line1,
          name1Tv, name2Tv, selectIv, selectView, showInfoView);
    }
    // Only reachable through a break; the id is converted to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
