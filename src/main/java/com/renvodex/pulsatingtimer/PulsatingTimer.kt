package com.renvodex.pulsatingtimer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

/**
 * A countdown shown as a pulsing circle with the seconds left: [PulsatingListener.onUpdate] every second,
 * [PulsatingListener.onEnd] when [progress] reaches 0 (setting it to 0 ends the countdown at once).
 */
class PulsatingTimer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var interpolator: Interpolator = LinearInterpolator()
    var max = 5
    var progress = max
        set(value) {
            field = value.coerceIn(0, max)
            invalidate()
        }

    private var listener: PulsatingListener? = null
    private var running = false
    private var secondStartedAt = 0L

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textAlign = Paint.Align.CENTER }

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            if (progress > 0) progress -= 1
            if (progress == 0) {
                running = false
                listener?.onEnd()
            } else {
                listener?.onUpdate(progress)
                secondStartedAt = SystemClock.uptimeMillis()
                postDelayed(this, SECOND)
            }
        }
    }

    fun setListener(listener: PulsatingListener) {
        this.listener = listener
    }

    fun start() {
        if (running) return
        running = true
        if (progress == 0) progress = max
        secondStartedAt = SystemClock.uptimeMillis()
        listener?.onStart()
        postDelayed(tick, SECOND)
    }

    fun pause() {
        if (!running) return
        running = false
        removeCallbacks(tick)
        listener?.onPause()
    }

    override fun onDetachedFromWindow() {
        running = false
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val fraction = ((SystemClock.uptimeMillis() - secondStartedAt) / SECOND.toFloat()).coerceIn(0f, 1f)
        val radius = minOf(width, height) / 2f * (0.85f + 0.15f * interpolator.getInterpolation(fraction))
        canvas.drawCircle(width / 2f, height / 2f, radius, circlePaint)
        textPaint.textSize = radius
        canvas.drawText(progress.toString(), width / 2f, height / 2f + radius / 3f, textPaint)
        if (running) postInvalidateOnAnimation()
    }

    private companion object {
        const val SECOND = 1000L
    }
}
