/*
 * Binds the views of the od_item_order_layout_new_ui resource, whose root is a CardView, into a
 * single object. It carries every child of OdItemErrorOrderLayoutUiBinding plus bottomRL,
 * errorMsgTv, marketGroupStatusTv and realAmtTitleTv. inflate builds the tree, attaches it on
 * request and hands the root to bind. bind looks up eighteen required children in a fixed order
 * and throws for the first one missing. realAmtTitleTv is fetched without a check, so its field
 * may be null and callers must test it before use.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.ListViewForScrollView;
import com.talvatia.pay.saas.views.SmallOrderInfoView;

public final class OdItemOrderLayoutNewUiBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout bottomRL;

  @NonNull
  public final FrameLayout btnLl;

  @NonNull
  public final LayoutOrderBottomBtnBinding btnView;

  @NonNull
  public final TextView channelTv;

  @NonNull
  public final TextView countProductTv;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ListViewForScrollView errorListView;

  @NonNull
  public final TextView errorMsgTv;

  @NonNull
  public final TextView marketGroupStatusTv;

  @NonNull
  public final TextView morePrintTv;

  @NonNull
  public final TextView orderErrorTv;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final TextView orderTypeTv;

  @NonNull
  public final TextView payAmtTv;

  @NonNull
  public final ListViewForScrollView productListView;

  @Nullable
  public final TextView realAmtTitleTv;

  @NonNull
  public final SmallOrderInfoView smallOrderInfoView;

  @NonNull
  public final TextView userMemoTv;

  private OdItemOrderLayoutNewUiBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout bottomRL, @NonNull FrameLayout btnLl,
      @NonNull LayoutOrderBottomBtnBinding btnView, @NonNull TextView channelTv,
      @NonNull TextView countProductTv, @NonNull TextView createTimeTv,
      @NonNull LinearLayout errorLayout, @NonNull ListViewForScrollView errorListView,
      @NonNull TextView errorMsgTv, @NonNull TextView marketGroupStatusTv,
      @NonNull TextView morePrintTv, @NonNull TextView orderErrorTv, @NonNull TextView orderStatusTv,
      @NonNull TextView orderTypeTv, @NonNull TextView payAmtTv,
      @NonNull ListViewForScrollView productListView, @Nullable TextView realAmtTitleTv,
      @NonNull SmallOrderInfoView smallOrderInfoView, @NonNull TextView userMemoTv) {
    this.rootView = rootView;
    this.bottomRL = bottomRL;
    this.btnLl = btnLl;
    this.btnView = btnView;
    this.channelTv = channelTv;
    this.countProductTv = countProductTv;
    this.createTimeTv = createTimeTv;
    this.errorLayout = errorLayout;
    this.errorListView = errorListView;
    this.errorMsgTv = errorMsgTv;
    this.marketGroupStatusTv = marketGroupStatusTv;
    this.morePrintTv = morePrintTv;
    this.orderErrorTv = orderErrorTv;
    this.orderStatusTv = orderStatusTv;
    this.orderTypeTv = orderTypeTv;
    this.payAmtTv = payAmtTv;
    this.productListView = productListView;
    this.realAmtTitleTv = realAmtTitleTv;
    this.smallOrderInfoView = smallOrderInfoView;
    this.userMemoTv = userMemoTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OdItemOrderLayoutNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdItemOrderLayoutNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching here would make inflate return the parent,
    // so attaching is done separately below.
    View root = inflater.inflate(R.layout.od_item_order_layout_new_ui, parent, false);
    // attachToParent true with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdItemOrderLayoutNewUiBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw after the block can name whichever required
    // view broke out first. For example, a missing marketGroupStatusTv leaves id at
    // R.id.marketGroupStatusTv and skips every later lookup.
    int id;
    missingId: {
      id = R.id.bottomRL;
      RelativeLayout bottomRL = ViewBindings.findChildViewById(rootView, id);
      if (bottomRL == null) {
        break missingId;
      }

      id = R.id.btnLl;
      FrameLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.btnView;
      // Taken as a plain View, since LayoutOrderBottomBtnBinding.bind on the next step turns it
      // into the stored field.
      View btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }
      LayoutOrderBottomBtnBinding btnViewBinding = LayoutOrderBottomBtnBinding.bind(btnView);

      id = R.id.channelTv;
      TextView channelTv = ViewBindings.findChildViewById(rootView, id);
      if (channelTv == null) {
        break missingId;
      }

      id = R.id.countProductTv;
      TextView countProductTv = ViewBindings.findChildViewById(rootView, id);
      if (countProductTv == null) {
        break missingId;
      }

      id = R.id.createTimeTv;
      TextView createTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTv == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorListView;
      ListViewForScrollView errorListView = ViewBindings.findChildViewById(rootView, id);
      if (errorListView == null) {
        break missingId;
      }

      id = R.id.errorMsgTv;
      TextView errorMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgTv == null) {
        break missingId;
      }

      id = R.id.marketGroupStatusTv;
      TextView marketGroupStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (marketGroupStatusTv == null) {
        break missingId;
      }

      id = R.id.morePrintTv;
      TextView morePrintTv = ViewBindings.findChildViewById(rootView, id);
      if (morePrintTv == null) {
        break missingId;
      }

      id = R.id.orderErrorTv;
      TextView orderErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (orderErrorTv == null) {
        break missingId;
      }

      id = R.id.orderStatusTv;
      TextView orderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTv == null) {
        break missingId;
      }

      id = R.id.orderTypeTv;
      TextView orderTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeTv == null) {
        break missingId;
      }

      id = R.id.payAmtTv;
      TextView payAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (payAmtTv == null) {
        break missingId;
      }

      id = R.id.productListView;
      ListViewForScrollView productListView = ViewBindings.findChildViewById(rootView, id);
      if (productListView == null) {
        break missingId;
      }

      // Optional view: present only in some layout variants
      TextView realAmtTitleTv = ViewBindings.findChildViewById(rootView, R.id.realAmtTitleTv);

      // Lookups resume with required views. The optional lookup above never breaks, so its absence
      // cannot raise the exception.
      id = R.id.smallOrderInfoView;
      SmallOrderInfoView smallOrderInfoView = ViewBindings.findChildViewById(rootView, id);
      if (smallOrderInfoView == null) {
        break missingId;
      }

      id = R.id.userMemoTv;
      TextView userMemoTv = ViewBindings.findChildViewById(rootView, id);
      if (userMemoTv == null) {
        break missingId;
      }

      // Reached only when all eighteen checks passed. The cast throws ClassCastException if the
      // root given to bind is not a CardView.
      return new OdItemOrderLayoutNewUiBinding((CardView) rootView, bottomRL, btnLl, btnViewBinding,
          channelTv, countProductTv, createTimeTv, errorLayout, errorListView, errorMsgTv,
          marketGroupStatusTv, morePrintTv, orderErrorTv, orderStatusTv, orderTypeTv, payAmtTv,
          productListView, realAmtTitleTv, smallOrderInfoView, userMemoTv);
    }
    // Only reached via break. getResourceName converts the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
