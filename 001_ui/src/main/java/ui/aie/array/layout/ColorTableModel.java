package ui.aie.array.layout;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;

/**
 * The table of the Colors tab of the array options: one row per layer of the layer tree (the
 * device's resources, then the design's items), with the color the array draws it in.
 */
class ColorTableModel extends AbstractTableModel {

    private static final String[] COLUMNS = { "Layer", "Color" };

    final ArrayOptionsPanel owner;

    private final List<ColorKey> keys = new ArrayList<ColorKey>();

    /**
     * Rows are read once, here: device layers first, then design layers, each in depth-first tree
     * order. Later changes to the tree add no rows.
     */
    ColorTableModel(ArrayOptionsPanel owner) {
        this.owner = owner;
        collectKeys(owner.deviceNode);
        collectKeys(owner.designNode);
    }

    /**
     * A null group adds nothing. Only layers (ResourceNode, and so ItemNode) become rows; groups
     * get none of their own.
     */
    private void collectKeys(TreeGroupNode group) {
        if (group == null) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            Object child = group.getChildAt(i);
            if (child instanceof ResourceNode) {
                keys.add(((ResourceNode) child).getKey());
            } else if (child instanceof TreeGroupNode) {
                collectKeys((TreeGroupNode) child);
            }
        }
    }

    @Override
    public int getRowCount() {
        return keys.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 1 ? Color.class : String.class;
    }

    @Override
    public Object getValueAt(int row, int column) {
        ColorKey key = keys.get(row);
        return column == 1 ? Preferences.getInstance().getColor(key) : key.getName();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 1;
    }

    /** A new color for a layer goes to the preferences, and the array is drawn again. */
    @Override
    public void setValueAt(Object value, int row, int column) {
        // Anything but a Color in column 1 is ignored, so the name column never changes.
        if (column == 1 && value instanceof Color) {
            Preferences.getInstance().setColor(keys.get(row), (Color) value);
            fireTableCellUpdated(row, column);
            // The panel's owner redraws so the array picks up the new color.
            owner.owner.repaint();
        }
    }
}
