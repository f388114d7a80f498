/*
 * Registers a clock object class and the timing commands on the shell, then answers every command
 * from DbObjects kept on the open design. Constraint commands other than the two clock creators
 * share one table-driven handler: the SPECS entry for the command word gives its options and how
 * many values come first. The words are checked and resolved to port, cell, net or clock objects,
 * then written back as command text that TimingConstraints.add stores, with the parsed options
 * copied onto the stored constraint. create_clock and create_generated_clock drop the constraint
 * of any clock of the same name, then put the period, edges and source names on a new Clock
 * object. The reports build their tables only from those clocks, the stored constraints and the
 * port nets, then hand them to ReportResults or ReportOutput; none of them computes a delay.
 */
package ui.frmwork.tclshell.commands;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ui.data.containers.DbObject;
import ui.data.timing.TimingResultType;
import ui.data.timing.constraints.model.CommandType;
import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.ObjectClass;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.ReportOutput;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclLists;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the timing commands of the host's Tcl shell. The
 * constraint commands (create_clock, create_generated_clock, set_input_delay, set_output_delay,
 * set_false_path, set_clock_groups, set_multicycle_path, set_max_delay, ...) add their constraint
 * to the current design (see TimingConstraints); get_clocks answers its clocks (class clock), and
 * reset_timing drops its timing results. The timing reports (report_timing_summary, report_timing,
 * check_timing, report_clock_interaction, report_cdc, report_clock_networks, report_pulse_width,
 * report_datasheet, report_bus_skew, report_exceptions, create_slack_histogram,
 * config_timing_analysis, report_clocks) are computed from the clocks, the constraints and the
 * netlist that the design holds: the database times no paths, so no slack, delay or path is
 * reported, only what the constraints and the netlist say (see ReportResults for where a report goes).
 * Hence update_timing, which brings the timing up to date, has nothing to do but check that a
 * design is open.
 */
public class TimingCommands implements CommandFamily {

  /** The events of the timing results (ConfigEventType's codes). */
  private static final int CLOCK_INTERACTION_UPDATED = 1004;
  private static final int TIMING_CLOCK_NETWORKS_UPDATED = 1165;
  private static final int TIMING_CLOCK_NETWORKS_UNLOAD = 1164;
  private static final int TIMING_RESULTS_UNLOAD = 1168;

  private static final String[] QUERY = {"-quiet", "-regexp", "-nocase", "-filter=", "-of_objects=", "-include_generated_clocks"};

  /** What a constraint command takes: its options (a value after those ending in "="), and how many values come before its objects. */
  private static final class Spec {
    final CommandType type;
    final String usage;
    final String[] options;
    final int values;

    Spec(CommandType type, String usage, int values, String... options) {
      this.type = type;
      this.usage = usage;
      this.values = values;
      this.options = options;
    }
  }

  /** The options whose values are objects (ports, cells, nets, clocks). */
  private static final List<String> OBJECT_OPTIONS = List.of("-clock", "-from", "-to", "-through", "-rise_from", "-fall_from",
      "-rise_to", "-fall_to", "-rise_through", "-fall_through", "-source", "-master_clock", "-of_objects");

  private static final String[] PATH = {"-from=", "-to=", "-through=", "-rise_from=", "-fall_from=", "-rise_to=", "-fall_to=",
      "-rise_through=", "-fall_through=", "-setup", "-hold", "-reset_path", "-quiet", "-verbose"};

  private static final Map<String, Spec> SPECS = new LinkedHashMap<>();

  static {
    spec(CommandType.SET_INPUT_DELAY, "set_input_delay [-clock clock] [-clock_fall] [-max] [-min] [-add_delay] delay objects", 1,
        "-clock=", "-clock_fall", "-rise", "-fall", "-max", "-min", "-add_delay", "-network_latency_included",
        "-source_latency_included", "-reference_pin=", "-quiet", "-verbose");
    spec(CommandType.SET_OUTPUT_DELAY, "set_output_delay [-clock clock] [-clock_fall] [-max] [-min] [-add_delay] delay objects", 1,
        "-clock=", "-clock_fall", "-rise", "-fall", "-max", "-min", "-add_delay", "-network_latency_included",
        "-source_latency_included", "-reference_pin=", "-quiet", "-verbose");
    spec(CommandType.SET_FALSE_PATH, "set_false_path [-from objects] [-to objects] [-through objects] [-setup] [-hold]", 0, PATH);
    spec(CommandType.SET_MULTICYCLE_PATH, "set_multicycle_path [-setup] [-hold] [-start] [-end] [-from objects] [-to objects] multiplier", 1,
        concat(PATH, "-start", "-end"));
    spec(CommandType.SET_MAX_DELAY, "set_max_delay [-datapath_only] [-from objects] [-to objects] delay", 1, concat(PATH, "-datapath_only"));
    spec(CommandType.SET_MIN_DELAY, "set_min_delay [-from objects] [-to objects] delay", 1, PATH);
    spec(CommandType.SET_CLOCK_GROUPS, "set_clock_groups [-name name] [-asynchronous] [-physically_exclusive] [-logically_exclusive] -group clocks ...", 0,
        "-name=", "-asynchronous", "-physically_exclusive", "-logically_exclusive", "-allow_paths", "-quiet", "-verbose");
    spec(CommandType.SET_CLOCK_UNCERTAINTY, "set_clock_uncertainty [-setup] [-hold] [-from clocks] [-to clocks] uncertainty [objects]", 1,
        concat(PATH, "-rise", "-fall"));
    spec(CommandType.SET_CLOCK_LATENCY, "set_clock_latency [-clock clocks] [-source] [-min] [-max] latency objects", 1,
        "-clock=", "-source", "-rise", "-fall", "-min", "-max", "-early", "-late", "-quiet", "-verbose");
    spec(CommandType.SET_INPUT_JITTER, "set_input_jitter clock jitter", 0, "-quiet", "-verbose");
    spec(CommandType.SET_SYSTEM_JITTER, "set_system_jitter jitter", 1, "-quiet", "-verbose");
    spec(CommandType.SET_CLOCK_SENSE, "set_clock_sense [-positive] [-negative] [-stop_propagation] [-clocks clocks] pins", 0,
        "-positive", "-negative", "-stop_propagation", "-clocks=", "-quiet", "-verbose");
    spec(CommandType.SET_CASE_ANALYSIS, "set_case_analysis value objects", 1, "-quiet", "-verbose");
    spec(CommandType.SET_DISABLE_TIMING, "set_disable_timing [-from pin] [-to pin] objects", 0, "-from=", "-to=", "-quiet", "-verbose");
    spec(CommandType.SET_DATA_CHECK, "set_data_check [-from pin] [-to pin] [-setup] [-hold] [-clock clock] value", 1,
        concat(PATH, "-clock="));
    spec(CommandType.SET_MAX_TIME_BORROW, "set_max_time_borrow delay objects", 1, "-quiet", "-verbose");
    spec(CommandType.GROUP_PATH, "group_path -name name [-from objects] [-to objects] [-weight n] [-default]", 0,
        concat(PATH, "-name=", "-weight=", "-default"));
    spec(CommandType.SET_BUS_SKEW, "set_bus_skew [-from objects] [-to objects] value", 1, PATH);
    spec(CommandType.SET_EXTERNAL_DELAY, "set_external_delay -from port -to port [-min] [-max] delay", 1,
        "-from=", "-to=", "-min", "-max", "-add", "-quiet", "-verbose");
    spec(CommandType.SET_PROPAGATED_CLOCK, "set_propagated_clock objects", 0, "-quiet", "-verbose");
  }

