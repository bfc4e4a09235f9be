/*
 * Abstract input stream whose bytes come from fixed-size blocks that a subclass supplies through
 * readBlock. readBytes splits a byte range into per-block requests. read, read(byte[]) and skip
 * advance a shared position. unpack reads the stream as a zip archive and writes the contents of
 * its first entry to a target file. The subclass must set blockSize before any read, because
 * readBytes divides by it and unpack sizes its buffers with it.
 */
package tiny.lib.misc.io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import tiny.lib.log.TinyLog;

public abstract class UnpackingInputStream extends InputStream {
	protected int blockSize;
	protected int dataSize;
	private int position = 0;

	public int getDataSize() {
		return dataSize;
	}

	/**
	 * picks a file inside the specified directory that does not exist yet
	 */
	public static File getTempFile(File dir) {
		// Names the file after System.nanoTime and retries until the name is unused. If that
		// throws, it falls back to createTempFile, and then to a fixed name.
		File tmp;
		try {
			for(;;) {
				String tmpName = Long.toString(System.nanoTime());
				tmp = new File(dir, tmpName);
				if(!tmp.exists()) {
					break;
				}
			}
		} catch(Exception e) {
			try {
				tmp = File.createTempFile("lib", ".so", dir);
			} catch(Exception ee) {
				try {
					tmp = new File(dir, "libnative_tmp.so");
				} catch(Exception eee) {
					TinyLog.error("Assertion wtf");
					return null;
				}
			}
		}

		return tmp;
	}

	public boolean unpack(File target) {
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		ZipInputStream zis = null;

		try {
			bis = new BufferedInputStream(this, blockSize);
			zis = new ZipInputStream(bis);
			fos = new FileOutputStream(target);

			// Only the first entry is extracted. An archive with no entries throws and ends in a
			// false return.
			ZipEntry ze = zis.getNextEntry();
			if(ze == null) {
				throw new Exception("Zip stream error");
			}
			
			byte[] buf = new byte[blockSize];
			int n;
			while((n = zis.read(buf)) > 0) {
				fos.write(buf, 0, n);
			}

			if(target == null || !target.exists()) {
				throw new Exception("File not found");
			}

			return true;
		} catch(Exception e) {
			TinyLog.error("Error unpacking ib stream", e);
		} finally {
			try {
				if(bis != null) { bis.close(); }
			} catch(Exception e) {
				TinyLog.error("Error unpacking ib stream", e);
			}

			try {
				if(fos != null) { fos.close(); }
			} catch(Exception e) {
				TinyLog.error("Error unpacking ib stream", e);
			}

			try {
				if(zis != null) { zis.close(); }
			} catch(Exception e) {
				TinyLog.error("Error unpacking ib stream", e);
			}
		}

		return false;
	}

	protected abstract int readBlock(int block, byte[] data, int start, int len, int pos);

	/**
	 * Here off is an absolute stream position, not an index into b. It is split into a block
	 * number and an offset inside that block, and b is filled from index 0. For example, with
	 * blockSize 1024, off 1500 and len 1000, the first request is block 1 from offset 476 for 548
	 * bytes. The second is block 2 from offset 0 for 452 bytes. A readBlock result of 0 stops the
	 * loop early.
	 */
	protected int readBytes(byte[] b, int off, int len) {
		int block = (int)(off / blockSize);
		off -= block * blockSize;
		int pos = 0;
		while(pos < len) {
			int count = readBlock(block++, b, off, (blockSize - off) > (len - pos) ? (len - pos) : (blockSize - off), pos);
			if(count == 0) {
				break;
			}
			pos += count;
			off = 0;
		}
		return pos;
	}

	@Override
	public int read() {
		byte[] buf = new byte[1];
		readBytes(buf, position++, 1);
		return buf[0] & 0xFF;
	}

	@Override
	public int available() {
		return 0;
	}

	@Override
	public void close() throws IOException {
		super.close();
	}

	@Override
	public void mark(int readLimit) {
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	@Override
	public int read(byte[] buffer) {
		int n = readBytes(buffer, position, buffer.length);
		position += n;
		return n;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		return super.read(buffer, offset, length);
	}

	@Override
	public void reset() throws IOException {
		throw new IOException("Unsupported operation");
	}

	@Override
	public long skip(long byteCount) {
		// Moves position without any bounds check and always reports the full byteCount as
		// skipped. The sum is cast to int.
		position = (int)(position + byteCount);
		return byteCount;
	}
}
