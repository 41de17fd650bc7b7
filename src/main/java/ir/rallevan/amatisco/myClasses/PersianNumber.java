/*
 * Converts digits typed in Persian or Arabic-Indic script to ASCII, so the text can then be parsed
 * as a number.
 */
package ir.rallevan.amatisco.myClasses;

public class PersianNumber {
    /**
     * Turns the Persian digits ۰-۹, and the Arabic-Indic ٠-٩ that Persian keyboards also type,
     * into 0-9; everything else stays as it is.
     */
    public static String ChangeToEnglish(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each range is contiguous in Unicode, so the offset from its zero is the digit: '۶'
            // minus '۰' is 6, giving '6'.
            if (chars[i] >= '۰' && chars[i] <= '۹')
                chars[i] = (char) ('0' + chars[i] - '۰');
            else if (chars[i] >= '٠' && chars[i] <= '٩')
                chars[i] = (char) ('0' + chars[i] - '٠');
        }
        return new String(chars);
    }
}
