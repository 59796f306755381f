/*
 * Turns raw bytes into %XX escapes and back: hexEncodeSpecialChars writes upper-case hex, and
 * HexDecodeSpecialChars, which ObHexCoder.decode also uses, undoes any %XX it finds.
 */
package oracle.security.am.common.nap.util;

import java.io.ByteArrayOutputStream;

/**
 * <p>Title: APPUtils</p>
 *
 * <p>Description: Escaping of raw bytes (a validation hash) placed inside a key=value token
 * string: NUL, newline, space, '%' and '=' become %XX, and HexDecodeSpecialChars reverses it.</p>
 */
public class APPUtils
{
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static byte[] hexEncodeSpecialChars(byte[] data)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + 16);
        for (byte b : data)
        {
            if (b == 0 || b == '\n' || b == ' ' || b == '%' || b == '=')
            {
                out.write('%');
                // Only the five listed values reach here, all non-negative, so the shift sees no
                // sign bits; '=' (0x3D) becomes "%3D".
                out.write(HEX[(b >> 4) & 0xF]);
                out.write(HEX[b & 0xF]);
            }
            else
            {
                out.write(b);
            }
        }
        return out.toByteArray();
    }

    public static byte[] HexDecodeSpecialChars(byte[] data)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        for (int i = 0; i < data.length; i++)
        {
            int hi;
            int lo;
            // A '%' without two following hex digits is copied as it is. Character.digit also
            // accepts lower case, so "%3d" decodes to '='.
            if (data[i] == '%' && i + 2 < data.length
                && (hi = Character.digit(data[i + 1], 16)) >= 0
                && (lo = Character.digit(data[i + 2], 16)) >= 0)
            {
                out.write((hi << 4) | lo);
                // Skips both digits; the loop's i++ then moves past the escape.
                i += 2;
            }
            else
            {
                out.write(data[i]);
            }
        }
        return out.toByteArray();
    }
}
