/*
 * Combines a text field with a "..." button; a directory chosen in the chooser replaces the
 * field's text, and typed text is used as it stands. getPath and getDirectory read the trimmed
 * text, so leading and trailing blanks never reach the caller.
 */
package ui.dialogs.export;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** A text field of a directory with a button that browses for it. */
class DirectoryField extends JPanel {

  private static final long serialVersionUID = 1L;

  private final JTextField field = new JTextField(32);

  DirectoryField(String title, String initial) {
    super(new BorderLayout(4, 0));
    field.setText(initial == null ? "" : initial);
    JButton browse = new JButton("...");
    browse.setToolTipText("Browse for the directory");
    browse.addActionListener(event -> {
      // The chooser opens at whatever path is typed in the field at that moment.
      JFileChooser chooser = new JFileChooser(getPath());
      chooser.setDialogTitle(title);
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      // The window around this panel becomes the chooser's parent.
      Component parent = javax.swing.SwingUtilities.getWindowAncestor(this);
      if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
        field.setText(chooser.getSelectedFile().getPath());
      }
    });
    add(field, BorderLayout.CENTER);
    add(browse, BorderLayout.EAST);
  }

  String getPath() {
    return field.getText().trim();
  }

  /**
   * A blank field gives null; any other text gives a File that has not been checked to exist.
   */
  File getDirectory() {
    String path = getPath();
    return path.isEmpty() ? null : new File(path);
  }

  JTextField getTextField() {
    return field;
  }
}
