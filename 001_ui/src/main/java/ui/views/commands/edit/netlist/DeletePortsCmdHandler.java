/*
 * Removes the selected ports with remove_port after an OK/Cancel prompt. The base class runs it
 * only for a non-empty selection that confirm accepts.
 */
package ui.views.commands.edit.netlist;

import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;

/**
 * Removes the selected ports from the design, after the user confirms.
 */
public class DeletePortsCmdHandler extends NetlistEditCmdHandler {

  public DeletePortsCmdHandler(FloorplanView view) {
    super(view, "remove_port", "get_ports", DataType.PORT);
  }

  @Override
  protected boolean confirm(List<DataObject> objects) {
    // Only OK confirms. With 3 ports selected the prompt reads "OK to remove 3 ports from the
    // design?".
    return CustomOptionPane.showTypedDialog(view.getFrame(), "OK to remove " + objects.size() + " ports from the design?",
        "Delete", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION;
  }

  @Override
  public String getCommandId() {
    return "DeletePorts";
  }
}
