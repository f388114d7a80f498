package ui.frmwork.tclshell.commands;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.containers.Projects;
import ui.data.design.Designs;
import ui.data.design.FileMgr;
import ui.data.experiment.Runs;
import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.ObjectClass;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the design commands of the host's Tcl shell. They open
 * and close the designs of the current project (open_run, synth_design -rtl, open_io_design,
 * close_design, current_design; see Designs), query the objects of the current design (get_cells,
 * get_nets, get_ports, get_pblocks, get_package_pins, get_clock_regions), plan it (place_ports,
 * create_pblock, add_cells_to_pblock, resize_pblock, delete_pblock, and the properties PACKAGE_PIN and
 * IS_LOC_FIXED of the ports), read I/O ports into it (read_xdc, read_csv) and write it
 * (save_constraints, write_bitstream, write_checkpoint, write_ibis). A cell tells where it is
 * instantiated (FILE_NAME, LINE_NUMBER) and where its module is defined (DEF_FILE_NAME,
 * DEF_LINE_NUMBER). The
 * constraints of a design are its ports' package pins and its pblocks: save_constraints writes those
 * of the fixed ports and the pblocks to the target constraint file of the project, in place of the
 * lines it had for them.
 */
public class DesignCommands implements CommandFamily {

  /** The events of the database that tell the program of a change of the design (ConfigEventType's codes). */
  private static final int FLOORPLAN_MODIFY = 1030;
  private static final int LOC_CONSTRAINT_MODIFY = 1061;
  private static final int PHY_BLOCK_DELETE = 1077;
  private static final int PHY_BLOCK_NEW = 1079;
  private static final int SIGNAL_MODIFY = 1140;

  private static final String[] QUERY = {"-quiet", "-regexp", "-nocase", "-filter=", "-of_objects=", "-hierarchical"};

  @Override
  public void register(TclShell shell) {
    shell.objects().addClass(portClass());
    shell.objects().addClass(cellClass());
    shell.objects().addClass(netClass());
    shell.objects().addClass(pblockClass());
    shell.objects().addClass(packagePinClass());
    shell.objects().addClass(new ObjectClass("design", "Design", DesignCommands::designs));
    shell.register("open_run", DesignCommands::openRun);
    shell.register("synth_design", DesignCommands::synthDesign);
    shell.register("open_io_design", DesignCommands::openIoDesign);
    shell.register("close_design", DesignCommands::closeDesign);
    shell.register("current_design", DesignCommands::currentDesign);
    shell.register("get_designs", (s, words) -> s.objects().answer(s.objects().select(s, designs(),
        Options.parse(words, "get_designs [patterns]", QUERY), "designs", d -> List.of(d.getString("name")))));
    shell.register("get_ports", (s, words) -> query(s, words, "get_ports", "ports", ports()));
    shell.register("get_cells", (s, words) -> query(s, words, "get_cells", "cells", cells()));
    shell.register("get_nets", (s, words) -> query(s, words, "get_nets", "nets", nets()));
    shell.register("get_pblocks", (s, words) -> query(s, words, "get_pblocks", "pblocks", pblocks()));
    shell.register("get_package_pins", (s, words) -> query(s, words, "get_package_pins", "package pins", packagePins()));
    shell.register("place_ports", DesignCommands::placePorts);
    shell.register("create_pblock", DesignCommands::createPblock);
    shell.register("add_cells_to_pblock", DesignCommands::addCellsToPblock);
    shell.register("remove_cells_from_pblock", DesignCommands::removeCellsFromPblock);
    shell.register("resize_pblock", DesignCommands::resizePblock);
    shell.register("delete_pblocks", DesignCommands::deletePblocks);
    shell.register("delete_pblock", DesignCommands::deletePblocks);
    shell.register("place_pblocks", DesignCommands::placePblocks);
    shell.register("place_cell", DesignCommands::placeCell);
    shell.register("save_constraints", DesignCommands::saveConstraints);
    shell.register("write_bitstream", DesignCommands::writeBitstream);
    shell.register("write_checkpoint", DesignCommands::writeCheckpoint);
    shell.register("read_xdc", DesignCommands::readXdc);
    shell.register("read_csv", DesignCommands::readCsv);
    shell.register("write_ibis", DesignCommands::writeIbis);
  }

  //======================================================================
  // The current project and design
  //======================================================================
  private static DbObject project() throws TclException {
    DbObject project = Projects.current();
    if (project == null) {
      throw new TclException("No open project. Please create or open a project before executing this command.");
    }
    return project;
  }

  private static List<DbObject> designs() {
    DbObject project = Projects.current();
    return (project == null) ? new ArrayList<>() : Designs.designs(project);
  }

  /** The design that the commands of the thread are about in place of the current design (see evalAbout), or null. */
  private static final ThreadLocal<DbObject> ABOUT = new ThreadLocal<>();

  /**
   * Evaluates the commands about the design, which the project does not hold open (a run's), in
   * place of the current design, the constraints files read into it first: as a run writes its
   * reports. The error of a command is a warning of the shell.
   */
  public static void evalAbout(DbObject design, List<File> constraints, List<String> commands) {
    boolean entered = ui.frmwork.tclshell.ShellLock.enter();
    ABOUT.set(design);
    try {
      TclShell shell = ui.frmwork.tcltasksi.shell();
      TimingConstraints.read(shell, design, constraints);
      for (String command : commands) {
        try {
          shell.eval(command);
        } catch (TclException e) {
          shell.warning(command + ": " + e.getMessage());
        }
      }
    } finally {
      ABOUT.remove();
      ui.frmwork.tclshell.ShellLock.exit(entered);
    }
  }

  /** The current design (the one the thread's commands are about, see evalAbout), or null. */
  static DbObject design() {
    if (ABOUT.get() != null) {
      return ABOUT.get();
    }
    DbObject project = Projects.current();
    return (project == null) ? null : Designs.current(project);
  }

