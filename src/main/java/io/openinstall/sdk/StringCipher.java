/*
 * Wraps the Ciphers helpers to turn strings into Base64 ciphertext and back into UTF-8 text, with
 * a primary and an alternate decryptor. Every method returns its input unchanged when any
 * exception occurs, so a failed call yields the original string rather than an error.
 */
package io.openinstall.sdk;

public class StringCipher {

    public static String decryptString(String str) {
        try {
            byte[] decryptFromBase64 = Ciphers.forDecrypt().decryptBase64(str);
            return new String(decryptFromBase64, Charsets.UTF_8);
        } catch (Exception e) {
            return str;
        }
    }

    public static String decryptAltString(String str) {
        try {
            byte[] decryptFromBase64 = Ciphers.forAltDecrypt().decryptBase64(str);
            return new String(decryptFromBase64, Charsets.UTF_8);
        } catch (Exception e) {
            return str;
        }
    }

    public static String encryptString(String str) {
        try {
            // The Base64 output is ASCII, so reading its bytes as UTF-8 keeps the ciphertext text
            // intact.
            byte[] encryptToBase64 = Ciphers.forEncrypt().encryptToBase64(str.getBytes(Charsets.UTF_8));
            return new String(encryptToBase64, Charsets.UTF_8);
        } catch (Exception e) {
            return str;
        }
    }
}
