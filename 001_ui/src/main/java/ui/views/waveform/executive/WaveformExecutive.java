/*
 * Wraps a native waveform controller, identified by the handle cObject, and forwards the view's
 * requests to the waveformi bindings as calls that pass that handle: selection, navigation, zoom,
 * scrolling, mouse and key events, clipboard, find, file and preference operations. On the Java
 * side it keeps the last viewport size sent, a disposed flag, and the last byte buffers fetched
 * for names, values and graphics, so that unchanged data is reported as null. It also keeps
 * colours read from the preferences message. Closing or disposing sets the disposed flag, after
 * which a few queries return empty or false without reaching native code. The block near the end
 * gives the views other names that delegate to the calls above.
 */
package ui.views.waveform.executive;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.actions3.PopupMenu;
import ui.data.common.NativeHandle;
import ui.data.common.collections.IntArray;
import ui.data.common.array.LongArray;
import ui.data.common.codec.ByteCodec;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.TclConsole;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.utils.AppEnvironment;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.SwingUtils;
import ui.views.waveform.executive.protobuf.WVDialogs;
import ui.views.waveform.executive.protobuf.WVNameValue;
import ui.views.waveform.executive.protobuf.WVPrefs;
import ui.views.waveform.executive.protobuf.WVPrefs.WVColorPrefs;
import ui.views.waveform.executive.protobuf.WVPrefs.WVColoredObject;
import ui.views.waveform.executive.protobuf.WVPrefs.WVPrefsMessage;
import ui.views.waveform.shared.KeyModifiers;
import ui.views.waveform.shared.WaveformHelper;
import ui.views.waveform.shared.WaveformStyle;
import ui.views.waveform.waveformi;
import ui.views.waveform.WaveformView;

/**
 * Wrapper of the native WVExecutive, the main controller of the waveform view.
 */
public final class WaveformExecutive extends NativeHandle {
  /**
   * Last width and height sent to the native side, after any busy padding; setViewportSize
   * compares against it to skip repeats. Starts at 0x0 and becomes null after dispose.
   */
  private Dimension viewportSize = new Dimension(0, 0);
  /**
   * Set by closeWcfg and dispose and never cleared in this class; hasWaveObjectSelection,
   * getTitle, isModified and the viewport setters check it before calling native code.
   */
  private boolean disposed;
  /**
   * Needed by the popup-menu builders and by applyColorPrefs for relayout; dispose sets it to
   * null, so those methods need a live executive.
   */
  private WaveformView waveformView;
  /**
   * Last raw name-tree bytes, including the one extra byte allocated past the reported size;
   * getNameData compares each fetch with it.
   */
  private byte[] nameTreeCache;
  private byte[] valueTreeCache;
  private byte[] graphicsCache;
  /**
   * Set by save and setSavedFileName, read by hasSavedFileName and getSavedFileName; the native
   * file name is queried separately through getFileName.
   */
  private String savedFileName;
  /**
   * Rebuilt by applyColorPrefs in the order the preferences list the coloured objects; null after
   * dispose.
   */
  public List<Pair<String, Color>> colorEntries; // Color ID and Color.
  /**
   * These three colours keep their defaults until preferences load. After a load, each one is null
   * if the preferences have no entry with its description.
   */
  public Color backgroundColor = WaveformStyle.blackColor;
  public Color foregroundColor = WaveformStyle.textColor;
  public Color textColor = WaveformStyle.whiteColor;
  /**
   * Last parsed preferences; stays null until loadPrefs gets a non-empty message, and dispose
   * resets it.
   */
  public WVPrefsMessage prefsMessage;

  // ------------------------------------------------------------------------
  /**
   * Creates the native executive and stores its handle.
   * @param waveformView The waveform view.
   * @param dataModelCObject The native data model cObject.
   */
  public WaveformExecutive(WaveformView waveformView, long dataModelCObject) {
    // The native executive is created from the data model handle before the view reference is
    // stored, so cObject is set when the constructor body runs.
    super(waveformi.new_WVExecutive(dataModelCObject), true);
    this.waveformView = waveformView;
    WaveformHelper.debug("WaveformExecutive instantiated");
  }

  /**
   * @return native wcfg object.
   */
  public long getWcfg() {
    return waveformi.WVExecutive_getWcfg(cObject);
  }

  public boolean canSwapCursors() {
    return waveformi.WVExecutive_canSwapCursors(cObject);
  }

  /**
   * Can the selected waveform object be floating ruled.
   * @return true if yes.
   */
  public boolean canFloatingRuler() {
    return waveformi.WVExecutive_canFloatingRuler(cObject);
  }

  /**
   * Are there any waveform objects selected.
   * @return true if yes.
   */
  public boolean hasWaveObjectSelection() {
    // The disposed check comes first, so a closed executive answers false without a native call.
    return !disposed && waveformi.WVExecutive_hasWaveObjectSelection(cObject);
  }

  /**
   * Gets clipboard data flavor.
   * @return data flavor.
   */
  public DataFlavor getClipboardDataFlavor() {
    // Builds the flavor from the native mime type plus a class parameter, so transfers carry the
    // content as a String; for a mime type "a/b" the flavor string is "a/b;
    // class=java.lang.String".
    return new DataFlavor(getClipboardMimeType() + "; class=java.lang.String", "Ellarel WaveformObject");
  }

  /**
   * Returns the contents of the clipboard.
   * @param cut Whether it's a cut
   * @return clipboard contents
   */
  public String getClipboardContent(boolean cut) {
    return waveformi.WVExecutive_getClipboardContent(cObject, cut);
  }

