/*
 * Gives typed access to the two agreement text views and the two buttons of dialog_login_agreemnt.
 * inflate builds the view tree without attaching it and passes its root to bind; bind can also be
 * called on a tree inflated elsewhere. Lookups run in a fixed order, so when several ids are
 * absent the exception names only the earliest one checked.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.dialog_login_agreemnt: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class DialogLoginAgreemntBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoAgreementTv;

  @NonNull
  public final Button noArgeeBtn;

  @NonNull
  public final TextView privacyAgreementTv;

  @NonNull
  public final Button submitBtn;

  private DialogLoginAgreemntBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoAgreementTv, @NonNull Button noArgeeBtn,
      @NonNull TextView privacyAgreementTv, @NonNull Button submitBtn) {
    // Plain reference assignment: every field points at a view inside the one tree passed to bind,
    // so edits made through a field change that tree directly.
    this.rootView = rootView;
    this.infoAgreementTv = infoAgreementTv;
    this.noArgeeBtn = noArgeeBtn;
    this.privacyAgreementTv = privacyAgreementTv;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginAgreemntBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to turn them into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginAgreemntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_agreemnt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginAgreemntBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.infoAgreementTv;
      // The local's declared type decides the cast applied to the generic result. A view under
      // this id that is not a TextView throws ClassCastException here instead of taking the
      // missing-id path.
      TextView infoAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (infoAgreementTv == null) {
        break missingId;
      }

      // DialogLoginNoAgreeBinding reads the same id constant; the two do not clash because each
      // bind searches only the tree it is given.
      id = R.id.noArgeeBtn;
      Button noArgeeBtn = ViewBindings.findChildViewById(rootView, id);
      if (noArgeeBtn == null) {
        break missingId;
      }

      id = R.id.privacyAgreementTv;
      TextView privacyAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementTv == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new DialogLoginAgreemntBinding((LinearLayout) rootView, infoAgreementTv, noArgeeBtn,
          privacyAgreementTv, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure ends in this exception rather than a null return, for example naming id/submitBtn
    // when the other three views were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
