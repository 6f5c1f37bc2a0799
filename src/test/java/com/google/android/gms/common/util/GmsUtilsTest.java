/*
 * Tests two helpers: appending a string map as JSON onto an existing builder, and a seeded 32-bit
 * Murmur3 hash over a byte range. The JSON checks pin the exact text, including how a null value
 * renders. The hash checks compare against fixed reference values, and then show that hashing a
 * slice at an offset gives the same result as hashing a copy of that slice.
 */
package com.google.android.gms.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

public class GmsUtilsTest {

    /**
     * The "x=" prefix shows that appendJsonMap appends after existing content and does not replace
     * it.
     */
    private static String json(HashMap<String, String> map) {
        StringBuilder sb = new StringBuilder("x=");
        JsonUtils.appendJsonMap(sb, map);
        return sb.toString();
    }

    @Test
    public void appendJsonMap() {
        HashMap<String, String> map = new HashMap<>();
        assertEquals("x={}", json(map));
        map.put("a", "1");
        assertEquals("x={\"a\":\"1\"}", json(map));
        map.put("b", null);
        String both = json(map);
        // HashMap iteration order is not defined, so the expected text is chosen by where "a" sits
        // in the output. Either order passes, but a null value must appear as bare null, unquoted.
        assertEquals(both.indexOf("\"a\"") < both.indexOf("\"b\"")
                ? "x={\"a\":\"1\",\"b\":null}" : "x={\"b\":null,\"a\":\"1\"}", both);
    }

    private static int hash(String text, int seed) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return Murmur3Hash.murmurHash3(bytes, 0, bytes.length, seed);
    }

    @Test
    public void murmurHash3MatchesTheReferenceVectors() {
        // Empty input with seed 0 hashes to 0, while seed 1 gives a different value, so the seed
        // alone changes the result.
        assertEquals(0, hash("", 0));
        assertEquals(0x514E28B7, hash("", 1));
        assertEquals(0xBA6BD213, hash("test", 0));
        assertEquals(0xFAF6CDB3, hash("Hello, world!", 1234));
        assertEquals(0x2FA826CD, hash("The quick brown fox jumps over the lazy dog", 0x9747B28C));
        // Tails of one, two and three bytes reach the leftover-byte path. The "##" padding on both
        // sides checks that offset and length are honoured and no neighbouring byte is read.
        for (String tail : new String[] {"a", "ab", "abc"}) {
            byte[] padded = ("##" + tail + "##").getBytes(StandardCharsets.UTF_8);
            assertEquals(tail, hash(tail, 7), Murmur3Hash.murmurHash3(padded, 2, tail.length(), 7));
        }
        // Offset 2 with length 19 covers four whole 4-byte blocks plus a 3-byte tail.
        byte[] range = "xxThe quick brown fox".getBytes(StandardCharsets.UTF_8);
        assertEquals(Murmur3Hash.murmurHash3(Arrays.copyOfRange(range, 2, range.length), 0, range.length - 2, 3),
                Murmur3Hash.murmurHash3(range, 2, range.length - 2, 3));
    }
}
