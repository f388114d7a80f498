/*
 * Static helpers shared by the simulation views, with no state of their own beyond the application
 * preferences they read and write. They decode base64 protobuf payloads into message objects,
 * store the run-for-time value and units, and build the run and reset menus, whose run captions
 * are first rewritten by updateRunResources. Several lookups walk the project's simulator iterator
 * to find the target simulator by name, or a simulator by description, then map it to install
 * paths, compiled library folders or setup file names kept in preferences. The remaining helpers
 * look up icons, describe selections, print debug text and decide whether a new project is still
 * empty.
 */
package ui.views.simulation.run;

import com.jidesoft.grid.ISortableTableModel;

import java.awt.Component;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.ResourceMenu;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.AppMode;
import ui.data.common.codec.b64;
import ui.data.design.ConstraintSet;
import ui.data.simulation.SimulationObject;
import ui.data.simulation.SimulationScope;
import ui.data.simulation.executive.protobuf.RSDDialogs;
import ui.data.simulation.executive.protobuf.RSDHierarchy;
import ui.frmwork.CommandId;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.shortcuts.ShortcutBinding;
import ui.frmwork.prjcmdsi;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.icons.IconSet;
import ui.resources.ResourceHelper;
import ui.project.Project;
import ui.project.Project2;
import ui.project.Simulator;
import ui.project.SimulatorIterator;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.swing.Localizer;
import ui.utils.swing.button.ResourceJideButton;
import ui.views.ProjectView;
import ui.views.workspace.DialogOwner;
import ui.views.core.simulation.SimulationView;
import ui.views.simulation.Document2;
import ui.views.waveform.executive.protobuf.WVMenu;

public class SimulationUtils
{
  /**
   * Text swapped with QUESTASIM_NAME inside run menu captions by updateMenuItemResource; changing
   * either value changes which captions get rewritten.
   */
  public static final String VIVADO_NAME = "Vivado Simulator";
  public static final String QUESTASIM_NAME = "QuestaSim/ModelSim";

  /**
   * Decodes the base64 text into bytes and merges them into a new scope tree builder; on an
   * IOException the error is logged and null is returned, so callers must check for null.
   */
  public static RSDHierarchy.RSDScopeTreeMessage parseScopeTreeMessage(String scopeTree)
  {

    RSDHierarchy.RSDScopeTreeMessage.Builder b = RSDHierarchy.RSDScopeTreeMessage.newBuilder();
    byte[] base64Bytes = b64.decode(scopeTree);
    try
    {
      return b.mergeFrom(base64Bytes, 0, base64Bytes.length-1).build();
    }
    catch(IOException e)
    {
      AppEnvironment.logError((Throwable) e);
    }
    return null;
  }

  /**
   * Turns base64 wave menu data into a WVMenuMessage; a parse failure is logged and gives null
   * rather than an exception.
   */
  public static WVMenu.WVMenuMessage parseWaveMenuMessage(String data)
  {
    WVMenu.WVMenuMessage.Builder b = WVMenu.WVMenuMessage.newBuilder();
    byte[] base64Bytes = b64.decode(data);
    try
    {
      return b.mergeFrom(base64Bytes, 0, base64Bytes.length-1).build();
    }
    catch(IOException e)
    {
      AppEnvironment.logError((Throwable) e);
    }
    return null;
  }

  /**
   * The input is treated as base64 text, exactly as in parseWaveMenuMessage; null signals a parse
   * failure that was already logged.
   */
  public static WVMenu.WVMenuMessage parseWaveMenuMessageText(String data)
  {
    WVMenu.WVMenuMessage.Builder b = WVMenu.WVMenuMessage.newBuilder();
    byte[] base64Bytes = b64.decode(data);
    try
    {
      return b.mergeFrom(base64Bytes, 0, base64Bytes.length-1).build();
    }
    catch(IOException e)
    {
      AppEnvironment.logError((Throwable) e);
    }
    return null;
  }

