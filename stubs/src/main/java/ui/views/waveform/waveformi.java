/*
 * Static entry points take a long handle and resolve it through executive(self), which gives a new
 * executive with no configuration when the handle finds none, so each call then acts on that empty
 * executive. Calls that change the view, such as zoom, cursor, markers and selection, end in
 * changed(), which invalidates the executive and, when it has a configuration, fires the waveform
 * and command update events through JavaSide. Byte data comes in pairs of calls: a size call, then
 * a copy into the caller's array, which copies at most the smallest of the given size, the data
 * length and the array length. Closing removes the executive from its configuration's executives,
 * closes the configuration once none remain, and then fires the close event.
 */
package ui.views.waveform;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;

/**
 * Stand-in for the waveform viewer of the CAD host: the native module waveformi, through which the
 * program's waveform views reach their executives. An executive (WaveExecutive) shows a waveform
 * configuration (WaveConfiguration) of a simulation of the simulator stand-in: it lays the rows
 * out, draws the waves, and moves the cursor, markers, zoom, scrolling and selection as the view
 * asks. Each call here hands on to the executive of the handle; a handle that holds none (an
 * executive that was deleted) answers as an empty waveform does.
 */
public class waveformi {

  /** The key modifier bits of the calls (KeyModifiers). */
  private static final int SHIFT = 1;

  private static WaveExecutive executive(long self) {
    WaveExecutive executive = WaveExecutive.of(self);
    return executive != null ? executive : new WaveExecutive(null);
  }

  /** The bytes into the program's array (which has room for them), answering how many. */
  private static long copy(byte[] data, byte[] into, int size) {
    int count = Math.min(Math.min(size, data.length), into.length);
    System.arraycopy(data, 0, into, 0, count);
    return count;
  }

  /**
   * The view must draw the executive again (after a change of its zoom, scrolling, cursor,
   * markers or selection that the view asked for): it hears of it as of a change of the waveform.
   */
  private static void changed(WaveExecutive executive) {
    executive.invalidate();
    if (executive.configuration != null) {
      JavaSide.fire(WaveConfiguration.UPDATE_WAVEFORM, executive.getHandle(), true, executive.configuration.getHandle());
      JavaSide.fire(WaveConfiguration.UPDATE_COMMANDS, executive.getHandle(), true, executive.configuration.getHandle());
    }
  }

  // ------------------------------------------------------------------------------------------
  // Executives and configurations

  public static long new_WVExecutive(long dataModelCObject) {
    return new WaveExecutive(WaveConfiguration.of(dataModelCObject)).getHandle();
  }

  public static void delete_WVExecutive(long cObject) {
    WaveExecutive executive = WaveExecutive.of(cObject);
    if (executive != null) {
      executive.dispose();
    }
  }

  public static long WVExecutive_getWcfg(long self) {
    WaveConfiguration configuration = executive(self).configuration;
    return configuration != null ? configuration.getHandle() : 0;
  }

  /** A new configuration of the current simulation; the program opens it in a waveform view. */
  public static void WVExecutive_newWcfg() {
    WaveConfiguration.create("");
  }

  /** Opens the configuration file; the program opens it in a waveform view. Answers its handle, 0 when it can't be read. */
  public static long WVExecutive_openWcfg(String fileName) {
    try {
      return WaveConfiguration.open(new File(fileName)).getHandle();
    } catch (IOException e) {
      return 0;
    }
  }

  /**
   * Reads a file into the executive: a configuration file's rows, markers and cursor; any other
   * file (the viewer's settings file) holds nothing that the stand-in keeps.
   */
  public static long WVExecutive_loadWcfg(long self, String fileName) {
    WaveExecutive executive = executive(self);
    File file = new File(fileName);
    if (executive.configuration == null || !fileName.endsWith(".wcfg") || !file.isFile()) {
      return 0;
    }
    try {
      WaveConfiguration loaded = WaveConfiguration.open(file);
      loaded.close();
      executive.configuration.add(pathsOf(loaded), "hex");
      executive.configuration.markers.addAll(loaded.markers);
      return executive.configuration.getHandle();
    } catch (IOException e) {
      return 0;
    }
  }

  private static List<String> pathsOf(WaveConfiguration configuration) {
    List<String> paths = new ArrayList<>();
    for (WaveConfiguration.Row row : configuration.rows) {
      paths.add(row.path);
    }
    return paths;
  }

