package ui.views.ipupgrade.log;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import ui.frmwork.resources.Resource;
import ui.views.ProjectView;

/**
 * Shows the upgrade log of an IP instance: the log file when the log names one, else the log text
 * itself, in a window of its own.
 */
public final class UpgradeLogViewer {

  private UpgradeLogViewer() {
  }

  public static void open(ProjectView view, String name, Object log, Resource resource) {
    String text = textOf(log);
    // A null view gives a dialog with no owner window.
    JDialog dialog = new JDialog(view != null ? SwingUtilities.getWindowAncestor(view.getComponent()) : null,
        "Upgrade Log for " + name);
    JTextArea area = new JTextArea(text);
    area.setEditable(false);
    // Without a resource, the text area is named "upgradeLog".
    area.setName(resource != null ? resource.toString() : "upgradeLog");
    JPanel buttons = new JPanel();
    JButton close = new JButton("Close");
    close.addActionListener(e -> dialog.dispose());
    buttons.add(close);
    dialog.getContentPane().add(new JScrollPane(area), BorderLayout.CENTER);
    dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
    dialog.setSize(new Dimension(700, 500));
    dialog.setLocationRelativeTo(dialog.getOwner());
    // This JDialog is modeless, so open returns as soon as the dialog is shown.
    dialog.setVisible(true);
  }

  /** The text of the log: the file's text when the log is a file (or names one), else the log as text. */
  static String textOf(Object log) {
    if (log == null) {
      return "";
    }
    // A log that is not a File is taken as a path. When no such file exists, its text is shown
    // instead.
    File file = (log instanceof File) ? (File) log : new File(log.toString());
    if (file.isFile()) {
      try {
        // The whole file is read into memory as UTF-8.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
      } catch (IOException e) {
        // A read error is shown in the dialog as its text rather than thrown.
        return "Cannot read " + file + ": " + e.getMessage();
      }
    }
    return log.toString();
  }
}
