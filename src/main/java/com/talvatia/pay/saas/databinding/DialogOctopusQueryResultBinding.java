/*
 * Binds the query-result dialog layout, whose root is a FrameLayout, to a cancel Button, a
 * LinearLayout panel, a ListView and four TextViews: octopusTitle, octopusCard, octopusBalance and
 * octopusEmpty. inflate passes the inflated root to bind. bind resolves the seven children in
 * field order and calls the private constructor only once all of them exist. A missing child
 * causes a NullPointerException that names its resource. The class sets no visibility or content,
 * so which of octopusList and octopusEmpty is shown is decided outside it.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class DialogOctopusQueryResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView octopusBalance;

  @NonNull
  public final TextView octopusCard;

  @NonNull
  public final TextView octopusEmpty;

  /**
   * A plain ListView. This class sets no adapter and no empty view, so octopusEmpty is not linked
   * to it here.
   */
  @NonNull
  public final ListView octopusList;

  @NonNull
  public final LinearLayout octopusPanel;

  @NonNull
  public final TextView octopusTitle;

  /**
   * Only bind calls this constructor. Four TextView parameters share a type, so the order of the
   * arguments in bind must match this list.
   */
  private DialogOctopusQueryResultBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancelBtn, @NonNull TextView octopusBalance, @NonNull TextView octopusCard,
      @NonNull TextView octopusEmpty, @NonNull ListView octopusList,
      @NonNull LinearLayout octopusPanel, @NonNull TextView octopusTitle) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.octopusBalance = octopusBalance;
    this.octopusCard = octopusCard;
    this.octopusEmpty = octopusEmpty;
    this.octopusList = octopusList;
    this.octopusPanel = octopusPanel;
    this.octopusTitle = octopusTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to bind.
    return rootView;
  }

  @NonNull
  public static DialogOctopusQueryResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOctopusQueryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives this layout's root. When attachToParent
    // is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_octopus_query_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOctopusQueryResultBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // The first id that does not resolve ends the lookups. For example, with both octopusCard
      // and octopusTitle missing, only octopusCard is reported.
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.octopusBalance;
      TextView octopusBalance = ViewBindings.findChildViewById(rootView, id);
      if (octopusBalance == null) {
        break missingId;
      }

      id = R.id.octopusCard;
      TextView octopusCard = ViewBindings.findChildViewById(rootView, id);
      if (octopusCard == null) {
        break missingId;
      }

      id = R.id.octopusEmpty;
      TextView octopusEmpty = ViewBindings.findChildViewById(rootView, id);
      if (octopusEmpty == null) {
        break missingId;
      }

      id = R.id.octopusList;
      ListView octopusList = ViewBindings.findChildViewById(rootView, id);
      if (octopusList == null) {
        break missingId;
      }

      id = R.id.octopusPanel;
      LinearLayout octopusPanel = ViewBindings.findChildViewById(rootView, id);
      if (octopusPanel == null) {
        break missingId;
      }

      id = R.id.octopusTitle;
      TextView octopusTitle = ViewBindings.findChildViewById(rootView, id);
      if (octopusTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root that is not a FrameLayout
      // therefore throws ClassCastException here.
      return new DialogOctopusQueryResultBinding((FrameLayout) rootView, cancelBtn, octopusBalance,
          octopusCard, octopusEmpty, octopusList, octopusPanel, octopusTitle);
    }
    // getResourceName maps the id left from the failed lookup to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
