/*
 * Gives typed access to the seven views with ids in the dalog_recommendation_code layout. inflate
 * creates the view tree and hands its root to bind. bind finds each child by id in a fixed order
 * and either builds the binding or throws, naming the first id it could not find. Instances are
 * immutable once constructed and stay tied to a single inflated tree.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.ui.views.PhoneAreaCodeTextView;

/**
 * View binding for R.layout.dalog_recommendation_code: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class DalogRecommendationCodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is returned by getRoot and must be a LinearLayout for bind's
   * cast to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText cityEt;

  @NonNull
  public final EditText contactManEt;

  @NonNull
  public final PhoneAreaCodeTextView phoneAreaView;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final EditText shopNameEt;

  @NonNull
  public final Button submitBtn;

  /**
   * Private, so bind's lookups are the only way to get an instance, and none of the stored
   * references can be null.
   */
  private DalogRecommendationCodeBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull EditText cityEt, @NonNull EditText contactManEt,
      @NonNull PhoneAreaCodeTextView phoneAreaView, @NonNull EditText phoneEt,
      @NonNull EditText shopNameEt, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cityEt = cityEt;
    this.contactManEt = contactManEt;
    this.phoneAreaView = phoneAreaView;
    this.phoneEt = phoneEt;
    this.shopNameEt = shopNameEt;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalogRecommendationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to resolve against and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalogRecommendationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to obtain fitting layout params. The view is attached in
    // the next step when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dalog_recommendation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on a root obtained some other way, as long as it contains every id below and
   * is a LinearLayout.
   */
  @NonNull
  public static DalogRecommendationCodeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // id always holds the id currently being looked up. A failed lookup exits this block early,
    // leaving id pointing at the missing view for the error message.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cityEt;
      EditText cityEt = ViewBindings.findChildViewById(rootView, id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.contactManEt;
      EditText contactManEt = ViewBindings.findChildViewById(rootView, id);
      if (contactManEt == null) {
        break missingId;
      }

      id = R.id.phoneAreaView;
      // The lookup is generic, so the result is cast to PhoneAreaCodeTextView on assignment. A
      // view with this id but of another class would throw ClassCastException here, not the
      // missing-view error.
      PhoneAreaCodeTextView phoneAreaView = ViewBindings.findChildViewById(rootView, id);
      if (phoneAreaView == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.shopNameEt;
      EditText shopNameEt = ViewBindings.findChildViewById(rootView, id);
      if (shopNameEt == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only if all seven lookups found a view.
      return new DalogRecommendationCodeBinding((LinearLayout) rootView, cancelBtn, cityEt,
          contactManEt, phoneAreaView, phoneEt, shopNameEt, submitBtn);
    }
    // Turns the numeric id into its resource name, for example package:id/submitBtn when submitBtn
    // was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the missing name, so the failure points at the layout instead of
    // at a later use of a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
