/*
 * Binds the views of the fragment_select_shop layout, whose root is a CardView, to typed final
 * fields. inflate builds the tree and passes its root to bind, which looks up each id in a fixed
 * order and builds the binding only when all are present. One entry, inclue_search, is an included
 * layout: bind finds its root and wraps it in an IncludeSearchProductLayoutBinding instead of
 * keeping the raw view. Any missing id ends the lookup, and its resource name goes into a
 * NullPointerException.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSelectShopBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; unlike the other fields it is a CardView, and bind
   * casts the incoming root to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ExpandableListView expandListView;

  @NonNull
  public final RelativeLayout expendRl;

  /**
   * Nested binding for the included search layout, reached as inclueSearch plus its own fields
   * rather than as a single View.
   */
  @NonNull
  public final IncludeSearchProductLayoutBinding inclueSearch;

  @NonNull
  public final CardView mchntcdCv;

  @NonNull
  public final ImageView mchntcdIv;

  @NonNull
  public final RelativeLayout mchntcdRL;

  @NonNull
  public final TextView mchntcdTv;

  @NonNull
  public final FrameLayout searchFl;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final RelativeLayout selectShopRl;

  @NonNull
  public final ImageView shopBackIv;

  @NonNull
  public final RecyclerView shopRw;

  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final RelativeLayout titleBar1;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FrameLayout topFl;

  /**
   * Private, so only bind builds instances, and bind supplies only views it has checked.
   */
  private FragmentSelectShopBinding(@NonNull CardView rootView,
      @NonNull ExpandableListView expandListView, @NonNull RelativeLayout expendRl,
      @NonNull IncludeSearchProductLayoutBinding inclueSearch, @NonNull CardView mchntcdCv,
      @NonNull ImageView mchntcdIv, @NonNull RelativeLayout mchntcdRL, @NonNull TextView mchntcdTv,
      @NonNull FrameLayout searchFl, @NonNull ImageView selectIv,
      @NonNull RelativeLayout selectShopRl, @NonNull ImageView shopBackIv,
      @NonNull RecyclerView shopRw, @NonNull SmartRefreshLayout srf,
      @NonNull RelativeLayout titleBar1, @NonNull TextView titleTv, @NonNull FrameLayout topFl) {
    this.rootView = rootView;
    this.expandListView = expandListView;
    this.expendRl = expendRl;
    this.inclueSearch = inclueSearch;
    this.mchntcdCv = mchntcdCv;
    this.mchntcdIv = mchntcdIv;
    this.mchntcdRL = mchntcdRL;
    this.mchntcdTv = mchntcdTv;
    this.searchFl = searchFl;
    this.selectIv = selectIv;
    this.selectShopRl = selectShopRl;
    this.shopBackIv = shopBackIv;
    this.shopRw = shopRw;
    this.srf = srf;
    this.titleBar1 = titleBar1;
    this.titleTv = titleTv;
    this.topFl = topFl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root stays detached and its layout_ attributes get no
    // parent-based params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false returns the CardView root itself while still
    // letting the parent shape its layout params; attaching is done below.
    View root = inflater.inflate(R.layout.fragment_select_shop, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectShopBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.expandListView;
      ExpandableListView expandListView = ViewBindings.findChildViewById(rootView, id);
      if (expandListView == null) {
        break missingId;
      }

      id = R.id.expendRl;
      RelativeLayout expendRl = ViewBindings.findChildViewById(rootView, id);
      if (expendRl == null) {
        break missingId;
      }

      id = R.id.inclue_search;
      // Looked up as a plain View because the include's root type is handled by the nested
      // binding, not by this class.
      View inclueSearch = ViewBindings.findChildViewById(rootView, id);
      if (inclueSearch == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before the remaining lookups;
      // if a later id is missing, the error path discards it along with the other lookups.
      IncludeSearchProductLayoutBinding binding_inclueSearch = IncludeSearchProductLayoutBinding.bind(inclueSearch);

      id = R.id.mchntcdCv;
      CardView mchntcdCv = ViewBindings.findChildViewById(rootView, id);
      if (mchntcdCv == null) {
        break missingId;
      }

      id = R.id.mchntcdIv;
      ImageView mchntcdIv = ViewBindings.findChildViewById(rootView, id);
      if (mchntcdIv == null) {
        break missingId;
      }

      id = R.id.mchntcdRL;
      RelativeLayout mchntcdRL = ViewBindings.findChildViewById(rootView, id);
      if (mchntcdRL == null) {
        break missingId;
      }

      id = R.id.mchntcdTv;
      TextView mchntcdTv = ViewBindings.findChildViewById(rootView, id);
      if (mchntcdTv == null) {
        break missingId;
      }

      id = R.id.searchFl;
      FrameLayout searchFl = ViewBindings.findChildViewById(rootView, id);
      if (searchFl == null) {
        break missingId;
      }

      id = R.id.selectIv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.selectShopRl;
      RelativeLayout selectShopRl = ViewBindings.findChildViewById(rootView, id);
      if (selectShopRl == null) {
        break missingId;
      }

      id = R.id.shopBackIv;
      ImageView shopBackIv = ViewBindings.findChildViewById(rootView, id);
      if (shopBackIv == null) {
        break missingId;
      }

      id = R.id.shopRw;
      RecyclerView shopRw = ViewBindings.findChildViewById(rootView, id);
      if (shopRw == null) {
        break missingId;
      }

      id = R.id.srf;
      SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      id = R.id.titleBar1;
      RelativeLayout titleBar1 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar1 == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topFl;
      FrameLayout topFl = ViewBindings.findChildViewById(rootView, id);
      if (topFl == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; a root that is not a CardView fails with
      // ClassCastException at this cast.
      return new FragmentSelectShopBinding((CardView) rootView, expandListView, expendRl,
          binding_inclueSearch, mchntcdCv, mchntcdIv, mchntcdRL, mchntcdTv, searchFl, selectIv,
          selectShopRl, shopBackIv, shopRw, srf, titleBar1, titleTv, topFl);
    }
    // id holds the id that failed; for example a missing srf view yields a message ending in
    // ":id/srf", and a missing include ends in ":id/inclue_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
