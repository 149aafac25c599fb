/*
 * Binds the item_ai_count_cart resource, a ConstraintLayout root with sixteen child views, to
 * final typed fields so callers avoid repeated lookups. Either inflate overload builds the tree
 * and passes its root to bind, the only caller of the private constructor. bind looks up each
 * child by id in a fixed order and stops at the first id that has no view, throwing a
 * NullPointerException naming it. Views after that one are never looked up. The constructor's
 * parameter order matches the argument list bind passes, so the two must change together.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.CircleView;

public final class ItemAiCountCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addFl;

  /**
   * Typed as the app's own CircleView, so a view of another class under this id fails the
   * assignment in bind.
   */
  @NonNull
  public final CircleView circleView;

  @NonNull
  public final FrameLayout countColorFl;

  @NonNull
  public final LinearLayout countLy;

  @NonNull
  public final TextView countTitleTv;

  /**
   * Declared as an EditText despite the Tv suffix, so bind requires the view under countTv to be
   * an EditText.
   */
  @NonNull
  public final EditText countTv;

  @NonNull
  public final FrameLayout decFl;

  @NonNull
  public final TextView definePrice1Tv;

  @NonNull
  public final TextView definePrice2Tv;

  @NonNull
  public final TextView definePrice3Tv;

  @NonNull
  public final ImageView deteleIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final TextView priceTitleTv;

  /**
   * A plain View, so any view class under topView satisfies the lookup.
   */
  @NonNull
  public final View topView;

  /**
   * Looked up last, so it is checked only once every other child has been found.
   */
  @NonNull
  public final TextView unitTv;

  private ItemAiCountCartBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout addFl,
      @NonNull CircleView circleView, @NonNull FrameLayout countColorFl,
      @NonNull LinearLayout countLy, @NonNull TextView countTitleTv, @NonNull EditText countTv,
      @NonNull FrameLayout decFl, @NonNull TextView definePrice1Tv,
      @NonNull TextView definePrice2Tv, @NonNull TextView definePrice3Tv,
      @NonNull ImageView deteleIv, @NonNull TextView nameTv, @NonNull EditText priceEt,
      @NonNull TextView priceTitleTv, @NonNull View topView, @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.addFl = addFl;
    this.circleView = circleView;
    this.countColorFl = countColorFl;
    this.countLy = countLy;
    this.countTitleTv = countTitleTv;
    this.countTv = countTv;
    this.decFl = decFl;
    this.definePrice1Tv = definePrice1Tv;
    this.definePrice2Tv = definePrice2Tv;
    this.definePrice3Tv = definePrice3Tv;
    this.deteleIv = deteleIv;
    this.nameTv = nameTv;
    this.priceEt = priceEt;
    this.priceTitleTv = priceTitleTv;
    this.topView = topView;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCountCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCountCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the inflater can build layout params for it, while attaching
    // stays with addView. That call needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_count_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCountCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: the first fourteen views exist but topView does not. id is R.id.topView when
    // the break fires, unitTv is never looked up, and the exception names topView.
    missingId: {
      id = R.id.addFl;
      FrameLayout addFl = ViewBindings.findChildViewById(rootView, id);
      if (addFl == null) {
        break missingId;
      }

      id = R.id.circleView;
      CircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.countColorFl;
      FrameLayout countColorFl = ViewBindings.findChildViewById(rootView, id);
      if (countColorFl == null) {
        break missingId;
      }

      id = R.id.countLy;
      LinearLayout countLy = ViewBindings.findChildViewById(rootView, id);
      if (countLy == null) {
        break missingId;
      }

      id = R.id.countTitleTv;
      TextView countTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (countTitleTv == null) {
        break missingId;
      }

      id = R.id.countTv;
      EditText countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.decFl;
      FrameLayout decFl = ViewBindings.findChildViewById(rootView, id);
      if (decFl == null) {
        break missingId;
      }

      // The three definePrice views are looked up in 1, 2, 3 order, so if two of them are absent
      // the message names the lower-numbered one.
      id = R.id.definePrice1Tv;
      TextView definePrice1Tv = ViewBindings.findChildViewById(rootView, id);
      if (definePrice1Tv == null) {
        break missingId;
      }

      id = R.id.definePrice2Tv;
      TextView definePrice2Tv = ViewBindings.findChildViewById(rootView, id);
      if (definePrice2Tv == null) {
        break missingId;
      }

      id = R.id.definePrice3Tv;
      TextView definePrice3Tv = ViewBindings.findChildViewById(rootView, id);
      if (definePrice3Tv == null) {
        break missingId;
      }

      id = R.id.deteleIv;
      ImageView deteleIv = ViewBindings.findChildViewById(rootView, id);
      if (deteleIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.priceEt;
      EditText priceEt = ViewBindings.findChildViewById(rootView, id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.priceTitleTv;
      TextView priceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTitleTv == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.unitTv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Two same-typed views swapped here
      // would compile and bind to the wrong fields.
      return new ItemAiCountCartBinding((ConstraintLayout) rootView, addFl, circleView,
          countColorFl, countLy, countTitleTv, countTv, decFl, definePrice1Tv, definePrice2Tv,
          definePrice3Tv, deteleIv, nameTv, priceEt, priceTitleTv, topView, unitTv);
    }
    // Runs only after a break; getResourceName turns the stored id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
