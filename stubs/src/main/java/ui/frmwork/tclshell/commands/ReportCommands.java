/*
 * Registers the design report commands with the Tcl shell and builds each report from the netlist,
 * ports, part and timing constraints in the database. Each report then goes to
 * ReportResults.deliver for output and, with -name, is kept as a named result. No analysis engine
 * runs here, so power, timing and congestion figures that the host tool's own commands compute are
 * given as fixed text or left out.
 */
package ui.frmwork.tclshell.commands;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.data.containers.DbObject;
import ui.data.drc.rulechecki;
import ui.data.reports.protobuf.RQS;
import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the design report commands of the host's Tcl shell,
 * computed from what the current design holds (its netlist: cells, nets and ports; the ports'
 * package pins and I/O standards; the part and its device; the timing constraints): report_utilization
 * (the cells by type), report_drc and report_methodology (the rules that the design breaks, as
 * violation results that the program lists), report_power, report_power_opt,
 * report_clock_utilization, report_high_fanout_nets, report_design_analysis,
 * report_qor_suggestions, report_ssn and report_io, with delete_utilization_results and
 * delete_drc_results. No power, noise or timing analysis is run: what needs one is said not to be
 * known (report_ssn's results come from the I/O standards and pins alone: ui.data.ssn.SsnAnalysis).
 * See ReportResults for where a report goes.
 */
public class ReportCommands implements CommandFamily {

  /** The events of the results that have their own (ConfigEventType's codes). */
  private static final int HCR_HFN_GEN = 1035;
  private static final int POWER_UPDATED = 1081;
  private static final int QOR_SUGGESTIONS_RESULT_GENERATED = 1098;
  private static final int DRC_REMOVED = 1024;
  private static final int METHODOLOGY_REMOVED = 1063;
  private static final int SSN_RESULTS_ADDED = 1156;

  /** A rule of the checks: its key, name, category and severity, and the message of a violation of one object. */
  private static final class Rule {
    final String key;
    final String name;
    final String category;
    final String severity;
    final String message;

    Rule(String key, String name, String category, String severity, String message) {
      this.key = key;
      this.name = name;
      this.category = category;
      this.severity = severity;
      this.message = message;
    }
  }

  private static final Rule NO_IO_STANDARD = new Rule("NSTD-1", "Unspecified I/O Standard", "Netlist/Port",
      "CRITICAL_WARNING", "The port %s has no user assigned I/O standard (IOSTANDARD is DEFAULT).");
  private static final Rule NO_PACKAGE_PIN = new Rule("UCIO-1", "Unconstrained Logical Port", "Netlist/Port",
      "CRITICAL_WARNING", "The port %s has no user assigned package pin (PACKAGE_PIN / LOC).");
  private static final Rule BLACK_BOX = new Rule("INBB-3", "Black Box Instances", "Netlist/Instance",
      "CRITICAL_WARNING", "The cell %s is a black box: the sources have no module of its type.");
  private static final Rule BANK_VOLTAGE = new Rule("BIVC-1", "Bank IO standard Vcc", "Placement/IO",
      "ERROR", "The ports of bank %s have I/O standards of different voltages.");
  private static final Rule MISSING_IO_DELAY = new Rule("TIMING-18", "Missing input or output delay", "Timing/Constraints",
      "WARNING", "The port %s has no input or output delay against a clock.");
  private static final Rule UNCLOCKED = new Rule("TIMING-17", "Non-clocked sequential cell", "Timing/Clocks",
      "CRITICAL_WARNING", "The clock input %s has no clock: the sequential cells it drives are not clocked.");

  private static final String[] RULE_HEADER = {"Rule", "Severity", "Description", "Violations"};

  @Override
  public void register(TclShell shell) {
    shell.register("report_utilization", ReportCommands::reportUtilization);
    shell.register("delete_utilization_results", ReportCommands::deleteUtilizationResults);
    shell.register("report_drc", (s, words) -> reportRules(s, words, true));
    shell.register("report_methodology", (s, words) -> reportRules(s, words, false));
    shell.register("delete_drc_results", ReportCommands::deleteDrcResults);
    shell.register("report_power", ReportCommands::reportPower);
    shell.register("report_power_opt", ReportCommands::reportPowerOpt);
    shell.register("report_switching_activity", ReportCommands::reportSwitchingActivity);
    shell.register("report_clock_utilization", ReportCommands::reportClockUtilization);
    shell.register("report_high_fanout_nets", ReportCommands::reportHighFanoutNets);
    shell.register("report_design_analysis", ReportCommands::reportDesignAnalysis);
    shell.register("report_qor_suggestions", ReportCommands::reportQorSuggestions);
    // In this stub get_qor_suggestions only checks its options and always returns an empty string,
    // however many suggestions report_qor_suggestions would list. The host tool's command returns
    // the design's suggestion objects instead.
    shell.register("get_qor_suggestions", (s, words) -> {
      Options.parse(words, "get_qor_suggestions [-quiet] [patterns]", "-quiet", "-verbose", "-filter=");
      return "";
    });
    shell.register("report_ssn", ReportCommands::reportSsn);
    shell.register("report_io", ReportCommands::reportIo);
  }

  private static Options reportOptions(List<String> words, String usage, String... more) throws TclException {
    List<String> spec = new ArrayList<>(List.of(ReportResults.NAMED_OUTPUT));
    spec.addAll(List.of(more));
    spec.add("-quiet");
    spec.add("-verbose");
    return Options.parse(words, usage, spec.toArray(new String[0]));
  }

  private static String refName(DbObject cell) {
    return DbObject.of(cell.memberHandle("masterViewLH")).member("cell").getString("name");
  }

  private static String cellName(DbObject design, DbObject cell) {
    String key = DbObject.key("name", design.member("netlist").handle());
    return cell.has(key) ? cell.getString(key) : cell.getString("name");
  }

  private static String property(DbObject port, String key, String otherwise) {
    return port.has(key) && !port.getString(key).isEmpty() ? port.getString(key) : otherwise;
  }

  private static DbObject packagePin(DbObject port) {
    long pin = port.getLong("packagePin");
    return DbObject.isObject(pin) ? DbObject.of(pin) : null;
  }

  private static String percent(int used, int available) {
    return (available <= 0) ? "" : String.format(Locale.ROOT, "%.2f", 100.0 * used / available);
  }

  //======================================================================
  // report_utilization
  //======================================================================
  /** The number of cells of each type (REF_NAME), in the order first found. */
  static Map<String, Integer> cellsByType(DbObject design) {
    Map<String, Integer> counts = new LinkedHashMap<>();
    for (DbObject cell : DesignCommands.cells()) {
      counts.merge(refName(cell), 1, Integer::sum);
    }
    return counts;
  }

  /** report_utilization: the ports against the bonded pins of the part, and the cells by type. */
  private static String reportUtilization(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_utilization [-name name] [-hierarchical] [-cells cells] [-file file] [-return_string]",
        "-hierarchical", "-hierarchical_depth=", "-cells=", "-pblocks=", "-slr", "-packthru", "-spreadsheet_file=",
        "-spreadsheet_table=", "-spreadsheet_depth=", "-evaluate_pblock", "-exclude_child_pblocks", "-exclude_non_assigned",
        "-no_primitives", "-omit_locs", "-hierarchical_percentages", "-format=", "-rpx=");
    DbObject design = ReportResults.design();
    DbObject part = ReportResults.part();
    int bonded = (part == null) ? 0 : part.getInt("ioPinCount");
    List<DbObject> ports = DesignCommands.ports();
    int placed = 0;
    for (DbObject port : ports) {
      if (packagePin(port) != null) {
        placed++;
      }
    }
    List<String[]> io = new ArrayList<>();
    io.add(new String[] {"Bonded IOB", Integer.toString(ports.size()), Integer.toString(placed), Integer.toString(bonded), percent(ports.size(), bonded)});
    List<String[]> types = new ArrayList<>();
    int blackBoxes = 0;
    for (Map.Entry<String, Integer> type : cellsByType(design).entrySet()) {
      boolean blackBox = false;
      for (DbObject cell : DesignCommands.cells()) {
        if (refName(cell).equals(type.getKey()) && cell.getBoolean("blackBox")) {
          blackBox = true;
        }
      }
      if (blackBox) {
        blackBoxes += type.getValue();
      }
      types.add(new String[] {type.getKey(), Integer.toString(type.getValue()), blackBox ? "Black Box" : "Hierarchical"});
    }
    List<String[]> hierarchy = new ArrayList<>();
    for (DbObject cell : DesignCommands.cells()) {
      hierarchy.add(new String[] {cellName(design, cell), refName(cell), Integer.toString(cell.list("instances").size())});
    }
    String summary = "Cells      : " + DesignCommands.cells().size() + " (" + types.size() + " types, " + blackBoxes + " black boxes)\n"
        + "Nets       : " + design.member("netlist").list("nets").size() + "\n"
        + "Ports      : " + ports.size() + " (" + placed + " placed on package pins)\n"
        + "Part       : " + ReportResults.partName() + " (" + bonded + " bonded I/O pins)\n";
    ReportResults.Report report = new ReportResults.Report()
        .section("Summary", summary)
        .table("Cells by Type", new String[] {"Ref Name", "Used", "Functional Category"}, types)
        .table("IO and GT Specific", new String[] {"Site Type", "Used", "Fixed", "Available", "Util%"}, io);
    if (options.has("-hierarchical") || options.has("-cells")) {
      report.table("Utilization by Hierarchy", new String[] {"Instance", "Module", "Child Cells"}, hierarchy);
    }
    return ReportResults.deliver(shell, words, options, "utilization", "Utilization Design Information", report,
        ReportResults.REPORT_CREATED, result -> {
          // the utilization results of the design, as its results manager lists them
          DbObject manager = design.member("global");
          manager.list("results").removeIf(handle -> !DbObject.isObject(DbObject.asLong(handle))
              || DbObject.of(DbObject.asLong(handle)).getString("name").equals(result.getString("name")));
          manager.list("results").add(result.handle());
        });
  }

  /** delete_utilization_results ?-name pattern?: drops the utilization results of the names. */
  private static String deleteUtilizationResults(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "delete_utilization_results [-name pattern] [-quiet]", "-name=", "-quiet", "-verbose");
    DbObject design = ReportResults.design();
    ReportResults.delete(design, options.value("-name", "*"), "utilization", ReportResults.REPORT_DELETE);
    design.member("global").list("results").removeIf(handle -> !DbObject.isObject(DbObject.asLong(handle))
        || !design.list("reportResults").contains(handle));
    return "";
  }

  //======================================================================
  // report_drc and report_methodology
  //======================================================================
  /** The violations of a rule: the names of the objects that break it. */
  private static Map<Rule, List<String>> checks(DbObject design, boolean drc) {
    Map<Rule, List<String>> found = new LinkedHashMap<>();
    if (drc) {
      List<String> noStandard = new ArrayList<>();
      List<String> noPin = new ArrayList<>();
      Map<String, List<String>> bankStandards = new LinkedHashMap<>();
      for (DbObject port : DesignCommands.ports()) {
        String standard = property(port, "ioStandard", "DEFAULT");
        if (standard.equals("DEFAULT")) {
          noStandard.add(port.getString("name"));
        }
        DbObject pin = packagePin(port);
        if (pin == null) {
          noPin.add(port.getString("name"));
        } else if (!standard.equals("DEFAULT") && !pin.getString("bank").isEmpty()) {
          List<String> standards = bankStandards.computeIfAbsent(pin.getString("bank"), bank -> new ArrayList<>());
          String volts = voltageOf(standard);
          if (volts != null && !standards.contains(volts)) {
            standards.add(volts);
          }
        }
      }
      List<String> blackBoxes = new ArrayList<>();
      for (DbObject cell : DesignCommands.cells()) {
        if (cell.getBoolean("blackBox")) {
          blackBoxes.add(cellName(design, cell));
        }
      }
      List<String> banks = new ArrayList<>();
      for (Map.Entry<String, List<String>> bank : bankStandards.entrySet()) {
        if (bank.getValue().size() > 1) {
          banks.add(bank.getKey());
        }
      }
      found.put(NO_IO_STANDARD, noStandard);
      found.put(NO_PACKAGE_PIN, noPin);
      found.put(BLACK_BOX, blackBoxes);
      found.put(BANK_VOLTAGE, banks);
    } else {
      boolean clocked = !TimingConstraints.clocks(design).isEmpty();
      found.put(MISSING_IO_DELAY, clocked ? TimingCommands.portsWithoutIoDelay(design) : new ArrayList<>());
      found.put(UNCLOCKED, TimingCommands.unclockedClockPorts(design));
    }
    return found;
  }

  /** The supply voltage of an I/O standard, as its name tells it (LVCMOS33: 3.3), or null. */
  private static String voltageOf(String standard) {
    Matcher digits = Pattern.compile("(\\d)(\\d)$").matcher(standard);
    return digits.find() ? digits.group(1) + "." + digits.group(2) : null;
  }

  /**
   * report_drc / report_methodology: the rules that the design breaks, each with the objects that
   * break it. With -name the violations are kept as the rule-check results that the program lists
   * (the result is also the database's violation results: its list "RCVio" of violations, each
   * with its rule, severity and message).
   */
  private static String reportRules(TclShell shell, List<String> words, boolean drc) throws TclException {
    String command = drc ? "report_drc" : "report_methodology";
    Options options = reportOptions(words, command + " [-name name] [-checks checks] [-ruledecks decks] [-file file] [-return_string]",
        "-checks=", "-ruledecks=", "-upgrade_cw", "-no_waivers", "-waived", "-messages", "-fail_on=", "-internal",
        "-internal_only", "-slr_id=", "-cells=", "-rpx=", "-format=", "-append");
    DbObject design = ReportResults.design();
    Map<Rule, List<String>> checks = checks(design, drc);
    if (options.has("-checks")) {
      List<String> only = ui.frmwork.tclshell.TclLists.parse(options.value("-checks"));
      checks.keySet().removeIf(rule -> !only.contains(rule.key));
    }
    List<String[]> summary = new ArrayList<>();
    StringBuilder details = new StringBuilder();
    int total = 0;
    for (Map.Entry<Rule, List<String>> check : checks.entrySet()) {
      Rule rule = check.getKey();
      summary.add(new String[] {rule.key, caption(rule.severity), rule.name, Integer.toString(check.getValue().size())});
      int number = 1;
      for (String object : check.getValue()) {
        details.append(rule.key).append('#').append(number++).append(' ').append(caption(rule.severity)).append('\n');
        details.append(rule.name).append('\n').append(String.format(rule.message, object)).append("\n\n");
        total++;
      }
    }
    ReportResults.Report report = new ReportResults.Report()
        .section("Report Summary", "Checks found: " + total + "\n")
        .table("Rule Summary", RULE_HEADER, summary)
        .section("Details", details.length() == 0 ? "No violations found.\n" : details.toString());
    return ReportResults.deliver(shell, words, options, drc ? "drc" : "methodology", drc ? "DRC Report" : "Report Methodology",
        report, ReportResults.REPORT_CREATED, result -> fillViolations(design, result, checks));
  }

  private static String caption(String severity) {
    switch (severity) {
      case "CRITICAL_WARNING":
        return "Critical Warning";
      case "ERROR":
        return "Error";
      case "WARNING":
        return "Warning";
      default:
        return "Advisory";
    }
  }

  private static int severityCode(String severity) {
    switch (severity) {
      case "CRITICAL_WARNING":
        return rulechecki.get_VioLimit_SEV_CRITICAL_WARNING();
      case "ERROR":
        return rulechecki.get_VioLimit_SEV_ERROR();
      case "WARNING":
        return rulechecki.get_VioLimit_SEV_WARNING();
      default:
        return rulechecki.get_VioLimit_SEV_ADVISORY();
    }
  }

  /** Makes the result the violation results of the checks: a violation of its rule for each object that breaks one. */
  private static void fillViolations(DbObject design, DbObject results, Map<Rule, List<String>> checks) {
    results.set("cmdLine", results.getString("command"));
    int index = 0;
    for (Map.Entry<Rule, List<String>> check : checks.entrySet()) {
      Rule rule = check.getKey();
      DbObject spec = DbObject.create("DrcRule", results);
      spec.set("name", rule.name);
      spec.set("key", rule.key);
      spec.set("index", index++);
      spec.set("enabled", true);
      spec.set(DbObject.key("description", true), rule.name);
      spec.set(DbObject.key("description", false), rule.name + ": " + String.join(", ", check.getValue()));
      spec.list("categoryPath").addAll(List.of(rule.category.split("/")));
      results.addObject("vioSpecs", spec);
      int id = 1;
      for (String object : check.getValue()) {
        DbObject violation = DbObject.create("Vio", results);
        violation.set("name", rule.key + " #" + id);
        violation.set("id", id++);
        violation.set("vioSpec", spec.handle());
        violation.set("severity", severityCode(rule.severity));
        violation.list("string").add(String.format(rule.message, object));
        violation.set("stringCount", 1);
        violation.list("objects").add(object);
        results.addObject("RCVio", violation);
      }
    }
    results.set("rcVioCount", results.list("RCVio").size());
  }

  /** delete_drc_results ?-name pattern? ?-methodology?: drops the rule-check results of the names. */
  private static String deleteDrcResults(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "delete_drc_results [-name pattern] [-methodology] [-quiet]", "-name=", "-methodology", "-quiet", "-verbose");
    DbObject design = ReportResults.design();
    boolean methodology = options.has("-methodology");
    ReportResults.delete(design, options.value("-name", "*"), methodology ? "methodology" : "drc", methodology ? METHODOLOGY_REMOVED : DRC_REMOVED);
    return "";
  }

  //======================================================================
  // report_power and report_power_opt
  //======================================================================
  /** report_power: the part's static power; the dynamic power needs switching activity, which the database has not. */
  private static String reportPower(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_power [-name name] [-file file] [-return_string]", "-advisory", "-xpe=",
        "-l=", "-hier=", "-no_propagation", "-format=", "-rpx=", "-hierarchical_depth=", "-vid", "-verbose");
    DbObject design = ReportResults.design();
    DbObject part = ReportResults.part();
    String staticPower = (part == null || part.getString("staticPower").isEmpty()) ? "unknown" : part.getString("staticPower");
    List<String[]> clocks = new ArrayList<>();
    for (DbObject clock : TimingConstraints.clocks(design)) {
      clocks.add(new String[] {clock.getString("name"), ReportResults.number(clock.getDouble("period")),
          ReportResults.number(1000.0 / clock.getDouble("period"))});
    }
    // The dynamic line is fixed text, and the total is the static figure alone, whatever the
    // design holds. The host tool's report_power estimates dynamic power, propagating default
    // activity where none is set.
    ReportResults.Report report = new ReportResults.Report()
        .section("Summary", "Device Static (W) : " + staticPower + "\n"
            + "Dynamic (W)        : not estimated (no switching activity is known)\n"
            + "Total On-Chip (W)  : " + staticPower + " and the dynamic power\n")
        .table("Clocks", new String[] {"Clock", "Period(ns)", "Frequency(MHz)"}, clocks)
        .table("By Hierarchy", new String[] {"Cell", "Module"}, cellRows(design));
    String answer = ReportResults.deliver(shell, words, options, "power", "Power Report", report, ReportResults.REPORT_CREATED);
    if (options.has("-name")) {
      ui.data.containers.JavaSide.fire(POWER_UPDATED, design.member("netlist").handle(), true,
          ReportResults.find(design, options.value("-name"), "power").handle());
    }
    return answer;
  }

  /**
   * report_switching_activity: the toggle rate and static probability of each port (as the power
   * settings set them), and the nets, whose activity is the default unless set.
   */
  private static String reportSwitchingActivity(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_switching_activity [-name name] [-file file] [-return_string] [objects]",
        "-static_probability", "-toggle_rate", "-signal_rate", "-hier", "-all", "-type=", "-list_all", "-append");
    DbObject design = ReportResults.design();
    List<String[]> rows = new ArrayList<>();
    int set = 0;
    for (DbObject port : DesignCommands.ports()) {
      boolean given = port.has("toggleRate");
      if (given) {
        set++;
      }
      rows.add(new String[] {port.getString("name"), "port", given ? port.getString("toggleRate") : "default",
          port.has("staticProbability") ? port.getString("staticProbability") : "default", given ? "user" : "not set"});
    }
    // Every net gets "default" rates and the source "propagated" whatever has been set on it, and
    // no propagation is computed.
    for (DbObject net : design.member("netlist").objects("nets")) {
      rows.add(new String[] {net.getString("name"), "net", "default", "default", "propagated"});
    }
    ReportResults.Report report = new ReportResults.Report()
        .section("Summary", "Ports with a switching activity set: " + set + " of " + DesignCommands.ports().size() + "\n")
        .table("Switching Activity", new String[] {"Object", "Type", "Toggle Rate", "Static Probability", "Source"}, rows);
    return ReportResults.deliver(shell, words, options, "switching_activity", "Switching Activity Report", report,
        ReportResults.REPORT_CREATED);
  }

  private static List<String[]> cellRows(DbObject design) {
    List<String[]> rows = new ArrayList<>();
    for (DbObject cell : DesignCommands.cells()) {
      rows.add(new String[] {cellName(design, cell), refName(cell)});
    }
    return rows;
  }

  /** report_power_opt: the cells that power optimization changed; it has not run on the design. */
  private static String reportPowerOpt(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_power_opt [-name name] [-cell cells] [-file file]", "-cell=", "-format=", "-rpx=");
    DbObject design = ReportResults.design();
    List<String[]> rows = new ArrayList<>();
    for (DbObject cell : DesignCommands.cells()) {
      rows.add(new String[] {cellName(design, cell), refName(cell), "0"});
    }
    // The summary and the "0" of every row are fixed, whether or not power_opt_design has run. The
    // host tool's report_power_opt lists the changes that power optimization made.
    ReportResults.Report report = new ReportResults.Report()
        .section("Summary", "Power optimization (power_opt_design) has not run on this design: no cell was changed.\n")
        .table("Cells", new String[] {"Cell", "Module", "Optimized Elements"}, rows);
    return ReportResults.deliver(shell, words, options, "power_opt", "Power Optimization Report", report, ReportResults.REPORT_CREATED);
  }

  //======================================================================
  // report_clock_utilization and report_high_fanout_nets
  //======================================================================
  /** report_clock_utilization: the clocks and their loads, and the clock-capable pins of the device. */
  private static String reportClockUtilization(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_clock_utilization [-name name] [-clock_roots_only] [-file file]",
        "-clock_roots_only", "-cells=", "-write_xdc=", "-format=", "-rpx=", "-force");
    DbObject design = ReportResults.design();
    List<String[]> clocks = new ArrayList<>();
    for (DbObject clock : TimingConstraints.clocks(design)) {
      int loads = 0;
      List<String> pins = new ArrayList<>();
      for (String source : clock.strings("sources")) {
        for (DbObject port : DesignCommands.ports()) {
          if (port.getString("name").equals(source)) {
            if (DbObject.isObject(port.getLong("net"))) {
              loads += DbObject.of(port.getLong("net")).list("instTerms").size();
            }
            DbObject pin = packagePin(port);
            if (pin != null) {
              pins.add(pin.getString("name") + " (" + pin.getString("pinType") + ")");
            }
          }
        }
      }
      clocks.add(new String[] {clock.getString("name"), ReportResults.number(clock.getDouble("period")),
          String.join(" ", clock.strings("sources")), pins.isEmpty() ? "unplaced" : String.join(" ", pins), Integer.toString(loads)});
    }
    List<String[]> regions = new ArrayList<>();
    DbObject device = ui.data.design.Designs.deviceOf(design);
    if (device != null) {
      for (DbObject region : device.objects("clockRegions")) {
        regions.add(new String[] {region.getString("name"), Integer.toString(region.list("sites").size())});
      }
    }
    ReportResults.Report report = new ReportResults.Report()
        .table("Clocks", new String[] {"Clock", "Period(ns)", "Root", "Package Pin", "Loads"}, clocks)
        .table("Clock Regions", new String[] {"Clock Region", "I/O Sites"}, regions);
    return ReportResults.deliver(shell, words, options, "clock_utilization", "Clock Utilization Report", report, ReportResults.REPORT_CREATED);
  }

  /** The fanout of a net: the number of its loads. */
  private static int fanout(DbObject net) {
    return loads(net).size();
  }

  /** The loads of a net: the cell pins it reaches, and the output ports it drives. */
  private static List<String> loads(DbObject net) {
    List<String> loads = new ArrayList<>();
    for (DbObject term : net.objects("instTerms")) {
      if (!String.valueOf(term.get("direction")).equals("OUT")) {
        loads.add(term.owner() == null ? term.getString("name") : term.owner().getString("name") + "/" + term.getString("name"));
      }
    }
    for (DbObject port : DesignCommands.ports()) {
      if (port.getLong("net") == net.handle() && String.valueOf(port.get("direction")).equals("OUT")) {
        loads.add(port.getString("name"));
      }
    }
    return loads;
  }

  /** report_high_fanout_nets: the nets of the design by fanout, highest first. */
  private static String reportHighFanoutNets(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_high_fanout_nets [-name name] [-max_nets n] [-fanout_greater_than n] [-file file]",
        "-max_nets=", "-fanout_greater_than=", "-fanout_lesser_than=", "-load_types", "-clock_regions", "-slr", "-timing",
        "-histogram", "-cells=", "-ascending", "-rpx=");
    DbObject design = ReportResults.design();
    List<DbObject> nets = new ArrayList<>(design.member("netlist").objects("nets"));
    nets.sort(Comparator.comparingInt(ReportCommands::fanout).reversed());
    int max = Integer.parseInt(options.value("-max_nets", "10").trim());
    int above = Integer.parseInt(options.value("-fanout_greater_than", "0").trim());
    List<String[]> rows = new ArrayList<>();
    for (DbObject net : nets) {
      List<String> loads = loads(net);
      if (rows.size() < max && loads.size() > above) {
        rows.add(new String[] {net.getString("name"), Integer.toString(loads.size()), String.join(" ", loads)});
      }
    }
    ReportResults.Report report = new ReportResults.Report()
        .table("High Fanout Nets", new String[] {"Net Name", "Fanout", "Loads"}, rows);
    return ReportResults.deliver(shell, words, options, "hfn", "High Fanout Nets Report", report, HCR_HFN_GEN);
  }

  //======================================================================
  // report_design_analysis and report_qor_suggestions
  //======================================================================
  /** report_design_analysis: the complexity of each cell of the hierarchy: its pins, children and ports. */
  private static String reportDesignAnalysis(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_design_analysis [-name name] [-complexity] [-timing] [-congestion] [-file file]",
        "-complexity", "-timing", "-congestion", "-logic_level_distribution", "-hierarchical_depth=", "-cells=", "-max_paths=",
        "-setup", "-hold", "-show_all", "-extend", "-of_timing_paths=", "-routed_vs_estimated", "-qor_summary", "-bounding_boxes=",
        "-rpx=", "-csv=", "-full_logical_pin", "-return_timing_paths", "-logic_level_dist_paths=", "-min_level=", "-max_level=");
    DbObject design = ReportResults.design();
    List<String[]> rows = new ArrayList<>();
    for (DbObject cell : DesignCommands.cells()) {
      rows.add(new String[] {cellName(design, cell), refName(cell), Integer.toString(cell.list("instTerms").size()),
          Integer.toString(cell.list("instances").size()), cell.getBoolean("blackBox") ? "yes" : "no"});
    }
    ReportResults.Report report = new ReportResults.Report()
        .table("Complexity Characteristics", new String[] {"Instance", "Module", "Pins", "Child Cells", "Black Box"}, rows);
    // With -timing or -logic_level_distribution this stub adds only a fixed sentence. The host
    // tool's report_design_analysis reports the characteristics and logic levels of the timing
    // paths it analyses.
    if (options.has("-timing") || options.has("-logic_level_distribution")) {
      report.section("Timing and Logic Levels", "The design database times no paths: their logic levels are not reported.\n");
    }
    // -congestion always adds the same sentence, even for a placed or routed design. The host tool
    // reports the congestion it measures.
    if (options.has("-congestion")) {
      report.section("Congestion", "The design is not placed or routed: there is no congestion to report.\n");
    }
    return ReportResults.deliver(shell, words, options, "design_analysis", "Design Analysis Report", report, ReportResults.REPORT_CREATED);
  }

  /** report_qor_suggestions: what to do about the rules that the design breaks. */
  private static String reportQorSuggestions(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_qor_suggestions [-name name] [-file file] [-max_strategies n]",
        "-max_strategies=", "-max_paths=", "-no_split", "-report_all_suggestions", "-cells=", "-of_objects=", "-evaluate_pipelining",
        "-strategy_dir=", "-output_dir=", "-rpx=");
    DbObject design = ReportResults.design();
    List<String[]> rows = new ArrayList<>();
    int id = 1;
    // Suggestions are derived here only from missing clocks, unclocked clock inputs, missing I/O
    // delays and the DRC checks of this class. They do not come from a timing or QoR analysis.
    if (TimingConstraints.clocks(design).isEmpty()) {
      rows.add(new String[] {"RQS_CLOCK-" + id++, "Define the clocks of the design", "create_clock", "no clock is defined"});
    }
    List<String> unclocked = TimingCommands.unclockedClockPorts(design);
    if (!unclocked.isEmpty()) {
      rows.add(new String[] {"RQS_CLOCK-" + id++, "Create clocks on the clock inputs", "create_clock", String.join(" ", unclocked)});
    }
    List<String> noDelay = TimingConstraints.clocks(design).isEmpty() ? List.of() : TimingCommands.portsWithoutIoDelay(design);
    if (!noDelay.isEmpty()) {
      rows.add(new String[] {"RQS_XDC-" + id++, "Constrain the I/O ports with input and output delays", "set_input_delay/set_output_delay",
          String.join(" ", noDelay)});
    }
    for (Map.Entry<Rule, List<String>> check : checks(design, true).entrySet()) {
      if (!check.getValue().isEmpty()) {
        rows.add(new String[] {"RQS_DRC-" + id++, "Mend " + check.getKey().key + " (" + check.getKey().name + ")",
            check.getKey() == BLACK_BOX ? "add_files" : "set_property",
            String.join(" ", check.getValue())});
      }
    }
    String[] header = {"Id", "Suggestion", "Command", "Objects"};
    ReportResults.Report report = new ReportResults.Report().table("Suggestions", header, rows);
    String answer = ReportResults.deliver(shell, words, options, "qor_suggestions", "QoR Suggestions Report", report,
        ReportResults.REPORT_CREATED, result -> keepSuggestions(design, result, header, rows));
    if (options.has("-name")) {
      // the suggestions view hears of the report by the list of its name
      ui.data.containers.JavaSide.fire(QOR_SUGGESTIONS_RESULT_GENERATED, design.handle(), true,
          ui.data.containers.containersi.newVector(new ArrayList<>(List.of(options.value("-name")))));
    }
    return answer;
  }

  /**
   * Keeps the suggestions of the result where the suggestions view reads them (the design's QoR
   * reports, see QorReportStore): one section of one table, a row a suggestion.
   */
  private static void keepSuggestions(DbObject design, DbObject result, String[] header, List<String[]> rows) {
    RQS.PB_RQSReportData.Builder table = RQS.PB_RQSReportData.newBuilder().setKey("Suggestions")
        .addAllHeaders(List.of(header)).setCheckable(true).setCheckedByDefault(true).setPreFetched(true);
    for (String[] row : rows) {
      RQS.PB_RQSRowInfo.Builder info = RQS.PB_RQSRowInfo.newBuilder().setRowId(row[0])
          .setObjectType(RQS.RQSObjectType.SUGGESTION).setSuggType(row[0].substring(0, row[0].indexOf('-')));
      for (int i = 0; i < header.length; i++) {
        info.addPropValDataList(RQS.PB_RQSPropValData.newBuilder().setProp(header[i]).setVal(row[i]));
      }
      table.addRowInfo(info);
    }
    RQS.PB_RQSResultsObj results = RQS.PB_RQSResultsObj.newBuilder().setReportName(result.getString("name"))
        .setCommand(result.getString("command"))
        .addSections(RQS.PB_RQSSection.newBuilder().setKey("Suggestions").addReports(table)).build();
    design.member("qorReports").set(DbObject.key("report", result.getString("name")), results);
  }

  //======================================================================
  // report_ssn and report_io
  //======================================================================
  /**
   * report_ssn: the simultaneous switching noise analysis of the I/O (ui.data.ssn.SsnAnalysis: the
   * ports on the banks of the part's device, worked out from their I/O standards and pins; no noise
   * model). With -name the results are kept under that name (a name in use is an error) and the
   * program hears of them (SSN_RESULTS_ADDED about the design); their text goes where the output
   * options say.
   */
  private static String reportSsn(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_ssn [-name name] [-phase] [-format format] [-file file]", "-phase", "-format=",
        "-rpx=");
    DbObject design = ReportResults.design();
    DbObject part = ReportResults.part();
    // The noise figures come from ui.data.ssn.SsnAnalysis working on I/O standards and pins, with
    // no noise model, as the class comment says.
    if (!ui.data.ssn.SsnAnalysis.supports(part)) {
      throw new TclException("The part '" + ReportResults.partName() + "' has no I/O banks to analyse for noise.");
    }
    String name = options.value("-name", "");
    if (!name.isEmpty() && ui.data.ssn.SsnAnalysis.find(design, name) != null) {
      throw new TclException("Noise results named '" + name + "' already exist: choose another name.");
    }
    String designName = design.member("netlist").getString("name");
    DbObject device = ui.data.device.parts.part.deviceContents(DbObject.of(part.getLong("device")));
    DbObject results = ui.data.ssn.SsnAnalysis.run(name, design, designName, ReportResults.partName(), DesignCommands.ports(), device);
    List<String> messages = ui.data.ssn.SsnAnalysis.messages(results);
    ReportResults.Report report = new ReportResults.Report()
        .table("Noise by I/O Bank", ui.data.ssn.SsnAnalysis.COLUMNS, ui.data.ssn.SsnAnalysis.rows(results))
        .section("Messages", messages.isEmpty() ? "None" : String.join("\n", messages));
    String text = ReportResults.text(design, "SSN Report", String.join(" ", words), report);
    if (name.isEmpty()) {
      ui.data.ssn.SsnAnalysis.forget(results);
    } else {
      ui.data.containers.JavaSide.fire(SSN_RESULTS_ADDED, design.handle(), true, results.handle());
      if (!options.has("-file") && !options.has("-return_string")) {
        return "";
      }
    }
    return ui.frmwork.tclshell.ReportOutput.deliver(shell, options, text);
  }

  /** report_io: each port with its package pin, bank, site, direction and I/O standard. */
  private static String reportIo(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_io [-name name] [-file file] [-return_string]", "-format=", "-rpx=");
    DbObject design = ReportResults.design();
    List<String[]> rows = new ArrayList<>();
    for (DbObject port : DesignCommands.ports()) {
      DbObject pin = packagePin(port);
      rows.add(new String[] {port.getString("name"), String.valueOf(port.get("direction")), pin == null ? "" : pin.getString("name"),
          pin == null ? "" : pin.getString("bank"), pin == null ? "" : pin.getString("site"), property(port, "ioStandard", "DEFAULT"),
          port.getBoolean("fixed") ? "Fixed" : pin == null ? "" : "Placed"});
    }
    ReportResults.Report report = new ReportResults.Report()
        .table("IO Assignments", new String[] {"Port", "Direction", "Package Pin", "Bank", "Site", "I/O Standard", "Status"}, rows);
    return ReportResults.deliver(shell, words, options, "io", "IO Report", report, ReportResults.REPORT_CREATED);
  }
}
