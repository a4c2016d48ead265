package com.briviza.mwz.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import com.briviza.mwz.R
import com.briviza.mwz.utils.ProgressDialog
import com.briviza.mwz.views.Snackbar
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding named by the subclass's type argument into [vb] and sets it as the
 * content view before the subclass's onCreate code runs.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var vb: VB
    val progressDialog by lazy { ProgressDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before the subclass's body. Reading vb earlier throws
        // UninitializedPropertyAccessException.
        vb = inflateBinding(javaClass, layoutInflater)
        setContentView(vb.root)
        initSystemBar()
    }

    /** White status bar with dark icons when [isWhite], else the app colour with light icons. */
    open fun initSystemBar(isWhite: Boolean = false) {
        window.statusBarColor = if (isWhite) Color.WHITE else ContextCompat.getColor(this, R.color.main_color)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isWhite
    }

    fun showCopySnack() {
        showSnack("复制成功")
    }

    fun showSnack(msg: String) {
        Snackbar.with(this).setText(msg).show()
    }
}

/** Calls the static inflate(LayoutInflater[, ViewGroup, Boolean]) of the binding class in [owner]'s type argument. */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Class<*>, inflater: LayoutInflater, vararg args: Any?): VB {
    var type = owner.genericSuperclass
    // Walks up to the first generic superclass, so a subclass of a BaseActivity subclass still
    // works. That superclass's first type argument must be the binding.
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    val cls = type.actualTypeArguments[0] as Class<*>
    return if (args.isEmpty()) {
        // Activities take the one-argument inflate.
        cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
    } else {
        // Fragments pass parent and attach flag. javaPrimitiveType matches the primitive boolean
        // parameter.
        cls.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, *args) as VB
    }
}
