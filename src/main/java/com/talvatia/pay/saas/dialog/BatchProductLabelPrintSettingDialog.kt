package com.talvatia.pay.saas.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.SPProductPrintLabelItemModel

/**
 * Asks for the print count and the custom remark, spec, production date and level of a batch
 * label print. Confirm hands a model holding these values to callback; a field left empty stays
 * empty in it (the caller then keeps each item's own value). model, when given, fills the fields.
 */
class BatchProductLabelPrintSettingDialog(
    context: Context,
    private val model: SPProductPrintLabelItemModel?,
    private val callback: (SPProductPrintLabelItemModel) -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_batch_product_label_print_setting)
        val printCountEt = findViewById<EditText>(R.id.printCountEt)
        val remarkEt = findViewById<EditText>(R.id.remarkEt)
        val formulaSpecEt = findViewById<EditText>(R.id.formulaSpecEt)
        val produceTimeEt = findViewById<EditText>(R.id.produceTimeEt)
        val levelEt = findViewById<EditText>(R.id.levelEt)
        model?.let {
            printCountEt.setText(it.printCount.toString())
            remarkEt.setText(it.remark)
            formulaSpecEt.setText(it.formulaSpec)
            produceTimeEt.setText(it.produceTimeStr)
            levelEt.setText(it.level)
        }
        findViewById<android.view.View>(R.id.cancelBtn).setOnClickListener { dismiss() }
        findViewById<android.view.View>(R.id.confirmBtn).setOnClickListener {
            val result = SPProductPrintLabelItemModel()
            result.printCount = printCountEt.text.toString().toIntOrNull() ?: 1
            result.remark = remarkEt.text.toString().trim()
            result.formulaSpec = formulaSpecEt.text.toString().trim()
            result.produceTimeStr = produceTimeEt.text.toString().trim()
            result.level = levelEt.text.toString().trim()
            dismiss()
            callback(result)
        }
    }
}
