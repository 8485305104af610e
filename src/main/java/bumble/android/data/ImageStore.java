/*
 * Stores images under a "Bumble" folder in a pictures directory, keeping one serialized Image
 * record per user id in its "meta" subfolder that points at the image file. The three import
 * methods build Profile metadata, write the image bytes when needed, write the record through
 * writeImageMetadata and return a StoredImage via toImage. getImage reads records back through a
 * MetadataCache keyed by user id and checked against the record file's modification time.
 * writeImageMetadata sets that time to the metadata timestamp. Failures are logged and return null
 * instead of throwing.
 */
package bumble.android.data;

import org.joda.time.DateTime;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import bumble.android.ui.AppPreferences;
import bumble.android.ui.SettingsActivity;
import bumble.message.Image;
import bumble.message.ImageBuilder;
import bumble.message.Payload;
import bumble.message.Profile;
import bumble.message.ProfileBuilder;
import bumble.message.ProfileOrBuilder;

import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;

import common.android.AppLog;
import common.io2.Clock;
import common.io2.FileStore;
import common.io2.WallClock;
import common.io2.Uuids;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

public class ImageStore {

    private static final String folderPrefix = "Bumble" + File.separator;
    private static final String metaFolder = "meta" + File.separator;
    /**
     * Static, so every ImageStore instance shares one cache.
     */
    private static final MetadataCache metaCache = new MetadataCache();

    public static final Comparator recencyComparator = new RecencyComparator();
    /**
     * Only "image/jpeg" has an extension; getExtension returns "" for any other type.
     */
    private static final Map mimeExtensions = ImmutableMap.builder()
            .put("image/jpeg", ".jpg")
            .build();

    private final Context context;
    private final Clock clock;
    private final FileStore storageDir;

    public ImageStore(Context context) {
        this(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context, new WallClock());
    }

    /**
     * Takes the base directory and clock as arguments, in place of the external Pictures folder
     * and the wall clock.
     */
    ImageStore(File picturesDir, Context context, Clock clock) {
        this.context = context;
        this.clock = clock;

        File folderDir = new File(picturesDir, folderPrefix);
        storageDir = new FileStore(folderDir);
    }

    /**
     * Returns null when the record is null, lacks metadata or a path, or names something that is
     * not an existing regular file.
     */
    private StoredImage toImage(Image source) {
        StoredImage candidate;

        if (source != null &&
                source.hasMetadata() &&
                source.hasPath()) {

            candidate = new StoredImage(storageDir, source);

            if (!candidate.getFile().isFile()) {
                candidate = null;
            }
        } else {
            candidate = null;
        }

        return candidate;
    }

    /**
     * Guava's transform gives a lazy view, so every pass over the result runs getImage again for
     * each name. Records that fail to load drop out as nulls.
     */
    public Iterable listImages() {
        Iterable metaFileNames = storageDir.listNames(
                metaFolder, false);

        Iterable candidates = Iterables.transform(
                metaFileNames,
                new ImageLookup(this));

        return Iterables.filter(candidates, Predicates.notNull());
    }

    public StoredImage getImage(String userId) {
        StoredImage result;
        try {
            File metaFile = metaFileFor(userId);
            // The entry expires only when the record file is newer than the cached timestamp.
            // File.lastModified returns 0 for a missing file, so a cached entry stays valid in
            // that case.
            CacheEntry cacheEntry = metaCache.get(userId, metaFile.lastModified());

            if (cacheEntry != null) {
                result = cacheEntry.image;
            } else {
                Image fileContents = (Image) storageDir.readMessage(metaPath(userId),
                        Image.getDefaultInstance());

                result = toImage(fileContents);
                // A null result is cached too, so a record that failed to load is not read again
                // until its file's modification time passes the cached one.
                metaCache.put(userId, metaFile.lastModified(), result);
            }
        } catch (IOException e) {
            AppLog.logThrowable(e);
            result = null;
        }

        return result;
    }

    private static String getExtension(String mime) {
        return !mimeExtensions.containsKey(mime)
                ? ""
                : (String) mimeExtensions.get(mime);
    }