  /**
   * Also takes base64 text, not raw bytes; the decoded bytes are parsed into a WVMenuMessage, and
   * null is returned after an IOException is logged.
   */
  public static WVMenu.WVMenuMessage parseWaveMenuMessageBytes(String data)
  {
    WVMenu.WVMenuMessage.Builder b = WVMenu.WVMenuMessage.newBuilder();
    byte[] base64Bytes = b64.decode(data);
    try
    {
      return b.mergeFrom(base64Bytes, 0, base64Bytes.length-1).build();
    }
    catch(IOException e)
    {
      AppEnvironment.logError((Throwable) e);
    }
    return null;
  }

  /**
   * Builds the force settings message from base64 text; returns null after logging when parsing
   * fails.
   */
  public static RSDDialogs.RSDForceSettings parseForceSettingsMessage(String data)
  {
    RSDDialogs.RSDForceSettings.Builder b = RSDDialogs.RSDForceSettings.newBuilder();
    byte[] base64Bytes = b64.decode(data);
    try
    {
      return b.mergeFrom(base64Bytes, 0, base64Bytes.length-1).build();
    }
    catch(IOException e)
    {
      AppEnvironment.logError((Throwable) e);
    }
    return null;
  }

  /**
   * Decodes base64 call stack data into an RSDCallStackMessage, or logs the IOException and
   * returns null.
   */
  public static RSDHierarchy.RSDCallStackMessage parseCallStackMessage(String callStack)
  {
    RSDHierarchy.RSDCallStackMessage.Builder b = RSDHierarchy.RSDCallStackMessage.newBuilder();
    byte[] base64Bytes = b64.decode(callStack);
    try
    {
      return b.mergeFrom(base64Bytes, 0, base64Bytes.length-1).build();
    }
    catch(IOException e)
    {
      AppEnvironment.logError((Throwable) e);
    }
    return null;
  }

  /**
   * Decodes a single base64 stack frame into an RSDStackFrameMessage; null means a logged parse
   * failure.
   */
  public static RSDHierarchy.RSDStackFrameMessage parseStackFrameMessage(String frame)
  {
    RSDHierarchy.RSDStackFrameMessage.Builder b = RSDHierarchy.RSDStackFrameMessage.newBuilder();
    byte[] base64Bytes = b64.decode(frame);
    try
    {
      return b.mergeFrom(base64Bytes, 0, base64Bytes.length-1).build();
    }
    catch(IOException e)
    {
      AppEnvironment.logError((Throwable) e);
    }
    return null;
  }

  /**
   * Decodes base64 object tree data into an RSDObjectTreeMessage; callers get null when parsing
   * fails.
   */
  public static RSDHierarchy.RSDObjectTreeMessage parseObjectTreeMessage(String scopeTree)
  {

    RSDHierarchy.RSDObjectTreeMessage.Builder b = RSDHierarchy.RSDObjectTreeMessage.newBuilder();
    byte[] base64Bytes = b64.decode(scopeTree);
    try
    {
      return b.mergeFrom(base64Bytes, 0, base64Bytes.length-1).build();
    }
    catch(IOException e)
    {
      AppEnvironment.logError((Throwable) e);
    }
    return null;
  }

  /**
   * Reads the stored unit string, falling back to "us" when none was saved; paired with
   * getRunForTime, which defaults to "10".
   */
  public static String getRunForUnits()
  {
    String units = ui.frmwork.Preferences.getInstance().getPreference("SIMULATION_RUN_FOR_UNITS", "us");
    return units;
  }

  /**
   * Stores value and unit together so the two saved preferences stay in step; this method does no
   * checking of either string.
   */
  public static void setRunForTime(String runForNanoSec, String runForUnits)
  {
    ui.frmwork.Preferences.getInstance().setPreference("SIMULATION_RUN_FOR_TIME", runForNanoSec);
    ui.frmwork.Preferences.getInstance().setPreference("SIMULATION_RUN_FOR_UNITS", runForUnits);
  }

  /**
   * Returns the saved run length as text, "10" when unset, so with no saved preferences the
   * default is 10 us.
   */
  public static String getRunForTime()
  {
    String rundays = ui.frmwork.Preferences.getInstance().getPreference("SIMULATION_RUN_FOR_TIME", "10");
    return rundays;
  }

