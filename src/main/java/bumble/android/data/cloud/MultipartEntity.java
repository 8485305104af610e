/*
 * Builds a multipart/form-data request body in a byte buffer and exposes it through the HttpEntity
 * interface; each method that returns content copies the buffer as it stands at that moment.
 */
package bumble.android.data.cloud;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import common.android.AppLog;

/**
 * The whole body is built in memory. A part is the boundary line, headers, a blank line, the
 * content, then CRLF and the closing boundary line, so the body holds one part. The boundary text
 * must not occur inside any content.
 */
public class MultipartEntity implements HttpEntity {
	private final String boundary = "BUMBLE_BOUNDARY_STRING";
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	private void writeFormatted(String format, Object... args)
			throws IOException {

		// With no arguments the text is written as given, so a literal percent sign needs no
		// escaping; getBytes uses the platform default charset.
		if (args.length == 0) {
			buffer.write(format.getBytes());
		} else {
			buffer.write(String.format(format, args).getBytes());
		}

	}

	private void writeNewline() throws IOException {
		buffer.write("\r\n".getBytes());
	}

	private void writeLine(String format, Object... args) throws IOException {

		writeFormatted(format, args);

		writeNewline();

	}

	public void addFilePart(String name, String fileName, byte[] content,
			String contentType) {
		try {
			writeLine("--%s", boundary);
			writeLine("Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"",
					name, fileName);
			writeLine("Content-Type: %s", contentType);
			// This blank line ends the part headers, and the content bytes follow unchanged.
			writeNewline();
			buffer.write(content);
			writeNewline();
			writeLine("--%s--", boundary);

		} catch (IOException e) {
			AppLog.logThrowable(e);
		}
	}

	@Override
	public void consumeContent() {
	}

	@Override
	public InputStream getContent() {
		return new ByteArrayInputStream(buffer.toByteArray());
	}

	@Override
	public Header getContentEncoding() {
		return null;
	}

	@Override
	public long getContentLength() {
		// Computes the length from a fresh copy of the buffer on each call.
		return buffer.toByteArray().length;
	}

	@Override
	public Header getContentType() {
		// The boundary in this header must match the one written around the part.
		return new BasicHeader("Content-Type", "multipart/form-data; boundary="
				+ boundary);
	}

	@Override
	public boolean isChunked() {

		return false;
	}

	@Override
	public boolean isRepeatable() {
		return false;
	}

	@Override
	public boolean isStreaming() {
		return false;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		outstream.write(buffer.toByteArray());
	}
}
