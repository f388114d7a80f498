package ui.data.coregen.protection;

import com.jidesoft.popup.JidePopup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ui.data.prefs.DataObject;
import ui.utils.swing.SwingUtils;

/**
 * Popup listing names to choose from. Each entry is a PopupItem whose payload is the name the popup
 * was opened for, so that a listener knows what the choice applies to.
 */
public class ListPopup extends JidePopup {

    /** The list of the popup with its title. */
    public static class Content extends JPanel {

        private final JList<PopupItem> list;

        Content(Vector<PopupItem> items, String title) {
            super(new BorderLayout());
            list = new JList<PopupItem>(items);
            // Several entries may be chosen; getItems returns them in list order.
            list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            // Shows between 1 and 12 rows, so an empty list still keeps the height of one row.
            list.setVisibleRowCount(Math.min(12, Math.max(items.size(), 1)));
            if (!items.isEmpty()) {
                // The first entry starts selected, so confirming without a click picks it.
                list.setSelectedIndex(0);
            }
            if (title != null && !title.isEmpty()) {
                JLabel label = new JLabel(title);
                label.setBorder(SwingUtils.createEmptyBorder(2, 4, 2, 4));
                add(label, BorderLayout.NORTH);
            }
            JScrollPane scrollPane = new JScrollPane(list);
            // Example: 5 entries give 22 × 5 + 6 = 116 pixels. From 11 entries on (248 and more),
            // the height stops at 240.
            scrollPane.setPreferredSize(new Dimension(220, Math.min(240, 22 * Math.max(items.size(), 1) + 6)));
            add(scrollPane, BorderLayout.CENTER);
        }

        /** The list of the entries. */
        public JList<PopupItem> getList() {
            return list;
        }

        /** The entries chosen in the list. */
        public ArrayList<PopupItem> getItems() {
            return new ArrayList<PopupItem>(list.getSelectedValuesList());
        }
    }

    private final Content content;

    /**
     * A popup of the items (names, or data objects shown by name), each with the payload.
     */
    public ListPopup(Collection<?> items, String payload) {
        Vector<PopupItem> entries = new Vector<PopupItem>();
        if (items != null) {
            for (Object item : items) {
                // Ready-made PopupItems keep their own payload; any other item gets this popup's
                // payload and is shown by its label.
                if (item instanceof PopupItem) {
                    entries.add((PopupItem) item);
                } else {
                    entries.add(new PopupItem(labelOf(item), payload));
                }
            }
        }
        // The payload is also the title shown above the list; a null or empty payload shows no
        // title.
        content = new Content(entries, payload);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(content, BorderLayout.CENTER);
        setMovable(false);
        setResizable(true);
        setDefaultFocusComponent(content.getList());
    }

    /** The name shown for an item: a data object's name, else its text. */
    static String labelOf(Object item) {
        if (item instanceof DataObject) {
            return ((DataObject) item).getName();
        }
        // String.valueOf turns null into the text "null".
        return String.valueOf(item);
    }

    public Content getContent() {
        return content;
    }
}
