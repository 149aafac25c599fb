/*
 * Binds the views of one inflated screen layout to typed final fields, so callers reach each
 * widget without doing their own id lookups. A caller either uses one of the two inflate methods,
 * both of which end in bind, or hands an already inflated tree to bind directly. bind looks up
 * every id under the root in a fixed order and stops at the first one that yields no view. It then
 * throws a NullPointerException that names that id, so a returned instance always has every field
 * set. The instance holds references into the view tree it was built from and keeps no state of
 * its own; getRoot returns the root of that tree.
 */
package com.talvatia.pay.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.views.MyEditText;
import com.talvatia.pay.saas.views.NoDataView;
import com.talvatia.pay.saas.views.ProductBiDianSettingView;
import com.talvatia.pay.saas.views.ProductSettingXcxChannelView;
import com.talvatia.pay.saas.views.ProductSpecAndPriceShowView;
import com.talvatia.pay.saas.views.UploadPicView;
import com.talvatia.pay.saas.views.productViews.EditAttrAndFeedingView;

/**
 * Implements ViewBinding, whose contract is getRoot. The class is final and its constructor is
 * private, so bind is the only way an instance is made, and every instance has passed bind's
 * checks.
 */
public final class ActivityAddNewProductBinding implements ViewBinding {
  /**
   * Private, unlike every other field, and reachable only through getRoot. bind casts the view it
   * was given to RelativeLayout before storing it here, so a root of any other class throws
   * ClassCastException and never reaches this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Its id is the first one bind looks up. A rootView with no children, or one that is not a
   * ViewGroup at all, is therefore reported as missing this id rather than any later one.
   */
  @NonNull
  public final UploadPicView addProductPicUp;

  @NonNull
  public final TextView addTypeTv;

  /**
   * Typed with the custom class ProductBiDianSettingView. bind only checks that a view of this
   * class sits under the id and sets no state on it, so it starts in whatever state the layout
   * inflated it with.
   */
  @NonNull
  public final ProductBiDianSettingView bidianSetView;

  @NonNull
  public final LinearLayout bottomLy;

  /**
   * Typed Switch even though the name ends in Cb. Switch and CheckBox both extend CompoundButton,
   * so isChecked and setOnCheckedChangeListener work the same way on either.
   */
  @NonNull
  public final Switch buyCb;

  @NonNull
  public final RelativeLayout buyChannelRl;

  /**
   * The only CheckBox among the fields ending in Cb; buyCb, labelCb, weightCb and the others with
   * that suffix are Switch. Code that handles these fields together should use CompoundButton,
   * because a cast to either concrete class fails for some of them.
   */
  @NonNull
  public final CheckBox cashierCb;

  @NonNull
  public final LinearLayout cashierLinearLayout;

  @NonNull
  public final Switch cashierSellStateCb;

  @NonNull
  public final RelativeLayout cashierSellStateRl;

  @NonNull
  public final TextView cashierTips;

  @NonNull
  public final TextView cbTitleTv;

  @NonNull
  public final TextView codeTitleTv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final EditText expirationDateEt;

  @NonNull
  public final RelativeLayout expirationDateRl;

  @NonNull
  public final Switch expirationDateTitleSw;

  @NonNull
  public final TextView expirationDateTitleTv;

  /**
   * Typed RelativeLayout although the name ends in Tv, so this field has no setText. The suffix
   * does not describe the class bind requires under this id.
   */
  @NonNull
  public final RelativeLayout expirationDateTv;

  @NonNull
  public final TextView expirationDateUnitTv;

  /**
   * Named in camel case, while the id bind looks it up by is fix_price_good_rl. Renaming one does
   * not rename the other, and searching the layout for the field name will not find the view.
   */
  @NonNull
  public final RelativeLayout fixPriceGoodRl;

  @NonNull
  public final Switch fixPriceGoodSw;

  @NonNull
  public final TextView geneBarcode13Tv;

  @NonNull
  public final TextView geneBarcode7Tv;

  @NonNull
  public final RelativeLayout goodDetailRl;

  @NonNull
  public final TextView goodsUnitTv;

  @NonNull
  public final TextView groupSpinnerTx;

  @NonNull
  public final RelativeLayout hideRelativeLayout;

  @NonNull
  public final EditText increaseSellCopiesET;

  /**
   * Typed RelativeLayout despite the LL suffix, as are limitedCopiesLL, startSellCopiesLL and
   * storeLL. Child LayoutParams under it are therefore RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout increaseSellCopiesLL;

  @NonNull
  public final TextView increaseSellCopiesTx;

  /**
   * One of four fields typed MyEditText, together with purchaseConvertCountEt, purchaseCountEt and
   * storePriceET. The other editable fields are plain EditText, so code that handles inputs in
   * bulk cannot assume MyEditText for all of them.
   */
  @NonNull
  public final MyEditText jhPriceET;

  @NonNull
  public final LinearLayout jhPriceLl;

  @NonNull
  public final Switch labelCb;

  @NonNull
  public final EditText limitedCopiesET;

  @NonNull
  public final RelativeLayout limitedCopiesLL;

  @NonNull
  public final TextView limitedCopiesTx;

  @NonNull
  public final RelativeLayout menuRl;

  @NonNull
  public final TextView menuSelectTv;

  @NonNull
  public final TextView menuTitleTv;

  @NonNull
  public final TextView merGroupingTx;

  @NonNull
  public final RelativeLayout merGroupingll;

  @NonNull
  public final TextView merchantNameTx;

  @NonNull
  public final LinearLayout moreSettingBaseLl;

  @NonNull
  public final LinearLayout moreSettingLl;

  @NonNull
  public final TextView moreSettingTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final Switch openBatchCb;

  /**
   * Fields ending in Ll are split between RelativeLayout, as here, and LinearLayout, as with
   * jhPriceLl and tiaomaLl. The suffix does not tell which LayoutParams class their children use.
   */
  @NonNull
  public final RelativeLayout openBatchLl;

