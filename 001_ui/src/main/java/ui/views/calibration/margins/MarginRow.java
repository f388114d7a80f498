/*
 * Row of the margin tree table, in up to three levels: a top row per index, optional byte rows,
 * and leaf rows per nibble or bit that carry the left, center and right margins taken from the
 * first, second and third values of a PreferenceEntry. Each public constructor builds its children
 * and adds them to the model with addRow(this, child) while it is still being constructed, so
 * creating a top row creates its whole subtree. Column 0 labels a row by the deepest index it has
 * set.
 */
package ui.views.calibration.margins;

import java.util.ArrayList;

import ui.utils.collections.tuples.PreferenceEntry;
import ui.utils.table.ExpandableTableRow;

@SuppressWarnings("serial")
public class MarginRow extends ExpandableTableRow {

    private Integer index;
    private Integer byteIndex;
    private Integer nibbleIndex;
    private Integer leftMargin;
    private Integer centerPoint;
    private Integer rightMargin;

    private boolean bitMode = false;
    private String namePrefix;

    public MarginRow(MarginTableModel model, ArrayList<PreferenceEntry<Integer, Integer, Integer>> entries) {
        this(model, 0, entries);
    }

    /**
     * Top row with leaves directly below it; the leaves get byte index 0 but, having a nibble
     * index, are labeled "Nibble i", while this row has no byte index and is labeled with prefix
     * plus index.
     */
    public MarginRow(MarginTableModel model, int rowIndex, ArrayList<PreferenceEntry<Integer, Integer, Integer>> entries) {
        super(model);
        this.index = Integer.valueOf(rowIndex);

        this.namePrefix = model.getRowPrefix();

        for (int i = 0; i < entries.size(); i++) {
            PreferenceEntry entry = (PreferenceEntry) entries.get(i);
            model.addRow(this, new MarginRow(model, this.index, Integer.valueOf(0), Integer.valueOf(i), (Integer) entry.getFirst(), (Integer) entry.getSecond(), (Integer) entry.getThird()));
        }
    }

    /**
     * One byte row per inner list, each built by the constructor below, which in turn adds the
     * leaves of that byte.
     */
    public MarginRow(MarginTableModel model, Integer rowIndex, ArrayList<ArrayList<PreferenceEntry<Integer, Integer, Integer>>> entryLists) {
        super(model);

        this.index = rowIndex;

        this.namePrefix = model.getRowPrefix();

        for (int i = 0; i < entryLists.size(); i++) {
            ArrayList byteEntries = (ArrayList) entryLists.get(i);
            model.addRow(this, new MarginRow(model, rowIndex, Integer.valueOf(i), (ArrayList<PreferenceEntry<Integer, Integer, Integer>>) byteEntries));
        }
    }

    public MarginRow(MarginTableModel model, Integer rowIndex, Integer byteIdx, ArrayList<PreferenceEntry<Integer, Integer, Integer>> entries) {
        this(model, rowIndex, byteIdx, entries, false);
    }

    /**
     * Leaves are labeled "Bit i" instead of "Nibble i" when aBit is set; the private leaf
     * constructor takes no such flag, so it is set on each child after creation.
     */
    public MarginRow(MarginTableModel model, Integer rowIndex, Integer byteIdx, ArrayList<PreferenceEntry<Integer, Integer, Integer>> entries, boolean aBit) {
        super(model);
        this.bitMode = aBit;

        this.index = rowIndex;
        this.byteIndex = byteIdx;

        this.namePrefix = model.getRowPrefix();

        for (int i = 0; i < entries.size(); i++) {
            PreferenceEntry entry = (PreferenceEntry) entries.get(i);

            MarginRow child = new MarginRow(model, rowIndex, byteIdx, Integer.valueOf(i), (Integer) entry.getFirst(), (Integer) entry.getSecond(), (Integer) entry.getThird());
            child.bitMode = aBit;
            model.addRow(this, child);
        }
    }

    /**
     * Leaf row; it has no children.
     */
    private MarginRow(MarginTableModel model, Integer rowIndex, Integer byteIdx, Integer nibbleIdx, Integer left, Integer center, Integer right) {
        super(model);

        this.index = rowIndex;
        this.byteIndex = byteIdx;
        this.nibbleIndex = nibbleIdx;

        this.namePrefix = model.getRowPrefix();

        // A value of -1 in any column leaves all margins empty
        if ((left.intValue() == -1) || (center.intValue() == -1) || (right.intValue() == -1)) {
            return;
        }
        this.leftMargin = left;
        this.centerPoint = center;
        this.rightMargin = right;
    }

    @Override
    public String getLabel(boolean x) {
        return "";
    }

    /**
     * Label precedence: nibble index, then byte index, then prefix plus index; a byte row with
     * index 1 reads "Byte 1" even when its top index is set.
     */
    @Override
    public Object getCellValue(int col) {
        switch (col) {
            case 0:
                if (this.nibbleIndex != null) {
                    if (this.bitMode) {
                        return new StringBuilder().append("Bit ").append(this.nibbleIndex).toString();
                    }
                    return new StringBuilder().append("Nibble ").append(this.nibbleIndex).toString();
                }
                if (this.byteIndex != null) {
                    return new StringBuilder().append("Byte ").append(this.byteIndex).toString();
                }
                return new StringBuilder().append(this.namePrefix).append(this.index).toString();
            case 1:
                return this.leftMargin;
            case 2:
                return this.centerPoint;
            case 3:
                return this.rightMargin;
        }
        // Columns past the three margins have no value.
        return null;
    }
}
