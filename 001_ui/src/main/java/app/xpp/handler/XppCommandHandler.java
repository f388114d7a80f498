package app.xpp.handler;

import ui.frmwork.ActionHandler;
import ui.utils.AppEnvironment;
import ui.views.ContentView;

/**
 * Base for XPP commands: visible and available only while the application runs in XPP mode.
 */
public abstract class XppCommandHandler extends ActionHandler {
  public XppCommandHandler(ContentView parent) {
    super(parent);
  }

  @Override
  public boolean isVisible() {
    return AppEnvironment.isXppMode();
  }

  @Override
  public boolean isAvailable() {
    // Subclasses overriding this should keep the XPP-mode check.
    return AppEnvironment.isXppMode();
  }
}