  /**
   * Returns the contents of the clipboard mime type.
   * @return clipboard mimetype
   */
  public String getClipboardMimeType() {
    return waveformi.WVExecutive_getClipboardMimeType(cObject);
  }

  /**
   * Returns drag mime type.
   * @return drag mime type
   */
  public String getDragMimeType() {
    return waveformi.WVExecutive_getDragMimeType(cObject);
  }

  public boolean canCut() {
    return waveformi.WVExecutive_canCut(cObject);
  }

  public void paste(String content, boolean insert) {
    waveformi.WVExecutive_paste(cObject, content, insert);
  }

  public boolean canDelete() {
    return waveformi.WVExecutive_canDelete(cObject);
  }

  public boolean canDeleteMarker() {
    return waveformi.WVExecutive_canDeleteMarker(cObject);
  }

  /**
   * Same effect as deleteSelection.
   */
  public void deleteSelectedObjects() {
    deleteSelection();
  }

  /**
   * Deletes the current selection.
   */
  public void deleteSelection() {
    waveformi.WVExecutive_deleteSelection(cObject);
  }

  public boolean canAddMarker() {
    return waveformi.WVExecutive_canAddMarker(cObject);
  }

  /**
   * Adds a marker.
   */
  public void addMarker() {
    waveformi.WVExecutive_addMarker(cObject);
  }

  /**
   * Does nothing on detach; the native object is deleted in dispose when it is called with true.
   */
  @Override
  public final void onDetach() {}

  /** ***************** CANCEL ******************* */

  public final void cancel() {
    waveformi.WVExecutive_cancel(cObject);
  }

  /** ***************** FILE IO ******************* */

  public void closeWcfg(boolean save) {
    // Makes the close run at most once; a second call returns here because the flag is already
    // set.
    if (disposed) {
      return;
    }
    WaveformHelper.debug("WaveformExecutive.closeWcfg");
    // The flag is set before the native close, so hasWaveObjectSelection, getTitle and isModified
    // called during the close return without reaching native code.
    disposed = true;
    // The listener is registered for close-configuration events keyed by this handle only for the
    // span of the native close call, so events raised by that close reach ExecutiveListener and
    // later ones do not.
    ExecutiveListener listener = new ExecutiveListener(this);
    ConfigRegistry.getInstance().addListener(ConfigEventType.WAVEFORM_CLOSE_WCFG, cObject, listener);
    waveformi.WVExecutive_closeWcfg(cObject, save);
    ConfigRegistry.getInstance().removeListener(listener);
  }

  /**
   * Static: acts through the native layer without any executive instance and returns nothing to
   * the caller.
   */
  public static void newWcfg() {
    waveformi.WVExecutive_newWcfg();
  }

  public static void openWcfg(String fileName) {
    waveformi.WVExecutive_openWcfg(fileName);
  }

  // ------------------------------------------------------------------------
  /**
   * @param prf path of the preferences file.
   */
  public void setPrefsFile(String prf) {
    waveformi.WVExecutive_setPrefsFile(cObject, prf);
  }

  // ------------------------------------------------------------------------
  /** ******************* PROPERTIES ************************** */
  public String getFileName() {
    return waveformi.WVExecutive_getFileName(cObject);
  }

  public String getTitle() {
    // Returns "" once the handle is zero or the executive is closed, so toString still works on a
    // dead executive.
    return cObject == 0 || disposed ? "" : waveformi.WVExecutive_getTitle(cObject);
  }

  public final Dimension getViewportSize() {
    return viewportSize;
  }

  // ------------------------------------------------------------------------
  /** ******************* MOUSE & KEYBOARD ********************* */
  public void setWaveObjectSelections(int[] rows) {
    // A null array yields an empty IntArray, so the native side receives an empty selection; rows
    // {2, 5} are sent as [2, 5].
    IntArray sel = new IntArray();
    if (rows != null)
      for (int r : rows) {
        sel.add(r);
      }
    waveformi.WVExecutive_setWaveObjectSelection(cObject, sel.getHandle());
  }

  public void setWaveObjectSelection(int row) {
    // Sends a one-element selection, the same path as setWaveObjectSelections with a single row.
    IntArray sel = new IntArray();
    sel.add(row);
    waveformi.WVExecutive_setWaveObjectSelection(cObject, sel.getHandle());
  }

  public void clearWaveObjectSelection() {
    waveformi.WVExecutive_clearWaveObjectSelection(cObject);
  }

  public void selectAllWaveObjects() {
    waveformi.WVExecutive_selectAllWaveObjects(cObject);
  }

  public void selectFocusWaveObject(KeyEvent e) {
    waveformi.WVExecutive_selectFocusWaveObject(cObject, WaveformHelper.getModifiers(e));
  }

  /**
   * @return true if there is a screen association for the selected waveform object.
   */
  public boolean hasScreenAssociation() {
    return waveformi.WVExecutive_hasScreenAssociation(cObject);
  }

  /**
   * Makes this executive's wcfg the current one.
   */
  public final void setCurrentWcfg() {
    WaveformHelper.debug("WaveformExecutive.setCurrentWcfg: " + this);
    waveformi.WVExecutive_setCurrentWcfg(cObject);
  }

  /** ***************** PUBLIC DISPOSE ********************* */
  /**
   * Releases all references; the native object is deleted only when the flag is set.
   */
  public void dispose(boolean fromDestructor) {
    // Drops every Java-side reference and cache first, whether or not the native object is
    // deleted.
    disposed = true;
    viewportSize = null;
    waveformView = null;
    savedFileName = null;
    clearCache();
    savedFileName = null;
    prefsMessage = null;
    colorEntries = null;

    // Native deletion happens only when fromDestructor is true and a handle exists; zeroing
    // cObject afterwards means a second dispose(true) does not delete again, and getTitle,
    // isModified and the viewport setters see the zero.
    if (cObject != 0 && fromDestructor) {
      WaveformHelper.debug("WaveformExecutive deleteCObject");
      waveformi.delete_WVExecutive(cObject);
      cObject = 0;
    }
    WaveformHelper.debug("WaveformExecutive disposed");
  }

