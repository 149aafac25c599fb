/*
 * Binds fragment_select_start_and_end_time to four TextViews, a plain View and a TimePicker under
 * a LinearLayout root. Its ids match those of the date-range binding, plus line. inflate hands
 * each new tree to bind, which checks six ids in order and constructs the holder only when none is
 * missing.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_select_start_and_end_time: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentSelectStartAndEndTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final TextView endTimeTv;

  /**
   * Typed as View, so the lookup succeeds for any view class carrying this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView startTimeTv;

  /**
   * Has the same id name as the DatePicker field in the date-range binding, but is bound here as a
   * TimePicker.
   */
  @NonNull
  public final TimePicker timeTp;

  private FragmentSelectStartAndEndTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView completeTv, @NonNull TextView endTimeTv,
      @NonNull View line, @NonNull TextView startTimeTv, @NonNull TimePicker timeTp) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.completeTv = completeTv;
    this.endTimeTv = endTimeTv;
    this.line = line;
    this.startTimeTv = startTimeTv;
    this.timeTp = timeTp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectStartAndEndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so there are no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectStartAndEndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_start_and_end_time, parent, false);
    // Needs a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectStartAndEndTimeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The order is cancelTv, completeTv, endTimeTv, line, startTimeTv, timeTp. With line and
    // timeTp both absent, the fourth lookup breaks first and the message names line.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.completeTv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.timeTp;
      // Assigning the generic result to TimePicker casts it. A differently typed view with this id
      // therefore throws ClassCastException instead of being reported as a missing id.
      TimePicker timeTp = ViewBindings.findChildViewById(rootView, id);
      if (timeTp == null) {
        break missingId;
      }

      return new FragmentSelectStartAndEndTimeBinding((LinearLayout) rootView, cancelTv, completeTv,
          endTimeTv, line, startTimeTv, timeTp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though it signals a layout that lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
