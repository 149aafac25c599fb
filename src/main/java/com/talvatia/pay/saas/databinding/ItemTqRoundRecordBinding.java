/*
 * Wraps the item_tq_round_record layout, a ConstraintLayout with a divider view and seven text
 * views: two name and score pairs plus gap, round number and winner name. Both inflate overloads
 * produce their root and pass it to bind. bind searches all eight ids in a fixed order from
 * divider to tv_win_name and breaks out at the first one not found, throwing with that id's
 * resource name. Only a root containing all eight produces a binding.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemTqRoundRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for the divider without changing
   * this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvGap;

  @NonNull
  public final TextView tvPlayer1Name;

  @NonNull
  public final TextView tvPlayer1Score;

  @NonNull
  public final TextView tvPlayer2Name;

  @NonNull
  public final TextView tvPlayer2Score;

  @NonNull
  public final TextView tvRoundNum;

  @NonNull
  public final TextView tvWinName;

  private ItemTqRoundRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvGap, @NonNull TextView tvPlayer1Name, @NonNull TextView tvPlayer1Score,
      @NonNull TextView tvPlayer2Name, @NonNull TextView tvPlayer2Score,
      @NonNull TextView tvRoundNum, @NonNull TextView tvWinName) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvGap = tvGap;
    this.tvPlayer1Name = tvPlayer1Name;
    this.tvPlayer1Score = tvPlayer1Score;
    this.tvPlayer2Name = tvPlayer2Name;
    this.tvPlayer2Score = tvPlayer2Score;
    this.tvRoundNum = tvRoundNum;
    this.tvWinName = tvWinName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTqRoundRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTqRoundRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the addView below attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tq_round_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTqRoundRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for the error: with divider and tv_gap both absent, only divider is
      // reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_gap;
      TextView tvGap = ViewBindings.findChildViewById(rootView, id);
      if (tvGap == null) {
        break missingId;
      }

      id = R.id.tv_player1_name;
      TextView tvPlayer1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer1Name == null) {
        break missingId;
      }

      id = R.id.tv_player1_score;
      TextView tvPlayer1Score = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer1Score == null) {
        break missingId;
      }

      id = R.id.tv_player2_name;
      TextView tvPlayer2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer2Name == null) {
        break missingId;
      }

      id = R.id.tv_player2_score;
      TextView tvPlayer2Score = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer2Score == null) {
        break missingId;
      }

      id = R.id.tv_round_num;
      TextView tvRoundNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundNum == null) {
        break missingId;
      }

      id = R.id.tv_win_name;
      TextView tvWinName = ViewBindings.findChildViewById(rootView, id);
      if (tvWinName == null) {
        break missingId;
      }

      // All eight lookups succeeded. The constructor takes them in the same order as the searches,
      // and the root must be a ConstraintLayout for the cast.
      return new ItemTqRoundRecordBinding((ConstraintLayout) rootView, divider, tvGap,
          tvPlayer1Name, tvPlayer1Score, tvPlayer2Name, tvPlayer2Score, tvRoundNum, tvWinName);
    }
    // id holds the last assigned constant, e.g. R.id.tv_round_num when the first six lookups
    // succeed and the seventh returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
