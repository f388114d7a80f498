package ui.boards.widgets;

/**
 * A filterable list whose rows the user selects (the list of a list panel with a quick filter, as
 * the cell type list of the create cell dialog).
 */
public interface SelectionList extends FilterableComponent {
}
