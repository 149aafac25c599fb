/*
 * Stores ProductModel entities through an ObjectBox native cursor, mapping each Java property to a
 * column id taken from the ProductModel_ metadata. The put method reads every property from the
 * entity and sends it in a series of collect calls. Two string-list properties go through their
 * own ListStringConverter before they are written. The first call opens the write with
 * PUT_FLAG_FIRST and the last closes it with PUT_FLAG_COMPLETE. The id returned by that last call
 * is written back into the entity. The nested Factory lets ObjectBox build a new cursor for a
 * transaction.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.db.converter.ListStringConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor for "ProductModel".
 */
public final class ProductModelCursor extends Cursor<ProductModel> {

    /**
     * Each cursor has its own converter for each list property. Both converters are used only
     * inside put, and only when the matching list is non-null.
     */
    private final ListStringConverter stallsListConverter = new ListStringConverter();
    private final ListStringConverter barCodeListConverter = new ListStringConverter();

    /**
     * Reads the entity's id for getId, using the getter that the ProductModel_ metadata exposes.
     */
    private static final ProductModel_.ProductModelIdGetter ID_GETTER = ProductModel_.__ID_GETTER;

  /**
   * Column ids are cached once per class from the ProductModel_ metadata. Within put, an id in a
   * slot says which column the paired value fills. A 0 in that slot makes the native call skip the
   * value, which is how null properties are left unset.
   */
  private final static int __ID_parentGoodsId = ProductModel_.parentGoodsId.id;
  private final static int __ID_confSpecGoods = ProductModel_.confSpecGoods.id;
  private final static int __ID_relateGoodsId = ProductModel_.relateGoodsId.id;
  private final static int __ID_plateId = ProductModel_.plateId.id;
  private final static int __ID_barCode = ProductModel_.barCode.id;
  private final static int __ID_goodsPluCode = ProductModel_.goodsPluCode.id;
  private final static int __ID_goodsName = ProductModel_.goodsName.id;
  private final static int __ID_updateTime = ProductModel_.updateTime.id;
  private final static int __ID_takeOut = ProductModel_.takeOut.id;
  private final static int __ID_sellState = ProductModel_.sellState.id;
  private final static int __ID_isSellOut = ProductModel_.isSellOut.id;
  private final static int __ID_requiredAttr = ProductModel_.requiredAttr.id;
  private final static int __ID_goodsDesc = ProductModel_.goodsDesc.id;
  private final static int __ID_purchasePrice = ProductModel_.purchasePrice.id;
  private final static int __ID_articleNumber = ProductModel_.articleNumber.id;
  private final static int __ID_avgPurchasePrice = ProductModel_.avgPurchasePrice.id;
  private final static int __ID_saleCopiesLimit = ProductModel_.saleCopiesLimit.id;
  private final static int __ID_formulaType = ProductModel_.formulaType.id;
  private final static int __ID_goodsLogo = ProductModel_.goodsLogo.id;
  private final static int __ID_suppliers = ProductModel_.suppliers.id;
  private final static int __ID_tempGoods = ProductModel_.tempGoods.id;
  private final static int __ID_goodsCount = ProductModel_.goodsCount.id;
  private final static int __ID_specRelateCount = ProductModel_.specRelateCount.id;
  private final static int __ID_hasSpecRelate = ProductModel_.hasSpecRelate.id;
  private final static int __ID_isfinancialGroup = ProductModel_.isfinancialGroup.id;
  private final static int __ID_eatInState = ProductModel_.eatInState.id;
  private final static int __ID_markPrint = ProductModel_.markPrint.id;
  private final static int __ID_goodsSn = ProductModel_.goodsSn.id;
  private final static int __ID_stockType = ProductModel_.stockType.id;
  private final static int __ID_stockUnit = ProductModel_.stockUnit.id;
  private final static int __ID_isSellGoods = ProductModel_.isSellGoods.id;
  private final static int __ID_monthSaleCnt = ProductModel_.monthSaleCnt.id;
  private final static int __ID_isFormulaGoods = ProductModel_.isFormulaGoods.id;
  private final static int __ID_goodsNameEn = ProductModel_.goodsNameEn.id;
  private final static int __ID_goodsNameFullEn = ProductModel_.goodsNameFullEn.id;
  private final static int __ID_isOwnPurchase = ProductModel_.isOwnPurchase.id;
  private final static int __ID_isPackageGoods = ProductModel_.isPackageGoods.id;
  private final static int __ID_isShelfLife = ProductModel_.isShelfLife.id;
  private final static int __ID_isChangePrice = ProductModel_.isChangePrice.id;
  private final static int __ID_hasSplitFormula = ProductModel_.hasSplitFormula.id;
  private final static int __ID_hasFormula = ProductModel_.hasFormula.id;
  private final static int __ID_specialGoodsType = ProductModel_.specialGoodsType.id;
  private final static int __ID_goodsType = ProductModel_.goodsType.id;
  private final static int __ID_fixedPriceGoods = ProductModel_.fixedPriceGoods.id;
  private final static int __ID_isFirstOrder = ProductModel_.isFirstOrder.id;
  private final static int __ID_instantInput = ProductModel_.instantInput.id;
  private final static int __ID_priceDuration = ProductModel_.priceDuration.id;
  private final static int __ID_stallsList = ProductModel_.stallsList.id;
  private final static int __ID_json = ProductModel_.json.id;
  private final static int __ID_typeId = ProductModel_.typeId.id;
  private final static int __ID_prePackageedAmt = ProductModel_.prePackageedAmt.id;
  private final static int __ID_isWeighGoods = ProductModel_.isWeighGoods.id;
  private final static int __ID_payRecordPayState = ProductModel_.payRecordPayState.id;
  private final static int __ID_barCodeList = ProductModel_.barCodeList.id;

