/*
 * The constructor takes a FloorplanView, so only floorplan views build this command;
 * ScratchPadBase selects PACKAGE_PINS when that view is current.
 */
package ui.views.commands.windows;

import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the package pins window.
 */
public class PackagePinsWindowCmdHandler extends ScratchPadBase {

  public PackagePinsWindowCmdHandler(FloorplanView view) {
    super(view, ViewType.PACKAGE_PINS);
  }
}
