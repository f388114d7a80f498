package ui.views.simulation.settings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import ui.TclConsole;
import ui.data.containers.DbObject;
import ui.data.simulation.executive.protobuf.RSDDialogs.RSDForceSettings;
import ui.data.simulation.executive.protobuf.RSDHierarchy;
import ui.icons.IconSet;
import ui.views.ProjectView;
import ui.views.probes.force.ForceTarget;
import ui.views.simulation.Document2;
import ui.views.simulation.run.SimulationUtils;

/**
 * One simulation that the simulator (its executive in the design database) runs for a simulation
 * tab: its state (which run commands it can take), its time, its sources and scopes, the place it
 * stopped at, and the breakpoints of its sources. The state is read from the executive's record
 * in the database (values "name", "state", "latestTime", "cursorTime", "hasCallStack",
 * "debugEnabled", "currentFile", "currentLine", "currentScope", the protobuf trees "scopeTree",
 * "callStack", "objectTree(scope id)", "stackFrame(index)", the lists "sourceFiles",
 * "protocolInstances", "breakpoints(file)" and the declarations "object(id)" / "scope(id)"); the
 * commands go to the simulator as its Tcl commands.
 */
public class Simulation implements SimulationInfoProvider, SettingsView, ForceTarget {

  /** The states of the executive. */
  public static final int STATE_READY = 0;
  /**
   * These are the values of the executive's "state"; once cleanup has run, getState answers CLOSED
   * itself.
   */
  public static final int STATE_RUNNING = 1;
  public static final int STATE_BREAK = 2;
  public static final int STATE_FINISHED = 3;
  public static final int STATE_CLOSED = 4;

  /** The simulation's handle in the simulator. */
  public final long simulationPtr;
  private final Document2 tab;
  private String breakFile = "";
  private int breakLine = -1;
  /** Lines that the simulation stopped at (by file), marked in the margins. */
  private final Map<String, TreeSet<Integer>> lineMarkers = new HashMap<String, TreeSet<Integer>>();
  private boolean sourcesChanged;
  private boolean disposed;

  public Simulation(long simulationId, Document2 tab) {
    this.simulationPtr = simulationId;
    this.tab = tab;
  }

  private DbObject executive() {
    return DbObject.at(simulationPtr, "SimulationExecutive");
  }

  private static String key(String file) {
    // Files are compared by absolute path. A relative name resolves against the working directory,
    // so one file named two ways maps to one key.
    return new File(file).getAbsolutePath();
  }

  private static int run(String command) {
    // Answers the console's code; the callers here treat 0 as success.
    return TclConsole.getInstance().runCommand(command, false);
  }

  private static String quote(String text) {
    // Braces make the text one Tcl word, taken literally, so names with spaces or brackets pass
    // through.
    return "{" + text + "}";
  }

  // ------------------------------------------------------------------ identity and state

  public long getHandle() {
    return simulationPtr;
  }

  public String getDisplayName() {
    String name = executive().getString("name");
    return name.isEmpty() ? "Simulation" : name;
  }

  public String getTitle() {
    return getDisplayName();
  }

  public int getState() {
    // After cleanup the executive is no longer read.
    return disposed ? STATE_CLOSED : executive().getInt("state");
  }

  /** The state as the status bar says it. */
  public String getStatusText() {
    String text;
    switch (getState()) {
      case STATE_RUNNING: text = "Running"; break;
      // The place is the one set by setBreakLocation, not read from the executive. Only the file's
      // name is shown, as in "top.vhd:42".
      case STATE_BREAK: text = "Stopped at " + new File(breakFile).getName() + ":" + breakLine; break;
      case STATE_FINISHED: text = "Finished"; break;
      case STATE_CLOSED: text = "Closed"; break;
      default: text = "Ready"; break;
    }
    if (sourcesChanged) {
      // Nothing in this class clears the flag, so the note stays from the first edit on.
      text += " (sources changed; relaunch to use them)";
    }
    return text + " - " + getLatestTime();
  }

  public String getLatestTime() {
    String time = executive().getString("latestTime");
    return time.isEmpty() ? "0 fs" : time;
  }

  public long getCursorTime() {
    return executive().getLong("cursorTime");
  }

  public boolean hasCallStack() {
    return executive().getBoolean("hasCallStack");
  }

  public boolean isDebugEnabled() {
    return executive().getBoolean("debugEnabled");
  }

