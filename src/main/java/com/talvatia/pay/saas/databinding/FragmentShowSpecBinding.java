/*
 * Binds fragment_show_spec to two TextViews, an ImageView and a RecyclerView under a LinearLayout
 * root. inflate builds the tree and calls bind, which resolves the four ids in order and throws on
 * the first absent one.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_show_spec: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentShowSpecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigSpecNameTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final RecyclerView smallSpecRw;

  private FragmentShowSpecBinding(@NonNull LinearLayout rootView, @NonNull TextView bigSpecNameTv,
      @NonNull ImageView closeIv, @NonNull TextView saveTv, @NonNull RecyclerView smallSpecRw) {
    this.rootView = rootView;
    this.bigSpecNameTv = bigSpecNameTv;
    this.closeIv = closeIv;
    this.saveTv = saveTv;
    this.smallSpecRw = smallSpecRw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; attachment follows
    // only under the caller's flag.
    View root = inflater.inflate(R.layout.fragment_show_spec, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowSpecBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Four lookups run in field order. For example, with only smallSpecRw missing, the three views
    // already found are dropped and id is R.id.smallSpecRw.
    missingId: {
      id = R.id.bigSpecNameTv;
      TextView bigSpecNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bigSpecNameTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.smallSpecRw;
      RecyclerView smallSpecRw = ViewBindings.findChildViewById(rootView, id);
      if (smallSpecRw == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so every field of the new instance
      // is set.
      return new FragmentShowSpecBinding((LinearLayout) rootView, bigSpecNameTv, closeIv, saveTv,
          smallSpecRw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource from the last id assigned before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
