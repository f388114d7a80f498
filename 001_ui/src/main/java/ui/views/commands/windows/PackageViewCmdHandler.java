package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the package window.
 */
public class PackageViewCmdHandler extends ScratchPadBase {

  public PackageViewCmdHandler(FloorplanView view) {
    super(view, ViewType.PACKAGE);
  }
}