  public boolean canRunAll() {
    int state = getState();
    // Runs, steps and runs for a time are only allowed when the simulation is ready or stopped at
    // a break.
    return state == STATE_READY || state == STATE_BREAK;
  }

  public boolean canRunForTime() {
    return canRunAll();
  }

  public boolean canStep() {
    return canRunAll();
  }

  public boolean canRestart() {
    int state = getState();
    // Unlike a run, a restart is also allowed on a finished simulation.
    return state != STATE_RUNNING && state != STATE_CLOSED;
  }

  /** A break stops a running simulation. */
  public boolean canBreak() {
    return getState() == STATE_RUNNING;
  }

  // ------------------------------------------------------------------ sources

  public ArrayList<String> getSourceFiles() {
    return new ArrayList<String>(executive().strings("sourceFiles"));
  }

  public boolean isSimulationSource(String file) {
    if (file == null) {
      return false;
    }
    String path = key(file);
    for (String source : getSourceFiles()) {
      if (key(source).equalsIgnoreCase(path)) {
        return true;
      }
    }
    return false;
  }

  /** The sources were edited: the simulation runs the old ones until it is launched again. */
  public void onSourcesChanged() {
    sourcesChanged = true;
  }

  public boolean isSourcesChanged() {
    return sourcesChanged;
  }

  // ------------------------------------------------------------------ break and current line

  public String getBreakFile() {
    return breakFile;
  }

  public int getBreakLine() {
    return breakLine;
  }

  /** The simulation stopped at a breakpoint of the file: the place is remembered and marked. */
  public void setBreakLocation(String path, int line) {
    breakFile = path;
    breakLine = line;
    // Markers gather per file and stay after the run goes on; the sorted set holds each line once.
    lineMarkers.computeIfAbsent(key(path), k -> new TreeSet<Integer>()).add(line);
  }

  public String getCurrentFile() {
    return executive().getString("currentFile");
  }

  public int getCurrentLine() {
    String key = "currentLine";
    // This is -1 when the record has no current line.
    return executive().has(key) ? executive().getInt(key) : -1;
  }

  /** The marker of the current line: a stop sign at a breakpoint, else the execution arrow. */
  public IconSet getCurrentLineIcon() {
    // The stop sign only shows when the current place is the one recorded by the last break.
    boolean atBreak = getCurrentFile().equals(breakFile) && getCurrentLine() == breakLine;
    return atBreak ? IconSet.ERROR : IconSet.FRANK_EXPAND_RIGHT;
  }

  // ------------------------------------------------------------------ breakpoints

  public ArrayList<Integer> getLineMarkers(String file) {
    TreeSet<Integer> lines = lineMarkers.get(key(file));
    // This is a copy in line order, so callers cannot change the markers.
    return lines != null ? new ArrayList<Integer>(lines) : new ArrayList<Integer>();
  }

  /** The lines of the file that hold breakpoints, as the simulator has them. */
  public ArrayList<Integer> getBreakpointLines(String file) {
    ArrayList<Integer> lines = new ArrayList<Integer>();
    for (Object item : executive().list(DbObject.key("breakpoints", key(file)))) {
      lines.add(DbObject.asInt(item));
    }
    return lines;
  }

  public boolean hasBreakpoints(String file) {
    return !getBreakpointLines(file).isEmpty();
  }

  public void removeBreakpoint(String file, int line) {
    // The record and the marker change only when the simulator accepted the removal; on failure
    // both stay.
    if (run("remove_bp -file " + quote(file) + " -line " + line) == 0) {
      executive().list(DbObject.key("breakpoints", key(file))).removeIf(item -> DbObject.asInt(item) == line);
      TreeSet<Integer> markers = lineMarkers.get(key(file));
      if (markers != null) {
        markers.remove(line);
      }
    }
  }

  public void deleteAllBreakpoints(String file) {
    // The loop runs over a copy of the lines, so removals from the record do not disturb it.
    for (Integer line : getBreakpointLines(file)) {
      removeBreakpoint(file, line);
    }
    // The file's markers go even when some removals failed.
    lineMarkers.remove(key(file));
  }

  // ------------------------------------------------------------------ run control

  /** Stops the run; at a break the break place is kept, else it is cleared. */
  public void stop(boolean isOnBreak) {
    // The stop command goes only to a running simulation; the break place is handled either way.
    if (canBreak()) {
      run("stop");
    }
    if (!isOnBreak) {
      breakFile = "";
      breakLine = -1;
    }
  }

