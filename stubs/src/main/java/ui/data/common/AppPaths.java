package ui.data.common;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JOptionPane;

import ui.data.containers.DbObject;
import ui.utils.AppEnvironment;

/**
 * Stand-in for the native design database: the app paths objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. The session (see driveri.getSession) holds the paths of the run and
 * the product's version; links and documents open in the machine's browser or in the program that
 * the desktop chooses for them.
 */
public class AppPaths extends NativeObject {

  public AppPaths(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AppPaths");
  }

  public String getBaseDir(String localeFile) {
    return record().getString(DbObject.key("baseDir", localeFile));
  }

  public String getLayoutPrefix() {
    return record().getString("layoutPrefix");
  }

  public String getMajorVersion() {
    return record().getString("majorVersion");
  }

  public String getMinorVersion() {
    return record().getString("minorVersion");
  }

  public String getPrefsDirectory() {
    return record().getString("prefsDirectory");
  }

  public String getVersion() {
    return record().getString("version");
  }

  public void resolveBaseDir(String fontPathStr) {
    record().list("requests").add(DbObject.key("resolveBaseDir", fontPathStr));
  }

  /** The product's version, as the session holds it (for example "2023.1.2"). */
  public String getProductVersion() {
    return getVersion();
  }

  /** The product's name, as the host names the run. */
  public String getProductName() {
    return AppEnvironment.getAppName();
  }

  /** The installation's base folder, which holds the shipped data (layouts, documents, IP). */
  public String getBaseDirectory() {
    return record().getString("baseDirectory");
  }

  /** The folder the session started in. */
  public String getDirectoryPath() {
    return record().getString("directory");
  }

  /** The user's own folder of the program (layouts, commands, shortcuts): the preferences folder. */
  public String getUserDirectory() {
    return getPrefsDirectory();
  }

  public String getPreferencesDirectory() {
    return getPrefsDirectory();
  }

  /** The user's home folder. */
  public String getHomeDir() {
    return System.getProperty("user.home");
  }

  /** The log file that the command line names (-log), or "" without one. */
  public String getLogPath() {
    return record().getString("logPath");
  }

  /** The IP repository that ships with the installation: data/ip under the base folder. */
  public String getIpRepositoryPath() {
    return getBaseDirectory() + "/data/ip";
  }

  /** The program that runs the session (its executable), or "" when the system does not tell. */
  public String getImage() {
    return ProcessHandle.current().info().command().orElse("");
  }

  /** Shows the web page (or local file) in the machine's browser; parent is the asking window. */
  public void openUrl(Component parent, String url) {
    openInBrowser(parent, url);
  }

  /** Shows the page, a URL or the path of a local file, in the machine's browser. */
  public void openInBrowser(Component parent, String location) {
    File file = new File(location);
    try {
      URI uri = file.exists() ? file.toURI() : new URI(location.contains("://") ? location : "http://" + location);
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
        Desktop.getDesktop().browse(uri);
        return;
      }
      report(parent, "No web browser is available to open " + location);
    } catch (IOException | URISyntaxException e) {
      report(parent, "Could not open " + location + ":\n" + e.getMessage());
    }
  }

  /** Opens a local file in the program that the desktop chooses for it, else a URL in the browser. */
  public void open(Component parent, String location) {
    File file = new File(location);
    if (!file.exists()) {
      openInBrowser(parent, location);
      return;
    }
    try {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
        Desktop.getDesktop().open(file);
        return;
      }
      report(parent, "The desktop can not open " + location);
    } catch (IOException e) {
      report(parent, "Could not open " + location + ":\n" + e.getMessage());
    }
  }

  /** Opens the named document of the installation: doc/[name].pdf under the base folder. */
  public void openDocument(Component parent, String name) {
    File document = new File(new File(getBaseDirectory(), "doc"), name + ".pdf");
    if (!document.exists()) {
      report(parent, "The document " + document + " does not exist.");
      return;
    }
    open(parent, document.getPath());
  }

  /** Tells the user why a link or document did not open: near the parent, or on the console without a display. */
  private static void report(Component parent, String message) {
    if (GraphicsEnvironment.isHeadless()) {
      System.err.println(message);
    } else {
      JOptionPane.showMessageDialog(parent, message, "Open", JOptionPane.ERROR_MESSAGE);
    }
  }
}
