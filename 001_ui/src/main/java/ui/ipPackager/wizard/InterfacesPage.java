package ui.ipPackager.wizard;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.ptgen.Peripheral;
import ui.utils.setup.wizard.WizardPage2;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * The interfaces of the new peripheral: what it is (name, version, location), whether it has
 * interrupt support, and the table of its AXI interfaces. The details page fills the page when it
 * makes the peripheral (the interrupt box and the peripheral panel go into layoutPanel).
 */
class InterfacesPage extends WizardPage2 {

  private static final long serialVersionUID = 1L;

  private static final String PAGE_TITLE = "Add Interfaces";
  private static final String DESCRIPTION = "Add AXI4 interfaces supported by your peripheral";

  final PackagerWizard wizard;
  /** The content of the page, laid out in rows. */
  final JPanel layoutPanel = new JPanel(new MigLayout("fillx, insets 0", "[grow,fill]"));
  /** Turns interrupt support on and off; made with the peripheral. */
  ResourceCheckBox interruptCheckBox;
  /** Where the user fixes what makes the interrupt invalid: the table of interfaces. */
  JComponent interruptFocusField;

  private final JLabel summaryLabel = new JLabel();
  private final JLabel interruptLabel = new JLabel();
  private boolean interruptEnabled;

  InterfacesPage(PackagerWizard wizard) {
    super(PAGE_TITLE, DESCRIPTION, null);
    this.wizard = wizard;
  }

  @Override
  public JComponent createWizardContent() {
    return layoutPanel;
  }

  /** Starts the page anew for the peripheral just made: its summary first. */
  void prepareSummary() {
    // Clearing the rows makes the summary the first row. The details page adds the interrupt box
    // and the peripheral panel after it.
    layoutPanel.removeAll();
    layoutPanel.add(summaryLabel, "wrap");
    commitPage();
  }

  /** Shows the values that the details page gave the peripheral. */
  void commitPage() {
    PeripheralDetailsPage details = wizard.peripheralPage;
    summaryLabel.setText("<html>Name: <b>" + details.getIpName() + "</b>&nbsp;&nbsp;Version: <b>"
        + details.getVersion() + "</b>&nbsp;&nbsp;Display name: <b>" + details.getDisplayName()
        + "</b><br>Location: " + details.getIpLocation() + "</html>");
    layoutPanel.revalidate();
  }

  boolean isInterruptEnabled() {
    return interruptEnabled;
  }

  void setInterruptEnabled(boolean enabled) {
    interruptEnabled = enabled;
    // The box is set only when it differs, so it fires no change for a value it already has.
    if (interruptCheckBox != null && interruptCheckBox.isSelected() != enabled) {
      interruptCheckBox.setSelected(enabled);
    }
    resetInterruptPanel();
  }

  /**
   * Shows under the interrupt box what interrupt support gives the peripheral now: its interrupt
   * and the number of AXI interfaces it serves.
   */
  void resetInterruptPanel() {
    // Removing the label first keeps at most one copy. It comes back only while support is on and
    // a peripheral exists.
    layoutPanel.remove(interruptLabel);
    if (interruptEnabled && wizard.peripheral != null) {
      int count = Peripheral.getAllAxiInterfaceCount(wizard.peripheral);
      // For example, 1 reads "1 AXI interface" and 3 reads "3 AXI interfaces".
      interruptLabel.setText("Interrupt support is enabled for " + count + " AXI interface" + (count == 1 ? "" : "s") + ".");
      int index = interruptCheckBox == null ? -1 : indexOf(interruptCheckBox);
      // The label goes right after the interrupt box. With no box, or the box not in the panel, an
      // index of -1 appends it at the end.
      layoutPanel.add(interruptLabel, "wrap", index < 0 ? -1 : index + 1);
    }
    // The focus goes to the interface table once the peripheral panel exists, and otherwise to the
    // box itself.
    interruptFocusField = wizard.peripheralPanel != null ? wizard.peripheralPanel.table : interruptCheckBox;
    layoutPanel.revalidate();
    layoutPanel.repaint();
  }

  private int indexOf(JComponent component) {
    for (int i = 0; i < layoutPanel.getComponentCount(); i++) {
      if (layoutPanel.getComponent(i) == component) {
        return i;
      }
    }
    return -1;
  }
}
