package ui.views.waveform;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import ui.data.containers.DbObject;
import ui.data.xgd.render.Drawing;
import ui.views.simulator.executive.Simulator;
import ui.views.simulator.executive.Simulator.SimObject;
import ui.views.waveform.executive.protobuf.WVMenu.WVMenuItemMessage;
import ui.views.waveform.executive.protobuf.WVMenu.WVMenuMessage;
import ui.views.waveform.executive.protobuf.WVNameValue.WVNameNode;
import ui.views.waveform.executive.protobuf.WVNameValue.WVNameTreeMessage;
import ui.views.waveform.executive.protobuf.WVNameValue.WVNode;
import ui.views.waveform.executive.protobuf.WVNameValue.WVValueNode;
import ui.views.waveform.executive.protobuf.WVNameValue.WVValueTreeMessage;
import ui.views.waveform.shared.WaveformStyle;

/**
 * Stand-in for the waveform viewer of the CAD host: the executive of one waveform view (the
 * native WVExecutive). It shows a waveform configuration in a viewport of the size that the view
 * gives it: it lays the rows out (names, values at the cursor, waves over time), keeps the zoom
 * (ps per pixel) and scrolling, the selection and the cursor, and hands the program the name and
 * value trees (protobuf) and the drawing of the waves, the cursor, the markers and the time ruler
 * (graphics data, see Drawing). The values come from the simulator's waves.
 */
final class WaveExecutive {

  /** The metrics that the program sets for every executive. */
  static int rowHeight = WaveformStyle.defaultRowHeight;
  static int topMargin;
  static int fontHeight = 12;

  static final Color BACKGROUND = Color.BLACK;
  static final Color WAVE = new Color(0, 230, 0);
  static final Color UNKNOWN = new Color(230, 0, 0);
  static final Color FLOATING = new Color(230, 200, 0);
  static final Color CURSOR = new Color(250, 250, 0);
  static final Color MARKER = new Color(80, 140, 255);
  static final Color RULER = new Color(40, 40, 40);
  static final Color RULER_TEXT = new Color(210, 210, 210);
  static final Color SELECTED = new Color(40, 50, 110);
  static final Color TEXT = Color.WHITE;

  /** The menu ids of the context menus. */
  static final int MENU_DELETE = 1;
  static final int MENU_BINARY = 10;
  static final int MENU_HEXADECIMAL = 11;
  static final int MENU_UNSIGNED = 12;
  static final int MENU_ADD_MARKER = 20;
  static final int MENU_DELETE_MARKERS = 21;
  static final int MENU_ZOOM_FIT = 22;

  private final DbObject record = DbObject.create("WVExecutive");
  final WaveConfiguration configuration;
  private int width = 800;
  private int height = 400;
  /** The time at the left edge (ps), and the zoom. */
  private double start;
  private double psPerPixel = 10;
  /** Whether the whole simulated time is shown (until the user zooms or scrolls). */
  private boolean fitted = true;
  private int firstRow;
  final TreeSet<Integer> selection = new TreeSet<>();
  private int focus = -1;
  private boolean dragging;
  private boolean secondCursorSelected;
  boolean snapToEdges = true;
  boolean floatingRuler;
  private int nameWidth;
  private int valueWidth;
  private String prefs = "";
  private byte[] graphics;
  private byte[] names;
  private byte[] values;

  WaveExecutive(WaveConfiguration configuration) {
    this.configuration = configuration;
    record.set("executive", this);
    if (configuration != null) {
      configuration.executives.add(this);
    }
  }

  long getHandle() {
    return record.handle();
  }

  static WaveExecutive of(long handle) {
    if (!DbObject.isObject(handle)) {
      return null;
    }
    Object executive = DbObject.of(handle).get("executive");
    return executive instanceof WaveExecutive ? (WaveExecutive) executive : null;
  }

  void dispose() {
    if (configuration != null) {
      configuration.executives.remove(this);
    }
    DbObject.free(getHandle());
  }

