/*
 * Builds a directory field and two checkboxes, both checked at first. OK checks three things in
 * order: a writable directory, at least one item chosen, and an open design. Any failure shows an
 * error and keeps the dialog open. Only then are the Tcl commands issued and the dialog closed.
 */
package ui.dialogs.export;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.actions.TclCommands;
import ui.boards.widgets.BaseDialog;
import ui.data.Design;
import ui.views.ProjectView;

/**
 * Exports what the lab edition needs to program and debug the hardware of the open design: its
 * bitstream and its debug probes file, written into a chosen directory under the project's name.
 */
public class ExportLabEditionDialog extends BaseDialog {

  private static final long serialVersionUID = 1L;

  private final ProjectView view;
  private DirectoryField directoryField;
  private JCheckBox bitstreamCheck;
  private JCheckBox probesCheck;

  public ExportLabEditionDialog(ProjectView view) {
    super(view == null ? null : view.getFrame(), "Export Lab Edition");
    this.view = view;
  }

  /**
   * The file names fall back to "design" when there is no project or its name is empty.
   */
  private String getBaseName() {
    String name = view == null || view.getProject() == null ? null : view.getProject().getName();
    return name == null || name.isEmpty() ? "design" : name;
  }

  @Override
  protected Component createContent() {
    // The directory starts at the project's directory, or is empty without a project.
    String initial = view == null || view.getProject() == null ? "" : view.getProject().getDirectoryName();
    directoryField = new DirectoryField("Export Directory", initial);
    bitstreamCheck = new JCheckBox("Include bitstream", true);
    probesCheck = new JCheckBox("Include debug probes file", true);

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 2, 2, 2);
    c.anchor = GridBagConstraints.WEST;
    c.gridx = 0;
    c.gridy = 0;
    panel.add(new JLabel("Export to:"), c);
    c.gridx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1;
    panel.add(directoryField, c);
    c.gridx = 1;
    c.gridy = 1;
    panel.add(bitstreamCheck, c);
    c.gridy = 2;
    panel.add(probesCheck, c);
    return panel;
  }

  @Override
  protected void onOk() {
    File directory = directoryField.getDirectory();
    // A directory that does not exist yet is created here, parents included; if creating it fails,
    // that counts as not writable.
    if (directory == null || (!directory.isDirectory() && !directory.mkdirs())) {
      JOptionPane.showMessageDialog(this, "Please specify a directory that can be written.", getTitle(),
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    if (!bitstreamCheck.isSelected() && !probesCheck.isSelected()) {
      JOptionPane.showMessageDialog(this, "Please choose what to export.", getTitle(), JOptionPane.ERROR_MESSAGE);
      return;
    }
    // The design is checked last, so directory and selection errors are reported first.
    Design design = view == null ? null : view.getDesign();
    if (design == null) {
      JOptionPane.showMessageDialog(this, "Open an implemented design to export it.", getTitle(),
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    // For example, the directory /tmp/out and the project "top" give /tmp/out/top.bit and
    // /tmp/out/top.ltx.
    String base = new File(directory, getBaseName()).getPath();
    if (bitstreamCheck.isSelected()) {
      TclCommands.writeBitstream(design, quote(base + ".bit"), "");
    }
    if (probesCheck.isSelected()) {
      TclCommands.writeDebugProbes(design, quote(base + ".ltx"), true);
    }
    // The dialog closes only after the commands are issued; every failed check returns before this
    // line.
    super.onOk();
  }

  /**
   * Wraps the path in braces for Tcl and keeps its separators as they are.
   */
  private static String quote(String path) {
    return "{" + path + "}";
  }
}