  /** The tab goes away: the simulation forgets its state. */
  public void cleanup() {
    // From here on getState answers CLOSED. As a result, the checks for runs, restarts, forces and
    // waves all turn false.
    disposed = true;
    lineMarkers.clear();
    breakFile = "";
    breakLine = -1;
  }

  // ------------------------------------------------------------------ trees

  public RSDHierarchy.RSDScopeTreeMessage getScopeTree() {
    String data = executive().getString("scopeTree");
    // An empty record gives the default message with no nodes, so callers can walk it without a
    // null check.
    return data.isEmpty() ? RSDHierarchy.RSDScopeTreeMessage.getDefaultInstance() : SimulationUtils.parseScopeTreeMessage(data);
  }

  public RSDHierarchy.RSDObjectTreeMessage getObjectTree(long scopeId) {
    String data = executive().getString(DbObject.key("objectTree", scopeId));
    return data.isEmpty() ? RSDHierarchy.RSDObjectTreeMessage.getDefaultInstance() : SimulationUtils.parseObjectTreeMessage(data);
  }

  public RSDHierarchy.RSDCallStackMessage getCallStack() {
    String data = executive().getString("callStack");
    return data.isEmpty() ? RSDHierarchy.RSDCallStackMessage.getDefaultInstance() : SimulationUtils.parseCallStackMessage(data);
  }

  public RSDHierarchy.RSDStackFrameMessage getStackFrame(int index) {
    String data = executive().getString(DbObject.key("stackFrame", index));
    return data.isEmpty() ? RSDHierarchy.RSDStackFrameMessage.getDefaultInstance() : SimulationUtils.parseStackFrameMessage(data);
  }

  public List<String> getProtocolInstances() {
    return executive().strings("protocolInstances");
  }

  /** The id of the scope that the simulation is in now (0 for the top). */
  public long getCurrentScopeId() {
    return executive().getLong("currentScope");
  }

  /** Makes the scope of the full name the current scope of the simulator. */
  public void setCurrentScope(String fullName) {
    run("current_scope " + quote(fullName));
  }

  // ------------------------------------------------------------------ declarations

  private DbObject declaration(String kind, long id) {
    return executive().member(DbObject.key(kind, id));
  }

  @Override
  public int getObjectLineNumber(long objectId) {
    return declaration("object", objectId).getInt("line");
  }

  @Override
  public String getObjectFullName(long objectId) {
    return declaration("object", objectId).getString("fullName");
  }

  @Override
  public String getObjectFileName(long objectId) {
    return declaration("object", objectId).getString("file");
  }

  @Override
  public int getScopeLineNumber(long scopeId) {
    return declaration("scope", scopeId).getInt("line");
  }

  @Override
  public String getScopeFullName(long scopeId) {
    return declaration("scope", scopeId).getString("fullName");
  }

  @Override
  public String getScopeFileName(long scopeId) {
    return declaration("scope", scopeId).getString("file");
  }

  // ------------------------------------------------------------------ hover values

  /**
   * The object named at the offset of the source line, with its value in the current scope
   * ("clk = 1"); empty when the word there is no object of the scope.
   */
  public String getElementAt(String text, int offset, String fileType) {
    int start = offset;
    int end = offset;
    // The word is widened both ways from the offset, so an offset just after a name finds it too.
    // In "clk <= 1", offsets 0 to 3 all give "clk", and offset 4 gives "".
    while (start > 0 && isNameChar(text.charAt(start - 1))) {
      start--;
    }
    while (end < text.length() && isNameChar(text.charAt(end))) {
      end++;
    }
    if (start >= end) {
      return "";
    }
    String word = text.substring(start, end);
    // VHDL names match without regard to case, other languages exactly. The first object of the
    // current scope with the name wins.
    boolean vhdl = fileType != null && fileType.toUpperCase().contains("VHDL");
    RSDHierarchy.RSDObjectTreeMessage objects = getObjectTree(getCurrentScopeId());
    for (RSDHierarchy.RSDObjectNode node : objects.getNodesList()) {
      String name = node.getNode().getName();
      if (vhdl ? name.equalsIgnoreCase(word) : name.equals(word)) {
        return name + " = " + node.getValue();
      }
    }
    return "";
  }

  private static boolean isNameChar(char c) {
    return Character.isLetterOrDigit(c) || c == '_' || c == '$';
  }

