package ui.views;

/**
 * A pane of a floorplan's view model: one view (a device view, a schematic, ...) among the panes
 * that the model shows side by side, one of them active. Its kind tells what it shows.
 */
public interface ViewPane {

  /** The kind of view that the pane shows. */
  ViewSource getViewType();
}
