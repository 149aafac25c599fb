/*
 * Binds the eight views with ids in the dialog_input_qrcode_name layout, including a RadioGroup, a
 * ConstraintLayout Group, a RelativeLayout and an EditText. inflate creates the tree and passes
 * the root to bind. bind looks up each id in a fixed order and either constructs the binding or
 * throws, naming the first missing id. The instance holds only final references to views in that
 * one tree.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.dialog_input_qrcode_name: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class DialogInputQrcodeNameBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It must be a LinearLayout for bind's cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup areaGroup;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView hintTv;

  /**
   * A ConstraintLayout Group is itself a View found by id like the others. It controls the
   * visibility of the views it references, which are not listed here.
   */
  @NonNull
  public final Group inputgp;

  /**
   * Bound as a RelativeLayout, so the view with this id in the layout must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout loadingRl;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView selectAreaTv;

  @NonNull
  public final TextView sumbitBtn;

  /**
   * Only bind calls this, after all eight lookups succeed, so none of the fields is null.
   */
  private DialogInputQrcodeNameBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup areaGroup, @NonNull ImageView closeIv, @NonNull TextView hintTv,
      @NonNull Group inputgp, @NonNull RelativeLayout loadingRl, @NonNull EditText nameEt,
      @NonNull TextView selectAreaTv, @NonNull TextView sumbitBtn) {
    this.rootView = rootView;
    this.areaGroup = areaGroup;
    this.closeIv = closeIv;
    this.hintTv = hintTv;
    this.inputgp = inputgp;
    this.loadingRl = loadingRl;
    this.nameEt = nameEt;
    this.selectAreaTv = selectAreaTv;
    this.sumbitBtn = sumbitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputQrcodeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputQrcodeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to build layout params. The root is attached only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_input_qrcode_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any LinearLayout root that contains all eight ids. A missing id or a wrong root type
   * makes it throw.
   */
  @NonNull
  public static DialogInputQrcodeNameBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each step stores its id before searching. A null lookup breaks out past the return, leaving
    // id set to the view that failed.
    missingId: {
      id = R.id.areaGroup;
      RadioGroup areaGroup = ViewBindings.findChildViewById(rootView, id);
      if (areaGroup == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.inputgp;
      // The generic result is cast to Group on assignment, so a different view class under this id
      // throws ClassCastException instead of the missing-view error.
      Group inputgp = ViewBindings.findChildViewById(rootView, id);
      if (inputgp == null) {
        break missingId;
      }

      id = R.id.loadingRl;
      RelativeLayout loadingRl = ViewBindings.findChildViewById(rootView, id);
      if (loadingRl == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.selectAreaTv;
      TextView selectAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAreaTv == null) {
        break missingId;
      }

      id = R.id.sumbitBtn;
      TextView sumbitBtn = ViewBindings.findChildViewById(rootView, id);
      if (sumbitBtn == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The arguments must follow the constructor's
      // parameter order.
      return new DialogInputQrcodeNameBinding((LinearLayout) rootView, areaGroup, closeIv, hintTv,
          inputgp, loadingRl, nameEt, selectAreaTv, sumbitBtn);
    }
    // For example, if nameEt is missing, id is R.id.nameEt, and the message ends with a name of
    // the form package:id/nameEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
