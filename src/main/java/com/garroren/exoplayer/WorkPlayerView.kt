package com.garroren.exoplayer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.TextureView
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * The video area of the short-video player: a black frame whose texture view shows the video of
 * the player it is given, and which keeps the screen on while that player plays.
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

    private val textureView = TextureView(context)

    var player: SimpleExoPlayer? = null
        set(value) {
            if (field === value) {
                return
            }
            field?.removeListener(listener)
            field?.clearVideoTextureView(textureView)
            field = value
            value?.addListener(listener)
            value?.setVideoTextureView(textureView)
            keepScreenOn = value?.isPlaying == true
        }

    init {
        setBackgroundColor(Color.BLACK)
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
