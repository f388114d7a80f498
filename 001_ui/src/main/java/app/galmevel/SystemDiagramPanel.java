/*
 * Draws a hardware block diagram in a Galmevel canvas by turning a DiagramModel into text commands
 * ("load symbol", "load inst", "load net", "load cgraphic") sent through a GalmevelCommander, and
 * keeps the canvas selection in step with the project's CellSelection. The constructor builds the
 * Swing layout and toolbar options, then builds either a platform diagram or a system diagram
 * later on the event thread, depending on the report type. Each build clears the canvas and then
 * defines symbols, places instances, adds nets and labels, and finally lays out and zooms. Toolbar
 * toggles and preference events change what is drawn, and a change triggers a full rebuild.
 * updateSelection pushes the application selection into the canvas, and restoreSelection parses
 * canvas selection text back into model objects.
 */
package app.galmevel;

import de.concept.galmevel.Galmevel;
import de.concept.galmevel.GalmevelArgList;
import de.concept.galmevel.GalmevelArgListException;
import de.concept.galmevel.GalmevelException;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.common.Folder;
import ui.analyzer.config.AppContext2;
import fpga.aie.ArrayElementType;
import ui.fpga.memory.HostType;
import ui.fpga.memory.ComputeUnit;
import ui.fpga.memory.ComputeUnitArgument;
import ui.fpga.memory.Host;
import ui.fpga.memory.Kernel2;
import ui.fpga.memory.KernelArgument;
import ui.fpga.memory.KernelPort;
import ui.fpga.memory.MemoryChip;
import ui.fpga.memory.MemoryKind;
import ui.fpga.memory.ComputeUnitPort;
import ui.fpga.memory.SlrChip;
import ui.report.type.ReportType;
import ui.frmwork.ColorKey;
import ui.frmwork.CommandId;
import ui.boards.widgets.PreferenceStore;
import ui.frmwork.Preferences;
import ui.frmwork.ViewListener;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.Colors;
import ui.utils.swing.config.ComponentHost;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ContentView;
import ui.views.diagram.DiagramScrollView;

/**
 * Receives framework events through accepts as a ClusterEventListener, and answers the toolbar's
 * zoom queries and commands as a ViewListener.
 */
