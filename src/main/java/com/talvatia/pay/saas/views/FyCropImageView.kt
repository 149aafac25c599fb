/*
 * Wraps uCrop's UCropView so a screen can load an image into a gesture-driven crop area with a
 * fixed or free aspect ratio. init inflates the layout, takes the crop image view and overlay from
 * the UCropView, turns off rotation, and registers a listener that fades the UCropView to full
 * opacity once loading completes. setData turns a path into input and output URIs and hands them
 * to the crop image view. showCropFrame only toggles the overlay.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.FileUtils
import com.talvatia.pay.translate.I18nUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.DateUtils
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView
import java.io.File

class FyCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var inputUri: Uri? = null
    var outputUri: Uri? = null
    private var mUCropView: UCropView? = null
    private var mOverlayView: OverlayView? = null
    private val mImageListener: TransformImageView.TransformImageListener = object : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {}
        override fun onScale(currentScale: Float) {}
        override fun onLoadComplete() {
            mUCropView!!.animate().alpha(1f).setDuration(300).interpolator = AccelerateInterpolator()
        }

        override fun onLoadFailure(e: Exception) {}
    }

    //Gesture
    var mGestureCropImageView: GestureCropImageView? = null

    /**
     * Exceptions thrown by FrameLayout's touch handling are printed, and the event is reported as
     * consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            return super.onTouchEvent(event)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return true
     }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_crop_fy, this)
        mUCropView = rootView.findViewById(R.id.ucrop)
        mGestureCropImageView = mUCropView?.cropImageView
        mOverlayView = mUCropView?.overlayView
        mGestureCropImageView?.setTransformImageListener(mImageListener)
        mGestureCropImageView?.isRotateEnabled = false
    }

    fun setData(originalPath: String,aspectRatioX : Int ,aspectRatioY : Int) {

        // An empty path shows a toast and leaves the earlier URIs and image as they were.
        if (TextUtils.isEmpty(originalPath)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.wu_ke_yong_cai_jian_shu_ju))
            return
        }
        val isHttp = PictureMimeType.isHasHttp(originalPath)



        val cameraFile = File(FileUtils.EXTERNAL_PATH)
        if (!cameraFile.exists()) {
            cameraFile.mkdirs()
        }
        // The output file is placed in FileUtils.EXTERNAL_PATH with the ratio in its name. For
        // example, 16 and 9 give a name ending in _X16_Y9.png.
        var cropFile = File(FileUtils.EXTERNAL_PATH, DateUtils.getCreateFileName("IMG_CROP_") + "_X" + aspectRatioX + "_Y" +aspectRatioY+".png")
        // http and content strings are parsed as URIs; anything else is treated as a local file
        // path.
        inputUri  = if (isHttp || PictureMimeType.isContent(originalPath)) {
            Uri.parse(originalPath)
        } else {
            Uri.fromFile(File(originalPath))
        }
        outputUri = context?.let { cropFile?.let { it1 ->
            Uri.fromFile(it1)
        }}

        // 16 and 9 give a target ratio of about 1.78. If either side is zero or negative, 0f is
        // passed instead.
        if(aspectRatioX > 0 && aspectRatioY > 0)
            mGestureCropImageView?.targetAspectRatio = aspectRatioX.toFloat() / aspectRatioY
        else
            mGestureCropImageView?.targetAspectRatio = 0f

        if (inputUri != null && outputUri != null) {
            try {
                // Rotation stays off and scaling is on. An exception from setImageUri is printed
                // and swallowed, and the caller is not told.
                mGestureCropImageView?.isRotateEnabled = false
                mGestureCropImageView?.isScaleEnabled = true
                mGestureCropImageView?.setImageUri(inputUri!!,outputUri, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



     public fun showCropFrame(isShow : Boolean){
        if(isShow){
            mOverlayView?.visibility = View.VISIBLE
        }else{
            // INVISIBLE hides the frame but keeps its layout space.
            mOverlayView?.visibility = View.INVISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
