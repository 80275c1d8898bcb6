package ir.telrolix.a20daydivination;

/**
 * Writes the digits of a text in the app language's own digits.
 */
public class DigitLocalizer {
    /**
     * Persian digits for fa, Arabic-Indic digits for ar; other languages keep the text as it is.
     */
    public static String localize(String text) {
        char zero;
        // App.language is read on every call, so a change of language applies from the next call.
        if (App.language.equalsIgnoreCase("fa")) {
            zero = '\u06f0';
        } else if (App.language.equalsIgnoreCase("ar")) {
            zero = '\u0660';
        } else {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Both digit sets run in order from their zero, so '7' becomes zero + 7. Only ASCII
            // digits change.
            out.append(c >= '0' && c <= '9' ? (char) (zero + (c - '0')) : c);
        }
        return out.toString();
    }
}
