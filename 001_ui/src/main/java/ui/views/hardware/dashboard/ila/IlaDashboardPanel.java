package ui.views.hardware.dashboard.ila;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import ui.TclConsole;
import ui.data.labtools.HwIla;
import ui.data.labtools.IlaData;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ContentView;
import ui.views.ProjectView;

/**
 * The windows of an ILA core in a hardware dashboard: its status, with the buttons that run,
 * trigger and stop it; its settings (the depth of the capture window and the position of the
 * trigger in it); its trigger setup (the value that each probe compares with, X for any); and
 * its waveform, which shows the data captured last. A change of a setting is a Tcl command on
 * the core; the buttons run the hardware manager's commands on the core.
 */
public class IlaDashboardPanel extends JPanel {

  private static final long serialVersionUID = 1L;

  private final ContentView host;
  private final HwIla ila;
  private final JLabel status = new JLabel();
  private final JTextField depthField = new JTextField(6);
  private final JTextField positionField = new JTextField(6);
  private final DefaultTableModel triggers = new DefaultTableModel(new Object[] {"Name", "Operator", "Value"}, 0) {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean isCellEditable(int row, int column) {
      // Only the Value column can be edited; the name and the "==" operator are fixed.
      return column == 2;
    }
  };
  private final IlaWaveformPanel waveform = new IlaWaveformPanel();
  /** Set while the table is filled, so that the filling is not taken for the user's edits. */
  private boolean filling;

