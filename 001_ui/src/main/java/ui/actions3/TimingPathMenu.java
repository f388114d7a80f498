/*
 * Builds popup menu content for selected timing paths and timing path groups: four
 * timing-exception submenus, each with a startpoint-to-endpoint item and a
 * source-clock-to-destination-clock item, plus report timing, highlighting and path-table items.
 * The exception and report items are created once, cached in fields and re-enabled from the
 * current selection on every getter call. A click goes through a small listener back to an apply
 * method, which maps a CommandType to a CommandId, fetches that action handler from the view and
 * passes it two Tcl argument strings. Pin arguments come from buildSelectionArgs, buildPinArgs and
 * formatTclList; clock arguments come from buildClockArgs.
 */
package ui.actions3;

import com.jidesoft.utils.StringUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.ahier.HierNode;
import ui.data.timing.ReportTimingParams;
import ui.data.timing.TimingNode;
import ui.data.timing.TimingPath;
import ui.data.timing.constraints.model.CommandType;
import ui.frmwork.ActionHandler;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.strings.ResourceStrings;
import ui.frmwork.tcl.TclUtils;
import ui.icons.IconSet;
import ui.resources.MenuResource;
import ui.resources.ResourceHelper;
import ui.utils.TextUtils;
import ui.views.ProjectView;
import ui.views.clocks.ClockCommands;
import ui.views.commands.constraints.actions.SetBusSkewAction;
import ui.views.commands.constraints.actions.SetFalsePathAction;
import ui.views.commands.constraints.actions.SetMaxDelayAction;
import ui.views.commands.constraints.actions.SetMulticyclePathAction;
import ui.views.commands.report.ReportTimingAction;
import ui.views.editors.constraints.ConstraintCommands;
import ui.views.floorplan.FloorplanObject;
import ui.views.paths.TimingPathGroup;
import ui.views.property.DataAccess;

/**
 * Adds timing path/timing path groups specific menu items on primitives popup menu.
 * Eg.
 * <ul>
 * <li>Set False Path</li>
 * <li>Set Multicycle Path</li>
 * <li>Set Maximum Delay</li>
 * <li>Set Bus Skew</li>
 * </ul>
 */
public class TimingPathMenu extends PrimitivesPopupMenu
{

  /** The report timing item. */
  private MenuItem reportTimingItem;
  
  /** The set false path menu item. */
  private MenuItem startToEndFalsePathItem;
  /**
   * Each clockToClock field mirrors the startToEnd field above it: set on the first call of its
   * getter, given its one listener then, and reused afterwards.
   */
  private MenuItem clockToClockFalsePathItem;

  /** The set multicycle path menu item. */
  private MenuItem startToEndMulticycleItem;
  private MenuItem clockToClockMulticycleItem;
  
  /** The set max delay menu item. */
  private MenuItem startToEndMaxDelayItem;
  private MenuItem clockToClockMaxDelayItem;
  
  /** The set bus skew menu item. */
  private MenuItem startToEndBusSkewItem;
  private MenuItem clockToClockBusSkewItem;
  
  
  
  //-------------------------------------------------------------------
  public TimingPathMenu(ProjectView epv)
  {
    // Takes the view's current device and whatever the view has selected at the moment of
    // construction.
    super(epv , epv.getCurrentDevice(), epv.getSelectionModel().getSelectedObjects());
  }

  //-------------------------------------------------------------------
  public TimingPathMenu(Design design, ProjectView epv, TimingPath path)
  {
    super(epv , design.getDevice(), path);
  }  
  
  //-------------------------------------------------------------------
  public TimingPathMenu(Design design, ProjectView epv, Collection coll)
  {
    super(epv, design.getDevice(), coll);
  }
  
  
  /**
   * Checks if contain the non-reused objects.
   * 
   * @param selectedObjects the selected objects
   * @return true, if contain non-reused objects
   */
  public boolean containsNonReused(Collection<DataObject> selectedObjects)
  {
    // Only TimingPath objects are inspected: their cells, hierarchy nodes and floorplan objects on
    // the view's current device, in that order. The first object whose IS_REUSED property is false
    // ends the search with true; for example, a path whose two cells are reused but whose one
    // hierarchy node is not returns true in the second loop. A null collection, or one with no
    // paths, gives false. The property is cast to Boolean and unboxed, so each inspected object is
    // expected to hold one.
    if(selectedObjects != null) {
      DataAccess dataAccess = new DataAccess(view.getProject().getDatabase());
      
      for(DataObject obj : selectedObjects) {
        
        if(obj instanceof TimingPath) {
          for(Cell c: ((TimingPath)obj).getCells())
            if(!(Boolean)dataAccess.getProperty(c, "IS_REUSED"))
              return true;
          for(HierNode node: ((TimingPath)obj).getHierNodes())
            if(!(Boolean)dataAccess.getProperty(node, "IS_REUSED"))
              return true;
          for(FloorplanObject fpObj: ((TimingPath)obj).getFloorplanObjects(view.getCurrentDevice()))
            if(!(Boolean)dataAccess.getProperty(fpObj, "IS_REUSED"))
              return true;
        } 
      }
    }
    return false;
  }

