/*
 * Binds an inflated product-type management tree, rooted at a LinearLayout. It holds five typed
 * children, one of which is a nested binding for an included search layout. Inflation feeds into
 * bind. bind finds each id in sequence, wraps the included root with
 * IncludeSearchProductLayoutBinding.bind, and constructs the binding only after all lookups
 * succeed. A missing id ends in a NullPointerException that names it.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvatia.pay.saas.R;

/**
 * View binding for R.layout.fragment_product_type_manager: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentProductTypeManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addProductTypeLL;

  /**
   * A nested binding whose root is the view found under R.id.inclue_search; views inside it are
   * reached through this field.
   */
  @NonNull
  public final IncludeSearchProductLayoutBinding inclueSearch;

  @NonNull
  public final RecyclerView productTypeRw;

  @NonNull
  public final TextView sortBtn;

  /**
   * A SmartRefreshLayout from the com.scwang.smartrefresh library, located by id like the platform
   * views.
   */
  @NonNull
  public final SmartRefreshLayout srf;

  private FragmentProductTypeManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addProductTypeLL,
      @NonNull IncludeSearchProductLayoutBinding inclueSearch, @NonNull RecyclerView productTypeRw,
      @NonNull TextView sortBtn, @NonNull SmartRefreshLayout srf) {
    this.rootView = rootView;
    this.addProductTypeLL = addProductTypeLL;
    this.inclueSearch = inclueSearch;
    this.productTypeRw = productTypeRw;
    this.sortBtn = sortBtn;
    this.srf = srf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductTypeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductTypeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false; a supplied parent only provides layout parameters unless
    // attachToParent requests the add below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_type_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductTypeManagerBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still naming that
    // view.
    missingId: {
      id = R.id.addProductTypeLL;
      LinearLayout addProductTypeLL = ViewBindings.findChildViewById(rootView, id);
      if (addProductTypeLL == null) {
        break missingId;
      }

      id = R.id.inclue_search;
      View inclueSearch = ViewBindings.findChildViewById(rootView, id);
      if (inclueSearch == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, so any exception from it propagates
      // before productTypeRw, sortBtn and srf are checked.
      IncludeSearchProductLayoutBinding binding_inclueSearch = IncludeSearchProductLayoutBinding.bind(inclueSearch);

      id = R.id.productTypeRw;
      RecyclerView productTypeRw = ViewBindings.findChildViewById(rootView, id);
      if (productTypeRw == null) {
        break missingId;
      }

      id = R.id.sortBtn;
      TextView sortBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortBtn == null) {
        break missingId;
      }

      id = R.id.srf;
      // The implied cast requires the view under this id to be a SmartRefreshLayout or a subclass,
      // otherwise ClassCastException.
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, and the root must be a LinearLayout or the
      // cast throws.
      return new FragmentProductTypeManagerBinding((LinearLayout) rootView, addProductTypeLL,
          binding_inclueSearch, productTypeRw, sortBtn, srf);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
