/*
 * Reads at most the last 30 KB of a file as UTF-8 text. The constructor opens the file and records
 * its length. readTail seeks to the start of the tail, reads it as 4 KB chunks plus a remainder,
 * and then closes the file, so an instance can be read only once.
 */
package com.quadenex.viewrightplayer2.util

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.text.Charsets

class LogReader(fileFullPath: String) {

    private val fileLength: Long
    private val file: RandomAccessFile

    companion object {
        private const val LOG_FEED_SIZE_INT = 30 * 1024
        private const val LOG_FEED_SIZE_LONG = LOG_FEED_SIZE_INT.toLong()
        private const val READING_CHUNK_SIZE = 4 * 1024

        @Throws(IOException::class)
        private fun readAsString(file: RandomAccessFile, howMuch: Int): String {
            val sb = StringBuilder()
            // Example: 10 000 bytes make two 4096-byte reads and then a final 1808-byte read.
            val fullReadings = howMuch / READING_CHUNK_SIZE
            val remaining = howMuch % READING_CHUNK_SIZE

            val buf = ByteArray(READING_CHUNK_SIZE)
            for (i in 0 until fullReadings) {
                sb.append(readChunkAsString(file, buf))
            }
            if (remaining != 0) {
                sb.append(readChunkAsString(file, ByteArray(remaining)))
            }
            return sb.toString()
        }

        private fun readChunkAsString(file: RandomAccessFile, buf: ByteArray): String {
            file.read(buf, 0, buf.size)
            return String(buf, Charsets.UTF_8)
        }
    }

    init {
        file = RandomAccessFile(File(fileFullPath), "r")
        fileLength = file.length()
    }

    fun readTail(): String = file.use {
        // Example: a 40 000-byte file gives an offset of 40 000 − 30 720 = 9 280, while any file
        // no longer than 30 720 bytes is read from 0.
        val offset = if (LOG_FEED_SIZE_LONG < fileLength) fileLength - LOG_FEED_SIZE_LONG else 0L
        file.seek(offset)

        when {
            // Files under 4 KB are read with a single buffer that is exactly the file's length.
            fileLength < READING_CHUNK_SIZE -> when {
                fileLength > LOG_FEED_SIZE_LONG -> readChunkAsString(file, ByteArray(LOG_FEED_SIZE_INT))
                else -> readChunkAsString(file, ByteArray(fileLength.toInt()))
            }
            LOG_FEED_SIZE_LONG > fileLength -> readAsString(file, fileLength.toInt())
            else -> readAsString(file, LOG_FEED_SIZE_INT)
        }
    }
}
