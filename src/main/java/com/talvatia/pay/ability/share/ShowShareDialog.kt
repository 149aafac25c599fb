/*
 * Shows a dialog anchored to the bottom of the screen that lists share targets as a four-column
 * grid of icons and labels. setChannel fills the shared channels list and stores the listener. The
 * inner ShareAdapter reads that list for its item count and rows, and a tap on a row calls the
 * listener's callBack after a debounce check. The adapter is built in onCreate and reads the list
 * from there, so call setChannel before the dialog is first shown.
 */
package com.talvatia.pay.ability.share

import android.content.Context
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvatia.pay.ability.R
import com.talvatia.pay.baselibrary.util.Tools

/**
 * 分享渠道选择弹窗
 */
class ShowShareDialog :AlertDialog {

    constructor(context: Context): super(context)

    /**
     * The adapter indexes this same list, so its size sets how many cells the grid shows.
     */
    var channels :ArrayList<ResolveInfo> = ArrayList()

    var listener :OnShareChannelListener? =null

    override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

        val rv = RecyclerView(context)

        // With 4 spans, 6 channels give one full row of 4 and a second row of 2.
        rv.layoutManager = GridLayoutManager(context,4)

        rv.adapter = ShareAdapter()

        rv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        rv.setBackgroundResource(R.drawable.ability_share_panel_bg )

        super.setContentView(rv)
        window?.setGravity(Gravity.BOTTOM)
        // A transparent window background lets the RecyclerView's panel drawable show as the
        // visible panel, and the layout makes it span the full screen width.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

    }

    /**
     * 设置渠道
     */
    fun setChannel(list:List<ResolveInfo>,listener: OnShareChannelListener){
        // Clearing first replaces the previous channels instead of appending to them; an empty
        // list leaves an empty grid.
        channels.clear()
        channels.addAll(list)
        this.listener = listener
    }


    inner class ShareAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        /**
         * Each ResolveInfo's label and icon are resolved through the dialog context's package
         * manager.
         */
        private  val pm = context.packageManager

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(R.layout.item_share,parent,false)
            // A bare anonymous holder is enough because binding looks up the views by id on every
            // bind.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int {
            return channels.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val channel = channels[position]


            val icon = holder.itemView.findViewById<ImageView>(R.id.iconIv)

            val txt = holder.itemView.findViewById<TextView>(R.id.txtTv)

            txt.text = channel.loadLabel(pm)

            icon.setImageDrawable(channel.loadIcon(pm))

            holder.itemView.setOnClickListener {
                // Taps within 500 ms of the last accepted one (isFastClick false) are dropped.
                if(!Tools.isFastClick(500)){
                    return@setOnClickListener
                }
                // The listener is read at click time, so one stored later by setChannel still
                // receives taps.
                listener?.callBack()
            }
        }

    }

    interface OnShareChannelListener{
        fun callBack()
    }

}
