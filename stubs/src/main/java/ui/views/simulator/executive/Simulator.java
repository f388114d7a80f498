package ui.views.simulator.executive;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.simulation.executive.protobuf.RSDHierarchy;
import ui.views.simulator.executive.HdlDeclarations.Declaration;
import ui.views.simulator.executive.HdlDeclarations.Driver;
import ui.views.simulator.executive.HdlDeclarations.Instance;
import ui.views.simulator.executive.HdlDeclarations.Unit;

/**
 * Stand-in for the simulator of the CAD host: one simulation of a design. It knows the design's
 * scopes and objects from the declarations of its sources (see HdlDeclarations), elaborated from
 * the top unit down through the instances; it keeps the simulation time that the run commands
 * advance; and it reports the value of each object as it computes it from what it holds: the
 * initial values, constants and connections, and the delayed assignments and clocks of the test
 * bench. An object that nothing computable drives is unknown (X, or U in VHDL). No HDL simulator
 * is rebuilt: processes that wait for events, logic and arithmetic are not run. A run writes the
 * simulation's waveform database (TOP.wdb in its folder: what it simulated and the time it
 * reached), which openDatabase shows again as a static simulation.
 *
 * The program reads the simulation from its executive record (a DbObject of kind
 * "SimulationExecutive" whose handle is the simulation's handle): "name", "state", "latestTime",
 * "cursorTime", "currentScope", "sourceFiles", the trees "scopeTree" and "objectTree(scope id)"
 * (base64 protobuf with the native terminating byte) and the declarations "object(id)" and
 * "scope(id)". The simulator writes them after every change and sends the simulation's events.
 */
public final class Simulator {

  /** The states of the executive, as the program's Simulation reads them. */
  public static final int READY = 0;
  public static final int RUNNING = 1;
  public static final int BREAK = 2;
  public static final int FINISHED = 3;
  public static final int CLOSED = 4;

  /** The simulation events of the database (ConfigEventType's codes). */
  static final int LAUNCH_SIM = 1058;
  static final int CLOSE_SIMULATION = 1144;
  static final int CURRENT_SCOPE_CHANGED = 1145;
  static final int MODEL_RELOADED = 1150;
  static final int UPDATE_LATEST_TIME = 1154;
  static final int UPDATE_SIMULATION_STATE = 1155;

  /** How many changes of a clock the simulator works out at most for one look at a wave. */
  private static final int MAX_CHANGES = 200_000;

  private static final Map<Long, Simulator> simulations = new LinkedHashMap<>();
  /** What else of the host follows the simulations' time (the waveform viewer's configurations). */
  private static final List<java.util.function.Consumer<Simulator>> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
  private static Simulator current;

  private final DbObject executive = DbObject.create("SimulationExecutive");
  private final String displayName;
  private final String topName;
  private final List<File> sources;
  private final File directory;
  private List<Unit> units = new ArrayList<>();
  private Scope top;
  private final Map<Long, Scope> scopes = new LinkedHashMap<>();
  private final Map<String, SimObject> objectsByPath = new LinkedHashMap<>();
  private long nextId = 1;
  private long time;
  private int state = READY;
  private long finishTime = -1;
  private Scope currentScope;
  private Thread runner;
  /** Whether the simulation shows a waveform database that an earlier simulation wrote: it does not run. */
  private boolean database;

  // ------------------------------------------------------------------------------------------
  // The design's scopes and objects

  /** An instance of a unit in the design: the top, or an instance in a scope. */
  public final class Scope {
    public final long id;
    public final String name;
    public final String path;
    public final Unit unit;
    public final Scope parent;
    public final Instance instance;
    public final List<Scope> children = new ArrayList<>();
    public final List<SimObject> objects = new ArrayList<>();

    Scope(String name, Unit unit, Scope parent, Instance instance) {
      this.id = nextId++;
      this.name = name;
      this.path = (parent == null ? "" : parent.path) + "/" + name;
      this.unit = unit;
      this.parent = parent;
      this.instance = instance;
    }

    SimObject find(String objectName) {
      for (SimObject object : objects) {
        if (unit.vhdl ? object.declaration.name.equalsIgnoreCase(objectName) : object.declaration.name.equals(objectName)) {
          return object;
        }
      }
      return null;
    }
  }

  /** An object of a scope: a port, signal, variable or constant, with its wave. */
  public final class SimObject {
    public final long id;
    public final Scope scope;
    public final Declaration declaration;
    public final String path;
    private Wave wave;
    private boolean resolving;

