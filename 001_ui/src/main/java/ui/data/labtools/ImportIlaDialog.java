package ui.data.labtools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import ui.TclConsole;
import ui.boards.widgets.BaseDialog;

/**
 * Imports ILA data that was captured before and written to a file (native ILA, CSV or VCD): the
 * user picks the file; on OK the hardware manager reads it (read_hw_ila_data) and shows it in a
 * waveform window of its own.
 */
public class ImportIlaDialog extends BaseDialog {

  private JTextField fileField;

  public ImportIlaDialog(Component parent) {
    super(parent, "Import ILA Data");
    init();
  }

  @Override
  protected String getDescription() {
    return "Import ILA data from a file that was exported before.";
  }

  @Override
  protected Component createContentPanel() {
    // Every edit of the field, typed or set by the chooser, runs updateOk, so OK follows the text.
    fileField = new JTextField(30);
    fileField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
      public void insertUpdate(javax.swing.event.DocumentEvent e) {
        updateOk();
      }

      public void removeUpdate(javax.swing.event.DocumentEvent e) {
        updateOk();
      }

      public void changedUpdate(javax.swing.event.DocumentEvent e) {
        updateOk();
      }
    });
    JButton browse = new JButton("...");
    browse.addActionListener(e -> chooseFile());
    JPanel filePanel = new JPanel(new BorderLayout());
    filePanel.add(fileField, BorderLayout.CENTER);
    filePanel.add(browse, BorderLayout.EAST);

    JPanel form = new JPanel(new GridLayout(1, 2, 6, 6));
    form.add(new JLabel("ILA data file:"));
    form.add(filePanel);
    // OK stays off until the field names an existing file.
    setOkAllowed(false);
    return form;
  }

  private void updateOk() {
    // A folder or a path that does not exist keeps OK off.
    setOkAllowed(getImportFile() != null && getImportFile().isFile());
  }

  private void chooseFile() {
    // The chooser opens in the program's working folder, not the last folder used.
    JFileChooser chooser = new JFileChooser(new File(System.getProperty("user.dir")));
    // The filter only narrows what the chooser shows; a typed path of any extension is still
    // accepted.
    chooser.setFileFilter(new FileNameExtensionFilter("ILA data (*.ila, *.csv, *.vcd)", "ila", "csv", "vcd"));
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      fileField.setText(chooser.getSelectedFile().getPath());
    }
  }

  /** The file that the user picked; null while none is given. */
  public File getImportFile() {
    // Before the content panel is built the field is null and counts as empty; surrounding blanks
    // are trimmed.
    String name = fileField == null ? "" : fileField.getText().trim();
    return name.isEmpty() ? null : new File(name);
  }

  @Override
  protected void onOk() {
    File file = getImportFile();
    if (file != null) {
      // The path goes between Tcl braces so that spaces and brackets in it are not substituted.
      String command = "display_hw_ila_data [read_hw_ila_data {" + file.getPath() + "}]";
      TclConsole.getInstance().runCommand(command, true);
    }
    // The base handling of OK runs whether or not a file was given.
    super.onOk();
  }
}
