/*
 * Binds the member points adjustment layout under a LinearLayout root. It holds two EditTexts for
 * the point amount and remark, a MemberInfoUView, a radio group plus a reset radio button, a
 * sumbitTv TextView, and text views for the current and new points. Inflation goes through bind,
 * which checks the eight ids one after another and throws on the first absent one, so a returned
 * instance never has an unset field.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.MemberInfoUView;

/**
 * View binding for R.layout.activity_vip_point_modify: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityVipPointModifyBinding implements ViewBinding {
  /**
   * getRoot returns it with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEditPoint;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final MemberInfoUView memberInfoView;

  @NonNull
  public final RadioButton rbTypeReset;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TextView sumbitTv;

  @NonNull
  public final TextView tvCurrentPoint;

  @NonNull
  public final TextView tvNewPoint;

  private ActivityVipPointModifyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEditPoint, @NonNull EditText etRemark,
      @NonNull MemberInfoUView memberInfoView, @NonNull RadioButton rbTypeReset,
      @NonNull RadioGroup rgType, @NonNull TextView sumbitTv, @NonNull TextView tvCurrentPoint,
      @NonNull TextView tvNewPoint) {
    this.rootView = rootView;
    this.etEditPoint = etEditPoint;
    this.etRemark = etRemark;
    this.memberInfoView = memberInfoView;
    this.rbTypeReset = rbTypeReset;
    this.rgType = rgType;
    this.sumbitTv = sumbitTv;
    this.tvCurrentPoint = tvCurrentPoint;
    this.tvNewPoint = tvNewPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPointModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPointModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching, so the view joins parent only through the addView
    // below.
    View root = inflater.inflate(R.layout.activity_vip_point_modify, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPointModifyBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The lookup order is etEditPoint, etRemark, memberInfoView, rb_type_reset, rgType, sumbitTv,
    // tvCurrentPoint, tvNewPoint. For instance, if only tvCurrentPoint is absent, id is
    // R.id.tvCurrentPoint at the break and tvNewPoint is never searched.
    missingId: {
      id = R.id.etEditPoint;
      EditText etEditPoint = ViewBindings.findChildViewById(rootView, id);
      if (etEditPoint == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.memberInfoView;
      MemberInfoUView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      // The resource id rb_type_reset maps to the field rbTypeReset; the lookup and the error
      // message both use the id, not the field name.
      id = R.id.rb_type_reset;
      RadioButton rbTypeReset = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeReset == null) {
        break missingId;
      }

      id = R.id.rgType;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.sumbitTv;
      TextView sumbitTv = ViewBindings.findChildViewById(rootView, id);
      if (sumbitTv == null) {
        break missingId;
      }

      id = R.id.tvCurrentPoint;
      TextView tvCurrentPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPoint == null) {
        break missingId;
      }

      id = R.id.tvNewPoint;
      TextView tvNewPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPoint == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityVipPointModifyBinding((LinearLayout) rootView, etEditPoint, etRemark,
          memberInfoView, rbTypeReset, rgType, sumbitTv, tvCurrentPoint, tvNewPoint);
    }
    // getResourceName yields the package:id/entry form, so the message names the view as declared
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
