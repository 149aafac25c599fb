/*
 * Shows a full-screen dialog for editing the spec rows of one product, where each row is a
 * SpecGoodsInfo held in mList. Rows come in through setList, are drawn by SpecGoodsEditAdapter,
 * and are edited through the adapter's ActionListener callbacks, which open child dialogs, upload
 * images, generate barcodes or scan codes. Each edit changes the row in mList and then refreshes
 * that row in the adapter. Save validates every row with checkData, asks for confirmation, fills
 * in derived fields and hands mList with the shared-stock flag to OnComfirmListener. Flags read
 * from arguments in onCreateView must be set before onViewCreated builds the adapter from them.
 */
package com.talvatia.pay.saas.fragment.product

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.http.HttpFile
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.SpecGoodsEditAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentEditSpecBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.listener.ProertiesListener
import com.talvatia.pay.saas.model.AddProductData
import com.talvatia.pay.saas.model.GoodsUnitConversionModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.model.SpecGoodsInfo
import com.talvatia.pay.saas.model.UnitModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.PickImgDetegate
import com.talvatia.pay.saas.utils.ProductUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import java.util.LinkedList
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class SelectGoodsSpecFragment : AppCompatDialogFragment() {
    lateinit var binding: FragmentEditSpecBinding

    var adapter: SpecGoodsEditAdapter? = null
    /**
     * Working list of spec rows that every callback, the adapter, the sort dialog and the save
     * callback share; positions reported by the adapter index into it.
     */
    val mList = LinkedList<SpecGoodsInfo>()
    /**
     * Replaces the working rows and may be called before the view exists, in which case adapter is
     * still null and onViewCreated passes mList to the adapter later. A row with an empty
     * oldGoodsCount gets it from goodsCount first, for example 5.0 becomes "5.0". This change
     * lands on the caller's item, and only the result of clone() is added to mList.
     */
    fun setList(list: List<SpecGoodsInfo>?) {
        mList.clear()
        if (list != null) {
            for (goodsInfo in list) {
                if (TextUtils.isEmpty(goodsInfo.oldGoodsCount)) {
                    goodsInfo.oldGoodsCount = goodsInfo.goodsCount.toString()
                }
                mList.add(goodsInfo.clone())
            }
        }
        adapter?.setList(mList)
    }

    var listener: OnComfirmListener? = null

    /**
     * Window settings are applied here because the dialog window must exist first: a transparent
     * background, full-screen size, a hidden soft keyboard and centred gravity.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // 去掉边框
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // 设置布局显示位置
        window?.setGravity(Gravity.CENTER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When an argument is missing, each flag reads as false, which replaces the true defaults
        // of canAdd and canEdit.
        isEditProduct = arguments?.getBoolean(INTENT_EDIT_PRODUCT) ?: false
        canEdit = arguments?.getBoolean(INTENT_CAN_EDIT) ?: false
        canAdd = arguments?.getBoolean(INTENT_CAN_ADD) ?: false
        val window = dialog?.window
        // Inflating against the window content view, without attaching, gives the root layout a
        // parent for its layout params; container is the fallback when there is no dialog window.
        val decor = window?.findViewById<ViewGroup>(android.R.id.content) ?: container
        val view = inflater.inflate(R.layout.fragment_edit_spec, decor, false)
        view.setPadding(0, 0, 0, 0)
        window?.decorView?.setPadding(0, 0, 0, 0)
        binding = FragmentEditSpecBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host context must unwrap to a BaseActivity, because the cast throws otherwise; the
        // image picker is bound to that activity.
        val baseActivity = AppUtils.unwrap(context) as BaseActivity
        pickImgDetegate = PickImgDetegate(baseActivity)
        pickImgDetegate?.setEnableCrop(false)
        val isShareStock = arguments?.getBoolean(INTENT_SHARE_STOCK) ?: false
        productName = arguments?.getString(INTENT_PRODUCT_NAME, "")
        if (!TextUtils.isEmpty(productName)) {
            binding.currentGoodsNameTv.text =
                I18nUtils.getString(R.string.dang_qian_shang_pin_byis, productName)
        }
        binding.shareStockCp.isChecked = isShareStock
        RecyclerViewUitl.setVertcal(binding.specGoodsRw)
        // The adapter is built here from isEditProduct and canEdit, so those flags must already be
        // read in onCreateView.
        adapter =
            SpecGoodsEditAdapter(requireContext(), isEditProduct, productTypeCheckSet, canEdit)
        adapter?.setShareStock(binding.shareStockCp.isChecked)
        adapter?.setList(mList)

        binding.specGoodsRw.adapter = adapter
        adapter?.listener = (object : SpecGoodsEditAdapter.ActionListener {
            // Opens the unit picker for the stock unit or, when isPurchase is true, for the
            // purchase unit. Only in the purchase case is the row's current purchase unit looked
            // up in DataManager's unit list by unitEngId, so the picker can preselect it.
            override fun selectUnit(position: Int, isWeight: Boolean, isPurchase: Boolean) {
                if (position >= mList.size) return
                val goodsInfo = mList[position]
                var purchaseUnitModel: UnitModel? = null
                if (isPurchase) {
                    val purchaseUnitId =
                        goodsInfo.goodsUnitConversion?.purchaseUnit

                    if (!TextUtils.isEmpty(purchaseUnitId)) {
                        purchaseUnitModel =
                            DataManager.getInstance().unitList.firstOrNull { goodsInfo.goodsUnitConversion?.purchaseUnit == it.unitEngId }
                    }
                }
                SelectUnitFragment
                    .newInstance(purchaseUnitModel, isWeight)
                    .also {
                        it.show(childFragmentManager, "selectUnit")
                        it.listener = (object : SelectUnitFragment.OnComfirmListener {
                            override fun callback(unitModel: UnitModel?) {
                                if (unitModel != null) {
                                    // A stock unit choice also sets isWeighGoods from the unit,
                                    // "1" for weighed units and "0" for all others.
                                    if (!isPurchase) {
                                        goodsInfo.stockUnit = unitModel.unitEngId
                                        if (unitModel.isWeight == true) {
                                            goodsInfo.isWeighGoods = "1"
                                        } else {
                                            goodsInfo.isWeighGoods = "0"
                                        }
                                    } else {
                                        // A purchase unit needs a conversion model, so one is
                                        // created with both numeric fields at 1.0 when the row has
                                        // none. The purchase unit is then set on it.
                                        if (goodsInfo.goodsUnitConversion == null) {
                                            goodsInfo.goodsUnitConversion = GoodsUnitConversionModel(
                                                unitModel.unitEngId,
                                                1.0,
                                                1.0,
                                            )
                                        }

                                        goodsInfo.goodsUnitConversion?.purchaseUnit =
                                            unitModel.unitEngId
                                    }
                                    adapter?.notifyItemChanged(position)
                                } else {
                                    // 取消选择
                                    if (isPurchase) {
                                        // Cancelling clears only the purchase unit, and a stock
                                        // unit is left as it was.
                                        goodsInfo.goodsUnitConversion?.purchaseUnit = null
                                    }
                                    adapter?.notifyItemChanged(position)
                                }
                            }
                        })
                    }
            }

            override fun selectPic(position: Int) {
                if (position >= mList.size) return
                val goodsInfo = mList[position]
                // The picker's popup is cleared before each show so the popup is built again for
                // this row's name and logo.
                pickImgDetegate?.customPopWindow = null
                pickImgDetegate?.showPicSelectorWindow(
                    requireContext(),
                    binding.root,
                    goodsInfo.specName,
                    goodsInfo.goodsLogo,
                    true,
                    110
                )
                pickImgDetegate?.setSelectImgListener { images, videos ->
                    val imgPath: String = if (images.isNotEmpty()) images.first() else ""

                    // An empty path clears the logo, and a path starting with "http" is stored as
                    // is; any other path is uploaded first, and the logo is set only when the
                    // upload succeeds.
                    if (imgPath.isNullOrEmpty() || imgPath.startsWith("http")) {
                        goodsInfo.goodsLogo = imgPath
                        adapter?.notifyItemChanged(position)
                    } else {
                        //上传
                        lifecycleScope.launch {
                            val file = HttpFile()
                            file.filePath = imgPath
                            file.key = "file"
                            val picResponse = uploadPic(file)
                            if (picResponse.success) {
                                // On success the upload response's obj is cast to String, and that
                                // server path becomes the logo.
                                val resultPath = picResponse.obj as String
                                goodsInfo.goodsLogo = resultPath
                                adapter?.notifyItemChanged(position)
                            } else {
                                AppInfoUtils.toast(picResponse.msg)
                            }
                        }

                    }
                }
            }

            // Fills the row's barCode with a generated code of num characters. Seven-character
            // codes are kept above every seven-character code already in use.
            override fun generateBarCode(position: Int, num: Int) {
                if (position >= mList.size) return
                val goodsInfo = mList[position]

                if (num == 7) {
                    // Starts from mMaxGoodsBarcode7 and takes the greatest seven-character barCode
                    // in mList by string comparison. Digit strings of equal length order the same
                    // as numbers, so "0000015" beats "0000012".
                    var maxMyGoodsBarcode7 = mMaxGoodsBarcode7
                    mList.forEach {
                        //最大的7位商品编码
                        if (!TextUtils.isEmpty(it.barCode) &&
                            it.barCode.length == 7 && it.barCode > maxMyGoodsBarcode7
                        ) {
                            maxMyGoodsBarcode7 = it.barCode
                        }
                    }
                    // If this row already holds that maximum code, the row keeps it and the method
                    // returns without a redraw.
                    if (!TextUtils.isEmpty(maxMyGoodsBarcode7) && goodsInfo.barCode.length == 7) {
                        if (maxMyGoodsBarcode7 == goodsInfo.barCode) return
                    }
                    goodsInfo.barCode =
                        ProductUtils.generateBarcode(num, maxMyGoodsBarcode7)
                } else {
                    goodsInfo.barCode = ProductUtils.generateBarcode(num)
                }
                adapter?.notifyItemChanged(position)
            }

            // Edits one attribute list of the row through ShowProductProertiesFragment: specType
            // "02" picks practiceSpecInfoList, and any other value picks specInfoList.
            override fun propertiesSetting(position: Int, specType: String) {
                if (position >= mList.size) return
                val goodsInfo = mList[position]
                val isSetPracticeAttr = "02" == specType
                val checkData =
                    if (isSetPracticeAttr) goodsInfo.practiceSpecInfoList else goodsInfo.specInfoList
                ShowProductProertiesFragment
                    .newInstance(false, isEditProduct, specType)
                    .also {
                        it.setData(checkData, false)
                        // showNow shows the dialog at once, and the listener is set right after;
                        // the callback runs only when the user confirms.
                        it.showNow(childFragmentManager, "proerties" + specType)
                        it.mListener = (object : ProertiesListener {
                            override fun proertiesCallBack(
                                checkData: MutableList<ShopSpecModel>?,
                                mustB: Boolean
                            ) {
                                //按照规格商品来添加
                                editProduct?.attrFlag = "01"
                                if (isSetPracticeAttr) {
                                    goodsInfo.practiceSpecInfoList = checkData
                                } else {
                                    goodsInfo.specInfoList = checkData
                                    // specFlag becomes "00" only for a non-null empty list. A null
                                    // result or a non-empty list gives "01".
                                    if (checkData != null && checkData.isEmpty()) {
                                        goodsInfo.specFlag = "00"
                                    } else {
                                        goodsInfo.specFlag = "01"
                                    }
                                }

                                // The row may be gone by the time the dialog returns, so a
                                // single-row refresh is used only while the position is still
                                // inside mList.
                                if (mList.size > position) {
                                    adapter?.notifyItemChanged(position)
                                } else {
                                    adapter?.notifyDataSetChanged()
                                }
                            }
                        })
                    }
            }

            override fun deleteSpecGoods(position: Int) {
                if (position >= mList.size) return
                val goodsInfo = mList[position]
                // Rows with a positive goodsId are treated as saved. When editProduct is also set,
                // they are deleted on the server after confirmation, and only then removed
                // locally. Other rows are removed from mList at once.
                if (goodsInfo.goodsId != null && goodsInfo.goodsId!! > 0 && editProduct != null) {
                    CommomDialog(
                        requireActivity(),
                        I18nUtils.getString(R.string.que_ren_shi_fou_shan_chu_duo_gui_ge_zi_shang_pin_j)
                    ).also {
                        it.setPositiveButton(I18nUtils.getString(R.string.confirm))
                        it.setNegativeButton(I18nUtils.getString(R.string.cancel))
                        it.setListener { i, b ->
                            if (b) {
                                DataManager.getInstance()
                                    .deleteGoods(
                                        true,
                                        editProduct!!.shopId!!,
                                        mutableListOf(goodsInfo.goodsId!!),
                                        listOf(goodsInfo.tmSpecName)
                                    ) {
                                        // The server message is shown whatever the result. The
                                        // local list changes only on success.
                                        AppInfoUtils.toast(it.msg)
                                        if (it.success) {
                                            // Removes the row that delete was pressed on, found
                                            // by identity, once the server reports success.
                                            val index = mList.indexOfFirst { row -> row === goodsInfo }
                                            if (index >= 0) mList.removeAt(index)
                                            adapter?.notifyDataSetChanged()
                                            handleNodata()
                                        }
                                    }
                            }
                            it.dismiss()
                        }
                    }.show()
                } else {
                    mList.removeAt(position)
                    adapter?.notifyDataSetChanged()
                    handleNodata()
                }
            }

            override fun scanCode(position: Int) {
                if (position >= mList.size) return
                // The scan result comes back through observer, so the row index is stored here for
                // it to use.
                currentScanIndex = position

                FyAbility.openHmsScanActivity(
                    AppUtils.unwrap(context) as AppCompatActivity,
                    observer
                )
            }
        })

        binding.noDataView.setNoDataTv(I18nUtils.getString(R.string.wu_duo_gui_ge_shang_pin_shu_ju_e))
        // Tapping the row toggles the shared-stock checkbox and tells the adapter, which is built
        // with the checkbox's first value.
        binding.shareStockTitleLl.setOnClickListener {
            binding.shareStockCp.isChecked = !binding.shareStockCp.isChecked
            adapter?.setShareStock(binding.shareStockCp.isChecked)
        }
        // These limits apply only in edit mode. canAdd shows or hides the add button, and without
        // canEdit the shared-stock row and list are greyed and disabled, and save is hidden.
        if (isEditProduct) {
            if (canAdd) {
                binding.addSpecGoodsBtn.visibility = View.VISIBLE
            } else {
                binding.addSpecGoodsBtn.visibility = View.GONE
            }
            if (!canEdit) {
                ProductUtils.viewEndable(binding.shareStockTitleLl, Color.TRANSPARENT)
                ProductUtils.viewEndable(binding.specGoodsRw, Color.TRANSPARENT)
                binding.shareStockTitleLl.isEnabled = false
                binding.saveBtn.visibility = View.GONE
            }
        }
        binding.titleBar.setLeftClickListener {
            dismiss()
        }

        binding.sortTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener

            // The sort dialog gets mList itself and the shared-stock flag; SpecSortListener is
            // given this fragment for the result.
            SpecSortFragment.newInstance().also {
                it.setData(mList, binding.shareStockCp.isChecked)
                it.mListener = SpecSortListener(this@SelectGoodsSpecFragment)
                it.show(childFragmentManager, "sort_fragment")
            }
        }
        binding.addSpecGoodsBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // A new row starts with zero counts, points and discount prices, null prices and
            // member prices, "01" for isShow and isShowCashier, stock unit "copy" and a stock
            // conversion of 1.0.
            val spaceGoods = SpecGoodsInfo()
            spaceGoods.specName = ""

            spaceGoods.memberPoints = 0
            spaceGoods.memberPrice = null
            spaceGoods.discountPrice = 0
            spaceGoods.cashierMemberPoints = 0
            spaceGoods.cashierMemberPrice = null
            spaceGoods.price = null
            spaceGoods.oldGoodsCount = "0.0"
            spaceGoods.cashierDiscountPrice = 0
            spaceGoods.goodsCount = 0.0
            spaceGoods.isShow = "01"//默认上架
            spaceGoods.stockUnit = "copy"
            spaceGoods.isShowCashier = "01"
            spaceGoods.specStockConvert = 1.0
            spaceGoods.commissionType = "0"
            spaceGoods.isSupportWholesale = "0"
            // With shared stock on, the first row added to an empty list becomes the main spec row
            // ("1"); every later row gets "0".
            if (binding.shareStockCp.isChecked && mList.isEmpty()) {
                spaceGoods.isMainSpecGoods = "1"
            } else {
                spaceGoods.isMainSpecGoods = "0"
            }
            mList.add(spaceGoods)
            // The new last row is expanded and scrolled into view so it can be filled in at once.
            adapter?.currnetExpandIndex = mList.size - 1
            adapter?.notifyDataSetChanged()
            binding.specGoodsRw.scrollToPosition(mList.size - 1)
            handleNodata()
        }
        binding.saveBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            save(true)
        }
        handleNodata()
    }

    /**
     * checkVipPrice is true for the save button; the hint dialog in checkData calls save(false)
     * again to skip the member-price check once the user confirms a zero price.
     */
    private fun save(checkVipPrice: Boolean) {
        //检查商品数据，如果有错误。则提示错误
        if (!checkData(checkVipPrice)) {
            return
        }

        CommomDialog(
            requireActivity(),
            I18nUtils.getString(R.string.que_ren_shi_fou_bao_cun_j)
        ).also {
            it.setPositiveButton(I18nUtils.getString(R.string.confirm))
            it.setNegativeButton(I18nUtils.getString(R.string.cancel))
            it.setListener { i, b ->
                if (b) {
                    // Only after confirmation are the rows rewritten: goodsSn becomes the list
                    // index, so the current order is stored as the sort order, for example the
                    // third row gets 2.
                    mList.forEachIndexed { index, specGoodsInfo ->
                        specGoodsInfo.goodsSn = index
                        // A row without a purchase unit has its conversion count fields set to 0.0
                        // and the unit set to "". This changes nothing when goodsUnitConversion is
                        // null.
                        if (TextUtils.isEmpty(specGoodsInfo.goodsUnitConversion?.purchaseUnit)) {
                            specGoodsInfo.goodsUnitConversion?.purchaseCount = 0.0
                            specGoodsInfo.goodsUnitConversion?.purchaseUnit = ""
                            specGoodsInfo.goodsUnitConversion?.purchaseConvertCount = 0.0
                        }
                        // A missing member price, for the back office or the cashier, falls back
                        // to discountPrice.
                        if (specGoodsInfo.memberPrice == null) {
                            specGoodsInfo.memberPrice = specGoodsInfo.discountPrice
                        }
                        if (specGoodsInfo.cashierMemberPrice == null) {
                            specGoodsInfo.cashierMemberPrice = specGoodsInfo.discountPrice
                        }
                    }
                    // The listener receives mList itself, not a copy. The fragment is dismissed
                    // only on confirm, and the confirm dialog closes in both cases.
                    listener?.callback(mList, binding.shareStockCp.isChecked)
                    dismiss()
                }
                it.dismiss()
            }
        }.show()

    }

    var mMaxGoodsSn = 0
    private var isEditProduct = false
    var editProduct: AddProductData? = null
    var productTypeCheckSet: MutableList<ProductTypeModel> = mutableListOf()
    private var pickImgDetegate: PickImgDetegate? = null
    private var canAdd: Boolean = true
    private var canEdit: Boolean = true
    private var productName: String? = ""
    /**
     * Holds -100 until changed.
     */
    private var mCurrentShopMenuId: Long = -100
    val mUserModel: UserModel by lazy {
        UserModel()
    }
    var mMaxGoodsBarcode7 = ""//最大的商品条码7位的
    /**
     * Turns the callback upload into a suspend call. The coroutine stays suspended until the
     * continuation given to UploadPicListener is resumed, and it is cancelled with lifecycleScope.
     */
    suspend fun uploadPic(file: HttpFile) =
        suspendCancellableCoroutine<HttpStatus<Any>> { continuation ->
            DataManager.getInstance()
                .uploadFile(listOf(file), UploadPicListener(continuation))
        }

    /**
     * Receives scanned codes for the row in currentScanIndex. Empty results, and an index of -1 or
     * past the end of the list, are ignored.
     */
    var observer = Observer<String> {
        if (!TextUtils.isEmpty(it)) {
            if (currentScanIndex == -1 || currentScanIndex >= mList.size) return@Observer
            val goodsInfo = mList[currentScanIndex]
            goodsInfo.barCode = it
            // Example: a scan of "6901234567892" on a weighed row gives PLU "7892". A code shorter
            // than four characters sets only the barcode.
            if (it.length >= 4 && goodsInfo.isWeighGoods == "1") {
                //如果是称重商品，就需要把条码的后四位作为PLU编码
                goodsInfo.goodsPluCode = it.substring(it.length - 4)
            }

            adapter?.notifyItemChanged(currentScanIndex)
        }
    }
    /**
     * -1 means no scan is pending; scanCode sets it and it is not reset afterwards.
     */
    var currentScanIndex = -1
    /**
     * Checks rows in list order and stops at the first failure with a toast. The checks are an
     * empty spec name, then a name already seen, since the set's add returns false for it, then no
     * stock unit, then no discount price.
     */
    private fun checkData(checkVipPrice: Boolean): Boolean {
        val nameSet = LinkedHashSet<String?>()
        for (item in mList) {
            if (TextUtils.isEmpty(item.specName)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.gui_ge_ming_cheng_wei_shu_ru_dqing_jian_cha_ii))
                return false
            }

            if (!nameSet.add(item.specName)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.gui_ge_ming_cheng_bu_neng_zhong_fu_dqing_jian_cha_ii))
                return false
            }

            if (TextUtils.isEmpty(item.stockUnit)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.you_gui_ge_dan_wei_mei_you_xuan_ze_dqing_jian_cha_ii))
                return false
            }
            if (item.getShowDiscontPrice() == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.jia_ge_wei_shu_ru_dqing_jian_cha_ii))
                return false
            }

            if (checkVipPrice) {
                //检查店员后台会员价格是否为空
                if (item.getShowVipPrice() != null && item.getShowVipPrice() == 0L) {
                    DialogUtil.showHintDialog(
                        requireActivity(),
                        I18nUtils.getString(R.string.wen_xin_ti_shi),
                        I18nUtils.getString(R.string.hui_yuan_jia_xiao_fei_ci_shang_pin_shou_ru_wei_lingdque_ren_ji_xu_she_wei_lingyuan_ma_j),
                        I18nUtils.getString(R.string.que_ren_ji_xu),
                        I18nUtils.getString(R.string.fan_hui_xiu_gai)
                    ) { dialog, index ->
                        if (index) {
                            save(false)
                        }
                        dialog.dismiss()
                    }
                    return false
                }
            }
        }
        return true
    }

    /**
     * Toggles between the list group and the empty view. It also decides whether sorting is
     * offered, and runs after every add or delete.
     */
    private fun handleNodata() {
        val nodata = mList.isEmpty()
        if (nodata) {
            binding.noDataGrop.visibility = View.GONE
            binding.noDataView.visibility = View.VISIBLE
        } else {
            binding.noDataGrop.visibility = View.VISIBLE
            binding.noDataView.visibility = View.GONE
        }
        // Sorting is hidden for zero or one row, and for two rows under shared stock; otherwise it
        // follows canEdit. For example, three rows with shared stock and canEdit show it.
        if (mList.size <= 1) {
            binding.sortTv.visibility = View.GONE
        } else {
            //共享库存下，别排序了，因为只有一个
            if (mList.size == 2 && binding.shareStockCp.isChecked) {
                binding.sortTv.visibility = View.GONE
            } else {
                val isCanEdit = canEdit
                binding.sortTv.visibility = if (isCanEdit) View.VISIBLE else View.GONE
            }
        }
    }

    companion object {
        const val INTENT_EDIT_PRODUCT = "edit_product"
        const val INTENT_CAN_ADD = "can_add"
        const val INTENT_CAN_EDIT = "can_edit"
        const val INTENT_PRODUCT_NAME = "product_name"
        const val INTENT_SHARE_STOCK = "stock_share"

        /**
         * Packs every flag and the product name into the arguments. onCreateView and onViewCreated
         * read them back under the same keys.
         */
        fun newInstance(
            isShareStock: Boolean,
            productName: String?,
            isEditProduct: Boolean,
            canAdd: Boolean,
            canEdit: Boolean
        ): SelectGoodsSpecFragment {
            val fragment = SelectGoodsSpecFragment()
            val bundle = Bundle()
            bundle.putBoolean(INTENT_SHARE_STOCK, isShareStock)
            bundle.putBoolean(INTENT_EDIT_PRODUCT, isEditProduct)
            bundle.putString(INTENT_PRODUCT_NAME, productName)

            bundle.putBoolean(INTENT_CAN_ADD, canAdd)
            bundle.putBoolean(INTENT_CAN_EDIT, canEdit)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The save result goes to the host through this callback, together with whether stock is
     * shared.
     */
    interface OnComfirmListener {
        //更新主界面产品属性
        fun callback(
            list: MutableList<SpecGoodsInfo>,
            isShareStock: Boolean
        )
    }


}