  /** Closes the waveform of the executive; with save set, a changed configuration that has a file is saved first. */
  public static void WVExecutive_closeWcfg(long self, boolean save) {
    WaveExecutive executive = executive(self);
    WaveConfiguration configuration = executive.configuration;
    if (configuration == null) {
      return;
    }
    if (save && configuration.isModified() && !configuration.getFileName().isEmpty()) {
      try {
        configuration.save(new File(configuration.getFileName()));
      } catch (IOException e) {
        // the configuration closes unsaved, as the user asked to close it
      }
    }
    configuration.executives.remove(executive);
    if (configuration.executives.isEmpty()) {
      configuration.close();
    }
    JavaSide.fire(WaveConfiguration.CLOSE_WCFG, self, true, configuration.getHandle(), configuration.simulation);
  }

  public static void WVExecutive_save(long self, String fileName) {
    WaveConfiguration configuration = executive(self).configuration;
    if (configuration == null) {
      return;
    }
    try {
      configuration.save(new File(fileName));
    } catch (IOException e) {
      throw new IllegalStateException("Can't write the waveform configuration '" + fileName + "': " + e.getMessage(), e);
    }
  }

  public static void WVExecutive_prepareSave(long self) {
    executive(self).release();
  }

  public static void WVExecutive_setCurrentWcfg(long self) {
    WaveConfiguration configuration = executive(self).configuration;
    if (configuration != null) {
      WaveConfiguration.setCurrent(configuration);
    }
  }

  public static String WVExecutive_getTitle(long self) {
    WaveConfiguration configuration = executive(self).configuration;
    return configuration != null ? configuration.getTitle() : "";
  }

  public static String WVExecutive_getFileName(long self) {
    WaveConfiguration configuration = executive(self).configuration;
    return configuration != null ? configuration.getFileName() : "";
  }

  /** The file offered for a configuration that was never saved: its title in the simulation's folder. */
  public static String WVExecutive_getDefaultFileName(long self) {
    WaveConfiguration configuration = executive(self).configuration;
    if (configuration == null || !configuration.getFileName().isEmpty()) {
      return "";
    }
    ui.views.simulator.executive.Simulator simulator = configuration.simulator();
    File folder = simulator != null && simulator.getDirectory() != null ? simulator.getDirectory() : new File(".");
    return new File(folder, configuration.getTitle().replace(' ', '_') + ".wcfg").getAbsolutePath();
  }

  public static boolean WVExecutive_isModified(long self) {
    WaveConfiguration configuration = executive(self).configuration;
    return configuration != null && configuration.isModified();
  }

  public static boolean WVExecutive_isReadOnly(long self) {
    return executive(self).configuration == null;
  }

  /** The sources changed: the simulation shows the old design until it is relaunched; the waveform keeps its rows. */
  public static void WVExecutive_markSourcesChanged(long self) {
    executive(self).invalidate();
  }

  public static void WVExecutive_processModelEvent(long self, long event) {
    executive(self).invalidate();
  }

  public static void WVExecutive_refresh(long self) {
    executive(self).invalidate();
  }

  public static void WVExecutive_updateView(long self) {
    executive(self).updateView();
  }

  public static void WVExecutive_saveSettings(long self, boolean toFile) {
    // the stand-in keeps the settings of a waveform while it is open only
  }

  public static void WVExecutive_setPrefsFile(long self, String prf) {
    // see saveSettings
  }

  public static boolean WVExecutive_hasScreenAssociation(long self) {
    return executive(self).configuration != null;
  }

  public static void WVExecutive_cancel(long self) {
    executive(self).release();
  }

  // ------------------------------------------------------------------------------------------
  // Layout and data

  public static void WVExecutive_setViewportSize(long self, int width, int height) {
    executive(self).setViewportSize(width, height);
  }

  public static int WVExecutive_getGraphicsDataSize(long self) {
    return executive(self).getGraphics().length;
  }

  public static long WVExecutive_getGraphicsDataByteArray(long self, byte[] ba, int sz) {
    return copy(executive(self).getGraphics(), ba, sz);
  }

  public static int WVExecutive_getNameDataSize(long self) {
    return executive(self).getNames().length;
  }

  public static long WVExecutive_getNameDataByteArray(long self, byte[] ba, int sz) {
    return copy(executive(self).getNames(), ba, sz);
  }

