package ui.data.prefs;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the opener of the application context that shows a
 * link in the machine's browser. A link that cannot be shown there (no desktop, a bad address) is
 * kept in the list "unopened" of its object. A native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class LinkOpener extends NativeObject {

  public LinkOpener(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LinkOpener");
  }

  /** Shows the link in the browser; parent is the window that asks for it (null for none). */
  public void open(Object parent, String url) {
    try {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
        Desktop.getDesktop().browse(new URI(url));
        return;
      }
    } catch (IOException | URISyntaxException | UnsupportedOperationException e) {
      // Kept below as a link that was not shown.
    }
    record().list("unopened").add(url);
  }
}
