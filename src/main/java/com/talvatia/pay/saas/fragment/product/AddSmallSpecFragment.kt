/*
 * Shows a centred dialog that adds one detail (small spec) to the spec template whose id arrives
 * in the arguments. The user enters a name, a sort value and an add-on price, and the price is
 * typed on a custom amount keyboard. The detail is created on the server only once, by
 * addSpecDetailTemp, and the returned model is kept in mDetailModel. Both the complete and
 * bind-product buttons go through addSpecDetailTemp, so later taps reuse that model instead of
 * creating another. Goods picked afterwards are appended to the model's bound list, and dismiss
 * hands the model and the list position back through closeCallback, which setCallBack must supply
 * first.
 */
package com.talvatia.pay.saas.fragment.product

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.SelectShopProductFragment
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentAddSmallSpecBinding
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ShopSpecItemModel
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

class AddSmallSpecFragment : AppCompatDialogFragment() {

    /**
     * List position from the arguments, passed back unchanged to closeCallback.
     */
    var index: Int? = 0
    var specTempId: Long? = 0
    lateinit var binding: FragmentAddSmallSpecBinding
    lateinit var closeCallback: (ShopSpecItemModel?, Int?) -> Unit
    /**
     * Names of details the template already has, used to reject a duplicate name before any
     * request is sent.
     */
    var alreadyDetailTempSet: MutableSet<String> = mutableSetOf()
    var keyBoardDialog: KeyBoardDialog? = null
    var showProduct = true
    /**
     * Detail returned by the server after the first successful save; null until then, and once
     * non-null addSpecDetailTemp skips the request.
     */
    var mDetailModel: ShopSpecItemModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = this.dialog?.window
        binding = FragmentAddSmallSpecBinding.inflate(inflater)
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.decorView?.setBackgroundColor(0)
        // Width is 90% of ViewHelps.widthPs, so 1080 gives 972; height follows the content.
        window?.setLayout((ViewHelps.widthPs * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addPriceTitleTv.text = I18nUtils.getString(R.string.jia_jia_yis, LoginCtrl.getInstance().userModel.moneyUint)
        specTempId = arguments?.getLong(INTENT_SPEC_TEMP_ID)
        index = arguments?.getInt(INTENT_POSITION)
        // The default true applies only when arguments exist; with no arguments the elvis yields
        // false.
        showProduct = arguments?.getBoolean(INTENT_SHOW_BIND_PRODUCT, true) ?: false
        val detailTempsList = arguments?.getString(INTENT_DETAIL_LIST)
        // A missing or zero template id leaves nothing to attach the detail to, so the else branch
        // toasts and closes at once.
        if (specTempId != null && specTempId != 0L) {
            if (!TextUtils.isEmpty(detailTempsList)) {
                // The names arrive as one slash-joined string, so "Small/Large" becomes the set
                // {Small, Large}.
                alreadyDetailTempSet.addAll(detailTempsList?.split("/") ?: listOf<String>())
            }
            if (showProduct) {
                binding.bindProductBtn.visibility = View.VISIBLE
            } else {
                binding.bindProductBtn.visibility = View.GONE
            }
            keyBoardDialog = KeyBoardDialog(activity, binding.addPriceEt, SceneType.NORMAL)
            binding.addPriceEt.setText("0")
            // The tag holds the price as a Long from AmtHelps.strToAmt, and it is the tag, not the
            // text, that gets sent; it starts at 0 to match the shown text.
            binding.addPriceEt.tag = 0L
            binding.sortEt.setText("0")
            binding.closeIv.setOnClickListener { dismiss() }
            binding.completeBtn.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                addSpecDetailTemp {
                    dismiss()
                }
            }

            binding.bindProductBtn.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                if (mDetailModel != null) {
                    val selectShopProductFragment = SelectShopProductFragment.newInstance(-100, arrayListOf("01", "00"))
                    selectShopProductFragment.showNow(childFragmentManager, "hahahahh")
                    selectShopProductFragment.selectCallBack = { map: Map<Long, String> ->
                        for (mutableEntry in map.entries) {
                            // Goods that isCanAddBindProduct rejects are skipped without notice.
                            if (mDetailModel?.isCanAddBindProduct(mutableEntry.key) == true) {
                                mDetailModel?.specGoodsInfoList?.add(ShopSpecItemModel.SpecBindProduct().apply {
                                    goodsId = mutableEntry.key
                                    // A good is marked new only when the model has a bound-id set
                                    // that lacks this id; a null set counts as containing it, so
                                    // isNewAdd is false.
                                    isNewAdd = !(mDetailModel?.bindGoodsIdSet?.contains(mutableEntry.key) ?: true)
                                    goodsName = mutableEntry.value
                                })
                            }
                        }
                        mDetailModel?.setRelateGoodsCount(mDetailModel?.specGoodsInfoList?.size?.toLong()!!)
                    }
                } else {
                    // The detail is saved first, then product selection is opened
                    addSpecDetailTemp {
                        // After a successful save mDetailModel is set, so this second click takes
                        // the product-selection branch.
                        binding.bindProductBtn.performClick()
                    }
                }
            }
            binding.addPriceEt.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // The system keyboard for the name field is hidden before the custom keyboard
                    // pops up, so only one keyboard is shown.
                    KeyboardUtils.hideInput(binding.bigSpecNameEt, activity)
                    keyBoardDialog!!.setEtCurrentShow(binding.addPriceEt)
                        .setEtFirstSelected(true)
                        .setTextChangeEnable(true)
                        .setMaxNumber("10000")
                        .changeSceneType(SceneType.AMT_INPUT)
                        .creat(KeyBoardDialogType.POP_BUBBLE)
                        .setGravity(Gravity.BOTTOM)
                        .setBubbleOffset(60f)
                        .setDismissListener {
                            // When the keyboard closes, an empty field is reset to 0; otherwise
                            // the text is converted and stored in the tag, so addSpecDetailTemp
                            // reads an up-to-date amount.
                            val amt = binding.addPriceEt.text.toString()
                            if (TextUtils.isEmpty(amt)) {
                                binding.addPriceEt.setText("0")
                                binding.addPriceEt.tag = 0L
                            } else {
                                val amtTips = AmtHelps.strToAmt(amt)
                                binding.addPriceEt.tag = amtTips.toLong()
                            }
                        }.show()
                }
                // Returning false leaves the event unconsumed, so the EditText still handles focus
                // and the cursor normally.
                false
            }
        } else {
            AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ju_you_wu_iii))
            dismiss()
        }
    }

    private fun addSpecDetailTemp(callBack: () -> Unit) {
        // Once a detail exists, callers proceed without a second request.
        if (mDetailModel != null) {
            callBack()
            return
        }
        val name = binding.bigSpecNameEt.text.toString()
        if (TextUtils.isEmpty(name)) {
            AppInfoUtils.toast(binding.bigSpecNameEt.hint.toString())
            return
        }
        // The name must match exactly; names saved in this dialog are not added to the set.
        if (alreadyDetailTempSet.contains(name)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.xiao_lei_ming_cheng_bu_neng_zhong_fu_iii))
            return
        }
        val sort = binding.sortEt.text.toString()
        if (TextUtils.isEmpty(sort)) {
            AppInfoUtils.toast(binding.sortEt.hint.toString())
            return
        }
        val amt = binding.addPriceEt.text.toString()
        val amtFen = binding.addPriceEt.tag as Long
        if (TextUtils.isEmpty(amt)) {
            AppInfoUtils.toast(binding.addPriceEt.hint.toString())
            return
        }
        specTempId?.let {
            ActivityManager.getInstance().showDialog()
            // The loading dialog is shown before the request and dismissed first in the response,
            // on both success and failure.
            DataManager.getInstance().addSpecDetailTemp(it, name, amtFen, sort.toLong()) {
                ActivityManager.getInstance().dismissDialog()
                if (it.success) {
                    // The response carries the whole template, so the new detail is found by
                    // matching its description to the entered name; if none matches, mDetailModel
                    // stays null but callBack still runs.
                    for (model in (it.obj as ShopSpecModel).detailList) {
                        if (model.detailDesc == name) {
                            mDetailModel = model
                            break
                        }
                    }
                    callBack()
                }
                // The server message is shown whether or not the save succeeded; on failure
                // callBack is not run, so the dialog stays open.
                AppInfoUtils.toast(it.msg)
            }
        }
    }

    fun setCallBack(closeCallback: (ShopSpecItemModel?, Int?) -> Unit) {
        this.closeCallback = closeCallback
    }

    override fun dismiss() {
        KeyboardUtils.hideInput(binding.addPriceEt, activity)
        // Runs on every dismissal, including the close icon and the invalid-argument path, and
        // passes null when nothing was saved; closeCallback is lateinit, so setCallBack must have
        // been called.
        closeCallback.invoke(mDetailModel, index)
        super.dismiss()
    }

    companion object {

        const val INTENT_SPEC_TEMP_ID = "intent_spec_temp_id"
        const val INTENT_POSITION = "intent_spec_index"
        const val INTENT_DETAIL_LIST = "intent_spec_detail_list"
        const val INTENT_SHOW_BIND_PRODUCT = "intent_spec_bind_product"


        /**
         * detailList is the slash-joined string of existing detail names that onViewCreated splits
         * for the duplicate check.
         */
        fun newInstance(specTempId: Long, index: Int, detailList: String?, showBindProduct: Boolean = true): AddSmallSpecFragment {
            val args = Bundle()
            args.putLong(INTENT_SPEC_TEMP_ID, specTempId)
            args.putInt(INTENT_POSITION, index)
            args.putString(INTENT_DETAIL_LIST, detailList)
            args.putBoolean(INTENT_SHOW_BIND_PRODUCT, showBindProduct)
            val fragment = AddSmallSpecFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
