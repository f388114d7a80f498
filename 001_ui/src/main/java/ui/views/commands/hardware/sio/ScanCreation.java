package ui.views.commands.hardware.sio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Base of the commands that create a scan or a sweep on each selected link; the create variant
 * also starts the new scans, the prepare variant leaves them to be started later.
 */
public abstract class ScanCreation extends SioAction {

  /** The Tcl command that creates the scan or sweep. */
  private final String createCommand;

  /** The Tcl command that starts it, or null when it is not started. */
  private final String runCommand;

  protected ScanCreation(ProjectView view, String createCommand, String runCommand) {
    super(view, createCommand, DataType.HW_SIO_LINK);
    this.createCommand = createCommand;
    this.runCommand = runCommand;
  }

  /** The arguments of the create command before the link, for example the scan type. */
  protected abstract String getCreateArguments();

  @Override
  protected void run() {
    // Each scan or sweep belongs to one link, so each link gets its own create command.
    List<DataObject> links = getTargets();
    List<String> commands = new ArrayList<String>();
    for (DataObject link : links) {
      // The description is the prefix followed by the link name; for example, the prefix Scan and
      // link L give {Scan L}.
      String create = createCommand + " -description {" + getDescriptionPrefix() + " " + link.getName() + "} "
          + getCreateArguments() + " " + tclObjects("get_hw_sio_links", Collections.singletonList(link));
      // The brackets pass the result of the create to the run command, as in run_hw_sio_scan
      // [create_hw_sio_scan ...].
      commands.add(runCommand != null ? runCommand + " [" + create + "]" : create);
    }
    if (!commands.isEmpty()) {
      runTclCommands(commands);
    }
  }

  /** The first words of the description of each new scan or sweep. */
  protected abstract String getDescriptionPrefix();
}
