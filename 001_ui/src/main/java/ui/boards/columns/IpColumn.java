package ui.boards.columns;

import ui.data.prefs.DataObject;

/**
 * The columns of a selection view of timing-constraint objects: what each shows of an object.
 */
public enum IpColumn {
    /** The clock: the name of the clock object. */
    CLOCK("Clock");

    private final String title;

    IpColumn(String title) {
        this.title = title;
    }

    /** The header of the column. */
    public String getTitle() {
        return title;
    }

    /** What the column shows of the object. */
    public Object getValue(DataObject object) {
        return object != null ? object.getName() : null;
    }

    /**
     * Lists and headers that render the column show its title.
     */
    @Override
    public String toString() {
        return title;
    }
}
