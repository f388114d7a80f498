/*
 * Defines the tree table's columns and their header labels. The static block numbers only the
 * shown columns (ENABLE 0, NAME 1, INFO 2), while DIRECTION and SIZE keep index -1. getIndex,
 * getColumns and getColumns().get(i) therefore all use the same visible order.
 */
package ui.data.coregen.config.presets;

import java.util.ArrayList;
import java.util.List;

public enum Column {
    ENABLE("Enable"),
    NAME("Name"), DIRECTION("Direction"), SIZE("Size"),
    INFO("Information")
    ;
    
    /**
     * Looks up a column by its constant name, such as "NAME", not by its label; Enum.valueOf
     * throws IllegalArgumentException for an unknown name.
     */
    public static Column byName(String name) {
        return Enum.valueOf(Column.class, name); 
    }
    
    private static final List<Column> columns;

    private int index = -1;
    
    static {
        List<Column> tmp = new ArrayList<Column>();
        int idx = 0;
        for (Column col : values()) {
            // skip the hidden columns
            if (col == DIRECTION || col == SIZE)
                continue;
            tmp.add(col);
            col.index = idx++;
        }
        columns = tmp;
    }

    private String label;

    Column(String theLabel) {
        this.label = theLabel;
    }

    public String getLabel() {
        return label;
    }
    
    public int getIndex() {
        return index;
    }
    
    public boolean isValid() {
        return getIndex() != -1;
    }
    
    public static List<Column> getColumns() {
        return columns;
    }
}