  /**
   * Adds the highlight non reused instances menu.
   * 
   * @param menu the menu
   */
  public void addHighlightNonReusedMenu(JPopupMenu menu)
  {
    CategoryMenu highlightMenu = new CategoryMenu(
      "Highlight Non-Reused",
      MenuResource.PathMenu_HIGHLIGHT_NON_REUSED);
    highlightMenu.setIcon(getIcon(IconSet.HIGHLIGHT));
    
    // The && chain short-circuits, so the database lookups in containsNonReused run only when a
    // design is open and the view supports highlighting. The colour items below are added even
    // when the submenu ends up disabled.
    highlightMenu.setEnabled(view.getProject().isDesignOpen() &&
      view.isHighlightSupported() &&
      containsNonReused(view.getSelectionModel().getSelectedObjects()));
    
    Iterator itr = super.createNonReusedHighlightColorItems(null);
    while(itr.hasNext())
      highlightMenu.add((JMenuItem)itr.next());
    
    menu.add(highlightMenu);
  }
  
  
//---------------------------------------------------------------------------------------------
  public MenuItem getReportTimingItem(ReportTimingParams timingObject)
  {
    // The listener, and with it timingObject, is attached only when the item is first built; later
    // calls reuse that item and recompute just its enabled state, true for a non-null, non-empty
    // selection.
    if(reportTimingItem == null) {
      reportTimingItem = 
        new MenuItem("Report Timing on Source to Destination...",
          MenuResource.PathMenu_REPORT_TIMING_ON_SOURCE_TO_DESTINATION);
      reportTimingItem.addActionListener(new ReportTimingListener(this, timingObject));
    }
    
    Collection coll = getSelection();
    reportTimingItem.setEnabled(coll != null && coll.size() > 0);
    
    return reportTimingItem;
  }
  
  //---------------------------------------------------------------------------------------------
  final void reportTiming(ReportTimingParams timingObject)
  {
    ActionHandler reportTiming =
      view.getActionHandler(CommandId.REPORT_TIMING);
    
    // Nothing happens unless the handler is a ReportTimingAction. buildSelectionArgs always
    // returns two strings, so args[0] (sources) and args[1] (destinations) exist, though either
    // can be empty.
    if(reportTiming != null && reportTiming instanceof ReportTimingAction) 
    {
      String[] args = buildSelectionArgs();
      ((ReportTimingAction)reportTiming).reportTiming(false,
        args[0], args[1], timingObject);
      
    }
  }
  
//---------------------------------------------------------------------------------------------
  public CategoryMenu buildSetFalsePathMenu(boolean isCriticalPathArea)
  {
    // Sets the shared static ResourceHelper.lastPath to this menu's description just before the
    // menu is constructed; each item getter below does the same before creating its item, and the
    // value stays set after return.
    ResourceHelper.lastPath = 
      "Set false path based on path startpoint/endpoint or source/destination clock";
    
    CategoryMenu falsePathMenu = new CategoryMenu(
      "Set False Path",
      MenuResource.PathMenu_SET_FALSE_PATH);
    
    // Inside a critical path area the submenu is disabled and left without children; elsewhere it
    // is enabled and each item decides its own enabled state from the selection. The multicycle
    // and maximum delay builders follow the same rule.
    falsePathMenu.setEnabled(!isCriticalPathArea);

    if(!isCriticalPathArea) {
      falsePathMenu.add(getStartToEndFalsePathItem());
      falsePathMenu.add(getClockToClockFalsePathItem());
    }
    
    return falsePathMenu;
  }
  
