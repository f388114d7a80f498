package ui.views.results;

import ui.views.FloorplanView;
import ui.views.ViewSource;

/**
 * A results view of a report kind that follows the report's events: a subclass registers for the
 * events that add and remove its results (and for netlist resets, which drop them all) once the
 * view is made, under the name and title it gives.
 */
public abstract class BaseResultsView extends ResultsView {

  private static final long serialVersionUID = 1L;

  protected BaseResultsView(ViewSource type, FloorplanView parent) {
    super(type, parent);
    // Runs from this constructor, before a subclass's own fields are set, so it may only rely on
    // what ResultsView has set up.
    registerListeners();
  }

  /** The name of the view, as layouts and scripts refer to it. */
  protected abstract String getViewName();

  /** The title of the view. */
  protected abstract String getViewTitle();

  /** Registers the view for the events of its report. */
  protected abstract void registerListeners();

  @Override
  public String getTitle() {
    return getViewTitle();
  }

  @Override
  public String getName() {
    return getViewName();
  }
}
