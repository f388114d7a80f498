/*
 * Opens the results viewer on a site-specific results database root chosen by the site time zone.
 * "MST" and "IST" each map to their own root, and every other zone uses the default root. A
 * missing or invalid zone is treated as "PST" and so also gets the default.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.tools.results.ResultsViewer;
import ui.utils.Clock;
import ui.utils.StringUtils2;

class ResultsDb2017Listener implements ActionListener {

  final ProjectWindow owner;

  ResultsDb2017Listener(ProjectWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    SwingUtilities.invokeLater(
        () -> {
          String timeZoneSite = Clock.getSiteTimeZone();
          if (!StringUtils2.isValid(timeZoneSite)) {
            timeZoneSite = "PST";
          }
          String dbName = "/proj/xsjdent/Gui_Results_Database/2017.1/";
          if (timeZoneSite.equals("MST")) {
            dbName = "/proj/xcodent/Gui_Results_Database/2017.1/";
          } else if (timeZoneSite.equals("IST")) {
            dbName = "/proj/xhddent/Gui_Results_Database/2017.1/";
          }
          ResultsViewer.of(dbName);
        });
  }
}
