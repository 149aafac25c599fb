/*
 * Gives typed access to the views with ids in the fragment_create_product_type layout and passes
 * the layout root to the constructor twice, once for the private field returned by getRoot and
 * once for a public field. inflate builds the tree from the layout and passes the root to bind.
 * bind searches for the nineteen child ids in a fixed order, stops at the first one it cannot find
 * and throws a NullPointerException naming it. Only after all nineteen are found does it cast the
 * root to LinearLayout for each of the two root fields and call the private constructor.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.TitleBarView;
import com.talvatia.pay.saas.views.UploadPicView;

/**
 * View binding for R.layout.fragment_create_product_type: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class FragmentCreateProductTypeBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it from clashing with the public field below.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * The layout root, which carries the id rootView; the same object as getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addSubTypeIv;

  @NonNull
  public final RadioButton bixuanRb;

  @NonNull
  public final TextView deleteTv;

  /**
   * Filled from id include_title_bar_layout; the field name is that id in camel case.
   */
  @NonNull
  public final TitleBarView includeTitleBarLayout;

  @NonNull
  public final RadioButton normalRB;

  @NonNull
  public final TextView productCountTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout smallAppShowLl;

  /**
   * Typed as the platform android.widget.Switch, so a view of another switch class under id
   * smallAppShowSw fails the cast.
   */
  @NonNull
  public final Switch smallAppShowSw;

  @NonNull
  public final RecyclerView subTypeRw;

  /**
   * Declared as TextView, so any TextView subclass under id sumbitBtn passes the lookup.
   */
  @NonNull
  public final TextView sumbitBtn;

  @NonNull
  public final EditText typeNameEt;

  @NonNull
  public final RelativeLayout typeProductCountRl;

  @NonNull
  public final RadioGroup typeRg;

  @NonNull
  public final LinearLayout typeShowLl;

  @NonNull
  public final RelativeLayout typeShowRl;

  @NonNull
  public final Switch typeShowSw;

  @NonNull
  public final EditText typeSortEt;

  @NonNull
  public final UploadPicView uploadPicV;

  /**
   * The first two parameters receive the same root object; the private one backs getRoot and the
   * public one is exposed to callers.
   */
  private FragmentCreateProductTypeBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout rootView, @NonNull ImageView addSubTypeIv,
      @NonNull RadioButton bixuanRb, @NonNull TextView deleteTv,
      @NonNull TitleBarView includeTitleBarLayout, @NonNull RadioButton normalRB,
      @NonNull TextView productCountTv, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout smallAppShowLl, @NonNull Switch smallAppShowSw,
      @NonNull RecyclerView subTypeRw, @NonNull TextView sumbitBtn, @NonNull EditText typeNameEt,
      @NonNull RelativeLayout typeProductCountRl, @NonNull RadioGroup typeRg,
      @NonNull LinearLayout typeShowLl, @NonNull RelativeLayout typeShowRl,
      @NonNull Switch typeShowSw, @NonNull EditText typeSortEt, @NonNull UploadPicView uploadPicV) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.addSubTypeIv = addSubTypeIv;
    this.bixuanRb = bixuanRb;
    this.deleteTv = deleteTv;
    this.includeTitleBarLayout = includeTitleBarLayout;
    this.normalRB = normalRB;
    this.productCountTv = productCountTv;
    this.scrollView = scrollView;
    this.smallAppShowLl = smallAppShowLl;
    this.smallAppShowSw = smallAppShowSw;
    this.subTypeRw = subTypeRw;
    this.sumbitBtn = sumbitBtn;
    this.typeNameEt = typeNameEt;
    this.typeProductCountRl = typeProductCountRl;
    this.typeRg = typeRg;
    this.typeShowLl = typeShowLl;
    this.typeShowRl = typeShowRl;
    this.typeShowSw = typeShowSw;
    this.typeSortEt = typeSortEt;
    this.uploadPicV = uploadPicV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentCreateProductTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateProductTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false: parent is only asked for layout params, and attaching waits for addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_product_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The parameter rootView is the inflated root being bound, not the field of the same name; every
   * lookup below searches under it.
   */
  @NonNull
  public static FragmentCreateProductTypeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // With nineteen checks the order matters for diagnosis: the message names only the earliest
    // absent id, for example typeRg if both typeRg and uploadPicV were missing.
    missingId: {
      id = R.id.addSubTypeIv;
      ImageView addSubTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (addSubTypeIv == null) {
        break missingId;
      }

      id = R.id.bixuanRb;
      RadioButton bixuanRb = ViewBindings.findChildViewById(rootView, id);
      if (bixuanRb == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      // The id constant keeps the layout's underscore form while the local and the field use camel
      // case.
      id = R.id.include_title_bar_layout;
      TitleBarView includeTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.normalRB;
      RadioButton normalRB = ViewBindings.findChildViewById(rootView, id);
      if (normalRB == null) {
        break missingId;
      }

      id = R.id.productCountTv;
      TextView productCountTv = ViewBindings.findChildViewById(rootView, id);
      if (productCountTv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // A view under id scrollView that is not a NestedScrollView fails with ClassCastException at
      // this assignment, because the variable type decides the cast.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smallAppShowLl;
      LinearLayout smallAppShowLl = ViewBindings.findChildViewById(rootView, id);
      if (smallAppShowLl == null) {
        break missingId;
      }

      id = R.id.smallAppShowSw;
      Switch smallAppShowSw = ViewBindings.findChildViewById(rootView, id);
      if (smallAppShowSw == null) {
        break missingId;
      }

      id = R.id.subTypeRw;
      RecyclerView subTypeRw = ViewBindings.findChildViewById(rootView, id);
      if (subTypeRw == null) {
        break missingId;
      }

      id = R.id.sumbitBtn;
      TextView sumbitBtn = ViewBindings.findChildViewById(rootView, id);
      if (sumbitBtn == null) {
        break missingId;
      }

      id = R.id.typeNameEt;
      EditText typeNameEt = ViewBindings.findChildViewById(rootView, id);
      if (typeNameEt == null) {
        break missingId;
      }

      id = R.id.typeProductCountRl;
      RelativeLayout typeProductCountRl = ViewBindings.findChildViewById(rootView, id);
      if (typeProductCountRl == null) {
        break missingId;
      }

      id = R.id.typeRg;
      RadioGroup typeRg = ViewBindings.findChildViewById(rootView, id);
      if (typeRg == null) {
        break missingId;
      }

      id = R.id.typeShowLl;
      LinearLayout typeShowLl = ViewBindings.findChildViewById(rootView, id);
      if (typeShowLl == null) {
        break missingId;
      }

      id = R.id.typeShowRl;
      RelativeLayout typeShowRl = ViewBindings.findChildViewById(rootView, id);
      if (typeShowRl == null) {
        break missingId;
      }

      id = R.id.typeShowSw;
      Switch typeShowSw = ViewBindings.findChildViewById(rootView, id);
      if (typeShowSw == null) {
        break missingId;
      }

      id = R.id.typeSortEt;
      EditText typeSortEt = ViewBindings.findChildViewById(rootView, id);
      if (typeSortEt == null) {
        break missingId;
      }

      id = R.id.uploadPicV;
      UploadPicView uploadPicV = ViewBindings.findChildViewById(rootView, id);
      if (uploadPicV == null) {
        break missingId;
      }

      // The root's own id is never searched for: the root is the view itself, so it is cast
      // directly and has no missing-view path.
      LinearLayout rootView1 = (LinearLayout) rootView;
      // Casts the root a second time for the private field; both casts act on the same object, and
      // a root that is not a LinearLayout fails at the first with ClassCastException.
      return new FragmentCreateProductTypeBinding((LinearLayout) rootView, rootView1, addSubTypeIv,
          bixuanRb, deleteTv, includeTitleBarLayout, normalRB, productCountTv, scrollView,
          smallAppShowLl, smallAppShowSw, subTypeRw, sumbitBtn, typeNameEt, typeProductCountRl,
          typeRg, typeShowLl, typeShowRl, typeShowSw, typeSortEt, uploadPicV);
    }
    // Turns the stored int id into its full resource name, so for an absent uploadPicV the message
    // ends in id/uploadPicV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
