/*
 * Reads the display metrics of a context's resources for dp conversion and screen size in pixels.
 */
package com.garroren.exoplayer.uitl

import android.content.Context

object ScreenUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int {
        // Adding 0.5 rounds: 10 dp at density 2.75 is 27.5, giving 28.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
}
