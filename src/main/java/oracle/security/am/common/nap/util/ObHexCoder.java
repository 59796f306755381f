package oracle.security.am.common.nap.util;

import java.io.ByteArrayOutputStream;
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
                    sb = new StringBuilder(text.length() + 8).append(text, 0, i);
                }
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
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length());
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++)
        {
            int hi;
            int lo;
            if (bytes[i] == '%' && i + 2 < bytes.length
                && (hi = Character.digit(bytes[i + 1], 16)) >= 0
                && (lo = Character.digit(bytes[i + 2], 16)) >= 0)
            {
                out.write((hi << 4) | lo);
                i += 2;
            }
            else
            {
                out.write(bytes[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
