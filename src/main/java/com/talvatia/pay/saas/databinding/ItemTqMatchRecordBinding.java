/*
 * Wraps the item_tq_match_record layout, a ConstraintLayout holding a RecyclerView and three text
 * views. Inflation ends in bind, which looks up rv_round_list, tv_match_point, tv_match_title and
 * tv_match_winner in that order. It returns a binding only when every one is found. The first null
 * lookup ends the search, and its id is reported in the exception.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ItemTqMatchRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only locates this list; an adapter and layout manager have to be set elsewhere before it
   * shows any rows.
   */
  @NonNull
  public final RecyclerView rvRoundList;

  @NonNull
  public final TextView tvMatchPoint;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final TextView tvMatchWinner;

  private ItemTqMatchRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRoundList, @NonNull TextView tvMatchPoint,
      @NonNull TextView tvMatchTitle, @NonNull TextView tvMatchWinner) {
    this.rootView = rootView;
    this.rvRoundList = rvRoundList;
    this.tvMatchPoint = tvMatchPoint;
    this.tvMatchTitle = tvMatchTitle;
    this.tvMatchWinner = tvMatchWinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTqMatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTqMatchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; addView below attaches the root and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tq_match_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTqMatchRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_round_list;
      RecyclerView rvRoundList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoundList == null) {
        break missingId;
      }

      id = R.id.tv_match_point;
      TextView tvMatchPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchPoint == null) {
        break missingId;
      }

      id = R.id.tv_match_title;
      TextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      id = R.id.tv_match_winner;
      TextView tvMatchWinner = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchWinner == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast to succeed.
      return new ItemTqMatchRecordBinding((ConstraintLayout) rootView, rvRoundList, tvMatchPoint,
          tvMatchTitle, tvMatchWinner);
    }
    // If rv_round_list is missing, the text views are never searched and the message names
    // rv_round_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
