/*
 * Binds the layout_pop layout, a FrameLayout root containing one TextView. bind exposes the root
 * twice: as rootView through getRoot, and as the public brlBackground field. It finds contentTv by
 * id and throws an exception with that id's name if it is missing. The inflate overloads build the
 * tree and then call bind.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class LayoutPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the root view, not a separate child, so anything set through it
   * applies to the root itself.
   */
  @NonNull
  public final FrameLayout brlBackground;

  @NonNull
  public final TextView contentTv;

  private LayoutPopBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout brlBackground,
      @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.brlBackground = brlBackground;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // brlBackground is taken from the root by a cast, so contentTv is the only view whose
      // absence can raise the missing-view error.
      FrameLayout brlBackground = (FrameLayout) rootView;

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      return new LayoutPopBinding((FrameLayout) rootView, brlBackground, contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
