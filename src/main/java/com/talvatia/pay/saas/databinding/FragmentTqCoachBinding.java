/*
 * Binds fragment_tq_coach, the largest view set here with ten views: two RecyclerViews, two
 * NoDataViews, an EditText, a FrameLayout, a LinearLayout, a SmartRefreshLayout and two TextViews,
 * all below a LinearLayout root. Callers get a binding from inflate or bind and then use the
 * fields. None of the fields can be null, because the private constructor runs only after bind has
 * found every view. bind checks the ids in field order and stops at the first one that is absent.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;

/**
 * View binding for R.layout.fragment_tq_coach: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentTqCoachBinding implements ViewBinding {
  /**
   * This is distinct from mainProductLy, which is a LinearLayout found beneath it; getRoot returns
   * this one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * emptyGoodsDataView and searchEmptyVew are both NoDataView, so their ids alone decide which
   * view each field holds.
   */
  @NonNull
  public final NoDataView emptyGoodsDataView;

  @NonNull
  public final LinearLayout mainProductLy;

  @NonNull
  public final RecyclerView productGridView;

  @NonNull
  public final RecyclerView productTypeListView;

  @NonNull
  public final NoDataView searchEmptyVew;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final FrameLayout searchProductLy;

  /**
   * Typed as SmartRefreshLayout from the smartrefresh library. A view with id srf but of another
   * class makes bind throw ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOpenTable;

  private FragmentTqCoachBinding(@NonNull LinearLayout rootView,
      @NonNull NoDataView emptyGoodsDataView, @NonNull LinearLayout mainProductLy,
      @NonNull RecyclerView productGridView, @NonNull RecyclerView productTypeListView,
      @NonNull NoDataView searchEmptyVew, @NonNull EditText searchEt,
      @NonNull FrameLayout searchProductLy, @NonNull SmartRefreshLayout srf,
      @NonNull TextView tvCancel, @NonNull TextView tvOpenTable) {
    this.rootView = rootView;
    this.emptyGoodsDataView = emptyGoodsDataView;
    this.mainProductLy = mainProductLy;
    this.productGridView = productGridView;
    this.productTypeListView = productTypeListView;
    this.searchEmptyVew = searchEmptyVew;
    this.searchEt = searchEt;
    this.searchProductLy = searchProductLy;
    this.srf = srf;
    this.tvCancel = tvCancel;
    this.tvOpenTable = tvOpenTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout given to bind; every field holds a view found beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentTqCoachBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params derived from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTqCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_tq_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTqCoachBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The ten checks run in order. For example, a root missing both searchEt and tvCancel breaks
    // at searchEt, skips the last four lookups and reports searchEt.
    missingId: {
      id = R.id.emptyGoodsDataView;
      NoDataView emptyGoodsDataView = ViewBindings.findChildViewById(rootView, id);
      if (emptyGoodsDataView == null) {
        break missingId;
      }

      id = R.id.mainProductLy;
      LinearLayout mainProductLy = ViewBindings.findChildViewById(rootView, id);
      if (mainProductLy == null) {
        break missingId;
      }

      id = R.id.productGridView;
      RecyclerView productGridView = ViewBindings.findChildViewById(rootView, id);
      if (productGridView == null) {
        break missingId;
      }

      id = R.id.productTypeListView;
      RecyclerView productTypeListView = ViewBindings.findChildViewById(rootView, id);
      if (productTypeListView == null) {
        break missingId;
      }

      // The id and the field both keep the spelling searchEmptyVew.
      id = R.id.searchEmptyVew;
      NoDataView searchEmptyVew = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyVew == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchProductLy;
      FrameLayout searchProductLy = ViewBindings.findChildViewById(rootView, id);
      if (searchProductLy == null) {
        break missingId;
      }

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOpenTable;
      TextView tvOpenTable = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTable == null) {
        break missingId;
      }

      // Runs only when all ten locals are non-null, which is what the @NonNull fields rely on.
      return new FragmentTqCoachBinding((LinearLayout) rootView, emptyGoodsDataView, mainProductLy,
          productGridView, productTypeListView, searchEmptyVew, searchEt, searchProductLy, srf,
          tvCancel, tvOpenTable);
    }
    // A missing view surfaces as a NullPointerException carrying its resource name, so callers
    // that want to catch it must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
