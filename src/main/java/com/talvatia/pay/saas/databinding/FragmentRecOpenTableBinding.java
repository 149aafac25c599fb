/*
 * Binds an inflated table-opening tree, rooted at a LinearLayout, to seven typed child views: four
 * TextViews, an ImageView, a Button and a RecyclerView. inflate produces the tree and always
 * defers to bind. bind resolves the ids one after another and constructs the binding only when
 * none is missing. The fields are final, and the class adds no behaviour beyond holding the views.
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

/**
 * View binding for R.layout.fragment_rec_open_table: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentRecOpenTableBinding implements ViewBinding {
  /**
   * Receives the root passed to bind after the LinearLayout cast; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView inputGuestCountTv;

  @NonNull
  public final Button openTableBtn;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView selectRuleTv;

  @NonNull
  public final RecyclerView selectTimeGw;

  @NonNull
  public final TextView totalTimeTv;

  /**
   * Private; bind passes the views in this exact order. Four parameters are TextView, so a swapped
   * pair would compile and bind the wrong text views.
   */
  private FragmentRecOpenTableBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView inputGuestCountTv, @NonNull Button openTableBtn, @NonNull TextView priceTv,
      @NonNull TextView selectRuleTv, @NonNull RecyclerView selectTimeGw,
      @NonNull TextView totalTimeTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.inputGuestCountTv = inputGuestCountTv;
    this.openTableBtn = openTableBtn;
    this.priceTv = priceTv;
    this.selectRuleTv = selectRuleTv;
    this.selectTimeGw = selectTimeGw;
    this.totalTimeTv = totalTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecOpenTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecOpenTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is added to it only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rec_open_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecOpenTableBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each lookup first stores its id, so on a break id names the first missing view and later ids
    // stay unchecked; for example, if priceTv is absent, selectRuleTv and the rest are not
    // searched.
    missingId: {
      id = R.id.closeIv;
      // findChildViewById searches below the root. A root that is not a ViewGroup makes this first
      // lookup return null, so closeIv is reported as missing.
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.inputGuestCountTv;
      TextView inputGuestCountTv = ViewBindings.findChildViewById(rootView, id);
      if (inputGuestCountTv == null) {
        break missingId;
      }

      id = R.id.openTableBtn;
      Button openTableBtn = ViewBindings.findChildViewById(rootView, id);
      if (openTableBtn == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.selectRuleTv;
      TextView selectRuleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectRuleTv == null) {
        break missingId;
      }

      id = R.id.selectTimeGw;
      // The implied cast throws ClassCastException if the view under this id is not a
      // RecyclerView.
      RecyclerView selectTimeGw = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeGw == null) {
        break missingId;
      }

      id = R.id.totalTimeTv;
      // Last lookup; reaching it means the other six views were found.
      TextView totalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTv == null) {
        break missingId;
      }

      // Constructed only when every lookup succeeded, with the root cast to LinearLayout at this
      // point.
      return new FragmentRecOpenTableBinding((LinearLayout) rootView, closeIv, inputGuestCountTv,
          openTableBtn, priceTv, selectRuleTv, selectTimeGw, totalTimeTv);
    }
    // Looks up the resource name for the missing id so the exception text names the view instead
    // of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
