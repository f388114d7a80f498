/*
 * Represents one row of an expandable color table. Leaf rows stand for a single color stored in
 * Preferences under their ColorKey. Non-leaf rows are groups that report having children. Reading
 * and setting the color go straight to the preference store, so edits apply right away and no copy
 * is kept in the node.
 */
package ui.cluster.config;

import java.awt.Color;

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.utils.AppEnvironment;
import ui.utils.table.ExpandableTableRow;

/**
 * Class representing a selectable color
 */
public class ColorNode extends ExpandableTableRow {
    private boolean leaf;
    private String description;
    private ColorKey key;
    private String m_name;
    private Preferences colorStore;
    public ColorNode(Preferences colorStore, String name, String description, ColorKey key, boolean isLeaf, ClusterTableModel model) {
        super(model);
        this.colorStore = colorStore;
        this.description = description;
        this.leaf = isLeaf;
        this.m_name = name;
        this.key = key;
    }

    @Override
    public boolean hasChildren(){
        return !this.leaf;
    }

    @Override
    public Object getCellValue(int column) {
        Object result = null;

        switch (column) {
            case 0:
                result = this;
                break;
            case 1:
                if (leaf)
                    result = getColor();
                break;
        }

        return result != null ? result : "";
    }

    @Override
    public String getLabel(boolean expanded) {
        return m_name;
    }

    public boolean isLeaf(){
        return this.leaf;
    }

    public Color getColor() {
        AppEnvironment.configureLog(leaf, "Invalid row for color");
        // This needs a store and key that are set, which holds only for rows built as leaves.
        return colorStore.getColor(key);
    }

    public void setColor(Color color) {
        colorStore.setColor(key, color);
    }


    @Override
    public boolean isLeafRow() {
        // Returns true for color nodes, matching isLeaf.
        return isLeaf();
    }
}
