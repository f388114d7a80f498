package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.InetAddress;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import ui.utils.AppEnvironment;
import ui.utils.commands.Command;

/**
 * Shows the About dialog of the program over the window: the product and its version, and the
 * host that it runs on (its name and system, the user, the processors and the memory).
 */
class AboutAction implements ActionListener
{
  final ProjectWindow owner;

  AboutAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    String host;
    try
    {
      // The name lookup can fail with UnknownHostException, an IOException. The dialog still
      // shows, with "unknown".
      host = InetAddress.getLocalHost().getHostName();
    }
    catch (IOException ex)
    {
      host = "unknown";
    }
    JTextArea text = new JTextArea(Command.getEnvironmentInfo(false, false) + "\nHost: " + host + "\n"
        + Command.getStatusInfo(false, true, false));
    // Read-only and non-opaque, the text looks like a plain label on the dialog's background but
    // can still be selected and copied.
    text.setEditable(false);
    text.setOpaque(false);
    // Parented on the main frame, so the dialog shows over it.
    JOptionPane.showMessageDialog(owner.getMainFrame(), text, "About " + AppEnvironment.getAppName(),
        JOptionPane.INFORMATION_MESSAGE);
  }
}
