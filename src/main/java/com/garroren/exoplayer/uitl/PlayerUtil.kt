/*
 * Switches the status and navigation bars of the Activity behind a context, found through
 * CommonUtil.getActivityContext, so nothing happens when the context has no Activity; it also
 * formats playback times.
 */
package com.garroren.exoplayer.uitl

import android.content.Context
import android.view.View
import android.view.WindowManager

object PlayerUtil {
    @JvmStatic
    fun hideStatusBar(context: Context) {
        CommonUtil.getActivityContext(context)?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @JvmStatic
    fun showStatusBar(context: Context) {
        CommonUtil.getActivityContext(context)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** Hides the navigation bar too, until the user swipes from an edge. */
    @JvmStatic
    fun hideSystemUI(context: Context) {
        CommonUtil.getActivityContext(context)?.window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    @JvmStatic
    fun showSystemUI(context: Context) {
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this replaces every flag hideSystemUI set and brings
        // both bars back.
        CommonUtil.getActivityContext(context)?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /** Milliseconds as minutes and seconds, minutes not wrapped at the hour: 3723000 gives 62:03. */
    @JvmStatic
    fun stringForMinTime(timeMs: Long): String {
        // Zero or negative input gives 00:00; 59999 gives 00:59 because seconds are truncated.
        val totalSeconds = if (timeMs > 0) timeMs / 1000 else 0
        return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }
}