  public ByteArrayInputStream getGraphicsData() {
    // Clock.now is sampled so the fetch time can be logged with an ms label.
    long t = Clock.now();
    int sz = waveformi.WVExecutive_getGraphicsDataSize(cObject);
    // A reported size of zero means there is no graphics data, and null is returned.
    if (sz == 0) {
      return null;
    }
    // The buffer is one byte longer than the reported size, e.g. 101 bytes for a size of 100; the
    // whole array, including that byte, is compared and passed on.
    byte[] ba = new byte[sz + 1];
    waveformi.WVExecutive_getGraphicsDataByteArray(cObject, ba, sz);
    // Identical bytes to the previous fetch return null, so callers read null as nothing new; the
    // cache is replaced only when the data differs.
    if (graphicsCache != null && ba.length == graphicsCache.length && Arrays.equals(ba, graphicsCache)) {
      return null;
    }
    graphicsCache = ba;
    t = Clock.now() - t;
    WaveformHelper.debug("WaveformExecutive.getGraphicsData: " + t + " ms");
    return WaveformHelper.bytesToStream(ba);
  }

  /**
   * @return the name tree, or null if there is none or it is unchanged since the last call.
   */
  public WVNameValue.WVNameTreeMessage getNameData() {
    // Same fetch-compare-cache pattern as getGraphicsData, with the new bytes parsed by
    // parseNameTree; after clearCache the next call returns parsed data even if unchanged.
    int sz = waveformi.WVExecutive_getNameDataSize(cObject);
    if (sz == 0) {
      return null;
    }
    byte[] ba = new byte[sz + 1];
    waveformi.WVExecutive_getNameDataByteArray(cObject, ba, sz);
    if (nameTreeCache != null && ba.length == nameTreeCache.length && Arrays.equals(ba, nameTreeCache)) {
      return null;
    }
    nameTreeCache = ba;
    return WaveformHelper.parseNameTree(ba);
  }

  /**
   * @return the value tree, or null if there is none or it is unchanged since the last call.
   */
  public WVNameValue.WVValueTreeMessage getValueData() {
    // Same pattern for the value tree, parsed by parseValueTree and cached in valueTreeCache.
    int sz = waveformi.WVExecutive_getValueDataSize(cObject);
    if (sz == 0) {
      return null;
    }
    byte[] ba = new byte[sz + 1];
    waveformi.WVExecutive_getValueDataByteArray(cObject, ba, sz);
    if (valueTreeCache != null && ba.length == valueTreeCache.length && Arrays.equals(ba, valueTreeCache)) {
      return null;
    }
    valueTreeCache = ba;
    return WaveformHelper.parseValueTree(ba);
  }

  /* ************ RENAME ************** */
  public void renameWaveObject(int row, String name) {
    waveformi.WVExecutive_renameWaveObject(cObject, row, name);
  }

  public final int getTooltipInitialDelay() {
    return waveformi.WVExecutive_getTooltipInitialDelay(cObject);
  }

  public final String getTooltipTextImmediate() {
    return waveformi.WVExecutive_getTooltipTextImmediate(cObject);
  }

  public final String getTooltipTextDelayed() {
    return waveformi.WVExecutive_getTooltipTextDelayed(cObject);
  }

  public final String getWaveObjectTooltip(int row) {
    return waveformi.WVExecutive_getWaveObjectTooltip(cObject, row);
  }

  public final Cursor getMouseCursor() {
    return WaveformHelper.getCursor(waveformi.WVExecutive_getMouseCursor(cObject));
  }

  public final int getVSBValue() {
    return waveformi.WVExecutive_getVSBValue(cObject);
  }

  public final int getVSBMaximum() {
    return waveformi.WVExecutive_getVSBMaximum(cObject);
  }

  public final int getVSBExtentAmount() {
    return waveformi.WVExecutive_getVSBExtentAmount(cObject);
  }

  public boolean isVSBNearMax() {
    return waveformi.WVExecutive_isVSBNearMax(cObject);
  }

  public boolean canZoomOut() {
    return waveformi.WVExecutive_canZoomOut(cObject);
  }

  public void executeMenuItem(int oid, String label) {
    // Logs the item id and label, then forwards both to the native side.
    WaveformHelper.debug("WaveformExecutive Menu Item: " + oid + " " + label);
    waveformi.WVExecutive_executeMenuItem(cObject, oid, label);
  }

  // local menu items
  public void setFloatingRulerOnState(boolean on) {
    waveformi.WVExecutive_setFloatingRulerOnState(cObject, on);
  }

  public boolean getFloatingRulerOnState() {
    return waveformi.WVExecutive_getFloatingRulerOnState(cObject);
  }

  /********************************************************************************/
  public boolean hasFileName() {
    // True when StringUtils2.isValid accepts the file name the native side reports.
    return StringUtils2.isValid(getFileName());
  }

  // ------------------------------------------------------------------------

  public boolean canDrop(int x, int y) {
    return waveformi.WVExecutive_canDrop(cObject, x, y);
  }

  // ------------------------------------------------------------------------

  public void dropFromSimulation(Collection<Long> dragDataIds, int x, int y) {
    // The ids are wrapped in a LongArray whose handle is passed to the native drop along with the
    // drop point.
    LongArray dragData = new LongArray(dragDataIds);
    waveformi.WVExecutive_dropFromSimulation(cObject, dragData.getHandle(), x, y);
  }

