package ui.views.flow.ip;

import ui.data.Design;
import ui.data.addr.BlockObject;
import ui.project.Project2;

/**
 * Applies the properties of a recustomized block as a whole: the nets and buses attached to the
 * block are recorded before its properties are set one at a time, and applyAll then deletes those
 * that the new configuration left dangling (see NetPruner).
 */
public class PropertyApplier extends NetPruner
{
  public PropertyApplier(Project2 project, Design database, BlockObject ipBlock)
  {
    super(project, database, ipBlock);
  }

  /** The properties are all set: the connections that they left unused are removed. */
  public void applyAll()
  {
    // With no recorded nets there is nothing to prune. Call this only after every property is set,
    // since pruning judges the nets by the final configuration.
    if (hasNets()) {
      pruneUnusedNets();
    }
  }
}