    private static String formatFileName(ProfileOrBuilder metaData) {
        DateTime time = new DateTime(metaData.getTimestamp());

        // The name is "IMG_", a four-digit year and two-digit month and day, "_", then two-digit
        // hour, minute and second in the default time zone, then the extension. Two images taken
        // in the same second get the same name.
        return String.format(Locale.US, "IMG_%04d%02d%02d_%02d%02d%02d%s",
                time.getYear(), time.getMonthOfYear(), time.getDayOfMonth(),
                time.getHourOfDay(), time.getMinuteOfHour(), time.getSecondOfMinute(),
                getExtension(metaData.getMimeType()));
    }

    private static String metaPath(String userId) {
        return metaFolder + userId;
    }

    /**
     * Canonical paths resolve "..", so an id such as "../x" that leads outside the meta folder is
     * rejected with IOException.
     */
    private File metaFileFor(String userId) throws IOException {
        String metaDir = storageDir.fileFor(metaFolder).getCanonicalPath();
        File metaFile = storageDir.fileFor(metaPath(userId));
        if (!metaFile.getCanonicalPath().startsWith(metaDir + File.separator)) {
            throw new IOException("Invalid user id: " + userId);
        }
        return metaFile;
    }

    private void writeImageMetadata(ImageBuilder image) throws IOException {
        String metaFileName = metaPath(image.getMetadata().getUserId());
        // Called only for its check: it throws before the record is written if the user id would
        // leave the meta folder.
        metaFileFor(image.getMetadata().getUserId());

        storageDir.writeMessageBuilder(metaFileName, image);

        File imageFile = storageDir.fileFor(metaFileName);
        // Sets the record's modification time to the metadata timestamp, which getImage compares
        // against the cache.
        imageFile.setLastModified(image.getMetadata().getTimestamp());
    }

    public StoredImage importImage(byte[] imageData) {
        StoredImage result;

        try {
            ProfileBuilder metadata = Profile.newBuilder();

            metadata.setUserId(Uuids.randomId());
            metadata.setMimeType("image/jpeg");
            metadata.setTimestamp(clock.now());
            metadata.setLocal(true);
            metadata.setPhotographerName(AppPreferences.getInstance(context).getPhotographerName());
            metadata.setDeviceId(SettingsActivity.getAndroidId(context));

            ImageBuilder image = Image.newBuilder();
            image.setMetadata(metadata);
            image.setPath(formatFileName(metadata));
            storageDir.write(formatFileName(metadata), imageData);

            writeImageMetadata(image);
            result = toImage(image.build());

            scanFile(result.getFile());
        } catch (IOException e) {
            AppLog.logThrowable(e);
            result = null;
        }

        return result;
    }

    private void scanFile(File imageFile) {
        // This scans the shared gallery and makes the photo visible to other apps.
        MediaScannerConnection.scanFile(context,
                new String[]{imageFile.getAbsolutePath()},
                new String[]{"image/jpeg"}, null);
    }

    public StoredImage importFile(File imagePath) {
        ProfileBuilder metadata = Profile.newBuilder();

        metadata.setUserId(Uuids.randomId());
        metadata.setMimeType("image/jpeg");
        metadata.setTimestamp(clock.now());
        metadata.setLocal(true);
        metadata.setPhotographerName(AppPreferences.getInstance(context).getPhotographerName());
        metadata.setDeviceId(SettingsActivity.getAndroidId(context));

        ImageBuilder image = Image.newBuilder();
        image.setMetadata(metadata);
        // The path is absolute, so StoredImage uses it as given. The image bytes are not copied,
        // and no media scan runs.
        image.setPath(imagePath.getAbsolutePath());

        StoredImage result;

        try {
            writeImageMetadata(image);
            result = toImage(image.build());
        } catch (IOException e) {
            AppLog.logThrowable(e);
            result = null;
        }

        return result;
    }

    public StoredImage importFromDownload(Payload message) {
        StoredImage result;
        try {
            ImageBuilder image = Image.newBuilder();
            // Keeps the sender's metadata, including its user id, so the incoming id goes through
            // the meta folder check in writeImageMetadata.
            image.setMetadata(message.getMetadata());
            image.setPath(formatFileName(message.getMetadata()));
            storageDir.write(formatFileName(message.getMetadata()), message.getData().toByteArray());

            writeImageMetadata(image);
            result = toImage(image.build());

            scanFile(result.getFile());
        } catch (IOException e) {
            AppLog.logThrowable(e);
            result = null;
        }

        return result;
    }
}
