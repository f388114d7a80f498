package ui.views.panes;

/**
 * A reference to a selection that a view saved, by the id under which the view keeps it, so that
 * the selection can be restored after a command replaced it.
 */
public class SelectionHandle {

  /**
   * Only the id is held; the selection itself stays with the view.
   */
  private final String id;

  public SelectionHandle(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }

  @Override
  public String toString() {
    return id;
  }
}
