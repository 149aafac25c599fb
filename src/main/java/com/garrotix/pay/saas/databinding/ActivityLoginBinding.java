/*
 * Binds the login screen layout to typed view references. inflate builds the activity_login layout
 * and hands its root to bind, which looks up each required child view by id in a fixed order. bind
 * stops at the first view it cannot find and throws with that view's resource name; only when
 * every lookup succeeds does it build the binding through the private constructor. The result
 * holds the root RelativeLayout, returned by getRoot, plus one final field per view, each set once
 * at construction and never null.
 */
package com.garrotix.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.views.SelectImageView;
import com.talvatia.pay.saas.views.TitleBarView;
import com.garrotix.pay.saas.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout root as passed to bind and cast to RelativeLayout; exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView account;

  @NonNull
  public final EditText accountPass;

  @NonNull
  public final TextView accountSerial;

  @NonNull
  public final ImageView agreeIv;

  @NonNull
  public final LinearLayout agreeLl;

  @NonNull
  public final TextView agreeTitle1Tv;

  @NonNull
  public final TextView agreeTitleTv;

  @NonNull
  public final TextView appIntoTv;

  @NonNull
  public final TextView buildTypeTv;

  @NonNull
  public final RelativeLayout checkboxRememPass;

  /**
   * Typed as TitleBarView, so the view with this id must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TitleBarView includeTitleBarLayout;

  @NonNull
  public final ImageView loginIdText;

  @NonNull
  public final ImageView logoBgIv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final ImageView pwdIconIv;

  @NonNull
  public final RelativeLayout pwdRl;

  @NonNull
  public final ImageView saveIv;

  /**
   * The same type rule applies here: the view under this id must be a SelectImageView.
   */
  @NonNull
  public final SelectImageView selectUserIv;

  @NonNull
  public final ImageView serialIconIv;

  @NonNull
  public final RelativeLayout serialRl;

  @NonNull
  public final Button userCancel;

  @NonNull
  public final Button userLogon;

  @NonNull
  public final RelativeLayout userRl;

  /**
   * Only stores the references; bind checks that each one exists before calling this.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView account, @NonNull EditText accountPass,
      @NonNull TextView accountSerial, @NonNull ImageView agreeIv, @NonNull LinearLayout agreeLl,
      @NonNull TextView agreeTitle1Tv, @NonNull TextView agreeTitleTv, @NonNull TextView appIntoTv,
      @NonNull TextView buildTypeTv, @NonNull RelativeLayout checkboxRememPass,
      @NonNull TitleBarView includeTitleBarLayout, @NonNull ImageView loginIdText,
      @NonNull ImageView logoBgIv, @NonNull ImageView logoIv, @NonNull ImageView pwdIconIv,
      @NonNull RelativeLayout pwdRl, @NonNull ImageView saveIv, @NonNull SelectImageView selectUserIv,
      @NonNull ImageView serialIconIv, @NonNull RelativeLayout serialRl, @NonNull Button userCancel,
      @NonNull Button userLogon, @NonNull RelativeLayout userRl) {
    this.rootView = rootView;
    this.account = account;
    this.accountPass = accountPass;
    this.accountSerial = accountSerial;
    this.agreeIv = agreeIv;
    this.agreeLl = agreeLl;
    this.agreeTitle1Tv = agreeTitle1Tv;
    this.agreeTitleTv = agreeTitleTv;
    this.appIntoTv = appIntoTv;
    this.buildTypeTv = buildTypeTv;
    this.checkboxRememPass = checkboxRememPass;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.loginIdText = loginIdText;
    this.logoBgIv = logoBgIv;
    this.logoIv = logoIv;
    this.pwdIconIv = pwdIconIv;
    this.pwdRl = pwdRl;
    this.saveIv = saveIv;
    this.selectUserIv = selectUserIv;
    this.serialIconIv = serialIconIv;
    this.serialRl = serialRl;
    this.userCancel = userCancel;
    this.userLogon = userLogon;
    this.userRl = userRl;
  }

  /**
   * Satisfies ViewBinding by giving the single view to attach for the whole screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since the root is added to it here.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the field order. When several views are missing, the error names only the
    // earliest one, and id is updated before each lookup so it always matches the view being
    // checked.
    missingId: {
      id = R.id.account;
      // findChildViewById returns whatever type the variable asks for. A view with this id but
      // another class fails here with ClassCastException instead of being reported as missing.
      AutoCompleteTextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_pass;
      EditText accountPass = ViewBindings.findChildViewById(rootView, id);
      if (accountPass == null) {
        break missingId;
      }

      id = R.id.account_serial;
      TextView accountSerial = ViewBindings.findChildViewById(rootView, id);
      if (accountSerial == null) {
        break missingId;
      }

      id = R.id.agreeIv;
      ImageView agreeIv = ViewBindings.findChildViewById(rootView, id);
      if (agreeIv == null) {
        break missingId;
      }

      id = R.id.agreeLl;
      LinearLayout agreeLl = ViewBindings.findChildViewById(rootView, id);
      if (agreeLl == null) {
        break missingId;
      }

      id = R.id.agreeTitle1Tv;
      TextView agreeTitle1Tv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTitle1Tv == null) {
        break missingId;
      }

      id = R.id.agreeTitleTv;
      TextView agreeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTitleTv == null) {
        break missingId;
      }

      id = R.id.appIntoTv;
      TextView appIntoTv = ViewBindings.findChildViewById(rootView, id);
      if (appIntoTv == null) {
        break missingId;
      }

      id = R.id.buildTypeTv;
      TextView buildTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (buildTypeTv == null) {
        break missingId;
      }

      id = R.id.checkbox_remem_pass;
      RelativeLayout checkboxRememPass = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRememPass == null) {
        break missingId;
      }

      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.login_id_text;
      ImageView loginIdText = ViewBindings.findChildViewById(rootView, id);
      if (loginIdText == null) {
        break missingId;
      }

      id = R.id.logoBgIv;
      ImageView logoBgIv = ViewBindings.findChildViewById(rootView, id);
      if (logoBgIv == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.pwdIconIv;
      ImageView pwdIconIv = ViewBindings.findChildViewById(rootView, id);
      if (pwdIconIv == null) {
        break missingId;
      }

      id = R.id.pwdRl;
      RelativeLayout pwdRl = ViewBindings.findChildViewById(rootView, id);
      if (pwdRl == null) {
        break missingId;
      }

      id = R.id.saveIv;
      ImageView saveIv = ViewBindings.findChildViewById(rootView, id);
      if (saveIv == null) {
        break missingId;
      }

      id = R.id.selectUserIv;
      SelectImageView selectUserIv = ViewBindings.findChildViewById(rootView, id);
      if (selectUserIv == null) {
        break missingId;
      }

      id = R.id.serialIconIv;
      ImageView serialIconIv = ViewBindings.findChildViewById(rootView, id);
      if (serialIconIv == null) {
        break missingId;
      }

      id = R.id.serialRl;
      RelativeLayout serialRl = ViewBindings.findChildViewById(rootView, id);
      if (serialRl == null) {
        break missingId;
      }

      id = R.id.user_cancel;
      Button userCancel = ViewBindings.findChildViewById(rootView, id);
      if (userCancel == null) {
        break missingId;
      }

      id = R.id.user_logon;
      Button userLogon = ViewBindings.findChildViewById(rootView, id);
      if (userLogon == null) {
        break missingId;
      }

      id = R.id.userRl;
      RelativeLayout userRl = ViewBindings.findChildViewById(rootView, id);
      if (userRl == null) {
        break missingId;
      }

      // Reached only when all twenty-three views were found; the cast requires the layout's root
      // to be a RelativeLayout and is checked only here, after the lookups.
      return new ActivityLoginBinding((RelativeLayout) rootView, account, accountPass,
          accountSerial, agreeIv, agreeLl, agreeTitle1Tv, agreeTitleTv, appIntoTv, buildTypeTv,
          checkboxRememPass, includeTitleBarLayout, loginIdText, logoBgIv, logoIv, pwdIconIv, pwdRl,
          saveIv, selectUserIv, serialIconIv, serialRl, userCancel, userLogon, userRl);
    }
    // Gives the full resource name, for example "com.garrotix.pay.saas:id/account", so the message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks any of these views fails at bind time rather than
    // leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
