package ui.views.waveform;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.views.simulator.executive.Simulator;

/**
 * Stand-in for the waveform viewer of the CAD host: a waveform configuration (wcfg). It holds the
 * objects of a simulation that the waveform shows, one a row (the object's full path, the name
 * shown and the radix), the markers, and the cursors, and it is written to and read from a
 * configuration file. The viewer's executives (WaveExecutive) show it; the program hears of a
 * configuration that opens (WAVEFORM_OPEN_WCFG, its handle with the simulation's) and of each
 * change (WAVEFORM_UPDATE_WAVEFORM to each executive).
 *
 * The file is plain XML of the stand-in's own: a waveConfiguration element with one object
 * element for each row (path, name, radix), one marker element for each marker (time in ps) and
 * the cursor's time.
 */
public final class WaveConfiguration {

  /** The waveform events of the database (ConfigEventType's codes). */
  static final int CLOSE_WCFG = 1171;
  static final int OPEN_WCFG = 1175;
  static final int UPDATE_COMMANDS = 1177;
  static final int UPDATE_TITLE = 1178;
  static final int UPDATE_WAVEFORM = 1179;

  private static final List<WaveConfiguration> open = new CopyOnWriteArrayList<>();
  private static WaveConfiguration current;
  private static int untitled;

  static {
    Simulator.addListener(simulator -> {
      for (WaveConfiguration configuration : open) {
        if (configuration.simulation == simulator.getHandle()) {
          configuration.changed(false);
        }
      }
    });
  }

  /** A row of the waveform: an object of the simulation. */
  public static final class Row {
    public final String path;
    public String name;
    public String radix;

    Row(String path, String name, String radix) {
      this.path = path;
      this.name = name;
      this.radix = radix;
    }
  }

  private final DbObject record = DbObject.create("WVWcfg");
  private String title;
  private String fileName = "";
  private boolean modified;
  /** The simulation whose objects the rows show (its handle), 0 for none. */
  final long simulation;
  final List<Row> rows = new ArrayList<>();
  final TreeSet<Long> markers = new TreeSet<>();
  long cursor;
  long secondCursor = -1;
  final List<WaveExecutive> executives = new CopyOnWriteArrayList<>();

  private WaveConfiguration(long simulation, String title) {
    this.simulation = simulation;
    this.title = title;
    record.set("configuration", this);
  }

  public long getHandle() {
    return record.handle();
  }

  public String getTitle() {
    return title;
  }

  public String getFileName() {
    return fileName;
  }

  public boolean isModified() {
    return modified;
  }

  public List<Row> getRows() {
    return new ArrayList<>(rows);
  }

  public List<Long> getMarkers() {
    return new ArrayList<>(markers);
  }

  /** The configuration of a handle, or null. */
  public static WaveConfiguration of(long handle) {
    if (!DbObject.isObject(handle)) {
      return null;
    }
    Object configuration = DbObject.of(handle).get("configuration");
    return configuration instanceof WaveConfiguration ? (WaveConfiguration) configuration : null;
  }

  /** The configuration that the wave commands act on: the one shown last, or null. */
  public static synchronized WaveConfiguration current() {
    if (current != null && !open.contains(current)) {
      current = open.isEmpty() ? null : open.get(open.size() - 1);
    }
    return current;
  }

  public static List<WaveConfiguration> all() {
    return new ArrayList<>(open);
  }

  static synchronized void setCurrent(WaveConfiguration configuration) {
    current = configuration;
  }

  /** The simulator of the configuration's simulation, or null when it is closed. */
  public Simulator simulator() {
    return Simulator.find(simulation);
  }

  // ------------------------------------------------------------------------------------------
  // Opening, saving, closing

  /** A new, empty configuration of the current simulation; the program opens it in a waveform. */
  public static WaveConfiguration create(String name) {
    Simulator simulator = Simulator.current();
    String title;
    synchronized (WaveConfiguration.class) {
      title = (name == null || name.isEmpty()) ? "Untitled " + (++untitled) : name;
    }
    WaveConfiguration configuration = new WaveConfiguration(simulator != null ? simulator.getHandle() : 0, title);
    configuration.show();
    return configuration;
  }

