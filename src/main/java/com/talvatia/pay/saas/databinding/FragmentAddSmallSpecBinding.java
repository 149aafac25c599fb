/*
 * Binds seven children of fragment_add_small_spec: three EditText inputs, a title text, two
 * buttons and a close image. inflate builds the tree and hands it to bind. bind searches the ids
 * in field order and stops at the first one it cannot find, so only a full set reaches the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_add_small_spec: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentAddSmallSpecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three EditText fields, with bigSpecNameEt and sortEt; their text is read through
   * getText.
   */
  @NonNull
  public final EditText addPriceEt;

  @NonNull
  public final TextView addPriceTitleTv;

  @NonNull
  public final EditText bigSpecNameEt;

  @NonNull
  public final Button bindProductBtn;

  /**
   * An ImageView, not a Button, held under closeIv.
   */
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button completeBtn;

  @NonNull
  public final EditText sortEt;

  /**
   * The seven child parameters follow the lookup order in bind; the constructor, the lookups and
   * the call at the end of bind must change together.
   */
  private FragmentAddSmallSpecBinding(@NonNull LinearLayout rootView, @NonNull EditText addPriceEt,
      @NonNull TextView addPriceTitleTv, @NonNull EditText bigSpecNameEt,
      @NonNull Button bindProductBtn, @NonNull ImageView closeIv, @NonNull Button completeBtn,
      @NonNull EditText sortEt) {
    this.rootView = rootView;
    this.addPriceEt = addPriceEt;
    this.addPriceTitleTv = addPriceTitleTv;
    this.bigSpecNameEt = bigSpecNameEt;
    this.bindProductBtn = bindProductBtn;
    this.closeIv = closeIv;
    this.completeBtn = completeBtn;
    this.sortEt = sortEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSmallSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes get no container to make layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSmallSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root that bind needs instead of
    // parent.
    View root = inflater.inflate(R.layout.fragment_add_small_spec, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; the root is appended after parent's existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSmallSpecBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.addPriceEt;
      // A view under this id that is not an EditText fails the cast on this assignment with
      // ClassCastException rather than reaching the missing-view message.
      EditText addPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (addPriceEt == null) {
        break missingId;
      }

      id = R.id.addPriceTitleTv;
      TextView addPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.bigSpecNameEt;
      EditText bigSpecNameEt = ViewBindings.findChildViewById(rootView, id);
      if (bigSpecNameEt == null) {
        break missingId;
      }

      id = R.id.bindProductBtn;
      Button bindProductBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindProductBtn == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.completeBtn;
      Button completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.sortEt;
      EditText sortEt = ViewBindings.findChildViewById(rootView, id);
      if (sortEt == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only once all seven lookups have passed.
      return new FragmentAddSmallSpecBinding((LinearLayout) rootView, addPriceEt, addPriceTitleTv,
          bigSpecNameEt, bindProductBtn, closeIv, completeBtn, sortEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with only sortEt absent, six lookups succeed, the seventh breaks out and the
    // message ends in id/sortEt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
