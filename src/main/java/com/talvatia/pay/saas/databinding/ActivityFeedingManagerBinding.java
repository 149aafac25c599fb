/*
 * Inflates the feeding manager layout and collects its views into a holder whose fields never
 * change after construction. The inflate overloads lead into bind, which checks each id in a fixed
 * order, stops at the first miss and otherwise hands the found views to the private constructor.
 * One entry, searchLy, is bound as a nested layout: bind finds its root and passes it to
 * IncludeSearchStallLayoutBinding.bind, so that field holds a binding rather than a view. The root
 * must be a LinearLayout, as bind casts it.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * View binding for R.layout.activity_feeding_manager: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityFeedingManagerBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the view bind received, never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final RadioButton allShopRb;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView feedingManagerRw;

  @NonNull
  public final Button newAddFeedBtn;

  @NonNull
  public final NoDataView noDataView;

  /**
   * The search bar's own views are reached through this nested binding, built from the view found
   * under R.id.searchLy.
   */
  @NonNull
  public final IncludeSearchStallLayoutBinding searchLy;

  @NonNull
  public final RadioGroup selectLl;

  @NonNull
  public final RadioButton shopRb;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView sortBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the nested search binding as given; no checks are needed because bind has already
   * ensured every argument is non-null.
   */
  private ActivityFeedingManagerBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull RadioButton allShopRb, @NonNull ImageView backIv,
      @NonNull RecyclerView feedingManagerRw, @NonNull Button newAddFeedBtn,
      @NonNull NoDataView noDataView, @NonNull IncludeSearchStallLayoutBinding searchLy,
      @NonNull RadioGroup selectLl, @NonNull RadioButton shopRb,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView sortBtn,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.allShopRb = allShopRb;
    this.backIv = backIv;
    this.feedingManagerRw = feedingManagerRw;
    this.newAddFeedBtn = newAddFeedBtn;
    this.noDataView = noDataView;
    this.searchLy = searchLy;
    this.selectLl = selectLl;
    this.shopRb = shopRb;
    this.smartRefreshLayout = smartRefreshLayout;
    this.sortBtn = sortBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedingManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so it returns the layout root rather than parent, which bind requires;
   * attaching is done separately with addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityFeedingManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feeding_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before every lookup, so after a break it names the missing view; the end of the
   * labeled block is reached only by such a break.
   */
  @NonNull
  public static ActivityFeedingManagerBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.addBtn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.allShopRb;
      RadioButton allShopRb = ViewBindings.findChildViewById(rootView, id);
      if (allShopRb == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.feedingManagerRw;
      RecyclerView feedingManagerRw = ViewBindings.findChildViewById(rootView, id);
      if (feedingManagerRw == null) {
        break missingId;
      }

      id = R.id.newAddFeedBtn;
      Button newAddFeedBtn = ViewBindings.findChildViewById(rootView, id);
      if (newAddFeedBtn == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.searchLy;
      // Found as a plain View; only the nested binding knows and checks the type of the included
      // layout's root.
      View searchLy = ViewBindings.findChildViewById(rootView, id);
      if (searchLy == null) {
        break missingId;
      }
      // The nested bind can throw for a view missing inside the included layout before any later
      // id here is checked, and such a message names an id from that layout.
      IncludeSearchStallLayoutBinding binding_searchLy = IncludeSearchStallLayoutBinding.bind(searchLy);

      id = R.id.selectLl;
      RadioGroup selectLl = ViewBindings.findChildViewById(rootView, id);
      if (selectLl == null) {
        break missingId;
      }

      id = R.id.shopRb;
      RadioButton shopRb = ViewBindings.findChildViewById(rootView, id);
      if (shopRb == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.sortBtn;
      TextView sortBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The nested binding, not the searchLy view, is passed on; the cast requires rootView to be
      // a LinearLayout.
      return new ActivityFeedingManagerBinding((LinearLayout) rootView, addBtn, allShopRb, backIv,
          feedingManagerRw, newAddFeedBtn, noDataView, binding_searchLy, selectLl, shopRb,
          smartRefreshLayout, sortBtn, titleTv);
    }
    // Only reached after a break, with id holding the missing view's id, which getResourceName
    // renders as a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
