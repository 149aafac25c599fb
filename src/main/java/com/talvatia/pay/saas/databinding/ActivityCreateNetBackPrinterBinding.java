/*
 * Gives typed access to the 24 id-bearing views of R.layout.activity_create_net_back_printer: two
 * ConstraintLayout Groups, sixteen CheckBoxes, two EditTexts, an ImageView, a TextView, a Button
 * and a TitleBarView. Callers get an instance from either inflate method, both of which end in
 * bind, or from bind directly on an already inflated view. bind searches the root for the ids one
 * after another and builds the binding only when every one is found. Any layout edit that drops or
 * retypes one of these views makes bind throw. The root must be a LinearLayout, since bind casts
 * it.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.activity_create_net_back_printer: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityCreateNetBackPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references,
   * so changing this field's visibility affects those views too; bind still requires it to exist
   * like any other view.
   */
  @NonNull
  public final Group extrePrintGp;

  @NonNull
  public final CheckBox extrePrintTicketCb;

  @NonNull
  public final Group forceTakeOutPrinterGp;

  @NonNull
  public final CheckBox forceTakeOutSettingCb;

  @NonNull
  public final ImageView hintIv;

  /**
   * The only field whose id differs in spelling: it is bound from R.id.include_title_bar_layout,
   * the snake-case id turned into camel case for the field.
   */
  @NonNull
  public final TitleBarView includeTitleBarLayout;

  @NonNull
  public final CheckBox jzdTicketsCb;

  @NonNull
  public final CheckBox keTicketsCb;

  @NonNull
  public final CheckBox oneBillOneCutCb;

  @NonNull
  public final CheckBox oneDishOneCutCb;

  @NonNull
  public final CheckBox oneFenOneCutCb;

  @NonNull
  public final CheckBox oneGroupOneCutCb;

  @NonNull
  public final CheckBox oneMakeOneCutCb;

  @NonNull
  public final EditText printerIdEt;

  @NonNull
  public final EditText printerNameEt;

  @NonNull
  public final TextView printerProducterTv;

  @NonNull
  public final CheckBox printerVoiceCb;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final CheckBox takeOutBackCb;

  @NonNull
  public final CheckBox tangsiBackCb;

  /**
   * The three width options are separate CheckBoxes, so nothing in this binding keeps them
   * mutually exclusive.
   */
  @NonNull
  public final CheckBox width58mmCb;

  @NonNull
  public final CheckBox width76mmCb;

  @NonNull
  public final CheckBox width80mmCb;

  @NonNull
  public final CheckBox yjdTicketsCb;

  /**
   * Parameters follow the same alphabetical-by-id order bind uses; with sixteen CheckBox
   * parameters, swapping two of them still compiles but binds the wrong view to a field, so keep
   * this list and the call in bind aligned.
   */
  private ActivityCreateNetBackPrinterBinding(@NonNull LinearLayout rootView,
      @NonNull Group extrePrintGp, @NonNull CheckBox extrePrintTicketCb,
      @NonNull Group forceTakeOutPrinterGp, @NonNull CheckBox forceTakeOutSettingCb,
      @NonNull ImageView hintIv, @NonNull TitleBarView includeTitleBarLayout,
      @NonNull CheckBox jzdTicketsCb, @NonNull CheckBox keTicketsCb,
      @NonNull CheckBox oneBillOneCutCb, @NonNull CheckBox oneDishOneCutCb,
      @NonNull CheckBox oneFenOneCutCb, @NonNull CheckBox oneGroupOneCutCb,
      @NonNull CheckBox oneMakeOneCutCb, @NonNull EditText printerIdEt,
      @NonNull EditText printerNameEt, @NonNull TextView printerProducterTv,
      @NonNull CheckBox printerVoiceCb, @NonNull Button submitBtn, @NonNull CheckBox takeOutBackCb,
      @NonNull CheckBox tangsiBackCb, @NonNull CheckBox width58mmCb, @NonNull CheckBox width76mmCb,
      @NonNull CheckBox width80mmCb, @NonNull CheckBox yjdTicketsCb) {
    // Fields are final, so the binding never swaps views after construction.
    this.rootView = rootView;
    this.extrePrintGp = extrePrintGp;
    this.extrePrintTicketCb = extrePrintTicketCb;
    this.forceTakeOutPrinterGp = forceTakeOutPrinterGp;
    this.forceTakeOutSettingCb = forceTakeOutSettingCb;
    this.hintIv = hintIv;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.jzdTicketsCb = jzdTicketsCb;
    this.keTicketsCb = keTicketsCb;
    this.oneBillOneCutCb = oneBillOneCutCb;
    this.oneDishOneCutCb = oneDishOneCutCb;
    this.oneFenOneCutCb = oneFenOneCutCb;
    this.oneGroupOneCutCb = oneGroupOneCutCb;
    this.oneMakeOneCutCb = oneMakeOneCutCb;
    this.printerIdEt = printerIdEt;
    this.printerNameEt = printerNameEt;
    this.printerProducterTv = printerProducterTv;
    this.printerVoiceCb = printerVoiceCb;
    this.submitBtn = submitBtn;
    this.takeOutBackCb = takeOutBackCb;
    this.tangsiBackCb = tangsiBackCb;
    this.width58mmCb = width58mmCb;
    this.width76mmCb = width76mmCb;
    this.width80mmCb = width80mmCb;
    this.yjdTicketsCb = yjdTicketsCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNetBackPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNetBackPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than parent, letting bind
    // search it; parent, when given, still provides layout params.
    View root = inflater.inflate(R.layout.activity_create_net_back_printer, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNetBackPrinterBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Every lookup first writes its id, so a break leaves id at the first view not found in this
    // order; for example, if the first 13 views exist but printerIdEt does not, the exception
    // names printerIdEt and the remaining 10 lookups never run.
    missingId: {
      id = R.id.extrePrintGp;
      // findChildViewById is generic, so the cast to Group happens on assignment; a view of
      // another class at this id throws ClassCastException here instead of breaking out.
      Group extrePrintGp = ViewBindings.findChildViewById(rootView, id);
      if (extrePrintGp == null) {
        break missingId;
      }

      id = R.id.extrePrintTicketCb;
      CheckBox extrePrintTicketCb = ViewBindings.findChildViewById(rootView, id);
      if (extrePrintTicketCb == null) {
        break missingId;
      }

      id = R.id.forceTakeOutPrinterGp;
      Group forceTakeOutPrinterGp = ViewBindings.findChildViewById(rootView, id);
      if (forceTakeOutPrinterGp == null) {
        break missingId;
      }

      id = R.id.forceTakeOutSettingCb;
      CheckBox forceTakeOutSettingCb = ViewBindings.findChildViewById(rootView, id);
      if (forceTakeOutSettingCb == null) {
        break missingId;
      }

      id = R.id.hintIv;
      ImageView hintIv = ViewBindings.findChildViewById(rootView, id);
      if (hintIv == null) {
        break missingId;
      }

      // Looked up as a TitleBarView, so the view carrying this id must be a TitleBarView itself.
      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.jzdTicketsCb;
      CheckBox jzdTicketsCb = ViewBindings.findChildViewById(rootView, id);
      if (jzdTicketsCb == null) {
        break missingId;
      }

      id = R.id.keTicketsCb;
      CheckBox keTicketsCb = ViewBindings.findChildViewById(rootView, id);
      if (keTicketsCb == null) {
        break missingId;
      }

      id = R.id.oneBillOneCutCb;
      CheckBox oneBillOneCutCb = ViewBindings.findChildViewById(rootView, id);
      if (oneBillOneCutCb == null) {
        break missingId;
      }

      id = R.id.oneDishOneCutCb;
      CheckBox oneDishOneCutCb = ViewBindings.findChildViewById(rootView, id);
      if (oneDishOneCutCb == null) {
        break missingId;
      }

      id = R.id.oneFenOneCutCb;
      CheckBox oneFenOneCutCb = ViewBindings.findChildViewById(rootView, id);
      if (oneFenOneCutCb == null) {
        break missingId;
      }

      id = R.id.oneGroupOneCutCb;
      CheckBox oneGroupOneCutCb = ViewBindings.findChildViewById(rootView, id);
      if (oneGroupOneCutCb == null) {
        break missingId;
      }

      id = R.id.oneMakeOneCutCb;
      CheckBox oneMakeOneCutCb = ViewBindings.findChildViewById(rootView, id);
      if (oneMakeOneCutCb == null) {
        break missingId;
      }

      id = R.id.printerIdEt;
      EditText printerIdEt = ViewBindings.findChildViewById(rootView, id);
      if (printerIdEt == null) {
        break missingId;
      }

      id = R.id.printerNameEt;
      EditText printerNameEt = ViewBindings.findChildViewById(rootView, id);
      if (printerNameEt == null) {
        break missingId;
      }

      id = R.id.printerProducterTv;
      TextView printerProducterTv = ViewBindings.findChildViewById(rootView, id);
      if (printerProducterTv == null) {
        break missingId;
      }

      id = R.id.printerVoiceCb;
      CheckBox printerVoiceCb = ViewBindings.findChildViewById(rootView, id);
      if (printerVoiceCb == null) {
        break missingId;
      }

      // A Button is required here; a plain TextView at this id would fail the assignment with
      // ClassCastException.
      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.takeOutBackCb;
      CheckBox takeOutBackCb = ViewBindings.findChildViewById(rootView, id);
      if (takeOutBackCb == null) {
        break missingId;
      }

      id = R.id.tangsiBackCb;
      CheckBox tangsiBackCb = ViewBindings.findChildViewById(rootView, id);
      if (tangsiBackCb == null) {
        break missingId;
      }

      id = R.id.width58mmCb;
      CheckBox width58mmCb = ViewBindings.findChildViewById(rootView, id);
      if (width58mmCb == null) {
        break missingId;
      }

      id = R.id.width76mmCb;
      CheckBox width76mmCb = ViewBindings.findChildViewById(rootView, id);
      if (width76mmCb == null) {
        break missingId;
      }

      id = R.id.width80mmCb;
      CheckBox width80mmCb = ViewBindings.findChildViewById(rootView, id);
      if (width80mmCb == null) {
        break missingId;
      }

      id = R.id.yjdTicketsCb;
      CheckBox yjdTicketsCb = ViewBindings.findChildViewById(rootView, id);
      if (yjdTicketsCb == null) {
        break missingId;
      }

      // All 24 lookups succeeded; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityCreateNetBackPrinterBinding((LinearLayout) rootView, extrePrintGp,
          extrePrintTicketCb, forceTakeOutPrinterGp, forceTakeOutSettingCb, hintIv,
          includeTitleBarLayout, jzdTicketsCb, keTicketsCb, oneBillOneCutCb, oneDishOneCutCb,
          oneFenOneCutCb, oneGroupOneCutCb, oneMakeOneCutCb, printerIdEt, printerNameEt,
          printerProducterTv, printerVoiceCb, submitBtn, takeOutBackCb, tangsiBackCb, width58mmCb,
          width76mmCb, width80mmCb, yjdTicketsCb);
    }
    // getResourceName converts the numeric id into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
