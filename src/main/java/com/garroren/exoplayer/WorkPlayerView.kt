package com.garroren.exoplayer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * The video area of the short-video player: a black frame that shows the player it is given and
 * keeps the screen on while that player plays.
 */
class WorkPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val listener = object : Player.EventListener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            keepScreenOn = isPlaying
        }
    }

    var player: SimpleExoPlayer? = null
        set(value) {
            if (field === value) {
                return
            }
            field?.removeListener(listener)
            field = value
            value?.addListener(listener)
            keepScreenOn = value?.isPlaying == true
        }

    init {
        setBackgroundColor(Color.BLACK)
    }
}
