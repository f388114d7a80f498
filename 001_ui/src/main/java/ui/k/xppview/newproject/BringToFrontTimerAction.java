/*
 * Timer callback that raises a project window once. It stops the timer that fired, syncs the
 * toolkit, and then, on the event thread, brings the window to the front and requests focus if the
 * window is still visible.
 */
package ui.k.xppview.newproject;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import ui.ProjectWindow;

class BringToFrontTimerAction implements ActionListener
{
  final ProjectRequest wizard;
  final ProjectWindow window;
  
  BringToFrontTimerAction(ProjectRequest wizard, ProjectWindow window)
  {
    this.wizard = wizard;
    this.window = window;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // The source must be the javax.swing.Timer that fired; stopping it here means the action runs
    // only once per timer.
    Timer timer = (Timer)e.getSource();
    
    timer.stop();
    
    Toolkit.getDefaultToolkit().sync();
    
    final ProjectWindow window = this.window;
    Runnable r = new Runnable()
    {
      public void run()
      {
        // Exceptions are swallowed, so a failed raise does not escape from the event queue.
        try 
        {
          if (window.isVisible())
          {
            window.toFront();
            window.requestFocus();
          }
        } 
        catch (Exception e) {}
      }
    };
    SwingUtilities.invokeLater(r);
  }
}
