package ui.chipscope.debugnets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ui.TclConsole;
import ui.boards.reports.CellChooserBase;
import ui.boards.widgets.BaseDialog;
import ui.views.ProjectView;

/**
 * Sets up debugging of the open synthesized design: the nets to debug (those marked for debug
 * are chosen at first), the clock net that samples them, the depth of the capture and the kind of
 * core. On OK the chosen nets are marked for debug and an ILA core is added that probes each of
 * them on a probe port of its own, or a VIO core that drives the chosen nets of the design's
 * input ports on output probes and reads the others on input probes; each step is the Tcl command
 * that the console records.
 */
public class SetUpDebugDialog extends BaseDialog {

  private static final long serialVersionUID = 1L;

  /** The name of the logic analyzer core that the dialog adds. */
  public static final String CORE_NAME = "u_ila_0";
  /** The name of the virtual input/output core that the dialog adds. */
  public static final String VIO_NAME = "u_vio_0";

  /**
   * Powers of two from 1024 to 131072; the combo starts on the first, so 1024 is the default
   * depth.
   */
  private static final String[] DEPTHS = {"1024", "2048", "4096", "8192", "16384", "32768", "65536", "131072"};

  private final ProjectView view;
  /**
   * Column 0 is Boolean so the table draws a check box there, and only that column can be edited;
   * net names are fixed.
   */
  private final DefaultTableModel nets = new DefaultTableModel(new Object[] {"Debug", "Net"}, 0) {
    private static final long serialVersionUID = 1L;

    @Override
    public Class<?> getColumnClass(int column) {
      return column == 0 ? Boolean.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
      return column == 0;
    }
  };
  private JComboBox<String> clockBox;
  private JComboBox<String> depthBox;
  private JComboBox<String> typeBox;

  public SetUpDebugDialog(ProjectView view) {
    super(view != null ? view.getDialogParent() : null, "Set Up Debug");
    this.view = view;
    initDialog();
  }

  @Override
  protected String getDescription() {
    return "Choose the nets to debug and the clock that samples them; an ILA core that probes them, or a VIO core that "
        + "drives those of input ports and reads the others, is added to the design.";
  }

  @Override
  protected Component createMainPanel() {
    List<String> names = netNames();
    clockBox = new JComboBox<String>(names.toArray(new String[0]));
    clockBox.setName("ClockNet");
    // The first net whose name holds "clk" or "clock", in any case, is chosen as the clock; with
    // none, the combo keeps its first net.
    for (String name : names) {
      if (name.toLowerCase().contains("clk") || name.toLowerCase().contains("clock")) {
        clockBox.setSelectedItem(name);
        break;
      }
    }
    for (String name : names) {
      nets.addRow(new Object[] {isMarked(name), name});
    }
    JTable table = new JTable(nets);
    table.setName("NetsToDebug");
    table.getColumnModel().getColumn(0).setMaxWidth(60);
    JScrollPane scroller = new JScrollPane(table);
    scroller.setPreferredSize(new java.awt.Dimension(420, 200));

    depthBox = new JComboBox<String>(DEPTHS);
    typeBox = new JComboBox<String>(new String[] {"ILA", "VIO"});
    JPanel options = new JPanel(new FlowLayout(FlowLayout.LEFT));
    options.add(new JLabel("Core type:"));
    options.add(typeBox);
    options.add(new JLabel("Clock net:"));
    options.add(clockBox);
    options.add(new JLabel("Sample data depth:"));
    options.add(depthBox);

    JPanel panel = new JPanel(new BorderLayout(0, 6));
    panel.add(new JLabel("Nets to debug:"), BorderLayout.NORTH);
    panel.add(scroller, BorderLayout.CENTER);
    panel.add(options, BorderLayout.SOUTH);
    // With no nets listed, which is also the case when get_nets fails, OK stays disabled.
    setOkAllowed(!names.isEmpty());
    return panel;
  }

  /** The nets of the design, as the design database lists them. */
  private static List<String> netNames() {
    TclConsole console = TclConsole.getInstance();
    List<String> names = new ArrayList<String>();
    // On a failed command the list stays empty rather than holding an error message.
    if (console.evalTclCommandSilently("get_nets -quiet") == 0) {
      names.addAll(CellChooserBase.splitList(console.getTclResult()));
    }
    return names;
  }