    SimObject(Scope scope, Declaration declaration) {
      this.id = nextId++;
      this.scope = scope;
      this.declaration = declaration;
      this.path = scope.path + "/" + declaration.name;
    }

    public String getName() {
      return declaration.name;
    }

    public int getWidth() {
      return declaration.width;
    }

    /** The wave of the object, worked out from its drivers the first time it is asked for. */
    Wave wave() {
      if (wave == null) {
        if (resolving) {
          return Wave.unknown(unknownBits(this));
        }
        resolving = true;
        try {
          wave = resolve(this);
        } finally {
          resolving = false;
        }
      }
      return wave;
    }
  }

  /**
   * The values of an object over time: its value at time zero, the changes of a schedule, and
   * the changes of a cycle that repeats from a start with a period. A change may invert the
   * value (a clock) rather than set it.
   */
  static final class Wave {
    final String initial;
    final TreeMap<Long, String> schedule = new TreeMap<>();
    /** The assignments of a cycle: offsets within the period and their values ("~" inverts). */
    final List<Long> cycleOffsets = new ArrayList<>();
    final List<String> cycleValues = new ArrayList<>();
    long cycleStart;
    long period;
    /** The wave of another object that this one follows (a connection or an assignment). */
    Wave alias;
    /** The changes worked out so far, up to computedUntil. */
    private TreeMap<Long, String> changes;
    private long computedUntil = -1;

    Wave(String initial) {
      this.initial = initial;
    }

    static Wave unknown(String bits) {
      return new Wave(bits);
    }

    static Wave following(Wave other, String initial) {
      Wave wave = new Wave(initial);
      wave.alias = other;
      return wave;
    }

    /** The changes of the value (time to bits) from time zero up to the time, the first at zero. */
    synchronized TreeMap<Long, String> changesUntil(long until) {
      if (alias != null) {
        TreeMap<Long, String> fitted = new TreeMap<>();
        for (Map.Entry<Long, String> change : alias.changesUntil(until).entrySet()) {
          fitted.put(change.getKey(), HdlDeclarations.fit(change.getValue(), initial.length()));
        }
        return fitted;
      }
      if (changes != null && computedUntil >= until) {
        return changes;
      }
      TreeMap<Long, String> events = new TreeMap<>();
      events.put(0L, initial);
      String value = initial;
      TreeMap<Long, List<String>> assignments = new TreeMap<>();
      for (Map.Entry<Long, String> entry : schedule.entrySet()) {
        if (entry.getKey() <= until) {
          assignments.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).add(entry.getValue());
        }
      }
      int count = 0;
      if (period > 0) {
        // At most MAX_CHANGES cycle assignments are worked out per call. Past them the wave keeps
        // its last value, so a clock seen far enough ahead stops toggling in this stub. A
        // simulator that runs the design's processes keeps the clock going for as long as it runs.
        // For example, a 10 ns clock with two offsets per period reaches the cap at 1 ms.
        for (long base = cycleStart; base <= until && count < MAX_CHANGES; base += period) {
          for (int i = 0; i < cycleOffsets.size(); i++) {
            long at = base + cycleOffsets.get(i);
            if (at <= until) {
              assignments.computeIfAbsent(at, k -> new ArrayList<>()).add(cycleValues.get(i));
              count++;
            }
          }
        }
      }
      for (Map.Entry<Long, List<String>> entry : assignments.entrySet()) {
        for (String assigned : entry.getValue()) {
          value = assigned.equals("~") ? invert(value) : assigned;
        }
        if (!value.equals(events.lastEntry().getValue()) || entry.getKey() == 0) {
          events.put(entry.getKey(), value);
        }
      }
      changes = events;
      computedUntil = until;
      return events;
    }