  /** Drops the laid-out data: the next look lays the waveform out again. */
  void invalidate() {
    graphics = null;
    names = null;
    values = null;
  }

  // ------------------------------------------------------------------------------------------
  // What the waveform shows

  private Simulator simulator() {
    return configuration != null ? configuration.simulator() : null;
  }

  private List<WaveConfiguration.Row> rows() {
    return configuration != null ? configuration.rows : new ArrayList<>();
  }

  /** The last time that the waves show: the simulation's time. */
  long endTime() {
    Simulator simulator = simulator();
    return simulator != null ? simulator.getTime() : 0;
  }

  long cursor() {
    return configuration != null ? configuration.cursor : 0;
  }

  private void setCursor(long time) {
    if (configuration != null) {
      configuration.cursor = Math.max(0, Math.min(time, Math.max(endTime(), 0)));
    }
    invalidate();
  }

  private int rulerHeight() {
    return WaveformStyle.trackHeight;
  }

  private int visibleRows() {
    return Math.max(1, (height - rulerHeight() - topMargin) / rowHeight);
  }

  /** The width that the waves may take: the viewport less a small margin at the right. */
  private int waveWidth() {
    return Math.max(10, width - 10);
  }

  private void fit() {
    long end = Math.max(endTime(), 1000);
    psPerPixel = (double) end / waveWidth();
    start = 0;
  }

  private int toX(double time) {
    return (int) Math.round((time - start) / psPerPixel);
  }

  private long toTime(int x) {
    return Math.max(0, Math.round(start + x * psPerPixel));
  }

  /** The row at the y, or -1. */
  int rowAt(int y) {
    if (y < topMargin || y >= height - rulerHeight()) {
      return -1;
    }
    int row = firstRow + (y - topMargin) / rowHeight;
    return row < rows().size() ? row : -1;
  }

  private SimObject objectOf(WaveConfiguration.Row row) {
    Simulator simulator = simulator();
    return simulator != null ? simulator.findObject(row.path) : null;
  }

  /** The changes of the row's object up to the simulation's time (time to bits); empty when it has none. */
  private TreeMap<Long, String> changesOf(WaveConfiguration.Row row) {
    SimObject object = objectOf(row);
    return object != null ? simulator().changesOf(object) : new TreeMap<>();
  }

  /** The row's value at the time, in its radix; empty when the simulation has no such object. */
  String valueAt(WaveConfiguration.Row row, long time) {
    SimObject object = objectOf(row);
    if (object == null) {
      return "";
    }
    Map.Entry<Long, String> change = simulator().changesOf(object).floorEntry(time);
    return change != null ? format(row, object, change.getValue()) : "";
  }

  private static String format(WaveConfiguration.Row row, SimObject object, String bits) {
    if (bits.length() > 1 && bits.matches("[01]+")) {
      if ("bin".equals(row.radix)) {
        return bits;
      }
      if ("unsigned".equals(row.radix)) {
        return new java.math.BigInteger(bits, 2).toString();
      }
    }
    if (bits.length() > 1 && "bin".equals(row.radix)) {
      return bits.toUpperCase(Locale.ROOT);
    }
    return Simulator.format(object, bits);
  }

  // ------------------------------------------------------------------------------------------
  // Layout

  void setViewportSize(int width, int height) {
    this.width = Math.max(1, width);
    this.height = Math.max(1, height);
    invalidate();
  }

  /** Lays the waveform out: the name and value trees and the drawing. */
  void updateView() {
    if (fitted) {
      fit();
    }
    firstRow = Math.max(0, Math.min(firstRow, rows().size() - visibleRows()));
    names = nameTree().toByteArray();
    values = valueTree().toByteArray();
    graphics = draw();
  }

  private void ensureLaidOut() {
    if (graphics == null || names == null || values == null) {
      updateView();
    }
  }

  byte[] getGraphics() {
    ensureLaidOut();
    return graphics;
  }

