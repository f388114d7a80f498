package ui.data.ssn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the simultaneous switching noise analysis of the I/O
 * (report_ssn -name). No noise model is run; the results are worked out from the input alone: the
 * ports of the design (direction, I/O standard, package pin) and the part's device (its I/O banks
 * and their pins, its I/O standards and their voltages). For each I/O bank of the device (a bank
 * with pins that have sites): its pins, the ports placed on them grouped by I/O standard, the VCCO
 * voltage that they need, the outputs that switch together and the share of the bank's pins in
 * use. A bank whose ports need different VCCO voltages fails (critical warning), as does a port
 * whose I/O standard needs more than its pin's site type gives (IOB18: 1.8 V; error). Ports with
 * no package pin are not analysed (warning); placed ports with no I/O standard take the device's
 * default one.
 *
 * The results are database objects that ssni answers from: "SSNResults" (its "resultName", the
 * "design" that it is of, its "header" and "root", its list "message", its html of each HtmlKind
 * under "asHtml(KIND)", its issues of each bank under "issueCount(BANK)", "errorOrCWarn"), a header
 * ("SSNHeader": "text", "leaf", "visible", list "child", "parent") with one leaf of each column, and
 * the nodes ("SSNNode": "which" = NodeKind, "leaf", list "child", "bank", "ports" or "port", and the
 * value of each column and NodeField under "value(HEADER,FIELD)", an "SSNValue" whose "which" is 0
 * string, 1 int, 2 double or 3 message type). The global manager keeps them under
 * "design(DESIGN,NAME)". rows and messages give them as text for a written report.
 */
public final class SsnAnalysis {

  /** The columns of the results, left to right. */
  public static final String[] COLUMNS = {"Name", "I/O Standard", "VCCO (V)", "Package Pin", "Direction", "Ports",
      "Bank Pins", "Switching Outputs", "Utilization (%)", "Result"};

  /** The message kinds (MessageType's codes). */
  private static final int INFO = 1;
  private static final int WARNING = 2;
  private static final int CRITICAL_WARNING = 3;
  private static final int ERROR = 4;

  private final DbObject results;
  private final DbObject device;
  private final List<Long> columns = new ArrayList<>();
  private final List<String> messages = new ArrayList<>();
  private final List<String> links = new ArrayList<>();
  private int errors;
  private int criticalWarnings;

  private SsnAnalysis(DbObject results, DbObject device) {
    this.results = results;
    this.device = device;
  }

  /** The global manager of the analyses (ssni's SSNMgr). */
  static DbObject manager() {
    return DbObject.of(ssni.SSNMgr_getGlobal());
  }

  /** The results of the name of the design, or null. */
  public static DbObject find(DbObject design, String name) {
    long handle = manager().getLong(DbObject.key("design", design.handle(), name));
    return DbObject.isObject(handle) ? DbObject.of(handle) : null;
  }

  /** Forgets the results (the manager no longer finds them); the design that they were of. */
  public static DbObject forget(DbObject results) {
    DbObject design = DbObject.of(results.getLong("design"));
    if (design != null) {
      manager().remove(DbObject.key("design", design.handle(), results.getString("resultName")));
    }
    return design;
  }

  /** Whether the part's device can be analysed: it has I/O banks whose pins have sites. */
  public static boolean supports(DbObject part) {
    if (part == null || !DbObject.isObject(part.getLong("device"))) {
      return false;
    }
    return !ioBanks(ui.data.device.parts.part.deviceContents(DbObject.of(part.getLong("device")))).isEmpty();
  }

  private static List<DbObject> ioBanks(DbObject device) {
    List<DbObject> banks = new ArrayList<>();
    for (DbObject bank : device.objects("banks")) {
      if (!sitedPins(bank).isEmpty()) {
        banks.add(bank);
      }
    }
    return banks;
  }

