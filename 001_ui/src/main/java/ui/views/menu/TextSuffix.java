package ui.views.menu;

import de.concept.galmevel.Galmevel;
import de.concept.galmevel.GalmevelArgList;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXCollapsiblePane;

import ui.boards.widgets.TaskRunner;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierSource;
import ui.data.ahier.InstTermIterator;
import ui.data.netlist.InstTerm;
import ui.data.netlist.iter.InstanceIter;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;
import ui.data.signal.PortSignal;
import ui.frmwork.BackgroundTask;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewSource;

//--------------------------------------------------------------------------------------------------------------------
/**
 * A schematic of the netlist, shown as a view of the project: the page controls above, the
 * schematic panel under them. It generates the schematic of the objects it is given in the
 * background (with {@link SchematicGenerator}), adds and removes objects later, pages, selects and
 * highlights, and saves and prints what it shows.
 */
public class TextSuffix extends ReportView implements ui.views.ViewPane
//--------------------------------------------------------------------------------------------------------------------
{
   private static final long serialVersionUID = 1L;
   private static final Logger LOG = Logger.getLogger(TextSuffix.class);

   /** More objects than this make the user confirm a schematic before it is generated. */
   static final int LARGE_SCHEMATIC = 2000;

   /** The kind of view that every schematic is. */
   static final ViewSource SCHEMATIC = new ViewSource()
   {
      @Override public String getName() { return "Schematic"; }
      @Override public String getCaption() { return "Schematic"; }
      @Override public Resource getResource() { return null; }
      @Override public String getTabTitle() { return "Schematic"; }
   };

   /** Selects objects in the schematic panel and in the project view. */
   final class SelectionManager
   {
      void select(Iterator<? extends DataObject> objects, SchematicPanel panel)
      {
         // The iterator is drained into a list because the panel selects from a list.
         ArrayList<DataObject> list = new ArrayList<>();
         while (objects.hasNext())
         {
            list.add(objects.next());
         }
         panel.select(list);
      }
   }

   /** The project view that the schematic belongs to. */
   public final ProjectView view;
   /** The netlist whose objects the schematic shows. */
   final Netlist netlist;
   /** The netlist, as the hierarchy in which nets are traced. */
   final Netlist hierarchyContext;
   /** The project of the view, as the bus settings ask whether it is closing. */
   final Project2 frame;
   final RefreshOwner scrollPane;
   final SchematicPanel schematicPanel;
   final JButton previousButton = new JButton("<");
   final JButton nextButton = new JButton(">");
   final JTextField pageField = new JTextField(3);
   final JXCollapsiblePane sidebar = new JXCollapsiblePane();
   final SelectionManager selectionManager = new SelectionManager();
   BusViewPanel busView;
   /** Whether focus goes on to the panel once the page field has it. */
   boolean focusPending;
   /** Whether the generation traces the connectivity of what it adds. */
   boolean connectivityMode;

   private final Set<DataObject> processed = new HashSet<>();
   private final Set<DataObject> highlighted = new HashSet<>();
   private final List<DataObject> selected = new ArrayList<>();
   private Runnable whenDone;
   private boolean loading;
   private boolean focusLocked;
   private boolean autohidePins;
   private boolean pinsShown = true;

   //-----------------------------------------------------------------------------------------------------------------
   protected TextSuffix(ProjectView view, Netlist netlist)
   //-----------------------------------------------------------------------------------------------------------------
   {
      super(SCHEMATIC, view);
      this.view = view;
      this.netlist = netlist;
      this.hierarchyContext = netlist;
      this.frame = view.getProject();
      // createPainter is called from the constructor, so an override runs before the subclass's
      // own fields are set.
      this.scrollPane = new RefreshOwner(createPainter());
      // The controller is set before the panel is built on this scroll pane, so the panel finds it
      // in place.
      this.scrollPane.controller = this;
      this.schematicPanel = new SchematicPanel(this, view, scrollPane);

      JPanel pages = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
      previousButton.addActionListener(new PreviousPageListener(this));
      nextButton.addActionListener(new NextPageListener(this));
      pageField.addKeyListener(new PageFieldKeyAdapter(this));
      pageField.addFocusListener(new PageFocusListener(this));
      JButton refresh = new JButton("Refresh");
      refresh.addActionListener(new RefreshListener(this));
      JButton toggle = new JButton("Sidebar");
      toggle.addActionListener(new ToggleListener(this));
      pages.add(previousButton);
      pages.add(pageField);
      pages.add(nextButton);
      pages.add(refresh);
      pages.add(toggle);
      sidebar.setCollapsed(true);

      setLayout(new BorderLayout());
      add(pages, BorderLayout.NORTH);
      add(schematicPanel, BorderLayout.CENTER);
      add(sidebar, BorderLayout.EAST);
      addFocusListener(new FocusGainAdapter(this));
      // The page controls start from the panel's state as it is after construction.
      refreshPage();
   }

   /** What draws over the canvas after the schematic; a plain schematic draws nothing more. */
   Painter createPainter()
   {
      return null;
   }

   // ======================================================================== the viewer's options

   /** The options that every stroke binding of a schematic takes: its echo text in the font size of the look and feel. */
   public static String getSuffix()
   {
      // Falls back to size 12 when the look and feel has no label font. The leading space lets the
      // result be appended to a binding; size 13 gives " -echo_fontsize 13".
      int size = UIManager.getFont("Label.font") != null ? UIManager.getFont("Label.font").getSize() : 12;
      return " -echo_fontsize " + size;
   }

   /** Asks before a schematic of very many objects is generated; true when the user declines. */
   public static boolean shouldAbort(Collection objects, JFrame frame, Netlist netlist)
   {
      int count = 0;
      for (Object object : objects)
      {
         // The netlist itself counts as LARGE_SCHEMATIC objects, so any collection that holds it
         // always asks. Three instances plus the netlist count 2003.
         count += (object == netlist) ? LARGE_SCHEMATIC : 1;
      }
      // A count of exactly LARGE_SCHEMATIC asks as well; 1999 objects go ahead without a dialog.
      if (count < LARGE_SCHEMATIC) return false;
      int answer = JOptionPane.showConfirmDialog(frame,
            "The schematic of the whole design or of many objects can take a long time to generate.\nGenerate it?",
            "Generate Schematic", JOptionPane.YES_NO_OPTION);
      // Closing the dialog counts as declining, the same as No.
      return answer != JOptionPane.YES_OPTION;
   }

   // ======================================================================== generation helpers

   /** Puts one object into the schematic, opened to the depth asked; false once the view is gone. */
   static boolean expandItem(TextSuffix owner, DataObject item, int depth, boolean allowOpen, boolean selectMissing,
         Collection<DataObject> collected)
   {
      // A view that is gone adds nothing, and the false return tells the caller to stop.
      if (owner.isDead()) return false;
      GalmevelArgList ids = new GalmevelArgList();
      // addItem fills ids with the viewer ids of what it placed; only the first of them is
      // expanded.
      owner.schematicPanel.addItem(item, ids);
      owner.processed.add(item);
      // Depth 1 means the object alone; depth 3 asks the viewer for "-depth 2" below it. Nothing
      // is expanded when nothing was placed.
      if (allowOpen && depth > 1 && ids.length() > 0)
      {
         owner.runCommand("ictrl", "expand", "-depth", Integer.toString(depth - 1), ids.item(0));
      }
      // The collection only gains items it does not hold yet, so it has no duplicates.
      if (selectMissing && collected != null && !collected.contains(item)) collected.add(item);
      return true;
   }

   /** Zooms so that the objects of the list fill the canvas. */
   static void zoomToFit(TextSuffix owner, GalmevelArgList objects)
   {
      // An empty list fits the whole canvas rather than any object.
      if (objects.length() == 0)
      {
         owner.scrollPane.fitToWindow();
         return;
      }
      // The viewer answers with four integers, "x1 y1 x2 y2". An empty answer leaves the zoom as
      // it is.
      String box = owner.scrollPane.runCommand("bbox", objects.merge()).trim();
      if (box.isEmpty()) return;
      String[] corners = box.split("\\s+");
      // For "10 20 110 70" the box is 100 wide and 50 high; on a 500 by 400 canvas the scale is
      // min(5, 8) = 5, before the viewer's maximum zoom caps it.
      float width = Integer.parseInt(corners[2]) - Integer.parseInt(corners[0]);
      float height = Integer.parseInt(corners[3]) - Integer.parseInt(corners[1]);
      // A flat or empty box would divide by zero below.
      if (width <= 0 || height <= 0) return;
      float scale = Math.min(owner.scrollPane.canvas.getWidth() / width, owner.scrollPane.canvas.getHeight() / height);
      owner.schematicPanel.setScaleFactor(Math.min(scale, owner.scrollPane.canvas.getMaxzoom()));
      owner.scrollPane.runCommand("center_objects", objects.merge());
   }

   /** Puts a net into the schematic, once. */
   static void collectSignals(TextSuffix owner, HierNet net, Set<DataObject> done)
   {
      // Set.add is false for a net already done, so each net is added once per set.
      if (!done.add(net)) return;
      owner.schematicPanel.addItem(net, new GalmevelArgList());
      owner.processed.add(net);
   }

   // ======================================================================== showing objects

   /** Generates the schematic of these objects anew, then runs the callback. */
   public void show(Collection objects, Runnable callback)
   {
      showObjects(objects, callback);
   }

   public void showObjects(Collection objects, Runnable callback)
   {
      // a pin asked for is selected on its cell once the schematic is drawn
      List<DataObject> pins = new ArrayList<>();
      for (Object object : objects)
      {
         // A HierNet is never taken as a pin, even where it is also an InstTerm.
         if (object instanceof InstTerm && !(object instanceof HierNet)) pins.add((InstTerm)object);
      }
      // The callback is kept until onComplete takes it; a second show before then replaces it.
      whenDone = () -> { schematicPanel.select(pins); if (callback != null) callback.run(); };
      // Both records are emptied so that the generation below starts from an empty schematic.
      processed.clear();
      schematicPanel.clearSchematic();
      generate(objects, true);
   }

   /** Adds these objects to the schematic. */
   public void addObjects(Collection objects)
   {
      generate(objects, false);
   }

   /** Removes these objects from the schematic. */
   public void removeObjects(Collection objects)
   {
      for (Object object : objects)
      {
         if (object instanceof DataObject)
         {
            schematicPanel.removeItem((DataObject)object);
            // Dropping the object from processed lets a later generation add it again.
            processed.remove(object);
         }
      }
      scrollPane.relayout();
      refreshPage();
   }

   /** Draws again the objects of the schematic that changed in the design. */
   public void updateObjects(Collection changed)
   {
      for (Object object : changed)
      {
         // Only objects already drawn are redrawn; changed objects that are not in the schematic
         // are ignored.
         if (object instanceof DataObject && schematicPanel.idOf((DataObject)object) != null)
         {
            // It must leave processed first, as expandItem then records it again; depth 1 with no
            // opening redraws the object alone.
            processed.remove(object);
            expandItem(this, (DataObject)object, 1, false, false, null);
         }
      }
      redraw();
   }

   private void generate(Collection objects, boolean clearFirst)
   {
      setLoading(true);
      Collection<DataObject> contents = contentsOf(objects);
      // The panel gets its own list of what the generation will draw.
      schematicPanel.setItems(new ArrayList<DataObject>(contents));
      BackgroundTask generator = new SchematicGenerator(this, contents, 1, false, clearFirst, clearFirst, 0, 0, true);
      // The generation runs as a background task of the view's frame; onComplete follows it.
      new TaskRunner(view.getFrame(), generator).startTask();
   }

   /**
    * The objects that the schematic draws for these: a netlist stands for what its top holds (the
    * instances under the top, then its ports and its nets), a net for the cells of its pins, the
    * ports on it and itself, a pin for its cell, any other object for itself.
    */
   private Collection<DataObject> contentsOf(Collection objects)
   {
      List<DataObject> contents = new ArrayList<>();
      for (Object object : objects)
      {
         if (object instanceof Netlist)
         {
            Netlist netlist = (Netlist)object;
            Cell top = netlist.getTopCell();
            // A netlist without a top cell adds only its ports and nets.
            InstanceIter instances = (top == null) ? null : top.getInstanceIter();
            while (instances != null && instances.hasNext())
            {
               contents.add(instances.nextInstance());
            }
            contents.addAll(netlist.getAllOf(PortSignal.class));
            contents.addAll(netlist.getAllOf(HierNet.class));
         }
         else if (object instanceof HierNet)
         {
            InstTermIterator terms = ((HierNet)object).instTermIterator();
            while (terms.hasNext())
            {
               // A cell with several pins on the net is added once for each pin.
               contents.add(terms.nextInstTerm().getCell());
            }
            // Ports are looked up in the schematic's netlist, not in one passed in.
            for (PortSignal port : netlist.getAllOf(PortSignal.class))
            {
               // equals on the net also covers a port whose net is null.
               if (object.equals(port.getNet())) contents.add(port);
            }
            contents.add((HierNet)object);
         }
         else if (object instanceof InstTerm)
         {
            contents.add(((InstTerm)object).getCell());
         }
         else if (object instanceof DataObject)
         {
            contents.add((DataObject)object);
         }
      }
      return contents;
   }

   /** The generation is done: the page controls show the new pages, and the callback runs. */
   void onComplete()
   {
      // whenDone is taken and cleared first, so one callback runs at most once.
      Runnable callback = whenDone;
      whenDone = null;
      // Both are posted in this order, so the page controls are up to date when the callback runs.
      SwingUtilities.invokeLater(new RefreshViewTask(this));
      if (callback != null) SwingUtilities.invokeLater(callback);
   }

   boolean isProcessed(DataObject item)
   {
      return processed.contains(item);
   }

   boolean hasItems()
   {
      return !schematicPanel.getObjects().isEmpty();
   }

   public boolean isSchematicEmpty()
   {
      return !hasItems();
   }

   /** The connections of an object, each as the viewer ids of one net. */
   AbstractList<GalmevelArgList> getConnections(DataObject item)
   {
      // Only a drawn net has connections; anything else gives null, not an empty list.
      if (!(item instanceof HierNet)) return null;
      String id = schematicPanel.idOf(item);
      if (id == null) return null;
      GalmevelArgList net = new GalmevelArgList();
      net.append(id);
      ArrayList<GalmevelArgList> connections = new ArrayList<>();
      connections.add(net);
      return connections;
   }

   // ======================================================================== viewer commands

   String runCommand(String... words)
   {
      return scrollPane.runCommand(words);
   }

   /** Sends a command whose answer no one waits for. */
   void issueCommand(String... words)
   {
      scrollPane.runCommand(words);
   }

   void executeCommand(String command)
   {
      scrollPane.commandLine(command);
      // Only the exact command "clear" also empties the panel, so it keeps matching the viewer.
      if ("clear".equals(command)) schematicPanel.clearSchematic();
   }

   public Galmevel getGalmevel()
   {
      return scrollPane.canvas;
   }

   public RefreshOwner getRefreshOwner()
   {
      return scrollPane;
   }

   // ======================================================================== pages and drawing

   /** Shows the page number in the page field, and turns the page buttons on where they lead. */
   void refreshPage()
   {
      int page = schematicPanel.getPage();
      int count = schematicPanel.getPageCount();
      pageField.setText(Integer.toString(page));
      pageField.setToolTipText("Page " + page + " of " + count);
      // Pages count from 1; a single page turns both buttons off.
      previousButton.setEnabled(page > 1);
      nextButton.setEnabled(page < count);
   }

   void redraw()
   {
      schematicPanel.redraw();
   }

   void updateView()
   {
      scrollPane.finishUpdate();
      refreshPage();
   }

   void setLoading(boolean loading)
   {
      this.loading = loading;
      // Only the end of loading redraws; starting it does not.
      if (!loading) redraw();
   }

   boolean isLoading()
   {
      return loading;
   }

   boolean isFocusLocked()
   {
      return focusLocked;
   }

   void setBusy(boolean busy)
   {
      schematicPanel.setBusy(busy);
   }

   // ======================================================================== selection and highlight

   boolean hasSelection()
   {
      return !selected.isEmpty();
   }

   void setSelection(Collection<? extends DataObject> objects)
   {
      // setSelection replaces the list, while select below adds to it.
      selected.clear();
      selected.addAll(objects);
   }

   void clearSelection()
   {
      selected.clear();
      schematicPanel.clearSelection();
   }

   /** Selects the objects of these viewer ids, then runs the callback, if any. */
   void select(GalmevelArgList ids, Runnable callback)
   {
      ArrayList<DataObject> objects = new ArrayList<>();
      for (int i = 0; i < ids.length(); i++)
      {
         DataObject object = schematicPanel.objectOf(ids.item(i));
         // Ids the panel does not know are skipped.
         if (object != null) objects.add(object);
      }
      schematicPanel.select(objects);
      selected.addAll(objects);
      if (callback != null) SwingUtilities.invokeLater(callback);
   }

   void highlightItems(Collection<DataObject> items)
   {
      highlighted.addAll(items);
      highlight(items);
   }

   /** Marks the pins and ports whose nets are not in the schematic. */
   void highlightList(Collection<DataObject> items)
   {
      highlightItems(items);
   }

   private void highlight(Collection<? extends DataObject> items)
   {
      GalmevelArgList args = new GalmevelArgList();
      args.append("attribute");
      args.append("-highlight");
      for (DataObject item : items)
      {
         String id = schematicPanel.idOf(item);
         if (id != null) args.append(id);
      }
      // The first two arguments are fixed, so a third means at least one id; with none no command
      // goes out, though the redraw still runs.
      if (args.length() > 2) scrollPane.runArgs(args);
      redraw();
   }

   /** Highlights these objects, adding them first when they are not in the schematic and asked to be. */
   public void highlight(Set objects, int depth, boolean add, boolean select, int x, int y, boolean fit)
   {
      ArrayList<DataObject> items = new ArrayList<>();
      for (Object object : objects)
      {
         if (!(object instanceof DataObject)) continue;
         DataObject item = (DataObject)object;
         // Only objects not yet drawn are added, opened to the depth given.
         if (add && schematicPanel.idOf(item) == null) expandItem(this, item, depth, true, false, null);
         items.add(item);
      }
      highlightItems(items);
      if (select) schematicPanel.select(items);
      if (fit)
      {
         GalmevelArgList ids = new GalmevelArgList();
         for (DataObject item : items)
         {
            String id = schematicPanel.idOf(item);
            // Only drawn objects have ids; with none of them drawn the whole canvas is fitted.
            if (id != null) ids.append(id);
         }
         zoomToFit(this, ids);
      }
   }

   /** Expand Inside (its control calls it with false): shows what the target instances hold, down to the primitives when asked. */
   void setHighlighted(boolean primitives)
   {
      schematicPanel.expandInside(schematicPanel.targetSource.getTargets(), 0, 0, primitives);
   }

   // ======================================================================== expand and collapse

   /** Adds the objects around the targets, as far as the depth, and centres on the point asked. */
   void magnifyAt(GalmevelArgList targets, int limit, boolean inside, boolean outside, int x, int y, boolean fit)
   {
      GalmevelArgList args = new GalmevelArgList();
      args.append("ictrl");
      args.append("expand");
      // Without inside the expansion goes by "-flops".
      args.append(inside ? "-inside" : "-flops");
      if (outside) args.append("-outside");
      args.append("-limit");
      args.append(Integer.toString(limit));
      for (int i = 0; i < targets.length(); i++)
      {
         args.append(targets.item(i));
      }
      scrollPane.runArgs(args);
      scrollPane.relayout();
      if (fit) zoomToFit(this, targets);
   }

   void expandAt(GalmevelArgList targets, int depth, int x, int y, boolean fit)
   {
      magnifyAt(targets, depth, true, false, x, y, fit);
   }

   /** Adds the fan-out of the selected objects. */
   void expandOutside()
   {
      magnifyAt(schematicPanel.targetSource.getTargets(), 1, false, true, 0, 0, false);
   }

   void togglePins()
   {
      pinsShown = !pinsShown;
      // Pins start shown, so the first toggle sends "0".
      scrollPane.runCommand("ictrl", "option", "-pins", pinsShown ? "1" : "0");
      redraw();
   }

   void toggleAutohidePins()
   {
      autohidePins = !autohidePins;
      scrollPane.runCommand("ictrl", "option", "-autohidepins", autohidePins ? "1" : "0");
      redraw();
   }

   /** Answers the tool bar and the generation's requests that name a command. */
   void actionPerformed(ActionEvent e)
   {
      new SchematicActionHandler(schematicPanel, scrollPane, e.getActionCommand()).actionPerformed(e);
   }

   // ======================================================================== context

   /** The schematic itself stands for its context: the netlist that it draws. */
   TextSuffix getContext()
   {
      return this;
   }

   /** Whether the netlist can be drawn: it is loaded, and no generation runs. */
   boolean isReady()
   {
      return netlist != null && !schematicPanel.isBusy();
   }

   /** The hierarchical name of a netlist object. */
   String hierPath(HierSource object)
   {
      return netlist.getHierPath((Object)object);
   }

   /** The name of the instance whose schematic this is: the title without the view's own name. */
   public String getInstanceName()
   {
      String title = getTitle();
      // A missing title gives an empty name.
      return title == null ? "" : title;
   }

   // ======================================================================== save and print

   /** Writes the schematic as the viewer's commands that load its objects. */
   public void saveSchematic(File file)
   {
      // The writer is closed on every path; any IOException, an unknown file included, is logged
      // and rethrown unchecked.
      try (PrintWriter out = new PrintWriter(file, StandardCharsets.UTF_8.name()))
      {
         for (DataObject object : schematicPanel.getObjects())
         {
            out.println("load " + schematicPanel.idOf(object));
         }
      }
      catch (IOException e)
      {
         LOG.error("Could not save the schematic to " + file, e);
         throw new UncheckedIOException("Could not save the schematic to " + file, e);
      }
   }

   /** Sets up the print job to print the canvas, one page of the schematic a sheet. */
   public void preparePrint(PrinterJob printerJob)
   {
      printerJob.setJobName(getTitle());
      // The page count is taken when the job is set up; pages added later are not printed.
      final int pages = schematicPanel.getPageCount();
      printerJob.setPrintable((graphics, format, index) -> {
         // Print indexes start at 0 while viewer pages start at 1, hence index + 1 below.
         if (index >= pages) return java.awt.print.Printable.NO_SUCH_PAGE;
         java.awt.Graphics2D g = (java.awt.Graphics2D)graphics;
         g.translate(format.getImageableX(), format.getImageableY());
         // Math.max keeps a canvas without a size from dividing by zero. A 1000 by 1000 canvas on
         // a 500 by 700 area prints at 0.5.
         double scale = Math.min(format.getImageableWidth() / Math.max(1, scrollPane.canvas.getWidth()),
               format.getImageableHeight() / Math.max(1, scrollPane.canvas.getHeight()));
         g.scale(scale, scale);
         scrollPane.gotoPage(index + 1, null);
         scrollPane.canvas.printAll(g);
         return java.awt.print.Printable.PAGE_EXISTS;
      }, printerJob.defaultPage());
   }
}
//--------------------------------------------------------------------------------------------------------------------
