/*
 * OK-only dialog shown after fixing or unfixing ports. It displays a content component built by
 * the command, is parented to the command's tab window, and has no help text or help resource.
 */
package ui.views.commands;

import java.awt.Component;

import ui.boards.widgets.DialogOption;
import ui.boards.widgets.OkDialog;
import ui.frmwork.resources.Resource;

/**
 * Dialog confirming the completion of (Un)Fix Ports command.
 **/
class FixPortsCompleteDialog extends OkDialog {

  private Component content;
  final FixPortsCommand owner;

  //
  // Constructors
  //

  public FixPortsCompleteDialog(FixPortsCommand owner_, Component content_) {
    super(owner_.tab.getParentWindow(), 1, DialogOption.OK_OPTION, "Fix/Unfix Ports Complete");
    owner = owner_;
    content = content_;
    init();
  }

  //
  // Overrides
  //

  @Override protected String getHelpText() { return null; }

  @Override protected Resource getHelpResource() { return null; }

  /**
   * Returns the component passed in by the command, which holds the result lines.
   */
  @Override protected Component getMainComponent() { return content; }

  /**
   * The content panel is an empty FixPortsCompletePanel that only keeps a reference back to this
   * dialog.
   */
  @Override protected Component createContentPanel() { return new FixPortsCompletePanel(this); }
}
