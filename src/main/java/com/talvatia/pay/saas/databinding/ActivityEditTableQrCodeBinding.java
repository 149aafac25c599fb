/*
 * Collects the 21 id-bearing views of one layout tree into typed final fields, with saveView held
 * as a nested binding instead of a view. inflate builds the tree and passes it to bind, which
 * looks up each id in order and builds the instance only once all are present. The view with id
 * saveView is located first and then handed to the nested binding's own bind, so its inner views
 * are resolved by that class. A missing id stops bind at the first gap and raises a
 * NullPointerException naming it; the root must be a LinearLayout.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.DotIndicatorView;

/**
 * View binding for R.layout.activity_edit_table_qr_code: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ActivityEditTableQrCodeBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner areaSp;

  @NonNull
  public final TextView areaTitleTv;

  @NonNull
  public final ImageView deleteTableIv;

  /**
   * A project view class found by id and cast like the others; this class sets no link between it
   * and any pager.
   */
  @NonNull
  public final DotIndicatorView indicator;

  @NonNull
  public final FrameLayout qrCodeFl;

  @NonNull
  public final TextView qrcodeTitleTv;

  @NonNull
  public final TextView saveTakeOutCodeTv;

  @NonNull
  public final Button saveToPhoneBtn;

  /**
   * Holds a binding rather than a View: it is built from the descendant with id saveView, and
   * callers reach that subtree's views through it.
   */
  @NonNull
  public final LayoutTableQrCodeSaveBinding saveView;

  @NonNull
  public final EditText seatNmEt;

  @NonNull
  public final TextView seatTitleTv;

  @NonNull
  public final Button simpleSaveBtn;

  @NonNull
  public final ConstraintLayout tableCodeViewCl;

  @NonNull
  public final EditText tableNameEt;

  @NonNull
  public final LinearLayout takeOUtLl;

  @NonNull
  public final ImageView takeOutCodeIv;

  @NonNull
  public final TextView tvBindChildCode;

  @NonNull
  public final TextView tvBindChildCode1;

  @NonNull
  public final TextView tvChildNotice;

  /**
   * A tab layout from the flyco library, looked up by id like any built-in view; bind gives it no
   * tabs or listener.
   */
  @NonNull
  public final CommonTabLayout typeTabLayout;

  /**
   * No adapter is attached here, so the pager shows no pages until the caller sets one.
   */
  @NonNull
  public final ViewPager2 vpQrcodes;

  /**
   * Private so that every instance has passed through bind, including the nested saveView binding;
   * each argument is stored as given.
   */
  private ActivityEditTableQrCodeBinding(@NonNull LinearLayout rootView, @NonNull Spinner areaSp,
      @NonNull TextView areaTitleTv, @NonNull ImageView deleteTableIv,
      @NonNull DotIndicatorView indicator, @NonNull FrameLayout qrCodeFl,
      @NonNull TextView qrcodeTitleTv, @NonNull TextView saveTakeOutCodeTv,
      @NonNull Button saveToPhoneBtn, @NonNull LayoutTableQrCodeSaveBinding saveView,
      @NonNull EditText seatNmEt, @NonNull TextView seatTitleTv, @NonNull Button simpleSaveBtn,
      @NonNull ConstraintLayout tableCodeViewCl, @NonNull EditText tableNameEt,
      @NonNull LinearLayout takeOUtLl, @NonNull ImageView takeOutCodeIv,
      @NonNull TextView tvBindChildCode, @NonNull TextView tvBindChildCode1,
      @NonNull TextView tvChildNotice, @NonNull CommonTabLayout typeTabLayout,
      @NonNull ViewPager2 vpQrcodes) {
    this.rootView = rootView;
    this.areaSp = areaSp;
    this.areaTitleTv = areaTitleTv;
    this.deleteTableIv = deleteTableIv;
    this.indicator = indicator;
    this.qrCodeFl = qrCodeFl;
    this.qrcodeTitleTv = qrcodeTitleTv;
    this.saveTakeOutCodeTv = saveTakeOutCodeTv;
    this.saveToPhoneBtn = saveToPhoneBtn;
    this.saveView = saveView;
    this.seatNmEt = seatNmEt;
    this.seatTitleTv = seatTitleTv;
    this.simpleSaveBtn = simpleSaveBtn;
    this.tableCodeViewCl = tableCodeViewCl;
    this.tableNameEt = tableNameEt;
    this.takeOUtLl = takeOUtLl;
    this.takeOutCodeIv = takeOutCodeIv;
    this.tvBindChildCode = tvBindChildCode;
    this.tvBindChildCode1 = tvBindChildCode1;
    this.tvChildNotice = tvChildNotice;
    this.typeTabLayout = typeTabLayout;
    this.vpQrcodes = vpQrcodes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTableQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTableQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_edit_table_qr_code, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any existing tree with a LinearLayout root; when several ids are missing, the first in
   * lookup order is the one reported.
   */
  @NonNull
  public static ActivityEditTableQrCodeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // A failed lookup breaks out of this block, so one error path serves every check and id still
    // names the view that was absent.
    missingId: {
      id = R.id.areaSp;
      Spinner areaSp = ViewBindings.findChildViewById(rootView, id);
      if (areaSp == null) {
        break missingId;
      }

      id = R.id.areaTitleTv;
      TextView areaTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTitleTv == null) {
        break missingId;
      }

      id = R.id.deleteTableIv;
      ImageView deleteTableIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTableIv == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.qrCodeFl;
      FrameLayout qrCodeFl = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeFl == null) {
        break missingId;
      }

      id = R.id.qrcodeTitleTv;
      TextView qrcodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTitleTv == null) {
        break missingId;
      }

      id = R.id.saveTakeOutCodeTv;
      TextView saveTakeOutCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTakeOutCodeTv == null) {
        break missingId;
      }

      id = R.id.saveToPhoneBtn;
      Button saveToPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveToPhoneBtn == null) {
        break missingId;
      }

      id = R.id.saveView;
      // Looked up as a plain View because its inner views are resolved by the nested binding on
      // the next step, not here.
      View saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }
      // Runs only after the outer lookup found the view; if the nested bind throws, that exception
      // leaves this method directly and never reaches the missing-id message below.
      LayoutTableQrCodeSaveBinding binding_saveView = LayoutTableQrCodeSaveBinding.bind(saveView);

      // id is overwritten before the next lookup, so R.id.saveView reaches the error path only
      // when saveView itself was absent.
      id = R.id.seatNmEt;
      EditText seatNmEt = ViewBindings.findChildViewById(rootView, id);
      if (seatNmEt == null) {
        break missingId;
      }

      id = R.id.seatTitleTv;
      TextView seatTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (seatTitleTv == null) {
        break missingId;
      }

      id = R.id.simpleSaveBtn;
      Button simpleSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (simpleSaveBtn == null) {
        break missingId;
      }

      id = R.id.tableCodeViewCl;
      ConstraintLayout tableCodeViewCl = ViewBindings.findChildViewById(rootView, id);
      if (tableCodeViewCl == null) {
        break missingId;
      }

      id = R.id.tableNameEt;
      EditText tableNameEt = ViewBindings.findChildViewById(rootView, id);
      if (tableNameEt == null) {
        break missingId;
      }

      id = R.id.takeOUtLl;
      LinearLayout takeOUtLl = ViewBindings.findChildViewById(rootView, id);
      if (takeOUtLl == null) {
        break missingId;
      }

      id = R.id.takeOutCodeIv;
      ImageView takeOutCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (takeOutCodeIv == null) {
        break missingId;
      }

      id = R.id.tvBindChildCode;
      TextView tvBindChildCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBindChildCode == null) {
        break missingId;
      }

      id = R.id.tvBindChildCode1;
      TextView tvBindChildCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBindChildCode1 == null) {
        break missingId;
      }

      id = R.id.tvChildNotice;
      TextView tvChildNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvChildNotice == null) {
        break missingId;
      }

      id = R.id.typeTabLayout;
      CommonTabLayout typeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeTabLayout == null) {
        break missingId;
      }

      id = R.id.vpQrcodes;
      ViewPager2 vpQrcodes = ViewBindings.findChildViewById(rootView, id);
      if (vpQrcodes == null) {
        break missingId;
      }

      // Reached only after every lookup and the nested bind succeeded; the LinearLayout cast of
      // the root can still throw ClassCastException.
      return new ActivityEditTableQrCodeBinding((LinearLayout) rootView, areaSp, areaTitleTv,
          deleteTableIv, indicator, qrCodeFl, qrcodeTitleTv, saveTakeOutCodeTv, saveToPhoneBtn,
          binding_saveView, seatNmEt, seatTitleTv, simpleSaveBtn, tableCodeViewCl, tableNameEt,
          takeOUtLl, takeOutCodeIv, tvBindChildCode, tvBindChildCode1, tvChildNotice, typeTabLayout,
          vpQrcodes);
    }
    // getResourceName converts the numeric id into a readable package-qualified name and throws
    // Resources.NotFoundException itself if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
