/*
 * Stores the barcode typed into a spec goods row on that row's itemModel and, when the PLU field
 * is still empty, fills it from the barcode's tail.
 */
package com.talvatia.pay.saas.adapter

import android.text.TextUtils
import com.talvatia.pay.saas.listener.OnTextChangeListener

class BarCodeTextChangeListener(private val holder: SpecGoodsEditAdapter.SpecGoodsHoder) : OnTextChangeListener() {
    override fun onTextChange(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            //输入了条码
            holder.itemModel?.barCode = text!!
            // Needs at least 4 characters, so "6901234" fills "1234" and a 4-character code is
            // copied whole.
            if (TextUtils.isEmpty(holder.binding?.pluET?.text.toString()) && text!!.length > 3) {
                //如果没有输入PLU码，则填充PLU码为条码后4位
                holder.binding?.pluET?.setText(text.substring(text.length - 4))
            }
        } else {
            holder.itemModel?.barCode = ""
        }
    }
}
