/*
 * Gives a fragment typed, non-null handles to the views of the fragment_vip_register layout, so
 * callers can use them without their own findViewById calls. Either inflate overload builds the
 * view tree from that layout and hands its root to bind. bind looks up every required child by ID
 * in a fixed order and stops at the first one that is absent. It then either returns a fully
 * populated instance or throws. The object holds only the references it was given; it creates no
 * views and keeps no other state.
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
import com.talvatia.pay.ui.views.PhoneAreaCodeTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every public field is
 * final and set exactly once by the private constructor.
 */
public final class FragmentVipRegisterBinding implements ViewBinding {
  /**
   * The top-level view of the bound tree. bind casts the view it receives to RelativeLayout, so a
   * layout with another root type fails with a ClassCastException rather than through the
   * missing-ID path.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView birdTipTv;

  @NonNull
  public final TextView birdayTextView;

  @NonNull
  public final ImageView boyIv;

  @NonNull
  public final LinearLayout boyLinearL;

  @NonNull
  public final TextView cancelTextview;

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
  public final LinearLayout defineFieldLl;

  @NonNull
  public final EditText experienceEt;

  @NonNull
  public final TextView experienceTv;

  @NonNull
  public final ImageView girlIv;

  @NonNull
  public final LinearLayout girlLinearL;

  @NonNull
  public final RelativeLayout labelRl;

  @NonNull
  public final RelativeLayout levelLl;

  @NonNull
  public final TextView levelTitleTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView markTitleTv;

  @NonNull
  public final TextView markTv;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView nameTipTv;

  /**
   * Declared with the app's own PhoneAreaCodeTextView type, so the view under this ID must be that
   * class or a subclass. A view of any other class makes bind fail with a ClassCastException where
   * the lookup result is assigned.
   */
  @NonNull
  public final PhoneAreaCodeTextView phoneAreaView;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextView phoneTipTv;

  @NonNull
  public final RelativeLayout promoterRl;

  @NonNull
  public final TextView promoterTitleTv;

  @NonNull
  public final TextView promoterTv;

  @NonNull
  public final EditText pwdEditText;

  @NonNull
  public final TextView sexTipTv;

  @NonNull
  public final TextView subitTextView;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleCenterTv;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final TextView zfpwdTipTv;

  private FragmentVipRegisterBinding(@NonNull RelativeLayout rootView, @NonNull TextView birdTipTv,
      @NonNull TextView birdayTextView, @NonNull ImageView boyIv,
      @NonNull LinearLayout boyLinearL, @NonNull TextView cancelTextview,
      @NonNull EditText cardNoEditText, @NonNull TextView cardNoTipTv,
      @NonNull TextView compwdTipTv, @NonNull LinearLayout contentLl,
      @NonNull EditText cpwdEditText, @NonNull LinearLayout defineFieldLl,
      @NonNull EditText experienceEt, @NonNull TextView experienceTv, @NonNull ImageView girlIv,
      @NonNull LinearLayout girlLinearL, @NonNull RelativeLayout labelRl,
      @NonNull RelativeLayout levelLl, @NonNull TextView levelTitleTv, @NonNull TextView levelTv,
      @NonNull TextView markTitleTv, @NonNull TextView markTv, @NonNull EditText nameEditText,
      @NonNull TextView nameTipTv, @NonNull PhoneAreaCodeTextView phoneAreaView,
      @NonNull EditText phoneEditText, @NonNull TextView phoneTipTv,
      @NonNull RelativeLayout promoterRl, @NonNull TextView promoterTitleTv,
      @NonNull TextView promoterTv, @NonNull EditText pwdEditText, @NonNull TextView sexTipTv,
      @NonNull TextView subitTextView, @NonNull RelativeLayout title,
      @NonNull TextView titleCenterTv, @NonNull ImageView titleLeftIv,
      @NonNull TextView zfpwdTipTv) {
    // Plain reference assignments in parameter order. Adding a view means adding a field, a
    // parameter here, a lookup in bind and an argument in bind's constructor call, all kept in the
    // same order.
    this.rootView = rootView;
    this.birdTipTv = birdTipTv;
    this.birdayTextView = birdayTextView;
    this.boyIv = boyIv;
    this.boyLinearL = boyLinearL;
    this.cancelTextview = cancelTextview;
    this.cardNoEditText = cardNoEditText;
    this.cardNoTipTv = cardNoTipTv;
    this.compwdTipTv = compwdTipTv;
    this.contentLl = contentLl;
    this.cpwdEditText = cpwdEditText;
    this.defineFieldLl = defineFieldLl;
    this.experienceEt = experienceEt;
    this.experienceTv = experienceTv;
    this.girlIv = girlIv;
    this.girlLinearL = girlLinearL;
    this.labelRl = labelRl;
    this.levelLl = levelLl;
    this.levelTitleTv = levelTitleTv;
    this.levelTv = levelTv;
    this.markTitleTv = markTitleTv;
    this.markTv = markTv;
    this.nameEditText = nameEditText;
    this.nameTipTv = nameTipTv;
    this.phoneAreaView = phoneAreaView;
    this.phoneEditText = phoneEditText;
    this.phoneTipTv = phoneTipTv;
    this.promoterRl = promoterRl;
    this.promoterTitleTv = promoterTitleTv;
    this.promoterTv = promoterTv;
    this.pwdEditText = pwdEditText;
    this.sexTipTv = sexTipTv;
    this.subitTextView = subitTextView;
    this.title = title;
    this.titleCenterTv = titleCenterTv;
    this.titleLeftIv = titleLeftIv;
    this.zfpwdTipTv = zfpwdTipTv;
  }

