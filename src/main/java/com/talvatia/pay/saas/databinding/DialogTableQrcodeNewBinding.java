/*
 * Binds the close image, a RadioGroup, a CardView and an image view of dialog_table_qrcode_new.
 * inflate produces a tree that is not attached by the inflater and hands its root to bind. bind
 * checks the four ids in field order and throws at the first absent one.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.dialog_table_qrcode_new: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class DialogTableQrcodeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * closeBtn is an ImageView, not a Button, and offers only ImageView methods through this field.
   */
  @NonNull
  public final ImageView closeBtn;

  /**
   * A RadioGroup, so the checked child is read through the group rather than through individual
   * buttons.
   */
  @NonNull
  public final RadioGroup radioBtn;

  /**
   * A CardView from androidx.cardview; the binding holds the card itself rather than any view
   * inside it.
   */
  @NonNull
  public final CardView saveToPhoneBtn;

  @NonNull
  public final ImageView saveView;

  private DialogTableQrcodeNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull RadioGroup radioBtn, @NonNull CardView saveToPhoneBtn, @NonNull ImageView saveView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.radioBtn = radioBtn;
    this.saveToPhoneBtn = saveToPhoneBtn;
    this.saveView = saveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTableQrcodeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTableQrcodeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so the inflater returns the inflated root, not parent.
    View root = inflater.inflate(R.layout.dialog_table_qrcode_new, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTableQrcodeNewBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.radioBtn;
      RadioGroup radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.saveToPhoneBtn;
      // A view under saveToPhoneBtn that is not a CardView fails the cast here rather than being
      // reported absent.
      CardView saveToPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveToPhoneBtn == null) {
        break missingId;
      }

      id = R.id.saveView;
      ImageView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      return new DialogTableQrcodeNewBinding((LinearLayout) rootView, closeBtn, radioBtn,
          saveToPhoneBtn, saveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: when radioBtn is absent, closeBtn is found, the second lookup breaks out and the
    // message ends in id/radioBtn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
