package ui.views.timing.model;

import ui.views.timing.menus.TimingMenuContext;

/**
 * The timing analysis that the paths of a design analysis are chosen for: the paths field hands
 * it to its chooser, which lists the paths of the analysis' view.
 */
public interface TimingPathsModel extends TimingMenuContext {

  /** Whether the analysis is up to date with the design, so that its paths may be listed. */
  boolean isUpToDate();
}
