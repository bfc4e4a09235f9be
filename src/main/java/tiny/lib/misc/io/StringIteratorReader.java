/*
 * Presents the strings from an Iterator as one continuous character stream. The current string is
 * held in text, with a read position in offset and its size in length. When offset reaches length,
 * advanceChunk pulls the next string, skipping null and empty ones, until the iterator runs out.
 * close drops the iterator, and every later read or ready call then throws IOException.
 */
package tiny.lib.misc.io;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

public class StringIteratorReader extends Reader {
	private int offset;
	private String text;
	private int length;
	private Iterator<String> iterator;
	
	public StringIteratorReader(Iterator<String> iterator) {
		this.iterator = iterator;
	}
	
	@Override
	public void close() {
		iterator = null;
	}
	
	private boolean isClosed() {
		return iterator == null;
	}
	
	private void ensureOpen() throws IOException {
		if(isClosed()) {
			throw new IOException("IteratorReader is closed");
		}
	}
	
	/**
	 * Returns false when the reader is closed or the iterator is exhausted. On exhaustion it also
	 * resets the chunk to empty, so offset >= length still holds and later reads keep returning
	 * -1.
	 */
	private boolean advanceChunk() {
		boolean result = false;
		if(iterator != null) {
			offset = 0;
			if(iterator.hasNext()) {
				text = iterator.next();
				length = text == null ? 0 : text.length();
				result = true;
			} else {
				text = null;
				length = 0;
			}
		}
		return result;
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	@Override
	public int read() throws IOException {
		synchronized(lock) {
			ensureOpen();
			int result = -1;
			while(offset >= length) {
				if(!advanceChunk()) {
					return result;
				}
			}
			result = text.charAt(offset++);
			return result;
		}
	}
	
	private static void checkBounds(int nSize, int nOffset, int nLen) {
		if(nOffset < 0 || nLen < 0 || nSize < nOffset || nSize - nOffset < nLen) {
			throw new IndexOutOfBoundsException(String.format("Array out of bound: %d, %d, %d", nSize, nOffset, nLen));
		}
	}
	
	@Override
	public int read(char[] buffer, int offset, int length) throws IOException {
		synchronized(lock) {
			ensureOpen();
			checkBounds(buffer.length, offset, length);
			if(length == 0) {
				return 0;
			}
			
			while(this.offset >= this.length) {
				if(!advanceChunk()) {
					return -1;
				}
			}
			
			int n = 0;
			
			// Copies only up to the end of the current string, so one call never spans two
			// strings. With chunk "abc", offset 1 and a request of 5, n becomes 3 and 2 chars are
			// returned.
			if(this.offset + length > this.length) {
				n = this.length;
			} else {
				n = this.offset + length;
			}
			
			this.text.getChars(this.offset, n, buffer, offset);
			int ret = n - this.offset;
			this.offset = n;
			return ret;
		}
	}

	@Override
	public boolean ready() throws IOException {
		synchronized (lock) {
			ensureOpen();
			return true;
		}
	}
}
