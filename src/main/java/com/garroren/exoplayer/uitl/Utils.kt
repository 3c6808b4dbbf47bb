package com.garroren.exoplayer.uitl

import android.content.Context
import android.net.Uri
import java.io.File

object Utils {
    /**
     * The cache key of a media URL: its file name, then "@" and its host and directory, without
     * the query, so signed URLs of the same file share one key and every file of one playlist's
     * directory ends with the same getM3u8Host. https://cdn.x.com/v/a/seg1.ts?sign=1 gives
     * "seg1.ts@cdn.x.com/v/a".
     */
    @JvmStatic
    fun getCacheKey(url: String): String {
        val uri = Uri.parse(url)
        return (uri.lastPathSegment ?: "") + "@" + getM3u8Host(url)
    }

    /** Host and directory of a playlist URL: https://cdn.x.com/v/a/index.m3u8 gives "cdn.x.com/v/a". */
    @JvmStatic
    fun getM3u8Host(m3u8: String): String {
        val uri = Uri.parse(m3u8)
        val path = uri.path ?: ""
        return (uri.authority ?: "") + path.substring(0, maxOf(0, path.lastIndexOf('/')))
    }

    /** Where the preload cache lives: a folder of the app's cache directory. */
    @JvmStatic
    fun getIndividualCacheDirectory(context: Context): File {
        return File(context.cacheDir, "video-preload")
    }
}
