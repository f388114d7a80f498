package ui.data.labtools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.containers.Projects;
import ui.data.prefs.DataType;

/**
 * Stand-in for the native design database: the hardware manager of the session (what
 * open_hw_manager opens). It keeps the hardware servers that it is connected to (kind "HwServer":
 * "name", the list "targets"), their targets ("HwTarget": "name", "server", "connected", the list
 * "devices"), the devices of the open targets ("HwDevice": "name", "part", "target", "programmed",
 * its properties, the lists "cores" and "ilas"), the debug cores of the devices ("HwIla": "name",
 * "cellName", "device", "state", "depth", the list "probes" of "HwProbe" objects with "name" and
 * "width") and the data captured from them ("HwIlaData"). What it knows of the hardware it asks
 * the servers for (HwServerConnection); it tells the program of each change with the hardware
 * events of the database.
 *
 * Each object keeps its properties (set_property) under "property(NAME)"; PROGRAM.FILE and
 * PROBES.FILE of a device name the files that program_hw_devices sends to the server.
 */
public final class HwManager {

  /** The events of the database that the manager sends (the ids of ConfigEventType). */
  static final int HW_DEVICE_UPDATE = 1039;
  static final int HW_SERVER_CLOSE = 1043;
  static final int HW_SESSION_CLOSE = 1044;
  static final int HW_SESSION_OPEN = 1045;
  static final int HW_TARGET_CLOSE = 1054;
  static final int PROPERTY_SET = 1093;

  private static final DbObject STATE = DbObject.create("HwManager");

  /** The connections to the servers, by server object. */
  private static final java.util.Map<DbObject, HwServerConnection> connections = new java.util.HashMap<>();

  private HwManager() {
  }

  /** The state of the manager (its servers and its current objects). */
  static DbObject state() {
    return STATE;
  }

  //======================================================================
  // The session
  //======================================================================
  public static synchronized boolean isOpen() {
    return STATE.getBoolean("open");
  }

  /** Opens the hardware manager; the program hears of it once (HW_SESSION_OPEN). */
  public static void open() {
    synchronized (HwManager.class) {
      if (isOpen()) {
        return;
      }
      STATE.set("open", true);
    }
    JavaSide.fire(HW_SESSION_OPEN, STATE.handle(), true);
  }

  /** Closes the hardware manager: its servers are disconnected first. */
  public static void close() {
    if (!isOpen()) {
      return;
    }
    for (DbObject server : getServers()) {
      disconnect(server);
    }
    JavaSide.fire(HW_SESSION_CLOSE, STATE.handle(), false);
    synchronized (HwManager.class) {
      STATE.set("open", false);
    }
    JavaSide.fire(HW_SESSION_CLOSE, STATE.handle(), true);
  }

  private static void checkOpen() throws IOException {
    if (!isOpen()) {
      throw new IOException("the hardware manager is not open; open it with open_hw_manager");
    }
  }

  //======================================================================
  // Servers
  //======================================================================
  public static synchronized List<DbObject> getServers() {
    return STATE.objects("servers");
  }

  /** The server of the name ("host:port"), or null. */
  public static DbObject findServer(String name) {
    return STATE.find("servers", HwServerConnection.normalize(name));
  }

  public static synchronized DbObject getCurrentServer() {
    return current("currentServer");
  }

  /**
   * Connects to the hardware server of the URL (none: the default one) and reads its targets; the
   * server becomes the current one. A server of this machine that is not running is started for
   * the part of the open project.
   */
  public static DbObject connect(String url) throws IOException {
    checkOpen();
    String address = HwServerConnection.normalize((url == null || url.trim().isEmpty())
        ? HwServerConnection.getDefaultUrl() : url);
    DbObject server = findServer(address);
    if (server == null) {
      HwServerConnection connection = HwServerConnection.connect(address, getProjectPart());
      synchronized (HwManager.class) {
        server = DbObject.create("HwServer", STATE);
        server.set("name", address);
        server.set("kind", DataType.HW_SERVER);
        connections.put(server, connection);
        STATE.addObject("servers", server);
      }
      readTargets(server);
    }
    synchronized (HwManager.class) {
      STATE.set("currentServer", server.handle());
    }
    JavaSide.fire(HW_DEVICE_UPDATE, server.handle(), true);
    return server;
  }