  private static DbObject designOrError() throws TclException {
    DbObject design = design();
    if (design == null) {
      throw new TclException("No open design. Please open an elaborated, synthesized or implemented design before executing this command.");
    }
    return design;
  }

  //======================================================================
  // Opening and closing designs
  //======================================================================
  /** open_run run ?-name name?: opens the design of a finished run. */
  private static String openRun(TclShell shell, List<String> words) throws TclException {
    String usage = "open_run [-name name] [-pr_config config] [-quiet] run";
    Options options = Options.parse(words, usage, "-name=", "-pr_config=", "-quiet", "-verbose");
    DbObject run = shell.objects().resolve(options.single(usage), "run").get(0);
    if (!run.getBoolean("done")) {
      throw new TclException("Run '" + run.getString("name") + "' has not completed; open_run needs the results of a completed run.");
    }
    Designs.Kind kind = run.getBoolean("synthesis") ? Designs.Kind.NETLIST : Designs.Kind.IMPLEMENTED;
    return opened(shell, Designs.open(project(), kind, options.value("-name", run.getString("name")), run));
  }

  /** synth_design -rtl ?-name name?: elaborates the sources of the project. */
  private static String synthDesign(TclShell shell, List<String> words) throws TclException {
    String usage = "synth_design [-rtl] [-name name] [-top top] [-part part] [-quiet]";
    Options options = Options.parse(words, usage, "-rtl", "-name=", "-top=", "-part=", "-quiet", "-verbose", "-mode=",
        "-flatten_hierarchy=", "-generic=", "-include_dirs=");
    // Unlike the host's synth_design, which runs synthesis itself when -rtl is not given, this
    // stub only elaborates with -rtl and refuses the command otherwise.
    if (!options.has("-rtl")) {
      throw new TclException("synth_design without -rtl runs in a synthesis run: use launch_runs.");
    }
    return opened(shell, Designs.open(project(), Designs.Kind.RTL, options.value("-name", "rtl_1"), null));
  }

