/*
 * A dialog for entering a stock-check count for one item. It shows the name, barcode and system
 * stock from the local product database, falling back to the passed-in goods when the database has
 * no match. When shown, it focuses one input field and opens a custom numeric keypad bubble on it,
 * and touching either field reopens the keypad. Confirm adds the two entered numbers, stores the
 * sum in the goods' checkStock, hands that same object to the callback and closes.
 */
package com.talvatia.pay.saas.dialog.stock

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.databinding.DialogStockCheckProductBinding
import com.talvatia.pay.saas.dialog.BaseDialog
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.StockCheckGoods
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.FormatUtils
import com.talvatia.pay.translate.I18nUtils

class StockCheckProductDialog(context: Context,private var productModel: StockCheckGoods,private var formStockDetail:Boolean = false,private var callback:(StockCheckGoods) -> Unit) : BaseDialog(context), View.OnTouchListener {

    lateinit var binding: DialogStockCheckProductBinding
    var pM: ProductModel? = null
    /**
     * Computed once when the dialog is constructed; the original-stock row is made visible only
     * when this permission check returns false.
     */
    val showStock: Boolean   = !AppPermissionHelps.actionCheckPermission("501125")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogStockCheckProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    fun initView() {
        // Lookup is by goodsId; a null result makes the display use the fields carried by
        // productModel instead.
        pM = SqliteProductManager.getInstance().findProduct(productModel.goodsId)
        if (pM != null) {
            binding.productNameTv.text = pM!!.goodsName
            binding.productCodeTv.text = if(pM!!.barCode.isNullOrEmpty()) I18nUtils.getString(R.string.empty)  else pM!!.barCode
            // Products flagged isNoMainSpcProduct always show 0 here whatever goodsCount holds,
            // and the unit is appended straight after the number with no space.
            binding.productCountTv.text = FormatUtils.formatNum4DoubletoString(  if(pM!!.isNoMainSpcProduct) 0.0  else pM!!.goodsCount ) + pM!!.stockZhUnit
        }else {
            binding.productNameTv.text = productModel.goodsName
            binding.productCodeTv.text = if(productModel.barCode.isNullOrEmpty()) I18nUtils.getString(R.string.empty)   else productModel.barCode
            binding.productCountTv.text = FormatUtils.formatNum4DoubletoString(productModel.stock) + productModel.stockZhUnit
        }

        // The count field starts at the current checkStock, so on confirm an added amount stacks
        // on top of it: checkStock 5 plus 3 entered in the add field stores 8.
        binding.stockCountTv.setText(FormatUtils.formatNum4DoubletoString(productModel.checkStock))
        binding.cancelBtn.setOnClickListener(this)
        binding.confirmBtn.setOnClickListener(this)
        binding.addCountTv.setOnTouchListener(this)
        binding.stockCountTv.setOnTouchListener(this)

        // Focus and keypad setup wait for the show event; opened from stock detail, the count
        // field itself is edited and the add row is hidden.
        setOnShowListener {
            if(formStockDetail){
                binding.stockCountTv.requestFocusFromTouch()
                if(!TextUtils.isEmpty(binding.stockCountTv.text.toString())){
                    // Puts the cursor after the existing text so keypad input continues from the
                    // end.
                    binding.stockCountTv.setSelection(binding.stockCountTv.text.toString().length)
                }
                showBoardDialog(binding.stockCountTv)
                binding.addCountTv.visibility = View.GONE
                binding.addTitleTv.visibility = View.GONE
            }else {
                binding.addCountTv.visibility = View.VISIBLE
                binding.addTitleTv.visibility = View.VISIBLE
                binding.addCountTv.requestFocusFromTouch()
                if(!TextUtils.isEmpty(binding.addCountTv.text.toString())){
                    binding.addCountTv.setSelection(binding.addCountTv.text.toString().length)
                }
                showBoardDialog(binding.addCountTv)
            }
            if(showStock){
                binding.rlOriginStock.visibility = View.VISIBLE
            }else {
                binding.rlOriginStock.visibility = View.GONE
            }
        }
    }

    /**
     * Returns false so the touch is not consumed and the EditText still handles focus and cursor
     * placement itself.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if(event.action == MotionEvent.ACTION_DOWN){
            if(v == binding.addCountTv  || v == binding.stockCountTv ){
                showBoardDialog(v as EditText)
            }
        }
        return false
    }


    /**
     * Keypad limits input to 11 characters, values from 0 to 1000000 and at most 4 decimal places.
     */
    private fun showBoardDialog(editText: EditText){
        keyBoardDialog.setEtCurrentShow(editText)
            .setEtFirstSelected(true)
            .changeSceneType(SceneType.STOCK_MUTLI_CHECK)
            .creat(KeyBoardDialogType.POP_BUBBLE)
            .setGravity(Gravity.BOTTOM)
            .setMaxLength(11)
            .setTextChangeEnable(false)
            .setMinNumber("0")
            .setDecimalDigits(4)
            .setIsDecimalInput(true)
            .setMaxNumber("1000000")
            .setBubbleOffset(ViewHelps.dipToPx(0f))
            .hideSoftInputMethod()
            .show()
    }

    /**
     * Created on first use and reused for both fields, so switching fields retargets one keypad
     * instead of opening another.
     */
    val keyBoardDialog: KeyBoardDialog by lazy {
        KeyBoardDialog(context)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null && v.id == binding.cancelBtn.id) {
            dismiss()
        } else if (v != null && v.id == binding.confirmBtn.id) {
            // Both fields go through strToBigDecimal and then to Double before adding; for example
            // "12.5" and "2" store 14.5.
            val showStockNum = AmtHelps.strToBigDecimal(binding.stockCountTv.text.toString()).toDouble()
            val addNum =  AmtHelps.strToBigDecimal(binding.addCountTv.text.toString()).toDouble()
            productModel.checkStock = showStockNum + addNum

            // The callback receives the very object passed to the constructor, now mutated, not a
            // copy.
            callback.invoke(productModel)
            dismiss()
        }
    }

    override fun dismiss() {
        // Hides input using the add field before the dialog window goes away.
        KeyboardUtils.hideInput(binding.addCountTv)
        super.dismiss()
    }
}