  public IlaDashboardPanel(ContentView host, HwIla ila) {
    super(new BorderLayout(0, 4));
    this.host = host;
    this.ila = ila;
    setName("IlaDashboard " + ila.getName());

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 2));
    buttons.add(button("Run Trigger", CommandId.RUN_TRIGGER));
    buttons.add(button("Trigger Immediate", CommandId.TRIGGER_IMMEDIATE));
    buttons.add(button("Stop Trigger", CommandId.STOP_TRIGGER));
    JPanel statusPanel = new JPanel(new BorderLayout());
    statusPanel.setBorder(BorderFactory.createTitledBorder("Status"));
    statusPanel.add(status, BorderLayout.NORTH);
    statusPanel.add(buttons, BorderLayout.CENTER);

    JPanel settingsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 2));
    settingsPanel.setBorder(BorderFactory.createTitledBorder("Settings"));
    settingsPanel.add(new JLabel("Window data depth:"));
    settingsPanel.add(depthField);
    settingsPanel.add(new JLabel("Trigger position in window:"));
    settingsPanel.add(positionField);
    // Fires on Enter. The trimmed text is put in braces, so Tcl takes it as one word, and refresh
    // then shows what the core holds.
    depthField.addActionListener(e -> setCoreProperty("CONTROL.DATA_DEPTH", depthField.getText().trim()));
    positionField.addActionListener(e -> setCoreProperty("CONTROL.TRIGGER_POSITION", positionField.getText().trim()));

    JPanel top = new JPanel(new BorderLayout());
    top.add(statusPanel, BorderLayout.NORTH);
    top.add(settingsPanel, BorderLayout.SOUTH);

    JTable triggerTable = new JTable(triggers);
    triggerTable.setName("TriggerSetup");
    triggers.addTableModelListener(e -> {
      // A row of -1 comes with structure changes, and setRowCount/addRow report every column as
      // -1. Only a single edited Value cell goes on to the core.
      if (!filling && e.getFirstRow() >= 0 && e.getColumn() == 2) {
        setCompareValue((String) triggers.getValueAt(e.getFirstRow(), 0), (String) triggers.getValueAt(e.getFirstRow(), 2));
      }
    });
    // a few rows of trigger setup at first: the waveform below takes the most of the room
    triggerTable.setPreferredScrollableViewportSize(new java.awt.Dimension(
        triggerTable.getPreferredScrollableViewportSize().width, triggerTable.getRowHeight() * 4));
    JScrollPane triggerPane = new JScrollPane(triggerTable);
    triggerPane.setBorder(BorderFactory.createTitledBorder("Trigger Setup"));
    JScrollPane waveformPane = new JScrollPane(waveform);
    waveformPane.setBorder(BorderFactory.createTitledBorder("Waveform - " + ila.getName()));
    JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, triggerPane, waveformPane);
    // The trigger table gets 30% of any extra height and the waveform 70%.
    split.setResizeWeight(0.3);

    add(top, BorderLayout.NORTH);
    add(split, BorderLayout.CENTER);
    refresh();
  }

  public HwIla getIla() {
    return ila;
  }

  public IlaWaveformPanel getWaveform() {
    return waveform;
  }

  /** Shows the state, the settings, the trigger setup and the data of the core again. */
  public void refresh() {
    String state = ila.getState();
    status.setText(ila.getName() + " (" + ila.getCellName() + ")   Core status: "
        + (state.isEmpty() ? "Idle" : state.charAt(0) + state.substring(1).toLowerCase()));
    depthField.setText(ila.getProperty("CONTROL.DATA_DEPTH"));
    positionField.setText(ila.getProperty("CONTROL.TRIGGER_POSITION"));
    filling = true;
    try {
      triggers.setRowCount(0);
      for (String probe : ila.getProbeNames()) {
        String compare = ila.getCompareValue(probe);
        // Drops a leading "eq" in any case, so "eq1" shows as "1". setCompareValue adds "eq" back,
        // so an edited value keeps the same form.
        String value = compare.replaceFirst("(?i)^eq", "");
        triggers.addRow(new Object[] {probe, "==", value});
      }
    } finally {
      filling = false;
    }
    IlaData data = ila.getUploadedData();
    // Hands over the data only when it is another object that is not equal. An unchanged capture
    // then causes no revalidate or repaint on each refresh, and null replaces shown data.
    if (data != waveform.getData() && (data == null || !data.equals(waveform.getData()))) {
      waveform.setData(data);
    }
  }

  /** Shows the data in the waveform. */
  public void showData(IlaData data) {
    waveform.setData(data);
  }

  private JButton button(String text, CommandId command) {
    JButton button = new JButton(text);
    button.addActionListener(e -> runOnCore(command));
    return button;
  }

  /** Runs the command of the hardware manager on this core: the core is selected first. */
  private void runOnCore(CommandId command) {
    // A host other than a ProjectView has no selection or handlers, so the buttons do nothing
    // there.
    if (!(host instanceof ProjectView)) {
      return;
    }
    ProjectView view = (ProjectView) host;
    List<HwIla> cores = Collections.singletonList(ila);
    view.getSelection().setSelection(cores, this);
    ActionHandler handler = view.getActionHandler(command);
    // A command that cannot run now is dropped without a message.
    if (handler != null && handler.canRunNow()) {
      handler.runWithHandling();
    }
  }

  private String core() {
    // The braces make Tcl take the name as one literal word, so "[get_hw_ilas {core}]" still works
    // for a name with brackets or $.
    return "[get_hw_ilas {" + ila.getName() + "}]";
  }

  private void setCoreProperty(String property, String value) {
    TclConsole.getInstance().evalTclCommand("set_property " + property + " {" + value + "} " + core());
    refresh();
  }

  private void setCompareValue(String probe, String value) {
    // A probe "p" with the value "1" gives: set_property TRIGGER_COMPARE_VALUE {eq1}
    // [get_hw_probes {p} -of_objects [get_hw_ilas {core}]].
    TclConsole.getInstance().evalTclCommand("set_property TRIGGER_COMPARE_VALUE {eq" + value + "} [get_hw_probes {"
        + probe + "} -of_objects " + core() + "]");
    // refresh rebuilds the table with filling set, so the rows it adds are not sent back to the
    // core.
    refresh();
  }
}
