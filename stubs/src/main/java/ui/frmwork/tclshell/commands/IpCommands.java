package ui.frmwork.tclshell.commands;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ui.customizerjni.CustomizerBridge;
import ui.customizerjni.ParamEntry;
import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.containers.Projects;
import ui.data.containers.containersi;
import ui.data.coregen.FileGroupItem;
import ui.data.coregen.IpComponent;
import ui.data.coregen.IpRepository;
import ui.data.coregen.Vlnv;
import ui.data.coregen.ipmgri;
import ui.data.coregen.packagerTasks;
import ui.data.design.ConstraintSet;
import ui.data.noc.ComponentRef;
import ui.frmwork.designcmds;
import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.ObjectClass;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.ReportOutput;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclLists;
import ui.frmwork.tclshell.TclShell;
import ui.project.projecti;

/**
 * Stand-in for the native design database: the IP of a project and the IP commands of the host's
 * Tcl shell. An IP of the project is a customization of a core of the IP catalog (see ipmgri): a
 * database object (kind CoreInstance) in the list "ips" of the project's IP manager, with its name,
 * the vlnv of its core ("refName"), its .xci file and the customization of its parameters, whose
 * rules (type, range, values) the core's customizer spec gives (see CustomizerBridge). The .xci
 * file holds the IP: {@code <ip name="N" vlnv="V" generated="false">} with a
 * {@code <parameter name="P" value="X"/>} for each parameter of the core; it joins the design
 * sources of the project, and an IP of the project is read back from the .xci files of its file
 * sets. Generating its output products writes the instantiation template (N.veo) and the module
 * of its ports (N_stub.v) beside it, the widths and enabled ports taken from its parameters.
 * Commands: create_ip, get_ips, generate_target, reset_target, report_ip_status, upgrade_ip,
 * import_ip (read_ip), copy_ip, update_ip_catalog; the packager's ipx::package_project (which
 * writes the component.xml of the project packaged as an IP, see packageProjectInto),
 * ipx::open_ipxact_file, ipx::current_core, ipx::save_core, ipx::unload_core,
 * ipx::add_user_parameter, ipx::add_file_group, ipx::create_bus_definition and
 * ipx::create_abstraction_definition; the IP repositories of a project are its IP_REPO_PATHS,
 * whose component.xml files join the catalog (see ipmgri). The object class ip with IPDEF, IP_FILE, IS_LOCKED, LOCK_DETAILS,
 * UPGRADE_VERSIONS, IS_GENERATED and a CONFIG.NAME property for each parameter (set_property
 * checks the value by the parameter's rules).
 */
public class IpCommands implements CommandFamily {

  /** The event that tells the program a summary of the IP status (ConfigEventType IP_SUMMARY_RESULTS). */
  private static final int IP_SUMMARY_RESULTS = 1056;

  @Override
  public void register(TclShell shell) {
    shell.objects().addClass(new IpClass());
    shell.register("create_ip", IpCommands::createIpCommand);
    shell.register("get_ips", IpCommands::getIps);
    shell.register("generate_target", (s, w) -> generateTarget(s, w, true));
    shell.register("reset_target", (s, w) -> generateTarget(s, w, false));
    shell.register("report_ip_status", IpCommands::reportIpStatus);
    shell.register("upgrade_ip", IpCommands::upgradeIp);
    shell.register("import_ip", IpCommands::importIp);
    shell.register("read_ip", IpCommands::importIp);
    shell.register("copy_ip", IpCommands::copyIp);
    shell.register("update_ip_catalog", IpCommands::updateIpCatalog);
    shell.register("ipx::package_project", IpCommands::packageProject);
    shell.register("ipx::open_ipxact_file", IpCommands::openIpxactFile);
    shell.register("ipx::current_core", IpCommands::currentCore);
    shell.register("ipx::find_open_core", IpCommands::currentCore);
    shell.register("ipx::save_core", IpCommands::saveCore);
    // ipx::unload_core ignores its core argument and closes every open core at once; the host's
    // command unloads only the core it is given.
    shell.register("ipx::unload_core", (s, w) -> { CORES.list("open").clear(); return ""; });
    shell.register("ipx::add_user_parameter", (s, w) -> addToCore(s, w, "parameter"));
    shell.register("ipx::add_file_group", (s, w) -> addToCore(s, w, "fileGroup"));
    shell.register("ipx::create_bus_definition", (s, w) -> createDefinition(s, w, "busDefinition"));
    shell.register("ipx::create_abstraction_definition", (s, w) -> createDefinition(s, w, "abstractionDefinition"));
  }

  //======================================================================
  // The IP of a project
  //======================================================================
  /** The IP manager of the project: the object that keeps its IP. */
  public static DbObject manager(DbObject project) {
    return DbObject.of(projecti.Project_getIPMgr(project.handle()));
  }

  /**
   * The IP of the project: those of its .xci files in its file sets, read from the file when the
   * manager does not know them yet; an IP whose file left the project leaves the manager too.
   */
  public static synchronized List<DbObject> ips(DbObject project) {
    DbObject manager = manager(project);
    List<DbObject> known = manager.objects("ips");
    List<DbObject> ips = new ArrayList<>();
    for (ConstraintSet set : ProjectCommands.fileMgr(project).getFileSets()) {
      for (DbObject entry : ProjectCommands.filesOf(DbObject.of(set.getHandle()))) {
        File file = fileOf(entry);
        if (!file.getName().toLowerCase(Locale.ROOT).endsWith(".xci")) {
          continue;
        }
        DbObject ip = null;
        for (DbObject candidate : known) {
          if (sameFile(new File(candidate.getString("filePath")), file)) {
            ip = candidate;
          }
        }
        if (ip == null && file.isFile()) {
          ip = readXci(manager, file);
          manager.addObject("ips", ip);
        }
        if (ip != null && !ips.contains(ip)) {
          ip.set("fileSetName", set.getName());
          entry.set("ipFile", ip.getString("filePath"));
          for (String flag : new String[] {"enabled", "available", "editable"}) {
            if (!entry.has(flag)) {
              entry.set(flag, true);
            }
          }
          entry.set("local", file.getAbsolutePath().startsWith(new File(project.getString("directory")).getAbsolutePath()));
          // the file holds an IP core; the project manages it when the IP lies in the project's folder
          entry.set("coreContainer", true);
          entry.member("designRef").set("managed", entry.getBoolean("local"));
          ips.add(ip);
        }
      }
    }
    for (DbObject ip : known) {
      if (!ips.contains(ip)) {
        manager.list("ips").remove((Object) ip.handle());
      }
    }
    return ips;
  }

  /** The IP of the current project (none without a project). */
  static List<DbObject> currentIps() {
    DbObject project = Projects.current();
    return (project == null) ? new ArrayList<>() : ips(project);
  }

  /** The IP of the project of the name; null when it has none. */
  public static DbObject findIp(DbObject project, String name) {
    for (DbObject ip : ips(project)) {
      if (ip.getString("name").equalsIgnoreCase(name) || new File(ip.getString("filePath")).getName().equals(name)) {
        return ip;
      }
    }
    return null;
  }

