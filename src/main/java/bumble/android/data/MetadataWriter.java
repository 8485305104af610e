package bumble.android.data;

import a.a.a.b.d.b_2;
import a.a.a.b.h.c.m;
import a.a.a.b.h.p;

import com.google.b.b.ae;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies selected metadata from a source image file onto newly encoded JPEG bytes.
 */
public class MetadataWriter {

    private static final List keptTags = ae.a(
            a.a.a.b.h.a.b.q,
            a.a.a.b.h.a.b.r,
            a.a.a.b.h.a.b.G);

    /**
     * The a.a.a.d and a.a.a.e exceptions are rethrown wrapped in IOException, so callers handle a
     * single type.
     */
    public static byte[] writeMetadata(File source, byte[] jpegBytes) throws IOException {

        try {
            m inputMetadata = readMetadata(source);

            m outputMetadata = new m();
            outputMetadata.d();

            for (a.a.a.b.h.c.h inputDirectory : (List<a.a.a.b.h.c.h>) inputMetadata.a()) {
                a.a.a.b.h.c.h outputDirectory = findOrAddGroup(outputMetadata, inputDirectory);

                // A group that could not be added comes back null, and its tags are skipped.
                if (outputDirectory != null) {
                    for (a.a.a.b.h.c.j tag : (ArrayList<a.a.a.b.h.c.j>) inputDirectory.a()) {
                        if (keptTags.contains(tag.b)) {
                            outputDirectory.a(tag.b);
                        } else {
                            outputDirectory.a(tag.b);
                            outputDirectory.a(tag);
                        }
                    }
                }
            }

            ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();

            new a.a.a.b.d.a.a_2().a(jpegBytes, outputBuffer, outputMetadata);

            return outputBuffer.toByteArray();
        } catch (a.a.a.d e) {
            throw new IOException(e);
        } catch (a.a.a.e e) {
            throw new IOException(e);
        }
    }

    /**
     * Falls back to a new m when the file yields none, so the copy loop always has something to
     * iterate.
     */
    private static m readMetadata(File source)
            throws a.a.a.d, a.a.a.e, IOException {
        b_2 existingMetadata = (b_2) a.a.a.f.a(source);

        m cameraMetadata = null;

        if (existingMetadata != null) {
            p mediaMetadata = existingMetadata.a();

            if (mediaMetadata != null) {
                cameraMetadata = mediaMetadata.c();
            }
        }

        if (cameraMetadata == null) {
            cameraMetadata = new m();
        }

        return cameraMetadata;
    }

    private static a.a.a.b.h.c.h findOrAddGroup(
            m target, a.a.a.b.h.c.h source) {

        // Reuses an existing group with the same a_4, so tags from one source group are not split
        // across duplicates.
        a.a.a.b.h.c.h result = target.a(source.a_4);

        if (result == null) {
            result = new a.a.a.b.h.c.h(source.a_4);

            try {
                target.a(result);
            } catch (a.a.a.e e) {
                result = null;
            }
        }

        return result;
    }
}
