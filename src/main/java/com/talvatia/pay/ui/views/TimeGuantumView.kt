/*
 * Custom LinearLayout that inflates view_time_select into itself and exposes the start and end
 * time TextViews from its binding. It also prepares 96 quarter-hour strings from 00:00 to 23:45.
 * The init block must assign minus before handleTimes runs, because the loop reads it. The
 * selected start and end values come from each TextView's tag, which is read as an Int, and -1
 * means no tag.
 */
package com.talvatia.pay.ui.views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talvatia.pay.ui.R
import com.talvatia.pay.ui.databinding.ViewTimeSelectBinding
import java.util.LinkedList

class TimeGuantumView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {

    var minus  : Array<String>
    var onSelectTimeListener : View.OnClickListener? = null
    var mContext : Context? = null
    var selectTimes : Set<String> = kotlin.collections.mutableSetOf()
    var times : LinkedList<String> = LinkedList()

    var binding : ViewTimeSelectBinding

    constructor(context: Context) : this(context,null,0)
    init {
        binding = ViewTimeSelectBinding.bind(inflate(context, R.layout.view_time_select,this))
        this.initViews()
        minus = arrayOf(
                "00","15","30","45"
        )
        this.handleTimes()

    }



    // Builds "HH:mm" entries for every hour combined with each value in minus
    private fun handleTimes(){
        // Fills times only while it is empty, so a second call adds nothing.
        if (times.isEmpty()){
            for (i in 0..23){
                for (j in minus.indices){

                    var timeStr = StringBuilder()
                    // Pads single-digit hours with a leading zero, so hour 7 with minute "15"
                    // becomes "07:15".
                    if (i.toString().length == 1){
                        timeStr.append(0).append(i).append(":").append(minus[j])
                    }else {
                        timeStr.append(i).append(":").append(minus[j])
                    }
                    times.add(timeStr.toString())
                }

            }
        }
    }

    fun setOnTimeListener(listener: View.OnClickListener?){
        this.onSelectTimeListener = listener
    }

    /**
     * Walks down the ContextWrapper chain until it reaches an Activity. The final cast requires
     * that context to be an AppCompatActivity, or it throws ClassCastException.
     */
    fun unwrap(context: Context): AppCompatActivity {
        var context = context
        while (context !is Activity && context is ContextWrapper) {
            context = context.baseContext
        }
        return context as AppCompatActivity
    }


    private fun initViews() {
    }

    fun getStartTimeTextView() : TextView{
        return binding.startTimeTv
    }

    fun getEndTimeTextView() : TextView{
        return binding.endTimeTv
    }

    fun getStartTime() : Int{
        // Returns -1 when no tag is set. A tag that is not an Int makes the cast throw.
        return if(binding.startTimeTv.tag != null) binding.startTimeTv.tag as Int else -1
    }

    fun getEndTime() : Int{
        return if(binding.endTimeTv.tag != null) binding.endTimeTv.tag as Int else -1
    }

    interface OnClickTimeListener{
        fun selectTime(clickedTime : TextView)
    }
}
