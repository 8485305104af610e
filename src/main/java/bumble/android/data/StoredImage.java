/*
 * Pairs an image's Profile metadata with its file, resolved from the path stored in the Image
 * record.
 */
package bumble.android.data;

import bumble.message.Image;
import bumble.message.Profile;

import common.io2.FileStore;

import java.io.File;

public class StoredImage {
    private final Profile metadata;
    private final File file;

    public StoredImage(FileStore storageDir, Image message) {
        this.metadata = message.getMetadata();

        // Paths beginning with "/", as importFile writes, are used as given. All others resolve
        // inside the storage folder, like the generated names from the other imports.
        if (message.getPath().startsWith("/")) {
            this.file = new File(message.getPath());
        } else {
            this.file = storageDir.fileFor(message.getPath());
        }
    }

    public Profile getMetadata() {
        return metadata;
    }

    public File getFile() {
        return file;
    }
}
