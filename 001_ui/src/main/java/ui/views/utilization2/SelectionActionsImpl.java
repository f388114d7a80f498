/*
 * Builds the Select, Highlight and Unhighlight items of a utilization table's context menu and
 * runs them on the DataObjects among the selected items. The constructor filters the selection
 * once and wires each item to its action. It enables all three items only when at least one object
 * remains and the netlist is absent or not locked. addTo then places the items in a popup. Select
 * hands the objects to the owner's view selection; highlight and unhighlight set or clear their
 * color through the view's highlight manager.
 */
package ui.views.utilization2;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.actions3.SelectionActions;
import ui.data.prefs.DataObject;
import ui.data.prefs.HighlightManager;
import ui.data.prefs.Netlist;

/**
 * The select, highlight and unhighlight items of the context menu of a utilization table: they
 * act on the instances of the category that the selected rows hold.
 */
class SelectionActionsImpl implements SelectionActions {

  private final UtilizationTreeTablePanel owner;
  private final Object project;
  private final Netlist netlist;
  /**
   * Filled once in the constructor, so later changes to the passed list are not seen by the
   * actions.
   */
  private final List<DataObject> objects = new ArrayList<DataObject>();
  private final JMenuItem selectItem = new JMenuItem("Select");
  private final JMenuItem highlightItem = new JMenuItem("Highlight");
  private final JMenuItem unhighlightItem = new JMenuItem("Unhighlight");

  SelectionActionsImpl(UtilizationTreeTablePanel owner, Object project, Netlist netlist, List<?> selected) {
    this.owner = owner;
    this.project = project;
    this.netlist = netlist;
    for (Object object : selected) {
      if (object instanceof DataObject) {
        objects.add((DataObject) object);
      }
    }
    selectItem.addActionListener(e -> select());
    // The menu item always highlights in orange.
    highlightItem.addActionListener(e -> highlight(Color.ORANGE));
    unhighlightItem.addActionListener(e -> unhighlight());
    // A selection with no DataObject, or a locked netlist, leaves all three items disabled.
    boolean enabled = !objects.isEmpty() && (netlist == null || !netlist.isLocked());
    selectItem.setEnabled(enabled);
    highlightItem.setEnabled(enabled);
    unhighlightItem.setEnabled(enabled);
  }

  public void addTo(JPopupMenu popup) {
    popup.add(selectItem);
    popup.add(highlightItem);
    popup.add(unhighlightItem);
  }

  public JMenuItem getSelectItem() {
    return selectItem;
  }

  public JMenuItem getHighlightItem() {
    return highlightItem;
  }

  public JMenuItem getUnhighlightItem() {
    return unhighlightItem;
  }

  /** Selects the objects in the view. */
  void select() {
    owner.viewContext.getSelection().setSelection(objects, owner);
  }

  void highlight(Color color) {
    HighlightManager highlights = owner.viewContext.getHighlightManager();
    // Without a highlight manager, the action does nothing.
    if (highlights != null) {
      for (DataObject object : objects) {
        highlights.setColor(object, color);
      }
    }
  }

  void unhighlight() {
    HighlightManager highlights = owner.viewContext.getHighlightManager();
    if (highlights != null) {
      for (DataObject object : objects) {
        highlights.clearColor(object);
      }
    }
  }

  public Object getProject() {
    return project;
  }

  public Netlist getNetlist() {
    return netlist;
  }
}
