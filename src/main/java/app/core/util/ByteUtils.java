package app.core.util;

/**
 * Byte array helpers.
 */
public class ByteUtils {

    /**
     * Joins two arrays; a null array counts as empty.
     *
     * @param a The first bytes.
     * @param b The bytes that follow.
     * @return A new array holding a, then b.
     */
    public static byte[] concat(byte[] a, byte[] b) {
        int lenA = (a == null) ? 0 : a.length;
        int lenB = (b == null) ? 0 : b.length;
        byte[] ret = new byte[lenA + lenB];
        // Empty parts are skipped, so a null array is never read.
        if (lenA > 0) System.arraycopy(a, 0, ret, 0, lenA);
        if (lenB > 0) System.arraycopy(b, 0, ret, lenA, lenB);
        return ret;
    }

    /**
     * @param b A byte.
     * @return The byte's unsigned value, 0 to 255.
     */
    public static short toUnsignedShort(byte b) {
        // Masking before the cast keeps the value positive: byte -1 (0xff) gives 255, not -1.
        return (short) (b & 0xff);
    }
}
