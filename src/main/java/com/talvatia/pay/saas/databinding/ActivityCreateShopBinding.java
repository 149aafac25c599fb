/*
 * Gives typed, final references to the twenty-two views with ids in the activity_create_shop
 * layout, two of them app-specific classes, SmsButton and PhoneAreaCodeTextView. Both inflate
 * overloads inflate the layout and pass its root to bind, which may also wrap a tree inflated
 * elsewhere. bind performs the lookups one after another, keeps each result in a local, and calls
 * the constructor only after all succeed. A failed lookup jumps past the constructor call to a
 * throw that names the id, so bind never returns a partly filled binding.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.SmsButton;
import com.talvatia.pay.ui.views.PhoneAreaCodeTextView;

/**
 * View binding for R.layout.activity_create_shop: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityCreateShopBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts whatever view it receives to LinearLayout, so
   * the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView agreeIv;

  @NonNull
  public final LinearLayout agreeLl;

  @NonNull
  public final TextView agreeTitleTv;

  @NonNull
  public final LinearLayout busiModelLl;

  @NonNull
  public final Spinner busiModelSp;

  @NonNull
  public final LinearLayout districtLl;

  @NonNull
  public final TextView districtTitleTv;

  @NonNull
  public final TextView districtTv;

  @NonNull
  public final EditText emailtEt;

  @NonNull
  public final ImageView flagIv;

  @NonNull
  public final Button immediateCreateShopBtn;

  @NonNull
  public final EditText nmEt;

  @NonNull
  public final TextView noRecommendationCodeTv;

  /**
   * A class from the com.talvatia.pay.ui.views package rather than a framework widget; bind
   * accepts only that class or a subclass under this id.
   */
  @NonNull
  public final PhoneAreaCodeTextView phoneAreaView;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView phoneTitleTv;

  /**
   * Plain View, so bind accepts any view class under this id, unlike the typed fields around it.
   */
  @NonNull
  public final View phoneView;

  @NonNull
  public final EditText recommendationCodeEt;

  @NonNull
  public final TextView recommendationHintTv;

  /**
   * App-specific SmsButton from com.talvatia.pay.saas.views; the binding only holds the reference
   * and adds no behaviour of its own.
   */
  @NonNull
  public final SmsButton smsCodeBtn;

  @NonNull
  public final EditText smsCodeEt;

  @NonNull
  public final RelativeLayout smsCodeRl;

  /**
   * Arguments are matched by position and several share a type, five EditText and six TextView, so
   * swapping two of them in the call from bind still compiles but leaves fields pointing at the
   * wrong views.
   */
  private ActivityCreateShopBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreeIv,
      @NonNull LinearLayout agreeLl, @NonNull TextView agreeTitleTv,
      @NonNull LinearLayout busiModelLl, @NonNull Spinner busiModelSp,
      @NonNull LinearLayout districtLl, @NonNull TextView districtTitleTv,
      @NonNull TextView districtTv, @NonNull EditText emailtEt, @NonNull ImageView flagIv,
      @NonNull Button immediateCreateShopBtn, @NonNull EditText nmEt,
      @NonNull TextView noRecommendationCodeTv, @NonNull PhoneAreaCodeTextView phoneAreaView,
      @NonNull EditText phoneEt, @NonNull TextView phoneTitleTv, @NonNull View phoneView,
      @NonNull EditText recommendationCodeEt, @NonNull TextView recommendationHintTv,
      @NonNull SmsButton smsCodeBtn, @NonNull EditText smsCodeEt,
      @NonNull RelativeLayout smsCodeRl) {
    this.rootView = rootView;
    this.agreeIv = agreeIv;
    this.agreeLl = agreeLl;
    this.agreeTitleTv = agreeTitleTv;
    this.busiModelLl = busiModelLl;
    this.busiModelSp = busiModelSp;
    this.districtLl = districtLl;
    this.districtTitleTv = districtTitleTv;
    this.districtTv = districtTv;
    this.emailtEt = emailtEt;
    this.flagIv = flagIv;
    this.immediateCreateShopBtn = immediateCreateShopBtn;
    this.nmEt = nmEt;
    this.noRecommendationCodeTv = noRecommendationCodeTv;
    this.phoneAreaView = phoneAreaView;
    this.phoneEt = phoneEt;
    this.phoneTitleTv = phoneTitleTv;
    this.phoneView = phoneView;
    this.recommendationCodeEt = recommendationCodeEt;
    this.recommendationHintTv = recommendationHintTv;
    this.smsCodeBtn = smsCodeBtn;
    this.smsCodeEt = smsCodeEt;
    this.smsCodeRl = smsCodeRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the layout root instead of the parent; parent only
    // supplies layout params. Attaching is done by addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_create_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateShopBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      // Each step first sets id and then looks it up, so at every break id already holds the id
      // that was not found.
      id = R.id.agreeIv;
      // The generic findChildViewById result is cast to ImageView on assignment; a view of another
      // class here throws ClassCastException instead of reaching the throw below.
      ImageView agreeIv = ViewBindings.findChildViewById(rootView, id);
      if (agreeIv == null) {
        break missingId;
      }

      id = R.id.agreeLl;
      LinearLayout agreeLl = ViewBindings.findChildViewById(rootView, id);
      if (agreeLl == null) {
        break missingId;
      }

      id = R.id.agreeTitleTv;
      TextView agreeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTitleTv == null) {
        break missingId;
      }

      id = R.id.busiModelLl;
      LinearLayout busiModelLl = ViewBindings.findChildViewById(rootView, id);
      if (busiModelLl == null) {
        break missingId;
      }

      id = R.id.busiModelSp;
      Spinner busiModelSp = ViewBindings.findChildViewById(rootView, id);
      if (busiModelSp == null) {
        break missingId;
      }

      id = R.id.districtLl;
      LinearLayout districtLl = ViewBindings.findChildViewById(rootView, id);
      if (districtLl == null) {
        break missingId;
      }

      id = R.id.districtTitleTv;
      TextView districtTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (districtTitleTv == null) {
        break missingId;
      }

      id = R.id.districtTv;
      TextView districtTv = ViewBindings.findChildViewById(rootView, id);
      if (districtTv == null) {
        break missingId;
      }

      id = R.id.emailtEt;
      EditText emailtEt = ViewBindings.findChildViewById(rootView, id);
      if (emailtEt == null) {
        break missingId;
      }

      id = R.id.flagIv;
      ImageView flagIv = ViewBindings.findChildViewById(rootView, id);
      if (flagIv == null) {
        break missingId;
      }

      id = R.id.immediateCreateShopBtn;
      Button immediateCreateShopBtn = ViewBindings.findChildViewById(rootView, id);
      if (immediateCreateShopBtn == null) {
        break missingId;
      }

      id = R.id.nmEt;
      EditText nmEt = ViewBindings.findChildViewById(rootView, id);
      if (nmEt == null) {
        break missingId;
      }

      id = R.id.noRecommendationCodeTv;
      TextView noRecommendationCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (noRecommendationCodeTv == null) {
        break missingId;
      }

      id = R.id.phoneAreaView;
      // The assignment casts to the app's own view class, so a view of any other class under this
      // id fails with ClassCastException, not with the missing-view error.
      PhoneAreaCodeTextView phoneAreaView = ViewBindings.findChildViewById(rootView, id);
      if (phoneAreaView == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phoneTitleTv;
      TextView phoneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleTv == null) {
        break missingId;
      }

      id = R.id.phoneView;
      View phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.recommendationCodeEt;
      EditText recommendationCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (recommendationCodeEt == null) {
        break missingId;
      }

      id = R.id.recommendationHintTv;
      TextView recommendationHintTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendationHintTv == null) {
        break missingId;
      }

      id = R.id.smsCodeBtn;
      SmsButton smsCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeBtn == null) {
        break missingId;
      }

      id = R.id.smsCodeEt;
      EditText smsCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEt == null) {
        break missingId;
      }

      id = R.id.smsCodeRl;
      RelativeLayout smsCodeRl = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeRl == null) {
        break missingId;
      }

      // Only reached when all twenty-two lookups found a view; the cast of rootView happens here,
      // after the lookups, so a wrong root type surfaces only once every child is present.
      return new ActivityCreateShopBinding((LinearLayout) rootView, agreeIv, agreeLl, agreeTitleTv,
          busiModelLl, busiModelSp, districtLl, districtTitleTv, districtTv, emailtEt, flagIv,
          immediateCreateShopBtn, nmEt, noRecommendationCodeTv, phoneAreaView, phoneEt,
          phoneTitleTv, phoneView, recommendationCodeEt, recommendationHintTv, smsCodeBtn,
          smsCodeEt, smsCodeRl);
    }
    // Only the first absent id is reported: if smsCodeEt is missing, twenty lookups pass,
    // smsCodeRl is never checked, and the message names smsCodeEt's full resource name; restoring
    // it can then expose a later missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
