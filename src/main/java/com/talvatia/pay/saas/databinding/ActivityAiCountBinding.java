/*
 * Gives typed access to the thirteen views of the activity_ai_count layout, among them text views,
 * two buttons inside a CardView, a RecyclerView, a NoDataView, a TitleBarView and ConstraintLayout
 * helpers. Instances come only from the static methods: both inflate overloads end in bind, and
 * bind can also wrap a root inflated elsewhere. bind resolves the views in a fixed order and
 * either returns a binding whose fields are all non-null or throws naming the first id it could
 * not find. The binding keeps no state beyond these references.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.saas.views.TitleBarView;

public final class ActivityAiCountBinding implements ViewBinding {
  /**
   * The layout's top-level view, obtained in bind by casting the view passed in; getRoot hands it
   * out for setContentView or attaching.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amtUintTv;

  @NonNull
  public final CardView butRl;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView defineAmtTv;

  @NonNull
  public final Button goPayBtn;

  /**
   * A ConstraintLayout Group is itself a View, so it is looked up and required like any other
   * child; a layout without this id makes bind fail.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guideline;

  /**
   * Bound under the id include_title_bar_layout, so whatever view carries that id must be a
   * TitleBarView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TitleBarView includeTitleBarLayout;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ImageView previewImageIv;

  @NonNull
  public final RecyclerView rw;

  @NonNull
  public final TextView totalAmtTitleTv;

  @NonNull
  public final TextView totalAmtTv;

  private ActivityAiCountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amtUintTv,
      @NonNull CardView butRl, @NonNull Button continueBtn, @NonNull TextView defineAmtTv,
      @NonNull Button goPayBtn, @NonNull Group group, @NonNull Guideline guideline,
      @NonNull TitleBarView includeTitleBarLayout, @NonNull NoDataView noDataView,
      @NonNull ImageView previewImageIv, @NonNull RecyclerView rw, @NonNull TextView totalAmtTitleTv,
      @NonNull TextView totalAmtTv) {
    this.rootView = rootView;
    this.amtUintTv = amtUintTv;
    this.butRl = butRl;
    this.continueBtn = continueBtn;
    this.defineAmtTv = defineAmtTv;
    this.goPayBtn = goPayBtn;
    this.group = group;
    this.guideline = guideline;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.noDataView = noDataView;
    this.previewImageIv = previewImageIv;
    this.rw = rw;
    this.totalAmtTitleTv = totalAmtTitleTv;
    this.totalAmtTv = totalAmtTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params declared on the XML root are not generated and the
    // returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent means parent only supplies layout params; adding
    // happens in the next step so it is done exactly once.
    View root = inflater.inflate(R.layout.activity_ai_count, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the null check, so after a break id holds exactly the missing
    // view; if butRl is absent, continueBtn and later views are never looked up and the message
    // names butRl.
    missingId: {
      id = R.id.amtUintTv;
      TextView amtUintTv = ViewBindings.findChildViewById(rootView, id);
      if (amtUintTv == null) {
        break missingId;
      }

      id = R.id.butRl;
      CardView butRl = ViewBindings.findChildViewById(rootView, id);
      if (butRl == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.defineAmtTv;
      TextView defineAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (defineAmtTv == null) {
        break missingId;
      }

      id = R.id.goPayBtn;
      Button goPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (goPayBtn == null) {
        break missingId;
      }

      id = R.id.group;
      // The result type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException rather than returning null.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.preview_image_iv;
      ImageView previewImageIv = ViewBindings.findChildViewById(rootView, id);
      if (previewImageIv == null) {
        break missingId;
      }

      id = R.id.rw;
      RecyclerView rw = ViewBindings.findChildViewById(rootView, id);
      if (rw == null) {
        break missingId;
      }

      id = R.id.totalAmtTitleTv;
      TextView totalAmtTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAmtTitleTv == null) {
        break missingId;
      }

      id = R.id.totalAmtTv;
      TextView totalAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAmtTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type fails
      // here even when every child was found.
      return new ActivityAiCountBinding((ConstraintLayout) rootView, amtUintTv, butRl, continueBtn,
          defineAmtTv, goPayBtn, group, guideline, includeTitleBarLayout, noDataView,
          previewImageIv, rw, totalAmtTitleTv, totalAmtTv);
    }
    // getResourceName turns the numeric id into a name such as com.talvatia.pay.saas:id/rw for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
