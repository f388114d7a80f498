package ui.data.coregen.clockconfig.panel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.table.TableColumnModel;

/**
 * The columns of the clock tree table: the clock (with its enable), its source, its two divisors,
 * its range of frequencies and the class (the group) it belongs to.
 */
public enum ClockColumn {

    COMP("Component"), //$NON-NLS-1$
    CLKSRC("Clock Source"), //$NON-NLS-1$
    DIVISOR0("Divisor 0"), //$NON-NLS-1$
    DIVISOR1("Divisor 1"), //$NON-NLS-1$
    RANGE("Range (MHz)"), //$NON-NLS-1$
    CLASS("Class"); //$NON-NLS-1$

    private static final List<ClockColumn> COLUMNS = Collections.unmodifiableList(Arrays.asList(values()));

    private final String title;

    ClockColumn(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** The index of the column in the model. */
    public int getIndex() {
        return ordinal();
    }

    /** The index at which the table shows the column now; -1 when it does not show it. */
    public int getViewIndex(TableColumnModel columnModel) {
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            if (columnModel.getColumn(i).getModelIndex() == getIndex()) {
                return i;
            }
        }
        return -1;
    }

    /** The columns in the order of the model. */
    public static List<ClockColumn> getColumns() {
        return COLUMNS;
    }
}
