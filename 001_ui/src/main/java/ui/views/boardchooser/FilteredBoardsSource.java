package ui.views.boardchooser;

import java.util.List;

import ui.data.prefs.Board;

/**
 * The source of the boards that a board table lists: the boards that pass the chooser's filters.
 */
interface FilteredBoardsSource {

  /** The boards that pass the filters, in the order of the catalog. */
  List<Board> getFilteredBoards();
}
