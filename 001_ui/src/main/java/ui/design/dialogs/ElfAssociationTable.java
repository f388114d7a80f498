package ui.design.dialogs;

import java.awt.Component;
import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.design.BlockDesign;
import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;

/**
 * The tree table of the ELF association dialog: the processors (or design sources) with the ELF
 * file of each. The ELF column shows the file names, or their full paths while the dialog's
 * "switch view" toggle is off, and picks the ELF of a design source from the project's ELF files.
 */
class ElfAssociationTable extends DataTable {

  private static final long serialVersionUID = 1L;

  /** The choice of no ELF file in the editor. */
  static final String NO_ELF = "<none>";

  private final ElfFileAssociationDialog dialog;

  ElfAssociationTable(ElfFileAssociationDialog dialog, Resource resource) {
    super(resource);
    this.dialog = dialog;
  }

  /** Makes the columns of the model with their renderers and editors. */
  public void initColumns() {
    // Without a model no columns are made.
    if (getModel() == null) {
      return;
    }
    createDefaultColumnsFromModel();
    // Widths are set only when both columns exist.
    if (getColumnModel().getColumnCount() > ElfAssociationRow.COLUMN_ELF) {
      getColumnModel().getColumn(ElfAssociationRow.COLUMN_NAME).setPreferredWidth(220);
      getColumnModel().getColumn(ElfAssociationRow.COLUMN_ELF).setPreferredWidth(260);
    }
  }

  @Override
  public TableCellRenderer createCellRenderer(int column) {
    if (column != ElfAssociationRow.COLUMN_ELF) {
      return super.createCellRenderer(column);
    }
    return new DefaultTableCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
          boolean hasFocus, int row, int col) {
        // The cell's Vector is shown through describe rather than its own toString.
        return super.getTableCellRendererComponent(table, describe(value), isSelected, hasFocus, row, col);
      }
    };
  }

  @Override
  public TableCellEditor createCellEditor(int column) {
    if (column != ElfAssociationRow.COLUMN_ELF) {
      return super.createCellEditor(column);
    }
    // The choices are the design source ELF files, the one of the row first selected.
    Vector<Object> choices = new Vector<Object>();
    // The choices are fixed when the editor is made. ELF files added to the design source map
    // later appear only in an editor made afterwards.
    choices.add(NO_ELF);
    choices.addAll(ElfFileAssociationDialog.getDesignSourceMap().values());
    JComboBox<Object> combo = new JComboBox<Object>(choices);
    combo.setRenderer(new DefaultListCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
          boolean cellHasFocus) {
        return super.getListCellRendererComponent(list, describe(value), index, isSelected, cellHasFocus);
      }
    });
    return new DefaultCellEditor(combo) {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
          int col) {
        // The cell value is the row's vector. Its first file is selected, and an empty vector
        // selects NO_ELF.
        Object current = NO_ELF;
        if (value instanceof Collection && !((Collection<?>) value).isEmpty()) {
          current = ((Collection<?>) value).iterator().next();
        }
        Component editor = super.getTableCellEditorComponent(table, value, isSelected, row, col);
        // Selected after the super call, because that call sets the combo to the whole vector,
        // which is not one of the choices.
        combo.setSelectedItem(current);
        return editor;
      }

      @Override
      public Object getCellEditorValue() {
        Object value = combo.getSelectedItem();
        // NO_ELF comes back as null, which setValueAt records as no ELF.
        return NO_ELF.equals(value) ? null : value;
      }
    };
  }

  /** The text of an ELF cell: the names (or paths) of its files. */
  String describe(Object value) {
    if (value instanceof BlockDesign) {
      BlockDesign elf = (BlockDesign) value;
      // Names or full paths follow the dialog's toggle. The table must be repainted for a change
      // of the toggle to show.
      return dialog.isShowingNames() ? elf.getName() : elf.getFilePath();
    }
    if (value instanceof Collection) {
      StringBuilder text = new StringBuilder();
      for (Object o : (Collection<?>) value) {
        if (text.length() > 0) {
          text.append(", ");
        }
        text.append(describe(o));
      }
      // An empty collection shows NO_ELF, the same text as a choice of none.
      return text.length() == 0 ? NO_ELF : text.toString();
    }
    // null shows as an empty cell.
    return value == null ? "" : value.toString();
  }
}