  public static int WVExecutive_getValueDataSize(long self) {
    return executive(self).getValues().length;
  }

  public static long WVExecutive_getValueDataByteArray(long self, byte[] ba, int sz) {
    return copy(executive(self).getValues(), ba, sz);
  }

  public static long WVExecutive_getColumnWidths(long self, long widths) {
    List<Object> items = DbObject.at(widths, "IntArray").list("items");
    items.clear();
    for (int width : executive(self).getColumnWidths()) {
      items.add(width);
    }
    return widths;
  }

  public static void WVExecutive_setColumnWidths(long self, long widths) {
    List<Object> items = DbObject.at(widths, "IntArray").list("items");
    executive(self).setColumnWidths(items.size() > 0 ? DbObject.asInt(items.get(0)) : 0, items.size() > 1 ? DbObject.asInt(items.get(1)) : 0);
  }

  public static void WVExecutive_setHeight(long self, int row, int height) {
    // every row has the default height in the stand-in
  }

  public static void WVExecutive_setDefaultRowHeight(int h) {
    if (h > 0) {
      WaveExecutive.rowHeight = h;
    }
  }

  public static void WVExecutive_setFontHeightAndWidth(int height, int width) {
    if (height > 0) {
      WaveExecutive.fontHeight = height;
    }
  }

  public static void WVExecutive_setFontMetrics(int height, int number, int size, int ascent, int descent) {
    if (ascent > 0) {
      WaveExecutive.fontHeight = ascent;
    }
  }

  public static void WVExecutive_setTopMargin(int top) {
    WaveExecutive.topMargin = Math.max(0, top);
  }

  // ------------------------------------------------------------------------------------------
  // Preferences

  public static String WVExecutive_getPrefsMessage(long self, String name) {
    String prefs = executive(self).getPrefs();
    return prefs.isEmpty() ? "" : prefs + '\0';
  }

  public static void WVExecutive_setPrefsMessage(long self, String messageAsXml) {
    executive(self).setPrefs(messageAsXml);
    changed(executive(self));
  }

  public static void WVExecutive_resetPrefs(long self) {
    executive(self).setPrefs("");
    changed(executive(self));
  }

  public static boolean WVExecutive_useAntialiasing(long self) {
    return false;
  }

  public static String WVExecutive_getAnalogSettings(long self, String name) {
    return "";
  }

  public static void WVExecutive_setAnalogSettings(long self, String name) {
    // the stand-in draws every wave as digital
  }

  public static String WVExecutive_getRealSettings(long self, String name) {
    return "";
  }

  public static void WVExecutive_setRealSettings(long self, String name) {
    // see setAnalogSettings
  }

  // ------------------------------------------------------------------------------------------
  // Zoom and scrolling

  public static boolean WVExecutive_canZoomIn(long self) {
    return executive(self).canZoomIn();
  }

  public static boolean WVExecutive_canZoomOut(long self) {
    return executive(self).canZoomOut();
  }

  public static boolean WVExecutive_canZoomFull(long self) {
    return executive(self).configuration != null;
  }

  public static void WVExecutive_zoomIn(long self, int amt) {
    executive(self).zoomIn(amt);
    changed(executive(self));
  }

  public static void WVExecutive_zoomOut(long self, int amt) {
    executive(self).zoomOut(amt);
    changed(executive(self));
  }

  public static void WVExecutive_zoomFull(long self) {
    executive(self).zoomFull();
    changed(executive(self));
  }

  /** Zooms to the time between the cursors, else the whole time. */
  public static void WVExecutive_zoomToSelection(long self) {
    executive(self).zoomFull();
    changed(executive(self));
  }

  public static int WVExecutive_getHSBMaximum(long self) {
    return executive(self).hsbMaximum();
  }

  public static int WVExecutive_getHSBValue(long self) {
    return executive(self).hsbValue();
  }

  public static int WVExecutive_getHSBExtentAmount(long self) {
    return executive(self).hsbExtent();
  }

  public static boolean WVExecutive_isHSBNearMax(long self) {
    WaveExecutive executive = executive(self);
    return executive.hsbValue() + executive.hsbExtent() >= executive.hsbMaximum() - 1;
  }

  public static int WVExecutive_getVSBMaximum(long self) {
    return executive(self).vsbMaximum();
  }

  public static int WVExecutive_getVSBValue(long self) {
    return executive(self).vsbValue();
  }

