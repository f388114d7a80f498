/*
 * Keeps per-object highlight colors in a local map beside the base model's highlights, and turns
 * highlight and unhighlight requests into selection commands when interactive. Events registered
 * in addListeners reach onEvent, which drops highlights tied to deleted signals, debug cores, RSB
 * objects or unloaded results. Message handlers decode a selection id and an encoded color,
 * resolve the selection against a project, then color the map, route the objects to a view, or
 * remove them. Large requests are confirmed first and then run as a HighlightCollectionTask or
 * HighlightMapTask. These call back into highlightWithColor or highlightInBatches, which color the
 * map for any batch the command rejects.
 */
package ui.data.prefs;

import ui.data.design.ObjectFilter;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import ui.boards.widgets.DialogOption;
import ui.boards.widgets.PromptDialog;
import ui.boards.widgets.TaskRunner;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.PortIterator;
import ui.data.chipscope.ProbeIterator;
import ui.data.common.AppMode;
import ui.data.netlist.Terminal;
import ui.data.addr.Filter2;
import ui.data.rsb.Predicate2;
import ui.data.signal.BusIterator;
import ui.data.signal.DiffSignal;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalSet;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.ItemIterator;
import ui.frmwork.Preferences;
import ui.frmwork.SelectionBuilder;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.frmwork.selectioni;
import ui.icons.ColoredIcon;
import ui.actions3.PrimitivesPopupMenu;
import ui.project.Project;
import ui.utils.AppEnvironment;
import ui.utils.ColorValue;
import ui.views.ProjectView;

/**
 * Keeps the highlight colors of data objects and forwards highlight requests
 * as Tcl selection commands when running interactively.
 */
public class HighlightManager  extends DataModel implements FrameworkListener {
  
  /**
   * One color per object: a later setColor replaces the earlier one. getColorMap returns this same
   * map, so changes made through it show up here, and decorateIcon and hasHighlights read it.
   */
  private HashMap<DataObject,Color> colorMap = new HashMap<DataObject,Color>(128);

  /**
   * Registers this manager for the project events that invalidate highlights
   */
  public void addListeners(Project project){
	  
    // Each registration below routes the event back to onEvent, so an event type added here
    // needs a matching branch there or it is dropped.
    ConfigRegistry registry = ConfigRegistry.getInstance();
    
    // Cleanup the highlight associated to the objects
    registry.register(ConfigEventType.SIGNAL_DELETE, project, this);
    registry.register(ConfigEventType.SIGNAL_BUS_BIT_DELETE, project, this);
    registry.register(ConfigEventType.SIGNAL_BUS_DELETE, project, this);
    registry.register(ConfigEventType.SIGNAL_INTERFACE_DELETE, project, this);
    registry.register(ConfigEventType.SIGNALS_UPDATE, project, this);
    registry.register(ConfigEventType.RPM_DELETE, project, this);
    registry.register(ConfigEventType.PROJ_DESIGN_MODE_SET, project, this);
    // IP catalog events come from the catalog object, not from the project, so they are registered
    // on that source (the catalog of the design's project; a design not loaded yet has no design data).
    registry.register(ConfigEventType.CREATE_IP_CATALOG, project.getIpCatalog(), this);
    
    // Result events are registered on the project's results object. onEvent handles the three
    // deletions and the unload by passing the object types those results cover to highlightHelper.
    registry.register(ConfigEventType.TIMING_RESULTS_UNLOAD, project.getResults(), this);
    registry.register(ConfigEventType.DESIGN_ANALYSIS_RESULT_DELETED, project.getResults(), this);
    registry.register(ConfigEventType.QOR_SUGGESTIONS_RESULT_DELETED, project.getResults(), this);
	  registry.register(ConfigEventType.CLOCK_UTILIZATION_RESULT_DELETED, project.getResults(), this);
	  
	  // Debug deletions also come from the results object. onEvent rebuilds the core or port from
	  // the message id to find the objects it referenced.
	  registry.register(ConfigEventType.DEBUG_CORE_DELETE, project.getResults(), this);
	  registry.register(ConfigEventType.DEBUG_PORT_DELETE, project.getResults(), this);
    
    // The RSB event is registered only when the project has an RSB, so a project without one never
    // delivers RSB_REMOVE_OBJECT.
    if(project.getRsb()!=null) {
      registry.register(ConfigEventType.RSB_REMOVE_OBJECT, project.getRsb(), this);
    }
  }

