package ui.boards.info;

/**
 * A panel whose list the filter action filters: applyFilter puts its filter on the list again.
 */
interface FilterHost {

	/**
	 * Takes no argument: the panel keeps its own filter and puts it on its list again.
	 */
	void applyFilter();
}
