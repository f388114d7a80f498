/*
 * Report view that shows the design's package pins in a grouped tree table and a flat table, which
 * share one card layout and are swapped by the group-by-bank toggle. The constructor builds both
 * tables, the memory notification overlay and a toolbar whose layout depends on the look and feel.
 * It then registers with the netlist, design, address filter, view model and configuration
 * registry, and cleanup undoes these registrations. Configuration events reload, re-column or
 * repaint the tables, but constraint and pin changes are skipped while an XDC read is under way.
 * The view also places dropped signals on pins, prohibits port sites and finds pins by name.
 */
package ui.views.configmode;

import com.jidesoft.grid.TableColumnChooser;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.actions.PortCommands;
import ui.actions.SiteProhibitCommands;
import ui.data.prefs.AddressFilter;
import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.common.AppMode;
import ui.data.common.Command;
import ui.data.device.group.DeviceGroup;
import ui.data.device.group.DeviceSiteGroup;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.packaging.PackageFeature;
import ui.data.device.site.DeviceSite;
import ui.data.netlist.Terminal;
import ui.data.netlist.util.PlacementOptions;
import ui.data.netlist.util.TerminalList;
import ui.data.place.PlacementApi;
import ui.data.place.PlacementSettings;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.actions3.MenuItem;
import ui.panel.selection.ListPanelBase;
import ui.strings.UiStrings;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.ComponentWrapper;
import ui.utils.table.BaseTable;
import ui.utils.table.DataTable;
import ui.utils.swing.AutoScrollBase;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.BannerItem;
import ui.views.BannerLevel;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.StaleBanner;
import ui.views.ViewType;

/**
 * Serves as action listener for its own toolbar buttons, framework listener for the floorplan's
 * models and cluster listener for configuration registry events.
 */
