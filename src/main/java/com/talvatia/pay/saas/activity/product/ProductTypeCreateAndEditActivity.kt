/*
 * Creates a new product group or edits an existing one, together with its sub-groups. onCreate
 * reads an optional serialized ProductTypeModel from the intent, and its presence switches the
 * screen into edit mode. initViews then fills the form from that model or sets the create
 * defaults. The sub-groups live in subTypeList, whose rows edit, reorder and delete the list's own
 * objects. On submit, sumbit checks the form, builds a GoodsTypeData and uploads a locally picked
 * picture first when there is one; saveProductInfo then sends the data and closes the screen after
 * a success.
 */
package com.talvatia.pay.saas.activity.product

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.http.HttpFile
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.ShowPicActivtity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.FragmentCreateProductTypeBinding
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.model.AddSubTypeModel
import com.talvatia.pay.saas.model.DeleteTypeModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.params.GoodsTypeData
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.PickImgDetegate
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.views.UploadPicView
import com.talvatia.pay.translate.I18nUtils
import java.io.Serializable
import java.util.Arrays
import java.util.Collections

/**
 * Keeps the must-select radio button and sub-groups mutually exclusive: sub-groups cannot be added
 * while must-select is checked, and the button is enabled only while subTypeList is empty.
 */
class ProductTypeCreateAndEditActivity : BaseActivity() {
    lateinit var binding: FragmentCreateProductTypeBinding

    /**
     * Built in onCreate with cropping turned on; the activity forwards onActivityResult and
     * onWindowFocusChanged to it, and the picked image ends up in uploadPicV.
     */
    var pickImgDetegate: PickImgDetegate? = null

