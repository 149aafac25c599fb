package com.talvatia.pay.saas.views.configSet

/**
 * What a settings row, its right-side control and its expand area each do: show the stored
 * values, check the input, and hand back what is to be saved.
 */
interface ItemAction {
    /** The values to save, by their field name. */
    fun getKeyValue(): Map<String, Any?>

    /** Shows the item's stored values again. */
    fun updateUi()

    /** False when the input can't be saved (the view tells why). */
    fun check(): Boolean

    fun setTrue(trueStr: String)
}
