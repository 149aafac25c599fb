/*
 * Binds the template tools selection layout: two plain View references for the androidPrint and
 * cloudPrint entries and a TextView for netPrintTv, under a LinearLayout root. Inflation and
 * binding share one path, with bind checking androidPrint, cloudPrint, then netPrintTv and
 * stopping at the first absent id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.activity_template_tools_select: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityTemplateToolsSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so callers get only base View methods unless they cast.
   */
  @NonNull
  public final View androidPrint;

  @NonNull
  public final View cloudPrint;

  @NonNull
  public final TextView netPrintTv;

  private ActivityTemplateToolsSelectBinding(@NonNull LinearLayout rootView,
      @NonNull View androidPrint, @NonNull View cloudPrint, @NonNull TextView netPrintTv) {
    this.rootView = rootView;
    this.androidPrint = androidPrint;
    this.cloudPrint = cloudPrint;
    this.netPrintTv = netPrintTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateToolsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateToolsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching waits for the
    // attachToParent check.
    View root = inflater.inflate(R.layout.activity_template_tools_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateToolsSelectBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // A break skips the return and lands on the throw with id still set to the failing lookup;
    // when only netPrintTv is absent, id is R.id.netPrintTv.
    missingId: {
      id = R.id.androidPrint;
      // findChildViewById returns null rather than throwing, which is what makes the null check
      // and break the failure path.
      View androidPrint = ViewBindings.findChildViewById(rootView, id);
      if (androidPrint == null) {
        break missingId;
      }

      id = R.id.cloudPrint;
      View cloudPrint = ViewBindings.findChildViewById(rootView, id);
      if (cloudPrint == null) {
        break missingId;
      }

      id = R.id.netPrintTv;
      TextView netPrintTv = ViewBindings.findChildViewById(rootView, id);
      if (netPrintTv == null) {
        break missingId;
      }

      return new ActivityTemplateToolsSelectBinding((LinearLayout) rootView, androidPrint,
          cloudPrint, netPrintTv);
    }
    // The NullPointerException message carries the full resource name, not the numeric id, so the
    // missing view can be read directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
