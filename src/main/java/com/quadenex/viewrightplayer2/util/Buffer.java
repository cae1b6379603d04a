/*
 * Holds bytes in one growable array: append writes at writePos, read copies forward from readPos,
 * truncate drops bytes from the end, and reset rewinds both positions. Bytes already read keep
 * their space until reset.
 */
package com.quadenex.viewrightplayer2.util;

@SuppressWarnings("WeakerAccess")
public class Buffer {
	private int writePos;
	private int readPos;
	private byte[] buffer;
	private int capacity;

	public Buffer() {
		buffer = new byte[192512];
		capacity = buffer.length;
		readPos = 0;
		writePos = 0;
	}

	public final int available() {
		return (writePos - readPos);
	}

	public final int truncate(int required) {
		if (writePos < required) {
			required = writePos;
		}

		writePos -= required;
		if (readPos > writePos) {
			readPos = writePos;
		}

		return required;
	}

	public final int read(byte[] data, int offset, int length) {
		if (writePos - readPos < length) {
			length = writePos - readPos;
		}

		// Returns -1, not 0, when nothing is unread or the requested length is zero or negative.
		if (length <= 0) {
			return -1;
		}

		System.arraycopy(buffer, readPos, data, offset, length);
		readPos += length;

		return length;
	}

	public final void append(final byte[] data, final int length) {
		// Grow by whole multiples of the current capacity
		if (capacity - writePos < length) {
			// Example: capacity 192512, writePos 192000, length 1000 gives mul 1 and capacity
			// 385024; the added room, capacity*mul, always exceeds length.
			int mul = length / capacity + 1;
			byte[] newBuffer = new byte[capacity + mul * capacity];
			System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
			buffer = newBuffer;
			capacity = buffer.length;
		}

		System.arraycopy(data, 0, buffer, writePos, length);

		writePos += length;
	}

	public final void reset() {
		readPos = 0;
		writePos = 0;
	}
}
