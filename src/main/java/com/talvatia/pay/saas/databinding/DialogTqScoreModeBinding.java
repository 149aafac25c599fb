/*
 * Binds the four text views of the dialog_tq_score_mode layout to public fields, so callers reach
 * them without repeated id lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each child by id and throws if one is absent. Otherwise it builds an
 * immutable holder whose getRoot returns that root.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogTqScoreModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvModeEightBall;

  @NonNull
  public final TextView tvModeNineBall2;

  @NonNull
  public final TextView tvModeNineBall3;

  @NonNull
  public final TextView tvModeNineBall4;

  private DialogTqScoreModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvModeEightBall, @NonNull TextView tvModeNineBall2,
      @NonNull TextView tvModeNineBall3, @NonNull TextView tvModeNineBall4) {
    this.rootView = rootView;
    this.tvModeEightBall = tvModeEightBall;
    this.tvModeNineBall2 = tvModeNineBall2;
    this.tvModeNineBall3 = tvModeNineBall3;
    this.tvModeNineBall4 = tvModeNineBall4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTqScoreModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add
    // getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTqScoreModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done by the addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tq_score_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTqScoreModeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id naming it.
    int id;
    // Lookups run in a fixed order, so if tv_mode_nine_ball2 and tv_mode_nine_ball4 are both
    // absent, the message names tv_mode_nine_ball2.
    missingId: {
      id = R.id.tv_mode_eight_ball;
      TextView tvModeEightBall = ViewBindings.findChildViewById(rootView, id);
      if (tvModeEightBall == null) {
        break missingId;
      }

      id = R.id.tv_mode_nine_ball2;
      TextView tvModeNineBall2 = ViewBindings.findChildViewById(rootView, id);
      if (tvModeNineBall2 == null) {
        break missingId;
      }

      id = R.id.tv_mode_nine_ball3;
      TextView tvModeNineBall3 = ViewBindings.findChildViewById(rootView, id);
      if (tvModeNineBall3 == null) {
        break missingId;
      }

      id = R.id.tv_mode_nine_ball4;
      TextView tvModeNineBall4 = ViewBindings.findChildViewById(rootView, id);
      if (tvModeNineBall4 == null) {
        break missingId;
      }

      return new DialogTqScoreModeBinding((LinearLayout) rootView, tvModeEightBall,
          tvModeNineBall2, tvModeNineBall3, tvModeNineBall4);
    }
    // id holds the id whose lookup failed, and getResourceName gives its package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
