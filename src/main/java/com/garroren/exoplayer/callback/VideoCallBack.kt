package com.garroren.exoplayer.callback

/**
 * Player events for the screens that host a WorkShortVideoPlayer. Every method does nothing by
 * default, so a screen overrides only the events it needs. `view` is the player that reports.
 */
open class VideoCallBack {
    open fun onComplete(view: Any?) {}

    open fun onError(view: Any?) {}

    open fun onPrepared(view: Any?) {}

    open fun onRenderedFirstFrame(view: Any?) {}

    open fun onBackView(view: Any?) {}

    open fun onSearchView(view: Any?) {}

    open fun onIsPlayingChanged(isPlaying: Boolean) {}

    open fun onPause(isPause: Boolean) {}

    open fun onStart(isStart: Boolean) {}

    open fun onStartTrackingTouch(view: Any?) {}

    open fun onStopTrackingTouch(view: Any?) {}
}