  /**
   * Returns the same root object that was passed to bind, narrowed to RelativeLayout as a
   * covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for inflating without a parent. No container supplies layout parameters and nothing
   * is attached, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentVipRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly; passing null together with true throws a NullPointerException.
   */
  @NonNull
  public static FragmentVipRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when parent is given. The parent then only
    // supplies layout parameters for the root, and inflate returns the layout's own root rather
    // than the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_vip_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a required view is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, as long as it contains every required ID. Each lookup
   * searches the descendants of rootView, not rootView itself, and the method returns only when
   * all lookups succeed.
   */
  @NonNull
  public static FragmentVipRegisterBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a break leaves the block, it still names the
    // view that was not found, which is what the error message reports.
    int id;
    // Labeled block used as a forward jump. Any null lookup breaks out to the throw after the
    // block, while the all-found path returns from inside and never reaches it.
    missingId: {
      id = R.id.birdTipTv;
      // findChildViewById returns null when no descendant has this ID. Its result is cast to the
      // declared type only at this assignment, so a view of the wrong class surfaces as a
      // ClassCastException here.
      TextView birdTipTv = ViewBindings.findChildViewById(rootView, id);
      if (birdTipTv == null) {
        break missingId;
      }

      // Lookups run one at a time in field order, so only the first absent ID is reported. For
      // example, if birdTipTv is found but birdayTextView is not, id equals R.id.birdayTextView at
      // the break and no later lookup runs.
      id = R.id.birdayTextView;
      TextView birdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (birdayTextView == null) {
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

      id = R.id.cancelTextview;
      TextView cancelTextview = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextview == null) {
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

      id = R.id.defineFieldLl;
      LinearLayout defineFieldLl = ViewBindings.findChildViewById(rootView, id);
      if (defineFieldLl == null) {
        break missingId;
      }

      id = R.id.experienceEt;
      EditText experienceEt = ViewBindings.findChildViewById(rootView, id);
      if (experienceEt == null) {
        break missingId;
      }

      id = R.id.experienceTv;
      TextView experienceTv = ViewBindings.findChildViewById(rootView, id);
      if (experienceTv == null) {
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

      id = R.id.labelRl;
      RelativeLayout labelRl = ViewBindings.findChildViewById(rootView, id);
      if (labelRl == null) {
        break missingId;
      }

      id = R.id.levelLl;
      RelativeLayout levelLl = ViewBindings.findChildViewById(rootView, id);
      if (levelLl == null) {
        break missingId;
      }

      id = R.id.levelTitleTv;
      TextView levelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTitleTv == null) {
        break missingId;
      }

      id = R.id.levelTv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.markTitleTv;
      TextView markTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (markTitleTv == null) {
        break missingId;
      }

      id = R.id.markTv;
      TextView markTv = ViewBindings.findChildViewById(rootView, id);
      if (markTv == null) {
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

      id = R.id.promoterRl;
      RelativeLayout promoterRl = ViewBindings.findChildViewById(rootView, id);
      if (promoterRl == null) {
        break missingId;
      }

      id = R.id.promoterTitleTv;
      TextView promoterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (promoterTitleTv == null) {
        break missingId;
      }

      id = R.id.promoterTv;
      TextView promoterTv = ViewBindings.findChildViewById(rootView, id);
      if (promoterTv == null) {
        break missingId;
      }

      id = R.id.pwdEditText;
      EditText pwdEditText = ViewBindings.findChildViewById(rootView, id);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.id.sexTipTv;
      TextView sexTipTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTipTv == null) {
        break missingId;
      }

      id = R.id.subitTextView;
      TextView subitTextView = ViewBindings.findChildViewById(rootView, id);
      if (subitTextView == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleCenterTv;
      TextView titleCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterTv == null) {
        break missingId;
      }

      id = R.id.titleLeftIv;
      ImageView titleLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIv == null) {
        break missingId;
      }

      // Last required lookup. Passing it means every field has a non-null view and the constructor
      // call below can proceed.
      id = R.id.zfpwdTipTv;
      TextView zfpwdTipTv = ViewBindings.findChildViewById(rootView, id);
      if (zfpwdTipTv == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. The arguments must match the
      // constructor's parameter order; many share the TextView or EditText type, so a swap would
      // still compile.
      return new FragmentVipRegisterBinding((RelativeLayout) rootView, birdTipTv, birdayTextView,
          boyIv, boyLinearL, cancelTextview, cardNoEditText, cardNoTipTv, compwdTipTv, contentLl,
          cpwdEditText, defineFieldLl, experienceEt, experienceTv, girlIv, girlLinearL, labelRl,
          levelLl, levelTitleTv, levelTv, markTitleTv, markTv, nameEditText, nameTipTv,
          phoneAreaView, phoneEditText, phoneTipTv, promoterRl, promoterTitleTv, promoterTv,
          pwdEditText, sexTipTv, subitTextView, title, titleCenterTv, titleLeftIv, zfpwdTipTv);
    }
    // getResourceName turns the saved numeric ID into its resource name in the package:type/entry
    // form, which makes the message readable. The local variable reuses the label's name, which
    // Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException that carries the resource name. For example, a layout
    // lacking only R.id.zfpwdTipTv passes every other lookup first and then fails with that entry
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