public class SystemDiagramPanel extends JPanel
    implements ClusterEventListener, ViewListener {
  /**
   * The canvas, a DiagramCanvas created in initLayout; it has package visibility, like commands,
   * model and context.
   */
  Galmevel diagramView;
  /**
   * Wraps diagramView; nearly every diagram command in this class goes through it, except the
   * selection command in updateSelection, which calls diagramView.commandLine directly.
   */
  GalmevelCommander commands;
  private ComponentWrapper overlay;
  private JScrollBar xScrollBar;
  private JScrollBar yScrollBar;
  private Toolbar toolbar;
  private JLayeredPane layeredPane;
  private DiagramScrollView diagramScrollView;
  private JPanel mainPanel;
  private OptionsPanel diagramHandler;
  private ComponentHost infoPanel;
  private ArrayList<KernelArgsPlaceholder> selectedItems =
      new ArrayList<KernelArgsPlaceholder>();
  GalmevelEventHandler selectionListener;
  private HashMap<String, Pair<Integer, Integer>> valueCache =
      new HashMap<String, Pair<Integer, Integer>>();
  DiagramModel model;
  DiagramContext context;
  ContentView project;
  private ParamWidget optionsToolbar;
  ResourceCheckBox descriptionToggle;
  ResourceCheckBox unusedMemoryToggle;
  ResourceCheckBox interfacePortsToggle;
  ResourceCheckBox resourceUtilToggle;
  ResourceCheckBox profileSummaryToggle;
  ResourceCheckBox portStatsToggle;
  /**
   * True only while createToolbarAndOptions creates the option checkboxes and sets them from
   * preferences.
   */
  boolean updatingToolbar;
  private JPanel descriptionPanel;

    /**
     * Fields are assigned before initLayout because the toolbar setup reads model.getRunSummary()
     * and isPlatform() reads context. The listeners are registered only after the overlay and
     * toolbar that accepts uses exist.
     */
    SystemDiagramPanel(DiagramContext context) {
        this.context = context;
        this.project = this.context.getContentView();
        this.model = context.getModel();
        initLayout();
        project.getSelectionModel().addListener(this);
        AppContext2.getEventDispatcher().addListener(this);
        // The first build is deferred to the Swing event thread, so it runs after the constructor
        // returns; the zoom bar is updated after the build so the zoom buttons reflect the drawn
        // content, and the canvas then takes keyboard focus.
        SwingUtilities.invokeLater(
            () -> {
              if (!isPlatform()) {
                buildSystemDiagram();
              } else {
                buildPlatformDiagram();
              }
              toolbar.updateZoomBar();
              diagramView.setFocusable(true);
              diagramView.requestFocusInWindow();
            });
    }

  public void updateZoomBar() {
    toolbar.updateZoomBar();
  }

  /**
   * Selects platform mode for PLATFORM_DIAGRAM_REPORT; this single test decides which build runs,
   * which toggles appear, whether a description panel exists and which memories connectMemories
   * wires.
   */
  public boolean isPlatform() {
    return context.getReport()
        .getReportType()
        .equals(ReportType.PLATFORM_DIAGRAM_REPORT);
  }

  /**
   * The commander must exist before applyColorScheme, which uses both diagramView and commands.
   * The grid puts the canvas at cell (0,0) with weights 1,1, the vertical bar at (1,0) growing
   * only vertically, and the horizontal bar at (0,1) growing only horizontally.
   */
  private void initLayout() {
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    mainPanel = new JPanel(new BorderLayout());
    mainPanel.setLayout(layout);
    diagramView = new DiagramCanvas(this);
    commands = new GalmevelCommander(diagramView);
    applyColorScheme();
    diagramView.registerImage("xilinxchip",
        IconSet.SVF_XIL_DEVICE_LOGO.getBufferedImage(), false);
    diagramView.registerImage("nonxilinxchip",
        IconSet.SVF_NON_XIL_DEVICE_LOGO.getBufferedImage(), false);
    diagramView.registerImage("configmemchip",
        IconSet.SVF_XIL_CONFIG_MEM_LOGO.getBufferedImage(), false);
    diagramView.setInstattrmax(10);
    addConstrained(mainPanel, diagramView, layout, constraints,
        GridBagConstraints.BOTH, 1, 1, 0, 0);
    // Both bars start at value 128 with extent 10 over the range 0 to 255, and addAdjustable hands
    // each one to the canvas.
    xScrollBar = new VerticalScrollBar(this, Adjustable.VERTICAL,
        128, 10, 0, 255);
    yScrollBar = new HorizontalScrollBar(this, Adjustable.HORIZONTAL,
        128, 10, 0, 255);
    addConstrained(mainPanel, xScrollBar, layout, constraints,
        GridBagConstraints.VERTICAL, 0, 1, 1, 0);
    diagramView.addAdjustable(xScrollBar);
    addConstrained(mainPanel, yScrollBar, layout, constraints,
        GridBagConstraints.HORIZONTAL, 1, 0, 0, 1);
    diagramView.addAdjustable(yScrollBar);
    // The initial canvas size is the default view size minus the vertical bar's width and a 24
    // pixel margin on each axis; for example, 1000x700 with a 17 pixel bar gives 959x676.
    Dimension dimension = AppContext2.getWindowManager().getDefaultViewSize();
    dimension.width -= xScrollBar.getPreferredSize().width;
    dimension.width -= 24;
    dimension.height -= 24;
    diagramView.setSize(dimension.width, dimension.height);
    // The overlay wraps mainPanel, so the message panel can cover the canvas.
    createDiagramOverlay(mainPanel);
    createToolbarAndOptions();
    layeredPane = new JLayeredPane();
    // layeredPane must already exist here because it is passed to the scroll view; initInfoPanel
    // below also installs it as content.
    diagramScrollView = createDiagramView();
    layeredPane.setLayout(new BorderLayout());
    layeredPane.add(overlay, BorderLayout.CENTER);
    initInfoPanel();
    this.setLayout(new BorderLayout());
    this.add(infoPanel, BorderLayout.CENTER);
    String north = "North";
    toolbar.setOrientation(0);
    JPanel panel = new JPanel(new BorderLayout());
    // The description panel is created only for platform reports. descriptionPanel stays null
    // otherwise, which is why showDescription checks for null and why setDescriptionVisible is
    // called only on the platform path.
    if (isPlatform()) {
      descriptionPanel = createPlatformDescription();
      panel.add(descriptionPanel, BorderLayout.CENTER);
    }
    panel.add(toolbar, north);
    this.add(panel, BorderLayout.NORTH);
    // The same listener instance is later detached and reattached by updateSelection and
    // setSelectionEnabled.
    selectionListener = new GalmevelEventHandler(this);
    diagramView.addGalmevelListener(selectionListener);
  }

  public String getTabTitle() {
    return isPlatform() ? "Platform Diagram" : "System Diagram";
  }

  public CellSelection getDataModel() {
    return project.getSelectionModel();
  }

    GalmevelCommander getGalmevelCommands() {
        return commands;
    }

    /**
     * Preference colors are copied onto the canvas, through setters where they exist and otherwise
     * through "property name hexcolor" commands. The two property commands that carry only a name
     * run before the colors are set.
     */
    public void applyColorScheme() {
        Preferences preferences = Preferences.getInstance();
    commands.runCommand("property", "fillcolor1");
    commands.runCommand("property", "fillcolor5");
    diagramView.setBackgroundcolor(preferences.getColor(ColorKey.FRANK_SYS_BACKGROUND));
    diagramView.setBoxinstcolor(preferences.getColor(ColorKey.FRANK_SYS_INSTANCE_TEXT));
    diagramView.setBoxpincolor(preferences.getColor(ColorKey.FRANK_SYS_PIN_TEXT));
    diagramView.setPortnamecolor(preferences.getColor(ColorKey.FRANK_SYS_PORT_TEXT));
    diagramView.setPbusnamecolor(preferences.getColor(ColorKey.FRANK_SYS_PORT_TEXT));
    diagramView.setNetcolor(preferences.getColor(ColorKey.FRANK_SYS_NET));
    diagramView.setBuscolor(preferences.getColor(ColorKey.FRANK_SYS_BUS));
    diagramView.setPortcolor(preferences.getColor(ColorKey.FRANK_SYS_PORT));
    diagramView.setPbuscolor(preferences.getColor(ColorKey.FRANK_SYS_PORT));
    diagramView.setBoxcolor0(preferences.getColor(ColorKey.FRANK_SYS_INSTANCE_BORDER));
    diagramView.setBoxcolor1(preferences.getColor(ColorKey.FRANK_SYS_INSTANCE_BORDER));
    diagramView.setBoxcolor2(preferences.getColor(ColorKey.FRANK_SYS_INSTANCE_BORDER));
    diagramView.setFillcolor2(preferences.getColor(ColorKey.FRANK_SYS_HIERARCHY_FILL));
    diagramView.setFillcolor3(preferences.getColor(ColorKey.FRANK_SYS_HIERARCHY_FILL));
    commands.runCommand3("property", "fillcolor4",
        commands.toHexColor(preferences.getColor(ColorKey.FRANK_SYS_HIERARCHY_FILL)));
    commands.runCommand3("property", "fillcolor5",
        commands.toHexColor(preferences.getColor(ColorKey.FRANK_SYS_INSTANCE_FILL)));
    commands.runCommand3(
        "property", "boxcolor3",
        commands.toHexColor(
            preferences.getColor(ColorKey.FRANK_SYS_COMMENT_BORDER)));
    commands.runCommand3(
        "property", "boxcolor4",
        commands.toHexColor(preferences.getColor(ColorKey.FRANK_SYS_COMMENT_TEXT)));
    commands.runCommand3(
        "property", "boxcolor9",
        commands.toHexColor(preferences.getColor(ColorKey.FRANK_SYS_BACKGROUND)));
    diagramView.setSelectioncolor(preferences.getColor(ColorKey.FRANK_SYS_SELECTION));
    diagramView.setAttrfontsize(8);
    // Sets the 20 highlight colors objecthighlight0 through objecthighlight19 from preference
    // highlight indexes 0 to 19.
    for (int colorIndex = 0; colorIndex <= 19; colorIndex++) {
      commands.runCommand3(
          "property", "objecthighlight" + colorIndex,
          commands.toHexColor(preferences.getHighlightColor(colorIndex)));
    }
  }

  /**
   * Only fill, weights and grid position are changed. GridBagLayout.setConstraints stores a copy,
   * so the caller can reuse and modify one constraints object for each component.
   */
  private void addConstrained(JPanel panel, Component component,
      GridBagLayout layout, GridBagConstraints constraints, int fill,
      double weightx, double weighty, int gridx, int gridy) {
    constraints.fill = fill;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    layout.setConstraints(component, constraints);
    panel.add(component);
  }

  /**
   * The "not available" message is built hidden. accepts ignores selection events while it is
   * visible.
   */
  private void createDiagramOverlay(JPanel panel) {
    overlay = new ComponentOverlay(this, panel);
    JPanel messagePanel = ComponentWrapper.createMessagePanel();
    String text = "System Diagram not available";
    messagePanel.add(ComponentWrapper.createLabel("System Diagram not available", (Resource) null));
    overlay.addMouseListener(new DiagramMouseForwarder(this));
    overlay.setOverlay(messagePanel);
    overlay.setOverlayVisible(false);
  }

    /**
     * The zoom buttons are bound to the context under the "_system_diagram_view" id. The auto-fit
     * toggle uses the same preference key that autoFitSelection reads, so toggling it changes
     * whether selections zoom the view.
     */
    private void createToolbarAndOptions() {
        this.toolbar = new Toolbar(context.getActionContext(), null, project);
        toolbar.setOrientation(1);
        toolbar.addCommandButton(CommandId.ZOOM_IN, context,
            "_system_diagram_view");
        toolbar.addCommandButton(CommandId.ZOOM_OUT, context,
            "_system_diagram_view");
        toolbar.addCommandButton(CommandId.ZOOM_FIT, context,
            "_system_diagram_view");
        ParamWidget button = toolbar.addToggleButton(
                CommandId.AUTO_FIT_SELECTION,
                "AUTO_FIT_SELECTION_FRANK_SYSTEM_DIAGRAM_VIEW",
                false, false);
        button.addActionListener(
            new AutoFitToggleListener(this, button));
        ParamWidget gviButton = toolbar.addButton("Info", "Show tables", (Resource) null, true);
        gviButton.setAction(new SelectionToggleAction(this, gviButton));
        gviButton.setIcon(IconSet.INFORMATION.getIcon());
        Preferences preferences = Preferences.getInstance();
        updatingToolbar = true;
        ArrayList<Object> widgets = new ArrayList<Object>();
        // descriptionToggle, unusedMemoryToggle and interfacePortsToggle are always created, so
        // the build methods can call isSelected on them without null checks. Only the toggles that
        // suit the report type are added to the menu.
        descriptionToggle =
            new ResourceCheckBox(new ShowPlatformDescriptionAction(this), (Resource) null);
        descriptionToggle.setSelected(
            preferences.getBoolean("FRANK_SHOW_PLATFORM_DIAGRAM_DESCRIPTION_PREFERENCE",
            false));
        if (isPlatform()) {
          widgets.add(descriptionToggle);
        }
        unusedMemoryToggle =
            new ResourceCheckBox(new ShowUnusedMemoryAction(this), (Resource) null);
        unusedMemoryToggle.setSelected(
            preferences.getBoolean("FRANK_SHOW_SYSTEM_DIAGRAM_UNUSED_MEMORY_PREFERENCE",
            false));
        interfacePortsToggle =
            new ResourceCheckBox(new ShowInterfacePortsAction(this), (Resource) null);
        interfacePortsToggle.setSelected(
            preferences.getBoolean("FRANK_SHOW_SYSTEM_DIAGRAM_INTERFACE_PORTS_PREFERENCE",
            false));
        // The profile and port-stats toggles exist only when the model has a run summary;
        // otherwise they stay null, hence the null checks in the draw methods, moveLabels and
        // addResourceLabels.
        if (!isPlatform()) {
          widgets.add(unusedMemoryToggle);
          widgets.add(interfacePortsToggle);
          if (model.getRunSummary() != null) {
            profileSummaryToggle =
                new ResourceCheckBox(new ShowProfileInfoAction(this), (Resource) null);
            profileSummaryToggle.setSelected(
                preferences.getBoolean("FRANK_SHOW_RUN_SUMMARY_CU_PROFILE_SUMMARY_PREFERENCE",
                true));
            widgets.add(profileSummaryToggle);
            portStatsToggle =
                new ResourceCheckBox(new ShowPortInfoAction(this), (Resource) null);
            portStatsToggle.setSelected(
                preferences.getBoolean("SHOW_RUN_SUMMARY_CU_PORT_STATS_PREFERENCE_PROPERTY",
                true));
            widgets.add(portStatsToggle);
          }
      // resourceUtilToggle is created only for system reports. Its preference key and default
      // depend on the run summary: with no run summary it reads the link-summary key with default
      // true, and with a run summary it reads the run-summary key with default false.
      resourceUtilToggle =
          new ResourceCheckBox(new ShowResourceInfoAction(this), (Resource) null);
      resourceUtilToggle.setSelected(
            preferences.getBoolean(model.getRunSummary() != null
                    ? "FRANK_SHOW_RUN_SUMMARY_CU_RESOURCE_UTIL_PREFERENCE"
                    : "FRANK_SHOW_LINK_SUMMARY_CU_RESOURCE_UTIL_PREFERENCE",
            model.getRunSummary() == null));
      widgets.add(resourceUtilToggle);
    }
    // A platform report gets only the description toggle. A system report gets unused memory,
    // interface ports and resource utilization, plus profile and port stats when a run summary
    // exists, so three or five entries.
    optionsToolbar = toolbar.addOptionsMenu(widgets);
    updatingToolbar = false;
    toolbar.updateZoomBar();
  }

  /**
   * Stores the scroll view in the field as well as returning it. It needs layeredPane to have been
   * created first.
   */
  public DiagramScrollView createDiagramView() {
    diagramScrollView =
        new DiagramScrollView(project, context, null, diagramView, layeredPane);
    return diagramScrollView;
  }

  /**
   * The options panel is the host's content next to layeredPane, and the side bar starts hidden.
   */
  private void initInfoPanel() {
    infoPanel = new ComponentHost(project);
    diagramHandler = new OptionsPanel(infoPanel, project, this);
    infoPanel.setInheritsPopupMenu(true);
    infoPanel.setContent(diagramHandler, layeredPane);
    infoPanel.setSideBarVisible(false);
  }

  /**
   * Sources from another package have their selected objects mapped onto this diagram's objects by
   * resolveSelectable; objects that do not resolve, or that selectionArgsFor cannot express, are
   * dropped. The listener is detached while the canvas selection is replaced, so the canvas's own
   * selection events are not passed on during the update.
   */
  public void updateSelection(Object source) {
    boolean flag = isForeignPackage(source);
    detachSelectionListener();
    GalmevelArgList args = new GalmevelArgList();
    CellSelection selectionModel = project.getSelectionModel();
    Iterator<DataObject> iterator = selectionModel.iterator();
    while (iterator.hasNext()) {
      DataObject dataObj = iterator.next();
      if (flag) {
        dataObj = resolveSelectable(dataObj);
      }
      if (dataObj != null) {
        appendSelectionArgs(dataObj, args);
      }
    }
    // A GalmevelException here is ignored, so the selection query below still runs and the
    // listener is still reattached at the end.
    try {
      diagramView.commandLine(
          "selection -ignore {" + args.merge() + "}");
    } catch (GalmevelException e) {
    }
    // When the current canvas selection splits into at most one element, the right-click (click-3)
    // binding runs the selection action; with more elements its action is set to an empty string.
    // Empty selection text leaves the binding unchanged.
    String selectionState = this.commands.commandLine("selection");
    GalmevelArgList list = new GalmevelArgList();
    if (selectionState.length() > 0) {
      try {
        list.split(selectionState);
      } catch (GalmevelArgListException e) {
      }
      if (list.length() <= 1) {
        this.commands.commandLine(
            "bind click-3 -action selection");
      } else {
        this.commands.commandLine("bind click-3 -action \"\"");
      }
    }
    attachSelectionListener();
  }

  private void detachSelectionListener() {
    diagramView.removeGalmevelListener(selectionListener);
  }

  /**
   * Removing before adding keeps one registration when this is called while the listener is
   * already attached.
   */
  private void attachSelectionListener() {
    detachSelectionListener();
    diagramView.addGalmevelListener(selectionListener);
  }

  /**
   * Objects with no diagram counterpart produce null or an empty merge and add nothing to args.
   */
  private void appendSelectionArgs(DataObject dataObj, GalmevelArgList args) {
    GalmevelArgList argList = selectionArgsFor(dataObj);
    if (argList != null) {
      String merge = argList.merge();
      if (merge != null && !merge.isEmpty()) {
        args.append(merge);
      }
    }
  }

  /**
   * Builds the canvas address of an object as kind, optional owner instance and name, for example
   * "pin cu_0 in1". Instances, nets and pins are the only kinds. In interface-ports mode an
   * argument's pin lives on the inner instance named "cu_0|cu_0" by drawHierarchicalInstance, so
   * the owner doubles; ports keep the plain unit name. Unsupported types return null.
   */
  public GalmevelArgList selectionArgsFor(DataObject dataObject) {
    GalmevelArgList argList = new GalmevelArgList();
    if (dataObject instanceof ComputeUnit) {
            argList.append("inst");
        } else if (dataObject instanceof Host) {
            argList.append("inst");
        }
        else if (dataObject instanceof SlrChip) {
            argList.append("inst");
        } else if (dataObject instanceof MemoryChip) {
            argList.append("inst");
        } else if (dataObject instanceof KernelArgsPlaceholder) {
            argList.append("net");
        } else if (dataObject instanceof Folder
            && dataObject.getKind().equals(
                ArrayElementType.FRANK_SYSTEM_CONNECTION)) {
      argList.append("net");
    } else if (dataObject instanceof ComputeUnitArgument) {
      ComputeUnitArgument argInfo = (ComputeUnitArgument) dataObject;
      argList.append("pin");
      if (interfacePortsToggle.isSelected()) {
        argList.append(
            argInfo.getComputeUnit().getName() + "|" + argInfo.getComputeUnit().getName());
      } else {
        argList.append(argInfo.getComputeUnit().getName());
      }
    } else if (dataObject instanceof ComputeUnitPort) {
      ComputeUnitPort newRef = (ComputeUnitPort) dataObject;
      argList.append("pin");
      argList.append(newRef.getComputeUnit().getName());
    } else {
      return null;
    }

    // Every non-null result ends with the object's own name, so "inst" and "net" entries have two
    // elements and "pin" entries have three.
    argList.append(dataObject.getName());
    return argList;
  }

  // Maps an object selected in another view onto the matching object of this diagram.
  private DataObject resolveSelectable(DataObject selectedObject) {
        // Only ArrayElementType kinds can be mapped; any other kind yields null, as does any
        // element type without a case below.
        if (!(selectedObject.getKind() instanceof ArrayElementType)) {
            return null;
        }
        ArrayElementType elementType =
                  (ArrayElementType) selectedObject.getKind();
        String name = selectedObject.getName();
        String dataPath = selectedObject.getPath();
        switch (elementType) {
    // A compute unit is found by name and accepted only if it matches the selected object's other
    // properties.
    case FRANK_COMPUTE_UNIT:
      ComputeUnit unit = model.findComputeUnit(name);
      if (unit != null && unit.matches(selectedObject)) {
        return unit;
      }
      return null;
    // The path segment before the first '/' names the unit. An argument of that name wins;
    // otherwise a kernel port with the same name, compared ignoring case, is wrapped with the
    // unit.
    case FRANK_COMPUTE_UNIT_ARG:
      String argUnitName =
                    dataPath.substring(0, dataPath.indexOf('/'));
      ComputeUnit argUnit = model.findComputeUnit(argUnitName);
      if (argUnit == null) {
        return null;
      }
      KernelArgument argField = argUnit.getKernel().findArgument(name);
      if (argField != null) {
        return new ComputeUnitArgument(argUnit, argField);
      }
      for (KernelPort port : argUnit.getKernel().getPorts()) {
        if (port.getName().equalsIgnoreCase(name)) {
          return new ComputeUnitPort(port, argUnit);
        }
      }
      return null;
    // Same path rule as above, but only ports are considered.
    case FRANK_COMPUTE_UNIT_PORT:
      String portUnitName = dataPath.substring(0, dataPath.indexOf('/'));
      ComputeUnit portUnit = model.findComputeUnit(portUnitName);
      if (portUnit == null) {
        return null;
      }
      for (KernelPort port : portUnit.getKernel().getPorts()) {
        if (port.getName().equalsIgnoreCase(name)) {
          return new ComputeUnitPort(port, portUnit);
        }
      }
      return null;
    // Kernels are matched directly against the model's kernel list.
    case FRANK_KERNEL:
      for (Kernel2 kernel : model.getKernels()) {
        if (kernel.matches(selectedObject)) {
          return kernel;
        }
      }
      return null;
    // Here the path prefix is a kernel name. Every compute unit running that kernel is scanned in
    // model order, and the first one with the port wins; for example, "vadd/in1" with units vadd_1
    // and vadd_2 of kernel vadd maps to the port on vadd_1.
    case FRANK_KERNEL_PORT:
      String kernelUnitName = dataPath.substring(0, dataPath.indexOf('/'));
      for (ComputeUnit kernelUnit : model.getComputeUnits()) {
        Kernel2 kernel = kernelUnit.getKernel();
        if (!kernel.getName().equals(kernelUnitName)) {
          continue;
        }
        for (KernelPort port : kernel.getPorts()) {
          if (port.getName().equalsIgnoreCase(name)) {
            return new ComputeUnitPort(port, kernelUnit);
          }
        }
      }
      return null;
    // Memories are looked up with findDevice and must also match the selected object.
    case FRANK_MEMORY:
      MemoryChip memory = model.findDevice(name);
      if (memory == null || !memory.matches(selectedObject)) {
        return null;
      }
      return memory;
    }
    return null;
  }

  /**
   * Compares the Package of the source's class with this class's Package; sources from this
   * package are taken to be diagram objects already.
   */
  private boolean isForeignPackage(Object object) {
    return !object.getClass().getPackage().equals(this.getClass().getPackage());
  }

  /**
   * Parses one canvas selection element and appends the matching model objects to values; unknown
   * names add nothing.
   */
  public void restoreSelection(String selectionText, ArrayList<DataObject> values) {
    String name = selectionText.trim();
    try {
      // The instance name sits between the first and second spaces, so the text needs a field
      // after the name. Without one, end is -1 and substring throws, which the catch below
      // reports. Lookup order is memory device, then findMemory, then compute unit, then the first
      // host by name, and finally the inner "a|b" instance, which maps to unit a.
      if (name.startsWith("inst ")) {
        int start = name.indexOf(" ") + 1;
        int end = name.indexOf(" ", start);
        String instName = name.substring(start, end);
        MemoryChip memory = model.findDevice(instName);
        SlrChip slrDevice = memory == null ? model.findMemory(instName) : null;
        ComputeUnit computeUnit =
            memory == null && slrDevice == null ? model.findComputeUnit(instName) : null;
        Host fpgaDevice = model.getDeviceGroups().get(0);
        if (memory != null) {
          values.add(memory);
        } else if (slrDevice != null) {
          values.add(slrDevice);
        } else if (computeUnit != null) {
          values.add(computeUnit);
        } else if (fpgaDevice.getName().equals(instName)) {
          values.add(fpgaDevice);
        } else if (instName.contains("|")) {
          String deviceName =
              instName.substring(0, instName.indexOf("|"));
          ComputeUnit unit = model.findComputeUnit(deviceName);
          if (unit != null) {
            values.add(unit);
          }
        }
      } else if (name.startsWith("net ")) {
        int start = name.indexOf(" ") + 1;
        String netName = name.substring(start);
        values.add(
            new Folder(ArrayElementType.FRANK_SYSTEM_CONNECTION, netName));
      } else if (name.startsWith("pin ")) {
        ArrayList<String> args = StringUtils2.splitArgs(name);
        String unitName = args.get(1);
        if (unitName.contains("|")) {
          unitName = unitName.substring(0, unitName.indexOf("|"));
        }
        ComputeUnit unit = model.findComputeUnit(unitName);
        if (unit != null) {
          KernelArgument argField = unit.getKernel().findArgument(args.get(2));
          if (argField != null) {
            values.add(new ComputeUnitArgument(unit, argField));
          } else {
            KernelPort port = unit.getKernel().findPort(args.get(2));
            if (port != null) {
              values.add(new ComputeUnitPort(port, unit));
            }
          }
        }
      }
    } catch (StringIndexOutOfBoundsException exception) {
      System.out.println("Exception " + name + " " + exception);
    }
  }

  /**
   * The build order matters: symbols must be defined before instances use them, and instances must
   * be placed before nets reference their pins. The relayout flag is true only with more than two
   * memory devices.
   */
  private void buildPlatformDiagram() {
    commands.clear();
    commands.runCommand4("module", "new", "first", "-nosplit");
    commands.query("increment");
    defineSymbols();
    placeTopInstance(model.getDeviceGroups());
    placeMemories(model.getDevices());
    placeBoardPart();
    connectMemories(model.getDeviceGroups());
    connectMemoryNets(model.getMemories());
        commands.query("show");
        commands.relayout(model.getDevices().size() > 2);
        commands.zoomFit();
        commands.zoomFit();
        commands.refreshBindings();
        // Applies the description toggle after each build; descriptionPanel exists because
        // initLayout creates it for platform reports.
        setDescriptionVisible(descriptionToggle.isSelected());
    }

  final void buildSystemDiagram() {
    commands.clear();
    commands.runCommand4("module", "new", "first", "-nosplit");
    commands.query("increment");
    defineSymbols();
    placeTopInstance(model.getDeviceGroups());
    // All devices, or only those used by compute units. connectMemories applies the same toggle,
    // so each memory net ends on a placed instance.
    ArrayList<MemoryChip> memories =
        new ArrayList<MemoryChip>(unusedMemoryToggle.isSelected()
                                  ? model.getDevices()
                                  : model.getDevicesOfComputeUnits());
    placeMemories(memories);
    placeComputeUnits(model.getComputeUnits());
    connectMemories(model.getDeviceGroups());
    // The net style must match the instance style chosen in placeComputeUnits: hierarchical
    // instances have port pin names, while flat ones have argument labels.
    if (interfacePortsToggle.isSelected()) {
      connectNetsWithHierarchy(model.getComputeUnits());
    } else {
      connectNets(model.getComputeUnits());
    }
    commands.query("show");
    commands.relayout(memories.size() > 2);
    // Runs after relayout because it positions the labels from the laid-out instance bounds.
    moveLabels();
    commands.zoomFit();
    commands.refreshBindings();
  }

  /**
   * Places only the first host, at level 1 and y 0, with an output pin attribute "O". An x86 host
   * is named PCIE on the canvas; any other gets a blank name. The image is registered before the
   * instance is loaded.
   */
  private void placeTopInstance(ArrayList<Host> fpgaDevices) {
    Host fpgaDevice = fpgaDevices.get(0);
    String cmd = "load inst ";
    String imageSymbolName = fpgaDevice.getHostType().getSymbolName();
    cmd += fpgaDevice.getName() + " " + imageSymbolName + " v";
    int xPosition = 1;
    int ypos = 0;
    cmd += " -pinAttr O";
    if (fpgaDevice.getHostType().equals(HostType.X86)) {
      cmd += " @name PCIE";
    } else {
      cmd += " @name \" \"";
    }
    cmd += " -pg 1 -lvl " + xPosition + " -y " + ypos;
    commands.setInstanceImage(fpgaDevice.getName(), fpgaDevice.getHostType().getImageName(),
        fpgaDevice.getHostType().getImagePath());
    commands.runCommandLine(cmd);
  }

  /**
   * Memories go in level 2, stacked 100 units apart, so the third memory is at y 200. PLRAM
   * memories also get the background attribute, which is empty unless the host is x86.
   */
  private void placeMemories(ArrayList<MemoryChip> memories) {
    int y = 0;
    int xMemPos = 2;
    for (MemoryChip memory : memories) {
      String symbolName = memory.getChip().getSymbolName();
      commands.addImageEntry(memory.getName(),
          memory.getChip().getShortName(),
          memory.getChip().getGalmevelPath());
      String line = "load inst ";
      line += memory.getName() + " " + symbolName + " v";
      line += " -pg 1 -lvl " + xMemPos + " -y " + y;
      if (memory.getChip().equals(MemoryKind.PLRAM)) {
        line += getBackgroundAttr();
      }
      y += 100;
      commands.runCommandLine(line);
    }
  }

  /**
   * Units are stacked 200 units apart in level 3. Only the first unit, at y 0, sets the compute
   * unit image.
   */
  private void placeComputeUnits(ArrayList<ComputeUnit> computeUnits) {
    int xCuPos = 3;
    int ypos = 0;
    for (ComputeUnit computeUnit : computeUnits) {
      if (interfacePortsToggle.isSelected()) {
        drawHierarchicalInstance(computeUnit, ypos);
      } else {
        drawSymbolInstance(computeUnit, ypos);
      }
      if (ypos == 0) {
        commands.setComputeUnitImage(computeUnit.getName());
      }
      ypos += 200;
    }
  }

  private void drawSymbolInstance(ComputeUnit computeUnit, int ypos) {
    int xCuPos = 3;
    String defSymbolName = computeUnit.getName() + "_sym";
    StringBuilder symbolLine =
        new StringBuilder("load symbol " + defSymbolName + " v IGEN ");
    Iterator<KernelArgument> args =
        computeUnit.getKernel().getArguments().iterator();
    while (args.hasNext()) {
      KernelArgument arg = args.next();
      symbolLine.append("pin " + arg.getLabel() + " in pinlinewidth 1 linecolor 1 ");
    }
    symbolLine.append("fillcolor 4 linewidth 1 ");
    commands.runCommandLine(symbolLine.toString());
    String cmd = "load inst ";
    cmd += computeUnit.getName() + " " + defSymbolName + " v";
    cmd += " -pg 1 -lvl " + xCuPos + " -y " + ypos;
    cmd += " -attr @cell " + computeUnit.getKernel().getName();
    cmd += getBackgroundAttr();
    commands.runCommandLine(cmd);
    // Port statistics become per-pin attributes, and they are issued after the instance load
    // because each attribute command names a pin of that instance.
    if (portStatsToggle != null && portStatsToggle.isSelected()) {
      Iterator<KernelArgument> statArgs =
          computeUnit.getKernel().getArguments().iterator();
      while (statArgs.hasNext()) {
        KernelArgument arg = statArgs.next();
        String portAttr = "attribute {pin ";
        portAttr += computeUnit.getName() + " " + arg.getLabel() + "}";
        portAttr += " -attr @attr {" + model.getArgumentLabel(computeUnit, arg) + "}";
        commands.runCommandLine(portAttr);
      }
    }
    addResourceLabels(computeUnit);
  }

  /**
   * Builds two levels: an outer instance named after the unit, using symbol "<unit>_hsym" with one
   * pin per kernel port pin name and a blank cell, and an inner instance "<unit>|<unit>" using
   * "<unit>_sym" with argument pins, placed inside the outer one with -hier. Each symbol is loaded
   * before the instance that uses it.
   */
  private void drawHierarchicalInstance(ComputeUnit computeUnit, int ypos) {
    String defSymbolName = computeUnit.getName() + "_hsym";
    StringBuilder symbolLine =
        new StringBuilder("load symbol " + defSymbolName + " v HIERIGEN ");
    Iterator<KernelPort> ports =
        computeUnit.getKernel().getPorts().iterator();
    while (ports.hasNext()) {
      KernelPort port = ports.next();
      symbolLine.append("pin " + port.getPinName() + " in pinlinewidth 1 linecolor 1 ");
    }
    symbolLine.append("fillcolor 1 linewidth 1 ");
    commands.runCommandLine(symbolLine.toString());
    int hiercuInstx = 3;
    String line = "load inst ";
    line += computeUnit.getName() + " " + defSymbolName + " v";
    line += " -pg 1 -lvl " + hiercuInstx + " -y " + ypos;
    line += " -attr @cell \"\"";
    commands.runCommandLine(line);
    String cuSymbolName = computeUnit.getName() + "_sym";
    StringBuilder cuSymbolLine =
        new StringBuilder("load symbol " + cuSymbolName + " v IGEN ");
    Iterator<KernelArgument> args =
        computeUnit.getKernel().getArguments().iterator();
    while (args.hasNext()) {
      KernelArgument arg = args.next();
      cuSymbolLine.append(
          "pin " + arg.getLabel() + " in pinlinewidth 1 linecolor 1 ");
    }
    cuSymbolLine.append("fillcolor 4 linewidth 1 ");
    commands.runCommandLine(cuSymbolLine.toString());
    // With port stats shown, the outer instance gets hierPin attributes per kernel port from
    // getConnectionLabel, and the inner instance gets pin attributes per argument further below.
    if (portStatsToggle != null && portStatsToggle.isSelected()) {
      Iterator<KernelPort> statPorts =
          computeUnit.getKernel().getPorts().iterator();
      while (statPorts.hasNext()) {
        KernelPort port = statPorts.next();
        String attr = "attribute {hierPin ";
        attr += computeUnit.getName() + " " + port.getPinName() + "}";
        attr += " -attr @attr {" + model.getConnectionLabel(computeUnit, port) + "}";
        commands.runCommandLine(attr);
      }
    }
    String cmd = "load inst ";
    cmd += computeUnit.getName() + "|" + computeUnit.getName() + " " +
           cuSymbolName + " v";
    cmd += " -hier " + computeUnit.getName();
    cmd += " -pg 1 ";
    cmd += " -attr @cell \"\" -attr @name " + computeUnit.getKernel().getName();
    cmd += getBackgroundAttr();
    commands.runCommandLine(cmd);
    if (portStatsToggle != null && portStatsToggle.isSelected()) {
      Iterator<KernelArgument> statArgs =
          computeUnit.getKernel().getArguments().iterator();
      while (statArgs.hasNext()) {
        KernelArgument arg = statArgs.next();
        String portAttr = "attribute {pin ";
        portAttr += computeUnit.getName() + "|" + computeUnit.getName() + " " +
                    arg.getLabel() + "}";
        portAttr += " -attr @attr {" + model.getArgumentLabel(computeUnit, arg) + "}";
        commands.runCommandLine(portAttr);
      }
    }
    addResourceLabels(computeUnit);
  }

  /**
   * The label's vertical offset grows with the argument count, plus 10 in hierarchical mode, and
   * is capped at -50. For example, 3 flat arguments give -36, which becomes -50, while 6
   * hierarchical arguments give -82. The labels start 20 units right of the instance, or 40 in
   * hierarchical mode.
   */
  private void addResourceLabels(ComputeUnit unit) {
        int y = -(unit.getKernel().getArguments().size() * 12 +
                      (this.interfacePortsToggle.isSelected() ? 10 : 0));
        y = Math.min(y, -50);
        int x = this.interfacePortsToggle.isSelected() ? 40 : 20;
        String instanceName = unit.getName();
        String resourceInfo = "";
        if (resourceUtilToggle.isSelected()) {
          resourceInfo = unit.formatResourceUtilization(
              model.getPlatform().getXsa().getAvailableResources());
        }
        // A non-empty text must contain a newline. The first line becomes the "<id>_restitle"
        // graphic, and the rest becomes "<id>_res", placed 10 units further right and 25 units
        // lower; moveLabels later finds both by these names.
        if (!resourceInfo.isEmpty()) {
            String resourceLine1 = resourceInfo.substring(0, resourceInfo.indexOf("\n")).trim();
            String line = "load cgraphic " + unit.getUniqueId() + "_restitle linkto {inst "
                              + instanceName + "} place right " + x + " " + y;
            line +=
                " text \"" + resourceLine1 + "\" -ul 0 0 12 " +
                " autofpath 1 linewidth 0" + " textcolor 4";
            commands.runCommandLine(line);
            String resourceRemaining =
                resourceInfo
                .substring(resourceInfo.indexOf("\n"))
                .trim();
            line = "load cgraphic " + unit.getUniqueId() + "_res linkto {inst "
                       + instanceName + "} place right " + (x + 10) + " "
                       + (y + 25);
            line +=
                " text \"" + resourceRemaining + "\" -ul 0 0 12 " +
                " autofpath 1 linewidth 2" + " textcolor 4";
            commands.runCommandLine(line);
            // Shifts the profile labels 170 units right so they sit beside the resource labels
            // instead of on top of them.
            x += 170;
        }
        // The profile labels follow the same title-and-body split and naming scheme, with
        // "_profiletitle" and "_profile".
        if (profileSummaryToggle != null && profileSummaryToggle.isSelected()) {
            String profileInfo = model.getProfileText(unit);
            if (!profileInfo.isEmpty()) {
                String profileLine1 = profileInfo.substring(0, profileInfo.indexOf("\n"))
                        .trim();
                String line = "load cgraphic " + unit.getUniqueId() + "_profiletitle linkto {inst "
                              + instanceName + "} place right " + x + " " + y;
                line += " text \"" + profileLine1 + "\" -ul 0 0 12 "
                        + " autofpath 1 linewidth 0" + " textcolor 4";
                commands.runCommandLine(line);
                String profileRemaining = profileInfo.substring(profileInfo.indexOf("\n"))
                        .trim();
                line = "load cgraphic " + unit.getUniqueId() + "_profile linkto {inst " + instanceName
                       + "} place right " + (x + 10) + " " + (y + 25);
                line += " text \"" + profileRemaining + "\" -ul 0 0 12 "
                        + " autofpath 1 linewidth 2" + " textcolor 4";
                commands.runCommandLine(line);
            }
        }
    }

  /**
   * Labels are moved to absolute positions right of the level width returned for 3.5. For example,
   * with width 600 and an instance top at 100, the resource title goes to (620,102) and its body
   * to (627,125).
   */
  private void moveLabels() {
    java.awt.Dimension dimension = commands.getLevelDimension(3.5);
    if (resourceUtilToggle != null && resourceUtilToggle.isSelected()) {
      for (ComputeUnit unit : model.getComputeUnits()) {
        GalmevelArgList argList = new GalmevelArgList();
        argList.append("inst");
        argList.append(unit.getName());
        Rectangle rectangle = commands.getBodyBounds(argList);
        String titleCmd = "move -db -x " + (dimension.width + 5 + 15) + " -y " +
                     (rectangle.y + 2) + " {cgraphic " + unit.getUniqueId() +
                     "_restitle}";
        commands.runCommandLine(titleCmd);
        String resourceCmd = "move -db -x " + (dimension.width + 5 + 7 + 15) +
                      " -y " + (rectangle.y + 25) + " {cgraphic " +
                      unit.getUniqueId() + "_res}";
        commands.runCommandLine(resourceCmd);
      }
    }
    // Profile labels sit right of the unit's "_res" graphic when resource labels are shown;
    // otherwise a zero-width box at width+15 stands in for it, so with width 600 the profile title
    // lands at x 630, 15 units above the box top.
    if (profileSummaryToggle != null && profileSummaryToggle.isSelected()) {
      for (ComputeUnit unit : model.getComputeUnits()) {
        Rectangle bounds;
        GalmevelArgList argList = new GalmevelArgList();
        if (resourceUtilToggle != null && resourceUtilToggle.isSelected()) {
          argList.append("cgraphic");
          argList.append(unit.getUniqueId() + "_res");
          bounds = commands.getBodyBounds(argList);
        } else {
          argList.append("inst");
          argList.append(unit.getName());
          bounds = commands.getBodyBounds(argList);
          bounds.width = 0;
          bounds.x = dimension.width + 15;
        }
        String titleCmd = "move -db -x " +
                      (bounds.x + bounds.width + 15) + " -y " +
                      (bounds.y - 15) + " {cgraphic " +
                      unit.getUniqueId() + "_profiletitle}";
        commands.runCommandLine(titleCmd);
        String profileCmd = "move -db -x " + (bounds.x + bounds.width + 20) +
                      " -y " + (bounds.y + 8) + " {cgraphic " +
                      unit.getUniqueId() + "_profile}";
        commands.runCommandLine(profileCmd);
      }
    }
  }

  private void appendPinProperties(KernelArgument argField, StringBuilder line) {
    line.append(" pin " + argField.getLabel() + " in pinprop iface {");
    for (int index = 0; index < argField.getInfoCount(); index++) {
      line.append(argField.getLabel() + "." + argField.getInfoKey(index) + " ");
    }
    line.append("} ");
    line.append("pinfillcolor 5 ");
    for (int index = 0; index < argField.getInfoCount(); index++) {
      line.append("pin " + argField.getLabel() + "." + argField.getInfoKey(index) +
                  " in pinlinewidth 1 linecolor 1 ");
    }
  }

  /**
   * Requires descriptionPanel, which exists only for platform reports.
   */
  final void setDescriptionVisible(boolean visible) {
    descriptionPanel.setVisible(visible);
  }

  /**
   * In the dark theme the bottom border is an empty 3 pixel gap; otherwise it is a 3 pixel
   * separator line. Inside it is padding of 12 pixels vertically and 15 horizontally. An empty
   * platform description is replaced by placeholder text.
   */
  private JPanel createPlatformDescription() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(BorderFactory.createCompoundBorder(
        AppEnvironment.isDarkTheme()
            ? SwingUtils.createEmptyBorder(0, 0, 3, 0)
            : SwingUtils.createMatteBorder(
                  0, 0, 3, 0,
                  Colors.getSeparatorColor()),
        SwingUtils.createEmptyBorder(12, 15, 12, 15)));
        panel.setBackground(
            AppEnvironment.isDarkTheme()
                ? Colors.getPanelBackground()
                : Color.white);
        JPanel textPanel = new JPanel(new BorderLayout());
        textPanel.setOpaque(false);
    String text = model.getPlatform().getDescription();
    if (text.isEmpty()) {
      text = "<Description of this platform>";
    }
    LabeledList descriptionLabel = new LabeledList(text, (Resource) null);
    SwingUtils.setOpaqueRecursive(descriptionLabel, false);
    textPanel.add(descriptionLabel);
    panel.add(textPanel, BorderLayout.CENTER);
    JPanel wrapperPanel = new JPanel(new BorderLayout());
    wrapperPanel.add(panel, BorderLayout.CENTER);
    return wrapperPanel;
  }

  private void addTitleComment() {
    String title = model.getPlatform().getDescription();
    if (title.isEmpty()) {
      title = "<Description of this platform>";
    }
    if (!title.isEmpty()) {
      title = StringUtils2.wordWrap(title, 80);
      int lines = StringUtils2.countOccurrences(title, "\n") + 1;
      int fontSize = commands.getFontSizeFitting(18);
      if (fontSize < 12) {
        fontSize = 12;
      }
      Font font = diagramView.getScaledFont(
          fontSize * commands.getScaleFactor());
      Rectangle2D stringBounds =
          diagramView.getFontMetrics(font).getStringBounds(title, null);
      int xPosition = (diagramView.getWidth() - stringBounds.getBounds().width) / 2;
      if (xPosition < 0) {
        xPosition = 0;
      }
      Point point = commands.convertCoords(xPosition, 0);
      xPosition = point.x;
      font = diagramView.getScaledFont(fontSize);
      int yPosition =
          diagramView.getFontMetrics(font).getHeight() *
          (lines + 1);
      String line = "load cgraphic titlecomment_id " +
                    "linkto 1 place top " + xPosition + " -" + yPosition;
      line += " text \"" + title + "\" -ul 0 0 " + fontSize +
              " autofpath 1 linewidth 2" + " textcolor 4";
      commands.runCommandLine(line);
    }
  }

  private void addPinNameAttributes(ComputeUnit computeUnit, KernelArgument arg) {
    for (int index = 0; index < arg.getInfoCount(); index++) {
      String line = "attribute {pin " + computeUnit.getName() + " " +
                    arg.getLabel() + "." + arg.getInfoKey(index) + "}";
      line += " -attr @name {" + arg.getInfoText(index) + "}";
      commands.runCommandLine(line);
    }
  }

  /**
   * When the platform's getComputeUnits list is non-empty, its entries are placed as SLR devices
   * and no board part is drawn. Otherwise one instance, named after the part and using the
   * boardpartdevice symbol from defineSymbols, goes in level 3 at y 100, where connectMemoryNets
   * connects to it by that part name.
   */
  private void placeBoardPart() {
    if (model.getPlatform().getComputeUnits().size() > 0) {
      placeSlrDevices(model.getPlatform().getComputeUnits());
      return;
    }
    int xPos = 3;
    String symbolName = model.getPlatform().getPart();
    commands.setBoardPartImage(symbolName);
    String instName = "boardpartdevice";
    String line = "load inst ";
    line += symbolName + " " + instName + " v";
    line += " -pg 1 -lvl " + xPos + " -y  100";
    commands.runCommandLine(line);
  }

  /**
   * SLR instances are stacked 200 units apart in level 3, and only the first one sets the image.
   * Each gets an "Available Resources" title graphic and a body graphic listing its labels, one
   * per line, named by getCommentName.
   */
  private void placeSlrDevices(ArrayList<SlrChip> slrDevices) {
    int ypos = 0;
    int i = 3;
    String symbolName = "slrdevice";
    for (SlrChip slrDevice : slrDevices) {
      if (ypos == 0) {
        commands.setSlrChipImage(slrDevice.getName());
      }
      String line = "load inst ";
      line += slrDevice.getName() + " " + symbolName + " v";
      line += " -pg 1 -lvl " + i + " -y " + ypos + getBackgroundAttr();
      ypos += 200;
      commands.runCommandLine(line);
      String resources = "Available Resources\n";
      String label = "load cgraphic " + slrDevice.getCommentName() + "_title linkto {inst "
                         + slrDevice.getName() + "} place right 20 -45";
      label +=
          " text \"" + resources + "\" -ul 0 0 12 " +
          " autofpath 1 " + " linewidth 0 textcolor 4";
      commands.runCommandLine(label);
      String res = slrDevice.getLabels()
              .stream()
              .map((resourceInfo) -> resourceInfo.toString())
              .collect(Collectors.joining("\n"));
      label = "load cgraphic " + slrDevice.getCommentName() + " linkto {inst "
                  + slrDevice.getName() + "} place right 25 -20";
      label += " text \"" + res + "\" -ul 0 0 12 " +
               " autofpath 1 " + " linewidth 2 textcolor 4";
      commands.runCommandLine(label);
    }
  }

  private void connectMemories(ArrayList<Host> fpgaDevices) {
    Host fpgaDevice = fpgaDevices.get(0);
    String netName = fpgaDevice.getName() + "_Mem";
    ArrayList<MemoryChip> memories =
        isPlatform() || unusedMemoryToggle.isSelected()
            ? fpgaDevice.getMemories()
            : model.getDevicesOfComputeUnits();
    for (MemoryChip memory : memories) {
      if (memory.isDirectConnection()) {
        continue;
      }
      String cmd = "load net " + netName + " -pin " + fpgaDevice.getName();
      cmd += " O";
      cmd += " -pin " + memory.getName() + " I";
      cmd += " -attr @width 3";
      commands.runCommandLine(cmd);
    }
  }

  private void connectMemoryNets(ArrayList<SlrChip> slrDevices) {
    if (slrDevices.size() == 0) {
      String netName = "board_part_net";
      for (MemoryChip memory : model.getDevices()) {
        String cmd = "load net " + netName + " -pin " + memory.getName();
        cmd += " O";
        cmd += " -pin " + model.getPlatform().getPart() + " I";
        cmd += " -attr @width 3";
        commands.runCommandLine(cmd);
      }
    }
    for (SlrChip slrDevice : slrDevices) {
      String line = "";
      String newNetName = slrDevice.getName() + "_Mem";
      for (MemoryChip memory : slrDevice.getChildren()) {
        line = "load net " + newNetName + " -pin " + memory.getName();
        line += " O";
        line += " -pin " + slrDevice.getName() + " I";
        line += " -attr @width 3";
        commands.runCommandLine(line);
      }
    }
  }

  /**
   * Arguments on the same memory share the net "<memory>_net", so they join into one net. Link
   * nets are dashed and named after the peer unit plus the 1-based position of the current unit;
   * for example, a link from the second unit to cu_a is named "cu_a_net_2". Links without a peer
   * argument are skipped.
   */
  private void connectNets(ArrayList<ComputeUnit> computeUnits) {
    int idx = 0;
    for (ComputeUnit computeUnit : computeUnits) {
      idx++;
      Iterator<KernelArgument> args =
          computeUnit.getKernel().getArguments().iterator();
      while (args.hasNext()) {
        KernelArgument arg = args.next();
        MemoryChip memory = computeUnit.getMemoryByKey(arg);
        if (memory == null) {
          continue;
        }
        String netName = memory.getName() + "_net";
        String netLine = "load net " + netName + " -pin " + memory.getName();
        netLine += " O";
        netLine += " -pin " + computeUnit.getName() + " " + arg.getLabel();
        netLine += " -attr @width 3";
        commands.runCommandLine(netLine);
      }
      Iterator<KernelArgument> linkArgs =
          computeUnit.getKernel().getArguments().iterator();
      while (linkArgs.hasNext()) {
        KernelArgument arg = linkArgs.next();
        Pair<ComputeUnit, KernelArgument> fields =
            computeUnit.getLinkByKey(arg);
        if (fields == null || fields.getSecond() == null) {
          continue;
        }
        String netName = fields.getFirst().getName() + "_net_" + idx;
        String netLine = "load net " + netName + " -pin " + computeUnit.getName();
        netLine += " " + arg.getLabel();
        netLine += " -pin " + fields.getFirst().getName();
        netLine += " " + fields.getSecond().getLabel();
        netLine += " -attr @style dashed2";
        netLine += " -attr @width 3";
        commands.runCommandLine(netLine);
      }
    }
  }

  /**
   * The first pass wires memories to the outer instances' port pins. The net name for a memory is
   * reused, or else the name already recorded for the same unit and port, or else a new
   * "<memory>_net". A lookup with a fresh ComputeUnitPort finds an earlier entry only if
   * ComputeUnitPort defines value equality.
   */
  private void connectNetsWithHierarchy(ArrayList<ComputeUnit> computeUnits) {
    int idx = 0;
    HashMap<MemoryChip, String> memoryMap =
        new HashMap<MemoryChip, String>();
    HashMap<ComputeUnitPort, String> netMap =
        new HashMap<ComputeUnitPort, String>();
    for (ComputeUnit computeUnit : computeUnits) {
      idx++;
      ArrayList<KernelPort> processedArgs =
          new ArrayList<KernelPort>();
      Iterator<KernelArgument> args =
          computeUnit.getKernel().getArguments().iterator();
      while (args.hasNext()) {
        KernelArgument arg = args.next();
        MemoryChip memory = computeUnit.getMemoryByKey(arg);
        if (memory == null) {
          continue;
        }
        // Records ports already wired to memory so that the link pass below skips arguments
        // sharing those ports.
        processedArgs.add(arg.getKernelPort());
        String netName = memoryMap.get(memory);
        if (netName == null) {
          netName = netMap.get(new ComputeUnitPort(arg.getKernelPort(), computeUnit));
        }
        if (netName == null) {
          netName = memory.getName() + "_net";
        }
        memoryMap.put(memory, netName);
        netMap.put(new ComputeUnitPort(arg.getKernelPort(), computeUnit), netName);
        String netLine = "load net " + netName + " -pin " + memory.getName();
        netLine += " O";
        netLine += " -pin " + computeUnit.getName() + " " + arg.getKernelPort().getPinName();
        netLine += " -attr @width 3";
        commands.runCommandLine(netLine);
      }
      Iterator<KernelArgument> linkArgs =
          computeUnit.getKernel().getArguments().iterator();
      // Link nets follow the flat naming scheme but connect port pin names, and they skip any port
      // already wired in this unit.
      while (linkArgs.hasNext()) {
        KernelArgument arg = linkArgs.next();
        Pair<ComputeUnit, KernelArgument> fields =
            computeUnit.getLinkByKey(arg);
        if (fields == null || fields.getFirst() == null ||
            fields.getSecond() == null ||
            processedArgs.contains(arg.getKernelPort())) {
          continue;
        }
        processedArgs.add(arg.getKernelPort());
        String netName =
            fields.getFirst().getName() + "_net_" + idx;
        String netLine =
            "load net " + netName + " -pin " + computeUnit.getName();
        netLine += " " + arg.getKernelPort().getPinName();
        netLine += " -pin " + fields.getFirst().getName();
        netLine += " " + fields.getSecond().getKernelPort().getPinName();
        netLine += " -attr @style dashed2";
        netLine += " -attr @width 3";
        commands.runCommandLine(netLine);
      }
    }
    // The second pass connects, inside each unit, every argument's outer port hierPin to the
    // matching argument pin on the inner "<unit>|<unit>" instance, using a net named
    // "<unit>|<port>_net".
    for (ComputeUnit computeUnit : computeUnits) {
      ArrayList<KernelPort> processedArgs =
          new ArrayList<KernelPort>();
      Iterator<KernelArgument> args = computeUnit.getKernel().getArguments().iterator();
      while (args.hasNext()) {
        KernelArgument arg = args.next();
        KernelPort port = arg.getKernelPort();
        processedArgs.add(arg.getKernelPort());
                String netName = computeUnit.getName() + "|" + port.getName() + "_net";
                String netLine = "load net " + netName + " -hierPin " + computeUnit.getName()
                      + " " + port.getPinName();
                netLine += " -pin " + computeUnit.getName() + "|" + computeUnit.getName() +
                      " " + arg.getLabel();
                netLine += " -attr @width 3";
                commands.runCommandLine(netLine);
            }
        }
    }

  /**
   * boxcolor10 is set only when instances get an explicit background, that is, on x86 hosts. The
   * slrdevice and boardpartdevice symbols share a 100x100 frame with pins I, O, Y and R at 50
   * units left, right, top and bottom of centre; boardpartdevice uses boxcolor 9, which
   * applyColorScheme sets to the background color.
   */
  private void defineSymbols() {
    if (!getBackgroundAttr().isEmpty()) {
      commands.runCommand3(
          "property", "boxcolor10",
          commands.getBackgroundColor());
    }
    for (MemoryKind memoryType : MemoryKind.values()) {
      commands.runCommandLine(memoryType.getSymbolCommand());
    }
    for (HostType chipType : HostType.values()) {
      commands.runCommandLine(chipType.getSymbolDefinition());
    }
    commands.runCommandLine(
        "load symbol slrdevice v DEF pin I input -loc -50 0 -50 0 pin O output -loc 50 0 50 0 " +
        "pin Y output -loc 0 -50 0 -50 " +
        (" pin R output -loc 0 50 0 50 " +
          " imagedsp slrchip -cc 0 0 92 92 fpath -50 -50 50 -50 50 50 -50 50 -50 -50" +
          " linewidth 2 boxcolor 10 attrdsp value -lc 0 -53 " +
         " 12 attrdsp @name -uc 0 55 12 "));
    commands.runCommandLine(
        "load symbol boardpartdevice v DEF pin I input -loc -50 0 -50 0 pin O output -loc 50 0 50 0 "
        +
        "pin Y output -loc 0 -50 0 -50 " +
        (" pin R output -loc 0 50 0 50 " +
          " imagedsp boardpart -cc 0 0 92 92" +
         " fpath -50 -50 50 -50 50 50 -50 50 -50 -50 linewidth 2 boxcolor 9" +
         " attrdsp value -lc 0 -53  12 attrdsp @name -uc 0 55 12 "));
  }

  /**
   * Event type 7 is handled only while the overlay message is hidden: the selection and zoom bar
   * are updated, and auto-fit runs unless this panel sent the event. Event type 507 re-reads the
   * option preferences and applies only values that differ from the toggles, and for system
   * reports each changed toggle triggers its own full rebuild.
   */
  @Override
    public void accepts(FrameworkEvent event) {
        int eventType = event.getType();
        if (eventType == 7
                && !overlay.isOverlayVisible()) {
            updateSelection(event.getSource());
            updateZoomBar();
            if (event.getSource() != this) {
                autoFitSelection();
            }
        } else if (eventType == 507) {
            Preferences prefs = PreferenceStore.getInstance();
            if (isPlatform()) {
                if (descriptionToggle != null) {
                    boolean val = prefs.getBoolean("FRANK_SHOW_PLATFORM_DIAGRAM_DESCRIPTION_PREFERENCE", false);
                    if (val != descriptionToggle.isSelected()) {
                        descriptionToggle.setSelected(val);
                        setDescriptionVisible(val);
                    }
                }
            } else {
                if (unusedMemoryToggle != null) {
                    boolean val = prefs.getBoolean("FRANK_SHOW_SYSTEM_DIAGRAM_UNUSED_MEMORY_PREFERENCE", false);
                    if (val != unusedMemoryToggle.isSelected()) {
                        unusedMemoryToggle.setSelected(val);
                        buildSystemDiagram();
                    }
                }
                if (interfacePortsToggle != null) {
                    boolean val = prefs.getBoolean("FRANK_SHOW_SYSTEM_DIAGRAM_INTERFACE_PORTS_PREFERENCE", false);
                    if (val != interfacePortsToggle.isSelected()) {
                        interfacePortsToggle.setSelected(val);
                        buildSystemDiagram();
                    }
                }
            }
        }
    }

  // Instances get an explicit background color only on x86 hosts.
  private String getBackgroundAttr() {
    // The result has leading and trailing spaces so callers can append it directly to a command
    // line; defineSymbols tests it for emptiness.
    if (model.getDeviceGroups().get(0).getHostType().equals(HostType.X86)) {
      return " -attr @background " + commands.getBackgroundColor() + " ";
    }
    return "";
  }

  /**
   * The zoom queries and actions delegate to the commander, and the mapping is by method:
   * canZoomIn asks canZoomArea, canZoomFit asks supportsZoom, refreshView fits the diagram and
   * fitToWindow starts an area zoom.
   */
  @Override
  public boolean canZoomIn() {
    return commands.canZoomArea();
  }

  @Override
  public boolean canZoomOut() {
    return commands.canZoomOut();
  }

  @Override
  public boolean canZoomFit() {
    return commands.supportsZoom();
  }

  @Override
  public void zoomIn() {
    commands.zoomIn();
  }

  @Override
  public void zoomOut() {
    commands.zoomOut();
  }

  @Override
  public void refreshView() {
    commands.zoomFit();
  }

  @Override
  public void fitToWindow() {
    commands.beginZoomArea();
  }

  /**
   * Returns true as soon as one selected object has a counterpart present on the current page, and
   * false for an empty selection.
   */
  public boolean hasSelectableItems() {
    CellSelection selectionModel = project.getSelectionModel();
    for (DataObject dataObj : selectionModel.getObjects()) {
      // The item under test is null for objects this diagram cannot show; whether existsOnPage
      // accepts null is up to GalmevelCommander.
      if (commands.existsOnPage(selectionArgsFor(dataObj))) {
        return true;
      }
    }
    return false;
  }

  public void zoomToSelection() {
    commands.zoomToSelection();
  }

  /**
   * Reads the same preference key as the toolbar's auto-fit toggle, so the view zooms to the
   * selection only when that toggle is on and something selected is drawn.
   */
  public void autoFitSelection() {
    if (hasSelectableItems() &&
        Preferences.getInstance().getBoolean(
            "AUTO_FIT_SELECTION_FRANK_SYSTEM_DIAGRAM_VIEW", false)) {
      zoomToSelection();
    }
  }

  /**
   * A new menu is built on each call, so the enabled state of the zoom items reflects the current
   * zoom state; zoom fit is always enabled.
   */
  final void showPopup(MouseEvent event) {
    JPopupMenu popupMenu = new PopupMenu();
    MenuItem zoomInItem = new MenuItem(CommandId.ZOOM_IN);
    zoomInItem.setEnabled(canZoomIn());
    zoomInItem.addActionListener(new LayoutListener(this));
    popupMenu.add(zoomInItem);
    MenuItem zoomOutItem = new MenuItem(CommandId.ZOOM_OUT);
    zoomOutItem.setEnabled(canZoomOut());
    zoomOutItem.addActionListener(new SelectAllListener(this));
    popupMenu.add(zoomOutItem);
    MenuItem zoomFitItem = new MenuItem(CommandId.ZOOM_FIT);
    zoomFitItem.addActionListener(new RefreshListener(this));
    popupMenu.add(zoomFitItem);
    popupMenu.addSeparator();
    popupMenu.add(createSavePdfItem());
    SwingUtils.showPopupMenu(popupMenu, event);
  }

  /**
   * The item is disabled in a headless environment.
   */
  public MenuItem createSavePdfItem() {
    MenuItem saveAsPdfItem =
        new MenuItem("Save as PDF File...", IconSet.PDF, (Resource) null);
    saveAsPdfItem.addActionListener(new ShowDialogListener(this));
    saveAsPdfItem.setEnabled(!AppEnvironment.isHeadless());
    return saveAsPdfItem;
  }

  //======================================================================
  // Rebuilding on the toggles of the toolbar and the options
  //======================================================================
  /** Builds the diagram again, with the current toggles. */
  public void updateDiagram() {
    // Makes the same platform or system choice as the constructor, but runs on the calling thread.
    if (!isPlatform()) {
      buildSystemDiagram();
    } else {
      buildPlatformDiagram();
    }
    toolbar.updateZoomBar();
  }

  /** Lays the placed instances out again and fits them to the window. */
  public void relayout() {
    // Unlike the builds, this always passes true to relayout, whatever the number of memories.
    commands.relayout(true);
    commands.zoomFit();
    commands.refreshBindings();
  }

  /** Shows or hides the description of the platform beside the diagram. */
  public void showDescription(boolean visible) {
    // The null check is needed because the panel exists only for platform reports.
    if (descriptionPanel != null) {
      setDescriptionVisible(visible);
    }
  }

  /** Fits the diagram to the selection when the auto-fit preference asks for it. */
  public void updateAutoFit() {
    autoFitSelection();
  }

  /** Whether selecting in the diagram selects the objects in the other views. */
  final void setSelectionEnabled(boolean enabled) {
    // Detaching stops canvas selection events from reaching selectionListener until it is attached
    // again.
    if (enabled) {
      attachSelectionListener();
    } else {
      detachSelectionListener();
    }
  }
}