  /** The IP of the project whose .xci file is the one given; null when there is none. */
  public static DbObject findIpOfFile(DbObject project, File file) {
    for (DbObject ip : ips(project)) {
      if (sameFile(new File(ip.getString("filePath")), file)) {
        return ip;
      }
    }
    return null;
  }

  /**
   * A new object of an IP of the core (not yet in a project): its name, the vlnv of its core and
   * its customization, the parameters at their defaults, the name in the instance name parameter.
   */
  public static DbObject newInstance(DbObject owner, DbObject core, String vlnv, String name) {
    DbObject ip = DbObject.create("CoreInstance", owner);
    ip.set("name", name);
    ip.set("instanceName", name);
    ip.set("refName", vlnv);
    ip.set("coreRef", vlnv);
    ip.set("customizerSpec", (core == null) ? "" : core.getString("customizer"));
    if (core != null) {
      ip.set("coreDefinition", core.handle());
    }
    CustomizerBridge customization = customization(ip);
    ParamEntry nameParam = customization.getParamTable().getParam(customization.getInstanceNameParam());
    if (nameParam != null) {
      nameParam.setValue(name);
    }
    return ip;
  }

  /** The customization of the IP: the spec of its core's customizer with the IP's values. */
  public static CustomizerBridge customization(DbObject ip) {
    long handle = ip.getLong("customization");
    if (!DbObject.isObject(handle)) {
      handle = CustomizerBridge.wrap(ip.getString("customizerSpec")).getHandle();
      ip.set("customization", handle);
      DbObject.of(handle).set("coreInstance", ip.handle());
    }
    return new CustomizerBridge(handle);
  }

  /** The parameters of the IP, in the order of its core's spec. */
  static List<ParamEntry> parameters(DbObject ip) {
    List<ParamEntry> parameters = new ArrayList<>();
    for (DbObject param : DbObject.of(customization(ip).getHandle()).objects("params")) {
      parameters.add(new ParamEntry(param.handle()));
    }
    return parameters;
  }

  /** The parameter of the IP of the name (any case); null when its core has none. */
  static ParamEntry parameter(DbObject ip, String name) {
    for (ParamEntry param : parameters(ip)) {
      if (param.getName().equalsIgnoreCase(name)) {
        return param;
      }
    }
    return null;
  }

  /**
   * The folder that a new IP of the project is made in: its IP folder of design sources; for the
   * managed IP project of an IP location, the location itself (the folder above the project's).
   */
  static File ipFolder(DbObject project, String name) {
    File directory = new File(project.getString("directory"));
    if (project.getBoolean("IPOnlyProject")) {
      return new File(directory.getAbsoluteFile().getParentFile(), name);
    }
    return new File(new File(new File(new File(directory, project.getString("name") + ".srcs"), "sources_1"), "ip"), name);
  }

  /**
   * Creates the IP of the core in the project: its folder and .xci file (in the folder given, else
   * the project's IP folder), which joins the project's design sources.
   */
  public static DbObject createIp(DbObject project, String vlnv, String name, File folder) throws TclException {
    DbObject core = ipmgri.findCore(vlnv);
    if (core == null) {
      throw new TclException("the IP catalog has no IP '" + vlnv + "'");
    }
    if (!name.matches("[A-Za-z][A-Za-z0-9_]*")) {
      throw new TclException("'" + name + "' is not a valid name of an IP: a letter, then letters, digits and '_'");
    }
    if (findIp(project, name) != null) {
      throw new TclException("the project has an IP named '" + name + "' already");
    }
    DbObject manager = manager(project);
    DbObject ip = newInstance(manager, core, core.getString("vlnvText"), name);
    File directory = (folder != null) ? new File(folder, name) : ipFolder(project, name);
    File xci = new File(directory, name + ".xci");
    ip.set("directory", directory.getAbsolutePath());
    ip.set("filePath", xci.getAbsolutePath());
    manager.addObject("ips", ip);
    writeXci(ip);
    addToSources(project, xci);
    return ip;
  }

  /** The .xci file joins the design sources of the project (the event tells the program). */
  static void addToSources(DbObject project, File xci) throws TclException {
    ConstraintSet sources = ProjectCommands.fileMgr(project).getDesignFileset();
    if (sources == null) {
      throw new TclException("the project has no design sources fileset");
    }
    DbObject set = DbObject.of(sources.getHandle());
    if (sources.findFile(xci) != null) {
      return;
    }
    List<DbObject> before = ProjectCommands.filesOf(set);
    long vector = containersi.newVector(List.of(xci.getAbsolutePath()));
    designcmds.HTCDesignCommands_addSources(set.handle(), vector, false, false, "", false);
    containersi.delete_StringVector(vector);
    List<DbObject> added = ProjectCommands.filesOf(set);
    added.removeAll(before);
    ProjectCommands.fileSetChanged(set, added, List.of());
  }

  /** Tells the program that the IP changed: its file set changed (the views show it anew). */
  static void changed(DbObject project, DbObject ip) {
    ConstraintSet sources = ProjectCommands.fileMgr(project).getDesignFileset();
    for (ConstraintSet set : ProjectCommands.fileMgr(project).getFileSets()) {
      if (set.findFile(new File(ip.getString("filePath"))) != null) {
        sources = set;
      }
    }
    if (sources != null) {
      ProjectCommands.fileSetChanged(DbObject.of(sources.getHandle()), List.of(), List.of());
    }
  }

  /**
   * Sets a parameter of the IP, checked by its rules: an unknown parameter or a value that breaks
   * them fails with the reason. The .xci file is written anew and the output products are stale.
   */
  public static void setConfig(DbObject ip, String name, String value) throws TclException {
    if (ip.getBoolean("locked")) {
      throw new TclException("IP '" + ip.getString("name") + "' is locked: " + lockDetails(ip));
    }
    ParamEntry param = parameter(ip, name);
    if (param == null) {
      throw new TclException("IP '" + ip.getString("name") + "' has no parameter '" + name + "'");
    }
    String reason = param.getValidator().check(param, value) ? "" : validation(param, value);
    if (!reason.isEmpty()) {
      throw new TclException("Validation failed for parameter '" + param.getDisplayName() + "(" + param.getName()
          + ")' of IP '" + ip.getString("name") + "': " + reason);
    }
    if (param.getName().equals(customization(ip).getInstanceNameParam()) && !value.equals(ip.getString("name"))) {
      throw new TclException("the name of IP '" + ip.getString("name") + "' can't change");
    }
    param.setValue(value);
    ip.set("generated", false);
    if (!ip.getString("filePath").isEmpty()) {
      writeXci(ip);
    }
  }

  /** Sets the parameters of the IP back to their defaults, its name aside; the .xci file is written anew. */
  public static void resetConfig(DbObject ip) throws TclException {
    String nameParam = customization(ip).getInstanceNameParam();
    for (ParamEntry param : parameters(ip)) {
      if (!param.getName().equals(nameParam)) {
        DbObject.of(param.getHandle()).remove("value");
      }
    }
    ip.set("generated", false);
    writeXci(ip);
  }

  /** Why the value breaks the parameter's rules (see ParamValidator). */
  private static String validation(ParamEntry param, String value) {
    String previous = param.getValue();
    param.setValue(value);
    String message = param.getValidator().getMessage(param);
    param.setValue(previous);
    return message;
  }