  /** The part of the open project, which a hardware server started here serves; null without a project. */
  private static String getProjectPart() {
    DbObject project = Projects.current();
    if (project == null || !DbObject.isObject(project.getLong("part"))) {
      return null;
    }
    return DbObject.of(project.getLong("part")).getString("name");
  }

  private static HwServerConnection connectionOf(DbObject server) throws IOException {
    HwServerConnection connection;
    synchronized (HwManager.class) {
      connection = connections.get(server);
    }
    if (connection == null) {
      throw new IOException("the hardware server " + server.getString("name") + " is not connected");
    }
    return connection;
  }

  /** Reads the targets of the server again: new ones are added, the open ones stay. */
  public static void readTargets(DbObject server) throws IOException {
    for (String name : connectionOf(server).requestList("targets")) {
      String fullName = server.getString("name") + "/" + name;
      synchronized (HwManager.class) {
        if (server.find("targets", fullName) == null) {
          DbObject target = DbObject.create("HwTarget", server);
          target.set("name", fullName);
          target.set("serverName", name);
          target.set("kind", DataType.HW_TARGET);
          target.set("server", server.handle());
          target.set("available", true);
          target.set("connected", false);
          server.addObject("targets", target);
        }
      }
    }
  }

  /** Disconnects the server: its open targets close and it leaves the manager. */
  public static void disconnect(DbObject server) {
    JavaSide.fire(HW_SERVER_CLOSE, server.handle(), false);
    for (DbObject target : server.objects("targets")) {
      if (target.getBoolean("connected")) {
        closeTarget(target);
      }
    }
    HwServerConnection connection;
    synchronized (HwManager.class) {
      connection = connections.remove(server);
      STATE.list("servers").remove((Object) server.handle());
      if (STATE.getLong("currentServer") == server.handle()) {
        List<DbObject> servers = STATE.objects("servers");
        STATE.set("currentServer", servers.isEmpty() ? 0L : servers.get(0).handle());
      }
    }
    if (connection != null) {
      connection.close();
    }
    JavaSide.fire(HW_SERVER_CLOSE, server.handle(), true);
  }

  //======================================================================
  // Targets
  //======================================================================
  /** The targets of all servers. */
  public static synchronized List<DbObject> getTargets() {
    List<DbObject> targets = new ArrayList<>();
    for (DbObject server : STATE.objects("servers")) {
      targets.addAll(server.objects("targets"));
    }
    return targets;
  }

  public static DbObject findTarget(String name) {
    for (DbObject target : getTargets()) {
      if (target.getString("name").equals(name)) {
        return target;
      }
    }
    return null;
  }

  public static synchronized DbObject getCurrentTarget() {
    return current("currentTarget");
  }

  /**
   * Opens the target: its devices are read from its server and the first becomes the current
   * device. Another open target of the manager closes first, as one target is open at a time.
   */
  public static void openTarget(DbObject target) throws IOException {
    checkOpen();
    DbObject open = getCurrentTarget();
    if (open != null && open != target && open.getBoolean("connected")) {
      closeTarget(open);
    }
    DbObject server = DbObject.of(target.getLong("server"));
    synchronized (HwManager.class) {
      target.set("connected", true);
      STATE.set("currentServer", server.handle());
      STATE.set("currentTarget", target.handle());
    }
    readDevices(target);
    List<DbObject> devices = target.objects("devices");
    synchronized (HwManager.class) {
      STATE.set("currentDevice", devices.isEmpty() ? 0L : devices.get(0).handle());
    }
    JavaSide.fire(HW_DEVICE_UPDATE, target.handle(), true);
  }

