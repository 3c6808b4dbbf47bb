package com.garroren.exoplayer.preload

object CacheValue {
    /** Size of the whole video cache; least recently used videos go beyond it. */
    const val ALL_CACHE_SIZE: Long = 512L * 1024 * 1024

    /** How much of a video a preload fetches ahead of playback. */
    const val PRE_CACHE_SIZE: Long = 1024L * 1024
}
