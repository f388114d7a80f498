package ui.views.schematic;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import ui.TclConsole;

/**
 * Builds the items of the Flow menu from the menu description that the flow script gives (a Tcl
 * list): each entry is a pair of a label and the Tcl command that the item runs; a pair whose
 * second element is itself a list of entries is a submenu; "-" is a separator.
 */
public final class FlowMenuBuilder {

    private FlowMenuBuilder() {
    }

    /** The menu items (JMenuItem, JMenu or JSeparator) of the description. */
    public static List<Object> buildMenuItems(String description) {
        List<Object> items = new ArrayList<>();
        // Top-level entries of the description; a null or blank description gives no items.
        for (String entry : split(description)) {
            // Trimmed, so " - " with blanks around it is a separator too.
            if (entry.trim().equals("-")) {
                items.add(new JSeparator());
                continue;
            }
            // Each entry is itself a list: its first element is the label and its second is the
            // action.
            List<String> parts = split(entry);
            // An empty entry such as "{}" adds nothing.
            if (parts.isEmpty()) {
                continue;
            }
            String label = parts.get(0);
            // An entry with only a label gets an empty action, which makes a disabled item below.
            String action = parts.size() > 1 ? parts.get(1) : "";
            List<String> sub = split(action);
            // The action is taken as a submenu when its first element splits into two or more
            // words. For example, "{Run run_all} {Stop stop}" has the first element "Run run_all",
            // which is two words, so it becomes a submenu. A plain command such as "launch_runs
            // impl_1" has the first element "launch_runs", which is one word, so it becomes an
            // item.
            if (!sub.isEmpty() && split(sub.get(0)).size() >= 2) {
                JMenu menu = new JMenu(label);
                for (Object item : buildMenuItems(action)) {
                    // JMenu.add takes a JMenuItem, so separators go through addSeparator. The cast
                    // below holds because this method returns only JSeparator, JMenuItem or JMenu,
                    // and JMenu is itself a JMenuItem.
                    if (item instanceof JSeparator) {
                        menu.addSeparator();
                    }
                    else {
                        menu.add((JMenuItem) item);
                    }
                }
                items.add(menu);
            }
            else {
                JMenuItem item = new JMenuItem(label);
                final String command = action;
                // An item with no command is shown but cannot be chosen.
                item.setEnabled(!command.isEmpty());
                item.addActionListener(e -> TclConsole.getInstance().runTclCommand(item, command, null));
                items.add(item);
            }
        }
        return items;
    }

    /** The elements of a Tcl list: words separated by blanks, grouped by braces or quotes. */
    static List<String> split(String list) {
        List<String> words = new ArrayList<>();
        // A null list has no elements.
        if (list == null) {
            return words;
        }
        int i = 0;
        int n = list.length();
        while (i < n) {
            while (i < n && Character.isWhitespace(list.charAt(i))) {
                i++;
            }
            if (i >= n) {
                break;
            }
            StringBuilder word = new StringBuilder();
            char c = list.charAt(i);
            if (c == '{') {
                // Braces nest, so "{a {b c}}" is the one element "a {b c}". An unclosed brace
                // takes the rest of the string.
                int depth = 1;
                i++;
                while (i < n && depth > 0) {
                    char d = list.charAt(i);
                    // Inside braces a backslash and the character after it are both kept, so "\}"
                    // neither closes the group nor loses its backslash.
                    if (d == '\\' && i + 1 < n) {
                        word.append(d).append(list.charAt(i + 1));
                        i += 2;
                        continue;
                    }
                    if (d == '{') {
                        depth++;
                    }
                    else if (d == '}') {
                        depth--;
                        // The closing brace is not part of the element. A character right after
                        // it, as in "{a}b", starts the next element.
                        if (depth == 0) {
                            i++;
                            break;
                        }
                    }
                    word.append(d);
                    i++;
                }
            }
            else if (c == '"') {
                i++;
                while (i < n && list.charAt(i) != '"') {
                    // Inside quotes and in bare words, a backslash is dropped and the character
                    // after it is kept as it is.
                    if (list.charAt(i) == '\\' && i + 1 < n) {
                        i++;
                    }
                    word.append(list.charAt(i));
                    i++;
                }
                // This steps over the closing quote. An unclosed quote takes the rest of the
                // string.
                i++;
            }
            else {
                while (i < n && !Character.isWhitespace(list.charAt(i))) {
                    if (list.charAt(i) == '\\' && i + 1 < n) {
                        i++;
                    }
                    word.append(list.charAt(i));
                    i++;
                }
            }
            words.add(word.toString());
        }
        return words;
    }
}