  @NonNull
  public final RelativeLayout outBuyLl;

  @NonNull
  public final EditText pluET;

  @NonNull
  public final TextView pluTv;

  @NonNull
  public final RelativeLayout printLableLl;

  /**
   * Typed TextView although the name ends in Et, unlike the EditText fields around it. getText and
   * setText work, but calls that exist only on EditText, such as setSelection, are not reachable
   * through this field without a cast.
   */
  @NonNull
  public final TextView productNameEt;

  @NonNull
  public final TextView productNameHintTv;

  @NonNull
  public final RelativeLayout productNameLl;

  /**
   * Only the FrameLayout API is available through this field. Any view placed inside it is not one
   * of this binding's fields and must be reached through the container.
   */
  @NonNull
  public final FrameLayout productSelectSellTimeVIew;

  @NonNull
  public final ProductSpecAndPriceShowView productSpecAndPriceShowView;

  @NonNull
  public final RelativeLayout producterLl;

  @NonNull
  public final TextView producterTv;

  @NonNull
  public final TextView producterTx;

  /**
   * A ConstraintLayout Group is a helper whose visibility and elevation are applied to the views
   * it references, not a container that holds them. Setting its visibility therefore changes all
   * of those views together and overrides visibility set on them one by one.
   */
  @NonNull
  public final Group purchaseCoGp;

  @NonNull
  public final MyEditText purchaseConvertCountEt;

  @NonNull
  public final MyEditText purchaseCountEt;

  @NonNull
  public final TextView purchaseUnitSelcetTv;

  @NonNull
  public final TextView purchaseUnitTv;

  @NonNull
  public final TextView purchaseUnitTx;

  @NonNull
  public final EditText pxET;

  @NonNull
  public final ImageView scanCodeIv;

  /**
   * Found as a descendant like any other field, so it is not the root. getRoot returns the
   * RelativeLayout that has this NestedScrollView somewhere below it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView selectSupplierTv;

  @NonNull
  public final Switch sellGoodsCb;

  @NonNull
  public final RelativeLayout sellGoodsLl;

  /**
   * A LinearLayout even though the name ends in Rl, so its children use LinearLayout.LayoutParams
   * and cannot take RelativeLayout rules.
   */
  @NonNull
  public final LinearLayout sellStateRl;

  /**
   * Typed with the custom class EditAttrAndFeedingView. As with the other custom views here, bind
   * requires the exact class (or a subclass) under the id and sets nothing on it.
   */
  @NonNull
  public final EditAttrAndFeedingView setAttrView;

  @NonNull
  public final Switch smallAppSellStateCb;

  @NonNull
  public final RelativeLayout smallAppSellStateRl;

  @NonNull
  public final ProductSettingXcxChannelView smallAppSettiingView;

  @NonNull
  public final RelativeLayout specParamsLl;

  @NonNull
  public final TextView specParamsTitleTx;

  @NonNull
  public final TextView specParamsTv;

  @NonNull
  public final EditText startSellCopiesET;

  @NonNull
  public final RelativeLayout startSellCopiesLL;

  @NonNull
  public final TextView startSellCopiesTx;

  /**
   * First of three RadioButton fields numbered 01 to 03. Nothing in this class ties them to
   * stockTypeRg; any grouping between them comes from where the layout places them.
   */
  @NonNull
  public final RadioButton stockType01Rb;

  @NonNull
  public final RadioButton stockType02Rb;

  @NonNull
  public final RadioButton stockType03Rb;

  @NonNull
  public final RelativeLayout stockTypeLl;

  /**
   * getCheckedRadioButtonId on a RadioGroup returns -1 when no button is checked. Code that
   * compares its result with the ids of stockType01Rb through stockType03Rb therefore needs a
   * branch for that value.
   */
  @NonNull
  public final RadioGroup stockTypeRg;

  @NonNull
  public final TextView stockTypeTitleTv;

  @NonNull
  public final EditText storeET;

  @NonNull
  public final RelativeLayout storeLL;

  @NonNull
  public final MyEditText storePriceET;

  @NonNull
  public final LinearLayout storePriceLl;

  @NonNull
  public final TextView storePriceTitleTv;

  @NonNull
  public final TextView storeTx;

  @NonNull
  public final TextView subitTv;

  @NonNull
  public final RelativeLayout supplierLl;

  @NonNull
  public final TextView supplierTitleTv;

  @NonNull
  public final TextView syncHintTv;

  @NonNull
  public final EditText tiaomaET;

  @NonNull
  public final LinearLayout tiaomaLl;

  @NonNull
  public final Switch timeGoodsSw;

  @NonNull
  public final RelativeLayout timePriceProductLl;

  @NonNull
  public final LinearLayout topLinearLayout;

  @NonNull
  public final FrameLayout topView;

  @NonNull
  public final TextView unitExchangeTitleTv;

  /**
   * The only ConstraintLayout field, despite the Rl suffix. Its children are positioned by
   * constraints, so RelativeLayout rules set from code have no effect on them.
   */
  @NonNull
  public final ConstraintLayout unitRl;

  @NonNull
  public final TextView unitSelcetTv;

  @NonNull
  public final TextView unitTx;

  @NonNull
  public final LinearLayout upLl;

  @NonNull
  public final TextView upxcxHintTv;

  @NonNull
  public final TextView upxcxTv;

  @NonNull
  public final Switch weightCb;

  @NonNull
  public final TextView weightHintTv;

  @NonNull
  public final RelativeLayout weightLl;

  @NonNull
  public final TextView weightTlTv;

  /**
   * Looked up last in bind, so it is reported as missing only after every earlier id has been
   * found. If a view is removed together with some earlier one, the exception names the earlier
   * id.
   */
  @NonNull
  public final TextView xsTextView;

