/*
 * A full-screen dialog counts items from camera photos and turns each count into a temporary cart
 * product. On creation it opens CameraActivity and receives results through `observer`. A path
 * string is posted to `mHander` with a delay, then `recognitionCount` sends it to `DataManager`. A
 * successful result draws the detected circles onto the photo and adds a product with the detected
 * count to `ShopCartManager`. Cart changes come back as an EventBus message with `what` 6, and
 * `loadCartGoods` then rebuilds `goodsList` and the total. Each row lets the user edit price,
 * count and name through a custom keyboard or through three preset prices read from `MmkvUtil`.
 */
package com.talvatia.pay.saas.activity.product.ocr

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.CameraActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityAiCountBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.fragment.AICountDefineAmtFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.CoordXY
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.FileUtils
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.CircleView
import com.talvatia.pay.translate.I18nUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiCountFragment : DialogFragment() {
    lateinit var mBinding: ActivityAiCountBinding
    /**
     * Receives `goPay` when the pay button is pressed and `closeView` when the dialog is
     * dismissed.
     */
    var callBack: CallBack? = null
    var adapter: QuickAdapter<CartProductModel>? = null
    /**
     * Backing list of the adapter. `loadCartGoods` refills it in place with clear and addAll
     * rather than reassigning it, so the same list object stays in use.
     */
    var goodsList: MutableList<CartProductModel> = ArrayList()

    /**
     * Created on first touch of a price or count field, using the unwrapped host activity. All
     * rows share this one keyboard.
     */
    val keyBoardDialog: KeyBoardDialog by lazy { KeyBoardDialog(AppUtils.unwrap(activity)) }

    /**
     * Preset prices in fen for the three preset buttons of every row. `initViews` replaces these
     * defaults with the values stored under ai_define_amt_1 to ai_define_amt_3.
     */
    val prices = mutableListOf(50L, 100L, 200L)
    /**
     * Palette chosen by `goodsList.size` modulo 5. For example, with 7 listed goods index 2 is
     * picked, giving "#00A0EA".
     */
    var colors = mutableListOf("#87FF3E", "#F59A23", "#00A0EA", "#FF7575", "#EBC293")
    /**
     * Every path handed to recognition, successful or not, is collected here and deleted in
     * `onDestroy`.
     */
    var mPicPathSet: MutableSet<String> = mutableSetOf()
    /**
     * Set while a `DataManager` recognition is pending, so that a second path arriving meanwhile
     * is dropped.
     */
    var isRecogning = false
    var mHander: Handler? = null
    var observer: Observer<String>? = null
    /**
     * Written into each added product's `goodsSn` and used as the filter in `loadCartGoods`, so
     * only cart products with a matching `goodsSn` appear here.
     */
    var timeS = 0L
    /**
     * Path of the last successfully recognized photo. `paint` decodes this file, so it must be set
     * before `paint` runs.
     */
    var picUrl: String = ""

    companion object {
        fun getInstance(): AiCountFragment {
            return AiCountFragment()
        }
    }

    init {
        // Built in `init`, before any view exists, on the main looper, so recognition always
        // starts on the UI thread.
        mHander = Handler(Looper.getMainLooper(), object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                when (msg.what) {
                    // Only `what` 1, which carries the path string, is handled. Other messages
                    // return false so the handler reports them as unhandled.
                    1 -> msg.obj?.let {
                        recognitionCount(it as String)
                    }
                    else -> {
                        return false
                    }
                }
                return true
            }
        })
        // Handles strings sent back by CameraActivity. "01" closes this dialog, and any string
        // longer than 5 characters is treated as an image path. Other short strings, such as "00",
        // are ignored.
        observer = Observer {
            XLog.i("AiCountFragment observer  path :$it ")
            // Results arriving after the fragment is detached are dropped.
            if (TextUtils.isEmpty(it) || !isAdded) return@Observer
            if ("01" == it) {
                dismiss()
            } else if (it.length > 5) {
                ActivityManager.getInstance().showDialog(I18nUtils.getString(R.string.zheng_zai_shi_bie_zhong))
                // Clearing pending `what` 1 messages before posting makes the 200 ms delay a
                // debounce. If two paths arrive within 200 ms, only the later one is recognized.
                mHander?.removeMessages(1)
                mHander?.let { handler ->
                    val ms = Message.obtain()
                    ms.what = 1
                    ms.obj = it
                    handler.sendMessageDelayed(ms, 200)
                }
            }
        }
    }

    /**
     * Runs once the dialog exists and makes its window transparent, full screen and centred, with
     * the soft keyboard hidden.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            it.setGravity(Gravity.CENTER)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Opens the camera in mode "01" each time the view is created, before the layout is even
        // inflated.
        observer?.let {
            CameraActivity.toThere(requireActivity() as AppCompatActivity, "01", it)
        }
        var parent: ViewGroup? = container
        var win: Window? = null
        dialog?.window?.let {
            // Inflating against the dialog's content view gives the layout a parent for resolving
            // its layout params, while attachToRoot stays false.
            val windowContent = it.findViewById<ViewGroup>(android.R.id.content)
            windowContent?.let { content ->
                parent = content
            }
            win = it
        }
        val mDialogView = inflater.inflate(R.layout.activity_ai_count, parent, false)
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        win?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        mDialogView.setPadding(0, 0, 0, 0)
        win?.decorView?.setPadding(0, 0, 0, 0)
        // `mBinding` is lateinit, so any use of it before this line, such as an early event,
        // throws.
        mBinding = ActivityAiCountBinding.bind(mDialogView)
        return mDialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with `unregister` in `onDestroy`.
        EventBusHelp.register(this)
        isRecogning = false
        initViews()
    }

    fun initViews() {
        // `goodsList` is still empty at this point, so this shows the empty-state view.
        updateAmt()
        mBinding.includeTitleBarLayout.setLeftClickListener {
            dismiss()
        }
        prices.clear()
        // Falls back to 50, 100 and 200 when nothing has been stored yet.
        prices.add(MmkvUtil.get("ai_define_amt_1", 50L))
        prices.add(MmkvUtil.get("ai_define_amt_2", 100L))
        prices.add(MmkvUtil.get("ai_define_amt_3", 200L))
        mBinding.defineAmtTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            val fragment2 = AICountDefineAmtFragment()
            // Runs after the custom-amount dialog saves. It re-reads the stored presets and
            // rebinds every row so the preset buttons show the new values.
            fragment2.setListener {
                prices.clear()
                prices.add(MmkvUtil.get("ai_define_amt_1", 50L))
                prices.add(MmkvUtil.get("ai_define_amt_2", 100L))
                prices.add(MmkvUtil.get("ai_define_amt_3", 200L))
                adapter?.notifyDataSetChanged()
            }
            fragment2.showNow(childFragmentManager, "show_tag")
        }
        adapter = object : QuickAdapter<CartProductModel>(goodsList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_ai_count_cart
            }

            override fun convert(holder: VH?, data: CartProductModel, position: Int) {
                val priceEt = holder?.getView(R.id.priceEt) as EditText?
                val countTv = holder?.getView(R.id.countTv) as EditText?
                val unitTv = holder?.getView(R.id.unitTv) as TextView?
                holder?.getView<View>(R.id.deteleIv)?.setOnClickListener(View.OnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@OnClickListener
                    // Only sets the count through `ShopCartManager`. The row itself changes only
                    // when a `what` 6 event makes `loadCartGoods` rebuild `goodsList`.
                    ShopCartManager.getInstance().updateCount(data, 0);
                })
                unitTv?.text = LoginCtrl.getInstance().getMoneyUint()
                // Consuming ACTION_DOWN makes the keyboard open on a later event of the gesture. A
                // touch while the keyboard is shown closes it instead.
                priceEt?.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) return@setOnTouchListener true
                    val tv = v as EditText
                    if (keyBoardDialog!= null&&keyBoardDialog.isShown){
                        keyBoardDialog.dismissWithAnimation()
                        return@setOnTouchListener false
                    }
                    // Configured for amount input with two decimals and a maximum of 1000.
                    keyBoardDialog.setEtCurrentShow(tv).setEtFirstSelected(true).changeSceneType(SceneType.AMT_INPUT).creat(KeyBoardDialogType.POP_BUBBLE)
                        .setTextChangeLinkLifeCycle(false)
                        .setGravity(Gravity.BOTTOM).setDecimalDigits(2).setMaxNumber("1000")
                        .setBubbleOffset(60f)
                        .setDismissListener {
                            val text = tv.text.toString()
                            if (!TextUtils.isEmpty(text)) {
                                // The entered text is converted by `StringHelp.yuanFormatFen`, and
                                // the result is written to all three price fields so they stay
                                // equal. `calTotalAmt` uses `cashierDisAmt`, and the selection
                                // check uses `discountPrice`.
                                val amtFen = StringHelp.yuanFormatFen(text)
                                data.productModel.cashierDisAmt = amtFen
                                data.productModel.discountPrice = amtFen
                                data.productModel.goodsSpecsAmt = amtFen
                                ShopCartManager.getInstance().refreshProduct(0, data)
                            }
                            // Rebinds the row even for empty input, which restores the price shown
                            // from the model.
                            notifyItemChanged(position)
                        }
                        .show()
                    return@setOnTouchListener true
                }
                countTv?.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) return@setOnTouchListener false
                    val tv = v as EditText
                    if (keyBoardDialog!= null&&keyBoardDialog.isShown){
                        keyBoardDialog.dismissWithAnimation()
                        return@setOnTouchListener false
                    }
                    keyBoardDialog.changeSceneType(SceneType.NORMAL).setEtCurrentShow(tv).setEtFirstSelected(true)
                    // Count input is whole numbers only, between 0 and 1000.
                    keyBoardDialog.setDecimalDigits(0).setIsDecimalInput(false)
                    keyBoardDialog.setMaxNumber("1000")
                    keyBoardDialog.creat(KeyBoardDialogType.POP_BUBBLE).setGravity(Gravity.BOTTOM).setBubbleOffset(ViewHelps.dipToPx(0f)).
                     setMinNumber("0").setDismissListener {
                   val text = tv.text.toString()
                   if (!TextUtils.isEmpty(text)) {
                       data.count = AmtHelps.strToBigDecimal(text).toDouble()
                       ShopCartManager.getInstance().refreshProduct(0, data)
                   } else {
                       // Empty input changes nothing in the cart and just rebinds the row to show
                       // the stored count again.
                       notifyItemChanged(position)
                   }
               }.show()
                    return@setOnTouchListener true
                }

                val circleView = holder?.getView(R.id.circleView) as CircleView?
                circleView?.setPaint(data.productModel.tmpDate)
                val nameTv = holder?.getView(R.id.nameTv) as TextView?
                nameTv?.text = data.productModel.goodsName
                nameTv?.setOnClickListener(View.OnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@OnClickListener
                    // The new name is set on the model and the view only. No `refreshProduct` call
                    // follows.
                    DialogUtil.showInputStrDialog(context, data.productModel.goodsName, FyRes.getString(R.string.dialogs_please_input), 6,
                        I18nUtils.getString(R.string.dialogs_input_goods_name), 1
                    ) {
                        data.productModel.goodsName = it
                        nameTv?.text = it
                    }

                })
                countTv?.setText(StringHelp.formatDoubleCount(data.count))
                holder?.setText(R.id.priceEt, StringHelp.formatMoneyFen(data.productModel.discountPrice))
                holder?.getView<View>(R.id.addFl)?.setOnClickListener(View.OnClickListener {
                    // Capped at 1000 to match the keyboard maximum: 999 becomes 1000, and at 1000
                    // nothing happens.
                    if (data.count >= 1000) return@OnClickListener
                    data.count = (data.count + 1)
                    ShopCartManager.getInstance().refreshProduct(0, data)
                    countTv?.setText(StringHelp.formatDoubleCount(data.count))
                })
                holder?.getView<View>(R.id.decFl)?.setOnClickListener(View.OnClickListener {
                    // Never goes below 0. A fractional count such as 0.5 would reach -0.5 and is
                    // clamped to 0.0.
                    if (data.count == 0.0) return@OnClickListener
                    data.count = (data.count - 1)
                    if (data.count < 0) {
                        data.count = 0.0
                    }
                    ShopCartManager.getInstance().refreshProduct(0, data)
                    countTv?.setText(StringHelp.formatDoubleCount(data.count))
                })
                val tv1 = holder?.getView(R.id.definePrice1Tv) as TextView?
                val tv2 = holder?.getView(R.id.definePrice2Tv) as TextView?
                val tv3 = holder?.getView(R.id.definePrice3Tv) as TextView?
                prices.forEachIndexed { index, price ->
                    val priceS = StringHelp.formatSymbolMoneyFen(price)
                    var tv =
                        when (index) {
                            0 -> tv1
                            1 -> tv2
                            2 -> tv3
                            else -> tv1
                        }
                    tv?.text = priceS
                    tv?.tag = price
                    tv?.isSelected = data.productModel.discountPrice == price
                    tv?.setOnClickListener(View.OnClickListener {
                        // The amount is read back from the tag set just above, at click time.
                        val amt = tv?.tag as Long
                        data.productModel.cashierDisAmt = amt
                        data.productModel.discountPrice = amt
                        data.productModel.goodsSpecsAmt = amt
                        ShopCartManager.getInstance().refreshProduct(0, data)
                    })
                }
            }
        }
        mBinding.rw.adapter = adapter
        mBinding.amtUintTv.text = LoginCtrl.getInstance().getMoneySymbol()
        mBinding.goPayBtn.setOnClickListener(View.OnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@OnClickListener
            // Resetting the flag ensures a later recognition is not blocked by a request that
            // never returned.
            isRecogning = false
            callBack?.goPay()
        })
        mBinding.continueBtn.setOnClickListener(View.OnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@OnClickListener
            isRecogning = false
            observer?.let {
                // Reopens the camera in mode "00" for another photo, reusing the same observer.
                CameraActivity.toThere(requireActivity() as AppCompatActivity, "00", it)
            }
        })
    }

    private fun recognitionCount(path: String) {
        // Drops the path if a recognition is already pending, although the path is then not added
        // to `mPicPathSet`.
        if (isRecogning) return
        isRecogning = true
        DataManager.getInstance().recognitionCount(path) {
            // The flag is cleared before the `isAdded` check, so a result arriving after detach
            // does not leave recognition blocked.
            isRecogning = false
            if (!isAdded) return@recognitionCount
            if (it.success) {
                picUrl = path
                // The colour is chosen from the list size before the new product is added. The
                // same colour is passed to both `paint` and `addProduct`, so circles and row
                // marker match.
                val color = colors[goodsList.size % colors.size]
                paint(it.obj as MutableList<CoordXY>, color)
                addProduct(it.obj!! as MutableList<CoordXY>, color)
            } else {
                AppInfoUtils.toast(it.msg)
            }
            // Recorded whatever the outcome, so the photo is deleted in `onDestroy`.
            mPicPathSet.add(path)
        }
    }

    private fun addProduct(list: MutableList<CoordXY>, color: String) {
        if (list.isEmpty()) return
        // The product count equals the number of detected points, for example 12 circles give a
        // count of 12.0.
        val count = list.size
        val model = SqliteProductManager.getInstance().findTempProduct()
        val cartList = ShopCartManager.getInstance().newProductList
        val names = cartList.map { it.productModel.goodsName }
        // Pick the first generated name not already used in the cart
        for (i in 1 until 100){
            model.goodsName = I18nUtils.getString(R.string.zhu_qian_yis,goodsList.size+i)
            if (!names.contains(model.goodsName)) {
                break
            }
        }
        XLog.i("竹签 addProduct   timeS :  $timeS  === list : ${list.size}")
        model.goodsSn = timeS
        model.tmpDate = color
        // Each new product starts with a unit price of 100 fen in all three price fields, with
        // `cashierDiscount` at 100.0.
        model.cashierDiscount = 100.0
        model.cashierDisAmt = 100L
        model.discountPrice = 100L
        model.goodsSpecsAmt = 100L
        ShopCartManager.getInstance().addProduct(CartProductModel(count.toDouble(), model))
    }

    private fun updateAmt() {
        // An empty list shows the empty-state view instead of the total.
        if (goodsList.isEmpty()) {
            mBinding.noDataView.visibility = View.VISIBLE
            mBinding.group.visibility = View.GONE
        } else {
            mBinding.noDataView.visibility = View.GONE
            mBinding.group.visibility = View.VISIBLE
            //总金额
            var totalAmt: Double = 0.0;
            goodsList.forEach {
                // Sums count times `cashierDisAmt`. For example, 3 × 150 + 2 × 100 = 650 fen,
                // which is then formatted by `formatMoneyFen`.
                totalAmt += it.calTotalAmt()
            }
            mBinding.totalAmtTv.text = StringHelp.formatMoneyFen(totalAmt)
        }
    }

    fun CartProductModel.calTotalAmt(): Double {
        return AmtHelps.multiply(count, this.productModel.cashierDisAmt.toDouble()).toDouble()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: BaseMessage?) {
        // Only message `what` 6 is acted on. It triggers a reload of the cart products shown here.
        when (message?.what) {
            6 -> {
                loadCartGoods()
            }
        }
    }

    private fun loadCartGoods() {
        XLog.i(" loadCartGoods  $timeS  : $timeS")
        // Keeps only cart products whose `goodsSn` matches `timeS`, so other cart items are not
        // listed or totalled.
        val list = ShopCartManager.getInstance().newProductList.filter { it.productModel.goodsSn == timeS }
        goodsList.clear()
        goodsList.addAll(list)
        updateAmt()
        adapter?.notifyDataSetChanged()
    }

    private fun paint(list: MutableList<CoordXY>, color: String) {
        // A mutable ARGB_8888 copy is required because Canvas can only draw onto a mutable bitmap.
        val bitmap = BitmapFactory.decodeFile(picUrl).copy(Bitmap.Config.ARGB_8888, true);
        val canvas = Canvas(bitmap);
        val paint = Paint();
        paint.isAntiAlias = true;
        val set = mutableSetOf<Float>()
        list.forEachIndexed { index, point ->
            paint.color = Color.WHITE;
            paint.style = Paint.Style.FILL;

            // Draws a white disc of radius `diameter()` and then a coloured disc at three quarters
            // of that value, leaving a white ring. For example, 40 gives an inner radius of 30.
            val radio = point.diameter()
            set.add(point.diameter().toFloat())
            val otherRadio = radio * 3 / 4;
            canvas.drawCircle(point.pointX().toFloat(), point.pointY().toFloat(), radio.toFloat(), paint)
            // An empty colour falls back to the first palette entry.
            if (TextUtils.isEmpty(color)) {
                paint.color = Color.parseColor("#87FF3E")
            } else {
                paint.color = Color.parseColor(color)
            }
            paint.style = Paint.Style.FILL;
            canvas.drawCircle(point.pointX().toFloat(), point.pointY().toFloat(), otherRadio.toFloat(), paint)
        }
        mBinding.previewImageIv.setImageBitmap(bitmap)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mHander?.removeMessages(0)
        // Clears every pending message, including a queued recognition. Nulling `mHander` and
        // `observer` stops a dismissed instance from reopening the camera or starting recognition,
        // because all their uses are null-safe.
        mHander?.removeCallbacksAndMessages(null)
        mHander = null
        observer = null
        callBack?.closeView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes every photo handed to recognition, then stops receiving cart events.
        mPicPathSet.forEach {
            FileUtils.deleteFile(it)
        }
        EventBusHelp.unregister(this)
    }

    /**
     * Implemented by the host: `goPay` proceeds to payment, and `closeView` runs after dismissal.
     */
    interface CallBack {
        fun goPay()
        fun closeView()
    }
}