  public void dropFromWaveform(int x, int y, boolean area) {
    waveformi.WVExecutive_dropFromWaveform(cObject, x, y, area);
  }

  /* Menu data methods */
  public PopupMenu getNameMenuData(int row) {
    // The native side returns the menu description and the view's state manager turns it into a
    // PopupMenu; the same applies to the value and waveform menus.
    return waveformView.getStateManager().createPopupMenu(waveformi.WVExecutive_getNameMenuData(cObject, row, ""));
  }

  public PopupMenu getValueMenuData(int row) {
    return waveformView.getStateManager().createPopupMenu(waveformi.WVExecutive_getValueMenuData(cObject, row, ""));
  }

  public PopupMenu getWaveformMenuData(int x, int y) {
    return waveformView.getStateManager().createPopupMenu(waveformi.WVExecutive_getWaveformMenuData(cObject, x, y, ""));
  }

  /**
   * @return the snap-to-edges state.
   */
  public boolean getSnapToEdgesState() {
    return waveformi.WVExecutive_getSnapToEdgesState(cObject);
  }

  /**
   * Handles the snap-to-edges action.
   */
  public void snapToEdges() {
    waveformi.WVExecutive_onSnapToEdges(cObject);
  }

  /**
   * @param set true to snap the edges to the nearest cursor.
   */
  public void setSnapToEdgesState(boolean set) {
    waveformi.WVExecutive_setSnapToEdgesState(cObject, set);
  }

  public String getSelectedObjectRadix() {
    return waveformi.WVExecutive_getSelectedObjectRadix(cObject);
  }

  /** ***************** GOTO TIME ******************* */
  public String gotoTime(String time) {
    // Returns the native result string unchanged; setCursorTime ignores it.
    return waveformi.WVExecutive_onGotoTime(cObject, time, "");
  }

  public String findNext(String value, boolean bCaseChecked, boolean bExactChecked) {
    // The fourth native argument is always false here; only the case and exact flags come from the
    // caller, and findPrevious does the same.
    return waveformi.WVExecutive_findNext(cObject, value, bCaseChecked, false, bExactChecked, "");
  }

  public String findPrevious(String value, boolean bCaseChecked, boolean bExactChecked) {
    return waveformi.WVExecutive_findPrevious(cObject, value, bCaseChecked, false, bExactChecked, "");
  }

  public String getFindValue() {
    return waveformi.WVExecutive_canFindValue(cObject);
  }

  /** ***************** FIND VALUE ******************* */
  public String isFindValuePatternValid(String pattern, String value, int radix) {
    return waveformi.WVExecutive_isFindValuePatternValid(cObject, pattern, value, radix, "");
  }

  public String findNextValue(String pattern, String value, int radix) {
    // Passes the handle of TclConsole's current progress object with the search, which requires a
    // current progress to exist.
    return waveformi.WVExecutive_findNextValue(cObject, pattern, value, radix,
        TclConsole.getCurrentProgress().getHandle(), "");
  }

  public String findPreviousValue(String pattern, String value, int radix) {
    return waveformi.WVExecutive_findPreviousValue(cObject, pattern, value, radix,
        TclConsole.getCurrentProgress().getHandle(), "");
  }

  public final int getHSBValue() {
    return waveformi.WVExecutive_getHSBValue(cObject);
  }

  public final int getHSBMaximum() {
    return waveformi.WVExecutive_getHSBMaximum(cObject);
  }

  public final int getHSBExtentAmount() {
    return waveformi.WVExecutive_getHSBExtentAmount(cObject);
  }

  public boolean isHSBNearMax() {
    return waveformi.WVExecutive_isHSBNearMax(cObject);
  }

  public final void noop() {
  }

  public boolean canMoveStart() {
    return waveformi.WVExecutive_canMoveStart(cObject);
  }

  public boolean canMoveEnd() {
    return waveformi.WVExecutive_canMoveEnd(cObject);
  }

  public final void moveStart() {
    waveformi.WVExecutive_moveStart(cObject);
  }

  public final void moveStartSelect() {
    waveformi.WVExecutive_moveStartSelect(cObject);
  }

  public final void moveEnd() {
    waveformi.WVExecutive_moveEnd(cObject);
  }

  public final void moveEndSelect() {
    waveformi.WVExecutive_moveEndSelect(cObject);
  }

  public final void moveLeft() {
    waveformi.WVExecutive_moveLeft(cObject);
  }

  public final void moveLeftSelect() {
    waveformi.WVExecutive_moveLeftSelect(cObject);
  }

  public final void moveRight() {
    waveformi.WVExecutive_moveRight(cObject);
  }

  public final void moveRightSelect() {
    waveformi.WVExecutive_moveRightSelect(cObject);
  }

  public final void moveDivisionLeft() {
    waveformi.WVExecutive_moveDivisionLeft(cObject);
  }

  public final void moveDivisionLeftSelect() {
    waveformi.WVExecutive_moveDivisionLeftSelect(cObject);
  }

  public final void moveDivisionRightSelect() {
    waveformi.WVExecutive_moveDivisionRightSelect(cObject);
  }

  public final void moveDivisionRight() {
    waveformi.WVExecutive_moveDivisionRight(cObject);
  }

  /* Page move actions */
  public final void movePageLeft() {
    waveformi.WVExecutive_movePageLeft(cObject);
  }

  public final void movePageLeftSelect() {
    waveformi.WVExecutive_movePageLeftSelect(cObject);
  }

  public final void movePageRight() {
    waveformi.WVExecutive_movePageRight(cObject);
  }

