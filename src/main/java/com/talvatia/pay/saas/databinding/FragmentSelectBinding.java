/*
 * Binds fragment_select to final fields on one object; its ten named views include two Buttons, a
 * RecyclerView, a ConstraintLayout Group and a plain View. inflate builds the tree, optionally
 * attaches it, then defers to bind. bind resolves the ids in alphabetical field order and reaches
 * the private constructor only when all ten are present, so a returned instance has no null field.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_select: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actoinBtn;

  /**
   * Refers to the Group helper itself, not to the views it lists in the layout.
   */
  @NonNull
  public final Group allSelectGp;

  @NonNull
  public final ImageView allSelectIv;

  @NonNull
  public final TextView allSelectTv;

  @NonNull
  public final ImageView cancelIv;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView selectActionTv;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Called only from bind, after each view argument has passed its null check.
   */
  private FragmentSelectBinding(@NonNull LinearLayout rootView, @NonNull Button actoinBtn,
      @NonNull Group allSelectGp, @NonNull ImageView allSelectIv, @NonNull TextView allSelectTv,
      @NonNull ImageView cancelIv, @NonNull View line1, @NonNull RecyclerView rv,
      @NonNull TextView selectActionTv, @NonNull Button submitBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actoinBtn = actoinBtn;
    this.allSelectGp = allSelectGp;
    this.allSelectIv = allSelectIv;
    this.allSelectTv = allSelectTv;
    this.cancelIv = cancelIv;
    this.line1 = line1;
    this.rv = rv;
    this.selectActionTv = selectActionTv;
    this.submitBtn = submitBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned value is the layout root, which is what
    // bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_select, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // With rv missing, for example, id holds R.id.rv when control leaves, and the six views found
    // before it are discarded.
    missingId: {
      id = R.id.actoinBtn;
      Button actoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (actoinBtn == null) {
        break missingId;
      }

      id = R.id.allSelectGp;
      // A ConstraintLayout Group is itself a View in the tree, so the same child search finds it.
      Group allSelectGp = ViewBindings.findChildViewById(rootView, id);
      if (allSelectGp == null) {
        break missingId;
      }

      id = R.id.allSelectIv;
      ImageView allSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (allSelectIv == null) {
        break missingId;
      }

      id = R.id.allSelectTv;
      TextView allSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (allSelectTv == null) {
        break missingId;
      }

      id = R.id.cancelIv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.selectActionTv;
      TextView selectActionTv = ViewBindings.findChildViewById(rootView, id);
      if (selectActionTv == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Each lookup result is assigned to its declared type. A view with one of these ids but
      // another class therefore throws ClassCastException at its own lookup instead of reaching
      // this constructor call.
      return new FragmentSelectBinding((LinearLayout) rootView, actoinBtn, allSelectGp, allSelectIv,
          allSelectTv, cancelIv, line1, rv, selectActionTv, submitBtn, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name of whichever id was last assigned before the
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
