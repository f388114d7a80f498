package ui.data.coregen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the packager tasks module. It checks, saves and
 * archives the IP component that the packager edits (an IpComponent's DbObject, taken by its
 * handle): the checks are kept with the component ("issues"), a save writes the component's
 * description (component.xml, in IP-XACT's form) into its root folder, and an archive zips that
 * folder.
 */
public class packagerTasks {

  private packagerTasks() {
  }

  private static DbObject component(long handle) {
    return DbObject.at(handle, "IpComponent");
  }

  /** The VLNV record of the component, or null when it has none. */
  private static DbObject vlnv(DbObject component) {
    long handle = component.getHandle("vlnv");
    return (handle != 0) ? DbObject.of(handle) : null;
  }

  private static String value(DbObject record, String key) {
    return (record == null) ? "" : record.getString(key);
  }

  /**
   * Checks the component: it needs a name, a vendor, a library and a version, and a root folder
   * that exists. What is wrong is kept as the component's issues.
   */
  public static void PackagerTasks_runChecks(long self) {
    DbObject component = component(self);
    List<String> issues = new ArrayList<>();
    DbObject vlnv = vlnv(component);
    String name = component.getString("name").isEmpty() ? value(vlnv, "name") : component.getString("name");
    if (name.isEmpty()) {
      issues.add("The IP has no name.");
    }
    for (String part : new String[] {"vendor", "library", "version"}) {
      if (value(vlnv, part).isEmpty()) {
        issues.add("The IP has no " + part + ".");
      }
    }
    String root = component.getString("rootDir");
    if (root.isEmpty() || !new File(root).isDirectory()) {
      issues.add("The root folder of the IP (" + root + ") does not exist.");
    }
    List<Object> kept = component.list("issues");
    kept.clear();
    kept.addAll(issues);
  }

  /** Whether the last checks of the component found anything wrong. */
  public static boolean PackagerTasks_hasIssues(long self) {
    return !component(self).list("issues").isEmpty();
  }

  /**
   * Checks the component (see PackagerTasks_runChecks); unless quiet, what is wrong is written to
   * the error stream. stopOnError keeps only the first issue.
   */
  public static void PackagerTasks_validateComponent(long self, boolean quiet, boolean stopOnError) {
    PackagerTasks_runChecks(self);
    List<Object> issues = component(self).list("issues");
    if (stopOnError && issues.size() > 1) {
      issues.subList(1, issues.size()).clear();
    }
    if (!quiet) {
      for (Object issue : issues) {
        System.err.println("ERROR: [IP_Flow] " + issue);
      }
    }
  }

  private static String xml(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Writes the component's description, component.xml, into its root folder, and marks the
   * component saved.
   */
  public static void PackagerTasks_saveComponent(long self) {
    DbObject component = component(self);
    String root = component.getString("rootDir");
    if (root.isEmpty()) {
      return;
    }
    DbObject vlnv = vlnv(component);
    String name = component.getString("name").isEmpty() ? value(vlnv, "name") : component.getString("name");
    File file = new File(root, "component.xml");
    file.getParentFile().mkdirs();
    try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
      out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
      out.write("<spirit:component xmlns:spirit=\"http://www.spiritconsortium.org/XMLSchema/SPIRIT/1685-2009\">\n");
      out.write("  <spirit:vendor>" + xml(value(vlnv, "vendor")) + "</spirit:vendor>\n");
      out.write("  <spirit:library>" + xml(value(vlnv, "library")) + "</spirit:library>\n");
      out.write("  <spirit:name>" + xml(name) + "</spirit:name>\n");
      out.write("  <spirit:version>" + xml(value(vlnv, "version")) + "</spirit:version>\n");
      out.write("  <spirit:description>" + xml(component.getString("description")) + "</spirit:description>\n");
      out.write("</spirit:component>\n");
    } catch (IOException e) {
      component.list("issues").add("component.xml could not be written: " + e.getMessage());
      return;
    }
    component.set("dirty", false);
    component.set("hasPendingChanges", false);
    component.set("revision", component.getInt("revision") + 1);
  }

  /**
   * Zips the component's root folder into the archive at the path (a folder gets the file
   * <vendor>_<library>_<name>_<version>.zip). An encrypted archive is asked for with the key
   * file: this stand-in has no encryption, so it writes the plain archive and keeps that it was
   * asked to encrypt it ("archiveEncryptionKey").
   */
  public static void PackagerTasks_archiveComponent(long self, String path, boolean encrypt, String keyFile) {
    DbObject component = component(self);
    String root = component.getString("rootDir");
    if (root.isEmpty() || path == null || path.isEmpty()) {
      return;
    }
    DbObject vlnv = vlnv(component);
    File archive = new File(path);
    if (archive.isDirectory()) {
      String name = component.getString("name").isEmpty() ? value(vlnv, "name") : component.getString("name");
      archive = new File(archive, String.join("_", value(vlnv, "vendor"), value(vlnv, "library"), name,
          value(vlnv, "version").replace('.', '_')) + ".zip");
    }
    if (archive.getParentFile() != null) {
      archive.getParentFile().mkdirs();
    }
    Path rootPath = new File(root).toPath();
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive));
        Stream<Path> files = Files.walk(rootPath)) {
      for (Path file : (Iterable<Path>) files::iterator) {
        if (Files.isRegularFile(file) && !file.toAbsolutePath().equals(archive.toPath().toAbsolutePath())) {
          zip.putNextEntry(new ZipEntry(rootPath.relativize(file).toString().replace(File.separatorChar, '/')));
          Files.copy(file, zip);
          zip.closeEntry();
        }
      }
    } catch (IOException e) {
      component.list("issues").add("The archive " + archive + " could not be written: " + e.getMessage());
      return;
    }
    component.set("archive", archive.getPath());
    component.set("archiveEncryptionKey", encrypt ? keyFile : "");
    component.set("needsArchiveUpdate", false);
  }
}
