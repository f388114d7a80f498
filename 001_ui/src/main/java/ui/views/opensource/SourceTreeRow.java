/*
 * Table row wrapping one block design. The Name cell returns the row itself, labelled with the
 * design's name, and the Path cell shows the folder holding the design's file.
 */
package ui.views.opensource;

import java.io.File;

import ui.data.prefs.DataObject;
import ui.data.design.BlockDesign;
import ui.utils.files.FileUtils2;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

class SourceTreeRow extends ExpandableTableRow {
  private BlockDesign design;

  public SourceTreeRow(BlockDesign design, TableModelBase tableModel) {
    super(tableModel);
    this.design = design;
  }

  boolean hasDesign() {
    return design != null;
  }

  public BlockDesign getDesign() {
    return design;
  }

  @Override
  public String getLabel(boolean fullName) {
    return design.getName();
  }

  @Override
  public Object getCellValue(int col) {
    Object o = null;
    if (col >= 0 && col < SourceColumn.getColumns().size()) {
      SourceColumn column = SourceColumn.getColumns().get(col);

      switch (column) {
        case NAME:
          // Returning the row rather than a string lets the renderer work with the row object.
          o = this;
          break;
        case PATH:
          if (hasDesign()) {
            // Only the parent folder is kept, so "/work/src/top.bd" shows as "/work/src" once
            // normalized.
            o = FileUtils2.normalizeString(new File(design.getFilePath()).getParent());
          }
          break;
        // Columns without a case, and indexes out of range, give null.
        default:
          break;
      }
    }
    return o;
  }

  @Override
  public DataObject getSourceRow() {
    return getDesign();
  }

}