  private static List<DbObject> sitedPins(DbObject bank) {
    List<DbObject> pins = new ArrayList<>();
    for (DbObject pin : bank.objects("pins")) {
      if (!pin.getString("site").isEmpty()) {
        pins.add(pin);
      }
    }
    return pins;
  }

  /**
   * Analyses the ports of the design on the part's device (its contents read) under the name, and
   * keeps the results in the global manager; the results.
   */
  public static DbObject run(String name, DbObject design, String designName, String partName, List<DbObject> ports,
      DbObject device) {
    DbObject results = DbObject.create("SSNResults", manager());
    results.set("resultName", name);
    results.set("design", design.handle());
    SsnAnalysis analysis = new SsnAnalysis(results, device);
    analysis.analyse(designName, partName, ports);
    manager().set(DbObject.key("design", design.handle(), name), results.handle());
    return results;
  }

  private void analyse(String designName, String partName, List<DbObject> ports) {
    DbObject header = DbObject.create("SSNHeader", results);
    header.set("text", "Noise Analysis");
    header.set("visible", true);
    for (String title : COLUMNS) {
      DbObject column = DbObject.create("SSNHeader", header);
      column.set("text", title);
      column.set("leaf", true);
      column.set("visible", true);
      column.set("parent", header.handle());
      header.addObject("child", column);
      columns.add(column.handle());
    }
    results.set("header", header.handle());
    DbObject root = node(NodeKind.DESIGN);
    results.set("root", root.handle());
    DbObject standard = defaultStandard();

    Map<String, List<DbObject>> placed = new LinkedHashMap<>();
    List<String> unplaced = new ArrayList<>();
    List<String> noStandard = new ArrayList<>();
    for (DbObject port : ports) {
      DbObject pin = pin(port);
      if (pin == null || pin.getString("bank").isEmpty()) {
        unplaced.add(port.getString("name"));
        continue;
      }
      placed.computeIfAbsent(pin.getString("bank"), key -> new ArrayList<>()).add(port);
      if (port.getString("ioStandard").isEmpty()) {
        noStandard.add(port.getString("name"));
      }
    }
    int banks = 0;
    int analysed = 0;
    int switching = 0;
    for (DbObject bank : ioBanks(device)) {
      List<DbObject> bankPorts = placed.getOrDefault(bank.getString("name"), new ArrayList<>());
      banks++;
      analysed += bankPorts.size();
      switching += switching(bankPorts);
      root.addObject("child", bank(bank, bankPorts));
    }
    if (!unplaced.isEmpty()) {
      message(WARNING, unplaced.size() + " port(s) have no package pin and are not analysed: " + portLinks(unplaced) + ".");
    }
    if (!noStandard.isEmpty() && standard != null) {
      message(INFO, noStandard.size() + " placed port(s) have no I/O standard; the analysis takes the device's default "
          + standard.getString("name") + ": " + portLinks(noStandard) + ".");
    }
    results.set("errorOrCWarn", errors + criticalWarnings > 0);
    for (String text : messages) {
      results.list("message").add(text);
    }
    boolean passed = errors + criticalWarnings == 0;
    StringBuilder summary = new StringBuilder("<h1>Summary</h1><table>");
    summaryRow(summary, "Results", results.getString("resultName"));
    summaryRow(summary, "Design", designName);
    summaryRow(summary, "Part", partName);
    summaryRow(summary, "I/O banks analysed", Integer.toString(banks));
    summaryRow(summary, "Ports analysed", Integer.toString(analysed));
    summaryRow(summary, "Ports not analysed (no package pin)", Integer.toString(unplaced.size()));
    summaryRow(summary, "Switching outputs", Integer.toString(switching));
    summaryRow(summary, "Errors", Integer.toString(errors));
    summaryRow(summary, "Critical warnings", Integer.toString(criticalWarnings));
    summaryRow(summary, "Result", passed ? "Passed" : "<font color=\"red\">Failed</font>");
    summary.append("</table>");
    results.set(DbObject.key("asHtml", HtmlKind.HTML_SUMMARY.ordinal()), summary.toString());
    StringBuilder message = new StringBuilder("<h1>Messages</h1>");
    for (String text : messages) {
      message.append("<p>").append(text).append("<br>");
    }
    results.set(DbObject.key("asHtml", HtmlKind.HTML_MESSAGE.ordinal()), message.toString());
    StringBuilder link = new StringBuilder("<h1>Links</h1>");
    for (String text : links) {
      link.append("<p>").append(text).append("<br>");
    }
    results.set(DbObject.key("asHtml", HtmlKind.HTML_LINK.ordinal()), link.toString());
  }