  public static int WVExecutive_getVSBExtentAmount(long self) {
    return executive(self).vsbExtent();
  }

  public static boolean WVExecutive_isVSBNearMax(long self) {
    WaveExecutive executive = executive(self);
    return executive.vsbValue() + executive.vsbExtent() >= executive.vsbMaximum();
  }

  public static void WVExecutive_scrollHSBTo(long self, int value) {
    executive(self).scrollHsbTo(value);
  }

  public static void WVExecutive_scrollVSBTo(long self, int value) {
    executive(self).scrollVsbTo(value);
  }

  public static void WVExecutive_scrollLeft(long self, int value) {
    executive(self).scrollBy(-20 * Math.max(1, value));
    changed(executive(self));
  }

  public static void WVExecutive_scrollRight(long self, int amount) {
    executive(self).scrollBy(20 * Math.max(1, amount));
    changed(executive(self));
  }

  public static void WVExecutive_scrollPageLeft(long self) {
    WaveExecutive executive = executive(self);
    executive.scrollBy(-executive.hsbExtent());
  }

  public static void WVExecutive_scrollPageRight(long self) {
    WaveExecutive executive = executive(self);
    executive.scrollBy(executive.hsbExtent());
  }

  public static void WVExecutive_scrollUp(long self, int amount) {
    WaveExecutive executive = executive(self);
    executive.scrollVsbTo(executive.vsbValue() - Math.max(1, amount));
  }

  public static void WVExecutive_scrollDown(long self, int amount) {
    WaveExecutive executive = executive(self);
    executive.scrollVsbTo(executive.vsbValue() + Math.max(1, amount));
  }

  public static void WVExecutive_scrollPageUp(long self) {
    WaveExecutive executive = executive(self);
    executive.scrollVsbTo(executive.vsbValue() - executive.vsbExtent());
  }

  public static void WVExecutive_scrollPageDown(long self) {
    WaveExecutive executive = executive(self);
    executive.scrollVsbTo(executive.vsbValue() + executive.vsbExtent());
  }

  public static boolean WVExecutive_isScrollTimerOn(long self) {
    return false;
  }

  public static void WVExecutive_scrollTimerEvent(long self) {
    // the stand-in does not scroll while dragging
  }

  // ------------------------------------------------------------------------------------------
  // The mouse and the cursors

  public static void WVExecutive_mouseLeftPressEvent(long self, int x, int y, int modifiers) {
    executive(self).pressAt(x, y, modifiers);
    changed(executive(self));
  }

  /** A move while the button is down drags the cursor; other moves change nothing. */
  public static void WVExecutive_mouseMoveEvent(long self, int x, int y) {
    WaveExecutive executive = executive(self);
    if (executive.isDragging()) {
      executive.moveTo(x);
      changed(executive);
    }
  }

  public static void WVExecutive_mouseReleaseEvent(long self, int x, int y) {
    executive(self).release();
  }

  public static boolean WVExecutive_isDragging(long self) {
    return executive(self).isDragging();
  }

  public static boolean WVExecutive_isSelecting(long self) {
    return false;
  }

  public static int WVExecutive_getMouseCursor(long self) {
    return 0;
  }

  public static boolean WVExecutive_canSetPrimaryCursor(long self) {
    return executive(self).configuration != null;
  }

  public static boolean WVExecutive_isPrimaryCursorSelected(long self) {
    return !executive(self).isSecondCursorSelected();
  }

  public static boolean WVExecutive_isSecondaryCursorSelected(long self) {
    return executive(self).isSecondCursorSelected();
  }

  public static boolean WVExecutive_canSwapCursors(long self) {
    return executive(self).canSwapCursors();
  }

  public static void WVExecutive_swapCursors(long self) {
    executive(self).swapCursors();
    changed(executive(self));
  }

  public static void WVExecutive_goToCursor(long self) {
    executive(self).goToCursor();
    changed(executive(self));
  }

  /** Moves the cursor to the time (50 ns; a plain number in ps); answers the message when it isn't a time. */
  public static String WVExecutive_onGotoTime(long self, String time, String name) {
    String message = executive(self).gotoTime(time);
    changed(executive(self));
    return message;
  }

  public static boolean WVExecutive_getSnapToEdgesState(long self) {
    return executive(self).snapToEdges;
  }

