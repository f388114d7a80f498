/*
 * Tree-table panel listing the array model's nets. Top-level rows are the non-broadcast nets, and
 * under each are the other nets that share its source endpoint. The constructor installs the table
 * model, registers for selection events, fills the rows and then builds the toolbar. isLinkColumn
 * is the single rule used by the column renderers, the column editors and DesignNetRow editability
 * to decide which columns act as links.
 */
package app.aie.buffer.tree;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.analyzer.config.AppContext2;
import fpga.aie.ArrayElementType;
import app.connection.AieNet;
import app.connection.ArrayModel;
import app.connection.BufferEndpoint;
import app.connection.Subgraph;
import ui.boards.widgets.BaseTreeTableView;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.sort.ComparatorBase;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.toolbar.Toolbar;
import ui.panel.selection.ListPanelBase;
import ui.views.ProjectView;

public class NetsTablePanel extends BaseTreeTableView<ProjectView, NetsColumnModel, NetsTableModel> {

  private static final int    COL_SOURCE_INTERNAL_NAME = 3;
  private static final int    COL_DEST_INTERNAL_NAME   = 6;

  private static final int    COL_SOURCE_NODE          = 1;
  private static final int    COL_SOURCE_PORT          = 2;
  private static final int    COL_DEST_NODE            = 4;
  private static final int    COL_DEST_PORT            = 5;

  private static final int    COL_LATENCY              = 7;
  private static final int    COL_BUFFER_COUNT         = 8;
  private static final int    COL_SWITCH_COUNT         = 9;
  private static final int    COL_FIFO_COUNT           = 10;

  private static final int    COL_NAME                 = 0;

  private static final int    COLUMN_COUNT             = 11;

  private static final String AIE_NETS_TABLE_KEY       = "_aie_nets_table";

  private final ArrayModel    designNets;
  private ResourceCheckBox    selectionModel;
  private Toolbar             instanceTable;
  private AieFunctionsView    parentPanel;

  public NetsTablePanel(AieFunctionsView parentPanel, Resource res) {
    super(AppContext2.getContext(), true, res);
    // The net source is fixed at construction. Later calls to populateRows re-read this same
    // model's nets.
    designNets = parentPanel.getOwner().getArrayModel();

    this.parentPanel = parentPanel;
    String resLabel = "Nets table";
    // The model must be set before populateRows, which adds rows through it.
    setTableModel(new NetsTableModel(this));
    AppContext2.getContext().getSelectionService().addSelectionListener(this);
    populateRows();

    createInstanceTable();
  }

  @Override
  protected SortableTable createTable() {
    // Also stored in the inherited table field, which other classes in this package reach as
    // panel.table.
    table = new NetsColumnModel(this, getResource());
    return table;
  }

  @Override
  protected void populateMenu(JPopupMenu popup) {
    AieContextMenu menu = new AieContextMenu(parentPanel.getOwner());
    // The popup offers select-all entries for three element types: block instances, block instance
    // ports and buffer instances.
    popup.add(menu.createSelectAllItem(ArrayElementType.FRANK_AIE_BLOCK_INSTANCE));
    popup.add(menu.createSelectAllItem(ArrayElementType.FRANK_AIE_BLOCK_INSTANCE_PORT));
    popup.add(menu.createSelectAllItem(ArrayElementType.FRANK_AIE_BUFFER_INSTANCE));
  }

  @Override
  public Icon getIcon(DataObject node) {
    // Nets and subgraphs use their layer's icon. Any other object gets the generic net icon.
    if (node instanceof AieNet)
      return ((AieNet) node).getLayer().getIcon();
    else if (node instanceof Subgraph)
      return ((Subgraph) node).getLayer().getIcon();
    else
      return IconSet.NET.getIcon();
  }

  public void populateRows() {
    // Existing rows are dropped first, and the model is marked as adjusting while many rows are
    // added at once.
    treeModel.clear();
    treeModel.setAdjusting(true);
    // Group nets by source site; every non-broadcast net becomes a top-level row
    // whose children are the other nets sharing its source site.
    HashMap<BufferEndpoint, List<AieNet>> multiSourcePorts = new HashMap<>();
    ArrayList<AieNet> oneToOneNets = new ArrayList<>();
    // For example, nets A and B_bcast from source S, plus C from source T, give S -> [A, B_bcast]
    // and T -> [C]. The top rows are then A, with child B_bcast, and C, with no children.
    for (Map.Entry<String, AieNet> entry : designNets.getNets().entrySet()) {
      AieNet entryNet = entry.getValue();
      // putIfAbsent returns null when it stores a new one-net list. Otherwise it returns the
      // existing list, and the net is appended to that list below.
      List<AieNet> list = multiSourcePorts.putIfAbsent(entryNet.getSourceSite(),
          new ArrayList<>(Collections.singletonList(entryNet)));

      if (list != null) {
        multiSourcePorts.get(entryNet.getSourceSite()).add(entryNet);
      }

      // Nets whose name contains "_bcast" never become top-level rows. They appear only as
      // children of a non-broadcast net from the same source, so a source with only broadcast nets
      // shows none of them.
      if (!entryNet.getName().contains("_bcast")) {
        oneToOneNets.add(entryNet);
      }

    }
    // Top-level rows are ordered by ComparatorBase. The order of children follows the map
    // iteration order of getNets.
    Collections.sort(oneToOneNets, new ComparatorBase());

    for (AieNet net : oneToOneNets) {

      DesignNetRow netRow = new DesignNetRow(this, net);

      // Every net in oneToOneNets was put into this map, so the lookup always finds a list, and
      // that list contains the net itself.
      for (AieNet connection : multiSourcePorts.get(net.getSourceSite())) {
        if (!(connection.equals(net))) {
          DesignNetChildRow connectionRow = new DesignNetChildRow(this, connection);
          // Children are attached before the parent row is added to the root.
          addRow(netRow, connectionRow, true);
        }
      }
      addRow(null, netRow, true);
    }
    // Adjusting is switched off before expanding, so every group is shown open after a rebuild.
    treeModel.setAdjusting(false);
    this.expandAll();
    updateView();
  }

  final boolean isLinkColumn(int col) {
    // These are model column indexes: source node, source port, destination node and destination
    // port.
    return col == COL_SOURCE_NODE || col == COL_SOURCE_PORT || col == COL_DEST_NODE || col == COL_DEST_PORT;
  }

  public Toolbar getInstanceTable() {
    return instanceTable;
  }

  private Toolbar createInstanceTable() {
    instanceTable = new Toolbar("aie_instance_table", null, context);

    // The string passed here equals AIE_NETS_TABLE_KEY, tying the table settings to the same key
    // as the actions below.
    ListPanelBase.addTableSettings(instanceTable, this, "_aie_nets_table", false);
    ListPanelBase.bindSearch(instanceTable.getItem("search"), this);
    // One action instance serves both buttons. It tells them apart by the commands "collapse_all"
    // and "expand_all".
    ExpandCollapseAction3 expandCollapse = new ExpandCollapseAction3(this);
    instanceTable.addAction("collapse_all", "Collapse All", (Resource) null, null,
        expandCollapse, AIE_NETS_TABLE_KEY);
    instanceTable.addAction("expand_all", "Expand All", (Resource) null, null,
        expandCollapse, AIE_NETS_TABLE_KEY);
    instanceTable.addSeparator();
    // Layout is finished only after all items have been added.
    instanceTable.finishLayout();
    return instanceTable;
  }

}
