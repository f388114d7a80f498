package ui.views.menu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import ui.data.ahier.HierNet;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;
import ui.views.ProjectView;

//--------------------------------------------------------------------------------------------------------------------
/**
 * The schematic of a netlist module that the project view opens: a {@link TextSuffix} sized to the
 * flow navigator, with the lists of the cells, I/O ports and nets that its page shows, and the
 * notice that it draws over the canvas while the schematic is generated.
 */
public class SchematicView extends TextSuffix
//--------------------------------------------------------------------------------------------------------------------
{
   /**
    * The schematic's page state is read from the panel on every call, so none of it is cached
    * here.
    */
   private static final long serialVersionUID = 1L;

   /** The pages of the schematic. */
   final class Pages
   {
      boolean isBusy()
      {
         return schematicPanel.isBusy();
      }

      int getPageCount()
      {
         return schematicPanel.getPageCount();
      }

      int getCurrentPage()
      {
         return schematicPanel.getPage();
      }
   }

   final Pages pages = new Pages();
   /** The windows that list the cells, the I/O ports and the nets of the page. */
   JDialog cellsWindow;
   JDialog portsWindow;
   JDialog netsWindow;

   //-----------------------------------------------------------------------------------------------------------------
   public SchematicView(ProjectView view, Netlist module, Dimension size)
   //-----------------------------------------------------------------------------------------------------------------
   {
      super(view, module);
      // A null module gets a fixed title. Otherwise the module's name becomes the title, which
      // getSchematicName hands to the list windows.
      setTitle(module == null ? "Schematic" : module.getName());
      // A null size keeps the layout's own preferred size.
      if (size != null) setPreferredSize(size);
      JButton cells = new JButton("Cells");
      cells.addActionListener(new ListCellsAction(this));
      JButton ports = new JButton("I/O Ports");
      ports.addActionListener(new ListIoPortsAction(this));
      JButton nets = new JButton("Nets");
      nets.addActionListener(new ListNetsAction(this));
      // One column with any number of rows, so the three buttons stack in the order they are
      // added.
      sidebar.getContentPane().setLayout(new java.awt.GridLayout(0, 1));
      sidebar.getContentPane().add(cells);
      sidebar.getContentPane().add(ports);
      sidebar.getContentPane().add(nets);
   }

   /** Draws the view's notice over the canvas. */
   @Override
   Painter createPainter()
   {
      // TextSuffix's constructor calls this before this class's fields are set, so the delegate
      // gets a view that is still being built.
      return new PainterDelegate(this);
   }

   /** The name that the titles of the lists give the schematic. */
   String getSchematicName()
   {
      return getInstanceName();
   }

   // ======================================================================== lists

   ArrayList<DataObject> collectCells()
   {
      // Cells are what is neither a net nor a port. Every object therefore lands in this list or
      // in one or both of the other two.
      ArrayList<DataObject> cells = new ArrayList<>();
      for (DataObject object : schematicPanel.getObjects())
      {
         if (!(object instanceof HierNet) && !isPort(object)) cells.add(object);
      }
      return cells;
   }

   ArrayList<DataObject> collectIoPorts()
   {
      ArrayList<DataObject> ports = new ArrayList<>();
      for (DataObject object : schematicPanel.getObjects())
      {
         if (isPort(object)) ports.add(object);
      }
      return ports;
   }

   ArrayList<DataObject> collectNets()
   {
      ArrayList<DataObject> nets = new ArrayList<>();
      for (DataObject object : schematicPanel.getObjects())
      {
         if (object instanceof HierNet) nets.add(object);
      }
      return nets;
   }

   private static boolean isPort(DataObject object)
   {
      // Matches the kind's text anywhere, ignoring case, so "InputPort" and "PORT_OUT" both count.
      // A null kind becomes the text "null" and is not a port.
      return String.valueOf(object.getKind()).toLowerCase().contains("port");
   }

   /** Opens a window that lists the objects by name; selecting one selects it in the schematic. */
   JDialog showList(ArrayList objects, String title)
   {
      // The objects and their names are kept in the same order, so a selected list index picks its
      // object.
      final ArrayList<DataObject> items = new ArrayList<>();
      ArrayList<String> names = new ArrayList<>();
      for (Object object : objects)
      {
         items.add((DataObject)object);
         names.add(((DataObject)object).getName());
      }
      final JList<String> list = new JList<>(names.toArray(new String[0]));
      list.addListSelectionListener(e -> {
         // Skips the interim events while a selection is still being dragged, so the schematic is
         // selected once.
         if (e.getValueIsAdjusting()) return;
         ArrayList<DataObject> chosen = new ArrayList<>();
         for (int index : list.getSelectedIndices())
         {
            chosen.add(items.get(index));
         }
         // Cleared first so the list's choice replaces the schematic's selection instead of adding
         // to it.
         schematicPanel.clearSelection();
         schematicPanel.select(chosen);
      });
      JDialog window = new JDialog(SwingUtilities.getWindowAncestor(this), title);
      // The window is disposed when closed. Any later dispose through closeWindow is then
      // harmless.
      window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      window.getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
      window.pack();
      window.setLocationRelativeTo(this);
      window.setVisible(true);
      return window;
   }

   void closeWindow(JDialog window)
   {
      if (window != null) window.dispose();
   }

   // ======================================================================== drawing

   /** Draws the notice over the canvas while the schematic is generated. */
   void paintCanvas(Graphics2D g)
   {
      // The notice shows only while this view is loading and the panel is also busy.
      if (!isLoading() || !schematicPanel.isBusy()) return;
      g.setColor(Color.GRAY);
      g.drawString("Generating schematic...", 10, 20);
   }
}
//--------------------------------------------------------------------------------------------------------------------
