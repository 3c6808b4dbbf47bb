/*
 * Runs on an executor to fill the shared cache with the start of one HLS stream, and skips the
 * work when the first PRE_CACHE_SIZE bytes are already cached. The downloader is built lazily from
 * mAuthUrl, the cache data source factory and isPreLoad, so these must be set before run or cancel
 * first touches it.
 */
package com.garroren.exoplayer.preload

import android.net.Uri
import com.garroren.exoplayer.uitl.Utils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.util.concurrent.ExecutorService

class PreloadTask : Runnable {
    
    var isPreLoad: Boolean = false
    var mRawUrl: String? = null
    var mPosition = 0
    var mAuthUrl: String? = null
    var mCache: Cache? = null

    var mCacheDataSourceFactory: CacheDataSource.Factory? = null

    private val downloader by lazy {
        MyHlsDownloader(MediaItem.fromUri(Uri.parse(mAuthUrl)), mCacheDataSourceFactory!!,isPreLoad)
    }


    override fun run() {

       preCacheVideo()
    }



    /**
     * 正式缓存
     */
    private fun preCacheVideo() {
        try {
            runCatching {
                //检查是否已经缓存，如果已经缓存完成，则不进行预加载
                if (mCache?.isCached(
                        mAuthUrl?.let { Utils.getCacheKey(it) }.toString(),
                        0,
                        CacheValue.PRE_CACHE_SIZE
                    )!!
                ) {
                    cancel(true)
                } else {

                    //开始预加载
                    downloader.download { contentLength, bytesDownloaded, percentDownloaded ->
                        if (bytesDownloaded >= CacheValue.PRE_CACHE_SIZE) {
                            cancel(true)
                        }
                    }

                }
            }.onFailure { e ->
                cancel(true)
                // Interrupts are expected when a task is cancelled, so they are not printed.
                if (e !is InterruptedException) {
                    e.printStackTrace()
                }
            }.onSuccess {
                cancel(true)
            }
        } catch (e: Exception) {
            //预加载出错，结束预加载
            cancel(true)
        }
    }




    /**
     * 取消预加载任务
     */
    fun cancel(mayInterruptIfRunning: Boolean) {
        // Reading downloader here builds it if run has not already done so; mayInterruptIfRunning
        // is not used.
        downloader?.cancel()
    }


    /**
     * 执行预加载任务
     */
    fun executeOn(executorService: ExecutorService) {
        // Each call submits this same instance again.
        executorService.submit(this)
    }


}
