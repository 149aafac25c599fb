/*
 * Gives typed access to fragment_send_table_code_to_email: two TextViews, an EditText and a
 * TitleBarView under a LinearLayout root. The inflate overloads create the tree and hand its root
 * to bind. bind checks four ids in declaration order and stops at the first one that is absent.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.fragment_send_table_code_to_email: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentSendTableCodeToEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintTv;

  /**
   * Bound as EditText, so a view with this id of another class throws ClassCastException during
   * bind.
   */
  @NonNull
  public final EditText sendEmailEt;

  @NonNull
  public final TextView sendEmailTv;

  @NonNull
  public final TitleBarView titleBar;

  private FragmentSendTableCodeToEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hintTv, @NonNull EditText sendEmailEt, @NonNull TextView sendEmailTv,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.sendEmailEt = sendEmailEt;
    this.sendEmailTv = sendEmailTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendTableCodeToEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendTableCodeToEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; the next
    // step handles attaching.
    View root = inflater.inflate(R.layout.fragment_send_table_code_to_email, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendTableCodeToEmailBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // If titleBar alone is missing, three views are found and discarded, and id is R.id.titleBar
    // when the break exits the block.
    missingId: {
      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.sendEmailEt;
      EditText sendEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailEt == null) {
        break missingId;
      }

      id = R.id.sendEmailTv;
      TextView sendEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentSendTableCodeToEmailBinding((LinearLayout) rootView, hintTv, sendEmailEt,
          sendEmailTv, titleBar);
    }
    // Reached only by a break; converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
