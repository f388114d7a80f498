/*
 * Builds the floorplan popup menu for physical blocks and their rectangles, adding four items to
 * the inherited primitives menu. onInit creates the items and sets their enabled state from the
 * selection. Two small listener classes route clicks back to clearPblockRectangles and
 * selectPblockChildren. Both of those pass each selected object through designView.lookup before
 * using it. populateMenu2 reads the fields set in onInit, so onInit must have run before it.
 */
package ui.actions3;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import ui.actions.PblockCommands2;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.PhysBlock;
import ui.data.common.UndoContext;
import ui.data.floorplan.pblock.PblockIterator;
import ui.data.prefs.PblockRect;
import ui.frmwork.CommandFailedException;
import ui.frmwork.CommandId;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.utils.AppUtils;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;

/**
 * Floorplan Pblock menu
 */
public class PblockMenu
  extends PrimitivesPopupMenu
{
  private MenuItem clearRectangleItem;
  private MenuItem setPblockSizeModeItem;
  private MenuItem selectChildrenItem;
  private MenuItem addPblockRectModeItem;

  /**
   * Construct the menu
   * @param owner the top level view we are representing
   * @param pblock the physical block we're applying the menu to
   */
  public PblockMenu(ProjectView owner, PhysBlock pblock)
  {
    super(owner,owner.getFloorplan(),pblock);
  }

  /**
   * Construct the menu
   * @param owner the top level view we are representing
   * @param rect the Pblock rectangle we're applying the menu to
   */
  public PblockMenu(ProjectView owner, PblockRect rect)
  {
    super(owner,owner.getFloorplan(),rect);
  }

  /**
   * Construct the physical block menu, combining actions on physical blocks and
   * cell selections
   */
  public PblockMenu(ProjectView owner,Collection<DataObject> selection)
  {
    super(owner,owner.getFloorplan(),selection);
  }

  /**
   * Initialise the menu
   */
  @Override
  protected void onInit()
  {
    super.onInit();

    // setup menu items
    LookAndFeelManager.isSynthetica();
    ResourceHelper.lastPath = "Clear Pblock Rectangle";
    clearRectangleItem = new MenuItem("Clear Rectangle",UiStrings.PblockMenu_CLEAR_RECTANGLE);
    clearRectangleItem.addActionListener(new ClearRectangleListener(this));
    // The enabled state is worked out once, from the selection at construction time; nothing in
    // this class updates it later.
    updateClearRectangleEnabled();
    setPblockSizeModeItem = createMenuItem(CommandId.SET_PBLOCK_SIZE_MODE);
    ResourceHelper.lastPath = "Select Pblock Children";
    selectChildrenItem = new MenuItem("Select Children",UiStrings.PblockMenu_SELECT_CHILDREN);
    selectChildrenItem.addActionListener(new SelectChildrenListener(this));
    updateSelectChildrenEnabled();
    addPblockRectModeItem = createMenuItem(CommandId.ADD_PBLOCK_RECT_MODE);
  }

  /**
   * Select the child Pblock cells of those in the current menu's selection.
   */
  final void selectPblockChildren()
  {
    // Add all children to selection

    // Collect active selections
    Collection<DataObject> selectedPhyBlocks = designView.getSelection().getObjects(DataType.PHY_BLOCK);

    // Clear the selection
    designView.getSelection().clear();

    // The blocks were collected before the selection was cleared, so the new selection holds only
    // their descendants and the originally selected blocks are not added back.
    for (DataObject dataObj : selectedPhyBlocks)
    {
      addChildrenToSelection((PhysBlock)dataObj);
    }
    designView.getSelection().finish(designView);
  }

  /**
   * Adds every descendant depth-first: each child is looked up, added, then its own children are
   * visited. For block A with child B and grandchild C, the selection receives B then C.
   */
  private void addChildrenToSelection(PhysBlock physBlock)
  {
    CellSelection selection = designView.getSelection();
    PhysBlock physRoot = (PhysBlock)designView.lookup((DataObject)physBlock);
    PblockIterator iterator = physRoot.iterator();
    while (iterator.hasNext())
    {
      PhysBlock next = iterator.next();
      PhysBlock remote = (PhysBlock)designView.lookup((DataObject)next);
      selection.add(remote,designView);

      addChildrenToSelection(remote);
    }
  }

  private void updateClearRectangleEnabled()
  {
    boolean enabled = selectionModel.getObjects(DataType.PBLOCK_RECT).size() > 0;
    clearRectangleItem.setEnabled(enabled);
  }

  /**
   * Removes the selected Pblock rectangles, skipping those of the view's current Pblock. If any
   * collected rectangle is in the view's constraints, it first asks whether to clear location
   * constraints too. Cancel, or closing the dialog, returns before anything is removed.
   */
  final void clearPblockRectangles()
  {
    boolean foundConstraint = false;
    ArrayList<DataObject> rects = new ArrayList<DataObject>();
    for (DataObject dataObj : selectionModel.getObjects(DataType.PBLOCK_RECT))
    {
      PblockRect rect = (PblockRect)dataObj;
      PblockRect remote = (PblockRect)designView.lookup(rect);
      // don't process the current Pblock
      if (remote.getPblock().equals(designView.getCurrentPblock()))
      {
        continue;
      }
      if (!foundConstraint)
      {
        if (designView.getConstraints().contains(remote))
        {
          foundConstraint = true;
        }
      }
      // Copies of the looked-up rectangles are stored, and the removal loop works from these
      // copies instead of from the selection.
      rects.add(new PblockRect(remote));
    }
    // When no collected rectangle is a constraint, no dialog is shown and locations are cleared.
    boolean clearLocations = true;
    if (foundConstraint)
    {
      String msg = "Also clear the location constraints belonging to "+
                   ((rects.size() > 1) ? "these Pblock rectangles" : "this Pblock rectangle")+
                   "?";
      String title = "Clear Pblock Rectangle";
      int option = CustomOptionPane.showTitledDialog(view.getDialogParent(), msg, title, JOptionPane.YES_NO_CANCEL_OPTION);
      // Only Yes clears locations; No still removes the rectangles but keeps their location
      // constraints.
      clearLocations = (option == JOptionPane.YES_OPTION);
      if ((option == JOptionPane.CANCEL_OPTION) || (option == JOptionPane.CLOSED_OPTION))
      {
        return;
      }
    }

    // A batch is opened only for two or more rectangles and only when none is already running, so
    // a single removal is recorded on its own and an existing batch is not nested.
    boolean batched = ((rects.size()>1) && (!undoManager.isBatching()));
    try
    {
      if (batched)
      {
        undoManager.beginBatch((UndoContext)designView);
      }
      // If every selected rectangle belonged to the current Pblock, rects is empty, nothing is
      // removed and no batch is opened.
      for (DataObject dataObj : rects)
      {
        PblockRect rect = (PblockRect)dataObj;
        PblockCommands2.removeRect(designView, rect.getPblock(), rect, clearLocations);
      }
    }
    catch (CommandFailedException e)
    {
      // A failed removal ends the loop, so later rectangles stay in place; the error is shown
      // under the application name.
      CustomOptionPane.showExceptionDialog(view.getDialogParent(), e, AppUtils.getAppName(), JOptionPane.ERROR_MESSAGE);
    }
    // Closing the batch after the try/catch means a batch opened above is still ended when a
    // removal fails.
    if (batched)
    {
      undoManager.endBatch();
    }
  }

  /**
   * Enables the item as soon as one selected physical block, after lookup, has children; other
   * data types are skipped, and an empty selection leaves it disabled.
   */
  private void updateSelectChildrenEnabled()
  {
    boolean enabled = false;

    // Enabled if any selected blocks have children
    Collection<DataObject> phyBlocks = getSelectedObjects();
    for (DataObject dataObj : phyBlocks)
    {
      // only for physical blocks
      if (dataObj.getDataType() != DataType.PHY_BLOCK)
      {
        continue;
      }
      PhysBlock pblock = (PhysBlock)dataObj;
      PhysBlock remote = (PhysBlock)designView.lookup((DataObject)pblock);
      if (remote.hasChildren())
      {
        enabled = true;
        break;
      }
    }
    selectChildrenItem.setEnabled(enabled);
  }

  /**
   * @return Returns the clearRectangleItem.
   */
  public MenuItem getClearRectangleItem()
  {
    return clearRectangleItem;
  }

  /**
   * @return Returns the setPblockSizeModeItem.
   */
  @Override
  public MenuItem getSetPblockSizeModeItem()
  {
    return setPblockSizeModeItem;
  }

  /**
   * @return Returns the selectChildrenItem.
   */
  public MenuItem getSelectChildrenItem()
  {
    return selectChildrenItem;
  }

  /**
   * @return  Returns the addPblockRectModeItem.
   */
  public MenuItem getAddPblockRectModeItem()
  {
    return addPblockRectModeItem;
  }

  /**
   * Populate the given popup menu with this menu's items
   */
  public void populateMenu2(JPopupMenu menu)
  {
    // Populate menu
    menu.add(getClearRectangleItem());
    menu.add(getSetPblockSizeModeItem());
    menu.add(getAddPblockRectModeItem());
    menu.add(getSelectChildrenItem());
    menu.addSeparator();
    menu.add(getSelectLeafCellsItem());
    menu.add(getSelectLeafCellParentsItem());
    buildMenu(menu);
    menu.add(getUnhighlightItem());
    menu.addSeparator();
    menu.add(fixCellsItem);
    menu.add(unfixCellsItem);
  }
}
