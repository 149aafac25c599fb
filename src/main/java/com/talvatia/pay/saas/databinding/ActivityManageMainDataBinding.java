/*
 * Inflates the manage-main-data layout and holds six of its child views in final fields, among
 * them two RecyclerViews and a NoDataView. Callers get an instance through either inflate
 * overload, or through bind on an existing hierarchy; both routes end in the same ordered lookups
 * and the private constructor. The root must be a LinearLayout, since bind casts it before
 * constructing.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;

/**
 * View binding for R.layout.activity_manage_main_data: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityManageMainDataBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, not a lookup result.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RecyclerView originDataRw;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final RecyclerView selectedDataRw;

  @NonNull
  public final TextView settingTv;

  /**
   * Private and called only from bind after all six lookups succeeded, so every field stays
   * non-null for the life of the instance.
   */
  private ActivityManageMainDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull NoDataView noDataView, @NonNull RecyclerView originDataRw, @NonNull Button saveBtn,
      @NonNull RecyclerView selectedDataRw, @NonNull TextView settingTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.noDataView = noDataView;
    this.originDataRw = originDataRw;
    this.saveBtn = saveBtn;
    this.selectedDataRw = selectedDataRw;
    this.settingTv = settingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageMainDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach so it returns the layout root; when attachToParent
   * is true the root is added to parent afterwards, which needs parent to be non-null.
   */
  @NonNull
  public static ActivityManageMainDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manage_main_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order and stops at the first null; for example, with noDataView and
   * saveBtn both absent, id still holds R.id.noDataView when the block is left.
   */
  @NonNull
  public static ActivityManageMainDataBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.originDataRw;
      RecyclerView originDataRw = ViewBindings.findChildViewById(rootView, id);
      if (originDataRw == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.selectedDataRw;
      RecyclerView selectedDataRw = ViewBindings.findChildViewById(rootView, id);
      if (selectedDataRw == null) {
        break missingId;
      }

      id = R.id.settingTv;
      TextView settingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTv == null) {
        break missingId;
      }

      // Only reached when every lookup found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityManageMainDataBinding((LinearLayout) rootView, backIv, noDataView,
          originDataRw, saveBtn, selectedDataRw, settingTv);
    }
    // Resolves the missing id to its resource name for the exception text, so the message shows a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
