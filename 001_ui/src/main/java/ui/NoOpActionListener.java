/*
 * An action listener whose handler does nothing when the action fires.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpActionListener implements ActionListener
{
  final MainMenuBar w;

  NoOpActionListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void actionPerformed(ActionEvent e) {}
}
