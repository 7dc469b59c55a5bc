package app.crypto.normalize;

import app.core.util.ByteUtils;
import app.core.codec.CodecBase;
import app.core.codec.CryptoException;

/**
 * This class normalizes text strings before they are encrypted. Decryption
 * returns the input unchanged. The result uses upper case chars only.
 */
public class CharNormalizer extends CodecBase {

    private static String[] errors = {
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")) };

    private static String[] searchTokens = { "", "", "",
            "", "", "", "",
            "", "", "", "",
            "", "", "",
            "\\", "", "", "",
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            "", "\u0001", "\u0002", "", "\u0004", "\u0005", "",
            "\u0007", "\b", "", "\f", "\u000E", "",
            "\u0010", "\u0012", "", "\u0014", "\u0015", "",
            "\u0017", "\u0018", "", "\u001A", "\u001B", "",
            "\u001D", "\u001E", "\u001F" };

    private static String[] replacements = {
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars("")),
            xorChars(stringToChars(""))
    };

    public byte[] decrypt(byte[] text) throws CryptoException {
        return text;
    }

    public byte[] encrypt(byte[] text) throws CryptoException {
        return normalize(text);
    }

    /**
     * Converts negative and DEL bytes to their numeric form, translates the
     * text to upper case and replaces every search token by its replacement.
     *
     * @param toCheck
     *            The bytes that are to be normalized.
     * @return The normalized bytes.
     * @throws CryptoException  Operation failed.
     */
    public static byte[] normalize(byte[] toCheck) throws CryptoException {
        byte[] normBytes = new byte[0];
        String normStr = null;

        // now convert to readable bytes
        for (int i = 0; i < toCheck.length; i++) {
            if ((toCheck[i] < 0) || (toCheck[i] == 127)) {
                try {
                    normBytes = ByteUtils.concat(normBytes,
                            new StringBuffer().append("")
                                    .append(ByteUtils.toUnsignedShort(toCheck[i]))
                                    .append("").toString().getBytes());
                } catch (Exception ex) {
                    throw new CryptoException(
                            CharNormalizer.errors[2]);
                }
            } else {
                try {
                    byte[] tmpByte = { toCheck[i] };
                    normBytes = ByteUtils.concat(normBytes, tmpByte);
                } catch (Exception ex) {
                    throw new CryptoException(
                            CharNormalizer.errors[2]);
                }
            }
        }

        // decode the collected bytes
        try {
            normStr = new String(normBytes, CharNormalizer.errors[3]);
        } catch (Exception ex) {
            throw new CryptoException(
                    (new StringBuffer(CharNormalizer.errors[1])
                            .append(toCheck.toString())
                            .append("")).toString());
        }

        // translate to uppercase
        normStr = normStr.toUpperCase();

        // Now search for invalid characters and replaces them.
        for (int i = 0; i < CharNormalizer.searchTokens.length; i++) {
            int position = 0;
            int curpos = 0;
            while (position >= 0) {
                // search for invalid token
                position = normStr.indexOf(
                        searchTokens[i], curpos);
                if (position >= 0) {
                    // substitute
                    String tempStr = null;
                    try {
                        tempStr = normStr.substring(0, position);
                        tempStr = (new StringBuffer(tempStr)
                                .append(replacements[i]))
                                .append(normStr.substring(position
                                        + searchTokens[i]
                                        .length()))
                                .toString();
                    } catch (Exception ex) {
                        throw new CryptoException(
                                (new StringBuffer(
                                        CharNormalizer.errors[0])
                                        .append(tempStr)
                                        .append(""))
                                        .toString());
                    }
                    curpos = position;
                    normStr = tempStr;
                }
            }
        }

        // return as bytes
        return normStr.getBytes();
    }

    /**
     * Convert the string s to an array of chars. If s contains only one
     * character, xor it with 5.
     *
     * @param s Initial string.
     * @return The string as an array of chars.
     */
    private static char[] stringToChars(String s) {
        char ret[] = s.toCharArray();
        if (ret.length == 1) ret[0] ^= 5;
        return ret;
    }

    // Decodes the chars in place with a repeating five-value xor key.
    private static String xorChars(char[] chars) {
        for (int i = 0, len = chars.length; i<len; i++) {
            int k = chars[i];
            switch (i % 5) {
                case 0:
                    k ^= 23;
                    break;
                case 1:
                    k ^= 61;
                    break;
                case 2:
                    k ^= 38;
                    break;
                case 3:
                    k ^= 81;
                    break;
                default:
                    k ^= 5;
                    break;
            }
            chars[i] = (char) k;
        }
        return new String(chars).intern();
    }
}
