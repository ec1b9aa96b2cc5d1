/*
 * Shows the same layout as EasyDialog inside a side sheet, configured by calling setData on an
 * instance instead of through fragment arguments. onCreate inflates the binding and then fills the
 * views from the stored fields, so setData has to run before the sheet is first shown. Button
 * clicks call the listener's positive or negative with id at once, with no animation. No dismissed
 * callback is sent from this class.
 */
package com.jalbevan.limpoffals.app.ui.custom

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.jalbevan.limpoffals.databinding.DialogEasyBinding
import com.google.android.material.sidesheet.SideSheetDialog

class EasySideDialog(val context2: Context) : SideSheetDialog(context2) {
    private var _binding: DialogEasyBinding? = null
    var id = ""
    private var title = ""
    private var message = ""
    private var anim = ""
    private var positiveTitle = ""
    private var negativeTitle = ""
    private var negativeIcon = 0
    private var positiveIcon = 0
    private var isCancelableDialog = false
    private var isAnim = false
    private var isBtnNegative = false
    private var isBtnPositive = false
    private val binding: DialogEasyBinding get() = _binding!!
    /**
     * Every parameter has a default, so callers name only what they need; a button is shown only
     * when its flag is true, e.g. isBtnPositive = true together with positiveTitle. There is no
     * cancelable setting here.
     */
    fun setData(
        id :String = "",
        title: String = "",
        message: String = "",
        anim: String = "",
        positiveTitle: String = "",
        positiveIcon: Int = 0,
        negativeTitle: String = "",
        negativeIcon: Int = 0,
        isAnim: Boolean = false,
        isBtnNegative: Boolean = false,
        isBtnPositive: Boolean = false
    ){
        this.id = id
        this.title = title
        this.message = message
        this.negativeTitle = negativeTitle
        this.negativeIcon= negativeIcon
        this.positiveTitle = positiveTitle
        this.positiveIcon = positiveIcon
        this.isBtnNegative = isBtnNegative
        this.isBtnPositive = isBtnPositive
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation happens in onCreate rather than in the constructor, so binding throws if it is
        // read before the sheet is created.
        _binding = DialogEasyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView(binding.root)
        initListener(binding.root)
    }
    private fun initView(view: View) = with(binding) {
        title.text = this@EasySideDialog.title
        msg.text = message

        // The two flags decide the button row: positive alone fills the row, both keep the default
        // layout with their texts and icons set, and neither hides the row.
        if (isBtnNegative || isBtnPositive) {
            if (isBtnPositive && !isBtnNegative) {
                negativeBtn.visibility = View.GONE
                positiveBtn.text = positiveTitle
                // setMargins takes pixels, so the 16 is not scaled by screen density.
                positiveBtn.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(16, 0, 16, 0)
                    weight = 1f
                }
                positiveBtn.setIconResource(positiveIcon)
            } else if (isBtnPositive && isBtnNegative) {
                negativeBtn.text = negativeTitle
                positiveBtn.text = positiveTitle
                positiveBtn.setIconResource(positiveIcon)
                negativeBtn.setIconResource(negativeIcon)
            }
        } else {
            buttonBlock.visibility = View.GONE
        }
    }
    fun setEasyListener(listener: EasyDialogClickListener) {
        this.listener = listener
    }
    private fun initListener(view: View) = with(binding) {
        // The callback fires on the click itself; listener!! throws if setEasyListener was not
        // called first.
        positiveBtn.setOnClickListener {
            isBtnClick = true
            listener!!.positive(id)
        }
        negativeBtn.setOnClickListener {
            isBtnClick = true
            listener!!.negative(id)
        }
    }
    private var isBtnClick = false
    var listener: EasyDialogClickListener? = null
    /**
     * Writes the same argument keys as EasyDialog.Builder, and build returns an EasyDialog
     * fragment rather than a side sheet; EasySideDialog itself is configured only through setData.
     */
    class Builder {
        private val arguments = Bundle()
        fun id(id: String): Builder {
            arguments.putString("id", id)
            return this
        }
        fun isCancelable(isCancelable: Boolean): Builder {
            arguments.putBoolean("isCancelable", isCancelable)
            return this
        }
        fun anim(anim: String): Builder {
            arguments.putBoolean("isAnim", true)
            arguments.putString("anim", anim)
            return this
        }
        fun title(title: String): Builder {
            arguments.putString("title", title)
            return this
        }
        fun message(name: String): Builder {
            arguments.putString("message", name)
            return this
        }

        fun positive(positiveTitle: String, icon: Int) : Builder {
            arguments.putBoolean("isBtnPositive", true)
            arguments.putString("positiveTitle", positiveTitle)
            arguments.putInt("positiveIcon", icon)
            return this
        }
        fun negative(negativeTitle: String, icon: Int): Builder {
            arguments.putBoolean("isBtnNegative", true)
            arguments.putString("negativeTitle", negativeTitle)
            arguments.putInt("negativeIcon", icon)
            return this
        }

        fun setPositiveAction(onClickListener: View.OnClickListener) {

        }
        fun build(): EasyDialog {
            return EasyDialog().apply {
                arguments = this@Builder.arguments

            }
        }
    }
}