  //======================================================================
  // The .xci file
  //======================================================================
  /** Writes the .xci file of the IP: its name, its core's vlnv, whether it is generated, its parameters. */
  public static void writeXci(DbObject ip) throws TclException {
    StringBuilder text = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    text.append("<ip name=\"").append(xml(ip.getString("name"))).append("\" vlnv=\"").append(xml(ip.getString("refName")))
        .append("\" generated=\"").append(ip.getBoolean("generated")).append("\">\n");
    for (ParamEntry param : parameters(ip)) {
      text.append("  <parameter name=\"").append(xml(param.getName())).append("\" value=\"").append(xml(param.getValue()))
          .append("\"/>\n");
    }
    text.append("</ip>\n");
    File file = new File(ip.getString("filePath"));
    try {
      Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
      Files.writeString(file.toPath(), text.toString(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new TclException("cannot write " + file + ": " + e.getMessage());
    }
  }

  private static String xml(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * The IP that the .xci file holds: its core is the catalog's core of its vlnv (or, when the
   * catalog has another version of it, of that name, for the rules of its parameters); an IP
   * whose version the catalog does not have is locked. A file that can't be read gives a locked
   * IP with the reason.
   */
  public static DbObject readXci(DbObject owner, File file) {
    String name = file.getName().replaceFirst("\\.xci$", "");
    String vlnv = "";
    boolean generated = false;
    List<String[]> values = new ArrayList<>();
    String error = "";
    try {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
      name = root.getAttribute("name").isEmpty() ? name : root.getAttribute("name");
      vlnv = root.getAttribute("vlnv");
      generated = Boolean.parseBoolean(root.getAttribute("generated"));
      NodeList parameters = root.getElementsByTagName("parameter");
      for (int i = 0; i < parameters.getLength(); i++) {
        Element parameter = (Element) parameters.item(i);
        values.add(new String[] {parameter.getAttribute("name"), parameter.getAttribute("value")});
      }
    } catch (Exception e) {
      error = "The IP file " + file + " cannot be read: " + e.getMessage();
    }
    DbObject core = ipmgri.findCore(vlnv);
    if (core == null) {
      core = ipmgri.findCore(vlnvName(vlnv));
    }
    DbObject ip = newInstance(owner, core, vlnv, name);
    for (String[] value : values) {
      ParamEntry param = parameter(ip, value[0]);
      if (param != null) {
        param.setValue(value[1]);
      }
    }
    ip.set("generated", generated);
    ip.set("filePath", file.getAbsolutePath());
    ip.set("directory", file.getAbsoluteFile().getParent());
    lock(ip, error);
    return ip;
  }

  /** The "vendor:library:name" of a vlnv, which all its versions share. */
  static String vlnvName(String vlnv) {
    String[] parts = vlnv.split(":");
    return (parts.length > 2) ? parts[2] : vlnv;
  }

  /** Locks the IP when its core's version is not the catalog's (or the reason given is not empty). */
  static void lock(DbObject ip, String reason) {
    String details = reason;
    if (details.isEmpty()) {
      String status = status(ip);
      if (!status.equals("Up-to-date")) {
        details = "IP definition '" + ip.getString("refName") + "' is " + status.toLowerCase(Locale.ROOT) + ".";
      }
    }
    ip.set("locked", !details.isEmpty());
    ip.set("lockedReason", details);
    ip.list("upgradeStatus").clear();
    ip.list("upgradeStatus").add(status(ip));
    ip.set("needsUpgrade", !upgradeVersion(ip).isEmpty());
    ip.set("outOfDate", !upgradeVersion(ip).isEmpty());
  }

  static String lockDetails(DbObject ip) {
    return ip.getString("lockedReason");
  }

  //======================================================================
  // Status and upgrade
  //======================================================================
  /**
   * The status of the IP against the catalog: "Up-to-date" when the catalog has its vlnv; when the
   * catalog has a newer version of its core, "IP major version change", "IP minor version change"
   * or "IP revision change" by the first part of the version that differs; "IP is newer than the
   * catalog" when the catalog's is older, "IP definition not found in the catalog" when it has none.
   */
  public static String status(DbObject ip) {
    String vlnv = ip.getString("refName");
    DbObject core = ipmgri.findCore(vlnv);
    if (core != null && core.getString("vlnvText").equals(vlnv)) {
      return "Up-to-date";
    }
    DbObject latest = ipmgri.findCore(vlnvName(vlnv));
    if (latest == null) {
      return "IP definition not found in the catalog";
    }
    String[] current = version(vlnv).split("\\.");
    String[] newest = version(latest.getString("vlnvText")).split("\\.");
    if (compareVersions(version(latest.getString("vlnvText")), version(vlnv)) < 0) {
      return "IP is newer than the catalog";
    }
    if (!current[0].equals(newest[0])) {
      return "IP major version change";
    }
    return (current.length > 1 && newest.length > 1 && !current[1].equals(newest[1])) ? "IP minor version change" : "IP revision change";
  }

  /** The version of the catalog that the IP can be upgraded to; "" when there is none. */
  public static String upgradeVersion(DbObject ip) {
    String vlnv = ip.getString("refName");
    DbObject latest = ipmgri.findCore(vlnvName(vlnv));
    if (latest == null || compareVersions(version(latest.getString("vlnvText")), version(vlnv)) <= 0) {
      return "";
    }
    return latest.getString("vlnvText");
  }

  static String version(String vlnv) {
    String[] parts = vlnv.split(":");
    return (parts.length > 3) ? parts[3] : "";
  }

  /** Compares versions "major.minor" part by part, as numbers where they are. */
  static int compareVersions(String first, String second) {
    String[] a = first.split("\\.");
    String[] b = second.split("\\.");
    for (int i = 0; i < Math.max(a.length, b.length); i++) {
      String x = (i < a.length) ? a[i] : "0";
      String y = (i < b.length) ? b[i] : "0";
      int order = (x.matches("\\d+") && y.matches("\\d+")) ? Integer.compare(Integer.parseInt(x), Integer.parseInt(y)) : x.compareTo(y);
      if (order != 0) {
        return order;
      }
    }
    return 0;
  }

  /**
   * Upgrades the IP to the catalog's version of its core: the values of the parameters that the
   * new version has are kept, the .xci file is written anew and the output products are stale.
   */
  public static void upgrade(DbObject project, DbObject ip) throws TclException {
    String target = upgradeVersion(ip);
    if (target.isEmpty()) {
      throw new TclException("IP '" + ip.getString("name") + "' is " + status(ip).toLowerCase(Locale.ROOT) + ": there is no upgrade");
    }
    List<String[]> values = new ArrayList<>();
    for (ParamEntry param : parameters(ip)) {
      values.add(new String[] {param.getName(), param.getValue()});
    }
    DbObject core = ipmgri.findCore(target);
    ip.set("refName", target);
    ip.set("coreRef", target);
    ip.set("customizerSpec", core.getString("customizer"));
    ip.set("coreDefinition", core.handle());
    ip.remove("customization");
    for (String[] value : values) {
      ParamEntry param = parameter(ip, value[0]);
      if (param != null && param.getValidator().check(param, value[1])) {
        param.setValue(value[1]);
      }
    }
    ip.set("generated", false);
    lock(ip, "");
    writeXci(ip);
    changed(project, ip);
  }

  //======================================================================
  // Output products
  //======================================================================
  /**
   * Generates the output products of the IP beside its .xci file: the instantiation template
   * (NAME.veo) and the module of its ports (NAME_stub.v). A locked IP can't be generated.
   */
  public static List<File> generate(DbObject project, DbObject ip) throws TclException {
    if (ip.getBoolean("locked")) {
      throw new TclException("IP '" + ip.getString("name") + "' is locked and can't be generated: " + lockDetails(ip));
    }
    String name = ip.getString("name");
    List<String[]> ports = ports(ip);
    StringBuilder template = new StringBuilder("// The instantiation template of IP " + name + " (" + ip.getString("refName")
        + ").\n// Copy it into your design and change the instance name and the signals.\n" + name + " your_instance_name (\n");
    StringBuilder stub = new StringBuilder("// The ports of IP " + name + " (" + ip.getString("refName") + ").\nmodule " + name + " (");
    StringBuilder declarations = new StringBuilder();
    for (int i = 0; i < ports.size(); i++) {
      String[] port = ports.get(i);
      String separator = (i < ports.size() - 1) ? "," : "";
      template.append("  .").append(port[0]).append('(').append(port[0]).append(')').append(separator).append('\n');
      stub.append(port[0]).append(separator.isEmpty() ? "" : ", ");
      declarations.append("  ").append(port[1]).append(port[2]).append(' ').append(port[0]).append(";\n");
    }
    template.append(");\n");
    stub.append(");\n").append(declarations).append("endmodule\n");
    File directory = new File(ip.getString("directory"));
    List<File> products = List.of(new File(directory, name + ".veo"), new File(directory, name + "_stub.v"));
    try {
      Files.createDirectories(directory.toPath());
      Files.writeString(products.get(0).toPath(), template.toString(), StandardCharsets.UTF_8);
      Files.writeString(products.get(1).toPath(), stub.toString(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new TclException("cannot write the output products of IP '" + name + "': " + e.getMessage());
    }
    ip.set("generated", true);
    writeXci(ip);
    changed(project, ip);
    return products;
  }

  /** Removes the output products of the IP. */
  static void resetProducts(DbObject project, DbObject ip) throws TclException {
    String name = ip.getString("name");
    File directory = new File(ip.getString("directory"));
    new File(directory, name + ".veo").delete();
    new File(directory, name + "_stub.v").delete();
    ip.set("generated", false);
    writeXci(ip);
    changed(project, ip);
  }

  /**
   * The ports of the IP that its parameters enable (the spec's ENABLEMENT names a parameter that
   * must be true), each its name, its direction and its range (WIDTH's number, or the parameter that it names).
   */
  static List<String[]> ports(DbObject ip) {
    List<String[]> ports = new ArrayList<>();
    for (DbObject port : DbObject.of(customization(ip).getHandle()).objects("ports")) {
      String enablement = port.getString(DbObject.key("property", "ENABLEMENT"));
      ParamEntry enabling = enablement.isEmpty() ? null : parameter(ip, enablement);
      if (enabling != null && !enabling.getValue().equalsIgnoreCase("true") && !enabling.getValue().equals("1")) {
        continue;
      }
      String range = "";
      String widthName = port.getString(DbObject.key("property", "WIDTH"));
      ParamEntry width = parameter(ip, widthName);
      String bits = (width != null) ? width.getValue() : widthName;
      if (bits.matches("\\d+") && Integer.parseInt(bits) > 1) {
        range = " [" + (Integer.parseInt(bits) - 1) + ":0]";
      }
      String direction = port.getString("direction").equals("out") ? "output" : "input";
      ports.add(new String[] {port.getString("name"), direction, range});
    }
    return ports;
  }

  //======================================================================
  // Commands
  //======================================================================
  /** The current project, or the error that there is none. */
  static DbObject project() throws TclException {
    return ProjectCommands.project();
  }

  private static File fileOf(DbObject entry) {
    Object file = entry.get("file");
    return (file instanceof File) ? (File) file : new File(entry.getString("name"));
  }

  private static boolean sameFile(File first, File second) {
    return first.getAbsoluteFile().toPath().normalize().equals(second.getAbsoluteFile().toPath().normalize());
  }

  /**
   * create_ip -name NAME -vendor V -library L -version X -module_name MODULE [-dir DIR]: a new IP of
   * the catalog's core (-vlnv V:L:N:X names it at once), in the project's IP folder or DIR.
   */
  private static String createIpCommand(TclShell shell, List<String> words) throws TclException {
    String usage = "create_ip [-vlnv vlnv] [-name name] [-vendor vendor] [-library library] [-version version] -module_name module [-dir dir] [-quiet]";
    // -force and -quiet are accepted but never read, so a failure still throws; the host's -quiet
    // makes the command return without raising the error.
    Options options = Options.parse(words, usage, "-vlnv=", "-name=", "-vendor=", "-library=", "-version=", "-module_name=", "-dir=", "-force", "-quiet");
    if (!options.has("-module_name") || !(options.has("-vlnv") || options.has("-name"))) {
      throw TclException.wrongArgs(usage);
    }
    String vlnv = options.has("-vlnv") ? options.value("-vlnv") : options.value("-name");
    if (!options.has("-vlnv") && options.has("-vendor")) {
      vlnv = options.value("-vendor") + ":" + options.value("-library", "ip") + ":" + options.value("-name") + ":"
          + options.value("-version", "");
      if (!options.has("-version")) {
        vlnv = options.value("-name");
      }
    }
    File folder = options.has("-dir") ? new File(options.value("-dir")) : null;
    DbObject ip = createIp(project(), vlnv, options.value("-module_name"), folder);
    return shell.objects().answer(ip);
  }

  private static String getIps(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_ips [-quiet] [-regexp] [-nocase] [-filter expr] [-all] [patterns]",
        "-quiet", "-regexp", "-nocase", "-filter=", "-of_objects=", "-all", "-exclude_bd_ips");
    List<DbObject> candidates = currentIps();
    if (options.has("-of_objects")) {
      List<DbObject> files = shell.objects().resolve(options.value("-of_objects"), "file");
      candidates.removeIf(ip -> files.stream().noneMatch(file -> sameFile(fileOf(file), new File(ip.getString("filePath")))));
    }
    return shell.objects().answer(shell.objects().select(shell, candidates, options, "ips", ip -> List.of(ip.getString("name"))));
  }

  /**
   * The IP that the arguments name: ip objects, .xci file objects or paths, or names of IP.
   */
  private static List<DbObject> ipsOf(TclShell shell, String text) throws TclException {
    List<DbObject> found = new ArrayList<>();
    DbObject project = project();
    List<DbObject> named;
    try {
      named = shell.objects().resolve(text, "ip", "file");
    } catch (TclException notObjects) {
      named = new ArrayList<>();
      for (String word : TclLists.parse(text)) {
        DbObject ip = findIp(project, word);
        if (ip == null) {
          ip = findIpOfFile(project, new File(word));
        }
        if (ip == null) {
          throw new TclException("'" + word + "' is not an IP of the project");
        }
        named.add(ip);
      }
    }
    for (DbObject object : named) {
      DbObject ip = object.kind().equals("CoreInstance") ? object : findIpOfFile(project, fileOf(object));
      if (ip != null && !found.contains(ip)) {
        found.add(ip);
      }
    }
    return found;
  }

  /** The block design files (.bd) among the objects: their output products are the block design's (BdCommands). */
  private static List<File> blockDesignsOf(TclShell shell, String text) {
    List<File> designs = new ArrayList<>();
    try {
      for (DbObject object : shell.objects().resolve(text, "file")) {
        File file = fileOf(object);
        if (file != null && file.getName().endsWith(".bd")) {
          designs.add(file);
        }
      }
    } catch (TclException notFiles) {
      // objects that are no files are the IP's
    }
    return designs;
  }

  /** generate_target NAMES OBJECTS (reset_target): the output products of the IP (or block design) written (removed). */
  private static String generateTarget(TclShell shell, List<String> words, boolean generate) throws TclException {
    String name = generate ? "generate_target" : "reset_target";
    String usage = name + " [-force] [-quiet] name objects";
    Options options = Options.parse(words, usage, "-force", "-quiet");
    if (options.arguments().size() != 2) {
      throw TclException.wrongArgs(usage);
    }
    // The first argument, which names the targets, is never read: generate_target always writes
    // both the template and the stub, and reset_target always removes both, whatever targets are
    // named.
    for (File design : blockDesignsOf(shell, options.arguments().get(1))) {
      BdCommands.generateTarget(shell, design, generate);
    }
    DbObject project = project();
    for (DbObject ip : ipsOf(shell, options.arguments().get(1))) {
      if (generate) {
        generate(project, ip);
        shell.print("INFO: Generating the output products of IP '" + ip.getString("name") + "'.", false);
      } else {
        resetProducts(project, ip);
      }
    }
    return "";
  }

  /** report_ip_status [-name NAME]: a table of the project's IP and their status against the catalog. */
  private static String reportIpStatus(TclShell shell, List<String> words) throws TclException {
    List<String> spec = new ArrayList<>(List.of("-name=", "-license_status", "-quiet"));
    spec.addAll(List.of(ReportOutput.OPTIONS));
    Options options = Options.parse(words, "report_ip_status [-name name] [-file file] [-return_string]", spec.toArray(new String[0]));
    DbObject project = project();
    List<String[]> rows = new ArrayList<>();
    rows.add(new String[] {"Instance Name", "Status", "Recommendation", "Current Version", "Catalog Version"});
    for (DbObject ip : ips(project)) {
      lock(ip, ip.getString("lockedReason").startsWith("The IP file") ? ip.getString("lockedReason") : "");
      String target = upgradeVersion(ip);
      String catalog = (ipmgri.findCore(vlnvName(ip.getString("refName"))) == null) ? ""
          : version(ipmgri.findCore(vlnvName(ip.getString("refName"))).getString("vlnvText"));
      rows.add(new String[] {ip.getString("name"), status(ip), target.isEmpty() ? "No changes required" : "Upgrade IP",
          version(ip.getString("refName")), catalog});
    }
    String text = "IP Status Summary\n\n" + PropertyCommands.table(rows);
    JavaSide.fire(IP_SUMMARY_RESULTS, project.handle(), false, summary(project, options.value("-name", "ip_status")).handle());
    return ReportOutput.deliver(shell, options, text);
  }

  /**
   * The summary of the IP status of the project (kind IpSummary, named): for each IP an object of
   * kind IpChangeUtil in its member "instances" with the IP's name, file, status and versions.
   */
  static DbObject summary(DbObject project, String name) {
    DbObject summary = DbObject.create("IpSummary", manager(project));
    summary.set("name", name);
    DbObject instances = summary.member("instances");
    for (DbObject ip : ips(project)) {
      DbObject row = DbObject.create("IpChangeUtil", instances);
      String target = upgradeVersion(ip);
      row.set("instName", ip.getString("name"));
      row.set("displayName", ip.getString("name"));
      row.set("filePath", ip.getString("filePath"));
      row.set("parentPath", project.getString("projectFile"));
      row.set("identifier", ip.getString("refName"));
      row.set("ipName", vlnvName(ip.getString("refName")));
      row.set("label", ip.getString("name"));
      row.set("currentVersion", version(ip.getString("refName")));
      row.set("targetVersion", target.isEmpty() ? version(ip.getString("refName")) : version(target));
      row.list("upgradeStatus").add(status(ip));
      row.set(DbObject.key("statusInfo", false), status(ip));
      row.set(DbObject.key("statusInfo", true), "");
      for (boolean full : new boolean[] {false, true}) {
        row.set(DbObject.key("recommendation", full), target.isEmpty() ? "No changes required" : "Upgrade IP");
      }
      row.set("upgradable", !target.isEmpty());
      row.set("canUpgrade", !target.isEmpty());
      row.set("recommended", !target.isEmpty());
      row.set("locked", ip.getBoolean("locked"));
      row.set("available", true);
      row.set("fullyGenerated", ip.getBoolean("generated"));
      row.set("partName", DbObject.isObject(project.getLong("part")) ? DbObject.of(project.getLong("part")).getString("name") : "");
      instances.addObject("instances", row);
    }
    return summary;
  }

  /** upgrade_ip OBJECTS: each IP to the catalog's version of its core. */
  private static String upgradeIp(TclShell shell, List<String> words) throws TclException {
    String usage = "upgrade_ip [-vlnv vlnv] [-log file] [-quiet] objects";
    // -vlnv is accepted but never read: each IP goes to the newest version of its core in the
    // catalog, while the host's command upgrades to the vlnv given.
    Options options = Options.parse(words, usage, "-vlnv=", "-log=", "-quiet");
    if (options.arguments().size() != 1) {
      throw TclException.wrongArgs(usage);
    }
    DbObject project = project();
    StringBuilder log = new StringBuilder();
    for (DbObject ip : ipsOf(shell, options.arguments().get(0))) {
      String from = ip.getString("refName");
      upgrade(project, ip);
      String line = "Upgraded " + ip.getString("name") + " from " + from + " to " + ip.getString("refName");
      log.append(line).append('\n');
      shell.print("INFO: " + line, false);
    }
    if (options.has("-log")) {
      ReportOutput.write(new File(options.value("-log")), log.toString(), false);
    }
    return "";
  }

  /** import_ip FILES (read_ip): the .xci files join the project's design sources as its IP. */
  private static String importIp(TclShell shell, List<String> words) throws TclException {
    String usage = "import_ip [-quiet] files";
    // -name and -srcset are accepted but never read; the files always join the design sources
    // fileset.
    Options options = Options.parse(words, usage, "-files=", "-name=", "-srcset=", "-quiet");
    List<String> paths = new ArrayList<>();
    if (options.has("-files")) {
      paths.addAll(TclLists.parse(options.value("-files")));
    }
    for (String argument : options.arguments()) {
      paths.addAll(TclLists.parse(argument));
    }
    DbObject project = project();
    List<DbObject> added = new ArrayList<>();
    for (String path : paths) {
      File file = new File(path).getAbsoluteFile();
      if (!file.isFile()) {
        throw new TclException("file '" + path + "' does not exist");
      }
      addToSources(project, file);
      DbObject ip = findIpOfFile(project, file);
      if (ip != null) {
        added.add(ip);
      }
    }
    return shell.objects().answer(added);
  }

  /** copy_ip -name NEW OBJECT: a new IP of the same core and values, in the project's IP folder. */
  private static String copyIp(TclShell shell, List<String> words) throws TclException {
    String usage = "copy_ip -name name [-dir dir] [-quiet] object";
    Options options = Options.parse(words, usage, "-name=", "-dir=", "-quiet");
    if (!options.has("-name") || options.arguments().size() != 1) {
      throw TclException.wrongArgs(usage);
    }
    List<DbObject> sources = ipsOf(shell, options.arguments().get(0));
    if (sources.size() != 1) {
      throw new TclException("copy_ip copies one IP, not " + sources.size());
    }
    DbObject source = sources.get(0);
    DbObject project = project();
    File folder = options.has("-dir") ? new File(options.value("-dir")) : null;
    DbObject copy = createIp(project, source.getString("refName"), options.value("-name"), folder);
    String nameParam = customization(copy).getInstanceNameParam();
    for (ParamEntry param : parameters(source)) {
      ParamEntry target = parameter(copy, param.getName());
      if (target != null && !param.getName().equals(nameParam)) {
        target.setValue(param.getValue());
      }
    }
    writeXci(copy);
    changed(project, copy);
    return shell.objects().answer(copy);
  }

  //======================================================================
  // IP repositories and the packager
  //======================================================================
  /** The cores that the packager has open (ipx::package_project, ipx::open_ipxact_file), the current one last. */
  private static final DbObject CORES = DbObject.create("IpxCores");

  /** The IP repository folders of the project: its IP_REPO_PATHS (a Tcl list); none without a project. */
  public static List<String> repositoryPaths(DbObject project) {
    if (project == null) {
      return new ArrayList<>();
    }
    try {
      return TclLists.parse(project.getString(DbObject.key("property", "IP_REPO_PATHS")));
    } catch (TclException e) {
      return new ArrayList<>();
    }
  }

  /** Sets the IP repository folders of the project (its IP_REPO_PATHS); the project file keeps them. */
  public static void setRepositoryPaths(DbObject project, List<String> paths) {
    project.set(DbObject.key("property", "IP_REPO_PATHS"), TclLists.format(paths));
    Projects.write(project);
    ipmgri.forgetRepositories();
  }

  /**
   * The cores of an IP repository: the component.xml files in the folder and the folders under it
   * (three levels down), each a core of kind IpCoreRef with its vlnv, names, category (its
   * taxonomy), the folder as its repository and, as its customizer spec, its parameters (with
   * Component_Name first) and ports.
   */
  public static List<DbObject> readRepository(File folder) {
    List<DbObject> cores = new ArrayList<>();
    try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(folder.toPath(), 3)) {
      for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) files.filter(f -> f.getFileName().toString().equals("component.xml")).sorted()::iterator) {
        DbObject core = readComponent(path.toFile());
        if (core != null) {
          core.set("repositoryPath", folder.getAbsolutePath());
          cores.add(core);
        }
      }
    } catch (IOException | java.io.UncheckedIOException e) {
      // a folder that can't be read adds no cores
    }
    return cores;
  }

