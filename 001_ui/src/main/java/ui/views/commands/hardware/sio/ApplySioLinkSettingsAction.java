package ui.views.commands.hardware.sio;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Applies the settings of the selected links and link groups: the transmitter and receiver
 * settings changed on them are written to the device.
 */
public class ApplySioLinkSettingsAction extends SioAction {

  public ApplySioLinkSettingsAction(ProjectView view) {
    super(view, "commit_hw_sio", DataType.HW_SIO_LINK, DataType.HW_SIO_LINK_GROUP);
  }

  @Override
  protected String buildCommand(List<DataObject> objects) {
    // The objects passed in are not used; the command's argument comes from linksExpression.
    return "commit_hw_sio " + linksExpression();
  }

  @Override
  public String getActionName() {
    return "ApplySioLinkSettings";
  }
}
