package ui.views.hardware.dashboard.vio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ui.TclConsole;
import ui.data.labtools.vio.HwVio;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ContentView;
import ui.views.ProjectView;

/**
 * The window of a VIO core in a hardware dashboard: its probes with their direction and value
 * (hex). A value typed for an output probe is set on the probe and committed to the core; the
 * buttons run the hardware manager's VIO commands on the core (its values read again, its output
 * values written).
 */
public class VioDashboardPanel extends JPanel {

  private static final long serialVersionUID = 1L;

  private final ContentView host;
  private final HwVio vio;
  private final DefaultTableModel probes = new DefaultTableModel(new Object[] {"Name", "Direction", "Value"}, 0) {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean isCellEditable(int row, int column) {
      // Only the Value of an output probe can be edited. The test compares the Direction text that
      // refresh writes, so the two "Output" strings must match.
      return column == 2 && "Output".equals(getValueAt(row, 1));
    }
  };
  /** Set while the table is filled, so that the filling is not taken for the user's edits. */
  private boolean filling;

  public VioDashboardPanel(ContentView host, HwVio vio) {
    super(new BorderLayout(0, 4));
    this.host = host;
    this.vio = vio;
    setName("VioDashboard " + vio.getName());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 2));
    buttons.add(new JLabel(vio.getName() + " (" + vio.getCellName() + ")"));
    buttons.add(button("Refresh", CommandId.REFRESH_VIO_INPUTS_OUTPUTS));
    buttons.add(button("Commit Outputs", CommandId.COMMIT_VIO_OUTPUTS));
    JTable table = new JTable(probes);
    table.setName("VioProbes");
    probes.addTableModelListener(e -> {
      if (!filling && e.getFirstRow() >= 0 && e.getColumn() == 2) {
        // The cell may hold what getValue returned rather than a String; String.valueOf turns it
        // into text.
        setOutput((String) probes.getValueAt(e.getFirstRow(), 0), String.valueOf(probes.getValueAt(e.getFirstRow(), 2)));
      }
    });
    add(buttons, BorderLayout.NORTH);
    add(new JScrollPane(table), BorderLayout.CENTER);
    refresh();
  }

  public HwVio getVio() {
    return vio;
  }

  /** Shows the probes of the core with their values as read last. */
  public void refresh() {
    filling = true;
    try {
      probes.setRowCount(0);
      for (String probe : vio.getProbeNames()) {
        probes.addRow(new Object[] {probe, vio.isOutput(probe) ? "Output" : "Input", vio.getValue(probe)});
      }
    } finally {
      filling = false;
    }
  }

  private JButton button(String text, CommandId command) {
    JButton button = new JButton(text);
    button.addActionListener(e -> runOnCore(command));
    return button;
  }

  /** Runs the command of the hardware manager on this core: the core is selected first. */
  private void runOnCore(CommandId command) {
    if (!(host instanceof ProjectView)) {
      return;
    }
    ProjectView view = (ProjectView) host;
    view.getSelection().setSelection(Collections.singletonList(vio), this);
    ActionHandler handler = view.getActionHandler(command);
    if (handler != null && handler.canRunNow()) {
      handler.runWithHandling();
    }
  }

  /** Sets the value of the output probe and writes it to the core. */
  private void setOutput(String probe, String value) {
    // A probe "p" on core "v" with the value "1F" gives: set_property OUTPUT_VALUE {1F}
    // [get_hw_probes {p} -of_objects [get_hw_vios {v}]].
    TclConsole.getInstance().evalTclCommand("set_property OUTPUT_VALUE {" + value.trim() + "} [get_hw_probes {" + probe
        + "} -of_objects [get_hw_vios {" + vio.getName() + "}]]");
    // Goes through the same path as the Commit button. When the host is no ProjectView, or the
    // handler cannot run now, the value is set but not committed.
    runOnCore(CommandId.COMMIT_VIO_OUTPUTS);
    // refresh rebuilds the rows with filling set, so this does not start another setOutput.
    refresh();
  }
}
