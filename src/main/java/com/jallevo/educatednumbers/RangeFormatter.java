package com.jallevo.educatednumbers;

import java.text.MessageFormat;

public class RangeFormatter {
    /**
     * Text of one range cell: format, a MessageFormat pattern, gets count as {0} and the range text
     * as {1}. The extended form adds rest, the results outside the range, in brackets.
     */
    public static String h(int rest, int count, String text, String format, boolean extended) {
        // Example: format "{0} in {1}", count 3 and text "1-10" give "3 in 1-10", and the extended
        // form with rest 7 adds " (7)". MessageFormat groups digits, so 1234 shows as "1,234".
        String s = MessageFormat.format(format, count, text);
        return extended ? s + " (" + rest + ")" : s;
    }
}