  /** The node of a bank: its ports grouped by I/O standard, each group with its ports. */
  private DbObject bank(DbObject bank, List<DbObject> ports) {
    String bankName = bank.getString("name");
    int pins = sitedPins(bank).size();
    DbObject ssnBank = DbObject.create("SSNBank", results);
    ssnBank.set("native", bank.handle());
    addPorts(ssnBank, ports);
    DbObject node = node(NodeKind.BANK);
    node.set("bank", ssnBank.handle());
    int issues = 0;
    int worst = INFO;
    Map<String, List<DbObject>> groups = new LinkedHashMap<>();
    for (DbObject port : ports) {
      groups.computeIfAbsent(standardName(port), key -> new ArrayList<>()).add(port);
    }
    List<Double> voltages = new ArrayList<>();
    List<String> needs = new ArrayList<>();
    for (Map.Entry<String, List<DbObject>> group : groups.entrySet()) {
      double voltage = voltage(group.getKey());
      if (voltage > 0 && !voltages.contains(voltage)) {
        voltages.add(voltage);
      }
      needs.add(group.getKey() + " " + volts(voltage) + " V");
      DbObject ssnPorts = DbObject.create("SSNPorts", results);
      addPorts(ssnPorts, group.getValue());
      DbObject groupNode = node(NodeKind.PORTS);
      groupNode.set("ports", ssnPorts.handle());
      int groupWorst = INFO;
      for (DbObject port : group.getValue()) {
        int kind = checkPort(bankName, port, voltage);
        if (kind > INFO) {
          issues++;
        }
        groupWorst = Math.max(groupWorst, kind);
        groupNode.addObject("child", portNode(port, group.getKey(), voltage, kind));
      }
      worst = Math.max(worst, groupWorst);
      set(groupNode, 0, group.getKey(), "(" + group.getValue().size() + ")");
      set(groupNode, 1, group.getKey(), "");
      set(groupNode, 2, voltage > 0 ? (Object) voltage : "", "");
      set(groupNode, 5, group.getValue().size(), "");
      set(groupNode, 7, switching(group.getValue()), "");
      result(groupNode, groupWorst);
      node.addObject("child", groupNode);
    }
    if (voltages.size() > 1) {
      issues++;
      worst = Math.max(worst, CRITICAL_WARNING);
      message(CRITICAL_WARNING, bankLink(bankName) + ": its ports need different VCCO voltages (" + String.join(", ", needs)
          + "); a bank has one VCCO.");
    }
    set(node, 0, "Bank " + bankName, "");
    set(node, 1, String.join(" ", groups.keySet()), "");
    if (voltages.size() == 1) {
      set(node, 2, voltages.get(0), "");
    } else {
      set(node, 2, voltages.isEmpty() ? "" : "Mixed", "");
    }
    set(node, 5, ports.size(), "");
    set(node, 6, pins, "");
    set(node, 7, switching(ports), "");
    set(node, 8, pins == 0 ? 0.0 : 100.0 * ports.size() / pins, "");
    result(node, worst);
    results.set(DbObject.key("issueCount", bank.getInt("id")), issues);
    if (!ports.isEmpty()) {
      List<String> names = new ArrayList<>();
      for (DbObject port : ports) {
        names.add(port.getString("name"));
      }
      links.add(bankLink(bankName) + ": " + portLinks(names));
    }
    return node;
  }

