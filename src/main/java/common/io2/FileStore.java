/*
 * Stores and loads files beneath one root directory, addressed by paths relative to that root.
 * Every write first creates any missing parent directories. read and readText return null for a
 * missing file. Byte and text methods go through write and read, while message methods hand the
 * file to ProtoFiles. The two listing methods scan a single directory and keep only plain files.
 */
package common.io2;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.ImmutableList;
import com.google.common.io.ByteStreams;
import com.google.protobuf.MessageLite;
import common.io.ProtoFiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileStore {
  private static final Comparator lastModifiedOrder = new FileComparator();
  private final File root;

  public FileStore(final File root) {
    this.root = root;
    // The constructor throws IllegalStateException if root cannot be created or exists as
    // something other than a directory.
    ensureDirectory(root);
  }

  private void ensureDirectory(final File dir) {
    if (!dir.exists()) {
      // mkdirs returns false when the directory could not be made, so checkState then throws
      // instead of continuing with a missing folder.
      Preconditions.checkState(dir.mkdirs());
    }
    Preconditions.checkState(dir.isDirectory(), "not directory: " + dir);
  }

  public void write(final String path, final byte[] data) throws IOException {
    final File file = new File(root, path);
    // Creating the parent first lets a nested path such as "a/b/c.txt" be written even when "a/b"
    // does not exist yet.
    ensureDirectory(file.getParentFile());
    OutputStream output = null;
    try {
      // FileOutputStream truncates an existing file, so a write replaces the old contents rather
      // than appending to them.
      output = new FileOutputStream(file);
      output.write(data);
    } finally {
      if (output != null) {
        output.close();
      }
    }
  }

  public void writeText(final String path, final String text)
      throws IOException {
    // getBytes uses the platform default charset, and readText decodes with that same default.
    write(path, text.getBytes());
  }

  public byte[] read(final String path) throws IOException {
    byte[] data = null;
    File file = new File(root, path);
    if (file.exists()) {
      InputStream inputStream = null;
      try {
        inputStream = new FileInputStream(file);
        // The buffer is sized from the file length at the time of the call. The length is cast to
        // int, and readFully must then fill exactly that many bytes.
        data = new byte[(int) file.length()];
        ByteStreams.readFully(inputStream, data);
      } finally {
        if (inputStream != null) {
          inputStream.close();
        }
      }
    }
    // null means the file is missing, while an empty file gives an empty array.
    return data;
  }

  public String readText(final String path) throws IOException {
    final byte[] data = read(path);
    return (data == null) ? null : new String(data);
  }

  public File fileFor(final String path) {
    return new File(root, path);
  }

  public void writeMessage(final String path, final MessageLite message)
      throws IOException {
    File file = new File(root, path);
    ensureDirectory(file.getParentFile());
    ProtoFiles.writeMessage(message, file);
  }

  public void writeMessageBuilder(final String path, final MessageLite.Builder message)
      throws IOException {
    writeMessage(path, message.build());
  }

  public MessageLite readMessage(final String path, final MessageLite prototype)
      throws IOException {
    final File file = new File(root, path);
    MessageLite.Builder builder = prototype.toBuilder();
    // The method returns null whenever ProtoFiles.readMessage reports false.
    return ProtoFiles.readMessage(file, builder)
        ? builder.build() : null;
  }

  public void delete(final String path) {
    // The boolean result of delete is ignored, so deleting a missing path raises no error.
    fileFor(path).delete();
  }
  
  public List listPaths(String dir) {
    // The trailing separator makes each returned path relative to root. For example, "photos"
    // becomes "photos/a.jpg" on a system that uses "/" as its separator.
    if (!dir.endsWith(File.separator)) {
      dir = dir + File.separator;
    }
    File[] files = new File(root, dir).listFiles();
    // listFiles gives null when the directory is missing or is not a directory, and that case
    // becomes an empty immutable list.
    if (files == null) {
      return ImmutableList.of();
    }
    List results = Lists.newArrayList();
    for (File file : files) {
      if (file.isFile()) {
        results.add(dir + file.getName());
      }
    }
    return results;
  }

  public List listNames(String dir, boolean oldestFirst) {
    if (!dir.endsWith(File.separator)) {
      dir = dir + File.separator;
    }
    File[] files = new File(root, dir).listFiles();
    if (files == null) {
      return ImmutableList.of();
    }
    List results = Lists.newArrayList();
    List input = Lists.newArrayList(files);
    // oldestFirst chooses lastModifiedOrder or its reverse, and only plain files are kept after the
    // sort.
    Collections.sort(input,
        oldestFirst
        ? lastModifiedOrder : Collections.reverseOrder(lastModifiedOrder));
    // Directories take part in the sort but are dropped here, so only file names come back.
    for (File file : (List<File>) input) if (file.isFile()) {
      results.add(file.getName());
    }
    return results;
  }
}
