/*
 * Groups player views under a string key so a whole group can be paused or released together.
 * instance() hands out one lazily created shared manager, and views must be registered with
 * addVideo before onPause or releaseAllVideos can act on their key.
 */
package com.garroren.exoplayer.manager

import com.garroren.exoplayer.WorkShortVideoControlView

class VideoManagerPro private constructor() {
    private val videos: MutableMap<String, MutableList<WorkShortVideoControlView>>
    fun addVideo(key: String, player: WorkShortVideoControlView) {
        if (videos.containsKey(key)) {
            // A view already in the key's list is skipped, so registering it twice leaves one
            // entry.
            if (!videos[key]!!.contains(player)) {
                videos[key]!!.add(player)
            }
        } else {
            val link = ArrayList<WorkShortVideoControlView>()
            link.add(player)
            videos[key] = link
        }
    }

    fun onPause(key: String, param: Boolean) {
        if (videos.containsKey(key)) {
            for (player in videos[key]!!) {
                player!!.onPause(param)
            }
        }
    }

    fun releaseAllVideos(key: String) {
        if (videos.containsKey(key)) {
            for (player in videos[key]!!) {
                player!!.release()
            }
        }
        // The key is removed after its views are released, and this also runs when the key was
        // never added.
        videos.remove(key)
    }

    private fun init() {

    }

    companion object {
        private var videoManager: VideoManagerPro? = null
        @Synchronized
        fun instance(): VideoManagerPro? {
            if (videoManager == null) {
                videoManager = VideoManagerPro()
            }
            return videoManager
        }
    }

    init {
        videos = HashMap()
        init()
    }
}
