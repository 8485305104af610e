/*
 * Saves a protocol-buffer message to a file as raw bytes with no length prefix, and reads such a
 * file back by merging its whole contents into a builder, closing each stream even when an
 * exception occurs.
 */
package common.io;

import com.google.protobuf.MessageLite;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProtoFiles {
    public static void writeMessage(MessageLite proto, File file) throws IOException {
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            proto.writeTo(output);
        } finally {
            if (output != null) output.close();
        }
    }

    public static boolean readMessage(File file, MessageLite.Builder message) throws IOException {
        // A missing file returns false and leaves the builder untouched; otherwise the file's
        // fields are merged with whatever the builder already holds.
        if (!file.exists()) return false;
        InputStream input = null;
        try {
            input = new FileInputStream(file);
            message.mergeFrom(input);
        } finally {
            if (input != null) input.close();
        }
        return true;
    }
}