public class PackagePinsView extends ReportView 
  implements ActionListener, ClusterEventListener, FrameworkListener {
  /**
   * Card names under which the flat table and the tree table are added to cardPanel; every
   * cardLayout.show call must use these same strings.
   */
  private static String TABLE = "table";
  private static String treeTableCard = "treetable";

  private PackageTreeTablePanel treeTable;
  private PackageTablePanel flatTable; // flat (ungrouped) view
  private CardLayout cardLayout;
  private JPanel cardPanel;
  /**
   * Source of the design, netlist, selection and status bar for most methods; it is set once in
   * the constructor.
   */
  transient FloorplanView floorplan;
  /**
   * True between READ_XDC_FILE_START and READ_XDC_FILE_END. While it is set, constraint,
   * signal-modify and pin-modified events are ignored, and the single refresh at the end of the
   * read covers them.
   */
  private boolean readingXdc = false;
  protected StaleBanner infoBar;

  /**
   * Used in place of the toolbar's auto-scroll button under the Synthetica look and feel; its
   * events come back to actionPerformed.
   */
  private AutoScrollBase autoScrollToggle;

  /**
   * Throws IllegalStateException when the floorplan has no design, before any UI is built.
   */
  public PackagePinsView(FloorplanView floorplan) {
    super(ViewType.PACKAGE_PINS, floorplan);

    if (null == floorplan.getDesign())
      throw new IllegalStateException("PackagePinsView needs a Floorplan");

    this.floorplan = floorplan;

    setLayout(new BorderLayout());

    cardLayout = new CardLayout();
    cardPanel = new JPanel(cardLayout);
    add(cardPanel, BorderLayout.CENTER);

    // Both tables and the overlay must exist before the cards are added and before createToolbar
    // runs, because the toolbar installs the list panel on both tables and may show or hide the
    // overlay.
    initTables();
    initOverlay();

    cardPanel.add(treeTable, treeTableCard);
    cardPanel.add(flatTable, TABLE);
    cardLayout.show(cardPanel, treeTableCard);
    
    Toolbar toolbar = createToolbar();
    // Under Synthetica the toolbar runs horizontally along the top and the overlay is never added.
    // Otherwise the overlay takes the top and the toolbar, set vertical in createToolbar, runs
    // down the left side.
    if (LookAndFeelManager.isSynthetica()) {
      toolbar.setOrientation(SwingUtilities.HORIZONTAL);
      add(toolbar, BorderLayout.NORTH);
    } else {
      add(overlay, BorderLayout.NORTH);
      add(toolbar, BorderLayout.WEST);
    }

    // The view listens to these four models; cleanup removes the same four, so any listener added
    // here needs a matching removal there.
    this.floorplan.getNetlist().addListener(this);
    this.floorplan.getDesign().addListener(this);
    this.floorplan.getAddressFilter().addListener(this);
    this.floorplan.getViewModel().addListener(this);

    // Registry subscriptions are delivered to onEvent. CONFIG_MODES_CHANGE is registered with a
    // null source, while each of the others is tied to this floorplan's design, netlist or signal
    // manager.
    ConfigRegistry cfg = ConfigRegistry.getInstance();

    cfg.addListener(ConfigEventType.SIGNAL_MODIFY, this.floorplan.getSignalManager(), this);
    cfg.addListener(ConfigEventType.LOC_CONSTRAINT_ADD, this.floorplan.getDesign(), this);
    cfg.addListener(ConfigEventType.LOC_CONSTRAINT_REMOVE, this.floorplan.getDesign(), this);
    cfg.addListener(ConfigEventType.LOC_CONSTRAINT_MODIFY, this.floorplan.getDesign(), this);
    cfg.addListener(ConfigEventType.NETLIST_UPDATE, this.floorplan.getNetlist(), this);
    cfg.addListener(ConfigEventType.SIGNALS_UPDATE, this.floorplan.getSignalManager(), this);
    cfg.addListener(ConfigEventType.CONFIG_MODES_CHANGE, null, this);
    cfg.addListener(ConfigEventType.USER_COLS_CHANGE, this.floorplan.getDesign(), this);
    cfg.addListener(ConfigEventType.PACKAGE_PIN_MODIFIED, this.floorplan.getDesign(), this);
    cfg.addListener(ConfigEventType.READ_XDC_FILE_START, this.floorplan.getDesign(), this);
    cfg.addListener(ConfigEventType.READ_XDC_FILE_END, this.floorplan.getDesign(), this);
  }

  /**
   * These switch the visible card only; the group-by-bank toggle is not touched.
   */
  public void showTableView() {
    cardLayout.show(cardPanel, TABLE);
  }

  public void showTreeTableView() {
    cardLayout.show(cardPanel, treeTableCard);
  }

  /**
   * Sorts the flat table on its Config column, scrolls it back to row 0 and deselects the
   * group-by-bank toggle, which is found by the key it was registered under in createToolbar.
   */
  public void resetSortAndGrouping() {
    flatTable.getTable().sortColumn("Config", false, false);
    flatTable.getTable().scrollRowToVisible(0);
    final AbstractButton groupByBank = panelHelper.getButton("groupbytype");
    assert groupByBank != null;
    groupByBank.setSelected(false);
  }

  /**
   * Goes through each key of the device package's constraint map and keeps the pins that have a
   * valid config, are not allowed by the signal tree and can be prohibited. All such sites are
   * then prohibited in one call, and nothing is issued when none qualifies.
   */
  public void selectPortSites() {
    Design design = floorplan.getDesign();
    List<DeviceSite> sites = new ArrayList<DeviceSite>();
    SignalTree tree = design.getSignalModel().getSignalTree();
    for (DeviceConstraint dor : design.getDevicePackage().getConstraintMap().keySet()) {
      String config = PackageFeature.CONFIG.getValue(dor, design);
      // For example, a pin whose config fails StringUtils2.isValid is skipped whatever the signal
      // tree says about it.
      if (StringUtils2.isValid(config) && !tree.isPinAllowed(design, dor)  && tree.canBeProhibited(design, dor)) 
        sites.add((DeviceSite) design.getSite(dor.getSiteName()));
    }
    if (!sites.isEmpty())
      SiteProhibitCommands.setProhibits(design, true, sites);
  }

  /**
   * Returns the tree table's primary node when the name matches it, and the secondary node for any
   * other name, even one matching neither. The name must not be null, because equals is called on
   * it.
   */
  public Command findNodeByName(String name) {
    Command rt = treeTable.getPrimaryNode();
    return name.equals(rt.getName()) ? rt : treeTable.getSecondaryNode();
  }

  /**
   * The tree table is built first because the flat table is loaded from its rows. Each table's
   * show-hidden flag is read before loading and decides whether its hidden columns are hidden
   * again or all columns are shown.
   */
  private void initTables() {
    treeTable = new PackageTreeTablePanel(floorplan, this);
    DataTable tabular = treeTable.getTreeTable();
    boolean isShowHidden = tabular.isShowHiddenColumns();
    treeTable.reload();
    treeTable.setAutoExpand(true);
    if (!isShowHidden) {
      TableColumnChooser.hideColumns(tabular, tabular.getHiddenColumns());
    } else {
      tabular.getColumnManager().showAllColumns();
    }

    flatTable = new PackageTablePanel(floorplan);
    BaseTable ft = flatTable.getTable();
    isShowHidden = ft.isShowHiddenColumns();
    flatTable.loadAll(treeTable.getRows());
    if (!isShowHidden) {
      TableColumnChooser.hideColumns(ft, ft.getHiddenColumns());
    } else {
      ft.getColumnManager().showAllColumns();
    }
  }

  /**
   * Stores the toolbar in panelHelper; refreshPanelHelper and actionPerformed later look up its
   * buttons by key, such as groupbytype, expand_all and autoscroll_to_selection.
   */
  private Toolbar createToolbar() {
    panelHelper = new Toolbar(ViewType.PACKAGE_PINS, this, host);
    ListPanelBase.attach(ListPanelBase.install(treeTable, panelHelper, this, "_package_pins"), flatTable);
    panelHelper.addExpandAllButton(this, this, "_package_pins");
    panelHelper.addCollapseAllButton(this, this, "_package_pins");

    panelHelper.addToggleButton("groupbytype", "Group by I/O Bank",
          UiStrings.PackagePinsView_GROUP_BY_IO_BANK, true, this, this, "_package_pins");

    panelHelper.addAutoScrollButton(true, this, this, "_package_pins");
    panelHelper.setOrientation(SwingConstants.VERTICAL);

    // Memory-controller support appears only when PortCommands.isMigDesign holds and the
    // mig.disablePhyDetection mode flag is off.
    if (PortCommands.isMigDesign(floorplan.getDesign()) && !(AppMode.getInstance().getBoolean("mig.disablePhyDetection"))) {
      // The overlay is not added to the view under Synthetica, so there the notice and a hyperlink
      // to the planner go into the toolbar's extra panel. In other looks and feels the overlay is
      // shown and a planner button joins the toolbar.
      if (LookAndFeelManager.isSynthetica()) {
        JPanel panel = new PackagePinsPanel(this);
        panel.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
        boolean isAdvancedIoDesign = floorplan.getDesign().getDevice().getPackage().isAdvancedIoCapable()
                && AppEnvironment.isAdvancedIoEnabled();
        String label = "This design has memory controller instances.";
        // The advanced I/O wording uses the same test that MemoryBytePlannerAction uses to choose
        // its dialog: the package supports advanced I/O and the environment enables it.
        label =  isAdvancedIoDesign ?
                "This design has memory controller/advanced io wizard instances." :
                "This design has memory controller instances.";
        panel.add(new ResourceLabel(label,
                UiStrings.PackagePinsView_THIS_DESIGN_HAS_MEMORY_CONTROLLER_INSTANCES));
        label = "Open Advanced I/O Planner";
        label = isAdvancedIoDesign ?
                "Open Advanced I/O Planner" :
                "Open Byte Planner";
        panel.add(new HyperlinkButton(label,
                new MemoryBytePlannerAction(this), 
                UiStrings.PackagePinsView_OPEN_BYTE_PLANNER));
        panelHelper.getExtraPanel().add(panel);
      }
      else {
        setOverlayVisible(true);
        ResourceJideButton byteItem = panelHelper.createButton(new MemoryBytePlannerAction(this), 
                UiStrings.PackagePinsView_EDIT_IO_PLACEMENT_FOR_MEMORY_CONTROLLERS);
        panelHelper.add(byteItem);
      }
    }
    else {
      setOverlayVisible(false);
    }
    // The toggle is always created, but only Synthetica shows it, as a check box among the
    // toolbar's extra components; the toolbar's own auto-scroll button is hidden there, and
    // actionPerformed reads the check box instead.
    this.autoScrollToggle = new AutoScrollAction(this);
    if (LookAndFeelManager.isSynthetica()) {
      panelHelper.getButton("autoscroll_to_selection").setVisible(false);
      List<Component> users = new ArrayList<Component>();
      users.add(new ResourceCheckBox(autoScrollToggle, (Resource)null));
      panelHelper.setExtraComponents(users);
    }
    return panelHelper;
  }

  /**
   * Expand and collapse apply only to the grouped tree table, so they are enabled just while
   * group-by-bank is selected. The toolbar refreshes before the superclass refresh runs.
   */
  @Override
  public void refreshPanelHelper() {
    boolean isGroupByArea = 
            panelHelper.getButton("groupbytype").isSelected();
    panelHelper.setButtonEnabled("expand_all", isGroupByArea);
    panelHelper.setButtonEnabled("collapse_all", isGroupByArea);
    panelHelper.refresh();
    super.refreshPanelHelper();
  }

  /**
   * Dispatches on the action command string; a command matching no case has no effect.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    switch (e.getActionCommand()) {
      case "expand_all":
        treeTable.expandAll();
        break;
      case "collapse_all":
        this.treeTable.collapseAll();
        // After collapsing everything the first level is reopened, so the top-level groups stay
        // visible.
        this.treeTable.expandFirstLevel();
        break;
      case "groupbytype":
        if (panelHelper.getButton("groupbytype").isSelected())
          showTreeTableView();
        else
          showTableView();
        // Refreshing after the card switch keeps the expand and collapse enablement in step with
        // the new toggle state.
        refreshPanelHelper();
        break;
      // The toggle state sets auto-expand on both tables. Only under Synthetica does turning it on
      // also scroll both tables to the current address-filter selection.
      case "autoscroll_to_selection":
        boolean isSet = LookAndFeelManager.isSynthetica() ?
                autoScrollToggle.isSelected() :
                panelHelper.getButton("autoscroll_to_selection").isSelected();
        treeTable.setAutoExpand(isSet);
        flatTable.setAutoExpand(isSet);
        if (LookAndFeelManager.isSynthetica()) {
          if (isSet) {
            AddressFilter addressFilter = floorplan.getAddressFilter();
            treeTable.scrollToSelection(addressFilter);
            flatTable.scrollToSelection(addressFilter);
          }
        }
    }
  }

  /**
   * Type 7 refreshes the toolbar and repaints both tables, type 85 repaints the whole view, and
   * any other type is ignored.
   */
  @Override
  public void accepts(FrameworkEvent event) {
    switch (event.getType()) {
      case 7: 
        refreshPanelHelper();
        flatTable.repaint(); 
        treeTable.repaint();
        break;
      case 85:
        repaint();
    }
  }

  /**
   * Works in two steps: the XDC start/end pair first sets or clears readingXdc, and then the
   * branch chain reacts by event type. READ_XDC_FILE_END also does one full refresh of the
   * toolbar, tables and status bar, which covers the events skipped during the read.
   */
  @Override
  public void onEvent(ConfigNotification notification) {
    ConfigEventType evType = (ConfigEventType) notification.getEventType();

    if (evType == ConfigEventType.READ_XDC_FILE_START) {
      readingXdc = true;
    } else if (evType == ConfigEventType.READ_XDC_FILE_END) {
      readingXdc = false;
      refreshPanelHelper();
      flatTable.repaint();
      treeTable.repaint();
      floorplan.getStatusBar().refresh();
    }
    
    if ((ConfigEventType.LOC_CONSTRAINT_ADD == evType)  || 
            (ConfigEventType.LOC_CONSTRAINT_REMOVE == evType) ||
            (ConfigEventType.LOC_CONSTRAINT_MODIFY == evType) ||
            (ConfigEventType.SIGNAL_MODIFY == evType)) {
      // Skipped while an XDC read is in progress, because the end-of-read event refreshes instead.
      if (readingXdc) return;
      // loc constraints have changed, packagePins need to change, but structure remains
      repaint();
    }
    else if (ConfigEventType.NETLIST_UPDATE == evType) {
      flatTable.repaint();
      treeTable.repaint();
    }
    else if (ConfigEventType.SIGNALS_UPDATE == evType) {     
      // While isNotPost is true, both tables only begin an update. Otherwise the tree table
      // reloads, the flat table is refilled from the tree's rows, which is why the tree must
      // reload first, and then columns are reloaded and both tables repaint.
      if (notification.isNotPost()) { 
        treeTable.beginUpdate();
        flatTable.beginUpdate();
      } 
      else {
        treeTable.reload();
        flatTable.loadAll(treeTable.getRows());
        refreshTables();
        refreshPanelHelper();  
        flatTable.repaint();
        treeTable.repaint();
      }
    }
    else if (ConfigEventType.CONFIG_MODES_CHANGE == evType) {
      refreshTables();
      refreshPanelHelper();
      flatTable.repaint();
      treeTable.repaint();
    }
    else if (ConfigEventType.USER_COLS_CHANGE == evType) {
      refreshTables();
      refreshPanelHelper();
      flatTable.repaint();
      treeTable.repaint();
      floorplan.getStatusBar().refresh();
    }
    else if (ConfigEventType.PACKAGE_PIN_MODIFIED == evType) {
      if (readingXdc) return;
      refreshPanelHelper();
      flatTable.repaint();
      treeTable.repaint();
      floorplan.getStatusBar().refresh();
    }
  }

  /**
   * Clears any status bar message that autoPlacePort may have set.
   */
  public void dragExit(DropTargetEvent dte) {
    floorplan.getStatusBar().setMessage("");
  }

  /**
   * Runs the placer on the signals under roots against the placement targets of root. It then maps
   * the terminals the placer reports as fixed back to port signals and places them on the sites
   * the placer collected as placeholders.
   */
  public void placeNets(DataObject root, Collection<? extends DataObject> roots) {
    Design design = floorplan.getDesign();
    Collection<PortSignal> signals =
        design.getSignalModel().getSignalTree().getSignalsFor(design, (Object) roots);
    Collection targets = design.getPlacementTargets(root);

    StringBuilder msg = new StringBuilder();
    DeviceSiteGroup placeholders = new DeviceSiteGroup();
    TerminalList fixedPorts = new TerminalList();

    PlacementApi pi = new PlacementApi(design);
    pi.place(new TerminalList(signals), new DeviceGroup(
        targets), new PlacementOptions(), new DeviceSiteGroup(),
        fixedPorts, placeholders, new PlacementSettings(),
        true, msg);
    // Each fixed terminal is turned back into its port signal through the design's signal model.
    Collection<PortSignal> rs = new ArrayList<PortSignal>(signals.size());
    for (Terminal t : fixedPorts.getTerminals())
      rs.add(t.getDataObject(design.getSignalModel()));
    // The placeholder sites are resolved against the design's device before they go to
    // PortCommands with the ports.
    PortCommands.placePortsOnSites(design, rs, placeholders.getSites(design.getDevice()));
  }

  /**
   * Runs the placer on the currently selected signals against target's placement targets and
   * reports the outcome on the status bar. It returns null when there are no signals or no
   * targets, the fixed terminals on success and an empty set on failure, so callers must handle
   * all three.
   */
  public Collection<DataObject> autoPlacePort(DataObject target) {
    Design design = floorplan.getDesign();
    Collection<PortSignal> signals =
        design.getSignalModel().getSignalTree().
          getSignalsFor(design, 
            (Object) design.getSelection().getSelectedObjects());
    Collection targets = design.getPlacementTargets(target);

    // With nothing to place, the message is cleared and null is returned rather than an empty set.
    if (signals.isEmpty() || targets.isEmpty()) {
      floorplan.getStatusBar().setMessage("");
      return null;
    }

    TerminalList fixedPorts = new TerminalList();
    StringBuilder msg = new StringBuilder();
    PlacementApi pi = new PlacementApi(design);
    boolean success =
      pi.place(new TerminalList(signals), new DeviceGroup(targets),
        new PlacementOptions(),
        new DeviceSiteGroup(), 
        fixedPorts,
        new DeviceSiteGroup(), 
        new PlacementSettings(), 
        true, msg);
    // For example, 3 fixed ports hand the text "3 port" to StringUtils2.pluralize, and "Will place
    // " is prefixed to its result; on failure the placer's own message is shown.
    String m = success ? "Will place " + StringUtils2.pluralize(fixedPorts.size() + " port") : msg.toString();
    floorplan.getStatusBar().setMessage(m);
    // The unchecked double cast returns the terminal collection itself, typed as DataObject.
    return success ? (Collection<DataObject>)(Collection<?>)fixedPorts.getTerminals() : Collections.<DataObject>emptySet();
  }

  /**
   * Judged by the tree table alone, whose rows are the ones the flat table is loaded from.
   */
  @Override
  public boolean isEmpty() {
    return treeTable.isEmpty();
  }

  /**
   * Mirrors the constructor: it unregisters from the registry and the four models, then cleans
   * both tables, then the superclass.
   */
  @Override
  public void cleanup() {
    ConfigRegistry cfg = ConfigRegistry.getInstance();
    cfg.removeListener(this);
    floorplan.getNetlist().removeListener(this);
    floorplan.getDesign().removeListener(this);
    floorplan.getAddressFilter().removeListener(this);
    floorplan.getViewModel().removeListener(this);
    treeTable.cleanup();
    flatTable.cleanup();
    super.cleanup();
  }

  /**
   * Reloads only the columns of both tables; rows are reloaded separately on the SIGNALS_UPDATE
   * post path.
   */
  private void refreshTables() {
    treeTable.reloadColumns();
    flatTable.reloadColumns();
  }

  /**
   * Builds the item that opens the user-column dialog through SetUserColumnsListener; its enabled
   * state is computed once, here, from the design's package pins.
   */
  MenuItem createSetUserColumnValuesItem(FloorplanView floorplan) {
    final MenuItem m =
        new MenuItem("Set User Column Values...",
          UiStrings.PackagePinsView_SET_USER_COLUMN_VALUES);
    m.addActionListener(new SetUserColumnsListener(this, floorplan));
    // enable only if there are package pins
    m.setEnabled(!SetColumnValuesDialog.collectPackagePins(floorplan.getDesign()).isEmpty());
    return m;
  }

  // Show/Hide info message for memory controllers.
  private void showMemoryNotice(boolean isShow) {
    if (isShow) {
      List<BannerItem> banner = new ArrayList<BannerItem>();
      banner.add(new BannerItem("This design has Memory Controller Instances. Use button on the left to do bank/byte planning."
              , UiStrings.PackagePinsView_THIS_DESIGN_HAS_MEMORY_CONTROLLER_INSTANCES));
      infoBar.setItems(banner);
      infoBar.setLevel(BannerLevel.INFO);
      infoBar.setVisible(true);
    } else {
      infoBar.setVisible(false);
    }
  }
  
  // Show/Hide info message for memory controllers.
  private void setOverlayVisible(boolean isShow) {
    if (isShow) {
      overlay.setVisible(true);
    } else {
      overlay.setVisible(false);
    }
  }
  
  /**
   * The overlay which shows the memory controller notification.
   */
  ComponentWrapper overlay;
  /**
   * Builds the overlay content: a transparent BorderLayout container around a flow row of
   * auto-wrapping text, an icon link that triggers MemoryBytePlannerAction and a trailing black
   * label. The container is added with addOverlayComponent after prepareOverlay.
   */
  private void initOverlay() {
    overlay = new NotificationOverlay(this, new JPanel());

    JPanel reArrange = new JPanel(new BorderLayout());
    reArrange.setOpaque(false);
    String tip = "Close notification";
    ResourceJideButton2 fixup =
            new ResourceJideButton2(IconSet.getCloseIcon(), null, UiStrings.PackagePinsView_CLOSE_NOTIFICATION);
    // Register listener that hides the notification
    fixup.addActionListener(new CloseNotificationListener(this));

    JPanel label = ComponentWrapper.createFlowPanel();
    String labelString = "This design has memory controller instances. Use memory byte planner to do bank/byte planning.";
    labelString = "<html>" + "<font color=\"black\">This design has memory instances. Press the </font>" +
            "</html>";
    LabeledList labeledList2 = new LabeledList(labelString,
            UiStrings.PackagePinsView_THIS_DESIGN_HAS_MEMORY_CONTROLLER_INSTANCES_USE);
    labeledList2.setAutoWrap(true);
    labeledList2.setForeground(Color.black);
    label.add(labeledList2);

    String tip1 = "Edit I/O placement for memory controllers.";
    label.add(ComponentWrapper.createIconLink(IconSet.BYTE_GROUP_PARTIALLY_PLACED, "Memory Byte Planner",
            UiStrings.PackagePinsView_EDIT_IO_PLACEMENT_FOR_MEMORY_CONTROLLERS, new MemoryBytePlannerAction(this))); 
    label.add(ComponentWrapper.createColoredLabel(" button to do bank/byte planning."
            , UiStrings.PackagePinsView_BUTTON_TO_DO_BANK_BYTE_PLANNING, Color.black));
    reArrange.add(label, BorderLayout.CENTER);

    overlay.prepareOverlay();
    overlay.addOverlayComponent(reArrange, 7, -1);

    // The preferred height is one icon plus 10; for example, an icon height of 16 gives 26.
    SwingUtils.setPreferredHeight(overlay, IconSet.getIconHeight() + 10);
  }  

  // ---------------------------------------------------------------------------------------------
  // The package pin table's menu and drops, and the pins by name

  /** The menu item of the package pin table that sets the values of user columns. */
  MenuItem createMenuItem(FloorplanView floorplan) {
    return createSetUserColumnValuesItem(floorplan);
  }

  /** Places the dropped signals onto the placement targets of the row they were dropped on. */
  void dropObjects(DataObject target, Collection<DataObject> subjects) {
    placeNets(target, subjects);
  }

  /** The package pins that signals dropped on the row can be placed on. */
  Collection<DataObject> getDropTargets(DataObject target) {
    // A null target list becomes an empty list, so callers never receive null, and a non-null one
    // is copied into a new list.
    Collection targets = floorplan.getDesign().getPlacementTargets(target);
    return targets != null ? new ArrayList<DataObject>(targets) : new ArrayList<DataObject>();
  }

  /**
   * The package pin of that name, as an item of the database, or null when the device has none.
   */
  public ui.data.common.Item findPackagePin(String name) {
    // The design's getDevice yields the part, and the part's getDevice yields the device that
    // holds the pins. A missing part, a missing device or a null name returns null.
    ui.data.device.part.Part part = floorplan.getDesign().getDevice();
    ui.data.device.Device device = part != null ? part.getDevice() : null;
    if (device == null || name == null) {
      return null;
    }
    // A linear search by exact name with equals; the first match is wrapped as a new Item built
    // from the pin's handle, and no match returns null.
    for (ui.data.device.packaging.PackagePin pin : device.getPins()) {
      if (name.equals(pin.getName())) {
        return new ui.data.common.Item(pin.getHandle());
      }
    }
    return null;
  }
}