  /** The node of a port. */
  private DbObject portNode(DbObject port, String standard, double voltage, int kind) {
    DbObject ssnPort = DbObject.create("SSNPort", results);
    ssnPort.set("name", port.getString("name"));
    DbObject node = node(NodeKind.PORT);
    node.set("leaf", true);
    node.set("port", ssnPort.handle());
    DbObject pin = pin(port);
    set(node, 0, port.getString("name"), "");
    set(node, 1, standard, "");
    set(node, 2, voltage > 0 ? (Object) voltage : "", "");
    set(node, 3, pin.getString("name"), "(" + pin.getString("site") + ")");
    set(node, 4, direction(port), "");
    result(node, kind);
    return node;
  }

  /** Checks that the port's pin gives its I/O standard's voltage; the kind of the message (INFO when none). */
  private int checkPort(String bankName, DbObject port, double voltage) {
    DbObject pin = pin(port);
    java.util.regex.Matcher siteType = java.util.regex.Pattern.compile("(\\d+)$").matcher(pin.getString("siteType"));
    if (siteType.find() && voltage > 0) {
      double most = Integer.parseInt(siteType.group(1)) / 10.0;
      if (voltage > most) {
        message(ERROR, portLinks(List.of(port.getString("name"))) + " (" + standardName(port) + ", " + volts(voltage)
            + " V) is on pin " + pin.getString("name") + " of " + bankLink(bankName) + ", whose site type "
            + pin.getString("siteType") + " gives at most " + volts(most) + " V.");
        return ERROR;
      }
    }
    return INFO;
  }

  /**
   * The rows of the results as text, for a written report: each bank, port group and port (its
   * name indented by its depth), a cell of each column.
   */
  public static List<String[]> rows(DbObject results) {
    List<String[]> rows = new ArrayList<>();
    DbObject header = DbObject.of(results.getLong("header"));
    addRows(rows, DbObject.of(results.getLong("root")), header.objects("child"), "");
    return rows;
  }

  private static void addRows(List<String[]> rows, DbObject node, List<DbObject> columns, String indent) {
    for (DbObject child : node.objects("child")) {
      String[] row = new String[columns.size()];
      for (int i = 0; i < row.length; i++) {
        row[i] = (i == 0 ? indent : "") + text(child, columns.get(i));
      }
      rows.add(row);
      addRows(rows, child, columns, indent + "  ");
    }
  }

  private static String text(DbObject node, DbObject column) {
    DbObject text = DbObject.of(node.getLong(DbObject.key("value", column.handle(), NodeField.TEXT.ordinal())));
    DbObject meta = DbObject.of(node.getLong(DbObject.key("value", column.handle(), NodeField.META_TEXT.ordinal())));
    if (text == null) {
      return "";
    }
    String shown = text.getInt("which") == 1 ? Integer.toString(text.getInt("asInt"))
        : text.getInt("which") == 2 ? volts(text.getDouble("asDouble")) : text.getString("asString");
    return (meta == null || meta.getString("asString").isEmpty()) ? shown : shown + " " + meta.getString("asString");
  }

  /** The messages of the results as plain text. */
  public static List<String> messages(DbObject results) {
    List<String> messages = new ArrayList<>();
    for (String message : results.strings("message")) {
      messages.add(message.replaceAll("<[^>]*>", ""));
    }
    return messages;
  }

  //======================================================================
  // Nodes and values
  //======================================================================
  private DbObject node(NodeKind kind) {
    DbObject node = DbObject.create("SSNNode", results);
    node.set("which", kind.ordinal());
    node.set("design", results.handle());
    return node;
  }