  public void removeListeners(){
    // Drops every registration of this manager, for all event types and sources, in one call.
    ConfigRegistry.getInstance().unregister(this);
  }
  /**
   * Removes the color entry from the map
   * @param object
   */
  public void clearColor(DataObject object){
    // Touches only the local map; highlights kept by the base model are left as they are.
    colorMap.remove(object);
  }

  /**
   * Removes all the occurrences of a color in the color map
   * Removal is not as fast as calling clearColor
   */
  @Override
  public void removeColorHighlights(Color color) { 
    // Local entries go first, then the base model drops its own highlights of that color.
    removeEntriesOfColor(color);
    super.removeColorHighlights(color);
  }

  /**
   * Gets the color associated to a specific data object.
   * @param  object data object
   * @return color  color value
   */
  public Color getColor2(DataObject object){
    return colorMap.get(object);
  }

  /**
   * Gets the color map used
   * @return HashMap
   */
  public HashMap<DataObject,Color> getColorMap() { return colorMap; }

  /**
   * Sets the color value of an object.
   * @param object   data object
   * @param color    color for the object
   */
  public void setColor(DataObject object, Color color){
    colorMap.put(object,color);
  }

  private void removeEntriesOfColor(Color color) {
     // Keys are copied to a list first because removing from colorMap while iterating its key set
     // directly would throw ConcurrentModificationException.
     ArrayList<DataObject> objects = new ArrayList<DataObject>(colorMap.keySet());

     for(DataObject object : objects) {
       Color object_color = colorMap.get(object);
       // Color.equals compares the packed RGB and alpha value, so two distinct Color instances
       // with the same components both match.
       if(object_color.equals(color))
         colorMap.remove(object);
     }
  }

  /**
   * Removes all the objects from the color map
   */
  @Override
  public void removeAll(){
    // Empties the local map before the base model, so no local entry outlives the base highlights.
    colorMap.clear();
    super.removeAll();
  }

  /**
   * Returns null when icon is null, or when no color is found and dynamic update is off. With
   * dynamic update on, a ColoredIcon is returned even with a null color. Example: a PRIMITIVES
   * object with no colorMap entry and dynamicUpdateEnabled false gives null.
   */
  public Icon decorateIcon(DataObject object, Icon icon, boolean dynamicUpdateEnabled, Color validHighlight) {

    if(icon==null)  return null;

    Color color = null;			// color of the decoration

    if(object.getKind() instanceof DataType) {

      DataType object_kind = (DataType)object.getKind();

      switch(object_kind) {
        case INSTANCE:
          // An unflattened cell prefers lookupColor and falls back to its own colorMap entry. A
          // flattened cell uses lookupColor only, so a colorMap entry never decorates it.
          if(!((Cell)object).isFlattened()) { 			// check first if a color exists
            color = lookupColor(object);
            if (color == null) color = getColor2(object);
          }
          else
            color = lookupColor(object);
          break;
        case PHY_BLOCK:

          // A physical block takes the color of the first member that lookupColor colors. Only
          // when no member yields one does the block's own map entry apply.
          Iterator members = ((PhysBlock)object).iterateMembers();
          while(members.hasNext() && color == null) {
        	  DataObject loop_object = (DataObject)members.next();
        	  color = lookupColor(loop_object);
          }

          if(color==null) color = getColor2(object);
          break;
        case PRIMITIVES:
          // Primitives are colored from the local map alone, never through lookupColor.
          color = getColor2(object);
          break;
        default:
          color =  lookupColor(object);
      }
    }
    // Checked after the DataType switch. For RSB_SYSTEM no color is looked up, so its icon is
    // decorated only when dynamic update is on.
    if(object.getKind() instanceof BlockKinds) {

      BlockKinds object_kind = (BlockKinds)object.getKind();

      switch(object_kind) {
        case RSB_SYSTEM:
          break;
        default:
          color =  lookupColor(object);
      }
    }

    if(color == null && !dynamicUpdateEnabled)
      return null;

    return new ColoredIcon(icon,
                           color,
                           dynamicUpdateEnabled,
                           validHighlight);
  }

