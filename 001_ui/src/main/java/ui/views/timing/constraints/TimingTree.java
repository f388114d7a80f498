package ui.views.timing.constraints;

import javax.swing.JPopupMenu;

import ui.data.timing.constraints.model.ConstraintEntry;
import ui.trees.timing.constraints.ConstraintTreeView;
import ui.views.ProjectView;

/**
 * The tree of the timing constraints panel: the categories of timing constraints with their
 * constraint types and counts. Its context menu offers to create constraints of the entry and the
 * command reference, as the panel builds them.
 */
class TimingTree extends ConstraintTreeView {

  private static final long serialVersionUID = 1L;

  final TimingConstraintsPanel panel;

  TimingTree(TimingConstraintsPanel panel, ProjectView projectView, boolean useCommandSets) {
    super(projectView, useCommandSets);
    this.panel = panel;
  }

  @Override
  protected void populatePopupMenu(JPopupMenu menu, ConstraintEntry entry) {
    // The last argument is false for a read-only project. The toolbar's create button always
    // passes true.
    panel.populateMenu(menu, entry, !panel.getProjectView().getProject().isReadOnly());
  }
}
