package ui.views.actions.hardware;

import ui.filechooser.FileDialogs;
import ui.views.HardwareDebugView;
import ui.views.commands.base.ViewAction;

/**
 * Writes the operations done on the open SVF target to a serial vector format file that the
 * user names.
 */
public class CreateSvfFileAction extends ViewAction {

  private final HardwareDebugView context;

  public CreateSvfFileAction(HardwareDebugView view) {
    super(view);
    this.context = view;
  }

  @Override
  protected boolean canRun() {
    return !isBusy();
  }

  @Override
  protected void run() {
    if (!context.ensureTargetOpen()) {
      return;
    }
    String path = FileDialogs.chooseFile(context.getFrame(), "Write SVF File", new String[] {"svf"}, "SVF Files", true);
    if (path != null) {
      // Backslashes become slashes because a backslash escapes in Tcl: C:\a\b.svf becomes
      // C:/a/b.svf. Braces keep spaces in one word; -force overwrites an existing file.
      runTclCommand("write_hw_svf -force {" + path.replace('\\', '/') + "}");
    }
  }

  @Override
  public String getActionId() {
    return "CreateSvfFile";
  }
}
