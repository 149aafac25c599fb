/*
 * Binds the views of the activity_check_in layout to typed fields. Either inflate overload builds
 * the view tree from that layout and hands it to bind. bind looks up each of the seventeen
 * required child ids and passes the views to the private constructor. bind also works on a tree
 * inflated elsewhere, as long as its root is a LinearLayout that holds every id it asks for. A
 * binding never changes once built, so callers can read its fields and getRoot with no further
 * setup.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * Fields are public and final, and bind has checked each one, so none is null in a constructed
 * binding.
 */
public final class ActivityCheckInBinding implements ViewBinding {
  /**
   * Kept private so callers reach it through getRoot. It is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarView includeTitleBarLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCanCheckInStatus;

  @NonNull
  public final ImageView ivDownStatus;

  @NonNull
  public final ImageView ivUpStatus;

  @NonNull
  public final LinearLayout layoutCheckIn;

  @NonNull
  public final LinearLayout layoutDownInfo;

  @NonNull
  public final LinearLayout layoutUpInfo;

  @NonNull
  public final ConstraintLayout layoutUserInfo;

  @NonNull
  public final TextView tvCanCheckInStatus;

  @NonNull
  public final TextView tvCheckInName;

  @NonNull
  public final TextView tvCheckInTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDownStatus;

  @NonNull
  public final TextView tvShiftInfo;

  @NonNull
  public final TextView tvUpStatus;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which passes each argument only after finding it.
   */
  private ActivityCheckInBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarView includeTitleBarLayout, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCanCheckInStatus, @NonNull ImageView ivDownStatus,
      @NonNull ImageView ivUpStatus, @NonNull LinearLayout layoutCheckIn,
      @NonNull LinearLayout layoutDownInfo, @NonNull LinearLayout layoutUpInfo,
      @NonNull ConstraintLayout layoutUserInfo, @NonNull TextView tvCanCheckInStatus,
      @NonNull TextView tvCheckInName, @NonNull TextView tvCheckInTime, @NonNull TextView tvDate,
      @NonNull TextView tvDownStatus, @NonNull TextView tvShiftInfo, @NonNull TextView tvUpStatus,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.ivAvatar = ivAvatar;
    this.ivCanCheckInStatus = ivCanCheckInStatus;
    this.ivDownStatus = ivDownStatus;
    this.ivUpStatus = ivUpStatus;
    this.layoutCheckIn = layoutCheckIn;
    this.layoutDownInfo = layoutDownInfo;
    this.layoutUpInfo = layoutUpInfo;
    this.layoutUserInfo = layoutUserInfo;
    this.tvCanCheckInStatus = tvCanCheckInStatus;
    this.tvCheckInName = tvCheckInName;
    this.tvCheckInTime = tvCheckInTime;
    this.tvDate = tvDate;
    this.tvDownStatus = tvDownStatus;
    this.tvShiftInfo = tvShiftInfo;
    this.tvUpStatus = tvUpStatus;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the LinearLayout type rather than the View declared by ViewBinding, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root stays detached and its layout_* attributes have
   * no parent to resolve against.
   */
  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params and the returned
    // view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_check_in, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path
    // below, with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only that one id is
      // reported even when several views are absent.
      id = R.id.include_title_bar_layout;
      // findChildViewById searches rootView's children and their subtrees, not rootView itself,
      // and returns null when no view carries the id.
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_can_check_in_status;
      ImageView ivCanCheckInStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCanCheckInStatus == null) {
        break missingId;
      }

      id = R.id.iv_down_status;
      ImageView ivDownStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDownStatus == null) {
        break missingId;
      }

      id = R.id.iv_up_status;
      ImageView ivUpStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUpStatus == null) {
        break missingId;
      }

      id = R.id.layout_check_in;
      LinearLayout layoutCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckIn == null) {
        break missingId;
      }

      id = R.id.layout_down_info;
      LinearLayout layoutDownInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownInfo == null) {
        break missingId;
      }

      id = R.id.layout_up_info;
      LinearLayout layoutUpInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpInfo == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      ConstraintLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_can_check_in_status;
      TextView tvCanCheckInStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCanCheckInStatus == null) {
        break missingId;
      }

      id = R.id.tv_check_in_name;
      TextView tvCheckInName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInName == null) {
        break missingId;
      }

      id = R.id.tv_check_in_time;
      TextView tvCheckInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_down_status;
      TextView tvDownStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownStatus == null) {
        break missingId;
      }

      id = R.id.tv_shift_info;
      TextView tvShiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftInfo == null) {
        break missingId;
      }

      id = R.id.tv_up_status;
      TextView tvUpStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUpStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails here with a
      // ClassCastException instead of the missing-view message.
      return new ActivityCheckInBinding((LinearLayout) rootView, includeTitleBarLayout, ivAvatar,
          ivCanCheckInStatus, ivDownStatus, ivUpStatus, layoutCheckIn, layoutDownInfo, layoutUpInfo,
          layoutUserInfo, tvCanCheckInStatus, tvCheckInName, tvCheckInTime, tvDate, tvDownStatus,
          tvShiftInfo, tvUpStatus, tvUserName);
    }
    // Reached only through a break. Example: the title bar is found but iv_avatar is absent, so id
    // is left at R.id.iv_avatar. getResourceName then gives its full package:id/iv_avatar form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so bind declares no exception and a layout that does not match surfaces at
    // runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
