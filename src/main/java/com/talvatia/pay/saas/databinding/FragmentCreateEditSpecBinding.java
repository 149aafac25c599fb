/*
 * Gives typed access to the eight views with ids in the fragment_create_edit_spec layout: three
 * buttons, an EditText, an ImageView, a list, a TextView and a title bar. inflate builds the tree
 * from the layout, attaches it to parent only on request and passes the root to bind. bind walks
 * through the ids in the order of the fields and keeps each found view in a local. It then
 * constructs the binding from all of them at the end. Any missing id stops the walk and ends in a
 * NullPointerException whose message carries that id's resource name.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.fragment_create_edit_spec: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentCreateEditSpecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addSpecBtn;

  @NonNull
  public final Button associatedBtn;

  @NonNull
  public final EditText bigSpecNameEt;

  @NonNull
  public final Button completeBtn;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final RecyclerView smallSpecRw;

  /**
   * Typed TextView, so the view under id sortBtn must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView sortBtn;

  @NonNull
  public final TitleBarView titleBaseView;

  /**
   * Takes the root plus eight views; the argument order matches bind's lookup order.
   */
  private FragmentCreateEditSpecBinding(@NonNull LinearLayout rootView, @NonNull Button addSpecBtn,
      @NonNull Button associatedBtn, @NonNull EditText bigSpecNameEt, @NonNull Button completeBtn,
      @NonNull ImageView deleteIv, @NonNull RecyclerView smallSpecRw, @NonNull TextView sortBtn,
      @NonNull TitleBarView titleBaseView) {
    this.rootView = rootView;
    this.addSpecBtn = addSpecBtn;
    this.associatedBtn = associatedBtn;
    this.bigSpecNameEt = bigSpecNameEt;
    this.completeBtn = completeBtn;
    this.deleteIv = deleteIv;
    this.smallSpecRw = smallSpecRw;
    this.sortBtn = sortBtn;
    this.titleBaseView = titleBaseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateEditSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateEditSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching; parent, if present, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_create_edit_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateEditSpecBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // A break from any check below jumps past the return to the throw, carrying the id that was
    // last assigned.
    missingId: {
      id = R.id.addSpecBtn;
      Button addSpecBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSpecBtn == null) {
        break missingId;
      }

      id = R.id.associatedBtn;
      Button associatedBtn = ViewBindings.findChildViewById(rootView, id);
      if (associatedBtn == null) {
        break missingId;
      }

      id = R.id.bigSpecNameEt;
      // The lookup's cast is decided by the variable type, so a view under bigSpecNameEt that is
      // not an EditText fails here with ClassCastException, not with the missing-view error.
      EditText bigSpecNameEt = ViewBindings.findChildViewById(rootView, id);
      if (bigSpecNameEt == null) {
        break missingId;
      }

      id = R.id.completeBtn;
      Button completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.smallSpecRw;
      RecyclerView smallSpecRw = ViewBindings.findChildViewById(rootView, id);
      if (smallSpecRw == null) {
        break missingId;
      }

      id = R.id.sortBtn;
      TextView sortBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortBtn == null) {
        break missingId;
      }

      id = R.id.titleBaseView;
      TitleBarView titleBaseView = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root cast to LinearLayout is the
      // last check.
      return new FragmentCreateEditSpecBinding((LinearLayout) rootView, addSpecBtn, associatedBtn,
          bigSpecNameEt, completeBtn, deleteIv, smallSpecRw, sortBtn, titleBaseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
