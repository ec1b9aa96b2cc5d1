// Stand-in for com.budiyev.android.codescanner.CodeScannerView (budiyev's code-scanner library): with no
// camera it is a plain, empty view.
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
