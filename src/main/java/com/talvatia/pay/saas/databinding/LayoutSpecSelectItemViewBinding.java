/*
 * Binds a spec-select item row whose root is a RelativeLayout holding six child views. inflate
 * builds the tree from R.layout.layout_spec_select_item_view, then bind resolves the six views in
 * order and throws, naming the first missing id. All fields are final and non-null in any binding
 * that exists.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class LayoutSpecSelectItemViewBinding implements ViewBinding {
  /**
   * Root RelativeLayout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView removeIv;

  @NonNull
  public final TextView selectedTagTv;

  private LayoutSpecSelectItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addIv, @NonNull LinearLayout countLayout, @NonNull TextView countTv,
      @NonNull TextView nameTv, @NonNull ImageView removeIv, @NonNull TextView selectedTagTv) {
    this.rootView = rootView;
    this.addIv = addIv;
    this.countLayout = countLayout;
    this.countTv = countTv;
    this.nameTv = nameTv;
    this.removeIv = removeIv;
    this.selectedTagTv = selectedTagTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpecSelectItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpecSelectItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is the explicit step below, so bind
    // always sees the same detached root.
    View root = inflater.inflate(R.layout.layout_spec_select_item_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpecSelectItemViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the throw after a break reports the view that was absent.
    int id;
    // Order matters for reporting: a layout missing both countTv and nameTv reports countTv, since
    // it is checked first.
    missingId: {
      id = R.id.addIv;
      ImageView addIv = ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.countLayout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.removeIv;
      ImageView removeIv = ViewBindings.findChildViewById(rootView, id);
      if (removeIv == null) {
        break missingId;
      }

      id = R.id.selectedTagTv;
      TextView selectedTagTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedTagTv == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout; another root type throws ClassCastException.
      return new LayoutSpecSelectItemViewBinding((RelativeLayout) rootView, addIv, countLayout,
          countTv, nameTv, removeIv, selectedTagTv);
    }
    // Turns the numeric id into a readable resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