  private static void spec(CommandType type, String usage, int values, String... options) {
    SPECS.put(type.getName(), new Spec(type, usage, values, options));
  }

  private static String[] concat(String[] first, String... more) {
    String[] all = new String[first.length + more.length];
    System.arraycopy(first, 0, all, 0, first.length);
    System.arraycopy(more, 0, all, first.length, more.length);
    return all;
  }

  @Override
  public void register(TclShell shell) {
    shell.objects().addClass(clockClass());
    shell.register("create_clock", TimingCommands::createClock);
    shell.register("create_generated_clock", TimingCommands::createGeneratedClock);
    for (String name : SPECS.keySet()) {
      shell.register(name, TimingCommands::constrain);
    }
    shell.register("get_clocks", TimingCommands::getClocks);
    shell.register("all_clocks", (s, words) -> s.objects().answer(TimingConstraints.clocks(ReportResults.design())));
    shell.register("reset_timing", TimingCommands::resetTiming);
    shell.register("update_timing", TimingCommands::updateTiming);
    shell.register("delete_timing_results", TimingCommands::deleteTimingResults);
    shell.register("report_clocks", TimingCommands::reportClocks);
    shell.register("report_timing_summary", TimingCommands::reportTimingSummary);
    shell.register("report_timing", TimingCommands::reportTiming);
    shell.register("check_timing", TimingCommands::checkTiming);
    shell.register("report_clock_interaction", TimingCommands::reportClockInteraction);
    shell.register("report_cdc", TimingCommands::reportCdc);
    shell.register("report_clock_networks", TimingCommands::reportClockNetworks);
    shell.register("report_pulse_width", TimingCommands::reportPulseWidth);
    shell.register("report_datasheet", TimingCommands::reportDatasheet);
    shell.register("report_bus_skew", TimingCommands::reportBusSkew);
    shell.register("report_exceptions", TimingCommands::reportExceptions);
    shell.register("create_slack_histogram", TimingCommands::createSlackHistogram);
    shell.register("config_timing_analysis", TimingCommands::configTimingAnalysis);
  }

  //======================================================================
  // Clocks
  //======================================================================
  private static List<DbObject> clocks() {
    DbObject design = DesignCommands.design();
    return (design == null) ? new ArrayList<>() : TimingConstraints.clocks(design);
  }

  private static ObjectClass clockClass() {
    return new ObjectClass("clock", "Clock", TimingCommands::clocks)
        .property("PERIOD", clock -> ReportResults.number(clock.getDouble("period")), null)
        .property("WAVEFORM", clock -> ReportResults.number(clock.getDouble("rise")) + " " + ReportResults.number(clock.getDouble("fall")), null)
        .property("SOURCE_PINS", clock -> TclLists.format(clock.strings("sources")), null)
        .property("IS_GENERATED", clock -> ObjectClass.text(clock.getBoolean("generated")), null)
        .property("IS_VIRTUAL", clock -> ObjectClass.text(clock.list("sources").isEmpty()), null)
        .property("IS_USER_GENERATED", clock -> ObjectClass.text(clock.getBoolean("generated")), null)
        .property("MASTER_CLOCK", clock -> clock.getString("master"), null)
        .property("DIVIDE_BY", clock -> clock.has("divideBy") ? clock.getString("divideBy") : "", null)
        .property("MULTIPLY_BY", clock -> clock.has("multiplyBy") ? clock.getString("multiplyBy") : "", null)
        .property("INPUT_JITTER", clock -> clock.has("jitter") ? ReportResults.number(clock.getDouble("jitter")) : "", null);
  }

  /** The objects of the text (answers of get_* or names), of the classes that constraints take. */
  private static List<DbObject> objects(TclShell shell, String text) throws TclException {
    return shell.objects().resolve(text, "port", "cell", "net", "clock");
  }

  private static List<DbObject> objects(TclShell shell, List<String> arguments) throws TclException {
    List<DbObject> objects = new ArrayList<>();
    for (String argument : arguments) {
      for (DbObject object : objects(shell, argument)) {
        if (!objects.contains(object)) {
          objects.add(object);
        }
      }
    }
    return objects;
  }

  private static double number(String text, String what) throws TclException {
    try {
      return Double.parseDouble(text.trim());
    } catch (NumberFormatException e) {
      throw new TclException("expected a number for " + what + " but got \"" + text + "\"");
    }
  }

  /**
   * create_clock -period period ?-name name? ?-waveform {rise fall}? ?-add? ?objects?: a clock of the
   * design (a virtual one without objects), named after its first source unless named. A clock of
   * the name that exists already is made anew, as the constraint that defines it last.
   */
  private static String createClock(TclShell shell, List<String> words) throws TclException {
    String usage = "create_clock -period period [-name name] [-waveform edges] [-add] [objects]";
    Options options = Options.parse(words, usage, "-period=", "-name=", "-waveform=", "-add", "-quiet", "-verbose");
    if (!options.has("-period")) {
      throw new TclException("create_clock: missing the option -period; usage: " + usage);
    }
    DbObject design = ReportResults.design();
    double period = number(options.value("-period"), "-period");
    if (period <= 0) {
      throw new TclException("create_clock: the period must be greater than 0, not " + options.value("-period"));
    }
    List<DbObject> sources = objects(shell, options.arguments());
    List<String> sourceNames = TimingConstraints.names(shell, sources);
    String name = options.value("-name");
    if (name == null) {
      if (sources.isEmpty()) {
        throw new TclException("create_clock: a virtual clock (one without objects) needs a -name");
      }
      name = sourceNames.get(0);
    }
    double rise = 0;
    double fall = period / 2;
    if (options.has("-waveform")) {
      List<String> edges = TclLists.parse(options.value("-waveform"));
      if (edges.size() < 2 || edges.size() % 2 != 0) {
        throw new TclException("create_clock: -waveform takes an even number of edges (rise fall ...)");
      }
      rise = number(edges.get(0), "-waveform");
      fall = number(edges.get(1), "-waveform");
      if (rise < 0 || fall <= rise || fall - rise >= period) {
        throw new TclException("create_clock: the edges " + options.value("-waveform") + " are not a waveform within the period " + ReportResults.number(period));
      }
    }
    StringBuilder text = new StringBuilder("create_clock -period ").append(ReportResults.number(period));
    text.append(" -name ").append(TclLists.quote(name));
    text.append(" -waveform {").append(ReportResults.number(rise)).append(' ').append(ReportResults.number(fall)).append('}');
    if (options.has("-add")) {
      text.append(" -add");
    }
    if (!sources.isEmpty()) {
      text.append(' ').append(TimingConstraints.objectsText(shell, sources));
    }
    DbObject old = TimingConstraints.clock(design, name);
    if (old != null) {
      shell.warning("Overriding the clock '" + name + "' defined before with the one of this create_clock.");
      TimingConstraints.remove(design, DbObject.of(old.getLong("constraint")));
    }
    DbObject constraint = TimingConstraints.add(design, CommandType.CREATE_CLOCK, text.toString(),
        sources.isEmpty() ? "" : className(shell, sources.get(0)));
    DbObject clock = DbObject.create("Clock", design);
    clock.set("name", name);
    clock.set("period", period);
    clock.set("rise", rise);
    clock.set("fall", fall);
    clock.set("constraint", constraint.handle());
    clock.list("sources").addAll(sourceNames);
    constraint.set("clock", name);
    constraint.list("objects").addAll(sourceNames);
    design.addObject("clocks", clock);
    return shell.objects().answer(clock);
  }