  public final void movePageRightSelect() {
    waveformi.WVExecutive_movePageRightSelect(cObject);
  }

  public final void scrollPageLeft() {
    waveformi.WVExecutive_scrollPageLeft(cObject);
  }

  public final void scrollPageRight() {
    waveformi.WVExecutive_scrollPageRight(cObject);
  }

  public final void scrollHSBTo(int value) {
    waveformi.WVExecutive_scrollHSBTo(cObject, value);
  }

  public final void scrollVSBTo(int value) {
    waveformi.WVExecutive_scrollVSBTo(cObject, value);
  }

  public final void scrollLeft(int value) {
    waveformi.WVExecutive_scrollLeft(cObject, value);
  }

  public final void zoomIn(int amt) {
    waveformi.WVExecutive_zoomIn(cObject, amt);
  }

  public final void zoomOut(int amt) {
    waveformi.WVExecutive_zoomOut(cObject, amt);
  }

  public final void zoomToSelection() {
    waveformi.WVExecutive_zoomToSelection(cObject);
  }

  public final void zoomFull() {
    waveformi.WVExecutive_zoomFull(cObject);
  }

  public boolean canZoomIn() {
    return waveformi.WVExecutive_canZoomIn(cObject);
  }

  public boolean canZoomFull() {
    return waveformi.WVExecutive_canZoomFull(cObject);
  }

  /* Marker move actions */
  public final void previousMarker() {
    waveformi.WVExecutive_previousMarker(cObject);
  }

  public final void nextMarker() {
    waveformi.WVExecutive_nextMarker(cObject);
  }

  public boolean canNextMarker() {
    return waveformi.WVExecutive_canNextMarker(cObject);
  }

  public boolean canPreviousMarker() {
    return waveformi.WVExecutive_canPreviousMarker(cObject);
  }

  /* Transition move actions */
  public final void nextTransition() {
    waveformi.WVExecutive_nextTransition(cObject);
  }

  public boolean canNextTransition() {
    return waveformi.WVExecutive_canNextTransition(cObject);
  }

  public boolean canPreviousTransition() {
    return waveformi.WVExecutive_canPreviousTransition(cObject);
  }

  public final void previousTransition() {
    waveformi.WVExecutive_previousTransition(cObject);
  }

  public final void nextTransitionSelect() {
    waveformi.WVExecutive_nextTransitionSelect(cObject);
  }

  public final void previousTransitionSelect() {
    waveformi.WVExecutive_previousTransitionSelect(cObject);
  }

  public final void swapCursors() {
    waveformi.WVExecutive_swapCursors(cObject);
  }

  public final void scrollRight(int amount) {
    waveformi.WVExecutive_scrollRight(cObject, amount);
  }

  public final void scrollUp(int amount) {
    waveformi.WVExecutive_scrollUp(cObject, amount);
  }

  public final void scrollDown(int amount) {
    waveformi.WVExecutive_scrollDown(cObject, amount);
  }

  public final void scrollPageUp() {
    waveformi.WVExecutive_scrollPageUp(cObject);
  }

  public final void scrollPageDown() {
    waveformi.WVExecutive_scrollPageDown(cObject);
  }

  public final boolean isScrollTimerOn() {
    return waveformi.WVExecutive_isScrollTimerOn(cObject);
  }

  public final void scrollTimerEvent() {
    waveformi.WVExecutive_scrollTimerEvent(cObject);
  }

  public void mouseSelectDefault(int row) {
    // Sends the no-modifier value, so the row is selected as by a plain click; mouseSelect passes
    // the event's modifiers instead.
    waveformi.WVExecutive_mouseSelectEvent(cObject, row, KeyModifiers.KeyModifiedNone.value);
  }

  public void mouseSelect(int row, MouseEvent event) {
    waveformi.WVExecutive_mouseSelectEvent(cObject, row, WaveformHelper.getModifiers(event));
  }

  /* Key listener actions */
  public void moveBottom(KeyEvent e) {
    waveformi.WVExecutive_moveBottom(cObject, WaveformHelper.getModifiers(e));
  }

  public void moveTop(KeyEvent e) {
    waveformi.WVExecutive_moveTop(cObject, WaveformHelper.getModifiers(e));
  }

  public void moveUp(KeyEvent e) {
    waveformi.WVExecutive_moveUp(cObject, WaveformHelper.getModifiers(e));
  }

  public void moveDown(KeyEvent e) {
    waveformi.WVExecutive_moveDown(cObject, WaveformHelper.getModifiers(e));
  }

  public void movePageUp(KeyEvent e) {
    waveformi.WVExecutive_movePageUp(cObject, WaveformHelper.getModifiers(e));
  }

  public void movePageDown(KeyEvent e) {
    waveformi.WVExecutive_movePageDown(cObject, WaveformHelper.getModifiers(e));
  }

  public void expand(int row) {
    waveformi.WVExecutive_expand(cObject, row);
  }

  public void collapse(int row) {
    waveformi.WVExecutive_collapse(cObject, row);
  }

  public ArrayList<Integer> getColumnWidths() {
    // The native side fills an empty IntArray, which is returned as a list.
    IntArray widths = new IntArray();
    waveformi.WVExecutive_getColumnWidths(cObject, widths.getHandle());
    return widths.toList();
  }

  public void setColumnWidths(int nameColWidth, int valColWidth) {
    // Sends three values: name width, value width and a zero, e.g. (200, 120) becomes [200, 120,
    // 0].
    IntArray widths = new IntArray();
    widths.add(nameColWidth);
    widths.add(valColWidth);
    widths.add(0);
    waveformi.WVExecutive_setColumnWidths(cObject, widths.getHandle());
  }

