package ui.views.commands.hardware.sio;

import java.util.Arrays;

import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Configures the transceivers of the selected IBERT cores of the processor subsystem (GTR): the
 * configuration set on the cores is written to the device and read back.
 */
public class ConfigIbertGtrAction extends SioAction {

  public ConfigIbertGtrAction(ProjectView view) {
    super(view, "commit_hw_sio", DataType.HW_IBERT);
  }

  @Override
  protected void run() {
    String iberts = objectsOf(getTargets());
    // Nothing runs when no IBERT core is selected.
    if (!getTargets().isEmpty()) {
      // The commit runs before the refresh, so the values read back are the ones just written.
      runTclCommands(Arrays.asList("commit_hw_sio " + iberts, "refresh_hw_sio " + iberts));
    }
  }

  @Override
  public String getActionName() {
    return "ConfigIbertGtr";
  }
}
