/*
 * Gives typed, final references to five views of the activity_data_illustrate layout, including a
 * ConstraintLayout Group and the app's TitleBarView. bind looks the ids up in order and builds the
 * binding only when all are found. Otherwise it throws with the first missing id. Both inflate
 * overloads end in bind.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.activity_data_illustrate: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityDataIllustrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group is a helper found by id like any view; bind requires the view under
   * this id to be a Group.
   */
  @NonNull
  public final Group dataGp;

  @NonNull
  public final TextView illustrate1Tv;

  @NonNull
  public final TextView illustrate2Tv;

  @NonNull
  public final TextView illustrateSwithTv;

  /**
   * Field name is the camelCase form of the snake_case id include_title_bar_layout; the view under
   * that id must be a TitleBarView or subclass.
   */
  @NonNull
  public final TitleBarView includeTitleBarLayout;

  private ActivityDataIllustrateBinding(@NonNull LinearLayout rootView, @NonNull Group dataGp,
      @NonNull TextView illustrate1Tv, @NonNull TextView illustrate2Tv,
      @NonNull TextView illustrateSwithTv, @NonNull TitleBarView includeTitleBarLayout) {
    this.rootView = rootView;
    this.dataGp = dataGp;
    this.illustrate1Tv = illustrate1Tv;
    this.illustrate2Tv = illustrate2Tv;
    this.illustrateSwithTv = illustrateSwithTv;
    this.includeTitleBarLayout = includeTitleBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataIllustrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataIllustrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; parent only supplies layout params, and
    // attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_data_illustrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataIllustrateBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dataGp;
      Group dataGp = ViewBindings.findChildViewById(rootView, id);
      if (dataGp == null) {
        break missingId;
      }

      id = R.id.illustrate1Tv;
      TextView illustrate1Tv = ViewBindings.findChildViewById(rootView, id);
      if (illustrate1Tv == null) {
        break missingId;
      }

      id = R.id.illustrate2Tv;
      TextView illustrate2Tv = ViewBindings.findChildViewById(rootView, id);
      if (illustrate2Tv == null) {
        break missingId;
      }

      id = R.id.illustrateSwithTv;
      TextView illustrateSwithTv = ViewBindings.findChildViewById(rootView, id);
      if (illustrateSwithTv == null) {
        break missingId;
      }

      // Last lookup: if it fails, all four earlier views were found and the message names
      // include_title_bar_layout.
      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the LinearLayout cast of rootView comes
      // after them.
      return new ActivityDataIllustrateBinding((LinearLayout) rootView, dataGp, illustrate1Tv,
          illustrate2Tv, illustrateSwithTv, includeTitleBarLayout);
    }
    // getResourceName turns the failed id into its resource name; for example, a missing dataGp
    // stops at the first check and the message names dataGp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
