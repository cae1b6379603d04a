/*
 * Declares the parser class that OfflineAssetSizeCalculator takes as a constructor dependency.
 */
package com.tordaria.zabava.download

class HlsPlaylistParser {

    companion object
}
