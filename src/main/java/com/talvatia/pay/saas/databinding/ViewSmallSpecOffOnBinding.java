/*
 * Inflates or wraps a view_small_spec_off_on view tree and gives out typed references to its
 * fourteen views with ids: five check boxes, two edit texts, a radio group, five layouts that
 * group them and one plain View. Both inflate overloads create the tree detached and end in bind.
 * bind checks the ids one at a time in field order and builds the binding only after every lookup
 * succeeds. The root must be a ConstraintLayout, since bind casts it without a check.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.view_small_spec_off_on: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewSmallSpecOffOnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bdianLl;

  @NonNull
  public final CheckBox bidianCb;

  @NonNull
  public final CheckBox feedingMoreChoicCb;

  @NonNull
  public final RelativeLayout feedingMoreSelectRl;

  @NonNull
  public final LinearLayout inputLL;

  @NonNull
  public final EditText maxLimintEt;

  @NonNull
  public final EditText minLimintEt;

  @NonNull
  public final CheckBox moreOnPriceCb;

  @NonNull
  public final RelativeLayout moreOnPriceRl;

  @NonNull
  public final CheckBox mulChoicCb;

  @NonNull
  public final RadioGroup numLimitRg;

  /**
   * This field is typed only as View, so callers get no widget methods from it, and the lookup in
   * bind accepts any view class under this id.
   */
  @NonNull
  public final View numLimitView;

  @NonNull
  public final CheckBox numNoLimitCb;

  @NonNull
  public final LinearLayout supportMoreSelectLl;

  private ViewSmallSpecOffOnBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bdianLl,
      @NonNull CheckBox bidianCb, @NonNull CheckBox feedingMoreChoicCb,
      @NonNull RelativeLayout feedingMoreSelectRl, @NonNull LinearLayout inputLL,
      @NonNull EditText maxLimintEt, @NonNull EditText minLimintEt, @NonNull CheckBox moreOnPriceCb,
      @NonNull RelativeLayout moreOnPriceRl, @NonNull CheckBox mulChoicCb,
      @NonNull RadioGroup numLimitRg, @NonNull View numLimitView, @NonNull CheckBox numNoLimitCb,
      @NonNull LinearLayout supportMoreSelectLl) {
    this.rootView = rootView;
    this.bdianLl = bdianLl;
    this.bidianCb = bidianCb;
    this.feedingMoreChoicCb = feedingMoreChoicCb;
    this.feedingMoreSelectRl = feedingMoreSelectRl;
    this.inputLL = inputLL;
    this.maxLimintEt = maxLimintEt;
    this.minLimintEt = minLimintEt;
    this.moreOnPriceCb = moreOnPriceCb;
    this.moreOnPriceRl = moreOnPriceRl;
    this.mulChoicCb = mulChoicCb;
    this.numLimitRg = numLimitRg;
    this.numLimitView = numLimitView;
    this.numNoLimitCb = numNoLimitCb;
    this.supportMoreSelectLl = supportMoreSelectLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallSpecOffOnBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attaching, so the inflater has no parent to build
    // layout params from and the layout attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallSpecOffOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root by hand lets the parent supply layout
    // params while bind still gets the layout's own root, not the parent. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_small_spec_off_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallSpecOffOnBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // A break out of this labeled block means a lookup came back null. id then still holds the id
    // that failed, because each lookup assigns it first. The first missing view in field order
    // wins: if both inputLL and numLimitRg are gone, the error names inputLL.
    missingId: {
      id = R.id.bdianLl;
      LinearLayout bdianLl = ViewBindings.findChildViewById(rootView, id);
      if (bdianLl == null) {
        break missingId;
      }

      id = R.id.bidianCb;
      CheckBox bidianCb = ViewBindings.findChildViewById(rootView, id);
      if (bidianCb == null) {
        break missingId;
      }

      id = R.id.feedingMoreChoicCb;
      CheckBox feedingMoreChoicCb = ViewBindings.findChildViewById(rootView, id);
      if (feedingMoreChoicCb == null) {
        break missingId;
      }

      id = R.id.feedingMoreSelectRl;
      RelativeLayout feedingMoreSelectRl = ViewBindings.findChildViewById(rootView, id);
      if (feedingMoreSelectRl == null) {
        break missingId;
      }

      id = R.id.inputLL;
      LinearLayout inputLL = ViewBindings.findChildViewById(rootView, id);
      if (inputLL == null) {
        break missingId;
      }

      id = R.id.maxLimintEt;
      EditText maxLimintEt = ViewBindings.findChildViewById(rootView, id);
      if (maxLimintEt == null) {
        break missingId;
      }

      id = R.id.minLimintEt;
      EditText minLimintEt = ViewBindings.findChildViewById(rootView, id);
      if (minLimintEt == null) {
        break missingId;
      }

      id = R.id.moreOnPriceCb;
      CheckBox moreOnPriceCb = ViewBindings.findChildViewById(rootView, id);
      if (moreOnPriceCb == null) {
        break missingId;
      }

      id = R.id.moreOnPriceRl;
      RelativeLayout moreOnPriceRl = ViewBindings.findChildViewById(rootView, id);
      if (moreOnPriceRl == null) {
        break missingId;
      }

      id = R.id.mulChoicCb;
      CheckBox mulChoicCb = ViewBindings.findChildViewById(rootView, id);
      if (mulChoicCb == null) {
        break missingId;
      }

      id = R.id.numLimitRg;
      RadioGroup numLimitRg = ViewBindings.findChildViewById(rootView, id);
      if (numLimitRg == null) {
        break missingId;
      }

      id = R.id.numLimitView;
      View numLimitView = ViewBindings.findChildViewById(rootView, id);
      if (numLimitView == null) {
        break missingId;
      }

      id = R.id.numNoLimitCb;
      CheckBox numNoLimitCb = ViewBindings.findChildViewById(rootView, id);
      if (numNoLimitCb == null) {
        break missingId;
      }

      id = R.id.supportMoreSelectLl;
      LinearLayout supportMoreSelectLl = ViewBindings.findChildViewById(rootView, id);
      if (supportMoreSelectLl == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups found a view. The cast throws
      // ClassCastException if rootView is some other kind of view, even though every child was
      // found.
      return new ViewSmallSpecOffOnBinding((ConstraintLayout) rootView, bdianLl, bidianCb,
          feedingMoreChoicCb, feedingMoreSelectRl, inputLL, maxLimintEt, minLimintEt, moreOnPriceCb,
          moreOnPriceRl, mulChoicCb, numLimitRg, numLimitView, numNoLimitCb, supportMoreSelectLl);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message ends in a
    // name such as package:id/inputLL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
