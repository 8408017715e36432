/*
 * Walks the array once, XORing byte i with key byte i modulo the key length, so any array length
 * works and an empty array is left unchanged.
 */
package app.crypto;

/**
 * 凭证文件的编码：按位异或，原地变换，再做一次即还原
 */
public class ByteCipher {
    private static final byte[] KEY = "animalbs.tool".getBytes();

    public static void apply(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] ^= KEY[i % KEY.length];
        }
    }
}
