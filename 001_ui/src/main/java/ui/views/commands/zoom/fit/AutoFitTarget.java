package ui.views.commands.zoom.fit;

/**
 * A view that can zoom to fit the objects selected in it, as the Auto-fit Selection toggle of its
 * toolbar asks.
 */
public interface AutoFitTarget {

  /** Zooms the view so that the selected objects fill it. */
  void autoFitSelection();

  /** Whether the view can fit its selection now. */
  boolean canAutoFit();
}
