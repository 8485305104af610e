/*
 * Pairs an image, possibly null, with the timestamp it was cached under, and estimates its weight
 * for the LRU metadata cache.
 */
package bumble.android.data;

import bumble.message.Profile;

public class CacheEntry {
    public final long timestamp;

    public final StoredImage image;

    public CacheEntry(long timestamp, StoredImage image) {
        this.timestamp = timestamp;
        this.image = image;
    }

    public int getSize() {
        // 8 counts the long timestamp, and a null image weighs only that. Otherwise the serialized
        // metadata size is added, e.g. 8 + 120 = 128.
        int estimate = 8;
        if (image != null) {
            Profile metadata = image.getMetadata();
            estimate += metadata.getSerializedSize();
        }
        return estimate;
    }
}
