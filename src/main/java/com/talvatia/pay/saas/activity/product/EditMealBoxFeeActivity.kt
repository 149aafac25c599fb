/*
 * Edits the lunch-box fee price, stored as a product and loaded from and saved through
 * DataManager. initViews loads the fee product into productModel and shows its discountPrice in
 * priceEt. A touch on priceEt opens a custom amount keyboard in place of normal input. Submitting
 * parses the text and may first ask which shops to apply it to. It then calls updateLuncBoxFee,
 * which needs productModel to have loaded with a goods id. On success it triggers a product sync
 * and closes after one second.
 */
package com.talvatia.pay.saas.activity.product

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityDishBoxFeeBinding
import com.talvatia.pay.saas.fragment.product.SelectProductSyncShopFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.ProductSyncManager
import com.talvatia.pay.saas.model.ShopGroupModel
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.saas.model.SpProductModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

class EditMealBoxFeeActivity : BaseActivity() {
    lateinit var binding: ActivityDishBoxFeeBinding
    var productModel: SpProductModel? = null
    /**
     * The keyboard dialog is built on first use, the first time the touch listener fires.
     */
    val keyBoardDialog: KeyBoardDialog by lazy { KeyBoardDialog(this) }
    /**
     * ACTION_DOWN returns false and goes to the EditText. A later event of the same touch opens
     * the keyboard and returns true to consume it.
     */
    var onTouchListener = View.OnTouchListener { _, event ->
        if (event.action != MotionEvent.ACTION_DOWN) {
            keyBoardDialog.setDecimalDigits(2).setIsDecimalInput(true)
            keyBoardDialog.setEtCurrentShow(binding.priceEt)
                .setEtFirstSelected(true)
                .changeSceneType(SceneType.AMT_INPUT)
                .creat(KeyBoardDialogType.POP_BUBBLE)
                .setTextChangeLinkLifeCycle(false)
                .setGravity(Gravity.BOTTOM)
                .setDecimalDigits(2)
                .setMaxNumber("1000000")
                .setBubbleOffset(60f)
                .setDismissListener {
                    // Closing the keyboard with the field empty writes a formatted zero, so the
                    // price is never left blank.
                    if (TextUtils.isEmpty(binding.priceEt.text.toString())) {
                        binding.priceEt.setText(StringHelp.formatMoneyFen(0))
                    }
                }
                .show()
            return@OnTouchListener true
        }
        return@OnTouchListener false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        binding = ActivityDishBoxFeeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        binding.priceTitleTv.text = I18nUtils.getString(R.string.jia_ge_yis, LoginCtrl.getInstance().moneySymbol);
        binding.sumbitTv.setOnClickListener{
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            sumbit()
        }
        binding.backIv.setOnClickListener {
            finish()
        }
        // The field is filled only if the load succeeds and returns a model. Otherwise
        // productModel stays null, and a later submit stops at the missing goods id.
        DataManager.getInstance().loadLuncBoxFee {
            if (it.success) {
                productModel = it.obj
                if (productModel != null) {
                    binding.priceEt.setText(StringHelp.formatMoneyFen(productModel!!.discountPrice))
                }
            }
        }
        binding.priceEt.setOnTouchListener(onTouchListener)
    }

    private fun sumbit() {
        val s = binding.priceEt.text.toString()
        if (TextUtils.isEmpty(s)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_jia_ge_i))
            return
        }
        // The entered text is converted by AmtHelps.strToAmt, and the result is sent as a Long.
        val fen = AmtHelps.strToAmt(s)
        val userModel = LoginCtrl.getInstance().userModel
        // Shop selection is asked for only when a logged-in user has no shopId and
        // is31WhiteMchntFlag() is false. A null userModel makes the comparison false and goes
        // straight to the update.
        if (TextUtils.isEmpty(userModel?.shopId) && (userModel?.is31WhiteMchntFlag() == false)) {
            //未选择门店
            DataManager.getInstance().loadSPShopList(false) {
                if (it.success) {
                    // The shop list arrives as a pair of shops and shop groups; only the shops are
                    // offered for selection.
                    val pair = it.obj as Pair<List<ShopInfoModel>, List<ShopGroupModel>>
                    val data = pair.first
                    //显示选择门店
                    if (data.isNotEmpty()) {
                        ActivityManager.getInstance().dismissDialog()
                        SelectProductSyncShopFragment.newInstance().apply {
                            hideOnOFF = true
                            this.setData(data)
                        }.let {
                            it.showNow(supportFragmentManager, "select_sync_shop")
                            // The confirm listener is attached after showNow; the update runs only
                            // when the user confirms, with the chosen shop ids.
                            it.listener = object : SelectProductSyncShopFragment.OnComfirmListener {
                                override fun onComfirm(shopIdList: MutableList<Long>?) {
                                    updateLuncBoxFee(fen.toLong(), shopIdList)
                                }
                            }
                        }
                    } else {
                        // With no shops returned, the fee is saved without a shop list. A failed
                        // shop-list load does nothing and shows no message.
                        updateLuncBoxFee(fen.toLong(), null)
                    }
                }
            }
        } else {
            updateLuncBoxFee(fen.toLong(), null)
        }
    }

    private fun updateLuncBoxFee(price: Long, shopIdList: MutableList<Long>?) {
        ActivityManager.getInstance().showDialog()
        val goodsId = productModel?.getGoodsId()
        // A null goods id, whether from a failed load or a model without one, stops here before
        // any network call.
        if (goodsId == null) {
            ActivityManager.getInstance().dismissDialog()
            AppInfoUtils.toast(I18nUtils.getString(R.string.men_dian_mei_you_she_zhi_da_bao_fei_dqing_dao_sptian_jia_i))
            return
        }
        DataManager.getInstance().updateLuncBoxFee(goodsId, price, shopIdList) {
            if (it.success) {
                // Syncing and closing wait 1000 ms, giving the toast below time to show before the
                // activity finishes.
                binding.priceEt.postDelayed({
                    //立即拉取商品
                    ProductSyncManager.getInstance().nowUpdateProduct();
                    finish()
                }, 1000)
            }
            // The progress dialog is dismissed and the server message toasted on both success and
            // failure.
            ActivityManager.getInstance().dismissDialog()
            AppInfoUtils.toast(it.msg)
        }
    }
}
