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

  /** The base folder under which the relative path lies (see findRootFor). */
  public String resolveBaseDir(String relativePath) {
    return findRootFor(relativePath);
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
      // Without the desktop's browser, a browser command on the PATH (as the licence manager finds it)
      String browser = com.ellarel.vlm.gui.ObtainLicensePanel.getLinuxBrowserApp();
      if (browser != null) {
        new ProcessBuilder(browser, uri.toString()).start();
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

  /**
   * The folder under which the relative path exists: the user's folder of the program, the
   * folder the session started in, or the installation's base folder, in that order; "" when none
   * holds it.
   */
  public String findRootFor(String relativePath) {
    for (String root : new String[] {getPrefsDirectory(), getDirectoryPath(), getBaseDirectory()}) {
      if (root != null && !root.isEmpty() && new File(root, relativePath).exists()) {
        return root;
      }
    }
    return "";
  }

  /** The id of the process that runs the session. */
  public String getPid() {
    return String.valueOf(ProcessHandle.current().pid());
  }

  /** The revision of the product's build, as the session holds it. */
  public String getRevision() {
    return record().getString("revision");
  }

  /** The line that names the product, its version and revision (the first line of a report). */
  public String getVersionInfo() {
    String version = getVersion();
    if (version.isEmpty()) {
      return "";
    }
    String revision = getRevision();
    return getProductName() + " v" + version + (revision.isEmpty() ? "" : " (" + revision + ")");
  }

  /** The version of the older tool's installation that the environment points to, as the session found it. */
  public String getIseVersion() {
    return record().getString("iseVersion");
  }

  /** Whether that installation is one that the product works with, as the session found it. */
  public boolean isCompatible() {
    return record().getBoolean("iseCompatible");
  }

  /** Opens a file of the installation or of the user (see open). */
  /**
   * Opens the documentation of the topic in the documentation hub: the page "doc/TOPIC.html" of
   * the installation; when the installation has no such page, the window says so.
   */
  public void openHub(java.awt.Window parent, String topic) {
    File page = new File(new File(getBaseDirectory(), "doc"), topic + ".html");
    if (page.isFile()) {
      open(parent, page.getPath());
    } else if (!GraphicsEnvironment.isHeadless()) {
      javax.swing.JOptionPane.showMessageDialog(parent, "The documentation of \"" + topic + "\" is not installed.",
          "Documentation", javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }
  }

  public void openFile(Component parent, String location) {
    open(parent, location);
  }

  /**
   * Shows the page in a window of the program (with builtin), else in the machine's browser. A page
   * that the window can not load goes to the browser.
   */
  public void showUrl(Component parent, String url, boolean builtin) {
    if (!builtin || GraphicsEnvironment.isHeadless()) {
      openUrl(parent, url);
      return;
    }
    try {
      javax.swing.JEditorPane page = new javax.swing.JEditorPane();
      page.setEditable(false);
      page.setPage(new URI(url.contains("://") ? url : "http://" + url).toURL());
      page.addHyperlinkListener(e -> {
        if (e.getEventType() == javax.swing.event.HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
          try {
            page.setPage(e.getURL());
          } catch (IOException ex) {
            openUrl(parent, e.getURL().toString());
          }
        }
      });
      javax.swing.JDialog window = new javax.swing.JDialog(javax.swing.SwingUtilities.getWindowAncestor(parent), url);
      window.add(new javax.swing.JScrollPane(page));
      window.setSize(900, 700);
      window.setLocationRelativeTo(parent);
      window.setVisible(true);
    } catch (IOException | URISyntaxException | IllegalArgumentException e) {
      openUrl(parent, url);
    }
  }

  /** Asks the user where to keep a copy of the file, and copies it there. */
  public void saveAs(java.awt.Window owner, String path) {
    File source = new File(path);
    if (!source.exists()) {
      report(owner, "The file " + path + " does not exist.");
      return;
    }
    javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
    chooser.setSelectedFile(new File(source.getName()));
    if (chooser.showSaveDialog(owner) != javax.swing.JFileChooser.APPROVE_OPTION) {
      return;
    }
    try {
      java.nio.file.Files.copy(source.toPath(), chooser.getSelectedFile().toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    } catch (IOException e) {
      report(owner, "Could not save " + path + ":\n" + e.getMessage());
    }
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
