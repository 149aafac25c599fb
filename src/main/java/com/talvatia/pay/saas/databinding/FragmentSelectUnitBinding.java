/*
 * Binds fragment_select_unit to two Buttons, an ImageView, a GridView, a CheckBox and an included
 * search layout that gets its own binding. inflate builds the tree and calls bind, which resolves
 * ids in order. Along the way it delegates the included layout to
 * IncludeSearchProductLayoutBinding.bind before continuing, and it constructs the holder only when
 * every lookup succeeds.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_select_unit: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentSelectUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView closeIv;

  /**
   * Holds a nested binding object, not a view; it is built from the view found under
   * R.id.inclue_search.
   */
  @NonNull
  public final IncludeSearchProductLayoutBinding inclueSearch;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final GridView unitGv;

  @NonNull
  public final CheckBox weigtUnitCb;

  private FragmentSelectUnitBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull ImageView closeIv, @NonNull IncludeSearchProductLayoutBinding inclueSearch,
      @NonNull Button submitBtn, @NonNull GridView unitGv, @NonNull CheckBox weigtUnitCb) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeIv = closeIv;
    this.inclueSearch = inclueSearch;
    this.submitBtn = submitBtn;
    this.unitGv = unitGv;
    this.weigtUnitCb = weigtUnitCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root rather than the parent, and
    // that root is what bind searches.
    View root = inflater.inflate(R.layout.fragment_select_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectUnitBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The first null exits with id naming that lookup. For example, if unitGv is absent,
    // cancelBtn, closeIv and the nested search binding have already been built and are then
    // dropped.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // The id keeps the underscore form while the field uses camelCase.
      id = R.id.inclue_search;
      // Looked up as a plain View because only its presence is checked here; the nested bind below
      // handles its contents.
      View inclueSearch = ViewBindings.findChildViewById(rootView, id);
      if (inclueSearch == null) {
        break missingId;
      }
      // Runs before submitBtn is looked up, so any exception from the nested bind leaves this
      // method at once and no message for this layout is built.
      IncludeSearchProductLayoutBinding binding_inclueSearch = IncludeSearchProductLayoutBinding.bind(inclueSearch);

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.unitGv;
      GridView unitGv = ViewBindings.findChildViewById(rootView, id);
      if (unitGv == null) {
        break missingId;
      }

      id = R.id.weigtUnitCb;
      CheckBox weigtUnitCb = ViewBindings.findChildViewById(rootView, id);
      if (weigtUnitCb == null) {
        break missingId;
      }

      return new FragmentSelectUnitBinding((LinearLayout) rootView, cancelBtn, closeIv,
          binding_inclueSearch, submitBtn, unitGv, weigtUnitCb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
