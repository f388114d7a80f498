package ui.cellcreate;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.actions.TclCommands;
import ui.data.Design;
import ui.data.signal.BusIterator;
import ui.data.ahier.HierBus;
import ui.data.ahier.HierNet;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierScope;
import ui.data.ahier.NetIterator;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.swing.tree.BaseCheckTree;
import ui.views.FloorplanView;

/**
 * Tree for selecting a net or bus
 */
class NetTree extends BaseCheckTree {

  private FloorplanView context;
  TreeMap<String, List<?>> groupedItems = new TreeMap<>();
  private Hierarchy currentHierarchy = null;
  private boolean includeAll = true;
  private String tooltip = "Select a net or bus";

  /**
   * Constructor
   *
   * @param context the current context
   */
  public NetTree(FloorplanView context) {

    super(Strings2.ConnectNetsDialog_SELECT_NET_OR_BUS);
    this.context = context;

    // Set the model
    setModel(new NetTreeModel(this));

    // Initialize the tree
    rebuildTree(null, true);

    // Single selection keeps getSelectedItem to one net, bus or constant.
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    setRootVisible(false);
    setCellRenderer(new NetTreeCellRenderer(this, this.context));
  }

  /**
   * Get the current selected element.
   *
   * @return a HierNet, HierBus, or a constant
   */
  public Object getSelectedItem() {

    return getSelectionPath() != null ? getSelectionPath().getLastPathComponent() : null;
  }

  /**
   * Set the hierarchy for the tree to use
   *
   * @param hierarchy hierarchy object
   */
  public void setHierarchy(Hierarchy hierarchy, boolean includeAll) {

    boolean changed;
    if (currentHierarchy != null) {
      // Rebuilds only when the hierarchy or the include-all flag really changes, keeping the
      // selection steady during typing.
      changed = !currentHierarchy.equals(hierarchy);
    } else {
      changed = (hierarchy != null);
    }
    if (changed || this.includeAll != includeAll) {
      rebuildTree(hierarchy, includeAll);
    }
  }

  @Override public void setModel(TreeModel treeModel) {

    super.setModel(treeModel);
  }

  /**
   * Rebuild the tree model
   *
   * @param currentHier parent hierarchy
   * @param includeAll false to clear the tree
   */
  void rebuildTree(Hierarchy currentHier, boolean includeAll) {

    this.includeAll = includeAll;

    // With includeAll off the tree is emptied but currentHierarchy stays unchanged.
    if (!includeAll) {
      groupedItems.clear();
      ((NetTreeModel) TreeModelWrapperUtils.getActualTreeModel(getModel())).refresh();
      return;
    }

    Design design = context.getDesign();

    // View of available connectivity
    TreeMap<String, List<?>> tmp = new TreeMap<>(StringUtils2.getNameComparator());

    // Get top scope from hierarchy
    HierScope top = (currentHier != null) ? currentHier.getScope() : design.getTopScope();

    List<HierBus> buses = new ArrayList<>();
    BusIterator busIt = top.getBuses();
    while (busIt.hasNext()) {
      buses.add(busIt.nextBus());
    }

    // Sort the buses by name
    Collections.sort(buses, StringUtils2.getNameComparator());

    // Organize buses by the name of their first bit
    for (HierBus bus : buses) {

      // Get first bit of bus
      String key = bus.getBits().get(0).getBaseName();
      List<Object> nets = (List<Object>) tmp.get(key);
      if (nets == null) {
        tmp.put(key, nets = new ArrayList<Object>());
      }
      nets.add(bus);
    }

    List<HierNet> nets = new ArrayList<HierNet>();
    NetIterator netIt = top.getNets();
    while (netIt.hasNext()) {
      nets.add(netIt.nextNet());
    }

    // Sort the nets by name
    Collections.sort(nets, StringUtils2.getNameComparator());

    // Organize nets by name
    for (HierNet net : nets) {
      String key = net.getBaseName();
      List<HierNet> list = (List<HierNet>) tmp.get(key);
      if (list == null) {
        tmp.put(key, list = new ArrayList<HierNet>());
      }
      list.add(net);
    }

    // Add vcc and gnd nets
    if (tmp.get("POWER") == null) {
      tmp.put("POWER", Collections.singletonList(TclCommands.VCC_PLACEHOLDER));
    }
    if (tmp.get("GROUND") == null) {
      tmp.put("GROUND", Collections.singletonList(TclCommands.GND_PLACEHOLDER));
    }

    // The old selection path is restored after the rebuild; if its objects are gone the tree
    // simply shows no matching selection.
    TreePath selection = getSelectionPath();

    this.currentHierarchy = currentHier;
    // The map is swapped in whole so the model never sees a half-built grouping.
    this.groupedItems = tmp;
    ((NetTreeModel) TreeModelWrapperUtils.getActualTreeModel(getModel())).refresh();

    setSelectionPath(selection);
    expandAll();
  }

  @Override public void setModelFromObject(Object model) {

    setModel((TreeModel) model);
  }
}