  byte[] getNames() {
    ensureLaidOut();
    return names;
  }

  byte[] getValues() {
    ensureLaidOut();
    return values;
  }

  private WVNode node(int row) {
    return WVNode.newBuilder().setID(row).setWaveObjectID(row).setRowHeight(rowHeight)
        .setIsSelected(selection.contains(row)).setHasFocus(row == focus).build();
  }

  private WVNameTreeMessage nameTree() {
    WVNameNode.Builder shown = WVNameNode.newBuilder().setName("");
    List<WaveConfiguration.Row> rows = rows();
    for (int i = 0; i < rows.size(); i++) {
      shown.addNodes(WVNameNode.newBuilder().setName(rows.get(i).name).setNode(node(i)));
    }
    WVNameNode root = WVNameNode.newBuilder().setName(configuration != null ? configuration.getTitle() : "").addNodes(shown).build();
    return WVNameTreeMessage.newBuilder().setNode(root).setYOffset(firstRow * rowHeight).build();
  }

  private WVValueTreeMessage valueTree() {
    WVValueTreeMessage.Builder tree = WVValueTreeMessage.newBuilder().setYOffset(firstRow * rowHeight);
    List<WaveConfiguration.Row> rows = rows();
    for (int i = 0; i < rows.size(); i++) {
      tree.addNodes(WVValueNode.newBuilder().setValue(valueAt(rows.get(i), cursor())).setNode(node(i)));
    }
    return tree.build();
  }

  // ------------------------------------------------------------------------------------------
  // Drawing

  private byte[] draw() {
    Drawing.Writer out = new Drawing.Writer(width, height);
    out.color(BACKGROUND).fillRect(0, 0, width, height);
    int rulerTop = height - rulerHeight();
    long end = endTime();
    int endX = Math.min(width, toX(end));
    List<WaveConfiguration.Row> rows = rows();
    out.clip(0, 0, width, rulerTop);
    for (int i = firstRow; i < rows.size() && i < firstRow + visibleRows() + 1; i++) {
      int top = topMargin + (i - firstRow) * rowHeight;
      if (selection.contains(i)) {
        out.color(SELECTED).fillRect(0, top, width, rowHeight);
      }
      SimObject object = objectOf(rows.get(i));
      if (object != null) {
        drawWave(out, rows.get(i), object, top, endX);
      }
    }
    for (long marker : configuration != null ? configuration.markers : new TreeSet<Long>()) {
      int x = toX(marker);
      out.color(MARKER).line(x, 0, x, rulerTop);
    }
    if (configuration != null && configuration.secondCursor >= 0) {
      int x = toX(configuration.secondCursor);
      out.color(CURSOR.darker()).line(x, 0, x, rulerTop);
    }
    int cursorX = toX(cursor());
    out.color(CURSOR).line(cursorX, 0, cursorX, rulerTop);
    out.unclip();
    drawRuler(out, rulerTop, cursorX);
    return out.toByteArray();
  }

