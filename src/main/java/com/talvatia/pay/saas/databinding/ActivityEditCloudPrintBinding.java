/*
 * Holds typed references to the 28 id-bearing views of one layout tree, twelve of them checkboxes,
 * alongside text fields, a spinner, a list and three ConstraintLayout groups. Callers get an
 * instance from inflate, which creates the tree and forwards it to bind, or they call bind
 * directly on a root they already have. bind checks the ids one after another and builds the
 * object only once all are found, so no field can be read while null. The root must be a
 * LinearLayout because bind casts it just before the constructor runs.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.activity_edit_cloud_print: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityEditCloudPrintBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, whose LinearLayout return type narrows ViewBinding's
   * View so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cloudPrintTypeTitleTv;

  @NonNull
  public final TextView cutTitleTv;

  @NonNull
  public final ImageView deleteBtn;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views it
   * references, which the layout defines.
   */
  @NonNull
  public final Group extrePrintGp;

  @NonNull
  public final CheckBox extrePrintTicketCb;

  @NonNull
  public final CheckBox fastPayCb;

  @NonNull
  public final Group forceTakeOutPrinterGp;

  @NonNull
  public final CheckBox forceTakeOutSettingCb;

  @NonNull
  public final ImageView hintIv;

  @NonNull
  public final CheckBox oneBillOneCutCb;

  @NonNull
  public final CheckBox oneDishOneCutCb;

  @NonNull
  public final CheckBox oneGroupOneCutCb;

  @NonNull
  public final CheckBox oneMakeOneCutCb;

  /**
   * Bound without an adapter or listener; whatever entries it shows must be supplied by the caller
   * after bind.
   */
  @NonNull
  public final Spinner printTypeSpinner;

  /**
   * No adapter is attached here, so the list shows no items until the caller sets one.
   */
  @NonNull
  public final RecyclerView printUseRw;

  @NonNull
  public final EditText printerNameEt;

  @NonNull
  public final CheckBox printerPkgCb;

  @NonNull
  public final EditText printerSnEt;

  @NonNull
  public final TextView printerSnHintTv;

  @NonNull
  public final TextView printerSnTitleTv;

  @NonNull
  public final TextView printerUseTv;

  @NonNull
  public final CheckBox printerVoiceCb;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ImageView scanCodeIv;

  @NonNull
  public final Group tiketGp;

  /**
   * The three width checkboxes are separate CheckBox fields, so nothing in this class clears one
   * when another is checked.
   */
  @NonNull
  public final CheckBox width58mmCb;

  @NonNull
  public final CheckBox width76mmCb;

  @NonNull
  public final CheckBox width80mmCb;

  /**
   * Private so that the only way to get an instance runs through bind's checks; it stores each
   * argument as given and does no validation of its own.
   */
  private ActivityEditCloudPrintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cloudPrintTypeTitleTv, @NonNull TextView cutTitleTv,
      @NonNull ImageView deleteBtn, @NonNull Group extrePrintGp,
      @NonNull CheckBox extrePrintTicketCb, @NonNull CheckBox fastPayCb,
      @NonNull Group forceTakeOutPrinterGp, @NonNull CheckBox forceTakeOutSettingCb,
      @NonNull ImageView hintIv, @NonNull CheckBox oneBillOneCutCb,
      @NonNull CheckBox oneDishOneCutCb, @NonNull CheckBox oneGroupOneCutCb,
      @NonNull CheckBox oneMakeOneCutCb, @NonNull Spinner printTypeSpinner,
      @NonNull RecyclerView printUseRw, @NonNull EditText printerNameEt,
      @NonNull CheckBox printerPkgCb, @NonNull EditText printerSnEt,
      @NonNull TextView printerSnHintTv, @NonNull TextView printerSnTitleTv,
      @NonNull TextView printerUseTv, @NonNull CheckBox printerVoiceCb, @NonNull Button saveBtn,
      @NonNull ImageView scanCodeIv, @NonNull Group tiketGp, @NonNull CheckBox width58mmCb,
      @NonNull CheckBox width76mmCb, @NonNull CheckBox width80mmCb) {
    this.rootView = rootView;
    this.cloudPrintTypeTitleTv = cloudPrintTypeTitleTv;
    this.cutTitleTv = cutTitleTv;
    this.deleteBtn = deleteBtn;
    this.extrePrintGp = extrePrintGp;
    this.extrePrintTicketCb = extrePrintTicketCb;
    this.fastPayCb = fastPayCb;
    this.forceTakeOutPrinterGp = forceTakeOutPrinterGp;
    this.forceTakeOutSettingCb = forceTakeOutSettingCb;
    this.hintIv = hintIv;
    this.oneBillOneCutCb = oneBillOneCutCb;
    this.oneDishOneCutCb = oneDishOneCutCb;
    this.oneGroupOneCutCb = oneGroupOneCutCb;
    this.oneMakeOneCutCb = oneMakeOneCutCb;
    this.printTypeSpinner = printTypeSpinner;
    this.printUseRw = printUseRw;
    this.printerNameEt = printerNameEt;
    this.printerPkgCb = printerPkgCb;
    this.printerSnEt = printerSnEt;
    this.printerSnHintTv = printerSnHintTv;
    this.printerSnTitleTv = printerSnTitleTv;
    this.printerUseTv = printerUseTv;
    this.printerVoiceCb = printerVoiceCb;
    this.saveBtn = saveBtn;
    this.scanCodeIv = scanCodeIv;
    this.tiketGp = tiketGp;
    this.width58mmCb = width58mmCb;
    this.width76mmCb = width76mmCb;
    this.width80mmCb = width80mmCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a container and
   * is attached nowhere.
   */
  @NonNull
  public static ActivityEditCloudPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCloudPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false, then adding the view by hand, keeps the
    // returned view equal to the layout root, so bind receives that root rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_cloud_print, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a LinearLayout containing the 28 ids. When several
   * are missing, the lookup order decides which one is reported: if both cutTitleTv and saveBtn
   * are absent, only cutTitleTv appears in the message.
   */
  @NonNull
  public static ActivityEditCloudPrintBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each failed lookup breaks out of this block instead of returning, so all 28 checks share the
    // single error path below, with id still holding the id that failed.
    missingId: {
      id = R.id.cloudPrintTypeTitleTv;
      // The result type of findChildViewById is inferred from the variable, so a view that has
      // this id but a different class throws ClassCastException here rather than yielding null.
      TextView cloudPrintTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudPrintTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.cutTitleTv;
      TextView cutTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cutTitleTv == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.extrePrintGp;
      // Group is a View subclass, so it is found by id like the others even though it draws
      // nothing.
      Group extrePrintGp = ViewBindings.findChildViewById(rootView, id);
      if (extrePrintGp == null) {
        break missingId;
      }

      id = R.id.extrePrintTicketCb;
      CheckBox extrePrintTicketCb = ViewBindings.findChildViewById(rootView, id);
      if (extrePrintTicketCb == null) {
        break missingId;
      }

      id = R.id.fastPayCb;
      CheckBox fastPayCb = ViewBindings.findChildViewById(rootView, id);
      if (fastPayCb == null) {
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

      id = R.id.printTypeSpinner;
      Spinner printTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (printTypeSpinner == null) {
        break missingId;
      }

      id = R.id.printUseRw;
      RecyclerView printUseRw = ViewBindings.findChildViewById(rootView, id);
      if (printUseRw == null) {
        break missingId;
      }

      id = R.id.printerNameEt;
      EditText printerNameEt = ViewBindings.findChildViewById(rootView, id);
      if (printerNameEt == null) {
        break missingId;
      }

      id = R.id.printerPkgCb;
      CheckBox printerPkgCb = ViewBindings.findChildViewById(rootView, id);
      if (printerPkgCb == null) {
        break missingId;
      }

      id = R.id.printerSnEt;
      EditText printerSnEt = ViewBindings.findChildViewById(rootView, id);
      if (printerSnEt == null) {
        break missingId;
      }

      id = R.id.printerSnHintTv;
      TextView printerSnHintTv = ViewBindings.findChildViewById(rootView, id);
      if (printerSnHintTv == null) {
        break missingId;
      }

      id = R.id.printerSnTitleTv;
      TextView printerSnTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (printerSnTitleTv == null) {
        break missingId;
      }

      id = R.id.printerUseTv;
      TextView printerUseTv = ViewBindings.findChildViewById(rootView, id);
      if (printerUseTv == null) {
        break missingId;
      }

      id = R.id.printerVoiceCb;
      CheckBox printerVoiceCb = ViewBindings.findChildViewById(rootView, id);
      if (printerVoiceCb == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scanCodeIv;
      ImageView scanCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeIv == null) {
        break missingId;
      }

      id = R.id.tiketGp;
      Group tiketGp = ViewBindings.findChildViewById(rootView, id);
      if (tiketGp == null) {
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

      // Runs only after every lookup succeeded; the cast still throws ClassCastException if the
      // root is not a LinearLayout, even when all children were found.
      return new ActivityEditCloudPrintBinding((LinearLayout) rootView, cloudPrintTypeTitleTv,
          cutTitleTv, deleteBtn, extrePrintGp, extrePrintTicketCb, fastPayCb, forceTakeOutPrinterGp,
          forceTakeOutSettingCb, hintIv, oneBillOneCutCb, oneDishOneCutCb, oneGroupOneCutCb,
          oneMakeOneCutCb, printTypeSpinner, printUseRw, printerNameEt, printerPkgCb, printerSnEt,
          printerSnHintTv, printerSnTitleTv, printerUseTv, printerVoiceCb, saveBtn, scanCodeIv,
          tiketGp, width58mmCb, width76mmCb, width80mmCb);
    }
    // getResourceName turns the numeric id into its package-qualified name so the message is
    // readable; it throws Resources.NotFoundException itself if id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and inflate declare no throws clause and a layout
    // mismatch fails at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
