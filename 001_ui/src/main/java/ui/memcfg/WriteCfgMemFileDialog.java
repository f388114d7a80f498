package ui.memcfg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.memcfg.panel.WriteCfgPanel;
import ui.utils.StringUtils2;

/**
 * Generate Memory Configuration File: the form of WriteCfgPanel (format, memory size, the
 * bitstreams and data files to load with their start addresses, the file to write) and an
 * Overwrite choice. The command the form makes is the dialog's result; OK is refused, with a
 * message, while no file is loaded, a loaded file does not exist or no file is named to write.
 */
public class WriteCfgMemFileDialog extends BaseDialog {

  private static final long serialVersionUID = 1L;

  private WriteCfgPanel form;
  private final JCheckBox overwrite = new JCheckBox("Overwrite", false);

  public WriteCfgMemFileDialog(Component parent) {
    super(parent, "Write Memory Configuration File");
    initDialog();
  }

  @Override
  protected String getDescription() {
    return "Write a memory configuration file (MCS, BIN or HEX) that loads the bitstream and data files into a configuration memory.";
  }

  @Override
  protected Component createMainPanel() {
    // Assigned here, so getForm returns null until the main panel has been built.
    form = new WriteCfgPanel("");
    form.setName("WriteCfgPanel");
    overwrite.setName("Overwrite");
    JPanel panel = new JPanel(new BorderLayout(0, 6));
    panel.add(form, BorderLayout.CENTER);
    panel.add(overwrite, BorderLayout.SOUTH);
    return panel;
  }

  /** The form of the dialog. */
  public WriteCfgPanel getForm() {
    return form;
  }

  /** The write_cfgmem command of the form as it is now (with -force when Overwrite is chosen). */
  public String getCommand() {
    String command = form.getCommand();
    // replaceFirst matches only a command that starts with "write_cfgmem "; any other command
    // comes back unchanged.
    return overwrite.isSelected() ? command.replaceFirst("^write_cfgmem ", "write_cfgmem -force ") : command;
  }

  @Override
  protected void onOk() {
    // Checks the form's command without -force, which changes none of the checks.
    String message = check(form.getCommand());
    if (message != null) {
      JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.ERROR_MESSAGE);
      return;
    }
    super.onOk();
  }

  /** What keeps the command from writing a file, or null. */
  private static String check(String command) {
    // Matches each -loadbit {...} and -loaddata {...}. Their words come in threes with the file
    // third: "up 0x0 a.bit down 0x100 b.bit" checks a.bit and b.bit.
    java.util.regex.Matcher load = java.util.regex.Pattern.compile("-load(bit|data) \\{([^}]*)\\}").matcher(command);
    boolean loaded = false;
    while (load.find()) {
      String[] words = load.group(2).trim().split("\\s+");
      for (int i = 2; i < words.length; i += 3) {
        // Set only when a third word exists, so "{up 0x0}" counts as nothing loaded.
        loaded = true;
        if (!new File(words[i]).isFile()) {
          return "File '" + words[i] + "' does not exist.";
        }
      }
    }
    if (!loaded) {
      return "Specify a bitstream or data file to load.";
    }
    // Everything after " -file " (7 characters) must be valid, including any options that follow
    // it.
    if (!command.contains(" -file ") || !StringUtils2.isValid(command.substring(command.indexOf(" -file ") + 7).trim())) {
      return "Specify the memory configuration file to write.";
    }
    return null;
  }
}