  /** The core of a component.xml file (see writeComponent); null when it can't be read. */
  static DbObject readComponent(File file) {
    try {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
      DbObject core = DbObject.create("IpCoreRef");
      core.set("vlnv", root.getAttribute("vlnv"));
      core.set("displayName", root.getAttribute("displayName"));
      core.set("description", root.getAttribute("description"));
      core.set("category", root.getAttribute("taxonomy").replaceFirst("^/", ""));
      core.set("families", "all");
      core.set("status", "Production");
      core.set("sourceFile", file.getAbsolutePath());
      StringBuilder params = new StringBuilder("{\"name\": \"Component_Name\", \"displayName\": \"Component Name\", \"type\": \"string\", \"default\": \""
          + json(root.getAttribute("name") + "_0") + "\"}");
      StringBuilder items = new StringBuilder("{\"kind\": \"param\", \"name\": \"Component_Name\", \"widget\": \"text_edit\"}");
      NodeList parameters = root.getElementsByTagName("parameter");
      for (int i = 0; i < parameters.getLength(); i++) {
        Element parameter = (Element) parameters.item(i);
        String value = parameter.getAttribute("value");
        params.append(", {\"name\": \"").append(json(parameter.getAttribute("name"))).append("\", \"type\": \"")
            .append(value.matches("-?\\d+") ? "long" : "string").append("\", \"default\": \"").append(json(value)).append("\"}");
        items.append(", {\"kind\": \"param\", \"name\": \"").append(json(parameter.getAttribute("name"))).append("\", \"widget\": \"text_edit\"}");
      }
      StringBuilder ports = new StringBuilder();
      NodeList portNodes = root.getElementsByTagName("port");
      for (int i = 0; i < portNodes.getLength(); i++) {
        Element port = (Element) portNodes.item(i);
        ports.append(i == 0 ? "" : ", ").append("{\"name\": \"").append(json(port.getAttribute("name"))).append("\", \"direction\": \"")
            .append(port.getAttribute("direction")).append("\", \"properties\": {\"WIDTH\": \"").append(json(port.getAttribute("widthParameter")))
            .append("\"}}");
      }
      core.set("customizer", "{\"name\": \"" + json(root.getAttribute("name")) + "\", \"instanceNameParam\": \"Component_Name\", \"params\": ["
          + params + "], \"gui\": [{\"kind\": \"page\", \"name\": \"Page 0\", \"children\": [" + items + "]}], \"ports\": [" + ports + "]}");
      return core;
    } catch (Exception e) {
      return null;
    }
  }

