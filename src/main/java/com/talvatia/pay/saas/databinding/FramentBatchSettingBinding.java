/*
 * Gathers the views of R.layout.frament_batch_setting under a LinearLayout root into one object: a
 * TitleBarView, a Button, a TextView and a RecyclerView. Both inflate overloads create the layout
 * and pass its root to bind. bind resolves each id in turn, stops at the first one that is absent
 * and throws with that id's resource name. It builds an instance only when all four lookups
 * succeed.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * View binding for R.layout.frament_batch_setting: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FramentBatchSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is looked up under the id include_title_bar_layout and typed directly as TitleBarView.
   * The view carrying that id must itself be a TitleBarView, not a wrapper around one.
   */
  @NonNull
  public final TitleBarView includeTitleBarLayout;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView selectMoreSettingTv;

  @NonNull
  public final RecyclerView settingRw;

  private FramentBatchSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarView includeTitleBarLayout, @NonNull Button nextBtn,
      @NonNull TextView selectMoreSettingTv, @NonNull RecyclerView settingRw) {
    this.rootView = rootView;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.nextBtn = nextBtn;
    this.selectMoreSettingTv = selectMoreSettingTv;
    this.settingRw = settingRw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentBatchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentBatchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frament_batch_setting, parent, false);
    if (attachToParent) {
      // addView is called directly on parent, so a null parent combined with attachToParent true
      // fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentBatchSettingBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Views are resolved in a fixed order: title bar, next button, text view, recycler. When
    // several are missing, the message names the first of these, not the first in the layout.
    missingId: {
      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.selectMoreSettingTv;
      TextView selectMoreSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (selectMoreSettingTv == null) {
        break missingId;
      }

      id = R.id.settingRw;
      RecyclerView settingRw = ViewBindings.findChildViewById(rootView, id);
      if (settingRw == null) {
        break missingId;
      }

      return new FramentBatchSettingBinding((LinearLayout) rootView, includeTitleBarLayout, nextBtn,
          selectMoreSettingTv, settingRw);
    }
    // If nextBtn and settingRw are both absent, the block breaks at nextBtn and settingRw is never
    // checked. The message reads Missing required view with ID: followed by a name like
    // <package>:id/nextBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
