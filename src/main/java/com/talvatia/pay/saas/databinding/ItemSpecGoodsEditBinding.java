/*
 * Collects every id-bearing child view of R.layout.item_spec_goods_edit under its LinearLayout
 * root into one object, with one public field for each. The views are EditTexts, TextViews,
 * ImageViews, CheckBoxes, a Switch, ConstraintLayout Groups, nested layouts and several custom
 * view classes. inflate creates the layout and hands its root to bind. bind looks the views up one
 * id at a time in field-name order and throws at the first id that is missing. Otherwise it passes
 * all of them, in that same order, to the private constructor.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.MyEditText;
import com.talvatia.pay.saas.views.SpecProductSelecetBackPrinterView;
import com.talvatia.pay.saas.views.UploadPicView;
import com.talvatia.pay.saas.views.productViews.EditAttrAndFeedingView;

/**
 * View binding for R.layout.item_spec_goods_edit: one non-null field for each view with an id
 * in that layout. Instances come only from bind, which fails if any view is missing.
 */
public final class ItemSpecGoodsEditBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind sets it by casting the view it receives, so it is the very
   * object the caller passed in or that inflate created.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is declared with a custom view class. The view under this id in the layout must be
   * that class or a subclass, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final EditAttrAndFeedingView attAndFeedingView;

  @NonNull
  public final CheckBox cashierShowCp;

  @NonNull
  public final LinearLayout cashierShowLl;

  @NonNull
  public final ImageView deleteIv;

  /**
   * This field sorts before geneBarcodeTv because the digit 7 comes before uppercase T in
   * character order. That is why bind looks it up first.
   */
  @NonNull
  public final TextView geneBarcode7Tv;

  @NonNull
  public final TextView geneBarcodeTv;

  @NonNull
  public final TextView goodsUnitTv;

  @NonNull
  public final EditText jhPriceEt;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to the views it
   * references in the layout, and those references are not visible from this class.
   */
  @NonNull
  public final Group jhPriceGp;

  @NonNull
  public final TextView jhPriceUnintTv;

  @NonNull
  public final Group linePriceGp;

  /**
   * The field is bound from the id main_spec_label_tv, whose underscored name maps to this
   * camel-case field. Searching the layout for an id named mainSpecLabelTv finds nothing.
   */
  @NonNull
  public final TextView mainSpecLabelTv;

  @NonNull
  public final TextView mainSpecUnitExchangeTv;

  @NonNull
  public final UploadPicView picView;

  /**
   * The field keeps the capital ET of its id. It sorts before pluTv because E precedes T.
   */
  @NonNull
  public final EditText pluET;

  @NonNull
  public final TextView pluTv;

  @NonNull
  public final SpecProductSelecetBackPrinterView printerSetView;

  @NonNull
  public final Group purchaseCoGp;

  /**
   * The field is typed as MyEditText rather than EditText, so the layout must place a MyEditText
   * under this id. Fields typed EditText accept any EditText subclass.
   */
  @NonNull
  public final MyEditText purchaseConvertCountEt;

  @NonNull
  public final MyEditText purchaseCountEt;

  @NonNull
  public final TextView purchaseUnitSelcetTv;

  /**
   * purchaseUnitSelcetTv, purchaseUnitTv and purchaseUnitTx are three distinct TextView ids. bind
   * checks them in that order, since S precedes T and v precedes x.
   */
  @NonNull
  public final TextView purchaseUnitTv;

  @NonNull
  public final TextView purchaseUnitTx;

  @NonNull
  public final ImageView scanCodeIv;

  @NonNull
  public final EditText specBarcodeEt;

  @NonNull
  public final TextView specContentTv;

  @NonNull
  public final EditText specCountEt;

  @NonNull
  public final TextView specCountTitleTv;

  /**
   * The field is typed as plain View, so any widget class under this id binds without a cast
   * failure. Using anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View specEditRealView;

  @NonNull
  public final TextView specExchangeUnitTv;

  @NonNull
  public final EditText specIncreaseSellCopiesEt;

  @NonNull
  public final TextView specIncreaseSellCopiesTitleTv;

  @NonNull
  public final EditText specLimitCopiesEt;

  @NonNull
  public final EditText specLinePriceEt;

  @NonNull
  public final TextView specLinePriceUnintTv;

  @NonNull
  public final EditText specNameEt;

  /**
   * The field is declared as RelativeLayout although it carries the Ll suffix of the LinearLayout
   * fields. The view under this id must be a RelativeLayout or bind fails on the cast.
   */
  @NonNull
  public final RelativeLayout specParamsLl;

  @NonNull
  public final TextView specParamsTv;

  @NonNull
  public final EditText specPriceEt;

  @NonNull
  public final TextView specPriceUnintTv;

  @NonNull
  public final EditText specStartSellCopiesEt;

  /**
   * jhPriceGp, linePriceGp, purchaseCoGp, storePriceGp and this Group are each required by bind.
   * Removing any of these ids from the layout makes binding throw.
   */
  @NonNull
  public final Group specStockConverGp;

  @NonNull
  public final EditText specUnitExchangeValueEt;

  @NonNull
  public final TextView specUnitTitleTv;

  @NonNull
  public final TextView specUnitTv;

  @NonNull
  public final EditText specVipPointEt;

  @NonNull
  public final EditText specVipPriceEt;

  @NonNull
  public final TextView specVipPriceUnintTv;

  @NonNull
  public final EditText storePriceEt;

  @NonNull
  public final Group storePriceGp;

  @NonNull
  public final TextView storePriceUnintTv;

  @NonNull
  public final LinearLayout topLl;

  /**
   * The field is a Switch even though its name ends in Cb like the CheckBox fields. Both are
   * compound buttons, so checked-state calls behave alike, but the declared type is Switch.
   */
  @NonNull
  public final Switch weightCb;

  @NonNull
  public final RelativeLayout weightLl;

  @NonNull
  public final CheckBox xcxShowCp;

  @NonNull
  public final LinearLayout xcxShowLl;

  /**
   * Parameters follow the same field-name order as the lookups in bind. Many neighbours share a
   * type such as TextView or EditText, so swapping two arguments still compiles and silently binds
   * the wrong views.
   */
  private ItemSpecGoodsEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditAttrAndFeedingView attAndFeedingView, @NonNull CheckBox cashierShowCp,
      @NonNull LinearLayout cashierShowLl, @NonNull ImageView deleteIv,
      @NonNull TextView geneBarcode7Tv, @NonNull TextView geneBarcodeTv,
      @NonNull TextView goodsUnitTv, @NonNull EditText jhPriceEt, @NonNull Group jhPriceGp,
      @NonNull TextView jhPriceUnintTv, @NonNull Group linePriceGp,
      @NonNull TextView mainSpecLabelTv, @NonNull TextView mainSpecUnitExchangeTv,
      @NonNull UploadPicView picView, @NonNull EditText pluET, @NonNull TextView pluTv,
      @NonNull SpecProductSelecetBackPrinterView printerSetView, @NonNull Group purchaseCoGp,
      @NonNull MyEditText purchaseConvertCountEt, @NonNull MyEditText purchaseCountEt,
      @NonNull TextView purchaseUnitSelcetTv, @NonNull TextView purchaseUnitTv,
      @NonNull TextView purchaseUnitTx, @NonNull ImageView scanCodeIv,
      @NonNull EditText specBarcodeEt, @NonNull TextView specContentTv,
      @NonNull EditText specCountEt, @NonNull TextView specCountTitleTv,
      @NonNull View specEditRealView, @NonNull TextView specExchangeUnitTv,
      @NonNull EditText specIncreaseSellCopiesEt, @NonNull TextView specIncreaseSellCopiesTitleTv,
      @NonNull EditText specLimitCopiesEt, @NonNull EditText specLinePriceEt,
      @NonNull TextView specLinePriceUnintTv, @NonNull EditText specNameEt,
      @NonNull RelativeLayout specParamsLl, @NonNull TextView specParamsTv,
      @NonNull EditText specPriceEt, @NonNull TextView specPriceUnintTv,
      @NonNull EditText specStartSellCopiesEt, @NonNull Group specStockConverGp,
      @NonNull EditText specUnitExchangeValueEt, @NonNull TextView specUnitTitleTv,
      @NonNull TextView specUnitTv, @NonNull EditText specVipPointEt,
      @NonNull EditText specVipPriceEt, @NonNull TextView specVipPriceUnintTv,
      @NonNull EditText storePriceEt, @NonNull Group storePriceGp,
      @NonNull TextView storePriceUnintTv, @NonNull LinearLayout topLl, @NonNull Switch weightCb,
      @NonNull RelativeLayout weightLl, @NonNull CheckBox xcxShowCp,
      @NonNull LinearLayout xcxShowLl) {
    this.rootView = rootView;
    this.attAndFeedingView = attAndFeedingView;
    this.cashierShowCp = cashierShowCp;
    this.cashierShowLl = cashierShowLl;
    this.deleteIv = deleteIv;
    this.geneBarcode7Tv = geneBarcode7Tv;
    this.geneBarcodeTv = geneBarcodeTv;
    this.goodsUnitTv = goodsUnitTv;
    this.jhPriceEt = jhPriceEt;
    this.jhPriceGp = jhPriceGp;
    this.jhPriceUnintTv = jhPriceUnintTv;
    this.linePriceGp = linePriceGp;
    this.mainSpecLabelTv = mainSpecLabelTv;
    this.mainSpecUnitExchangeTv = mainSpecUnitExchangeTv;
    this.picView = picView;
    this.pluET = pluET;
    this.pluTv = pluTv;
    this.printerSetView = printerSetView;
    this.purchaseCoGp = purchaseCoGp;
    this.purchaseConvertCountEt = purchaseConvertCountEt;
    this.purchaseCountEt = purchaseCountEt;
    this.purchaseUnitSelcetTv = purchaseUnitSelcetTv;
    this.purchaseUnitTv = purchaseUnitTv;
    this.purchaseUnitTx = purchaseUnitTx;
    this.scanCodeIv = scanCodeIv;
    this.specBarcodeEt = specBarcodeEt;
    this.specContentTv = specContentTv;
    this.specCountEt = specCountEt;
    this.specCountTitleTv = specCountTitleTv;
    this.specEditRealView = specEditRealView;
    this.specExchangeUnitTv = specExchangeUnitTv;
    this.specIncreaseSellCopiesEt = specIncreaseSellCopiesEt;
    this.specIncreaseSellCopiesTitleTv = specIncreaseSellCopiesTitleTv;
    this.specLimitCopiesEt = specLimitCopiesEt;
    this.specLinePriceEt = specLinePriceEt;
    this.specLinePriceUnintTv = specLinePriceUnintTv;
    this.specNameEt = specNameEt;
    this.specParamsLl = specParamsLl;
    this.specParamsTv = specParamsTv;
    this.specPriceEt = specPriceEt;
    this.specPriceUnintTv = specPriceUnintTv;
    this.specStartSellCopiesEt = specStartSellCopiesEt;
    this.specStockConverGp = specStockConverGp;
    this.specUnitExchangeValueEt = specUnitExchangeValueEt;
    this.specUnitTitleTv = specUnitTitleTv;
    this.specUnitTv = specUnitTv;
    this.specVipPointEt = specVipPointEt;
    this.specVipPriceEt = specVipPriceEt;
    this.specVipPriceUnintTv = specVipPriceUnintTv;
    this.storePriceEt = storePriceEt;
    this.storePriceGp = storePriceGp;
    this.storePriceUnintTv = storePriceUnintTv;
    this.topLl = topLl;
    this.weightCb = weightCb;
    this.weightLl = weightLl;
    this.xcxShowCp = xcxShowCp;
    this.xcxShowLl = xcxShowLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same LinearLayout given to bind, so changes made to it show in the
    // displayed item.
    return rootView;
  }

  @NonNull
  public static ItemSpecGoodsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no container, so it gets no layout params from one and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the item's own LinearLayout root, which bind casts. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_spec_goods_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecGoodsEditBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing.
    int id;
    // Control leaves this block either by the return at its end, after every lookup succeeds, or
    // by a break from the first failed lookup. Assigning id before each search means a break
    // leaves it naming the view that was not found.
    missingId: {
      id = R.id.attAndFeedingView;
      // findChildViewById searches the views below rootView and skips rootView itself. A root
      // carrying one of these ids would therefore not satisfy the lookup.
      EditAttrAndFeedingView attAndFeedingView = ViewBindings.findChildViewById(rootView, id);
      if (attAndFeedingView == null) {
        break missingId;
      }

      id = R.id.cashierShowCp;
      CheckBox cashierShowCp = ViewBindings.findChildViewById(rootView, id);
      if (cashierShowCp == null) {
        break missingId;
      }

      id = R.id.cashierShowLl;
      LinearLayout cashierShowLl = ViewBindings.findChildViewById(rootView, id);
      if (cashierShowLl == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.geneBarcode7Tv;
      TextView geneBarcode7Tv = ViewBindings.findChildViewById(rootView, id);
      if (geneBarcode7Tv == null) {
        break missingId;
      }

      id = R.id.geneBarcodeTv;
      TextView geneBarcodeTv = ViewBindings.findChildViewById(rootView, id);
      if (geneBarcodeTv == null) {
        break missingId;
      }

      id = R.id.goodsUnitTv;
      TextView goodsUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsUnitTv == null) {
        break missingId;
      }

      id = R.id.jhPriceEt;
      EditText jhPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (jhPriceEt == null) {
        break missingId;
      }

      id = R.id.jhPriceGp;
      Group jhPriceGp = ViewBindings.findChildViewById(rootView, id);
      if (jhPriceGp == null) {
        break missingId;
      }

      id = R.id.jhPriceUnintTv;
      TextView jhPriceUnintTv = ViewBindings.findChildViewById(rootView, id);
      if (jhPriceUnintTv == null) {
        break missingId;
      }

      id = R.id.linePriceGp;
      Group linePriceGp = ViewBindings.findChildViewById(rootView, id);
      if (linePriceGp == null) {
        break missingId;
      }

      // This is the only lookup here whose id name differs from the field name. A missing view
      // here is reported as main_spec_label_tv.
      id = R.id.main_spec_label_tv;
      TextView mainSpecLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (mainSpecLabelTv == null) {
        break missingId;
      }

      id = R.id.mainSpecUnitExchangeTv;
      TextView mainSpecUnitExchangeTv = ViewBindings.findChildViewById(rootView, id);
      if (mainSpecUnitExchangeTv == null) {
        break missingId;
      }

      id = R.id.picView;
      UploadPicView picView = ViewBindings.findChildViewById(rootView, id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.pluET;
      EditText pluET = ViewBindings.findChildViewById(rootView, id);
      if (pluET == null) {
        break missingId;
      }

      id = R.id.pluTv;
      TextView pluTv = ViewBindings.findChildViewById(rootView, id);
      if (pluTv == null) {
        break missingId;
      }

      id = R.id.printerSetView;
      SpecProductSelecetBackPrinterView printerSetView = ViewBindings.findChildViewById(rootView,
          id);
      if (printerSetView == null) {
        break missingId;
      }

      id = R.id.purchaseCoGp;
      Group purchaseCoGp = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCoGp == null) {
        break missingId;
      }

      id = R.id.purchaseConvertCountEt;
      // If the view under this id is a plain EditText, the implicit cast throws ClassCastException
      // instead of the NullPointerException below.
      MyEditText purchaseConvertCountEt = ViewBindings.findChildViewById(rootView, id);
      if (purchaseConvertCountEt == null) {
        break missingId;
      }

      id = R.id.purchaseCountEt;
      MyEditText purchaseCountEt = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCountEt == null) {
        break missingId;
      }

      id = R.id.purchaseUnitSelcetTv;
      TextView purchaseUnitSelcetTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUnitSelcetTv == null) {
        break missingId;
      }

      id = R.id.purchaseUnitTv;
      TextView purchaseUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUnitTv == null) {
        break missingId;
      }

      id = R.id.purchaseUnitTx;
      TextView purchaseUnitTx = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUnitTx == null) {
        break missingId;
      }

      id = R.id.scanCodeIv;
      ImageView scanCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeIv == null) {
        break missingId;
      }

      id = R.id.specBarcodeEt;
      EditText specBarcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (specBarcodeEt == null) {
        break missingId;
      }

      id = R.id.specContentTv;
      TextView specContentTv = ViewBindings.findChildViewById(rootView, id);
      if (specContentTv == null) {
        break missingId;
      }

      id = R.id.specCountEt;
      EditText specCountEt = ViewBindings.findChildViewById(rootView, id);
      if (specCountEt == null) {
        break missingId;
      }

      id = R.id.specCountTitleTv;
      TextView specCountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (specCountTitleTv == null) {
        break missingId;
      }

      id = R.id.specEditRealView;
      // No cast can fail here because the target type is View; only a missing id stops binding at
      // this step.
      View specEditRealView = ViewBindings.findChildViewById(rootView, id);
      if (specEditRealView == null) {
        break missingId;
      }

      id = R.id.specExchangeUnitTv;
      TextView specExchangeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (specExchangeUnitTv == null) {
        break missingId;
      }

      id = R.id.specIncreaseSellCopiesEt;
      EditText specIncreaseSellCopiesEt = ViewBindings.findChildViewById(rootView, id);
      if (specIncreaseSellCopiesEt == null) {
        break missingId;
      }

      id = R.id.specIncreaseSellCopiesTitleTv;
      TextView specIncreaseSellCopiesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (specIncreaseSellCopiesTitleTv == null) {
        break missingId;
      }

      id = R.id.specLimitCopiesEt;
      EditText specLimitCopiesEt = ViewBindings.findChildViewById(rootView, id);
      if (specLimitCopiesEt == null) {
        break missingId;
      }

      id = R.id.specLinePriceEt;
      EditText specLinePriceEt = ViewBindings.findChildViewById(rootView, id);
      if (specLinePriceEt == null) {
        break missingId;
      }

      id = R.id.specLinePriceUnintTv;
      TextView specLinePriceUnintTv = ViewBindings.findChildViewById(rootView, id);
      if (specLinePriceUnintTv == null) {
        break missingId;
      }

      id = R.id.specNameEt;
      EditText specNameEt = ViewBindings.findChildViewById(rootView, id);
      if (specNameEt == null) {
        break missingId;
      }

      id = R.id.specParamsLl;
      RelativeLayout specParamsLl = ViewBindings.findChildViewById(rootView, id);
      if (specParamsLl == null) {
        break missingId;
      }

      id = R.id.specParamsTv;
      TextView specParamsTv = ViewBindings.findChildViewById(rootView, id);
      if (specParamsTv == null) {
        break missingId;
      }

      id = R.id.specPriceEt;
      EditText specPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (specPriceEt == null) {
        break missingId;
      }

      id = R.id.specPriceUnintTv;
      TextView specPriceUnintTv = ViewBindings.findChildViewById(rootView, id);
      if (specPriceUnintTv == null) {
        break missingId;
      }

      id = R.id.specStartSellCopiesEt;
      EditText specStartSellCopiesEt = ViewBindings.findChildViewById(rootView, id);
      if (specStartSellCopiesEt == null) {
        break missingId;
      }

      id = R.id.specStockConverGp;
      Group specStockConverGp = ViewBindings.findChildViewById(rootView, id);
      if (specStockConverGp == null) {
        break missingId;
      }

      id = R.id.specUnitExchangeValueEt;
      EditText specUnitExchangeValueEt = ViewBindings.findChildViewById(rootView, id);
      if (specUnitExchangeValueEt == null) {
        break missingId;
      }

      id = R.id.specUnitTitleTv;
      TextView specUnitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (specUnitTitleTv == null) {
        break missingId;
      }

      id = R.id.specUnitTv;
      TextView specUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (specUnitTv == null) {
        break missingId;
      }

      id = R.id.specVipPointEt;
      EditText specVipPointEt = ViewBindings.findChildViewById(rootView, id);
      if (specVipPointEt == null) {
        break missingId;
      }

      id = R.id.specVipPriceEt;
      EditText specVipPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (specVipPriceEt == null) {
        break missingId;
      }

      id = R.id.specVipPriceUnintTv;
      TextView specVipPriceUnintTv = ViewBindings.findChildViewById(rootView, id);
      if (specVipPriceUnintTv == null) {
        break missingId;
      }

      id = R.id.storePriceEt;
      EditText storePriceEt = ViewBindings.findChildViewById(rootView, id);
      if (storePriceEt == null) {
        break missingId;
      }

      id = R.id.storePriceGp;
      Group storePriceGp = ViewBindings.findChildViewById(rootView, id);
      if (storePriceGp == null) {
        break missingId;
      }

      id = R.id.storePriceUnintTv;
      TextView storePriceUnintTv = ViewBindings.findChildViewById(rootView, id);
      if (storePriceUnintTv == null) {
        break missingId;
      }

      id = R.id.topLl;
      LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.weightCb;
      // A CheckBox placed under this id would fail the Switch cast, even though both are compound
      // buttons.
      Switch weightCb = ViewBindings.findChildViewById(rootView, id);
      if (weightCb == null) {
        break missingId;
      }

      id = R.id.weightLl;
      RelativeLayout weightLl = ViewBindings.findChildViewById(rootView, id);
      if (weightLl == null) {
        break missingId;
      }

      id = R.id.xcxShowCp;
      CheckBox xcxShowCp = ViewBindings.findChildViewById(rootView, id);
      if (xcxShowCp == null) {
        break missingId;
      }

      id = R.id.xcxShowLl;
      LinearLayout xcxShowLl = ViewBindings.findChildViewById(rootView, id);
      if (xcxShowLl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. The argument list repeats the
      // lookup order, so each local ends up in the field of the same name.
      return new ItemSpecGoodsEditBinding((LinearLayout) rootView, attAndFeedingView, cashierShowCp,
          cashierShowLl, deleteIv, geneBarcode7Tv, geneBarcodeTv, goodsUnitTv, jhPriceEt, jhPriceGp,
          jhPriceUnintTv, linePriceGp, mainSpecLabelTv, mainSpecUnitExchangeTv, picView, pluET,
          pluTv, printerSetView, purchaseCoGp, purchaseConvertCountEt, purchaseCountEt,
          purchaseUnitSelcetTv, purchaseUnitTv, purchaseUnitTx, scanCodeIv, specBarcodeEt,
          specContentTv, specCountEt, specCountTitleTv, specEditRealView, specExchangeUnitTv,
          specIncreaseSellCopiesEt, specIncreaseSellCopiesTitleTv, specLimitCopiesEt,
          specLinePriceEt, specLinePriceUnintTv, specNameEt, specParamsLl, specParamsTv,
          specPriceEt, specPriceUnintTv, specStartSellCopiesEt, specStockConverGp,
          specUnitExchangeValueEt, specUnitTitleTv, specUnitTv, specVipPointEt, specVipPriceEt,
          specVipPriceUnintTv, storePriceEt, storePriceGp, storePriceUnintTv, topLl, weightCb,
          weightLl, xcxShowCp, xcxShowLl);
    }
    // For instance, if topLl and weightLl are both absent, the block breaks at topLl and weightLl
    // is never checked. The message then reads Missing required view with ID: followed by a name
    // like <package>:id/topLl.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers that handle a missing layout
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
