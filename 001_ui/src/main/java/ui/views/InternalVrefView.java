/*
 * Presents Internal VREF settings as a tree of voltage folders plus a NONE folder, each holding
 * I/O banks. Users set or clear a bank's VREF by dropping banks on a folder or by the remove
 * action. The tree, its model, renderer and transfer handler are built lazily by getPanelDecorator
 * and share this view's rootKey, noneNode and childrenMap. On an I/O bank property change,
 * handleNotification rebuilds the model while keeping expansion state and opening folders that
 * gained banks.
 */
package ui.views;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.tree.TreeUtils;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.DropMode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.panel.selection.ListPanelBase;
import ui.data.prefs.DataType;
import ui.data.common.collections.StringList;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.tree.BaseCheckTree;
import ui.utils.swing.tree.IpStatusPanel;

class InternalVrefView extends DeviceConstraintType {
  private static final String NAME = "Internal VREF";
  private static final String HELP =
      "Drop I/O banks on voltages or the \"NONE\" folder to set/unset Internal VREF.";
  private static final String tip = "Drop I/O banks on Internal VREF values";
  ListPanelBase panel;
  private JideSplitPane splitPane;
  BaseCheckTree tree;
  private VrefTreeModel model;
  /**
   * Private sentinel used as the hidden tree root and as the childrenMap key for the list of
   * top-level folders.
   */
  Object rootKey = new Object();
  Object noneNode = new NoneNode(this);
  /**
   * Filled by VrefTreeModel.refresh and read by every model query; keys are rootKey, voltage
   * Floats and noneNode.
   */
  Map<Object, List> childrenMap;
  ScrollPaneFactory scrollPane;
  final DeviceConstraintsView owner;

  InternalVrefView(DeviceConstraintsView owner) {
    super("Internal VREF", "Drop I/O banks on voltages or the \"NONE\" folder to set/unset Internal VREF.");
    this.owner = owner;
  }

  @Override
  ListPanelBase getPanelDecorator() {
    // Build the UI only once; later calls return the same panel.
    if (panel == null) {
      // The model is created before the tree and its constructor calls refresh, so childrenMap is
      // populated before the tree first queries it.
      tree = new VrefTree(this, model = new VrefTreeModel(this));
      tree.setCellRenderer(new VrefTreeCellRenderer(owner));
      tree.bindSelection(owner.getConstraintData().getSelection(), owner);
      tree.addTreeSelectionListener(new AutoScrollSelectionListener(this));
      tree.setRootVisible(false);
      tree.setShowsRootHandles(true);
      tree.setDropMode(DropMode.ON_OR_INSERT);
      tree.setDragEnabled(true);
      tree.setTransferHandler(new VrefTransferHandler(this));
      scrollPane = new ScrollPaneFactory(tree);
      if (LookAndFeelManager.isSynthetica()) {
        SwingUtils.installScrollPane(scrollPane);
      }
      // Created after the scroll pane because the panel adds view.scrollPane in its constructor.
      panel = new InternalVrefPanel(this, tree.getResource());
      tree.expandAll();
    }
    return panel;
  }

  @Override
  JideSplitPane getHelpPane() {
    if (splitPane == null) {
      // Relies on panel already being built by getPanelDecorator, since it is placed in the split
      // pane above the note.
      NoteLabelPanel notePanel = new NoteLabelPanel(panel, getDescription());
      notePanel.getLabel().setRows(2);
      splitPane = notePanel;
    }
    return splitPane;
  }

  @Override
  Action getAction(String string) {
    // Only the remove command maps to an action, and each call yields a new RemoveVrefAction; any
    // other command gets null.
    return "DeviceConstraintsView.remove".equals(string) ? getRemoveAction() : null;
  }

  final Action getRemoveAction() {
    return new RemoveVrefAction(this);
  }

  @Override
  Toolbar getFormPanel() {
    return owner.getToolbar();
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    if ("expand_all".equals(actionEvent.getActionCommand())) {
      tree.expandAll();
    } else if ("collapse_all".equals(actionEvent.getActionCommand())) {
      tree.collapseAll();
    } else if ("autoscroll_to_selection".equals(actionEvent.getActionCommand())) {
      autoScrollToSelection();
    } else if ("DeviceConstraintsView.remove".equals(actionEvent.getActionCommand())
        && !owner.controller.isReadOnly()) {
      getAction(actionEvent.getActionCommand()).actionPerformed(actionEvent);
    }
  }

  final void autoScrollToSelection() {
    // The toggle state lives in different places per look and feel: the action's selected key
    // under Synthetica, otherwise the command bar button.
    if (LookAndFeelManager.isSynthetica()
        ? Boolean.TRUE
            == owner.getActionMap().get("autoscroll_to_selection").getValue("SwingSelectedKey")
        : owner.commandBar.getButton("autoscroll_to_selection").isSelected()) {
      IpStatusPanel.scrollToSelection(tree);
    }
  }

  @Override
  public void handleEvent(FrameworkEvent event) {
    // Events from this tree itself are ignored, and only selections that contain I/O banks trigger
    // the scroll.
    if (event.getType() == 7
        && !tree.equals(event.getSource())
        && owner.controller.getSelection().containsType(DataType.IOBANK)) {
      autoScrollToSelection();
    }
  }

  @Override
  public void handleNotification(ConfigNotification notification) {
    // Argument 1 is parsed as a string list, and only changes that name "iobank" cause a rebuild.
    if (notification.getEventType() == ConfigEventType.PROPERTY_SET
        && new StringList(notification.getArgument(1)).toList().contains("iobank")) {
      // Child counts are taken before refresh so folders that gained banks can be detected
      // afterwards.
      Map map = saveChildCounts();
      Enumeration enumeration = TreeUtils.saveExpansionStateByTreePath(tree);
      // Updates are suspended around refresh so the tree does not repaint against a half-rebuilt
      // childrenMap.
      tree.setUpdatesEnabled(false);
      model.refresh();
      tree.setUpdatesEnabled(true);
      // Restoring works across the rebuild because paths compare by element equality: voltage
      // Floats are equal by value, and rootKey and noneNode keep their identity.
      TreeUtils.loadExpansionStateByTreePath(tree, enumeration);
      // Example: a 0.75 folder that had 2 banks and now has 3 is expanded even if it was collapsed
      // before.
      expandChangedNodes(map);
    }
  }

  @Override
  public void cleanup() {
    tree.cleanup();
  }

  /**
   * Records only the top-level folders, keyed by their root-relative path, with each folder's bank
   * count.
   */
  private Map<TreePath, Integer> saveChildCounts() {
    Map map = new HashMap();
    TreeModel treeModel = tree.getModel();
    int childCount = treeModel.getChildCount(rootKey);
    for (int index = 0; index < childCount; ++index) {
      Object object = treeModel.getChild(rootKey, index);
      map.put(new TreePath(new Object[] {rootKey, object}), treeModel.getChildCount(object));
    }
    return map;
  }

  private void expandChangedNodes(Map<TreePath, Integer> map) {
    TreeModel treeModel = tree.getModel();
    for (Map.Entry entry : map.entrySet()) {
      TreePath treePath = (TreePath) entry.getKey();
      // Only a strict increase expands a folder; folders that lost banks or are unchanged keep
      // their restored state.
      if (treeModel.getChildCount(treePath.getLastPathComponent())
          > ((Integer) entry.getValue()).intValue()) {
        tree.expandPath(treePath);
      }
    }
  }
}
