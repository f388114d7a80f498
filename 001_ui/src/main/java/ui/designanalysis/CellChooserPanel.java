/*
 * Builds the find row of the cell chooser dialog, a combo of cell types followed by a label, with
 * timing cells preselected. The combo's current item is what getSelectedType reports, and
 * createSelector gives timing cells a CellPropertyModel while every other type falls back to the
 * base chooser's selectors.
 */
package ui.designanalysis;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JPanel;

import ui.boards.reports.CellChooserBase;
import ui.cells.types.CellTypes;
import ui.boards.filter.panel.FilterContext;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ProjectView;

public class CellChooserPanel extends CellChooserBase {

  public CellChooserPanel(Component parent, ProjectView pview, List<CellTypes> specifiedCellTypes, CellTypes firstSelection, boolean selectOnly, String helpText, String dialogTitle,
    Resource helpContextTag, boolean pathGroupParent) {
    super(parent, pview, specifiedCellTypes, firstSelection, selectOnly, helpText, dialogTitle, helpContextTag, pathGroupParent);
  }

  @Override
  protected JPanel createFindPanel() {
    LayoutPanel layout = new LayoutPanel(new FlowLayout(FlowLayout.LEADING, 3, 3));
    layout.setBorder(SwingUtils.createEmptyBorder(0, 0, 5, 0));
    findCombo = new BlockDesignComboBoxBase("Find", ResourceStrings.RDACellChooserDialog_FIND);
    findCombo.setMaximumRowCount(15);
    // Types are offered only when the base reports that the cell list is not fixed, and then only
    // the types it allows.
    if (!isCellListFixed()) {
      for (CellTypes type : CellTypes.values()) {
        if (isAllowedType(type)) {
          findCombo.addItem(type);
        }
      }
    }

    findCombo.setSelectedItem(CellTypes.TIMING_CELL);
    layout.add(findCombo.createLabelField("Find names of type:", 10, ResourceStrings.RDACellChooserDialog_FIND_NAMES_OF_TYPE));
    String key = "Cells";
    ResourceLabel cellsLabel = new ResourceLabel(CellTypes.TIMING_CELL.getDisplayName(true), null, ResourceStrings.RDACellChooserDialog_CELLS);
    layout.add(cellsLabel);
    finishLayout();
    return layout;
  }

  @Override
  public CellTypes getSelectedType() {
    // The cast holds because createFindPanel adds only CellTypes values; it relies on findCombo
    // having been created by createFindPanel first.
    return (CellTypes) findCombo.getSelectedItem();
  }

  @Override
  public FilterContext createSelector(CellTypes type) {
    // Timing cells get a filter model with NAME and IS_PRIMITIVE rows; all other types use the
    // base implementation.
    if (type == CellTypes.TIMING_CELL) {
      return new CellPropertyModel(projectView, this);
    }
    return super.createSelector(type);
  }
}
