package ui.views.buspath;

/**
 * The delay type of a row that has a named delay, shown as a link: the role of the delay with its
 * name. It keeps the model, row and column it stands in, for the description of the delay.
 */
class DelayNameCell implements LinkValue {
    private final String text;
    /**
     * Package-visible so that the description lookup can read where the cell stands.
     */
    final ColumnedTableModel model;
    final int row;
    final int column;

    DelayNameCell(String text, ColumnedTableModel model, int row, int column) {
        this.text = text;
        this.model = model;
        this.row = row;
        this.column = column;
    }

    @Override
    public String toString() {
        return text;
    }
}
