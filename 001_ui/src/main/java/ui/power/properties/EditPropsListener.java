package ui.power.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.TclConsole;
import ui.data.netlist.Net;
import ui.data.prefs.Cell;

/**
 * "Edit Properties...": the switching activity of the object is shown editable in a dialog. On
 * OK, edited values are set on the design with set_switching_activity (for the whole hierarchy of
 * a cell when Hierarchy is checked) and the panel shows the object again.
 */
class EditPropsListener implements ActionListener {

  final PowerPropPanel owner;

  EditPropsListener(final PowerPropPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    final Object object = owner.m_obj;
    // With no object shown there is nothing to edit.
    if (object == null) {
      return;
    }
    // Edits go to a separate panel, so cancelling leaves the owner's values as they were.
    final PowerPropPanel editor = new PowerPropPanel(owner.project, owner.toolbar, false);
    try {
      editor.setObject(object);
      final int answer = JOptionPane.showConfirmDialog(owner, editor, "Edit Power Properties",
          JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
      // Cancel, closing the dialog or unchanged values send no command.
      if (answer != JOptionPane.OK_OPTION || !editor.isModified()) {
        return;
      }
      final StringBuilder command = new StringBuilder("set_switching_activity");
      command.append(" -toggle_rate ").append(editor.toggleRateSpinner.getFloatValue());
      command.append(" -static_probability ").append(editor.staticProbSpinner.getFloatValue());
      // A hidden Hierarchy box counts as unchecked.
      if (editor.hierarchyCheckBox.isVisible() && editor.hierarchyCheckBox.isSelected()) {
        command.append(" -hier");
      }
      // Any object that is neither a Cell nor a Net is addressed as a pin.
      final String kind = object instanceof Cell ? "get_cells" : object instanceof Net ? "get_nets" : "get_pins";
      // The braces make Tcl take the name literally, e.g. "... -static_probability 0.25 [get_nets
      // {a/b}]".
      command.append(" [").append(kind).append(" {").append(owner.getObjectName(object)).append("}]");
      TclConsole.getInstance().runCommand(command.toString());
      // Re-reads, so the panel shows the values the command set.
      owner.reset();
    } finally {
      // The editor is cleaned up on every path, including cancel and a failing command.
      editor.cleanup();
    }
  }
}
