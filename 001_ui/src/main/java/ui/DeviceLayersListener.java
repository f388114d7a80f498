package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Runs after the Show Device Layers command: the layers shown change what the view menu offers
 * (routing resources among them), so the menus are brought up to date once the command is done.
 */
class DeviceLayersListener implements ActionListener
{
  final MainMenuBar w;

  DeviceLayersListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void actionPerformed(ActionEvent e) {
    // Deferred so the menus are configured after the command has done its own work.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // Without a project window there is nothing to configure.
        if (w.projectWindow != null) {
          w.configure();
        }
      }
    });
  }
}
