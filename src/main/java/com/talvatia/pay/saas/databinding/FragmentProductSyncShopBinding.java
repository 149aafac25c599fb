/*
 * Turns an inflated product-sync tree, rooted at a LinearLayout, into a holder of 28 typed child
 * views. The view types include check boxes, the layouts that hold them, buttons, a RecyclerView,
 * a FrameLayout and a ConstraintLayout Group. Inflation always goes through bind. bind resolves
 * every id in one fixed sequence, stops at the first id it cannot find, and reports that id's
 * resource name in a NullPointerException. When every lookup succeeds, the private constructor
 * copies the views into final fields and performs no further work. Callers then read the fields
 * and getRoot and never write to them.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_product_sync_shop: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentProductSyncShopBinding implements ViewBinding {
  /**
   * Set from the root passed to bind after it is cast to LinearLayout, and returned as is by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group is itself a View subclass, so bind finds it by id like any other
   * view. Changing its visibility applies to the views it references within its ConstraintLayout.
   */
  @NonNull
  public final Group allSelectGp;

  @NonNull
  public final ImageView allSelectIv;

  @NonNull
  public final TextView allSelectTv;

  @NonNull
  public final ImageView cancelIv;

  /**
   * The check boxes and the LinearLayout rows named alongside them are separate ids that bind
   * looks up separately. Both members of each pair must be present, or bind throws.
   */
  @NonNull
  public final CheckBox coverCostPriceCb;

  @NonNull
  public final LinearLayout coverCostPriceLl;

  @NonNull
  public final LinearLayout coverDefGoodsLl;

  @NonNull
  public final CheckBox coverDefGoodsSb;

  @NonNull
  public final CheckBox coverGoodsPicCb;

  @NonNull
  public final LinearLayout coverGoodsPicLl;

  @NonNull
  public final Button downHideBtn;

  @NonNull
  public final LinearLayout offOnLl;

  @NonNull
  public final Button otherBtn;

  @NonNull
  public final FrameLayout otherOperateFl;

  @NonNull
  public final CheckBox refreshShopCountTvCb;

  @NonNull
  public final LinearLayout refreshShopCountTvLl;

  @NonNull
  public final LinearLayout refreshShopPriceLl;

  @NonNull
  public final CheckBox refreshShopPriceTvCb;

  @NonNull
  public final LinearLayout refreshShopSortLl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout settingCbGrid;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final CheckBox syncAttributeCb;

  @NonNull
  public final LinearLayout syncAttributeLl;

  @NonNull
  public final CheckBox syncFeedingCb;

  @NonNull
  public final LinearLayout syncFeedingLl;

  @NonNull
  public final CheckBox syncSortcb;

  @NonNull
  public final TextView titleTv;

  /**
   * Many parameters share a type: eleven are LinearLayout, eight are CheckBox and three are
   * Button. A swapped argument here or in bind compiles without error and silently binds the wrong
   * view, so the order must match the call in bind exactly.
   */
  private FragmentProductSyncShopBinding(@NonNull LinearLayout rootView, @NonNull Group allSelectGp,
      @NonNull ImageView allSelectIv, @NonNull TextView allSelectTv, @NonNull ImageView cancelIv,
      @NonNull CheckBox coverCostPriceCb, @NonNull LinearLayout coverCostPriceLl,
      @NonNull LinearLayout coverDefGoodsLl, @NonNull CheckBox coverDefGoodsSb,
      @NonNull CheckBox coverGoodsPicCb, @NonNull LinearLayout coverGoodsPicLl,
      @NonNull Button downHideBtn, @NonNull LinearLayout offOnLl, @NonNull Button otherBtn,
      @NonNull FrameLayout otherOperateFl, @NonNull CheckBox refreshShopCountTvCb,
      @NonNull LinearLayout refreshShopCountTvLl, @NonNull LinearLayout refreshShopPriceLl,
      @NonNull CheckBox refreshShopPriceTvCb, @NonNull LinearLayout refreshShopSortLl,
      @NonNull RecyclerView rv, @NonNull LinearLayout settingCbGrid, @NonNull Button submitBtn,
      @NonNull CheckBox syncAttributeCb, @NonNull LinearLayout syncAttributeLl,
      @NonNull CheckBox syncFeedingCb, @NonNull LinearLayout syncFeedingLl,
      @NonNull CheckBox syncSortcb, @NonNull TextView titleTv) {
    // Plain field copies only; the constructor does not touch the view tree, so building a binding
    // changes nothing on screen.
    this.rootView = rootView;
    this.allSelectGp = allSelectGp;
    this.allSelectIv = allSelectIv;
    this.allSelectTv = allSelectTv;
    this.cancelIv = cancelIv;
    this.coverCostPriceCb = coverCostPriceCb;
    this.coverCostPriceLl = coverCostPriceLl;
    this.coverDefGoodsLl = coverDefGoodsLl;
    this.coverDefGoodsSb = coverDefGoodsSb;
    this.coverGoodsPicCb = coverGoodsPicCb;
    this.coverGoodsPicLl = coverGoodsPicLl;
    this.downHideBtn = downHideBtn;
    this.offOnLl = offOnLl;
    this.otherBtn = otherBtn;
    this.otherOperateFl = otherOperateFl;
    this.refreshShopCountTvCb = refreshShopCountTvCb;
    this.refreshShopCountTvLl = refreshShopCountTvLl;
    this.refreshShopPriceLl = refreshShopPriceLl;
    this.refreshShopPriceTvCb = refreshShopPriceTvCb;
    this.refreshShopSortLl = refreshShopSortLl;
    this.rv = rv;
    this.settingCbGrid = settingCbGrid;
    this.submitBtn = submitBtn;
    this.syncAttributeCb = syncAttributeCb;
    this.syncAttributeLl = syncAttributeLl;
    this.syncFeedingCb = syncFeedingCb;
    this.syncFeedingLl = syncFeedingLl;
    this.syncSortcb = syncSortcb;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
    // methods without their own cast.
    return rootView;
  }

  @NonNull
  public static FragmentProductSyncShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root has no parent and no layout
    // parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductSyncShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets a supplied parent generate the root's
    // layout parameters, whether or not the root is attached. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_product_sync_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSyncShopBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Exit from this labeled block happens either by returning a binding or by breaking with id
    // set to the first missing view. Code after the block therefore runs only on failure.
    missingId: {
      id = R.id.allSelectGp;
      // findChildViewById returns null when the root is not a ViewGroup, so a leaf view passed to
      // bind fails here, at the first id, with allSelectGp reported as missing.
      Group allSelectGp = ViewBindings.findChildViewById(rootView, id);
      if (allSelectGp == null) {
        break missingId;
      }

      id = R.id.allSelectIv;
      ImageView allSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (allSelectIv == null) {
        break missingId;
      }

      id = R.id.allSelectTv;
      TextView allSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (allSelectTv == null) {
        break missingId;
      }

      id = R.id.cancelIv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.coverCostPriceCb;
      CheckBox coverCostPriceCb = ViewBindings.findChildViewById(rootView, id);
      if (coverCostPriceCb == null) {
        break missingId;
      }

      id = R.id.coverCostPriceLl;
      LinearLayout coverCostPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (coverCostPriceLl == null) {
        break missingId;
      }

      id = R.id.coverDefGoodsLl;
      LinearLayout coverDefGoodsLl = ViewBindings.findChildViewById(rootView, id);
      if (coverDefGoodsLl == null) {
        break missingId;
      }

      id = R.id.coverDefGoodsSb;
      CheckBox coverDefGoodsSb = ViewBindings.findChildViewById(rootView, id);
      if (coverDefGoodsSb == null) {
        break missingId;
      }

      id = R.id.coverGoodsPicCb;
      CheckBox coverGoodsPicCb = ViewBindings.findChildViewById(rootView, id);
      if (coverGoodsPicCb == null) {
        break missingId;
      }

      id = R.id.coverGoodsPicLl;
      LinearLayout coverGoodsPicLl = ViewBindings.findChildViewById(rootView, id);
      if (coverGoodsPicLl == null) {
        break missingId;
      }

      // Reaching this lookup means the ten ids before it were all found. A missing downHideBtn
      // leaves id at R.id.downHideBtn, and nothing after it is searched.
      id = R.id.downHideBtn;
      Button downHideBtn = ViewBindings.findChildViewById(rootView, id);
      if (downHideBtn == null) {
        break missingId;
      }

      id = R.id.offOnLl;
      LinearLayout offOnLl = ViewBindings.findChildViewById(rootView, id);
      if (offOnLl == null) {
        break missingId;
      }

      id = R.id.otherBtn;
      Button otherBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherBtn == null) {
        break missingId;
      }

      // Typed as FrameLayout; the implied cast throws ClassCastException if the view with this id
      // is of a different class, which is a separate failure from the missing-view path.
      id = R.id.otherOperateFl;
      FrameLayout otherOperateFl = ViewBindings.findChildViewById(rootView, id);
      if (otherOperateFl == null) {
        break missingId;
      }

      id = R.id.refreshShopCountTvCb;
      CheckBox refreshShopCountTvCb = ViewBindings.findChildViewById(rootView, id);
      if (refreshShopCountTvCb == null) {
        break missingId;
      }

      id = R.id.refreshShopCountTvLl;
      LinearLayout refreshShopCountTvLl = ViewBindings.findChildViewById(rootView, id);
      if (refreshShopCountTvLl == null) {
        break missingId;
      }

      id = R.id.refreshShopPriceLl;
      LinearLayout refreshShopPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (refreshShopPriceLl == null) {
        break missingId;
      }

      id = R.id.refreshShopPriceTvCb;
      CheckBox refreshShopPriceTvCb = ViewBindings.findChildViewById(rootView, id);
      if (refreshShopPriceTvCb == null) {
        break missingId;
      }

      id = R.id.refreshShopSortLl;
      LinearLayout refreshShopSortLl = ViewBindings.findChildViewById(rootView, id);
      if (refreshShopSortLl == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.settingCbGrid;
      LinearLayout settingCbGrid = ViewBindings.findChildViewById(rootView, id);
      if (settingCbGrid == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.syncAttributeCb;
      CheckBox syncAttributeCb = ViewBindings.findChildViewById(rootView, id);
      if (syncAttributeCb == null) {
        break missingId;
      }

      id = R.id.syncAttributeLl;
      LinearLayout syncAttributeLl = ViewBindings.findChildViewById(rootView, id);
      if (syncAttributeLl == null) {
        break missingId;
      }

      id = R.id.syncFeedingCb;
      CheckBox syncFeedingCb = ViewBindings.findChildViewById(rootView, id);
      if (syncFeedingCb == null) {
        break missingId;
      }

      id = R.id.syncFeedingLl;
      LinearLayout syncFeedingLl = ViewBindings.findChildViewById(rootView, id);
      if (syncFeedingLl == null) {
        break missingId;
      }

      // The mixed-case id R.id.syncSortcb must match the layout's id exactly; a layout using
      // another spelling would leave this lookup null and report syncSortcb as missing.
      id = R.id.syncSortcb;
      CheckBox syncSortcb = ViewBindings.findChildViewById(rootView, id);
      if (syncSortcb == null) {
        break missingId;
      }

      // Last lookup, so reaching it means the previous 27 views were found. A missing titleTv is
      // the only case where id ends as R.id.titleTv.
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. The LinearLayout cast on
      // the root happens only here, after every child lookup has passed.
      return new FragmentProductSyncShopBinding((LinearLayout) rootView, allSelectGp, allSelectIv,
          allSelectTv, cancelIv, coverCostPriceCb, coverCostPriceLl, coverDefGoodsLl,
          coverDefGoodsSb, coverGoodsPicCb, coverGoodsPicLl, downHideBtn, offOnLl, otherBtn,
          otherOperateFl, refreshShopCountTvCb, refreshShopCountTvLl, refreshShopPriceLl,
          refreshShopPriceTvCb, refreshShopSortLl, rv, settingCbGrid, submitBtn, syncAttributeCb,
          syncAttributeLl, syncFeedingCb, syncFeedingLl, syncSortcb, titleTv);
    }
    // getResourceName gives the full "package:id/name" form, so the message shows the layout id's
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException that carries a readable name, not as a
    // null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
