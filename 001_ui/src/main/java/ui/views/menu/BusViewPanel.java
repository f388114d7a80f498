package ui.views.menu;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ui.data.common.collections.StringList;
import ui.project.Project2;

//--------------------------------------------------------------------------------------------------------------------
/**
 * The bus settings of a schematic, in the sidebar of its view: the table of the schematic's
 * parameters, and the switches of bus mode (buses drawn as one line, with their pin pairs merged)
 * and of bus colors, which the bus dialog ({@link BusDialog}) sets.
 */
public class BusViewPanel extends JPanel
//--------------------------------------------------------------------------------------------------------------------
{
   private static final long serialVersionUID = 1L;

   /** Whether a schematic of the session is in bus mode. */
   static boolean busModeActive;

   /** The parameters of the schematic, one row each, with their values in columns. */
   static final class ParamTable extends JTable
   {
      private static final long serialVersionUID = 1L;
      private final DefaultTableModel model = new DefaultTableModel(new Object[] { "Parameter", "Bus" }, 0);
      /**
       * Nesting depth of startUpdate calls; only the outermost endUpdate redraws the table.
       */
      private int updateDepth;

      ParamTable()
      {
         setModel(model);
      }

      /** Starts a batch of changes; the table is drawn again at the end of the batch. */
      void startUpdate()
      {
         updateDepth++;
      }

      void endUpdate()
      {
         // An endUpdate with no matching startUpdate is ignored, so the depth never goes below 0.
         if (updateDepth > 0 && --updateDepth == 0)
         {
            model.fireTableDataChanged();
         }
      }

      int findColumn(String name)
      {
         return model.findColumn(name);
      }

      /** Puts the values into the column, one a row, adding rows where there are more values. */
      void setValues(int column, StringList values)
      {
         // findColumn gives -1 for an unknown column name; the values are then dropped.
         if (column < 0) return;
         int row = 0;
         for (String value : values)
         {
            // Added rows have null in the other columns. Rows beyond the last value keep their old
            // values.
            if (row >= model.getRowCount()) model.addRow(new Object[model.getColumnCount()]);
            model.setValueAt(value, row++, column);
         }
      }
   }

   /** Notes, before bus mode changes, whether the schematic holds a drawing that must be redone. */
   final class BusRefresher
   {
      void prepareUpdate()
      {
         // Only sets the flag, never clears it, and only when the schematic holds items.
         if (owner.hasItems()) pendingBus = true;
      }
   }

   /** The project of the view. */
   final Project2 frame;
   /** The schematic view that the panel sets. */
   final TextSuffix owner;
   final PanelFactory factory;
   final JCheckBox busCheckBox = new JCheckBox("Bus mode");
   final JCheckBox colorCheckBox = new JCheckBox("Bus colors");
   final ParamTable paramTable = new ParamTable();
   final BusRefresher busRefresher = new BusRefresher();
   /** Whether this schematic is in bus mode. */
   boolean busActive;
   /** Whether the defaults of bus mode were applied once already. */
   boolean pairsSet;
   boolean colorsSet;
   boolean gridSet;
   /** Whether the schematic must be drawn again for bus mode, and whether it was. */
   boolean pendingBus;
   boolean busLoaded;

   //-----------------------------------------------------------------------------------------------------------------
   BusViewPanel(PanelFactory factory, Project2 frame, TextSuffix owner)
   //-----------------------------------------------------------------------------------------------------------------
   {
      super(new BorderLayout());
      this.factory = factory;
      this.frame = frame;
      this.owner = owner;
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
      JButton settings = new JButton(new BusToggleAction(this));
      settings.setText("Bus Settings...");
      buttons.add(settings);
      add(buttons, BorderLayout.NORTH);
      add(new JScrollPane(paramTable), BorderLayout.CENTER);
   }

   boolean isBusMode()
   {
      return busActive;
   }

   /** Draws the buses of the schematic in their own colors, or not, as the check box says. */
   void updateColors()
   {
      // The flag follows the color box; the redraw makes the change show at once.
      owner.schematicPanel.setFlagB(colorCheckBox.isSelected());
      owner.redraw();
   }
}
//--------------------------------------------------------------------------------------------------------------------
