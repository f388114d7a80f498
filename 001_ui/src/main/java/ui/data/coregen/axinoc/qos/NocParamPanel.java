/*
 * Editable table panel that shows one NoC parameter as rows and writes edits back to it. The
 * parameter is read from the model under the mode key as a comma-separated list of "name" or
 * "name:protocol" entries. loadRows parses that list into the table, and syncValue rebuilds and
 * stores the string after rows are added, removed or moved and after any cell change. Row names
 * are also kept in m_names, which NocTableModel uses to look up each row's clock and connected
 * category. In clocks mode the table has a single headerless column, and remove stays disabled
 * while only one row is left.
 */
package ui.data.coregen.axinoc.qos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamDef;
import ui.data.coregen.config.ParamTreeNode;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.utils.StringUtils2;
import ui.utils.table.BaseTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.EditableTablePanel;

public class NocParamPanel extends EditableTablePanel {
   ParamEditor editor;
   HACGCJModel model;
   private String mode;
   /**
    * Choices offered in the protocol column by NocParamTable's renderer and editor.
    */
   static String[] PROTOCOLS = new String[]{"axis", "aximm"};
   private final String DEFAULT_PROTOCOL = "aximm";
   public static final String INPUTS_MODE = "NOC_INPUTS";
   public static final String OUTPUTS_MODE = "NOC_OUTPUTS";
   public static final String CLOCKS_MODE = "NOC_CLOCKS";
   /**
    * Column indexes of the four-column layout; clocks mode uses only column 0.
    */
   private final int COLUMN_NAME = 0;
   private final int COLUMN_PROTOCOL = 1;
   private final int COLUMN_CLOCK = 2;
   private final int COLUMN_CATEGORY = 3;
   private DefaultTableModel tableModel;
   /**
    * Entries of the NOC_CLOCKS parameter, refreshed on each loadRows; they supply the clock
    * column's choices and decide whether a row's clock is shown.
    */
   ArrayList<String> clockNames = new ArrayList();
   /**
    * Maps each category id to its tree node and is filled once by loadCategories; the values feed
    * the category combo, and the keys resolve a component's CATEGORY property.
    */
   HashMap<String, ParamTreeNode> categories = new HashMap();
   /**
    * Row names in row order, recorded as rows are loaded or added; NocTableModel indexes it by row
    * number.
    */
   ArrayList<String> m_names = new ArrayList();

   /**
    * Categories are filled before loadRows so that lookups made through the new table model find
    * them.
    */
   public NocParamPanel(String name, ParamEditor editor, String mode, Resource resource) {
      super(name, resource);
      this.editor = editor;
      this.model = editor.getModel();
      this.mode = mode;
      this.init();
      // Clocks mode shows one unlabeled column, so the header is removed.
      if(this.mode.equalsIgnoreCase("NOC_CLOCKS")) {
         this.getTable().setTableHeader((JTableHeader)null);
      }

      this.loadCategories();
      this.loadRows();
      this.setPreferredHeight(((SwingUtils)null).scale(200.0F));
   }

   @Override
   protected void init() {
      super.init();
      // The table buttons show icons only, without text.
      this.getAddButton().setTextVisible(false);
      this.getRemoveButton().setTextVisible(false);
      this.getMoveUpButton().setTextVisible(false);
      this.getMoveDownButton().setTextVisible(false);
      this.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
      this.getTable().setRowHeight(((SwingUtils)null).scale(22.0F));
   }

   /**
    * Rebuilds the table from the parameter. It clears the names, installs a fresh NocTableModel
    * with headers for the mode, then adds one row per non-blank entry. For example,
    * "S00_AXI:axis,M01_AXI" gives the rows [S00_AXI, axis] and [M01_AXI, aximm]. The change
    * listener is attached only after every row is added, so loading does not call syncValue back
    * into the model.
    */
   public void loadRows() {
      this.loadClockNames();
      this.m_names.clear();
      this.tableModel = new NocTableModel(this);
      this.tableModel.setColumnIdentifiers(this.columnHeaders());
      this.getTable().setModel(this.tableModel);
      // Each entry is "name[:protocol]", entries are separated by commas
      String[] entries = this.model.getParamValue(this.mode).split(",");
      String[] values = entries;
      int count = entries.length;

      for(int i = 0; i < count; ++i) {
         String row = values[i];
         // Blank entries are skipped, such as the single empty entry that splitting an empty value
         // produces.
         if(StringUtils2.isValid(row.trim())) {
            String[] cols = row.split(":");
            Vector rowval = new Vector();
            String[] len = cols;
            int clocks = cols.length;

            for(int e = 0; e < clocks; ++e) {
               String cat = len[e];
               rowval.addElement(cat);
            }

            // A bare name gets the default protocol, so every row has at least two cells.
            if(cols.length == 1) {
               rowval.addElement("aximm");
            }

            // The name goes into m_names at the same index as its row.
            this.m_names.add((String)rowval.firstElement());
            this.tableModel.addRow(rowval);
         }
      }

      this.tableModel.addTableModelListener(new TableChangeListener(this));
   }