  /**
   * create_generated_clock -name name -source pin (-divide_by n | -multiply_by n | -edges {..})
   * ?-master_clock clock? objects: a clock derived from the clock of its source.
   */
  private static String createGeneratedClock(TclShell shell, List<String> words) throws TclException {
    String usage = "create_generated_clock [-name name] -source pin [-divide_by n] [-multiply_by n] [-edges edges] [-master_clock clock] objects";
    // -edges, -edge_shift, -duty_cycle, -invert and -combinational are accepted but never read, so
    // only -divide_by and -multiply_by scale the master: a 10 ns master with edges {0 5} and
    // -divide_by 2 gives 20 ns with edges {0 10}. In the host tool, -edges, -edge_shift,
    // -duty_cycle and -invert also reshape the derived waveform.
    Options options = Options.parse(words, usage, "-name=", "-source=", "-divide_by=", "-multiply_by=", "-edges=", "-edge_shift=",
        "-duty_cycle=", "-invert", "-combinational", "-master_clock=", "-add", "-quiet", "-verbose");
    DbObject design = ReportResults.design();
    if (!options.has("-source")) {
      throw new TclException("create_generated_clock: missing the option -source; usage: " + usage);
    }
    List<DbObject> targets = objects(shell, options.arguments());
    if (targets.isEmpty()) {
      throw TclException.wrongArgs(usage);
    }
    List<DbObject> source = objects(shell, options.value("-source"));
    String sourceName = TimingConstraints.names(shell, source).get(0);
    DbObject master = options.has("-master_clock")
        ? shell.objects().resolve(options.value("-master_clock"), "clock").get(0) : clockOfSource(design, sourceName);
    if (master == null) {
      throw new TclException("create_generated_clock: no clock reaches the source '" + sourceName + "'; create its clock first or give -master_clock");
    }
    double divide = options.has("-divide_by") ? number(options.value("-divide_by"), "-divide_by") : 1;
    double multiply = options.has("-multiply_by") ? number(options.value("-multiply_by"), "-multiply_by") : 1;
    if (divide <= 0 || multiply <= 0) {
      throw new TclException("create_generated_clock: -divide_by and -multiply_by must be greater than 0");
    }
    double period = master.getDouble("period") * divide / multiply;
    String name = options.value("-name", TimingConstraints.names(shell, targets).get(0));
    StringBuilder text = new StringBuilder("create_generated_clock -name ").append(TclLists.quote(name));
    text.append(" -source ").append(TimingConstraints.objectsText(shell, source));
    if (options.has("-divide_by")) {
      text.append(" -divide_by ").append(options.value("-divide_by"));
    }
    if (options.has("-multiply_by")) {
      text.append(" -multiply_by ").append(options.value("-multiply_by"));
    }
    if (options.has("-master_clock")) {
      text.append(" -master_clock ").append(TimingConstraints.objectsText(shell, List.of(master)));
    }
    text.append(' ').append(TimingConstraints.objectsText(shell, targets));
    DbObject old = TimingConstraints.clock(design, name);
    if (old != null) {
      TimingConstraints.remove(design, DbObject.of(old.getLong("constraint")));
    }
    DbObject constraint = TimingConstraints.add(design, CommandType.CREATE_GENERATED_CLOCK, text.toString(), className(shell, targets.get(0)));
    DbObject clock = DbObject.create("Clock", design);
    clock.set("name", name);
    clock.set("period", period);
    clock.set("rise", master.getDouble("rise") * divide / multiply);
    clock.set("fall", master.getDouble("fall") * divide / multiply);
    clock.set("generated", true);
    clock.set("master", master.getString("name"));
    clock.set("sourcePin", sourceName);
    if (options.has("-divide_by")) {
      clock.set("divideBy", options.value("-divide_by"));
    }
    if (options.has("-multiply_by")) {
      clock.set("multiplyBy", options.value("-multiply_by"));
    }
    clock.set("constraint", constraint.handle());
    clock.list("sources").addAll(TimingConstraints.names(shell, targets));
    constraint.set("clock", name);
    design.addObject("clocks", clock);
    return shell.objects().answer(clock);
  }

  /** The clock whose source is the object of the name, or null. */
  private static DbObject clockOfSource(DbObject design, String source) {
    for (DbObject clock : TimingConstraints.clocks(design)) {
      if (clock.strings("sources").contains(source)) {
        return clock;
      }
    }
    return null;
  }

  private static String className(TclShell shell, DbObject object) {
    ObjectClass objectClass = shell.objects().classOf(object);
    return (objectClass == null) ? "" : objectClass.name();
  }

