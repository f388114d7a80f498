package ui.data.design;

import java.io.File;
import java.util.List;
import java.util.Map;

import ui.data.ahier.PortDirection;
import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.device.bsoptions;
import ui.data.device.parts.part;
import ui.data.experiment.Runs;
import ui.data.netlist.DesignReader;
import ui.data.netlist.DesignReader.InstanceDecl;
import ui.data.netlist.DesignReader.ModuleDecl;
import ui.data.netlist.DesignReader.PortDecl;
import ui.project.projecti;

/**
 * Stand-in for the native design database: the designs that a project opens. A design (a DbObject of
 * kind "Design", in the project's list "design") is opened from the project's sources (the
 * elaborated design), from a run (the synthesized or implemented design) or from the part alone (the
 * I/O planning design). It holds its "name", its spec ("spec": the kind of design, its part, sources,
 * constraints and run), its part ("part") and its netlist ("netlist"); the design is its own
 * floorplan ("floorplan" is its handle), and its active source set ("activeSourceSet") is the
 * project's; its file sets ("sourceSets", "constraintSets") are the project's active sources and constraints.
 *
 * The netlist is read from the module headers and instances of the sources (see DesignReader): its
 * "name" is the top module, its list "cells" the instances under the top (each a DbObject of kind
 * "Cell" with its "name", its module in "masterViewLH", its own instances in "instances", its
 * pins in "instTerms", and the file and line where it is instantiated ("fileName", "lineNumber")
 * and where its module is defined ("defFileName", "defLineNumber")), its list "nets" the nets of
 * the top, and the signals of its signal tree ("sigTree", list "signals") the ports of the top,
 * each placed on the package pin ("packagePin") that the constraints give it (a port placed so is fixed); its "topModule" lists the nets ("net") and
 * the port signals ("portSignals") of the top. No logic is synthesized: an instance of a module that the sources
 * lack is a black box.
 *
 * The program hears of an opened design through the design_new event of its project, and of a closed
 * one through the design_close event before and after it is closed.
 */
public final class Designs {

  /** The design events of the database (ConfigEventType's codes). */
  private static final int DESIGN_CLOSE = 1018;
  private static final int DESIGN_NEW = 1019;

  /** The kinds of designs: elaborated, synthesized, implemented, I/O planning. */
  public enum Kind {
    RTL, NETLIST, IMPLEMENTED, IO
  }

  private Designs() {
  }

  /** The designs that the project holds open. */
  public static List<DbObject> designs(DbObject project) {
    return project.objects("design");
  }

  /** The open design of the project with the name, or null. */
  public static DbObject find(DbObject project, String name) {
    return project.find("design", name);
  }

  /**
   * Opens a design of the kind under the name (the run's design for a run's kind): it joins the
   * project's designs, becomes its current design and the program hears of it. A design of that
   * name that is open already is made current. The design, or why it could not be opened.
   */
  public static Object open(DbObject project, Kind kind, String name, DbObject run) {
    DbObject existing = find(project, name);
    if (existing != null) {
      project.set("currentDesign", existing.handle());
      return existing;
    }
    Object built = build(project, kind, name, run);
    if (!(built instanceof DbObject)) {
      return built;
    }
    return hold(project, (DbObject) built, Runs.constraintsOf(project));
  }

  /** The design joins the project's designs with its constraints and becomes its current design; the program hears of it. */
  private static DbObject hold(DbObject project, DbObject design, List<File> constraints) {
    project.addObject("design", design);
    project.set("currentDesign", design.handle());
    ui.frmwork.tclshell.commands.TimingConstraints.read(ui.frmwork.tcltasksi.shell(), design, constraints);
    JavaSide.fire(DESIGN_NEW, project.handle(), true, design.handle());
    return design;
  }