  private static boolean isMarked(String net) {
    TclConsole console = TclConsole.getInstance();
    // A net whose property cannot be read counts as unmarked; only "1" or "true" marks it.
    if (console.evalTclCommandSilently("get_property -quiet MARK_DEBUG [get_nets {" + net + "}]") != 0) {
      return false;
    }
    String value = console.getTclResult().trim().toLowerCase();
    return value.equals("1") || value.equals("true");
  }

  /** The nets chosen to debug, in their order; the clock net is never one of them. */
  public List<String> getChosenNets() {
    List<String> chosen = new ArrayList<String>();
    for (int row = 0; row < nets.getRowCount(); row++) {
      String name = (String) nets.getValueAt(row, 1);
      // The clock net is left out even when its box is checked, so it is never probed as data.
      if (Boolean.TRUE.equals(nets.getValueAt(row, 0)) && !name.equals(clockBox.getSelectedItem())) {
        chosen.add(name);
      }
    }
    return chosen;
  }

  /** The Tcl commands that mark the nets and add the core that probes them. */
  public List<String> getCommands() {
    List<String> chosen = getChosenNets();
    List<String> commands = new ArrayList<String>();
    StringBuilder list = new StringBuilder();
    for (String net : chosen) {
      // Each name is braced so Tcl does not substitute brackets or dollars in it; nets a and b[0]
      // give "{a} {b[0]}".
      list.append(list.length() > 0 ? " " : "").append('{').append(net).append('}');
    }
    // The marking command comes first for both core types.
    commands.add("set_property MARK_DEBUG true [get_nets [list " + list + "]]");
    if ("VIO".equals(typeBox.getSelectedItem())) {
      return vioCommands(commands, chosen);
    }
    commands.add("create_debug_core " + CORE_NAME + " ila");
    commands.add("set_property C_DATA_DEPTH " + depthBox.getSelectedItem() + " [get_debug_cores " + CORE_NAME + "]");
    commands.add("connect_debug_port " + CORE_NAME + "/clk [get_nets {" + clockBox.getSelectedItem() + "}]");
    // probe0 exists with the core, so a port is created only from probe1 on; three nets give two
    // create_debug_port commands, probe0 to probe2.
    for (int i = 0; i < chosen.size(); i++) {
      if (i > 0) {
        commands.add("create_debug_port " + CORE_NAME + " probe");
      }
      commands.add("connect_debug_port " + CORE_NAME + "/probe" + i + " [get_nets {" + chosen.get(i) + "}]");
    }
    return commands;
  }

  /**
   * The commands that add the VIO core: a net of one of the design's input ports is driven by the
   * next output probe, another net read by the next input probe.
   */
  private List<String> vioCommands(List<String> commands, List<String> chosen) {
    TclConsole console = TclConsole.getInstance();
    List<String> inputs = new ArrayList<String>();
    if (console.evalTclCommandSilently("get_ports -quiet -filter {DIRECTION == IN}") == 0) {
      inputs.addAll(CellChooserBase.splitList(console.getTclResult()));
    }
    commands.add("create_debug_core " + VIO_NAME + " vio");
    commands.add("connect_debug_port " + VIO_NAME + "/clk [get_nets {" + clockBox.getSelectedItem() + "}]");
    int in = 0;
    int out = 0;
    for (String net : chosen) {
      // A net counts as driven only when its name equals an input port's name. The two counters
      // run apart: nets a (input), b, c (input) give probe_out0, probe_in0, probe_out1.
      String port = inputs.contains(net) ? "probe_out" + out++ : "probe_in" + in++;
      // Only probe_in0 is taken to exist with the core; every other port, probe_out0 included, is
      // created first. Stripping the trailing digits gives its kind, "probe_out1" becoming
      // "probe_out".
      if (!port.equals("probe_in0")) {
        commands.add("create_debug_port " + VIO_NAME + " " + port.replaceAll("\\d+$", ""));
      }
      commands.add("connect_debug_port " + VIO_NAME + "/" + port + " [get_nets {" + net + "}]");
    }
    return commands;
  }

  @Override
  protected void onOk() {
    // Keeps the dialog open when the only checked net is the clock, or none is checked.
    if (getChosenNets().isEmpty()) {
      javax.swing.JOptionPane.showMessageDialog(this, "Choose at least one net to debug, other than the clock net.",
          getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
      return;
    }
    super.onOk();
  }

  public ProjectView getView() {
    return view;
  }
}
