/*
 * Encodes bytes as Base64 text in the standard or URL-safe alphabet, without any '=' padding.
 */
package common.codec;

public class Base64 {
    private static final char[] STANDARD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    private static final char[] URL_SAFE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();
    private static final char[] DECODE_TABLE = buildDecodeTable();

    /**
     * Maps each character of both alphabets to its 6-bit index; characters outside them map to 0.
     */
    private static char[] buildDecodeTable() {
        char[] table = new char[256];
        for (char i = 0; i < 64; i++) {
            table[STANDARD_ALPHABET[i]] = i;
            table[URL_SAFE_ALPHABET[i]] = i;
        }
        return table;
    }

    public static String encode(byte[] data, boolean urlSafe) {
        StringBuilder builder = new StringBuilder();
        char[] alphabet = urlSafe ? URL_SAFE_ALPHABET : STANDARD_ALPHABET;
        int index = 0;
        while (index < data.length) {
            int val = 0;
            // Each byte is masked with 0xff to undo sign extension, and positions past the end of
            // the data count as zero.
            val = (val | (index < data.length ? data[index++] : 0) & 0xff) << 8;
            val = (val | (index < data.length ? data[index++] : 0) & 0xff) << 8;
            val = val | (index < data.length ? data[index++] : 0) & 0xff;

            builder.append(alphabet[(val>>18) & 0x3f]);
            builder.append(alphabet[(val>>12) & 0x3f]);
            builder.append(alphabet[(val>>6) & 0x3f]);
            builder.append(alphabet[val & 0x3f]);
        }

        // strip the characters that only encode zero padding
        int pad = (2 * data.length) % 3;
        // Example: the bytes 0x4D 0x61 pack to 0x4D6100 and emit "TWEA", and pad = 4 % 3 = 1 trims
        // that to "TWE"; a single trailing byte trims 2 characters instead.
        builder.delete(builder.length() - pad, builder.length());

        return builder.toString();
    }
}
