/*
 * Read-only four-column tree table model (name, left margin, center point, right margin) whose
 * rows are built once, in the constructor, from a CalibrationModel. The non-pairwise table covers
 * only index 0, gated by isZeroActive. The pairwise table has one top row per index that passes
 * isValueActive. isShowingMargins decides both which row lists are used and whether the headers
 * read ps or taps, and hasRowsFor decides whether rows are grouped by byte.
 */
package ui.views.calibration.margins;

import java.util.ArrayList;

import ui.utils.table.TableModelBase;

@SuppressWarnings("serial")
public class MarginTableModel extends TableModelBase {

    protected final String unitSuffixPs = " (ps)";
    protected final String unitSuffixTaps = " (taps)";
    protected static final int COLUMN_NAME = 0;
    protected static final int COLUMN_LEFT = 1;
    protected static final int COLUMN_CENTER = 2;
    protected static final int COLUMN_RIGHT = 3;
    protected static final int COLUMN_EXTRA = 4;

    /**
     * Fixed at construction; buildRows branches on it.
     */
    protected final boolean pairwise;

    protected CalibrationModel marginView;

    public MarginTableModel(ArrayList<MarginRow> rows, CalibrationModel value, boolean isPair) {
        super(rows);
        this.marginView = value;
        this.pairwise = isPair;

        // Runs inside the constructor, so the view passed in must be non-null: buildRows uses
        // marginView without the null check that isMarginVisible has.
        buildRows();
    }

    protected void buildRows() {
        if (!this.pairwise) {
            if (this.marginView.isZeroActive()) {
                // Grouped: one "Byte i" row per group with bit-labeled leaves and no top index.
                if (this.marginView.isGrouped()) {
                    for (int i = 0; i < this.marginView.getGroupCount(); i++) {
                        ArrayList item = this.marginView.getGroupRow(i, 0);
                        addRow(new MarginRow(this, null, Integer.valueOf(i), item, true));
                    }
                } else {
                    // Ungrouped: a single top row for index 0 with its nibble leaves.
                    addRow(new MarginRow(this, marginView.getRow(0, 0)));
                }
            }
        } else {
            // In extended mode with the optional setting selected, rows come from the lists with
            // the flag true and the count from getRowCount(true, true); otherwise the lists take
            // false.
            if (isMarginVisible()) {
                if (this.marginView.hasRowsFor(true)) {
                    for (int i = 0; i < this.marginView.getRowCount(true, true); i++) {
                        // Indices that fail are skipped but the rest keep their own index, so with
                        // only 0 and 2 active the labels read prefix plus 0 and prefix plus 2.
                        if (this.marginView.isValueActive(i)) {
                            ArrayList lists = this.marginView.getRowLists(i, true);
                            addRow(new MarginRow(this, Integer.valueOf(i), lists));
                        }
                    }
                } else {
                    for (int i = 0; i < this.marginView.getRowCount(true, false); i++) {
                        if (this.marginView.isValueActive(i)) {
                            ArrayList list = this.marginView.getRowList(i, true);
                            addRow(new MarginRow(this, Integer.valueOf(i), null, list));
                        }
                    }
                }
            } else {
                if (this.marginView.hasRowsFor(false)) {
                    for (int i = 0; i < this.marginView.getRowCount(true, false); i++) {
                        if (this.marginView.isValueActive(i)) {
                            ArrayList lists = this.marginView.getRowLists(i, false);
                            addRow(new MarginRow(this, Integer.valueOf(i), lists));
                        }
                    }
                } else {
                    for (int i = 0; i < this.marginView.getRowCount(true, false); i++) {
                        if (this.marginView.isValueActive(i)) {
                            ArrayList list = this.marginView.getRowList(i, false);
                            addRow(new MarginRow(this, Integer.valueOf(i), null, list));
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getColumnCount() {
        // Matches the four cases handled by MarginRow.getCellValue.
        return 4;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Name";
            case 1:
                // The unit suffix is read at each call, so the header must be repainted when the
                // mode changes; MarginTablePanel.reset does so.
                return new StringBuilder().append("Left Margin").append(isMarginVisible() ? " (ps)" : " (taps)").toString();
            case 2:
                return new StringBuilder().append("Center Point").append(isMarginVisible() ? " (ps)" : " (taps)").toString();
            case 3:
                return new StringBuilder().append("Right Margin").append(isMarginVisible() ? " (ps)" : " (taps)").toString();
        }
        return "";
    }

    @Override
    public Class<?> getColumnClass(int column) {
        switch (column) {
            case 0:
                return String.class;
            case 1:
            case 2:
            case 3:
                return Integer.class;
        }
        // Any other column also reports Integer.
        return Integer.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Afterwards getRowPrefix falls back to the shared rankPrefix and isMarginVisible returns
        // false.
        this.marginView = null;
    }

    private boolean isMarginVisible() {
        if (this.marginView == null) {
            return false;
        }
        return this.marginView.isShowingMargins();
    }

    public String getRowPrefix() {
        if (this.marginView != null) {
            return this.marginView.namePrefix;
        }
        return CalibrationModel.rankPrefix;
    }
}