  @Override
  public boolean hasHighlights() {
    // True if either store holds anything, so highlights kept only in colorMap still count.
    return (getBaseHighlightCount() > 0) || (colorMap.size() > 0);
  }

  @Override
  public boolean isHighlightable(DataObject object) {
    return isHighlightableObject(object);
  }

  /**
   * Static, so it can be called without a manager. Null gives false. BlockKinds kinds are tested
   * against the RSB list; any other kind is cast to DataType and must be one. Only the listed
   * cases return true.
   */
  public static boolean isHighlightableObject(DataObject object) {
    if(object==null) return false;

    if (object.getKind() instanceof BlockKinds) {
      switch ( (BlockKinds) object.getKind()) {
        case RSB_BLOCK:
        case RSB_HIERBLOCK:
        case RSB_BLOCK_PORT:
        case RSB_EXTERNAL_PORT:
        case RSB_BLOCK_INTERFACE:
        case RSB_EXTERNAL_INTERFACE:
        case RSB_INTERFACE_CONN:
        case RSB_NET:
        case RSB_ADDR_BLOCK:
        case RSB_ADDR_SEGMENT:
        case RSB_NET_BUNDLE:
          return true;
        default:
          return false;
      }
    }
    else {
      switch((DataType)object.getKind()){
        case INSTANCE:
        case PHY_BLOCK:
        case TILE:
        case SITE:
        case SITE_PIN:
        case CLOCK_REGION:
        case CONGESTION_REGION:
        case CLOCK_DISTRIBUTION:
        case CHIP:
        case IOBANK:
        case PORT:
        case NET:
        case NET_SEGMENT:
        case NET_PROXY:
        case BUNDLE_NET:
        case PATH:
        case PBLOCK_RECT:
        case PLACE_LOC:
        case PLACE_LOC_PIN:
        case WIRE:
        case NODE:
        case ARC:
        case SWITCHBOX:
        case CONNBOX:
        case PIP_JUNCTION:
      	case SITE_TYPE_NET:
        case INST_TERM:
        case TERMINAL:
        case PACKAGE_PIN:
        case BUS_NET:
        case PORT_BUS:
        case BUS_PIN:
        case NOC_COMPONENT:
        case NOC_PORT:
        case NOC_CHANNEL:
        case NOC_TRAFFIC_INST:
        case NOC_TRAFFIC_PATH:
          return true;
        default:
          return false;
      }
    }
  }

  @Override
  public void cleanup() {
    // super.cleanup runs first. Listeners are removed before the map is emptied, so no event
    // handler runs on this manager afterwards.
    super.cleanup();

    ConfigRegistry.getInstance().unregister(this);
    colorMap.clear();
  }

  /** Handles a project event as a registered listener does (see onEvent). */
  public void onNotification(ConfigNotification message) {
    onEvent(message);
  }