  /** Sets the text and meta text of the node's column. */
  private void set(DbObject node, int column, Object text, String meta) {
    node.set(DbObject.key("value", columns.get(column), NodeField.TEXT.ordinal()), value(text));
    node.set(DbObject.key("value", columns.get(column), NodeField.META_TEXT.ordinal()), value(meta));
  }

  /** Sets the node's result column: Passed or Failed, and the message kind of it. */
  private void result(DbObject node, int kind) {
    set(node, COLUMNS.length - 1, kind > WARNING ? "Failed" : "Passed", "");
    DbObject value = DbObject.create("SSNValue", results);
    value.set("which", 3);
    value.set("msgType", kind);
    node.set(DbObject.key("value", columns.get(COLUMNS.length - 1), NodeField.MSGTYPE.ordinal()), value.handle());
  }

  private long value(Object content) {
    DbObject value = DbObject.create("SSNValue", results);
    if (content instanceof Integer) {
      value.set("which", 1);
      value.set("asInt", content);
    } else if (content instanceof Double) {
      value.set("which", 2);
      value.set("asDouble", content);
    } else {
      value.set("which", 0);
      value.set("asString", String.valueOf(content));
    }
    return value.handle();
  }

  private static void addPorts(DbObject collection, List<DbObject> ports) {
    for (DbObject port : ports) {
      DbObject ssnPort = DbObject.create("SSNPort", collection);
      ssnPort.set("name", port.getString("name"));
      collection.addObject("ports", ssnPort);
    }
  }

  //======================================================================
  // The input
  //======================================================================
  private static DbObject pin(DbObject port) {
    long pin = port.getLong("packagePin");
    return DbObject.isObject(pin) ? DbObject.of(pin) : null;
  }

  private static String direction(DbObject port) {
    return String.valueOf(port.get("direction"));
  }

  private static int switching(List<DbObject> ports) {
    int outputs = 0;
    for (DbObject port : ports) {
      if (!direction(port).equals("IN")) {
        outputs++;
      }
    }
    return outputs;
  }

  /** The device's default single-ended I/O standard, or null. */
  private DbObject defaultStandard() {
    for (DbObject standard : device.objects("ioStandards")) {
      if (standard.getBoolean("default") && !standard.getBoolean("differential")) {
        return standard;
      }
    }
    return null;
  }

  private String standardName(DbObject port) {
    DbObject standard = defaultStandard();
    String name = port.getString("ioStandard");
    return !name.isEmpty() ? name : (standard != null) ? standard.getString("name") : "DEFAULT";
  }

  /** The VCCO voltage of the I/O standard on the device; 0 when the device does not know it. */
  private double voltage(String standard) {
    DbObject found = device.find("ioStandards", standard);
    return (found == null) ? 0 : found.getDouble("voltage");
  }

  //======================================================================
  // Messages and links
  //======================================================================
  private void message(int kind, String text) {
    String label = (kind == ERROR) ? "ERROR" : (kind == CRITICAL_WARNING) ? "CRITICAL WARNING" : (kind == WARNING) ? "WARNING" : "INFO";
    if (kind == ERROR) {
      errors++;
    } else if (kind == CRITICAL_WARNING) {
      criticalWarnings++;
    }
    messages.add("<b>" + label + ":</b> " + text);
  }

  private static String bankLink(String bank) {
    return "<a href=\"bank//" + bank + "\">Bank " + bank + "</a>";
  }

  private static String portLinks(List<String> ports) {
    List<String> linked = new ArrayList<>();
    for (String port : ports) {
      linked.add("<a href=\"port//" + port + "\">" + port + "</a>");
    }
    return String.join(", ", linked);
  }

  private static void summaryRow(StringBuilder html, String label, String value) {
    html.append("<tr><td>").append(label).append("</td><td>").append(value).append("</td></tr>");
  }

  private static String volts(double voltage) {
    return String.format(Locale.ROOT, "%.2f", voltage);
  }
}
