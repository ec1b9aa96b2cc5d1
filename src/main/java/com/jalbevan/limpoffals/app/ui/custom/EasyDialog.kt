/*
 * Shows a confirmation dialog fragment with a title, a message and up to two buttons. It is
 * configured through a Bundle that the nested Builder fills and build attaches as the fragment's
 * arguments. onCreateView copies that Bundle into fields, then initView lays out the buttons from
 * those fields and initListener wires the clicks. A click plays a short bounce, and when it ends
 * the listener's positive or negative is called with the dialog's id; onDestroy reports dismissed.
 * setEasyListener must be called before any button is pressed, since the click callbacks
 * dereference the listener with !!.
 */
package com.jalbevan.limpoffals.app.ui.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.base.BaseDialog
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.DialogEasyBinding

class EasyDialog : BaseDialog() {
    private var _binding: DialogEasyBinding? = null
    /**
     * Caller-chosen tag read from the "id" argument and passed to both positive and negative, so
     * one listener can tell several dialogs apart.
     */
    var id = ""
    private var title = ""
    private var message = ""
    private var anim = ""
    private var positiveTitle = ""
    private var negativeTitle = ""
    private var negativeIcon = 0
    private var positiveIcon = 0
    /**
     * Copied into the fragment's isCancelable in initView; it stays false when the Builder never
     * set it, so back presses and outside taps then leave the dialog open.
     */
    private var isCancelableDialog = false
    private var isAnim = false
    private var isBtnNegative = false
    private var isBtnPositive = false
    /**
     * Non-null view of _binding, usable only after onCreateView has inflated it; reading it
     * earlier throws.
     */
    private val binding: DialogEasyBinding get() = _binding!!
    override fun onResume() {
        super.onResume()
        // A width resource of zero or less falls back to MATCH_PARENT, so a value of 0 gives a
        // full-width window; the height is MATCH_PARENT in every case.
        val width = requireContext().resources.getDimensionPixelSize(R.dimen.bottom_sheet_width)
        dialog!!.window!!.setLayout(if (width > 0) width else ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogEasyBinding.inflate(inflater, container, false)
        // getString(...).toString() turns a key the Builder never set into the text "null" rather
        // than an empty string, while the int and boolean reads fall back to 0 and false.
        id = requireArguments().getString("id").toString()
        title = requireArguments().getString("title").toString()
        message = requireArguments().getString("message").toString()
        anim = requireArguments().getString("anim").toString()
        positiveTitle = requireArguments().getString("positiveTitle").toString()
        positiveIcon = requireArguments().getInt("positiveIcon", 0)
        negativeTitle = requireArguments().getString("negativeTitle").toString()
        negativeIcon = requireArguments().getInt("negativeIcon", 0)
        isCancelableDialog = requireArguments().getBoolean("isCancelable", false)
        isAnim = requireArguments().getBoolean("isAnim", false)
        isBtnNegative = requireArguments().getBoolean("isBtnNegative", false)
        isBtnPositive = requireArguments().getBoolean("isBtnPositive", false)
        // The fields must be filled before these two calls, since both read them.
        initView(binding.root)
        initListener(binding.root)
        return binding.root
    }
    override fun onDestroy() {
        super.onDestroy()
        // Sent on every destroy, whether or not a button was pressed; with no listener set,
        // nothing is sent.
        listener?.dismissed()
    }
    private fun initView(view: View) = with(binding) {
        title.text = this@EasyDialog.title
        msg.text = message
        this@EasyDialog.isCancelable = isCancelableDialog
        // Chooses one of four layouts from the two flags: positive only, negative only, both, or
        // neither, which hides the whole button row.
        if (isBtnNegative || isBtnPositive) {
            if (isBtnPositive && !isBtnNegative) {
                negativeBtn.visibility = View.GONE
                positiveBtn.text = positiveTitle
                // With the negative button gone, the positive one is stretched across the row;
                // setMargins takes pixels, so the 16 is not scaled by screen density.
                positiveBtn.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(16, 0, 16, 0)
                    weight = 1f
                }
                positiveBtn.setIconResource(positiveIcon)
            } else if (isBtnNegative && !isBtnPositive) {
                positiveBtn.visibility = View.GONE
                negativeBtn.text = negativeTitle
                negativeBtn.setIconResource(negativeIcon)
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
        // One Animation instance is shared by both buttons, and its duration is set to 100 ms
        // whatever the resource says.
        val anim = AnimationUtils.loadAnimation(context, R.anim.bounce_3)
        anim.duration = 100
        positiveBtn.setOnClickListener {
            // The listener runs only once the bounce ends, so the press feedback plays first;
            // listener!! throws if setEasyListener was never called.
            positiveBtn.startAnimationWithListener(anim) {
                onEnd {
                    isBtnClick = true
                    listener!!.positive(id)
                }
            }
        }
        negativeBtn.setOnClickListener {
            negativeBtn.startAnimationWithListener(anim) {
                onEnd {
                    isBtnClick = true
                    listener!!.negative(id)
                }
            }
        }
    }
    override fun actionEvent() {}
    private var isBtnClick = false
    var listener: EasyDialogClickListener? = null
    /**
     * Collects settings into a Bundle, with each setter returning this for chaining; positive,
     * negative and anim also set their flag so the dialog knows to show that part, and calling a
     * setter again overwrites the earlier value.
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
