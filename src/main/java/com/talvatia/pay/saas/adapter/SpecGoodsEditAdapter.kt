/*
 * Binds an editable list of spec goods, one SpecGoodsInfo per row, where only the row at
 * currnetExpandIndex shows its full edit form. Tapping another row's header moves the expansion
 * and redraws every row. Numeric and price fields use the single shared KeyBoardDialog through one
 * touch listener per holder, and each dialog's dismiss callback writes the typed text back into
 * that row's SpecGoodsInfo. The list models therefore hold the edited state, and update()
 * re-renders each row from them. Plain text fields use watchers stored on the views' tags.
 * Pictures, units, barcodes and row deletion are passed to the host through ActionListener with
 * the row index, while setShareStock and update() together keep isMainSpecGoods at "1" only for
 * row 0 when stock is shared.
 */
package com.talvatia.pay.saas.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView.OnEditorActionListener
import com.elvishew.xlog.XLog
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.constants.VerifyAction
import com.talvatia.pay.saas.databinding.ItemSpecGoodsEditBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.SpecGoodsInfo
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.ProductUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.recyclerview.BaseRecyclerAdapter
import com.talvatia.pay.translate.I18nUtils
import java.math.BigDecimal

/**
 * productTypeCheckSet is handed to each expanded row's printer settings view. isEdit and canEdit
 * are read on every bind, so a change to them only shows after the rows are refreshed.
 */
