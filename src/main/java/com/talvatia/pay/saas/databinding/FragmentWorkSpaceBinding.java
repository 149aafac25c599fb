/*
 * Binds the fragment_work_space layout, rooted in a ConstraintLayout, to typed fields. One of
 * those fields is an included layout exposed as a LayoutAbsListViewBinding. Either inflate
 * overload builds the tree and hands its root to bind. bind resolves each required ID in order,
 * wrapping the include first, and returns an instance only if nothing is missing; otherwise it
 * throws, naming the first absent ID.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class FragmentWorkSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAbsListViewBinding absListLl;

  @NonNull
  public final TextView editFuncTv;

  @NonNull
  public final RelativeLayout homePageShowFuncRl;

  @NonNull
  public final TextView homePageShowFuncTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Typed only as View, so the layout may use any view class under this ID, and callers get no
   * type-specific methods.
   */
  @NonNull
  public final View topView;

  private FragmentWorkSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAbsListViewBinding absListLl, @NonNull TextView editFuncTv,
      @NonNull RelativeLayout homePageShowFuncRl, @NonNull TextView homePageShowFuncTv,
      @NonNull TextView titleTv, @NonNull View topView) {
    this.rootView = rootView;
    this.absListLl = absListLl;
    this.editFuncTv = editFuncTv;
    this.homePageShowFuncRl = homePageShowFuncRl;
    this.homePageShowFuncTv = homePageShowFuncTv;
    this.titleTv = titleTv;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's root, not parent, is returned and bound. parent
    // contributes layout parameters only. Attaching happens below only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_work_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkSpaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.absListLl;
      // The include's root is looked up as a plain View and wrapped before any other lookup.
      // LayoutAbsListViewBinding.bind therefore runs even when a later required view turns out to
      // be missing.
      View absListLl = ViewBindings.findChildViewById(rootView, id);
      if (absListLl == null) {
        break missingId;
      }
      LayoutAbsListViewBinding binding_absListLl = LayoutAbsListViewBinding.bind(absListLl);

      id = R.id.editFuncTv;
      TextView editFuncTv = ViewBindings.findChildViewById(rootView, id);
      if (editFuncTv == null) {
        break missingId;
      }

      id = R.id.homePageShowFuncRl;
      RelativeLayout homePageShowFuncRl = ViewBindings.findChildViewById(rootView, id);
      if (homePageShowFuncRl == null) {
        break missingId;
      }

      id = R.id.homePageShowFuncTv;
      TextView homePageShowFuncTv = ViewBindings.findChildViewById(rootView, id);
      if (homePageShowFuncTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topView;
      // Looked up as a generic View, so no cast beyond View applies and any view class under this
      // ID is accepted.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // All six lookups have passed. The root is cast to ConstraintLayout here, so a root of
      // another type throws a ClassCastException at this point.
      return new FragmentWorkSpaceBinding((ConstraintLayout) rootView, binding_absListLl,
          editFuncTv, homePageShowFuncRl, homePageShowFuncTv, titleTv, topView);
    }
    // Reached only through a break. For example, if editFuncTv is absent, id is R.id.editFuncTv
    // and the message carries its resource name, even though the include binding was already
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
