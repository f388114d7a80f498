/*
 * Lets the user edit a list of custom commands before handing them back as a new set. The
 * constructor rebuilds each entry of the given set as a command of the list model. Selecting a
 * command calls show, which first writes the form back into the command shown before (keepFields)
 * and then fills the form from the new one. So the edits live only in the list's commands, and
 * getCommandSet numbers them by list position and wraps each in this package's CustomCommand.
 */
package ui.frmwork.custom;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.commands.CommandEntry;
import ui.frmwork.commands.CustomCommand;

/**
 * The Customize Commands dialog: the custom commands of the user in a list, to which commands are
 * added and from which they are removed; for the selected command its name, what it runs (a Tcl
 * command, or a Tcl script file that is sourced) and whether the toolbar shows it. OK gives the
 * commands, in the order of the list, as a set (getCommandSet) that the toolbar applies and stores.
 */
public class CustomCommandsDialog extends BaseDialog {

  private static final long serialVersionUID = 1L;

  /**
   * The list holds the CustomCommand type imported from ui.frmwork.commands; the fully qualified
   * ui.frmwork.custom.CustomCommand below is this package's wrapper, used only to read the toolbar
   * flag and to build the result set.
   */
  private final DefaultListModel<CustomCommand> commands = new DefaultListModel<CustomCommand>();
  private final JList<CustomCommand> commandList = new JList<CustomCommand>(commands);
  private final JTextField nameField = new JTextField(30);
  private final JRadioButton tclCommandButton = new JRadioButton("Run Tcl command:");
  private final JTextField tclCommandField = new JTextField(30);
  private final JRadioButton scriptButton = new JRadioButton("Source Tcl script file:");
  private final JTextField scriptField = new JTextField(30);
  private final JCheckBox toolbarBox = new JCheckBox("Show on the toolbar");

  /** The command whose fields the form shows. */
  private CustomCommand shown;

  public CustomCommandsDialog(Component parent, CustomCommandSet set) {
    super(parent, "Customize Commands", true);
    for (CommandEntry entry : set.getEntries()) {
      // Each entry is rebuilt from its getters into a new object, so the setters called while
      // editing change these commands and not the entries of the set.
      commands.addElement(new CustomCommand(entry.getPosition(), entry.getName(), entry.getDisplayName(),
          entry.getProcedureName(), entry.getFilePath(), entry.getFileArgs(), entry.getTooltip(), entry.getGroup(),
          entry.getIconName(), entry.getHelpText(), entry.getShortcut(), entry.isProcedure(), entry.getAppName(),
          entry.getOptions(), entry.getArguments()));
    }
    init();
  }

  @Override
  protected Component createDialogContent() {
    DefaultListCellRenderer renderer = new DefaultListCellRenderer();
    // The renderer gets the display name instead of the command, so the list shows display names
    // whatever the command's toString returns.
    commandList.setCellRenderer((list, command, index, selected, focused) ->
        renderer.getListCellRendererComponent(list, command.getDisplayName(), index, selected, focused));
    commandList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    commandList.addListSelectionListener(e -> {
      // Only the last event of a selection change is acted on, so the form is kept into the
      // previous command once per change.
      if (!e.getValueIsAdjusting()) {
        show(commandList.getSelectedValue());
      }
    });
    JButton addButton = new JButton("Add");
    addButton.addActionListener(e -> addCommand());
    JButton removeButton = new JButton("Remove");
    removeButton.addActionListener(e -> removeCommand());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING));
    buttons.add(addButton);
    buttons.add(removeButton);
    JPanel listPanel = new JPanel(new BorderLayout());
    listPanel.add(new JScrollPane(commandList), BorderLayout.CENTER);
    listPanel.add(buttons, BorderLayout.SOUTH);

    ButtonGroup runs = new ButtonGroup();
    runs.add(tclCommandButton);
    runs.add(scriptButton);
    FormBuilder form = new FormBuilder(false);
    form.addCell(0, 0, new JLabel("Name:"), false);
    form.addCell(1, 0, nameField, true);
    form.addCell(0, 1, tclCommandButton, false);
    form.addCell(1, 1, tclCommandField, true);
    form.addCell(0, 2, scriptButton, false);
    form.addCell(1, 2, scriptField, true);
    form.addCell(1, 3, toolbarBox, true);

    // With nothing shown yet, keepFields writes nothing and the form starts blank and disabled;
    // selecting the first command then fills it through the listener.
    show(null);
    if (!commands.isEmpty()) {
      commandList.setSelectedIndex(0);
    }
    return new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listPanel, form);
  }

  /** Adds a command that runs a Tcl command, and selects it. */
  private void addCommand() {
    CustomCommand command = new CustomCommand();
    // The number follows the list size, not the names in use: with two commands the new one is
    // command_3, which can match a name left after a removal.
    command.setDisplayName("command_" + (commands.size() + 1));
    command.setProcedure(true);
    commands.addElement(command);
    // Selecting the new command makes the listener keep the form into the previous command and
    // then show this one.
    commandList.setSelectedIndex(commands.size() - 1);
  }

  private void removeCommand() {
    int index = commandList.getSelectedIndex();
    if (index >= 0) {
      // Clearing shown first means the selection change caused by the removal writes the form into
      // no command.
      shown = null;
      commands.remove(index);
      // The selection stays at the same index or moves to the new last command: removing index 2
      // of three commands selects min(2, 1) = 1.
      commandList.setSelectedIndex(Math.min(index, commands.size() - 1));
    }
  }

  /** Keeps the fields of the form in the command that they show, then shows those of the command. */
  private void show(CustomCommand command) {
    keepFields();
    shown = command;
    boolean editable = command != null;
    nameField.setText(editable ? command.getDisplayName() : "");
    tclCommandField.setText(editable ? command.getProcedureName() : "");
    scriptField.setText(editable ? command.getFilePath() : "");
    tclCommandButton.setSelected(!editable || command.isProcedure());
    scriptButton.setSelected(editable && !command.isProcedure());
    // The wrapper splits the options on commas and white space and looks for toolbar.
    toolbarBox.setSelected(editable && new ui.frmwork.custom.CustomCommand(command).isOnToolbar());
    for (Component field : new Component[] { nameField, tclCommandButton, tclCommandField, scriptButton, scriptField, toolbarBox }) {
      field.setEnabled(editable);
    }
  }

  private void keepFields() {
    if (shown != null) {
      shown.setDisplayName(nameField.getText().trim());
      // Name and display name both take the trimmed name field, so they are equal for every
      // command the form has shown.
      shown.setName(nameField.getText().trim());
      shown.setProcedure(tclCommandButton.isSelected());
      shown.setProcedureName(tclCommandField.getText().trim());
      shown.setFilePath(scriptField.getText().trim());
      // The options become exactly toolbar or empty, replacing any other option text the command
      // had.
      shown.setOptions(toolbarBox.isSelected() ? ui.frmwork.custom.CustomCommand.TOOLBAR_OPTION : "");
      commandList.repaint();
    }
  }

  @Override
  protected void onOk() {
    // Without this, edits to the command shown when OK is pressed would not reach the command.
    keepFields();
    super.onOk();
  }

  /** The commands of the list, in its order. */
  public CustomCommandSet getCommandSet() {
    CustomCommandSet set = new CustomCommandSet();
    for (int position = 0; position < commands.size(); position++) {
      // Positions are renumbered 0, 1, 2 and so on in list order, so they match the order after
      // adds and removals.
      commands.get(position).setPosition(position);
      set.add(new ui.frmwork.custom.CustomCommand(commands.get(position)));
    }
    return set;
  }
}
