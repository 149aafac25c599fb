/*
 * A full-screen dialog creates or edits one small spec entry, a ShopSpecItemModel shown under the
 * big spec name, covering its name, picture, price, sell state and bound products. The caller sets
 * mShopSpecItemModel, bigSpecName, isEdit and listener on the instance before showing it.
 * onViewCreated reads those fields, wires the controls and calls updata() to copy the model into
 * the views. The price keyboard and the product-binding dialogs change the same model object in
 * place. Saving writes the form back to the model, uploads a new local picture if there is one,
 * then hands the model to listener.update and closes.
 */
package com.talvatia.pay.saas.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.http.HttpFile
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.SelectShopProductFragment
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.FragmentCreateOrEditSmallSpecBinding
import com.talvatia.pay.saas.fragment.product.BindProductsFragment
import com.talvatia.pay.saas.fragment.product.SpecBindProductFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ShopSpecItemModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.PickImgDetegate
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.UploadPicView
import com.talvatia.pay.translate.I18nUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class EditSmallSpecFragment : AppCompatDialogFragment() {

    lateinit var binding: FragmentCreateOrEditSmallSpecBinding
    /**
     * The edited object itself. Every control writes into this instance, and the same reference is
     * passed to the listener, so the caller sees the changes directly.
     */
    var mShopSpecItemModel: ShopSpecItemModel? = null
    /**
     * Created on the first touch of the price field and then reused for later touches.
     */
    var keyBoardDialog: KeyBoardDialog? = null
    var pickImgDetegate: PickImgDetegate? = null
    var bigSpecName: String? = ""
    /**
     * Chooses between the edit and create titles, and decides whether the delete icon is visible.
     */
    var isEdit: Boolean = false
    var listener: ActionListener? = null

    /**
     * Resolved once, on first access, and then cached for the life of this fragment.
     */
    val mUserModel: UserModel? by lazy { LoginCtrl.getInstance().userModel }

    /**
     * The dialog window exists by onStart, so its transparent background and MATCH_PARENT size are
     * applied here. That lets the layout cover the whole screen.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
    }

    /**
     * Inflates against the dialog window's content view when there is one, so layout params
     * resolve against the window, without attaching. It clears padding on the view and on the
     * decor view so no inset margin remains. The lateinit binding is assigned here, and any use of
     * binding before this point throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = dialog
        var viewGroup: ViewGroup? = container
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                viewGroup = window.findViewById(android.R.id.content)
            }
        }
        viewGroup = if (viewGroup != null) viewGroup else container
        val inflate =
            inflater.inflate(R.layout.fragment_create_or_edit_small_spec, viewGroup, false)
        inflate.setPadding(0, 0, 0, 0)
        val dialog1 = dialog
        if (dialog1 != null) {
            val window1 = dialog1.window
            if (window1 != null) {
                window1.decorView.setPadding(0, 0, 0, 0)
            }
        }
        binding = FragmentCreateOrEditSmallSpecBinding.bind(inflate)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isEdit) {
            binding.titleBaseView.setTitle(I18nUtils.getString(R.string.bian_ji_xiao_lei))
        } else {
            binding.titleBaseView.setTitle(I18nUtils.getString(R.string.chuang_jian_xiao_lei))
        }
        binding.smallSpecPriceTitleTv.text = I18nUtils.getString(
            R.string.jia_jia_yis,
            LoginCtrl.getInstance().userModel.moneyUint
        )

        // The picker reports a list of paths. Only the first is used, and an empty list clears the
        // picture by passing "".
        pickImgDetegate = PickImgDetegate(activity as BaseActivity?).apply {
            setSelectImgListener { pics, _ ->
                val path = if (pics!!.isNotEmpty()) pics.first() else ""
                binding.uploadPicView.updateImg(path)
            }
        }

        binding.uploadPicView.setLoadListener(object : UploadPicView.UpLoadListener {

            override fun viewdeleteImg(view: UploadPicView?) {
                view?.updateImg("")
            }

            override fun viewselectImg(view: UploadPicView?) {

            }

            override fun viewAddImg(view: UploadPicView?) {
                pickImgDetegate?.showPicSelectorWindow(requireContext(), getView(), 110)
            }
        })

        // Runs before the listeners are wired. With a null model, only the big spec name is filled
        // in.
        updata()

        binding.titleBaseView.setLeftClickListener { dismiss() }
        binding.saveTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            submit()
        }

        if (isEdit) {
            binding.deleteIv.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE, so the hidden icon still takes up its layout space.
            binding.deleteIv.visibility = View.INVISIBLE
        }

        // With no shopId and isSingleShop false, the bound-products row can only display existing
        // bindings. A zero count removes its arrow drawable and disables it, with no click handler
        // set. Otherwise a click opens BindProductsFragment filled from specGoodsInfoList. The !!
        // here requires a non-null model.
        if (TextUtils.isEmpty(mUserModel?.shopId) && mUserModel?.isSingleShop == false) {
            if (mShopSpecItemModel?.relateGoodsCount!! <= 0){
                binding.bindProductCountTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                binding.bindProductCountTv.isEnabled=false
            }else{
                binding.bindProductView.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    if (mShopSpecItemModel?.relateGoodsCount!! <= 0){
                        AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_guan_lian_shang_pin_i))
                    }else{
                        val bindGoodsFragment = BindProductsFragment.newInstance()
                        bindGoodsFragment.list.clear()
                        bindGoodsFragment.list.addAll(mShopSpecItemModel!!.specGoodsInfoList)
                        bindGoodsFragment.show(childFragmentManager, "show_product")
                    }

                }
            }

        } else {


            // In every other case: a zero count together with a non-empty shopId goes straight to
            // gotoBindProducts(true). Anything else, such as a zero count with an empty shopId,
            // opens SmallSpecBindProductFragment, whose callback replaces the model and redraws
            // the form.
            binding.bindProductView.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                if ((mShopSpecItemModel?.relateGoodsCount!! <= 0 && !TextUtils.isEmpty(mUserModel?.shopId))) {
                    gotoBindProducts(true)
                } else {
                    SmallSpecBindProductFragment.newStance().apply {
                        smallModel = mShopSpecItemModel
                        callBack = { model ->
                            this@EditSmallSpecFragment.mShopSpecItemModel = model
                            this@EditSmallSpecFragment.updata()
                        }
                    }.showNow(childFragmentManager, "handle_small_spec_product")
                }
            }
        }
        // Returning true consumes every touch, and hideInput runs on each event, so the system
        // keyboard never serves this field. The custom keyboard opens only on ACTION_DOWN. With a
        // null model the touch is passed through untouched.
        binding.priceEt.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent ->
            if (mShopSpecItemModel == null) {
                return@OnTouchListener false
            }
            if (keyBoardDialog == null) {
                keyBoardDialog =
                    KeyBoardDialog(
                        AppUtils.unwrap(context),
                        binding.priceEt,
                        SceneType.NORMAL
                    )
            }
            KeyboardUtils.hideInput(
                binding.priceEt,
                AppUtils.unwrap(context)
            )
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The keyboard is set to decimal input, a maximum of "10000" and at most 9
                // characters. On dismiss, empty text resets tmpPrice to price, while other text is
                // parsed by AmtHelps.strToAmt into tmpPrice. The field is then redrawn from
                // showAmt.
                keyBoardDialog!!.setEtCurrentShow(binding.priceEt).setEtFirstSelected(true)
                    .setTextChangeEnable(true)
                    .setIsDecimalInput(true)
                    .setMaxNumber("10000")
                    .setMaxLength(9)
                    .changeSceneType(SceneType.AMT_INPUT)
                    .creat(KeyBoardDialogType.POP_BUBBLE)
                    .setGravity(Gravity.BOTTOM)
                    .setBubbleOffset(60f)
                    .setDismissListener { dialog ->
                        val s: String = binding.priceEt.getText().toString()
                        if (TextUtils.isEmpty(s)) {
                            if (mShopSpecItemModel != null) {
                                mShopSpecItemModel?.tmpPrice = mShopSpecItemModel!!.price
                            }
                        } else {
                            val amt = AmtHelps.strToAmt(s)
                            if (mShopSpecItemModel != null) {
                                mShopSpecItemModel?.tmpPrice = amt.toLong()
                            }
                        }
                        binding.priceEt.setText(StringHelp.formatMoneyFen(mShopSpecItemModel!!.showAmt))
                    }
                    .show()
            }
            true
        })

        // Delete only asks for confirmation and forwards the choice to listener.delete. This
        // fragment removes nothing itself and does not close. The confirmation dialog is dismissed
        // for either button.
        binding.deleteIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            val commomDialog =
                CommomDialog(context, I18nUtils.getString(R.string.que_ren_shan_chu_xiao_lei_j))
            commomDialog.setNegativeButton(I18nUtils.getString(R.string.cancel))
                .setPositiveButton(I18nUtils.getString(R.string.que_ding))
                .setListener { _, which ->
                    if (which) {
                        listener?.delete()
                    }
                    try {
                        commomDialog.dismiss()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            commomDialog.show()
        }
    }


    /**
     * Does nothing without a model. When is31WhiteMchntFlag is true, binding goes straight to
     * product selection with fixed arguments, and unbinding only shows a toast. Otherwise
     * SpecBindProductFragment opens, titled with the current name field text.
     */
    fun gotoBindProducts(canBindGoods: Boolean) {
        if (mShopSpecItemModel == null) return

        if (mUserModel?.is31WhiteMchntFlag()==true){
            if(canBindGoods) goToSelectProduct(-100, arrayListOf("01","00")) else AppInfoUtils.toast(I18nUtils.getString(R.string.jie_bang_shang_pin_hai_mei_kai_fa_dxian_bu_kan))
        }else{
            val bindSpec = SpecBindProductFragment.newInstance(binding.smallSpecNameEt.text.toString())
            bindSpec.isBindGoods = canBindGoods
            bindSpec.showNow(childFragmentManager, "spec_bind")
            // The callback is assigned after showNow returns. It is therefore in place only for
            // later user actions, not for anything the child does while it is being created.
            bindSpec.actionCallback = object : SpecBindProductFragment.ActionCallBack{
                override fun bindGoods(menuId: Long, channcelTypes: ArrayList<String>) {
                    goToSelectProduct(menuId,channcelTypes)
                }

                override fun unBindGoods(channcelTypes: ArrayList<String>) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.zan_shi_bu_zhi_chi_i))
                }

            }
        }

    }

    /**
     * selectCallBack receives a map from goods id to name. Ids for which isCanAddBindProduct
     * returns true are appended. isNewAdd is true when the id is not in bindGoodsIdSet, and false
     * when that set is null. relateGoodsCount is then reset to the list size. For example, 2
     * existing entries and 3 selected ids with 1 rejected gives a count of 4, and the label shows
     * 4.
     */
    private fun goToSelectProduct(menuId: Long,channcelTypes:ArrayList<String>){
        SelectShopProductFragment.newInstance(menuId,channcelTypes).apply {
            showNow(childFragmentManager, "hahahahh")
        }.also {
            it.selectCallBack = { mp ->
                mp.entries.forEach {
                    if(mShopSpecItemModel?.isCanAddBindProduct(it.key) == true)
                        mShopSpecItemModel?.specGoodsInfoList?.apply {
                            add(ShopSpecItemModel.SpecBindProduct().apply {
                                goodsId =it.key
                                isNewAdd =mShopSpecItemModel?.bindGoodsIdSet?.contains(it.key)?.not() ?: false
                                goodsName =it.value
                            })

                        }
                }

                mShopSpecItemModel?.setRelateGoodsCount(mShopSpecItemModel?.specGoodsInfoList?.size!!.toLong())
                if (mShopSpecItemModel?.relateGoodsCount!! > 0) {
                    binding.bindProductCountTv.setText(
                        I18nUtils.getString(
                            R.string.yisge_shang_pin,
                            mShopSpecItemModel?.relateGoodsCount
                        )
                    )
                } else if (TextUtils.isEmpty(mUserModel?.shopId)) {
                    binding.bindProductCountTv.setText(I18nUtils.getString(R.string.wei_guan_lian_shang_pin))
                } else {
                    binding.bindProductCountTv.setText(I18nUtils.getString(R.string.qu_tian_jia))
                }
            }
        }

    }
    /**
     * Copies the model into the form. The product label shows the count when it is above 0.
     * Otherwise it shows R.string.wei_guan_lian_shang_pin when shopId is empty and
     * R.string.qu_tian_jia when shopId is set, the same rule goToSelectProduct uses.
     */
    fun updata() {
        binding.bigSpecNameTv.text = bigSpecName
        if (mShopSpecItemModel != null) {
            binding.uploadPicView.updateImg(mShopSpecItemModel?.detailPic)
            binding.priceEt.setText(StringHelp.formatMoneyFen(mShopSpecItemModel!!.showAmt))
            binding.smallSpecNameEt.setText(mShopSpecItemModel?.detailDesc)

            // The model's isCanSell decides which of the two radio buttons starts out checked.
            binding.sellStatusRg.check(if (mShopSpecItemModel!!.isCanSell) R.id.canSellRb else R.id.notSellRb)
            if (mShopSpecItemModel?.relateGoodsCount!! > 0) {
                binding.bindProductCountTv.setText(
                    I18nUtils.getString(
                        R.string.yisge_shang_pin,
                        mShopSpecItemModel?.relateGoodsCount
                    )
                )
            } else if (TextUtils.isEmpty(mUserModel?.shopId)) {
                binding.bindProductCountTv.setText(I18nUtils.getString(R.string.wei_guan_lian_shang_pin))
            } else {
                binding.bindProductCountTv.setText(I18nUtils.getString(R.string.qu_tian_jia))
            }
        }
    }

    /**
     * Hides any soft keyboard still attached to the price field when the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)


        KeyboardUtils.hideInput(binding.priceEt, (activity as Context?))
    }

    /**
     * Callbacks to the owner. update receives the edited model and delete is called after the user
     * confirms. smallBindProduct has an empty default and is not called in this fragment.
     */
    interface ActionListener {
        fun smallBindProduct() {}

        fun update(mShopSpecItemModel: ShopSpecItemModel)

        fun delete()
    }

    /**
     * A blank name stops the save with a toast. Sell state, name and price are written to the
     * model before the picture upload. If that upload fails, the in-memory model already holds
     * these new values even though update is never called.
     */
    private fun submit() {


        val name = binding.smallSpecNameEt.text.toString()
        if (TextUtils.isEmpty(name)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_xiao_lei_ming_cheng_i))
            return
        }
        if (binding.priceEt.tag != null && binding.priceEt.tag is Long) {
            val amtValue = binding.priceEt.tag as Long
        }
        // "01" when the can-sell button is checked, "00" otherwise.
        mShopSpecItemModel?.sellState = if (binding.sellStatusRg.checkedRadioButtonId==binding.canSellRb.id) "01" else "00"
        mShopSpecItemModel?.detailDesc = name
        // The price shown on screen becomes the stored price, and the !! requires a non-null
        // model.
        mShopSpecItemModel?.price = mShopSpecItemModel?.showAmt!!

        // A blank, null or "http" path means the picture is unchanged or removed, so it is stored
        // as is. Only a local path is uploaded. If the upload returns null, its message is shown,
        // nothing is saved and the dialog stays open.
        lifecycleScope.launch {
            val localPic = binding.uploadPicView.picUrl
            if (TextUtils.isEmpty(localPic) || localPic == null || localPic.startsWith("http")) { //没改过图片
                mShopSpecItemModel?.detailPic = localPic
            } else {
                // The upload runs on lifecycleScope, so it is cancelled if the fragment's
                // lifecycle is destroyed while waiting. In that case neither update nor dismiss
                // runs.
                val picUrl =  uploadPic(localPic) ?: return@launch
                picUrl.let {
                    mShopSpecItemModel?.detailPic=it
                    binding.uploadPicView.updateImg(it)
                }
            }

            // listener receives the same instance that the form edited, and only after any needed
            // upload has finished.
            listener?.update(mShopSpecItemModel!!)
            dismiss()
        }

    }

    /**
     * 有回调，需返回fileUrl
     */
    suspend fun uploadPic(path: String?): String? {
        // Wraps the callback-based DataManager.uploadFile in a suspension. On success it resumes
        // with httpStatus.obj converted to a string. On failure, or a null status, it shows the
        // returned message as a toast and resumes with null.
        return suspendCancellableCoroutine { continuation ->
            val instance: DataManager = DataManager.getInstance()
            val file = HttpFile().apply {
                filePath = path
                // The single file is sent under the form field name "file".
                key = "file"
            }
            instance.uploadFile(listOf(file), object : OnDataListener<Any> {
                override fun callBack(httpStatus: HttpStatus<Any>?) {
                    if (httpStatus?.success != true) {
                        AppInfoUtils.toast(httpStatus?.msg)
                    }
                    continuation.resume(if (httpStatus?.success == true) httpStatus.obj?.toString() else null)
                }
            })

        }
    }



    companion object {
        /**
         * Takes no arguments. The caller must set the public properties on the returned instance
         * before showing it.
         */
        fun newInstance(): EditSmallSpecFragment {
            return EditSmallSpecFragment()
        }
    }
}