  /** Reads the devices of the open target and their state from its server. */
  public static void readDevices(DbObject target) throws IOException {
    DbObject server = DbObject.of(target.getLong("server"));
    for (String line : connectionOf(server).requestList("devices", target.getString("serverName"))) {
      String[] fields = line.split(" ");
      DbObject device;
      synchronized (HwManager.class) {
        device = target.find("devices", fields[0]);
        if (device == null) {
          device = DbObject.create("HwDevice", target);
          device.set("name", fields[0]);
          device.set("kind", DataType.HW_DEVICE);
          device.set("target", target.handle());
          device.set("canProgram", true);
          device.set("configurable", true);
          target.addObject("devices", device);
        }
        device.set("part", fields[1]);
        device.set("programmed", fields.length > 2 && fields[2].equals("1"));
      }
    }
    synchronized (HwManager.class) {
      target.set("deviceCount", target.list("devices").size());
    }
  }

  /** Closes the target: its devices and their cores are forgotten until it opens again. */
  public static void closeTarget(DbObject target) {
    JavaSide.fire(HW_TARGET_CLOSE, target.handle(), false);
    synchronized (HwManager.class) {
      target.set("connected", false);
      for (DbObject device : target.objects("devices")) {
        forgetCores(device);
        DbObject.free(device.handle());
      }
      target.list("devices").clear();
      target.set("deviceCount", 0);
      if (STATE.getLong("currentTarget") == target.handle()) {
        STATE.set("currentTarget", 0L);
        STATE.set("currentDevice", 0L);
      }
    }
    JavaSide.fire(HW_TARGET_CLOSE, target.handle(), true);
  }

  //======================================================================
  // Devices
  //======================================================================
  /** The devices of the open targets. */
  public static synchronized List<DbObject> getDevices() {
    List<DbObject> devices = new ArrayList<>();
    for (DbObject target : getTargets()) {
      if (target.getBoolean("connected")) {
        devices.addAll(target.objects("devices"));
      }
    }
    return devices;
  }

  public static DbObject findDevice(String name) {
    for (DbObject device : getDevices()) {
      if (device.getString("name").equals(name)) {
        return device;
      }
    }
    return null;
  }

  public static synchronized DbObject getCurrentDevice() {
    return current("currentDevice");
  }

  public static synchronized void setCurrentDevice(DbObject device) {
    STATE.set("currentDevice", device == null ? 0L : device.handle());
  }

  /**
   * Programs the device with the bitstream of its property PROGRAM.FILE, and gives the server
   * the probes file of PROBES.FILE (when set) that names the debug cores of the bitstream; the
   * device's cores are read anew.
   */
  public static void program(DbObject device) throws IOException {
    String bitstream = getProperty(device, "PROGRAM.FILE");
    if (bitstream.isEmpty()) {
      throw new IOException("No programming file is set on the device " + device.getString("name")
          + "; set its PROGRAM.FILE property");
    }
    File bitFile = new File(bitstream);
    if (!bitFile.isFile()) {
      throw new IOException("The programming file " + bitstream + " of the device " + device.getString("name")
          + " does not exist");
    }
    File probesFile = probesFileOf(device);
    DbObject target = DbObject.of(device.getLong("target"));
    HwServerConnection connection = connectionOf(DbObject.of(target.getLong("server")));
    if (probesFile != null) {
      connection.request("program", target.getString("serverName"), device.getString("name"),
          HwServerConnection.encode(bitFile), HwServerConnection.encode(probesFile));
    } else {
      connection.request("program", target.getString("serverName"), device.getString("name"),
          HwServerConnection.encode(bitFile));
    }
    synchronized (HwManager.class) {
      device.set("programmed", true);
      device.set("programmedFile", bitFile.getAbsolutePath());
    }
    readCores(device, null);
    JavaSide.fire(HW_DEVICE_UPDATE, device.handle(), true);
  }

