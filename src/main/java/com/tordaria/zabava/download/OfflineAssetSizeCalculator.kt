/*
 * Holds an OkHttp client, an HLS playlist parser and an Android Context as constructor
 * dependencies.
 */
package com.tordaria.zabava.download

import android.content.Context
import okhttp3.OkHttpClient

class OfflineAssetSizeCalculator(
    private val okHttpClient: OkHttpClient,
    private val playlistParser: HlsPlaylistParser,
    private val context: Context
) {
    companion object
}
