/*
 * Gives typed access to the eleven views of the activity_ai_hint layout: a plain View, four
 * ImageView and TextView pairs, a Button and a TitleBarView, all under a LinearLayout root.
 * inflate creates the view tree and always hands it to bind, which callers may also use on an
 * already inflated root. bind requires every view; the first one not found stops the lookup and
 * produces an exception naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

public final class ActivityAiHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any widget under the emptyView id satisfies bind.
   */
  @NonNull
  public final View emptyView;

  /**
   * The hint fields come in numbered pairs, each an ImageView beside a TextView, and all eight are
   * required.
   */
  @NonNull
  public final ImageView hint1Iv;

  @NonNull
  public final TextView hint1Tv;

  @NonNull
  public final ImageView hint2Iv;

  @NonNull
  public final TextView hint2Tv;

  @NonNull
  public final ImageView hint3Iv;

  @NonNull
  public final TextView hint3Tv;

  @NonNull
  public final ImageView hint4Iv;

  @NonNull
  public final TextView hint4Tv;

  @NonNull
  public final Button iKnowBtn;

  @NonNull
  public final TitleBarView includeTitleBarLayout;

  private ActivityAiHintBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull ImageView hint1Iv, @NonNull TextView hint1Tv, @NonNull ImageView hint2Iv,
      @NonNull TextView hint2Tv, @NonNull ImageView hint3Iv, @NonNull TextView hint3Tv,
      @NonNull ImageView hint4Iv, @NonNull TextView hint4Tv, @NonNull Button iKnowBtn,
      @NonNull TitleBarView includeTitleBarLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.hint1Iv = hint1Iv;
    this.hint1Tv = hint1Tv;
    this.hint2Iv = hint2Iv;
    this.hint2Tv = hint2Tv;
    this.hint3Iv = hint3Iv;
    this.hint3Tv = hint3Tv;
    this.hint4Iv = hint4Iv;
    this.hint4Tv = hint4Tv;
    this.iKnowBtn = iKnowBtn;
    this.includeTitleBarLayout = includeTitleBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; layout params on the XML root are not generated because no parent
    // is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent is applied once below so the view cannot be
    // added twice.
    View root = inflater.inflate(R.layout.activity_ai_hint, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiHintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup, so a break leaves it pointing at the view just found
    // missing; with hint3Iv absent, hint3Tv onward are skipped and the message names hint3Iv.
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.hint1Iv;
      ImageView hint1Iv = ViewBindings.findChildViewById(rootView, id);
      if (hint1Iv == null) {
        break missingId;
      }

      id = R.id.hint1Tv;
      TextView hint1Tv = ViewBindings.findChildViewById(rootView, id);
      if (hint1Tv == null) {
        break missingId;
      }

      id = R.id.hint2Iv;
      ImageView hint2Iv = ViewBindings.findChildViewById(rootView, id);
      if (hint2Iv == null) {
        break missingId;
      }

      id = R.id.hint2Tv;
      TextView hint2Tv = ViewBindings.findChildViewById(rootView, id);
      if (hint2Tv == null) {
        break missingId;
      }

      id = R.id.hint3Iv;
      ImageView hint3Iv = ViewBindings.findChildViewById(rootView, id);
      if (hint3Iv == null) {
        break missingId;
      }

      id = R.id.hint3Tv;
      TextView hint3Tv = ViewBindings.findChildViewById(rootView, id);
      if (hint3Tv == null) {
        break missingId;
      }

      id = R.id.hint4Iv;
      ImageView hint4Iv = ViewBindings.findChildViewById(rootView, id);
      if (hint4Iv == null) {
        break missingId;
      }

      id = R.id.hint4Tv;
      TextView hint4Tv = ViewBindings.findChildViewById(rootView, id);
      if (hint4Tv == null) {
        break missingId;
      }

      id = R.id.iKnowBtn;
      Button iKnowBtn = ViewBindings.findChildViewById(rootView, id);
      if (iKnowBtn == null) {
        break missingId;
      }

      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new ActivityAiHintBinding((LinearLayout) rootView, emptyView, hint1Iv, hint1Tv,
          hint2Iv, hint2Tv, hint3Iv, hint3Tv, hint4Iv, hint4Tv, iKnowBtn, includeTitleBarLayout);
    }
    // Resolves the stored id into a readable name, such as com.talvatia.pay.saas:id/iKnowBtn, for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
