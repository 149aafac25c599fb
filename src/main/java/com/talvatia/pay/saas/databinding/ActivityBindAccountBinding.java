/*
 * Gives typed access to the views of R.layout.activity_bind_account: two EditTexts, an ImageView,
 * a SelectImageView, a submit TextView, a title bar and a RelativeLayout. Both inflate methods end
 * in bind. bind looks up the seven ids in the order they are listed and builds the binding only
 * when all are present. The root must be a LinearLayout because bind casts it.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.SelectImageView;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.activity_bind_account: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityBindAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final EditText accountPwd;

  @NonNull
  public final ImageView seeIv;

  /**
   * bind fails with ClassCastException if the view at R.id.selectUserIv is not a SelectImageView.
   */
  @NonNull
  public final SelectImageView selectUserIv;

  /**
   * Typed as TextView, so the view at R.id.sumbitBtn may be a TextView or any subclass of it, such
   * as Button.
   */
  @NonNull
  public final TextView sumbitBtn;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final RelativeLayout userRl;

  private ActivityBindAccountBinding(@NonNull LinearLayout rootView, @NonNull EditText accountEt,
      @NonNull EditText accountPwd, @NonNull ImageView seeIv, @NonNull SelectImageView selectUserIv,
      @NonNull TextView sumbitBtn, @NonNull TitleBarView titleBar, @NonNull RelativeLayout userRl) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.accountPwd = accountPwd;
    this.seeIv = seeIv;
    this.selectUserIv = selectUserIv;
    this.sumbitBtn = sumbitBtn;
    this.titleBar = titleBar;
    this.userRl = userRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the new root rather than parent; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAccountBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // id is updated before every lookup, so the thrown message names the first absent view in this
    // order; if accountEt, accountPwd and seeIv exist but selectUserIv does not, the message names
    // selectUserIv and the last three lookups are skipped.
    missingId: {
      id = R.id.accountEt;
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.accountPwd;
      EditText accountPwd = ViewBindings.findChildViewById(rootView, id);
      if (accountPwd == null) {
        break missingId;
      }

      id = R.id.seeIv;
      ImageView seeIv = ViewBindings.findChildViewById(rootView, id);
      if (seeIv == null) {
        break missingId;
      }

      id = R.id.selectUserIv;
      SelectImageView selectUserIv = ViewBindings.findChildViewById(rootView, id);
      if (selectUserIv == null) {
        break missingId;
      }

      id = R.id.sumbitBtn;
      TextView sumbitBtn = ViewBindings.findChildViewById(rootView, id);
      if (sumbitBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.userRl;
      RelativeLayout userRl = ViewBindings.findChildViewById(rootView, id);
      if (userRl == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityBindAccountBinding((LinearLayout) rootView, accountEt, accountPwd, seeIv,
          selectUserIv, sumbitBtn, titleBar, userRl);
    }
    // getResourceName gives the id's full package:id/entry name, so the message identifies the
    // view by its layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