  // ------------------------------------------------------------------ forces and waves

  /**
   * Applies the force settings to the object as the simulator's add_force command; answers the
   * simulator's error text, or an empty text when the force was applied.
   */
  public String applyForceSettings(RSDForceSettings settings, long handle) {
    StringBuilder command = new StringBuilder("add_force");
    command.append(" -radix ").append(radixName(settings.getRadix()));
    command.append(' ').append(quote(settings.getObjectName()));
    // With no start offset, the leading edge is set at 0.
    String start = settings.hasStartTimeOffset() ? settings.getStartTimeOffset() : "0";
    command.append(" {").append(settings.getLeadingEdgeValue()).append(' ').append(start).append('}');
    // A period adds the trailing edge and makes the pair repeat; with no period the force is a
    // single constant.
    if (settings.hasPeriod() && !settings.getPeriod().isEmpty()) {
      command.append(" {").append(settings.getTrailingEdgeValue()).append(' ')
          .append(trailingOffset(settings.getPeriod(), settings.getDutyCycle())).append('}');
      command.append(" -repeat_every ").append(settings.getPeriod());
    }
    if (settings.hasCancelTimeOffset() && !settings.getCancelTimeOffset().isEmpty()) {
      command.append(" -cancel_after ").append(settings.getCancelTimeOffset());
    }
    int code = run(command.toString());
    // The console's result text is read only on failure.
    return code == 0 ? "" : TclConsole.getInstance().getResult();
  }

  /** The offset of the trailing edge within the period: the duty cycle's share of it. */
  private static String trailingOffset(String period, double dutyCycle) {
    // A period of "10 ns" with duty cycle 25 gives number "10", unit "ns" and the offset "2.5ns".
    // A duty cycle of 0 or less counts as 50, giving "5.0ns". If the digits do not parse, the
    // period itself is used.
    String number = period.replaceAll("[^0-9.]", "");
    String unit = period.replaceAll("[0-9.\\s]", "");
    try {
      double value = Double.parseDouble(number) * (dutyCycle > 0 ? dutyCycle : 50) / 100.0;
      return value + unit;
    } catch (NumberFormatException e) {
      return period;
    }
  }

  private static String radixName(RSDForceSettings.Radix radix) {
    switch (radix) {
      case Hexadecimal: return "hex";
      case Octal: return "oct";
      case Ascii: return "ascii";
      case UnsignedDecimal: return "unsigned";
      case SignedDecimal: return "dec";
      case SignedMagnitude: return "smag";
      // Binary and any other radix go out as "bin".
      default: return "bin";
    }
  }

  @Override
  public void forceClock(String path, int numSteps, boolean forceModel) {
    // numSteps 10 gives 0 at 0 and 1 at 5, repeating every 10. Any value under 2 still gives a
    // period of 2, with the rising edge at 1.
    int half = Math.max(1, numSteps / 2);
    run("add_force " + quote(path) + " {0 0} {1 " + half + "} -repeat_every " + Math.max(2, numSteps));
  }

  @Override
  public boolean canForceClock(String path, int numSteps, boolean forceModel) {
    // No force is applied while the simulation runs or after it closes.
    return path != null && !path.isEmpty() && getState() != STATE_CLOSED && getState() != STATE_RUNNING;
  }

  @Override
  public void forceConstant(String path, int radix, boolean forceModel) {
    // A number that is no known radix falls back to binary.
    RSDForceSettings.Radix r = RSDForceSettings.Radix.forNumber(radix);
    run("add_force -radix " + radixName(r != null ? r : RSDForceSettings.Radix.Binary) + " " + quote(path) + " {0 0}");
  }

  @Override
  public boolean canForceConstant(String path, int radix, boolean forceModel) {
    // A constant follows the same rule as a clock; the step count plays no part in it.
    return canForceClock(path, 0, forceModel);
  }

  @Override
  public ProjectView getDocument() {
    return tab;
  }

  /** Adds the wave of the object named at the line to the wave window. */
  @Override
  public void openAt(String name, int line, boolean focus) {
    if (canOpenAt(name, line, focus)) {
      run("add_wave " + quote(name));
    }
  }

  @Override
  public boolean canOpenAt(String name, int line, boolean focus) {
    // Unlike forces, waves can be added while the simulation runs.
    return name != null && !name.isEmpty() && getState() != STATE_CLOSED;
  }
}
