/*
 * Holds the views of an inflated product-type tree, rooted at a LinearLayout. One of its fields is
 * a nested IncludeSearchProductLayoutBinding built from an included layout rather than a plain
 * view. bind looks up the ten ids in sequence, and the included root is passed to the nested bind
 * as soon as it is found. The private constructor is reached only after every lookup succeeds.
 * Views inside the included layout are reached only through that nested field, not through fields
 * of this class.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_product_type: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentProductTypeBinding implements ViewBinding {
  /**
   * Holds the root after bind's cast; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addTypeBtn;

  @NonNull
  public final CheckBox allSelectCb;

  @NonNull
  public final FrameLayout allSelectFl;

  @NonNull
  public final CardView bottomLy;

  @NonNull
  public final ImageView closeIv;

  /**
   * Holds a binding rather than a View. Views inside the included layout are read through it, and
   * its root is the view found under R.id.inclue_search.
   */
  @NonNull
  public final IncludeSearchProductLayoutBinding inclueSearch;

  @NonNull
  public final ImageView noDataIv;

  @NonNull
  public final FrameLayout searchFl;

  @NonNull
  public final ListView spinListView;

  @NonNull
  public final Button submitBtn;

  /**
   * Takes the already-built nested binding, not the raw included view, so no further lookup is
   * needed after construction.
   */
  private FragmentProductTypeBinding(@NonNull LinearLayout rootView, @NonNull Button addTypeBtn,
      @NonNull CheckBox allSelectCb, @NonNull FrameLayout allSelectFl, @NonNull CardView bottomLy,
      @NonNull ImageView closeIv, @NonNull IncludeSearchProductLayoutBinding inclueSearch,
      @NonNull ImageView noDataIv, @NonNull FrameLayout searchFl, @NonNull ListView spinListView,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.addTypeBtn = addTypeBtn;
    this.allSelectCb = allSelectCb;
    this.allSelectFl = allSelectFl;
    this.bottomLy = bottomLy;
    this.closeIv = closeIv;
    this.inclueSearch = inclueSearch;
    this.noDataIv = noDataIv;
    this.searchFl = searchFl;
    this.spinListView = spinListView;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation; the add below
    // happens only if attachToParent is true, and in that case a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_product_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductTypeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // id is updated before each lookup, so a break reports the first missing view; for example, if
    // bottomLy is absent, the message names bottomLy, and closeIv and later views are never
    // searched.
    missingId: {
      id = R.id.addTypeBtn;
      Button addTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTypeBtn == null) {
        break missingId;
      }

      id = R.id.allSelectCb;
      CheckBox allSelectCb = ViewBindings.findChildViewById(rootView, id);
      if (allSelectCb == null) {
        break missingId;
      }

      id = R.id.allSelectFl;
      FrameLayout allSelectFl = ViewBindings.findChildViewById(rootView, id);
      if (allSelectFl == null) {
        break missingId;
      }

      id = R.id.bottomLy;
      CardView bottomLy = ViewBindings.findChildViewById(rootView, id);
      if (bottomLy == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.inclue_search;
      // Looked up as a plain View, because the concrete class of the included root is handled by
      // the nested binding.
      View inclueSearch = ViewBindings.findChildViewById(rootView, id);
      if (inclueSearch == null) {
        break missingId;
      }
      // Called before the remaining lookups, so any exception thrown by the nested bind propagates
      // before noDataIv and the rest are checked.
      IncludeSearchProductLayoutBinding binding_inclueSearch = IncludeSearchProductLayoutBinding.bind(inclueSearch);

      id = R.id.noDataIv;
      ImageView noDataIv = ViewBindings.findChildViewById(rootView, id);
      if (noDataIv == null) {
        break missingId;
      }

      id = R.id.searchFl;
      FrameLayout searchFl = ViewBindings.findChildViewById(rootView, id);
      if (searchFl == null) {
        break missingId;
      }

      id = R.id.spinListView;
      // A ListView, unlike the RecyclerView fields in the other bindings; the implied cast throws
      // ClassCastException if the view with this id is another class.
      ListView spinListView = ViewBindings.findChildViewById(rootView, id);
      if (spinListView == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, fills the inclueSearch slot. The root cast
      // to LinearLayout happens only after every lookup has passed.
      return new FragmentProductTypeBinding((LinearLayout) rootView, addTypeBtn, allSelectCb,
          allSelectFl, bottomLy, closeIv, binding_inclueSearch, noDataIv, searchFl, spinListView,
          submitBtn);
    }
    // Runs only after a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
