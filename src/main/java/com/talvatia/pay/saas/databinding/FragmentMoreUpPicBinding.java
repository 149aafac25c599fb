/*
 * Gives typed access to the root LinearLayout of layout fragment_more_up_pic and to a TextView, a
 * TitleBarView and a RecyclerView under it. inflate creates the tree and hands it to bind. bind
 * finds the three views by id in order and builds the binding only when all are present.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.fragment_more_up_pic: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentMoreUpPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintTxtTv;

  /**
   * Filled from the layout id include_title_bar_layout, whose spelling differs from the field
   * name.
   */
  @NonNull
  public final TitleBarView includeTitleBarLayout;

  @NonNull
  public final RecyclerView picRw;

  private FragmentMoreUpPicBinding(@NonNull LinearLayout rootView, @NonNull TextView hintTxtTv,
      @NonNull TitleBarView includeTitleBarLayout, @NonNull RecyclerView picRw) {
    this.rootView = rootView;
    this.hintTxtTv = hintTxtTv;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.picRw = picRw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreUpPicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreUpPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent instead of the root. addView below does the
    // attaching, and fails with a NullPointerException when parent is null and attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_more_up_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreUpPicBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // With hintTxtTv found and include_title_bar_layout missing, the break leaves id at
    // R.id.include_title_bar_layout and picRw is not searched.
    missingId: {
      id = R.id.hintTxtTv;
      TextView hintTxtTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTxtTv == null) {
        break missingId;
      }

      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.picRw;
      RecyclerView picRw = ViewBindings.findChildViewById(rootView, id);
      if (picRw == null) {
        break missingId;
      }

      return new FragmentMoreUpPicBinding((LinearLayout) rootView, hintTxtTv, includeTitleBarLayout,
          picRw);
    }
    // The message names the first missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
