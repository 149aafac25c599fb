/*
 * Gives typed access to the eleven required views of the activity_config layout, whose root must
 * be a ConstraintLayout. Either inflate overload builds the tree and then calls bind, which
 * resolves every id in a fixed order and passes the views to the private constructor. A tree
 * inflated some other way can go straight to bind. The first id that is not found stops the
 * lookups and is reported by its resource name in a NullPointerException.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;
import com.talvatia.pay.ui.tab.top.FyTabTopLayout;

/**
 * Each public field is final and set once from bind's lookups, so a binding keeps pointing at the
 * same views for its lifetime.
 */
public final class ActivityConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomAction;

  @NonNull
  public final RecyclerView configRw;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout deskTypeRl;

  @NonNull
  public final EditText editEt;

  @NonNull
  public final TitleBarView includeTitleBarLayout;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView syncDataTv;

  @NonNull
  public final TextView syncProductBtn;

  @NonNull
  public final CardView tabCardView;

  @NonNull
  public final FyTabTopLayout titleTabLy;

  /**
   * Only bind calls this, and only after every argument has been checked as non-null.
   */
  private ActivityConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomAction, @NonNull RecyclerView configRw,
      @NonNull LinearLayout contentContainer, @NonNull FrameLayout deskTypeRl,
      @NonNull EditText editEt, @NonNull TitleBarView includeTitleBarLayout,
      @NonNull TextView submitBtn, @NonNull TextView syncDataTv, @NonNull TextView syncProductBtn,
      @NonNull CardView tabCardView, @NonNull FyTabTopLayout titleTabLy) {
    this.rootView = rootView;
    this.bottomAction = bottomAction;
    this.configRw = configRw;
    this.contentContainer = contentContainer;
    this.deskTypeRl = deskTypeRl;
    this.editEt = editEt;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.submitBtn = submitBtn;
    this.syncDataTv = syncDataTv;
    this.syncProductBtn = syncProductBtn;
    this.tabCardView = tabCardView;
    this.titleTabLy = titleTabLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the returned root is detached and has no parent
   * layout params.
   */
  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view as the layout root. When a parent is
    // given, it only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_config, parent, false);
    // When this is true, parent must not be null, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and lands on the error path, with id naming the
    // lookup that failed.
    missingId: {
      // Setting id before each search keeps the error message accurate. For example, if configRw
      // is absent, id equals R.id.configRw when the break happens.
      id = R.id.bottomAction;
      LinearLayout bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      id = R.id.configRw;
      RecyclerView configRw = ViewBindings.findChildViewById(rootView, id);
      if (configRw == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.deskTypeRl;
      FrameLayout deskTypeRl = ViewBindings.findChildViewById(rootView, id);
      if (deskTypeRl == null) {
        break missingId;
      }

      id = R.id.editEt;
      EditText editEt = ViewBindings.findChildViewById(rootView, id);
      if (editEt == null) {
        break missingId;
      }

      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.syncDataTv;
      TextView syncDataTv = ViewBindings.findChildViewById(rootView, id);
      if (syncDataTv == null) {
        break missingId;
      }

      id = R.id.syncProductBtn;
      TextView syncProductBtn = ViewBindings.findChildViewById(rootView, id);
      if (syncProductBtn == null) {
        break missingId;
      }

      id = R.id.tabCardView;
      CardView tabCardView = ViewBindings.findChildViewById(rootView, id);
      if (tabCardView == null) {
        break missingId;
      }

      id = R.id.titleTabLy;
      // This is the last lookup, so passing it means all eleven views were found.
      FyTabTopLayout titleTabLy = ViewBindings.findChildViewById(rootView, id);
      if (titleTabLy == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityConfigBinding((ConstraintLayout) rootView, bottomAction, configRw,
          contentContainer, deskTypeRl, editEt, includeTitleBarLayout, submitBtn, syncDataTv,
          syncProductBtn, tabCardView, titleTabLy);
    }
    // getResourceName turns the integer id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