    /**
     * Binds the cursor to the ProductModel schema by passing ProductModel_.__INSTANCE to the base
     * class, together with the raw native handle and the owning transaction and store.
     */
    public ProductModelCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, ProductModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ProductModel entity) {
        // Delegates to the metadata id getter, so the id reported here is the same value put
        // writes back with setGoodsId.
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ProductModel entity) {
        // Each nullable string is paired with its column id, or with 0 when it is null. For
        // example, a null confSpecGoods gives __id14 = 0, so that value is not stored instead of
        // being written as an empty column.
        String confSpecGoods = entity.getConfSpecGoods();
        int __id14 = confSpecGoods != null ? __ID_confSpecGoods : 0;
        String plateId = entity.getPlateId();
        int __id15 = plateId != null ? __ID_plateId : 0;
        String barCode = entity.getBarCode();
        int __id4 = barCode != null ? __ID_barCode : 0;
        String goodsPluCode = entity.getGoodsPluCode();
        int __id12 = goodsPluCode != null ? __ID_goodsPluCode : 0;
        // The first batch passes entity id 0 and PUT_FLAG_FIRST, which starts the multi-call
        // write. Each collect400000 call here carries four string slots, so the strings are sent
        // four at a time across several calls.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id14, confSpecGoods, __id15, plateId, __id4, barCode, __id12, goodsPluCode);
        String goodsName = entity.getGoodsName();
        int __id11 = goodsName != null ? __ID_goodsName : 0;
        String updateTime = entity.getUpdateTime();
        int __id23 = updateTime != null ? __ID_updateTime : 0;
        String takeOut = entity.getTakeOut();
        int __id21 = takeOut != null ? __ID_takeOut : 0;
        String sellState = entity.getSellState();
        int __id22 = sellState != null ? __ID_sellState : 0;
        // Later batches pass 0 for both the id and the flags and continue the write opened by the
        // first call. They must come after it and before the closing call.
        collect400000(cursor, 0, 0, __id11, goodsName, __id23, updateTime, __id21, takeOut, __id22, sellState);
        String isSellOut = entity.getIsSellOut();
        int __id24 = isSellOut != null ? __ID_isSellOut : 0;
        String requiredAttr = entity.getRequiredAttr();
        int __id27 = requiredAttr != null ? __ID_requiredAttr : 0;
        String goodsDesc = entity.getGoodsDesc();
        int __id28 = goodsDesc != null ? __ID_goodsDesc : 0;
        String articleNumber = entity.getArticleNumber();
        int __id32 = articleNumber != null ? __ID_articleNumber : 0;
        collect400000(cursor, 0, 0, __id24, isSellOut, __id27, requiredAttr, __id28, goodsDesc, __id32, articleNumber);
        String formulaType = entity.getFormulaType();
        int __id29 = formulaType != null ? __ID_formulaType : 0;
        String goodsLogo = entity.getGoodsLogo();
        int __id30 = goodsLogo != null ? __ID_goodsLogo : 0;
        String suppliers = entity.getSuppliers();
        int __id31 = suppliers != null ? __ID_suppliers : 0;
        String tempGoods = entity.getTempGoods();
        int __id39 = tempGoods != null ? __ID_tempGoods : 0;
        collect400000(cursor, 0, 0, __id29, formulaType, __id30, goodsLogo, __id31, suppliers, __id39, tempGoods);
        String eatInState = entity.getEatInState();
        int __id41 = eatInState != null ? __ID_eatInState : 0;
        String markPrint = entity.getMarkPrint();
        int __id34 = markPrint != null ? __ID_markPrint : 0;
        String stockType = entity.getStockType();
        int __id35 = stockType != null ? __ID_stockType : 0;
        String stockUnit = entity.getStockUnit();
        int __id36 = stockUnit != null ? __ID_stockUnit : 0;
        collect400000(cursor, 0, 0, __id41, eatInState, __id34, markPrint, __id35, stockType, __id36, stockUnit);
        String isSellGoods = entity.getIsSellGoods();
        int __id37 = isSellGoods != null ? __ID_isSellGoods : 0;
        String isFormulaGoods = entity.getIsFormulaGoods();
        int __id38 = isFormulaGoods != null ? __ID_isFormulaGoods : 0;
        String goodsNameEn = entity.getGoodsNameEn();
        int __id48 = goodsNameEn != null ? __ID_goodsNameEn : 0;
        String goodsNameFullEn = entity.getGoodsNameFullEn();
        int __id49 = goodsNameFullEn != null ? __ID_goodsNameFullEn : 0;
        collect400000(cursor, 0, 0, __id37, isSellGoods, __id38, isFormulaGoods, __id48, goodsNameEn, __id49, goodsNameFullEn);
        String isOwnPurchase = entity.getIsOwnPurchase();
        int __id46 = isOwnPurchase != null ? __ID_isOwnPurchase : 0;
        String isPackageGoods = entity.getIsPackageGoods();
        int __id57 = isPackageGoods != null ? __ID_isPackageGoods : 0;
        String isShelfLife = entity.getIsShelfLife();
        int __id47 = isShelfLife != null ? __ID_isShelfLife : 0;
        String isChangePrice = entity.getIsChangePrice();
        int __id55 = isChangePrice != null ? __ID_isChangePrice : 0;
        collect400000(cursor, 0, 0, __id46, isOwnPurchase, __id57, isPackageGoods, __id47, isShelfLife, __id55, isChangePrice);
        String hasSplitFormula = entity.getHasSplitFormula();
        int __id59 = hasSplitFormula != null ? __ID_hasSplitFormula : 0;
        String hasFormula = entity.getHasFormula();
        int __id52 = hasFormula != null ? __ID_hasFormula : 0;
        String specialGoodsType = entity.getSpecialGoodsType();
        int __id53 = specialGoodsType != null ? __ID_specialGoodsType : 0;
        String goodsType = entity.getGoodsType();
        int __id60 = goodsType != null ? __ID_goodsType : 0;
        collect400000(cursor, 0, 0, __id59, hasSplitFormula, __id52, hasFormula, __id53, specialGoodsType, __id60, goodsType);
        String fixedPriceGoods = entity.getFixedPriceGoods();
        int __id56 = fixedPriceGoods != null ? __ID_fixedPriceGoods : 0;
        String isFirstOrder = entity.getIsFirstOrder();
        int __id54 = isFirstOrder != null ? __ID_isFirstOrder : 0;
        String instantInput = entity.getInstantInput();
        int __id68 = instantInput != null ? __ID_instantInput : 0;
        // The list is turned into a database value only when its id is non-zero, that is only when
        // the list is non-null. A null list passes null with id 0, and the converter is never
        // called for it.
        List<String> stallsList = entity.getStallsList();
        int __id69 = stallsList != null ? __ID_stallsList : 0;
        collect400000(cursor, 0, 0, __id56, fixedPriceGoods, __id54, isFirstOrder, __id68, instantInput, __id69, __id69 != 0 ? stallsListConverter.convertToDatabaseValue(stallsList) : null);
        String json = entity.getJson();
        int __id70 = json != null ? __ID_json : 0;
        String typeId = entity.getTypeId();
        int __id45 = typeId != null ? __ID_typeId : 0;
        // Reads the public field directly instead of calling a getter, unlike the properties
        // around it. monthSaleCnt is read the same way in the last call.
        String payRecordPayState = entity.payRecordPayState;
        int __id44 = payRecordPayState != null ? __ID_payRecordPayState : 0;
        List<String> barCodeList = entity.getBarCodeList();
        int __id50 = barCodeList != null ? __ID_barCodeList : 0;
        collect400000(cursor, 0, 0, __id70, json, __id45, typeId, __id44, payRecordPayState, __id50, __id50 != 0 ? barCodeListConverter.convertToDatabaseValue(barCodeList) : null);
        // Sends the numeric and boolean properties. The four string slots are padded with 0 and
        // null because no strings remain. Booleans are stored as 1 or 0; for example,
        // isHasSpecRelate() returning true writes 1 under __ID_hasSpecRelate. purchasePrice fills
        // the final slot, and the unused slot before it is zeroed.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_parentGoodsId, entity.getParentGoodsId(), __ID_relateGoodsId, entity.getRelateGoodsId(), __ID_specRelateCount, entity.getSpecRelateCount(), __ID_hasSpecRelate, entity.isHasSpecRelate() ? 1 : 0, __ID_isfinancialGroup, entity.isIsfinancialGroup() ? 1 : 0, __ID_isWeighGoods, entity.isWeighGoods() ? 1 : 0,
                0, 0, __ID_purchasePrice, entity.getPurchasePrice());
        // Writes goodsSn and priceDuration, then avgPurchasePrice, saleCopiesLimit and goodsCount.
        // The zero pairs in between mark slots with nothing to store.
        collect002033(cursor, 0, 0, __ID_goodsSn, entity.getGoodsSn(), __ID_priceDuration, entity.getPriceDuration(), 0, 0, 0, 0, 0, 0,
                __ID_avgPurchasePrice, entity.getAvgPurchasePrice(), __ID_saleCopiesLimit, entity.getSaleCopiesLimit(), __ID_goodsCount, entity.getGoodsCount());
        // The closing call passes the entity's goodsId and PUT_FLAG_COMPLETE, which ends the write
        // and returns the id the store used. In ObjectBox an id of 0 asks the store to assign a
        // new one, while a non-zero id writes to that object. Only prePackageedAmt and
        // monthSaleCnt are filled here, and the other numeric slots are zeroed.
        long __assignedId = collect313311(cursor, entity.getGoodsId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null,
                __ID_prePackageedAmt, entity.getPrePackageedAmt(), 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, __ID_monthSaleCnt, entity.monthSaleCnt);
        // Storing the returned id back on the entity means a later put of the same object targets
        // the same stored object rather than adding another one.
        entity.setGoodsId(__assignedId);
        return __assignedId;
    }
    /**
     * Creates ProductModel cursors for ObjectBox. The factory keeps no state, so one instance can
     * serve every transaction.
     */
    static final class Factory implements CursorFactory<ProductModel> {
        @Override
        public Cursor<ProductModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call builds a fresh cursor, so each cursor gets its own pair of list
            // converters.
            return new ProductModelCursor(tx, cursor, boxStore);
        }
    }
}
