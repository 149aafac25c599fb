/*
 * Binds the views of the dialog_input_device_layout resource to typed fields for use by dialog
 * code. Both inflate overloads delegate to bind, which searches the inflated tree for each
 * required id in a fixed order. It constructs the binding only when none of those searches comes
 * back empty. The top-level LinearLayout is kept twice, privately as rootView_ for getRoot and
 * publicly as rootView, and both refer to the same object. If any child is absent, a
 * NullPointerException reports the resource name of the first missing id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.IPEditView;

public final class DialogInputDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView backPrintTv;

  @NonNull
  public final TextView barcodeDeviceTypeTv;

  @NonNull
  public final LinearLayout barcodeTypeLayout;

  @NonNull
  public final TextView blInfoTv;

  @NonNull
  public final LinearLayout blLayout;

  /**
   * A ConstraintLayout helper found by id like any other child. Only its presence is checked here,
   * not the views it references.
   */
  @NonNull
  public final Flow bottomBtnLayout;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final LinearLayout deviceCompanyLayout;

  @NonNull
  public final LinearLayout deviceTypeLayout;

  @NonNull
  public final TextView deviceTypeTv;

  @NonNull
  public final IPEditView ipEditView;

  /**
   * Declared as a plain View, so a widget of any type carrying this id satisfies the binding.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final Button printTicketBtn;

  /**
   * Not looked up by id: bind assigns it from a cast of the root, so it always equals what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView unbindBtn;

  @NonNull
  public final TextView usbInfoTv;

  @NonNull
  public final LinearLayout usbLayout;

  @NonNull
  public final CheckBox useInPrintCb;

  @NonNull
  public final LinearLayout useInPrintLayout;

  @NonNull
  public final CheckBox useSocketCb;

  /**
   * Receives the root twice, as root and as rootView2. bind passes the same cast object for both.
   */
  private DialogInputDeviceLayoutBinding(@NonNull LinearLayout root,
      @NonNull TextView backPrintTv, @NonNull TextView barcodeDeviceTypeTv,
      @NonNull LinearLayout barcodeTypeLayout, @NonNull TextView blInfoTv,
      @NonNull LinearLayout blLayout, @NonNull Flow bottomBtnLayout, @NonNull TextView companyTv,
      @NonNull Button confirmBtn, @NonNull LinearLayout deviceCompanyLayout,
      @NonNull LinearLayout deviceTypeLayout, @NonNull TextView deviceTypeTv,
      @NonNull IPEditView ipEditView, @NonNull View lineView, @NonNull Button printTicketBtn,
      @NonNull LinearLayout rootView2, @NonNull TextView titleTv, @NonNull TextView unbindBtn,
      @NonNull TextView usbInfoTv, @NonNull LinearLayout usbLayout, @NonNull CheckBox useInPrintCb,
      @NonNull LinearLayout useInPrintLayout, @NonNull CheckBox useSocketCb) {
    this.rootView_ = root;
    this.backPrintTv = backPrintTv;
    this.barcodeDeviceTypeTv = barcodeDeviceTypeTv;
    this.barcodeTypeLayout = barcodeTypeLayout;
    this.blInfoTv = blInfoTv;
    this.blLayout = blLayout;
    this.bottomBtnLayout = bottomBtnLayout;
    this.companyTv = companyTv;
    this.confirmBtn = confirmBtn;
    this.deviceCompanyLayout = deviceCompanyLayout;
    this.deviceTypeLayout = deviceTypeLayout;
    this.deviceTypeTv = deviceTypeTv;
    this.ipEditView = ipEditView;
    this.lineView = lineView;
    this.printTicketBtn = printTicketBtn;
    this.rootView = rootView2;
    this.titleTv = titleTv;
    this.unbindBtn = unbindBtn;
    this.usbInfoTv = usbInfoTv;
    this.usbLayout = usbLayout;
    this.useInPrintCb = useInPrintCb;
    this.useInPrintLayout = useInPrintLayout;
    this.useSocketCb = useSocketCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogInputDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the inflated root. The parent only
    // shapes the root's layout params; the actual attaching happens below.
    View root = inflater.inflate(R.layout.dialog_input_device_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputDeviceLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Each lookup runs only if every earlier one succeeded, so the reported id is the first absent
    // one in this order. For example, with both blLayout and useSocketCb missing, the message
    // names blLayout.
    missingId: {
      id = R.id.backPrintTv;
      // findChildViewById searches the root's descendants and returns null rather than throwing
      // when nothing matches.
      TextView backPrintTv = ViewBindings.findChildViewById(rootView, id);
      if (backPrintTv == null) {
        break missingId;
      }

      id = R.id.barcodeDeviceTypeTv;
      TextView barcodeDeviceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (barcodeDeviceTypeTv == null) {
        break missingId;
      }

      id = R.id.barcodeTypeLayout;
      LinearLayout barcodeTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTypeLayout == null) {
        break missingId;
      }

      id = R.id.blInfoTv;
      TextView blInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (blInfoTv == null) {
        break missingId;
      }

      id = R.id.blLayout;
      LinearLayout blLayout = ViewBindings.findChildViewById(rootView, id);
      if (blLayout == null) {
        break missingId;
      }

      id = R.id.bottomBtnLayout;
      Flow bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.companyTv;
      TextView companyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.deviceCompanyLayout;
      LinearLayout deviceCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceCompanyLayout == null) {
        break missingId;
      }

      id = R.id.deviceTypeLayout;
      LinearLayout deviceTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeLayout == null) {
        break missingId;
      }

      id = R.id.deviceTypeTv;
      TextView deviceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeTv == null) {
        break missingId;
      }

      id = R.id.ipEditView;
      // IPEditView is a custom view class, so the layout must declare that exact type, or a
      // subclass, under this id.
      IPEditView ipEditView = ViewBindings.findChildViewById(rootView, id);
      if (ipEditView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.printTicketBtn;
      Button printTicketBtn = ViewBindings.findChildViewById(rootView, id);
      if (printTicketBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the top element is not a LinearLayout. This happens partway
      // through the lookups, after printTicketBtn has been found.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unbindBtn;
      TextView unbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (unbindBtn == null) {
        break missingId;
      }

      id = R.id.usbInfoTv;
      TextView usbInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (usbInfoTv == null) {
        break missingId;
      }

      id = R.id.usbLayout;
      LinearLayout usbLayout = ViewBindings.findChildViewById(rootView, id);
      if (usbLayout == null) {
        break missingId;
      }

      id = R.id.useInPrintCb;
      CheckBox useInPrintCb = ViewBindings.findChildViewById(rootView, id);
      if (useInPrintCb == null) {
        break missingId;
      }

      id = R.id.useInPrintLayout;
      LinearLayout useInPrintLayout = ViewBindings.findChildViewById(rootView, id);
      if (useInPrintLayout == null) {
        break missingId;
      }

      id = R.id.useSocketCb;
      CheckBox useSocketCb = ViewBindings.findChildViewById(rootView, id);
      if (useSocketCb == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so all @NonNull fields hold real views.
      // The root appears both first and as rootView2.
      return new DialogInputDeviceLayoutBinding((LinearLayout) rootView, backPrintTv,
          barcodeDeviceTypeTv, barcodeTypeLayout, blInfoTv, blLayout, bottomBtnLayout, companyTv,
          confirmBtn, deviceCompanyLayout, deviceTypeLayout, deviceTypeTv, ipEditView, lineView,
          printTicketBtn, rootView2, titleTv, unbindBtn, usbInfoTv, usbLayout, useInPrintCb,
          useInPrintLayout, useSocketCb);
    }
    // getResourceName gives the package:type/entry form of the missing id, making the failure
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
