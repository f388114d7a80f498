package ui.views.menu;

import de.concept.galmevel.GalmevelArgList;
import de.concept.galmevel.GalmevelException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.fop.svg.PDFDocumentGraphics2D;
import org.apache.log4j.Logger;
import org.w3c.dom.DOMImplementation;
import org.apache.xmlgraphics.java2d.GraphicContext;
import org.w3c.dom.Document;

import ui.Refreshable;
import ui.data.prefs.DataObject;

//--------------------------------------------------------------------------------------------------------------------
/**
 * The drawing part of a netlist schematic: the viewer's canvas with its two scroll bars. It turns
 * the schematic's requests (pages, zoom, expand and collapse, export) into viewer commands, and
 * keeps the state of the drawing: the page shown, whether a layout is running, and the drag of an
 * area that the canvas paints.
 */
public class RefreshOwner extends JPanel
//--------------------------------------------------------------------------------------------------------------------
{
   private static final long serialVersionUID = 1L;
   private static final Logger LOG = Logger.getLogger(RefreshOwner.class);

   /** The states of the drawing, as {@link #getState()} tells them. */
   static final int STATE_IDLE = 0;
   static final int STATE_DRAWING = 1;
   static final int STATE_PENDING = 2;

   /** The schematic view that the drawing belongs to; set once the view is built. */
   TextSuffix controller;
   /** The viewer's canvas. */
   final SchematicCanvas canvas;
   /** The panel that takes the canvas's mouse events first. */
   SchematicPanel mouseHandler;
   /** What is refreshed after a page change, if anything. */
   Refreshable refreshable;
   /** The size of the canvas at the last resize. */
   Dimension lastSize;
   /** The corners of the area that is dragged, while it is. */
   Point dragStart;
   Point dragEnd;

   private final JScrollBar horizontalBar;
   private final JScrollBar verticalBar;
   private final List<Runnable> pending = new ArrayList<>();
   private int state = STATE_IDLE;
   private int currentPage = 1;
   private boolean suspended;

   //-----------------------------------------------------------------------------------------------------------------
   RefreshOwner(Painter painter)
   //-----------------------------------------------------------------------------------------------------------------
   {
      super(new BorderLayout());
      canvas = new SchematicCanvas(this, painter);
      horizontalBar = new HorizontalScrollBar(this, JScrollBar.HORIZONTAL, 0, 0, 0, 0);
      verticalBar = new VerticalScrollBar(this, JScrollBar.VERTICAL, 0, 0, 0, 0);
      // The scroll bars are registered with the canvas, so they follow its scrolling.
      canvas.addAdjustable(horizontalBar);
      canvas.addAdjustable(verticalBar);
      canvas.addComponentListener(new ComponentResizeListener(this));
      add(canvas, BorderLayout.CENTER);
      add(horizontalBar, BorderLayout.SOUTH);
      add(verticalBar, BorderLayout.EAST);
   }

   // ======================================================================== viewer commands

   /** Runs one viewer command and returns its answer, or "" when the viewer refuses it. */
   String runCommand(String... words)
   {
      try
      {
         return canvas.command(words);
      }
      catch (GalmevelException e)
      {
         LOG.warn("Schematic command failed: " + String.join(" ", words), e);
         // Callers read "" as a refusal; getPageCount, for one, turns it into a single page.
         return "";
      }
   }

   /** Runs one viewer command given as a line, and returns its answer, or "" when refused. */
   String commandLine(String line)
   {
      try
      {
         return canvas.commandLine(line);
      }
      catch (GalmevelException e)
      {
         LOG.warn("Schematic command failed: " + line, e);
         return "";
      }
   }

   /** Runs one viewer command given as an argument list, and tells whether the viewer took it. */
   boolean runArgs(GalmevelArgList args)
   {
      try
      {
         canvas.command(args);
         return true;
      }
      catch (GalmevelException e)
      {
         LOG.warn("Schematic command failed: " + args, e);
         return false;
      }
   }

   // ======================================================================== state

   int getState()
   {
      return state;
   }

   /** Drops the page changes that wait for the running layout. */
   void cancelPending()
   {
      // The pending list is guarded by its own lock, but the state reset after it is not.
      synchronized (pending)
      {
         pending.clear();
      }
      state = STATE_IDLE;
   }

   boolean isSuspended()
   {
      return suspended;
   }

   void setSuspended(boolean suspended)
   {
      this.suspended = suspended;
      // Repaints only on resume; suspending does not repaint.
      if (!suspended) canvas.repaint();
   }

   void setWaiting(boolean waiting)
   {
      setCursor(waiting ? java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR) : null);
   }

   void setLocked(boolean locked)
   {
      canvas.setEnabled(!locked);
   }

   /** Turns the scroll bars on and off, as a drag of the canvas needs. */
   void setScrollEnabled(boolean enabled)
   {
      horizontalBar.setEnabled(enabled);
      verticalBar.setEnabled(enabled);
   }

   // ======================================================================== pages

   int getPageCount()
   {
      try
      {
         // At least 1. An answer that is not a number, "" included, gives 1.
         return Math.max(1, Integer.parseInt(runCommand("page").trim()));
      }
      catch (NumberFormatException e)
      {
         return 1;
      }
   }

   int getCurrentPage()
   {
      // Clamped to the page count: page 5 gives 3 once the schematic has 3 pages.
      return Math.min(currentPage, getPageCount());
   }

   /** Shows the page of that number, then runs the callback (if any) on the event thread. */
   void gotoPage(int page, Runnable callback)
   {
      // A page out of range is ignored, and its callback is then never run.
      if (page < 1 || page > getPageCount()) return;
      state = STATE_DRAWING;
      currentPage = page;
      runCommand("show", Integer.toString(page));
      state = STATE_IDLE;
      canvas.repaint();
      // Queued before the callback, so the refresh runs first on the event thread.
      SwingUtilities.invokeLater(new RefreshTask2(this));
      if (callback != null) SwingUtilities.invokeLater(callback);
   }

   // ======================================================================== drawing

   /** Lays the schematic out again, as after the canvas shrank. */
   void relayout()
   {
      runCommand("regenerate");
      canvas.repaint();
   }

   /** Starts a batch of additions: the layout keeps what is placed and adds to it. */
   public void startIncrement()
   {
      state = STATE_PENDING;
      runCommand("increment");
   }

   /** Lays out the whole schematic anew. */
   public void regenerate()
   {
      runCommand("regenerate");
      state = STATE_IDLE;
      canvas.repaint();
   }

   /** Ends a batch of changes: the layout is done and the canvas shows it. */
   void finishUpdate()
   {
      state = STATE_IDLE;
      canvas.repaint();
   }

   /** Shows the whole page, at the zoom that fits it. */
   void fitToWindow()
   {
      runCommand("fullfit");
      canvas.repaint();
   }

   /** Goes back to the first page at the fitting zoom. */
   void resetView()
   {
      currentPage = 1;
      runCommand("show");
      fitToWindow();
   }

   /** Removes the selected objects from the schematic. */
   void unload()
   {
      String selected = runCommand("selection");
      // An empty selection leaves the schematic unchanged. Each whitespace-separated id becomes
      // its own argument.
      if (selected.trim().isEmpty()) return;
      GalmevelArgList args = new GalmevelArgList();
      args.append("unload");
      for (String id : selected.trim().split("\\s+"))
      {
         args.append(id);
      }
      runArgs(args);
      relayout();
   }

   /** Removes the contents of the selected instances, keeping the instances. */
   void collapseInside()
   {
      runCommand("ictrl", "collapse", "-inside");
      relayout();
   }

   /** Removes the fan-out of the selected objects that was added around them. */
   void collapseOutside()
   {
      runCommand("ictrl", "collapse", "-outside");
      relayout();
   }

   /** The objects of the page that the current page change started from. */
   SchematicPanel.Targets getCurrentSource()
   {
      return controller.schematicPanel.targetSource;
   }

   /** Draws again the parent hierarchies of the given objects, which gained new contents. */
   public void retrace(Collection<? extends DataObject> objects, Runnable callback)
   {
      // A null collection is passed as an empty list; otherwise the objects go in as a new list.
      controller.updateObjects(objects == null ? Collections.<DataObject>emptyList() : new ArrayList<DataObject>(objects));
      relayout();
      if (callback != null) SwingUtilities.invokeLater(callback);
   }

   // ======================================================================== export

   public void exportPdf(String path, String orientation, boolean currentPageOnly, boolean allPages)
   {
      export("pdf", path, orientation, currentPageOnly, allPages);
   }

   public void exportSvg(String path, String orientation, boolean currentPageOnly, boolean allPages)
   {
      export("svg", path, orientation, currentPageOnly, allPages);
   }

   private void export(String format, String path, String orientation, boolean currentPageOnly, boolean allPages)
   {
      // With currentPageOnly, or without allPages, only the current page is written, so first
      // equals last.
      int first = currentPageOnly || !allPages ? getCurrentPage() : 1;
      int last = currentPageOnly || !allPages ? getCurrentPage() : getPageCount();
      // The page shown before the export is restored in the finally block, even when writing
      // fails.
      int shown = currentPage;
      boolean landscape = "landscape".equalsIgnoreCase(orientation);
      try
      {
         if ("svg".equals(format))
         {
            // One file a page: the first keeps the name, the others get the page number before the
            // extension.
            for (int page = first; page <= last; page++)
            {
               // Each page is shown before it is painted, because the canvas paints the page
               // shown.
               gotoPage(page, null);
               writeSvg(pageFile(path, page, first, last));
            }
         }
         else
         {
            writePdf(new File(path), first, last, landscape);
         }
      }
      catch (IOException e)
      {
         LOG.error("Could not write the schematic to " + path, e);
         // Logged, then thrown on unchecked; the finally block restores the page before it leaves.
         throw new UncheckedIOException("Could not write the schematic to " + path, e);
      }
      finally
      {
         gotoPage(shown, null);
      }
   }

   private static File pageFile(String path, int page, int first, int last)
   {
      // With path "out.svg" and pages 1 to 3 this gives out.svg, out_2.svg and out_3.svg. A path
      // without a dot gives "out_2".
      if (first == last || page == first) return new File(path);
      int dot = path.lastIndexOf('.');
      return dot < 0 ? new File(path + "_" + page) : new File(path.substring(0, dot) + "_" + page + path.substring(dot));
   }

   private void writeSvg(File file) throws IOException
   {
      DOMImplementation dom = GenericDOMImplementation.getDOMImplementation();
      Document document = dom.createDocument("http://www.w3.org/2000/svg", "svg", null);
      SVGGraphics2D graphics = new SVGGraphics2D(document);
      Dimension size = canvas.getSize();
      // The SVG takes the canvas's current size in pixels.
      graphics.setSVGCanvasSize(size);
      canvas.paint(graphics);
      try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
      {
         // Written as UTF-8; true makes the styles CSS style attributes.
         graphics.stream(out, true);
      }
   }

   private void writePdf(File file, int first, int last, boolean landscape) throws IOException
   {
      Dimension size = canvas.getSize();
      // Landscape puts the longer side across. A canvas of 800x600 gives 800x600 in landscape and
      // 600x800 in portrait.
      int width = landscape ? Math.max(size.width, size.height) : Math.min(size.width, size.height);
      int height = landscape ? Math.min(size.width, size.height) : Math.max(size.width, size.height);
      try (OutputStream out = new FileOutputStream(file))
      {
         PDFDocumentGraphics2D graphics = new PDFDocumentGraphics2D(false);
         // The context is set before setupDocument, because a graphics made this way starts
         // without one.
         graphics.setGraphicContext(new GraphicContext());
         graphics.setupDocument(out, width, height);
         for (int page = first; page <= last; page++)
         {
            gotoPage(page, null);
            // A new page is begun only after the first, which setupDocument already opened.
            if (page > first) graphics.nextPage();
            canvas.paint(graphics);
         }
         // finish writes the document while the stream is still open, before try-with-resources
         // closes it.
         graphics.finish();
      }
   }
}
//--------------------------------------------------------------------------------------------------------------------