  public void setRowHeight(int row, int height) {
    waveformi.WVExecutive_setHeight(cObject, row, height);
  }

  public void save(String fileName) {
    // The name is recorded after the native save returns, so hasSavedFileName becomes true for a
    // valid name.
    waveformi.WVExecutive_save(cObject, fileName);
    savedFileName = fileName;
  }

  public final void mouseMove(int x, int y) {
    waveformi.WVExecutive_mouseMoveEvent(cObject, x, y);
  }

  public void mouseRelease(int x, int y) {
    waveformi.WVExecutive_mouseReleaseEvent(cObject, x, y);
  }

  public final void mouseLeftPress(int x, int y, MouseEvent mEvt) {
    waveformi.WVExecutive_mouseLeftPressEvent(cObject, x, y, WaveformHelper.getModifiers(mEvt));
  }

  public final void setViewportSize(int width, int height) {
    if (cObject == 0 || disposed) {
      return;
    }
    // While Tcl is busy the height is padded by 500, and the padded size is both stored and sent;
    // a busy call with 800x400 sends 800x900.
    if (AppEnvironment.isTclBusy()) {
      height += 500;
    }
    Dimension d = new Dimension(width, height);
    // A size equal to the last one stored is not sent again, so repeated resize events reach the
    // native side once.
    if (d.equals(viewportSize)) {
      return; // we've been here before!
    }
    viewportSize = d;
    waveformi.WVExecutive_setViewportSize(cObject, width, height);
  }

  public final void setViewportSizeChecked(int width, int height, boolean force) {
    if (cObject == 0 || disposed) {
      return;
    }
    // Without force this is setViewportSize; with force the equality check is skipped and the size
    // is always sent, still with the busy padding.
    if (!force) {
      setViewportSize(width, height);
    } else {
      if (AppEnvironment.isTclBusy()) {
        height += 500;
      }
      viewportSize = new Dimension(width, height); // remember size
      waveformi.WVExecutive_setViewportSize(cObject, width, height); // Sent forced UI Sizes
    }
  }

  // ------------------------------------------------------------------------
  /** ***************** CACHES ******************* */
  public void clearCache() {
    // Nulling the buffers makes the next getNameData, getValueData and getGraphicsData return
    // their data even if the bytes match earlier fetches.
    nameTreeCache = null;
    valueTreeCache = null;
    graphicsCache = null;
  }

  public boolean isReadOnly() {
    return waveformi.WVExecutive_isReadOnly(cObject);
  }

  public boolean isModified() {
    // A closed or deleted executive reports unmodified without a native call.
    return !disposed && cObject != 0 && waveformi.WVExecutive_isModified(cObject);
  }

  public boolean hasSavedFileName() {
    return StringUtils2.isValid(savedFileName);
  }

  public void processModelEvent(long event) {
    waveformi.WVExecutive_processModelEvent(cObject, event);
  }

  public boolean isDead() {
    return disposed;
  }

  public String getSavedFileName() {
    return savedFileName;
  }

  public void setSavedFileName(String fileName) {
    savedFileName = fileName;
  }

  public WVDialogs.WVAnalogSettings getAnalogSettings() {
    // The native side returns encoded settings that WaveformHelper parses; the setter encodes the
    // message with ByteCodec for the return trip.
    return WaveformHelper.parseAnalogSettings(waveformi.WVExecutive_getAnalogSettings(cObject, ""));
  }

  public void setAnalogSettings(WVDialogs.WVAnalogSettings message) {
    waveformi.WVExecutive_setAnalogSettings(cObject, ByteCodec.encode(message));
  }

  public WVDialogs.WVRealSettings getRealSettings() {
    return WaveformHelper.parseRealSettings(waveformi.WVExecutive_getRealSettings(cObject, ""));
  }

  public void setRealSettings(WVDialogs.WVRealSettings message) {
    waveformi.WVExecutive_setRealSettings(cObject, ByteCodec.encode(message));
  }

  public String getCurrentWaveObjectValue() {
    return waveformi.WVExecutive_getCurrentWaveObjectValue(cObject);
  }

  /************************************************************/

  public void setPrefsMessage(String messageAsXml) {
    // The XML text is handed to the native side, then read back through loadPrefs so prefsMessage
    // and the colours match what was stored.
    waveformi.WVExecutive_setPrefsMessage(cObject, messageAsXml);
    loadPrefs();
  }

  public void resetPrefs() {
    // Reloading after the reset updates colorEntries and the colour fields to the native defaults.
    waveformi.WVExecutive_resetPrefs(cObject);
    loadPrefs();
  }

  public WVPrefs.WVPrefsMessage getPrefs() {
    String message = waveformi.WVExecutive_getPrefsMessage(cObject, "");
    // An empty native message means there are no preferences, and null is returned instead of
    // parsing.
    if (message.length() == 0) {
      return null;
    }
    return WaveformHelper.parsePrefs(message);
  }

  public void loadPrefs() {
    // An empty prefs message from the native side leaves prefsMessage null and keeps the previous
    // colours and colorEntries unchanged.
    prefsMessage = getPrefs();
    if (prefsMessage == null) {
      return;
    }
    applyColorPrefs();
  }

