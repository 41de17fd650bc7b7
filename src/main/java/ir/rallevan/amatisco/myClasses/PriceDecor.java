/*
 * Formats price digits with comma thousand separators for display.
 */
package ir.rallevan.amatisco.myClasses;

public class PriceDecor {
    /**
     * Groups a whole number's digits by thousands: "1234567" gives "1,234,567".
     */
    public static String progress(String number) {
        StringBuilder decorated = new StringBuilder(number);
        // Inserting from the right leaves lower indices unshifted: "1234567" takes commas at 4,
        // then 1.
        for (int i = number.length() - 3; i > 0; i -= 3)
            decorated.insert(i, ',');
        return decorated.toString();
    }
}
