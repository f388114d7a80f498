/*
 * Hyperlink listener that passes the URL of a clicked link to the desktop services to open; hover
 * enter and exit events are ignored.
 */
package ui.ipPackager.wizard;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.data.prefs.DesktopServices;

class HyperlinkOpener implements HyperlinkListener {
  final PackagerWizard wizard;
  final HtmlMessagePage panel;
  HyperlinkOpener(HtmlMessagePage panel, PackagerWizard wizard) {
    this.panel = panel;
    this.wizard = wizard;
  }
  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      DesktopServices.getInstance().openUrl(null, e.getURL().toString());
    }
  }
}
