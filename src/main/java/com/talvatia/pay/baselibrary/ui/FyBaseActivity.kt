package com.talvatia.pay.baselibrary.ui

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talvatia.pay.baselibrary.LanguageManager
import com.talvatia.pay.baselibrary.updateLocale
import org.json.JSONObject
import java.util.Locale

/**
 * Base of the app's screens: once the content view is set, [initViews] finds and sets up its
 * views.
 */
abstract class FyBaseActivity : AppCompatActivity() {

    protected abstract fun initViews()

    /** Each screen takes the saved language (LanguageSwitchDialog), or the system's when none is saved. */
    override fun attachBaseContext(newBase: Context) {
        val saved = LanguageManager.getSavedLanguage(newBase)
        val locale = try {
            JSONObject(saved ?: "").let { Locale(it.getString("language"), it.getString("country")) }
        } catch (e: Exception) {
            Resources.getSystem().configuration.locales.get(0)
        }
        super.attachBaseContext(newBase.updateLocale(locale))
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initViews()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        initViews()
    }

    open fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
