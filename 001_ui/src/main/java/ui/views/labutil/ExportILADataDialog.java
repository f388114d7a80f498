/*
 * Dialog for exporting the data an ILA core captured. It lists the cores that the hardware
 * reports, then lets the user pick a format, a file name and a folder. On OK it builds one Tcl
 * command and runs it in the Tcl console: write_hw_ila_data wraps upload_hw_ila_data.
 * getExportFile joins the folder, the name and the format's extension, and OK is allowed only when
 * at least one core is listed.
 */
package ui.views.labutil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.TclConsole;
import ui.boards.widgets.BaseDialog;
import ui.data.labtools.HwDevices;
import ui.data.labtools.HwIla;
import ui.data.labtools.HwIlaIterator;
import ui.views.HardwareDebugView;

/**
 * Exports the data that an ILA core of the hardware captured: the core, the file format (native
 * ILA, CSV or VCD) and the file; on OK the hardware manager uploads the core's data and writes it
 * (write_hw_ila_data).
 */
public class ExportILADataDialog extends BaseDialog {

  private static final String[] FORMATS = {"Native", "CSV", "VCD"};

  private final HardwareDebugView view;
  private JComboBox<String> coreBox;
  private JComboBox<String> formatBox;
  private JTextField nameField;
  private JTextField folderField;
  /**
   * Seeds the name field when it is built; setDefaultName keeps this field and the field itself in
   * step.
   */
  private String defaultName = "iladata";

  public ExportILADataDialog(HardwareDebugView view, Component parent) {
    super(parent, "Export ILA Data");
    this.view = view;
    init();
  }

  /** The file name that the dialog offers first (without folder and extension). */
  public void setDefaultName(String name) {
    // A null or empty name is ignored, so the previous default stays.
    if (name != null && !name.isEmpty()) {
      defaultName = name;
      // The field is null until createContentPanel has run; before then only defaultName changes.
      if (nameField != null) {
        nameField.setText(name);
      }
    }
  }

  @Override
  protected String getDescription() {
    return "Export the captured data of an ILA core to a file.";
  }

  @Override
  protected Component createContentPanel() {
    coreBox = new JComboBox<String>();
    HwIlaIterator cores = HwDevices.getIlaIterator();
    // A null iterator leaves the core box empty, which then disables OK.
    while (cores != null && cores.hasNext()) {
      HwIla ila = cores.nextIla();
      coreBox.addItem(ila.getName());
    }
    formatBox = new JComboBox<String>(FORMATS);
    nameField = new JTextField(defaultName, 20);
    folderField = new JTextField(new File(System.getProperty("user.dir")).getPath(), 20);
    JButton browse = new JButton("...");
    browse.addActionListener(e -> chooseFolder());
    JPanel folderPanel = new JPanel(new BorderLayout());
    folderPanel.add(folderField, BorderLayout.CENTER);
    folderPanel.add(browse, BorderLayout.EAST);

    JPanel form = new JPanel(new GridLayout(4, 2, 6, 6));
    form.add(new JLabel("ILA core:"));
    form.add(coreBox);
    form.add(new JLabel("Format:"));
    form.add(formatBox);
    form.add(new JLabel("File name:"));
    form.add(nameField);
    form.add(new JLabel("Directory:"));
    form.add(folderPanel);
    // With OK disabled on an empty list, onOk normally finds a selected core.
    setOkAllowed(coreBox.getItemCount() > 0);
    return form;
  }

  private void chooseFolder() {
    JFileChooser chooser = new JFileChooser(folderField.getText());
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      folderField.setText(chooser.getSelectedFile().getPath());
    }
  }

  /** The file that the data goes to: folder, name and the format's extension. */
  public File getExportFile() {
    String format = (String) formatBox.getSelectedItem();
    // Any format other than CSV or VCD, which here means only Native, gets ".ila".
    String extension = "CSV".equals(format) ? ".csv" : "VCD".equals(format) ? ".vcd" : ".ila";
    String name = nameField.getText().trim();
    // Only the name is lowercased for the check, so "run1.CSV" in CSV keeps its name, while "run1"
    // becomes "run1.csv".
    if (!name.toLowerCase().endsWith(extension)) {
      name += extension;
    }
    return new File(folderField.getText().trim(), name);
  }

  @Override
  protected void onOk() {
    String core = (String) coreBox.getSelectedItem();
    if (core != null) {
      String format = ((String) formatBox.getSelectedItem()).toLowerCase();
      // Native passes no -format option; CSV gives " -format csv".
      String formatOption = "native".equals(format) ? "" : " -format " + format;
      // Braces quote the path and core name as single Tcl words; the bracketed upload runs first
      // and its result is what gets written.
      String command = "write_hw_ila_data" + formatOption + " -force {" + getExportFile().getPath()
          + "} [upload_hw_ila_data [get_hw_ilas {" + core + "}]]";
      TclConsole.getInstance().runCommand(command, true);
    }
    // The base OK handling runs whether or not a command was sent.
    super.onOk();
  }

  public HardwareDebugView getView() {
    return view;
  }
}
