/*
 * Reads the integer descriptor from a FileDescriptor's toString text, between the first '[' and
 * the first ']', and adopts it as a ParcelFileDescriptor. A return of -1 or null means no number
 * was found.
 */
package common.android;

import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;

public class FileDescriptorUtils {
    public static int getFd(FileDescriptor fd) {
        String s = fd.toString();
        int i = s.indexOf('[');
        int j = s.indexOf(']');
        if (i == -1 || j == -1)
            return -1;

        try {
            return Integer.parseInt(s.substring(i + 1, j));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static ParcelFileDescriptor toParcelFileDescriptor(FileDescriptor fd) {
        int intFd = getFd(fd);
        if (intFd == -1)
            return null;
        else
            return ParcelFileDescriptor.adoptFd(intFd);
    }
}
