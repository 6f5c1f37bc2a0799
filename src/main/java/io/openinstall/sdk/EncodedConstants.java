/*
 * Holds string constants that are each produced once, when the class is first initialized, by
 * passing a literal through StringCipher.decryptString. decryptString returns its input unchanged
 * when decryption throws, so an exception there does not leave a field unset: it holds either the
 * decrypted text or the literal as written.
 */
package io.openinstall.sdk;

public class EncodedConstants {

    /**
     * All nineteen fields are computed in declaration order during static initialization, so first
     * touching any one of them computes every one.
     */
    public static final String decodedValue1 = StringCipher.decryptString("");
    public static final String decodedValue2 = StringCipher.decryptString("");
    public static final String decodedValue3 = StringCipher.decryptString("");
    public static final String decodedValue4 = StringCipher.decryptString("");
    public static final String decodedValue5 = StringCipher.decryptString("");
    public static final String decodedValue6 = StringCipher.decryptString("");
    public static final String decodedValue7 = StringCipher.decryptString("");
    public static final String decodedValue8 = StringCipher.decryptString("");
    public static final String decodedValue9 = StringCipher.decryptString("");
    public static final String decodedValue10 = StringCipher.decryptString("");
    public static final String decodedValue11 = StringCipher.decryptString("");
    public static final String decodedValue12 = StringCipher.decryptString("");
    public static final String decodedValue13 = StringCipher.decryptString("");
    public static final String decodedValue14 = StringCipher.decryptString("");
    public static final String decodedValue15 = StringCipher.decryptString("");
    public static final String decodedValue16 = StringCipher.decryptString("");
    public static final String decodedValue17 = StringCipher.decryptString("");
    public static final String decodedValue18 = StringCipher.decryptString("");
    public static final String decodedValue19 = StringCipher.decryptString("");
}
