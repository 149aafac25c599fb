/*
 * Wraps the inflated member-order dialog layout, whose root is a ConstraintLayout, and keeps
 * twenty-four views in final public fields so callers do not repeat view lookups. Both inflate
 * overloads end in bind. bind looks up twenty-three children by id in a fixed order and calls the
 * private constructor only after all of them are found, so every returned instance has every field
 * set. If any child is absent, bind throws and no instance is created. The root is returned by
 * getRoot and is also stored as bgView, so the two refer to one object.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.ListViewForScrollView;
import com.talvatia.pay.saas.views.TitleBarView;
import com.talvatia.pay.saas.views.vip.VipSimpleView;

public final class DialogMemberOrderLayouNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private, reachable only through getRoot, and is the same
   * object stored in bgView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child. bind casts the root view itself into this field and does no id lookup
   * for it.
   */
  @NonNull
  public final ConstraintLayout bgView;

  @NonNull
  public final Flow bottomActionFlow;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView countInfoTv;

  @NonNull
  public final ListView couponListView;

  @NonNull
  public final ConstraintLayout couponLl;

  @NonNull
  public final RadioGroup couponRg;

  @NonNull
  public final TextView couponTiTv;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final View couponView;

  @NonNull
  public final TextView disAmtTv;

  @NonNull
  public final TextView exitVipInfoTv;

  /**
   * bind fills this field from the include_title_bar_layout id, so the id spelling differs from
   * the field name.
   */
  @NonNull
  public final TitleBarView includeTitleBarLayout;

  @NonNull
  public final View line;

  @NonNull
  public final ListViewForScrollView memberDiscountListView;

  @NonNull
  public final TextView memberErrorTv;

  @NonNull
  public final Flow msgFlow;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RadioButton useCouponRb;

  @NonNull
  public final RadioButton useNotCouponRb;

  @NonNull
  public final VipSimpleView vipSimpleView;

  private DialogMemberOrderLayouNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgView, @NonNull Flow bottomActionFlow,
      @NonNull TextView cancelBtn, @NonNull TextView countInfoTv,
      @NonNull ListView couponListView, @NonNull ConstraintLayout couponLl,
      @NonNull RadioGroup couponRg, @NonNull TextView couponTiTv, @NonNull TextView couponTv,
      @NonNull View couponView, @NonNull TextView disAmtTv, @NonNull TextView exitVipInfoTv,
      @NonNull TitleBarView includeTitleBarLayout, @NonNull View line,
      @NonNull ListViewForScrollView memberDiscountListView, @NonNull TextView memberErrorTv,
      @NonNull Flow msgFlow, @NonNull NestedScrollView nsv, @NonNull LinearLayout rightLayout,
      @NonNull TextView submitBtn, @NonNull TextView titleTv, @NonNull RadioButton useCouponRb,
      @NonNull RadioButton useNotCouponRb, @NonNull VipSimpleView vipSimpleView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomActionFlow = bottomActionFlow;
    this.cancelBtn = cancelBtn;
    this.countInfoTv = countInfoTv;
    this.couponListView = couponListView;
    this.couponLl = couponLl;
    this.couponRg = couponRg;
    this.couponTiTv = couponTiTv;
    this.couponTv = couponTv;
    this.couponView = couponView;
    this.disAmtTv = disAmtTv;
    this.exitVipInfoTv = exitVipInfoTv;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.line = line;
    this.memberDiscountListView = memberDiscountListView;
    this.memberErrorTv = memberErrorTv;
    this.msgFlow = msgFlow;
    this.nsv = nsv;
    this.rightLayout = rightLayout;
    this.submitBtn = submitBtn;
    this.titleTv = titleTv;
    this.useCouponRb = useCouponRb;
    this.useNotCouponRb = useNotCouponRb;
    this.vipSimpleView = vipSimpleView;
  }

  /**
   * Returns the exact view given to bind, so adding or removing it moves the whole dialog content
   * at once.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. The root is inflated detached, so root layout attributes that need a
   * parent are not applied here.
   */
  @NonNull
  public static DialogMemberOrderLayouNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly.
   */
  @NonNull
  public static DialogMemberOrderLayouNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. The parent, if any, only supplies layout
    // parameters. The single addView below does any attaching, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_member_order_layou_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order written below, so the first missing one is reported. For
   * example, if both cancelBtn and titleTv are absent, the message names cancelBtn. The view
   * passed in must be the root of this layout, not its parent.
   */
  @NonNull
  public static DialogMemberOrderLayouNewBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup. It throws ClassCastException if the view passed in is not
      // a ConstraintLayout.
      ConstraintLayout bgView = (ConstraintLayout) rootView;

      // id is set before each lookup because the code after the block reads it to name the missing
      // view. Every child below follows the same steps: set id, look up, break on null.
      id = R.id.bottomActionFlow;
      Flow bottomActionFlow = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionFlow == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.countInfoTv;
      TextView countInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (countInfoTv == null) {
        break missingId;
      }

      id = R.id.couponListView;
      ListView couponListView = ViewBindings.findChildViewById(rootView, id);
      if (couponListView == null) {
        break missingId;
      }

      id = R.id.couponLl;
      ConstraintLayout couponLl = ViewBindings.findChildViewById(rootView, id);
      if (couponLl == null) {
        break missingId;
      }

      id = R.id.couponRg;
      RadioGroup couponRg = ViewBindings.findChildViewById(rootView, id);
      if (couponRg == null) {
        break missingId;
      }

      id = R.id.couponTiTv;
      TextView couponTiTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTiTv == null) {
        break missingId;
      }

      id = R.id.couponTv;
      TextView couponTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.couponView;
      View couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.disAmtTv;
      TextView disAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (disAmtTv == null) {
        break missingId;
      }

      id = R.id.exitVipInfoTv;
      TextView exitVipInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (exitVipInfoTv == null) {
        break missingId;
      }

      // This is the only id here with underscores. It is the lookup key for the
      // includeTitleBarLayout field.
      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.memberDiscountListView;
      ListViewForScrollView memberDiscountListView = ViewBindings.findChildViewById(rootView, id);
      if (memberDiscountListView == null) {
        break missingId;
      }

      id = R.id.memberErrorTv;
      TextView memberErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (memberErrorTv == null) {
        break missingId;
      }

      id = R.id.msgFlow;
      Flow msgFlow = ViewBindings.findChildViewById(rootView, id);
      if (msgFlow == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.useCouponRb;
      RadioButton useCouponRb = ViewBindings.findChildViewById(rootView, id);
      if (useCouponRb == null) {
        break missingId;
      }

      id = R.id.useNotCouponRb;
      RadioButton useNotCouponRb = ViewBindings.findChildViewById(rootView, id);
      if (useNotCouponRb == null) {
        break missingId;
      }

      id = R.id.vipSimpleView;
      VipSimpleView vipSimpleView = ViewBindings.findChildViewById(rootView, id);
      if (vipSimpleView == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view. The root is cast again here for
      // the private rootView field.
      return new DialogMemberOrderLayouNewBinding((ConstraintLayout) rootView, bgView,
          bottomActionFlow, cancelBtn, countInfoTv, couponListView, couponLl, couponRg, couponTiTv,
          couponTv, couponView, disAmtTv, exitVipInfoTv, includeTitleBarLayout, line,
          memberDiscountListView, memberErrorTv, msgFlow, nsv, rightLayout, submitBtn, titleTv,
          useCouponRb, useNotCouponRb, vipSimpleView);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message shows the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so it passes out of inflate or bind to the caller unless
    // that caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