  /**
   * Makes the design of the kind under the name (see open) without the project holding it open,
   * its constraints not read yet (a run makes its design so for its reports). The design, or why
   * it could not be made.
   */
  public static Object build(DbObject project, Kind kind, String name, DbObject run) {
    String top = Runs.topOf(project);
    DesignReader reader = DesignReader.read(Runs.sourcesOf(project));
    if (kind != Kind.IO && reader.module(top) == null) {
      return top.isEmpty() ? "No top module is set for the design sources."
          : "Module '" + top + "' not found in the sources.";
    }
    return make(project, kind, name, run, reader, top, Runs.constraintsOf(project));
  }

  /**
   * Opens a design of the kind under the name whose netlist is the module top of the reader's
   * modules (none for an I/O planning design), with the package pins that the constraint files give.
   */
  public static DbObject open(DbObject project, Kind kind, String name, DbObject run, DesignReader reader, String top,
      List<File> constraints) {
    return hold(project, make(project, kind, name, run, reader, top, constraints), constraints);
  }

  /** Makes the design that open opens, without the project holding it. */
  private static DbObject make(DbObject project, Kind kind, String name, DbObject run, DesignReader reader, String top,
      List<File> constraints) {
    DbObject design = DbObject.create("Design", project);
    design.set("name", name);
    design.set("floorplan", design.handle());
    design.set("part", project.getLong("part"));
    design.set("save", true);
    long partHandle = project.getLong("part");
    if (DbObject.isObject(partHandle)) {
      DbObject device = DbObject.of(DbObject.of(partHandle).getLong("device"));
      if (device != null) {
        part.deviceContents(device);
      }
      // the design's configuration properties: the bitstream options of its part
      for (DbObject option : bsoptions.options(DbObject.of(partHandle))) {
        design.addObject("attrSpecs", attrSpec(design, option));
      }
    }
    DbObject spec = design.member("spec");
    spec.set("displayType", displayType(kind));
    spec.set("type", resultType(kind));
    spec.set("part", partHandle);
    spec.set("implRun", (run != null) ? run.handle() : 0L);
    FileMgr files = new FileMgr(project.memberHandle("fileMgr"));
    spec.set("srcSet", (files.getDesignFileset() == null) ? 0L : files.getDesignFileset().getHandle());
    design.set("activeSourceSet", spec.getLong("srcSet"));
    spec.set("constrsSet", (files.getActiveConstraintSet() == null) ? 0L : files.getActiveConstraintSet().getHandle());
    if (DbObject.isObject(spec.getLong("srcSet"))) {
      design.addObject("sourceSets", DbObject.of(spec.getLong("srcSet")));
    }
    if (DbObject.isObject(spec.getLong("constrsSet"))) {
      design.addObject("constraintSets", DbObject.of(spec.getLong("constrsSet")));
    }
    if (run != null) {
      design.set("run", run.handle());
      // the run of the netlist: a synthesized design's own run, else the synthesis run before it
      DbObject netlistSpec = spec.member("synthNetlistSpec");
      netlistSpec.set("run", run.handle());
      netlistSpec.set("parentRun", (kind == Kind.NETLIST) ? run.handle() : run.getLong("parent"));
    }
    buildNetlist(design, reader, (kind == Kind.IO) ? null : reader.module(top), constraints);
    design.member("netlist").set("rtl", kind == Kind.RTL);
    if (kind == Kind.IMPLEMENTED) {
      // placed as the run's place_design placed it
      ui.frmwork.tclshell.commands.EcoCommands.place(design, false);
    }
    return design;
  }

  /** The attribute spec (name, type, default, values, description) of a bitstream option of the design. */
  private static DbObject attrSpec(DbObject design, DbObject option) {
    DbObject spec = DbObject.create("AttrSpec", design);
    spec.set("name", option.getString("name"));
    spec.set("type", DbObject.constant("AttrType." + option.getString("type")));
    spec.set("defaultValue", option.getString("default"));
    spec.set("description", option.getString("description"));
    for (String value : option.getString("values").split(" ")) {
      if (!value.isEmpty()) {
        DbObject item = DbObject.create("EnumItem", spec);
        item.set("val", value);
        spec.addObject("enumItems", item);
      }
    }
    return spec;
  }

