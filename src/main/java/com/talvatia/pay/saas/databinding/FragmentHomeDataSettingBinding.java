/*
 * Gives typed access to the root LinearLayout of layout fragment_home_data_setting and eight views
 * under it. These are two RelativeLayouts, a RadioGroup, two RadioButtons, a CheckBox, a Switch
 * and the app's TitleBarView. inflate builds the tree, and bind resolves each id in turn, building
 * the binding through the private constructor only when all eight exist.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.fragment_home_data_setting: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentHomeDataSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout dataSimpleDisplayRl;

  /**
   * Typed as RadioGroup; the two RadioButton fields are separate lookups, and the binding itself
   * does not link them to this group.
   */
  @NonNull
  public final RadioGroup dataTypeRb;

  @NonNull
  public final CheckBox momCb;

  @NonNull
  public final RelativeLayout momRl;

  @NonNull
  public final RadioButton shiShouRb;

  @NonNull
  public final Switch simpleSw;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final RadioButton ydRb;

  private FragmentHomeDataSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dataSimpleDisplayRl, @NonNull RadioGroup dataTypeRb,
      @NonNull CheckBox momCb, @NonNull RelativeLayout momRl, @NonNull RadioButton shiShouRb,
      @NonNull Switch simpleSw, @NonNull TitleBarView titleBar, @NonNull RadioButton ydRb) {
    this.rootView = rootView;
    this.dataSimpleDisplayRl = dataSimpleDisplayRl;
    this.dataTypeRb = dataTypeRb;
    this.momCb = momCb;
    this.momRl = momRl;
    this.shiShouRb = shiShouRb;
    this.simpleSw = simpleSw;
    this.titleBar = titleBar;
    this.ydRb = ydRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDataSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDataSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent. addView
    // below attaches it, and throws a NullPointerException if parent is null while attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_home_data_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDataSettingBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each lookup's result is assigned to its declared type. A view with a matching id but another
    // class fails with a ClassCastException instead of reaching the break. A null result breaks
    // out with id set; if momCb is missing after dataSimpleDisplayRl and dataTypeRb are found, the
    // error names momCb.
    missingId: {
      id = R.id.dataSimpleDisplayRl;
      RelativeLayout dataSimpleDisplayRl = ViewBindings.findChildViewById(rootView, id);
      if (dataSimpleDisplayRl == null) {
        break missingId;
      }

      id = R.id.dataTypeRb;
      RadioGroup dataTypeRb = ViewBindings.findChildViewById(rootView, id);
      if (dataTypeRb == null) {
        break missingId;
      }

      id = R.id.momCb;
      CheckBox momCb = ViewBindings.findChildViewById(rootView, id);
      if (momCb == null) {
        break missingId;
      }

      id = R.id.momRl;
      RelativeLayout momRl = ViewBindings.findChildViewById(rootView, id);
      if (momRl == null) {
        break missingId;
      }

      id = R.id.shiShouRb;
      RadioButton shiShouRb = ViewBindings.findChildViewById(rootView, id);
      if (shiShouRb == null) {
        break missingId;
      }

      id = R.id.simpleSw;
      Switch simpleSw = ViewBindings.findChildViewById(rootView, id);
      if (simpleSw == null) {
        break missingId;
      }

      // TitleBarView is the app's own view class and is found like any other view, by id under
      // rootView.
      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ydRb;
      RadioButton ydRb = ViewBindings.findChildViewById(rootView, id);
      if (ydRb == null) {
        break missingId;
      }

      // All eight lookups succeeded, so the cast of rootView to LinearLayout is the only check
      // left.
      return new FragmentHomeDataSettingBinding((LinearLayout) rootView, dataSimpleDisplayRl,
          dataTypeRb, momCb, momRl, shiShouRb, simpleSw, titleBar, ydRb);
    }
    // For a missing momCb the text reads "Missing required view with ID: " followed by a name of
    // the form package:id/momCb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
