/*
 * Binds the product properties screen's layout to typed references. inflate builds the tree from
 * R.layout.fragment_product_properties, attaches it to a parent when asked, and hands it to bind.
 * bind looks up twelve required children in a fixed order and wraps them, with the root, in a
 * holder of final fields. The root is kept only in the private rootView behind getRoot, with no
 * public root field, but it is still cast to ConstraintLayout. The first missing child stops the
 * search and becomes a NullPointerException naming its id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.saas.views.TitleBarView;

public final class FragmentProductPropertiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout arrtriMainRl;

  @NonNull
  public final TextView arrtriTlTv;

  @NonNull
  public final RecyclerView attriListView;

  @NonNull
  public final RelativeLayout attributeLl;

  @NonNull
  public final TextView batchActionTv;

  /**
   * Like view below, held as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView selectPropertiesBtn;

  @NonNull
  public final TextView sortTv;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final View view;

  /**
   * Private; bind is the only caller and passes every argument non-null, in parameter order.
   */
  private FragmentProductPropertiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout arrtriMainRl, @NonNull TextView arrtriTlTv,
      @NonNull RecyclerView attriListView, @NonNull RelativeLayout attributeLl,
      @NonNull TextView batchActionTv, @NonNull View line, @NonNull NoDataView noDataView,
      @NonNull TextView saveBtn, @NonNull TextView selectPropertiesBtn, @NonNull TextView sortTv,
      @NonNull TitleBarView titleBar, @NonNull View view) {
    this.rootView = rootView;
    this.arrtriMainRl = arrtriMainRl;
    this.arrtriTlTv = arrtriTlTv;
    this.attriListView = attriListView;
    this.attributeLl = attributeLl;
    this.batchActionTv = batchActionTv;
    this.line = line;
    this.noDataView = noDataView;
    this.saveBtn = saveBtn;
    this.selectPropertiesBtn = selectPropertiesBtn;
    this.sortTv = sortTv;
    this.titleBar = titleBar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attachment waits for the check below, so
    // parent may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_product_properties, parent, false);
    // Requires a non-null parent when true. A bind failure afterwards leaves the view already
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductPropertiesBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block as the single failure exit: a null lookup breaks out with id still set to the
    // missing child, and success returns from inside.
    missingId: {
      id = R.id.arrtriMainRl;
      // findChildViewById returns null when no descendant has the id. A view of another type under
      // the id fails with ClassCastException at this assignment instead.
      RelativeLayout arrtriMainRl = ViewBindings.findChildViewById(rootView, id);
      if (arrtriMainRl == null) {
        break missingId;
      }

      id = R.id.arrtriTlTv;
      TextView arrtriTlTv = ViewBindings.findChildViewById(rootView, id);
      if (arrtriTlTv == null) {
        break missingId;
      }

      id = R.id.attriListView;
      RecyclerView attriListView = ViewBindings.findChildViewById(rootView, id);
      if (attriListView == null) {
        break missingId;
      }

      id = R.id.attributeLl;
      RelativeLayout attributeLl = ViewBindings.findChildViewById(rootView, id);
      if (attributeLl == null) {
        break missingId;
      }

      id = R.id.batchActionTv;
      TextView batchActionTv = ViewBindings.findChildViewById(rootView, id);
      if (batchActionTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.selectPropertiesBtn;
      TextView selectPropertiesBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectPropertiesBtn == null) {
        break missingId;
      }

      // Layout id sort_tv maps to field sortTv, so a rename must update both the layout and this
      // lookup.
      id = R.id.sort_tv;
      TextView sortTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups pass, so a missing child is reported before
      // a wrong root type would be.
      return new FragmentProductPropertiesBinding((ConstraintLayout) rootView, arrtriMainRl,
          arrtriTlTv, attriListView, attributeLl, batchActionTv, line, noDataView, saveBtn,
          selectPropertiesBtn, sortTv, titleBar, view);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without saveBtn passes seven lookups, breaks at the eighth, and fails with
    // a message ending in id/saveBtn rather than returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
