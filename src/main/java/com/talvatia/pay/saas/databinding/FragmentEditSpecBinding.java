/*
 * Gives typed access to the root LinearLayout of layout fragment_edit_spec and ten views under it,
 * including two Buttons, a CheckBox, a RecyclerView, a ConstraintLayout Group and the app's
 * NoDataView and TitleBarView. inflate creates the tree without attaching it, optionally adds it
 * to the parent, and passes it to bind. bind looks up all ten ids in the order of the
 * constructor's parameters and builds the binding only when every one is found, so code using the
 * fields needs no null checks.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.fragment_edit_spec: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentEditSpecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addSpecGoodsBtn;

  @NonNull
  public final TextView currentGoodsNameTv;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility and elevation to the
   * views it references, so hiding it hides them together.
   */
  @NonNull
  public final Group noDataGrop;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final CheckBox shareStockCp;

  @NonNull
  public final LinearLayout shareStockTitleLl;

  @NonNull
  public final TextView sortTv;

  @NonNull
  public final RecyclerView specGoodsRw;

  @NonNull
  public final TitleBarView titleBar;

  private FragmentEditSpecBinding(@NonNull LinearLayout rootView, @NonNull Button addSpecGoodsBtn,
      @NonNull TextView currentGoodsNameTv, @NonNull Group noDataGrop,
      @NonNull NoDataView noDataView, @NonNull Button saveBtn, @NonNull CheckBox shareStockCp,
      @NonNull LinearLayout shareStockTitleLl, @NonNull TextView sortTv,
      @NonNull RecyclerView specGoodsRw, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.addSpecGoodsBtn = addSpecGoodsBtn;
    this.currentGoodsNameTv = currentGoodsNameTv;
    this.noDataGrop = noDataGrop;
    this.noDataView = noDataView;
    this.saveBtn = saveBtn;
    this.shareStockCp = shareStockCp;
    this.shareStockTitleLl = shareStockTitleLl;
    this.sortTv = sortTv;
    this.specGoodsRw = specGoodsRw;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so the addView below is
    // the only attach. A null parent with a true flag fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSpecBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error with id holding that
    // view's id. Views after it are not searched, so only the first missing one is reported.
    missingId: {
      id = R.id.addSpecGoodsBtn;
      Button addSpecGoodsBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSpecGoodsBtn == null) {
        break missingId;
      }

      id = R.id.currentGoodsNameTv;
      TextView currentGoodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (currentGoodsNameTv == null) {
        break missingId;
      }

      id = R.id.noDataGrop;
      Group noDataGrop = ViewBindings.findChildViewById(rootView, id);
      if (noDataGrop == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.shareStockCp;
      CheckBox shareStockCp = ViewBindings.findChildViewById(rootView, id);
      if (shareStockCp == null) {
        break missingId;
      }

      id = R.id.shareStockTitleLl;
      LinearLayout shareStockTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (shareStockTitleLl == null) {
        break missingId;
      }

      // The layout id is sort_tv while the field is sortTv, so renaming the field does not change
      // which view is looked up.
      id = R.id.sort_tv;
      TextView sortTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTv == null) {
        break missingId;
      }

      id = R.id.specGoodsRw;
      RecyclerView specGoodsRw = ViewBindings.findChildViewById(rootView, id);
      if (specGoodsRw == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast then requires the layout's top view
      // to be a LinearLayout.
      return new FragmentEditSpecBinding((LinearLayout) rootView, addSpecGoodsBtn,
          currentGoodsNameTv, noDataGrop, noDataView, saveBtn, shareStockCp, shareStockTitleLl,
          sortTv, specGoodsRw, titleBar);
    }
    // If titleBar is the one missing, id is R.id.titleBar and the message ends with its full
    // resource name, of the form package:id/titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