  public static void WVExecutive_setSnapToEdgesState(long self, boolean set) {
    executive(self).snapToEdges = set;
    changed(executive(self));
  }

  public static void WVExecutive_onSnapToEdges(long self) {
    WaveExecutive executive = executive(self);
    executive.snapToEdges = !executive.snapToEdges;
  }

  public static boolean WVExecutive_canFloatingRuler(long self) {
    return false;
  }

  public static boolean WVExecutive_getFloatingRulerOnState(long self) {
    return executive(self).floatingRuler;
  }

  public static void WVExecutive_setFloatingRulerOnState(long self, boolean on) {
    executive(self).floatingRuler = on;
  }

  public static boolean WVExecutive_canMoveStart(long self) {
    return executive(self).cursor() > 0;
  }

  public static boolean WVExecutive_canMoveEnd(long self) {
    WaveExecutive executive = executive(self);
    return executive.cursor() < executive.endTime();
  }

  public static void WVExecutive_moveStart(long self) {
    executive(self).moveCursor(0);
    changed(executive(self));
  }

  public static void WVExecutive_moveStartSelect(long self) {
    WVExecutive_moveStart(self);
  }

  public static void WVExecutive_moveEnd(long self) {
    WaveExecutive executive = executive(self);
    executive.moveCursor(executive.endTime());
    changed(executive(self));
  }

  public static void WVExecutive_moveEndSelect(long self) {
    WVExecutive_moveEnd(self);
  }

  /** Moves the cursor a pixel (a division: 10 pixels) to the left or right. */
  private static void nudge(long self, int pixels) {
    WaveExecutive executive = executive(self);
    executive.moveCursor(Math.max(0, executive.cursor() + Math.round(pixels * (double) Math.max(1, executive.endTime()) / Math.max(1, executive.hsbMaximum()))));
  }

  public static void WVExecutive_moveLeft(long self) {
    nudge(self, -1);
    changed(executive(self));
  }

  public static void WVExecutive_moveLeftSelect(long self) {
    nudge(self, -1);
  }

  public static void WVExecutive_moveRight(long self) {
    nudge(self, 1);
    changed(executive(self));
  }

  public static void WVExecutive_moveRightSelect(long self) {
    nudge(self, 1);
  }

  public static void WVExecutive_moveDivisionLeft(long self) {
    nudge(self, -10);
    changed(executive(self));
  }

  public static void WVExecutive_moveDivisionLeftSelect(long self) {
    nudge(self, -10);
  }

  public static void WVExecutive_moveDivisionRight(long self) {
    nudge(self, 10);
    changed(executive(self));
  }

  public static void WVExecutive_moveDivisionRightSelect(long self) {
    nudge(self, 10);
  }

  public static void WVExecutive_movePageLeft(long self) {
    nudge(self, -executive(self).hsbExtent());
  }

  public static void WVExecutive_movePageLeftSelect(long self) {
    WVExecutive_movePageLeft(self);
  }

  public static void WVExecutive_movePageRight(long self) {
    nudge(self, executive(self).hsbExtent());
  }

  public static void WVExecutive_movePageRightSelect(long self) {
    WVExecutive_movePageRight(self);
  }

  // ------------------------------------------------------------------------------------------
  // Markers and transitions

  public static boolean WVExecutive_canAddMarker(long self) {
    return executive(self).configuration != null;
  }

  public static void WVExecutive_addMarker(long self) {
    executive(self).addMarker();
  }

  public static boolean WVExecutive_canDeleteMarker(long self) {
    WaveConfiguration configuration = executive(self).configuration;
    return configuration != null && !configuration.markers.isEmpty();
  }

  public static boolean WVExecutive_canNextMarker(long self) {
    return executive(self).marker(true) != null;
  }

  public static boolean WVExecutive_canPreviousMarker(long self) {
    return executive(self).marker(false) != null;
  }

  public static void WVExecutive_nextMarker(long self) {
    Long marker = executive(self).marker(true);
    if (marker != null) {
      executive(self).moveCursor(marker);
    }
    changed(executive(self));
  }

  public static void WVExecutive_previousMarker(long self) {
    Long marker = executive(self).marker(false);
    if (marker != null) {
      executive(self).moveCursor(marker);
    }
    changed(executive(self));
  }

  public static boolean WVExecutive_canNextTransition(long self) {
    return executive(self).transition(true) != null;
  }

