/*
 * Removes the selected cells with remove_cell after an OK/Cancel prompt. The base class runs the
 * command only for a non-empty selection that confirm accepts.
 */
package ui.views.commands.edit.netlist;

import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;

/**
 * Removes the selected cells from the design, after the user confirms.
 */
public class DeleteCellsCmdHandler extends NetlistEditCmdHandler {

  public DeleteCellsCmdHandler(FloorplanView view) {
    super(view, "remove_cell", "get_cells", DataType.INSTANCE);
  }

  @Override
  protected boolean confirm(List<DataObject> objects) {
    // Only OK confirms. With 4 cells selected the prompt reads "OK to remove 4 cells from the
    // design?".
    return CustomOptionPane.showTypedDialog(view.getFrame(), "OK to remove " + objects.size() + " cells from the design?",
        "Delete", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION;
  }

  @Override
  public String getCommandId() {
    return "DeleteCells";
  }
}
