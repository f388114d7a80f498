package ui.frmwork.probe;

import java.util.List;

/**
 * The pieces of the text of a message, taken together.
 */
public final class ProbeItems {

    private ProbeItems() {
    }

    /** The text of the pieces, one after the other. */
    public static String toText(List<ProbeItem> items) {
        StringBuilder text = new StringBuilder();
        for (ProbeItem item : items) {
            // Only the data is taken, so kinds, values and contexts are dropped. An empty list
            // gives "".
            text.append(item.getData());
        }
        return text.toString();
    }
}
