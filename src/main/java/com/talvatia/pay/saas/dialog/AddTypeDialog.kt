/*
 * A dialog that collects a group name and a typeXh value and creates a product type through
 * DataManager.addGoodsType. When parentModel is given, the new type goes under it: the dialog uses
 * the sub-group title and passes the parent's typeId. On submit it ignores fast repeat taps,
 * rejects a blank name, turns an empty or all-zero typeXh into "0", and on success notifies the
 * listener and closes. dismiss hides the soft keyboard for both fields before closing, on both the
 * cancel and success paths.
 */
package com.talvatia.pay.saas.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.model.GoodsMenuModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

class AddTypeDialog(context:Context,var parentModel: ProductTypeModel?,var fragmentManager:FragmentManager):Dialog(context),View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_type)
        // The window is widened to full width; if there is no window, the safe calls leave the
        // layout unchanged.
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        init()
    }


    private var typeNameEt: EditText?=null
    private var typeXhEt: EditText?=null
    /**
     * This must run after setContentView, since the findViewById lookups search the content just
     * set.
     */
    private fun init(){
        typeNameEt = findViewById<EditText>(R.id.typeNameEt)
        typeXhEt = findViewById<EditText>(R.id.typeXhEt)
        val titleTv = findViewById<TextView>(R.id.titleTv)
        if(parentModel!=null){
            titleTv.text=I18nUtils.getString(R.string.xin_jian_zi_fen_zu)
        }else{
            titleTv.text=I18nUtils.getString(R.string.xin_jian_fen_zu)
        }

        findViewById<View>(R.id.cancelBtn).setOnClickListener(this)
        findViewById<View>(R.id.submitBtn).setOnClickListener(this)
    }

    var listener:OnTypeListener?=null
    override fun onClick(v: View) {
        when(v.id){
            R.id.cancelBtn->{
                dismiss()
            }
            R.id.submitBtn->{
                // A second tap arriving too soon after the last one is ignored, so a double tap
                // cannot create the group twice.
                if(ClickUtils.isFastDoubleClick()){
                    return
                }
                // The trim drops every leading and trailing character up to and including space,
                // so a name made only of whitespace becomes empty and is rejected below.
                val typeName = typeNameEt!!.text.toString().trim { it <= ' ' }
                // typeXh is not trimmed, so " 0" is sent as typed rather than turned into "0".
                var typeXh = typeXhEt!!.text.toString()
                if(TextUtils.isEmpty(typeName)){
                    AppInfoUtils.toast(I18nUtils.getString(R.string.fen_zu_ming_cheng_bu_neng_wei_kong))
                    return
                }
                // 空或全零的货号统一按"0"处理
                if(TextUtils.isEmpty(typeXh)|| typeXh=="00"
                    || typeXh=="000" || typeXh=="0000"
                    || typeXh=="00000" || typeXh=="000000"){
                    typeXh="0"
                }

                // For a top-level group, parentModel is null, so the parent id passed is null.
                DataManager.getInstance().addGoodsType(typeName, typeXh,parentModel?.typeId) {
                    if (it.success) {
                        // On success the listener hears first, then the toast shows and the dialog
                        // closes; on failure the dialog stays open with the returned message.
                        listener?.typeCallback(typeName)
                        AppInfoUtils.toast(I18nUtils.getString(R.string.xin_zeng_fen_zu_cheng_gong))
                        dismiss()
                    }else{
                        AppInfoUtils.toast(it.msg)
                    }
                }
            }
        }
    }

    var goodsMenuModelList= mutableListOf<GoodsMenuModel>()
    /**
     * Callers override the callbacks they need; a new type arrives through typeCallback, which
     * hands it on as its name and as the list of the types added.
     */
    interface OnTypeListener{
        // By default this forwards the name to onTypeNameCallback and then as a one-item
        // ProductTypeModel list to onTypeNameCallBackList; overriding it skips both.
        fun typeCallback(typeName:String) {
            onTypeNameCallback(typeName)
            onTypeNameCallBackList(mutableListOf(ProductTypeModel().also { it.typeName = typeName }))
        }

        fun onDismisListener(dialog: AppCompatDialogFragment?) {}

        fun onTypeNameCallback(text: String) {}

        fun onTypeNameCallBackList(list: MutableList<ProductTypeModel>) {}

        fun onTypeBarCodeName(type: String) {}

        fun onTypeUnitCodeName(type: String) {}
    }

    override fun dismiss() {
        // The keyboard is hidden before super.dismiss, while the fields are still attached to the
        // window.
        KeyboardUtils.hideInput(typeNameEt, context)
        KeyboardUtils.hideInput(typeXhEt, context)
        super.dismiss()
    }
}