  /**
   * Wires the run-for-time command to the document: a tooltip on the toolbar button when it
   * exists, a shortcut binding registered for the panel's root pane, and an action stored in that
   * root pane's ActionMap under the command key.
   */
  public static void installRunForTimeAction(SimulationView databaseView)
  {
    Document2 doc = databaseView.getDocument();

    CommandId commandId = CommandId.SIMULATION_LIVE_RUN_FOR_TIME;
    ResourceJideButton button = (ResourceJideButton)doc.getPanel().getToolBar().getButton(commandId);
    // The toolbar may lack this button; the tooltip step is then skipped while the shortcut and
    // action are still installed.
    if (button != null)
    {
      String desc = Localizer.formatToolTip(doc.getRunForTimeText(), commandId.getKey(), commandId.getDescription());
      button.setToolTipText(desc, true);
    }

    String name = commandId.getCaption();
    String key = commandId.getKey();
    JComponent comp = SwingUtilities.getRootPane(doc.getPanel());
    ShortcutBinding sb = new ShortcutBinding(name, key, comp);
    ResourceRegistry.getInstance().register(sb);

    // The ActionMap entry uses the same key string as the ShortcutBinding registered above.
    AbstractAction action = new RunForTimeAction(doc, commandId);
    comp.getActionMap().put(key, action);
  }

  /**
   * Answers Unsorted when the model reports the column unsorted; otherwise the direction comes
   * from the first entry of the model's sorting columns list.
   */
  public static SortOrder sortOrderOfColumn(ISortableTableModel model, int columnIndex)
  {
    @SuppressWarnings({"UnusedDeclaration"})
    List<ISortableTableModel.SortItem> items = model.getSortingColumns();
    if(!model.isColumnSorted(columnIndex))
    {
      return SortOrder.Unsorted;
    }
    ISortableTableModel.SortItem item = items.get(0);
    if(item.isAscending())
    {
      return SortOrder.Ascending;
    }
    else
    {
      return SortOrder.Descending;
    }
  }

  /**
   * Lists simulation objects and scopes by full name, one per line, and other data objects by
   * toString followed by a space; a null or empty collection gives an empty string.
   */
  public static String describeSelection(Collection<DataObject> list)
  {
    StringBuilder sb = new StringBuilder();
    if(list != null)
    {
      for (DataObject obj : list)
      {
        if(obj.getDataType() == DataType.SIMULATION_OBJECT)
        {
          SimulationObject cso = (SimulationObject)obj;
          sb.append(cso.getFullName()).append("\n");
        }
        else if(obj.getDataType() == DataType.SIMULATION_SCOPE)
        {
          SimulationScope scope = (SimulationScope)obj;
          sb.append(scope.getFullName()).append("\n");
        }
        else
        {
          sb.append(obj.toString()).append(" ");
        }
      }
    }
    // Trimming drops the trailing newline or space, so an object top/a followed by a scope top
    // gives "top/a\ntop".
    return sb.toString().trim();
  }

  /**
   * Returns null for an unknown name instead of throwing, because findIcon gives null for a name
   * with no entry.
   */
  public static ImageIcon getImageIcon(String iconName)
  {
    IconSet iconSet = findIcon(iconName);
    return (iconSet == null) ? null : iconSet.getIcon();
  }

  /** The icon of the simulator's icon name (of a scope or object node); null for an unknown name. */
  public static IconSet toIconSet(String iconName)
  {
    return findIcon(iconName);
  }

  /**
   * Lookup in the read-only SimulationIcons table; a name with no entry gives null.
   */
  public static IconSet findIcon(String iconName)
  {
    //noinspection UnnecessaryLocalVariable
    IconSet i = SimulationIcons.ICONS.get(iconName);
    return i;
  }

