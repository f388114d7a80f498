/*
 * Opens documentation for a design hub. When the preference asks for the doc navigator, the
 * session opens the hub by key; otherwise it opens a web page built from docPath.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;
import ui.utils.AppEnvironment;

class DocumentationActionListener implements ActionListener
{
  final String key;
  final String docPath;

  final MainMenuBar w;

  DocumentationActionListener(MainMenuBar mainWindow, String key, String docPath)
  {
    w = mainWindow;
    this.key = key;
    this.docPath = docPath;
  }

  public void actionPerformed(ActionEvent e) {
    if (Preferences.getInstance().openPdfWithDocNav()) {
      AppEnvironment.getSession().openHub(w.getActiveTab().getWindow(), key);
    } else {
      // For a docPath of "a.html", the URL is the web base followed by
      // support/documentation-navigation/design-hubs/a.html.
      String s = AppEnvironment.getWebBase() + "support/documentation-navigation/design-hubs/";
      String url = s + docPath;
      AppEnvironment.getSession().openUrl(w.getActiveTab().getWindow(), url);
    }
  }
}
