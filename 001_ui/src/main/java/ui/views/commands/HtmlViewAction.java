/*
 * Command that opens a page served by the built-in web server in the design editor, starting the
 * server when needed. getUrl joins the server's site URL, a "#/" fragment and the page path, and
 * returns an empty string when the server still is not running after a start attempt. run opens
 * the page under the stored title only for a non-empty URL. Subclasses pass their own page path
 * and title through the constructor, and the command is hidden in the system view.
 */
package ui.views.commands;

import ui.frmwork.webserver;
import ui.utils.AppEnvironment;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.DesignContext;

public class HtmlViewAction extends ViewAction {

  protected DesignContext view;
  protected String htmlPath;
  protected String m_title;

  public HtmlViewAction(DesignContext view, String htmlPath, String title) {
    super(view);
    this.view = view;
    this.htmlPath = htmlPath;
    this.m_title = title;
  }

  @Override
  protected boolean isEnabledCheck() {
    return true;
  }

  @Override
  public boolean isVisibleCheck() {
    return !AppEnvironment.isSystemView();
  }

  @Override
  public String getCommandName() {
    return "OpenHtmlView";
  }

  protected String getUrl() {
    if (!webserver.isServerRunning()) {
      webserver.startWebServer();
    }
    if (webserver.isServerRunning()) {
      return webserver.getSiteUrl() + "#/" + htmlPath;
    }
    return "";
  }

  @Override
  protected void run() {
    // run starts the server when it is not running, and does nothing if it still is not running.
    if (!webserver.isServerRunning()) {
      webserver.startWebServer();
    }
    if (webserver.isServerRunning()) {
      String url = getUrl();
      if (!url.isEmpty()) {
        view.getEditor().openHtmlView(url, m_title);
      }
    }
  }
}