  private void drawWave(Drawing.Writer out, WaveConfiguration.Row row, SimObject object, int top, int endX) {
    TreeMap<Long, String> changes = simulator().changesOf(object);
    int high = top + 3;
    int low = top + rowHeight - 4;
    int middle = (high + low) / 2;
    boolean bus = object.getWidth() > 1;
    List<Map.Entry<Long, String>> list = new ArrayList<>(changes.entrySet());
    String previous = null;
    for (int k = 0; k < list.size(); k++) {
      long from = list.get(k).getKey();
      int x1 = Math.max(-2, toX(from));
      int x2 = k + 1 < list.size() ? toX(list.get(k + 1).getKey()) : endX;
      x2 = Math.min(x2, endX);
      if (x2 < 0 || x1 > width) {
        previous = list.get(k).getValue();
        continue;
      }
      String bits = list.get(k).getValue();
      if (bus) {
        boolean known = bits.matches("[01]+");
        out.color(known ? WAVE : UNKNOWN);
        int slant = Math.min(3, Math.max(0, (x2 - x1) / 2));
        out.line(x1, middle, x1 + slant, high).line(x1, middle, x1 + slant, low);
        out.line(x1 + slant, high, x2 - slant, high).line(x1 + slant, low, x2 - slant, low);
        out.line(x2 - slant, high, x2, middle).line(x2 - slant, low, x2, middle);
        String text = format(row, object, bits);
        int textWidth = text.length() * Math.max(6, fontHeight * 6 / 10);
        if (x2 - x1 - 2 * slant > textWidth + 4) {
          int left = Math.max(x1 + slant + 2, Math.min((x1 + x2 - textWidth) / 2, width - textWidth - 2));
          out.color(TEXT).text(text, left, low - 3);
        }
      } else {
        char value = bits.charAt(0);
        if (value == '1' || value == 'h') {
          out.color(WAVE).line(x1, high, x2, high);
        } else if (value == '0' || value == 'l') {
          out.color(WAVE).line(x1, low, x2, low);
        } else if (value == 'z') {
          out.color(FLOATING).line(x1, middle, x2, middle);
        } else {
          out.color(UNKNOWN).fillRect(x1, high, Math.max(1, x2 - x1), low - high + 1);
        }
        if (previous != null && x1 >= 0) {
          char before = previous.charAt(0);
          boolean knownEdge = (before == '0' || before == '1') && (value == '0' || value == '1');
          out.color(knownEdge ? WAVE : UNKNOWN).line(x1, high, x1, low);
        }
      }
      previous = bits;
    }
  }

  private void drawRuler(Drawing.Writer out, int rulerTop, int cursorX) {
    out.color(RULER).fillRect(0, rulerTop, width, height - rulerTop);
    out.color(RULER_TEXT).line(0, rulerTop + 4, width, rulerTop + 4);
    double spanPerTick = niceStep(psPerPixel * 100);
    long first = (long) (Math.ceil(start / spanPerTick) * spanPerTick);
    for (double time = first; toX(time) <= width; time += spanPerTick) {
      int x = toX(time);
      out.line(x, rulerTop + 4, x, rulerTop + 10);
      String label = Simulator.formatTime(Math.round(time));
      int labelWidth = label.length() * Math.max(6, fontHeight * 6 / 10);
      // a label that would run past the right edge ends at its tick
      out.text(label, x + 2 + labelWidth > width ? x - labelWidth - 2 : x + 2, rulerTop + 10 + fontHeight);
    }
    for (long marker : configuration != null ? configuration.markers : new TreeSet<Long>()) {
      int x = toX(marker);
      out.color(MARKER).fillRect(x - 3, rulerTop, 7, 4);
    }
    String label = Simulator.formatTime(cursor());
    int labelWidth = label.length() * Math.max(6, fontHeight * 6 / 10) + 6;
    int left = Math.max(0, Math.min(cursorX - labelWidth / 2, width - labelWidth));
    int labelTop = height - fontHeight - 6;
    out.color(CURSOR).fillRect(left, labelTop, labelWidth, fontHeight + 4);
    out.color(BACKGROUND).text(label, left + 3, labelTop + fontHeight);
  }

  /** 1, 2 or 5 times a power of ten, at least the span. */
  private static double niceStep(double span) {
    double power = Math.pow(10, Math.floor(Math.log10(Math.max(span, 1e-3))));
    for (int factor : new int[] {1, 2, 5, 10}) {
      if (factor * power >= span) {
        return factor * power;
      }
    }
    return 10 * power;
  }

  // ------------------------------------------------------------------------------------------
  // Zoom and scrolling

  boolean canZoomIn() {
    return psPerPixel > 0.01;
  }

  boolean canZoomOut() {
    return true;
  }

  void zoomIn(int steps) {
    zoomAround(Math.pow(0.5, Math.max(1, steps)));
  }

  void zoomOut(int steps) {
    zoomAround(Math.pow(2, Math.max(1, steps)));
  }