  /** open_io_design ?-name name?: the I/O planning design of the project's part. */
  private static String openIoDesign(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "open_io_design [-name name] [-quiet]", "-name=", "-quiet", "-verbose");
    return opened(shell, Designs.open(project(), Designs.Kind.IO, options.value("-name", "io_1"), null));
  }

  private static String opened(TclShell shell, Object result) throws TclException {
    if (!(result instanceof DbObject)) {
      throw new TclException(String.valueOf(result));
    }
    return shell.objects().answer((DbObject) result);
  }

  /** close_design: closes the current design. */
  private static String closeDesign(TclShell shell, List<String> words) throws TclException {
    Options.parse(words, "close_design [-quiet]", "-quiet", "-verbose");
    Designs.close(project(), designOrError());
    return "";
  }

  /** current_design ?design?: the current design; with a design, it becomes current. */
  private static String currentDesign(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "current_design [-quiet] [design]", "-quiet", "-verbose");
    if (!options.arguments().isEmpty()) {
      DbObject design = shell.objects().resolve(options.single("current_design ?design?"), "design").get(0);
      project().set("currentDesign", design.handle());
    }
    DbObject design = design();
    if (design == null && !options.has("-quiet")) {
      throw new TclException("No open design.");
    }
    return (design == null) ? "" : shell.objects().answer(design);
  }

  //======================================================================
  // The objects of the design
  //======================================================================
  private static DbObject netlist() {
    DbObject design = design();
    return (design == null) ? null : design.member("netlist");
  }

  static List<DbObject> ports() {
    DbObject netlist = netlist();
    return (netlist == null) ? new ArrayList<>()
        : DbObject.of(ui.data.signal.signali.SigTree_getSigTree(netlist.handle())).objects("signals");
  }

  static List<DbObject> cells() {
    DbObject netlist = netlist();
    return (netlist == null) ? new ArrayList<>() : netlist.objects("cells");
  }

  private static List<DbObject> nets() {
    DbObject netlist = netlist();
    return (netlist == null) ? new ArrayList<>() : netlist.objects("nets");
  }

  static List<DbObject> pblocks() {
    DbObject design = design();
    return (design == null) ? new ArrayList<>() : design.objects("pblocks");
  }

  private static List<DbObject> packagePins() {
    DbObject design = design();
    DbObject device = (design == null) ? null : Designs.deviceOf(design);
    return (device == null) ? new ArrayList<>() : device.objects("pins");
  }

  /** The name of a cell in Tcl: its path in the netlist. */
  private static String cellName(DbObject cell) {
    DbObject netlist = netlist();
    String key = (netlist == null) ? "name" : DbObject.key("name", netlist.handle());
    return cell.has(key) ? cell.getString(key) : cell.getString("name");
  }

  private static String query(TclShell shell, List<String> words, String command, String things, List<DbObject> candidates)
      throws TclException {
    Options options = Options.parse(words, command + " [-quiet] [-regexp] [-nocase] [-filter expr] [-of_objects objects] [patterns]", QUERY);
    if (design() == null && !command.equals("get_package_pins")) {
      throw new TclException("No open design. Please open an elaborated, synthesized or implemented design before executing this command.");
    }
    if (options.has("-of_objects")) {
      List<DbObject> of = shell.objects().resolve(options.value("-of_objects"));
      List<DbObject> related = new ArrayList<>();
      for (DbObject candidate : candidates) {
        for (DbObject object : of) {
          if (relates(candidate, object) && !related.contains(candidate)) {
            related.add(candidate);
          }
        }
      }
      candidates = related;
    }
    return shell.objects().answer(shell.objects().select(shell, candidates, options, things,
        object -> List.of(object.kind().equals("Cell") ? cellName(object) : object.getString("name"))));
  }

  /** Whether the candidate is an object of the other (a cell of a pblock, a port of a package pin, ...). */
  private static boolean relates(DbObject candidate, DbObject object) {
    switch (object.kind()) {
      case "Pblock":
        return object.list("cells").contains(candidate.handle());
      case "PackagePin":
        return candidate.getLong("packagePin") == object.handle() || object.handle() == candidate.getLong("packagePin");
      case "PortSignal":
        return candidate.handle() == object.getLong("packagePin") || candidate.handle() == object.getLong("net");
      case "Cell":
        return candidate.getLong("pblock") == object.handle();
      case "InstTerm":
        return candidate.handle() == object.getLong("net");
      default:
        return false;
    }
  }

  private static ObjectClass portClass() {
    return new ObjectClass("port", "PortSignal", DesignCommands::ports)
        .property("DIRECTION", port -> String.valueOf(port.get("direction")), null)
        .property("PACKAGE_PIN", port -> pinNameOf(port), DesignCommands::setPackagePin)
        .property("LOC", port -> siteOf(port), null)
        .property("IS_LOC_FIXED", port -> ObjectClass.text(port.getBoolean("fixed")),
            (port, value) -> setFixed(port, isTrue(value)))
        .property("IOSTANDARD", "ioStandard", "DEFAULT");
  }

  private static ObjectClass cellClass() {
    return new ObjectClass("cell", "Cell", DesignCommands::cells)
        .naming(DesignCommands::cellName)
        .property("REF_NAME", cell -> DbObject.of(cell.memberHandle("masterViewLH")).member("cell").getString("name"), null)
        .property("IS_BLACKBOX", cell -> ObjectClass.text(cell.getBoolean("blackBox")), null)
        .property("FILE_NAME", cell -> cell.getString("fileName"), null)
        .property("LINE_NUMBER", cell -> cell.getString("lineNumber"), null)
        .property("DEF_FILE_NAME", cell -> cell.getString("defFileName"), null)
        .property("DEF_LINE_NUMBER", cell -> cell.getString("defLineNumber"), null)
        .property("PBLOCK", cell -> DbObject.isObject(cell.getLong("pblock")) ? DbObject.of(cell.getLong("pblock")).getString("name") : "", null);
  }

  private static ObjectClass netClass() {
    return new ObjectClass("net", "HierNet", DesignCommands::nets);
  }

  private static ObjectClass pblockClass() {
    return new ObjectClass("pblock", "Pblock", DesignCommands::pblocks)
        .property("GRID_RANGES", pblock -> String.join(" ", pblock.strings("ranges")), (pblock, value) -> setRanges(pblock, value));
  }

  private static ObjectClass packagePinClass() {
    return new ObjectClass("package_pin", "PackagePin", DesignCommands::packagePins)
        .property("BANK", "bank")
        .property("SITE", "site")
        .property("PIN_FUNC", "pinType")
        .property("IS_USED", pin -> ObjectClass.text(portOn(pin) != null), null);
  }

  private static boolean isTrue(String value) {
    String text = value.trim().toLowerCase(Locale.ROOT);
    return text.equals("1") || text.equals("true") || text.equals("yes") || text.equals("on");
  }

  //======================================================================
  // Ports
  //======================================================================
  private static String pinNameOf(DbObject port) {
    long pin = port.getLong("packagePin");
    return DbObject.isObject(pin) ? DbObject.of(pin).getString("name") : "";
  }

  private static String siteOf(DbObject port) {
    long pin = port.getLong("packagePin");
    return DbObject.isObject(pin) ? DbObject.of(pin).getString("site") : "";
  }

  /** The port placed on the package pin, or null. */
  private static DbObject portOn(DbObject pin) {
    for (DbObject port : ports()) {
      if (port.getLong("packagePin") == pin.handle()) {
        return port;
      }
    }
    return null;
  }

  /**
   * Places the port on the package pin of the name ("" unplaces it); a port placed by a command is
   * fixed, as a constraint of the user. A pin that another port is on, or that is no I/O pin, is refused.
   */
  public static void setPackagePin(DbObject port, String pinName) throws TclException {
    if (pinName.trim().isEmpty()) {
      port.set("packagePin", 0L);
      port.set("fixed", false);
      changed(port, LOC_CONSTRAINT_MODIFY);
      return;
    }
    DbObject pin = null;
    for (DbObject candidate : packagePins()) {
      if (candidate.getString("name").equalsIgnoreCase(pinName.trim())) {
        pin = candidate;
      }
    }
    if (pin == null) {
      throw new TclException("Package pin '" + pinName + "' is not a pin of the part's package.");
    }
    if (pin.getString("site").isEmpty()) {
      throw new TclException("Package pin '" + pin.getString("name") + "' (" + pin.getString("pinType") + ") cannot take a port.");
    }
    DbObject other = portOn(pin);
    if (other != null && other != port) {
      throw new TclException("Package pin '" + pin.getString("name") + "' is taken by port '" + other.getString("name") + "'.");
    }
    port.set("packagePin", pin.handle());
    port.set("fixed", true);
    changed(port, LOC_CONSTRAINT_MODIFY);
  }

  static void setFixed(DbObject port, boolean fixed) throws TclException {
    if (fixed && !DbObject.isObject(port.getLong("packagePin"))) {
      throw new TclException("Port '" + port.getString("name") + "' is not placed; only a placed port can be fixed.");
    }
    port.set("fixed", fixed);
    changed(port, SIGNAL_MODIFY);
  }

  /**
   * place_ports ?ports? ?pins?: places the ports (all unplaced ports when none are named) on the free
   * I/O pins of the package, in the order of the pins (clock ports on clock-capable pins first), or
   * each named port on the pin that follows it. Ports placed so are not fixed.
   */
  private static String placePorts(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "place_ports [-skip_unconnected_ports] [-quiet] [ports] [package_pins]",
        "-skip_unconnected_ports", "-check_only", "-iobank=", "-quiet", "-verbose");
    designOrError();
    List<String> arguments = options.arguments();
    if (arguments.size() == 2) {
      List<DbObject> pins;
      try {
        pins = shell.objects().resolve(arguments.get(1), "package_pin");
      } catch (TclException e) {
        pins = List.of();
      }
      if (pins.size() == 1) {
        for (DbObject port : shell.objects().resolve(arguments.get(0), "port")) {
          setPackagePin(port, pins.get(0).getString("name"));
        }
        return "";
      }
    }
    List<DbObject> ports = new ArrayList<>();
    if (arguments.isEmpty()) {
      ports.addAll(ports());
    } else {
      for (String argument : arguments) {
        ports.addAll(shell.objects().resolve(argument, "port"));
      }
    }
    List<DbObject> free = new ArrayList<>();
    for (DbObject pin : packagePins()) {
      if (!pin.getString("site").isEmpty() && portOn(pin) == null
          && (options.value("-iobank") == null || pin.getString("bank").equals(options.value("-iobank")))) {
        free.add(pin);
      }
    }
    int placed = 0;
    for (DbObject port : ports) {
      if (DbObject.isObject(port.getLong("packagePin"))) {
        continue;
      }
      DbObject pin = null;
      boolean clock = port.getString("name").toLowerCase(Locale.ROOT).contains("clk");
      for (DbObject candidate : free) {
        if (!clock || candidate.getString("pinType").equals("CLOCK")) {
          pin = candidate;
          break;
        }
      }
      if (pin == null && !free.isEmpty()) {
        pin = free.get(0);
      }
      if (pin == null) {
        shell.warning("No free package pin is left for port '" + port.getString("name") + "'.");
        continue;
      }
      free.remove(pin);
      if (!options.has("-check_only")) {
        port.set("packagePin", pin.handle());
        port.set("fixed", false);
        changed(port, LOC_CONSTRAINT_MODIFY);
      }
      placed++;
    }
    shell.print("Placed " + placed + " of " + ports.size() + " ports.\n", false);
    return "";
  }

  //======================================================================
  // Pblocks
  //======================================================================
  /** create_pblock name: a new pblock of the current design, with no cells or area yet. */
  private static String createPblock(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "create_pblock [-quiet] name", "-quiet", "-verbose");
    String name = options.single("create_pblock name");
    DbObject design = designOrError();
    if (design.find("pblocks", name) != null) {
      throw new TclException("Pblock '" + name + "' exists already.");
    }
    DbObject pblock = DbObject.create("Pblock", design);
    pblock.set("name", name);
    design.addObject("pblocks", pblock);
    Designs.topPblock(design).addObject("children", pblock);
    changed(pblock, PHY_BLOCK_NEW);
    return shell.objects().answer(pblock);
  }

  private static String addCellsToPblock(TclShell shell, List<String> words) throws TclException {
    String usage = "add_cells_to_pblock [-top] [-add_primitives] [-clear_locs] [-quiet] pblock [cells]";
    Options options = Options.parse(words, usage, "-top", "-add_primitives", "-clear_locs", "-quiet", "-verbose");
    if (options.arguments().isEmpty()) {
      throw TclException.wrongArgs(usage);
    }
    DbObject pblock = shell.objects().resolve(options.arguments().get(0), "pblock").get(0);
    List<DbObject> cells = new ArrayList<>();
    if (options.has("-top")) {
      cells.addAll(cells());
    }
    for (String argument : options.arguments().subList(1, options.arguments().size())) {
      cells.addAll(shell.objects().resolve(argument, "cell"));
    }
    for (DbObject cell : cells) {
      if (DbObject.isObject(cell.getLong("pblock"))) {
        DbObject.of(cell.getLong("pblock")).list("cells").remove((Object) cell.handle());
      }
      cell.set("pblock", pblock.handle());
      pblock.addObject("cells", cell);
    }
    changed(pblock, FLOORPLAN_MODIFY);
    return "";
  }

  private static String removeCellsFromPblock(TclShell shell, List<String> words) throws TclException {
    String usage = "remove_cells_from_pblock [-quiet] pblock cells";
    Options options = Options.parse(words, usage, "-quiet", "-verbose");
    if (options.arguments().size() < 2) {
      throw TclException.wrongArgs(usage);
    }
    DbObject pblock = shell.objects().resolve(options.arguments().get(0), "pblock").get(0);
    for (String argument : options.arguments().subList(1, options.arguments().size())) {
      for (DbObject cell : shell.objects().resolve(argument, "cell")) {
        pblock.list("cells").remove((Object) cell.handle());
        cell.set("pblock", 0L);
      }
    }
    changed(pblock, FLOORPLAN_MODIFY);
    return "";
  }

  /** resize_pblock pblock -add ranges / -remove ranges: the site or clock region ranges of its area. */
  private static String resizePblock(TclShell shell, List<String> words) throws TclException {
    String usage = "resize_pblock [-add ranges] [-remove ranges] [-from ranges -to ranges] [-replace] [-quiet] pblock";
    Options options = Options.parse(words, usage, "-add=", "-remove=", "-from=", "-to=", "-replace", "-locs=", "-quiet", "-verbose");
    DbObject pblock = shell.objects().resolve(options.single(usage), "pblock").get(0);
    List<String> ranges = new ArrayList<>(options.has("-replace") ? List.of() : pblock.strings("ranges"));
    if (options.has("-remove")) {
      ranges.removeAll(parseRanges(options.value("-remove")));
    }
    if (options.has("-from") && options.has("-to")) {
      int at = ranges.indexOf(options.value("-from").trim());
      if (at < 0) {
        throw new TclException("Pblock '" + pblock.getString("name") + "' has no range " + options.value("-from"));
      }
      ranges.set(at, options.value("-to").trim());
    }
    if (options.has("-add")) {
      for (String range : parseRanges(options.value("-add"))) {
        if (!ranges.contains(range)) {
          ranges.add(range);
        }
      }
    }
    setRanges(pblock, String.join(" ", ranges));
    return "";
  }

  private static List<String> parseRanges(String text) throws TclException {
    List<String> ranges = new ArrayList<>();
    for (String range : ui.frmwork.tclshell.TclLists.parse(text)) {
      if (!range.matches("[A-Za-z0-9_]+_X\\d+Y\\d+(:[A-Za-z0-9_]*X\\d+Y\\d+)?")) {
        throw new TclException("'" + range + "' is not a range of sites or clock regions (TYPE_XnYm:TYPE_XiYj).");
      }
      ranges.add(range);
    }
    return ranges;
  }

  /**
   * Sets the ranges of the pblock's area; each becomes one of its rectangles ("rect": corners in site
   * columns and rows, a clock region's range by its sites).
   */
  private static void setRanges(DbObject pblock, String value) throws TclException {
    List<String> ranges = parseRanges(value);
    pblock.list("ranges").clear();
    pblock.list("ranges").addAll(ranges);
    pblock.list("rect").clear();
    DbObject device = (design() == null) ? null : Designs.deviceOf(design());
    for (String range : ranges) {
      int[] corners = new int[] {-1, -1, -1, -1};
      String[] ends = range.split(":");
      for (int end = 0; end < ends.length; end++) {
        java.util.regex.Matcher xy = java.util.regex.Pattern.compile("X(\\d+)Y(\\d+)$").matcher(ends[end]);
        if (!xy.find()) {
          continue;
        }
        DbObject region = (range.startsWith("CLOCKREGION") && device != null)
            ? device.find("clockRegions", "X" + xy.group(1) + "Y" + xy.group(2)) : null;
        int x = Integer.parseInt(xy.group(1));
        int y = Integer.parseInt(xy.group(2));
        int[] box = (region != null)
            ? new int[] {region.getInt("leftX"), region.getInt("bottomY"), region.getInt("rightX"), region.getInt("topY")}
            : new int[] {x, y, x, y};
        corners[0] = (corners[0] < 0) ? Math.min(box[0], box[2]) : Math.min(corners[0], Math.min(box[0], box[2]));
        corners[1] = (corners[1] < 0) ? Math.min(box[1], box[3]) : Math.min(corners[1], Math.min(box[1], box[3]));
        corners[2] = Math.max(corners[2], Math.max(box[0], box[2]));
        corners[3] = Math.max(corners[3], Math.max(box[1], box[3]));
      }
      DbObject rect = DbObject.create("PblockRect", pblock);
      rect.set("name", range);
      rect.set("pblock", pblock.handle());
      rect.set("xmin", corners[0]);
      rect.set("ymin", corners[1]);
      rect.set("xmax", corners[2]);
      rect.set("ymax", corners[3]);
      pblock.addObject("rect", rect);
    }
    changed(pblock, FLOORPLAN_MODIFY);
  }

  /**
   * place_pblocks pblocks: gives each pblock an area of the device for its cells: the first clock
   * region that no other pblock of the design covers yet (a pblock with no room left keeps its area).
   */
  private static String placePblocks(TclShell shell, List<String> words) throws TclException {
    String usage = "place_pblocks [-effort LOW|MEDIUM|HIGH] [-utilization percent] [-quiet] pblocks";
    Options options = Options.parse(words, usage, "-effort=", "-utilization=", "-quiet", "-verbose");
    DbObject design = designOrError();
    DbObject device = Designs.deviceOf(design);
    List<DbObject> placing = new ArrayList<>();
    for (String argument : options.arguments()) {
      placing.addAll(shell.objects().resolve(argument, "pblock"));
    }
    if (placing.isEmpty()) {
      throw TclException.wrongArgs(usage);
    }
    for (DbObject pblock : placing) {
      DbObject free = null;
      for (DbObject region : (device == null) ? new ArrayList<DbObject>() : device.objects("clockRegions")) {
        boolean covered = false;
        for (DbObject other : design.objects("pblocks")) {
          covered |= other != pblock && other.strings("ranges").contains(regionRange(region));
        }
        if (!covered && free == null) {
          free = region;
        }
      }
      if (free == null) {
        shell.warning("No free clock region is left for pblock '" + pblock.getString("name") + "'.");
        continue;
      }
      setRanges(pblock, regionRange(free));
      shell.print("Pblock " + pblock.getString("name") + " placed at " + regionRange(free) + ".\n", false);
    }
    return "";
  }

  /** The range of a clock region, as a pblock names it: CLOCKREGION_XnYm:XnYm. */
  private static String regionRange(DbObject region) {
    return "CLOCKREGION_" + region.getString("name") + ":" + region.getString("name");
  }

  /**
   * place_cell cell site ...: places the cells (see EcoCommands.placeCells); with -unplace, takes
   * the cells off their sites (their placement, fixed or not, is cleared).
   */
  private static String placeCell(TclShell shell, List<String> words) throws TclException {
    String usage = "place_cell [-unplace] [-quiet] cells | cell site ...";
    Options options = Options.parse(words, usage, "-unplace", "-quiet", "-verbose");
    designOrError();
    if (!options.has("-unplace")) {
      return EcoCommands.placeCells(shell, options.arguments());
    }
    DbObject set = DbObject.create("CellSet");
    for (String argument : options.arguments()) {
      for (DbObject cell : shell.objects().resolve(argument, "cell")) {
        set.list("cells").add(cell.handle());
      }
    }
    ui.frmwork.loccmdi.HTCLocPlaceHelper_clearLocInstances(set.handle(), true);
    for (Object cell : set.list("cells")) {
      changed(DbObject.of(DbObject.asLong(cell)), LOC_CONSTRAINT_MODIFY);
    }
    return "";
  }

  private static String deletePblocks(TclShell shell, List<String> words) throws TclException {
    String usage = "delete_pblocks [-hier] [-quiet] pblocks";
    Options options = Options.parse(words, usage, "-hier", "-quiet", "-verbose");
    DbObject design = designOrError();
    for (String argument : options.arguments()) {
      for (DbObject pblock : shell.objects().resolve(argument, "pblock")) {
        for (DbObject cell : pblock.objects("cells")) {
          cell.set("pblock", 0L);
        }
        changed(pblock, PHY_BLOCK_DELETE);
        design.list("pblocks").remove((Object) pblock.handle());
        Designs.topPblock(design).list("children").remove((Object) pblock.handle());
      }
    }
    return "";
  }

  //======================================================================
  // Reading I/O ports into the design
  //======================================================================
  /** read_xdc file: applies the constraints of the file to the current design, one command a line. */
  private static String readXdc(TclShell shell, List<String> words) throws TclException {
    String usage = "read_xdc [-quiet] file";
    Options options = Options.parse(words, usage, "-quiet", "-verbose", "-unmanaged", "-ref=", "-cells=", "-mode=");
    designOrError();
    File file = new File(options.single(usage));
    List<String> lines;
    try {
      lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new TclException("Cannot read the constraints file '" + file.getPath() + "'.");
    }
    StringBuilder command = new StringBuilder();
    for (String line : lines) {
      command.append(line).append('\n');
      if (!line.trim().endsWith("\\")) {
        if (!command.toString().trim().isEmpty() && !command.toString().trim().startsWith("#")) {
          shell.evalTop(command.toString());
        }
        command.setLength(0);
      }
    }
    return "";
  }

  /**
   * read_csv file: the I/O ports of a CSV file (a header row naming its columns; "Signal Name",
   * "Direction", "Pin Number" and "Fixed" are read): a port that the design lacks is made, and a
   * port with a pin is placed on it (fixed as the file says).
   */
  private static String readCsv(TclShell shell, List<String> words) throws TclException {
    String usage = "read_csv [-quiet] file";
    Options options = Options.parse(words, usage, "-quiet", "-verbose");
    DbObject design = designOrError();
    File file = new File(options.single(usage));
    List<String> lines;
    try {
      lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new TclException("Cannot read the I/O ports file '" + file.getPath() + "'.");
    }
    List<String> columns = null;
    int read = 0;
    for (String line : lines) {
      if (line.trim().isEmpty() || line.trim().startsWith("#")) {
        continue;
      }
      List<String> values = new ArrayList<>();
      for (String value : line.split(",", -1)) {
        values.add(value.trim());
      }
      if (columns == null) {
        columns = values;
        if (!columns.contains("Signal Name")) {
          throw new TclException("'" + file.getPath() + "' has no 'Signal Name' column: it is no I/O ports file.");
        }
        continue;
      }
      String name = column(columns, values, "Signal Name");
      if (name.isEmpty()) {
        continue;
      }
      DbObject port = null;
      for (DbObject candidate : ports()) {
        if (candidate.getString("name").equals(name)) {
          port = candidate;
        }
      }
      if (port == null) {
        port = newPort(design, name, column(columns, values, "Direction"));
      }
      String pin = column(columns, values, "Pin Number");
      if (!pin.isEmpty()) {
        setPackagePin(port, pin);
        port.set("fixed", !column(columns, values, "Fixed").equalsIgnoreCase("FALSE"));
      }
      read++;
    }
    shell.print("Read " + read + " ports from " + file.getPath() + "\n", false);
    return "";
  }

  private static String column(List<String> columns, List<String> values, String name) {
    int at = columns.indexOf(name);
    return (at < 0 || at >= values.size()) ? "" : values.get(at);
  }

  /** A new port of the design's top, of the direction (IN, OUT or INOUT; IN when it names none). */
  static DbObject newPort(DbObject design, String name, String direction) {
    DbObject signals = DbObject.of(ui.data.signal.signali.SigTree_getSigTree(design.member("netlist").handle()));
    DbObject port = DbObject.create("PortSignal", signals);
    port.set("name", name);
    port.set("portName", name.replaceAll("\\[\\d+\\]$", ""));
    port.set("path", name);
    String kind = direction.trim().toUpperCase(Locale.ROOT);
    port.set("direction", ui.data.ahier.PortDirection.valueOf(kind.equals("OUT") || kind.equals("INOUT") ? kind : "IN"));
    port.set("topLevel", true);
    port.set("busBit", name.matches(".*\\[\\d+\\]$"));
    port.member("terminal").set("signal", port.handle());
    signals.addObject("signals", port);
    changed(port, SIGNAL_MODIFY);
    return port;
  }

  //======================================================================
  // Writing the design
  //======================================================================
  /**
   * write_ibis ?-force? ?-allmodels? ?-nopin? ?-truncate n? ?-ibs file? ?-pkg file? ?-notes text?
   * file: the IBIS model of the design's part as placed: a [Pin] line for each package pin with
   * the port on it (or the pin's function) and the model of the port's I/O standard and direction;
   * the models of the used standards follow (all the device's standards with -allmodels), and the
   * generic models file and the package file given are included as they are.
   */
  private static String writeIbis(TclShell shell, List<String> words) throws TclException {
    String usage = "write_ibis [-force] [-allmodels] [-nopin] [-truncate length] [-ibs file] [-pkg file] [-notes text] file";
    Options options = Options.parse(words, usage, "-force", "-allmodels", "-nopin", "-truncate=", "-ibs=", "-pkg=",
        "-notes=", "-component_name=", "-quiet", "-verbose");
    DbObject design = designOrError();
    File file = new File(options.single(usage));
    if (file.exists() && !options.has("-force")) {
      throw new TclException("The file '" + file + "' exists already: use -force to overwrite it.");
    }
    int truncate = 0;
    try {
      truncate = Integer.parseInt(options.value("-truncate", "0").trim());
    } catch (NumberFormatException e) {
      throw new TclException("-truncate takes a number of characters, not '" + options.value("-truncate") + "'.");
    }
    DbObject device = Designs.deviceOf(design);
    String part = DbObject.isObject(design.getLong("part")) ? DbObject.of(design.getLong("part")).getString("name") : "";
    List<String> lines = new ArrayList<>();
    lines.add("[IBIS Ver]      4.2");
    lines.add("[File Name]     " + file.getName().toLowerCase(Locale.ROOT));
    lines.add("[File Rev]      1.0");
    lines.add("[Date]          " + new java.util.Date());
    lines.add("[Source]        Design tool write_ibis, design " + design.getString("name"));
    if (!options.value("-notes", "").isEmpty()) {
      lines.add("[Notes]         " + options.value("-notes"));
    }
    lines.add("[Component]     " + options.value("-component_name", part));
    lines.add("[Manufacturer]  " + part);
    lines.add("[Package]");
    // The package parasitics are fixed values here for every part, whereas the host's write_ibis
    // takes them from the part's package data.
    lines.add("| variable       typ        min        max");
    lines.add("R_pkg            0.2        0.1        0.3");
    lines.add("L_pkg            5.0nH      3.0nH      7.0nH");
    lines.add("C_pkg            1.0pF      0.5pF      1.5pF");
    List<String> models = new ArrayList<>();
    if (!options.has("-nopin")) {
      lines.add("[Pin]  signal_name          model_name");
      for (DbObject pin : (device == null) ? new ArrayList<DbObject>() : device.objects("pins")) {
        DbObject port = portOn(pin);
        String signal = (port != null) ? port.getString("name") : pin.getString("pinType");
        if (truncate > 0 && signal.length() > truncate) {
          signal = signal.substring(0, truncate);
        }
        String model = (port != null) ? ibisModel(port) : pin.getString("pinType").equals("GND") ? "GND" : "NC";
        if (port != null && !models.contains(model)) {
          models.add(model);
        }
        lines.add(String.format("%-6s %-20s %s", pin.getString("name"), signal, model));
      }
    }
    if (options.has("-allmodels") && device != null) {
      for (DbObject standard : device.objects("ioStandards")) {
        for (String direction : new String[] {"IN", "OUT", "INOUT"}) {
          String model = standard.getString("name") + "_" + direction;
          if (!models.contains(model)) {
            models.add(model);
          }
        }
      }
    }
    for (String model : models) {
      lines.add("[Model]        " + model);
      lines.add("Model_type     " + (model.endsWith("_IN") ? "Input" : model.endsWith("_OUT") ? "Output" : "I/O"));
    }
    try {
      for (String included : new String[] {options.value("-ibs", ""), options.value("-pkg", "")}) {
        if (!included.isEmpty()) {
          lines.add("| included from " + included);
          lines.addAll(Files.readAllLines(new File(included).toPath(), StandardCharsets.UTF_8));
        }
      }
      lines.add("[End]");
      Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new TclException("Cannot write the IBIS model " + file + ": " + e.getMessage());
    }
    shell.print("IBIS model written to " + file.getPath() + "\n", false);
    return "";
  }

  /** The IBIS model of a placed port: its I/O standard and direction (LVCMOS18_IN, say). */
  private static String ibisModel(DbObject port) {
    String standard = port.getString("ioStandard");
    String direction = String.valueOf(port.get("direction")).toUpperCase(Locale.ROOT);
    return (standard.isEmpty() || standard.equals("DEFAULT") ? "LVCMOS18" : standard) + "_"
        + (direction.startsWith("OUT") ? "OUT" : direction.startsWith("INOUT") || direction.startsWith("BI") ? "INOUT" : "IN");
  }


  /** The constraints of the design as XDC lines: the fixed ports' pins, then the pblocks. */
  static List<String> constraintLines(DbObject design) {
    List<String> lines = new ArrayList<>();
    DbObject netlist = design.member("netlist");
    for (DbObject port : DbObject.of(ui.data.signal.signali.SigTree_getSigTree(netlist.handle())).objects("signals")) {
      if (port.getBoolean("fixed") && DbObject.isObject(port.getLong("packagePin"))) {
        lines.add("set_property PACKAGE_PIN " + DbObject.of(port.getLong("packagePin")).getString("name") + " [get_ports "
            + brace(port.getString("name")) + "]");
      }
    }
    for (DbObject pblock : design.objects("pblocks")) {
      String name = pblock.getString("name");
      lines.add("create_pblock " + name);
      List<String> cells = new ArrayList<>();
      for (DbObject cell : pblock.objects("cells")) {
        String key = DbObject.key("name", netlist.handle());
        cells.add(cell.has(key) ? cell.getString(key) : cell.getString("name"));
      }
      if (!cells.isEmpty()) {
        lines.add("add_cells_to_pblock [get_pblocks " + name + "] [get_cells -quiet [list " + String.join(" ", cells) + "]]");
      }
      if (!pblock.list("ranges").isEmpty()) {
        lines.add("resize_pblock [get_pblocks " + name + "] -add {" + String.join(" ", pblock.strings("ranges")) + "}");
      }
    }
    return lines;
  }

  private static String brace(String name) {
    return name.matches("[\\w/]+") ? name : "{" + name + "}";
  }

  /** Whether a line of a constraint file sets what the design's constraints set (a port's pin or a pblock). */
  private static boolean isDesignConstraint(String line) {
    String command = line.trim();
    return command.matches("set_property\\s+(-dict\\s+\\{[^}]*PACKAGE_PIN[^}]*\\}|PACKAGE_PIN\\s+\\S+|IS_LOC_FIXED\\s+\\S+)\\s+\\[\\s*get_ports.*")
        || command.startsWith("create_pblock ") || command.startsWith("add_cells_to_pblock ")
        || command.startsWith("resize_pblock ") || ui.data.chipscope.DebugProbesFile.isDebugConstraint(command)
        || TimingConstraints.isTimingConstraint(command);
  }

  /**
   * save_constraints: writes the constraints of the current design to the project's target constraint
   * file (the first file of its active constraint set, made when the set has none): its other lines
   * stay, and the lines for the ports' pins and the pblocks are those of the design.
   */
  private static String saveConstraints(TclShell shell, List<String> words) throws TclException {
    Options.parse(words, "save_constraints [-force] [-quiet]", "-force", "-quiet", "-verbose");
    DbObject project = project();
    DbObject design = designOrError();
    List<File> files = Runs.constraintsOf(project);
    File target;
    if (files.isEmpty()) {
      FileMgr fileMgr = new FileMgr(project.memberHandle("fileMgr"));
      if (fileMgr.getActiveConstraintSet() == null) {
        throw new TclException("The project has no constraint set to save the constraints to.");
      }
      target = new File(fileMgr.getActiveConstraintSet().getDirectory(), Runs.topOf(project) + ".xdc");
      fileMgr.getActiveConstraintSet().addFile(fileMgr.getActiveConstraintSet().createItem(target.getPath()));
      Projects.write(project);
    } else {
      target = files.get(0);
    }
    List<String> lines = new ArrayList<>();
    try {
      if (target.isFile()) {
        for (String line : Files.readAllLines(target.toPath(), StandardCharsets.UTF_8)) {
          if (!isDesignConstraint(line)) {
            lines.add(line);
          }
        }
      }
      // the lines of the other constraint files are kept there; their ports and pblocks are saved here
      for (File other : files.subList(Math.min(1, files.size()), files.size())) {
        List<String> kept = new ArrayList<>();
        for (String line : Files.readAllLines(other.toPath(), StandardCharsets.UTF_8)) {
          if (!isDesignConstraint(line)) {
            kept.add(line);
          }
        }
        Files.write(other.toPath(), kept, StandardCharsets.UTF_8);
      }
      lines.addAll(constraintLines(design));
      lines.addAll(ui.data.chipscope.DebugProbesFile.xdcLines(design));
      lines.addAll(TimingConstraints.xdcLines(design));
      File parent = target.getAbsoluteFile().getParentFile();
      if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
        throw new TclException("Cannot make the folder " + parent);
      }
      Files.write(target.toPath(), lines, StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new TclException("Cannot write the constraints to " + target + ": " + e.getMessage());
    }
    design.set("constraintsSaved", System.currentTimeMillis());
    shell.print("Constraints saved to " + target.getPath() + "\n", false);
    return "";
  }

  /** write_bitstream ?-force? file: the bitstream of the current (implemented) design as it is now. */
  private static String writeBitstream(TclShell shell, List<String> words) throws TclException {
    String usage = "write_bitstream [-force] [-bin_file] [-quiet] file";
    Options options = Options.parse(words, usage, "-force", "-bin_file", "-raw_bitfile", "-no_binary_bitfile", "-quiet", "-verbose",
        "-logic_location_file", "-mask_file", "-readback_file", "-cell=", "-no_partial_bitfile");
    DbObject project = project();
    DbObject design = designOrError();
    String name = options.single(usage);
    File file = new File(name.endsWith(".bit") ? name : name + ".bit");
    if (!file.isAbsolute()) {
      file = new File(System.getProperty("user.dir"), file.getPath());
    }
    if (file.exists() && !options.has("-force")) {
      throw new TclException("The file '" + file + "' exists already: use -force to overwrite it.");
    }
    try {
      EcoCommands.writeBitstream(file, project, design);
    } catch (IOException e) {
      throw new TclException("Cannot write the bitstream " + file + ": " + e.getMessage());
    }
    shell.print("Bitstream written to " + file.getPath() + "\n", false);
    return "";
  }

  /**
   * write_checkpoint ?-force? file: a checkpoint of the current design (its netlist and constraints
   * as text): the lines "# design NAME of TOP" and "# part PART", then one line "port NAME
   * DIRECTION WIDTH" for each port of the top and "cell NAME MODULE" for each cell, the nets, pins
   * and placements (see EcoCommands.checkpointLines), then the constraints as Tcl commands.
   */
  private static String writeCheckpoint(TclShell shell, List<String> words) throws TclException {
    String usage = "write_checkpoint [-force] [-quiet] file";
    Options options = Options.parse(words, usage, "-force", "-quiet", "-verbose", "-cell=", "-encrypt", "-incremental_synth");
    DbObject design = designOrError();
    File file = new File(options.single(usage));
    if (file.exists() && !options.has("-force")) {
      throw new TclException("The file '" + file + "' exists already: use -force to overwrite it.");
    }
    List<String> lines = new ArrayList<>();
    lines.add("# design " + design.getString("name") + " of " + design.member("netlist").getString("name"));
    lines.add("# part " + (DbObject.isObject(design.getLong("part")) ? DbObject.of(design.getLong("part")).getString("name") : ""));
    Map<String, List<DbObject>> bits = new LinkedHashMap<>();
    for (DbObject port : ports()) {
      bits.computeIfAbsent(port.getString("portName"), name -> new ArrayList<>()).add(port);
    }
    for (Map.Entry<String, List<DbObject>> port : bits.entrySet()) {
      lines.add("port " + port.getKey() + " " + ((Enum<?>) port.getValue().get(0).get("direction")).name() + " " + port.getValue().size());
    }
    for (DbObject cell : cells()) {
      lines.add("cell " + cellName(cell) + " " + DbObject.of(cell.memberHandle("masterViewLH")).member("cell").getString("name"));
    }
    lines.addAll(EcoCommands.checkpointLines(design));
    lines.addAll(constraintLines(design));
    try {
      Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new TclException("Cannot write the checkpoint " + file + ": " + e.getMessage());
    }
    return "";
  }

  //======================================================================
  // Telling the program
  //======================================================================
  /** Tells the program that the object of the current design changed. */
  private static void changed(DbObject object, int type) {
    DbObject design = design();
    if (design != null) {
      design.set("needsSave", true);
      JavaSide.fire(type, design.handle(), true, object.handle());
    }
  }
}
