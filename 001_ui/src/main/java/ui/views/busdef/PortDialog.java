package ui.views.busdef;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import ui.data.coregen.InterfaceDefinition;
import ui.data.coregen.PortElement;
import ui.data.prefs.DataObject;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.busdef.tables.rows.PortValueUpdater;

/**
 * Dialog that adds a port to the abstraction definition, or edits the attributes of the selected
 * ports. With several ports, a field left empty keeps each port's own value.
 */
class PortDialog extends JDialog {

  /**
   * The leading empty entry lets an edit of several ports leave that attribute as it is.
   */
  private static final String[] DIRECTIONS = { "", "in", "out", "inout" };
  private static final String[] PRESENCES = { "", "required", "optional", "illegal" };

  final AbstractPortTable table;
  /** The ports that are edited; empty when a port is added. */
  private final List<DataObject> ports;
  private final Bus model;
  private final JTextField nameField = new JTextField(20);
  /** One field per column of the table after the name, in column order. */
  private final List<JComponent> fields = new ArrayList<>();

  PortDialog(AbstractPortTable table) {
    // An empty list opens the dialog in add mode.
    this(table, new ArrayList<DataObject>());
  }

  PortDialog(AbstractPortTable table, List<DataObject> ports) {
    super(SwingUtilities.getWindowAncestor(table), ports.isEmpty() ? "Add Port"
      : (ports.size() > 1 ? "Edit Ports" : "Edit Port"), ModalityType.APPLICATION_MODAL);
    this.table = table;
    this.ports = ports;
    // The cast holds only for tables whose model is a Bus.
    this.model = (Bus) table.getTableModel();
    buildContent();
  }

  private void buildContent() {
    JPanel form = new JPanel(new MigLayout("ins 10, wrap 2", "[][grow,fill]"));
    form.add(new JLabel("Name:"));
    form.add(nameField);
    // The name shows only for a single port; with several it stays blank.
    if (ports.size() == 1) {
      nameField.setText(ports.get(0).getName());
    }
    // the name of existing ports is not edited here
    nameField.setEditable(ports.isEmpty());
    for (int column = 1; column < model.getColumnCount(); column++) {
      String name = model.getColumnName(column);
      // With several ports every field starts empty, so only the fields the user fills change the
      // ports.
      String value = ports.size() == 1 ? valueOf(model.getValueFor(ports.get(0), column)) : "";
      JComponent field;
      if (name.endsWith("Direction")) {
        field = combo(DIRECTIONS, value);
      } else if (name.endsWith("Presence")) {
        field = combo(PRESENCES, value);
      } else {
        field = new JTextField(value, 20);
      }
      fields.add(field);
      form.add(new JLabel(name + ":"));
      form.add(field);
    }
    JButton ok = new JButton("OK");
    ok.addActionListener(e -> onOk());
    JButton cancel = new JButton("Cancel");
    cancel.addActionListener(e -> dispose());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(ok);
    buttons.add(cancel);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(form, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(ok);
  }

  private static JComboBox<String> combo(String[] values, String value) {
    JComboBox<String> combo = new JComboBox<>(values);
    // Editable, so a value outside the fixed list can be kept or typed.
    combo.setEditable(true);
    combo.setSelectedItem(value);
    return combo;
  }

  private static String valueOf(Object value) {
    return value != null ? value.toString() : "";
  }

  /**
   * Field index i belongs to table column i + 1.
   */
  private String fieldText(int index) {
    JComponent field = fields.get(index);
    if (field instanceof JComboBox) {
      return valueOf(((JComboBox<?>) field).getSelectedItem()).trim();
    }
    return ((JTextField) field).getText().trim();
  }

  /**
   * Shows the dialog; it returns when the dialog is closed.
   */
  void showDialog() {
    pack();
    setLocationRelativeTo(table);
    setVisible(true);
  }

  /**
   * Adds the port or writes the edited values; an empty or taken name for a new port is refused.
   */
  private void onOk() {
    List<DataObject> targets = ports;
    if (ports.isEmpty()) {
      // Trimmed before the checks, so " a " and "a" name the same port.
      String name = nameField.getText().trim();
      InterfaceDefinition definition = table.getAbstraction().getAbstractionDefinition();
      if (!StringUtils2.isValid(name) || definition.findPort(name) != null) {
        CustomOptionPane.showTextDialog(this, StringUtils2.isValid(name)
          ? "A port named '" + name + "' already exists." : "Enter the name of the port.", "Add Port",
          javax.swing.JOptionPane.ERROR_MESSAGE);
        return;
      }
      DataObject port = definition.createPort(name);
      // The definition is marked unsaved as soon as the port exists, before its values are
      // written.
      definition.setSaved(false);
      targets = new ArrayList<>();
      targets.add(port);
    }
    for (DataObject port : targets) {
      // Objects that are not port elements have no port maps and are skipped.
      if (!(port instanceof PortElement)) {
        continue;
      }
      for (int i = 0; i < fields.size(); i++) {
        String text = fieldText(i);
        // with several ports an empty field keeps the values of the ports
        if (text.isEmpty() && targets.size() > 1) {
          continue;
        }
        int column = i + 1;
        // The current value goes along with the new text, so the updater can compare them.
        PortValueUpdater.update(text, model.getValueFor(port, column), (PortElement) port, model.getPortMap(column));
      }
    }
    // Marked modified and reloaded even when every field was skipped.
    table.editor.setModified(true);
    table.reloadRows();
    dispose();
  }
}