  private ActivityAddNewProductBinding(@NonNull RelativeLayout rootView,
      @NonNull UploadPicView addProductPicUp, @NonNull TextView addTypeTv,
      @NonNull ProductBiDianSettingView bidianSetView, @NonNull LinearLayout bottomLy,
      @NonNull Switch buyCb, @NonNull RelativeLayout buyChannelRl, @NonNull CheckBox cashierCb,
      @NonNull LinearLayout cashierLinearLayout, @NonNull Switch cashierSellStateCb,
      @NonNull RelativeLayout cashierSellStateRl, @NonNull TextView cashierTips,
      @NonNull TextView cbTitleTv, @NonNull TextView codeTitleTv, @NonNull ImageView deleteIv,
      @NonNull EditText expirationDateEt, @NonNull RelativeLayout expirationDateRl,
      @NonNull Switch expirationDateTitleSw, @NonNull TextView expirationDateTitleTv,
      @NonNull RelativeLayout expirationDateTv, @NonNull TextView expirationDateUnitTv,
      @NonNull RelativeLayout fixPriceGoodRl, @NonNull Switch fixPriceGoodSw,
      @NonNull TextView geneBarcode13Tv, @NonNull TextView geneBarcode7Tv,
      @NonNull RelativeLayout goodDetailRl, @NonNull TextView goodsUnitTv,
      @NonNull TextView groupSpinnerTx, @NonNull RelativeLayout hideRelativeLayout,
      @NonNull EditText increaseSellCopiesET, @NonNull RelativeLayout increaseSellCopiesLL,
      @NonNull TextView increaseSellCopiesTx, @NonNull MyEditText jhPriceET,
      @NonNull LinearLayout jhPriceLl, @NonNull Switch labelCb, @NonNull EditText limitedCopiesET,
      @NonNull RelativeLayout limitedCopiesLL, @NonNull TextView limitedCopiesTx,
      @NonNull RelativeLayout menuRl, @NonNull TextView menuSelectTv,
      @NonNull TextView menuTitleTv, @NonNull TextView merGroupingTx,
      @NonNull RelativeLayout merGroupingll, @NonNull TextView merchantNameTx,
      @NonNull LinearLayout moreSettingBaseLl, @NonNull LinearLayout moreSettingLl,
      @NonNull TextView moreSettingTv, @NonNull TextView nextTv, @NonNull NoDataView noDataView,
      @NonNull Switch openBatchCb, @NonNull RelativeLayout openBatchLl,
      @NonNull RelativeLayout outBuyLl, @NonNull EditText pluET, @NonNull TextView pluTv,
      @NonNull RelativeLayout printLableLl, @NonNull TextView productNameEt,
      @NonNull TextView productNameHintTv, @NonNull RelativeLayout productNameLl,
      @NonNull FrameLayout productSelectSellTimeVIew,
      @NonNull ProductSpecAndPriceShowView productSpecAndPriceShowView,
      @NonNull RelativeLayout producterLl, @NonNull TextView producterTv,
      @NonNull TextView producterTx, @NonNull Group purchaseCoGp,
      @NonNull MyEditText purchaseConvertCountEt, @NonNull MyEditText purchaseCountEt,
      @NonNull TextView purchaseUnitSelcetTv, @NonNull TextView purchaseUnitTv,
      @NonNull TextView purchaseUnitTx, @NonNull EditText pxET, @NonNull ImageView scanCodeIv,
      @NonNull NestedScrollView scrollView, @NonNull TextView selectSupplierTv,
      @NonNull Switch sellGoodsCb, @NonNull RelativeLayout sellGoodsLl,
      @NonNull LinearLayout sellStateRl, @NonNull EditAttrAndFeedingView setAttrView,
      @NonNull Switch smallAppSellStateCb, @NonNull RelativeLayout smallAppSellStateRl,
      @NonNull ProductSettingXcxChannelView smallAppSettiingView,
      @NonNull RelativeLayout specParamsLl, @NonNull TextView specParamsTitleTx,
      @NonNull TextView specParamsTv, @NonNull EditText startSellCopiesET,
      @NonNull RelativeLayout startSellCopiesLL, @NonNull TextView startSellCopiesTx,
      @NonNull RadioButton stockType01Rb, @NonNull RadioButton stockType02Rb,
      @NonNull RadioButton stockType03Rb, @NonNull RelativeLayout stockTypeLl,
      @NonNull RadioGroup stockTypeRg, @NonNull TextView stockTypeTitleTv,
      @NonNull EditText storeET, @NonNull RelativeLayout storeLL,
      @NonNull MyEditText storePriceET, @NonNull LinearLayout storePriceLl,
      @NonNull TextView storePriceTitleTv, @NonNull TextView storeTx, @NonNull TextView subitTv,
      @NonNull RelativeLayout supplierLl, @NonNull TextView supplierTitleTv,
      @NonNull TextView syncHintTv, @NonNull EditText tiaomaET, @NonNull LinearLayout tiaomaLl,
      @NonNull Switch timeGoodsSw, @NonNull RelativeLayout timePriceProductLl,
      @NonNull LinearLayout topLinearLayout, @NonNull FrameLayout topView,
      @NonNull TextView unitExchangeTitleTv, @NonNull ConstraintLayout unitRl,
      @NonNull TextView unitSelcetTv, @NonNull TextView unitTx, @NonNull LinearLayout upLl,
      @NonNull TextView upxcxHintTv, @NonNull TextView upxcxTv, @NonNull Switch weightCb,
      @NonNull TextView weightHintTv, @NonNull RelativeLayout weightLl,
      @NonNull TextView weightTlTv, @NonNull TextView xsTextView) {
    // Each argument lands in the field with the same name. The parameter order must match the
    // argument list in bind exactly, because many neighbours share a type (TextView,
    // RelativeLayout, EditText), so a swapped pair would still compile and silently bind the wrong
    // view.
    this.rootView = rootView;
    this.addProductPicUp = addProductPicUp;
    this.addTypeTv = addTypeTv;
    this.bidianSetView = bidianSetView;
    this.bottomLy = bottomLy;
    this.buyCb = buyCb;
    this.buyChannelRl = buyChannelRl;
    this.cashierCb = cashierCb;
    this.cashierLinearLayout = cashierLinearLayout;
    this.cashierSellStateCb = cashierSellStateCb;
    this.cashierSellStateRl = cashierSellStateRl;
    this.cashierTips = cashierTips;
    this.cbTitleTv = cbTitleTv;
    this.codeTitleTv = codeTitleTv;
    this.deleteIv = deleteIv;
    this.expirationDateEt = expirationDateEt;
    this.expirationDateRl = expirationDateRl;
    this.expirationDateTitleSw = expirationDateTitleSw;
    this.expirationDateTitleTv = expirationDateTitleTv;
    this.expirationDateTv = expirationDateTv;
    this.expirationDateUnitTv = expirationDateUnitTv;
    this.fixPriceGoodRl = fixPriceGoodRl;
    this.fixPriceGoodSw = fixPriceGoodSw;
    this.geneBarcode13Tv = geneBarcode13Tv;
    this.geneBarcode7Tv = geneBarcode7Tv;
    this.goodDetailRl = goodDetailRl;
    this.goodsUnitTv = goodsUnitTv;
    this.groupSpinnerTx = groupSpinnerTx;
    this.hideRelativeLayout = hideRelativeLayout;
    this.increaseSellCopiesET = increaseSellCopiesET;
    this.increaseSellCopiesLL = increaseSellCopiesLL;
    this.increaseSellCopiesTx = increaseSellCopiesTx;
    this.jhPriceET = jhPriceET;
    this.jhPriceLl = jhPriceLl;
    this.labelCb = labelCb;
    this.limitedCopiesET = limitedCopiesET;
    this.limitedCopiesLL = limitedCopiesLL;
    this.limitedCopiesTx = limitedCopiesTx;
    this.menuRl = menuRl;
    this.menuSelectTv = menuSelectTv;
    this.menuTitleTv = menuTitleTv;
    this.merGroupingTx = merGroupingTx;
    this.merGroupingll = merGroupingll;
    this.merchantNameTx = merchantNameTx;
    this.moreSettingBaseLl = moreSettingBaseLl;
    this.moreSettingLl = moreSettingLl;
    this.moreSettingTv = moreSettingTv;
    this.nextTv = nextTv;
    this.noDataView = noDataView;
    this.openBatchCb = openBatchCb;
    this.openBatchLl = openBatchLl;
    this.outBuyLl = outBuyLl;
    this.pluET = pluET;
    this.pluTv = pluTv;
    this.printLableLl = printLableLl;
    this.productNameEt = productNameEt;
    this.productNameHintTv = productNameHintTv;
    this.productNameLl = productNameLl;
    this.productSelectSellTimeVIew = productSelectSellTimeVIew;
    this.productSpecAndPriceShowView = productSpecAndPriceShowView;
    this.producterLl = producterLl;
    this.producterTv = producterTv;
    this.producterTx = producterTx;
    this.purchaseCoGp = purchaseCoGp;
    this.purchaseConvertCountEt = purchaseConvertCountEt;
    this.purchaseCountEt = purchaseCountEt;
    this.purchaseUnitSelcetTv = purchaseUnitSelcetTv;
    this.purchaseUnitTv = purchaseUnitTv;
    this.purchaseUnitTx = purchaseUnitTx;
    this.pxET = pxET;
    this.scanCodeIv = scanCodeIv;
    this.scrollView = scrollView;
    this.selectSupplierTv = selectSupplierTv;
    this.sellGoodsCb = sellGoodsCb;
    this.sellGoodsLl = sellGoodsLl;
    this.sellStateRl = sellStateRl;
    this.setAttrView = setAttrView;
    this.smallAppSellStateCb = smallAppSellStateCb;
    this.smallAppSellStateRl = smallAppSellStateRl;
    this.smallAppSettiingView = smallAppSettiingView;
    this.specParamsLl = specParamsLl;
    this.specParamsTitleTx = specParamsTitleTx;
    this.specParamsTv = specParamsTv;
    this.startSellCopiesET = startSellCopiesET;
    this.startSellCopiesLL = startSellCopiesLL;
    this.startSellCopiesTx = startSellCopiesTx;
    this.stockType01Rb = stockType01Rb;
    this.stockType02Rb = stockType02Rb;
    this.stockType03Rb = stockType03Rb;
    this.stockTypeLl = stockTypeLl;
    this.stockTypeRg = stockTypeRg;
    this.stockTypeTitleTv = stockTypeTitleTv;
    this.storeET = storeET;
    this.storeLL = storeLL;
    this.storePriceET = storePriceET;
    this.storePriceLl = storePriceLl;
    this.storePriceTitleTv = storePriceTitleTv;
    this.storeTx = storeTx;
    this.subitTv = subitTv;
    this.supplierLl = supplierLl;
    this.supplierTitleTv = supplierTitleTv;
    this.syncHintTv = syncHintTv;
    this.tiaomaET = tiaomaET;
    this.tiaomaLl = tiaomaLl;
    this.timeGoodsSw = timeGoodsSw;
    this.timePriceProductLl = timePriceProductLl;
    this.topLinearLayout = topLinearLayout;
    this.topView = topView;
    this.unitExchangeTitleTv = unitExchangeTitleTv;
    this.unitRl = unitRl;
    this.unitSelcetTv = unitSelcetTv;
    this.unitTx = unitTx;
    this.upLl = upLl;
    this.upxcxHintTv = upxcxHintTv;
    this.upxcxTv = upxcxTv;
    this.weightCb = weightCb;
    this.weightHintTv = weightHintTv;
    this.weightLl = weightLl;
    this.weightTlTv = weightTlTv;
    this.xsTextView = xsTextView;
  }

