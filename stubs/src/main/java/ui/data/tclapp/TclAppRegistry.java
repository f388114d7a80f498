package ui.data.tclapp;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;
import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: the registry of the Tcl apps that are installed. It
 * keeps in Java what the program gives it and answers from that: each app is a DbObject (member
 * "app(NAME)" of the registry, its name in the list "apps") with the fields of its catalog entry
 * ("displayName", "author", "company", "revision", "repoRevision", "summary", "requirements",
 * "storePage"), its procs (list "procs", with "procDescription(PROC)" and "procSource(PROC)"),
 * and whether it is loaded.
 */
public class TclAppRegistry extends NativeObject {

  private static final DbObject STATE = DbObject.create("TclAppRegistry");

  public TclAppRegistry(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TclAppRegistry");
  }

  /** The app of the name; null when it is not installed. */
  private static DbObject app(String appName) {
    synchronized (STATE) {
      return STATE.list("apps").contains(appName) ? STATE.member(DbObject.key("app", appName)) : null;
    }
  }

  private static String field(String appName, String field) {
    DbObject app = app(appName);
    return (app != null) ? app.getString(field) : "";
  }

  //======================================================================
  // Installing
  //======================================================================
  /**
   * Installs an app (or updates it): its catalog fields (pairs of a field name and its value)
   * and its procs. The app is not loaded yet.
   */
  public static void install(String appName, java.util.Map<String, String> fields, List<String> procs) {
    synchronized (STATE) {
      if (!STATE.list("apps").contains(appName)) {
        STATE.list("apps").add(appName);
      }
      DbObject app = STATE.member(DbObject.key("app", appName));
      if (fields != null) {
        for (java.util.Map.Entry<String, String> field : fields.entrySet()) {
          app.set(field.getKey(), field.getValue());
        }
      }
      if (procs != null) {
        app.list("procs").clear();
        app.list("procs").addAll(procs);
      }
      app.set("installed", System.currentTimeMillis());
    }
    TclAppData.catalogUpdated();
  }

  /** Sets what a proc of an app says about itself and its source. */
  public static void setProc(String appName, String proc, String description, String source) {
    DbObject app = app(appName);
    if (app != null) {
      if (!app.list("procs").contains(proc)) {
        app.list("procs").add(proc);
      }
      app.set(DbObject.key("procDescription", proc), description);
      app.set(DbObject.key("procSource", proc), source);
    }
  }

  /** Marks the app loaded (its procs are in the interpreter) or not. */
  public static void setLoaded(String appName, boolean loaded) {
    DbObject app = app(appName);
    if (app != null) {
      app.set("loaded", loaded);
    }
  }

  /** An app may be uninstalled when it is installed and not loaded. */
  public static boolean canUninstall(String appName) {
    DbObject app = app(appName);
    return app != null && !app.getBoolean("loaded");
  }

  public static void uninstall(String appName) {
    synchronized (STATE) {
      STATE.list("apps").remove(appName);
      STATE.remove(DbObject.key("app", appName));
    }
  }

  //======================================================================
  // Reading
  //======================================================================
  /** The names of the installed apps, in the order they were installed. */
  public static List<String> getAppNames() {
    synchronized (STATE) {
      return new ArrayList<>(STATE.strings("apps"));
    }
  }

  /** The name of the app as shown: its display name (else its name), in quotes when asked. */
  public static String formatName(String appName, boolean quoted) {
    String name = getDisplayName(appName);
    return quoted ? "\"" + name + "\"" : name;
  }

  public static String getAppAuthor(String appName) {
    return field(appName, "author");
  }

  public static String getAppCompany(String appName) {
    return field(appName, "company");
  }

  public static String getAppRevision(String appName) {
    return field(appName, "revision");
  }

  public static String getAppSummary(String appName) {
    return field(appName, "summary");
  }

  /** Where the description of the apps' errors is: none is kept. */
  public static Resource getDescriptionResource() {
    return STATE.getAs("descriptionResource", Resource.class);
  }

  public static void setDescriptionResource(Resource resource) {
    STATE.set("descriptionResource", resource);
  }

  public static String getDisplayName(String appName) {
    String name = field(appName, "displayName");
    return name.isEmpty() ? appName : name;
  }

  public static String getProcDescription(String appName, String cmd) {
    return field(appName, DbObject.key("procDescription", cmd));
  }

  public static String getProcSource(String appName, String commandName) {
    return field(appName, DbObject.key("procSource", commandName));
  }

  /** The procs of the app, in order. */
  public static StringList getProcs(String appName) {
    DbObject app = app(appName);
    return new StringList((app != null) ? app.strings("procs") : new ArrayList<String>());
  }

  /** The revision of the app in the repository (the newest there). */
  public static String getRepoAppRevision(String appName) {
    return field(appName, "repoRevision");
  }

  public static String getRequirements(String appName) {
    return field(appName, "requirements");
  }

  public static String getTclStoreAppPage(String appName) {
    return field(appName, "storePage");
  }

  public static boolean isLoaded(String appName) {
    DbObject app = app(appName);
    return app != null && app.getBoolean("loaded");
  }
}