  /** The probes file of the device's PROBES.FILE property; null when none is set. */
  private static File probesFileOf(DbObject device) throws IOException {
    String probes = getProperty(device, "PROBES.FILE");
    if (probes.isEmpty()) {
      return null;
    }
    File file = new File(probes);
    if (!file.isFile()) {
      throw new IOException("The debug probes file " + probes + " of the device " + device.getString("name")
          + " does not exist");
    }
    return file;
  }

  /** Reads the state and the debug cores of the device again (with its probes file, when set). */
  public static void refreshDevice(DbObject device) throws IOException {
    DbObject target = DbObject.of(device.getLong("target"));
    readDevices(target);
    File probesFile = device.getBoolean("programmed") ? probesFileOf(device) : null;
    readCores(device, probesFile);
    JavaSide.fire(HW_DEVICE_UPDATE, device.handle(), true);
  }

  /** Asks the server for the cores of the device; the cores it names become the device's ILAs. */
  private static void readCores(DbObject device, File probesFile) throws IOException {
    DbObject target = DbObject.of(device.getLong("target"));
    HwServerConnection connection = connectionOf(DbObject.of(target.getLong("server")));
    List<String> cores = !device.getBoolean("programmed") ? new ArrayList<>()
        : probesFile != null
            ? connection.requestList("cores", target.getString("serverName"), device.getString("name"),
                HwServerConnection.encode(probesFile))
            : connection.requestList("cores", target.getString("serverName"), device.getString("name"));
    synchronized (HwManager.class) {
      forgetCores(device);
      for (String line : cores) {
        String[] fields = line.split("\\|", -1);
        DbObject ila = DbObject.create("HwIla", device);
        // a core keeps its name while the device is refreshed: the name is kept for its cell
        String nameKey = DbObject.key("ilaName", fields[0]);
        if (!STATE.has(nameKey)) {
          STATE.set("ilaCount", STATE.getInt("ilaCount") + 1);
          STATE.set(nameKey, "hw_ila_" + STATE.getInt("ilaCount"));
        }
        ila.set("name", STATE.getString(nameKey));
        ila.set("kind", DataType.HW_ILA);
        ila.set("cellName", fields[0]);
        ila.set("hierarchicalPath", fields[0]);
        ila.set("coreType", fields[1]);
        ila.set("depth", Integer.parseInt(fields[2]));
        ila.set("device", device.handle());
        ila.set("state", "IDLE");
        ila.set(propertyKey("CONTROL.DATA_DEPTH"), fields[2]);
        ila.set(propertyKey("CONTROL.TRIGGER_POSITION"), "0");
        for (String probe : fields[3].split(";")) {
          if (probe.isEmpty()) {
            continue;
          }
          int colon = probe.lastIndexOf(':');
          DbObject hwProbe = DbObject.create("HwProbe", ila);
          hwProbe.set("name", probe.substring(0, colon));
          hwProbe.set("width", Integer.parseInt(probe.substring(colon + 1)));
          hwProbe.set("kind", DataType.DEBUG_PROBE);
          hwProbe.set("ila", ila.handle());
          hwProbe.set(propertyKey("TRIGGER_COMPARE_VALUE"), "eq" + hwProbe.getInt("width") + "'hX");
          ila.addObject("probes", hwProbe);
        }
        device.addObject("ilas", ila);
        DbObject core = DbObject.create("HwCore", device);
        core.set("name", ila.getString("name"));
        core.set("ila", ila.handle());
        core.set("probeCore", true);
        core.set("probe", new HwIla(ila.handle()));
        core.set("label", ila.getString("cellName"));
        device.addObject("cores", core);
      }
      device.set("hasCores", !device.list("ilas").isEmpty());
    }
  }

  private static void forgetCores(DbObject device) {
    for (DbObject core : device.objects("cores")) {
      DbObject.free(core.handle());
    }
    device.list("cores").clear();
    for (DbObject ila : device.objects("ilas")) {
      for (DbObject probe : ila.objects("probes")) {
        DbObject.free(probe.handle());
      }
      DbObject.free(ila.handle());
    }
    device.list("ilas").clear();
    device.set("hasCores", false);
  }

