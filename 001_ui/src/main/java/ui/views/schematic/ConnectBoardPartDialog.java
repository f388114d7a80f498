/*
 * Shows a dialog for connecting a board interface, or a board component, to IP block interfaces or
 * pins picked in a connection tree. Each constructor copies the current selection and every
 * schematic view's scroll position and zoom before building the layout, and restoreState puts them
 * back on close or OK. In multi-mode a combo box of component modes sits above the tree, and
 * changing it refreshes the tree. OK connects the chosen mode when in multi-mode, then runs
 * ConnectBoardTask through a TaskRunner.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.panel.selection.ListPanelBase;
import ui.data.prefs.Board;
import ui.data.prefs.DataObject;
import ui.data.prefs.ResourceItem;
import ui.data.prefs.BoardComponent;
import ui.data.design.BoardPart;
import ui.data.design.BoardPort;
import ui.data.design.ComponentMode;
import ui.data.device.board.BoardInterface;
import ui.frmwork.resources.ResourceKey;
import ui.strings.Strings2;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ContentView;

public class ConnectBoardPartDialog extends BaseDialog
{

  private static final String CONNECT_EXISTING_LABEL = "Connect to existing IP";

  private static final String CREATE_NEW_LABEL = "Create new IP";

  private static final int MODE_EXISTING = 0;

  private static final int MODE_NEW = 1;

  private static final int MODE_OTHER = 2;

  transient BoardPart boardPart;

  transient BoardInterface boardInterface;

  /**
   * True when the user picks pins rather than an IP block interface; it selects the prompt text
   * and resource.
   */
  boolean pinMode = false;

  transient SessionContext sessionContext;

  ConnectionTree tree;

  private JPanel contentPanel;

  private Toolbar toolbar;

  /**
   * Items currently picked in the tree; the Select button is enabled only while this list is
   * non-empty.
   */
  transient ArrayList<SelectableItem> selectedItems = new ArrayList<SelectableItem>();

  ArrayList<DataObject> selectionList = new ArrayList<DataObject>();

  /**
   * Each view's scroll position and zoom factor as captured at construction.
   */
  transient HashMap<SchematicView, Pair<Point, Float>> savedPoints =
      new HashMap<SchematicView, Pair<Point, Float>>();

  HashMap<DataObject, String> namesByItem = new HashMap<DataObject, String>();

  BoardComponent boardComponent;

  HashMap<BoardPort, String> namesByPort = new HashMap<BoardPort, String>();

  boolean multiMode = false;

  ResourceItem component;

  BlockDesignComboBoxBase modeCombo;

  public ConnectBoardPartDialog(SessionContext sessionContext2, BoardInterface boardInterface,
      BoardPart boardPart2)
  {
    super(sessionContext2.getFrame(), "Connect Board Part Interface");
    this.sessionContext = sessionContext2;
    this.boardInterface = boardInterface;
    this.boardPart = boardPart2;
    this.pinMode = boardPart2.hasPinMode();
    selectionList.addAll(sessionContext.getSelection().getSelectionList());

    for (SchematicView item : sessionContext.getCanvasManager().getViews()) {
      Point point = item.getScrollPosition();
      Float scale = item.getScaleFactor();
      savedPoints.put(item, new Pair<Point, Float>(point, scale));
    }
    buildLayout();
    getContentPane().setPreferredSize(SwingUtils.dimension(500, 300));
    // When selectedItems holds exactly one entry once the layout exists, that entry is preselected
    // in the tree.
    if (selectedItems.size() == 1) {
      tree.getSelectionModel().select(selectedItems.get(0).getDataObject(), this);
    }
    updateSelectEnabled();
  }

  public ConnectBoardPartDialog(SessionContext sessionContext2, BoardComponent boardComponent2)
  {
    super(sessionContext2.getFrame(), "Connect Board Component");
    this.sessionContext = sessionContext2;

    Board board = sessionContext.getProject().getBoard();
    // multiMode is set when the modes together list more than one port
    int count = 0;
    // Port names are counted across all modes: two modes of one port each give 2, which turns on
    // multiMode. boardInterface and boardPart end up resolved from the first port name of the last
    // mode, and a mode with no port names makes get(0) throw.
    for (ComponentMode mode : boardComponent2.getModes()) {
      count += mode.getPortNames().size();
      boardInterface = board.getBusInterface((String) mode.getPortNames().get(0));
      boardPart = sessionContext.getDesign().getBoardModel().findPart((String) mode.getPortNames().get(0));
    }
    multiMode = count > 1;

    this.boardComponent = boardComponent2;
    component = boardComponent2.getComponent();
    // Pin mode is always off in multi-mode.
    this.pinMode = !multiMode && boardComponent2.usesPinMode();
    selectionList.addAll(sessionContext.getSelection().getSelectionList());

    for (SchematicView item : sessionContext.getCanvasManager().getViews()) {
      Point point = item.getScrollPosition();
      Float scale = item.getScaleFactor();
      savedPoints.put(item, new Pair<Point, Float>(point, scale));
    }
    buildLayout();
    getContentPane().setPreferredSize(SwingUtils.dimension(500, 400));
    if (selectedItems.size() == 1) {
      tree.getSelectionModel().select(selectedItems.get(0).getDataObject(), this);
    }
    updateSelectEnabled();
  }

  @Override
  protected String getMessageText()
  {
    // A board component prompt names the component; otherwise the board interface's name is used.
    if (boardComponent != null) {
      String componentName = boardComponent.getComponent().getName();
      if (multiMode) {
        return "Select a component mode to connect board component '" + componentName + "'." + " to an IP.";
      }
      else {
        return pinMode ? "Select one or more pins to connect board component '" + componentName + "'."
            : "Select an IP block interface for connecting board component '" + componentName + "'.";
      }
    }
    return pinMode ? "Select one or more pins to connect board interface '" + boardInterface.getName() + "'."
        : "Select an IP block interface for connecting board interface '" + boardInterface.getName() + "'.";
  }

  @Override
  protected ResourceKey getMessageResource()
  {
    String text =
        pinMode ? "Select one or more pins to connect board interface."
            : "Select an IP block interface for connecting board interface.";
    // The resource key depends only on pinMode.
    ResourceKey resource =
        pinMode ? Strings2.BoardInterfaceConnectionDialog_SELECT_ONE_OR_MORE_PINS_TO_CONNECT_BOARD
            : Strings2.BoardInterfaceConnectionDialog_SELECT_IP_BLOCK_INTERFACE_FOR_CONNECTING;
    return resource;
  }

  @Override
  protected Component createContent()
  {
    contentPanel = new JPanel(new BorderLayout());
    // The mode combo is built only in multi-mode and lists the modes the board model gives for the
    // component.
    if (multiMode) {
      FormBuilder builder = new FormBuilder(false, new Insets(0, 0, 8, 0));
      modeCombo =
          builder.addComboBox(0, 0, "Component mode:",
              Strings2.BoardInterfaceConnectionDialog_COMPONENT_MODE, sessionContext.getDesign()
                  .getBoardModel().getModesFor(component).iterator(), false, false);
      builder.addTextLabel(2, 0, "", (ResourceKey) null, true);
      modeCombo.addActionListener(new ToolbarRefreshListener(this));
      contentPanel.add(builder, BorderLayout.NORTH);
    }

    tree = new ConnectionTree(this);

    createToolbar();
    JPanel panel = SwingUtils.wrapPanel(toolbar, tree);

    contentPanel.add(panel, BorderLayout.CENTER);

    return contentPanel;
  }

  private void createToolbar()
  {
    ExpandCollapseListener listener = new ExpandCollapseListener(this);

    toolbar = new Toolbar("RSBBoardInterfaceToolbar", null, (ContentView) null, 1);
    ListPanelBase.installPanel(tree, toolbar, contentPanel, "_rsb_board_conn_dlg");
    toolbar.addActions(listener, contentPanel, "_rsb_board_conn_dlg");
    toolbar.addOptions(listener, contentPanel, "_rsb_board_conn_dlg");
  }

  final void updateSelectEnabled()
  {
    getSelectButton().setEnabled(selectedItems.size() > 0);
  }

  private void restoreState()
  {

    // The selection is put back only when one was captured.
    if (selectionList.size() > 0) {
      sessionContext.getSelection().selectAll(selectionList.iterator(), this);
    }

    for (SchematicView item : savedPoints.keySet()) {
      // For each view the zoom is set before the scroll position, so the saved point is applied at
      // the saved zoom.
      item.setScaleFactor(savedPoints.get(item).getSecond());
      item.setScrollPosition(savedPoints.get(item).getFirst());
    }

    // Clearing both collections means a repeated call restores nothing again.
    selectionList.clear();
    savedPoints.clear();

  }

  @Override
  public void onClose()
  {
    restoreState();
    super.onClose();
  }

  @Override
  public void onOk()
  {
    // In multi-mode the board model connects the chosen mode first. A non-null message is shown
    // and the method returns, leaving the dialog open.
    if (multiMode) {
      String errMsg =
          sessionContext.getDesign().getBoardModel().connect(component, (ComponentMode) modeCombo.getSelectedItem());
      if (errMsg != null) {
        CustomOptionPane.showTextDialog(this, errMsg, "Connect Board Component", JOptionPane.WARNING_MESSAGE);
        return;
      }
    }
    super.onOk();

    // The saved state is restored before the connect task starts on the frame.
    restoreState();

    ConnectBoardTask f = new ConnectBoardTask(this);
    TaskRunner r = new TaskRunner(sessionContext.getFrame(), f);
    r.execute();
  }

  private void initLabels()
  {
    String CONNECT_EXISTING_LABEL;
    String CREATE_NEW_LABEL;
    CONNECT_EXISTING_LABEL = ConnectBoardPartDialog.CONNECT_EXISTING_LABEL;
    CREATE_NEW_LABEL = ConnectBoardPartDialog.CREATE_NEW_LABEL;
  }
}
