/*
 * Decodes image files into bitmaps sized to requested bounds and turned upright by their EXIF
 * rotation, and offers size math, cropping, rotation, JPEG encoding and dp conversion.
 * readImageInfo reads the bounds without decoding pixels, computeInSampleSize picks a power-of-two
 * subsample from them, decodeSampled decodes and rotates, and fitSize or fillSize sets the final
 * scaled size.
 */
package common.android;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ImageUtils {

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees; an unreadable file or any other
     * orientation, mirrored ones included, gives 0.
     */
    public static int readExifRotation(File src) {
        int rotation = 0;

        ExifInterface exif;
        try {
            exif = new ExifInterface(src.getAbsolutePath());
        } catch (IOException e) {
            return rotation;
        }

        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }

        return rotation;
    }

    public static Bitmap decodeFitted(File src, int maxWidth, int maxHeight) {
        ImageInfo srcInfo = readImageInfo(src);

        // The subsample keeps each decoded side within about twice its bound, and the exact scale
        // that follows fits the whole image inside maxWidth x maxHeight.
        int inSampleSize = computeInSampleSize(srcInfo.width, srcInfo.height, maxWidth, maxHeight);
        Bitmap bitmap = decodeSampled(src, srcInfo, inSampleSize);
        if (bitmap == null)
            return null;
        Point fitted = fitSize(bitmap.getWidth(), bitmap.getHeight(), maxWidth, maxHeight);
        return Bitmap.createScaledBitmap(bitmap, fitted.x, fitted.y, false);
    }

    public static Bitmap decodeFittedInside(File src, int maxWidth, int maxHeight) {
        ImageInfo srcInfo = readImageInfo(src);

        int inSampleSize = computeInSampleSize(srcInfo.width, srcInfo.height, maxWidth, maxHeight);
        // Halving the subsample decodes a larger bitmap because the fillSize that follows scales
        // it to cover the bounds: one side equals its bound and the other meets or exceeds it.
        if (inSampleSize > 1)
            inSampleSize /= 2;

        Bitmap bitmap = decodeSampled(src, srcInfo, Math.max(1, inSampleSize));
        if (bitmap == null)
            return null;

        Point sizeInside = fillSize(bitmap.getWidth(), bitmap.getHeight(), maxWidth, maxHeight);
        return Bitmap.createScaledBitmap(bitmap, sizeInside.x, sizeInside.y, false);
    }

    public static Bitmap decodeSampled(File src, ImageInfo srcInfo, int inSampleSize) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), decodeOptions);
        // Rotation is applied only to a successful decode with a nonzero angle; a failed decode
        // returns null.
        return (srcInfo.rotation != 0 && bitmap != null ? rotate(bitmap, srcInfo.rotation) : bitmap);
    }

    public static ImageInfo readImageInfo(File src) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        int rotation = readExifRotation(src);
        // Width and height swap for 90 and 270 degrees so they describe the upright image; a
        // 4000x3000 file tagged 90 gives 3000x4000.
        if ((rotation == 0) || (rotation == 180))
            return new ImageInfo(options.outWidth, options.outHeight, rotation);
        else
            return new ImageInfo(options.outHeight, options.outWidth, rotation);
    }

    private static Point scaleToFit(int srcWidth, int srcHeight, int destWidth, int destHeight, boolean fill) {
        int sign = fill ? 1 : -1;
        // Cross-multiplying compares aspect ratios without division, and sign flips the test: true
        // fits inside dest, false covers it. For 400x200 into 100x100, true gives 100x50 and false
        // gives 200x100.
        if (sign * srcHeight * destWidth > sign * srcWidth * destHeight)
            return new Point(srcWidth * destHeight / srcHeight, destHeight);
        else
            return new Point(destWidth, srcHeight * destWidth / srcWidth);
    }

    public static Point fitSize(int srcWidth, int srcHeight, int destWidth, int destHeight) {
        return scaleToFit(srcWidth, srcHeight, destWidth, destHeight, true);
    }

    public static Point fillSize(int srcWidth, int srcHeight, int destWidth, int destHeight) {
        return scaleToFit(srcWidth, srcHeight, destWidth, destHeight, false);
    }

    private static int computeInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        // Doubles the sample while half of either side still exceeds its bound; for 4000x3000 to
        // 1000x1000 it stops at 2, since 1000 is not above 1000.
        while (((height >>> 1) > reqHeight) || ((width >>> 1) > reqWidth)) {
            width >>>= 1;
            height >>>= 1;
            inSampleSize <<= 1;
        }

        return inSampleSize;
    }

    // Smallest sample size for the requested bounds in either orientation.
    public static int computeSampleSize(int width, int height, int reqWidth, int reqHeight) {
        // Tries the bounds as given and swapped, and keeps the smaller sample, which preserves
        // more pixels.
        return Math.min(computeInSampleSize(width, height, reqWidth, reqHeight),
            computeInSampleSize(width, height, reqHeight, reqWidth));
    }

    public static Rect cropCenter(Bitmap src, int width, int height) {
        Point sizeOutside = fitSize(src.getWidth(), src.getHeight(), width, height);
        // Centres the fitted size in the width x height area; a 400x200 bitmap in 100x100 gives
        // (0,25,100,75).
        return new Rect((width - sizeOutside.x) / 2, (height - sizeOutside.y) / 2,
            (sizeOutside.x + width) / 2, (sizeOutside.y + height) / 2);
    }

    public static Bitmap cropToSquare(Bitmap src) {
        if (src == null) {
            return null;
        } else {
            int srcWidth = src.getWidth();
            int srcHeight = src.getHeight();

            // Fitting a 1x1 shape inside the bitmap yields the largest square; a 300x200 bitmap
            // gives 200x200 starting at left 50.
            Point crop = fitSize(1, 1, srcWidth, srcHeight);

            int left = (srcWidth - crop.x) / 2;
            int top = (srcHeight - crop.y) / 2;
            return Bitmap.createBitmap(src, left, top, crop.x, crop.y);
        }
    }

    public static Bitmap rotate(Bitmap image, float rotation) {
        Matrix mat = new Matrix();
        mat.setRotate(rotation, image.getWidth() * 0.5f, image.getHeight() * 0.5f);
        // With a matrix, createBitmap sizes the output to the rotated bounds, so a 90-degree turn
        // makes WxH into HxW; true filters the pixels.
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), mat, true);
    }

    public static byte[] compressToJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bao);
        return bao.toByteArray();
    }

    public static int dpToPx(Resources resources, int dp) {
        // Scales by display density and truncates toward zero; 10dp at density 1.5 gives 15px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

}
