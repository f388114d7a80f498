package ui.views.waveform;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module waveformi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class waveformi {

  private static final DbObject MODULE = DbObject.create("waveformi");

  public static void WVExecutive_addMarker(long self) {
    DbObject.at(self, "WVExecutive").set("addMarker", true);
  }

  public static boolean WVExecutive_canAddMarker(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("addMarker");
  }

  public static boolean WVExecutive_canCut(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("cut");
  }

  public static boolean WVExecutive_canDelete(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("delete");
  }

  public static boolean WVExecutive_canDeleteMarker(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("deleteMarker");
  }

  public static boolean WVExecutive_canDrop(long self, int x, int y) {
    return DbObject.at(self, "WVExecutive").getBoolean(DbObject.key("drop", x, y));
  }

  public static String WVExecutive_canFindValue(long self) {
    return DbObject.at(self, "WVExecutive").getString("findValue");
  }

  public static boolean WVExecutive_canFloatingRuler(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("floatingRuler");
  }

  public static boolean WVExecutive_canMoveEnd(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("moveEnd");
  }

  public static boolean WVExecutive_canMoveStart(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("moveStart");
  }

  public static boolean WVExecutive_canNextMarker(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("nextMarker");
  }

  public static boolean WVExecutive_canNextTransition(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("nextTransition");
  }

  public static boolean WVExecutive_canPreviousMarker(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("previousMarker");
  }

  public static boolean WVExecutive_canPreviousTransition(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("previousTransition");
  }

  public static boolean WVExecutive_canSetPrimaryCursor(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("setPrimaryCursor");
  }

  public static boolean WVExecutive_canSwapCursors(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("swapCursors");
  }

  public static boolean WVExecutive_canZoomFull(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("zoomFull");
  }

  public static boolean WVExecutive_canZoomIn(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("zoomIn");
  }

  public static boolean WVExecutive_canZoomOut(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("zoomOut");
  }

  public static void WVExecutive_cancel(long self) {
    DbObject.at(self, "WVExecutive").set("cancel", true);
  }

  public static void WVExecutive_clearWaveObjectSelection(long self) {
    DbObject.at(self, "WVExecutive").list("waveObjectSelection").clear();
  }

  public static void WVExecutive_closeWcfg(long self, boolean save) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("closeWcfg", save));
  }

  public static void WVExecutive_collapse(long self, int row) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("collapse", row));
  }

  public static void WVExecutive_deleteSelection(long self) {
    DbObject.at(self, "WVExecutive").set("deleteSelection", true);
  }

  public static void WVExecutive_dropFromSimulation(long self, long dragData, int x, int y) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("dropFromSimulation", dragData, x, y));
  }

  public static void WVExecutive_dropFromWaveform(long self, int x, int y, boolean area) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("dropFromWaveform", x, y, area));
  }

  public static void WVExecutive_executeMenuItem(long self, int oid, String label) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("executeMenuItem", oid, label));
  }

  public static void WVExecutive_expand(long self, int row) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("expand", row));
  }

  public static String WVExecutive_findNext(long self, String value, boolean bCaseChecked, boolean flag, boolean bExactChecked, String name) {
    DbObject object = DbObject.at(self, "WVExecutive");
    object.list("requests").add(DbObject.key("findNext", value, bCaseChecked, flag, bExactChecked, name));
    return object.getString(DbObject.key("findNext", value, bCaseChecked, flag, bExactChecked, name));
  }

  public static String WVExecutive_findNextValue(long self, String pattern, String value, int radix, long handle, String name) {
    DbObject object = DbObject.at(self, "WVExecutive");
    object.list("requests").add(DbObject.key("findNextValue", pattern, value, radix, handle, name));
    return object.getString(DbObject.key("findNextValue", pattern, value, radix, handle, name));
  }

  public static String WVExecutive_findPrevious(long self, String value, boolean bCaseChecked, boolean flag, boolean bExactChecked, String name) {
    DbObject object = DbObject.at(self, "WVExecutive");
    object.list("requests").add(DbObject.key("findPrevious", value, bCaseChecked, flag, bExactChecked, name));
    return object.getString(DbObject.key("findPrevious", value, bCaseChecked, flag, bExactChecked, name));
  }

  public static String WVExecutive_findPreviousValue(long self, String pattern, String value, int radix, long handle, String name) {
    DbObject object = DbObject.at(self, "WVExecutive");
    object.list("requests").add(DbObject.key("findPreviousValue", pattern, value, radix, handle, name));
    return object.getString(DbObject.key("findPreviousValue", pattern, value, radix, handle, name));
  }

  public static String WVExecutive_getAnalogSettings(long self, String name) {
    return DbObject.at(self, "WVExecutive").getString(DbObject.key("analogSettings", name));
  }

  public static String WVExecutive_getClipboardContent(long self, boolean cut) {
    return DbObject.at(self, "WVExecutive").getString(DbObject.key("clipboardContent", cut));
  }

  public static String WVExecutive_getClipboardMimeType(long self) {
    return DbObject.at(self, "WVExecutive").getString("clipboardMimeType");
  }

  public static long WVExecutive_getColumnWidths(long self, long widths) {
    return DbObject.at(self, "WVExecutive").memberHandle(DbObject.key("columnWidths", widths));
  }

  public static String WVExecutive_getCurrentWaveObjectValue(long self) {
    return DbObject.at(self, "WVExecutive").getString("currentWaveObjectValue");
  }

  public static String WVExecutive_getDefaultFileName(long self) {
    return DbObject.at(self, "WVExecutive").getString("defaultFileName");
  }

  public static String WVExecutive_getDragMimeType(long self) {
    return DbObject.at(self, "WVExecutive").getString("dragMimeType");
  }

  public static String WVExecutive_getFileName(long self) {
    return DbObject.at(self, "WVExecutive").getString("fileName");
  }

  public static boolean WVExecutive_getFloatingRulerOnState(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("floatingRulerOnState");
  }

  public static long WVExecutive_getGraphicsDataByteArray(long self, byte[] ba, int sz) {
    return DbObject.at(self, "WVExecutive").memberHandle(DbObject.key("graphicsDataByteArray", ba, sz));
  }

  public static int WVExecutive_getGraphicsDataSize(long self) {
    DbObject object = DbObject.at(self, "WVExecutive");
    return object.hasList("graphicsData") ? object.list("graphicsData").size() : object.getInt("graphicsDataSize");
  }

  public static int WVExecutive_getHSBExtentAmount(long self) {
    return DbObject.at(self, "WVExecutive").getInt("HSBExtentAmount");
  }

  public static int WVExecutive_getHSBMaximum(long self) {
    return DbObject.at(self, "WVExecutive").getInt("HSBMaximum");
  }

  public static int WVExecutive_getHSBValue(long self) {
    return DbObject.at(self, "WVExecutive").getInt("HSBValue");
  }

  public static int WVExecutive_getMouseCursor(long self) {
    return DbObject.at(self, "WVExecutive").getInt("mouseCursor");
  }

  public static long WVExecutive_getNameDataByteArray(long self, byte[] ba, int sz) {
    return DbObject.at(self, "WVExecutive").memberHandle(DbObject.key("nameDataByteArray", ba, sz));
  }

  public static int WVExecutive_getNameDataSize(long self) {
    DbObject object = DbObject.at(self, "WVExecutive");
    return object.hasList("nameData") ? object.list("nameData").size() : object.getInt("nameDataSize");
  }

  public static String WVExecutive_getNameMenuData(long self, int row, String name) {
    return DbObject.at(self, "WVExecutive").getString(DbObject.key("nameMenuData", row, name));
  }

  public static String WVExecutive_getPrefsMessage(long self, String name) {
    return DbObject.at(self, "WVExecutive").getString(DbObject.key("prefsMessage", name));
  }

  public static String WVExecutive_getRealSettings(long self, String name) {
    return DbObject.at(self, "WVExecutive").getString(DbObject.key("realSettings", name));
  }

  public static String WVExecutive_getSelectedObjectRadix(long self) {
    return DbObject.at(self, "WVExecutive").getString("selectedObjectRadix");
  }

  public static String WVExecutive_getSelectedSignalNames(long self, boolean fullPath) {
    return DbObject.at(self, "WVExecutive").getString(DbObject.key("selectedSignalNames", fullPath));
  }

  public static boolean WVExecutive_getSnapToEdgesState(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("snapToEdgesState");
  }

  public static String WVExecutive_getTitle(long self) {
    return DbObject.at(self, "WVExecutive").getString("title");
  }

  public static int WVExecutive_getTooltipInitialDelay(long self) {
    return DbObject.at(self, "WVExecutive").getInt("tooltipInitialDelay");
  }

  public static String WVExecutive_getTooltipTextDelayed(long self) {
    return DbObject.at(self, "WVExecutive").getString("tooltipTextDelayed");
  }

  public static String WVExecutive_getTooltipTextImmediate(long self) {
    return DbObject.at(self, "WVExecutive").getString("tooltipTextImmediate");
  }

  public static int WVExecutive_getVSBExtentAmount(long self) {
    return DbObject.at(self, "WVExecutive").getInt("VSBExtentAmount");
  }

  public static int WVExecutive_getVSBMaximum(long self) {
    return DbObject.at(self, "WVExecutive").getInt("VSBMaximum");
  }

  public static int WVExecutive_getVSBValue(long self) {
    return DbObject.at(self, "WVExecutive").getInt("VSBValue");
  }

  public static long WVExecutive_getValueDataByteArray(long self, byte[] ba, int sz) {
    return DbObject.at(self, "WVExecutive").memberHandle(DbObject.key("valueDataByteArray", ba, sz));
  }

  public static int WVExecutive_getValueDataSize(long self) {
    DbObject object = DbObject.at(self, "WVExecutive");
    return object.hasList("valueData") ? object.list("valueData").size() : object.getInt("valueDataSize");
  }

  public static String WVExecutive_getValueMenuData(long self, int row, String name) {
    return DbObject.at(self, "WVExecutive").getString(DbObject.key("valueMenuData", row, name));
  }

  public static String WVExecutive_getWaveObjectTooltip(long self, int row) {
    return DbObject.at(self, "WVExecutive").getString(DbObject.key("waveObjectTooltip", row));
  }

  public static String WVExecutive_getWaveformMenuData(long self, int x, int y, String name) {
    return DbObject.at(self, "WVExecutive").getString(DbObject.key("waveformMenuData", x, y, name));
  }

  public static long WVExecutive_getWcfg(long self) {
    return DbObject.at(self, "WVExecutive").memberHandle("wcfg");
  }

  public static void WVExecutive_goToCursor(long self) {
    DbObject.at(self, "WVExecutive").set("goToCursor", true);
  }

  public static boolean WVExecutive_hasScreenAssociation(long self) {
    DbObject object = DbObject.at(self, "WVExecutive");
    return object.has("screenAssociation") ? object.getBoolean("screenAssociation") || !(object.get("screenAssociation") instanceof Boolean) : !object.list("screenAssociation").isEmpty();
  }

  public static boolean WVExecutive_hasWaveObjectSelection(long self) {
    DbObject object = DbObject.at(self, "WVExecutive");
    return object.has("waveObjectSelection") ? object.getBoolean("waveObjectSelection") || !(object.get("waveObjectSelection") instanceof Boolean) : !object.list("waveObjectSelection").isEmpty();
  }

  public static boolean WVExecutive_isDragging(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("dragging");
  }

  public static String WVExecutive_isFindValuePatternValid(long self, String pattern, String value, int radix, String name) {
    return DbObject.at(self, "WVExecutive").getString(DbObject.key("findValuePatternValid", pattern, value, radix, name));
  }

  public static boolean WVExecutive_isHSBNearMax(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("HSBNearMax");
  }

  public static boolean WVExecutive_isModified(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("modified");
  }

  public static boolean WVExecutive_isPrimaryCursorSelected(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("primaryCursorSelected");
  }

  public static boolean WVExecutive_isReadOnly(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("readOnly");
  }

  public static boolean WVExecutive_isScrollTimerOn(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("scrollTimerOn");
  }

  public static boolean WVExecutive_isSecondaryCursorSelected(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("secondaryCursorSelected");
  }

  public static boolean WVExecutive_isSelecting(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("selecting");
  }

  public static boolean WVExecutive_isVSBNearMax(long self) {
    return DbObject.at(self, "WVExecutive").getBoolean("VSBNearMax");
  }

  public static long WVExecutive_loadWcfg(long self, String fileName) {
    DbObject object = DbObject.at(self, "WVExecutive");
    object.list("requests").add(DbObject.key("loadWcfg", fileName));
    return object.memberHandle(DbObject.key("loadWcfg", fileName));
  }

  public static void WVExecutive_markSourcesChanged(long self) {
    DbObject.at(self, "WVExecutive").set("markSourcesChanged", true);
  }

  public static void WVExecutive_mouseLeftPressEvent(long self, int x, int y, int modifiers) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("mouseLeftPressEvent", x, y, modifiers));
  }

  public static void WVExecutive_mouseMoveEvent(long self, int x, int y) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("mouseMoveEvent", x, y));
  }

  public static void WVExecutive_mouseReleaseEvent(long self, int x, int y) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("mouseReleaseEvent", x, y));
  }

  public static void WVExecutive_mouseSelectEvent(long self, int row, int modifiers) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("mouseSelectEvent", row, modifiers));
  }

  public static void WVExecutive_moveBottom(long self, int modifiers) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("moveBottom", modifiers));
  }

  public static void WVExecutive_moveDivisionLeft(long self) {
    DbObject.at(self, "WVExecutive").set("moveDivisionLeft", true);
  }

  public static void WVExecutive_moveDivisionLeftSelect(long self) {
    DbObject.at(self, "WVExecutive").set("moveDivisionLeftSelect", true);
  }

  public static void WVExecutive_moveDivisionRight(long self) {
    DbObject.at(self, "WVExecutive").set("moveDivisionRight", true);
  }

  public static void WVExecutive_moveDivisionRightSelect(long self) {
    DbObject.at(self, "WVExecutive").set("moveDivisionRightSelect", true);
  }

  public static void WVExecutive_moveDown(long self, int modifiers) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("moveDown", modifiers));
  }

  public static void WVExecutive_moveEnd(long self) {
    DbObject.at(self, "WVExecutive").set("moveEnd", true);
  }

  public static void WVExecutive_moveEndSelect(long self) {
    DbObject.at(self, "WVExecutive").set("moveEndSelect", true);
  }

  public static void WVExecutive_moveLeft(long self) {
    DbObject.at(self, "WVExecutive").set("moveLeft", true);
  }

  public static void WVExecutive_moveLeftSelect(long self) {
    DbObject.at(self, "WVExecutive").set("moveLeftSelect", true);
  }

  public static void WVExecutive_movePageDown(long self, int modifiers) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("movePageDown", modifiers));
  }

  public static void WVExecutive_movePageLeft(long self) {
    DbObject.at(self, "WVExecutive").set("movePageLeft", true);
  }

  public static void WVExecutive_movePageLeftSelect(long self) {
    DbObject.at(self, "WVExecutive").set("movePageLeftSelect", true);
  }

  public static void WVExecutive_movePageRight(long self) {
    DbObject.at(self, "WVExecutive").set("movePageRight", true);
  }

  public static void WVExecutive_movePageRightSelect(long self) {
    DbObject.at(self, "WVExecutive").set("movePageRightSelect", true);
  }

  public static void WVExecutive_movePageUp(long self, int modifiers) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("movePageUp", modifiers));
  }

  public static void WVExecutive_moveRight(long self) {
    DbObject.at(self, "WVExecutive").set("moveRight", true);
  }

  public static void WVExecutive_moveRightSelect(long self) {
    DbObject.at(self, "WVExecutive").set("moveRightSelect", true);
  }

  public static void WVExecutive_moveStart(long self) {
    DbObject.at(self, "WVExecutive").set("moveStart", true);
  }

  public static void WVExecutive_moveStartSelect(long self) {
    DbObject.at(self, "WVExecutive").set("moveStartSelect", true);
  }

  public static void WVExecutive_moveTop(long self, int modifiers) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("moveTop", modifiers));
  }

  public static void WVExecutive_moveUp(long self, int modifiers) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("moveUp", modifiers));
  }

  public static void WVExecutive_newWcfg() {
    MODULE.member("WVExecutive").set("newWcfg", true);
  }

  public static void WVExecutive_nextMarker(long self) {
    DbObject.at(self, "WVExecutive").set("nextMarker", true);
  }

  public static void WVExecutive_nextTransition(long self) {
    DbObject.at(self, "WVExecutive").set("nextTransition", true);
  }

  public static void WVExecutive_nextTransitionSelect(long self) {
    DbObject.at(self, "WVExecutive").set("nextTransitionSelect", true);
  }

  public static String WVExecutive_onGotoTime(long self, String time, String name) {
    DbObject object = DbObject.at(self, "WVExecutive");
    object.list("requests").add(DbObject.key("onGotoTime", time, name));
    return object.getString(DbObject.key("onGotoTime", time, name));
  }

  public static void WVExecutive_onSnapToEdges(long self) {
    DbObject.at(self, "WVExecutive").set("onSnapToEdges", true);
  }

  public static long WVExecutive_openWcfg(String fileName) {
    MODULE.member("WVExecutive").list("requests").add(DbObject.key("openWcfg", fileName));
    return MODULE.member("WVExecutive").memberHandle(DbObject.key("openWcfg", fileName));
  }

  public static void WVExecutive_paste(long self, String content, boolean insert) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("paste", content, insert));
  }

  public static void WVExecutive_prepareSave(long self) {
    DbObject.at(self, "WVExecutive").set("prepareSave", true);
  }

  public static void WVExecutive_previousMarker(long self) {
    DbObject.at(self, "WVExecutive").set("previousMarker", true);
  }

  public static void WVExecutive_previousTransition(long self) {
    DbObject.at(self, "WVExecutive").set("previousTransition", true);
  }

  public static void WVExecutive_previousTransitionSelect(long self) {
    DbObject.at(self, "WVExecutive").set("previousTransitionSelect", true);
  }

  public static void WVExecutive_processModelEvent(long self, long event) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("processModelEvent", event));
  }

  public static void WVExecutive_refresh(long self) {
    DbObject.at(self, "WVExecutive").set("refresh", true);
  }

  public static void WVExecutive_renameWaveObject(long self, int row, String name) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("renameWaveObject", row, name));
  }

  public static void WVExecutive_resetPrefs(long self) {
    DbObject.at(self, "WVExecutive").set("resetPrefs", true);
  }

  public static void WVExecutive_save(long self, String fileName) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("save", fileName));
  }

  public static void WVExecutive_saveSettings(long self, boolean toFile) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("saveSettings", toFile));
  }

  public static void WVExecutive_scrollDown(long self, int amount) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("scrollDown", amount));
  }

  public static void WVExecutive_scrollHSBTo(long self, int value) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("scrollHSBTo", value));
  }

  public static void WVExecutive_scrollLeft(long self, int value) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("scrollLeft", value));
  }

  public static void WVExecutive_scrollPageDown(long self) {
    DbObject.at(self, "WVExecutive").set("scrollPageDown", true);
  }

  public static void WVExecutive_scrollPageLeft(long self) {
    DbObject.at(self, "WVExecutive").set("scrollPageLeft", true);
  }

  public static void WVExecutive_scrollPageRight(long self) {
    DbObject.at(self, "WVExecutive").set("scrollPageRight", true);
  }

  public static void WVExecutive_scrollPageUp(long self) {
    DbObject.at(self, "WVExecutive").set("scrollPageUp", true);
  }

  public static void WVExecutive_scrollRight(long self, int amount) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("scrollRight", amount));
  }

  public static void WVExecutive_scrollTimerEvent(long self) {
    DbObject.at(self, "WVExecutive").set("scrollTimerEvent", true);
  }

  public static void WVExecutive_scrollUp(long self, int amount) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("scrollUp", amount));
  }

  public static void WVExecutive_scrollVSBTo(long self, int value) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("scrollVSBTo", value));
  }

  public static void WVExecutive_selectAllWaveObjects(long self) {
    DbObject.at(self, "WVExecutive").set("selectAllWaveObjects", true);
  }

  public static void WVExecutive_selectFocusWaveObject(long self, int modifiers) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("selectFocusWaveObject", modifiers));
  }

  public static void WVExecutive_setAnalogSettings(long self, String name) {
    DbObject.at(self, "WVExecutive").set("analogSettings", name);
  }

  public static void WVExecutive_setColumnWidths(long self, long widths) {
    DbObject.at(self, "WVExecutive").set("columnWidths", widths);
  }

  public static void WVExecutive_setCurrentWcfg(long self) {
    DbObject.at(self, "WVExecutive").set("setCurrentWcfg", true);
  }

  public static void WVExecutive_setDefaultRowHeight(int h) {
    MODULE.member("WVExecutive").set("defaultRowHeight", h);
  }

  public static void WVExecutive_setFloatingRulerOnState(long self, boolean on) {
    DbObject.at(self, "WVExecutive").set("floatingRulerOnState", on);
  }

  public static void WVExecutive_setFontHeightAndWidth(int height, int width) {
    MODULE.member("WVExecutive").set(DbObject.key("fontHeightAndWidth", height), width);
  }

  public static void WVExecutive_setFontMetrics(int height, int number, int size, int ascent, int descent) {
    MODULE.member("WVExecutive").set(DbObject.key("fontMetrics", height, number, size, ascent), descent);
  }

  public static void WVExecutive_setHeight(long self, int row, int height) {
    DbObject.at(self, "WVExecutive").set(DbObject.key("height", row), height);
  }

  public static void WVExecutive_setPrefsFile(long self, String prf) {
    DbObject.at(self, "WVExecutive").set("prefsFile", prf);
  }

  public static void WVExecutive_setPrefsMessage(long self, String messageAsXml) {
    DbObject.at(self, "WVExecutive").set("prefsMessage", messageAsXml);
  }

  public static void WVExecutive_setRealSettings(long self, String name) {
    DbObject.at(self, "WVExecutive").set("realSettings", name);
  }

  public static void WVExecutive_setSnapToEdgesState(long self, boolean set) {
    DbObject.at(self, "WVExecutive").set("snapToEdgesState", set);
  }

  public static void WVExecutive_setTopMargin(int top) {
    MODULE.member("WVExecutive").set("topMargin", top);
  }

  public static void WVExecutive_setViewportSize(long self, int width, int height) {
    DbObject.at(self, "WVExecutive").set(DbObject.key("viewportSize", width), height);
  }

  public static void WVExecutive_setWaveObjectSelection(long self, long sel) {
    DbObject.at(self, "WVExecutive").set("waveObjectSelection", sel);
  }

  public static void WVExecutive_swapCursors(long self) {
    DbObject.at(self, "WVExecutive").set("swapCursors", true);
  }

  public static void WVExecutive_updateView(long self) {
    DbObject.at(self, "WVExecutive").set("updateView", true);
  }

  public static boolean WVExecutive_useAntialiasing(long self) {
    DbObject object = DbObject.at(self, "WVExecutive");
    object.list("requests").add(DbObject.key("useAntialiasing"));
    return object.getBoolean("useAntialiasing");
  }

  public static void WVExecutive_zoomFull(long self) {
    DbObject.at(self, "WVExecutive").set("zoomFull", true);
  }

  public static void WVExecutive_zoomIn(long self, int amt) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("zoomIn", amt));
  }

  public static void WVExecutive_zoomOut(long self, int amt) {
    DbObject.at(self, "WVExecutive").list("requests").add(DbObject.key("zoomOut", amt));
  }

  public static void WVExecutive_zoomToSelection(long self) {
    DbObject.at(self, "WVExecutive").set("zoomToSelection", true);
  }

  public static void delete_WVExecutive(long cObject) {
    DbObject.free(cObject);
  }

  public static long new_WVExecutive(long dataModelCObject) {
    DbObject created = DbObject.create("WVExecutive");
    created.set("dataModelCObject", dataModelCObject);
    return created.handle();
  }
}
