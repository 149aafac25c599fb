/*
 * Binds the fragment_sok_vip_register layout to typed fields, one per required view, rooted at a
 * RelativeLayout. Both inflate methods inflate the layout detached, optionally add it to a parent,
 * and then hand the root to bind. bind looks up every required view by id and builds an instance
 * only when all of them are found. If any is missing, it throws a NullPointerException that names
 * the first missing id in lookup order.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.ui.views.PhoneAreaCodeTextView;

public final class FragmentSokVipRegisterBinding implements ViewBinding {
  /**
   * The only reference to the root; unlike the fields below, it is private and reached through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView birdTipTv;

  @NonNull
  public final TextView birdayTextView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ImageView boyIv;

  @NonNull
  public final LinearLayout boyLinearL;

  @NonNull
  public final TextView boyTextTv;

  @NonNull
  public final EditText cardNoEditText;

  @NonNull
  public final TextView cardNoTipTv;

  @NonNull
  public final TextView compwdTipTv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final EditText cpwdEditText;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailTipTv;

  @NonNull
  public final ImageView girlIv;

  @NonNull
  public final LinearLayout girlLinearL;

  @NonNull
  public final TextView girlTextTv;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView nameTipTv;

  /**
   * Declared as PhoneAreaCodeTextView, so the layout must place that class under this id, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final PhoneAreaCodeTextView phoneAreaView;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextView phoneTipTv;

  @NonNull
  public final EditText pwdEditText;

  @NonNull
  public final TextView registerHintTv;

  @NonNull
  public final TextView sexTipTv;

  @NonNull
  public final TextView zfpwdTipTv;

  /**
   * Only bind calls this, passing arguments it has already checked for null. Most parameters are
   * TextView or EditText, so the argument order must match the call in bind exactly, or fields get
   * the wrong views without a compile error.
   */
  private FragmentSokVipRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView birdTipTv, @NonNull TextView birdayTextView,
      @NonNull FrameLayout bottomLayout, @NonNull ImageView boyIv,
      @NonNull LinearLayout boyLinearL, @NonNull TextView boyTextTv,
      @NonNull EditText cardNoEditText, @NonNull TextView cardNoTipTv,
      @NonNull TextView compwdTipTv, @NonNull LinearLayout contentLl,
      @NonNull EditText cpwdEditText, @NonNull EditText emailEditText,
      @NonNull TextView emailTipTv, @NonNull ImageView girlIv, @NonNull LinearLayout girlLinearL,
      @NonNull TextView girlTextTv, @NonNull EditText nameEditText, @NonNull TextView nameTipTv,
      @NonNull PhoneAreaCodeTextView phoneAreaView, @NonNull EditText phoneEditText,
      @NonNull TextView phoneTipTv, @NonNull EditText pwdEditText,
      @NonNull TextView registerHintTv, @NonNull TextView sexTipTv, @NonNull TextView zfpwdTipTv) {
    this.rootView = rootView;
    this.birdTipTv = birdTipTv;
    this.birdayTextView = birdayTextView;
    this.bottomLayout = bottomLayout;
    this.boyIv = boyIv;
    this.boyLinearL = boyLinearL;
    this.boyTextTv = boyTextTv;
    this.cardNoEditText = cardNoEditText;
    this.cardNoTipTv = cardNoTipTv;
    this.compwdTipTv = compwdTipTv;
    this.contentLl = contentLl;
    this.cpwdEditText = cpwdEditText;
    this.emailEditText = emailEditText;
    this.emailTipTv = emailTipTv;
    this.girlIv = girlIv;
    this.girlLinearL = girlLinearL;
    this.girlTextTv = girlTextTv;
    this.nameEditText = nameEditText;
    this.nameTipTv = nameTipTv;
    this.phoneAreaView = phoneAreaView;
    this.phoneEditText = phoneEditText;
    this.phoneTipTv = phoneTipTv;
    this.pwdEditText = pwdEditText;
    this.registerHintTv = registerHintTv;
    this.sexTipTv = sexTipTv;
    this.zfpwdTipTv = zfpwdTipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentSokVipRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the inflated root are not applied, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSokVipRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind
    // needs. parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_sok_vip_register, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed binding leaves the root already added to parent.
    return bind(root);
  }

  /**
   * Works on a root from either inflate method or one the caller inflated. Each found view is cast
   * to its local's type, so an id present on a view of another class throws ClassCastException
   * instead of reaching the missing-id path.
   */
  @NonNull
  public static FragmentSokVipRegisterBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // Breaking out of this labelled block is the only way to reach the code after it; id then
    // still holds the id that failed, for the message.
    missingId: {
      // The order of these lookups decides which id is reported: if birdTipTv and zfpwdTipTv were
      // both missing, only birdTipTv would be named.
      id = R.id.birdTipTv;
      TextView birdTipTv = ViewBindings.findChildViewById(rootView, id);
      if (birdTipTv == null) {
        break missingId;
      }

      id = R.id.birdayTextView;
      TextView birdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (birdayTextView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.boyIv;
      ImageView boyIv = ViewBindings.findChildViewById(rootView, id);
      if (boyIv == null) {
        break missingId;
      }

      id = R.id.boyLinearL;
      LinearLayout boyLinearL = ViewBindings.findChildViewById(rootView, id);
      if (boyLinearL == null) {
        break missingId;
      }

      id = R.id.boyTextTv;
      TextView boyTextTv = ViewBindings.findChildViewById(rootView, id);
      if (boyTextTv == null) {
        break missingId;
      }

      id = R.id.cardNoEditText;
      EditText cardNoEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNoEditText == null) {
        break missingId;
      }

      id = R.id.cardNoTipTv;
      TextView cardNoTipTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNoTipTv == null) {
        break missingId;
      }

      id = R.id.compwdTipTv;
      TextView compwdTipTv = ViewBindings.findChildViewById(rootView, id);
      if (compwdTipTv == null) {
        break missingId;
      }

      id = R.id.contentLl;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.cpwdEditText;
      EditText cpwdEditText = ViewBindings.findChildViewById(rootView, id);
      if (cpwdEditText == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailTipTv;
      TextView emailTipTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTipTv == null) {
        break missingId;
      }

      id = R.id.girlIv;
      ImageView girlIv = ViewBindings.findChildViewById(rootView, id);
      if (girlIv == null) {
        break missingId;
      }

      id = R.id.girlLinearL;
      LinearLayout girlLinearL = ViewBindings.findChildViewById(rootView, id);
      if (girlLinearL == null) {
        break missingId;
      }

      id = R.id.girlTextTv;
      TextView girlTextTv = ViewBindings.findChildViewById(rootView, id);
      if (girlTextTv == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameTipTv;
      TextView nameTipTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTipTv == null) {
        break missingId;
      }

      id = R.id.phoneAreaView;
      PhoneAreaCodeTextView phoneAreaView = ViewBindings.findChildViewById(rootView, id);
      if (phoneAreaView == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneTipTv;
      TextView phoneTipTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTipTv == null) {
        break missingId;
      }

      id = R.id.pwdEditText;
      EditText pwdEditText = ViewBindings.findChildViewById(rootView, id);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.id.registerHintTv;
      TextView registerHintTv = ViewBindings.findChildViewById(rootView, id);
      if (registerHintTv == null) {
        break missingId;
      }

      id = R.id.sexTipTv;
      TextView sexTipTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTipTv == null) {
        break missingId;
      }

      id = R.id.zfpwdTipTv;
      TextView zfpwdTipTv = ViewBindings.findChildViewById(rootView, id);
      if (zfpwdTipTv == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root of the wrong class
      // throws ClassCastException here rather than earlier.
      return new FragmentSokVipRegisterBinding((RelativeLayout) rootView, birdTipTv, birdayTextView,
          bottomLayout, boyIv, boyLinearL, boyTextTv, cardNoEditText, cardNoTipTv, compwdTipTv,
          contentLl, cpwdEditText, emailEditText, emailTipTv, girlIv, girlLinearL, girlTextTv,
          nameEditText, nameTipTv, phoneAreaView, phoneEditText, phoneTipTv, pwdEditText,
          registerHintTv, sexTipTv, zfpwdTipTv);
    }
    // getResourceName yields the full name of the failed id, for example text ending in
    // :id/phoneEditText when that view is absent. An id unknown to these resources throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for an absent view only; a wrong view class fails earlier with ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
