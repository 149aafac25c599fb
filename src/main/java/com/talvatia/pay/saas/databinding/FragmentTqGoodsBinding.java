/*
 * Binds fragment_tq_goods: ten views, among them three RecyclerViews, two EditTexts, a
 * VipSimpleView, a FrameLayout, a LinearLayout and two TextViews, under a LinearLayout root.
 * inflate creates the view tree, and bind turns its root into a binding, checking each id in field
 * order. The private constructor only stores what bind found, so every field is non-null once a
 * binding exists.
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

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.vip.VipSimpleView;

/**
 * View binding for R.layout.fragment_tq_goods: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentTqGoodsBinding implements ViewBinding {
  /**
   * getRoot returns this: the view that bind was passed, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout mainProductLy;
  /**
   * Typed as VipSimpleView, so a view with this id but of another class fails bind with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final VipSimpleView memberInfoView;
  @NonNull
  public final RecyclerView productGridView;
  @NonNull
  public final RecyclerView productTypeListView;
  /**
   * redIntEt and searchEt are both EditText; only their ids keep them apart.
   */
  @NonNull
  public final EditText redIntEt;
  @NonNull
  public final EditText searchEt;
  /**
   * A third RecyclerView alongside productGridView and productTypeListView, each bound by its own
   * id.
   */
  @NonNull
  public final RecyclerView searchListView;
  @NonNull
  public final FrameLayout searchProductLy;
  @NonNull
  public final TextView titleMemberTv;
  @NonNull
  public final TextView tvOpenTable;
  /**
   * The parameter order matches the single call in bind. Reordering same-typed parameters, such as
   * the three RecyclerViews, would still compile but would bind the wrong views to the fields.
   */
  private FragmentTqGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainProductLy,
      @NonNull VipSimpleView memberInfoView,
      @NonNull RecyclerView productGridView,
      @NonNull RecyclerView productTypeListView,
      @NonNull EditText redIntEt,
      @NonNull EditText searchEt,
      @NonNull RecyclerView searchListView,
      @NonNull FrameLayout searchProductLy,
      @NonNull TextView titleMemberTv,
      @NonNull TextView tvOpenTable) {
    this.rootView = rootView;
    this.mainProductLy = mainProductLy;
    this.memberInfoView = memberInfoView;
    this.productGridView = productGridView;
    this.productTypeListView = productTypeListView;
    this.redIntEt = redIntEt;
    this.searchEt = searchEt;
    this.searchListView = searchListView;
    this.searchProductLy = searchProductLy;
    this.titleMemberTv = titleMemberTv;
    this.tvOpenTable = tvOpenTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTqGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTqGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tq_goods, parent, false);
    // parent must be non-null on this path, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTqGoodsBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // id always holds the id being looked up. For example, a root that has mainProductLy but lacks
    // memberInfoView breaks on the second check, the message names memberInfoView, and the other
    // eight views are never checked.
    missingId: {
      id = R.id.mainProductLy;
      LinearLayout mainProductLy = ViewBindings.findChildViewById(rootView, id);
      if (mainProductLy == null) {
        break missingId;
      }

      id = R.id.memberInfoView;
      VipSimpleView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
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

      id = R.id.redIntEt;
      EditText redIntEt = ViewBindings.findChildViewById(rootView, id);
      if (redIntEt == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchListView;
      RecyclerView searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }

      id = R.id.searchProductLy;
      FrameLayout searchProductLy = ViewBindings.findChildViewById(rootView, id);
      if (searchProductLy == null) {
        break missingId;
      }

      id = R.id.titleMemberTv;
      TextView titleMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (titleMemberTv == null) {
        break missingId;
      }

      // tvOpenTable is the last check; reaching the return below means all ten views exist.
      id = R.id.tvOpenTable;
      TextView tvOpenTable = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTable == null) {
        break missingId;
      }

      return new FragmentTqGoodsBinding((LinearLayout) rootView, mainProductLy, memberInfoView, productGridView, productTypeListView, redIntEt, searchEt, searchListView, searchProductLy, titleMemberTv, tvOpenTable);
    }
    // Turns the int id into its resource name so the NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
