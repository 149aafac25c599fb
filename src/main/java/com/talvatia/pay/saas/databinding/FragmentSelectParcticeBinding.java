/*
 * Binds the views of the fragment_select_parctice layout to fourteen typed final fields. An
 * inflate overload builds the tree and passes its root to bind; bind can also be called on an
 * already inflated root. bind looks up each id in a fixed order and builds the binding only when
 * all are present, otherwise it throws with the name of the first missing id. The id set and field
 * types match FragmentSelectProductPropertiesBinding, but the layout resource differs, so the two
 * bindings are not interchangeable for one tree.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.talvatia.pay.saas.views.NoDataView;

public final class FragmentSelectParcticeBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; its type is the one bind casts the incoming root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox allSelectCb;

  @NonNull
  public final FrameLayout allSelectFl;

  @NonNull
  public final TextView alreadySelectCountTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CardView bottomLy;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final View line;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RecyclerView propertBigRw;

  @NonNull
  public final RecyclerView propertiesRw;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView textSw;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout topLl;

  /**
   * Only bind constructs this, after every view has passed its null check, so no field is ever
   * null.
   */
  private FragmentSelectParcticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox allSelectCb, @NonNull FrameLayout allSelectFl,
      @NonNull TextView alreadySelectCountTv, @NonNull ImageView backIv,
      @NonNull CardView bottomLy, @NonNull TextView countTv, @NonNull View line,
      @NonNull NoDataView noDataView, @NonNull RecyclerView propertBigRw,
      @NonNull RecyclerView propertiesRw, @NonNull Button submitBtn, @NonNull TextView textSw,
      @NonNull TextView titleTv, @NonNull LinearLayout topLl) {
    this.rootView = rootView;
    this.allSelectCb = allSelectCb;
    this.allSelectFl = allSelectFl;
    this.alreadySelectCountTv = alreadySelectCountTv;
    this.backIv = backIv;
    this.bottomLy = bottomLy;
    this.countTv = countTv;
    this.line = line;
    this.noDataView = noDataView;
    this.propertBigRw = propertBigRw;
    this.propertiesRw = propertiesRw;
    this.submitBtn = submitBtn;
    this.textSw = textSw;
    this.titleTv = titleTv;
    this.topLl = topLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectParcticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root stays detached and its layout_ attributes have no
    // parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectParcticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root rather than the parent; the
    // parent still supplies matching layout params, and attaching follows below.
    View root = inflater.inflate(R.layout.fragment_select_parctice, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectParcticeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.allSelectCb;
      // findChildViewById searches the views under rootView, and a null result for any id sends
      // control past the block to the error path.
      CheckBox allSelectCb = ViewBindings.findChildViewById(rootView, id);
      if (allSelectCb == null) {
        break missingId;
      }

      id = R.id.allSelectFl;
      FrameLayout allSelectFl = ViewBindings.findChildViewById(rootView, id);
      if (allSelectFl == null) {
        break missingId;
      }

      id = R.id.alreadySelectCountTv;
      TextView alreadySelectCountTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadySelectCountTv == null) {
        break missingId;
      }

      // The field is backIv but the resource id is back_iv, so an error raised at this step names
      // back_iv.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottomLy;
      CardView bottomLy = ViewBindings.findChildViewById(rootView, id);
      if (bottomLy == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.propertBigRw;
      RecyclerView propertBigRw = ViewBindings.findChildViewById(rootView, id);
      if (propertBigRw == null) {
        break missingId;
      }

      id = R.id.propertiesRw;
      RecyclerView propertiesRw = ViewBindings.findChildViewById(rootView, id);
      if (propertiesRw == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.textSw;
      TextView textSw = ViewBindings.findChildViewById(rootView, id);
      if (textSw == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topLl;
      LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null; a root that is not a
      // ConstraintLayout fails with ClassCastException here.
      return new FragmentSelectParcticeBinding((ConstraintLayout) rootView, allSelectCb, allSelectFl,
          alreadySelectCountTv, backIv, bottomLy, countTv, line, noDataView, propertBigRw,
          propertiesRw, submitBtn, textSw, titleTv, topLl);
    }
    // id still holds the last id tried, the one that failed; for example a missing titleTv gives a
    // message ending in ":id/titleTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
