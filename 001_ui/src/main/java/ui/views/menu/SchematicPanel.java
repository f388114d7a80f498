package ui.views.menu;

import de.concept.galmevel.GalmevelArgList;
import de.concept.galmevel.GalmevelArgListException;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import ui.data.ahier.HierNet;
import ui.data.ahier.HierPin;
import ui.data.ahier.HierSource;
import ui.data.netlist.InstTerm;
import ui.data.ahier.InstTermIterator;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;
import ui.data.signal.PortSignal;
import ui.views.ProjectView;

//--------------------------------------------------------------------------------------------------------------------
/**
 * The schematic panel of a netlist schematic view: the tool bar with the schematic's controls over
 * the drawing ({@link RefreshOwner}). It keeps which design objects stand in the schematic under
 * which viewer ids, the selection, the page and zoom, and handles the mouse on the canvas.
 */
public class SchematicPanel extends JPanel
//--------------------------------------------------------------------------------------------------------------------
{
   private static final long serialVersionUID = 1L;

   /** The zoom factors of the three zoom buttons. */
   private static final float[] ZOOM_LEVELS = { 0.5f, 1.0f, 2.0f };
   /** The viewer's types of the objects that the mouse picks, the first found first. */
   private static final String[] PICKED_TYPES = { "pin", "inst", "port", "net" };

   /** The objects that a tool bar action or a menu of the canvas works on. */
   final class Targets
   {
      /**
       * getTargets skips objects that have no viewer id, such as those removed from the schematic.
       */
      private final List<DataObject> targets = new ArrayList<>();

      /** The objects, as the viewer names them. */
      GalmevelArgList getTargets()
      {
         GalmevelArgList args = new GalmevelArgList();
         for (DataObject target : targets)
         {
            String id = idOf(target);
            if (id != null) args.append(id);
         }
         return args;
      }

      /** The first object, or null when there is none. */
      DataObject getTargetObject()
      {
         return targets.isEmpty() ? null : targets.get(0);
      }

      void set(Collection<? extends DataObject> objects)
      {
         targets.clear();
         // The objects are copied, so later changes to the collection passed in do not reach the
         // targets.
         targets.addAll(objects);
      }
   }

   /** The view that the schematic belongs to. */
   final TextSuffix controller;
   /** The project view of the schematic. */
   final ProjectView view;
   /** The drawing. */
   final RefreshOwner schematic;
   /** The viewer's canvas, as the drawing holds it. */
   final SchematicCanvas canvas;
   /** The objects that the actions of the canvas work on. */
   final Targets targetSource = new Targets();

   final JButton magnifyBusPinControl = control("Magnify Bus Pin");
   final JButton expand2flopsControl = control("Expand to Flops");
   final JButton expand2primsControl = control("Expand to Primitives");
   final JButton clearSelectionControl = control("Clear Selection");
   final JButton refreshSelectionControl = control("Refresh Selection");
   final JButton cycleControl = control("Cycle Selection");
   final JButton expandInsideControl = control("Expand Inside");
   final JButton expandOutsideControl = control("Expand Outside");
   final JButton collapseInsideControl = control("Collapse Inside");
   final JButton collapseOutsideControl = control("Collapse Outside");
   final JButton fitControl = control("Zoom Fit");
   final JButton autohideControl = control("Autohide Pins");
   final JButton unloadControl = control("Remove Selected");
   final JButton exportPdfControl = control("Save as PDF...");
   final JButton zoom0Control = control("Zoom Out");
   final JButton zoom1Control = control("Zoom 100%");
   final JButton zoom2Control = control("Zoom In");

   /** The design objects in the schematic, under their viewer ids, in the order they came. */
   private final Map<String, DataObject> objectsById = new LinkedHashMap<>();
   private final Map<DataObject, String> idsByObject = new LinkedHashMap<>();
   /** The pins of the instances in the schematic, by their viewer ids and the ids by pin (kept apart from the objects that it lists and saves). */
   private final Map<String, DataObject> pinsById = new LinkedHashMap<>();
   private final Map<DataObject, String> idsByPin = new LinkedHashMap<>();
   /**
    * The selection keeps the order in which objects were selected.
    */
   private final Set<DataObject> selection = new LinkedHashSet<>();
   private Collection<? extends DataObject> items;
   private float scaleFactor = 1.0f;
   private boolean busy;
   private boolean includeConnected;
   private boolean fitAfter;

   //-----------------------------------------------------------------------------------------------------------------
   SchematicPanel(TextSuffix controller, ProjectView view, RefreshOwner schematic)
   //-----------------------------------------------------------------------------------------------------------------
   {
      super(new BorderLayout());
      this.controller = controller;
      this.view = view;
      this.schematic = schematic;
      this.canvas = schematic.canvas;
      schematic.mouseHandler = this;
      JToolBar toolBar = new JToolBar();
      toolBar.setFloatable(false);
      for (AbstractButton button : new AbstractButton[] { fitControl, zoom0Control, zoom1Control, zoom2Control,
            expandInsideControl, expandOutsideControl, collapseInsideControl, collapseOutsideControl,
            expand2flopsControl, expand2primsControl, magnifyBusPinControl, cycleControl,
            clearSelectionControl, refreshSelectionControl, autohideControl, unloadControl, exportPdfControl })
      {
         button.addActionListener(new SchematicActionHandler(this, schematic, 0, 0));
         toolBar.add(button);
      }
      add(toolBar, BorderLayout.NORTH);
      add(schematic, BorderLayout.CENTER);
      canvas.addMouseMotionListener(new MouseMotionAdapter()
      {
         @Override public void mouseDragged(MouseEvent e)
         {
            // The drag is handled later, on the event thread, by a queued task.
            SwingUtilities.invokeLater(new MouseMovedTask(SchematicPanel.this, e));
         }
      });
   }

   private static JButton control(String name)
   {
      JButton button = new JButton(name);
      button.setToolTipText(name);
      button.setFocusable(false);
      return button;
   }

   /** The schematic view, as the context whose readiness and names the actions use. */
   TextSuffix getContext()
   {
      return controller;
   }

   // ======================================================================== objects

   /** The viewer id of a design object in the schematic, or null when it is not in it. */
   String idOf(DataObject object)
   {
      // The object map wins, and the pin map is only the fallback.
      return idsByObject.containsKey(object) ? idsByObject.get(object) : idsByPin.get(object);
   }

   /** The design object of a viewer id, or null. */
   DataObject objectOf(String id)
   {
      return objectsById.containsKey(id) ? objectsById.get(id) : pinsById.get(id);
   }

   /** Puts a design object into the schematic, unless it is there, and adds its id to the list. */
   void addItem(DataObject item, GalmevelArgList inclArgs)
   {
      if (item == null) return;
      // An object already loaded keeps its id and is not loaded again, but its id is appended to
      // inclArgs on every call.
      String id = idsByObject.get(item);
      if (id == null)
      {
         // Hierarchical objects are named by their hierarchy path, all others by their plain name.
         String name = (item instanceof HierSource) ? controller.hierPath((HierSource)item) : item.getName();
         // the viewer names an object by its type and name, as pick and selection answer it
         GalmevelArgList typed = new GalmevelArgList();
         typed.append(load(item, name));
         typed.append(name);
         id = typed.merge();
         objectsById.put(id, item);
         idsByObject.put(item, id);
      }
      inclArgs.append(id);
   }

   /**
    * Loads a design object into the viewer under the name: an instance as a box of its module's
    * symbol with the pins of its terminals (each pin known by its id too), a port of the top with its direction, a net with its
    * ends on the pins of instances and on the ports. Answers the viewer's type of the object.
    */
   private String load(DataObject item, String name)
   {
      if (item instanceof Cell)
      {
         Cell cell = (Cell)item;
         String symbol = cell.getMasterName();
         // The symbol, with its pins, is loaded before the instance that uses it, and it is loaded
         // again for every instance of the same master.
         List<String> words = new ArrayList<>(List.of("load", "symbol", symbol));
         for (InstTerm term : cell.getInstTerms())
         {
            words.addAll(List.of("pin", term.getName(), directionOf(term.getDirection())));
            GalmevelArgList pin = new GalmevelArgList();
            for (String word : List.of("pin", name, term.getName())) pin.append(word);
            // A pin's id is the list of "pin", the instance name and the terminal name.
            pinsById.put(pin.merge(), term);
            idsByPin.put(term, pin.merge());
         }
         schematic.runCommand(words.toArray(new String[0]));
         schematic.runCommand("load", "inst", name, symbol);
         return "inst";
      }
      else if (item instanceof HierPin && ((HierPin)item).getDataObject() instanceof PortSignal)
      {
         PortSignal port = (PortSignal)((HierPin)item).getDataObject();
         schematic.runCommand("load", "port", name, directionOf(port.getDirection()));
         return "port";
      }
      else if (item instanceof HierNet)
      {
         List<String> words = new ArrayList<>(List.of("load", "net", name));
         InstTermIterator terms = ((HierNet)item).instTermIterator();
         while (terms.hasNext())
         {
            InstTerm term = terms.nextInstTerm();
            // Terminals without a cell add no end to the net.
            if (term.getCell() != null)
            {
               words.addAll(List.of("-pin", controller.hierPath(term.getCell()), term.getName()));
            }
         }
         Netlist netlist = controller.netlist;
         // Without a netlist, no port ends are added.
         for (PortSignal port : (netlist == null) ? new ArrayList<PortSignal>() : netlist.getAllOf(PortSignal.class))
         {
            // The port belongs to this net when their handles are equal.
            if (port.getNet() != null && port.getNet().getHandle() == ((HierNet)item).getHandle()
                  && port.getHierSource() instanceof HierPin)
            {
               words.addAll(List.of("-port", controller.hierPath((HierPin)port.getHierSource())));
            }
         }
         schematic.runCommand(words.toArray(new String[0]));
         return "net";
      }
      // Objects that are neither a cell, a port pin nor a net are loaded by the type that kindOf
      // gives.
      schematic.runCommand("load", kindOf(item), name);
      return kindOf(item);
   }

   /** The viewer's name of a direction: input, output or inout. */
   private static String directionOf(Object direction)
   {
      String name = String.valueOf(direction);
      // Any other value, "null" included, maps to input.
      return name.equals("OUT") ? "output" : name.equals("INOUT") ? "inout" : "input";
   }

   private static String kindOf(DataObject item)
   {
      if (item instanceof HierNet) return "net";
      // Any kind whose text contains "port" is loaded as a port. Every other kind is loaded as an
      // instance.
      return String.valueOf(item.getKind()).toLowerCase().contains("port") ? "port" : "inst";
   }

   /** The design objects of the viewer ids in an answer of the viewer (a list of ids). */
   private List<DataObject> objectsOf(String answer)
   {
      List<DataObject> objects = new ArrayList<>();
      try
      {
         // Ids that are not in the schematic are dropped. An answer that does not parse gives an
         // empty list.
         GalmevelArgList ids = new GalmevelArgList(answer);
         for (int i = 0; i < ids.length(); i++)
         {
            DataObject object = objectOf(ids.item(i));
            if (object != null) objects.add(object);
         }
      }
      catch (GalmevelArgListException e)
      {
         // an answer that is no list names no object
      }
      return objects;
   }

   /** Removes a design object from the schematic. */
   void removeItem(DataObject item)
   {
      // An object not in the object maps, a pin for example, returns here without a command.
      String id = idsByObject.remove(item);
      if (id == null) return;
      objectsById.remove(id);
      selection.remove(item);
      schematic.runCommand("unload", id);
   }

   /** The design objects in the schematic. */
   Collection<DataObject> getObjects()
   {
      // This is a read-only view, so it shows objects added later.
      return Collections.unmodifiableCollection(objectsById.values());
   }

   boolean isVisibleNet(HierNet net)
   {
      return idsByObject.containsKey(net);
   }

   /** The objects that a running generation adds, or null when none runs. */
   void setItems(Collection<? extends DataObject> items)
   {
      this.items = items;
   }

   /** Empties the schematic. */
   void clearSchematic()
   {
      // The local maps, the selection and the targets are cleared before the viewer is, so nothing
      // keeps an id the viewer no longer knows.
      objectsById.clear();
      idsByObject.clear();
      pinsById.clear();
      idsByPin.clear();
      selection.clear();
      targetSource.set(Collections.<DataObject>emptyList());
      schematic.runCommand("clear");
      redraw();
   }

   /** Ends a generation: the objects that it left half placed are dropped. */
   void clearView()
   {
      items = null;
      // The viewer and the maps are left as they are. Only the generation's items and any drag are
      // dropped.
      dragEnd();
   }

   private void dragEnd()
   {
      schematic.dragStart = null;
      schematic.dragEnd = null;
   }

   // ======================================================================== viewer

   String commandLine(String line)
   {
      return schematic.commandLine(line);
   }

   /** Shows the objects of the argument list on the page; false when they do not fit at this zoom. */
   boolean fitArgs(GalmevelArgList args)
   {
      // An empty list counts as fitting and sends no command.
      if (args.length() == 0) return true;
      GalmevelArgList command = new GalmevelArgList();
      command.append("center_objects");
      for (int i = 0; i < args.length(); i++)
      {
         command.append(args.item(i));
      }
      if (!schematic.runArgs(command)) return false;
      // The box is read as "x1 y1 x2 y2" and scaled by the zoom. "0 0 400 300" at zoom 2.0 needs
      // 800x600, which fits a canvas of 800x600.
      String box = schematic.runCommand("bbox", args.merge());
      if (box.trim().isEmpty()) return false;
      String[] corners = box.trim().split("\\s+");
      int width = Math.round((Integer.parseInt(corners[2]) - Integer.parseInt(corners[0])) * scaleFactor);
      int height = Math.round((Integer.parseInt(corners[3]) - Integer.parseInt(corners[1])) * scaleFactor);
      return width <= canvas.getWidth() && height <= canvas.getHeight();
   }

   float getScaleFactor()
   {
      return scaleFactor;
   }

   void setScaleFactor(float scale)
   {
      scaleFactor = scale;
      // The factor is stored before the command is sent, and fitArgs uses it to scale the bounding
      // box.
      schematic.runCommand("zoom", Float.toString(scale));
      redraw();
   }

   void setZoomLevel(int level)
   {
      setScaleFactor(ZOOM_LEVELS[Math.max(0, Math.min(level, ZOOM_LEVELS.length - 1))]);
   }

   // ======================================================================== pages

   int getPage()
   {
      return schematic.getCurrentPage();
   }

   int getPageCount()
   {
      return schematic.getPageCount();
   }

   void setPage(int page, Runnable callback)
   {
      schematic.gotoPage(page, callback);
   }

   // ======================================================================== state

   void setBusy(boolean busy)
   {
      this.busy = busy;
      schematic.setWaiting(busy);
   }

   boolean isBusy()
   {
      return busy;
   }

   void setIncludeConnected(boolean includeConnected)
   {
      this.includeConnected = includeConnected;
   }

   void setFitAfter(boolean fitAfter)
   {
      this.fitAfter = fitAfter;
   }

   /** Bus mode's options: merge the pin pairs of a bus. */
   void setFlagA(boolean mergePairs)
   {
      // The viewer takes these options as "1" or "0".
      schematic.runCommand("ictrl", "option", "-mergepairs", mergePairs ? "1" : "0");
   }

   /** Bus mode's options: draw buses in colors of their own. */
   void setFlagB(boolean colorBuses)
   {
      schematic.runCommand("ictrl", "option", "-buscolors", colorBuses ? "1" : "0");
   }

   /** Bus mode's options: draw the page grid. */
   void setFlagC(boolean showGrid)
   {
      schematic.runCommand("ictrl", "option", "-grid", showGrid ? "1" : "0");
   }

   /** Whether nets, and the nets of buses, are routed. */
   void setRouting(boolean routing, boolean routeBuses)
   {
      schematic.runCommand("ictrl", "option", "-route", routing ? "1" : "0", "-routebus", routeBuses ? "1" : "0");
   }

   // ======================================================================== layout

   /** Lays out what the last generation added, and fits it when asked. */
   void updateLayout()
   {
      // With the connected nets included, the nets are routed to all the objects they reach.
      if (includeConnected) schematic.runCommand("ictrl", "update", "-connectivity");
      else schematic.runCommand("ictrl", "update");
      // The fit comes after the update so that it covers what the update placed.
      if (fitAfter) schematic.fitToWindow();
   }

   /** The generation is done: the canvas draws again. */
   void finishLoad()
   {
      // Resuming repaints at once. finishUpdate then sets the state to idle and repaints again.
      schematic.setSuspended(false);
      schematic.finishUpdate();
   }

   void redraw()
   {
      canvas.repaint();
   }

   /** Lays the schematic out again, its nets loaded again with their ends as the design has them now. */
   void refreshView()
   {
      for (DataObject object : objectsById.values())
      {
         // Each net is loaded again under its path name, so its id stays the same and its ends
         // follow the design as it is now.
         if (object instanceof HierNet) load(object, controller.hierPath((HierSource)object));
      }
      schematic.relayout();
      redraw();
   }

   void resetView()
   {
      schematic.resetView();
      scaleFactor = 1.0f;
   }

   // ======================================================================== selection

   void clearSelection()
   {
      selection.clear();
      targetSource.set(Collections.<DataObject>emptyList());
      // The viewer's selection is cleared as well, so the picks it reports later match this
      // selection.
      schematic.runCommand("selection", "-clear");
      redraw();
   }

   /** Selects these objects in the schematic, in addition to the ones selected. */
   void select(Collection<? extends DataObject> objects)
   {
      GalmevelArgList args = new GalmevelArgList();
      args.append("selection");
      args.append("-append");
      for (DataObject object : objects)
      {
         String id = idOf(object);
         // Objects that are not in the schematic are neither selected nor sent.
         if (id == null) continue;
         selection.add(object);
         args.append(id);
      }
      // The command is sent even when no id was appended.
      schematic.runArgs(args);
      // The targets become the whole selection, not only the objects just added.
      targetSource.set(selection);
      redraw();
   }

   Collection<DataObject> getSelection()
   {
      return Collections.unmodifiableCollection(selection);
   }

   void selectAll()
   {
      select(new ArrayList<DataObject>(objectsById.values()));
   }

   /** Makes the objects selected here the project view's selection, a port as the design's port behind its pin. */
   private void selectInView()
   {
      ArrayList<DataObject> objects = new ArrayList<>();
      for (DataObject object : selection)
      {
         // A port stands in the schematic as its pin, and the project view gets the design's port
         // behind it.
         objects.add(object instanceof HierPin ? ((HierPin)object).getDataObject() : object);
      }
      view.getSelection().setSelection(objects, controller);
   }

   /** Selects the objects that the viewer has selected, which are the ones that the canvas shows picked. */
   void resetSelection()
   {
      selection.clear();
      // The local selection is replaced by the one the viewer reports.
      selection.addAll(objectsOf(schematic.runCommand("selection")));
      targetSource.set(selection);
      redraw();
   }

   /** Shows the contents of the target instances, at the point where the action was asked for. */
   void expandInside(GalmevelArgList targets, int x, int y, boolean primitives)
   {
      // With no targets, nothing is loaded and no command is sent.
      if (targets.length() == 0) return;
      GalmevelArgList args = new GalmevelArgList();
      args.append("ictrl");
      args.append("expand");
      args.append(primitives ? "-prims" : "-inside");
      for (int i = 0; i < targets.length(); i++)
      {
         args.append(targets.item(i));
         // the viewer shows only what it has loaded: the instances inside the target go in first
         if (objectOf(targets.item(i)) instanceof Cell) loadInside((Cell)objectOf(targets.item(i)), primitives);
      }
      schematic.runArgs(args);
      schematic.relayout();
   }

   /** Loads the instances inside the cell, and theirs down to the primitives when asked. */
   private void loadInside(Cell cell, boolean primitives)
   {
      ui.data.netlist.iter.InstanceIter instances = cell.getInstanceIter();
      while (instances.hasNext())
      {
         Cell instance = instances.nextInstance();
         // The id list is thrown away here, because only the loading matters. The recursion goes
         // as deep as the hierarchy.
         addItem(instance, new GalmevelArgList());
         if (primitives) loadInside(instance, true);
      }
   }

   // ======================================================================== mouse

   /** Takes the mouse events of the canvas before the canvas does, and its own. */
   @Override
   public void processMouseEvent(MouseEvent e)
   {
      // Events that come to the panel itself go the Swing way. From the canvas, only press and
      // release are handled, and both are queued on the event thread.
      if (e.getSource() == this)
      {
         super.processMouseEvent(e);
         return;
      }
      if (e.getID() == MouseEvent.MOUSE_PRESSED) SwingUtilities.invokeLater(new MousePressedTask(this, e));
      else if (e.getID() == MouseEvent.MOUSE_RELEASED) SwingUtilities.invokeLater(() -> selectDraggedArea());
   }

   /** Selects the objects in the dragged area, and ends the drag. */
   private void selectDraggedArea()
   {
      // The drag is read and cleared before anything else, so a second release selects nothing. A
      // press with no movement leaves the end null.
      Point start = schematic.dragStart;
      Point end = schematic.dragEnd;
      dragEnd();
      if (start == null || end == null) return;
      ArrayList<DataObject> objects = new ArrayList<>();
      for (String type : PICKED_TYPES)
      {
         // The corners are put in order, so a drag from (50,80) to (10,20) asks for 10 20 50 80.
         objects.addAll(objectsOf(schematic.runCommand("pickrect", type, Integer.toString(Math.min(start.x, end.x)),
               Integer.toString(Math.min(start.y, end.y)), Integer.toString(Math.max(start.x, end.x)),
               Integer.toString(Math.max(start.y, end.y)))));
      }
      select(objects);
      selectInView();
   }

   /** Starts the drag of an area, or picks the object under the mouse as the target. */
   void handleMousePressed(MouseEvent e)
   {
      List<DataObject> picked = new ArrayList<>();
      for (String type : PICKED_TYPES)
      {
         // Only the first type that hits anything is kept.
         if (picked.isEmpty()) picked = objectsOf(schematic.runCommand("pick", type, Integer.toString(e.getX()), Integer.toString(e.getY())));
      }
      if (!picked.isEmpty())
      {
         // With Ctrl held, the picked objects are added to the selection instead of replacing it.
         if (!e.isControlDown()) clearSelection();
         select(picked);
         selectInView();
         dragEnd();
      }
      else
      {
         // A press on an empty spot starts a drag whose end stays null until the mouse moves.
         schematic.dragStart = new Point(e.getX(), e.getY());
         schematic.dragEnd = null;
      }
      redraw();
   }

   /** Stretches the dragged area to the mouse. */
   void mouseMoved(MouseEvent e)
   {
      // Moves without a started drag are ignored.
      if (schematic.dragStart == null) return;
      schematic.dragEnd = new Point(e.getX(), e.getY());
      redraw();
   }
}
//--------------------------------------------------------------------------------------------------------------------
