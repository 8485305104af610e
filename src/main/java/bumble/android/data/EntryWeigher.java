/*
 * LruCache for MetadataCache where an entry's weight is key length plus CacheEntry.getSize, so
 * maxSize caps that sum rather than the entry count. For example, key "abc" with 120-byte metadata
 * weighs 3 + 8 + 120 = 131.
 */
package bumble.android.data;

import android.util.LruCache;

class EntryWeigher extends LruCache {

    final MetadataCache owner;

    EntryWeigher(MetadataCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return weigh((String) key, (CacheEntry) value);
    }

    protected int weigh(String key, CacheEntry entry) {
        return key.length() + entry.getSize();
    }
}
