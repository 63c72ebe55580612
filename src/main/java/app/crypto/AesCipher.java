/*
 * Encrypts a string with AES in CBC mode and returns the ciphertext as Base64 text, using the same
 * 16-byte string as both key and IV, so equal inputs always give equal output. Null or empty input
 * gives an empty string, and if any step throws, the original text is returned unencrypted.
 */
package app.crypto;

import android.text.TextUtils;

import app.io.buffer.Base64Encoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static final byte[] keyBytes = "AES_KEY_16_BYTES".getBytes();
    public static final byte[] ivBytes = "AES_KEY_16_BYTES".getBytes();
    public static final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
    public static final IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

    public static String encrypt(String input) {
        if (TextUtils.isEmpty(input)) {
            input = "";
        } else {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                int blockSize = cipher.getBlockSize();
                byte[] plaintext = input.getBytes("utf-8");
                int plaintextLength = plaintext.length;
                // pad with zero bytes up to a whole block, since NoPadding is used
                if (plaintextLength % blockSize != 0) {
                    // For 20 UTF-8 bytes and a 16-byte block: 20 % 16 = 4, so 12 zero bytes are
                    // added and 32 bytes are encrypted; a length that is already a multiple of 16
                    // is left as is.
                    plaintextLength += blockSize - (plaintextLength % blockSize);
                }
                byte[] padded = new byte[plaintextLength];
                System.arraycopy(plaintext, 0, padded, 0, plaintext.length);
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                return Base64Encoder.encode(cipher.doFinal(padded));
            } catch (Exception e) {
            }

        }
        return input;
    }
}
