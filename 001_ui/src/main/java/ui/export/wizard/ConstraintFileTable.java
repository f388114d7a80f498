/*
 * Edits a list of constraint files in a table panel. The caller's list is wrapped by a
 * FileTableModel and changed in place, so edits show up in that list directly. Add appends a file
 * picked from a chooser, and Remove deletes the selected rows; each change is followed by
 * fireTableDataChanged so the table redraws. Subclasses choose the flags of new entries by
 * overriding createConstraintFile.
 */
package ui.export.wizard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;

import ui.filechooser.FileDialogs;
import ui.utils.StringUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.table.BaseTable;
import ui.utils.swing.panels.TablePanel;

class ConstraintFileTable extends TablePanel
{

   /**
    * The same list object the caller passed in and the model reads. It is changed in place and
    * never replaced.
    */
   private final List<ConstraintFile> files;
   private FileTableModel model;
   final ConstraintFilesDialog dialog;

   public ConstraintFileTable(ConstraintFilesDialog dialog, String name, List<ConstraintFile> constraints)
   {
      super(name, null, true);
      this.dialog = dialog;
      files = constraints;
      model = new FileTableModel(files);
      init();
   }

   @Override
   protected void init()
   {
      super.init();

      getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
   }

   @Override
   protected boolean isRemovable()
   {
      return true;
   }

   @Override
   protected BaseTable createTable()
   {
      BaseTable table = new ConstraintTableModel(this, model, null);
      return table;
   }

   @Override
   protected void onAdd()
   {
      String name = FileDialogs.chooseFile(this, "Select Constraint File",
         ProjectFileView.constraintExts(), "Constraint file",
         false);

      // A cancelled or empty choice adds nothing and fires no change.
      if (StringUtils2.isNotEmpty(name)) {
         files.add(createConstraintFile(name));
         model.fireTableDataChanged();
      }
   }

   /**
    * Hook for subclasses; this version sets all three flags to true.
    */
   protected ConstraintFile createConstraintFile(String path)
   {
      return new ConstraintFile(path, true, true, true);
   }

   @Override
   protected void onRemove()
   {
      // Get the actual rows
      int[] rows = getTable().getSelectedRows();
      List<Integer> actualRows = new ArrayList<Integer>();
      for (int row : rows) {
         actualRows.add(getTable().getActualRowAt(row));
      }
      // Removal runs from the highest model index down so lower indices stay valid. For example,
      // if rows 1 and 3 are selected, 3 goes first; removing 1 first would shift the old row 3 to
      // index 2.
      Collections.sort(actualRows);
      Collections.reverse(actualRows);
      for (int actualRow : actualRows) {
         files.remove(actualRow);
      }
      model.fireTableDataChanged();
   }


   @Override
   protected boolean isEditable()
   {
      // Rows cannot be edited through the panel, so onEdit and onClear have nothing to do.
      return false;
   }

   @Override
   protected void onEdit()
   {

   }

   @Override
   protected void onClear()
   {
   }

}
