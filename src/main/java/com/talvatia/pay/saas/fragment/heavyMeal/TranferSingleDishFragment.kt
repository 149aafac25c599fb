/*
 * Shows a dialog that moves ordered dishes from the current desk to another desk. It has two
 * modes: single mode moves one product with an editable count, and batch mode moves a preset set
 * of products in full. newInstance packs the source desk, the mode and the product action ids into
 * arguments. onCreateView sizes the window by mode, and onViewCreated reads the rest and calls
 * initViews. initViews loads desks from SqliteProductManager, filters the ShopCartManager cart
 * into productList and sets each tranferCount; picking one desk and tapping submit sends the
 * products to DataManager.dishChangeTable, which on success runs the setCompleteListener callback
 * and closes.
 */
package com.talvatia.pay.saas.fragment.heavyMeal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import com.elvishew.xlog.XLog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.DeskNameAdapter
import com.talvatia.pay.saas.adapter.DeskTypeSimpleAdapter
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityTransferDishSelectDeskBinding
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.OrderProductModel
import com.talvatia.pay.saas.listener.OnItemClickListener
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.message.BooleanMessage
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.DeskAreaModel
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.views.recyclerview.GridItemDecoration
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.amountView.AmountView
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import org.greenrobot.eventbus.EventBus

class TranferSingleDishFragment : AppCompatDialogFragment() {

    lateinit var binding: ActivityTransferDishSelectDeskBinding

    var orderModel: OrderModel? = null
    var deskInfoModel: DeskInfoModel? = null
    /**
     * Products shown in the count list and sent by sumbit; single mode keeps only cart products
     * whose actionId equals singleGoodsActionId, batch mode keeps the selected non-table-charge
     * ones.
     */
    var productList: MutableList<CartProductModel> = mutableListOf()
    /**
     * Action ids of products to transfer, filled from arguments in onViewCreated; batch mode uses
     * it to pick cart products, and single mode also adds the matched id.
     */
    private var mSelectSet: MutableSet<String> = mutableSetOf()
    private var singleGoodsActionId: String? = ""
    private var offlineOrderVersion: String = ""
    var isBatchOperate: Boolean = false
    /**
     * Created on the first tap of a count field and reused for later taps, with its min and max
     * reset on every tap.
     */
    var keyBoardDialog: KeyBoardDialog? = null

    /**
     * 桌型列表
     */
    private val deskTypelList: MutableList<DeskAreaModel> = ArrayList()

    /**
     * 桌位列表
     */
    private val deskList: MutableList<DeskInfoModel> = ArrayList()
    /**
     * Its selectList holds the target desk; onItemClickListener keeps it to one entry and sumbit
     * reads entry 0.
     */
    private var deskNameAdapter: DeskNameAdapter? = null
    private var deskTypeAdapter: DeskTypeSimpleAdapter? = null


