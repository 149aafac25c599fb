/*
 * Holds typed references to the views of the activty_change_vip_info layout so that callers do not
 * repeat id lookups. A caller gets an instance from inflate, which inflates the layout and passes
 * the root to bind, or calls bind directly on a root that is already inflated. bind looks up
 * eleven child views in a fixed order and passes them to the private constructor. The binding
 * keeps no state beyond these final references, so each instance stays tied to the one view tree
 * it was built from.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.activty_change_vip_info: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivtyChangeVipInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the root it receives to LinearLayout, and callers
   * reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTextview;

  @NonNull
  public final EditText cardNoEt;

  @NonNull
  public final EditText confirmPwdEt;

  @NonNull
  public final TextView forgetPwdTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText newPwdEt;

  @NonNull
  public final EditText originPwdEt;

  @NonNull
  public final LinearLayout originPwdLL;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView subitTextView;

  @NonNull
  public final TitleBarView titleBaseView;

  /**
   * Only bind calls this, and only after every lookup has returned a view, which is why each field
   * can be declared non-null.
   */
  private ActivtyChangeVipInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTextview, @NonNull EditText cardNoEt, @NonNull EditText confirmPwdEt,
      @NonNull TextView forgetPwdTv, @NonNull EditText nameEt, @NonNull EditText newPwdEt,
      @NonNull EditText originPwdEt, @NonNull LinearLayout originPwdLL, @NonNull EditText phoneEt,
      @NonNull TextView subitTextView, @NonNull TitleBarView titleBaseView) {
    this.rootView = rootView;
    this.cancelTextview = cancelTextview;
    this.cardNoEt = cardNoEt;
    this.confirmPwdEt = confirmPwdEt;
    this.forgetPwdTv = forgetPwdTv;
    this.nameEt = nameEt;
    this.newPwdEt = newPwdEt;
    this.originPwdEt = originPwdEt;
    this.originPwdLL = originPwdLL;
    this.phoneEt = phoneEt;
    this.subitTextView = subitTextView;
    this.titleBaseView = titleBaseView;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers can use
   * LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtyChangeVipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build layout params for the root, and the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtyChangeVipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params that suit it. attachToRoot is
    // false so that inflate returns the layout's own root and not the parent. Attaching is then
    // done explicitly below.
    View root = inflater.inflate(R.layout.activty_change_vip_info, parent, false);
    // When attachToParent is true, the caller has to supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads go through bind, so a missing view fails the same way no matter how
    // the layout was inflated.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout. The root has to be a LinearLayout, or the cast in
   * the constructor call throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivtyChangeVipInfoBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each step sets id before searching. A null result breaks out of this labeled block with id
    // still naming the view that was not found. Only a run in which all eleven lookups succeed
    // reaches the return inside the block.
    missingId: {
      id = R.id.cancelTextview;
      // Searches the views below rootView for this id and returns null when none matches. The
      // generic result is cast to the declared type on assignment, so a view of another class with
      // this id throws ClassCastException.
      TextView cancelTextview = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextview == null) {
        break missingId;
      }

      id = R.id.cardNoEt;
      EditText cardNoEt = ViewBindings.findChildViewById(rootView, id);
      if (cardNoEt == null) {
        break missingId;
      }

      id = R.id.confirmPwdEt;
      EditText confirmPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdEt == null) {
        break missingId;
      }

      id = R.id.forgetPwdTv;
      TextView forgetPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.newPwdEt;
      EditText newPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (newPwdEt == null) {
        break missingId;
      }

      id = R.id.originPwdEt;
      EditText originPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (originPwdEt == null) {
        break missingId;
      }

      id = R.id.originPwdLL;
      LinearLayout originPwdLL = ViewBindings.findChildViewById(rootView, id);
      if (originPwdLL == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.subitTextView;
      TextView subitTextView = ViewBindings.findChildViewById(rootView, id);
      if (subitTextView == null) {
        break missingId;
      }

      id = R.id.titleBaseView;
      TitleBarView titleBaseView = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The argument order must match the
      // constructor's parameter order.
      return new ActivtyChangeVipInfoBinding((LinearLayout) rootView, cancelTextview, cardNoEt,
          confirmPwdEt, forgetPwdTv, nameEt, newPwdEt, originPwdEt, originPwdLL, phoneEt,
          subitTextView, titleBaseView);
    }
    // For example, if phoneEt is absent, id is still R.id.phoneEt here, and getResourceName gives
    // a name of the form package:id/phoneEt.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised at bind time with the resource name, so a layout that lacks an
    // expected id fails immediately instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
