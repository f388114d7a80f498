package ui.frmwork.messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The messages of an ErrorRecord in the order they were reported, from which the oldest can be
 * dropped.
 */
public class MessageList implements Iterable<MessageEntry> {

    private final List<MessageEntry> entries;

    MessageList(List<MessageEntry> entries) {
        // Keeps the list it is given, not a copy.
        this.entries = entries;
    }

    public void removeOldest() {
        if (!entries.isEmpty()) {
            // The rest shift down, so the oldest entry is always at the front. An empty list is
            // left as it is.
            entries.remove(0);
        }
    }

    @Override
    public Iterator<MessageEntry> iterator() {
        return entries.iterator();
    }
}
