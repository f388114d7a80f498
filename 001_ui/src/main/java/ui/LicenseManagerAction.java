package ui;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import com.ellarel.vlm.gui.VlmGUI;

import ui.utils.AppEnvironment;

/**
 * Opens the licence manager (com.ellarel.vlm.gui.VlmGUI) in the program, at its licence status;
 * brings its window to the front when it is open already. The licence manager sets a look and
 * feel of its own while it builds its window; the program's look, with its extensions, is put
 * back once the window is built, so that the program's later windows keep it.
 */
class LicenseManagerAction implements ActionListener
{
  final ProjectWindow owner;

  LicenseManagerAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    VlmGUI window = VlmGUI.getFrame();
    // A disposed frame is not displayable, so a closed manager is built anew instead of brought to
    // the front.
    if (window != null && window.isDisplayable())
    {
      window.toFront();
      return;
    }
    LookAndFeel look = UIManager.getLookAndFeel();
    // Cloned because the manager changes the live defaults; the copy keeps the program's
    // extensions for restoring.
    UIDefaults defaults = (UIDefaults) UIManager.getLookAndFeelDefaults().clone();
    VlmGUI.main(new String[0]);
    // runs after the licence manager's window is built (main queues that first)
    EventQueue.invokeLater(() -> {
      try
      {
        UIManager.setLookAndFeel(look);
        // Put back after setLookAndFeel, which installs fresh defaults that would lack the
        // extensions.
        UIManager.getLookAndFeelDefaults().putAll(defaults);
      }
      catch (UnsupportedLookAndFeelException ex)
      {
        AppEnvironment.logError(ex);
      }
    });
  }
}
