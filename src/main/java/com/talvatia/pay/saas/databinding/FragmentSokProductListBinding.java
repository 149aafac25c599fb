/*
 * Holds typed references to the views of the fragment_sok_product_list layout, so callers reach
 * them as fields instead of looking them up by id. A caller either inflates the layout through one
 * of the inflate methods, which always end in bind, or passes an existing root straight to bind.
 * bind finds each required descendant by resource id and casts the root itself to
 * ConstraintLayout. Only then does it call the private constructor, so every instance has all its
 * fields set. The first id that cannot be found aborts binding with a NullPointerException naming
 * that id.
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
import com.talvatia.pay.saas.views.zzsy.SokExpandTopTabView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Every field is final and is assigned once from bind's results, so an instance never changes
 * after construction.
 */
public final class FragmentSokProductListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and to the public rootView field, so
   * both refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final View addProductManagerBottomLayout;

  @NonNull
  public final FrameLayout backBtn;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final TextView couponConsumeTv;

  @NonNull
  public final NoDataView emptyGoodsDataView;

  @NonNull
  public final SokExpandTopTabView expandView;

  /**
   * Declared as a RelativeLayout, so the view with this id must be one; otherwise the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout handIv;

  @NonNull
  public final LinearLayout llMemberLogin;

  @NonNull
  public final FrameLayout loaddingView;

  @NonNull
  public final ImageView memberIconIv;

  @NonNull
  public final VipSimpleView memberInfoView;

  @NonNull
  public final RecyclerView productGridView;

  @NonNull
  public final LinearLayout productTypeCardView;

  @NonNull
  public final RecyclerView productTypeListView;

  /**
   * Not found by id but taken from the root itself in bind, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final TextView searchCancelTv;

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
  public final SmartRefreshLayout srf;

  @NonNull
  public final TextView titleMemberTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final View viewSearchEditBg;

  /**
   * Private so that only bind creates instances, after it has checked every argument for null. The
   * argument order must match the call at the end of bind: many parameters share a type, so a swap
   * would still compile but bind the wrong views.
   */
  private FragmentSokProductListBinding(@NonNull ConstraintLayout rootView_,
      @NonNull View addProductManagerBottomLayout, @NonNull FrameLayout backBtn,
      @NonNull Banner bannerView, @NonNull TextView couponConsumeTv,
      @NonNull NoDataView emptyGoodsDataView, @NonNull SokExpandTopTabView expandView,
      @NonNull RelativeLayout handIv, @NonNull LinearLayout llMemberLogin,
      @NonNull FrameLayout loaddingView, @NonNull ImageView memberIconIv,
      @NonNull VipSimpleView memberInfoView, @NonNull RecyclerView productGridView,
      @NonNull LinearLayout productTypeCardView, @NonNull RecyclerView productTypeListView,
      @NonNull ConstraintLayout rootView, @NonNull ImageView scanIv,
      @NonNull TextView searchCancelTv, @NonNull NoDataView searchEmptyVew,
      @NonNull EditText searchEt, @NonNull ImageView searchIv,
      @NonNull ConstraintLayout searchLayout, @NonNull RecyclerView searchListView,
      @NonNull FrameLayout searchProductLy, @NonNull SmartRefreshLayout srf,
      @NonNull TextView titleMemberTv, @NonNull TextView titleTv,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvFilter,
      @NonNull View viewSearchEditBg) {
    this.rootView_ = rootView_;
    this.addProductManagerBottomLayout = addProductManagerBottomLayout;
    this.backBtn = backBtn;
    this.bannerView = bannerView;
    this.couponConsumeTv = couponConsumeTv;
    this.emptyGoodsDataView = emptyGoodsDataView;
    this.expandView = expandView;
    this.handIv = handIv;
    this.llMemberLogin = llMemberLogin;
    this.loaddingView = loaddingView;
    this.memberIconIv = memberIconIv;
    this.memberInfoView = memberInfoView;
    this.productGridView = productGridView;
    this.productTypeCardView = productTypeCardView;
    this.productTypeListView = productTypeListView;
    this.rootView = rootView;
    this.scanIv = scanIv;
    this.searchCancelTv = searchCancelTv;
    this.searchEmptyVew = searchEmptyVew;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
    this.searchLayout = searchLayout;
    this.searchListView = searchListView;
    this.searchProductLy = searchProductLy;
    this.srf = srf;
    this.titleMemberTv = titleMemberTv;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
    this.tvFilter = tvFilter;
    this.viewSearchEditBg = viewSearchEditBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static FragmentSokProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has nothing to build the root's layout params from. The
    // layout_ attributes on the layout's root are therefore dropped, and the returned root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSokProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent, which is the view bind expects. parent is still passed so the root gets
    // layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_sok_product_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any root whose hierarchy has the views of fragment_sok_product_list, including a root
   * the caller inflated itself. Each lookup result is cast to its local's type. A view that has
   * the right id but is of another class therefore throws ClassCastException rather than taking
   * the missing-id path.
   */
  @NonNull
  public static FragmentSokProductListBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // id always holds the id tried last, so a break leaves the missing view's id in it for the
    // message after the block. The block only ends by break, because success returns from inside
    // it.
    missingId: {
      // Lookups run in constructor order and stop at the first absent view; if both backBtn and
      // srf were missing, only backBtn would be named.
      id = R.id.addProductManagerBottomLayout;
      View addProductManagerBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (addProductManagerBottomLayout == null) {
        break missingId;
      }

      id = R.id.backBtn;
      FrameLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bannerView;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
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
      SokExpandTopTabView expandView = ViewBindings.findChildViewById(rootView, id);
      if (expandView == null) {
        break missingId;
      }

      id = R.id.handIv;
      RelativeLayout handIv = ViewBindings.findChildViewById(rootView, id);
      if (handIv == null) {
        break missingId;
      }

      // The layout id here uses underscores while the field is camel case; search_et, tv_filter
      // and view_search_edit_bg follow the same pattern.
      id = R.id.ll_member_login;
      LinearLayout llMemberLogin = ViewBindings.findChildViewById(rootView, id);
      if (llMemberLogin == null) {
        break missingId;
      }

      id = R.id.loaddingView;
      FrameLayout loaddingView = ViewBindings.findChildViewById(rootView, id);
      if (loaddingView == null) {
        break missingId;
      }

      id = R.id.memberIconIv;
      ImageView memberIconIv = ViewBindings.findChildViewById(rootView, id);
      if (memberIconIv == null) {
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

      id = R.id.productTypeCardView;
      LinearLayout productTypeCardView = ViewBindings.findChildViewById(rootView, id);
      if (productTypeCardView == null) {
        break missingId;
      }

      id = R.id.productTypeListView;
      RecyclerView productTypeListView = ViewBindings.findChildViewById(rootView, id);
      if (productTypeListView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root is cast instead
      // of looked up. This cast comes before the remaining lookups, so a root of another class
      // throws ClassCastException here even if later views are also missing.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.scanIv;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.searchCancelTv;
      TextView searchCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelTv == null) {
        break missingId;
      }

      id = R.id.searchEmptyVew;
      NoDataView searchEmptyVew = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyVew == null) {
        break missingId;
      }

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

      // The root is cast again here; rootView1 is the same object, so getRoot and the rootView
      // field agree.
      return new FragmentSokProductListBinding((ConstraintLayout) rootView,
          addProductManagerBottomLayout, backBtn, bannerView, couponConsumeTv, emptyGoodsDataView,
          expandView, handIv, llMemberLogin, loaddingView, memberIconIv, memberInfoView,
          productGridView, productTypeCardView, productTypeListView, rootView1, scanIv,
          searchCancelTv, searchEmptyVew, searchEt, searchIv, searchLayout, searchListView,
          searchProductLy, srf, titleMemberTv, titleTv, topLayout, tvFilter, viewSearchEditBg);
    }
    // getResourceName returns the full name; for a missing backBtn the text ends in :id/backBtn.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception marks an absent view, as distinct from the ClassCastException that a view of
    // the wrong type causes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