   @Override
   protected BaseTable createTable() {
      String title = "Table";
      // The model passed here is replaced by the one loadRows installs.
      return new NocParamTable(this, new NocTableModel(this), ((MainMenuMgr)null).NOCParamTable_TABLE);
   }

   private String[] columnHeaders() {
      return this.mode.equalsIgnoreCase("NOC_CLOCKS")?new String[]{" "}:new String[]{"Name", "Protocol", "Clock", "Connected To"};
   }

   @Override
   protected void removeSelectedRow() {
      int[] rows = this.getTable().getSelectedRows();
      int index = 0;

      if(index < rows.length) {
         this.tableModel.removeRow(rows[index]);
      }

      // The model listener has already synced on removal, so this call finds the value unchanged
      // and writes nothing.
      this.syncValue();
   }

   @Override
   protected void addRow() {
      String name = this.nextDefaultName();
      Vector row = new Vector();
      row.addElement(name);
      row.addElement("aximm");
      this.m_names.add(name);
      this.tableModel.addRow(row);
      this.syncValue();
   }

   /**
    * Picks the pattern by mode, then counts up from 0 until the formatted name is not in m_names.
    * For example, in inputs mode with S00_AXI and S01_AXI present, it returns S02_AXI; clocks mode
    * gives clk0, clk1 and so on.
    */
   private String nextDefaultName() {
      String idx;
      if(this.mode.equals("NOC_INPUTS")) {
         idx = "S%02d_AXI";
      } else if(this.mode.equals("NOC_OUTPUTS")) {
         idx = "M%02d_AXI";
      } else {
         idx = "clk%d";
      }

      int index = 0;

      String name;
      // First numbered name not used by an existing row
      for(name = String.format(idx, new Object[]{Integer.valueOf(index)}); this.m_names.contains(name); name = String.format(idx, new Object[]{Integer.valueOf(index)})) {
         ++index;
      }

      return name;
   }

   @Override
   protected void updateButtons() {
      super.updateButtons();
      // Remove needs a selection, and in clocks mode it also needs at least two rows; add is
      // always enabled.
      boolean selected = this.getTable().getSelectedRowCount() != 0 && (this.getTable().getRowCount() > 1 || !this.mode.equalsIgnoreCase("NOC_CLOCKS"));
      if(this.getRemoveButton() != null) {
         this.getRemoveButton().setEnabled(selected);
         this.getRemoveButton().repaint();
      }

      if(this.getAddButton() != null) {
         this.getAddButton().setEnabled(true);
         this.getAddButton().repaint();
      }

   }

   @Override
   protected void moveRowUp() {
      // Shifts the one selected row up a place and writes the new order back to the parameter.
      int row = this.getTable().getSelectedRow();
      this.tableModel.moveRow(row, row, row - 1);
      this.syncValue();
   }

   @Override
   protected void moveRowDown() {
      // Shifts the one selected row down a place and writes the new order back to the parameter.
      int row = this.getTable().getSelectedRow();
      this.tableModel.moveRow(row, row, row + 1);
      this.syncValue();
   }

   @Override
   protected boolean isMovable() {
      return true;
   }

   // Writes the rows back to the parameter as "name[:protocol],..." when the value changed
   final void syncValue() {
      StringBuilder sb = new StringBuilder();

      for(int val = 0; val < this.tableModel.getRowCount(); ++val) {
         // Clocks mode writes only the name, other modes write name and protocol, so clock and
         // category cells never enter the string.
         int lastColumn = this.mode.equalsIgnoreCase("NOC_CLOCKS")?0:1;

         for(int col = 0; col <= lastColumn; ++col) {
            sb.append((String)this.tableModel.getValueAt(val, col));
            sb.append(":");
         }

         // Drops the row's trailing colon, so "S00_AXI:aximm:" becomes "S00_AXI:aximm".
         sb.deleteCharAt(sb.lastIndexOf(":"));
         sb.append(",");
      }

      // With no rows no comma was appended, so the value stays empty.
      if(this.tableModel.getRowCount() > 0) {
         sb = sb.deleteCharAt(sb.lastIndexOf(","));
      }

      String value = sb.toString();
      // Skipping an unchanged value avoids a second write when both the listener and the caller
      // sync. The comparison ignores case, so an edit that only changes letter case is not stored.
      if(!value.equalsIgnoreCase(this.model.getParamValue(this.mode))) {
         this.model.setParamValue(this.mode, value);
      }

   }