  /**
   * Returns the same view that bind was given, not a copy. For an instance made by inflate with
   * attachToParent true, this view already has a parent, so adding it to another container throws
   * IllegalStateException.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, the root's layout_width and
   * layout_height are not turned into LayoutParams during inflation, so whatever later receives
   * the root decides its size.
   */
  @NonNull
  public static ActivityAddNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false matters: with a null parent, asking to attach would reach parent.addView and
    // throw.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, the addView call throws NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityAddNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. Passing true would
    // make LayoutInflater return parent instead of the inflated layout, and bind needs the
    // layout's own root. parent is still passed so the root's layout_ attributes become
    // LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.activity_add_new_product, parent, false);
    if (attachToParent) {
      // addView without an index appends the root after the parent's existing children. This
      // happens before bind, so if bind then throws, the root stays attached to parent with no
      // binding returned.
      parent.addView(root);
    }
    // Both inflate paths end here, so every instance, however it was made, has gone through the
    // same lookups and checks.
    return bind(root);
  }

  /**
   * Builds a binding for a tree inflated elsewhere, for example by an Activity or by a Fragment.
   * rootView must be a RelativeLayout with every listed id somewhere below it. A missing id throws
   * NullPointerException, and a view of the wrong class under an id, or a root of the wrong class,
   * throws ClassCastException. Nothing in the tree is changed.
   */
  @NonNull
  public static ActivityAddNewProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup break straight to the code after it, with id
    // still holding the id that failed, so a single throw serves all lookups. Only a complete pass
    // reaches the return inside the block.
    missingId: {
      // Lookups run in the same order as the fields. findChildViewById returns null when rootView
      // is not a ViewGroup and otherwise searches each child's subtree in child order, so the
      // root's own id never matches. When an id appears twice, the first match found wins.
      id = R.id.addProductPicUp;
      // The generic result is cast to UploadPicView at this assignment. A view of another class
      // under this id therefore throws ClassCastException here instead of taking the null branch
      // below.
      UploadPicView addProductPicUp = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view below rootView carries this id. Breaking out skips every later
      // lookup, so only this first missing id is reported, even if other ids are absent too.
      if (addProductPicUp == null) {
        break missingId;
      }

      id = R.id.addTypeTv;
      TextView addTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (addTypeTv == null) {
        break missingId;
      }

      id = R.id.bidianSetView;
      ProductBiDianSettingView bidianSetView = ViewBindings.findChildViewById(rootView, id);
      if (bidianSetView == null) {
        break missingId;
      }

      id = R.id.bottomLy;
      LinearLayout bottomLy = ViewBindings.findChildViewById(rootView, id);
      if (bottomLy == null) {
        break missingId;
      }

      id = R.id.buyCb;
      Switch buyCb = ViewBindings.findChildViewById(rootView, id);
      if (buyCb == null) {
        break missingId;
      }

      id = R.id.buyChannelRl;
      RelativeLayout buyChannelRl = ViewBindings.findChildViewById(rootView, id);
      if (buyChannelRl == null) {
        break missingId;
      }

      id = R.id.cashierCb;
      CheckBox cashierCb = ViewBindings.findChildViewById(rootView, id);
      if (cashierCb == null) {
        break missingId;
      }

      id = R.id.cashierLinearLayout;
      LinearLayout cashierLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashierLinearLayout == null) {
        break missingId;
      }

      id = R.id.cashierSellStateCb;
      Switch cashierSellStateCb = ViewBindings.findChildViewById(rootView, id);
      if (cashierSellStateCb == null) {
        break missingId;
      }

      id = R.id.cashierSellStateRl;
      RelativeLayout cashierSellStateRl = ViewBindings.findChildViewById(rootView, id);
      if (cashierSellStateRl == null) {
        break missingId;
      }

      id = R.id.cashierTips;
      TextView cashierTips = ViewBindings.findChildViewById(rootView, id);
      if (cashierTips == null) {
        break missingId;
      }

      id = R.id.cbTitleTv;
      TextView cbTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cbTitleTv == null) {
        break missingId;
      }

      id = R.id.codeTitleTv;
      TextView codeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTitleTv == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.expirationDateEt;
      EditText expirationDateEt = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateEt == null) {
        break missingId;
      }

      id = R.id.expirationDateRl;
      RelativeLayout expirationDateRl = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateRl == null) {
        break missingId;
      }

      id = R.id.expirationDateTitleSw;
      Switch expirationDateTitleSw = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTitleSw == null) {
        break missingId;
      }

      id = R.id.expirationDateTitleTv;
      TextView expirationDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTitleTv == null) {
        break missingId;
      }

      // Whatever carries this id must be a RelativeLayout. A TextView under it, which the field's
      // Tv suffix might suggest, fails the cast at this line.
      id = R.id.expirationDateTv;
      RelativeLayout expirationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTv == null) {
        break missingId;
      }

      id = R.id.expirationDateUnitTv;
      TextView expirationDateUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateUnitTv == null) {
        break missingId;
      }

      // This is the only id written in snake case. The layout must use exactly this spelling, or
      // the lookup returns null and the exception names fix_price_good_rl.
      id = R.id.fix_price_good_rl;
      RelativeLayout fixPriceGoodRl = ViewBindings.findChildViewById(rootView, id);
      if (fixPriceGoodRl == null) {
        break missingId;
      }

      id = R.id.fixPriceGoodSw;
      Switch fixPriceGoodSw = ViewBindings.findChildViewById(rootView, id);
      if (fixPriceGoodSw == null) {
        break missingId;
      }

      id = R.id.geneBarcode13Tv;
      TextView geneBarcode13Tv = ViewBindings.findChildViewById(rootView, id);
      if (geneBarcode13Tv == null) {
        break missingId;
      }

      id = R.id.geneBarcode7Tv;
      TextView geneBarcode7Tv = ViewBindings.findChildViewById(rootView, id);
      if (geneBarcode7Tv == null) {
        break missingId;
      }

      id = R.id.goodDetailRl;
      RelativeLayout goodDetailRl = ViewBindings.findChildViewById(rootView, id);
      if (goodDetailRl == null) {
        break missingId;
      }

      id = R.id.goodsUnitTv;
      TextView goodsUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsUnitTv == null) {
        break missingId;
      }

      id = R.id.groupSpinnerTx;
      TextView groupSpinnerTx = ViewBindings.findChildViewById(rootView, id);
      if (groupSpinnerTx == null) {
        break missingId;
      }

      id = R.id.hideRelativeLayout;
      RelativeLayout hideRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideRelativeLayout == null) {
        break missingId;
      }

      id = R.id.increaseSellCopiesET;
      EditText increaseSellCopiesET = ViewBindings.findChildViewById(rootView, id);
      if (increaseSellCopiesET == null) {
        break missingId;
      }

      id = R.id.increaseSellCopiesLL;
      RelativeLayout increaseSellCopiesLL = ViewBindings.findChildViewById(rootView, id);
      if (increaseSellCopiesLL == null) {
        break missingId;
      }

      id = R.id.increaseSellCopiesTx;
      TextView increaseSellCopiesTx = ViewBindings.findChildViewById(rootView, id);
      if (increaseSellCopiesTx == null) {
        break missingId;
      }

      id = R.id.jhPriceET;
      MyEditText jhPriceET = ViewBindings.findChildViewById(rootView, id);
      if (jhPriceET == null) {
        break missingId;
      }

      id = R.id.jhPriceLl;
      LinearLayout jhPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (jhPriceLl == null) {
        break missingId;
      }

      id = R.id.labelCb;
      Switch labelCb = ViewBindings.findChildViewById(rootView, id);
      if (labelCb == null) {
        break missingId;
      }

      id = R.id.limitedCopiesET;
      EditText limitedCopiesET = ViewBindings.findChildViewById(rootView, id);
      if (limitedCopiesET == null) {
        break missingId;
      }

      id = R.id.limitedCopiesLL;
      RelativeLayout limitedCopiesLL = ViewBindings.findChildViewById(rootView, id);
      if (limitedCopiesLL == null) {
        break missingId;
      }

      id = R.id.limitedCopiesTx;
      TextView limitedCopiesTx = ViewBindings.findChildViewById(rootView, id);
      if (limitedCopiesTx == null) {
        break missingId;
      }

      id = R.id.menuRl;
      RelativeLayout menuRl = ViewBindings.findChildViewById(rootView, id);
      if (menuRl == null) {
        break missingId;
      }

      id = R.id.menuSelectTv;
      TextView menuSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (menuSelectTv == null) {
        break missingId;
      }

      id = R.id.menuTitleTv;
      TextView menuTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (menuTitleTv == null) {
        break missingId;
      }

      id = R.id.merGroupingTx;
      TextView merGroupingTx = ViewBindings.findChildViewById(rootView, id);
      if (merGroupingTx == null) {
        break missingId;
      }

      id = R.id.merGroupingll;
      RelativeLayout merGroupingll = ViewBindings.findChildViewById(rootView, id);
      if (merGroupingll == null) {
        break missingId;
      }

      id = R.id.merchantNameTx;
      TextView merchantNameTx = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameTx == null) {
        break missingId;
      }

      id = R.id.moreSettingBaseLl;
      LinearLayout moreSettingBaseLl = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingBaseLl == null) {
        break missingId;
      }

      id = R.id.moreSettingLl;
      LinearLayout moreSettingLl = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingLl == null) {
        break missingId;
      }

      id = R.id.moreSettingTv;
      TextView moreSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingTv == null) {
        break missingId;
      }

      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.openBatchCb;
      Switch openBatchCb = ViewBindings.findChildViewById(rootView, id);
      if (openBatchCb == null) {
        break missingId;
      }

      id = R.id.openBatchLl;
      RelativeLayout openBatchLl = ViewBindings.findChildViewById(rootView, id);
      if (openBatchLl == null) {
        break missingId;
      }

      id = R.id.outBuyLl;
      RelativeLayout outBuyLl = ViewBindings.findChildViewById(rootView, id);
      if (outBuyLl == null) {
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

      id = R.id.printLableLl;
      RelativeLayout printLableLl = ViewBindings.findChildViewById(rootView, id);
      if (printLableLl == null) {
        break missingId;
      }

      // Assigned as TextView, so an EditText or any other TextView subclass under this id passes
      // the cast. A plain View or a layout does not.
      id = R.id.productNameEt;
      TextView productNameEt = ViewBindings.findChildViewById(rootView, id);
      if (productNameEt == null) {
        break missingId;
      }

      id = R.id.productNameHintTv;
      TextView productNameHintTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameHintTv == null) {
        break missingId;
      }

      id = R.id.productNameLl;
      RelativeLayout productNameLl = ViewBindings.findChildViewById(rootView, id);
      if (productNameLl == null) {
        break missingId;
      }

      id = R.id.productSelectSellTimeVIew;
      FrameLayout productSelectSellTimeVIew = ViewBindings.findChildViewById(rootView, id);
      if (productSelectSellTimeVIew == null) {
        break missingId;
      }

      id = R.id.productSpecAndPriceShowView;
      ProductSpecAndPriceShowView productSpecAndPriceShowView = ViewBindings.findChildViewById(rootView, id);
      if (productSpecAndPriceShowView == null) {
        break missingId;
      }

      id = R.id.producterLl;
      RelativeLayout producterLl = ViewBindings.findChildViewById(rootView, id);
      if (producterLl == null) {
        break missingId;
      }

      id = R.id.producterTv;
      TextView producterTv = ViewBindings.findChildViewById(rootView, id);
      if (producterTv == null) {
        break missingId;
      }

      id = R.id.producterTx;
      TextView producterTx = ViewBindings.findChildViewById(rootView, id);
      if (producterTx == null) {
        break missingId;
      }

      // A Group is itself a View in the tree, so findChildViewById finds it the same way as the
      // widgets it references.
      id = R.id.purchaseCoGp;
      Group purchaseCoGp = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCoGp == null) {
        break missingId;
      }

      id = R.id.purchaseConvertCountEt;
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

      id = R.id.pxET;
      EditText pxET = ViewBindings.findChildViewById(rootView, id);
      if (pxET == null) {
        break missingId;
      }

      id = R.id.scanCodeIv;
      ImageView scanCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeIv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectSupplierTv;
      TextView selectSupplierTv = ViewBindings.findChildViewById(rootView, id);
      if (selectSupplierTv == null) {
        break missingId;
      }

      id = R.id.sellGoodsCb;
      Switch sellGoodsCb = ViewBindings.findChildViewById(rootView, id);
      if (sellGoodsCb == null) {
        break missingId;
      }

      id = R.id.sellGoodsLl;
      RelativeLayout sellGoodsLl = ViewBindings.findChildViewById(rootView, id);
      if (sellGoodsLl == null) {
        break missingId;
      }

      // Whatever carries this id must be a LinearLayout; a RelativeLayout here, which the Rl
      // suffix might suggest, fails the cast.
      id = R.id.sellStateRl;
      LinearLayout sellStateRl = ViewBindings.findChildViewById(rootView, id);
      if (sellStateRl == null) {
        break missingId;
      }

      id = R.id.setAttrView;
      EditAttrAndFeedingView setAttrView = ViewBindings.findChildViewById(rootView, id);
      if (setAttrView == null) {
        break missingId;
      }

      id = R.id.smallAppSellStateCb;
      Switch smallAppSellStateCb = ViewBindings.findChildViewById(rootView, id);
      if (smallAppSellStateCb == null) {
        break missingId;
      }

      id = R.id.smallAppSellStateRl;
      RelativeLayout smallAppSellStateRl = ViewBindings.findChildViewById(rootView, id);
      if (smallAppSellStateRl == null) {
        break missingId;
      }

      id = R.id.smallAppSettiingView;
      ProductSettingXcxChannelView smallAppSettiingView = ViewBindings.findChildViewById(rootView, id);
      if (smallAppSettiingView == null) {
        break missingId;
      }

      id = R.id.specParamsLl;
      RelativeLayout specParamsLl = ViewBindings.findChildViewById(rootView, id);
      if (specParamsLl == null) {
        break missingId;
      }

      id = R.id.specParamsTitleTx;
      TextView specParamsTitleTx = ViewBindings.findChildViewById(rootView, id);
      if (specParamsTitleTx == null) {
        break missingId;
      }

      id = R.id.specParamsTv;
      TextView specParamsTv = ViewBindings.findChildViewById(rootView, id);
      if (specParamsTv == null) {
        break missingId;
      }

      id = R.id.startSellCopiesET;
      EditText startSellCopiesET = ViewBindings.findChildViewById(rootView, id);
      if (startSellCopiesET == null) {
        break missingId;
      }

      id = R.id.startSellCopiesLL;
      RelativeLayout startSellCopiesLL = ViewBindings.findChildViewById(rootView, id);
      if (startSellCopiesLL == null) {
        break missingId;
      }

      id = R.id.startSellCopiesTx;
      TextView startSellCopiesTx = ViewBindings.findChildViewById(rootView, id);
      if (startSellCopiesTx == null) {
        break missingId;
      }

      id = R.id.stockType01Rb;
      RadioButton stockType01Rb = ViewBindings.findChildViewById(rootView, id);
      if (stockType01Rb == null) {
        break missingId;
      }

      id = R.id.stockType02Rb;
      RadioButton stockType02Rb = ViewBindings.findChildViewById(rootView, id);
      if (stockType02Rb == null) {
        break missingId;
      }

      id = R.id.stockType03Rb;
      RadioButton stockType03Rb = ViewBindings.findChildViewById(rootView, id);
      if (stockType03Rb == null) {
        break missingId;
      }

      id = R.id.stockTypeLl;
      RelativeLayout stockTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (stockTypeLl == null) {
        break missingId;
      }

      id = R.id.stockTypeRg;
      RadioGroup stockTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (stockTypeRg == null) {
        break missingId;
      }

      id = R.id.stockTypeTitleTv;
      TextView stockTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (stockTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.storeET;
      EditText storeET = ViewBindings.findChildViewById(rootView, id);
      if (storeET == null) {
        break missingId;
      }

      id = R.id.storeLL;
      RelativeLayout storeLL = ViewBindings.findChildViewById(rootView, id);
      if (storeLL == null) {
        break missingId;
      }

      id = R.id.storePriceET;
      MyEditText storePriceET = ViewBindings.findChildViewById(rootView, id);
      if (storePriceET == null) {
        break missingId;
      }

      id = R.id.storePriceLl;
      LinearLayout storePriceLl = ViewBindings.findChildViewById(rootView, id);
      if (storePriceLl == null) {
        break missingId;
      }

      id = R.id.storePriceTitleTv;
      TextView storePriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (storePriceTitleTv == null) {
        break missingId;
      }

      id = R.id.storeTx;
      TextView storeTx = ViewBindings.findChildViewById(rootView, id);
      if (storeTx == null) {
        break missingId;
      }

      id = R.id.subitTv;
      TextView subitTv = ViewBindings.findChildViewById(rootView, id);
      if (subitTv == null) {
        break missingId;
      }

      id = R.id.supplierLl;
      RelativeLayout supplierLl = ViewBindings.findChildViewById(rootView, id);
      if (supplierLl == null) {
        break missingId;
      }

      id = R.id.supplierTitleTv;
      TextView supplierTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (supplierTitleTv == null) {
        break missingId;
      }

      id = R.id.syncHintTv;
      TextView syncHintTv = ViewBindings.findChildViewById(rootView, id);
      if (syncHintTv == null) {
        break missingId;
      }

      id = R.id.tiaomaET;
      EditText tiaomaET = ViewBindings.findChildViewById(rootView, id);
      if (tiaomaET == null) {
        break missingId;
      }

      id = R.id.tiaomaLl;
      LinearLayout tiaomaLl = ViewBindings.findChildViewById(rootView, id);
      if (tiaomaLl == null) {
        break missingId;
      }

      id = R.id.timeGoodsSw;
      Switch timeGoodsSw = ViewBindings.findChildViewById(rootView, id);
      if (timeGoodsSw == null) {
        break missingId;
      }

      id = R.id.timePriceProductLl;
      RelativeLayout timePriceProductLl = ViewBindings.findChildViewById(rootView, id);
      if (timePriceProductLl == null) {
        break missingId;
      }

      id = R.id.topLinearLayout;
      LinearLayout topLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      id = R.id.topView;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.unitExchangeTitleTv;
      TextView unitExchangeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (unitExchangeTitleTv == null) {
        break missingId;
      }

      // Must be a ConstraintLayout or a subclass of it; any other layout under this id fails the
      // cast at this assignment.
      id = R.id.unitRl;
      ConstraintLayout unitRl = ViewBindings.findChildViewById(rootView, id);
      if (unitRl == null) {
        break missingId;
      }

      id = R.id.unitSelcetTv;
      TextView unitSelcetTv = ViewBindings.findChildViewById(rootView, id);
      if (unitSelcetTv == null) {
        break missingId;
      }

      id = R.id.unitTx;
      TextView unitTx = ViewBindings.findChildViewById(rootView, id);
      if (unitTx == null) {
        break missingId;
      }

      id = R.id.upLl;
      LinearLayout upLl = ViewBindings.findChildViewById(rootView, id);
      if (upLl == null) {
        break missingId;
      }

      id = R.id.upxcxHintTv;
      TextView upxcxHintTv = ViewBindings.findChildViewById(rootView, id);
      if (upxcxHintTv == null) {
        break missingId;
      }

      id = R.id.upxcxTv;
      TextView upxcxTv = ViewBindings.findChildViewById(rootView, id);
      if (upxcxTv == null) {
        break missingId;
      }

      id = R.id.weightCb;
      Switch weightCb = ViewBindings.findChildViewById(rootView, id);
      if (weightCb == null) {
        break missingId;
      }

      id = R.id.weightHintTv;
      TextView weightHintTv = ViewBindings.findChildViewById(rootView, id);
      if (weightHintTv == null) {
        break missingId;
      }

      id = R.id.weightLl;
      RelativeLayout weightLl = ViewBindings.findChildViewById(rootView, id);
      if (weightLl == null) {
        break missingId;
      }

      id = R.id.weightTlTv;
      TextView weightTlTv = ViewBindings.findChildViewById(rootView, id);
      if (weightTlTv == null) {
        break missingId;
      }

      // Last lookup. Passing it means every required id was found with a compatible class, and
      // control falls through to the return.
      id = R.id.xsTextView;
      TextView xsTextView = ViewBindings.findChildViewById(rootView, id);
      if (xsTextView == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup has succeeded. A tree that has all
      // the ids but a root of another class therefore throws ClassCastException here, not the
      // NullPointerException below. The arguments follow the constructor's parameter order one for
      // one.
      return new ActivityAddNewProductBinding((RelativeLayout) rootView, addProductPicUp, addTypeTv,
          bidianSetView, bottomLy, buyCb, buyChannelRl, cashierCb, cashierLinearLayout,
          cashierSellStateCb, cashierSellStateRl, cashierTips, cbTitleTv, codeTitleTv, deleteIv,
          expirationDateEt, expirationDateRl, expirationDateTitleSw, expirationDateTitleTv,
          expirationDateTv, expirationDateUnitTv, fixPriceGoodRl, fixPriceGoodSw, geneBarcode13Tv,
          geneBarcode7Tv, goodDetailRl, goodsUnitTv, groupSpinnerTx, hideRelativeLayout,
          increaseSellCopiesET, increaseSellCopiesLL, increaseSellCopiesTx, jhPriceET, jhPriceLl,
          labelCb, limitedCopiesET, limitedCopiesLL, limitedCopiesTx, menuRl, menuSelectTv,
          menuTitleTv, merGroupingTx, merGroupingll, merchantNameTx, moreSettingBaseLl,
          moreSettingLl, moreSettingTv, nextTv, noDataView, openBatchCb, openBatchLl, outBuyLl,
          pluET, pluTv, printLableLl, productNameEt, productNameHintTv, productNameLl,
          productSelectSellTimeVIew, productSpecAndPriceShowView, producterLl, producterTv,
          producterTx, purchaseCoGp, purchaseConvertCountEt, purchaseCountEt, purchaseUnitSelcetTv,
          purchaseUnitTv, purchaseUnitTx, pxET, scanCodeIv, scrollView, selectSupplierTv,
          sellGoodsCb, sellGoodsLl, sellStateRl, setAttrView, smallAppSellStateCb,
          smallAppSellStateRl, smallAppSettiingView, specParamsLl, specParamsTitleTx, specParamsTv,
          startSellCopiesET, startSellCopiesLL, startSellCopiesTx, stockType01Rb, stockType02Rb,
          stockType03Rb, stockTypeLl, stockTypeRg, stockTypeTitleTv, storeET, storeLL, storePriceET,
          storePriceLl, storePriceTitleTv, storeTx, subitTv, supplierLl, supplierTitleTv,
          syncHintTv, tiaomaET, tiaomaLl, timeGoodsSw, timePriceProductLl, topLinearLayout, topView,
          unitExchangeTitleTv, unitRl, unitSelcetTv, unitTx, upLl, upxcxHintTv, upxcxTv, weightCb,
          weightHintTv, weightLl, weightTlTv, xsTextView);
    }
    // Reached only through a break, when id holds the lookup that failed. getResourceName returns
    // the full package:type/entry name for that id, and throws Resources.NotFoundException instead
    // if these Resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, while a view of the wrong class surfaces as
    // ClassCastException from the lookups above. A caller that catches only one of these will not
    // see the other.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