  //======================================================================
  // Debug cores
  //======================================================================
  /** The ILA cores of the devices of the open targets. */
  public static synchronized List<DbObject> getIlas() {
    List<DbObject> ilas = new ArrayList<>();
    for (DbObject device : getDevices()) {
      ilas.addAll(device.objects("ilas"));
    }
    return ilas;
  }

  public static DbObject findIla(String name) {
    for (DbObject ila : getIlas()) {
      if (ila.getString("name").equals(name) || ila.getString("cellName").equals(name)) {
        return ila;
      }
    }
    return null;
  }

  /** The probes of the ILA cores of the open targets. */
  public static synchronized List<DbObject> getProbes() {
    List<DbObject> probes = new ArrayList<>();
    for (DbObject ila : getIlas()) {
      probes.addAll(ila.objects("probes"));
    }
    return probes;
  }

  /**
   * Arms the ILA: it waits for its trigger condition (the TRIGGER_COMPARE_VALUE of its probes),
   * or, with now set, triggers at once.
   */
  public static void run(DbObject ila, boolean now) {
    synchronized (HwManager.class) {
      ila.set("state", "ARMED");
      ila.set("triggerNow", now);
    }
    JavaSide.fire(HW_DEVICE_UPDATE, ila.handle(), true);
  }

  /** Stops the armed ILA without a capture. */
  public static void stop(DbObject ila) {
    synchronized (HwManager.class) {
      ila.set("state", "IDLE");
    }
    JavaSide.fire(HW_DEVICE_UPDATE, ila.handle(), true);
  }

  /**
   * Waits until the armed ILA has captured: the server captures the core's window
   * (CONTROL.DATA_DEPTH samples, the trigger at CONTROL.TRIGGER_POSITION) with the trigger
   * conditions of its probes; the samples are kept with the ILA until they are uploaded.
   */
  public static void waitOn(DbObject ila) throws IOException {
    if (!"ARMED".equals(ila.getString("state"))) {
      if (ila.has("captured")) {
        return;
      }
      throw new IOException("The ILA " + ila.getString("name") + " is not armed; run it with run_hw_ila first");
    }
    DbObject device = DbObject.of(ila.getLong("device"));
    DbObject target = DbObject.of(device.getLong("target"));
    List<String> request = new ArrayList<>(List.of("capture", target.getString("serverName"),
        device.getString("name"), ila.getString("cellName"), getProperty(ila, "CONTROL.DATA_DEPTH"),
        getProperty(ila, "CONTROL.TRIGGER_POSITION")));
    if (!ila.getBoolean("triggerNow")) {
      for (DbObject probe : ila.objects("probes")) {
        String condition = compareCondition(probe);
        if (condition != null) {
          request.add(probe.getString("name") + "==" + condition);
        }
      }
    }
    List<String> data;
    try {
      data = connectionOf(DbObject.of(target.getLong("server"))).requestList(request.toArray(new String[0]));
    } catch (IOException e) {
      stop(ila);
      throw e;
    }
    synchronized (HwManager.class) {
      ila.set("captured", new ArrayList<>(data));
      ila.set("state", "FULL");
    }
    JavaSide.fire(HW_DEVICE_UPDATE, ila.handle(), true);
  }