   private void loadClockNames() {
      this.clockNames.clear();
      // Reads NOC_CLOCKS whatever the mode; entries are kept as they are, so an empty parameter
      // yields one empty clock name.
      String[] entries = this.model.getParamValue("NOC_CLOCKS").split(",");
      String[] values = entries;
      int count = entries.length;

      for(int i = 0; i < count; ++i) {
         String col = values[i];
         this.clockNames.add(col);
      }

   }

   /**
    * Registers the fixed set of nine connection categories, keyed by id; since they sit in a
    * HashMap, the combo's order is not fixed.
    */
   private void loadCategories() {
      ParamDef pdef_auto = new ParamDef();
      pdef_auto.setDisplayName("Auto");
      pdef_auto.setId("auto");
      ParamTreeNode t_auto = new ParamTreeNode(pdef_auto);
      this.categories.put(t_auto.getParam().getId(), t_auto);
      ParamDef pdef_ps_cci = new ParamDef();
      pdef_ps_cci.setDisplayName("PS Cache Coherent");
      pdef_ps_cci.setId("ps_cci");
      ParamTreeNode t_ps_cci = new ParamTreeNode(pdef_ps_cci);
      this.categories.put(t_ps_cci.getParam().getId(), t_ps_cci);
      ParamDef pdef_ps_nci = new ParamDef();
      pdef_ps_nci.setDisplayName("PS Non-Coherent");
      pdef_ps_nci.setId("ps_nci");
      ParamTreeNode t_ps_nci = new ParamTreeNode(pdef_ps_nci);
      this.categories.put(t_ps_nci.getParam().getId(), t_ps_nci);
      ParamDef pdef_ps_pcie = new ParamDef();
      pdef_ps_pcie.setDisplayName("PS PCIe");
      pdef_ps_pcie.setId("ps_pcie");
      ParamTreeNode t_ps_pcie = new ParamTreeNode(pdef_ps_pcie);
      this.categories.put(t_ps_pcie.getParam().getId(), t_ps_pcie);
      ParamDef pdef_ps_pmc = new ParamDef();
      pdef_ps_pmc.setDisplayName("PS PMC  (only for output pins)");
      pdef_ps_pmc.setId("ps_pmc");
      ParamTreeNode t_ps_pmc = new ParamTreeNode(pdef_ps_pmc);
      this.categories.put(t_ps_pmc.getParam().getId(), t_ps_pmc);
      ParamDef pdef_ps_rpu = new ParamDef();
      pdef_ps_rpu.setDisplayName("PS RPU  (only for input pins)");
      pdef_ps_rpu.setId("ps_rpu");
      ParamTreeNode t_ps_rpu = new ParamTreeNode(pdef_ps_rpu);
      this.categories.put(t_ps_rpu.getParam().getId(), t_ps_rpu);
      ParamDef pdef_pl = new ParamDef();
      pdef_pl.setDisplayName("PL");
      pdef_pl.setId("pl");
      ParamTreeNode t_pl = new ParamTreeNode(pdef_pl);
      this.categories.put(t_pl.getParam().getId(), t_pl);
      ParamDef pdef_me = new ParamDef();
      pdef_me.setDisplayName("ME");
      pdef_me.setId("me");
      ParamTreeNode t_me = new ParamTreeNode(pdef_me);
      this.categories.put(t_me.getParam().getId(), t_me);
      ParamDef pdef_ddr = new ParamDef();
      pdef_ddr.setDisplayName("DDR");
      pdef_ddr.setId("ddr");
      ParamTreeNode t_ddr = new ParamTreeNode(pdef_ddr);
      this.categories.put(t_ddr.getParam().getId(), t_ddr);
   }

   /**
    * Commits the active cell edit, if there is one; combo-box cells call this after a choice so
    * the value reaches the model at once.
    */
   final void stopEditing() {
      if(this.getTable().isEditing()) {
         this.getTable().getCellEditor().stopCellEditing();
      }

   }
}
