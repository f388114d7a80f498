package ui.views.commands.hardware.sio;

import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Detects the links between the transmitters and receivers of the open device and creates them.
 */
public class AutoDetectSioLinksAction extends SioAction {

  public AutoDetectSioLinksAction(ProjectView view) {
    super(view, "detect_hw_sio_links", DataType.HW_IBERT);
  }

  /** The links are detected on the whole device, whatever is selected. */
  @Override
  protected boolean canRun() {
    return !isBusy();
  }

  @Override
  protected void run() {
    // The command takes no objects, so the HW_IBERT kind given to the base class plays no part
    // here.
    runTclCommand("detect_hw_sio_links");
  }

  @Override
  public String getActionName() {
    return "AutoDetectSioLinks";
  }
}
