/*
 * Binds the include_search_product_layout resource, whose RelativeLayout root holds an EditText
 * and two ImageViews, to final typed fields. The inflate overloads build the tree and pass its
 * root to bind, which looks up the three children by id in order. bind throws a
 * NullPointerException naming the first id it cannot find. The root fills both rootView and
 * searchLayout, so those two fields and getRoot all give one object.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

public final class IncludeSearchProductLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView searchDeleteIv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchIv;

  /**
   * Not looked up by id: bind assigns the root here, so it is always the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout searchLayout;

  private IncludeSearchProductLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView searchDeleteIv, @NonNull EditText searchEt, @NonNull ImageView searchIv,
      @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.searchDeleteIv = searchDeleteIv;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_search_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchProductLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.searchDeleteIv;
      ImageView searchDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (searchDeleteIv == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      // No lookup is made for this field. The cast throws ClassCastException when the layout's
      // root is not a RelativeLayout, and the same cast is repeated for rootView just below.
      RelativeLayout searchLayout = (RelativeLayout) rootView;

      return new IncludeSearchProductLayoutBinding((RelativeLayout) rootView, searchDeleteIv,
          searchEt, searchIv, searchLayout);
    }
    // Only reached by a break. id holds the lookup that failed, such as searchIv when the first
    // two views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
