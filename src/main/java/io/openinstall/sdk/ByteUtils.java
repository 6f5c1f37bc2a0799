/*
 * Builds short, int and long values from raw bytes at a given offset, in either byte order. The
 * read methods put the bytes in most-significant-first order, then the compose methods join them
 * with masks and shifts.
 */
package io.openinstall.sdk;

import java.nio.ByteOrder;

public class ByteUtils {

    /**
     * Any order other than LITTLE_ENDIAN, including null, is read as big-endian; bytes 01 02 03 04
     * read little-endian give 0x04030201. The array needs at least offset + 4 bytes, or indexing
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int readInt(byte[] data, int offset, ByteOrder order) {
        byte b0, b1, b2, b3;
        if (order == ByteOrder.LITTLE_ENDIAN) {
            b0 = data[3 + offset];
            b1 = data[2 + offset];
            b2 = data[1 + offset];
            b3 = data[offset];
        } else {
            b0 = data[offset];
            b1 = data[1 + offset];
            b2 = data[2 + offset];
            b3 = data[3 + offset];
        }
        return composeInt(b0, b1, b2, b3);
    }

    public static int composeInt(byte b0, byte b1, byte b2, byte b3) {
        int result = 0;
        // Masking with 0xff stops sign extension, so byte 0x80 adds 0x80000000 here rather than
        // setting every high bit.
        result |= (b0 & 0x000000ff) << 24;
        result |= (b1 & 0x000000ff) << 16;
        result |= (b2 & 0x000000ff) << 8;
        result |= (b3 & 0x000000ff);
        return result;
    }

    public static long readLong(byte[] data, int offset, ByteOrder order) {
        byte b0, b1, b2, b3, b4, b5, b6, b7;
        if (order == ByteOrder.LITTLE_ENDIAN) {
            b0 = data[7 + offset];
            b1 = data[6 + offset];
            b2 = data[5 + offset];
            b3 = data[4 + offset];
            b4 = data[3 + offset];
            b5 = data[2 + offset];
            b6 = data[1 + offset];
            b7 = data[offset];
        } else {
            b0 = data[offset];
            b1 = data[1 + offset];
            b2 = data[2 + offset];
            b3 = data[3 + offset];
            b4 = data[4 + offset];
            b5 = data[5 + offset];
            b6 = data[6 + offset];
            b7 = data[7 + offset];
        }
        return composeLong(b0, b1, b2, b3, b4, b5, b6, b7);
    }

    public static long composeLong(byte b0, byte b1, byte b2, byte b3, byte b4, byte b5, byte b6, byte b7) {
        long result = 0;
        // The 0xffffffffL mask keeps a negative low half, such as 0xFFFFFFFF, from filling the
        // upper 32 bits once it is widened to long.
        result |= (composeInt(b0, b1, b2, b3) & 0x0ffffffffL) << 32;
        result |= (composeInt(b4, b5, b6, b7) & 0x0ffffffffL);
        return result;
    }

    public static short readShort(byte[] data, int offset, ByteOrder order) {
        byte b0, b1;
        if (order == ByteOrder.LITTLE_ENDIAN) {
            b0 = data[1 + offset];
            b1 = data[offset];
        } else {
            b0 = data[offset];
            b1 = data[1 + offset];
        }
        return composeShort(b0, b1);
    }

    public static short composeShort(byte b0, byte b1) {
        short result = 0;
        // The shifted high byte sign-extends, but the bits above 16 are dropped when narrowed back
        // to short; the low byte is masked so a negative b1 cannot clear them.
        result |= (b0 << 8);
        result |= (b1 & 0x00ff);
        return result;
    }
}