  //---------------------------------------------------------------------------------------------
  public MenuItem getStartToEndFalsePathItem()
  {
    // The listener is added only on creation, so repeated calls never stack listeners; the enabled
    // state is recomputed on every call.
    if(startToEndFalsePathItem == null) {
      ResourceHelper.lastPath = "Set false path from startpoint(s) to endpoint(s)";
      startToEndFalsePathItem =
        new MenuItem("Startpoint to Endpoint...",
          MenuResource.PathMenu_STARTPOINT_TO_ENDPOINT);
      startToEndFalsePathItem.addActionListener(new StartToEndFalsePathListener(this));
    }
    
    Collection coll = getSelection();
    startToEndFalsePathItem.setEnabled(coll != null && coll.size() > 0);
    
    return startToEndFalsePathItem;
  }
  
  
  //---------------------------------------------------------------------------------------------
  final void applyStartToEndFalsePath()
  {
    // The constraint command is found through its CommandType; a handler of another class, or
    // none, makes the click do nothing. The length check always passes for buildSelectionArgs,
    // whose array always has two entries, and an empty string means no points were found on that
    // side. The multicycle, maximum delay and bus skew apply methods below use the same lookup and
    // guard with their own command and action class.
    CommandId id = 
      ConstraintCommands.getCommandId(CommandType.SET_FALSE_PATH);  
    
    ActionHandler falsePath = 
      view.getActionHandler(id);
    
    if(falsePath != null && falsePath instanceof SetFalsePathAction) 
    {
      String[] args = buildSelectionArgs();
      
      if(args != null && args.length == 2) {
        ((SetFalsePathAction)falsePath).showDialog(
          args[0], args[1]);
      }
    }
  }
  
//---------------------------------------------------------------------------------------------
  public MenuItem getClockToClockFalsePathItem()
  {
    if(clockToClockFalsePathItem == null) {
      ResourceHelper.lastPath = "Set false path from source clock to destination clock";
      clockToClockFalsePathItem =
        new MenuItem("Source Clock to Destination Clock...",
          MenuResource.PathMenu_SOURCE_CLOCK_TO_DESTINATION_CLOCK);
      clockToClockFalsePathItem.addActionListener(new ClockToClockFalsePathListener(this));
    }
    
    Collection coll = getSelection();
    clockToClockFalsePathItem.setEnabled(coll != null && coll.size() > 0);
    
    return clockToClockFalsePathItem;
  }
  
  
  //---------------------------------------------------------------------------------------------
  final void applyClockToClockFalsePath()
  {
    CommandId id = 
      ConstraintCommands.getCommandId(CommandType.SET_FALSE_PATH);  
    
    ActionHandler handler = view.getActionHandler(id);
    
    if(handler != null && handler instanceof SetFalsePathAction) 
    {
      // Clock arguments can be null here: buildClockArgs leaves both entries null for a single
      // selected object that is neither a path nor a group, and can leave args[0] null, so the
      // dialog can receive null for either end.
      String[] args = buildClockArgs();
      
      if(args != null && args.length == 2)
        ((SetFalsePathAction)handler).showDialog(
          args[0], args[1]);
    }
  }  
  
//---------------------------------------------------------------------------------------------
  public CategoryMenu buildSetMulticyclePathMenu(boolean isCriticalPathArea)
  {
    ResourceHelper.lastPath = 
      "Set multicycle path based on path startpoint/endpoint or source/destination clock";
    
    CategoryMenu multicycleMenu = new CategoryMenu(
      "Set Multicycle Path",
      MenuResource.PathMenu_SET_MULTICYCLE_PATH);
    
    multicycleMenu.setEnabled(!isCriticalPathArea);

    if(!isCriticalPathArea) {
      multicycleMenu.add(getStartToEndMulticycleItem());
      multicycleMenu.add(getClockToClockMulticycleItem());
    }
    
    return multicycleMenu;
  }
  
  //---------------------------------------------------------------------------------------------
  public MenuItem getStartToEndMulticycleItem()
  {
    if(startToEndMulticycleItem == null) {
      ResourceHelper.lastPath = "Set multicycle path from startpoint(s) to endpoint(s)";
      startToEndMulticycleItem =
        new MenuItem("Startpoint to Endpoint...",
          MenuResource.PathMenu_STARTPOINT_TO_ENDPOINT);
      startToEndMulticycleItem.addActionListener(new StartToEndMulticycleListener(this));
    }
    
    Collection coll = getSelection();
    startToEndMulticycleItem.setEnabled(coll != null && coll.size() > 0);
    
    return startToEndMulticycleItem;
  }
  
  //---------------------------------------------------------------------------------------------
  final void applyStartToEndMulticycle()
  {
    CommandId id = 
      ConstraintCommands.getCommandId(CommandType.SET_MULTICYCLE_PATH);  
    
    ActionHandler multicycle = view.getActionHandler(id);
    
    if(multicycle != null && multicycle instanceof SetMulticyclePathAction) 
    {
      String[] args = buildSelectionArgs();
      
      if(args != null && args.length == 2) {
        ((SetMulticyclePathAction)multicycle).showDialog(
          args[0], args[1]);
      }
    }
  }
  
//---------------------------------------------------------------------------------------------
  public MenuItem getClockToClockMulticycleItem()
  {
    if(clockToClockMulticycleItem == null) {
      ResourceHelper.lastPath = "Set multicycle path from source clock to destination clock";
      clockToClockMulticycleItem =
        new MenuItem("Source Clock to Destination Clock...",
          MenuResource.PathMenu_SOURCE_CLOCK_TO_DESTINATION_CLOCK);
      
      clockToClockMulticycleItem.addActionListener(
        new ClockToClockMulticycleListener(this));
    }
    
    Collection coll = getSelection();
    clockToClockMulticycleItem.setEnabled(coll != null && coll.size() > 0);
    
    return clockToClockMulticycleItem;
  }
  
