package ui.views.boardchooser;

/**
 * The type of the part table's column that shows the number of I/O pins of each part: the table tells its columns apart by
 * their types, as the number of keyword columns changes with the families listed.
 */
final class PinCountColumn {

    /**
     * Never instantiated; only the class itself serves as the column's type.
     */
    private PinCountColumn() {
    }
}
