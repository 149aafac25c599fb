/*
 * Parses one dish from JSON and normalises its unit. tmPrice and tmMemberPrice are working prices
 * that fall back to price until they are set, and their transient backing fields are left out of
 * serialization.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.translate.I18nUtils
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

open class OCRDishModel : Serializable {
    var price: Long = 0
    var sameGoodsId: Long = 0
    var hasSameGoods: String = ""
    /**
     * -1 means unset; the getters replace it with price when it is first read.
     */
    @Transient
    private var tmpPrice = -1.toLong()

    @Transient
    private var tmpMemberPrice=-1.toLong()

    var name: String? = ""
    var unit = ""
    var typeIds: MutableList<Long> = ArrayList()
    var tmMemberPrice: Long
        get() {
            // Any negative value, including one passed to the setter, becomes price on the next
            // read; for example, price 500 with tmpMemberPrice -1 returns 500 and stores it.
            if (tmpMemberPrice < 0) {
                tmpMemberPrice = price
            }
            return tmpMemberPrice
        }
        set(mprice) {
            tmpMemberPrice = mprice
        }

    var tmPrice: Long
        get() {
            if (tmpPrice < 0) {
                tmpPrice = price
            }
            return tmpPrice
        }
        set(mprice) {
            tmpPrice = mprice
        }

    @Throws(JSONException::class)
    fun parseWithJSON(jobj: JSONObject) {
        name = jobj.optString("name")
        price = jobj.optLong("price", 0)
        unit = jobj.optString("unit", "copy")
        hasSameGoods = jobj.optString("hasSameGoods")
        sameGoodsId = jobj.optLong("sameGoodsId", 0)
        // Cleared first so that parsing again into the same object does not append to the old ids.
        typeIds.clear()
        if (jobj.has("typeIds")) {
            val jarr = jobj.optJSONArray("typeIds")
            if (jarr != null) {
                val size = jarr.length()
                for (i in 0 until size) {
                    val item = jarr[i]
                    // org.json yields Int for numbers that fit in an Int and Long for larger ones,
                    // so both are widened to Long.
                    if (item is Int) {
                        typeIds.add(item.toLong())
                    } else {
                        typeIds.add(item as Long)
                    }
                }
            }
        }
        // An empty unit ends up as "copy", either through this branch or through the final check.
        if (TextUtils.isEmpty(unit)) {
            var str = DataManager.instance.getUnitName("copy")
            if (I18nUtils.getString(R.string.fen) == str) {
                unit = "copy"
            }
        } else {
            // Strips both localized yuan strings from the unit; if nothing remains, the check
            // below restores "copy".
            unit = unit.replace(I18nUtils.getString(R.string.yuan_g), "")
            unit = unit.replace(I18nUtils.getString(R.string.yuan), "")
        }
        if (TextUtils.isEmpty(unit)) {
            unit = "copy"
        }
    }

    fun hasnSameNameGood(): Boolean {
        return "1" == hasSameGoods
    }
}
