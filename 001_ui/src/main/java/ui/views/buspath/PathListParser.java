package ui.views.buspath;

import java.util.ArrayList;

/**
 * Reads the pins of a timing report's command: the pins after -from (section 0), after each
 * -through (section 1) and after -to (section 2). A pin list in braces or in a get_ command, for
 * example [get_pins {a/b c/d}], gives its names.
 */
public final class PathListParser {

    /**
     * The index of an option is its section number.
     */
    private static final String[] SECTION_OPTIONS = { "-from", "-through", "-to" };

    private PathListParser() {
    }

    /**
     * The pins of the section of the command; a list with one empty name when the command has
     * none, so that the first pin can always be read.
     */
    public static ArrayList<String> parsePins(String command, int section) {
        ArrayList<String> pins = new ArrayList<>();
        // A null command or a section outside 0..2 gives [""].
        if (command != null && section >= 0 && section < SECTION_OPTIONS.length) {
            String option = SECTION_OPTIONS[section];
            int i = 0;
            while (i < command.length()) {
                int end = tokenEnd(command, i);
                String token = command.substring(i, end).trim();
                // The next token starts past any spaces.
                i = skipSpaces(command, end);
                // Every occurrence of the option adds its pins, so section 1 gathers the pins of
                // all -through options. An option at the end of the command adds nothing. For
                // example, "-from [get_pins {a/b c/d}] -to x" gives [a/b, c/d] for section 0 and
                // [x] for section 2.
                if (token.equals(option) && i < command.length()) {
                    int valueEnd = tokenEnd(command, i);
                    pins.addAll(namesOf(command.substring(i, valueEnd)));
                    i = skipSpaces(command, valueEnd);
                }
            }
        }
        if (pins.isEmpty()) {
            pins.add("");
        }
        return pins;
    }

    private static int skipSpaces(String text, int i) {
        while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
            i++;
        }
        return i;
    }

    /** The end of the token at i: a bracketed or braced word ends at its matching close. */
    private static int tokenEnd(String text, int i) {
        i = skipSpaces(text, i);
        if (i >= text.length()) {
            return i;
        }
        char open = text.charAt(i);
        if (open == '[' || open == '{') {
            char close = (open == '[') ? ']' : '}';
            // Only brackets of the opening kind are counted, so braces inside a bracketed word do
            // not end it.
            int depth = 0;
            for (int k = i; k < text.length(); k++) {
                char c = text.charAt(k);
                if (c == open) {
                    depth++;
                } else if (c == close && --depth == 0) {
                    return k + 1;
                }
            }
            // An unclosed bracket or brace takes the rest of the text.
            return text.length();
        }
        int k = i;
        while (k < text.length() && !Character.isWhitespace(text.charAt(k))) {
            k++;
        }
        return k;
    }

    /** The names of a value: the words of a braced list or of a get_ command's argument. */
    private static ArrayList<String> namesOf(String value) {
        ArrayList<String> names = new ArrayList<>();
        String text = value.trim();
        if (text.startsWith("[") && text.endsWith("]")) {
            text = text.substring(1, text.length() - 1).trim();
            int space = text.indexOf(' ');
            // Drops the get_ command and its options, keeping its last argument.
            if (text.startsWith("get_") && space > 0) {
                text = text.substring(space).trim();
                // Each leading word that starts with '-' is dropped on its own. The words after it
                // are kept as names.
                while (text.startsWith("-")) {
                    int next = text.indexOf(' ');
                    text = (next > 0) ? text.substring(next).trim() : "";
                }
            }
        }
        if (text.startsWith("{") && text.endsWith("}")) {
            text = text.substring(1, text.length() - 1).trim();
        }
        for (String name : text.split("\\s+")) {
            // Braces left inside a word are removed, for example "{a/b" gives "a/b". Empty words
            // are skipped.
            String word = name.replace("{", "").replace("}", "");
            if (!word.isEmpty()) {
                names.add(word);
            }
        }
        return names;
    }
}