  public static boolean WVExecutive_canPreviousTransition(long self) {
    return executive(self).transition(false) != null;
  }

  public static void WVExecutive_nextTransition(long self) {
    Long transition = executive(self).transition(true);
    if (transition != null) {
      executive(self).moveCursor(transition);
    }
    changed(executive(self));
  }

  public static void WVExecutive_nextTransitionSelect(long self) {
    WVExecutive_nextTransition(self);
  }

  public static void WVExecutive_previousTransition(long self) {
    Long transition = executive(self).transition(false);
    if (transition != null) {
      executive(self).moveCursor(transition);
    }
    changed(executive(self));
  }

  public static void WVExecutive_previousTransitionSelect(long self) {
    WVExecutive_previousTransition(self);
  }

  // ------------------------------------------------------------------------------------------
  // The rows: selection, expansion, names, values

  public static void WVExecutive_setWaveObjectSelection(long self, long sel) {
    List<Integer> rows = new ArrayList<>();
    for (Object item : DbObject.at(sel, "IntArray").list("items")) {
      rows.add(DbObject.asInt(item));
    }
    executive(self).setSelection(rows);
    changed(executive(self));
  }

  public static void WVExecutive_clearWaveObjectSelection(long self) {
    executive(self).setSelection(new ArrayList<>());
    changed(executive(self));
  }

  public static void WVExecutive_selectAllWaveObjects(long self) {
    WaveExecutive executive = executive(self);
    List<Integer> rows = new ArrayList<>();
    for (int i = 0; executive.configuration != null && i < executive.configuration.rows.size(); i++) {
      rows.add(i);
    }
    executive.setSelection(rows);
    changed(executive(self));
  }

  public static boolean WVExecutive_hasWaveObjectSelection(long self) {
    return !executive(self).selection.isEmpty();
  }

  public static void WVExecutive_mouseSelectEvent(long self, int row, int modifiers) {
    executive(self).select(row, modifiers);
    changed(executive(self));
  }

  /** Selects the next row whose name starts with the letter typed last; the stand-in moves to the next row. */
  public static void WVExecutive_selectFocusWaveObject(long self, int modifiers) {
    executive(self).moveFocus(1, modifiers);
    changed(executive(self));
  }

  public static void WVExecutive_moveUp(long self, int modifiers) {
    executive(self).moveFocus(-1, modifiers);
    changed(executive(self));
  }

  public static void WVExecutive_moveDown(long self, int modifiers) {
    executive(self).moveFocus(1, modifiers);
    changed(executive(self));
  }

  public static void WVExecutive_moveTop(long self, int modifiers) {
    executive(self).moveFocus(-Integer.MAX_VALUE / 2, modifiers & SHIFT);
    changed(executive(self));
  }

  public static void WVExecutive_moveBottom(long self, int modifiers) {
    executive(self).moveFocus(Integer.MAX_VALUE / 2, modifiers & SHIFT);
    changed(executive(self));
  }

  public static void WVExecutive_movePageUp(long self, int modifiers) {
    WaveExecutive executive = executive(self);
    executive.moveFocus(-executive.vsbExtent(), modifiers);
  }

  public static void WVExecutive_movePageDown(long self, int modifiers) {
    WaveExecutive executive = executive(self);
    executive.moveFocus(executive.vsbExtent(), modifiers);
  }

  /** The rows of the stand-in are not groups: they have no children to expand. */
  public static void WVExecutive_expand(long self, int row) {
  }

  public static void WVExecutive_collapse(long self, int row) {
  }

  public static boolean WVExecutive_canDelete(long self) {
    return !executive(self).selection.isEmpty();
  }

  public static void WVExecutive_deleteSelection(long self) {
    executive(self).deleteSelection();
  }

  public static void WVExecutive_renameWaveObject(long self, int row, String name) {
    executive(self).rename(row, name);
  }

  public static String WVExecutive_getSelectedObjectRadix(long self) {
    return executive(self).selectedRadix();
  }

  public static String WVExecutive_getSelectedSignalNames(long self, boolean fullPath) {
    return executive(self).selectedNames(fullPath);
  }

  /** The value of the focused (else first selected) row at the cursor. */
  public static String WVExecutive_getCurrentWaveObjectValue(long self) {
    WaveExecutive executive = executive(self);
    if (executive.configuration == null || executive.selection.isEmpty()) {
      return "";
    }
    int row = executive.selection.first();
    return row < executive.configuration.rows.size() ? executive.valueAt(executive.configuration.rows.get(row), executive.cursor()) : "";
  }