  @Override
  public void onEvent(ConfigNotification message) {

    // Every message routed here is cast to ConfigEventType, so its type must be one.
    ConfigEventType event = (ConfigEventType)message.getType();

    // highlight add and remove messages are ignored here
    if(event == ConfigEventType.HIGHLIGHT_ADD) {
    } else if (event == ConfigEventType.HIGHLIGHT_REMOVE) {
    } else if(event == ConfigEventType.SIGNALS_UPDATE) {
      // A valid signal update clears every highlight, local and base, not only those of the
      // changed signals.
      if(message.isValid()) removeAll();
    } else if(event == ConfigEventType.DEBUG_CORE_DELETE) {
      if(message.isValid()) {
        ArrayList collection = new ArrayList();

        // The message id names the core. Objects from every probe are gathered and lose their
        // highlights in a single removeObjects call.
        DebugCore core = new DebugCore(message.getId());
        ProbeIterator probes = core.iterator();

        while(probes.hasNext()) {
          collection.addAll(probes.next().getObjects());
        }

        removeObjects(collection);
      }
    } else if(event == ConfigEventType.DEBUG_PORT_DELETE) {
      if(message.isValid()) {
        ArrayList collection = new ArrayList();

        // Same as the core case: objects from each entry of the port's iterator are removed
        // together.
        DebugPort port = new DebugPort(message.getId());
        PortIterator ports = port.iterator();

        while(ports.hasNext()) {
          collection.addAll(ports.next().getObjects());
        }

        removeObjects(collection);
      }
    } else if(event == ConfigEventType.SIGNAL_DELETE) {
      // The id names a signal set. Each of its signals is collected and removed in one call.
      SignalIterator signals = new SignalSet(message.getId()).iterator();
      ArrayList collection = new ArrayList();

      while(	signals.hasNext()) 	collection.add(signals.next());

      removeObjects(collection);
    } else if(event == ConfigEventType.SIGNAL_BUS_DELETE) {
      // For a bus delete, the members of every bus in the set are removed rather than the bus
      // objects themselves.
      BusIterator buses = new SignalBus(message.getId()).iterator();
      ArrayList collection = new ArrayList();

      while(buses.hasNext())	collection.addAll(buses.next().getMembers());

      removeObjects(collection);
    } else if(event == ConfigEventType.SIGNAL_BUS_BIT_DELETE) {
      // Bit and interface deletes are guarded by a nonzero id instead of isValid; an id of 0 is
      // skipped.
      long signal = message.getId();
      if(signal!=0) 
        unhighlightObjectById(new DiffSignal(signal));
    } else if(event == ConfigEventType.SIGNAL_INTERFACE_DELETE) {
      long id = message.getId();
      if(id!=0) 
        unhighlightObjectById(new SignalInterface(id));
    } else if(event == ConfigEventType.RPM_DELETE) {
      if(message.isValid()) {
        // highlightHelper is called once per affected object type; an RPM delete covers both RPMs
        // and RPM groups.
        highlightHelper(this,DataType.RPM);
        highlightHelper(this,DataType.RPM_GROUP);
      }
    } else if (event == ConfigEventType.RSB_REMOVE_OBJECT) {
      if(message.isValid()) {
        // The filter is built from the removed object's id. Only currently highlighted objects
        // from getAllObjects are tested, so the scan grows with the number of highlights, not with
        // the RSB's size.
        Filter2 filter = new Filter2(message.getId(),false);
        ArrayList collection = new ArrayList();

        Predicate2 predicate = new Predicate2(filter);
        for (DataObject blockOrNet : getAllObjects()) {
          if (predicate.test(blockOrNet)) {
            collection.add(blockOrNet);
          }
        }

        removeObjects(collection);
      }
    } else if(event == ConfigEventType.PROJ_DESIGN_MODE_SET) {
      if(message.isValid()) {
        // A design mode change affects EXP_RUN and EXP_NODE objects.
        highlightHelper(this,DataType.EXP_RUN);
        highlightHelper(this,DataType.EXP_NODE);
      }
    }
    else if(event == ConfigEventType.CREATE_IP_CATALOG){
      if(message.isValid()) {
        // A new IP catalog affects cores, core instances and IP repositories.
        highlightHelper(this,DataType.CORE);
        highlightHelper(this,DataType.CORE_INST);
        highlightHelper(this,DataType.CORE_IP_REPOSITORY);
      }

    }
    else if(event == ConfigEventType.TIMING_RESULTS_UNLOAD) {
        if(message.isValid()) {
            // A timing unload affects paths and net segments. The design analysis and QoR branches
            // below both use paths plus congestion regions.
            highlightHelper(this,DataType.PATH);
            highlightHelper(this,DataType.NET_SEGMENT);
        }
    }  
    
    else if(event == ConfigEventType.DESIGN_ANALYSIS_RESULT_DELETED) {
      if(message.isValid()) {
          highlightHelper(this,DataType.PATH);
          highlightHelper(this,DataType.CONGESTION_REGION);
      }
    }  
    
    else if(event == ConfigEventType.QOR_SUGGESTIONS_RESULT_DELETED) {
      if(message.isValid()) {
          highlightHelper(this,DataType.PATH);
          highlightHelper(this,DataType.CONGESTION_REGION);
      }
    }  
    else if(event == ConfigEventType.CLOCK_UTILIZATION_RESULT_DELETED) {
        if(message.isValid()) {
            // A clock utilization deletion affects clock distributions only.
            highlightHelper(this,DataType.CLOCK_DISTRIBUTION);
        }      
        
    }

  }
  /**
   * Not registered in addListeners, so callers must forward notifications here. Only a valid
   * NETLIST_UPDATE acts, clearing both stores; other types are ignored.
   */
  public void onNetlistUpdate(ConfigNotification message) {
      ConfigEventType event = (ConfigEventType)message.getType();
      if(event == ConfigEventType.NETLIST_UPDATE && message.isValid()) {
                 removeAll();
      }
  }

