/*
 * Binds the view set of a product channel settings section inside a LinearLayout root: two check
 * boxes, two edit fields, a LinearLayout and a text view. Either inflate overload produces a root
 * and passes it to bind. bind resolves the views one by one in declaration order and throws naming
 * the first absent id.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;

/**
 * The public fields stay fixed after construction and are never null, since bind creates instances
 * only once all six views are found.
 */
public final class ViewProductSettingXcxChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox eatInCb;

  @NonNull
  public final CheckBox takeOutCb;

  @NonNull
  public final EditText boxPriceET;

  @NonNull
  public final EditText goodsDescEt;

  @NonNull
  public final LinearLayout descPicLl;

  @NonNull
  public final TextView addDescPicTv;

  private ViewProductSettingXcxChannelBinding(@NonNull LinearLayout rootView, @NonNull CheckBox eatInCb, @NonNull CheckBox takeOutCb, @NonNull EditText boxPriceET, @NonNull EditText goodsDescEt, @NonNull LinearLayout descPicLl, @NonNull TextView addDescPicTv) {
    this.rootView = rootView;
    this.eatInCb = eatInCb;
    this.takeOutCb = takeOutCb;
    this.boxPriceET = boxPriceET;
    this.goodsDescEt = goodsDescEt;
    this.descPicLl = descPicLl;
    this.addDescPicTv = addDescPicTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductSettingXcxChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductSettingXcxChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets parent shape the layout params. addView
    // then attaches only on request, and that request with a null parent fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_product_setting_xcx_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductSettingXcxChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go eatInCb, takeOutCb, boxPriceET, goodsDescEt, descPicLl, addDescPicTv. With only
    // goodsDescEt absent, id ends as R.id.goodsDescEt and the last two are never searched.
    missingId: {
      id = R.id.eatInCb;
      CheckBox eatInCb = ViewBindings.findChildViewById(rootView, id);
      if (eatInCb == null) {
        break missingId;
      }

      id = R.id.takeOutCb;
      CheckBox takeOutCb = ViewBindings.findChildViewById(rootView, id);
      if (takeOutCb == null) {
        break missingId;
      }

      // boxPriceET and goodsDescEt share a type, so reordering these steps would still compile
      // while pairing the wrong id with a field.
      id = R.id.boxPriceET;
      EditText boxPriceET = ViewBindings.findChildViewById(rootView, id);
      if (boxPriceET == null) {
        break missingId;
      }

      id = R.id.goodsDescEt;
      EditText goodsDescEt = ViewBindings.findChildViewById(rootView, id);
      if (goodsDescEt == null) {
        break missingId;
      }

      id = R.id.descPicLl;
      LinearLayout descPicLl = ViewBindings.findChildViewById(rootView, id);
      if (descPicLl == null) {
        break missingId;
      }

      id = R.id.addDescPicTv;
      TextView addDescPicTv = ViewBindings.findChildViewById(rootView, id);
      if (addDescPicTv == null) {
        break missingId;
      }

      // The two CheckBox and two EditText arguments share types, so their order here must match
      // the constructor's parameter order. The cast requires a LinearLayout root.
      return new ViewProductSettingXcxChannelBinding((LinearLayout) rootView, eatInCb, takeOutCb, boxPriceET, goodsDescEt, descPicLl, addDescPicTv);
    }
    // getResourceName gives the id in package:id/entry form for the message, such as one ending in
    // id/descPicLl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
