package ui.views.opensource;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.design.ConstraintSet;

/**
 * A node of the sources tree that stands for a source set (design, constraint or simulation
 * sources); when it is the source of a selection, commands act on its set.
 */
public class SourceSetNode extends DefaultMutableTreeNode {

  private final ConstraintSet constraintSet;

  public SourceSetNode(ConstraintSet constraintSet) {
    // true lets the node take children, so the set's files can sit under it.
    super(constraintSet, true);
    this.constraintSet = constraintSet;
  }

  /** The source set of the node. */
  public ConstraintSet getConstraintSet() {
    return constraintSet;
  }

  @Override
  public String toString() {
    // A node without a set shows as an empty row instead of failing.
    return (constraintSet != null) ? constraintSet.getName() : "";
  }
}
