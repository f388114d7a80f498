package ui.customize.shortcuts;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.commands.CommandArgument;
import ui.frmwork.commands.CommandEntry;

/**
 * Asks for the arguments of a custom command that runs a Tcl procedure: one field per argument,
 * filled with its default, with its comment as the tooltip. OK gives the values in the order of
 * the arguments.
 */
public class CommandArgsDialog extends BaseDialog {

  private final CommandEntry command;
  private final List<JTextField> fields = new ArrayList<JTextField>();

  public CommandArgsDialog(Component parent, CommandEntry command) {
    super(parent, "Arguments of " + command.getDisplayName(), true);
    this.command = command;
    init();
  }

  @Override
  protected Component createDialogContent() {
    FormBuilder form = new FormBuilder(false);
    int row = 0;
    for (CommandArgument argument : command.getArguments().getEntries()) {
      // For example "width (optional):" or "width:".
      String label = argument.getName() + (argument.isOptional() ? " (optional):" : ":");
      // A null default gives an empty field 30 columns wide.
      JTextField field = new JTextField(argument.getDefault() != null ? argument.getDefault() : "", 30);
      if (argument.getComment() != null && !argument.getComment().isEmpty()) {
        field.setToolTipText(argument.getComment());
      }
      form.addCell(0, row, new JLabel(label), false);
      form.addCell(1, row, field, true);
      // Fields are kept in argument order, so getArguments lines up with the arguments.
      fields.add(field);
      row++;
    }
    return form;
  }

  /** The values entered, one per argument, in their order. */
  public List<String> getArguments() {
    List<String> values = new ArrayList<String>();
    for (JTextField field : fields) {
      // An empty field gives "" rather than null, optional arguments included.
      values.add(field.getText());
    }
    return values;
  }
}
