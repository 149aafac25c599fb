package com.talvatia.pay.saas.adapter

import com.talvatia.pay.saas.listener.OnTextChangeListener

/**
 * Writes the typed spec name into the row's spec goods; a cleared field stores an empty string.
 */
class SpecNameChangeListener(private val holder: SpecGoodsEditAdapter.SpecGoodsHoder) : OnTextChangeListener() {
    override fun onTextChange(text: String?) {
        holder.itemModel?.specName = text ?: ""
    }
}