  /**
   * Closes the design: the program hears of it before, then it leaves the project's designs and the
   * project's current design is its last other one (none when it has no other).
   */
  public static void close(DbObject project, DbObject design) {
    JavaSide.fire(DESIGN_CLOSE, project.handle(), false, design.handle());
    project.list("design").remove((Object) design.handle());
    List<DbObject> left = designs(project);
    project.set("currentDesign", left.isEmpty() ? 0L : left.get(left.size() - 1).handle());
    JavaSide.fire(DESIGN_CLOSE, project.handle(), true, design.handle());
  }

  /** The project's current design, or null when it has none open. */
  public static DbObject current(DbObject project) {
    long handle = project.getLong("currentDesign");
    return DbObject.isObject(handle) && designs(project).contains(DbObject.of(handle)) ? DbObject.of(handle) : null;
  }

  private static int displayType(Kind kind) {
    switch (kind) {
      case RTL:
        return projecti.get_HAPRTypes_GDT_RTL();
      case NETLIST:
        return projecti.get_HAPRTypes_GDT_NETLIST();
      case IMPLEMENTED:
        return projecti.get_HAPRTypes_GDT_IMPLEMENTATION();
      default:
        return projecti.get_HAPRTypes_GDT_IO_PLANNER();
    }
  }

  /** The kind of results of a design of the kind (ResultType's codes). */
  private static int resultType(Kind kind) {
    switch (kind) {
      case RTL:
        return projecti.get_HAPRTypes_DT_ELAB_RESULTS();
      case NETLIST:
        return projecti.get_HAPRTypes_DT_SYNTH_RESULTS();
      case IMPLEMENTED:
        return projecti.get_HAPRTypes_DT_IMPL_RESULTS();
      default:
        return projecti.get_HAPRTypes_DT_IO_PLANNER();
    }
  }

  //======================================================================
  // The netlist
  //======================================================================
  /** Builds the design's netlist from the top module (none for an I/O planning design). */
  private static void buildNetlist(DbObject design, DesignReader reader, ModuleDecl top, List<File> constraints) {
    DbObject netlist = design.member("netlist");
    netlist.set("name", (top == null) ? design.getString("name") : top.name);
    netlist.set("hierSeparator", "/");
    netlist.set("design", design.handle());
    if (top == null) {
      return;
    }
    DbObject topCell = DbObject.create("Cell", netlist);
    topCell.set("name", top.name);
    setMaster(topCell, top.name);
    netlist.set("topCell", topCell.handle());
    for (String wire : top.wires) {
      netlist.findOrCreate("nets", "HierNet", wire).set("width", top.wireWidths.getOrDefault(wire, 1));
    }
    for (PortDecl port : top.ports) {
      netlist.findOrCreate("nets", "HierNet", port.name).set("width", port.width);
    }
    for (InstanceDecl instance : top.instances) {
      DbObject cell = addCell(netlist, netlist, reader, top, instance, "");
      topCell.addObject("instances", cell);
    }
    DbObject topModule = netlist.member("topModule");
    topModule.set("name", top.name);
    for (DbObject net : netlist.objects("nets")) {
      net.set("kind", ui.data.prefs.DataType.NET);
      topModule.list("net").add(net.handle());
    }
    DbObject signals = DbObject.of(ui.data.signal.signali.SigTree_getSigTree(netlist.handle()));
    DbObject device = deviceOf(design);
    Map<String, String> pins = new java.util.LinkedHashMap<>();
    for (String[] placed : DesignReader.packagePins(constraints)) {
      pins.put(placed[0], placed[1]);
    }
    for (PortDecl port : top.ports) {
      for (int bit = 0; bit < port.width; bit++) {
        String name = (port.width == 1) ? port.name : port.name + "[" + bit + "]";
        DbObject signal = DbObject.create("PortSignal", signals);
        signal.set("name", name);
        signal.set("kind", ui.data.prefs.DataType.PORT);
        signal.set("portName", port.name);
        signal.set("path", name);
        signal.set("direction", PortDirection.valueOf(port.direction));
        signal.set("topLevel", true);
        signal.set("connected", true);
        signal.set("busBit", port.width > 1);
        signal.set("net", netlist.find("nets", port.name).handle());
        String pin = pins.get(name);
        DbObject packagePin = (pin == null || device == null) ? null : device.find("pins", pin);
        signal.set("packagePin", (packagePin == null) ? 0L : packagePin.handle());
        signal.set("fixed", packagePin != null);
        signal.member("terminal").set("signal", signal.handle());
        // the port of the top, as the hierarchy knows it (the schematic draws it)
        DbObject hierPin = DbObject.create("HierPin", netlist);
        hierPin.set("name", name);
        hierPin.set("dataObject", new ui.data.signal.PortSignal(signal.handle()));
        signal.set("hierSource", new ui.data.ahier.HierPin(hierPin.handle()));
        signals.addObject("signals", signal);
        topModule.list("portSignals").add(signal.handle());
      }
    }
  }

