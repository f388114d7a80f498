package ui.views.crossprobe;

/**
 * A view that shows messages with links to the objects and files that they name: clicking a link
 * cross-probes from the view.
 */
public interface MessageView {

  /** The owner of the view; cross-probing works for views that a workspace owns. */
  Object getOwner();

  /** Builds the view's messages again, for example after a linked file went missing. */
  void refresh();

  /** Shows the view's messages in full, or collapsed. */
  void setExpanded(boolean expanded);
}
