/*
 * Commits the selection's changed properties in one commit_hw_sio call, accepting every serial I/O
 * kind from IBERT cores to link groups.
 */
package ui.views.commands.hardware.sio;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Writes the properties changed on the selected serial I/O objects to the device.
 */
public class CommitSioPropertiesAction extends SioAction {

  public CommitSioPropertiesAction(ProjectView view) {
    super(view, "commit_hw_sio", DataType.HW_IBERT, DataType.HW_SIO_GT, DataType.HW_SIO_GT_COMMON,
        DataType.HW_SIO_GT_GROUP, DataType.HW_SIO_PLL, DataType.HW_SIO_TX, DataType.HW_SIO_RX,
        DataType.HW_SIO_LINK, DataType.HW_SIO_LINK_GROUP);
  }

  @Override
  protected String buildCommand(List<DataObject> objects) {
    // With two links and one RX selected, expressionsByKind yields the RX expression before the
    // link expression, following the getter table's order rather than the selection's.
    return getTclCommand() + " [concat " + String.join(" ", expressionsByKind(objects)) + "]";
  }

  @Override
  public String getActionName() {
    return "CommitSioProperties";
  }
}