  /**
   * The value that the probe's TRIGGER_COMPARE_VALUE compares with, in hex ("eq8'h2A" gives 2a,
   * "eq4'b0110" gives 6); null for one that takes any value (X).
   */
  static String compareCondition(DbObject probe) {
    String value = getProperty(probe, "TRIGGER_COMPARE_VALUE").trim();
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)eq\\d*'([hbdu])([0-9a-fA-FxX]+)").matcher(value);
    if (!m.matches() || m.group(2).toLowerCase().contains("x")) {
      return null;
    }
    int radix = m.group(1).equalsIgnoreCase("h") ? 16 : m.group(1).equalsIgnoreCase("b") ? 2 : 10;
    return Long.toHexString(Long.parseLong(m.group(2), radix));
  }

  /**
   * Takes the samples that the ILA captured last: a new data object ("HwIlaData": "name", "ila",
   * "sampleCount", "triggerSample", the list "probes" of "HwIlaProbeData" with "name", "width" and
   * "values", a long[], and the list "samples", each sample's values in hex), and the ILA goes
   * back to idle.
   */
  public static DbObject upload(DbObject ila) throws IOException {
    @SuppressWarnings("unchecked")
    List<String> data = (List<String>) ila.get("captured");
    if (data == null) {
      throw new IOException("The ILA " + ila.getString("name") + " has captured no data");
    }
    DbObject upload;
    synchronized (HwManager.class) {
      upload = DbObject.create("HwIlaData", STATE);
      upload.set("name", "hw_ila_data_" + (STATE.getInt("dataCount") + 1));
      STATE.set("dataCount", STATE.getInt("dataCount") + 1);
      upload.set("ila", ila.handle());
      upload.set("triggerSample", Integer.parseInt(data.get(0)));
      List<DbObject> probes = ila.objects("probes");
      int count = 0;
      for (int i = 0; i < probes.size() && i + 1 < data.size(); i++) {
        String[] values = data.get(i + 1).split(",");
        long[] samples = new long[values.length];
        for (int s = 0; s < values.length; s++) {
          samples[s] = Long.parseUnsignedLong(values[s], 16);
        }
        DbObject probeData = DbObject.create("HwIlaProbeData", upload);
        probeData.set("name", probes.get(i).getString("name"));
        probeData.set("width", probes.get(i).getInt("width"));
        probeData.set("values", samples);
        upload.addObject("probes", probeData);
        count = samples.length;
      }
      upload.set("sampleCount", count);
      List<DbObject> probeData = upload.objects("probes");
      for (int s = 0; s < count; s++) {
        StringBuilder sample = new StringBuilder();
        for (DbObject probe : probeData) {
          sample.append(sample.length() > 0 ? " " : "").append(Long.toHexString(((long[]) probe.get("values"))[s]));
        }
        upload.list("samples").add(sample.toString());
      }
      STATE.addObject("ilaData", upload);
      ila.set("data", upload.handle());
      ila.set("state", "IDLE");
    }
    JavaSide.fire(HW_DEVICE_UPDATE, ila.handle(), true);
    return upload;
  }

  public static DbObject findIlaData(String name) {
    return STATE.find("ilaData", name);
  }

  /** The data uploaded from the ILA cores, in the order uploaded. */
  public static synchronized List<DbObject> getIlaData() {
    return STATE.objects("ilaData");
  }

  /** The ILA core that current_hw_ila made current; null when none was. */
  public static synchronized DbObject getCurrentIla() {
    return current("currentIla");
  }

  public static synchronized void setCurrentIla(DbObject ila) {
    STATE.set("currentIla", ila == null ? 0L : ila.handle());
  }

  public static synchronized void setCurrentServer(DbObject server) {
    STATE.set("currentServer", server == null ? 0L : server.handle());
  }

  //======================================================================
  // Properties
  //======================================================================
  /** The key under which the object keeps its property (as the Tcl shell's object classes keep them). */
  static String propertyKey(String name) {
    return DbObject.key("property", name.toUpperCase(java.util.Locale.ROOT));
  }

  /** The property of the hardware object; "" when it is not set. */
  public static String getProperty(DbObject object, String name) {
    return object.getString(propertyKey(name));
  }

  /** Sets the property of the hardware object; the program hears of it (PROPERTY_SET). */
  public static void setProperty(DbObject object, String name, String value) {
    object.set(propertyKey(name), value);
    JavaSide.fire(PROPERTY_SET, object.handle(), true);
  }

  private static DbObject current(String key) {
    long handle = STATE.getLong(key);
    return DbObject.isObject(handle) ? DbObject.of(handle) : null;
  }
}
