/*
 * Runs FreeImage's natives against small images that ImageIO writes into a temporary folder, with
 * the natives loaded once for the whole class. Each test detects the format, loads through
 * FreeImage.load from a path or a ContentReader, checks size and bits per pixel, and recycles what
 * it loaded. Other tests expect calls on recycled images to throw RecycledImageException, a grey
 * PNG to be marked as one byte per pixel, and a text file to load as null.
 */
package org.dravevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import fennevio.apps.undelete.storage.reader.ContentReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FreeImage's natives (stubs/native/FreeImage over the system libfreeimage) on images made here. */
@RunWith(RobolectricTestRunner.class)
public class FreeImageTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@BeforeClass
	public static void load() {
		// Loaded once before any test, because every test below calls native methods.
		FreeImage.loadNatives();
	}

	/**
	 * Saves the image as image.<format>, with the ImageIO format name used as the extension, so
	 * "jpg" gives the image.jpg that the JPEG test reopens by path. newFile throws if the name is
	 * taken, so a test can write each format only once.
	 */
	private File write(BufferedImage image, String format) throws Exception {
		File file = dir.newFile("image." + format);
		ImageIO.write(image, format, file);
		return file;
	}

	@Test
	public void pngLoadsWithItsSizeAndConvertsToAMatchingBitmap() throws Exception {
		BufferedImage source = new BufferedImage(5, 3, BufferedImage.TYPE_INT_ARGB);
		// Each channel stays inside its own byte: red reaches at most 0xCC, green 0xCC and blue
		// 0x66. Pixel (2,1), for example, is 0xFF000000|0x660000|0x006600|0x33 = 0xFF666633.
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 5; x++)
				source.setRGB(x, y, 0xFF000000 | x * 0x330000 | y * 0x006600 | (x + y) * 0x11);
		String path = write(source, "png").getPath();

		assertEquals(ImageFormat.PNG, FreeImage.getImageFormat(path));
		FreeImage image = FreeImage.load(path, FreeImage.PNG_DEFAULT);
		assertEquals(5, image.getWidth());
		assertEquals(3, image.getHeight());
		assertEquals(32, image.getBpp());
		Bitmap bitmap = image.toBitmap();
		// The pixels are read only after recycle, so the test needs the Bitmap to stay usable once
		// the native image is freed.
		image.recycle();
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 5; x++)
				assertEquals("pixel " + x + "," + y, source.getRGB(x, y), bitmap.getPixel(x, y));
	}

	@Test
	public void jpegLoadsFromFileAndFromADataInput() throws Exception {
		final byte[] jpeg = Files.readAllBytes(write(new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB), "jpg").toPath());
		String path = dir.getRoot() + "/image.jpg";
		assertEquals(ImageFormat.JPEG, FreeImage.getImageFormat(path));
		FreeImage image = FreeImage.load(path, FreeImage.JPEG_DEFAULT);
		assertEquals(24, image.getBpp());
		image.recycle();

		// The total length goes to the constructor. readAt answers each request by copying from
		// the JPEG bytes in memory and reports all len bytes as read.
		ContentReader input = new ContentReader(jpeg.length) {
			@Override
			protected int readAt(long pos, byte[] b, int off, int len) {
				System.arraycopy(jpeg, (int) pos, b, off, len);
				return len;
			}
		};
		assertEquals(ImageFormat.JPEG, FreeImage.getImageFormat(input));
		image = FreeImage.load(input, FreeImage.JPEG_DEFAULT);
		assertEquals(16, image.getWidth());
		assertEquals(8, image.getHeight());
		assertEquals(24, image.getBpp());
		image.recycle();
	}

	@Test
	public void aRecycledImageOrBufferReachesNoNativeCode() throws Exception {
		String path = write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png").getPath();
		FreeImage image = FreeImage.load(path, FreeImage.PNG_DEFAULT);
		FreeImage.Gdx2dImageData data = image.getGdx2dImageData();
		data.recycle();
		data.recycle();
		FreeImage pasted = FreeImage.load(path, FreeImage.PNG_DEFAULT);
		pasted.recycle();
		// pasted is already recycled, so paste must fail with RecycledImageException before any
		// native call is made.
		assertThrows(RecycledImageException.class, () -> image.paste(pasted, 0, 0, 256));
		image.recycle();
		assertThrows(RecycledImageException.class, image::getColorsUsed);
	}

	@Test
	public void aGreyImageIsGivenToGdxWithOneBytePerPixel() throws Exception {
		String path = write(new BufferedImage(8, 6, BufferedImage.TYPE_BYTE_GRAY), "png").getPath();
		FreeImage image = FreeImage.load(path, FreeImage.PNG_DEFAULT);
		assertEquals(8, image.getBpp());
		// Element 3 of the gdx pointer array is expected to be 1 for this 8-bit grey image.
		assertEquals(1, image.getGDXPtr()[3]);
		image.recycle();
	}

	@Test
	public void aFileThatIsNoImageIsUnknownAndLoadsAsNull() throws Exception {
		File text = dir.newFile("notes.png");
		Files.write(text.toPath(), "no image in here".getBytes("UTF-8"));
		assertEquals(ImageFormat.UNKNOWN, FreeImage.getImageFormat(text.getPath()));
		assertNull(FreeImage.load(text.getPath(), FreeImage.ALL_DEFAULT));
	}
}