  /**
   * Long 0 of the message is the selection id and long 1 the encoded color. A color value of 0, or
   * one ColorValue gives no Color for, returns with no change. With selection id 0 and a nonzero
   * color, the color still goes into the recent colors and setColorAll gets an empty list.
   */
  public void highlightFromMessage(ConfigNotification message, Project target_project) {
    long color_value = message.getLong(1);
    Color color = null;
    if (color_value != 0) {
      color = (new ColorValue(color_value)).getColor();
    }

    if (color == null)
      return;

    ArrayList<DataObject> selection = new ArrayList<DataObject>();
    long selection_id = message.getLong(0);
    if (selection_id != 0) {
      SelectionBuilder sel = new SelectionBuilder(selection_id);
      ItemIterator it = sel.iterator();
      while (it.hasNext()) {
        DataObject object = it.next().resolve(target_project);

        if (object != null) {

          // An object owned by another project that has an RSB, or by a project on a different
          // design, clears the builder and ends the loop. Objects gathered before that point are
          // still colored below.
          Project project = target_project.resolveProject(object);

          if (project.getRsb() != null && !project.equals(target_project)) {
            sel.clear();
            break;
          }

          if(!project.getDesign().equals(target_project.getDesign())) {
        	  sel.clear();
        	  break;
          }
          
          // A different project on the same design contributes the related objects in the target
          // project from collectRelated, plus those related to a terminal's port signal, instead
          // of the object itself.
          if (!project.equals(target_project)) {
            selection.addAll(target_project.collectRelated(project, object));

            if(object instanceof Terminal)
              selection.addAll(target_project.collectRelated(project, project.getSignalIndex().findPortSignal((Terminal)object)));

            continue;
          }

          selection.add(object);

          // Objects of the target project bring extras: a terminal adds its port signal when one
          // exists, and a physical block adds its children.
          if (object instanceof Terminal) {
            PortSignal signal = target_project.getSignalIndex().findPortSignal((Terminal) object);
            if (signal != null) {
              selection.add(signal);
            }
          } else  if (object instanceof PhysBlock) {
            selection.addAll(((PhysBlock) object).getChildren());
          }
        }
      }
    }

	// A color not yet among the recent colors is added as a preference color entry before the
	// objects are colored.
	Collection recent_colors = getRecentColors();
	if(!recent_colors.contains(color)) Preferences.getInstance().addColorEntry(color,recent_colors);

    setColorAll(selection,color);
  }
  /**
   * Resolves the message exactly as highlightFromMessage does, but hands the objects to the view's
   * popup menu instead of the local color map.
   */
  public void highlightFromMessageInView( ProjectView origin_view, ConfigNotification message, Project target_project) {
    long color_value = message.getLong(1);
    Color color = null;
    if (color_value != 0) {
      color = (new ColorValue(color_value)).getColor();
    }

    if (color == null)
      return;

    ArrayList<DataObject> selection = new ArrayList<DataObject>();
    long selection_id = message.getLong(0);
    if (selection_id != 0) {
      SelectionBuilder sel = new SelectionBuilder(selection_id);
      ItemIterator it = sel.iterator();
      while (it.hasNext()) {
        DataObject object = it.next().resolve(target_project);

        if (object != null) {

          Project project = target_project.resolveProject(object);

          if (project.getRsb() != null && !project.equals(target_project)) {
            sel.clear();
            break;
          }

          if(!project.getDesign().equals(target_project.getDesign())) {
        	  sel.clear();
        	  break;
          }
          
          if (!project.equals(target_project)) {
            selection.addAll(target_project.collectRelated(project, object));

            if(object instanceof Terminal)
              selection.addAll(target_project.collectRelated(project, project.getSignalIndex().findPortSignal((Terminal)object)));

            continue;
          }

          selection.add(object);

          if (object instanceof Terminal) {
            PortSignal signal = target_project.getSignalIndex().findPortSignal((Terminal) object);
            if (signal != null) {
              selection.add(signal);
            }
          } else  if (object instanceof PhysBlock) {
            selection.addAll(((PhysBlock) object).getChildren());
          }
        }
      }
    }

	Collection recent_colors = getRecentColors();
	if(!recent_colors.contains(color)) Preferences.getInstance().addColorEntry(color,recent_colors);
    highlightInView(origin_view, color,selection);
  }
  /**
   * Builds a new PrimitivesPopupMenu on each call over the view's results and the selection, then
   * asks it to highlight the cells.
   */
  public void highlightInView(ProjectView origin_view, Color color, List<DataObject> selection) {
	  PrimitivesPopupMenu viewMenu= new PrimitivesPopupMenu(origin_view,origin_view.getResults(),selection);
	  viewMenu.highlightCells(color,selection);
  }
  /**
   * Builds the same kind of popup menu as highlightInView and runs its "Unhighlight Leaf Cells"
   * action over the list.
   */
  public void unhighlightInView(ProjectView origin_view, Color color, List<DataObject> selection) {
	  PrimitivesPopupMenu viewMenu= new PrimitivesPopupMenu(origin_view,origin_view.getResults(),selection);
	  viewMenu.runWithList("Unhighlight Leaf Cells",null,selection);
	  
  }