  //---------------------------------------------------------------------------------------------
  final void applyClockToClockMulticycle()
  {
    CommandId id = 
      ConstraintCommands.getCommandId(CommandType.SET_MULTICYCLE_PATH);  
    
    ActionHandler multicycle = view.getActionHandler(id);
    
    if(multicycle != null && multicycle instanceof SetMulticyclePathAction) 
    {
      String[] args = buildClockArgs();
      
      if(args != null && args.length == 2) {
        ((SetMulticyclePathAction)multicycle).showDialog(
          args[0], args[1]);
      }
    }
  }  
  
//---------------------------------------------------------------------------------------------
  public CategoryMenu buildSetMaxDelayMenu(boolean isCriticalPathArea)
  {
    ResourceHelper.lastPath = 
      "Set maximum delay based on path startpoint/endpoint or source/destination clock";
    
    CategoryMenu maxDelayMenu = new CategoryMenu(
      "Set Maximum Delay",
      MenuResource.PathMenu_SET_MAXIMUM_DELAY);
    
    maxDelayMenu.setEnabled(!isCriticalPathArea);

    if(!isCriticalPathArea) {
      maxDelayMenu.add(getStartToEndMaxDelayItem());
      maxDelayMenu.add(getClockToClockMaxDelayItem());
    }
    
    return maxDelayMenu;
  }
  
  //---------------------------------------------------------------------------------------------
  public MenuItem getStartToEndMaxDelayItem()
  {
    if(startToEndMaxDelayItem == null) {
      ResourceHelper.lastPath = "Set maximum delay from startpoint(s) to endpoint(s)";
      startToEndMaxDelayItem =
        new MenuItem("Startpoint to Endpoint...",
          MenuResource.PathMenu_STARTPOINT_TO_ENDPOINT);
      startToEndMaxDelayItem.addActionListener(new StartToEndMaxDelayListener(this));
    }
    
    Collection coll = getSelection();
    startToEndMaxDelayItem.setEnabled(coll != null && coll.size() > 0);
    
    return startToEndMaxDelayItem;
  }
  
  //---------------------------------------------------------------------------------------------
  protected void applyStartToEndMaxDelay()
  {
    CommandId id = 
      ConstraintCommands.getCommandId(CommandType.SET_MAX_DELAY);  
    
    ActionHandler maxDelay = view.getActionHandler(id);
    
    if(maxDelay != null && maxDelay instanceof SetMaxDelayAction) 
    {
      String[] args = buildSelectionArgs();
      
      if(args != null && args.length == 2) {
        ((SetMaxDelayAction)maxDelay).showDialog(
          args[0], args[1]);
      }
    }
  }
  
  //---------------------------------------------------------------------------------------------
  public MenuItem getClockToClockMaxDelayItem()
  {
    if(clockToClockMaxDelayItem == null) {
      ResourceHelper.lastPath = "Set maximum delay from source clock to destination clock";
      clockToClockMaxDelayItem =
        new MenuItem("Source Clock to Destination Clock...",
          MenuResource.PathMenu_SOURCE_CLOCK_TO_DESTINATION_CLOCK);
      
      clockToClockMaxDelayItem.addActionListener(
        new ClockToClockMaxDelayListener(this));
    }
    
    Collection coll = getSelection();
    clockToClockMaxDelayItem.setEnabled(coll != null && coll.size() > 0);
    
    return clockToClockMaxDelayItem;
  }
  
  //---------------------------------------------------------------------------------------------
  protected void applyClockToClockMaxDelay()
  {
    CommandId id = 
      ConstraintCommands.getCommandId(CommandType.SET_MAX_DELAY);  
    
    ActionHandler maxDelay = view.getActionHandler(id);
    
    if(maxDelay != null && maxDelay instanceof SetMaxDelayAction) 
    {
      String[] args = buildClockArgs();
      
      if(args != null && args.length == 2) {
        ((SetMaxDelayAction)maxDelay).showDialog(
          args[0], args[1]);
      }
    }
  }  
  
//---------------------------------------------------------------------------------------------
  public CategoryMenu buildSetBusSkewMenu(boolean isMultiSelect)
  {
    ResourceHelper.lastPath = 
      "Set bus skew based on path startpoint/endpoint or source/destination clock";
    
    CategoryMenu busSkewMenu = new CategoryMenu(
      "Set Bus Skew",
      MenuResource.PathMenu_SET_BUS_SKEW);
    
    // Unlike the other submenus, enablement comes from the caller's multi-select flag;
    // addTimingItems passes true when more than one object of any kind is selected.
    busSkewMenu.setEnabled(isMultiSelect);

    if(isMultiSelect) {
      busSkewMenu.add(getStartToEndBusSkewItem());
      busSkewMenu.add(getClockToClockBusSkewItem());
    }
    
    return busSkewMenu;
  }
  
  //---------------------------------------------------------------------------------------------
  public MenuItem getStartToEndBusSkewItem()
  {
    if(startToEndBusSkewItem == null) {
      ResourceHelper.lastPath = "Set bus skew from startpoint(s) to endpoint(s)";
      startToEndBusSkewItem =
        new MenuItem("Startpoint to Endpoint...",
          MenuResource.PathMenu_STARTPOINT_TO_ENDPOINT);
      startToEndBusSkewItem.addActionListener(new StartToEndBusSkewListener(this));
    }
    
    // Counts TimingPath objects in the view's selection list rather than getSelection(), so groups
    // do not count and at least two paths are needed: one path plus one group gives tpCount 1 and
    // a disabled item, while the clock-to-clock item below needs only a non-empty selection.
    int tpCount = 0; 
    
    for(DataObject dataObject : view.getSelectionModel().getSelectionList()) {
      if(dataObject instanceof TimingPath)
        tpCount++;
    }
    
    startToEndBusSkewItem.setEnabled(tpCount > 1);
    
    return startToEndBusSkewItem;
  }
  
