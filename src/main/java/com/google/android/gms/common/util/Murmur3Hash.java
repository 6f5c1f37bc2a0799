package com.google.android.gms.common.util;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;

/**
 * Murmur3 32-bit variant.
 */
@Keep
public class Murmur3Hash {

  private Murmur3Hash() {}

  /**
   * Computes the 32-bit Murmur3 hash of a range of bytes.
   *
   * @param key the data to hash.
   * @param off the offset the data starts at.
   * @param len the number of bytes to hash.
   * @param seed the seed to use for the hash.
   * @return the hash value.
   */
  @Keep
  public static int murmurHash3(@NonNull byte[] key, int off, int len, int seed) {
    int hash = seed;
    // body
    int i;
    // The body handles whole 4-byte blocks and the tail takes the rest. For example, len 7 and off
    // 0 run one block, leave i at 4, and finish with a 3-byte tail.
    for (i = off; i < len + off - (len & 3); i += 4) {
      // Unsigned bytes to avoid sign extension
      int k = key[i] & 0xff;
      // The bytes are assembled little-endian. Multiplication overflow wraps on purpose.
      k |= (key[i + 1] & 0xff) << 8;
      k |= (key[i + 2] & 0xff) << 16;
      k |= (key[i + 3] & 0xff) << 24;
      k *= 0xcc9e2d51;
      k = Integer.rotateLeft(k, 15);
      k *= 0x1b873593;
      hash ^= k;
      hash = Integer.rotateLeft(hash, 13);
      hash = hash * 5 + 0xe6546b64;
    }

    // tail
    int k1 = 0;
    // Each case falls through to add the lower bytes. Only case 1 mixes the result in.
    switch (len & 0x3) {
      case 3:
        k1 ^= (key[i + 2] & 0xff) << 16;
      // fall through
      case 2:
        k1 ^= (key[i + 1] & 0xff) << 8;
      // fall through
      case 1:
        k1 |= key[i] & 0xff;
        k1 *= 0xcc9e2d51;
        k1 = Integer.rotateLeft(k1, 15);
        k1 *= 0x1b873593;
        hash ^= k1;
        break;
      default:
        break;
    }

    // Mixing in the length lets inputs that differ only by trailing zero bytes hash differently.
    hash ^= len;

    // finalization mix
    hash ^= hash >>> 16;
    hash *= 0x85ebca6b;
    hash ^= hash >>> 13;
    hash *= 0xc2b2ae35;
    hash ^= hash >>> 16;

    return hash;
  }
}