  /**
   * Same message layout as highlightFromMessage, but a zero color is allowed. No objects and no
   * color clears everything; objects with a color go to applyColor; objects alone are removed; a
   * color alone removes every highlight of that color. Example: selection id 0 with red removes
   * all red highlights.
   */
  public void processUnhighlightMessage(ConfigNotification message, Project active_project) {
    long color_value = message.getLong(1);
    Color color = null;
    if (color_value != 0) {
      color = (new ColorValue(color_value)).getColor();
    }

    ArrayList<DataObject> collection = new ArrayList<DataObject>();

    long selection_id = message.getLong(0);
    if (selection_id != 0) {
      SelectionBuilder sel = new SelectionBuilder(selection_id);
      ItemIterator it = sel.iterator();
      while (it.hasNext()) {
        DataObject object = it.next().resolve(active_project);

        if (object != null)
          collection.add(object);

        // For a terminal, the port signal found in the active project's signal index is added as
        // well.
        if (object instanceof Terminal)
          object = active_project.getSignalIndex().findPortSignal((Terminal) object);

        if (object != null)
          collection.add(object);
      }
    }

    if (collection.size() == 0 && color == null) {
      removeAll();
    } else if (collection.size() > 0 && color != null) {
      applyColor(collection,color);
    } else if (collection.size() > 0) {
      removeObjects(collection);
    } else {
      removeColorHighlights(color);
    }
    
  }

  /**
   * Resolves objects as processUnhighlightMessage does. An empty result clears all highlights
   * locally; otherwise the objects are unhighlighted through the view's popup menu.
   */
  public void unhighlightFromMessageInView( ProjectView  origin_view, ConfigNotification message,Project active_project) {

    long color_value = message.getLong(1);
    Color color = null;
    if (color_value != 0) {
      color = (new ColorValue(color_value)).getColor();
    }

    ArrayList<DataObject> selection = new ArrayList<DataObject>();

    long selection_id = message.getLong(0);
    if (selection_id != 0) {
      SelectionBuilder sel = new SelectionBuilder(selection_id);
      ItemIterator it = sel.iterator();
      while (it.hasNext()) {
        DataObject object = it.next().resolve(active_project);

        if (object != null)
          selection.add(object);

        if (object instanceof Terminal)
          object = active_project.getSignalIndex().findPortSignal((Terminal) object);

        if (object != null)
          selection.add(object);
      }
    }

    if(selection.size()==0) removeAll();
    else	unhighlightInView(origin_view, color, selection);
  }
  /**
   * Works in the other direction: fills the selection whose id the message carries. With color 0
   * it uses every highlighted object, otherwise only those of that color. One visited set is
   * shared across the addObject calls.
   */
  public void unhighlightFromMessage(ConfigNotification message, Project active_project) {

    SelectionBuilder sel = new SelectionBuilder(message.getId());

    long color_value = message.getLong(1);
    Color color = null;
    if (color_value != 0) {
      color = (new ColorValue(color_value)).getColor();
    }

    ArrayList<DataObject> selection = null;

    if(color==null) selection = getAllObjects();
    else selection =  getObjectsWithColor(color);

    HashSet<DataObject> visited = new HashSet<DataObject>(selection.size());

    for(DataObject object : selection ) {
      sel.addObject(object, active_project,visited);
    }
  }