  /** Zooms by the factor, keeping the cursor where it is when it shows, else the middle. */
  private void zoomAround(double factor) {
    double anchorTime = cursor();
    int anchorX = toX(anchorTime);
    if (anchorX < 0 || anchorX > width) {
      anchorX = width / 2;
      anchorTime = start + anchorX * psPerPixel;
    }
    psPerPixel = Math.max(0.01, psPerPixel * factor);
    start = Math.max(0, anchorTime - anchorX * psPerPixel);
    fitted = false;
    invalidate();
  }

  void zoomFull() {
    fitted = true;
    fit();
    invalidate();
  }

  /** Scrolls so that the cursor shows in the middle. */
  void goToCursor() {
    start = Math.max(0, cursor() - waveWidth() / 2.0 * psPerPixel);
    fitted = false;
    invalidate();
  }

  int hsbMaximum() {
    return Math.max(width, (int) Math.ceil(Math.max(endTime(), start + width * psPerPixel) / psPerPixel));
  }

  int hsbValue() {
    return (int) Math.round(start / psPerPixel);
  }

  int hsbExtent() {
    return width;
  }

  void scrollHsbTo(int value) {
    start = Math.max(0, value * psPerPixel);
    fitted = false;
    invalidate();
  }

  void scrollBy(int pixels) {
    scrollHsbTo(hsbValue() + pixels);
  }

  int vsbMaximum() {
    return Math.max(rows().size(), 1);
  }

  int vsbExtent() {
    return Math.min(visibleRows(), vsbMaximum());
  }

  int vsbValue() {
    return firstRow;
  }

  void scrollVsbTo(int row) {
    firstRow = Math.max(0, Math.min(row, rows().size() - visibleRows()));
    invalidate();
  }

  // ------------------------------------------------------------------------------------------
  // Cursor, markers, transitions

  void pressAt(int x, int y, int modifiers) {
    long time = toTime(x);
    if (snapToEdges) {
      time = snap(time, 5 * psPerPixel);
    }
    if (secondCursorSelected && configuration != null) {
      configuration.secondCursor = time;
    } else {
      setCursor(time);
    }
    int row = rowAt(y);
    if (row >= 0) {
      select(row, modifiers);
    }
    dragging = true;
    invalidate();
  }

  void moveTo(int x) {
    if (dragging) {
      setCursor(toTime(x));
    }
  }

  void release() {
    dragging = false;
  }

  boolean isDragging() {
    return dragging;
  }

  /** The time of the transition nearest the time within the tolerance, else the time. */
  private long snap(long time, double tolerance) {
    long best = time;
    double distance = tolerance;
    for (WaveConfiguration.Row row : rows()) {
      for (long change : changesOf(row).keySet()) {
        if (change > 0 && Math.abs(change - time) <= distance) {
          distance = Math.abs(change - time);
          best = change;
        }
      }
    }
    return best;
  }

  void moveCursor(long time) {
    setCursor(time);
    int x = toX(cursor());
    if (x < 0 || x > waveWidth()) {
      goToCursor();
    }
  }

  /** The transitions of the selected rows (all rows when none is selected) after or before the cursor. */
  Long transition(boolean next) {
    Long found = null;
    List<WaveConfiguration.Row> rows = rows();
    for (int i = 0; i < rows.size(); i++) {
      if (!selection.isEmpty() && !selection.contains(i)) {
        continue;
      }
      TreeMap<Long, String> changes = changesOf(rows.get(i));
      Long candidate = next ? changes.higherKey(cursor()) : changes.lowerKey(cursor());
      if (candidate != null && (found == null || (next ? candidate < found : candidate > found))) {
        found = candidate;
      }
    }
    return found;
  }

  void addMarker() {
    if (configuration != null) {
      configuration.markers.add(cursor());
      configuration.setModified();
      configuration.changed(true);
    }
  }

