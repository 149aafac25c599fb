/*
 * Gives typed access to the stock_check_pop_menu layout: a LinearLayout root with four TextViews
 * held in public final fields. inflate builds the tree and passes it to bind. bind resolves the
 * four TextViews by id in order and returns a binding only when all are found. Otherwise it throws
 * a NullPointerException naming the first id that was missing, so callers never see a partly
 * filled binding.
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

public final class StockCheckPopMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keyboardInputTv;

  @NonNull
  public final TextView menuTv;

  @NonNull
  public final TextView redLightScanTv;

  @NonNull
  public final TextView scanInputTv;

  private StockCheckPopMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView keyboardInputTv, @NonNull TextView menuTv, @NonNull TextView redLightScanTv,
      @NonNull TextView scanInputTv) {
    this.rootView = rootView;
    this.keyboardInputTv = keyboardInputTv;
    this.menuTv = menuTv;
    this.redLightScanTv = redLightScanTv;
    this.scanInputTv = scanInputTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockCheckPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockCheckPopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent just provides layout params, and addView
    // attaches only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.stock_check_pop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockCheckPopMenuBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // A break exits this labeled block with id set to the lookup that failed, skipping the return
    // and reaching the throw after the block.
    missingId: {
      // Lookups stop at the first failure, so if both menuTv and scanInputTv are absent the error
      // names menuTv and scanInputTv is never searched.
      id = R.id.keyboardInputTv;
      TextView keyboardInputTv = ViewBindings.findChildViewById(rootView, id);
      if (keyboardInputTv == null) {
        break missingId;
      }

      id = R.id.menuTv;
      TextView menuTv = ViewBindings.findChildViewById(rootView, id);
      if (menuTv == null) {
        break missingId;
      }

      id = R.id.redLightScanTv;
      TextView redLightScanTv = ViewBindings.findChildViewById(rootView, id);
      if (redLightScanTv == null) {
        break missingId;
      }

      id = R.id.scanInputTv;
      TextView scanInputTv = ViewBindings.findChildViewById(rootView, id);
      if (scanInputTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed; any other root class
      // throws ClassCastException here.
      return new StockCheckPopMenuBinding((LinearLayout) rootView, keyboardInputTv, menuTv,
          redLightScanTv, scanInputTv);
    }
    // getResourceName maps the numeric id back to its package:type/name text so the exception
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