  private void applyColorPrefs() {
    // Remember the previous background so a change can trigger a relayout.
    Color colorInSettings = backgroundColor;
    // Requires prefsMessage to be non-null, which loadPrefs checks before calling.
    WVColorPrefs prefs = prefsMessage.getColorPrefs();
    int prefsSz = prefs.getColoredObjectsCount();
    // Sized to the number of coloured objects; the list holds one pair per object.
    colorEntries = new ArrayList(prefsSz); // Pair<String, Color>
    // The three colours are nulled so that each takes the first entry whose description matches,
    // ignoring case; one without a match stays null.
    this.backgroundColor = null;
    this.foregroundColor = null;
    this.textColor = null;
    for (WVColoredObject coloredObject : prefs.getColoredObjectsList()) {
      final Pair<String, Color> p =
          new Pair(coloredObject.getDescription(),
              new Color(coloredObject.getRed(), coloredObject.getGreen(), coloredObject.getBlue()));
      colorEntries.add(p);
      if (backgroundColor == null
          && p.getKey().equalsIgnoreCase("Name/Value Area Background")) {
        this.backgroundColor = p.getValue();
      }
      if (foregroundColor == null && p.getKey().equalsIgnoreCase("Name/Value Area Text")) {
        this.foregroundColor = p.getValue();
      }
      if (textColor == null && p.getKey().equalsIgnoreCase("Waveform Text")) {
        this.textColor = p.getValue();
      }
    }
    // A background that changed, including one that became null because no entry matched, triggers
    // a relayout of the view's main panel.
    if (!Objects.equals(colorInSettings, this.backgroundColor)) {
      waveformView.mainPanel.updateLayout();
    }
  }

  /*****************************************************/

  /** Passes the default row height and font metrics to the native layer. */
  public static void initMetrics() {
    // The row height is the look and feel's Tree.rowHeight plus one, e.g. 16 becomes 17;
    // UIDefaults.getInt gives 0 for a missing key, which yields 1.
    setDefaultRowHeight(UIManager.getDefaults().getInt("Tree.rowHeight") + 1);
    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(SwingUtils.getDefaultFont());
    // The width of "A" stands in for the character width; setFontHeightAndWidth takes width then
    // height and passes them to native code in the order height, width.
    setFontHeightAndWidth(SwingUtilities.computeStringWidth(fm, "A"), fm.getHeight());
    setFontMetrics(fm);
  }

  private static void setDefaultRowHeight(int h) {
    waveformi.WVExecutive_setDefaultRowHeight(h);
  }

  private static void setFontMetrics(FontMetrics metrics) {
    // Sends height, the width of "A", the font's point size, ascent and descent.
    waveformi.WVExecutive_setFontMetrics(metrics.getHeight(), SwingUtilities.computeStringWidth(metrics, "A"),
        metrics.getFont().getSize(), metrics.getAscent(), metrics.getDescent());
  }

  private static void setFontHeightAndWidth(int width, int height) {
    waveformi.WVExecutive_setFontHeightAndWidth(height, width);
  }

  public static void setTopMargin(int top) {
    waveformi.WVExecutive_setTopMargin(top);
  }

  @Override
  public String toString() {
    // Uses the title, so a closed executive prints as "".
    return getTitle();
  }

  // ------------------------------------------------------------------------
  // The names that the views call the executive's calls by.

  /** The key of the executive, which its configuration events carry. */
  public long getId() {
    // getId and getKey both return the native handle, which is 0 after dispose(true).
    return cObject;
  }

  public long getKey() {
    return cObject;
  }

  /** Sets the metrics up once, when the look and feel is installed. */
  public static void init() {
    initMetrics();
  }

  public static void createNewConfiguration() {
    newWcfg();
  }

  /** Loads the waveform configuration file into this executive. */
  public void loadConfiguration(String fileName) {
    waveformi.WVExecutive_loadWcfg(cObject, fileName);
  }

  public WVNameValue.WVNameTreeMessage getNameTreeMessage() {
    return getNameData();
  }

  public WVNameValue.WVValueTreeMessage getValueTree() {
    return getValueData();
  }

  public ByteArrayInputStream getGraphicsStream() {
    return getGraphicsData();
  }

  /** The preferences, read from the native side when none are loaded yet. */
  public WVPrefsMessage getPrefsMessage() {
    // Loads preferences lazily; if the native message is still empty, the protobuf default
    // instance is returned rather than null.
    if (prefsMessage == null) {
      loadPrefs();
    }
    return prefsMessage != null ? prefsMessage : WVPrefsMessage.getDefaultInstance();
  }

  public void savePrefs(String encodedPrefs) {
    setPrefsMessage(encodedPrefs);
  }

  public void resetDisplayPrefs() {
    resetPrefs();
  }

  /** Keeps the settings of the configuration (its columns and prefs) for the next session. */
  public void saveSettings(boolean toFile) {
    waveformi.WVExecutive_saveSettings(cObject, toFile);
  }

  /** Finishes pending edits, such as a rename, before the configuration is written. */
  public void prepareSave() {
    waveformi.WVExecutive_prepareSave(cObject);
  }

  /** The simulation's sources changed: the configuration is marked stale. */
  public void markSourcesChanged() {
    waveformi.WVExecutive_markSourcesChanged(cObject);
  }

  /** Lays the waveform out again with the current data. */
  public void updateView() {
    waveformi.WVExecutive_updateView(cObject);
  }

  /** Reads the data again and lays the waveform out. */
  public void refresh() {
    // Caches are cleared first, so the data read after the native refresh is returned even if its
    // bytes match the last buffers.
    clearCache();
    waveformi.WVExecutive_refresh(cObject);
  }

  public boolean hasDefaultFileName() {
    // True only when there is no file name yet and the native side offers a default name that
    // StringUtils2.isValid accepts.
    return !hasFileName() && StringUtils2.isValid(getDefaultFileName());
  }

  /** The file name offered for a configuration that was never saved. */
  public String getDefaultFileName() {
    return waveformi.WVExecutive_getDefaultFileName(cObject);
  }

