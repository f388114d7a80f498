package ui.ipPackager.wizard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import ui.data.common.collections.StringList;
import ui.data.coregen.IpComponent;
import ui.data.coregen.NocComponent;
import ui.ptgen.Peripheral;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;

/**
 * The interfaces of a new AXI4 peripheral: a table of them under the peripheral's module name,
 * with buttons that add an interface of a chosen type and mode and remove the selected one.
 */
class PeripheralPanel extends JPanel {

  private static final long serialVersionUID = 1L;

  private final IpComponent peripheral;
  final ProjectView appContext;
  private final PeripheralModel model;
  final JTable table;

  PeripheralPanel(IpComponent peripheral, ProjectView appContext) {
    super(new BorderLayout());
    this.peripheral = peripheral;
    this.appContext = appContext;
    model = new PeripheralModel(peripheral);
    table = new JTable(model);
    // One row at most, so removeInterface has a single interface to act on.
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    add(new JScrollPane(table), BorderLayout.CENTER);

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JButton addButton = new JButton("+");
    addButton.setToolTipText("Add an interface");
    addButton.addActionListener(e -> addInterface());
    JButton removeButton = new JButton("-");
    removeButton.setToolTipText("Remove the selected interface");
    removeButton.addActionListener(e -> removeInterface());
    buttons.add(addButton);
    buttons.add(removeButton);
    add(buttons, BorderLayout.NORTH);
  }

  PeripheralModel getPeripheralModel() {
    return model;
  }

  /** Shows the peripheral's interfaces as they are now, under its module name. */
  void refreshPanel() {
    model.reload();
    // A null module name gives an empty title rather than "null".
    setBorder(BorderFactory.createTitledBorder(model.getModuleName() == null ? "" : model.getModuleName()));
    revalidate();
    repaint();
  }

  /** Asks for the name, type and mode of a new interface and adds it to the peripheral. */
  private void addInterface() {
    // The default name comes from the row count: with 3 interfaces it is "S03_AXI". Nothing here
    // checks that the name is unused.
    JTextField nameField = new JTextField(String.format("S%02d_AXI", model.getRowCount()));
    JComboBox<String> typeCombo = new JComboBox<String>(toArray(Peripheral.getAllInterfaceTypes()));
    JComboBox<String> modeCombo = new JComboBox<String>(toArray(Peripheral.getAllInterfaceModes()));
    Object[] fields = { "Name:", nameField, "Interface type:", typeCombo, "Interface mode:", modeCombo };
    int answer = JOptionPane.showConfirmDialog(this, fields, "Add Interface", JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.PLAIN_MESSAGE);
    if (answer != JOptionPane.OK_OPTION) {
      return;
    }
    // The name is trimmed before use. A null result means the interface was not added.
    NocComponent nif = Peripheral.addPeripheralInterface(peripheral, (String) typeCombo.getSelectedItem(),
        nameField.getText().trim(), (String) modeCombo.getSelectedItem());
    if (nif == null) {
      CustomOptionPane.showTextDialog(this, "The interface '" + nameField.getText().trim() + "' could not be added.",
          "Error", JOptionPane.ERROR_MESSAGE);
    }
    // Runs after a failed add too, so the table always matches the peripheral.
    refreshPanel();
  }

  /** Removes the selected interface from the peripheral. */
  private void removeInterface() {
    int row = table.getSelectedRow();
    // getSelectedRow is -1 with no selection, and then nothing is removed.
    if (row < 0) {
      return;
    }
    // The view row is turned into a model row, so the right interface goes even when the view is
    // sorted.
    Peripheral.removePeripheralInterface(peripheral, model.getInterfaceAt(table.convertRowIndexToModel(row)));
    refreshPanel();
  }

  private static String[] toArray(StringList list) {
    return list.toArrayList().toArray(new String[0]);
  }
}