  /**
   * A cell of the instance (of the module parent), with the cells of its module's own instances
   * under it; it keeps the file and line where it is instantiated and where its module is defined.
   */
  private static DbObject addCell(DbObject owner, DbObject netlist, DesignReader reader, ModuleDecl parent, InstanceDecl instance,
      String path) {
    DbObject cell = DbObject.create("Cell", owner);
    String hierName = path + instance.name;
    cell.set("name", instance.name);
    cell.set("kind", ui.data.prefs.DataType.INSTANCE);
    cell.set(DbObject.key("name", netlist.handle()), hierName);
    setMaster(cell, instance.module);
    netlist.addObject("cells", cell);
    ModuleDecl master = reader.module(instance.module);
    cell.set("blackBox", master == null);
    cell.set("fileName", (parent.file == null) ? "" : parent.file.getAbsolutePath());
    cell.set("lineNumber", instance.line);
    if (master != null && master.file != null) {
      cell.set("defFileName", master.file.getAbsolutePath());
      cell.set("defLineNumber", master.line);
    }
    for (Map.Entry<String, String> pin : instance.connections.entrySet()) {
      DbObject term = DbObject.create("InstTerm", cell);
      term.set("name", pin.getKey());
      term.set("kind", ui.data.prefs.DataType.INST_TERM);
      term.set("cell", cell.handle());
      term.set("instance", cell.handle());
      PortDecl port = (master == null) ? null : master.port(pin.getKey());
      if (port != null) {
        term.set("direction", ui.data.ahier.PinDirection.valueOf(port.direction));
      }
      DbObject net = (path.isEmpty() && !pin.getValue().isEmpty()) ? netlist.find("nets", pin.getValue()) : null;
      if (net != null) {
        term.set("net", net.handle());
        net.addObject("instTerms", term);
      }
      cell.addObject("instTerms", term);
    }
    if (master != null) {
      for (InstanceDecl child : master.instances) {
        cell.addObject("instances", addCell(cell, netlist, reader, master, child, hierName + "/"));
      }
    }
    return cell;
  }

  private static void setMaster(DbObject cell, String module) {
    DbObject master = cell.member("masterViewLH");
    master.member("cell").set("name", module);
    master.list("instances").add(cell.handle());
  }

  /**
   * The top pblock of the design (ROOT, the whole device): the pblocks made in the design are its
   * children (see TreeHandler.getTopPblock, the design's "treeHandler").
   */
  public static DbObject topPblock(DbObject design) {
    DbObject top = design.member("treeHandler").member("topPblock");
    if (!top.has("name")) {
      top.set("name", "ROOT");
    }
    return top;
  }

  /** The device of the design's part (its contents read), or null. */
  public static DbObject deviceOf(DbObject design) {
    long partHandle = design.getLong("part");
    if (!DbObject.isObject(partHandle)) {
      return null;
    }
    long device = DbObject.of(partHandle).getLong("device");
    return DbObject.isObject(device) ? part.deviceContents(DbObject.of(device)) : null;
  }
}
