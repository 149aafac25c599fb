/*
 * Builds a dialog that shows a merchant's payment code on coloured card templates and lets the
 * user save the chosen card to the photo album. Property initialisation fills map with two
 * templates keyed by their drawable IDs. onCreate lays the dialog out and calls initView, which
 * adds one radio button per template, renders every template's bitmap up front through
 * gerenateCode, and checks blue so the checked-change listener shows a preview. The save button
 * reads the rendered bitmap of the checked button back out of map, and dismiss hides the shared
 * loading dialog and clears the preview image.
 */
package com.talvatia.pay.saas.dialog

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.content.Context
import android.app.Dialog
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.baselibrary.util.SaveUtils
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.DialogTableQrcodeNewBinding
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.translate.I18nUtils
import me.jessyan.autosize.internal.CancelAdapt
import pub.devrel.easypermissions.EasyPermissions

/**
 * url is the content passed to the code generator, and name becomes the prefix of the saved file
 * name.
 */
class GerenteQRCodeDialog(context: Context, var url: String,
                          var name: String) : Dialog(context, R.style.fullDialog),
    CancelAdapt {
    lateinit var binding: DialogTableQrcodeNewBinding
    protected var permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogTableQrcodeNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val layoutParams = window?.attributes
        // The width is 90 percent of ViewHelps.widthPs, so a value of 1080 gives 972.
        layoutParams?.width = (ViewHelps.widthPs * 0.9).toInt()
        window?.attributes = layoutParams
        setCanceledOnTouchOutside(false)
        initView()
        binding.closeBtn.setOnClickListener {
            dismiss()
            binding.saveView.setImageBitmap(null)
        }
    }

    private fun gerenateCode(template: BarCodeTemplate) {

        // The template is decoded and copied as a mutable ARGB_8888 bitmap, because a Canvas can
        // only draw into a mutable bitmap.
        val bitmap = BitmapFactory.decodeResource(context.resources, template.templateResId)
            .copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)

        // The currency logo is passed only when the logged-in user's currency sign is "CNY";
        // otherwise it is null, including when no user model is loaded.
        val decodeResource: Bitmap? = if (LoginCtrl.getInstance().userModel?.currencySign ==
            "CNY"
        ) BitmapFactory.decodeResource(context.resources, template.moneyLogo) else null

        // The code is sized and placed relative to the template width: a 1000 px template gets a
        // 526 by 526 px code (1000 / 1.9, truncated), drawn with its left edge at 238.1 px and its
        // top at 552.5 px. A null result leaves the plain template.
        val codeBitmap = FyAbility.generateBarCode((url), (bitmap.width / 1.9).toInt(),
            (bitmap.width / 1.9).toInt(), moneyResId = decodeResource)
        if (codeBitmap != null) {
            canvas.drawBitmap(
                codeBitmap, (bitmap.width / 4.2).toFloat(), (bitmap.width / 1.81).toFloat(),
                null
            )
        }

        // The result is stored on the template object itself, and both the save button and the
        // preview listener read it from there.
        template.templateBitmap = bitmap

    }

    private fun initView() {
        // Saving needs write-storage permission. Without it, the click only asks for the
        // permission through the owning activity and returns, so the user has to tap again after
        // granting it; if no owner activity is set, nothing is requested.
        binding.saveToPhoneBtn.setOnClickListener() { v ->
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            if (!EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //进行动态权限申请
                try {
                    ownerActivity?.also {
                        EasyPermissions.requestPermissions(it, I18nUtils.getString(R.string.cun_chu_tu_pian_dxu_yao_da_kai_wen_jian_quan_xian_i),
                            0, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                return@setOnClickListener
            }
            // This shows the shared loading dialog, and every path below hides it again.
            ActivityManager.getInstance().showDialog()
            // The lookup works because each radio button's id equals its template's resource ID,
            // which is also the map key. Null means nothing is checked or no bitmap was rendered.
            val templeId = map[binding.radioBtn.checkedRadioButtonId]?.templateBitmap
            if (templeId == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.tu_pian_sheng_chan_shi_bai_i))
                ActivityManager.getInstance().dismissDialog()
                return@setOnClickListener
            }
            // The file is named after the dialog's name plus "_code", and the dialog closes only
            // when the save succeeds.
            if (SaveUtils.saveBitmapToAlbum(context, templeId, "${name}_code")) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.tu_pian_bao_cun_cheng_gong_i))
                dismiss()
            } else AppInfoUtils.toast(I18nUtils.getString(R.string.tu_pian_bao_cun_shi_bai_dke_yi_cao_zuo_jie_ping_i))
            ActivityManager.getInstance().dismissDialog()
        }
        //生成模板
        map.forEach {
            val radioBtn = binding.radioBtn
            // The buttons are built in code, one per map entry, and share the row width equally
            // (zero width, weight 1).
            val radioButton = RadioButton(context)
            radioButton.text = it.value.colorName
            radioButton.setButtonDrawable(null)
            radioButton.textSize = 15f
            radioButton.setPadding(30, 0, 30, 0)
            radioButton.tag = it.value.colorStr
            // Setting the id to templateResId is what ties each button back to its map entry in
            // both listeners.
            radioButton.id = it.value.templateResId
            radioButton.gravity = Gravity.CENTER
            radioButton.setTextColor(radioButton.resources.getColorStateList(R.color.black_while_color))
            radioBtn.addView(
                radioButton, LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f
                )
            )
            // Every template is rendered eagerly, so switching colours needs no further drawing.
            gerenateCode(it.value)
        }
        binding.saveView.scaleType = ImageView.ScaleType.FIT_XY
        // On each selection, the listener loads that template's bitmap into the preview, fills the
        // checked button and the save button with the template colour, and clears the other
        // buttons.
        binding.radioBtn.setOnCheckedChangeListener { _, checkedId ->
            val templateBitmap = map[checkedId]?.templateBitmap
            GlideHelp.requestManager().load(templateBitmap).into(binding.saveView)
            for (index in 0 until binding.radioBtn.childCount) {
                val child = binding.radioBtn.getChildAt(index)
                if (child.id != checkedId) {
                    child.setBackgroundColor(FyRes.getColor(R.color.transparent))
                } else {
                    val parseColor = Color.parseColor(map[checkedId]?.colorStr)
                    binding.saveToPhoneBtn.setCardBackgroundColor(parseColor)
                    child.setBackgroundColor(parseColor)
                }
            }
        }
        // This must come after the listener is set, so that the initial check of blue triggers the
        // preview and colouring.
        binding.radioBtn.check(R.mipmap.quick_code_temple_blue)
    }

    /**
     * Keys are the templates' own drawable IDs. colorStr must be accepted by Color.parseColor,
     * because the checked-change listener parses it.
     */
    var map: Map<Int, BarCodeTemplate> = mapOf(
        R.mipmap.quick_code_temple_blue to BarCodeTemplate().apply {
            this.colorStr = "#0188E1"
            this.templateResId = R.mipmap.quick_code_temple_blue
            this.colorName = I18nUtils.getString (R.string.lan_se)
            this.moneyLogo = R.mipmap.barcode_rmb_blue
        },
        R.mipmap.quick_code_temple_red to BarCodeTemplate().apply {
            this.colorStr = "#cf2926"
            this.templateResId = R.mipmap.quick_code_temple_red
            this.colorName = I18nUtils.getString (R.string.hong_se)
            this.moneyLogo = R.mipmap.barcode_rmb_red
        }
    )

    override fun dismiss() {
        // Closing also hides the shared loading dialog, which covers the successful-save path, and
        // releases the preview image.
        ActivityManager.getInstance().dismissDialog()
        binding.saveView.setImageBitmap(null)
        super.dismiss()
    }

    /**
     * Holds one card design. The defaults match the blue entry, and templateBitmap stays null
     * until gerenateCode runs for it.
     */
    class BarCodeTemplate {
        var templateBitmap: Bitmap? = null
        var colorStr: String = "#0188E1"
        var templateResId: Int = R.mipmap.quick_code_temple_blue
        var colorName: String? = I18nUtils.getString (R.string.lan_se)
        var moneyLogo: Int = R.mipmap.barcode_rmb_blue
    }
}
