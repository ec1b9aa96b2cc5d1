// Stand-ins for com.richpath.RichPathView and com.richpath.RichPath (the RichPath library): an ImageView
// showing a vector drawable whose paths are found by their android:name. No path is transformed here, so
// each reads the library's default of 0. Only the members the project calls.
package com.richpath

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import org.xmlpull.v1.XmlPullParser

class RichPathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    private val paths = HashMap<String, RichPath>()

    fun setVectorDrawable(@DrawableRes resId: Int) {
        setImageResource(resId)
        paths.clear()
        resources.getXml(resId).use { xml ->
            while (xml.next() != XmlPullParser.END_DOCUMENT) {
                if (xml.eventType == XmlPullParser.START_TAG && xml.name == "path") {
                    xml.getAttributeValue("http://schemas.android.com/apk/res/android", "name")?.let { paths[it] = RichPath() }
                }
            }
        }
    }

    fun findRichPathByName(name: String): RichPath? = paths[name]
}

class RichPath internal constructor() {
    val translationX = 0f
    val pivotX = 0f
    val pivotY = 0f
}