  Long marker(boolean next) {
    if (configuration == null) {
      return null;
    }
    return next ? configuration.markers.higher(cursor()) : configuration.markers.lower(cursor());
  }

  void swapCursors() {
    if (configuration != null && configuration.secondCursor >= 0) {
      long second = configuration.secondCursor;
      configuration.secondCursor = configuration.cursor;
      configuration.cursor = second;
      invalidate();
    }
  }

  boolean canSwapCursors() {
    return configuration != null && configuration.secondCursor >= 0;
  }

  boolean isSecondCursorSelected() {
    return secondCursorSelected;
  }

  /** A time that the user gives (50 ns; a plain number is in ps): the cursor goes there; else the message why not. */
  String gotoTime(String text) {
    long time = Simulator.parseTime(text, "ps");
    if (time < 0) {
      return "'" + text + "' is not a time.";
    }
    moveCursor(time);
    return "";
  }

  // ------------------------------------------------------------------------------------------
  // Selection

  void select(int row, int modifiers) {
    boolean shift = (modifiers & 1) != 0;
    boolean control = (modifiers & 2) != 0;
    if (row < 0) {
      selection.clear();
    } else if (control) {
      if (!selection.remove(row)) {
        selection.add(row);
      }
    } else if (shift && focus >= 0) {
      selection.clear();
      for (int i = Math.min(focus, row); i <= Math.max(focus, row); i++) {
        selection.add(i);
      }
    } else {
      selection.clear();
      selection.add(row);
    }
    if (row >= 0) {
      focus = row;
    }
    invalidate();
  }

  void setSelection(List<Integer> rows) {
    selection.clear();
    selection.addAll(rows);
    invalidate();
  }

  void moveFocus(int delta, int modifiers) {
    int count = rows().size();
    if (count == 0) {
      return;
    }
    int row = Math.max(0, Math.min(count - 1, (focus < 0 ? 0 : focus) + delta));
    select(row, modifiers & 1);
    if (row < firstRow) {
      firstRow = row;
    } else if (row >= firstRow + visibleRows()) {
      firstRow = row - visibleRows() + 1;
    }
  }

  void deleteSelection() {
    if (configuration != null) {
      List<Integer> rows = new ArrayList<>(selection);
      selection.clear();
      focus = -1;
      configuration.remove(rows);
    }
  }

  String selectedNames(boolean fullPath) {
    StringBuilder names = new StringBuilder();
    List<WaveConfiguration.Row> rows = rows();
    for (int row : selection) {
      if (row < rows.size()) {
        names.append(names.length() > 0 ? " " : "").append(fullPath ? rows.get(row).path : rows.get(row).name);
      }
    }
    return names.toString();
  }

  String selectedRadix() {
    List<WaveConfiguration.Row> rows = rows();
    return focus >= 0 && focus < rows.size() ? rows.get(focus).radix : "";
  }

  void rename(int row, String name) {
    List<WaveConfiguration.Row> rows = rows();
    if (row >= 0 && row < rows.size() && name != null && !name.trim().isEmpty()) {
      rows.get(row).name = name.trim();
      configuration.setModified();
      configuration.changed(true);
    }
  }

  String tooltip(int row) {
    List<WaveConfiguration.Row> rows = rows();
    return row >= 0 && row < rows.size() ? rows.get(row).path : "";
  }

  /** Finds the next row (after the focus) whose name contains the text; the message when there is none. */
  String findName(String text, boolean next, boolean matchCase, boolean exact) {
    List<WaveConfiguration.Row> rows = rows();
    int count = rows.size();
    for (int step = 1; step <= count; step++) {
      int row = Math.floorMod((focus < 0 ? (next ? -1 : 0) : focus) + (next ? step : -step), count);
      String name = matchCase ? rows.get(row).name : rows.get(row).name.toLowerCase(Locale.ROOT);
      String wanted = matchCase ? text : text.toLowerCase(Locale.ROOT);
      if (exact ? name.equals(wanted) : name.contains(wanted)) {
        select(row, 0);
        moveFocus(0, 0);
        return "";
      }
    }
    return "'" + text + "' was not found.";
  }

