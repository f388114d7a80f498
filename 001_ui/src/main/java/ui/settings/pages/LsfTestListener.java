/*
 * Handles the LSF test button by starting the page's connection test, unless the owner check
 * reports a background task already running.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.AppUtils;

/**
 * Pushbutton callback that tests the LSF configuration.
 */
class LsfTestListener implements ActionListener {
  final LsfConfigPage page;

  LsfTestListener(LsfConfigPage page) {
    this.page = page;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (!AppUtils.warnIfBackgroundTaskRunning(page.owner))
      page.testConnection();
  }
}
