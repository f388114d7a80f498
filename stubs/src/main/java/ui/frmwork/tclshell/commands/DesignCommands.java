package ui.frmwork.tclshell.commands;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
 * IS_LOC_FIXED of the ports) and write it (save_constraints, write_bitstream, write_checkpoint). The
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
    shell.register("save_constraints", DesignCommands::saveConstraints);
    shell.register("write_bitstream", DesignCommands::writeBitstream);
    shell.register("write_checkpoint", DesignCommands::writeCheckpoint);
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

  /** The current design, or null. */
  static DbObject design() {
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
  static void setPackagePin(DbObject port, String pinName) throws TclException {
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

  private static void setRanges(DbObject pblock, String value) throws TclException {
    List<String> ranges = parseRanges(value);
    pblock.list("ranges").clear();
    pblock.list("ranges").addAll(ranges);
    changed(pblock, FLOORPLAN_MODIFY);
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
      }
    }
    return "";
  }

  //======================================================================
  // Writing the design
  //======================================================================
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
        || command.startsWith("resize_pblock ");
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

  /** write_bitstream ?-force? file: the bitstream of the current (implemented) design. */
  private static String writeBitstream(TclShell shell, List<String> words) throws TclException {
    String usage = "write_bitstream [-force] [-bin_file] [-quiet] file";
    Options options = Options.parse(words, usage, "-force", "-bin_file", "-raw_bitfile", "-no_binary_bitfile", "-quiet", "-verbose",
        "-logic_location_file", "-mask_file", "-readback_file", "-cell=", "-no_partial_bitfile");
    DbObject project = project();
    designOrError();
    String name = options.single(usage);
    File file = new File(name.endsWith(".bit") ? name : name + ".bit");
    if (!file.isAbsolute()) {
      file = new File(System.getProperty("user.dir"), file.getPath());
    }
    if (file.exists() && !options.has("-force")) {
      throw new TclException("The file '" + file + "' exists already: use -force to overwrite it.");
    }
    try {
      Runs.writeBitstream(file, project, Runs.topOf(project));
    } catch (IOException e) {
      throw new TclException("Cannot write the bitstream " + file + ": " + e.getMessage());
    }
    shell.print("Bitstream written to " + file.getPath() + "\n", false);
    return "";
  }

  /** write_checkpoint ?-force? file: a checkpoint of the current design (its netlist and constraints as text). */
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
    for (DbObject cell : cells()) {
      lines.add("cell " + cellName(cell) + " " + DbObject.of(cell.memberHandle("masterViewLH")).member("cell").getString("name"));
    }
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
