package oracle.security.am.common.nap.util;

import java.nio.charset.StandardCharsets;

/**
 * <p>Title: ObHexCoder</p>
 *
 * <p>Description: The %XX escaping of the key=value wire format. encode escapes the given
 * characters as '%' and two upper-case hex digits; decode turns every %XX back into its byte and
 * reads the bytes as UTF-8. '+' and other characters pass through unchanged.</p>
 */
public class ObHexCoder
{
    private static final ObHexCoder INSTANCE = new ObHexCoder();
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static ObHexCoder instance()
    {
        return INSTANCE;
    }

    public String encode(String text, byte[] charsToEscape)
    {
        if (text == null)
        {
            return null;
        }
        StringBuilder sb = null;
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            boolean escape = false;
            for (byte b : charsToEscape)
            {
                if (c == (char) b)
                {
                    escape = true;
                    break;
                }
            }
            if (escape)
            {
                if (sb == null)
                {
                    // The builder is made only at the first escaped character, so a text with
                    // nothing to escape is returned as the same instance.
                    sb = new StringBuilder(text.length() + 8).append(text, 0, i);
                }
                // For example, encode("a=b", {'='}) gives "a%3Db".
                sb.append('%').append(HEX[(c >> 4) & 0xF]).append(HEX[c & 0xF]);
            }
            else if (sb != null)
            {
                sb.append(c);
            }
        }
        return sb == null ? text : sb.toString();
    }

    /**
     * Returns the same instance when there is nothing to decode. A '%' not followed by two hex
     * digits is kept as it is.
     */
    public String decode(String text)
    {
        if (text == null || text.indexOf('%') < 0)
        {
            return text;
        }
        // Decoding goes through UTF-8 bytes, so "%C3%A9" becomes the single character é. Bytes
        // that do not form valid UTF-8 become replacement characters.
        return new String(APPUtils.HexDecodeSpecialChars(text.getBytes(StandardCharsets.UTF_8)),
            StandardCharsets.UTF_8);
    }
}
