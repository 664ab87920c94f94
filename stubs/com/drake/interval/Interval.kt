// Stand-in for drake Interval (com.drake.interval): a ticker on the main thread, stopped with its lifecycle owner.
package com.drake.interval

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/** Ticks every [period] [unit], the first tick right at start; each tick hands the subscribers its count. */
class Interval(private val period: Long, private val unit: TimeUnit) {
    private val subscribers = mutableListOf<Interval.(Long) -> Unit>()
    private val handler = Handler(Looper.getMainLooper())
    private var count = 0L
    private val tick = object : Runnable {
        override fun run() {
            subscribers.forEach { it(this@Interval, count) }
            count++
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        subscribers.add(block)
        return this
    }

    fun start(): Interval {
        handler.removeCallbacks(tick)
        count = 0
        handler.post(tick)
        return this
    }

    private fun cancel() {
        handler.removeCallbacks(tick)
    }

    /** Cancels the ticker when [owner] is destroyed. */
    fun life(owner: LifecycleOwner): Interval {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) cancel() })
        return this
    }
}
