package ui.views.boardchooser;

/**
 * The type of the part table's column that shows a package keyword of the parts (the value of the part's property that the keyword names): the table tells its columns apart by
 * their types, as the number of keyword columns changes with the families listed.
 */
final class PinNameColumn {

    /**
     * Never instantiated; only the class itself serves as the column's type.
     */
    private PinNameColumn() {
    }
}