  public static int WVExecutive_getTooltipInitialDelay(long self) {
    return 750;
  }

  public static String WVExecutive_getTooltipTextImmediate(long self) {
    return "";
  }

  public static String WVExecutive_getTooltipTextDelayed(long self) {
    return "";
  }

  public static String WVExecutive_getWaveObjectTooltip(long self, int row) {
    return executive(self).tooltip(row);
  }

  // ------------------------------------------------------------------------------------------
  // Finding

  public static String WVExecutive_findNext(long self, String value, boolean bCaseChecked, boolean flag, boolean bExactChecked, String name) {
    return executive(self).findName(value, true, bCaseChecked, bExactChecked);
  }

  public static String WVExecutive_findPrevious(long self, String value, boolean bCaseChecked, boolean flag, boolean bExactChecked, String name) {
    return executive(self).findName(value, false, bCaseChecked, bExactChecked);
  }

  /** The value finder is not part of the stand-in. */
  public static String WVExecutive_canFindValue(long self) {
    return "";
  }

  public static String WVExecutive_isFindValuePatternValid(long self, String pattern, String value, int radix, String name) {
    return "Finding values is not available.";
  }

  public static String WVExecutive_findNextValue(long self, String pattern, String value, int radix, long handle, String name) {
    return "Finding values is not available.";
  }

  public static String WVExecutive_findPreviousValue(long self, String pattern, String value, int radix, long handle, String name) {
    return "Finding values is not available.";
  }

  // ------------------------------------------------------------------------------------------
  // Menus

  public static String WVExecutive_getNameMenuData(long self, int row, String name) {
    return executive(self).nameMenu(row);
  }

  public static String WVExecutive_getValueMenuData(long self, int row, String name) {
    return executive(self).nameMenu(row);
  }

  public static String WVExecutive_getWaveformMenuData(long self, int x, int y, String name) {
    return executive(self).waveformMenu(x, y);
  }

  public static void WVExecutive_executeMenuItem(long self, int oid, String label) {
    WaveExecutive executive = executive(self);
    executive.executeMenuItem(oid);
    changed(executive);
  }

  // ------------------------------------------------------------------------------------------
  // Clipboard, dragging and dropping: the rows are copied as their full paths

  public static boolean WVExecutive_canCut(long self) {
    return !executive(self).selection.isEmpty();
  }

  public static String WVExecutive_getClipboardContent(long self, boolean cut) {
    WaveExecutive executive = executive(self);
    String names = executive.selectedNames(true);
    if (cut) {
      executive.deleteSelection();
    }
    return names;
  }

  public static String WVExecutive_getClipboardMimeType(long self) {
    return "text/plain";
  }

  public static String WVExecutive_getDragMimeType(long self) {
    return "text/plain";
  }

  public static void WVExecutive_paste(long self, String content, boolean insert) {
    WaveConfiguration configuration = executive(self).configuration;
    if (configuration != null && content != null && !content.trim().isEmpty()) {
      List<String> paths = new ArrayList<>();
      for (String path : content.trim().split("\\s+")) {
        paths.add(path);
      }
      configuration.add(paths, "hex");
    }
  }

  public static boolean WVExecutive_canDrop(long self, int x, int y) {
    return executive(self).configuration != null;
  }

  /** Adds the objects of the simulation whose ids are dragged (their full paths in the list "dragDataIds"). */
  public static void WVExecutive_dropFromSimulation(long self, long dragData, int x, int y) {
    WaveConfiguration configuration = executive(self).configuration;
    Object ids = DbObject.at(dragData, "LongArray").get("dragDataIds");
    if (configuration == null || !(ids instanceof java.util.Collection) || configuration.simulator() == null) {
      return;
    }
    List<String> paths = new ArrayList<>();
    for (Object id : (java.util.Collection<?>) ids) {
      ui.views.simulator.executive.Simulator.SimObject object = configuration.simulator().findObject(DbObject.asLong(id));
      if (object != null) {
        paths.add(object.path);
      }
    }
    configuration.add(paths, "hex");
  }

  /** Moving rows by dragging them is not part of the stand-in. */
  public static void WVExecutive_dropFromWaveform(long self, int x, int y, boolean area) {
  }
}
