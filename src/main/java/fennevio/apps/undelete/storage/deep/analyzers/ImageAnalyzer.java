package fennevio.apps.undelete.storage.deep.analyzers;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.MetadataTag;
import fennevio.apps.undelete.storage.reader.ContentReader;

import java.util.Locale;

import org.dravevex.FreeImage;

/**
 * Checks an image by loading it with FreeImage from the file's reader: the file is accepted when
 * it decodes, sized by how far the decoder read, and given its dimensions.
 */
public abstract class ImageAnalyzer extends FileAnalyzer {

    @Override
    public boolean checkData(FileObject file, byte[] data, int offset) {
        ContentReader reader = file.openReader(file.getFileSystem());
        try {
            FreeImage image = FreeImage.load(reader, FreeImage.ALL_DEFAULT);
            if (image == null) {
                return false;
            }
            try {
                final int width = image.getWidth();
                final int height = image.getHeight();
                file.getAttributes().putAttribute(MetadataTag.WIDTH, ResourceIds.meta_key_width, width);
                file.getAttributes().putAttribute(MetadataTag.HEIGHT, ResourceIds.meta_key_height, height);
                file.getAttributes().putAttribute(MetadataTag.DIMENSIONS, ResourceIds.meta_key_dimensions,
                        String.format(Locale.getDefault(), "%sx%s", width, height));
            } finally {
                image.recycle();
            }
            file.setSize(reader.getMaxPosition());
            return file.getSize() > 0;
        } catch (Throwable e) {
            // not decodable here (or the codec is not loaded): no image
            return false;
        } finally {
            try {
                reader.close();
            } catch (Exception ignored) {
            }
        }
    }
}