  //---------------------------------------------------------------------------------------------
  final void applyStartToEndBusSkew()
  {
    CommandId id = 
      ConstraintCommands.getCommandId(CommandType.SET_BUS_SKEW);  
    
    ActionHandler busSkew = view.getActionHandler(id);
    
    if(busSkew != null && busSkew instanceof SetBusSkewAction) 
    {
      String[] args = buildSelectionArgs();
      
      if(args != null && args.length == 2) {
        ((SetBusSkewAction)busSkew).showDialog(
          args[0], args[1]);
      }
    }
  }
  
  //---------------------------------------------------------------------------------------------
  public MenuItem getClockToClockBusSkewItem()
  {
    if(clockToClockBusSkewItem == null) {
      ResourceHelper.lastPath = "Set bus skew from source clock to destination clock";
      clockToClockBusSkewItem =
        new MenuItem("Source Clock to Destination Clock...",
          MenuResource.PathMenu_SOURCE_CLOCK_TO_DESTINATION_CLOCK);
      
      clockToClockBusSkewItem.addActionListener(
        new ClockToClockBusSkewListener(this));
    }
    
    Collection coll = getSelection();
    clockToClockBusSkewItem.setEnabled(coll != null && coll.size() > 0);
    
    return clockToClockBusSkewItem;
  }
  
