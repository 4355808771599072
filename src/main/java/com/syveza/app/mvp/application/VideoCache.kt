/*
 * Keeps one disk cache of profile videos for the process. Network reads pass through it, and an
 * LRU evictor keeps it within its limit. preload warms the cache on a background thread, and
 * players read through mediaSourceFactory so cached bytes are served without another download.
 */
package com.syveza.app.mvp.application

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.io.File
import java.util.concurrent.Executors

/**
 * The videos of profiles, cached on disk (100 MB at most): preload fetches the start of a video
 * ahead, and a player built on mediaSourceFactory reads through the cache.
 */
class VideoCache private constructor(context: Context) {

    /**
     * SimpleCache allows one instance per directory, hence the private constructor and get(). 100L
     * shl 20 is 104,857,600 bytes, and the least recently used content is evicted beyond that.
     */
    private val cache = SimpleCache(
        File(context.cacheDir, "video"), LeastRecentlyUsedCacheEvictor(100L shl 20), StandaloneDatabaseProvider(context)
    )
    /**
     * Reads are served from the cache first; misses go to HTTP and are written into the cache as
     * they stream.
     */
    private val dataSourceFactory = CacheDataSource.Factory().setCache(cache)
        .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())

    /**
     * A player built with this factory reads through the same cache that preload fills.
     */
    val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

    /** Caches the first [megabytes] MB of the video at [url], in the background. */
    fun preload(url: String?, megabytes: Int) {
        // A null or empty URL is skipped silently.
        if (url.isNullOrEmpty()) return
        // The shift is done on a Long, so large sizes don't overflow. For example, 2 MB asks for
        // the first 2,097,152 bytes.
        val spec = DataSpec.Builder().setUri(url)
            .setLength(megabytes.toLong() shl 20).build()
        // The single thread runs preloads one at a time in call order, off the caller's thread.
        loader.execute {
            try {
                // cache() blocks until the range is stored or fails, which is why it runs on the
                // loader.
                CacheWriter(dataSourceFactory.createDataSource(), spec, null, null).cache()
            } catch (e: Exception) {
                // A video that can't be fetched now is fetched when played.
            }
        }
    }

    companion object {
        /**
         * Shared across instances and never shut down; it lives as long as the process.
         */
        private val loader = Executors.newSingleThreadExecutor()
        private var instance: VideoCache? = null

        @Synchronized
        fun get(context: Context): VideoCache = instance ?: VideoCache(context.applicationContext).also { instance = it }
    }
}