    /**
     * True only when an "_model" extra was passed. It decides the title, which rows are shown, the
     * action code and whether typeId and pid are sent.
     */
    var isEdit: Boolean = false
    var productTypeModel: ProductTypeModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key matches the one toThere writes, so the model is present only when a caller
        // passed a non-null model.
        val model: Serializable? = intent?.getSerializableExtra("_model")
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        if (model != null) {
            productTypeModel = (model as ProductTypeModel)
            if (productTypeModel == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ju_you_wu_dqing_tong_bu_shu_ju_i))
                activity?.finish()
            }
            isEdit = true
        } else {
            isEdit = false
        }
        pickImgDetegate = PickImgDetegate(this)
            .apply {
                setEnableCrop(true)
            }
        // Only the first selected result is used; an empty result list passes "", which clears the
        // shown image.
        pickImgDetegate?.setSelectImgListener { results, _ ->
            val s =
                if (results!!.isNotEmpty()) results[0]!! else ""
            binding.uploadPicV.updateImg(s)
        }
        // The picker listener above reads binding only when it fires, which happens after this
        // assignment.
        binding =
            FragmentCreateProductTypeBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
    }


    override fun initViews() {
        if (productTypeModel?.isFinanceType() == true)
            binding.typeRg.visibility = View.GONE

        if (isEdit) {
            binding.includeTitleBarLayout.setTitle(I18nUtils.getString(R.string.bian_ji_fen_zu))
            binding.typeNameEt.setText(productTypeModel?.getTypeName())
            binding.typeSortEt.setText(productTypeModel?.sort?.toString())
            // Puts the cursor after the sort text; for a sort of 12 the selection index is 2.
            if (!TextUtils.isEmpty(productTypeModel?.sort?.toString())) {
                binding.typeSortEt.setSelection(productTypeModel?.sort!!.toString().length)
            }
            if (binding.typeRg.visibility == View.VISIBLE) {
                if (productTypeModel?.isMustSelected() == true) {
                    binding.typeRg.check(binding.bixuanRb.id)
                } else {
                    binding.typeRg.check(binding.normalRB.id)
                }
            }
            binding.uploadPicV.updateImg(productTypeModel?.getTypePic())
            binding.typeShowRl.visibility = View.VISIBLE
            // Each switch is on only when the model's check returns true, so a null model leaves
            // both switches off.
            binding.typeShowSw.isChecked = productTypeModel?.isNormalState() == true
            binding.smallAppShowSw.isChecked = productTypeModel?.isSmallAppState() == true
            val subTypeList = productTypeModel?.getSubTypeList()
            // Copies the model's sub-groups into the shared list. Rows later write typed names
            // back into these same objects.
            this.subTypeList.clear()
            if (subTypeList != null) {
                this.subTypeList.addAll(subTypeList)
            }
            binding.deleteTv.visibility = View.VISIBLE
            binding.typeProductCountRl.visibility = View.VISIBLE
            binding.productCountTv.setText(productTypeModel?.goodsSum?.toString() ?: null)
        } else {
            // New groups start as shown, so tState is "01" unless the switch is changed.
            binding.typeShowSw.isChecked = true
            binding.includeTitleBarLayout.setTitle(I18nUtils.getString(R.string.xin_zeng_fen_zu))
            binding.typeProductCountRl.visibility = View.GONE
            binding.typeShowRl.visibility = View.GONE
            binding.deleteTv.visibility = View.GONE
        }

        binding.smallAppShowLl.setOnClickListener {
            binding.smallAppShowSw.isChecked = !binding.smallAppShowSw.isChecked
        }

        binding.typeShowLl.setOnClickListener {
            binding.typeShowSw.isChecked = !binding.typeShowSw.isChecked
        }

        // Deleting clears both the stored url and the image, so sumbit sends "" as typePic.
        // Tapping the image opens a full preview, and adding opens the picker.
        binding.uploadPicV.setLoadListener(object : UploadPicView.UpLoadListener {
            override fun viewdeleteImg(view: UploadPicView) {
                view.setPicUrl("")
                view.updateImg("")
            }

            override fun viewselectImg(view: UploadPicView) {
                ShowPicActivtity.toThere(this@ProductTypeCreateAndEditActivity, view.picUrl)
            }

            override fun viewAddImg(view: UploadPicView) {
                pickImgDetegate?.showPicSelectorWindow()
            }
        })

        binding.deleteTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            val commomDialog = CommomDialog(this@ProductTypeCreateAndEditActivity, I18nUtils.getString(R.string.shi_fou_shan_chu_ci_fen_zu_j))
            commomDialog.setPositiveButton(I18nUtils.getString(R.string.confirm))
                .setNegativeButton(I18nUtils.getString(R.string.cancel))
                .setListener { dialog, positive ->
                    if (positive) {
                        // Deletes by the edited group's id and shows the server message whatever
                        // the outcome. Only a success closes the screen, after 500 ms.
                        DataManager.getInstance()
                            .deleteGoodsType(DeleteTypeModel(productTypeModel?.getTypeId()), object : OnDataListener<Any> {
                                override fun callBack(t: HttpStatus<Any>?) {
                                    AppInfoUtils.toast(t?.msg)
                                    if (t != null && t.success) {
                                        binding.deleteTv.postDelayed({
                                            finish()
                                        }, 500)
                                    }
                                }
                            })
                    }
                    // Runs for both answers, so the dialog closes before the delete request
                    // returns.
                    dialog.dismiss()
                }
            commomDialog.show()
        }

        binding.addSubTypeIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // A must-select group cannot take sub-groups, so adding stops here with a message.
            if (binding.bixuanRb.isChecked) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.yi_gou_xuan_bi_xuan_fen_zu_dbu_neng_tian_jia_zi_fen_zu_i))
                return@setOnClickListener
            }
            // The new row starts with an empty name, and sumbit refuses to send until a name is
            // typed. The delayed scroll brings the new row into view.
            subTypeList.add(ProductTypeModel("", ""))
            subTypeAdapter?.notifyDataSetChanged()
            binding.scrollView.postDelayed({
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }, 500)
            // The list is non-empty after an add, so this always disables must-select here.
            binding.bixuanRb.isEnabled = subTypeList.isEmpty()
        }

        subTypeAdapter = object : QuickAdapter<ProductTypeModel>(subTypeList) {

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_sub_type
            }

            // Binds one sub-group row. It wires the row's name field, its up arrow and its delete
            // button to the list entry at this position.
            override fun convert(holder: VH?, data: ProductTypeModel?, position: Int) {
                val subTypeNameEt = holder?.getView<EditText>(R.id.subTypeNameEt)
                val sortNoEt = holder?.getView<TextView>(R.id.sortNoEt)
                val productCountTv = holder?.getView<TextView>(R.id.productCountTv)
                val sortUpIv = holder?.getView<ImageView>(R.id.sortUpIv)
                val productCountLl = holder?.getView<LinearLayout?>(R.id.productCountLl)
                // Product counts appear only in edit mode, where existing sub-groups carry
                // goodsSum.
                if (!isEdit) {
                    productCountLl?.visibility = View.GONE
                } else {
                    productCountLl?.visibility = View.VISIBLE
                    productCountTv?.text = data?.goodsSum?.toString()
                }

                // Drop the watcher left over from the previous binding of this recycled row
                try {
                    if (subTypeNameEt?.getTag() != null) {
                        val listener: OnTextChangeListener = subTypeNameEt.getTag() as OnTextChangeListener
                        subTypeNameEt.removeTextChangedListener(listener)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // Writes every change straight into the bound model, so sumbit reads names from
                // subTypeList rather than from the views.
                var positionChangeListener = object : OnTextChangeListener() {
                    override fun afterTextChanged(s: Editable?) {
                        data?.setTypeName(s?.toString())
                    }
                }

                subTypeNameEt?.setText(data?.getTypeName())
                subTypeNameEt?.clearFocus()
                // The shown number and reserve1 are both the zero-based position, and sumbit sends
                // reserve1 as the sub-group's sort value; the third row gets "2". Each full rebind
                // after a swap or delete renumbers the rows.
                sortNoEt?.text = "$position"
                data?.setReserve1("$position")

                // The first row has nothing above it, so its up arrow is hidden.
                if (position == 0) {
                    sortUpIv?.visibility = View.INVISIBLE
                } else {
                    sortUpIv?.visibility = View.VISIBLE
                    sortUpIv?.setOnClickListener {
                        if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                        subTypeNameEt?.removeTextChangedListener(positionChangeListener)
                        // Swaps this entry with the one above it, then rebinds every row. Pressing
                        // up on position 3 swaps indices 3 and 2, and the rebind rewrites their
                        // reserve1 values as "2" and "3".
                        Collections.swap(subTypeList, position, position - 1)
                        notifyDataSetChanged()
                    }
                }
                holder?.getView<ImageView>(R.id.deleteIv)?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    // The position was captured at bind time; the size check skips the removal
                    // when it is no longer a valid index.
                    if (subTypeList.size > position) {
                        subTypeList.removeAt(position)
                        if (subTypeList.isEmpty()) {
                            binding.bixuanRb.isEnabled = true
                        }
                        notifyDataSetChanged()
                    }
                    // Must-select becomes available again only when the last sub-group is removed.
                    binding.bixuanRb.isEnabled = subTypeList.isEmpty()
                }
                subTypeNameEt?.addTextChangedListener(positionChangeListener)
                // Stores the watcher on the view so the next bind of this recycled row can remove
                // it.
                subTypeNameEt?.setTag(positionChangeListener)
            }
        }
        RecyclerViewUitl.setVertcal(binding.subTypeRw)
        binding.subTypeRw.adapter = subTypeAdapter

        binding.sumbitBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            sumbit()
        }

        // Sets the initial must-select state to match the sub-groups loaded in edit mode; in
        // create mode the list is empty, so the button is enabled.
        binding.bixuanRb.isEnabled = subTypeList.isEmpty()

    }

    var subTypeAdapter: QuickAdapter<ProductTypeModel>? = null

    /**
     * Shared by the add button, the adapter rows and sumbit; the adapter is built over this same
     * instance.
     */
    var subTypeList: MutableList<ProductTypeModel> = ArrayList()

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Forwards results so the picker delegate can receive the chosen image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pickImgDetegate?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        pickImgDetegate?.onWindowFocusChanged(hasFocus)
    }

    private fun sumbit() {
        // An empty name or sort shows the field's hint as the message and stops the submit.
        if (TextUtils.isEmpty(binding.typeNameEt.text.toString())) {
            AppInfoUtils.toast(binding.typeNameEt.hint.toString())
            return
        }
        if (TextUtils.isEmpty(binding.typeSortEt.text.toString())) {
            AppInfoUtils.toast(binding.typeSortEt.hint.toString())
            return
        }
        val data = GoodsTypeData()
        // Any sub-group with an empty name aborts the whole submit before anything is sent.
        for (model in subTypeList) {
            if (TextUtils.isEmpty(model.getTypeName())) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.you_zi_fen_zu_wei_shu_ru_ming_cheng_dqing_shu_ru))
                return
            }
            val addSubTypeModel = AddSubTypeModel(model.getTypeName(), model.getReserve1())
            addSubTypeModel.typeId = model.getTypeId()

            data.subGoodsTypeList.add(addSubTypeModel)
        }
        // Shows the loading dialog. Every path after this point reaches saveProductInfo, whose
        // callback dismisses it.
        ActivityManager.getInstance().showDialog()
        if (isEdit) {
            data.typeId = productTypeModel?.getTypeId()
            data.pid = productTypeModel?.getPid()?.toInt()
            if (productTypeModel?.isFinanceType() == true) {
                // Action codes: an edited finance group sends "02"; other edits send "01" for
                // must-select and "00" for normal; creation sends "01" or "02". So the normal
                // choice sends "02" when creating but "00" when editing.
                data.actonCode = "02"
            } else {
                data.actonCode = if (binding.bixuanRb.isChecked) "01" else "00"
            }
        } else {
            data.typeId = null
            data.pid = null
            data.actonCode = if (binding.bixuanRb.isChecked) "01" else "02"
        }

        // The group's sort number travels in reserve1 as text.
        data.reserve1 = binding.typeSortEt.text.toString()
        data.typeName = binding.typeNameEt.text.toString()
        data.tState = if (binding.typeShowSw.isChecked) "01" else "00"
        data.tAppletState = if (binding.smallAppShowSw.isChecked) "01" else "00"

        // A local path has to be uploaded first; a remote url is saved as is
        if (!TextUtils.isEmpty(binding.uploadPicV.picUrl) && !binding.uploadPicV.picUrl.startsWith("http")) {
            val file = HttpFile()
            file.filePath = binding.uploadPicV.picUrl
            file.key = "file"
            DataManager.getInstance()
                .uploadFile(Arrays.asList(file)) { t ->
                    if (t.success) {
                        val picUrl = t.obj as String
                        binding.uploadPicV.updateImg(picUrl);
                        data.typePic = picUrl
                    } else {
                        AppInfoUtils.toast(t.msg)
                        // When the upload fails, the model's existing picture is kept, which is
                        // null when creating, and the save still goes ahead.
                        data.typePic = productTypeModel?.getTypePic()
                    }
                    saveProductInfo(isEdit, data)
                }
        } else {
            data.typePic = binding.uploadPicV.picUrl
            saveProductInfo(isEdit, data)
        }
    }

    private fun saveProductInfo(isEdit: Boolean, data: GoodsTypeData) {
        // Create and edit go through the same call, with the isEdit flag alongside the data. The
        // callback dismisses the loading dialog; a success shows the message and closes the screen
        // after one second, while a failure only shows the message.
        DataManager.getInstance().updateAndUpdateGoodsType(isEdit, data) { t ->
            ActivityManager.getInstance().dismissDialog()
            if (t.success) {
                toast(t.msg)
                binding.scrollView.postDelayed({
                    finish()
                }, 1000)
            } else {
                toast(t.msg)
            }
        }
    }

    companion object {
        const val INTENT_SHOP_MENU: String = "intent_menu"

        /**
         * Adds the model only when it is non-null, which is what later puts the screen in edit
         * mode. shopMenu defaults to -100 and is written under INTENT_SHOP_MENU unless it is null.
         */
        fun toThere(activity: Activity, typeModel: ProductTypeModel? = null, shopMenu: Long? = -100L) {
            val intent = Intent()
            intent.setClass(activity, ProductTypeCreateAndEditActivity::class.java)
            if (typeModel != null) {
                intent.putExtra("_model", typeModel as Serializable)
            }
            if (shopMenu != null)
                intent.putExtra(INTENT_SHOP_MENU, shopMenu)
            activity.startActivity(intent)
        }

        /**
         * Opens the screen in create mode with the default shopMenu of -100.
         */
        fun toThere(
            activity: Activity
        ) {
            toThere(activity, null, -100L)
        }

        /**
         * Opens the screen in edit mode when model is non-null, and in create mode otherwise.
         */
        fun toThere(activity: Activity, model: ProductTypeModel?) {
            toThere(activity, model, -100L)
        }
    }

}
