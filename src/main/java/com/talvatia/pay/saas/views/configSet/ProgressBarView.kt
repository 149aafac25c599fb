/*
 * Maps a 0–100 SeekBar onto an integer range and stores the chosen value in the item's
 * fieldNameValue map under its first key. updateUi loads the stored value and positions the bar;
 * user drags convert back through updateValue and write the result.
 */
package com.talvatia.pay.saas.views.configSet

import android.content.Context
import android.view.LayoutInflater
import android.widget.SeekBar
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.LayoutProgressBarBinding
import java.util.LinkedHashMap

class ProgressBarView(context: Context, initParams: ViewInitParams, defaultMinSize: Int = 0, defaultMaxSize: Int = 100, private var unitName:String = "%") : BaseRightView(context, initParams) {
    // The bar runs from defaultMinSize over defaultMaxSize more: the kiosk's 18 and 18 give 18 to 36 (its default 24).
    private val defaultAdd: Int = defaultMinSize
    private var scaleValue: Float = defaultMaxSize.toFloat()
    private lateinit var binding: LayoutProgressBarBinding
    /**
     * The getter derives the bar position from currentValue: with 18 and 18, a value of 24 gives
     * (6/18)*100 = 33, and values below the minimum give 0. The setter stores the position and
     * recomputes currentValue.
     */
    var progress = 0
        get() {
            val realValue = currentValue - defaultAdd
            val rs =if (realValue <0) 0
            else
            ((realValue/scaleValue) * 100F).toInt()
            field = rs
            return rs
        }
        set(value) {
            field = value
            updateValue(value)
        }
    var currentValue = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_progress_bar, this)
        this.binding = LayoutProgressBarBinding.bind(rootView)
        binding.seekBar.max = 100
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                // Programmatic changes, such as updateUi setting the bar, are ignored so they
                // never write back to the map.
                if (!fromUser) {
                    return
                }
                progress = i
                initParams.item.fieldNameValue?.put(mParamsKey,currentValue)
                binding.valueTv.text = progressText
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
    }

    val progressText:String
        get() = "${currentValue}${unitName}"

    override fun updateUi() {
        initParams.item.fieldNameValue?.also {
            // The key is the map's first key and its value must be an Int, or the cast throws; an
            // empty map throws here too.
            mParamsKey = it.keys.toMutableList()[0]
            currentValue = it[mParamsKey] as Int
        }
        binding.seekBar.progress = progress
        binding.valueTv.text = progressText

    }

    override fun getKeyValue(): Map<String, Any?> {
        return LinkedHashMap<String,Any?>().apply {
            initParams.item.fieldNameValue?.also {
                if (it[mParamsKey] != null) {
                    put(mParamsKey,currentValue)
                }
            }
        }
    }

    override fun check(): Boolean {
        return true
    }

    override fun setTrue(trueStr: String) {
    }

    fun updateValue(value: Int = progress){
        // Truncates toward zero: with 18 and 18, position 33 gives 18 + 5 = 23.
        currentValue=defaultAdd+(scaleValue*(value/100F)).toInt()
    }

}
