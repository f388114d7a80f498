/*
 * Action listener for a one-shot use. It stops the Swing timer that fired it and syncs the
 * toolkit. Then, on the event thread, it raises and focuses the project window.
 */
package ui;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

class FocusRestoreListener implements ActionListener
  {
  final ProjectWindow window;
  final PlanAheadBaseTab owner;

  FocusRestoreListener(PlanAheadBaseTab owner, ProjectWindow window)
    {
    this.owner = owner;
    this.window = window;
    }

  public void actionPerformed(ActionEvent e)
    {
    ((Timer) e.getSource()).stop();
    // Flushes pending drawing before the window is raised.
    Toolkit.getDefaultToolkit().sync();
    final ProjectWindow frame = this.window;
    SwingUtilities.invokeLater(() ->
    {
      // Any exception while raising is swallowed, and a hidden window is left alone.
      try
      {
      if (frame.isVisible())
      {
        frame.toFront();
        frame.requestFocus();
        frame.bringToFront(0);
      }
      }
      catch (final Exception ignore) { }
    });
    }
  }