  // ------------------------------------------------------------------------------------------
  // Context menus

  String nameMenu(int row) {
    WVMenuMessage.Builder menu = WVMenuMessage.newBuilder();
    boolean one = row >= 0 || !selection.isEmpty();
    menu.addItems(item("&Delete", MENU_DELETE, one));
    String radix = row >= 0 && row < rows().size() ? rows().get(row).radix : selectedRadix();
    WVMenuItemMessage.Builder radixMenu = WVMenuItemMessage.newBuilder().setName("&Radix").setMenuid(0).setEnabled(one);
    radixMenu.addItems(check("&Binary", MENU_BINARY, "bin".equals(radix)));
    radixMenu.addItems(check("&Hexadecimal", MENU_HEXADECIMAL, "hex".equals(radix)));
    radixMenu.addItems(check("&Unsigned Decimal", MENU_UNSIGNED, "unsigned".equals(radix)));
    menu.addItems(radixMenu);
    if (row >= 0 && !selection.contains(row)) {
      select(row, 0);
    }
    return encode(menu.build().toByteArray());
  }

  String waveformMenu(int x, int y) {
    WVMenuMessage.Builder menu = WVMenuMessage.newBuilder();
    menu.addItems(item("Add &Marker", MENU_ADD_MARKER, true));
    menu.addItems(item("Delete All Markers", MENU_DELETE_MARKERS, configuration != null && !configuration.markers.isEmpty()));
    menu.addItems(WVMenuItemMessage.newBuilder().setType(WVMenuItemMessage.Type.Separator));
    menu.addItems(item("Zoom &Fit", MENU_ZOOM_FIT, true));
    return encode(menu.build().toByteArray());
  }

  void executeMenuItem(int id) {
    switch (id) {
      case MENU_DELETE:
        deleteSelection();
        break;
      case MENU_BINARY:
      case MENU_HEXADECIMAL:
      case MENU_UNSIGNED:
        String radix = id == MENU_BINARY ? "bin" : id == MENU_HEXADECIMAL ? "hex" : "unsigned";
        for (int row : selection) {
          if (row < rows().size()) {
            rows().get(row).radix = radix;
          }
        }
        configuration.setModified();
        configuration.changed(true);
        break;
      case MENU_ADD_MARKER:
        addMarker();
        break;
      case MENU_DELETE_MARKERS:
        configuration.markers.clear();
        configuration.setModified();
        configuration.changed(true);
        break;
      case MENU_ZOOM_FIT:
        zoomFull();
        configuration.changed(false);
        break;
      default:
        break;
    }
  }

  private static WVMenuItemMessage item(String name, int id, boolean enabled) {
    return WVMenuItemMessage.newBuilder().setType(WVMenuItemMessage.Type.Normal).setName(name).setMenuid(id).setEnabled(enabled).build();
  }

  private static WVMenuItemMessage check(String name, int id, boolean checked) {
    return WVMenuItemMessage.newBuilder().setType(WVMenuItemMessage.Type.Checkable).setName(name).setMenuid(id).setChecked(checked).build();
  }

  /** The bytes as the native side hands a message in a string: one char a byte, and a terminating byte. */
  static String encode(byte[] bytes) {
    byte[] terminated = java.util.Arrays.copyOf(bytes, bytes.length + 1);
    return new String(terminated, java.nio.charset.StandardCharsets.ISO_8859_1);
  }

  // ------------------------------------------------------------------------------------------
  // Settings

  void setColumnWidths(int names, int values) {
    nameWidth = names;
    valueWidth = values;
  }

  int[] getColumnWidths() {
    return new int[] {nameWidth, valueWidth, 0};
  }

  String getPrefs() {
    return prefs;
  }

  void setPrefs(String prefs) {
    this.prefs = prefs == null ? "" : prefs;
  }
}
