/*
 * Sets up a least-recently-used disk cache and a CacheDataSource factory over it, then runs
 * preload tasks for stream URLs on a pool of five threads. getInstance builds one shared manager
 * from the application context. addPreloadTask records one task per raw URL in mPreloadTasks and
 * submits it, removePreloadTask and release cancel tasks, and clearCache drops cache entries tied
 * to a playlist's host. release shuts the pool down and releases the cache, after which
 * getInstance builds a new manager.
 */
package com.garroren.exoplayer.preload

import android.content.Context
import android.util.Log
import com.garroren.exoplayer.uitl.Utils
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PreloadManager private constructor(context: Context) {

    private val mExecutorService: ExecutorService


    /**
     * Keyed by raw URL, with entries kept in insertion order.
     */
    private val mPreloadTasks: LinkedHashMap<String, PreloadTask> = LinkedHashMap()

    var mDataSource: DataSource.Factory? = null
    var mHlsMediaSource: HlsMediaSource.Factory? = null

    var mUpstreamDataSourceFactory:DefaultDataSourceFactory?=null

    private var mCache: Cache? = null
    private var mCacheKeyFactory: CacheKeyFactory? = null
    private var mCacheDataSourceFactory: CacheDataSource.Factory? = null

    private fun removeAllPreloadTask() {
        // An explicit iterator lets each task be cancelled and then removed during the walk
        // without a concurrent modification error.
        val it: MutableIterator<MutableMap.MutableEntry<String, PreloadTask>> =
            mPreloadTasks.entries.iterator()
        while (it.hasNext()) {
            val item = it.next()
            item.value.cancel(false)
            it.remove()
        }
    }


    fun addPreloadTask(rawUrl: String, authUrl: String, isPreLoad: Boolean) {
        // Because the lookup is by rawUrl, a repeat call reuses the existing task with its first
        // authUrl and isPreLoad, but still submits it to the pool again.
        var preloadTask: PreloadTask? = mPreloadTasks[rawUrl]
        if (null == preloadTask) {
            preloadTask = PreloadTask()
            preloadTask.mRawUrl = rawUrl
            preloadTask.mAuthUrl = authUrl
            // The task receives the cache and factory as they stand now; if cache setup threw
            // during construction, these are still null.
            preloadTask.mCache = mCache
            preloadTask.isPreLoad = isPreLoad
            preloadTask.mCacheDataSourceFactory = mCacheDataSourceFactory
            mPreloadTasks[rawUrl] = preloadTask
        }
        preloadTask.executeOn(mExecutorService)
    }


    fun clearCache(m3u8: String) {
        try {
            val removeCacheKeys: MutableList<String> = ArrayList()
            val m3u8Host = Utils.getM3u8Host(m3u8)
            // A key is removed when it ends with the host string from Utils.getM3u8Host. Matches
            // are collected first and removed in a second loop, so the key set is not changed
            // while it is being walked. Any exception is printed and swallowed.
            val keys = mCache?.getKeys()
            for (key in keys!!) {
                if (key.endsWith(m3u8Host)) {
                    removeCacheKeys.add(key)
                }
            }
            for (cacheKey in removeCacheKeys) {
                mCache?.removeResource(cacheKey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        removeAllPreloadTask()
        // shutdown accepts no new submissions but lets tasks that have already been queued run.
        mExecutorService.shutdown()
        releaseCache()
    }

    fun releaseCache() {
        try {
            mCache?.release()
            // Clearing the singleton means the next getInstance call creates a fresh manager with
            // a fresh cache.
            sPreloadManager = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun removePreloadTask(rawUrl: String) {
        val preloadTask = mPreloadTasks[rawUrl]
        if (preloadTask != null) {
            preloadTask.cancel(false)
            mPreloadTasks.remove(rawUrl)
        }
    }

    init {
        try {
            var cacheDir: File = Utils.getIndividualCacheDirectory(context)!!
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
             mCache = SimpleCache(cacheDir!!, LeastRecentlyUsedCacheEvictor(CacheValue.ALL_CACHE_SIZE))
             // The key is Utils.getCacheKey of the URI unless the DataSpec carries its own key,
             // which then wins. PreloadTask checks the cache with the same getCacheKey form, so
             // the two must stay in step.
             mCacheKeyFactory = CacheKeyFactory { dataSpec ->
                var info = Utils.getCacheKey(dataSpec.uri.toString())

                if (null != dataSpec.key) {
                    info = dataSpec.key
                }

                Log.e("key",info!!)

               info
            }

             mUpstreamDataSourceFactory = DefaultDataSourceFactory(
                context,
                "work"
            )

            // FLAG_BLOCK_ON_CACHE makes reads wait for a locked cache span instead of bypassing
            // the cache. FLAG_IGNORE_CACHE_ON_ERROR goes to the upstream after a cache error.
            // Cache misses are fetched through the default upstream factory.
            mCacheDataSourceFactory= CacheDataSource.Factory()
                .setCache(mCache!!)
                .setCacheKeyFactory(mCacheKeyFactory!!)
                .setFlags(
                    CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR
                ).setEventListener(object : CacheDataSource.EventListener {
                    override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {

                    }

                    override fun onCacheIgnored(reason: Int) {

                    }

                })
                .setUpstreamDataSourceFactory(mUpstreamDataSourceFactory!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The pool is created outside the try, so it exists even if cache setup threw.
        mExecutorService = Executors.newFixedThreadPool(5)
    }

    companion object {
        private val TAG: String = "PreloadManager"

        private var sPreloadManager: PreloadManager? = null

        fun getInstance(context: Context): PreloadManager? {
            // The value is checked again inside the lock, so two threads racing here build only
            // one manager.
            if (sPreloadManager == null) {
                synchronized(PreloadManager::class.java) {
                    if (sPreloadManager == null) {
                        // The application context is kept rather than the caller's context, so the
                        // manager does not hold on to a shorter-lived context.
                        sPreloadManager = PreloadManager(context.getApplicationContext())
                    }
                }
            }
            return sPreloadManager
        }
    }

}
