/*
 * Gives typed access to the six views with ids in the fragment_batch_goods_sort layout. A caller
 * can pass a LayoutInflater to inflate, which builds the view tree from the layout and hands its
 * root to bind. A caller can also pass an already inflated root straight to bind. bind looks the
 * views up below that root one by one in a fixed order and builds the binding only when all of
 * them were found; the first failed lookup ends in a NullPointerException that names the missing
 * id. The resulting object holds only final view references, and getRoot returns the root that was
 * bound.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * View binding for R.layout.fragment_batch_goods_sort: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentBatchGoodsSortBinding implements ViewBinding {
  /**
   * Set from the root passed to bind, cast to LinearLayout; a root of any other type makes bind
   * fail with a ClassCastException, and only after all child lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allSelectTv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TitleBarView titleBar;

  private FragmentBatchGoodsSortBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allSelectTv, @NonNull TextView deleteTv, @NonNull NoDataView noDataView,
      @NonNull RecyclerView recyclerView, @NonNull Button saveBtn, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.allSelectTv = allSelectTv;
    this.deleteTv = deleteTv;
    this.noDataView = noDataView;
    this.recyclerView = recyclerView;
    this.saveBtn = saveBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchGoodsSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchGoodsSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent, when given, only supplies the layout params for
    // the new root, and attaching is left to addView below, so with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_batch_goods_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchGoodsSortBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Every lookup writes its id before searching, so a break out of this block leaves id naming
    // the view that was not found.
    missingId: {
      // The order of these checks decides what is reported: if both deleteTv and saveBtn were
      // absent, the error would name allSelectTv's successor deleteTv, since it is checked first.
      id = R.id.allSelectTv;
      TextView allSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (allSelectTv == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentBatchGoodsSortBinding((LinearLayout) rootView, allSelectTv, deleteTv,
          noDataView, recyclerView, saveBtn, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
