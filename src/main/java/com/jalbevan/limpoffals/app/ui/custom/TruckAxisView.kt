package com.jalbevan.limpoffals.app.ui.custom

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.jalbevan.limpoffals.R
import com.richpath.RichPathView

/**
 * Vertical stack with a vector image on top and a centred row of three labels underneath.
 */
class TruckAxisView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var imageView: RichPathView
    private lateinit var textView1: TextView
    private lateinit var textView2: TextView
    private lateinit var textView3: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL // Alinear elementos al centro horizontalmente

        // Inicialización de imageView
        imageView = RichPathView(context)
        val heightInPixels = resources.getDimensionPixelSize(R.dimen.av_height) // Altura en píxeles
        // The image height is av_height minus 40 dp. At density 2.0, an av_height of 200 px gives
        // 200 - 80 = 120 px.
        val params1 = LayoutParams(LayoutParams.MATCH_PARENT, heightInPixels-dpToPx(40))

        // Mostrar la altura en píxeles
        Log.d("TruckAxisView", "imageView $heightInPixels px")
        // Convertir a dp y mostrar el resultado
        val heightInDp = pxToDp(heightInPixels)
        Log.d("TruckAxisView", "imageView $heightInDp dp")


        // Added before the label row so that the vertical layout draws the image first, above the
        // labels.
        addView(imageView, params1)
        // Verificar si la vista ya está dispuesta
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            // Mostrar la altura en píxeles
            Log.d("TruckAxisView", "imageView $heightInPixels px")

            // Convertir a dp y mostrar el resultado
            val heightInDp = pxToDp(heightInPixels)
            Log.d("TruckAxisView", "imageView $heightInDp dp")

        } else {
            // Espera al siguiente layout de la vista
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself, so these logs run only on the first layout
                    // after construction.
                    view.removeOnLayoutChangeListener(this)

                    // Mostrar la altura en píxeles
                    Log.d("TruckAxisView", "imageView $heightInPixels px")

                    // Convertir a dp y mostrar el resultado
                    val heightInDp = pxToDp(heightInPixels)
                    Log.d("TruckAxisView", "imageView $heightInDp dp")
                }
        })
        }

        // Inicialización de textView1, textView2 y textView3
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val marginInPixels = resources.getDimensionPixelSize(R.dimen.text_margin_top)
        params.topMargin = marginInPixels// Ajusta el margen del top según sea necesario

        val linear = LinearLayout(context)
        linear.orientation = HORIZONTAL
        linear.gravity = Gravity.CENTER_HORIZONTAL
        textView1 = TextView(context)
        textView2 = TextView(context)
        textView3 = TextView(context)

        // Aplica colores o fondos según sea necesario
        textView1.setTextColor(Color.RED)
        textView2.setTextColor(Color.RED)
        textView3.setTextColor(Color.RED)

        textView1.setBackgroundColor(Color.GREEN)
        textView2.setBackgroundColor(Color.BLUE)
        textView3.setBackgroundColor(Color.WHITE)

        linear.addView(textView1)
        linear.addView(textView2)
        linear.addView(textView3)

        // The labels share one row below the image, offset by the text_margin_top dimension.
        addView(linear, params)
    }

    fun setData(title1: String, title2: String, title3: String) {
        textView1.text = title1
        textView2.text = title2
        textView3.text = title3
    }

    fun configure(config: TruckAxisViewConfiguration) {
        // The drawable must be loaded before the path lookups below, because the named paths come
        // from it.
        imageView.setVectorDrawable(config.imageResId)

        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // This margin is in raw pixels and is not scaled by density.
        params.marginStart = 10 // Ajusta el margen del inicio según sea necesario
        textView1.layoutParams = params
        textView2.layoutParams = params
        // textView3 necesita sus propios parámetros para no cambiar el margen de los otros
        val params3 = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The start margin comes straight from the configuration and is also in pixels.
        params3.marginStart = config.textView3X
        textView3.layoutParams = params3
        // This is null when the drawable has no path with this name, and the log then prints null.
        val path = imageView.findRichPathByName("i_c_w_1")
        Log.d("TruckAxisView", "p1 ${path?.translationX}")
        // Verificar si la vista ya está dispuesta
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {

            val p1 = imageView.findRichPathByName("i_c_w_1")
            Log.d("TruckAxisView", "p1:::; ${p1?.pivotX} ${p1?.pivotY}")

            val p2 = imageView.findRichPathByName("o_c_w_1")
            Log.d("TruckAxisView", "p2:::; ${p2?.pivotX} ${p2?.pivotY}")

        } else {
            // Espera al siguiente layout de la vista
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // As in init, this runs only once on the next layout, and only if the view was
                    // not already laid out.
                    view.removeOnLayoutChangeListener(this)
                    val p1 = imageView.findRichPathByName("i_c_w_1")
                    Log.d("TruckAxisView", "p1:::; ${p1?.pivotX} ${p1?.pivotY}")

                    val p2 = imageView.findRichPathByName("o_c_w_1")
                    Log.d("TruckAxisView", "p2:::; ${p2?.pivotX} ${p2?.pivotY}")
                }
            })
        }
    }


        /**
         * Uses the system display density rather than this view's resources. The conversion
         * truncates, so 75 px at density 2.0 gives 37 dp.
         */
        fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()



}