  /**
   * A constraint command other than the clocks' (set_input_delay, set_false_path, ...): its options
   * and objects are checked (a clock it refers to must exist) and the constraint is added to the
   * design as its XDC line, the objects written as the queries that find them again.
   */
  private static String constrain(TclShell shell, List<String> words) throws TclException {
    Spec spec = SPECS.get(words.get(0));
    List<String> groups = new ArrayList<>();
    List<String> rest = new ArrayList<>();
    // set_clock_groups takes -group more than once
    for (int i = 0; i < words.size(); i++) {
      if (spec.type == CommandType.SET_CLOCK_GROUPS && words.get(i).equals("-group") && i + 1 < words.size()) {
        groups.add(words.get(++i));
      } else {
        rest.add(words.get(i));
      }
    }
    Options options = Options.parse(rest, spec.usage, spec.options);
    DbObject design = ReportResults.design();
    List<String> arguments = options.arguments();
    if (arguments.size() < spec.values) {
      throw TclException.wrongArgs(spec.usage);
    }
    StringBuilder text = new StringBuilder(spec.type.getName());
    DbObject constraint = DbObject.create("Constraint", design);
    for (int i = 1; i < rest.size(); i++) {
      String word = rest.get(i);
      String option = optionOf(spec, word);
      if (option == null) {
        continue;
      }
      text.append(' ').append(option);
      if (isValued(spec, option)) {
        String value = rest.get(++i);
        if (OBJECT_OPTIONS.contains(option)) {
          List<DbObject> objects = option.equals("-clock") ? shell.objects().resolve(value, "clock") : objects(shell, value);
          if (objects.isEmpty() && option.equals("-clock")) {
            throw new TclException(spec.type.getName() + ": -clock names no clock");
          }
          text.append(' ').append(TimingConstraints.objectsText(shell, objects));
          constraint.list(option.substring(1)).addAll(TimingConstraints.names(shell, objects));
        } else {
          text.append(' ').append(TclLists.quote(value));
          constraint.set(option.substring(1), value);
        }
      } else {
        constraint.set(option.substring(1), true);
      }
    }
    for (String group : groups) {
      List<DbObject> clocks = shell.objects().resolve(group, "clock");
      text.append(" -group ").append(TimingConstraints.objectsText(shell, clocks));
      constraint.list("groups").add(String.join(" ", TimingConstraints.names(shell, clocks)));
    }
    if (spec.type == CommandType.SET_CLOCK_GROUPS && groups.isEmpty()) {
      throw new TclException("set_clock_groups: give at least one -group of clocks");
    }
    if (spec.type == CommandType.SET_INPUT_JITTER) {
      if (arguments.size() != 2) {
        throw TclException.wrongArgs(spec.usage);
      }
      DbObject clock = shell.objects().resolve(arguments.get(0), "clock").get(0);
      double jitter = number(arguments.get(1), "the jitter");
      clock.set("jitter", jitter);
      text.append(' ').append(TimingConstraints.objectsText(shell, List.of(clock))).append(' ').append(arguments.get(1));
      constraint.set("clock", clock.getString("name"));
      constraint.set("value", arguments.get(1));
    } else {
      for (int i = 0; i < spec.values; i++) {
        if (spec.type != CommandType.SET_CASE_ANALYSIS) {
          number(arguments.get(i), "the value of " + spec.type.getName());
        }
        text.append(' ').append(arguments.get(i));
        constraint.set("value", arguments.get(i));
      }
      List<DbObject> objects = objects(shell, arguments.subList(spec.values, arguments.size()));
      if (objects.isEmpty() && (spec.type == CommandType.SET_INPUT_DELAY || spec.type == CommandType.SET_OUTPUT_DELAY)) {
        throw new TclException(spec.type.getName() + ": the list of objects is empty; give the ports that the delay applies to");
      }
      if (!objects.isEmpty()) {
        text.append(' ').append(TimingConstraints.objectsText(shell, objects));
        constraint.list("objects").addAll(TimingConstraints.names(shell, objects));
      }
    }
    DbObject added = TimingConstraints.add(design, spec.type, text.toString(), "");
    for (String key : constraint.keys()) {
      added.set(key, constraint.get(key));
    }
    for (String list : constraint.listNames()) {
      added.list(list).addAll(constraint.list(list));
    }
    DbObject.free(constraint.handle());
    return "";
  }

  /** The option of the spec that the word gives (a prefix of one), or null for an argument. */
  private static String optionOf(Spec spec, String word) {
    if (word.length() < 2 || word.charAt(0) != '-' || Character.isDigit(word.charAt(1)) || word.charAt(1) == '.') {
      return null;
    }
    for (String candidate : spec.options) {
      String name = candidate.endsWith("=") ? candidate.substring(0, candidate.length() - 1) : candidate;
      if (name.equals(word)) {
        return name;
      }
    }
    for (String candidate : spec.options) {
      String name = candidate.endsWith("=") ? candidate.substring(0, candidate.length() - 1) : candidate;
      if (name.startsWith(word)) {
        return name;
      }
    }
    return null;
  }

  private static boolean isValued(Spec spec, String option) {
    for (String candidate : spec.options) {
      if (candidate.equals(option + "=")) {
        return true;
      }
    }
    return false;
  }

  /** get_clocks ?patterns? ?-of_objects objects?: the clocks of the design (those of the objects' sources). */
  private static String getClocks(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_clocks [-quiet] [-regexp] [-nocase] [-filter expr] [-of_objects objects] [patterns]", QUERY);
    DbObject design = ReportResults.design();
    List<DbObject> candidates = TimingConstraints.clocks(design);
    if (options.has("-of_objects")) {
      List<String> names = TimingConstraints.names(shell, objects(shell, options.value("-of_objects")));
      List<DbObject> related = new ArrayList<>();
      for (DbObject clock : candidates) {
        for (String source : clock.strings("sources")) {
          if (names.contains(source) && !related.contains(clock)) {
            related.add(clock);
          }
        }
      }
      candidates = related;
    }
    return shell.objects().answer(shell.objects().select(shell, candidates, options, "clocks", clock -> List.of(clock.getString("name"))));
  }

  /** reset_timing: the timing results of the design are dropped; the program hears of each. */
  private static String resetTiming(TclShell shell, List<String> words) throws TclException {
    Options.parse(words, "reset_timing [-invalid] [-clock_reset] [-quiet]", "-invalid", "-clock_reset", "-quiet", "-verbose");
    DbObject design = ReportResults.design();
    for (TimingResultType type : TimingResultType.values()) {
      if (type != TimingResultType.INVALID_RESULTS) {
        ReportResults.delete(design, "*", type.name(), TIMING_RESULTS_UNLOAD);
      }
    }
    ReportResults.delete(design, "*", "CLOCK_NETWORKS", TIMING_CLOCK_NETWORKS_UNLOAD);
    return "";
  }

  /**
   * update_timing ?-full?: brings the timing of the open design up to date; the reports compute it
   * from the netlist and constraints when they run, so there is nothing left to bring up to date.
   */
  private static String updateTiming(TclShell shell, List<String> words) throws TclException {
    Options.parse(words, "update_timing [-full] [-skip_delay_calc] [-quiet]", "-full", "-skip_delay_calc", "-quiet", "-verbose");
    ReportResults.design();
    return "";
  }

