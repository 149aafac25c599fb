/*
 * Gives typed references to the twelve views with ids in the dialog_change_desk_new layout, among
 * them two RecyclerViews, an EditText, a CheckBox and a NoDataView. inflate builds the tree and
 * forwards its root to bind. bind looks up each id in declaration order and stops at the first one
 * missing, reporting it by resource name. The resulting binding holds only final references into
 * that one tree.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.NoDataView;

/**
 * View binding for R.layout.dialog_change_desk_new: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class DialogChangeDeskNewBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot. bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as an ImageView, so the view with this id in the layout must be an ImageView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView addCountTv;

  @NonNull
  public final LinearLayout addLy;

  @NonNull
  public final EditText countEt;

  /**
   * One of two RecyclerViews in this layout. The binding only holds the reference, and adapters
   * and layout managers are not set here.
   */
  @NonNull
  public final RecyclerView deskGridView;

  @NonNull
  public final RecyclerView deskTypeListView;

  @NonNull
  public final TextView goodsNameTv;

  /**
   * Project view type. It is found by id like the others, with no extra setup in this class.
   */
  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final CheckBox printCb;

  @NonNull
  public final LinearLayout printCheckLl;

  @NonNull
  public final TextView removeCountTv;

  /**
   * Typed as TextView, not Button, so the view with this id can be any TextView.
   */
  @NonNull
  public final TextView sumbitBtn;

  @NonNull
  public final TextView tvCancel;

  /**
   * Invoked only by bind once all twelve views are found, which keeps every public field non-null.
   */
  private DialogChangeDeskNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView addCountTv,
      @NonNull LinearLayout addLy, @NonNull EditText countEt, @NonNull RecyclerView deskGridView,
      @NonNull RecyclerView deskTypeListView, @NonNull TextView goodsNameTv,
      @NonNull NoDataView noDataView, @NonNull CheckBox printCb, @NonNull LinearLayout printCheckLl,
      @NonNull TextView removeCountTv, @NonNull TextView sumbitBtn, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.addCountTv = addCountTv;
    this.addLy = addLy;
    this.countEt = countEt;
    this.deskGridView = deskGridView;
    this.deskTypeListView = deskTypeListView;
    this.goodsNameTv = goodsNameTv;
    this.noDataView = noDataView;
    this.printCb = printCb;
    this.printCheckLl = printCheckLl;
    this.removeCountTv = removeCountTv;
    this.sumbitBtn = sumbitBtn;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeDeskNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeDeskNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot stays false so that the layout's own
    // root is returned. Attachment follows explicitly, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_desk_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths rely on bind, so a missing id is detected the same way for either.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. It must be a LinearLayout that contains every id
   * below.
   */
  @NonNull
  public static DialogChangeDeskNewBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Each step stores the id before searching. On a null result the break skips the return, and
    // the error code after the block reads the id of the view that was not found.
    missingId: {
      id = R.id.addCountTv;
      ImageView addCountTv = ViewBindings.findChildViewById(rootView, id);
      if (addCountTv == null) {
        break missingId;
      }

      id = R.id.addLy;
      LinearLayout addLy = ViewBindings.findChildViewById(rootView, id);
      if (addLy == null) {
        break missingId;
      }

      id = R.id.countEt;
      EditText countEt = ViewBindings.findChildViewById(rootView, id);
      if (countEt == null) {
        break missingId;
      }

      id = R.id.deskGridView;
      // The generic lookup result is cast to RecyclerView on assignment, so a view of another
      // class with this id throws ClassCastException rather than the missing-view error.
      RecyclerView deskGridView = ViewBindings.findChildViewById(rootView, id);
      if (deskGridView == null) {
        break missingId;
      }

      id = R.id.deskTypeListView;
      RecyclerView deskTypeListView = ViewBindings.findChildViewById(rootView, id);
      if (deskTypeListView == null) {
        break missingId;
      }

      id = R.id.goodsNameTv;
      TextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.noDataView;
      // If this lookup fails, id is R.id.noDataView, and the error names it even though the
      // lookups after it were never tried.
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.printCb;
      CheckBox printCb = ViewBindings.findChildViewById(rootView, id);
      if (printCb == null) {
        break missingId;
      }

      id = R.id.printCheckLl;
      LinearLayout printCheckLl = ViewBindings.findChildViewById(rootView, id);
      if (printCheckLl == null) {
        break missingId;
      }

      id = R.id.removeCountTv;
      TextView removeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (removeCountTv == null) {
        break missingId;
      }

      id = R.id.sumbitBtn;
      TextView sumbitBtn = ViewBindings.findChildViewById(rootView, id);
      if (sumbitBtn == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Only a pass in which all twelve lookups succeeded gets here. The arguments must stay in
      // constructor order.
      return new DialogChangeDeskNewBinding((LinearLayout) rootView, addCountTv, addLy, countEt,
          deskGridView, deskTypeListView, goodsNameTv, noDataView, printCb, printCheckLl,
          removeCountTv, sumbitBtn, tvCancel);
    }
    // Converts the id to a name such as package:id/tvCancel, for example when tvCancel is the
    // first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time so a layout that lacks an expected view does not produce a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
