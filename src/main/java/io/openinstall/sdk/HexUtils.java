/*
 * Encodes bytes as upper-case hex, two characters per byte.
 */
package io.openinstall.sdk;

public class HexUtils {
    public static String toHex(byte[] key) {
        StringBuilder builder = new StringBuilder(2 * key.length);
        for (byte b : key) {
            // Masking removes sign extension. Byte -1 becomes 255, giving high and low nibbles of
            // 15, so "FF"; 0x0A gives "0A"; an empty array gives "".
            short v = (short) (b & 0xFF);
            builder.append("0123456789ABCDEF".charAt((byte) (v >> 4)));
            builder.append("0123456789ABCDEF".charAt((byte) (v & 0x0F)));
        }
        return builder.toString();
    }
}
