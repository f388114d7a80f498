package ui.actions3;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.design.BlockDesign;
import ui.frmwork.AppCommand;
import ui.strings.ResourceStrings;
import ui.resources.ResourceHelper;
import ui.utils.AppUtils;

/**
 * Implements the action performed for remove source sources
 */
class RemoveSourceAction extends AbstractAction
{
  /**
   * The caption is chosen once, when the action is built, according to whether the project is an
   * IP project at that time.
   */
  final SourceMenu sourceMenu;  // the parent menu

  /**
   * Create the action for the main action
   *
   * @param owner
   *          the menu we are attached to
   */
  RemoveSourceAction(SourceMenu owner)
  {
    sourceMenu = owner;

    // Initialise actions properties and icons
    String name = (sourceMenu.projectView.getProject().isIpProject() ? "Remove IP from Project..." : "Remove File from Project...");
    // The accelerator is copied from the owner's deleteItem, so SourceMenu must create that item
    // before it builds this action.
    putValue(AbstractAction.ACCELERATOR_KEY, sourceMenu.deleteItem.getAccelerator());
    putValue(AbstractAction.SMALL_ICON, AppCommand.DELETE.getSmallIcon());
    putValue(AbstractAction.NAME, name);
    putValue("LongDescription", ResourceHelper.getResourceDescription(ResourceStrings.SrcMenu_REMOVE_CURRENT_SELECTION));
    putValue("HMenuItem.descriptionKey", ResourceHelper.getResourceDescription(ResourceStrings.SrcMenu_REMOVE_CURRENT_SELECTION));
  }

  /**
   * Does nothing when fired, so the real removal must be handled elsewhere; this action only
   * supplies the label, icon and enabled state.
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // nothing to do
  }

  /**
   * Determine whether the action is enabled
   * 
   * @return true/false
   */
  @Override
  public boolean isEnabled()
  {
    if (AppUtils.isBackgroundTaskActive())
    {
      return false;
    }

    // See if there are any enabled source files among the selected objects
    ArrayList<DataObject> files = sourceMenu.projectView.getSelectionModel().getObjects(DataType.SRC_FILE);
    for (DataObject fileObj : files)
    {
      // Every SRC_FILE object is assumed to be a BlockDesign; any other type would throw
      // ClassCastException here.
      BlockDesign file = (BlockDesign)fileObj;
      if ((file.getSourceRef() != null) && (file.isSourceEnabled()))
      {
        return true;
      }
    }
    return false;
  }

}
