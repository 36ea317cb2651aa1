// Stand-in for Android Simple Tooltip (io.github.douglasjunior:android-simple-tooltip): content view in a popup at the anchor.
package io.github.douglasjunior.androidSimpleTooltip

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

class SimpleTooltip private constructor(builder: Builder) {
    private val anchor = requireNotNull(builder.anchor) { "Anchor view not specified." }
    private val gravity = builder.gravity
    val contentView: View = builder.content(anchor)
    val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
        isOutsideTouchable = true
        setTouchInterceptor { _, _ -> dismiss(); false }
        if (builder.animated) animationStyle = android.R.style.Animation_Dialog
    }

    val isShowing get() = popupWindow.isShowing

    /** Shows the tooltip beside the anchor, on the side [Builder.gravity] names. */
    fun show() {
        anchor.rootView.post {
            if (!anchor.isAttachedToWindow) return@post
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val w = contentView.measuredWidth
            val h = contentView.measuredHeight
            val at = IntArray(2).also { anchor.getLocationOnScreen(it) }
            val cx = at[0] + anchor.width / 2
            val cy = at[1] + anchor.height / 2
            val rtl = anchor.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val (x, y) = when (Gravity.getAbsoluteGravity(gravity, if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR)) {
                Gravity.LEFT -> at[0] - w to cy - h / 2
                Gravity.RIGHT -> at[0] + anchor.width to cy - h / 2
                Gravity.TOP -> cx - w / 2 to at[1] - h
                Gravity.CENTER -> cx - w / 2 to cy - h / 2
                else -> cx - w / 2 to at[1] + anchor.height
            }
            popupWindow.showAtLocation(anchor.rootView, Gravity.NO_GRAVITY, x, y)
        }
    }

    fun dismiss() = popupWindow.dismiss()

    class Builder(private val context: Context) {
        internal var anchor: View? = null
        internal var gravity = Gravity.BOTTOM
        internal var animated = false
        private var layoutId = 0
        private var textViewId = 0
        private var text: CharSequence = ""

        fun anchorView(view: View) = apply { anchor = view }
        fun gravity(gravity: Int) = apply { this.gravity = gravity }
        fun animated(animated: Boolean) = apply { this.animated = animated }
        fun contentView(@LayoutRes layoutId: Int, @IdRes textViewId: Int) = apply { this.layoutId = layoutId; this.textViewId = textViewId }
        fun text(text: String) = apply { this.text = text }
        fun text(@StringRes textId: Int) = apply { text = context.getString(textId) }

        internal fun content(anchor: View): View {
            val view = if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, anchor.rootView as? ViewGroup, false) else TextView(context)
            (if (textViewId != 0) view.findViewById<TextView>(textViewId) else view as? TextView)?.text = text
            return view
        }

        fun build() = SimpleTooltip(this)
    }
}