  public ArrayList<Integer> getSplitPositions() {
    // Split positions are the column widths as the native side reports them.
    return getColumnWidths();
  }

  /** The names of the selected signals, with their full hierarchical paths when asked. */
  public String getSelectedSignalNames(boolean fullPath) {
    return waveformi.WVExecutive_getSelectedSignalNames(cObject, fullPath);
  }

  // selection and cursors

  public void selectWaveObject(int row) {
    // Selects the row with no modifiers; selectWithEvent and handleObjectClick both pass the
    // event's modifiers.
    mouseSelectDefault(row);
  }

  public void selectWithEvent(int row, MouseEvent event) {
    mouseSelect(row, event);
  }

  public void handleObjectClick(int row, MouseEvent event) {
    mouseSelect(row, event);
  }

  public void clearWaveSelection() {
    clearWaveObjectSelection();
  }

  public boolean canRemoveSelected() {
    return canDelete();
  }

  public boolean isPrimaryCursorSelected() {
    return waveformi.WVExecutive_isPrimaryCursorSelected(cObject);
  }

  public boolean isSecondaryCursorSelected() {
    return waveformi.WVExecutive_isSecondaryCursorSelected(cObject);
  }

  public boolean canSetPrimaryCursor() {
    return waveformi.WVExecutive_canSetPrimaryCursor(cObject);
  }

  /** True while the keys may not move the selection, as while a drag is under way. */
  public boolean isNavigationLocked() {
    // Makes two native queries; either an active drag or an active selection locks navigation.
    return isDragging() || isSelecting();
  }

  public boolean isDragging() {
    return waveformi.WVExecutive_isDragging(cObject);
  }

  public boolean isSelecting() {
    return waveformi.WVExecutive_isSelecting(cObject);
  }

  // the mouse

  public void onPress(int x, int y, MouseEvent event) {
    mouseLeftPress(x, y, event);
  }

  public void onRelease(int x, int y) {
    mouseRelease(x, y);
  }

  public void onPointerMove(int x, int y) {
    mouseMove(x, y);
  }

  public Cursor getEditorCursor() {
    return getMouseCursor();
  }

  public PopupMenu createPopupMenu(int row) {
    return getNameMenuData(row);
  }

  public PopupMenu getPopupAt(int x, int y) {
    return getWaveformMenuData(x, y);
  }

  public String getTooltipText() {
    return getTooltipTextImmediate();
  }

  public String getTooltipText(int row) {
    return getWaveObjectTooltip(row);
  }

  public int getTooltipDelay() {
    return getTooltipInitialDelay();
  }

  public String getTooltipMessage() {
    return getTooltipTextDelayed();
  }

  /** Whether the waveform is drawn with antialiasing, as the preferences say. */
  public boolean useAntialiasing() {
    return waveformi.WVExecutive_useAntialiasing(cObject);
  }

  // navigation

  /** Scrolls the waveform so that the primary cursor shows. */
  public void goToCursor() {
    waveformi.WVExecutive_goToCursor(cObject);
  }

  public boolean canGoToTimeZero() {
    return canMoveStart();
  }

  public boolean canGoToLastTime() {
    return canMoveEnd();
  }

  public boolean canGoToNextMarker() {
    return canNextMarker();
  }

  public boolean canGoToPreviousMarker() {
    return canPreviousMarker();
  }

  public boolean canGoToNextTransition() {
    return canNextTransition();
  }

  public boolean canGoToPreviousTransition() {
    return canPreviousTransition();
  }

  public boolean canZoomFit() {
    return canZoomFull();
  }

  public void zoomFit() {
    zoomFull();
  }

  public void zoomInStep(int amount) {
    zoomIn(amount);
  }

  public void zoomOutStep(int amount) {
    zoomOut(amount);
  }

  public void scrollUpBy(int amount) {
    // Calls the int overload, so this scrolls by the given amount; scrollUp() without an argument
    // scrolls a page.
    scrollUp(amount);
  }

  /** Scrolls a page up: the auto-scroll of the names list right at its top edge. */
  public void scrollUp() {
    scrollPageUp();
  }

  /** Scrolls a page down: the auto-scroll of the names list right at its bottom edge. */
  public void scrollDown() {
    scrollPageDown();
  }

  public void scrollDownBy(int amount) {
    // Calls scrollDown(int), not the page-down overload.
    scrollDown(amount);
  }

  public int getHorizontalValue() {
    return getHSBValue();
  }

  public int getHorizontalMaximum() {
    return getHSBMaximum();
  }

  public int getHorizontalExtent() {
    return getHSBExtentAmount();
  }

  public int getVerticalValue() {
    return getVSBValue();
  }

  public int getVerticalMaximum() {
    return getVSBMaximum();
  }

  public int getVerticalExtent() {
    return getVSBExtentAmount();
  }

  public boolean isFloatingRulerEnabled() {
    return canFloatingRuler();
  }

  public boolean isFloatingRulerOn() {
    return getFloatingRulerOnState();
  }

  public boolean isSnapToTransitionOn() {
    return getSnapToEdgesState();
  }

  /** Turns the floating ruler on or off. */
  public void setFloatingRulerOn(boolean on) {
    setFloatingRulerOnState(on);
  }

  /** Turns snapping of the cursor to the transitions (edges) of the waves on or off. */
  public void setSnapToTransitionOn(boolean on) {
    setSnapToEdgesState(on);
  }

  /** Puts the cursor at the time (of the simulation, in its time unit) and shows it. */
  public void setCursorTime(long time) {
    // The time is sent as its decimal text, e.g. 1500 becomes "1500", and the string gotoTime
    // returns is discarded.
    gotoTime(Long.toString(time));
  }
}
