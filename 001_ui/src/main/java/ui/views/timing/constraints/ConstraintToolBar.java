package ui.views.timing.constraints;

import java.awt.event.ActionListener;

import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;

/**
 * The toolbar above the constraint tree: collapse and expand all, the timing constraints wizard and
 * the create button. Refreshed, it takes the enabled states of the panel's actions first.
 */
class ConstraintToolBar extends Toolbar {

  private static final long serialVersionUID = 1L;

  final TimingConstraintsPanel panel;

  /**
   * The name, listener and view go to Toolbar unchanged. The panel is kept for the toolbar's own
   * use.
   */
  ConstraintToolBar(TimingConstraintsPanel panel, String name, ActionListener listener, ProjectView view) {
    super(name, listener, view);
    this.panel = panel;
  }
}
