package ui.views.results;

/**
 * A result of a report that a results view shows: its name and the id of the native result.
 */
public class ResultEntry {

  private final String name;
  /**
   * The id of the native result, as ResultsHandle takes it.
   */
  private final long id;

  public ResultEntry(String name, long id) {
    this.name = name;
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public long getId() {
    return id;
  }

  /**
   * Lists and tabs that render the entry by toString show its name.
   */
  @Override
  public String toString() {
    return name;
  }
}
