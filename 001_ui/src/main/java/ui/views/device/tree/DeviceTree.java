/*
 * Shows the device view's layer tree on a filterable base tree and renders and edits its nodes
 * with the device node renderer. On right click it builds a new menu whose entries pair commands
 * with the objects selected in the owning view at that moment. All entries built here share that
 * one list, so they act on the selection as it was when createPopupMenu ran. Switching filters
 * detaches and reattaches the model and keeps the expansion state across the switch.
 */
package ui.views.device.tree;

import com.jidesoft.tree.FilterableTreeModel;

import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeModel;

import ui.actions3.PopupMenu;
import ui.actions3.SelectionMenu;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.tree.BaseFilterTree;
import ui.utils.swing.tree.RendererCellEditor;
import ui.views.fed.device.DeviceView;

public class DeviceTree
    extends BaseFilterTree {

  final DeviceView owner;

  DeviceTree(DeviceView owner,
             TreeModel model,
             Resource resource) {
    super(model, resource);
    this.owner = owner;
    setExpandAll(false);
    setCellRenderer(new DeviceNodeRenderer());
    setCellEditor(new RendererCellEditor(new DeviceNodeRenderer()));
    // expand only the root's immediate children
    int rowCount = getRowCount();
    for (int row = 0; row < rowCount; ++row) {
      if (getPathForRow(row).getPathCount() <= 2) {
        expandRow(row);
      }
    }
  }

  @Override
  protected JPopupMenu createPopupMenu() {
    JPopupMenu menu = new PopupMenu();
    ArrayList selectedItems = owner.getSelectedObjects(this);

    ActionHandler command;
    Action action;

    command = new SetProhibitCommand(this, owner.project.floorplanView, selectedItems);
    action = new MenuItemAction(this, this, CommandId.SET_PROHIBIT, command, selectedItems);
    // Under the Synthetica look and feel the entry keeps the icon MenuItemAction took from the
    // command id. Under any other look and feel that icon is replaced with the package-pin
    // prohibit icon.
    if (!LookAndFeelManager.isSynthetica()) {
      action.putValue(Action.SMALL_ICON, IconSet.PACKAGE_PIN_PROHIBIT.getIcon());
    }
    menu.add(action);

    command = new ClearProhibitCommand(this, owner.project.floorplanView, selectedItems);
    action = new MenuItemAction(this, this, CommandId.CLEAR_PROHIBIT, command, selectedItems);
    menu.add(action);

    menu.addSeparator();

    // Highlight entries come from SelectionMenu for the same items and sit between the separator
    // and the unhighlight entry.
    new SelectionMenu(owner.project.floorplanView, selectedItems, true).addHighlightMenu(menu, selectedItems);
    command = new UnhighlightCommand(this, owner.project.floorplanView, selectedItems);
    action = new MenuItemAction(this, this, CommandId.UNHIGHLIGHT_SELECTION, command, selectedItems);
    menu.add(action);
    command = new MarkCommand(this, owner.project.floorplanView, selectedItems);
    action = new MenuItemAction(this, this, CommandId.MARK, command, selectedItems);
    menu.add(action);
    command = new UnmarkCommand(this, owner.project.floorplanView, selectedItems);
    action = new MenuItemAction(this, this, CommandId.UNMARK_SELECTION, command, selectedItems);
    menu.add(action);

    // These two entries have no command attached; the first one only makes the items the floorplan
    // selection.
    menu.add(new SelectObjectsAction(this, this, selectedItems));
    menu.add(new TreeSelectionAction(this, this, selectedItems));

    return menu;
  }

  /**
   * Whether the device shows the cells of the design: the "Cells" layer of the tree is shown, so
   * what is picked in the device is a cell rather than the site under it.
   */
  public boolean isCellMode() {
    DeviceNode cells = findLayer(getModel().getRoot(), "Cells");
    return cells != null && cells.isShown();
  }

  /** The layer node named name at or under node, depth first; null if there is none. */
  private DeviceNode findLayer(Object node, String name) {
    if (node instanceof DeviceNode && name.equals(((DeviceNode) node).getName())) {
      return (DeviceNode) node;
    }
    TreeModel model = getModel();
    for (int i = 0, n = model.getChildCount(node); i < n; i++) {
      DeviceNode found = findLayer(model.getChild(node, i), name);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  @Override
  public void setFilterMode(boolean b, int mode) {
    super.setFilterMode(b, mode);
  }

  @Override
  public void setFiltersApplied(boolean b) {
    // An open editor is committed before the model is swapped out from under it; if the editor
    // refuses to stop, it is cancelled instead.
    if (isEditing() && !getCellEditor().stopCellEditing()) {
      getCellEditor().cancelCellEditing();
    }
    TreeModel model = getModel();
    FilterableTreeModel filterTreeModel = getFilterSupport().getDisplayTreeModel();
    // Expansion is saved first because detaching the model drops it. The filter flag flips while
    // no model is attached, and reattaching the same model rebuilds the rows before the saved
    // expansion is put back.
    saveExpansionState();
    setModel(null);
    filterTreeModel.setFiltersApplied(b);
    setModel(model);
    restoreExpansionState();
  }
}
