package ui.views;

/**
 * A view as its window's docking knows it: the kind of view that it is (device, package,
 * netlist, ...), by which the commands tell which view is in front.
 */
public interface ViewPanel {

  /** The kind of the view. */
  ViewSource getViewType();
}
