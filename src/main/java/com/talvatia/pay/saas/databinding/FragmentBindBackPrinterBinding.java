/*
 * Gives typed access to the five views with ids in the fragment_bind_back_printer layout: a
 * CardView, two buttons, an ImageView and a list. Both inflate overloads end in bind, which
 * searches the inflated root for each id in turn and builds the binding only after every search
 * succeeded. A missing view aborts bind with a NullPointerException naming the first absent id, so
 * a returned binding never holds null fields.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_bind_back_printer: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentBindBackPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the androidx CardView, so the view under id bottomLy must be that class or a subclass
   * for the lookup's cast to pass.
   */
  @NonNull
  public final CardView bottomLy;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView printerRw;

  @NonNull
  public final Button submitBtn;

  private FragmentBindBackPrinterBinding(@NonNull LinearLayout rootView, @NonNull CardView bottomLy,
      @NonNull Button cancelBtn, @NonNull ImageView closeIv, @NonNull RecyclerView printerRw,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.bottomLy = bottomLy;
    this.cancelBtn = cancelBtn;
    this.closeIv = closeIv;
    this.printerRw = printerRw;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindBackPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindBackPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the new root is not yet inside parent; the following
    // addView does the attaching, and only when asked.
    View root = inflater.inflate(R.layout.fragment_bind_back_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindBackPrinterBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottomLy;
      // If bottomLy is absent, id still holds R.id.bottomLy at the break, and the thrown message
      // ends with its resource name, id/bottomLy.
      CardView bottomLy = ViewBindings.findChildViewById(rootView, id);
      if (bottomLy == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.printerRw;
      RecyclerView printerRw = ViewBindings.findChildViewById(rootView, id);
      if (printerRw == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The root cast happens only here, once all five children were found.
      return new FragmentBindBackPrinterBinding((LinearLayout) rootView, bottomLy, cancelBtn,
          closeIv, printerRw, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
