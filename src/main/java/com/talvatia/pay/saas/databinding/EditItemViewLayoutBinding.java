/*
 * Binds the edit_item_view_layout views (a switch, an icon, text views and two plain views) to
 * typed fields, keeping the root as a plain View. bind resolves each child id in order and fails
 * on the first missing one. It binds ll to the root itself rather than searching for it, so ll and
 * getRoot are the same object.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class EditItemViewLayoutBinding implements ViewBinding {
  /**
   * Typed View, not a layout class, so bind needs no cast and accepts a root of any class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Switch checkbox;

  @NonNull
  public final TextView content;

  /**
   * contentLL is bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View contentLL;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View ll;

  @NonNull
  public final TextView testTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2Tv;

  @NonNull
  public final TextView unbindTv;

  private EditItemViewLayoutBinding(@NonNull View rootView, @NonNull Switch checkbox,
      @NonNull TextView content, @NonNull View contentLL, @NonNull ImageView icon,
      @NonNull View ll, @NonNull TextView testTv, @NonNull TextView title,
      @NonNull TextView title2Tv, @NonNull TextView unbindTv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.content = content;
    this.contentLL = contentLL;
    this.icon = icon;
    this.ll = ll;
    this.testTv = testTv;
    this.title = title;
    this.title2Tv = title2Tv;
    this.unbindTv = unbindTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditItemViewLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id naming it.
    int id;
    // If the root is not a ViewGroup, findChildViewById finds no children and the first lookup
    // fails, so the message names checkbox.
    missingId: {
      id = R.id.checkbox;
      Switch checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLL;
      View contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root view itself is the ll view.
      View ll = rootView;

      // Assigning ll left id unchanged, and id is replaced here before the next lookup, so id
      // never refers to ll when the block breaks.
      id = R.id.testTv;
      TextView testTv = ViewBindings.findChildViewById(rootView, id);
      if (testTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2Tv;
      TextView title2Tv = ViewBindings.findChildViewById(rootView, id);
      if (title2Tv == null) {
        break missingId;
      }

      id = R.id.unbindTv;
      TextView unbindTv = ViewBindings.findChildViewById(rootView, id);
      if (unbindTv == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as ll, without a cast.
      return new EditItemViewLayoutBinding(rootView, checkbox, content, contentLL, icon, ll, testTv,
          title, title2Tv, unbindTv);
    }
    // For a layout missing only unbindTv, the seven earlier lookups pass and the message names
    // unbindTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