    companion object {


        const val INTENT_DESK_MODEL = "desk_info"
        const val ORDER_OFFLINE_VERSION = "orderOfflineVersion"
        const val INTENT_GOODS_ID = "goods_id"
        const val INTENT_SELECT_GOODS = "select_goods"
        const val INTENT_IS_BATCH = "isBatch"

        /**
         * The goods id is stored only when non-empty and selectGoods only when non-null, so a
         * missing value reads back as null from the arguments.
         */
        @JvmOverloads
        fun newInstance(
            deskInfoModel: DeskInfoModel,
            orderOfflineVersion: String?,
            isBatch: Boolean = false,
            singleProductId: String = "",
            selectGoods: ArrayList<String>? = null
        ): TranferSingleDishFragment {

            val args = Bundle()
            args.putSerializable(INTENT_DESK_MODEL, deskInfoModel)
            args.putString(ORDER_OFFLINE_VERSION, orderOfflineVersion)
            args.putBoolean(INTENT_IS_BATCH, isBatch)
            if (!TextUtils.isEmpty(singleProductId)) {
                args.putString(INTENT_GOODS_ID, singleProductId)
            }
            if (selectGoods!=null){
                args.putStringArrayList(INTENT_SELECT_GOODS, selectGoods)

            }

            val fragment = TranferSingleDishFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read here rather than in onViewCreated because the window setup below depends on the
        // mode, and requestFeature has to run before the dialog's content is set.
        isBatchOperate = arguments?.getBoolean(INTENT_IS_BATCH, false) ?: false
        val window = dialog?.window
        if (!isBatchOperate) {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(0))
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)  //为了不显示白色背景
            // Single mode spans the full width with content height.
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }else {
            window?.setBackgroundDrawable(ColorDrawable(0))
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)  //为了不显示白色背景
            // Batch mode wraps width and takes 80% of ViewHelps.heightPs, e.g. a value of 1000
            // gives a height of 800.
            window?.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                (ViewHelps.heightPs * 0.8).toInt()
            )
        }
        window?.setGravity(Gravity.CENTER)
        binding = ActivityTransferDishSelectDeskBinding.inflate(inflater)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deskInfoModel = arguments?.getSerializable(INTENT_DESK_MODEL) as DeskInfoModel
        singleGoodsActionId = arguments?.getString(INTENT_GOODS_ID)
        offlineOrderVersion = arguments?.getString(ORDER_OFFLINE_VERSION).toString()
        // Cleared first so a second onViewCreated on the same instance does not keep ids from
        // before.
        mSelectSet.clear()
        arguments?.getStringArrayList(INTENT_SELECT_GOODS)?.let { set ->
            mSelectSet.addAll(set)
        }

        if (deskInfoModel == null) {
            throw IllegalArgumentException("params deskInfoModel cannot be null")
        }
        initViews()
    }

    private var productAdapter: QuickAdapter<CartProductModel>? = null

    fun initViews() {



        binding.titleBarView.setLeftClickListener { dismiss() }
        RecyclerViewUitl.setVertcal(binding.productRw)
        RecyclerViewUitl.setHorizontal(binding.deskTypeListView)
        RecyclerViewUitl.setGrid(binding.deskGridView,3)

        deskTypelList.clear()
        deskTypelList.addAll(
            SqliteProductManager.getInstance()
                .findDeskAreas()
        )
        // Desks are looked up for the current desk's termId; clicks on this list index straight
        // into deskList, so its order must match the adapter's.
        deskList.clear()
        deskList.addAll(
            SqliteProductManager.getInstance()
                .findDeskInfoList(
                    true,
                    0,
                    deskInfoModel!!.termId,
                    "0",
                    "01",
                    "02"
                )
        )

        deskNameAdapter = DeskNameAdapter(context, deskList)
        binding.deskGridView.setAdapter(deskNameAdapter)

        deskTypeAdapter = DeskTypeSimpleAdapter(context)
        deskTypeAdapter!!.setDataList(deskTypelList)
        binding.deskTypeListView.setAdapter(deskTypeAdapter)

        deskNameAdapter?.setOnItemClickListener(onItemClickListener)

        val divider = ContextCompat.getDrawable(
            CustomApplicaiton.applicaiton,
            R.drawable.product_driver_line_new
        )
        binding.deskGridView.addItemDecoration(
            GridItemDecoration(
                context,
                divider
            )
        )

        val cartProductList: List<CartProductModel> =
            ShopCartManager.getInstance().getProductNoExtList()
        productList.clear()

         // tranferCount is written directly on the objects returned by ShopCartManager, so values
         // set here are what the count list shows and what sumbit compares.
         for (p in cartProductList) {
             val otherId = p.orderProductModel.actionId
             if(!isBatchOperate){
                 if (TextUtils.equals(singleGoodsActionId,otherId)){
                     mSelectSet.add(otherId)
                     // A zero count means nothing was chosen yet, so it defaults to the full
                     // amount, e.g. count 3 and tranferCount 0 becomes 3; a non-zero earlier value
                     // is kept.
                     if (p.tranferCount==0.0){
                         p.tranferCount = p.count
                     }
                     productList.add(p)
                 }else {
                     // Every other product is reset to 0 so a stale count from an earlier transfer
                     // cannot be sent.
                     p.tranferCount = 0.0
                 }
             }else {
                 // Table-charge products are skipped even when their id was selected; products not
                 // taken keep their existing tranferCount.
                 if (!p.orderProductModel.isTableChargeProduct &&mSelectSet.contains(otherId)){
                     p.tranferCount = p.count
                     productList.add(p)
                 }

             }
        }
        if(isBatchOperate) {
            binding.productRw.visibility = View.GONE
        }
        //联动改变商品栏高度
        var params = binding.productRw.layoutParams

        // More than one product gets a 240dp scrolling list, otherwise a 40dp single row.
        if(productList.size > 1) {
            params.height = ViewHelps.dipToPx(240f)
            binding.productRw.layoutParams = params
        } else {
            params.height = ViewHelps.dipToPx(40f)
            binding.productRw.layoutParams = params
        }

        productAdapter =
            object : QuickAdapter<CartProductModel>(productList) {
                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.item_transfer_product_count
                }

                override fun convert(
                    holder: VH,
                    data: CartProductModel?,
                    position: Int
                ) {
                    holder.setText(
                        R.id.productNameTv,
                        data?.orderProductModel?.productSpecName
                    )
                    val amountView = holder.getView<AmountView>(R.id.amountView)!!
                    // The field starts at tranferCount and may rise to the full ordered count.
                    amountView.setInitValue(data!!.tranferCount.toDouble())
                    amountView.maxValue = data!!.count

                    // Counts below 1 are fractional quantities, so the minimum equals the count
                    // itself, e.g. 0.5 gives a fixed range of 0.5 to 0.5; otherwise the range is 1
                    // to count.
                    if (data!!.count.toDouble() < 1) {
                        amountView.minValue = data!!.count
                    } else {
                        amountView.minValue = 1.0
                    }
                    if (!isBatchOperate) {
                        if (data.orderProductModel.isPackage) {
                            //组合商品不可改数量
                            amountView.hideBtn()
                        }
                        // Each change from the plus and minus buttons is written straight back to
                        // the product, which sumbit later reads.
                        amountView.setAmountValueChangedListener { amount ->
                            data.tranferCount = amount
                        }

                        //键盘回调
                        amountView.amountView.setOnClickListener {
                            if (ClickUtils.isFastDoubleClick()) {
                                return@setOnClickListener
                            }
                            // One keyboard is created lazily and bound to the first tapped field;
                            // setEtCurrentShow below rebinds it to the tapped field each time.
                            if (keyBoardDialog == null) {
                                keyBoardDialog = KeyBoardDialog(
                                    activity,
                                    amountView.amountView,
                                    SceneType.NORMAL
                                )
                            }
                            //最小数量
                            keyBoardDialog!!.setMinNumber(amountView.minValue.toString())
                                .setMaxNumber(amountView.maxValue.toString())
                            keyBoardDialog!!
                                .setEtCurrentShow(amountView.amountView)
                                .setEtFirstSelected(false)
                                .changeSceneType(SceneType.NORMAL)
                                .creat(KeyBoardDialogType.POP_BUBBLE)
                                .setGravity(Gravity.TOP)
                                .setTextChangeEnable(false).setBubbleOffset(
                                    150f
                                ).setStockInput(true)
                                .setDismissListener { it1 ->
                                    val text: String = it1.etCurrentShow.text.toString()
                                    // An empty entry falls back to the maximum, i.e. the whole
                                    // ordered count.
                                    if (TextUtils.isEmpty(text)) {
                                        amountView.updateValue(amountView.maxValue)
                                    } else {
                                        val amount: Double = AmtHelps.strToBigDecimal(text).toDouble()
                                        amountView.updateValue(amount)
                                    }//同步product数量
                                    // The product takes the value the view holds after
                                    // updateValue, not the raw typed text.
                                    data!!.tranferCount = amountView.amountValue
                                }
                                .show()
                        }
                    } else {
                        // Batch mode always moves full counts, so editing is disabled.
                        amountView.hideBtn()
                    }
                }
            }
        binding.productRw.adapter = productAdapter
        binding.sumbitTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            sumbit()
        }
    }

    //转单逻辑
    private fun sumbit() {
        // A desk must be chosen first; the toast asks the user to select one.
        if (deskNameAdapter?.selectList != null &&deskNameAdapter?.selectList!!.isEmpty() ) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_zhuo_tai_i))
            return
        }
        var spn=0.0
        val selectList: MutableList<OrderProductModel> = mutableListOf()
        for (goods in productList) {
            // In batch mode every listed product is sent regardless of its count.
            if (goods.tranferCount > 0 ||isBatchOperate){
                selectList.add(goods.orderProductModel)
            }
        }
        // Single mode uses the first listed product. spn is the amount moved, and the transfer
        // counts as partial when it is less than the full count, e.g. count 3 with tranferCount 2
        // gives spn 2 and partial true. Batch mode sends spn 0 and partial false.
        val isPartFlag =if (!isBatchOperate){
            val cartProductModel: CartProductModel = productList.firstOrNull() ?: run {
                AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_ke_zhuan_cai_de_shang_pin_i))
                // Returns before any request when no cart product matched singleGoodsActionId.
                return
            }
            spn=cartProductModel.tranferCount
            cartProductModel.tranferCount != cartProductModel.count
        }else {
            false
        }

        // Sends the source desk, the single selected target desk, the chosen product models and
        // the mode in one call; the result arrives through the lambda.
        DataManager.getInstance().dishChangeTable(
            deskInfoModel, deskNameAdapter!!.selectList[0],
            selectList, isPartFlag, spn,
            isBatchOperate) { status: HttpStatus<Any>? ->
                if (status != null && status.success) {
                    // Other screens listening on EventBus receive message 22 with true to learn
                    // that dishes moved.
                    EventBus.getDefault().post(BooleanMessage(22, true))
                    AppInfoUtils.toast(I18nUtils.getString(R.string.zhuan_cai_cheng_gong))
                    // Closing is delayed 500 ms so the success toast is seen before the callback
                    // runs and the dialog is dismissed.
                    binding.root.postDelayed({
                        try {
                            // If setCompleteListener was never called, this throws
                            // UninitializedPropertyAccessException, which is caught and logged
                            // below, and dismiss still runs.
                            tranferDisSuccess.invoke()
                        }catch (e:Exception){
                            e.printStackTrace()
                            XLog.i("   Exception :  "+e.message)

                        }
                        dismiss()
                    }, 500)
                } else {
                    // On failure the server message is shown and the shared error handler runs,
                    // and the dialog stays open so the user can retry.
                    AppInfoUtils.toast(status?.msg)
                    ActivityManager.getInstance().handleHttpError(status)
                }
            }
    }
    /**
     * Makes desk selection single-choice: any earlier pick is replaced, so sumbit always sends to
     * the last desk tapped.
     */
    var onItemClickListener: OnItemClickListener = OnItemClickListener { position, _ ->
        val model = deskList[position]
        deskNameAdapter?.run {
            selectList.clear()
            selectList.add(model)
            notifyDataSetChanged()
        }
    }

    /**
     * Must be set through setCompleteListener before a transfer succeeds; it runs once after the
     * 500 ms delay.
     */
    private lateinit var tranferDisSuccess:()->Unit
    fun setCompleteListener(callback:()->Unit) {
        tranferDisSuccess = callback
    }


}
