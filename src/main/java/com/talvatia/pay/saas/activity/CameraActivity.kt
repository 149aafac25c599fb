package com.talvatia.pay.saas.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import java.io.File
import java.io.FileOutputStream

/**
 * Takes one picture with the device camera and hands the saved file's path to the observer given
 * to toThere, then closes. Cancelling the camera closes it without a path.
 */
class CameraActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PICTURE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_TAKE_PICTURE) return
        val bitmap = data?.extras?.get("data") as? Bitmap
        if (resultCode == RESULT_OK && bitmap != null) {
            val file = File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            pictureObserver?.onChanged(file.absolutePath)
        }
        pictureObserver = null
        finish()
    }

    override fun initViews() {}

    companion object {
        const val INTENT_MODE = "intent_mode"
        private const val REQUEST_TAKE_PICTURE = 0x31
        private var pictureObserver: Observer<String>? = null

        /**
         * @param mode "01" for the first picture, "00" for each further one
         */
        @JvmStatic
        fun toThere(activity: AppCompatActivity, mode: String, observer: Observer<String>) {
            pictureObserver = observer
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra(INTENT_MODE, mode)
            activity.startActivity(intent)
        }
    }
}
