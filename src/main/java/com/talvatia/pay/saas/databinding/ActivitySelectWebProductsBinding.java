/*
 * Binds the product-selection screen: lists for goods, types and search results, a refresh layout,
 * two empty-state views, a filter bar, a selection footer and an included search layout. inflate
 * creates the tree and passes it to bind. bind checks twenty-four ids in a fixed order, so the id
 * reported is always the earliest one missing. One of them, searchLy, is not stored as a view; its
 * found view is turned into an IncludeSearchProductLayoutBinding so the included layout's children
 * are reached through that nested binding. Construction happens only after every lookup has
 * succeeded.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.saas.views.TitleBarView;
import com.talvatia.pay.ui.tab.top.FyExpandTopTabView;

/**
 * View binding for R.layout.activity_select_web_products: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivitySelectWebProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox allSelectCb;

  @NonNull
  public final FrameLayout allSelectFl;

  @NonNull
  public final TextView alreadySelectCountTv;

  /**
   * The footer is a CardView here, so the view with id bottomLy must be an androidx CardView or
   * subclass.
   */
  @NonNull
  public final CardView bottomLy;

  /**
   * Must be a FyExpandTopTabView in the layout, since the lookup result is cast to that project
   * class.
   */
  @NonNull
  public final FyExpandTopTabView expandViewPS;

  @NonNull
  public final RecyclerView goodsRw;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TitleBarView includeTitleBarLayout;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View mainView;

  @NonNull
  public final FrameLayout searchGoodsFl;

  /**
   * Holds the nested binding for the included search layout, not the included root view itself.
   */
  @NonNull
  public final IncludeSearchProductLayoutBinding searchLy;

  @NonNull
  public final RecyclerView searchRw;

  @NonNull
  public final Button selectedBtn;

  /**
   * A SmartRefreshLayout from the scwang library; the view with id srf must be that class or a
   * subclass.
   */
  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final TextView typeAllSelectTv;

  @NonNull
  public final RecyclerView typeRw;

  /**
   * Despite the name, this is typed as TextView; a Button would also match, since Button extends
   * TextView.
   */
  @NonNull
  public final TextView clearScreenBtn;

  /**
   * Two NoDataView fields come from separate ids, emptyDataView and emptySearchDataView, so both
   * must exist in the layout.
   */
  @NonNull
  public final NoDataView emptyDataView;

  @NonNull
  public final NoDataView emptySearchDataView;

  @NonNull
  public final RelativeLayout screenContentRl;

  @NonNull
  public final TextView screenContentTv;

  @NonNull
  public final TextView screenTv;

  @NonNull
  public final RelativeLayout topShowRl;

  @NonNull
  public final TextView typeNameTv;

  /**
   * Arguments are positional and many share a type, so the call in bind must keep this exact order
   * or views would land in the wrong fields without any compile error.
   */
  private ActivitySelectWebProductsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox allSelectCb, @NonNull FrameLayout allSelectFl,
      @NonNull TextView alreadySelectCountTv, @NonNull CardView bottomLy,
      @NonNull FyExpandTopTabView expandViewPS, @NonNull RecyclerView goodsRw,
      @NonNull TextView hintTv, @NonNull TitleBarView includeTitleBarLayout, @NonNull View mainView,
      @NonNull FrameLayout searchGoodsFl, @NonNull IncludeSearchProductLayoutBinding searchLy,
      @NonNull RecyclerView searchRw, @NonNull Button selectedBtn, @NonNull SmartRefreshLayout srf,
      @NonNull TextView typeAllSelectTv, @NonNull RecyclerView typeRw,
      @NonNull TextView clearScreenBtn, @NonNull NoDataView emptyDataView, @NonNull NoDataView emptySearchDataView, @NonNull RelativeLayout screenContentRl, @NonNull TextView screenContentTv, @NonNull TextView screenTv, @NonNull RelativeLayout topShowRl, @NonNull TextView typeNameTv) {
    this.rootView = rootView;
    this.allSelectCb = allSelectCb;
    this.allSelectFl = allSelectFl;
    this.alreadySelectCountTv = alreadySelectCountTv;
    this.bottomLy = bottomLy;
    this.expandViewPS = expandViewPS;
    this.goodsRw = goodsRw;
    this.hintTv = hintTv;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.mainView = mainView;
    this.searchGoodsFl = searchGoodsFl;
    this.searchLy = searchLy;
    this.searchRw = searchRw;
    this.selectedBtn = selectedBtn;
    this.srf = srf;
    this.typeAllSelectTv = typeAllSelectTv;
    this.typeRw = typeRw;
    this.clearScreenBtn = clearScreenBtn;
    this.emptyDataView = emptyDataView;
    this.emptySearchDataView = emptySearchDataView;
    this.screenContentRl = screenContentRl;
    this.screenContentTv = screenContentTv;
    this.screenTv = screenTv;
    this.topShowRl = topShowRl;
    this.typeNameTv = typeNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectWebProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectWebProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the only attach is the addView below,
    // and parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_select_web_products, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectWebProductsBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.allSelectCb;
      // Each lookup's result is cast to its local's type, so a view of another class under this id
      // throws ClassCastException.
      CheckBox allSelectCb = ViewBindings.findChildViewById(rootView, id);
      if (allSelectCb == null) {
        break missingId;
      }

      id = R.id.allSelectFl;
      FrameLayout allSelectFl = ViewBindings.findChildViewById(rootView, id);
      if (allSelectFl == null) {
        break missingId;
      }

      id = R.id.alreadySelectCountTv;
      TextView alreadySelectCountTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadySelectCountTv == null) {
        break missingId;
      }

      id = R.id.bottomLy;
      CardView bottomLy = ViewBindings.findChildViewById(rootView, id);
      if (bottomLy == null) {
        break missingId;
      }

      id = R.id.expandViewPS;
      FyExpandTopTabView expandViewPS = ViewBindings.findChildViewById(rootView, id);
      if (expandViewPS == null) {
        break missingId;
      }

      id = R.id.goodsRw;
      RecyclerView goodsRw = ViewBindings.findChildViewById(rootView, id);
      if (goodsRw == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      // The id is spelled include_title_bar_layout while the field is includeTitleBarLayout; the
      // lookup uses the id spelling.
      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.mainView;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.searchGoodsFl;
      FrameLayout searchGoodsFl = ViewBindings.findChildViewById(rootView, id);
      if (searchGoodsFl == null) {
        break missingId;
      }

      id = R.id.searchLy;
      // Found as a plain View because it is only a host for the nested binding built next.
      View searchLy = ViewBindings.findChildViewById(rootView, id);
      if (searchLy == null) {
        break missingId;
      }
      // The nested binding is created right away, before searchRw and the later ids are checked.
      IncludeSearchProductLayoutBinding binding_searchLy = IncludeSearchProductLayoutBinding.bind(searchLy);

      id = R.id.searchRw;
      RecyclerView searchRw = ViewBindings.findChildViewById(rootView, id);
      if (searchRw == null) {
        break missingId;
      }

      id = R.id.selectedBtn;
      Button selectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectedBtn == null) {
        break missingId;
      }

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      id = R.id.typeAllSelectTv;
      TextView typeAllSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (typeAllSelectTv == null) {
        break missingId;
      }

      id = R.id.typeRw;
      RecyclerView typeRw = ViewBindings.findChildViewById(rootView, id);
      if (typeRw == null) {
        break missingId;
      }

      id = R.id.clearScreenBtn;
      TextView clearScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenBtn == null) {
        break missingId;
      }

      id = R.id.emptyDataView;
      NoDataView emptyDataView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataView == null) {
        break missingId;
      }

      id = R.id.emptySearchDataView;
      NoDataView emptySearchDataView = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchDataView == null) {
        break missingId;
      }

      id = R.id.screenContentRl;
      RelativeLayout screenContentRl = ViewBindings.findChildViewById(rootView, id);
      if (screenContentRl == null) {
        break missingId;
      }

      id = R.id.screenContentTv;
      TextView screenContentTv = ViewBindings.findChildViewById(rootView, id);
      if (screenContentTv == null) {
        break missingId;
      }

      id = R.id.screenTv;
      TextView screenTv = ViewBindings.findChildViewById(rootView, id);
      if (screenTv == null) {
        break missingId;
      }

      id = R.id.topShowRl;
      RelativeLayout topShowRl = ViewBindings.findChildViewById(rootView, id);
      if (topShowRl == null) {
        break missingId;
      }

      id = R.id.typeNameTv;
      TextView typeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (typeNameTv == null) {
        break missingId;
      }

      // binding_searchLy, not the searchLy view, fills the searchLy slot; the root must be a
      // LinearLayout for the cast to succeed.
      return new ActivitySelectWebProductsBinding((LinearLayout) rootView, allSelectCb, allSelectFl,
          alreadySelectCountTv, bottomLy, expandViewPS, goodsRw, hintTv, includeTitleBarLayout,
          mainView, searchGoodsFl, binding_searchLy, searchRw, selectedBtn, srf, typeAllSelectTv,
          typeRw, clearScreenBtn, emptyDataView, emptySearchDataView, screenContentRl, screenContentTv, screenTv, topShowRl, typeNameTv);
    }
    // id holds the last id assigned, which is the one whose lookup returned null, e.g. R.id.srf if
    // every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