  private static String json(String text) {
    return text.replace("\\", "\\\\").replace("\"", "\\\"");
  }

  private static final java.util.regex.Pattern MODULE = java.util.regex.Pattern.compile(
      "\\bmodule\\s+(\\w+)\\s*(#\\s*\\((.*?)\\))?\\s*\\((.*?)\\)\\s*;", java.util.regex.Pattern.DOTALL);

  /**
   * Packages the project as an IP in the folder: the module TOP of its design sources (the top
   * module unless named) gives the ports and parameters; its design sources are the files of the
   * synthesis and simulation file groups (copied into src of the folder with importing). The IP
   * component made of them becomes the one that the project packages (IpRepository), and its
   * component.xml is written in the folder (packagerTasks.PackagerTasks_saveComponent).
   */
  static File packageProjectInto(DbObject project, File folder, String vendor, String library, String taxonomy, String top,
      boolean importing) throws TclException {
    ConstraintSet sources = ProjectCommands.fileMgr(project).getDesignFileset();
    if (sources == null) {
      throw new TclException("the project has no design sources fileset");
    }
    String module = (top == null || top.isEmpty()) ? sources.getTopModuleName() : top;
    List<File> files = new ArrayList<>();
    String header = null;
    for (DbObject entry : ProjectCommands.filesOf(DbObject.of(sources.getHandle()))) {
      File file = fileOf(entry);
      if (!file.getName().matches(".*\\.(v|sv|vhd|vhdl)")) {
        continue;
      }
      files.add(file);
      try {
        java.util.regex.Matcher matcher = MODULE.matcher(Files.readString(file.toPath()).replaceAll("//[^\n]*", ""));
        while (matcher.find()) {
          if (module.isEmpty() || matcher.group(1).equals(module)) {
            module = matcher.group(1);
            header = matcher.group(0);
            break;
          }
        }
      } catch (IOException e) {
        throw new TclException("cannot read " + file + ": " + e.getMessage());
      }
    }
    if (header == null) {
      throw new TclException("the project has no top module to package" + (module.isEmpty() ? "" : " ('" + module + "')"));
    }
    java.util.regex.Matcher matcher = MODULE.matcher(header);
    matcher.find();
    String vlnv = vendor + ":" + library + ":" + module + ":1.0";
    DbObject component = DbObject.create("IpComponent");
    component.set("name", module);
    component.set("displayName", module + "_v1_0");
    component.set("description", module + "_v1_0");
    component.set("taxonomy", taxonomy);
    component.set("vlnv", Vlnv.of(vlnv).getHandle());
    DbObject ref = DbObject.create("ComponentRef", component);
    ref.set("key", vlnv);
    component.set("componentRef", new ComponentRef(ref.handle()));
    component.set("rootDir", folder.getAbsolutePath());
    component.set("projectName", project.getString("name"));
    component.set("projectPath", project.getString("directory"));
    List<String> parameterNames = new ArrayList<>();
    if (matcher.group(3) != null) {
      for (String declaration : matcher.group(3).split(",")) {
        java.util.regex.Matcher parameter = java.util.regex.Pattern.compile("(\\w+)\\s*=\\s*([^,]+)$").matcher(declaration.trim());
        if (parameter.find()) {
          parameterNames.add(parameter.group(1));
          DbObject added = DbObject.create("IpParameter", component);
          added.set("name", parameter.group(1));
          added.set("value", parameter.group(2).trim());
          component.list("parameters").add(added.handle());
        }
      }
    }
    String direction = "in";
    String range = "";
    for (String declaration : matcher.group(4).split(",")) {
      String[] words = declaration.trim().replaceAll("\\[\\s*([^\\]]*?)\\s*\\]", " [$1] ").trim().split("\\s+");
      for (String word : words) {
        if (word.equals("input") || word.equals("output") || word.equals("inout")) {
          direction = word.equals("input") ? "in" : word.equals("output") ? "out" : "inout";
          range = "";
        } else if (word.startsWith("[")) {
          range = word.substring(1, word.length() - 1);
        }
      }
      String name = words[words.length - 1];
      if (!name.matches("\\w+")) {
        continue;
      }
      String widthParameter = "";
      for (String parameter : parameterNames) {
        if (range.matches(parameter + "\\s*-\\s*1\\s*:\\s*0")) {
          widthParameter = parameter;
        }
      }
      String width = range.matches("\\d+\\s*:\\s*\\d+") ? String.valueOf(Math.abs(Integer.parseInt(range.split(":")[0].trim())
          - Integer.parseInt(range.split(":")[1].trim())) + 1) : range.isEmpty() ? "1" : range;
      DbObject port = DbObject.create("IpPort", component);
      port.set("name", name);
      port.set("direction", direction);
      port.set("width", width);
      port.set("widthParameter", widthParameter);
      component.list("ports").add(port.handle());
    }
    for (String group : new String[] {"xilinx_anylanguagesynthesis", "xilinx_anylanguagebehavioralsimulation"}) {
      FileGroupItem fileGroup = new FileGroupItem();
      DbObject.of(fileGroup.getHandle()).set("name", group);
      for (File file : files) {
        fileGroup.addFile(importing ? "src/" + file.getName() : file.getAbsolutePath().replace('\\', '/'));
      }
      component.list("fileGroups").add(fileGroup.getHandle());
    }
    File written = new File(folder, "component.xml");
    try {
      Files.createDirectories(folder.toPath());
      if (importing) {
        Files.createDirectories(folder.toPath().resolve("src"));
        for (File file : files) {
          Files.copy(file.toPath(), folder.toPath().resolve("src").resolve(file.getName()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
      }
    } catch (IOException e) {
      throw new TclException("cannot write " + written + ": " + e.getMessage());
    }
    packagerTasks.PackagerTasks_saveComponent(component.handle());
    if (!written.isFile()) {
      throw new TclException("cannot write " + written);
    }
    IpRepository.addComponent(new IpComponent(component.handle()));
    return written;
  }

  /** ipx::package_project -root_dir DIR [-vendor V] [-library L] [-taxonomy T] [-module TOP] [-import_files]. */
  private static String packageProject(TclShell shell, List<String> words) throws TclException {
    String usage = "ipx::package_project [-root_dir dir] [-vendor vendor] [-library library] [-taxonomy taxonomy] [-module top] [-import_files] [-set_current bool]";
    Options options = Options.parse(words, usage, "-root_dir=", "-vendor=", "-library=", "-taxonomy=", "-module=", "-import_files",
        "-set_current=", "-force", "-generated_files", "-quiet");
    DbObject project = project();
    File folder = new File(options.value("-root_dir", new File(project.getString("directory"), project.getString("name") + ".srcs/sources_1/new").getPath()));
    File component = packageProjectInto(project, folder, options.value("-vendor", "user.org"), options.value("-library", "user"),
        options.value("-taxonomy", "/UserIP"), options.value("-module", ""), options.has("-import_files"));
    CORES.list("open").add(component.getAbsolutePath());
    shell.print("INFO: Packaged the project as IP " + readComponent(component).getString("vlnv") + " in " + folder.getAbsolutePath().replace('\\', '/'), false);
    return component.getAbsolutePath().replace('\\', '/');
  }

  /**
   * ipx::open_ipxact_file FILE: the core of the component file becomes the current core; its
   * vlnv, parameters, ports and file groups are printed.
   */
  private static String openIpxactFile(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "ipx::open_ipxact_file file", "-quiet");
    File file = new File(options.single("ipx::open_ipxact_file file")).getAbsoluteFile();
    if (readComponent(file) == null) {
      throw new TclException("'" + file + "' is not an IP-XACT component file");
    }
    CORES.list("open").add(file.getPath());
    try {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
      StringBuilder text = new StringBuilder("INFO: Opened IP " + root.getAttribute("vlnv"));
      for (String tag : new String[] {"parameter", "port", "fileGroup"}) {
        NodeList nodes = root.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
          Element node = (Element) nodes.item(i);
          text.append("\n  ").append(tag).append(' ').append(node.getAttribute("name"))
              .append(tag.equals("parameter") ? " = " + node.getAttribute("value") : "")
              .append(tag.equals("port") ? " " + node.getAttribute("direction") + " " + node.getAttribute("width") : "")
              .append(tag.equals("fileGroup") ? " (" + node.getElementsByTagName("file").getLength() + " files)" : "");
        }
      }
      shell.print(text.toString(), false);
    } catch (Exception e) {
      throw new TclException("'" + file + "' cannot be read: " + e.getMessage());
    }
    return file.getPath().replace('\\', '/');
  }

  /** ipx::current_core: the component file of the current core; "" when none is open. */
  private static String currentCore(TclShell shell, List<String> words) throws TclException {
    List<String> open = CORES.strings("open");
    return open.isEmpty() ? "" : open.get(open.size() - 1).replace('\\', '/');
  }

  /** ipx::save_core [CORE]: the core is on disk already; the catalog reads its repository again. */
  private static String saveCore(TclShell shell, List<String> words) throws TclException {
    if (CORES.strings("open").isEmpty()) {
      throw new TclException("no IP core is open");
    }
    // This writes nothing to disk. The host's ipx::save_core writes the open core's edits to its
    // component.xml, but here edits reach the file when they are made, in addToCore.
    ipmgri.forgetRepositories();
    return "";
  }

  /**
   * ipx::add_user_parameter NAME CORE (ipx::add_file_group -type NAME {} CORE): a parameter (a file
   * group) of the name joins the component file of the core (a path, see ipx::current_core), and the
   * IP that a project packages into that file.
   */
  private static String addToCore(TclShell shell, List<String> words, String tag) throws TclException {
    String usage = words.get(0) + " [-type type] name core";
    Options options = Options.parse(words, usage, "-type=", "-quiet");
    List<String> arguments = new ArrayList<>(options.arguments());
    if (options.has("-type")) {
      arguments.add(0, options.value("-type"));
      arguments.remove(1);
    }
    if (arguments.size() != 2 || arguments.get(0).isEmpty()) {
      throw TclException.wrongArgs(usage);
    }
    File file = new File(arguments.get(1));
    if (readComponent(file) == null) {
      throw new TclException("'" + arguments.get(1) + "' is not an open IP core");
    }
    try {
      org.w3c.dom.Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
      NodeList existing = document.getElementsByTagName(tag);
      for (int i = 0; i < existing.getLength(); i++) {
        if (((Element) existing.item(i)).getAttribute("name").equals(arguments.get(0))) {
          throw new TclException("IP '" + document.getDocumentElement().getAttribute("vlnv") + "' has a " + tag + " '" + arguments.get(0) + "' already");
        }
      }
      Element added = document.createElement(tag);
      added.setAttribute("name", arguments.get(0));
      if (tag.equals("parameter")) {
        added.setAttribute("value", "");
      }
      document.getDocumentElement().appendChild(added);
      javax.xml.transform.Transformer transformer = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
      java.io.StringWriter text = new java.io.StringWriter();
      transformer.transform(new javax.xml.transform.dom.DOMSource(document), new javax.xml.transform.stream.StreamResult(text));
      Files.writeString(file.toPath(), text.toString(), StandardCharsets.UTF_8);
    } catch (TclException e) {
      throw e;
    } catch (Exception e) {
      throw new TclException("cannot write " + file + ": " + e.getMessage());
    }
    // the IP that a project packages into the file gets it as well, so that packaging it again keeps it
    for (IpComponent packaged : IpRepository.getComponents()) {
      if (sameFile(new File(packaged.getRootDir(), "component.xml"), file)) {
        DbObject item = DbObject.create(tag.equals("parameter") ? "IpParameter" : "FileGroupItem", DbObject.of(packaged.getHandle()));
        item.set("name", arguments.get(0));
        DbObject.of(packaged.getHandle()).list(tag.equals("parameter") ? "parameters" : "fileGroups").add(item.handle());
      }
    }
    ipmgri.forgetRepositories();
    return arguments.get(0);
  }

  /**
   * ipx::create_bus_definition VENDOR LIBRARY NAME VERSION (ipx::create_abstraction_definition):
   * the definition file NAME.xml (a {@code <busDefinition vlnv>} or {@code <abstractionDefinition
   * vlnv>}) in the folder interfaces of the current project (the working folder without one); the
   * definition joins those of the repositories (IpRepository).
   */
  private static String createDefinition(TclShell shell, List<String> words, String tag) throws TclException {
    String usage = words.get(0) + " vendor library name version";
    Options options = Options.parse(words, usage, "-quiet");
    if (options.arguments().size() != 4) {
      throw TclException.wrongArgs(usage);
    }
    String vlnv = String.join(":", options.arguments());
    DbObject project = Projects.current();
    File folder = new File((project == null) ? "." : project.getString("directory"), "interfaces");
    File file = new File(folder, options.arguments().get(2) + ".xml");
    try {
      Files.createDirectories(folder.toPath());
      Files.writeString(file.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + tag + " vlnv=\"" + xml(vlnv) + "\"/>\n", StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new TclException("cannot write " + file + ": " + e.getMessage());
    }
    IpRepository.addDefinition(tag.equals("busDefinition") ? "BusDefinition" : "InterfaceDefinition", vlnv, file.getAbsolutePath());
    shell.print("INFO: Created " + (tag.equals("busDefinition") ? "bus" : "abstraction") + " definition " + vlnv + " in "
        + file.getAbsolutePath().replace('\\', '/') + "\n", false);
    return file.getAbsolutePath().replace('\\', '/');
  }

  /** update_ip_catalog [-rebuild] [-repo_path dir]: the repositories of the project are read again. */
  private static String updateIpCatalog(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "update_ip_catalog [-rebuild] [-repo_path dir]", "-rebuild", "-repo_path=", "-scan_changes",
        "-update_module_ref", "-quiet");
    DbObject project = project();
    if (options.has("-repo_path")) {
      List<String> paths = repositoryPaths(project);
      String path = new File(options.value("-repo_path")).getAbsolutePath();
      if (!paths.contains(path)) {
        paths.add(path);
        setRepositoryPaths(project, paths);
      }
    }
    ipmgri.forgetRepositories();
    shell.print("INFO: The IP catalog has " + ipmgri.cores().size() + " IP, " + ipmgri.repositoryCores().size()
        + " of them from the IP repositories of the project.", false);
    return "";
  }

  //======================================================================
  // The object class ip
  //======================================================================
  /** The IP of the current project, with a CONFIG.NAME property for each parameter of its core. */
  static final class IpClass extends ObjectClass {
    IpClass() {
      super("ip", "CoreInstance", IpCommands::currentIps);
      property("IPDEF", ip -> ip.getString("refName"), null);
      property("IP_FILE", ip -> ip.getString("filePath").replace('\\', '/'), null);
      property("IS_LOCKED", ip -> text(ip.getBoolean("locked")), null);
      property("LOCK_DETAILS", IpCommands::lockDetails, null);
      property("UPGRADE_VERSIONS", IpCommands::upgradeVersion, null);
      property("IS_GENERATED", ip -> text(ip.getBoolean("generated")), null);
      property("STATUS", IpCommands::status, null);
    }

    @Override
    public List<String> propertyNames(DbObject object) {
      List<String> names = super.propertyNames(object);
      for (ParamEntry param : parameters(object)) {
        names.add("CONFIG." + param.getName());
      }
      names.sort(null);
      return names;
    }

    @Override
    public String get(DbObject object, String property) throws TclException {
      if (property.toUpperCase(Locale.ROOT).startsWith("CONFIG.")) {
        ParamEntry param = parameter(object, property.substring("CONFIG.".length()));
        return (param == null) ? null : param.getValue();
      }
      return super.get(object, property);
    }

    @Override
    public void set(DbObject object, String property, String value) throws TclException {
      if (property.toUpperCase(Locale.ROOT).startsWith("CONFIG.")) {
        setConfig(object, property.substring("CONFIG.".length()), value);
        changed(project(), object);
        return;
      }
      super.set(object, property, value);
    }
  }
}
