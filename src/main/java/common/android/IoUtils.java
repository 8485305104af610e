package common.android;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    /**
     * Closes quietly: a null argument is ignored and an IOException from close is swallowed.
     */
    public static void close(Closeable closeable) {
        if (closeable == null)
            return;

        try {
            closeable.close();
        } catch (IOException e) {
            // Nothing more can be done with a stream that fails to close.
        }
    }
}
