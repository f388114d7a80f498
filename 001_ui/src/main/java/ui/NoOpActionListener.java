package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener whose handler ignores every event.
 */
class NoOpActionListener implements ActionListener
{
  final MainWindow w;

  NoOpActionListener(MainWindow mainWindow){ w = mainWindow; }

  public void actionPerformed(ActionEvent e) {}
}
