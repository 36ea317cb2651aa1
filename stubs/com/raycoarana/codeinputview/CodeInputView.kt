// Stand-in for com.raycoarana:codeinputview (CodeInputView), which no Maven repository serves.
package com.raycoarana.codeinputview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A code entry field: once the user has typed all the digits, the complete listeners get the code. */
class CodeInputView(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    fun interface OnCodeCompleteListener {
        fun onCompleted(code: String)
    }

    private val listeners = mutableListOf<OnCodeCompleteListener>()
    private var settingCode = false

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(DIGITS))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString().orEmpty()
                if (!settingCode && code.length == DIGITS) listeners.forEach { it.onCompleted(code) }
            }
        })
    }

    fun addOnCompleteListener(listener: OnCodeCompleteListener) {
        listeners += listener
    }

    fun setCode(code: String) {
        settingCode = true
        setText(code.take(DIGITS))
        settingCode = false
    }

    fun setEditable(editable: Boolean) {
        isEnabled = editable
        isFocusableInTouchMode = editable
    }

    private companion object {
        const val DIGITS = 6
    }
}
