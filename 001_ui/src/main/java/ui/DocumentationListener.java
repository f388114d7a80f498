/*
 * Opens documentation in one of three ways, checked in order: the session's document viewer for
 * labtools when the OPEN_PDF_WITH_DOCNAV preference (default true) is set, then the vendor docs
 * address in system view, and otherwise a help topic.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;
import ui.utils.AppEnvironment;

class DocumentationListener implements ActionListener {

  final ProjectWindow owner;

  DocumentationListener(ProjectWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    if (AppEnvironment.isLabtools() && Preferences.getInstance().getBoolean("OPEN_PDF_WITH_DOCNAV", true)) {
      AppEnvironment.getSession().openDocument(owner.getMainFrame(), "programming_and_debug");
    } else if (AppEnvironment.isSystemView()) {
      String address = AppEnvironment.getVendorUrl() + "docs";
      AppEnvironment.getSession().openUrl(owner, address);
    } else {
      owner.openHelpTopic("t=vivado+docs");
    }
  }
}
