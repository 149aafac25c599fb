/*
 * Binds eight views of a merge layout: a list, a radio group with two radio buttons, two text
 * views, an image and a NoDataView. A merge layout has no root view of its own, so inflate adds
 * its children straight into the caller's parent and then binds that parent. getRoot therefore
 * returns the parent. bind checks each view in a fixed order and throws at the first absent one.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;

/**
 * View binding for R.layout.view_main_show_data: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ViewMainShowDataBinding implements ViewBinding {
  /**
   * When the binding comes from inflate this is the caller's parent, which may hold children
   * besides those of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView dataRw;

  @NonNull
  public final RadioGroup dataTypeRg;

  @NonNull
  public final TextView defineDataTv;

  @NonNull
  public final TextView eatInTmTv;

  @NonNull
  public final ImageView illustrateIv;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RadioButton retailRb;

  @NonNull
  public final RadioButton wholesaleRb;

  private ViewMainShowDataBinding(@NonNull View rootView, @NonNull RecyclerView dataRw,
      @NonNull RadioGroup dataTypeRg, @NonNull TextView defineDataTv, @NonNull TextView eatInTmTv,
      @NonNull ImageView illustrateIv, @NonNull NoDataView noDataView,
      @NonNull RadioButton retailRb, @NonNull RadioButton wholesaleRb) {
    this.rootView = rootView;
    this.dataRw = dataRw;
    this.dataTypeRg = dataTypeRg;
    this.defineDataTv = defineDataTv;
    this.eatInTmTv = eatInTmTv;
    this.illustrateIv = illustrateIv;
    this.noDataView = noDataView;
    this.retailRb = retailRb;
    this.wholesaleRb = wholesaleRb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's root is a merge tag, so its views are added straight to the parent.
   */
  @NonNull
  public static ViewMainShowDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so this explicit check turns a null parent into a
    // NullPointerException before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Giving a parent makes the two-argument inflate attach to it. A merge layout cannot be
    // inflated without attaching to a parent.
    inflater.inflate(R.layout.view_main_show_data, parent);
    // Because the parent is what gets bound, the lookups also reach children it already had. A
    // matching id found earlier in child order would be returned instead of the newly added view.
    return bind(parent);
  }

  @NonNull
  public static ViewMainShowDataBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Eight lookups run in this order. If only retailRb is absent, six succeed and id ends as
    // R.id.retailRb, so wholesaleRb is never searched.
    missingId: {
      id = R.id.dataRw;
      RecyclerView dataRw = ViewBindings.findChildViewById(rootView, id);
      if (dataRw == null) {
        break missingId;
      }

      id = R.id.dataTypeRg;
      RadioGroup dataTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (dataTypeRg == null) {
        break missingId;
      }

      id = R.id.defineDataTv;
      TextView defineDataTv = ViewBindings.findChildViewById(rootView, id);
      if (defineDataTv == null) {
        break missingId;
      }

      id = R.id.eatInTmTv;
      TextView eatInTmTv = ViewBindings.findChildViewById(rootView, id);
      if (eatInTmTv == null) {
        break missingId;
      }

      id = R.id.illustrateIv;
      ImageView illustrateIv = ViewBindings.findChildViewById(rootView, id);
      if (illustrateIv == null) {
        break missingId;
      }

      id = R.id.noDataView;
      // NoDataView is this app's own view class. A view with this id of any other class makes the
      // generic lookup's assignment throw ClassCastException.
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.retailRb;
      RadioButton retailRb = ViewBindings.findChildViewById(rootView, id);
      if (retailRb == null) {
        break missingId;
      }

      id = R.id.wholesaleRb;
      RadioButton wholesaleRb = ViewBindings.findChildViewById(rootView, id);
      if (wholesaleRb == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View whose children hold all eight ids is accepted.
      return new ViewMainShowDataBinding(rootView, dataRw, dataTypeRg, defineDataTv,
          eatInTmTv, illustrateIv, noDataView, retailRb, wholesaleRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
