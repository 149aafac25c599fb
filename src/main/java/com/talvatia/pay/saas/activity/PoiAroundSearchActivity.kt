package com.talvatia.pay.saas.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.ShopSimpleInfoModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * Picks the shop's address: the address text and its position (latitude, longitude), starting
 * from the shop's current ones. The place goes back as "select_point" (a PoiItem keeping the
 * shop's region codes) for request code 100.
 */
class PoiAroundSearchActivity : BaseActivity() {

    private var addressEt: EditText? = null
    private var latitudeEt: EditText? = null
    private var longitudeEt: EditText? = null
    private var shop: ShopSimpleInfoModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        shop = intent.getSerializableExtra(INTENT_SHOP) as ShopSimpleInfoModel?
        val padding = ViewHelps.dipToPx(16f)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        addressEt = EditText(this).apply {
            id = R.id.addressEt
            hint = I18nUtils.getString(R.string.qing_shu_ru_di_zhi)
            setText(shop?.address ?: "")
        }
        latitudeEt = numberEdit(I18nUtils.getString(R.string.wei_du_b), shop?.titu).apply { id = R.id.latitudeEt }
        longitudeEt = numberEdit(I18nUtils.getString(R.string.jing_du_b), shop?.gitu).apply { id = R.id.longitudeEt }
        root.addView(addressEt)
        root.addView(latitudeEt)
        root.addView(longitudeEt)
        root.addView(Button(this).apply {
            text = I18nUtils.getString(R.string.que_ding)
            setOnClickListener { confirm() }
        })
        setContentView(root)
    }

    private fun numberEdit(hintText: String, value: String?): EditText {
        return EditText(this).apply {
            hint = hintText
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            setText(value ?: "")
        }
    }

    override fun initViews() {}

    private fun confirm() {
        val address = addressEt?.text?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(address)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_di_zhi))
            return
        }
        // Empty fields still give 0; a number that doesn't parse is refused.
        val latitudeStr = latitudeEt?.text?.toString()?.trim() ?: ""
        val longitudeStr = longitudeEt?.text?.toString()?.trim() ?: ""
        val latitude = if (latitudeStr.isEmpty()) 0.0 else latitudeStr.toDoubleOrNull()
        val longitude = if (longitudeStr.isEmpty()) 0.0 else longitudeStr.toDoubleOrNull()
        if (latitude == null || longitude == null) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_zheng_que_ge_shi_de_jing_wei_du_xin_xi))
            return
        }
        val point = PoiItem("", LatLonPoint(latitude, longitude), address, address).apply {
            provinceCode = shop?.provCd
            typeCode = shop?.regionCd
            adCode = shop?.countyCd
            cityCode = shop?.cityId
            cityName = shop?.cityName
        }
        setResult(RESULT_OK, Intent().putExtra("select_point", point))
        finish()
    }

    companion object {
        const val INTENT_SHOP = "intent_shop"
        const val INTENT_IS_CREATE = "intent_is_create"

        @JvmStatic
        fun toThere(activity: Activity, shop: ShopSimpleInfoModel?, isCreate: Boolean) {
            val intent = Intent(activity, PoiAroundSearchActivity::class.java)
            intent.putExtra(INTENT_SHOP, shop)
            intent.putExtra(INTENT_IS_CREATE, isCreate)
            activity.startActivityForResult(intent, 100)
        }
    }
}
