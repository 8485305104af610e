/*
 * Copies the EXIF data of a source JPEG file onto other JPEG bytes without re-encoding the image.
 * writeMetadata reads the source's metadata through readMetadata. It then builds a new output set
 * group by group through findOrAddGroup, copying each field except the dropped tags. Sanselan's
 * lossless EXIF rewriter writes the result into the given bytes.
 */
package bumble.android.data;

import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.tiff.write.TiffOutputSet;
import org.apache.sanselan.formats.tiff.TiffImageMetadata;

import com.google.common.collect.ImmutableList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MetadataWriter {

    /**
     * Width, height and orientation from IFD0 are never carried over to the new bytes.
     */
    private static final List droppedTags = ImmutableList.of(
            org.apache.sanselan.formats.tiff.constants.ExifTagConstants.EXIF_TAG_IMAGE_WIDTH_IFD0,
            org.apache.sanselan.formats.tiff.constants.ExifTagConstants.EXIF_TAG_IMAGE_HEIGHT_IFD0,
            org.apache.sanselan.formats.tiff.constants.ExifTagConstants.EXIF_TAG_ORIENTATION);

    /**
     * The ImageReadException and ImageWriteException exceptions are rethrown wrapped in IOException, so callers handle a
     * single type.
     */
    public static byte[] writeMetadata(File source, byte[] jpegBytes) throws IOException {

        try {
            TiffOutputSet inputMetadata = readMetadata(source);

            TiffOutputSet outputMetadata = new TiffOutputSet();
            // Makes sure the output has an EXIF directory even when the source has none.
            outputMetadata.getOrCreateExifDirectory();

            for (org.apache.sanselan.formats.tiff.write.TiffOutputDirectory inputDirectory : (List<org.apache.sanselan.formats.tiff.write.TiffOutputDirectory>) inputMetadata.getDirectories()) {
                org.apache.sanselan.formats.tiff.write.TiffOutputDirectory outputDirectory = findOrAddGroup(outputMetadata, inputDirectory);

                // A null group, from a failed addDirectory, skips all fields of that source group.
                if (outputDirectory != null) {
                    for (org.apache.sanselan.formats.tiff.write.TiffOutputField tag : (ArrayList<org.apache.sanselan.formats.tiff.write.TiffOutputField>) inputDirectory.getFields()) {
                        if (droppedTags.contains(tag.tagInfo)) {
                            // A dropped tag is also removed from a reused group, so it cannot
                            // reach the output either way.
                            outputDirectory.removeField(tag.tagInfo);
                        } else {
                            // Removing first means a field already in the reused group is replaced
                            // by the source value instead of being added twice.
                            outputDirectory.removeField(tag.tagInfo);
                            outputDirectory.add(tag);
                        }
                    }
                }
            }

            ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();

            // The given bytes stay unchanged; the rewritten JPEG comes out of outputBuffer.
            new org.apache.sanselan.formats.jpeg.exifRewrite.ExifRewriter().updateExifMetadataLossless(jpegBytes, outputBuffer, outputMetadata);

            return outputBuffer.toByteArray();
        } catch (org.apache.sanselan.ImageReadException e) {
            throw new IOException(e);
        } catch (org.apache.sanselan.ImageWriteException e) {
            throw new IOException(e);
        }
    }

    /**
     * Falls back to a new TiffOutputSet when the file yields none, so the copy loop always has something to
     * iterate.
     */
    private static TiffOutputSet readMetadata(File source)
            throws org.apache.sanselan.ImageReadException, org.apache.sanselan.ImageWriteException, IOException {
        // The source must be a JPEG; other formats return a different metadata type and fail this
        // cast.
        JpegImageMetadata existingMetadata = (JpegImageMetadata) org.apache.sanselan.Sanselan.getMetadata(source);

        TiffOutputSet cameraMetadata = null;

        if (existingMetadata != null) {
            TiffImageMetadata mediaMetadata = existingMetadata.getExif();

            if (mediaMetadata != null) {
                cameraMetadata = mediaMetadata.getOutputSet();
            }
        }

        if (cameraMetadata == null) {
            cameraMetadata = new TiffOutputSet();
        }

        return cameraMetadata;
    }

    private static org.apache.sanselan.formats.tiff.write.TiffOutputDirectory findOrAddGroup(
            TiffOutputSet target, org.apache.sanselan.formats.tiff.write.TiffOutputDirectory source) {

        // Reuses an existing group with the same type, so tags from one source group are not split
        // across duplicates.
        org.apache.sanselan.formats.tiff.write.TiffOutputDirectory result = target.findDirectory(source.type);

        // A group type not yet in the output gets a new empty directory; if adding it fails, the
        // method returns null.
        if (result == null) {
            result = new org.apache.sanselan.formats.tiff.write.TiffOutputDirectory(source.type);

            try {
                target.addDirectory(result);
            } catch (org.apache.sanselan.ImageWriteException e) {
                result = null;
            }
        }

        return result;
    }
}
