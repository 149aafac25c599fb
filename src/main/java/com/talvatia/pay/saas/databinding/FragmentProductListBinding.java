/*
 * Binds the product list screen's layout to typed references. inflate builds the view tree from
 * R.layout.fragment_product_list, optionally attaches it to a parent, and hands the root to bind.
 * bind looks up each required child by id in a fixed order and stops at the first one that is
 * absent; only when every child is found does it call the private constructor, which stores them
 * in public final fields. The root must be a ConstraintLayout and is kept twice: privately for
 * getRoot and publicly as rootView. A missing child becomes a NullPointerException naming the
 * absent id, so callers get either a fully populated object or none.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.saas.views.vip.VipSimpleView;
import com.talvatia.pay.ui.tab.top.FyExpandTopTabView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds references only. Every field is fixed at construction and tied to one inflated view tree,
 * so a new tree needs a new inflate or bind call.
 */
public final class FragmentProductListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as the public rootView
   * field, because bind supplies the one passed root for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FrameLayout addProductFy;

  @NonNull
  public final View addProductManagerBottomLayout;

  @NonNull
  public final View addProductManagerBottomLayout1;

  @NonNull
  public final RelativeLayout addTypeFy;

  @NonNull
  public final FrameLayout backBtn;

  @NonNull
  public final RelativeLayout bacthSettingRl;

  @NonNull
  public final TextView couponConsumeTv;

  @NonNull
  public final NoDataView emptyGoodsDataView;

  @NonNull
  public final FyExpandTopTabView expandView;

  @NonNull
  public final RelativeLayout handIv;

  @NonNull
  public final FrameLayout loaddingView;

  @NonNull
  public final LinearLayout mainProductLy;

  @NonNull
  public final VipSimpleView memberInfoView;

  @NonNull
  public final View noView;

  @NonNull
  public final RecyclerView productGridView;

  @NonNull
  public final RecyclerView productTypeListView;

  @NonNull
  public final FrameLayout reTopViewLl;

  @NonNull
  public final EditText redIntEt;

  /**
   * Holds the same ConstraintLayout as rootView_. bind fills it by casting the passed root, not by
   * searching the root's children.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final NoDataView searchEmptyVew;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final RecyclerView searchListView;

  @NonNull
  public final FrameLayout searchProductLy;

  @NonNull
  public final TextView sortBtn;

  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final TextView titleMemberTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView topTypeNameTv;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final View viewSearchEditBg;

  /**
   * Private, so instances come only from bind, which passes every argument non-null. rootView_ and
   * rootView receive the same object.
   */
  private FragmentProductListBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FrameLayout addProductFy, @NonNull View addProductManagerBottomLayout,
      @NonNull View addProductManagerBottomLayout1, @NonNull RelativeLayout addTypeFy,
      @NonNull FrameLayout backBtn, @NonNull RelativeLayout bacthSettingRl,
      @NonNull TextView couponConsumeTv, @NonNull NoDataView emptyGoodsDataView,
      @NonNull FyExpandTopTabView expandView, @NonNull RelativeLayout handIv,
      @NonNull FrameLayout loaddingView, @NonNull LinearLayout mainProductLy,
      @NonNull VipSimpleView memberInfoView, @NonNull View noView,
      @NonNull RecyclerView productGridView, @NonNull RecyclerView productTypeListView,
      @NonNull FrameLayout reTopViewLl, @NonNull EditText redIntEt,
      @NonNull ConstraintLayout rootView, @NonNull ImageView scanIv,
      @NonNull NoDataView searchEmptyVew, @NonNull EditText searchEt, @NonNull ImageView searchIv,
      @NonNull ConstraintLayout searchLayout, @NonNull RecyclerView searchListView,
      @NonNull FrameLayout searchProductLy, @NonNull TextView sortBtn,
      @NonNull SmartRefreshLayout srf, @NonNull TextView titleMemberTv, @NonNull TextView titleTv,
      @NonNull ConstraintLayout topLayout, @NonNull TextView topTypeNameTv,
      @NonNull TextView tvFilter, @NonNull View viewSearchEditBg) {
    this.rootView_ = rootView_;
    this.addProductFy = addProductFy;
    this.addProductManagerBottomLayout = addProductManagerBottomLayout;
    this.addProductManagerBottomLayout1 = addProductManagerBottomLayout1;
    this.addTypeFy = addTypeFy;
    this.backBtn = backBtn;
    this.bacthSettingRl = bacthSettingRl;
    this.couponConsumeTv = couponConsumeTv;
    this.emptyGoodsDataView = emptyGoodsDataView;
    this.expandView = expandView;
    this.handIv = handIv;
    this.loaddingView = loaddingView;
    this.mainProductLy = mainProductLy;
    this.memberInfoView = memberInfoView;
    this.noView = noView;
    this.productGridView = productGridView;
    this.productTypeListView = productTypeListView;
    this.reTopViewLl = reTopViewLl;
    this.redIntEt = redIntEt;
    this.rootView = rootView;
    this.scanIv = scanIv;
    this.searchEmptyVew = searchEmptyVew;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
    this.searchLayout = searchLayout;
    this.searchListView = searchListView;
    this.searchProductLy = searchProductLy;
    this.sortBtn = sortBtn;
    this.srf = srf;
    this.titleMemberTv = titleMemberTv;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
    this.topTypeNameTv = topTypeNameTv;
    this.tvFilter = tvFilter;
    this.viewSearchEditBg = viewSearchEditBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view originally passed to bind, cast to ConstraintLayout. This is the tree the
    // caller attaches or displays.
    return rootView_;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams of the parent's
    // type while leaving attachment to the check below. parent may be null here only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the view is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child id is missing the exception is thrown while the
    // view is already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress. Every step assigns it before searching, so after a
    // break it names exactly the first child that was not found.
    int id;
    // Labeled block used as the single exit for all failures. Any null lookup breaks to the code
    // after the block, while success returns from inside it, so the throw below runs only on
    // failure.
    missingId: {
      id = R.id.addProductFy;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. The generic result is assigned to the declared type, so a view of another type under
      // this id fails with ClassCastException rather than null.
      FrameLayout addProductFy = ViewBindings.findChildViewById(rootView, id);
      if (addProductFy == null) {
        break missingId;
      }

      id = R.id.addProductManagerBottomLayout;
      View addProductManagerBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (addProductManagerBottomLayout == null) {
        break missingId;
      }

      id = R.id.addProductManagerBottomLayout1;
      View addProductManagerBottomLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (addProductManagerBottomLayout1 == null) {
        break missingId;
      }

      id = R.id.addTypeFy;
      RelativeLayout addTypeFy = ViewBindings.findChildViewById(rootView, id);
      if (addTypeFy == null) {
        break missingId;
      }

      id = R.id.backBtn;
      FrameLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bacthSettingRl;
      RelativeLayout bacthSettingRl = ViewBindings.findChildViewById(rootView, id);
      if (bacthSettingRl == null) {
        break missingId;
      }

      id = R.id.couponConsumeTv;
      TextView couponConsumeTv = ViewBindings.findChildViewById(rootView, id);
      if (couponConsumeTv == null) {
        break missingId;
      }

      id = R.id.emptyGoodsDataView;
      NoDataView emptyGoodsDataView = ViewBindings.findChildViewById(rootView, id);
      if (emptyGoodsDataView == null) {
        break missingId;
      }

      id = R.id.expandView;
      FyExpandTopTabView expandView = ViewBindings.findChildViewById(rootView, id);
      if (expandView == null) {
        break missingId;
      }

      id = R.id.handIv;
      RelativeLayout handIv = ViewBindings.findChildViewById(rootView, id);
      if (handIv == null) {
        break missingId;
      }

      id = R.id.loaddingView;
      FrameLayout loaddingView = ViewBindings.findChildViewById(rootView, id);
      if (loaddingView == null) {
        break missingId;
      }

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

      id = R.id.noView;
      View noView = ViewBindings.findChildViewById(rootView, id);
      if (noView == null) {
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

      id = R.id.reTopViewLl;
      FrameLayout reTopViewLl = ViewBindings.findChildViewById(rootView, id);
      if (reTopViewLl == null) {
        break missingId;
      }

      id = R.id.redIntEt;
      EditText redIntEt = ViewBindings.findChildViewById(rootView, id);
      if (redIntEt == null) {
        break missingId;
      }

      // The root is cast here, not searched for. If it is not a ConstraintLayout, a
      // ClassCastException is thrown at this point, after the eighteen earlier lookups have
      // succeeded, instead of the NullPointerException used for missing children.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.scanIv;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.searchEmptyVew;
      NoDataView searchEmptyVew = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyVew == null) {
        break missingId;
      }

      // The layout id is search_et while the field is searchEt. tv_filter and view_search_edit_bg
      // below map the same way to tvFilter and viewSearchEditBg, so a rename must update both the
      // layout and these lookups.
      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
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

      id = R.id.sortBtn;
      TextView sortBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortBtn == null) {
        break missingId;
      }

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      id = R.id.titleMemberTv;
      TextView titleMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (titleMemberTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topTypeNameTv;
      TextView topTypeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (topTypeNameTv == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.view_search_edit_bg;
      View viewSearchEditBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchEditBg == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeed, and the argument order must match the
      // constructor's parameters. The first argument, a fresh cast of rootView, fills the private
      // rootView_. The local rootView_ from the earlier cast fills the public rootView. Both are
      // the same object.
      return new FragmentProductListBinding((ConstraintLayout) rootView, addProductFy,
          addProductManagerBottomLayout, addProductManagerBottomLayout1, addTypeFy, backBtn,
          bacthSettingRl, couponConsumeTv, emptyGoodsDataView, expandView, handIv, loaddingView,
          mainProductLy, memberInfoView, noView, productGridView, productTypeListView, reTopViewLl,
          redIntEt, rootView_, scanIv, searchEmptyVew, searchEt, searchIv, searchLayout,
          searchListView, searchProductLy, sortBtn, srf, titleMemberTv, titleTv, topLayout,
          topTypeNameTv, tvFilter, viewSearchEditBg);
    }
    // Converts the failing numeric id into its full resource name, in package:type/entry form, for
    // the message. getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no partly bound object escapes. Example: a layout
    // without sortBtn passes 25 lookups, breaks at the 26th, and produces a message ending in
    // id/sortBtn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
