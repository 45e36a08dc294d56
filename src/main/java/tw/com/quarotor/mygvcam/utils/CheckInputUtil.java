/*
 * Converts full-width characters in a string to their half-width forms by shifting each one in the
 * full-width block down by 0xFEE0.
 */
package tw.com.quarotor.mygvcam.utils;

public class CheckInputUtil {

    /**
     * 將全型字符轉換半型字符
     */
    public static String doubleByte(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The bounds are exclusive, so only 65281 to 65374 are shifted, to 33 to 126; for
            // example U+FF21 (65313) becomes 65 ('A'). A null input throws at toCharArray.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 0xFEE0);
        }

        String result = "";
        for (int i = 0; i < c.length; i++) {
            result = result + c[i];
        }
        return result;
    }
}