  /**
   * This method and the command-based ones below do nothing outside interactive mode.
   * collectObjects turns the data objects into a selection for the command.
   */
  public void highlightLeafCells(Project project, Collection<DataObject> collection, String label) {

    if(AppMode.isInteractive()) {
      SelectionBuilder sel = new SelectionBuilder();
      collectObjects(sel, collection, project);
      selectioni.HTCSelectionCommands_highlightLeafObjects(sel.getObjects(), label);
    }
  }

  /** Takes the highlights off the objects through the highlight commands of the project's design. */
  @Override
  public boolean unhighlightByCommand(Object context, List objects) {
    // A context that is not a Project returns false without issuing any command.
    return (context instanceof Project) && unhighlightObjects((Project) context, new ArrayList<DataObject>(objects));
  }

  /**
   * Returns the command's result, or false when not interactive.
   */
  public boolean unhighlightObjects(Project project, Collection<DataObject> collection) {

    if(AppMode.isInteractive()) {
      SelectionBuilder sel = new SelectionBuilder();
      collectObjects(sel, collection, project);
      return selectioni.HTCSelectionCommands_unhighlightObjects(sel.getObjects());
    }
    return false;
  }

  /**
   * Issues the unhighlight-all command in interactive mode; no objects are sent with it.
   */
  public void unhighlightAll(Project project) {
    if(AppMode.isInteractive()) {
      SelectionBuilder sel = new SelectionBuilder();
      collectObjects(sel, new ArrayList(), project);
      selectioni.HTCSelectionCommands_unhighlightAll();
    }
  }

  public void unhighlightLeafObjects(Project project, Collection<DataObject> collection) {
    // Also skipped while a background task is active, as are unhighlightByFilter and the
    // confirmation prompts.
    if (!AppEnvironment.isBackgroundTaskActive() && AppMode.isInteractive()) {
      SelectionBuilder sel = new SelectionBuilder();
      collectObjects(sel, collection, project);
      selectioni.HTCSelectionCommands_unhighlightLeafObjects(sel.getObjects());
    }
  }

  /**
   * Counts objects over all color lists. For example, 600 red plus 500 blue gives 1100, which is
   * above 1000 and prompts if no background task runs, the app is interactive and the confirm
   * preference is on. Yes colors the lists through setColorAll and returns; a dismissed dialog
   * returns doing nothing; any other case runs a HighlightMapTask.
   */
  public void confirmAndHighlightMap(Component parent, Project project, HashMap<Color,ArrayList<DataObject>> map ) {

	 int objectCount = 0;

	 for(Color key : map.keySet()) {
		 ArrayList<DataObject> objects = map.get(key);
		 if(objects!=null && objects.size()!=0) objectCount += objects.size();
	 }

	 if (!AppEnvironment.isBackgroundTaskActive() && ui.data.common.AppMode.isInteractive() && (objectCount > 1000)) {
		 // Prompt the user to confirm.
		 if (Preferences.getInstance().getPreferenceBool("CONFIRM_RECORD_HIGHLIGHT_MARK_ACTIONS", true)) {
			 PromptDialog s = createConfirmDialog(parent, objectCount);

			 s.showDialog();

			 if (s.isConfirmed()) {

				 // Colors come from getColorKeys and are looked up in the map, so a list stored
				 // under a color not among those keys is not applied.
				 for (Color key : getColorKeys()) {
					 ArrayList<DataObject> objects = map.get(key);
					 if(objects!=null && objects.size()!=0 )
						setColorAll(objects,key);
				 }

				 return;
			 }

			 if (s.isDismissed()) return;
		 }
	 }

    HighlightMapTask task = new HighlightMapTask(this, map,project);
    new TaskRunner(parent, task).start();
  }

