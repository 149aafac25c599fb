/*
 * Shows a newly created shop's name, account and password, and lets the user save a picture of
 * them to the phone's album. onCreate inflates the binding, sizes the window and fills the texts
 * once the dialog is shown, and initView wires the save button. Saving first checks the
 * write-storage permission and asks for it through the owner activity if it is missing. Otherwise
 * it renders saveView to a bitmap and stores it, with ActivityManager's loading dialog open during
 * the work.
 */
package com.talvatia.pay.saas.dialog

import android.Manifest
import android.content.Context
import android.os.Bundle
import com.talvatia.pay.baselibrary.util.SaveUtils
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.DialogCreateShopAccountBinding
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.BitmapUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils
import pub.devrel.easypermissions.EasyPermissions

class CreateShopSuccessDialog(
    context: Context,
    var shopName:String,
    var acount:String,
    var pwd:String
) : BaseDialog(context) {
    lateinit var binding: DialogCreateShopAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCreateShopAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.attributes?.let {
            // Width is 90% of ViewHelps.widthPs, truncated to an Int; for example, 1080 gives 972.
            it.width = (ViewHelps.widthPs * 0.90).toInt()
        }
        // Passes the edited attributes back to the window so the new width takes effect.
        window?.setAttributes(window?.attributes)
        setCanceledOnTouchOutside(false)
        // The texts are filled when the dialog shows, so they use the shopName, acount and pwd
        // values held at that moment.
        setOnShowListener {
            binding.shopNameTv.setText(I18nUtils.getString(R.string.dian_pu_byis,shopName))
            binding.accountTv.setText(I18nUtils.getString(R.string.zhang_hao_byis,acount))
            binding.pwdTv.setText(I18nUtils.getString(R.string.mi_ma_byis,pwd))
        }
        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        initView()

    }

    private fun initView(){

        binding.saveToPhoneBtn.setOnClickListener {
            // A tap for which ClickUtils.isFastDoubleClick reports true returns here, so a quick
            // repeat tap doesn't start a second request or save.
            if (ClickUtils.isFastDoubleClick()){
                return@setOnClickListener
            }
            if (!EasyPermissions.hasPermissions(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                try {
                    // If ownerActivity is null, no permission request is made and the tap does
                    // nothing.
                    ownerActivity?.let { activity ->
                        EasyPermissions.requestPermissions(
                            activity,
                            I18nUtils.getString(R.string.cun_chu_tu_pian_dxu_yao_da_kai_wen_jian_quan_xian_i),
                            0,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                ActivityManager.getInstance().showDialog()
                val bitmap = BitmapUtils.viewToBitmap(binding.saveView)
                // The loading dialog is closed before the early return so it doesn't stay on
                // screen.
                if (bitmap==null){
                    AppInfoUtils.toast(I18nUtils.getString(R.string.tu_pian_sheng_chan_shi_bai_i))
                    ActivityManager.getInstance().dismissDialog()
                    return@setOnClickListener
                }
                // Either outcome shows a toast, and the loading dialog is closed afterwards in
                // both cases.
                if (SaveUtils.saveBitmapToAlbum(context,bitmap,"create_barcode")){
                    AppInfoUtils.toast(I18nUtils.getString(R.string.tu_pian_bao_cun_cheng_gong_i))
                }else{
                    AppInfoUtils.toast(I18nUtils.getString(R.string.tu_pian_bao_cun_shi_bai_dke_yi_cao_zuo_jie_ping_i))
                }
                ActivityManager.getInstance().dismissDialog()
            }




        }

    }

    override fun dismiss() {
        // Closes the loading dialog too, in case it is still open when this dialog goes away.
        ActivityManager.getInstance().dismissDialog()
        super.dismiss()
    }
    protected var permissions =
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

}
