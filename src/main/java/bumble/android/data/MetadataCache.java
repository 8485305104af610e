/*
 * Time-checked LRU cache from image id to the StoredImage loaded for it. get returns an entry only
 * while its stored timestamp is at least the one passed in, so a newer file invalidates it.
 */
package bumble.android.data;

import android.util.LruCache;

public class MetadataCache {
    private final LruCache cache;

    public MetadataCache() {
        cache = new EntryWeigher(this, computeCacheSize());
    }

    private int computeCacheSize() {
        // The budget is an eighth of the heap limit, capped at 1000000 weight units. A
        // 4000000-byte limit gives 500000; a 64 MiB limit hits the cap.
        return (int) Math.min(
                Runtime.getRuntime().maxMemory() / 8L, 1000000);
    }

    public CacheEntry get(String imageId, long timestamp) {
        CacheEntry result;

        // Holding the lock keeps the lookup and the removal of an expired entry together across
        // concurrent get calls.
        synchronized (cache) {
            result = (CacheEntry) cache.get(imageId);

            if (result == null) {
                // Cache miss.  Normal case.
            } else if (result.timestamp < timestamp) {
                // Expired.
                cache.remove(imageId);
                result = null;
            } else {
                // Valid; return result.
            }
        }

        return result;
    }

    public void put(String imageId, long timestamp, StoredImage image) {
        cache.put(imageId, new CacheEntry(timestamp, image));
    }
}