  /**
   * Fills a popup with run or reset entries: the behavioral entry and a separator only when the
   * project enables behavioral simulation, then the two post-synthesis entries, a separator, and
   * the two post-implementation entries.
   */
  public static void addRunMenuItems(JPopupMenu menu, ProjectView view, boolean reset)
  {
    Project2 proj = view.getProject();
    // Rewrites the run resources' simulator name before any entry is created, passing the
    // project's ModelSim-target flag as the swap switch.
    updateRunResources(proj.isModelSimTarget(), proj);
    if(proj.isBehavioralSimulationEnabled())
    {
      MenuItem action = UiActions.createMenuItem(reset?CommandId.SIMULATION_RESET_BEHAVIORAL : CommandId.SIMULATION_RUN_BEHAVIORAL, view);
      menu.add(action);
      menu.addSeparator();
    }

    MenuItem action = UiActions.createMenuItem(reset? CommandId.SIMULATION_RESET_POST_SYNTHESIS_FUNCTIONAL: CommandId.SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL, view);
    menu.add(action);

    action = UiActions.createMenuItem(reset? CommandId.SIMULATION_RESET_POST_SYNTHESIS_TIMING: CommandId.SIMULATION_RUN_POST_SYNTHESIS_TIMING, view);
    menu.add(action);
    menu.addSeparator();

    action = UiActions.createMenuItem(reset? CommandId.SIMULATION_RESET_POST_IMPLEMENTATION_FUNCTIONAL: CommandId.SIMULATION_RUN_POST_IMPLEMENTATION_FUNCTIONAL, view);
    menu.add(action);

    action = UiActions.createMenuItem(reset? CommandId.SIMULATION_RESET_POST_IMPLEMENTATION_TIMING: CommandId.SIMULATION_RUN_POST_IMPLEMENTATION_TIMING, view);
    menu.add(action);
  }

  /**
   * Builds the same layout as addRunMenuItems into a CategoryMenu; when menu is null it first
   * creates one with the run or reset caption, resource and small icon, and it returns the menu it
   * filled.
   */
  public static CategoryMenu buildRunMenu(CategoryMenu menu, ProjectView view, ConstraintSet constraints, boolean reset)
  {
    Project2 proj = view.getProject();
    updateRunResources(proj.isModelSimTarget(), proj);
    // One listener is shared by every entry; clicking any of them stores constraints as the
    // selected design of the run or reset command, chosen by reset.
    DesignSelectListener designSelect = new DesignSelectListener(reset, constraints);
    if(menu == null)
    {
      menu = new CategoryMenu(reset ? CommandId.SIMULATION_RESET.getCaption() : CommandId.SIMULATION_RUN.getCaption(), reset?
              CommandId.SIMULATION_RESET.getResource() : CommandId.SIMULATION_RUN.getResource());
      menu.setIcon(reset? CommandId.SIMULATION_RESET.getSmallIcon() : CommandId.SIMULATION_RUN.getSmallIcon());
    }

    if(proj.isBehavioralSimulationEnabled())
    {
      MenuItem action = UiActions.createMenuItem(reset ? CommandId.SIMULATION_RESET_BEHAVIORAL : CommandId.SIMULATION_RUN_BEHAVIORAL, view);
      menu.add(action);
      action.addActionListener(designSelect);
      menu.addSeparator();
    }

    MenuItem action = UiActions.createMenuItem(reset? CommandId.SIMULATION_RESET_POST_SYNTHESIS_FUNCTIONAL: CommandId.SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL, view);
    menu.add(action);
    action.addActionListener(designSelect);

    action = UiActions.createMenuItem(reset? CommandId.SIMULATION_RESET_POST_SYNTHESIS_TIMING: CommandId.SIMULATION_RUN_POST_SYNTHESIS_TIMING, view);
    menu.add(action);
    action.addActionListener(designSelect);
    menu.addSeparator();

    action = UiActions.createMenuItem(reset? CommandId.SIMULATION_RESET_POST_IMPLEMENTATION_FUNCTIONAL: CommandId.SIMULATION_RUN_POST_IMPLEMENTATION_FUNCTIONAL, view);
    menu.add(action);
    action.addActionListener(designSelect);

    action = UiActions.createMenuItem(reset? CommandId.SIMULATION_RESET_POST_IMPLEMENTATION_TIMING: CommandId.SIMULATION_RUN_POST_IMPLEMENTATION_TIMING, view);
    menu.add(action);
    action.addActionListener(designSelect);
    return menu;
  }

