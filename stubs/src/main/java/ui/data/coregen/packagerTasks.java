package ui.data.coregen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the packager tasks module. It checks, saves and
 * archives the IP component that the packager edits (an IpComponent's DbObject, taken by its
 * handle): the checks are kept with the component ("issues"), a save writes the component's
 * description (component.xml, in the form that the catalog reads) into its root folder, and an
 * archive zips that folder.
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
   * component saved: {@code <component vlnv name displayName taxonomy description>} with a
   * {@code <parameter name value/>} per parameter ("parameters"), a {@code <port name direction
   * width widthParameter/>} per port ("ports") and a {@code <fileGroup name><file path/></fileGroup>}
   * per file group ("fileGroups"); the catalog reads its repositories again.
   */
  public static void PackagerTasks_saveComponent(long self) {
    DbObject component = component(self);
    String root = component.getString("rootDir");
    if (root.isEmpty()) {
      return;
    }
    DbObject vlnv = vlnv(component);
    String name = component.getString("name").isEmpty() ? value(vlnv, "name") : component.getString("name");
    StringBuilder text = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    text.append("<component vlnv=\"").append(xml(value(vlnv, "key"))).append("\" name=\"").append(xml(name))
        .append("\" displayName=\"").append(xml(component.getString("displayName"))).append("\" taxonomy=\"")
        .append(xml(component.getString("taxonomy"))).append("\" description=\"").append(xml(component.getString("description"))).append("\">\n");
    for (IpParameter parameter : DeviceData.objects(component, "parameters", IpParameter::new)) {
      text.append("  <parameter name=\"").append(xml(parameter.getName())).append("\" value=\"").append(xml(parameter.getValue())).append("\"/>\n");
    }
    for (IpPort port : DeviceData.objects(component, "ports", IpPort::new)) {
      text.append("  <port name=\"").append(xml(port.getName())).append("\" direction=\"").append(xml(port.getDirection()))
          .append("\" width=\"").append(xml(port.getWidth())).append("\" widthParameter=\"")
          .append(xml(DbObject.of(port.getHandle()).getString("widthParameter"))).append("\"/>\n");
    }
    for (FileGroupItem group : DeviceData.objects(component, "fileGroups", FileGroupItem::new)) {
      text.append("  <fileGroup name=\"").append(xml(group.getName())).append("\">\n");
      for (java.util.Iterator<FileItem> files = group.getFiles(); files.hasNext();) {
        text.append("    <file path=\"").append(xml(files.next().getName())).append("\"/>\n");
      }
      text.append("  </fileGroup>\n");
    }
    text.append("</component>\n");
    File file = new File(root, "component.xml");
    try {
      Files.createDirectories(file.getParentFile().toPath());
      Files.writeString(file.toPath(), text.toString(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      component.list("issues").add("component.xml could not be written: " + e.getMessage());
      return;
    }
    component.set("dirty", false);
    component.set("hasPendingChanges", false);
    component.set("revision", component.getInt("revision") + 1);
    ipmgri.forgetRepositories();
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