  //---------------------------------------------------------------------------------------------
  final void applyClockToClockBusSkew()
  {
    CommandId id = 
      ConstraintCommands.getCommandId(CommandType.SET_BUS_SKEW);  
    
    ActionHandler busSkew = view.getActionHandler(id);
    
    if(busSkew != null && busSkew instanceof SetBusSkewAction) 
    {
      String[] args = buildClockArgs();
      
      if(args != null && args.length == 2) {
        ((SetBusSkewAction)busSkew).showDialog(
          args[0], args[1]);
      }
    }
  }

//---------------------------------------------------------------------------------------------
  protected String[] buildClockArgs()
  {
    // Both entries start as null; each branch below fills what it can.
    String[] args = new String[2];
    
    Collection selection = getSelection();
    
    // With one object, a TimingPath is used as is and a TimingPathGroup through the first path its
    // set iterator returns, so a group is expected to hold at least one path; any other object
    // returns both entries null. This branch resolves names through ClockCommands in
    // fillClockArgs, while the multi-object branch writes get_clocks directly.
    if(getSelection().size() == 1) {
      DataObject selected = (DataObject) selection.iterator().next();
      
      TimingPath tp = null;
      if(selected instanceof TimingPath) {
        tp = (TimingPath) selected;
      } else if(selected instanceof TimingPathGroup) {
        tp =
          ((TimingPathGroup)selected).getTimingPaths().iterator().next();
      } else {
        return args;
      }
      
      fillClockArgs(tp, args);
      
    } else {
      // create 2 clock lists for source and destination clocks
      Set srcClockList = new HashSet();
      Set dstClockList = new HashSet();

      // Only TimingPath objects count here, so groups in a multi-object selection add no clocks.
      // The sets drop repeated names: source clocks clkA, clkA and clkB give {clkA, clkB}.
      // GROUP_LEVEL_CLK is filtered from source clocks only.
      for(Iterator iter = selection.iterator(); iter.hasNext();) {
        DataObject dataObject = (DataObject) iter.next();
        
        if(!(dataObject instanceof TimingPath))
          continue;
        
        TimingPath tp = (TimingPath) dataObject;
        
        String srcClkName = tp.getSrcClockName();
        if(TextUtils.isValid(srcClkName) &&
           !srcClkName.equals(TimingPath.GROUP_LEVEL_CLK))
          srcClockList.add(srcClkName);
        
        String dstClkName = tp.getDstClockName();
        if(TextUtils.isValid(dstClkName))
          dstClockList.add(dstClkName);
      }
      
      int count = 0;
      
      // An empty set gives the empty string, not null. HashSet iteration order is unspecified, so
      // the order of names inside get_clocks can differ between runs.
      args[count++] = srcClockList.isEmpty() ? "" :
        "[get_clocks "+ TclUtils.brace( StringUtils.stringList(
            "", "", " ", srcClockList.toArray())) +"]";
      args[count++] =  dstClockList.isEmpty() ? "" :
        "[get_clocks "+ TclUtils.brace( StringUtils.stringList(
            "", "", " ", dstClockList.toArray())) +"]";
    }
    
    return args;
  }

//---------------------------------------------------------------------------------------------
  private void fillClockArgs(TimingPath tp, String[] args)
  {
    // If the source clock is skipped, args[0] stays null and the destination clock still lands
    // in args[1].
    int count = 0;
    
    String srcClkName = tp.getSrcClockName();
    if(TextUtils.isValid(srcClkName) &&
       !srcClkName.equals(TimingPath.GROUP_LEVEL_CLK))
    {
      // Asks ClockCommands whether the name is a design clock and lets it build the argument from
      // that flag; the destination clock below is resolved the same way.
      boolean inDesing = ClockCommands.isDesignClock(view, srcClkName);
      String argStr = ClockCommands.getClockArg(view, srcClkName, inDesing);
      args[count++] = argStr;
    }
    
    String dstClkName = tp.getDstClockName();
    if(TextUtils.isValid(dstClkName))
    {
      boolean inDesing = ClockCommands.isDesignClock(view, dstClkName);
      args[1] = ClockCommands.getClockArg(view, dstClkName, inDesing);
    }
  }  
  
  
  //-----------------------------------------------
  public String[] buildSelectionArgs()
  {
    // Uses the menu's own selection; the result is always a two-element array.
    return buildPinArgs(getSelection());
  }
  
//---------------------------------------------------------------------------------------------
  public static String[] buildPinArgs(Collection<? extends DataObject> selection)
  {
    // Expects a non-null selection. A TimingPath contributes its startpoint and endpoint, a
    // TimingPathGroup those of each of its paths; null points are skipped and other objects are
    // ignored. Two paths from start A to ends B and C give sources {A} and destinations {B, C},
    // with A kept once when the two startpoints are equal TimingNodes; formatTclList drops
    // repeated names either way.
    Set srcPins = new HashSet();
    Set dstPins = new HashSet();

    for(Iterator iter = selection.iterator(); iter.hasNext();) {
      DataObject dataObject = (DataObject) iter.next();
      
      if(dataObject instanceof TimingPath) {
        TimingPath tp = (TimingPath) dataObject;
        TimingNode srcPin = tp.getStartpoint();
        if(srcPin != null)
          srcPins.add(srcPin);
        
        TimingNode dstPin = tp.getEndpoint();
        if(dstPin != null)
          dstPins.add(dstPin); 
      } 
      
      if(dataObject instanceof TimingPathGroup) {
        
        TimingPathGroup group = (TimingPathGroup) dataObject;
        Set<TimingPath> tplist = group.getTimingPaths();
        
        for(TimingPath tp : tplist) {
          
          TimingNode srcPin = tp.getStartpoint();
          if(srcPin != null)
            srcPins.add(srcPin);
          
          TimingNode dstPin = tp.getEndpoint();
          if(dstPin != null)
            dstPins.add(dstPin);
        }
      }
    }

    String[] args = new String[2];
    
    int count = 0;
    // A side with no points becomes the empty string, never null, so formatTclList only ever
    // receives a non-empty set.
    args[count++] = srcPins.isEmpty() ? "" : formatTclList(srcPins);
    args[count] = dstPins.isEmpty() ? "" : formatTclList(dstPins);
    
    return args;
  }
//---------------------------------------------------------------------------------------------
  private static String formatTclList(Set<TimingNode> selection)
  {
    StringBuilder sb = new StringBuilder();
    
    Vector<String> pinNames = new Vector<String>();
    Vector<String> portNames = new Vector<String>();
    Vector<String> cellNames = new Vector<String>();
    Vector<String> netNames = new Vector<String>();

    // Each branch tests both the node kind and that the name is not yet in that kind's list, so
    // names are deduplicated per kind. A node whose name is already present falls through to the
    // next kind test, and a node of no listed kind adds nothing. The Vectors keep insertion order,
    // which follows the set's unspecified iteration order.
    for(TimingNode node : selection) {
      
      if(node.isPin() && !pinNames.contains(node.getName())) {
        pinNames.add(node.getName());
      
      } else if(node.isTerminal() && 
               !portNames.contains(node.getName()))
      {
        portNames.add(node.getName());
        
      } else if(node.isCell() && 
          !cellNames.contains(node.getName()))
      {
        cellNames.add(node.getName());
        
      } else if(node.isNet() &&
               !netNames.contains(node.getName()))
      {
        netNames.add(node.getName());
      }
    }
    
    // Counts the non-empty kinds; more than one makes the parts be wrapped in a Tcl list.
    int objTypeCount = 0;
    if(pinNames.size() > 0)
      objTypeCount++;
    if(portNames.size() > 0)
      objTypeCount++;
    if(cellNames.size() > 0)
      objTypeCount++;
    if(netNames.size() > 0)
      objTypeCount++;
    
    if(objTypeCount > 1) {
      // Example with pins {p} and ports {q}, where Bp and Bq are the TclUtils.brace results: the
      // output is [list [get_pins Bp] [get_ports Bq]  ] with two spaces before the closing
      // bracket. Pins alone give [get_pins Bp] with a trailing space; the nets part is the only
      // one without a trailing space.
      sb.append("[list ");
    }
    
    if(!pinNames.isEmpty()) {
      sb.append("[").append("get_pins").
        append(" ").append(TclUtils.brace( StringUtils.stringList("", "", " ", pinNames.toArray())))
        .append("] ");
    }
    
    if(!portNames.isEmpty()) {
      sb.append("[").append("get_ports").
        append(" ").append(TclUtils.brace( StringUtils.stringList("", "", " ", portNames.toArray())))
        .append("] ");
    }
    
    if(!cellNames.isEmpty())
    {
      sb.append("[").append("get_cells").
        append(" ").append(TclUtils.brace( StringUtils.stringList("", "", " ", cellNames.toArray())))
        .append("] ");
    }
    
    if(!netNames.isEmpty()) {
      sb.append("[").append("get_nets").
        append(" ").append(TclUtils.brace( StringUtils.stringList("", "", " ", netNames.toArray())))
        .append("]");
    }
    
    if(objTypeCount > 1) {
      sb.append(" ]");
    }

    return sb.toString();
  }
//---------------------------------------------------------------------------------------------
  @Override
  protected boolean isAvailable()
  {
    return false;
  }