  /** The configuration of the file, of the current simulation; the program opens it in a waveform. */
  public static WaveConfiguration open(File file) throws IOException {
    String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    if (!text.contains("<waveConfiguration")) {
      throw new IOException("'" + file.getPath() + "' is not a waveform configuration file.");
    }
    Simulator simulator = Simulator.current();
    String name = file.getName().replaceAll("\\.wcfg$", "");
    WaveConfiguration configuration = new WaveConfiguration(simulator != null ? simulator.getHandle() : 0, name);
    Matcher object = Pattern.compile("<object\\s+path=\"([^\"]*)\"\\s+name=\"([^\"]*)\"\\s+radix=\"([^\"]*)\"").matcher(text);
    while (object.find()) {
      configuration.rows.add(new Row(unescape(object.group(1)), unescape(object.group(2)), unescape(object.group(3))));
    }
    Matcher marker = Pattern.compile("<marker\\s+time=\"(\\d+)\"").matcher(text);
    while (marker.find()) {
      configuration.markers.add(Long.parseLong(marker.group(1)));
    }
    Matcher cursor = Pattern.compile("<cursor\\s+time=\"(\\d+)\"").matcher(text);
    if (cursor.find()) {
      configuration.cursor = Long.parseLong(cursor.group(1));
    }
    configuration.fileName = file.getAbsolutePath();
    configuration.show();
    return configuration;
  }

  private void show() {
    open.add(this);
    setCurrent(this);
    JavaSide.fire(OPEN_WCFG, 0, true, getHandle(), simulation);
  }

  /** Writes the configuration to the file, which becomes its file. */
  public void save(File file) throws IOException {
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<waveConfiguration>\n");
    for (Row row : rows) {
      xml.append("  <object path=\"").append(escape(row.path)).append("\" name=\"").append(escape(row.name))
          .append("\" radix=\"").append(escape(row.radix)).append("\"/>\n");
    }
    for (long marker : markers) {
      xml.append("  <marker time=\"").append(marker).append("\"/>\n");
    }
    xml.append("  <cursor time=\"").append(cursor).append("\"/>\n</waveConfiguration>\n");
    File parent = file.getAbsoluteFile().getParentFile();
    if (parent != null) {
      parent.mkdirs();
    }
    Files.write(file.toPath(), xml.toString().getBytes(StandardCharsets.UTF_8));
    fileName = file.getAbsolutePath();
    title = file.getName().replaceAll("\\.wcfg$", "");
    modified = false;
    changed(true);
  }

  /** Closes the configuration (its waveforms close). */
  public void close() {
    open.remove(this);
    for (WaveExecutive executive : executives) {
      JavaSide.fire(CLOSE_WCFG, executive.getHandle(), true, getHandle(), simulation);
    }
  }

  private static String escape(String text) {
    return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
  }

  private static String unescape(String text) {
    return text.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
  }

  // ------------------------------------------------------------------------------------------
  // Changes

  /** Adds the objects of the full paths as rows, after the last row. */
  public void add(List<String> paths, String radix) {
    for (String path : paths) {
      rows.add(new Row(path, path.substring(path.lastIndexOf('/') + 1), radix));
    }
    if (!paths.isEmpty()) {
      modified = true;
      changed(true);
    }
  }

  /** Takes the rows of the indexes out. */
  void remove(List<Integer> indexes) {
    List<Row> gone = new ArrayList<>();
    for (int index : indexes) {
      if (index >= 0 && index < rows.size()) {
        gone.add(rows.get(index));
      }
    }
    rows.removeAll(gone);
    if (!gone.isEmpty()) {
      modified = true;
      changed(true);
    }
  }

  void setModified() {
    modified = true;
  }

  /** Tells the waveforms of the configuration that it changed: they are laid out and drawn again. */
  void changed(boolean titleToo) {
    for (WaveExecutive executive : executives) {
      executive.invalidate();
      JavaSide.fire(UPDATE_WAVEFORM, executive.getHandle(), true, getHandle());
      if (titleToo) {
        JavaSide.fire(UPDATE_TITLE, executive.getHandle(), true, getHandle());
      }
      JavaSide.fire(UPDATE_COMMANDS, executive.getHandle(), true, getHandle());
    }
  }
}
