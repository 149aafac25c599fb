/*
 * Binds the activity_sok_product layout. bind finds each required child under the root, wraps the
 * bottomRL subtree in its own SokProductBottomViewBinding, and creates the instance only if
 * nothing is missing. Both inflate overloads pass their freshly inflated tree into bind. The root
 * ConstraintLayout is stored twice: in the private root field that getRoot returns, and in the
 * public rootView field; both refer to the same object.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class ActivitySokProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SokProductBottomViewBinding bottomRL;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewShelter;

  private ActivitySokProductBinding(@NonNull ConstraintLayout root,
      @NonNull SokProductBottomViewBinding bottomRL, @NonNull FrameLayout contentFl,
      @NonNull ConstraintLayout rootView, @NonNull View viewLeft, @NonNull View viewShelter) {
    this.root = root;
    this.bottomRL = bottomRL;
    this.contentFl = contentFl;
    this.rootView = rootView;
    this.viewLeft = viewLeft;
    this.viewShelter = viewShelter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySokProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySokProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sok_product, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySokProductBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bottomRL;
      View bottomRL = ViewBindings.findChildViewById(rootView, id);
      if (bottomRL == null) {
        break missingId;
      }
      // The nested bind runs on the found subtree straight away, before the remaining lookups in
      // this layout.
      SokProductBottomViewBinding binding_bottomRL = SokProductBottomViewBinding.bind(bottomRL);

      id = R.id.contentFl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      // The root itself fills the rootView field instead of being searched for. It is the same
      // object passed as the first constructor argument.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_shelter;
      View viewShelter = ViewBindings.findChildViewById(rootView, id);
      if (viewShelter == null) {
        break missingId;
      }

      return new ActivitySokProductBinding((ConstraintLayout) rootView, binding_bottomRL,
          contentFl, rootView_, viewLeft, viewShelter);
    }
    // If, say, view_left is the first child not found, id still holds R.id.view_left here, and the
    // thrown message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