  @Override
  public MenuItem getUnmarkPathSelectionItem() {
    // Builds a new command item on every call rather than caching one; createUnmarkItem returns
    // this same kind of item.
    return createCommandItem(CommandId.UNMARK_PATH_SELECTION);
  }

  /** The pin names of the selected paths, as report_timing takes them; empty when none. */
  public Collection<String> getPinTokens()
  {
    // buildSelectionArgs never returns null, so this gives a fixed-size two-element list backed by
    // the array: the source argument string, then the destination one, either possibly empty.
    // Adding or removing elements throws UnsupportedOperationException.
    String[] args = buildSelectionArgs();
    return args == null ? new java.util.ArrayList<String>() : java.util.Arrays.asList(args);
  }

  /** "Highlight": the default colour, then the cycle colours, for the selected paths. */
  public CategoryMenu createHighlightItem()
  {
    CategoryMenu highlightMenu = new CategoryMenu("Highlight", ResourceStrings.SelectMenu_HIGHLIGHT);
    highlightMenu.setIcon(getIcon(IconSet.HIGHLIGHT));
    // The items below are added whether or not the submenu is enabled.
    highlightMenu.setEnabled(view.hasHighlightableSelection());
    addHighlightDefaultColor(highlightMenu);
    Iterator<MenuItem> itr = createHighlightColorItems(null);
    while (itr.hasNext())
      highlightMenu.add(itr.next());
    return highlightMenu;
  }

  public MenuItem createMarkItem()
  {
    return createCommandItem(CommandId.MARK);
  }

  public MenuItem createUnmarkItem()
  {
    return getUnmarkPathSelectionItem();
  }

  /** Runs report_timing on the selected paths. */
  public MenuItem createReportItem()
  {
    return createCommandItem(CommandId.REPORT_TIMING);
  }

  /** Same as createReportItem; the name the path report tables use. */
  public MenuItem getReportPathItem()
  {
    return createReportItem();
  }

  public MenuItem createPropertiesItem()
  {
    return createCommandItem(AppCommand.PROPERTIES);
  }

  /**
   * Adds the timing-exception submenus for the selected paths: false path, multicycle path,
   * maximum delay and bus skew.
   */
  public void addTimingItems(JPopupMenu menu)
  {
    // All three non-bus-skew submenus are built as outside a critical path area, so they are
    // enabled and hold both items; the bus skew submenu needs more than one selected object.
    menu.add(buildSetFalsePathMenu(false));
    menu.add(buildSetMulticyclePathMenu(false));
    menu.add(buildSetMaxDelayMenu(false));
    menu.add(buildSetBusSkewMenu(getSelection().size() > 1));
  }

  // ------------------------------------------------------------------
  // Items of the path tables (suggestions, bus paths, path reports)
  // ------------------------------------------------------------------

  /** The timing paths among the selected objects. */
  private java.util.List<TimingPath> getSelectedPaths()
  {
    // Returns a new list on each call; groups and other objects are left out.
    java.util.List<TimingPath> paths = new java.util.ArrayList<TimingPath>();
    for (DataObject obj : getSelection())
      if (obj instanceof TimingPath)
        paths.add((TimingPath) obj);
    return paths;
  }

  /** Shows the schematic of the selected paths. */
  public MenuItem createPathItem()
  {
    // This method and the four after it build a fresh command item on every call; nothing is
    // cached, unlike the timing-exception items.
    return createCommandItem(CommandId.SCHEMATIC);
  }

  /** Shows the selected paths in the device view of the design. */
  public MenuItem createDesignItem()
  {
    return createCommandItem(CommandId.DEVICE_VIEW);
  }

  /** Shows the location constraints (the placement) of the cells of the selected paths. */
  public MenuItem createShowPlacementItem()
  {
    return createCommandItem(CommandId.SHOW_LOC_CONSTRAINTS);
  }

  /** Scrolls the device view to the region of the selected paths. */
  public MenuItem createShowRegionItem()
  {
    return createCommandItem(CommandId.PAN_SELECTION);
  }

  /** Zooms the device view to fit the region of the selected paths. */
  public MenuItem createFitRegionItem()
  {
    return createCommandItem(CommandId.FIT_SELECTION);
  }

  /** The floorplanning item after Assign to Pblock: draws a Pblock for the paths' cells. */
  public MenuItem getFloorplanSubItem()
  {
    return createCommandItem(CommandId.DRAW_PBLOCK_MODE);
  }

