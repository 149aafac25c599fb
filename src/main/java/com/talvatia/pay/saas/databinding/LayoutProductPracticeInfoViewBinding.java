/*
 * Binds the layout_product_practice_info_view layout, a ConstraintLayout root holding a Button and
 * a RecyclerView. The inflate overloads inflate the layout without attaching it, add it to the
 * parent if asked, and pass the root to bind. bind looks up addBtn and then
 * selectPracticeListView. It builds the binding only if both exist, and otherwise throws an
 * exception with the first missing id's name.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class LayoutProductPracticeInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final RecyclerView selectPracticeListView;

  /**
   * Private, so instances come only from bind, which has already checked both children for null.
   */
  private LayoutProductPracticeInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addBtn, @NonNull RecyclerView selectPracticeListView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.selectPracticeListView = selectPracticeListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductPracticeInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductPracticeInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the ConstraintLayout root
    // layout params of the parent's type. The call still returns the root itself, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.layout_product_practice_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductPracticeInfoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order decides what gets reported: if addBtn is missing, selectPracticeListView is
      // never looked up and the error names addBtn.
      id = R.id.addBtn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.selectPracticeListView;
      RecyclerView selectPracticeListView = ViewBindings.findChildViewById(rootView, id);
      if (selectPracticeListView == null) {
        break missingId;
      }

      return new LayoutProductPracticeInfoViewBinding((ConstraintLayout) rootView, addBtn,
          selectPracticeListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