  /** delete_timing_results ?-type type? ?names?: drops the timing results of the names (all without). */
  private static String deleteTimingResults(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "delete_timing_results [-type type] [-quiet] [names]", "-type=", "-quiet", "-verbose");
    DbObject design = ReportResults.design();
    List<String> patterns = options.arguments().isEmpty() ? List.of("*") : TclLists.parse(String.join(" ", options.arguments()));
    int deleted = 0;
    for (String pattern : patterns) {
      for (TimingResultType type : TimingResultType.values()) {
        if (type != TimingResultType.INVALID_RESULTS && (!options.has("-type") || type.name().toLowerCase(Locale.ROOT).startsWith(options.value("-type")))) {
          deleted += ReportResults.delete(design, pattern, type.name(), TIMING_RESULTS_UNLOAD);
        }
      }
    }
    if (deleted == 0 && !options.has("-quiet")) {
      shell.warning("No timing results matched " + String.join(" ", patterns) + ".");
    }
    return "";
  }

  //======================================================================
  // The facts that the reports tell
  //======================================================================
  private static List<DbObject> ports(String direction) {
    List<DbObject> ports = new ArrayList<>();
    for (DbObject port : DesignCommands.ports()) {
      if (String.valueOf(port.get("direction")).equals(direction)) {
        ports.add(port);
      }
    }
    return ports;
  }

  /** The names of the ports that a constraint of the type names among its objects. */
  private static List<String> constrainedPorts(DbObject design, CommandType type) {
    List<String> names = new ArrayList<>();
    for (DbObject constraint : TimingConstraints.constraints(design, type)) {
      names.addAll(constraint.strings("objects"));
    }
    return names;
  }

  /** The sources of all clocks of the design. */
  private static List<String> clockSources(DbObject design) {
    List<String> sources = new ArrayList<>();
    for (DbObject clock : TimingConstraints.clocks(design)) {
      sources.addAll(clock.strings("sources"));
    }
    return sources;
  }

  /**
   * The input ports that are clock inputs of the netlist and have no clock: their net reaches a
   * pin of a cell named as a clock (clk, clock), or their own name is one.
   */
  public static List<String> unclockedClockPorts(DbObject design) {
    List<String> unclocked = new ArrayList<>();
    List<String> sources = clockSources(design);
    for (DbObject port : ports("IN")) {
      String name = port.getString("name");
      if (!sources.contains(name) && isClockInput(port)) {
        unclocked.add(name);
      }
    }
    return unclocked;
  }

  /** Whether the port is a clock input: its name, or that of a cell pin its net reaches, tells a clock. */
  static boolean isClockInput(DbObject port) {
    // A clock input is recognised by names alone (see isClockName), whereas the host tool's
    // check_timing finds unclocked clock pins by tracing the timing graph back from registers. A
    // port named sys_clk counts here, but one named ref_in does not unless some pin its net
    // reaches has a clock-like name.
    if (isClockName(port.getString("name"))) {
      return true;
    }
    long net = port.getLong("net");
    if (DbObject.isObject(net)) {
      for (DbObject term : DbObject.of(net).objects("instTerms")) {
        if (isClockName(term.getString("name"))) {
          return true;
        }
      }
    }
    return false;
  }

  private static boolean isClockName(String name) {
    String lower = name.toLowerCase(Locale.ROOT);
    return lower.equals("clk") || lower.startsWith("clk_") || lower.endsWith("_clk") || lower.contains("clock") || lower.matches("clk\\d*");
  }

  /** The names of the ports of the direction that have no delay of the type (clock sources aside). */
  private static List<String> portsWithoutDelay(DbObject design, String direction, CommandType type) {
    List<String> constrained = constrainedPorts(design, type);
    List<String> sources = clockSources(design);
    List<String> missing = new ArrayList<>();
    for (DbObject port : ports(direction)) {
      String name = port.getString("name");
      if (!constrained.contains(name) && !sources.contains(name) && !(direction.equals("IN") && isClockInput(port))) {
        missing.add(name);
      }
    }
    return missing;
  }

  /** The ports that miss an I/O delay: inputs without set_input_delay, outputs without set_output_delay. */
  static List<String> portsWithoutIoDelay(DbObject design) {
    List<String> missing = new ArrayList<>(portsWithoutDelay(design, "IN", CommandType.SET_INPUT_DELAY));
    missing.addAll(portsWithoutDelay(design, "OUT", CommandType.SET_OUTPUT_DELAY));
    return missing;
  }

  private static List<String[]> clockRows(DbObject design) {
    List<String[]> rows = new ArrayList<>();
    for (DbObject clock : TimingConstraints.clocks(design)) {
      double period = clock.getDouble("period");
      rows.add(new String[] {clock.getString("name"),
          "{" + ReportResults.number(clock.getDouble("rise")) + " " + ReportResults.number(clock.getDouble("fall")) + "}",
          ReportResults.number(period), ReportResults.number(1000.0 / period),
          clock.getBoolean("generated") ? "generated from " + clock.getString("master") : clock.list("sources").isEmpty() ? "virtual" : "primary",
          String.join(" ", clock.strings("sources"))});
    }
    return rows;
  }

  private static final String[] CLOCK_HEADER = {"Clock", "Waveform(ns)", "Period(ns)", "Frequency(MHz)", "Kind", "Sources"};

  /** The check_timing checks of the design: each its name, the number of things it found and them. */
  private static List<String[]> timingChecks(DbObject design) {
    List<String[]> checks = new ArrayList<>();
    List<String> noClock = unclockedClockPorts(design);
    checks.add(new String[] {"no_clock", Integer.toString(noClock.size()), "clock inputs without a clock: " + listOrNone(noClock)});
    List<String> noInput = portsWithoutDelay(design, "IN", CommandType.SET_INPUT_DELAY);
    checks.add(new String[] {"no_input_delay", Integer.toString(noInput.size()), "input ports without an input delay: " + listOrNone(noInput)});
    List<String> noOutput = portsWithoutDelay(design, "OUT", CommandType.SET_OUTPUT_DELAY);
    checks.add(new String[] {"no_output_delay", Integer.toString(noOutput.size()), "output ports without an output delay: " + listOrNone(noOutput)});
    List<String> multiple = new ArrayList<>();
    List<String> seen = new ArrayList<>();
    for (String source : clockSources(design)) {
      if (seen.contains(source) && !multiple.contains(source)) {
        multiple.add(source);
      }
      seen.add(source);
    }
    checks.add(new String[] {"multiple_clock", Integer.toString(multiple.size()), "objects with more than one clock: " + listOrNone(multiple)});
    List<String> badGenerated = new ArrayList<>();
    for (DbObject clock : TimingConstraints.clocks(design)) {
      if (clock.getBoolean("generated") && TimingConstraints.clock(design, clock.getString("master")) == null) {
        badGenerated.add(clock.getString("name"));
      }
    }
    checks.add(new String[] {"generated_clocks", Integer.toString(badGenerated.size()), "generated clocks without their master: " + listOrNone(badGenerated)});
    List<String> partial = new ArrayList<>();
    for (DbObject constraint : TimingConstraints.constraints(design)) {
      CommandType type = (CommandType) constraint.get("commandType");
      if ((type == CommandType.SET_INPUT_DELAY || type == CommandType.SET_OUTPUT_DELAY)
          && (constraint.getBoolean("max") != constraint.getBoolean("min"))) {
        for (String port : constraint.strings("objects")) {
          if (!hasOtherHalf(design, type, port, constraint.getBoolean("max"))) {
            partial.add(port);
          }
        }
      }
    }
    checks.add(new String[] {"partial_input_output_delay", Integer.toString(partial.size()),
        "ports with only a -max or only a -min delay: " + listOrNone(partial)});
    return checks;
  }

  /** Whether a delay of the type gives the port the other half (-min for a -max one, and the reverse). */
  private static boolean hasOtherHalf(DbObject design, CommandType type, String port, boolean max) {
    for (DbObject constraint : TimingConstraints.constraints(design, type)) {
      if (constraint.strings("objects").contains(port)
          && (max ? constraint.getBoolean("min") || !constraint.getBoolean("max") : constraint.getBoolean("max") || !constraint.getBoolean("min"))) {
        return true;
      }
    }
    return false;
  }

  private static String listOrNone(List<String> names) {
    return names.isEmpty() ? "none" : String.join(", ", names);
  }

  /** The classification of the paths from one clock to another, as the constraints tell it. */
  private static String interaction(DbObject design, DbObject from, DbObject to) {
    String fromName = from.getString("name");
    String toName = to.getString("name");
    if (fromName.equals(toName)) {
      return "Timed (same clock)";
    }
    for (DbObject groups : TimingConstraints.constraints(design, CommandType.SET_CLOCK_GROUPS)) {
      int fromGroup = -1;
      int toGroup = -1;
      List<String> list = groups.strings("groups");
      for (int i = 0; i < list.size(); i++) {
        List<String> members = List.of(list.get(i).split(" "));
        if (members.contains(fromName)) {
          fromGroup = i;
        }
        if (members.contains(toName)) {
          toGroup = i;
        }
      }
      if (fromGroup >= 0 && toGroup >= 0 && fromGroup != toGroup || list.size() == 1 && (fromGroup >= 0 ^ toGroup >= 0)) {
        String kind = groups.getBoolean("asynchronous") ? "Asynchronous Groups" : groups.getBoolean("physically_exclusive")
            ? "Physically Exclusive Groups" : "Logically Exclusive Groups";
        return "Ignored (" + kind + ")";
      }
    }
    for (DbObject falsePath : TimingConstraints.constraints(design, CommandType.SET_FALSE_PATH)) {
      if (falsePath.strings("from").contains(fromName) && falsePath.strings("to").contains(toName)) {
        return "False Path";
      }
    }
    for (DbObject maxDelay : TimingConstraints.constraints(design, CommandType.SET_MAX_DELAY)) {
      if (maxDelay.strings("from").contains(fromName) && maxDelay.strings("to").contains(toName)) {
        return "Max Delay " + maxDelay.getString("value") + " ns";
      }
    }
    if (primary(design, from).equals(primary(design, to))) {
      return "Timed (related clocks)";
    }
    return "No Common Clock (unsafe)";
  }

  /** The primary clock that a clock derives from (itself for a primary clock). */
  private static String primary(DbObject design, DbObject clock) {
    DbObject current = clock;
    for (int depth = 0; depth < 16 && current.getBoolean("generated"); depth++) {
      DbObject master = TimingConstraints.clock(design, current.getString("master"));
      if (master == null) {
        break;
      }
      current = master;
    }
    return current.getString("name");
  }

  private static List<String[]> interactionRows(DbObject design) {
    List<String[]> rows = new ArrayList<>();
    for (DbObject from : TimingConstraints.clocks(design)) {
      for (DbObject to : TimingConstraints.clocks(design)) {
        rows.add(new String[] {from.getString("name"), to.getString("name"), interaction(design, from, to)});
      }
    }
    return rows;
  }

  private static List<String[]> exceptionRows(DbObject design) {
    List<String[]> rows = new ArrayList<>();
    for (CommandType type : List.of(CommandType.SET_FALSE_PATH, CommandType.SET_MULTICYCLE_PATH, CommandType.SET_MAX_DELAY,
        CommandType.SET_MIN_DELAY, CommandType.SET_CLOCK_GROUPS, CommandType.SET_CASE_ANALYSIS, CommandType.SET_DISABLE_TIMING)) {
      for (DbObject constraint : TimingConstraints.constraints(design, type)) {
        rows.add(new String[] {type.getName(), String.join(" ", constraint.strings("from")), String.join(" ", constraint.strings("to")),
            constraint.has("value") ? constraint.getString("value") : "", constraint.getString("cmdStr")});
      }
    }
    return rows;
  }

  private static final String[] EXCEPTION_HEADER = {"Exception", "From", "To", "Value", "Constraint"};

  private static String summaryText(DbObject design) {
    int clocks = TimingConstraints.clocks(design).size();
    int constraints = 0;
    for (DbObject constraint : TimingConstraints.constraints(design)) {
      if (TimingConstraints.isEnabled(constraint)) {
        constraints++;
      }
    }
    return "Clocks defined           : " + clocks + "\n"
        + "Timing constraints       : " + constraints + "\n"
        + "Unconstrained I/O ports  : " + portsWithoutIoDelay(design).size() + "\n"
        + "Clock inputs unclocked   : " + unclockedClockPorts(design).size() + "\n\n"
        + "The design database keeps the constraints and the netlist; it times no paths, so the\n"
        + "worst negative slack, the total negative slack and the failing endpoints are not reported.\n";
  }

  //======================================================================
  // The reports
  //======================================================================
  private static Options reportOptions(List<String> words, String usage, String... more) throws TclException {
    List<String> spec = new ArrayList<>(List.of(ReportResults.NAMED_OUTPUT));
    spec.addAll(List.of(more));
    spec.add("-quiet");
    spec.add("-verbose");
    return Options.parse(words, usage, spec.toArray(new String[0]));
  }

  private static String timing(TclShell shell, List<String> words, Options options, TimingResultType type, String title,
      ReportResults.Report report) throws TclException {
    return ReportResults.deliver(shell, words, options, type.name(), title, report, ReportResults.REPORT_CREATED);
  }

  /** report_clocks: the clocks of the design. */
  private static String reportClocks(TclShell shell, List<String> words) throws TclException {
    // Any clock names given as arguments are parsed but not used, so every clock of the design is
    // listed; the host tool's report_clocks lists only the clocks given.
    Options options = reportOptions(words, "report_clocks [-file file] [-return_string] [clocks]");
    DbObject design = ReportResults.design();
    ReportResults.Report report = new ReportResults.Report().table("Clocks", CLOCK_HEADER, clockRows(design));
    return ReportOutput.deliver(shell, options, ReportResults.text(design, "Clock Report", String.join(" ", words), report));
  }

  /** report_timing_summary: the clocks, the checks of the constraints, the clock interaction and the exceptions. */
  private static String reportTimingSummary(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_timing_summary [-name name] [-delay_type type] [-max_paths n] [-file file] [-return_string]",
        "-delay_type=", "-max_paths=", "-nworst=", "-check_timing_verbose", "-report_unconstrained", "-input_pins", "-routable_nets",
        "-datasheet", "-no_header", "-warn_on_violation", "-significant_digits=", "-rpx=", "-cells=", "-setup", "-hold", "-no_check_timing",
        "-no_detailed_paths", "-unique_pins", "-path_type=");
    DbObject design = ReportResults.design();
    ReportResults.Report report = new ReportResults.Report()
        .section("Design Timing Summary", summaryText(design))
        .table("Clock Summary", CLOCK_HEADER, clockRows(design));
    if (!options.has("-no_check_timing")) {
      report.table("Check Timing", new String[] {"Check", "Count", "Found"}, timingChecks(design));
    }
    report.table("Inter-Clock Paths", new String[] {"From Clock", "To Clock", "Classification"}, interactionRows(design))
        .table("Exceptions", EXCEPTION_HEADER, exceptionRows(design));
    return timing(shell, words, options, TimingResultType.TIMING_SUMMARY_RESULTS, "Timing Summary Report", report);
  }

  /** report_timing: the path groups (the clocks) of the options and their endpoints, without delays. */
  private static String reportTiming(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_timing [-name name] [-from objects] [-to objects] [-max_paths n] [-file file]",
        "-from=", "-to=", "-through=", "-delay_type=", "-max_paths=", "-nworst=", "-sort_by=", "-setup", "-hold", "-path_type=",
        "-input_pins", "-unique_pins", "-group=", "-significant_digits=", "-rpx=", "-no_header", "-cells=", "-of_objects=",
        "-rise_from=", "-fall_from=", "-rise_to=", "-fall_to=", "-user_ignored", "-routable_nets", "-slack_lesser_than=",
        "-slack_greater_than=");
    DbObject design = ReportResults.design();
    // -from, -to and -max_paths only appear as text in the Paths section. One group is made for
    // each clock of the design whatever the options say, while the host tool's report_timing
    // selects and times paths by them.
    List<String[]> groups = new ArrayList<>();
    for (DbObject clock : TimingConstraints.clocks(design)) {
      String name = clock.getString("name");
      List<String> inputs = new ArrayList<>();
      List<String> outputs = new ArrayList<>();
      for (DbObject constraint : TimingConstraints.constraints(design, CommandType.SET_INPUT_DELAY)) {
        if (constraint.strings("clock").contains(name)) {
          inputs.addAll(constraint.strings("objects"));
        }
      }
      for (DbObject constraint : TimingConstraints.constraints(design, CommandType.SET_OUTPUT_DELAY)) {
        if (constraint.strings("clock").contains(name)) {
          outputs.addAll(constraint.strings("objects"));
        }
      }
      groups.add(new String[] {name, ReportResults.number(clock.getDouble("period")), listOrNone(inputs), listOrNone(outputs)});
    }
    ReportResults.Report report = new ReportResults.Report()
        .table("Path Groups", new String[] {"Group (clock)", "Requirement(ns)", "Constrained inputs", "Constrained outputs"}, groups)
        .section("Paths", "The design database times no paths: the paths of these groups and their slack are not reported.\n"
            + "From: " + options.value("-from", "*") + "   To: " + options.value("-to", "*") + "   Max paths: " + options.value("-max_paths", "1") + "\n");
    return timing(shell, words, options, TimingResultType.REPORT_TIMING_PATH_RESULTS, "Timing Report", report);
  }

  /** check_timing: the checks of the constraints against the netlist. */
  private static String checkTiming(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "check_timing [-name name] [-verbose] [-override_defaults checks] [-include checks] [-exclude checks]",
        "-override_defaults=", "-include=", "-exclude=", "-loop_limit=", "-rpx=");
    DbObject design = ReportResults.design();
    List<String[]> checks = timingChecks(design);
    if (options.has("-exclude")) {
      List<String> excluded = TclLists.parse(options.value("-exclude"));
      checks.removeIf(check -> excluded.contains(check[0]));
    }
    if (options.has("-override_defaults")) {
      List<String> only = TclLists.parse(options.value("-override_defaults"));
      checks.removeIf(check -> !only.contains(check[0]));
    }
    ReportResults.Report report = new ReportResults.Report().table("Check Timing", new String[] {"Check", "Count", "Found"}, checks);
    return timing(shell, words, options, TimingResultType.CHECK_TIMING_RESULTS, "Check Timing Report", report);
  }

  /** report_clock_interaction: for each pair of clocks, how the paths between them are treated. */
  private static String reportClockInteraction(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_clock_interaction [-name name] [-delay_type type] [-file file]",
        "-delay_type=", "-significant_digits=", "-no_header", "-setup", "-hold", "-rpx=");
    DbObject design = ReportResults.design();
    ReportResults.Report report = new ReportResults.Report()
        .table("Clock Interaction", new String[] {"From Clock", "To Clock", "Classification"}, interactionRows(design))
        .table("Clocks", CLOCK_HEADER, clockRows(design));
    String answer = timing(shell, words, options, TimingResultType.CLOCK_INTERACTION_RESULTS, "Clock Interaction Report", report);
    DbObject result = options.has("-name") ? ReportResults.find(design, options.value("-name"), TimingResultType.CLOCK_INTERACTION_RESULTS.name()) : null;
    if (result != null) {
      // the clocks and their pairs, as the program's matrix of the report shows them
      for (String[] row : clockRows(design)) {
        DbObject clock = DbObject.create("Clock", result);
        clock.set("name", row[0]);
        clock.set("waveform", row[1]);
        clock.set("period", row[2]);
        result.addObject("clocks", clock);
      }
      for (String[] row : interactionRows(design)) {
        DbObject pair = DbObject.create("ClockInteraction", result);
        pair.set("from", row[0]);
        pair.set("to", row[1]);
        pair.set("classification", row[2]);
        result.addObject("interactions", pair);
      }
      ui.data.containers.JavaSide.fire(CLOCK_INTERACTION_UPDATED, design.handle(), true, result.handle());
    }
    return answer;
  }

  /** report_cdc: the pairs of clocks whose paths cross asynchronously, as the constraints relate them. */
  private static String reportCdc(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_cdc [-name name] [-from clocks] [-to clocks] [-details] [-file file]",
        "-from=", "-to=", "-details", "-summary", "-cells=", "-severity=", "-all_checks_per_endpoint", "-no_header", "-rpx=");
    DbObject design = ReportResults.design();
    List<String[]> rows = new ArrayList<>();
    for (String[] pair : interactionRows(design)) {
      // Crossings are judged for each clock pair from its interaction classification alone. The
      // host tool's report_cdc examines the endpoints and synchronizer structure of each crossing,
      // which nothing here walks.
      if (!pair[0].equals(pair[1]) && (pair[2].startsWith("No Common") || pair[2].startsWith("Ignored (Asynchronous"))) {
        rows.add(new String[] {pair[0], pair[1], pair[2].startsWith("No Common") ? "Unsafe: no common primary clock" : "Safe: asynchronous groups",
            "The endpoints of the crossing are not known: the database times no paths."});
      }
    }
    ReportResults.Report report = new ReportResults.Report()
        .table("Clock Domain Crossings", new String[] {"From Clock", "To Clock", "Severity", "Endpoints"}, rows);
    return timing(shell, words, options, TimingResultType.CDC_RESULTS, "CDC Report", report);
  }

  /** report_clock_networks: each clock from its source port through the cells its net reaches. */
  private static String reportClockNetworks(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_clock_networks [-name name] [-levels n] [-unconstrained] [-file file]",
        "-levels=", "-unconstrained", "-endpoints_only", "-expand_buffers", "-clock_roots_only", "-rpx=");
    DbObject design = ReportResults.design();
    ReportResults.Report report = new ReportResults.Report();
    StringBuilder text = new StringBuilder();
    for (DbObject clock : TimingConstraints.clocks(design)) {
      text.append("Clock ").append(clock.getString("name")).append(" (").append(ReportResults.number(clock.getDouble("period"))).append(" ns)\n");
      for (String source : clock.strings("sources")) {
        text.append("    ").append(source).append('\n');
        text.append(networkOf(source, "        "));
      }
    }
    report.section("Clock Networks", text.length() == 0 ? "No clocks are defined.\n" : text.toString());
    StringBuilder unconstrained = new StringBuilder();
    for (String port : unclockedClockPorts(design)) {
      unconstrained.append("    ").append(port).append('\n').append(networkOf(port, "        "));
    }
    report.section("Unconstrained Clock Roots", unconstrained.length() == 0 ? "none\n" : unconstrained.toString());
    return ReportResults.deliver(shell, words, options, "CLOCK_NETWORKS", "Clock Networks Report", report, TIMING_CLOCK_NETWORKS_UPDATED);
  }

  /** The cell pins that the net of the port reaches, one a line. */
  private static String networkOf(String portName, String indent) {
    StringBuilder text = new StringBuilder();
    for (DbObject port : DesignCommands.ports()) {
      if (port.getString("name").equals(portName) && DbObject.isObject(port.getLong("net"))) {
        for (DbObject term : DbObject.of(port.getLong("net")).objects("instTerms")) {
          DbObject cell = term.owner();
          text.append(indent).append(cell == null ? "?" : cell.getString("name")).append('/').append(term.getString("name")).append('\n');
        }
      }
    }
    return text.toString();
  }

  /** report_pulse_width: the high and low pulse widths of each clock, from its waveform. */
  private static String reportPulseWidth(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_pulse_width [-name name] [-min_period] [-max_skew] [-file file]",
        "-min_period", "-max_period", "-low_pulse", "-high_pulse", "-max_skew", "-all_violators", "-significant_digits=",
        "-limit=", "-cells=", "-rpx=", "-no_header", "-warn_on_violation");
    DbObject design = ReportResults.design();
    List<String[]> rows = new ArrayList<>();
    for (DbObject clock : TimingConstraints.clocks(design)) {
      // Only the clock waveform is used, with high = fall - rise: a 10 ns clock with edges {0 4}
      // gives 4 ns high, 6 ns low and 40.0%. The host tool's report_pulse_width instead checks the
      // minimum pulse width and period limits of the cell pins a clock reaches and reports their
      // slack.
      double high = clock.getDouble("fall") - clock.getDouble("rise");
      double period = clock.getDouble("period");
      rows.add(new String[] {clock.getString("name"), ReportResults.number(period), ReportResults.number(high),
          ReportResults.number(period - high), String.format(Locale.ROOT, "%.1f%%", 100 * high / period)});
    }
    ReportResults.Report report = new ReportResults.Report()
        .table("Pulse Width", new String[] {"Clock", "Period(ns)", "High Pulse(ns)", "Low Pulse(ns)", "Duty Cycle"}, rows);
    return timing(shell, words, options, TimingResultType.PULSE_WIDTH_RESULTS, "Pulse Width Report", report);
  }

  /** report_datasheet: the I/O delays of the ports against their clocks. */
  private static String reportDatasheet(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_datasheet [-name name] [-file file] [-significant_digits n]",
        "-significant_digits=", "-sort_by=", "-return_string", "-show_all_corners", "-group=", "-rpx=");
    DbObject design = ReportResults.design();
    List<String[]> rows = new ArrayList<>();
    for (CommandType type : List.of(CommandType.SET_INPUT_DELAY, CommandType.SET_OUTPUT_DELAY)) {
      for (DbObject constraint : TimingConstraints.constraints(design, type)) {
        String kind = constraint.getBoolean("max") ? "max" : constraint.getBoolean("min") ? "min" : "min/max";
        for (String port : constraint.strings("objects")) {
          rows.add(new String[] {port, type == CommandType.SET_INPUT_DELAY ? "input" : "output", String.join(" ", constraint.strings("clock")),
              constraint.getString("value"), kind});
        }
      }
    }
    List<String> missing = portsWithoutIoDelay(design);
    ReportResults.Report report = new ReportResults.Report()
        .table("Input and Output Delays", new String[] {"Port", "Direction", "Reference Clock", "Delay(ns)", "Kind"}, rows)
        .section("Ports without Delays", listOrNone(missing) + "\n");
    return timing(shell, words, options, TimingResultType.DATA_SHEET_RESULTS, "Datasheet Report", report);
  }

  /** report_bus_skew: the bus skew constraints and the buses they bound. */
  private static String reportBusSkew(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_bus_skew [-name name] [-file file]", "-delay_type=", "-setup", "-hold",
        "-max_paths=", "-nworst=", "-path_type=", "-significant_digits=", "-warn_on_violation", "-rpx=", "-no_header", "-cells=");
    DbObject design = ReportResults.design();
    List<String[]> rows = new ArrayList<>();
    for (DbObject constraint : TimingConstraints.constraints(design, CommandType.SET_BUS_SKEW)) {
      rows.add(new String[] {String.join(" ", constraint.strings("from")), String.join(" ", constraint.strings("to")),
          constraint.getString("value"), constraint.getString("cmdStr")});
    }
    ReportResults.Report report = new ReportResults.Report()
        .table("Bus Skew Constraints", new String[] {"From", "To", "Requirement(ns)", "Constraint"}, rows);
    return timing(shell, words, options, TimingResultType.BUS_SKEW_RESULTS, "Bus Skew Report", report);
  }

  /** report_exceptions: the timing exceptions of the design. */
  private static String reportExceptions(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "report_exceptions [-name name] [-ignored] [-summary] [-file file]", "-ignored",
        "-summary", "-coverage", "-from=", "-to=", "-through=", "-scope_override", "-write_valid_exceptions",
        "-write_merged_exceptions", "-no_header", "-rpx=");
    DbObject design = ReportResults.design();
    ReportResults.Report report = new ReportResults.Report().table("Exceptions", EXCEPTION_HEADER, exceptionRows(design));
    return timing(shell, words, options, TimingResultType.EXCEPTION_RESULTS, "Exceptions Report", report);
  }

  /** create_slack_histogram: the endpoints per clock group; no slack is known to bin them by. */
  private static String createSlackHistogram(TclShell shell, List<String> words) throws TclException {
    Options options = reportOptions(words, "create_slack_histogram [-name name] [-delay_type type] [-num_bins n] [-max_paths n]",
        "-delay_type=", "-num_bins=", "-slack_less_than=", "-slack_greater_than=", "-group=", "-report_unconstrained",
        "-significant_digits=", "-scale=", "-max_paths=", "-to=", "-cells=");
    DbObject design = ReportResults.design();
    List<String[]> rows = new ArrayList<>();
    for (DbObject clock : TimingConstraints.clocks(design)) {
      rows.add(new String[] {clock.getString("name"), "0", "no slack: the database times no paths"});
    }
    ReportResults.Report report = new ReportResults.Report()
        .table("Slack Histogram", new String[] {"Group (clock)", "Endpoints binned", "Note"}, rows)
        .section("Bins", "Bins: " + options.value("-num_bins", "10") + "   Scale: " + options.value("-scale", "linear") + "\n");
    return timing(shell, words, options, TimingResultType.ENDPOINT_SLACK_HISTOGRAM_RESULTS, "Slack Histogram", report);
  }

  /** config_timing_analysis ?-option value ...?: the design's timing settings; with -name, a report of them. */
  private static String configTimingAnalysis(TclShell shell, List<String> words) throws TclException {
    String[] settings = {"-enable_input_delay_default_clock=", "-enable_preset_clear_arcs=", "-ignore_io_paths=",
        "-disable_flight_delays=", "-timing_early_launch_at_borrowing_latches=", "-max_unique_clock_paths=",
        "-enable_time_borrowing_for_max_delay_exceptions=", "-disable_timing_update=", "-ignore_clock_latency=",
        "-merge_exceptions="};
    Options options = reportOptions(words, "config_timing_analysis [-option value] ...", settings);
    DbObject design = ReportResults.design();
    DbObject config = design.member("timingConfig");
    for (String setting : settings) {
      String name = setting.substring(0, setting.length() - 1);
      if (options.has(name)) {
        config.set(name.substring(1), options.value(name));
      }
    }
    List<String[]> rows = new ArrayList<>();
    for (String setting : settings) {
      String name = setting.substring(1, setting.length() - 1);
      rows.add(new String[] {name, config.has(name) ? config.getString(name) : "default"});
    }
    if (!options.has("-name") && !options.has("-file") && !options.has("-return_string")) {
      return "";
    }
    ReportResults.Report report = new ReportResults.Report().table("Timing Analysis Settings", new String[] {"Setting", "Value"}, rows);
    return timing(shell, words, options, TimingResultType.TIMING_CONFIG_RESULTS, "Timing Configuration Report", report);
  }
}
