/*
 * Inflates the fast cashier layout and gathers its views into one holder whose fields are set
 * once, so callers reach each view through a field instead of repeated id lookups. Both inflate
 * overloads lead into bind, which looks up seventeen child views by id in a fixed order and only
 * then calls the private constructor. The root passed to bind must be a LinearLayout, because bind
 * casts it when constructing. No state is kept beyond the references stored by the constructor.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import androidx.viewpager2.widget.ViewPager2;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.CalculatorView;

/**
 * View binding for R.layout.activity_fast_cashier: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityFastCashierBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view handed to bind, not the result
   * of an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amtDesLl;

  @NonNull
  public final CalculatorView calculatorView;

  @NonNull
  public final TextView disAmtTv;

  /**
   * Group is a ConstraintLayout helper that draws nothing itself; visibility set on it is applied
   * to every view it references.
   */
  @NonNull
  public final Group discountGp;

  @NonNull
  public final RecyclerView discountRw;

  @NonNull
  public final TextView inputAmtTv;

  @NonNull
  public final TextView memberDisAmtTv;

  @NonNull
  public final FrameLayout memberFl;

  @NonNull
  public final ImageView memberImgIv;

  @NonNull
  public final TextView memberNameTv;

  @NonNull
  public final FrameLayout payTypeFl;

  @NonNull
  public final ViewPager2 payTypeVp;

  @NonNull
  public final TextView realAmtTv;

  @NonNull
  public final EditText remarkTxtEt;

  @NonNull
  public final LinearLayout selectMemberLl;

  @NonNull
  public final TextView symbolTv;

  @NonNull
  public final ImageView titleLeftIv;

  /**
   * Private, so an instance exists only after bind has found every view; it just stores the
   * references and checks nothing itself.
   */
  private ActivityFastCashierBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout amtDesLl,
      @NonNull CalculatorView calculatorView, @NonNull TextView disAmtTv, @NonNull Group discountGp,
      @NonNull RecyclerView discountRw, @NonNull TextView inputAmtTv,
      @NonNull TextView memberDisAmtTv, @NonNull FrameLayout memberFl,
      @NonNull ImageView memberImgIv, @NonNull TextView memberNameTv,
      @NonNull FrameLayout payTypeFl, @NonNull ViewPager2 payTypeVp, @NonNull TextView realAmtTv,
      @NonNull EditText remarkTxtEt, @NonNull LinearLayout selectMemberLl,
      @NonNull TextView symbolTv, @NonNull ImageView titleLeftIv) {
    this.rootView = rootView;
    this.amtDesLl = amtDesLl;
    this.calculatorView = calculatorView;
    this.disAmtTv = disAmtTv;
    this.discountGp = discountGp;
    this.discountRw = discountRw;
    this.inputAmtTv = inputAmtTv;
    this.memberDisAmtTv = memberDisAmtTv;
    this.memberFl = memberFl;
    this.memberImgIv = memberImgIv;
    this.memberNameTv = memberNameTv;
    this.payTypeFl = payTypeFl;
    this.payTypeVp = payTypeVp;
    this.realAmtTv = realAmtTv;
    this.remarkTxtEt = remarkTxtEt;
    this.selectMemberLl = selectMemberLl;
    this.symbolTv = symbolTv;
    this.titleLeftIv = titleLeftIv;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout_ attributes on the root element are not turned into layout params;
   * the caller places the returned root itself.
   */
  @NonNull
  public static ActivityFastCashierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than
   * parent, which is what bind needs; a non-null parent still lets it build the root's layout
   * params. Attaching happens afterwards through addView, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityFastCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fast_cashier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any hierarchy whose root is a LinearLayout holding these ids, whether inflated here
   * or elsewhere. id is written before each lookup, so a break leaves it naming exactly the view
   * that was not found. Order only decides which id is reported: with both disAmtTv and symbolTv
   * absent, the message names disAmtTv, since it is checked first.
   */
  @NonNull
  public static ActivityFastCashierBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.amtDesLl;
      LinearLayout amtDesLl = ViewBindings.findChildViewById(rootView, id);
      if (amtDesLl == null) {
        break missingId;
      }

      id = R.id.calculatorView;
      CalculatorView calculatorView = ViewBindings.findChildViewById(rootView, id);
      if (calculatorView == null) {
        break missingId;
      }

      id = R.id.disAmtTv;
      TextView disAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (disAmtTv == null) {
        break missingId;
      }

      id = R.id.discountGp;
      Group discountGp = ViewBindings.findChildViewById(rootView, id);
      if (discountGp == null) {
        break missingId;
      }

      id = R.id.discountRw;
      RecyclerView discountRw = ViewBindings.findChildViewById(rootView, id);
      if (discountRw == null) {
        break missingId;
      }

      id = R.id.inputAmtTv;
      TextView inputAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (inputAmtTv == null) {
        break missingId;
      }

      id = R.id.memberDisAmtTv;
      TextView memberDisAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (memberDisAmtTv == null) {
        break missingId;
      }

      id = R.id.memberFl;
      FrameLayout memberFl = ViewBindings.findChildViewById(rootView, id);
      if (memberFl == null) {
        break missingId;
      }

      id = R.id.memberImgIv;
      ImageView memberImgIv = ViewBindings.findChildViewById(rootView, id);
      if (memberImgIv == null) {
        break missingId;
      }

      id = R.id.memberNameTv;
      TextView memberNameTv = ViewBindings.findChildViewById(rootView, id);
      if (memberNameTv == null) {
        break missingId;
      }

      id = R.id.payTypeFl;
      FrameLayout payTypeFl = ViewBindings.findChildViewById(rootView, id);
      if (payTypeFl == null) {
        break missingId;
      }

      id = R.id.payTypeVp;
      ViewPager2 payTypeVp = ViewBindings.findChildViewById(rootView, id);
      if (payTypeVp == null) {
        break missingId;
      }

      id = R.id.realAmtTv;
      TextView realAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (realAmtTv == null) {
        break missingId;
      }

      id = R.id.remarkTxtEt;
      EditText remarkTxtEt = ViewBindings.findChildViewById(rootView, id);
      if (remarkTxtEt == null) {
        break missingId;
      }

      id = R.id.selectMemberLl;
      LinearLayout selectMemberLl = ViewBindings.findChildViewById(rootView, id);
      if (selectMemberLl == null) {
        break missingId;
      }

      id = R.id.symbolTv;
      TextView symbolTv = ViewBindings.findChildViewById(rootView, id);
      if (symbolTv == null) {
        break missingId;
      }

      id = R.id.titleLeftIv;
      ImageView titleLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the cast throws ClassCastException
      // if rootView is not a LinearLayout, even with every child present.
      return new ActivityFastCashierBinding((LinearLayout) rootView, amtDesLl, calculatorView,
          disAmtTv, discountGp, discountRw, inputAmtTv, memberDisAmtTv, memberFl, memberImgIv,
          memberNameTv, payTypeFl, payTypeVp, realAmtTv, remarkTxtEt, selectMemberLl, symbolTv,
          titleLeftIv);
    }
    // getResourceName turns the numeric id into its package:type/name form; an id unknown to these
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
