/*
 * Binds the activity_stock layout. Unlike the other bindings here, its root is a RelativeLayout
 * and it uses the ViewPager class from androidx.viewpager. bind looks up eight required children
 * in order, stops at the first one missing, and otherwise casts the root and builds the instance.
 * Both inflate overloads send their new tree through bind, so each returned binding has all its
 * public fields set.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

public final class ActivityStockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomCartHintTv;

  @NonNull
  public final LinearLayout btninfoll;

  @NonNull
  public final TextView cartProductCountTv;

  @NonNull
  public final TextView cartProductStockCountTv;

  @NonNull
  public final TitleBarView includeTitleBarLayout;

  @NonNull
  public final TextView stockOpertaTxtTv;

  @NonNull
  public final TextView submitProductBtn;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind is the only caller, and it has checked every argument against null.
   */
  private ActivityStockBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomCartHintTv, @NonNull LinearLayout btninfoll,
      @NonNull TextView cartProductCountTv, @NonNull TextView cartProductStockCountTv,
      @NonNull TitleBarView includeTitleBarLayout, @NonNull TextView stockOpertaTxtTv,
      @NonNull TextView submitProductBtn, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomCartHintTv = bottomCartHintTv;
    this.btninfoll = btninfoll;
    this.cartProductCountTv = cartProductCountTv;
    this.cartProductStockCountTv = cartProductStockCountTv;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.stockOpertaTxtTv = stockOpertaTxtTv;
    this.submitProductBtn = submitProductBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own RelativeLayout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_stock, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // After any break, id holds the failed lookup's id. For example, if bottomCartHintTv and
    // btninfoll are found but cartProductCountTv is not, the message names cartProductCountTv.
    missingId: {
      id = R.id.bottomCartHintTv;
      TextView bottomCartHintTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomCartHintTv == null) {
        break missingId;
      }

      id = R.id.btninfoll;
      LinearLayout btninfoll = ViewBindings.findChildViewById(rootView, id);
      if (btninfoll == null) {
        break missingId;
      }

      id = R.id.cartProductCountTv;
      TextView cartProductCountTv = ViewBindings.findChildViewById(rootView, id);
      if (cartProductCountTv == null) {
        break missingId;
      }

      id = R.id.cartProductStockCountTv;
      TextView cartProductStockCountTv = ViewBindings.findChildViewById(rootView, id);
      if (cartProductStockCountTv == null) {
        break missingId;
      }

      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      // Filled from the view with id stockOpertaTxtTv; the name is used as it stands.
      id = R.id.stockOpertaTxtTv;
      TextView stockOpertaTxtTv = ViewBindings.findChildViewById(rootView, id);
      if (stockOpertaTxtTv == null) {
        break missingId;
      }

      id = R.id.submitProductBtn;
      TextView submitProductBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitProductBtn == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast to RelativeLayout here.
      return new ActivityStockBinding((RelativeLayout) rootView, bottomCartHintTv, btninfoll,
          cartProductCountTv, cartProductStockCountTv, includeTitleBarLayout, stockOpertaTxtTv,
          submitProductBtn, viewPager);
    }
    // getResourceName gives the package:type/entry name of the first missing id, which the
    // exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
