package ui.boards.table;

import ui.boards.widgets.FilterableComponent;

/**
 * A table that stands as the filterable list of a list panel (see ListPanelBase): the panel's
 * filter field narrows it and it tells how many of its rows match.
 */
public interface FilterableList extends FilterableComponent {
}
