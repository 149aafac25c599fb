/*
 * Binds the view_batch_setting_one_func layout, whose root is a ConstraintLayout holding a
 * clickable row and two text labels, to typed fields. Both inflate methods end in bind, which
 * finds the three ids in a fixed order. It builds the binding only if all three views exist and
 * otherwise throws with the first missing id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.view_batch_setting_one_func: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewBatchSettingOneFuncBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that class directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionView;

  @NonNull
  public final TextView selectActionTv;

  @NonNull
  public final TextView titleTv;

  private ViewBatchSettingOneFuncBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionView, @NonNull TextView selectActionTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.selectActionTv = selectActionTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchSettingOneFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchSettingOneFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, and false keeps the inflater from attaching
    // it; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.view_batch_setting_one_func, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatchSettingOneFuncBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Breaking out with id set to the failed lookup means the exception reports the first absent
    // view. If titleTv alone is missing, actionView and selectActionTv are found and the message
    // names titleTv.
    missingId: {
      id = R.id.actionView;
      LinearLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.selectActionTv;
      TextView selectActionTv = ViewBindings.findChildViewById(rootView, id);
      if (selectActionTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new ViewBatchSettingOneFuncBinding((ConstraintLayout) rootView, actionView, selectActionTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id is resolved to its full resource name, like "com.talvatia.pay.saas:id/actionView",
    // for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
