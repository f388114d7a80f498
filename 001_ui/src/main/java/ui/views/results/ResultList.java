package ui.views.results;

/**
 * The results of a report kind that a view lists, as the report dialogs ask it: the result of a
 * name, the result on display, and removing one.
 */
public interface ResultList {

  /** The result of the name, or null. */
  ResultEntry findResult(String name);

  /** The result on display, or null. */
  ResultEntry getDisplayedResult();

  /**
   * Removes the result of the entry from the view.
   */
  void removeResult(ResultEntry entry);
}