  /**
   * Refreshes the owner's explore-ahead view on the Swing event thread: directly when already on
   * it, otherwise through invokeAndWait, which blocks the caller until the refresh finishes.
   */
  public static void runOnEventThread(DialogOwner view)
  {
    Runnable refresh = new RefreshRunnable(view);
    if(SwingUtilities.isEventDispatchThread())
    {
      refresh.run();
    }
    else
    {
      try
      {
      // Interruption and exceptions raised inside the refresh are caught and ignored, so the
      // method returns normally in both cases.
      SwingUtilities.invokeAndWait(new EdtRunnable(refresh));
      }
      catch(InterruptedException ignored) {}
      catch(InvocationTargetException ignored) {}
    }
  }

  /**
   * Checks the simulation view of every open project window and returns true at the first one
   * active at the given cycle; windows without a simulation view are skipped, and no windows gives
   * false.
   */
  public static boolean isSimulationActiveAt(long activeCycle)
  {
    PlanAhead app = PlanAhead.getInstance();

    for(ProjectWindow window : app.getProjectWindows())
    {
      SimulationView v = (SimulationView)window.getViewManager().getView(ui.views.workspace.DesignStage.SIMULATION);
      if(v == null)
      {
        continue;
      }
      if(v.isActiveAt(activeCycle))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * It is assumed the strings contain a single ':' delimiter that
   * splits it into two parts, and the value we want is the 2nd
   * field, or index 1.
   *
   * @param string the string to split
   * @return the second field, as a String
   */
  public static String splitField1(String string)
  {
    // With "clk:1" the split gives two fields and "1" is returned; fewer than two fields makes
    // List.get throw IndexOutOfBoundsException.
    List<String> split = StringUtils2.split(string, ":");
    return split.get(1);
  }

  /**
   * It is assumed the strings contain a single ':' delimiter that
   * splits it into two parts, and the value we want is the 1st
   * field, or index 0. This gets converted to lowercase also, meaning
   * we can compare against all lowercase strings later
   *
   * @param string the string to split
   * @return the first field, as a String lowercase
   */
  public static String lowerSplitField0(String string)
  {
    // "Clk:High" returns "clk"; the no-argument toLowerCase uses the default locale.
    List<String> split = StringUtils2.split(string, ":");
    return split.get(0).toLowerCase();
  }

  /**
   * It is assumed the strings contain 2 ':' delimiters that
   * split it into three parts, and the value we want is the 3rd
   * field, or index 2. This gets converted to lowercase also, meaning
   * we can compare against all lowercase strings later
   *
   * @param string the string to split
   * @return the third field, as a String lowercase
   */
  public static String lowerSplitField2(String string)
  {
    // "a:b:Rising" returns "rising"; input with fewer than three fields throws
    // IndexOutOfBoundsException from List.get.
    List<String> split = StringUtils2.split(string, ":");
    return split.get(2).toLowerCase();
  }

  /**
   * It is assumed the strings contain 3 ':' delimiters that
   * split it into four parts, and the value we want is the 4th
   * field, or index 3. This gets converted to lowercase also, meaning
   * we can compare against all lowercase strings later
   *
   * @param string the string to split
   * @return the fourth field, as a String lowercase
   */
  public static String lowerSplitField3(String string)
  {
    // "a:b:c:Value" returns "value"; any fields after the fourth are ignored.
    List<String> split = StringUtils2.split(string, ":");
    return split.get(3).toLowerCase();
  }

  /**
   * Prints only when debug output is enabled; non-empty text without a trailing newline gets one,
   * and ordinary messages get the "Simulation Debug: " prefix.
   */
  public static void debug(String msg)
  {
    if(AppEnvironment.isDebugEnabled())
    {
      if(msg.length() > 0 && msg.endsWith("\n") == false)
      {
        msg = msg + "\n";
      }
      // Text starting with "----" and whitespace-only text are printed without the prefix, so
      // "step" becomes "Simulation Debug: step\n" while "----" prints as "----\n".
      if(!msg.startsWith("----") && msg.trim().length() != 0)
      {
        AppEnvironment.printQuiet("Simulation Debug: " + msg, true);
      }
      else
      {
        AppEnvironment.printQuiet(msg, true);
      }
    }
  }

  /**
   * Returns the first simulator whose name equals the project's target simulator exactly, case
   * included, or null for a null project or no match.
   */
  public static Simulator findActiveSimulator(Project2 project)
  {
    if(project == null)
    {
      return null;
    }
    SimulatorIterator simulatorIterator = project.getSimulatorManager().getSimulatorIterator();
    while (simulatorIterator.hasNext())
    {
      Simulator aSim = simulatorIterator.nextSimulator();
      String name = aSim.getName();
      if (name.equals(project.getTargetSimulator()))
      {
        return aSim;
      }
    }
    return null;
  }

  public static String getInstallPath(Project2 project)
  {
    if(project == null)
    {
      return null;
    }
    // The loop leaves activeSim non-null only on a match, because each non-matching entry resets
    // it to null before the next step.
    SimulatorIterator simulatorIterator = project.getSimulatorManager().getSimulatorIterator();
    Simulator activeSim = null;
    while(simulatorIterator.hasNext())
    {
      activeSim = simulatorIterator.nextSimulator();
      String name = activeSim.getName();
      if(name.equals(project.getTargetSimulator()))
      {
        break;
      }
      activeSim = null;
    }

    // Branch names ignore case; Riviera and ActiveHDL fall back to AppMode's default install
    // paths, the other simulators to an empty string.
    if(activeSim != null)
    {
      if("VCS".equalsIgnoreCase(activeSim.getName()))
      {
        return ui.frmwork.Preferences.getInstance().getPreference("VCSMX_INSTALL_PATH", "");
      }
      else if("IES".equalsIgnoreCase(activeSim.getName()))
      {
        return ui.frmwork.Preferences.getInstance().getPreference("IES_INSTALL_PATH", "");
      }
      else if("Xcelium".equalsIgnoreCase(activeSim.getName()))
      {
        return ui.frmwork.Preferences.getInstance().getPreference("XCELIUM_INSTALL_PATH", "");
      }
      else if("ModelSim".equalsIgnoreCase(activeSim.getName()))
      {
        return ui.frmwork.Preferences.getInstance().getPreference("MODELSIM_INSTALL_PATH", "");
      }
      else if("Questa".equalsIgnoreCase(activeSim.getName()))
      {
        return ui.frmwork.Preferences.getInstance().getPreference("QUESTASIM_INSTALL_PATH", "");
      }
      else if("Riviera".equalsIgnoreCase(activeSim.getName()))
      {
        return ui.frmwork.Preferences.getInstance().getPreference("RIVIERA_INSTALL_PATH", AppMode.getDefaultRivieraInstallPath());
      }
      else if("ActiveHDL".equalsIgnoreCase(activeSim.getName()))
      {
        return ui.frmwork.Preferences.getInstance().getPreference("ACTIVEHDL_INSTALL_PATH", AppMode.getDefaultActiveHdlInstallPath());
      }
    }
    // A null project gives null, while no matching simulator or a name not listed above gives an
    // empty string.
    return "";
  }

  /**
   * Resolves the compiled library folder: null for a null project, empty for a Riviera or
   * ActiveHDL target, the project's own folder when StringUtils2 deems it valid, otherwise the
   * preference kept for the named simulator.
   */
  public static String getCompiledLibraryDir(Project2 project)
  {
    if (project == null)
    {
      return null;
    }

    if(project.getTargetSimulator().equalsIgnoreCase("Riviera")
        || project.getTargetSimulator().equalsIgnoreCase("ActiveHDL"))
    {
      return "";
    }

    if(StringUtils2.isValid(project.getCompiledLibraryDir()))
    {
      //Use the project's own compiled library directory when it is set
      return project.getCompiledLibraryDir();
    }

    // Finds the simulator named by the target; non-matching entries reset activeSim so that only a
    // match survives the loop.
    SimulatorIterator simulatorIterator = project.getSimulatorManager().getSimulatorIterator();
    Simulator activeSim = null;
    while (simulatorIterator.hasNext())
    {
      activeSim = simulatorIterator.nextSimulator();
      String name = activeSim.getName();
      if (name.equals(project.getTargetSimulator()))
      {
        break;
      }
      activeSim = null;
    }

    if (activeSim != null)
    {
      if ("VCS".equalsIgnoreCase(activeSim.getName()))
      {
        return ui.frmwork.Preferences.getInstance().getPreference("VCS_COMPILED_LIBRARY_DIR", "");
      }
      else if ("IES".equalsIgnoreCase(activeSim.getName()))
      {
        return ui.frmwork.Preferences.getInstance().getPreference("IES_COMPILED_LIBRARY_DIR", "");
      }
      else if ("ModelSim".equalsIgnoreCase(activeSim.getName()))
      {
        return ui.frmwork.Preferences.getInstance().getPreference("MODELSIM_COMPILED_LIBRARY_DIR", "");
      }
      else if ("Questa".equalsIgnoreCase(activeSim.getName()))
      {
        return ui.frmwork.Preferences.getInstance().getPreference("QUESTA_COMPILED_LIBRARY_DIR", "");
      }
      else if ("Riviera".equalsIgnoreCase(activeSim.getName()))
      {
        return ui.frmwork.Preferences.getInstance().getPreference("RIVIERA_COMPILED_LIBRARY_DIR", "");
      }
      else if ("ActiveHDL".equalsIgnoreCase(activeSim.getName()))
      {
        return ui.frmwork.Preferences.getInstance().getPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", "");
      }
    }
    return "";
  }

  /**
   * Matches simulators by description rather than name; VCS, IES and ModelSim map to fixed setup
   * file names, any other simulator or no match gives an empty string, and a null project gives
   * null.
   */
  public static String getSetupFileName(Project2 project, String simDescription)
  {
    if(project == null)
    {
      return null;
    }
    SimulatorIterator simulatorIterator = project.getSimulatorManager().getSimulatorIterator();
    Simulator activeSim = null;
    while(simulatorIterator.hasNext())
    {
      activeSim = simulatorIterator.nextSimulator();
      String description = activeSim.getDescription();
      if(description.equals(simDescription))
      {
        break;
      }
      activeSim = null;
    }

    if(activeSim != null)
    {
      if("VCS".equalsIgnoreCase(activeSim.getName()))
      {
        return "synopsys_sim.setup";
      }
      else if("IES".equalsIgnoreCase(activeSim.getName()))
      {
        return "cds.lib";
      }
      else if("ModelSim".equalsIgnoreCase(activeSim.getName()))
      {
        return "Modelsim.ini";
      }
    }
    return "";
  }

  /**
   * Returns the first simulator whose description equals simDesc exactly; null for a null project
   * or when none matches.
   */
  public static Simulator findSimulatorByDescription(Project2 project, String simDesc)
  {
    if(project == null)
    {
      return null;
    }
    SimulatorIterator simulatorIterator = project.getSimulatorManager().getSimulatorIterator();
    while(simulatorIterator.hasNext())
    {
      Simulator aSim = simulatorIterator.nextSimulator();
      String description = aSim.getDescription();
      if(description.equals(simDesc))
      {
        return aSim;
      }
    }
    return null;
  }

  /**
   * Passes the new list's native handle to ProjectCmds_getUnifiedSimulators and returns that same
   * list object.
   */
  public static UnifiedSimulatorList createUnifiedSimulatorList()
  {
    UnifiedSimulatorList list = new UnifiedSimulatorList();
    prjcmdsi.ProjectCmds_getUnifiedSimulators(list.getNativeHandle());
    return list;
  }

  //Swaps the simulator name shown in the run menu entries according to the selected simulator
  public static void updateRunResources(boolean isVivado, Project2 project)
  {
    // Only the SIMULATION_RUN resources are updated here; the reset commands' resources are not
    // touched.
    updateMenuItemResource(CommandId.SIMULATION_RUN.getResource(),isVivado, project);
    updateMenuItemResource(CommandId.SIMULATION_RUN_BEHAVIORAL.getResource(),isVivado, project);
    updateMenuItemResource(CommandId.SIMULATION_RUN_POST_IMPLEMENTATION_FUNCTIONAL.getResource(),isVivado, project);
    updateMenuItemResource(CommandId.SIMULATION_RUN_POST_IMPLEMENTATION_TIMING.getResource(),isVivado, project);
    updateMenuItemResource(CommandId.SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL.getResource(),isVivado, project);
    updateMenuItemResource(CommandId.SIMULATION_RUN_POST_SYNTHESIS_TIMING.getResource(),isVivado, project);
  }

  /**
   * Applies the same rewrite to each direct menu component that holds a resource; other components
   * are skipped, and items inside nested submenus are not visited.
   */
  public static void applyToMenuResources(ResourceMenu menu, boolean isVivado, Project2 project)
  {
    for(Component c : menu.getMenuComponents())
    {
      if(c instanceof ResourceHolder)
      {
        ResourceHolder rh = (ResourceHolder)c;
        Resource res = rh.getResource();
        updateMenuItemResource(res, isVivado, project);
      }
    }
  }

  /**
   * A null resource is ignored. In advanced simulator mode with a matching target simulator, the
   * text becomes that simulator's description; otherwise a true flag replaces "Vivado Simulator"
   * with "QuestaSim/ModelSim", and a false flag does the reverse.
   */
  private static void updateMenuItemResource(Resource resource, boolean isVivado, Project2 project)
  {
    if(resource == null)
    {
      return;
    }

    String value = "";

    if(project.isAdvancedSimulatorMode() && SimulationUtils.findActiveSimulator(project) != null)
    {
      //If using an advanced simulator, show that simulator's name in the menu
      ResourceHelper.setResourceValue(resource, SimulationUtils.findActiveSimulator(project).getDescription());
      return;
    }

    // The replacement edits the helper's resource description, while the contains test reads
    // resource.getDescription(); text lacking the name is left unchanged.
    value = ResourceHelper.getResourceDescription(resource);

    if(isVivado)
    {
      if(resource.getDescription().contains(VIVADO_NAME))
      {
        value = StringUtils2.replace(value, VIVADO_NAME, QUESTASIM_NAME);
        ResourceHelper.setResourceValue(resource, value);
      }
    }
    else
    {
      if(resource.getDescription().contains(QUESTASIM_NAME))
      {
        value = StringUtils2.replace(value, QUESTASIM_NAME, VIVADO_NAME);
        ResourceHelper.setResourceValue(resource, value);
      }
    }
  }

  /**
   * Treats the workspace as an empty new project: a null view gives false, no project gives true,
   * and otherwise the project must be named "New Project", have no constraint set with sources,
   * and have every child project either named "Dummy" or empty.
   */
  public static boolean isNewProjectEmpty(DialogOwner view)
  {
    if(view == null)
    {
      //No way to be sure, so default to false.
      return false;
    }
    if(view.hasNoProject())
    {
      return true;
    }
    Project2 project = view.getProject();
    // A non-null view whose getProject returns null also counts as empty, since the checks below
    // are skipped.
    if(project != null)
    {
      if(!project.getName().equals("New Project"))
      {
        return false;
      }
      // Any constraint set whose source root is not empty makes the project count as non-empty.
      for (Iterator iterator = project.getDesignManager().getConstraintSets().iterator(); iterator.hasNext();)
      {
        ConstraintSet constraintSet = (ConstraintSet)iterator.next();
        if(!constraintSet.getSourceRoot().isEmpty())
        {
          return false;
        }
      }
      for(Project childProj : project.getChildProjects())
      {
        if(!childProj.getName().equals("Dummy") && !childProj.isEmpty())
        {
          return false;
        }
      }
    }
    //At this point it seems to meet the conditions for empty
    return true;
  }
}
