package de.concept.galmevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the schematic viewer library (not served): a list of words in the viewer's command
 * syntax, where a word holding blanks is written in braces or quotes, as in Tcl lists.
 */
public class GalmevelArgList {

    private final List<String> items = new ArrayList<>();

    public GalmevelArgList() {
    }

    /** Builds the list from its text form. */
    public GalmevelArgList(String text) throws GalmevelArgListException {
        split(text);
    }

    public void append(String item) {
        items.add(item);
    }

    /** Replaces the content with the given words. */
    public void set(String... words) {
        items.clear();
        items.addAll(Arrays.asList(words));
    }

    /** Replaces the content with the words of the text form. */
    public void split(String text) throws GalmevelArgListException {
        items.clear();
        if (text != null) {
            items.addAll(parse(text));
        }
    }

    public int length() {
        return items.size();
    }

    public String item(int index) {
        return items.get(index);
    }

    /** The text form: the words separated by blanks, each quoted when it has to be. */
    public String merge() {
        StringBuilder text = new StringBuilder();
        for (String item : items) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(quote(item));
        }
        return text.toString();
    }

    @Override
    public String toString() {
        return merge();
    }

    List<String> items() {
        return items;
    }

    /** Splits a text into its words; braces nest and keep their content as it is. */
    static List<String> parse(String text) throws GalmevelArgListException {
        List<String> words = new ArrayList<>();
        int length = text.length();
        int index = 0;
        while (true) {
            while (index < length && Character.isWhitespace(text.charAt(index))) {
                index++;
            }
            if (index >= length) {
                return words;
            }
            StringBuilder word = new StringBuilder();
            char first = text.charAt(index);
            if (first == '{') {
                int depth = 1;
                index++;
                while (index < length && depth > 0) {
                    char c = text.charAt(index);
                    if (c == '\\' && index + 1 < length) {
                        word.append(c).append(text.charAt(index + 1));
                        index += 2;
                        continue;
                    }
                    if (c == '{') {
                        depth++;
                    } else if (c == '}' && --depth == 0) {
                        break;
                    }
                    word.append(c);
                    index++;
                }
                if (depth > 0) {
                    throw new GalmevelArgListException("unmatched open brace in list: " + text);
                }
                index++;
            } else if (first == '"') {
                index++;
                while (index < length && text.charAt(index) != '"') {
                    char c = text.charAt(index);
                    if (c == '\\' && index + 1 < length) {
                        c = text.charAt(++index);
                    }
                    word.append(c);
                    index++;
                }
                if (index >= length) {
                    throw new GalmevelArgListException("unmatched open quote in list: " + text);
                }
                index++;
            } else {
                while (index < length && !Character.isWhitespace(text.charAt(index))) {
                    char c = text.charAt(index);
                    if (c == '\\' && index + 1 < length) {
                        c = text.charAt(++index);
                    }
                    word.append(c);
                    index++;
                }
            }
            if (index < length && !Character.isWhitespace(text.charAt(index))) {
                throw new GalmevelArgListException("list element in braces or quotes followed by \""
                        + text.charAt(index) + "\" instead of space: " + text);
            }
            words.add(word.toString());
        }
    }

    /** Writes one word so that parse reads it back as one word. */
    static String quote(String word) {
        if (word.isEmpty()) {
            return "{}";
        }
        boolean plain = true;
        for (char c : word.toCharArray()) {
            if (Character.isWhitespace(c) || "{}\"\\;$[]".indexOf(c) >= 0) {
                plain = false;
                break;
            }
        }
        if (plain) {
            return word;
        }
        if (balanced(word)) {
            return "{" + word + "}";
        }
        StringBuilder escaped = new StringBuilder();
        for (char c : word.toCharArray()) {
            if (Character.isWhitespace(c) || "{}\"\\;$[]".indexOf(c) >= 0) {
                escaped.append('\\');
            }
            escaped.append(c);
        }
        return escaped.toString();
    }

    private static boolean balanced(String word) {
        int depth = 0;
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            if (c == '\\') {
                i++;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth < 0) {
                return false;
            }
        }
        return depth == 0 && !word.endsWith("\\");
    }
}
