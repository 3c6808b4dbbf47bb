package com.garroren.exoplayer.uitl

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object CommonUtil {
    /** Changes the orientation of the Activity the context belongs to, if any. */
    @JvmStatic
    fun setRequestedOrientation(context: Context, orientation: Int) {
        getActivityContext(context)?.requestedOrientation = orientation
    }

    /** The Activity behind the context, unwrapping ContextWrappers; null when there is none. */
    @JvmStatic
    fun getActivityContext(context: Context?): Activity? {
        var c = context
        while (c != null) {
            if (c is Activity) {
                return c
            }
            c = if (c is ContextWrapper) c.baseContext else null
        }
        return null
    }

    /** Milliseconds as mm:ss, or h:mm:ss from an hour on; 83000 gives 01:23. */
    @JvmStatic
    fun stringForTime(timeMs: Int): String {
        if (timeMs <= 0) {
            return "00:00"
        }
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }
}