    String valueAt(long at) {
      Map.Entry<Long, String> entry = changesUntil(at).floorEntry(at);
      return entry != null ? entry.getValue() : initial;
    }
  }

  static String invert(String bits) {
    StringBuilder inverted = new StringBuilder();
    for (char bit : bits.toCharArray()) {
      inverted.append(bit == '0' ? '1' : bit == '1' ? '0' : bit == 'l' ? 'h' : bit == 'h' ? 'l' : bit == 'z' ? 'x' : bit);
    }
    return inverted.toString();
  }

  // ------------------------------------------------------------------------------------------
  // Launching

  private Simulator(String displayName, String topName, List<File> sources, File directory) {
    this.displayName = displayName;
    this.topName = topName;
    this.sources = new ArrayList<>(sources);
    this.directory = directory;
  }

  /**
   * Launches a simulation of the top unit of the sources: the program hears of it (LAUNCH_SIM,
   * before and after, about the simulation set) and the simulation becomes the current one.
   *
   * @param displayName the simulation's name, as its tab shows it
   * @param topName the top unit; empty for the one unit that no other instantiates
   * @param setHandle the simulation set (the key of the launch events)
   * @param directory the folder that the simulation writes its files in
   * @throws IllegalArgumentException when the sources declare no such top
   */
  public static Simulator launch(String displayName, String topName, List<File> sources, long setHandle, File directory) {
    Simulator simulator = new Simulator(displayName, topName, sources, directory);
    simulator.elaborate();
    JavaSide.fire(LAUNCH_SIM, setHandle, false);
    synchronized (Simulator.class) {
      simulations.put(simulator.getHandle(), simulator);
      current = simulator;
    }
    simulator.publish();
    JavaSide.fire(LAUNCH_SIM, setHandle, true, simulator.getHandle(), setHandle);
    return simulator;
  }

  /**
   * Opens the waveform database that a simulation wrote (see writeDatabase) as a static
   * simulation: the design of its sources at the time it reached, which does not run on. The
   * program hears of it as of a launch.
   *
   * @throws java.io.IOException when the file is no such database or can't be read
   */
  public static Simulator openDatabase(File file) throws java.io.IOException {
    List<String> lines = java.nio.file.Files.readAllLines(file.toPath(), java.nio.charset.StandardCharsets.UTF_8);
    if (lines.isEmpty() || !lines.get(0).equals(DATABASE_HEADER)) {
      throw new java.io.IOException("'" + file.getPath() + "' is no waveform database of a simulation.");
    }
    String top = "";
    long reached = 0;
    List<File> sources = new ArrayList<>();
    for (String line : lines) {
      if (line.startsWith("top=")) {
        top = line.substring(4);
      } else if (line.startsWith("time=")) {
        reached = Long.parseLong(line.substring(5));
      } else if (line.startsWith("source=")) {
        sources.add(new File(line.substring(7)));
      }
    }
    Simulator simulator = new Simulator(file.getName(), top, sources, file.getAbsoluteFile().getParentFile());
    try {
      simulator.elaborate();
    } catch (IllegalArgumentException e) {
      throw new java.io.IOException(e.getMessage());
    }
    simulator.database = true;
    simulator.time = reached;
    simulator.state = FINISHED;
    synchronized (Simulator.class) {
      simulations.put(simulator.getHandle(), simulator);
      current = simulator;
    }
    simulator.publish();
    JavaSide.fire(LAUNCH_SIM, 0, true, simulator.getHandle(), 0);
    return simulator;
  }

  /** The first line of a waveform database of the stand-in. */
  private static final String DATABASE_HEADER = "waveform database of a simulation";

  /** The waveform database of the simulation: TOP.wdb in its folder. */
  public File getDatabase() {
    return new File(directory, top.unit.name + ".wdb");
  }

  /**
   * Writes the waveform database of the simulation: what it simulated (the top and the sources)
   * and the time it reached, from which its waves are worked out again.
   */
  private void writeDatabase() {
    if (database || directory == null) {
      return;
    }
    StringBuilder text = new StringBuilder(DATABASE_HEADER).append('\n');
    text.append("top=").append(top.unit.name).append('\n');
    text.append("time=").append(time).append('\n');
    for (File source : sources) {
      text.append("source=").append(source.getAbsolutePath()).append('\n');
    }
    try {
      directory.mkdirs();
      java.nio.file.Files.write(getDatabase().toPath(), text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    } catch (java.io.IOException e) {
      // the simulation runs on without its database
    }
  }

  /** The simulation that the simulator's commands act on, or null when none is open. */
  public static synchronized Simulator current() {
    return current;
  }

  /** The simulation of the handle, or null. */
  public static synchronized Simulator find(long handle) {
    return simulations.get(handle);
  }

  public static synchronized List<Simulator> all() {
    return new ArrayList<>(simulations.values());
  }

  /** Tells the listener of every change of a simulation's time or state. */
  public static void addListener(java.util.function.Consumer<Simulator> listener) {
    listeners.add(listener);
  }

  /** Makes the simulation the one that the commands act on. */
  public static synchronized void setCurrent(Simulator simulator) {
    current = simulator;
  }

  /** The top unit among the units of the sources: the one that no other instantiates, else the last read. */
  public static String findTop(List<File> sources) {
    List<Unit> units = HdlDeclarations.read(sources);
    List<String> instantiated = new ArrayList<>();
    for (Unit unit : units) {
      for (Instance instance : unit.instances) {
        instantiated.add(instance.unitName.toLowerCase(Locale.ROOT));
      }
    }
    String top = "";
    for (Unit unit : units) {
      if (!instantiated.contains(unit.name.toLowerCase(Locale.ROOT))) {
        top = unit.name;
      }
    }
    return top;
  }

  /** Reads the sources again and builds the design from its top. */
  private void elaborate() {
    units = HdlDeclarations.read(sources);
    String name = topName.isEmpty() ? findTop(sources) : topName;
    Unit unit = findUnit(name);
    if (unit == null) {
      throw new IllegalArgumentException("Top module '" + name + "' was not found in the simulation sources.");
    }
    scopes.clear();
    objectsByPath.clear();
    top = build(unit.name, unit, null, null);
    currentScope = top;
    finishTime = -1;
    for (Scope scope : scopes.values()) {
      if (scope.unit.finishTime >= 0 && (finishTime < 0 || scope.unit.finishTime < finishTime)) {
        finishTime = scope.unit.finishTime;
      }
    }
  }

  private Unit findUnit(String name) {
    Unit found = null;
    for (Unit unit : units) {
      if (unit.vhdl ? unit.name.equalsIgnoreCase(name) : unit.name.equals(name)) {
        found = unit;
      }
    }
    return found;
  }

  private Scope build(String name, Unit unit, Scope parent, Instance instance) {
    Scope scope = new Scope(name, unit, parent, instance);
    scopes.put(scope.id, scope);
    if (parent != null) {
      parent.children.add(scope);
    }
    for (Declaration declaration : unit.objects) {
      SimObject object = new SimObject(scope, declaration);
      scope.objects.add(object);
      objectsByPath.put(object.path, object);
    }
    int depth = 0;
    for (Scope up = parent; up != null; up = up.parent) {
      depth++;
    }
    for (Instance child : unit.instances) {
      Unit childUnit = findUnit(child.unitName);
      if (childUnit != null && depth < 32) {
        build(child.label, childUnit, scope, child);
      }
    }
    return scope;
  }

  // ------------------------------------------------------------------------------------------
  // Values

  private static String unknownBits(SimObject object) {
    return HdlDeclarations.repeat(object.scope.unit.vhdl && isLogic(object.declaration) ? 'u' : 'x', object.declaration.width);
  }

  private static boolean isLogic(Declaration declaration) {
    String type = declaration.type.toLowerCase(Locale.ROOT);
    return type.startsWith("std_") || type.equals("bit") || type.equals("bit_vector");
  }

  /** Works out the wave of an object from the drivers of its scope and its connections. */
  private Wave resolve(SimObject object) {
    Declaration declaration = object.declaration;
    Scope scope = object.scope;
    String initial = declaration.initial != null ? declaration.initial : unknownBits(object);
    List<Driver> drivers = new ArrayList<>();
    for (Driver driver : scope.unit.drivers) {
      if (scope.unit.vhdl ? driver.target.equalsIgnoreCase(declaration.name) : driver.target.equals(declaration.name)) {
        drivers.add(driver);
      }
    }
    // a continuous assignment: a constant or another object
    for (Driver driver : drivers) {
      if (driver.expression != null) {
        return expressionWave(scope, driver.expression, declaration.width, unknownBits(object));
      }
    }
    if (!drivers.isEmpty()) {
      return scheduleWave(object, initial, drivers);
    }
    // an input port follows what its instance connects to it
    if (declaration.isInput() && scope.instance != null && scope.parent != null) {
      String actual = actualOf(scope, declaration);
      if (actual != null && !actual.isEmpty()) {
        return expressionWave(scope.parent, actual, declaration.width, unknownBits(object));
      }
    }
    // an object that an instance's output port drives follows that port
    for (Scope child : scope.children) {
      for (SimObject port : child.objects) {
        if (!port.declaration.kind.equals("output")) {
          continue;
        }
        String actual = actualOf(child, port.declaration);
        if (actual != null && (scope.unit.vhdl ? actual.trim().equalsIgnoreCase(declaration.name) : actual.trim().equals(declaration.name))) {
          return Wave.following(port.wave(), initial);
        }
      }
    }
    return new Wave(initial);
  }

  /** What the instance of the scope connects to the port, or null. */
  private static String actualOf(Scope scope, Declaration port) {
    Instance instance = scope.instance;
    for (Map.Entry<String, String> connection : instance.named.entrySet()) {
      if (scope.unit.vhdl ? connection.getKey().trim().equalsIgnoreCase(port.name) : connection.getKey().trim().equals(port.name)) {
        return connection.getValue();
      }
    }
    int index = 0;
    for (Declaration declaration : scope.unit.objects) {
      if (!declaration.isPort()) {
        continue;
      }
      if (declaration == port) {
        return index < instance.positional.size() ? instance.positional.get(index) : null;
      }
      index++;
    }
    return null;
  }

  /** The wave of an expression in a scope: a constant, another object, else unknown. */
  private Wave expressionWave(Scope scope, String expression, int width, String unknown) {
    String bits = HdlDeclarations.constantBits(expression, width);
    if (bits != null) {
      return new Wave(bits);
    }
    String name = expression.trim();
    if (HdlDeclarations.isName(name)) {
      SimObject source = scope.find(name);
      if (source != null) {
        return Wave.following(source.wave(), HdlDeclarations.fit(source.wave().initial, width));
      }
    }
    return Wave.unknown(unknown);
  }

  /**
   * The wave of an object that blocks and processes assign at times: the values of their
   * schedules, and the cycles that repeat; an assignment of the object's inversion flips it, one
   * of anything but a constant makes it unknown.
   */
  private Wave scheduleWave(SimObject object, String initial, List<Driver> drivers) {
    Wave wave = new Wave(initial);
    String unknown = unknownBits(object);
    for (Driver driver : drivers) {
      for (int i = 0; i < driver.times.size(); i++) {
        String value = assignedValue(object, driver.values.get(i), unknown);
        if (driver.period > 0) {
          wave.cycleOffsets.add(driver.times.get(i));
          wave.cycleValues.add(value);
          wave.period = driver.period;
          wave.cycleStart = driver.start;
        } else {
          wave.schedule.merge(driver.times.get(i), value, (a, b) -> b);
        }
      }
    }
    // the assignment at time zero of a schedule is the object's value from the start
    String atZero = wave.schedule.get(0L);
    if (atZero != null && !atZero.equals("~")) {
      Wave started = new Wave(atZero);
      started.schedule.putAll(wave.schedule);
      started.schedule.remove(0L);
      started.cycleOffsets.addAll(wave.cycleOffsets);
      started.cycleValues.addAll(wave.cycleValues);
      started.period = wave.period;
      started.cycleStart = wave.cycleStart;
      return started;
    }
    return wave;
  }

  /** The bits that an assignment gives, "~" for the object's inversion. */
  private static String assignedValue(SimObject object, String expression, String unknown) {
    String text = expression.replace(" ", "");
    String name = object.declaration.name;
    String lower = text.toLowerCase(Locale.ROOT);
    String lowerName = name.toLowerCase(Locale.ROOT);
    if (text.equals("~" + name) || text.equals("!" + name) || lower.equals("not" + lowerName)
        || lower.equals("not(" + lowerName + ")") || text.equals("~(" + name + ")")) {
      return "~";
    }
    String bits = HdlDeclarations.constantBits(expression, object.declaration.width);
    return bits != null ? bits : unknown;
  }

  // ------------------------------------------------------------------------------------------
  // What the simulation holds

  public long getHandle() {
    return executive.handle();
  }

  public String getDisplayName() {
    return displayName;
  }

  public long getTime() {
    return time;
  }

  public int getState() {
    return state;
  }

  public Scope getTop() {
    return top;
  }

  public Scope getCurrentScope() {
    return currentScope;
  }

  public List<File> getSources() {
    return Collections.unmodifiableList(sources);
  }

  public File getDirectory() {
    return directory;
  }

  /** The object of the full path (/tb/dut/clk), or of a path relative to the current scope; null for none. */
  public SimObject findObject(String path) {
    String name = path.trim();
    SimObject object = objectsByPath.get(name.startsWith("/") ? name : currentScope.path + "/" + name);
    if (object == null && top.unit.vhdl) {
      for (SimObject candidate : objectsByPath.values()) {
        if (candidate.path.equalsIgnoreCase(name.startsWith("/") ? name : currentScope.path + "/" + name)) {
          return candidate;
        }
      }
    }
    return object;
  }

  /** The object of the id, or null. */
  public SimObject findObject(long id) {
    for (SimObject object : objectsByPath.values()) {
      if (object.id == id) {
        return object;
      }
    }
    return null;
  }

  /** The scope of the full path (/tb/dut), or of a path relative to the current scope; null for none. */
  public Scope findScope(String path) {
    String name = path.trim();
    if (name.isEmpty() || name.equals("/")) {
      return top;
    }
    String full = name.startsWith("/") ? name : currentScope.path + "/" + name;
    for (Scope scope : scopes.values()) {
      if (top.unit.vhdl ? scope.path.equalsIgnoreCase(full) : scope.path.equals(full)) {
        return scope;
      }
    }
    return null;
  }

  /** The objects whose full paths match the pattern (* and ? as wildcards), of the current scope for a plain name. */
  public List<SimObject> findObjects(String pattern) {
    String full = pattern.startsWith("/") ? pattern : currentScope.path + "/" + pattern;
    String regex = full.replace(".", "\\.").replace("[", "\\[").replace("]", "\\]").replace("*", "[^/]*").replace("?", ".");
    List<SimObject> found = new ArrayList<>();
    for (SimObject object : objectsByPath.values()) {
      if (object.path.matches(regex) || top.unit.vhdl && object.path.toLowerCase(Locale.ROOT).matches(regex.toLowerCase(Locale.ROOT))) {
        found.add(object);
      }
    }
    return found;
  }

  public List<Scope> getScopes() {
    return new ArrayList<>(scopes.values());
  }

  /** The value (bits) of the object now. */
  public String valueOf(SimObject object) {
    return object.wave().valueAt(time);
  }

  /** The changes of the object's value (time in ps to bits) from time zero to the time of the simulation. */
  public TreeMap<Long, String> changesOf(SimObject object) {
    TreeMap<Long, String> changes = new TreeMap<>(object.wave().changesUntil(time));
    return new TreeMap<>(changes.headMap(time, true));
  }

  /** The value as the simulator shows it: a bit as itself, a vector in hexadecimal (X where a digit isn't known). */
  public static String format(SimObject object, String bits) {
    return format(bits, object.declaration, object.scope.unit.vhdl);
  }

  static String format(String bits, Declaration declaration, boolean vhdl) {
    if (bits.length() == 1) {
      String type = declaration.type.toLowerCase(Locale.ROOT);
      if (type.equals("boolean")) {
        return bits.equals("1") ? "TRUE" : bits.equals("0") ? "FALSE" : "X";
      }
      return bits.toUpperCase(Locale.ROOT);
    }
    if (declaration.type.toLowerCase(Locale.ROOT).matches("integer|natural|positive|parameter")) {
      return bits.matches("[01]+") ? new java.math.BigInteger(bits, 2).toString() : "X";
    }
    StringBuilder hex = new StringBuilder();
    int start = bits.length() % 4;
    if (start > 0) {
      hex.append(nibble(bits.substring(0, start)));
    }
    for (int i = start; i < bits.length(); i += 4) {
      hex.append(nibble(bits.substring(i, i + 4)));
    }
    String text = hex.toString();
    // no leading zeros beyond the first digit
    int first = 0;
    while (first < text.length() - 1 && text.charAt(first) == '0') {
      first++;
    }
    return text.substring(first);
  }

  private static String nibble(String bits) {
    if (bits.matches("[01]+")) {
      return Integer.toHexString(Integer.parseInt(bits, 2)).toUpperCase(Locale.ROOT);
    }
    if (bits.matches("z+")) {
      return "Z";
    }
    if (bits.matches("u+")) {
      return "U";
    }
    return "X";
  }

  /** The data type of the object as the Objects window names it. */
  static String dataType(SimObject object) {
    Declaration declaration = object.declaration;
    if (object.scope.unit.vhdl) {
      return declaration.type;
    }
    if (declaration.type.equals("integer") || declaration.type.equals("parameter")) {
      return "Integer";
    }
    return declaration.width > 1 ? "Array" : "Logic";
  }

  // ------------------------------------------------------------------------------------------
  // Time

  /** A time as the simulator writes it: 100 ns, 1.5 us, 0 fs. */
  public static String formatTime(long ps) {
    if (ps == 0) {
      return "0 fs";
    }
    String[] units = {"ps", "ns", "us", "ms", "s"};
    int unit = 0;
    double value = ps;
    while (unit < units.length - 1 && Math.abs(value) >= 1000) {
      value /= 1000;
      unit++;
    }
    String number = (value == Math.rint(value)) ? Long.toString((long) value) : String.format(Locale.ROOT, "%.3f", value)
        .replaceAll("0+$", "").replaceAll("\\.$", "");
    return number + " " + units[unit];
  }

  /** A time that a command gives (100 ns, 100ns, 10us, 5), in ps; a plain number is of the unit; -1 if it is none. */
  public static long parseTime(String text, String defaultUnit) {
    String compact = text.trim().replace(" ", "");
    java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("([0-9]*\\.?[0-9]+)([a-zA-Z]*)").matcher(compact);
    if (!matcher.matches()) {
      return -1;
    }
    String unit = matcher.group(2).isEmpty() ? defaultUnit : matcher.group(2);
    try {
      return HdlDeclarations.toPicoseconds(matcher.group(1), unit);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /** The time of the next change of any object after now, or -1 when none comes. */
  private long nextChange() {
    long next = -1;
    long horizon = time + 1000_000_000L;
    for (SimObject object : objectsByPath.values()) {
      // Only the next 10 us (10_000_000 ps) after now are searched, so a change further out counts
      // as none. The horizon of 1 ms is never reached because the smaller bound always wins.
      Map.Entry<Long, String> change = object.wave().changesUntil(Math.min(horizon, time + 10_000_000L)).higherEntry(time);
      if (change != null && (next < 0 || change.getKey() < next)) {
        next = change.getKey();
      }
    }
    return next;
  }

  /** Whether some object changes forever (a clock), so that a run to the end never ends. */
  private boolean hasCycles() {
    for (SimObject object : objectsByPath.values()) {
      Wave wave = object.wave();
      while (wave.alias != null) {
        wave = wave.alias;
      }
      if (wave.period > 0) {
        return true;
      }
    }
    return false;
  }

  /** The time of the last scheduled change, after which nothing changes but the clocks. */
  private long lastScheduled() {
    long last = 0;
    for (SimObject object : objectsByPath.values()) {
      Wave wave = object.wave();
      while (wave.alias != null) {
        wave = wave.alias;
      }
      if (!wave.schedule.isEmpty()) {
        last = Math.max(last, wave.schedule.lastKey());
      }
    }
    return last;
  }

  // ------------------------------------------------------------------------------------------
  // Commands

  /**
   * Runs the simulation for a time (ps), up to the end that a $finish sets; answers the message
   * that the run ends with ("$finish called at time : 500 ns"), empty when it just ran for the time.
   */
  public String runFor(long span) {
    checkRunnable();
    long target = time + span;
    String message = "";
    if (finishTime >= 0 && target >= finishTime) {
      target = finishTime;
      message = "$finish called at time : " + formatTime(finishTime);
    }
    time = Math.max(time, target);
    state = (finishTime >= 0 && time >= finishTime) ? FINISHED : READY;
    changed();
    return message;
  }

  /**
   * Runs to the end: to the time of a $finish, else past the last change when nothing repeats;
   * a design whose clocks run forever keeps running (in the background) until it is stopped.
   */
  public String runAll() {
    checkRunnable();
    if (finishTime >= 0) {
      return runFor(Math.max(0, finishTime - time));
    }
    if (!hasCycles()) {
      time = Math.max(time, lastScheduled());
      state = READY;
      changed();
      return "";
    }
    state = RUNNING;
    changed();
    Thread thread = new Thread(() -> {
      while (state == RUNNING) {
        try {
          Thread.sleep(250);
        } catch (InterruptedException e) {
          return;
        }
        boolean advanced;
        synchronized (Simulator.this) {
          advanced = state == RUNNING;
          if (advanced) {
            // A free run advances 1 us (1_000_000 ps) of simulation time every 250 ms of wall
            // time, so the time moves at a fixed pace of 4 us a second. A simulator that computes
            // the design advances as fast as its processes allow, not on a timer.
            time += 1000_000L;
          }
        }
        // told outside the lock: the program hears of it on its event thread, which may be stopping the run
        if (advanced) {
          changed();
        }
      }
    }, "simulation run");
    thread.setDaemon(true);
    runner = thread;
    thread.start();
    return "";
  }

  /** Runs to the next change of an object (one step of the processes that the stand-in computes). */
  public void step() {
    checkRunnable();
    long next = nextChange();
    if (next > time) {
      runFor(next - time);
    }
  }

  /** Stops a running simulation; it breaks where it is. */
  public synchronized void stop() {
    if (state == RUNNING) {
      state = BREAK;
      runner = null;
      changed();
    }
  }

  /** Back to time zero; the waves start again. */
  public synchronized void restart() {
    checkRunnable();
    state = READY;
    time = 0;
    changed();
  }

  /** Reads the sources again (they may have been edited) and starts at time zero. */
  public synchronized void relaunch() {
    checkRunnable();
    state = READY;
    time = 0;
    elaborate();
    publish();
    fire(MODEL_RELOADED);
    changed();
  }

  /** Makes the scope of the path the current scope. */
  public void setCurrentScope(Scope scope) {
    currentScope = scope;
    publish();
    fire(CURRENT_SCOPE_CHANGED);
  }

  /** Closes the simulation: the program hears of it and closes its tab. */
  public void close() {
    synchronized (this) {
      state = CLOSED;
      runner = null;
    }
    synchronized (Simulator.class) {
      simulations.remove(getHandle());
      if (current == this) {
        current = simulations.isEmpty() ? null : simulations.values().iterator().next();
      }
    }
    executive.set("state", CLOSED);
    executive.set("closed", true);
    JavaSide.fire(CLOSE_SIMULATION, getHandle(), false, getHandle(), getHandle());
    JavaSide.fire(CLOSE_SIMULATION, getHandle(), true, getHandle(), getHandle());
  }

  private void checkOpen() {
    if (state == CLOSED) {
      throw new IllegalStateException("The simulation is closed.");
    }
  }

  /** A command that runs the simulation needs one that is open and not a waveform database. */
  private void checkRunnable() {
    checkOpen();
    if (database) {
      throw new IllegalStateException("The simulation shows the waveform database '" + displayName + "'; it does not run.");
    }
  }

  // ------------------------------------------------------------------------------------------
  // The executive record and the events

  private void changed() {
    writeDatabase();
    publish();
    fire(UPDATE_SIMULATION_STATE);
    fire(UPDATE_LATEST_TIME);
    for (java.util.function.Consumer<Simulator> listener : listeners) {
      listener.accept(this);
    }
  }

  private void fire(int type) {
    JavaSide.fire(type, getHandle(), true, getHandle(), getHandle());
  }

  /** Writes what the program reads about the simulation into its executive record. */
  synchronized void publish() {
    executive.set("name", displayName);
    executive.set("state", state);
    executive.set("latestTime", formatTime(time));
    executive.set("cursorTime", time);
    executive.set("hasCallStack", false);
    executive.set("debugEnabled", false);
    executive.set("currentScope", currentScope.id);
    List<Object> files = executive.list("sourceFiles");
    files.clear();
    for (File source : sources) {
      files.add(source.getAbsolutePath());
    }
    RSDHierarchy.RSDScopeTreeMessage.Builder tree = RSDHierarchy.RSDScopeTreeMessage.newBuilder();
    tree.addNodes(scopeNode(top));
    executive.set("scopeTree", encode(tree.build().toByteArray()));
    for (Scope scope : scopes.values()) {
      RSDHierarchy.RSDObjectTreeMessage.Builder objects = RSDHierarchy.RSDObjectTreeMessage.newBuilder();
      for (SimObject object : scope.objects) {
        objects.addNodes(RSDHierarchy.RSDObjectNode.newBuilder()
            .setNode(RSDHierarchy.RSDNode.newBuilder().setID(object.id).setName(object.declaration.name))
            .setValue(format(object, valueOf(object)))
            .setDataType(dataType(object)));
        DbObject declaration = executive.member(DbObject.key("object", object.id));
        declaration.set("line", object.declaration.line);
        declaration.set("fullName", object.path);
        declaration.set("file", scope.unit.file);
      }
      executive.set(DbObject.key("objectTree", scope.id), encode(objects.build().toByteArray()));
      DbObject declaration = executive.member(DbObject.key("scope", scope.id));
      declaration.set("line", scope.instance != null ? scope.instance.line : scope.unit.line);
      declaration.set("fullName", scope.path);
      declaration.set("file", scope.parent != null ? scope.parent.unit.file : scope.unit.file);
    }
  }

  private RSDHierarchy.RSDScopeNode scopeNode(Scope scope) {
    RSDHierarchy.RSDScopeNode.Builder node = RSDHierarchy.RSDScopeNode.newBuilder()
        .setNode(RSDHierarchy.RSDNode.newBuilder().setID(scope.id).setName(scope.name))
        .setBlockType(scope.unit.vhdl ? "VHDL Entity" : "Verilog Module")
        .setDesignUnit(scope.unit.name);
    for (Scope child : scope.children) {
      node.addNodes(scopeNode(child));
    }
    return node.build();
  }

  /** The bytes as the native side hands a message in a string: base64 of them and a terminating byte. */
  static String encode(byte[] bytes) {
    byte[] terminated = java.util.Arrays.copyOf(bytes, bytes.length + 1);
    return Base64.getEncoder().encodeToString(terminated);
  }
}