  public void confirmAndHighlight(Component parent, Project project, Collection<DataObject> objects) {
	
    // Same threshold and preference as confirmAndHighlightMap for a flat collection. Yes adds the
    // objects through add and returns, a dismissed dialog returns, and No or no prompt leads to a
    // HighlightCollectionTask.
    if(!AppEnvironment.isBackgroundTaskActive() && AppMode.isInteractive() && objects.size()>1000) {
    // Prompt the user to confirm.
      if (Preferences.getInstance().getPreferenceBool("CONFIRM_RECORD_HIGHLIGHT_MARK_ACTIONS", true)) {
    	  
    	PromptDialog s = createConfirmDialog(parent,objects.size());
    	  
        s.showDialog();

        if (s.isConfirmed()) {
          add(objects);                  
          return;
        }

        if (s.isDismissed()) return;
      }
    }

    HighlightCollectionTask task = new HighlightCollectionTask(this,objects,project);
    new TaskRunner(parent, task).start();
  }

  private PromptDialog createConfirmDialog(Component parent,int objects_size ) {
	  
      String message = "There are " + objects_size + " objects. Do you want to execute Tcl command for highlighting?"+
      "\nExecuting Tcl commands are time taking task. Please press No, if don't want to log Tcl commands.";

      // Uses the same preference key the callers check, with Yes, No and Cancel choices and no
      // resource.
      return new PromptDialog(parent,
                              3,
                              message,
                              "CONFIRM_RECORD_HIGHLIGHT_MARK_ACTIONS",
                              "Highlight Objects",
                              false,
                              DialogOption.YES_NO_CANCEL_OPTION,
                              (Resource) null);
	  
  }

  /**
   * Sends the highlight command in batches of 100, with the color as "R G B", so pure red gives
   * "255 0 0". 250 objects make two full batches and a last one of 50. A batch the command does
   * not take, such as when not interactive or with no project selection, is colored in the local
   * map instead.
   */
  protected void highlightInBatches(Collection<DataObject> objects, Color color, Project project) {

    ArrayList<DataObject> selection_array = new ArrayList(objects);

    String color_str = color.getRed() + " " + color.getGreen() + " " + color.getBlue();

    ArrayList<DataObject> batch = new ArrayList();
    int index = 0;

    for(DataObject object : selection_array) {
      batch.add(object);
      index++;

      if(index==100) {
        index = 0;

        if( !highlightObjects(project, batch ,color_str ) ) {
          setColorAll(batch,color);
        }

        // Cleared after both highlightObjects and setColorAll have used it, so the next 100
        // objects start a fresh batch.
        batch.clear();
      }
    }

    // Sends the leftover batch when the total is not a multiple of 100; an empty input sends
    // nothing.
    if(batch.size()>0) {
      if( !highlightObjects(project, batch ,color_str ) ) {
          setColorAll(batch,color);
        }
    }

  }

  /**
   * Called by HighlightCollectionTask; every object gets getDefaultColor.
   */
  protected void highlightWithColor(Collection<DataObject> objects, Project project) {
    highlightInBatches(objects,getDefaultColor(),project);
  }
  
  /**
   * Returns false without a command when not interactive or when the project has no selection, and
   * callers then fall back to the map.
   */
  public boolean highlightObjects(Project project, Collection<DataObject> collection, String color_str) {

    if (AppMode.isInteractive()) {
        SelectionBuilder sel = new SelectionBuilder();
        collectObjects(sel, collection, project);

        if(project.getSelection()==null) return false;

        return selectioni.HTCSelectionCommands_highlightObjects(sel.getObjects(), color_str);
    }
    return false;
  }
  /**
   * The filter writes its matches into the builder. Returns false when skipped or when the project
   * has no selection.
   */
  public boolean unhighlightByFilter(Project project, ObjectFilter filter) {

    if (!AppEnvironment.isBackgroundTaskActive() && AppMode.isInteractive()) {

      SelectionBuilder sel = new SelectionBuilder();

      filter.apply(sel, true, project);

      if(project.getSelection()==null) return false;

      return selectioni.HTCSelectionCommands_unhighlightObjects(sel.getObjects());
    }
    return false;
  }

  /**
   * The visited set is sized to the collection and shared by every addObject call; a top-level
   * object already in the set is not passed again.
   */
  public void collectObjects(SelectionBuilder sel, Collection<DataObject> collection, Project project) {

    HashSet<DataObject> visited = new HashSet<DataObject>(collection.size());

    for(DataObject object: collection) {
      if(!visited.contains(object))
        sel.addObject(object, project, visited);
    }
  }

}
