/*
 * Gives typed, final references to the views of the activity_create_product_select layout. Both
 * inflate overloads build the tree and pass its root to bind, which can also wrap a tree inflated
 * elsewhere. bind looks up seven ids in a fixed order and constructs the binding only when every
 * lookup succeeds. Otherwise it throws, naming the first absent id. No field changes after
 * construction, so a binding stays tied to the one tree it was built from.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.activity_create_product_select: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityCreateProductSelectBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to LinearLayout, so a root of another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aiCreateProductTv;

  @NonNull
  public final CardView cardView;

  /**
   * Declared as plain View, so any view class with this id satisfies bind; the card and text
   * fields need that exact class or a subclass.
   */
  @NonNull
  public final View layoutAiAlert;

  @NonNull
  public final CardView packCardView;

  @NonNull
  public final CardView packageCardView;

  @NonNull
  public final CardView specCardView;

  @NonNull
  public final CardView weightCardView;

  private ActivityCreateProductSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aiCreateProductTv, @NonNull CardView cardView, @NonNull View layoutAiAlert,
      @NonNull CardView packCardView, @NonNull CardView packageCardView,
      @NonNull CardView specCardView, @NonNull CardView weightCardView) {
    this.rootView = rootView;
    this.aiCreateProductTv = aiCreateProductTv;
    this.cardView = cardView;
    this.layoutAiAlert = layoutAiAlert;
    this.packCardView = packCardView;
    this.packageCardView = packageCardView;
    this.specCardView = specCardView;
    this.weightCardView = weightCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateProductSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateProductSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it, while false makes
    // inflate return the layout's own root; attaching happens separately below, and true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_create_product_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateProductSelectBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.aiCreateProductTv;
      // findChildViewById is generic, so the result is cast to TextView on assignment; a view of
      // another class under this id throws ClassCastException instead of breaking out.
      TextView aiCreateProductTv = ViewBindings.findChildViewById(rootView, id);
      if (aiCreateProductTv == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layoutAiAlert;
      View layoutAiAlert = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiAlert == null) {
        break missingId;
      }

      id = R.id.packCardView;
      CardView packCardView = ViewBindings.findChildViewById(rootView, id);
      if (packCardView == null) {
        break missingId;
      }

      id = R.id.packageCardView;
      CardView packageCardView = ViewBindings.findChildViewById(rootView, id);
      if (packageCardView == null) {
        break missingId;
      }

      id = R.id.specCardView;
      CardView specCardView = ViewBindings.findChildViewById(rootView, id);
      if (specCardView == null) {
        break missingId;
      }

      id = R.id.weightCardView;
      CardView weightCardView = ViewBindings.findChildViewById(rootView, id);
      if (weightCardView == null) {
        break missingId;
      }

      return new ActivityCreateProductSelectBinding((LinearLayout) rootView, aiCreateProductTv,
          cardView, layoutAiAlert, packCardView, packageCardView, specCardView, weightCardView);
    }
    // Reached only by a break, so id names the failed lookup: if packCardView is absent, the first
    // three lookups pass and the message ends with its resource name in package:id/packCardView
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