class SpecGoodsEditAdapter(c: Context, isEdit: Boolean,
                           var productTypeCheckSet: MutableList<ProductTypeModel>, canEdit: Boolean = true) : BaseRecyclerAdapter(c) {
    /**
     * Holds the caller's list by reference rather than a copy, so edits the holders write into its
     * elements are seen by whoever passed it in. It stays null until setList, and the adapter then
     * reports zero rows.
     */
    private var mList: List<SpecGoodsInfo>? = null
    /**
     * Index of the one row whose edit form is expanded. It starts at 0, so the first row opens by
     * default; the header click changes it and calls notifyDataSetChanged so the previously open
     * row collapses.
     */
    var currnetExpandIndex = 0
    /**
     * Set only through setShareStock, which also rewrites every row's isMainSpecGoods flag.
     * update() reads it to lock stock fields on rows after the first and to hide purchase-unit
     * conversion.
     */
    private var isShareStock = false
    var isEdit = isEdit
    var canEdit = canEdit
    /**
     * Host callbacks. Every call site in this adapter null-checks it, so with no listener the
     * buttons do nothing.
     */
    var listener: ActionListener? = null

    /**
     * Read once from LoginCtrl when the adapter is built. It supplies the currency unit labels and
     * the store, batch, retail and gas flags checked on each bind.
     */
    var mUserModel: UserModel? = LoginCtrl.getInstance().userModel

    /**
     * Passes the same list to the base adapter through setModels, then redraws everything.
     * currnetExpandIndex is not reset, so after switching to a shorter list it can exceed the last
     * index, and then no row matches it and every row is shown collapsed.
     */
    fun setList(itemList: List<SpecGoodsInfo>) {
        mList = itemList
        setModels(itemList)
        notifyDataSetChanged()
    }

    /**
     * 设置多规格共享库存是否选中
     *
     * @param shareStock
     */
    fun setShareStock(shareStock: Boolean) {
        // Example with three rows and sharing turned on: the flags become "1", "0", "0". With
        // sharing off all three are "0". A null list skips the loop and only triggers the redraw.
        isShareStock = shareStock
        if (mList != null) {
            for ((i, model) in mList!!.withIndex()) {
                if (isShareStock) {
                    if (i == 0) model.isMainSpecGoods = "1" else model.isMainSpecGoods = "0"
                } else {
                    model.isMainSpecGoods = "0"
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (null != mList) {
            mList!!.size
        } else 0
    }

    /**
     * Returns null when no list is set. A position past the end throws, as List.get does.
     */
    override fun getItem(position: Int): Any? {
        return mList?.get(position)
    }

    /**
     * Every row uses the same layout whatever itemType is, so newViewHolder always builds a
     * SpecGoodsHoder.
     */
    override fun getRootViewLayoutId(itemType: Int): Int {
        return R.layout.item_spec_goods_edit
    }

    override fun newViewHolder(rootView: View, itemType: Int): MyViewHolder? {
        return SpecGoodsHoder(rootView)
    }

    /**
     * Each bind refreshes the holder's model, the main spec and its position before update()
     * redraws it. The main spec is always the list's first element. The touch, click and dismiss
     * callbacks read these fields when they fire, so they act on the row currently bound to the
     * holder.
     */
    override fun initViewHolder(holder: MyViewHolder?, position: Int, item: Any?) {
        val hoder = holder as SpecGoodsHoder
        hoder.itemModel = mList?.get(position)
        hoder.mainSpecModel = mList?.get(0)
        hoder.index = position
        hoder.update()
    }

    /**
     * Returns the same list object that setList received, or null before that.
     */
    override fun getModels(): List<*>? {
        return mList
    }

    /**
     * Callbacks to the host screen. Each position passed from this adapter is the holder's index
     * at the moment of the click.
     */
    interface ActionListener {
        /**
         * 选择上传商品图片
         */
        fun selectPic(position: Int)

        /**
         * 选择计量单位
         */
        fun selectUnit(position: Int, isWeight: Boolean, isPurchase: Boolean)

        /**
         * 选择商品属性
         */
        fun propertiesSetting(position: Int, specType: String = "00")

        /**
         * 条码输入扫描
         */
        fun scanCode(position: Int)

        /**
         * 生成条码
         */
        fun generateBarCode(position: Int, num: Int)

        /**
         * 删除 规格商品
         */
        fun deleteSpecGoods(position: Int)
    }

    /**
     * One dialog shared by every row, created on first use with the unwrapped context. Each field
     * tap reconfigures it through chained setters before show, so settings from one field type
     * must be set again for the next.
     */
    val keyBoardDialog: KeyBoardDialog by lazy { KeyBoardDialog(AppUtils.unwrap(mContext)) }

    val isShowShopCostPrice: Boolean by lazy {
        true
    }
    val isShowStoreCostPrice: Boolean by lazy {
        true
    }

    /**
     * Holder for one row. The binding is created in initView, and every listener closes over this
     * holder, so it reads itemModel and index when it fires rather than when it was attached.
     */
    inner class SpecGoodsHoder(itemView: View) : MyViewHolder(itemView) {
        var itemModel: SpecGoodsInfo? = null
        var mainSpecModel: SpecGoodsInfo? = null
        var binding: ItemSpecGoodsEditBinding? = null
        var index = 0
        /**
         * Built with this holder, so the watcher can reach the row's current model. update()
         * attaches it to the name field and stores it in that field's tag.
         */
        var onTextChangeListener: OnTextChangeListener = SpecNameChangeListener(this)
        /**
         * Consumes the key only for the Done action with a non-null key event. It hides the soft
         * input by passing the name field to KeyboardUtils, whichever of the name or barcode
         * fields fired it. Anything else returns false so the default editor handling runs.
         */
        var onEditorActionListener: OnEditorActionListener = OnEditorActionListener { v, actionId, event ->
            if (event != null && actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideInput(binding?.specNameEt, mContext)
                return@OnEditorActionListener true
            }
            false
        }

        /**
         * Barcode and PLU watchers live for the holder's whole life, so the same instance can be
         * found in the tag and removed before it is added again.
         */
        var barCodetextChangeListener: OnTextChangeListener = BarCodeTextChangeListener(this)
        var pluCodetextChangeListener: OnTextChangeListener = PluCodeChangeListener(this)
        /**
         * Shared by every numeric field of the row. On every event it hides the system keyboard
         * and drops focus from the barcode and name fields, then picks the keyboard setup from the
         * touched view's id.
         */
        var onTouchListener = OnTouchListener { view, event ->
            KeyboardUtils.hideInput(binding?.specBarcodeEt, AppUtils.unwrap(mContext))
            binding?.specBarcodeEt?.clearFocus()
            binding?.specNameEt?.clearFocus()
            // Returning false for the press lets the EditText handle it, while the final true
            // consumes the later events. The release therefore reaches this code, which opens the
            // custom keyboard in place of the system one.
            if (event.action == MotionEvent.ACTION_DOWN) {
                return@OnTouchListener false
            }

            // A tap that ClickUtils.isFastDoubleClick reports as too quick is consumed without
            // opening anything, so one tap cannot stack two dialogs.
            if (ClickUtils.isFastDoubleClick()) {
                return@OnTouchListener true
            }
            // The view is cast without a check, so only EditText fields may be given this
            // listener.
            val text = view as EditText
            // Tapping while the dialog is open closes it rather than retargeting it; the next tap
            // then opens it for the touched field.
            if (keyBoardDialog.isShown) {
                keyBoardDialog.dismissWithAnimation()
                return@OnTouchListener false
            }
            val id = text.id
            // Count-like fields share one plain keyboard setup. Example: specStartSellCopiesEt
            // gets 0 decimals and max 1000000, specIncreaseSellCopiesEt gets 0 decimals and max
            // 10000, and specCountEt gets 2 decimals and max 1000000.
            if (id == binding?.specUnitExchangeValueEt?.id || id == binding?.purchaseCountEt?.id
                || id == binding?.purchaseConvertCountEt?.id || id == binding?.specCountEt?.id || id == binding?.specStartSellCopiesEt?.id ||
                id == binding?.specIncreaseSellCopiesEt?.id || id == binding?.specLimitCopiesEt?.id) {
                keyBoardDialog.changeSceneType(SceneType.NORMAL)
                    .setEtCurrentShow(text)
                    .setEtFirstSelected(true)
                if (id == binding?.specStartSellCopiesEt?.id) {
                    keyBoardDialog.setDecimalDigits(0)
                        .setIsDecimalInput(false)
                } else if (id == binding?.specLimitCopiesEt?.id) {
                    keyBoardDialog.setDecimalDigits(0)
                        .setIsDecimalInput(false)
                } else if (id == binding?.specIncreaseSellCopiesEt?.id) {
                    keyBoardDialog.setDecimalDigits(0)
                        .setIsDecimalInput(false)
                } else {
                    keyBoardDialog.setDecimalDigits(2)
                        .setIsDecimalInput(true)
                }
                if (id == binding?.specIncreaseSellCopiesEt?.id) {
                    keyBoardDialog.setMaxNumber("10000")
                } else {
                    keyBoardDialog.setMaxNumber("1000000")
                }
                // Opened as a bubble at the bottom with a minimum of 0. The dismiss callback is
                // the only place the typed value reaches the model.
                keyBoardDialog.creat(KeyBoardDialogType.POP_BUBBLE)
                    .setGravity(Gravity.BOTTOM)
                    .setBubbleOffset(ViewHelps.dipToPx(0.0f))
                    .setMinNumber("0")
                    .setDismissListener {
                        // The text is parsed with AmtHelps.strToBigDecimal and stored into the
                        // model field matching the touched id. toLong drops any fraction, though
                        // these copies fields take no decimals. An empty field leaves the model
                        // unchanged and rebinds the row, so the previous value reappears.
                        val s = text.text.toString()
                        if (!TextUtils.isEmpty(s)) {
                            val number = AmtHelps.strToBigDecimal(s)
                            if (binding?.specCountEt?.id == text.id) {
                                itemModel?.goodsCount = number.toDouble()
                            } else if (binding?.specStartSellCopiesEt?.id == text.id) {
                                itemModel?.startSellCopies = number.toLong()
                            } else if (binding?.specIncreaseSellCopiesEt?.id == text.id) {
                                itemModel?.addSaleNum = number.toLong()
                            } else if (binding?.specLimitCopiesEt?.id == text.id) {
                                itemModel?.limitedCopies = number.toLong()
                            } else if (binding?.specUnitExchangeValueEt?.id == text.id) {
                                itemModel?.specStockConvert = number.toDouble()
                            } else if (binding?.purchaseCountEt?.id == text.id) {
                                // 采购单位与转换关系
                                val unitConversionModel = itemModel?.goodsUnitConversion ?: return@setDismissListener
                                // Purchase conversion values are stored only when the model has a
                                // goodsUnitConversion. Otherwise the lambda returns and the typed
                                // number stays only in the view until the next rebind.
                                unitConversionModel.purchaseCount = number.toDouble()
                            } else if (binding?.purchaseConvertCountEt?.id == text.id) {
                                val unitConversionModel = itemModel?.goodsUnitConversion ?: return@setDismissListener
                                unitConversionModel.purchaseConvertCount = number.toDouble()
                            }
                        } else {
                            notifyItemChanged(index)
                        }
                    }
                    .show()
            } else if (id == binding?.specPriceEt?.id) { // 售价
                // The sale price is converted once per field with StringHelp.yuanFormatFen into
                // both cashierDiscountPrice and discountPrice. Clearing it sets both to null and
                // rebinds the row.
                keyBoardDialog.setEtCurrentShow(text)
                    .setEtFirstSelected(true)
                    .changeSceneType(SceneType.AMT_INPUT)
                    .creat(KeyBoardDialogType.POP_BUBBLE)
                    .setTextChangeLinkLifeCycle(false)
                    .setGravity(Gravity.BOTTOM)
                    .setDecimalDigits(2)
                    .setIsDecimalInput(true)
                    .setMaxNumber("1000000")
                    .setBubbleOffset(60f)
                    .setDismissListener {
                        val s = text.text.toString()
                        if (!TextUtils.isEmpty(s)) {
                            itemModel?.cashierDiscountPrice = StringHelp.yuanFormatFen(s)
                            itemModel?.discountPrice = StringHelp.yuanFormatFen(s)
                        } else {
                            itemModel?.discountPrice = null
                            itemModel?.cashierDiscountPrice = null
                            notifyItemChanged(index)
                        }
                    }
                    .show()
            } else if (id == binding?.specVipPriceEt?.id || id == binding?.specLinePriceEt?.id) {
                // Member price and line price share one keyboard setup and are told apart by id at
                // dismiss. Clearing the member price nulls both member fields without a rebind,
                // while clearing the line price nulls price and rebinds.
                keyBoardDialog.setEtCurrentShow(text)
                    .setEtFirstSelected(true)
                    .changeSceneType(SceneType.AMT_INPUT)
                    .creat(KeyBoardDialogType.POP_BUBBLE)
                    .setTextChangeLinkLifeCycle(false)
                    .setIsDecimalInput(true)
                    .setDecimalDigits(2)
                    .setGravity(Gravity.BOTTOM)
                    .setMaxNumber("1000000")
                    .setBubbleOffset(60f)
                    .setDismissListener {
                        val s = text.text.toString()
                        if (binding?.specVipPriceEt?.id == text.id) {
                            if (!TextUtils.isEmpty(s)) {
                                itemModel?.memberPrice = StringHelp.yuanFormatFen(s)
                                itemModel?.cashierMemberPrice = StringHelp.yuanFormatFen(s)
                            } else {
                                itemModel?.memberPrice = null
                                itemModel?.cashierMemberPrice = null
                            }
                        } else {
                            if (!TextUtils.isEmpty(s)) {
                                itemModel?.price = StringHelp.yuanFormatFen(s)
                            } else {
                                itemModel?.price = null
                                notifyItemChanged(index)
                            }
                        }
                    }
                    .show()
            } else if (id == binding?.jhPriceEt?.id) {
                // Purchase price allows four decimals and values up to 9999999, and is stored
                // through AmtHelps.strToAmt; empty text stores null. Store cost price below works
                // the same way into costPrice.
                keyBoardDialog.setEtCurrentShow(text)
                    .setEtFirstSelected(true)
                    .changeSceneType(SceneType.NORMAL)
                    .creat(KeyBoardDialogType.POP_BUBBLE)
                    .setTextChangeLinkLifeCycle(false)
                    .setGravity(Gravity.BOTTOM)
                    .setDecimalDigits(4)
                    .setIsDecimalInput(true)
                    .setMaxNumber("9999999")
                    .setBubbleOffset(60f)
                    .setDismissListener {
                        val s = text.text.toString()
                        if (!TextUtils.isEmpty(s)) {
                            itemModel?.purchasePrice = AmtHelps.strToAmt(s)
                        } else {
                            itemModel?.purchasePrice = null
                        }
                    }.show()
            } else if (id == binding?.storePriceEt?.id) {
                keyBoardDialog.setEtCurrentShow(text)
                    .setEtFirstSelected(true)
                    .changeSceneType(SceneType.NORMAL)
                    .creat(KeyBoardDialogType.POP_BUBBLE)
                    .setTextChangeLinkLifeCycle(false)
                    .setIsDecimalInput(true)
                    .setGravity(Gravity.BOTTOM)
                    .setDecimalDigits(4)
                    .setMaxNumber("9999999")
                    .setBubbleOffset(60f)
                    .setDismissListener {
                        val s = text.text.toString()
                        if (!TextUtils.isEmpty(s)) {
                            itemModel?.costPrice = AmtHelps.strToAmt(s)
                        } else {
                            itemModel?.costPrice = null
                        }
                    }.show()
            } else if (id == binding?.specVipPointEt?.id) { // 会员积分

                // Member points are whole numbers up to 100000, written to memberPoints and
                // cashierMemberPoints together. An empty field nulls both and rebinds the row.
                keyBoardDialog.setEtCurrentShow(text)
                    .setEtFirstSelected(true)
                    .changeSceneType(SceneType.AMT_INPUT)
                    .creat(KeyBoardDialogType.POP_BUBBLE)
                    .setTextChangeLinkLifeCycle(false)
                    .setDecimalDigits(0)
                    .setIsDecimalInput(false)
                    .setGravity(Gravity.BOTTOM)
                    .setMaxNumber("100000")
                    .setBubbleOffset(60f)
                    .setDismissListener {
                        val s = text.text.toString()
                        if (!TextUtils.isEmpty(s)) {
                            itemModel?.memberPoints = AmtHelps.strToBigDecimal(s).toLong()
                            itemModel?.cashierMemberPoints = AmtHelps.strToBigDecimal(s).toLong()
                        } else {
                            itemModel?.memberPoints = null
                            itemModel?.cashierMemberPoints = null
                            notifyItemChanged(index)
                        }
                    }.show()
            } else if (id == binding?.pluET?.id) {

                // PLU code takes whole numbers up to 9999 and is stored as the raw text, or as an
                // empty string when cleared. The row is rebound in both cases.
                keyBoardDialog.setEtCurrentShow(text)
                    .setEtFirstSelected(true)
                    .changeSceneType(SceneType.AMT_INPUT)
                    .creat(KeyBoardDialogType.POP_BUBBLE)
                    .setTextChangeLinkLifeCycle(false)
                    .setDecimalDigits(0)
                    .setIsDecimalInput(false)
                    .setGravity(Gravity.BOTTOM)
                    .setMaxNumber("9999")
                    .setBubbleOffset(60f)
                    .setDismissListener {
                        val s = text.text.toString()
                        if (TextUtils.isEmpty(s)) {
                            itemModel?.goodsPluCode = ""
                        } else {
                            itemModel?.goodsPluCode = s
                        }
                        notifyItemChanged(index)
                    }.show()
            }
            // Consumed even when the id matched no branch, so the EditText never receives the
            // release of a touch that reached this point.
            true
        }


        /**
         * Runs once per holder. It creates the binding, fills the currency labels and attaches the
         * click handlers that do not depend on the bound row; update() attaches the rest on each
         * bind.
         */
        override fun initView() {
            binding = ItemSpecGoodsEditBinding.bind(itemView)
            binding?.specPriceUnintTv?.text = mUserModel?.moneyUint
            binding?.specLinePriceUnintTv?.text = mUserModel?.moneyUint
            binding?.specVipPriceUnintTv?.text = mUserModel?.moneyUint
            binding?.jhPriceUnintTv?.text = mUserModel?.moneyUint
            binding?.storePriceUnintTv?.text = mUserModel?.moneyUint
            // The checkbox is flipped by hand and "1" or "0" is written into isWeighGoods. Turning
            // weighing on swaps the increase-copies field for the PLU field, and turning it off
            // swaps them back.
            binding?.weightLl?.setOnClickListener {
                if (binding?.weightCb != null) {
                    binding?.weightCb?.isChecked = binding?.weightCb?.isChecked == false
                }
                if (binding?.weightCb?.isChecked == true) {
                    itemModel?.isWeighGoods = "1"
                    // 展示品类编码,隐藏库存增量
                    binding?.pluET?.visibility = View.VISIBLE
                    binding?.pluTv?.visibility = View.VISIBLE
                    binding?.specIncreaseSellCopiesEt?.visibility = View.GONE
                    binding?.specIncreaseSellCopiesTitleTv?.visibility = View.GONE
                    val barcode = binding?.specBarcodeEt?.text.toString()
                    // With no barcode, the 7-digit generate button is clicked so the host's
                    // generateBarCode runs for this row; the PLU is not filled in this pass.
                    if (!TextUtils.isEmpty(barcode)) {
                        // An empty PLU field is filled from the barcode's last four characters
                        // when the barcode is longer than three. Example: barcode "12345678" gives
                        // "5678", and a three-character barcode fills nothing.
                        if (TextUtils.isEmpty(binding?.pluET?.text.toString()) && barcode.length > 3) {
                            val newcode = barcode.substring(barcode.length - 4)
                            binding?.pluET?.setText(newcode)
                        }
                    } else {
                        // 先生成条码在处理品类编码
                        binding?.geneBarcode7Tv?.performClick()
                    }
                } else {
                    itemModel?.isWeighGoods = "0"
                    // 隐藏品类编码,展示库存增量
                    binding?.pluET?.visibility = View.GONE
                    binding?.pluTv?.visibility = View.GONE
                    binding?.specIncreaseSellCopiesEt?.visibility = View.VISIBLE
                    binding?.specIncreaseSellCopiesTitleTv?.visibility = View.VISIBLE
                }
            }

            // isShowShopCostPrice and isShowStoreCostPrice are lazy values set to true, so both
            // cost price groups are made visible for every holder.
            if (isShowShopCostPrice) {
                binding?.jhPriceGp?.visibility = View.VISIBLE
            } else {
                binding?.jhPriceGp?.visibility = View.GONE
            }
            if (isShowStoreCostPrice) {
                binding?.storePriceGp?.visibility = View.VISIBLE
            } else {
                binding?.storePriceGp?.visibility = View.GONE
            }
            // 选择商品图片
            binding?.picView?.setLoadListener(PicLoadListener(this@SpecGoodsEditAdapter, this))
            //规格参数输入
            binding?.specParamsLl?.setOnClickListener {
                // Opens a text dialog prefilled with the current spec params text, passing a
                // SpecParamsInputCallback built with this holder as the callback.
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                DialogUtil.showInputStrDialog(mContext, binding?.specParamsTv?.text.toString(),
                    FyRes.getString(R.string.addproduct_spec_params_hint),
                    30, FyRes.getString(R.string.addproduct_spec_params_input_tips), 1, SpecParamsInputCallback(this))
            }


            binding?.topLl?.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                // Clicking the expanded row's header does nothing while its form is visible.
                // Clicking another row moves currnetExpandIndex and redraws all rows, so one form
                // is open at a time. Example: with rows 0 to 2 and row 0 open, tapping row 2
                // collapses 0 and opens 2.
                if (currnetExpandIndex == index) {
                    if (binding?.specEditRealView?.visibility == View.VISIBLE) {
                        return@setOnClickListener
                    } else {
                        notifyDataSetChanged()
                    }
                } else {
                    currnetExpandIndex = index
                    notifyDataSetChanged()
                }
            }

            // 小程序展示
            binding?.xcxShowLl?.setOnClickListener {
                // isShow stores "01" when the checkbox ends checked and "00" otherwise. The
                // cashier toggle below uses the same codes for isShowCashier.
                if (binding?.xcxShowCp != null) {
                    binding?.xcxShowCp?.isChecked = binding?.xcxShowCp?.isChecked == false
                }
                if (binding?.xcxShowCp?.isChecked == true) {
                    itemModel?.isShow = "01"
                } else {
                    itemModel?.isShow = "00"
                }
            }
            // 收银展示
            binding?.cashierShowLl?.setOnClickListener {
                if (binding?.cashierShowCp != null) {
                    binding?.cashierShowCp?.isChecked = binding?.cashierShowCp?.isChecked == false
                }
                if (binding?.cashierShowCp?.isChecked == true) {
                    itemModel?.isShowCashier = "01"
                } else {
                    itemModel?.isShowCashier = "00"
                }
            }
            // Delete and scan only pass the holder's current index to the host; this adapter
            // changes neither its list nor the barcode itself.
            binding?.deleteIv?.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                if (listener != null) {
                    listener!!.deleteSpecGoods(index)
                }
            }
            // 扫描条码
            binding?.scanCodeIv?.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                if (listener != null) {
                    listener!!.scanCode(index)
                }
            }
            // 单位选择
            binding?.specUnitTv?.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                if (listener != null) {
                    // The unit picker is told whether the row is weighed, with false for purchase.
                    // The purchase-unit button in update() passes false then true.
                    listener!!.selectUnit(index, binding?.weightCb?.isChecked == true, false)
                }
            }
            // Assigned only here, so a listener set on the adapter after this holder was created
            // does not reach this view.
            binding?.attAndFeedingView?.listener = listener
        }

        /**
         * Redraws the row from itemModel. Only the expanded row fills its form, attaches field
         * listeners and applies permission rules, while collapsed rows just hide the form. It also
         * writes back to the model: isWeighGoods for non-weight units, isMainSpecGoods by
         * position, and goodsCount for shared-stock rows after the first.
         */
        fun update() {
            XLog.d("spec SpecGoodsHoder update")

            // The header shows the 1-based spec number, so index 2 passes 3 to the string. Row 0
            // may replace this with its spec name further down.
            binding?.specContentTv?.text = I18nUtils.getString(R.string.gui_ge_yis, index + 1)
            binding?.specStockConverGp?.visibility = View.GONE
            if (!TextUtils.isEmpty(itemModel?.formulaSpec)) {
                //规格参数
                binding?.specParamsTv?.setText(itemModel?.formulaSpec)
            }
            if (index == currnetExpandIndex) {
                binding?.specEditRealView?.visibility = View.VISIBLE
                binding?.weightLl?.setVisibility(View.VISIBLE)
                // Weighing is offered only for a weight stock unit, and only when canEdit is true.
                // Any other unit forces isWeighGoods to "0" in the model.
                if (ProductUtils.isWeightUnit(itemModel?.stockUnit)) {
                    binding?.weightLl?.setEnabled(canEdit)
                } else {
                    // 非计量
                    binding?.weightLl?.setEnabled(false)
                    itemModel?.isWeighGoods = "0"
                }

                // 第一个规格,默认选中
                if (index != 0) {
                    // Rows after the first are never the main spec. With shared stock, their count
                    // field is disabled and the stock conversion group is shown.
                    binding?.mainSpecLabelTv?.visibility = View.GONE
                    binding?.deleteIv?.visibility = View.VISIBLE
                    if (isShareStock) {
                        binding?.specStockConverGp?.visibility = View.VISIBLE
                        binding?.specCountEt?.isEnabled = false
                    } else {
                        //库存处理
                        binding?.specCountEt?.isEnabled = canEdit
                    }
                    itemModel?.isMainSpecGoods = "0"
                } else {
                    // 回显规格名称
                    if (!TextUtils.isEmpty(itemModel?.specName)) {
                        binding?.specContentTv?.setText(itemModel?.specName)
                    }
                    binding?.specCountEt?.isEnabled = canEdit
                    // With shared stock, the first row is the main spec and its delete button is
                    // hidden, keeping its space, unless it is the only row.
                    if (isShareStock) {
                        if (mList != null && mList!!.size == 1) {
                            binding?.deleteIv?.visibility = View.VISIBLE
                        } else {
                            // 共享多个规格，默认第一个已经选中，不可删除
                            binding?.deleteIv?.visibility = View.INVISIBLE
                        }
                        binding?.mainSpecLabelTv?.visibility = View.VISIBLE
                        itemModel?.isMainSpecGoods = "1"
                    } else {
                        binding?.deleteIv?.visibility = View.VISIBLE
                        binding?.mainSpecLabelTv?.visibility = View.GONE
                        itemModel?.isMainSpecGoods = "0"
                    }
                }
                binding?.specUnitTv?.visibility = View.VISIBLE
                binding?.specUnitTitleTv?.visibility = View.VISIBLE

                // 数值输入框使用自定义键盘
                binding?.specVipPointEt?.setOnTouchListener(onTouchListener)
                // setOnTouchListener replaces any earlier listener, so re-binding with the same
                // instance does not stack it.
                binding?.specPriceEt?.setOnTouchListener(onTouchListener)
                binding?.specVipPriceEt?.setOnTouchListener(onTouchListener)
                binding?.jhPriceEt?.setOnTouchListener(onTouchListener)
                binding?.storePriceEt?.setOnTouchListener(onTouchListener)
                binding?.purchaseCountEt?.setOnTouchListener(onTouchListener)
                binding?.purchaseConvertCountEt?.setOnTouchListener(onTouchListener)
                binding?.pluET?.setOnTouchListener(onTouchListener)
                binding?.specLinePriceEt?.setOnTouchListener(onTouchListener)

                // 更多设置
                binding?.specLimitCopiesEt?.setOnTouchListener(onTouchListener)
                binding?.specStartSellCopiesEt?.setOnTouchListener(onTouchListener)
                binding?.specIncreaseSellCopiesEt?.setOnTouchListener(onTouchListener)
                binding?.specUnitExchangeValueEt?.setOnTouchListener(onTouchListener)
                binding?.specCountEt?.setOnTouchListener(onTouchListener)

                // This check runs after the enabled state was set above and can only turn the
                // count field off, when the user model has isShowStore false.
                if (binding?.specCountEt?.isEnabled == true && mUserModel != null && !mUserModel!!.isShowStore) {
                    //多门店，并且禁设置其它门店
                    binding?.specCountEt?.isEnabled = false
                }
                if (isEdit && !canEdit) {
                    //编辑禁编辑
                    binding?.specBarcodeEt?.setHint("--")
                    // In edit mode without edit rights, the barcode field shows a "--" hint and
                    // the generate and scan buttons are hidden but keep their space.
                    binding?.geneBarcodeTv?.visibility = View.INVISIBLE
                    binding?.geneBarcode7Tv?.visibility = View.INVISIBLE
                    binding?.scanCodeIv?.visibility = View.INVISIBLE
                }
                if (canEdit) {
                    //是否在小程序和收银展示
                    binding?.cashierShowLl?.visibility = View.VISIBLE
                    binding?.xcxShowLl?.visibility = View.VISIBLE
                } else {
                    binding?.cashierShowLl?.visibility = View.GONE
                    binding?.xcxShowLl?.visibility = View.GONE
                }
                // Only the stock count title is hidden when batches are on; the count field itself
                // keeps the state set above.
                if (mUserModel?.isOpenBatch == "1") {
                    //开启批次,则隐藏库存
                    binding?.specCountTitleTv?.visibility = View.GONE
                } else {
                    binding?.specCountTitleTv?.visibility = View.VISIBLE
                }
                //这里问题如果列表反复update，会引起listener累积
                try {
                    // Each text field's tag holds the watcher last added to it, so removing that
                    // instance first leaves one watcher per field after each bind.
                    if (binding?.specNameEt?.getTag() != null) {
                        binding?.specNameEt?.removeTextChangedListener(binding?.specNameEt?.getTag() as OnTextChangeListener)
                    }
                    if (binding?.specBarcodeEt?.getTag() != null) {
                        binding?.specBarcodeEt?.removeTextChangedListener(binding?.specBarcodeEt?.getTag() as OnTextChangeListener)
                    }
                    if (binding?.pluET?.getTag() != null) {
                        binding?.pluET?.removeTextChangedListener(binding?.pluET?.getTag() as OnTextChangeListener)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Watchers are attached before the fields are filled further down, so the setText
                // calls for name, barcode and PLU also reach these watchers.
                binding?.specNameEt?.setOnEditorActionListener(onEditorActionListener)
                binding?.specBarcodeEt?.setOnEditorActionListener(onEditorActionListener)
                binding?.specNameEt?.addTextChangedListener(onTextChangeListener)
                binding?.specNameEt?.setTag(onTextChangeListener)
                binding?.specBarcodeEt?.addTextChangedListener(barCodetextChangeListener)
                binding?.pluET?.addTextChangedListener(pluCodetextChangeListener)
                binding?.specBarcodeEt?.setTag(barCodetextChangeListener)
                binding?.pluET?.setTag(pluCodetextChangeListener)
                binding?.geneBarcodeTv?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    if (listener != null) {
                        listener!!.generateBarCode(index, 13)
                    }
                }
                binding?.geneBarcode7Tv?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    if (listener != null) {
                        listener!!.generateBarCode(index, 7)
                    }
                }
                binding?.purchaseUnitSelcetTv?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    if (listener != null) {
                        listener!!.selectUnit(index, false, true)
                    }
                }
                // The unit-exchange label shows the first row's stock unit name on every expanded
                // row.
                if (mainSpecModel != null) {
                    binding?.mainSpecUnitExchangeTv?.text = StringHelp.getUnitName(mainSpecModel!!.stockUnit)
                }
                binding?.attAndFeedingView?.setSpecProductData(itemModel, index)
                // itemModel is asserted non-null here. The last argument is false in this branch,
                // because index equals currnetExpandIndex.
                binding?.printerSetView?.setData(itemModel!!, index, productTypeCheckSet, index != currnetExpandIndex)
                val model = itemModel
                if (model != null) {
                    // 是否计重商品
                    binding?.weightCb?.isChecked = "1" == model.isWeighGoods

                    //重量处理
                    if (binding?.weightCb?.isChecked == true) {
                        // 展示品类编码,隐藏库存增量
                        binding?.pluET?.visibility = View.VISIBLE
                        // Mirrors the weigh toggle in initView for the stored flag, without
                        // re-running the PLU fill from the barcode.
                        binding?.pluTv?.visibility = View.VISIBLE
                        binding?.specIncreaseSellCopiesEt?.visibility = View.GONE
                        binding?.specIncreaseSellCopiesTitleTv?.visibility = View.GONE
                    } else {
                        // 隐藏品类编码,展示库存增量
                        binding?.pluET?.visibility = View.GONE
                        binding?.pluTv?.visibility = View.GONE
                        binding?.specIncreaseSellCopiesEt?.visibility = View.VISIBLE
                        binding?.specIncreaseSellCopiesTitleTv?.visibility = View.VISIBLE
                    }
                    //计量品类编码
                    binding?.pluET?.setText(model.goodsPluCode)

                    binding?.specBarcodeEt?.setText(model.barCode)
                    // 会员积分
                    binding?.specVipPointEt?.setText(model.cashierMemberPoints.toString())
                    // 售价
                    val discountPrice = model.getShowDiscontPrice()
                    // The sale price comes from getShowDiscontPrice formatted by
                    // StringHelp.formatMoneyFen. A null value clears the field so a reused view
                    // shows no earlier row's price.
                    if (discountPrice != null && binding?.specPriceEt != null) {
                        binding?.specPriceEt?.setText(StringHelp.formatMoneyFen(discountPrice))
                    } else {
                        binding?.specPriceEt?.setText("")
                    }
                    //进货价
                    val purchasePrice = model.purchasePrice
                    // Purchase and store cost prices show AmtHelps.getConverAmtByDevide of the
                    // stored value and 100, printed with toPlainString so BigDecimal never uses
                    // exponent notation. A null value clears the field.
                    if (purchasePrice != null && binding?.jhPriceEt != null) {
                        binding?.jhPriceEt?.setText(
                            AmtHelps.getConverAmtByDevide(purchasePrice, BigDecimal("100")).toPlainString())
                    } else {
                        binding?.jhPriceEt?.setText("")
                    }
                    //门店成本价
                    val cost = model.costPrice
                    if (cost != null && binding?.storePriceEt != null) {
                        binding?.storePriceEt?.setText(
                            AmtHelps.getConverAmtByDevide(cost, BigDecimal("100")).toPlainString())
                    } else {
                        binding?.storePriceEt?.setText("")
                    }
                    // 划线价
                    val linePrice = model.price
                    if (linePrice != null && binding?.specLinePriceEt != null) {
                        binding?.specLinePriceEt?.setText(StringHelp.formatMoneyFen(linePrice))
                    } else {
                        binding?.specLinePriceEt?.setText("")
                    }
                    // 刷新图片
                    binding?.picView?.updateImg(model.goodsLogo)

                    // 会员价
                    val memberPrice = model.getShowVipPrice()
                    if (memberPrice != null && binding?.specVipPriceEt != null) {
                        binding?.specVipPriceEt?.setText(StringHelp.formatMoneyFen(memberPrice))
                    } else {
                        binding?.specVipPriceEt?.setText("")
                    }
                    // 会员积分
                    val memberPoints = model.getShowVipPoint()
                    // This overwrites the points text set earlier from cashierMemberPoints, so the
                    // field ends up with getShowVipPoint or empty.
                    if (memberPoints != null && binding?.specVipPointEt != null) {
                        binding?.specVipPointEt?.setText(memberPoints.toString())
                    } else {
                        binding?.specVipPointEt?.setText("")
                    }
                    binding?.cashierShowCp?.isChecked = model.isShowCashier()
                    binding?.xcxShowCp?.isChecked = model.isShowInXCX()
                    // For shared-stock rows after the first, goodsCount is set to 0.0 in the model
                    // and the count field is disabled. This happens only when the main spec
                    // exists.
                    if (index > 0) {
                        if (isShareStock) {
                            //多规格共享商品
                            if (mainSpecModel != null) {
                                model.goodsCount = 0.0
                                //多规格共享库存，将外层库存clear
                                binding?.specCountEt?.setText(StringHelp.formatDoubleCount(model.goodsCount))
                                binding?.specCountEt?.isEnabled = false
                            }
                        }
                    }
                    // Written for every row; for shared-stock rows after the first it repeats the
                    // zero set just above.
                    binding?.specCountEt?.setText(StringHelp.formatDoubleCount(model.goodsCount))
                    // 规格名称
                    binding?.specNameEt?.setText(model.specName)
                    binding?.specLimitCopiesEt?.setText(model.limitedCopies.toString())
                    binding?.specStartSellCopiesEt?.setText(model.startSellCopies.toString())
                    binding?.specIncreaseSellCopiesEt?.setText(model.addSaleNum.toString())
                    val unitStr = StringHelp.getUnitName(model.stockUnit)
                    binding?.specUnitTv?.text = unitStr
                    binding?.goodsUnitTv?.text = unitStr
                    //单位换算
                    binding?.specExchangeUnitTv?.text =
                        "1" + unitStr + "="
                    // The label before this field reads "1", the unit name, then "=", for example
                    // "1kg=" for a unit named kg. The field then shows specStockConvert.
                    binding?.specUnitExchangeValueEt?.setText(
                        StringHelp.formatDoubleCount(model.specStockConvert))

                    //无采购单位换算时隐藏换算
                    var displayCP = false
                    // Purchase conversion is shown only without shared stock and when the model
                    // has a conversion with a non-empty unit name. In every other case the group
                    // is hidden.
                    if (!isShareStock) {
                        //采购单位换算
                        if (model.goodsUnitConversion != null) {
                            val purchaseUnit = StringHelp.getUnitName(model.goodsUnitConversion!!.purchaseUnit)
                            if (TextUtils.isEmpty(purchaseUnit)) {
                                binding?.purchaseUnitSelcetTv?.text = ""
                                binding?.purchaseCoGp?.visibility = View.GONE
                            } else {
                                binding?.purchaseUnitTv?.text = "$purchaseUnit="
                                binding?.purchaseUnitSelcetTv?.text = purchaseUnit
                                binding?.goodsUnitTv?.text = unitStr
                                binding?.purchaseCoGp?.visibility = View.VISIBLE
                                binding?.purchaseCountEt?.setText(
                                    StringHelp.formatDoubleCount(model.goodsUnitConversion!!.purchaseCount)
                                )
                                if (binding?.purchaseConvertCountEt != null) {
                                    binding?.purchaseConvertCountEt?.setText(
                                        StringHelp.formatDoubleCount(model.goodsUnitConversion!!.purchaseConvertCount)
                                    )
                                } else {
                                    displayCP = true
                                }
                            }
                        } else {
                            displayCP = true
                        }
                        if (displayCP) {
                            binding?.purchaseCoGp?.visibility = View.GONE
                        }
                        binding?.purchaseUnitSelcetTv?.visibility = View.VISIBLE
                        binding?.purchaseUnitTx?.visibility = View.VISIBLE
                    } else {
                        binding?.purchaseUnitSelcetTv?.visibility = View.GONE
                        binding?.purchaseUnitTx?.visibility = View.GONE
                        binding?.purchaseCoGp?.visibility = View.GONE
                    }
                }
                // Price fields follow canEdit first. Existing goods, with goodsId above 0, then
                // lose all four price fields when either the permission check or the verify-action
                // check fails. Goods with a null or zero id keep the canEdit state.
                binding?.specLinePriceEt?.isEnabled = canEdit
                binding?.specPriceEt?.isEnabled = canEdit
                binding?.specVipPointEt?.isEnabled = canEdit
                binding?.specVipPriceEt?.isEnabled = canEdit
                if (itemModel?.goodsId != null) {
                    if (itemModel?.goodsId!! > 0L && (!AppPermissionHelps.actionCheckPermission(700402080000L) || !AppPermissionHelps.hasVerityAction(
                            VerifyAction.PRODUCT_EDIT_PRICE))) {
                        // 无改价权限时禁止修改价格
                        binding?.specLinePriceEt?.isEnabled = false
                        binding?.specPriceEt?.isEnabled = false
                        binding?.specVipPointEt?.isEnabled = false
                        binding?.specVipPriceEt?.isEnabled = false
                    }
                }
                // The line price group appears only for users whose model marks a retail or gas
                // business.
                if (mUserModel?.isRetailBusi == true || mUserModel?.isBusiGas == true) {
                    binding?.linePriceGp?.visibility = View.VISIBLE
                } else {
                    binding?.linePriceGp?.visibility = View.GONE
                }

                // Read-only rows pass their root to ProductUtils.viewEndable. The header is
                // enabled after that call, so it ends enabled whatever the call did to the row's
                // views.
                if (!canEdit) {
                    binding?.deleteIv?.visibility = View.INVISIBLE
                    ProductUtils.viewEndable(binding?.root as ViewGroup?, 0)
                    binding?.topLl?.isEnabled = true // 可以点击展示信息
                }
            } else {
                // Collapsed rows hide the whole form and leave its contents as last drawn until
                // the row is expanded again. Read-only rows also hide delete and keep the header
                // enabled.
                binding?.specEditRealView?.visibility = View.GONE
                if (!canEdit) {
                    binding?.deleteIv?.visibility = View.INVISIBLE
                    binding?.topLl?.isEnabled = true // 可以点击展示信息
                }
            }
        }

    }
}