  /** The last floorplanning item: shows the location constraints of the paths' cells. */
  public MenuItem getFloorplanExtraItem()
  {
    return createShowPlacementItem();
  }

  /**
   * "Compare Paths": the path information of the selected paths in one window; enabled as the
   * caller says (when several paths are selected).
   */
  public MenuItem createCompareItem(boolean enabled)
  {
    // The null is cast to Resource to pick the MenuItem constructor that takes a Resource. The
    // path list is captured now, so a click compares the paths selected when the item was built
    // even if the selection changes later. The item is enabled when the caller allows it and at
    // least one path is selected.
    MenuItem item = new MenuItem("Compare Paths", (ui.frmwork.resources.Resource) null);
    final java.util.List<TimingPath> paths = getSelectedPaths();
    item.addActionListener(event -> {
      ui.data.prefs.CellSelection selection = new ui.data.prefs.CellSelection();
      // A copy of the captured list is selected into a new CellSelection, with this menu as the
      // second argument, and that selection is opened in a PathInfoWindow.
      selection.select(new java.util.ArrayList<DataObject>(paths), TimingPathMenu.this);
      ui.views.paths.PathInfoWindow.open(view, selection, "Compare Paths");
    });
    item.setEnabled(enabled && !paths.isEmpty());
    return item;
  }

  /**
   * "Overlay Paths": highlights each selected path in a colour of its own, so they can be told
   * apart over each other; enabled as the caller says (when several paths are selected).
   */
  public MenuItem createOverlayItem(boolean enabled)
  {
    MenuItem item = createCommandItem(CommandId.HIGHLIGHT_CYCLE_COLORS);
    item.setText("Overlay Paths");
    // Keeps the command item's own enabled state and adds the caller's condition; only the text
    // differs from the plain cycle-colours item.
    item.setEnabled(enabled && item.isEnabled());
    return item;
  }

  /**
   * "Export Paths...": writes the selected paths (name, clocks, start and end points, times) to a
   * CSV file the user picks; enabled as the caller says.
   */
  public MenuItem createExportPathsItem(boolean enabled)
  {
    MenuItem item = new MenuItem("Export Paths...", (ui.frmwork.resources.Resource) null);
    // Captured at creation, like the compare item, so the export writes the paths selected when
    // the menu was built, and the item is disabled when there are none.
    final java.util.List<TimingPath> paths = getSelectedPaths();
    item.addActionListener(event -> exportPaths(paths));
    item.setEnabled(enabled && !paths.isEmpty());
    return item;
  }

  private void exportPaths(java.util.List<TimingPath> paths)
  {
    javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
    chooser.setDialogTitle("Export Paths");
    chooser.setSelectedFile(new java.io.File("timing_paths.csv"));
    // Cancelling or closing the dialog returns without writing anything.
    if (chooser.showSaveDialog(view.getFrame()) != javax.swing.JFileChooser.APPROVE_OPTION)
      return;
    java.io.File file = chooser.getSelectedFile();
    // Seven columns per row. A path p1 with clocks clkA and clkB, start u1/Q, end u2/D, required
    // time R and no arrival time gives the row p1,clkA,clkB,u1/Q,u2/D,R, with the last field
    // empty.
    StringBuilder text = new StringBuilder(
        "Name,Source Clock,Destination Clock,Startpoint,Endpoint,Required Time,Arrival Time\n");
    for (TimingPath path : paths)
    {
      text.append(csv(path.getName())).append(',')
          .append(csv(path.getSrcClockName())).append(',')
          .append(csv(path.getDstClockName())).append(',')
          .append(csv(nameOf(path.getStartpoint()))).append(',')
          .append(csv(nameOf(path.getEndpoint()))).append(',')
          .append(path.getRequiredTime()).append(',')
          .append(path.hasArrivalTime() ? String.valueOf(path.getArrivalTime()) : "")
          .append('\n');
    }
    try
    {
      // Files.write with no options creates the file or truncates an existing one, so a chosen
      // existing file is replaced without a further prompt; the text is encoded as UTF-8.
      java.nio.file.Files.write(file.toPath(), text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
    catch (java.io.IOException e)
    {
      // A write failure is shown to the user in an error dialog and is not rethrown.
      javax.swing.JOptionPane.showMessageDialog(view.getFrame(), "Could not write " + file + ": " + e.getMessage(),
          "Export Paths", javax.swing.JOptionPane.ERROR_MESSAGE);
    }
  }

  private static String nameOf(Object node)
  {
    if (node == null)
      return "";
    // Null becomes an empty cell; a data object gives its name, anything else its toString result.
    return node instanceof DataObject ? ((DataObject) node).getName() : node.toString();
  }

  private static String csv(String value)
  {
    if (value == null)
      return "";
    // Quotes a value only when it holds a comma or a double quote, doubling inner quotes: a"b,c
    // becomes "a""b,c". Null gives an empty field.
    return value.contains(",") || value.contains("\"") ? "\"" + value.replace("\"", "\"\"") + "\"" : value;
  }
}
