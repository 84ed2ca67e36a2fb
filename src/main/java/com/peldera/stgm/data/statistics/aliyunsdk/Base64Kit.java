/*
 * Converts between bytes and standard Base64 characters. encode packs each three input bytes into
 * four characters and pads the last group with '='. decode skips every character outside the
 * 64-symbol alphabet, '=' included, and rebuilds the bytes from a bit buffer.
 */
package com.peldera.stgm.data.statistics.aliyunsdk;

public class Base64Kit {

    /**
     * Index 64 ('=') is reached only by encode as padding; the decode table gives '=' no value.
     */
    private static char[] alphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    /**
     * Maps each character to its 6-bit value in the Base64 alphabet, or -1
     * if the character is not part of it.
     */
    private static byte[] decodeTable = new byte[256];

    static {
        for (int i = 0; i < 256; i++) decodeTable[i] = -1;
        for (int i = 'A'; i <= 'Z'; i++) decodeTable[i] = (byte) (i - 'A');
        for (int i = 'a'; i <= 'z'; i++) decodeTable[i] = (byte) (i - 'a' + 26);
        for (int i = '0'; i <= '9'; i++) decodeTable[i] = (byte) (i - '0' + 52);
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }

    public static byte[] decode(char[] base64Bytes) {
        int numBytes = base64Bytes.length;
        for (int i = 0; i < base64Bytes.length; i++) {
            // Characters above 255 are checked first because they would fall outside the 256-entry
            // table.
            if (base64Bytes[i] > 255 || decodeTable[base64Bytes[i]] < 0) {
                --numBytes; // Skip characters outside the alphabet
            }
        }

        int cnt = numBytes;
        // Output length comes from the count of valid characters, e.g. "TWE=" has 3 valid
        // characters, giving 0*3+2 = 2 bytes.
        numBytes = (numBytes / 4) * 3;
        if (cnt % 4 == 3) {
            numBytes += 2;
        }
        if (cnt % 4 == 2) {
            ++numBytes;
        }
        byte[] out = new byte[numBytes];

        int buffer = 0;
        int accumulatedBits = 0;
        int index = 0;
        for (char base64Byte : base64Bytes) {
            byte b;
            if (base64Byte > 255) b = -1;
            else b = decodeTable[base64Byte];
            if (b < 0) {
                continue; // Ignore illegal characters
            }
            // Each character adds 6 bits and a byte is written once 8 are available. Older bits
            // shift off the top of the int, but only the low bits are read.
            buffer <<= 6;
            buffer |= b;
            accumulatedBits += 6;
            if (accumulatedBits >= 8) {
                accumulatedBits -= 8;
                out[index] = (byte) ((buffer >> accumulatedBits) & 0xff);
                index++;
            }
        }
        // Checks that the precomputed length matched the bytes actually written.
        if (index != out.length) {
            throw new Error("Miscalculated data length (wrote " + index + " instead of " + out.length + ")");
        }
        return out;
    }

    public static char[] encode(byte[] buf) {
        int size = buf.length;
        // Four characters per started group of three bytes, e.g. 4 bytes give 8 characters.
        char[] chs = new char[((size + 2) / 3) * 4];
        int index = 0;
        int i = 0;
        while (i < size) {
            boolean quad = false;
            boolean trip = false;
            int val = ((int) buf[i++]) & 0xFF;
            val <<= 8;
            if (i < size) {
                val |= ((int) buf[i]) & 0xFF;
                trip = true;
            }
            ++i;
            val <<= 8;
            if (i < size) {
                val |= ((int) buf[i]) & 0xFF;
                quad = true;
            }
            ++i;
            // Absent second or third bytes become '=' padding, e.g. the single byte 0x4D encodes
            // as "TQ==".
            chs[index + 3] = alphabet[(quad ? (val & 0x3F) : 64)];
            val >>= 6;
            chs[index + 2] = alphabet[(trip ? (val & 0x3F) : 64)];
            val >>= 6;
            chs[index + 1] = alphabet[(val & 0x3F)];
            val >>= 6;
            chs[index] = alphabet[(val & 0x3F)];
            index += 4;
        }
        return chs;
    }

}
