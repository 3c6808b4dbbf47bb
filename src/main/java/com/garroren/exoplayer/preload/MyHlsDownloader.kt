package com.garroren.exoplayer.preload

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Downloader
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URI

/**
 * Downloads an HLS stream into the cache through the cache data source: the playlist (for a master
 * playlist, its first variant too), then the segments in order. A preload (isPreLoad) stops once
 * CacheValue.PRE_CACHE_SIZE bytes are in, which is enough to start playing; otherwise every segment
 * is fetched. Progress is reported per segment; cancel() stops it before the next read.
 */
class MyHlsDownloader(
    mediaItem: MediaItem,
    private val cacheDataSourceFactory: CacheDataSource.Factory,
    private val isPreLoad: Boolean
) : Downloader {
    private val playlistUri: Uri = mediaItem.playbackProperties.uri

    @Volatile
    private var cancelled = false

    /** The playlists read so far: the given one and, for a master playlist, its variant. */
    private val playlists = mutableSetOf(playlistUri)

    override fun download(progressListener: Downloader.ProgressListener?) {
        val dataSource = cacheDataSourceFactory.createDataSource()
        val segments = segmentUris(dataSource)
        var bytes = 0L
        for ((index, segment) in segments.withIndex()) {
            bytes += readFully(dataSource, segment, null)
            progressListener?.onProgress(C.LENGTH_UNSET, bytes, (index + 1) * 100f / segments.size)
            if (isPreLoad && bytes >= CacheValue.PRE_CACHE_SIZE) {
                return
            }
        }
    }

    override fun cancel() {
        cancelled = true
    }

    /** Drops the playlists and segments of this stream from the cache. */
    override fun remove() {
        val cache = cacheDataSourceFactory.cache ?: return
        val keyFactory = cacheDataSourceFactory.cacheKeyFactory
        val uris = try {
            segmentUris(cacheDataSourceFactory.createDataSource()) + playlists
        } catch (e: IOException) {
            playlists
        }
        for (uri in uris) {
            val spec = DataSpec(uri)
            cache.removeResource(keyFactory?.buildCacheKey(spec) ?: uri.toString())
        }
    }

    /** The playlists are read (and so cached) on the way. */
    private fun segmentUris(dataSource: DataSource): List<Uri> {
        var uri = playlistUri
        var lines = playlistLines(dataSource, uri)
        val variant = lines.indexOfFirst { it.startsWith("#EXT-X-STREAM-INF") }
        if (variant >= 0) {
            val ref = lines.drop(variant + 1).firstOrNull { it.isNotEmpty() && !it.startsWith("#") }
                ?: throw IOException("master playlist without a variant: $uri")
            uri = resolve(uri, ref)
            playlists.add(uri)
            lines = playlistLines(dataSource, uri)
        }
        return lines.filter { it.isNotEmpty() && !it.startsWith("#") }.map { resolve(uri, it) }
    }

    private fun playlistLines(dataSource: DataSource, uri: Uri): List<String> {
        val out = ByteArrayOutputStream()
        readFully(dataSource, uri, out)
        val lines = String(out.toByteArray(), Charsets.UTF_8).lines().map { it.trim() }
        if (lines.firstOrNull() != "#EXTM3U") {
            throw IOException("not an HLS playlist: $uri")
        }
        return lines
    }

    private fun readFully(dataSource: DataSource, uri: Uri, out: ByteArrayOutputStream?): Long {
        if (cancelled) {
            throw InterruptedException()
        }
        val buffer = ByteArray(16 * 1024)
        var total = 0L
        try {
            dataSource.open(DataSpec(uri))
            while (true) {
                if (cancelled) {
                    throw InterruptedException()
                }
                val n = dataSource.read(buffer, 0, buffer.size)
                if (n == C.RESULT_END_OF_INPUT) {
                    break
                }
                out?.write(buffer, 0, n)
                total += n
            }
        } finally {
            dataSource.close()
        }
        return total
    }

    private fun resolve(base: Uri, ref: String): Uri = Uri.parse(URI.create(base.toString()).resolve(ref).toString())
}
