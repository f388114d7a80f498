/*
 * Builds the default keyboard scheme, named after the application name followed by " Default".
 * initDefaultKeys first fills a map from command to default key stroke. Many entries are added
 * only outside reduced mode, and a few only when net editing or navigator-window mode is on. It
 * then walks every AppCommand and CommandId value and binds the mapped stroke, in a fresh
 * ShortcutSet, for each command that has a valid key string and passes isAllowed.
 * registerSecondaryKeys adds further named commands, with or without a stroke, grouped by command
 * category and mostly limited to non-reduced mode, while postInit queues an editor shortcut
 * refresh on the Swing event thread.
 */
package ui.frmwork.shortcuts;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandCategory;
import ui.frmwork.CommandId;
import ui.commands.NavigatorCommand;
import ui.compatibility.popup.AddIpPopup;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.views.editor.actions.EditorActions;
import ui.views.schematic.IpStatusRecord;
import ui.views.schematic.LayoutPanel;

public class DefaultShortcuts extends ShortcutBase {

  public static final String VERSION = "10.2.0";
  /**
   * Passed to the base constructor as the scheme's name; it takes whatever
   * AppEnvironment.getAppName returns when this class is first loaded, not when an instance is
   * made.
   */
  private static final String DEFAULT_NAME = AppEnvironment.getAppName() + " Default";
  /**
   * Created and filled by initDefaultKeys; getShortcutSet returns null until that method has run,
   * and each run replaces the previous set.
   */
  private ShortcutSet shortcutSet;

  public DefaultShortcuts() { super(DEFAULT_NAME); }

  @Override
  protected void initDefaultKeys() {
    // Default stroke per command. Several commands may share one stroke (F7 for three GOTO
    // commands, Ctrl+S for the save commands) because the map is keyed by command; only a second
    // put for the same command would replace the first.
    Map<Object, KeyStroke> overrides = new HashMap<Object, KeyStroke>(CommandId.values().length);

    // Outside reduced mode the source commands get Alt-based strokes; in reduced mode they have no
    // entry and reach the binding loop with a null stroke.
    if (!AppEnvironment.isReducedMode()) {
      overrides.put(CommandId.ADD_SOURCES, createKeyStroke(KeyEvent.VK_A, KeyEvent.ALT_MASK));
      overrides.put(CommandId.OPEN_SRCS, createKeyStroke(KeyEvent.VK_O, KeyEvent.ALT_MASK));
      overrides.put(CommandId.SRC_ENABLE, createKeyStroke(KeyEvent.VK_EQUALS, KeyEvent.ALT_MASK));
      overrides.put(CommandId.SRC_DISABLE, createKeyStroke(KeyEvent.VK_MINUS, KeyEvent.ALT_MASK));
      overrides.put(CommandId.SRC_REIMPORT, createKeyStroke(KeyEvent.VK_8, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
      overrides.put(CommandId.IMPORT_ALL_SRCS, createKeyStroke(KeyEvent.VK_I, KeyEvent.ALT_MASK));
      overrides.put(CommandId.SET_SRC_LIB, createKeyStroke(KeyEvent.VK_L, KeyEvent.ALT_MASK));
    }

    // These clipboard, delete, find and property-editor strokes are set in every mode, since they
    // sit outside the reduced-mode checks.
    overrides.put(AppCommand.COPY, createKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
    overrides.put(AppCommand.CUT, createKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));
    overrides.put(AppCommand.PASTE, createKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));
    overrides.put(AppCommand.DELETE, createKeyStroke(KeyEvent.VK_DELETE, 0));
    overrides.put(AppCommand.FIND, createKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK));
    overrides.put(AppCommand.SHOW_PROPERTY_EDITOR, createKeyStroke(KeyEvent.VK_J, KeyEvent.CTRL_MASK));

    if (!AppEnvironment.isReducedMode()) {
      overrides.put(CommandId.EDITOR_FIND_USAGES, createKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      overrides.put(CommandId.EDITOR_GO_TO_DEFINITION, createKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      overrides.put(CommandId.FIND_IN_FILES, createKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      overrides.put(CommandId.REPLACE_IN_FILES, createKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
    }

    overrides.put(CommandId.TCL_CONSOLE_WINDOW, createKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));

    if (!AppEnvironment.isReducedMode()) {
      overrides.put(CommandId.SHOW_CONNECTIVITY, createKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK));
      overrides.put(CommandId.FED_TOGGLE_ROUTING_RESOURCES, createKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK));
      overrides.put(CommandId.SHOW_HIERARCHY, createKeyStroke(KeyEvent.VK_F6, 0));
      overrides.put(CommandId.GOTO_SOURCE, createKeyStroke(KeyEvent.VK_F7, 0));
      overrides.put(CommandId.GOTO_XDC_SOURCE, createKeyStroke(KeyEvent.VK_F7, 0));
      overrides.put(CommandId.GOTO_INSTANTIATION, createKeyStroke(KeyEvent.VK_F7, 0));
      overrides.put(CommandId.GOTO_DEFINITION, createKeyStroke(KeyEvent.VK_F7, KeyEvent.SHIFT_MASK));
    }

    // Ctrl+= and Ctrl+- are also given to EXPAND_CURRENT_FOLDED_TEXT and
    // COLLAPSE_CURRENT_FOLDED_TEXT below, and Ctrl+R to ROTATE_RSB_BLOCK_RIGHT; each command still
    // keeps its own entry in the map.
    overrides.put(CommandId.ZOOM_IN, createKeyStroke(KeyEvent.VK_EQUALS, KeyEvent.CTRL_MASK));
    overrides.put(CommandId.ZOOM_OUT, createKeyStroke(KeyEvent.VK_MINUS, KeyEvent.CTRL_MASK));
    overrides.put(CommandId.ZOOM_FIT, createKeyStroke(KeyEvent.VK_0, KeyEvent.CTRL_MASK));
    overrides.put(CommandId.ZOOM_AREA, createKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
    overrides.put(CommandId.PAN_SELECTION, createKeyStroke(KeyEvent.VK_F9, KeyEvent.CTRL_MASK));
    overrides.put(CommandId.FIT_SELECTION, createKeyStroke(KeyEvent.VK_F9, 0));
    overrides.put(CommandId.FIT_HIGHLIGHT, createKeyStroke(KeyEvent.VK_F9, KeyEvent.SHIFT_MASK));
    overrides.put(AppCommand.PROPERTIES, createKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK));
    // AppCommand.PROPERTIES and CommandId.PROPERTIES_WINDOW both get Ctrl+E; they are separate map
    // keys because they come from different types.
    overrides.put(CommandId.PROPERTIES_WINDOW, createKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK));

    overrides.put(AppCommand.UNDO, createKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK));
    overrides.put(AppCommand.REDO,
        createKeyStroke(KeyEvent.VK_Z, KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK));

    overrides.put(AppCommand.UNSELECT_ALL, createKeyStroke(KeyEvent.VK_F12, 0));
    overrides.put(CommandId.SCHEMATIC, createKeyStroke(KeyEvent.VK_F4, 0));
    overrides.put(CommandId.HIGHLIGHT_DEFAULT_COLOR, createKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK));

    overrides.put(CommandId.UNHIGHLIGHT_ALL, createKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_MASK));
    overrides.put(CommandId.MARK_DEFAULT_COLOR, createKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
    overrides.put(CommandId.UNMARK_SELECTION, createKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));


    if (!AppEnvironment.isReducedMode()) {
      overrides.put(CommandId.UNPLACE, createKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK));
      // ADD_NET gets Ctrl+Shift+N only when net editing is enabled as well as reduced mode being
      // off; otherwise it stays without an entry.
      if (AppEnvironment.isNetEditingEnabled()) {
        overrides.put(CommandId.ADD_NET, createKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
      }
      overrides.put(CommandId.ROUTE, createKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
      overrides.put(CommandId.SWAP_LOCATIONS, createKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK));
      overrides.put(CommandId.RUN_SYNTHESIS, createKeyStroke(KeyEvent.VK_F11, 0));
    }

    overrides.put(AppCommand.RESET_LAYOUT, createKeyStroke(KeyEvent.VK_F5, 0));

    if (!AppEnvironment.isReducedMode()) {
      // The two checks here and below exclude each other, so Ctrl+Q goes to at most one command.
      // It goes to TOGGLE_VIEW_NAV outside navigator-window mode and reduced mode, and to
      // TOGGLE_NAVIGATOR_WINDOW in navigator-window mode. In reduced mode without navigator-window
      // mode, neither command gets it.
      if (!AppEnvironment.isNavigatorWindowMode()) overrides.put(CommandId.TOGGLE_VIEW_NAV, createKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK));
    }

    if (AppEnvironment.isNavigatorWindowMode()) {
      overrides.put(NavigatorCommand.TOGGLE_NAVIGATOR_WINDOW, createKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK));
    }

    // SAVE_FILE keeps Ctrl+S in every mode. Outside reduced mode SAVE_DESIGN and SAVE_RSB_DESIGN
    // receive the same stroke, and WAVEFORM_SAVE_CONFIGURATION below does too.
    overrides.put(AppCommand.SAVE_FILE, createKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));

    if (!AppEnvironment.isReducedMode()) {
      overrides.put(CommandId.SAVE_DESIGN, createKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
      overrides.put(CommandId.SAVE_RSB_DESIGN, createKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
      overrides.put(CommandId.VALIDATE_RSB_DESIGN, createKeyStroke(KeyEvent.VK_F6, 0));

      overrides.put(CommandId.OPEN_HIERARCHY_BLOCK, createKeyStroke(KeyEvent.VK_F4, 0));
      overrides.put(CommandId.AUTO_CONNECT_PORTS, createKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK));
      overrides.put(CommandId.ROTATE_RSB_BLOCK_RIGHT, createKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
      overrides.put(CommandId.EXPAND_RSB_BLOCK, createKeyStroke(KeyEvent.VK_EQUALS, KeyEvent.SHIFT_MASK));
      overrides.put(CommandId.COLLAPSE_RSB_BLOCK, createKeyStroke(KeyEvent.VK_MINUS, KeyEvent.SHIFT_MASK));

      overrides.put(CommandId.OPEN_SOURCE, createKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
      overrides.put(CommandId.OPEN_FILE, createKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
      overrides.put(CommandId.SELECT_PRIMITIVES, createKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
    }

    overrides.put(CommandId.PRINT, createKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK));

    if (!AppEnvironment.isReducedMode()) {
      // Plain F5 for SIMULATION_LIVE_BREAK is the same stroke as RESET_LAYOUT above, while restart
      // adds Ctrl and Shift to it.
      overrides.put(CommandId.SIMULATION_LIVE_RESTART, createKeyStroke(KeyEvent.VK_F5, KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK));
      overrides.put(CommandId.SIMULATION_LIVE_STEP, createKeyStroke(KeyEvent.VK_F8, 0));
      overrides.put(CommandId.SIMULATION_LIVE_BREAK, createKeyStroke(KeyEvent.VK_F5, 0));
      overrides.put(CommandId.SIMULATION_LIVE_RUN_ALL, createKeyStroke(KeyEvent.VK_F3, 0));
      overrides.put(CommandId.SIMULATION_LIVE_RUN_FOR_TIME, createKeyStroke(KeyEvent.VK_F2, KeyEvent.SHIFT_DOWN_MASK));
    }

    overrides.put(AppCommand.WAVEFORM_SAVE_CONFIGURATION, createKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
    overrides.put(AppCommand.WAVEFORM_RENAME_OBJECT, createKeyStroke(KeyEvent.VK_F2, 0));


    // The fold commands use Ctrl with = or - for the current fold, and add Shift for all folds.
    // These are the same key pairs as the zoom entries above.
    overrides.put(CommandId.EXPAND_ALL_FOLDED_TEXT, createKeyStroke(KeyEvent.VK_EQUALS, KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK));
    overrides.put(CommandId.COLLAPSE_ALL_FOLDED_TEXT, createKeyStroke(KeyEvent.VK_MINUS, KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK));
    overrides.put(CommandId.EXPAND_CURRENT_FOLDED_TEXT, createKeyStroke(KeyEvent.VK_EQUALS, KeyEvent.CTRL_MASK));
    overrides.put(CommandId.COLLAPSE_CURRENT_FOLDED_TEXT, createKeyStroke(KeyEvent.VK_MINUS, KeyEvent.CTRL_MASK));


    // The set is given this scheme as its owner, and is built before any stroke is bound so that
    // every binding below lands in it.
    shortcutSet = new ShortcutSet(this);

    // Union of both command types; the HashSet drops any key present in both, and its iteration
    // order is unspecified, so binding does not follow declaration order.
    Set<ActionKey> keys = new HashSet<ActionKey>();
    keys.addAll(Arrays.asList(AppCommand.values()));
    keys.addAll(Arrays.asList(CommandId.values()));

    for (ActionKey actionKey : keys) {
      String shortcutkey = actionKey.getKey();
      // A command is bound only if StringUtils2.isValid accepts its key string and isAllowed
      // passes; commands failing either test are not bound here at all.
      if (StringUtils2.isValid(shortcutkey)) {
        if (isAllowed(actionKey)) {
          // Commands with no entry in overrides get null here and are still passed to
          // bindKeyStroke with that null stroke.
          KeyStroke keyStroke = overrides.get(actionKey);
          shortcutSet.bindKeyStroke(keyStroke, actionKey);
        }
      }
    }
    // Additional key strokes bound to zoom in.
    shortcutSet.bindKeyStroke(createKeyStroke(KeyEvent.VK_EQUALS, KeyEvent.SHIFT_MASK | KeyEvent
        .CTRL_MASK), CommandId.ZOOM_IN);
    // These calls run after the loop, so they add to whatever ZOOM_IN received there, and they
    // bind ZOOM_IN even when the loop skipped it because of its key string or isAllowed.
    shortcutSet.bindKeyStroke(createKeyStroke(KeyEvent.VK_MINUS, KeyEvent.SHIFT_MASK | KeyEvent
        .CTRL_MASK), CommandId.ZOOM_IN);
    shortcutSet.bindKeyStroke(createKeyStroke(KeyEvent.VK_PLUS, KeyEvent.SHIFT_MASK | KeyEvent
        .CTRL_MASK), CommandId.ZOOM_IN);
  }

  @Override
  protected boolean isAllowed(ActionKey actionKey) {
    // Adds one rule to the base check: a command whose descriptor is marked internal is refused
    // wherever this check is used, including the binding loop in initDefaultKeys.
    return super.isAllowed(actionKey) && !actionKey.getDescriptor().isInternal();
  }

  @Override
  protected void postInit() {
    // The base post-initialization runs first. The editor refresh is queued with invokeLater, so
    // it runs later on the Swing event thread, after the current event, and not inside this call.
    super.postInit();
    SwingUtilities.invokeLater(() -> EditorActions.updateShortcuts());
  }

  @Override
  protected void registerSecondaryKeys() {
    // A local set, separate from the shortcutSet field; nothing in this method reads or writes
    // that field.
    ShortcutSet set = new ShortcutSet(this);
    String category;
    // Every block below assigns category and subcategory from its CommandCategory before adding
    // commands, so this empty initial subcategory is never passed on.
    String subcategory = "";

    if (!AppEnvironment.isReducedMode()) {

      // ----------------------- DEVICE ----------------------------//-{
      category = CommandCategory.DEVICE.getParent();
      // getParent supplies the category and getSuffix the subcategory under which each following
      // command is grouped.
      subcategory = CommandCategory.DEVICE.getSuffix();
      if (AppEnvironment.isNetEditingEnabled()) {
        // ADD_NETS_MODE is added as an action, keyed by its command id, and only when net editing
        // is on.
        set.addAction(CommandId.ADD_NETS_MODE, category, subcategory);
      }
      //--------------------------------------------------------}-//

      // ----------------------- PACKAGE ----------------------------//-{
      category = CommandCategory.PACKAGE.getParent();
      subcategory = CommandCategory.PACKAGE.getSuffix();

      // addCommand registers an id with display text and no stroke. addCommandWithKey, used
      // further down, also supplies a default stroke.
      set.addCommand("togglepackageview", "Toggle Top and Bottom Views", category,
          subcategory);
      set.addCommand("showpnpairs", "Show Differential I/O pairs", category, subcategory);

      //--------------------------------------------------------}-//

      // ----------------------- DESIGN RUNS ----------------------------//-{
      category = CommandCategory.DESIGN_RUNS.getParent();
      subcategory = CommandCategory.DESIGN_RUNS.getSuffix();

      //--------------------------------------------------------}-//

      category = CommandCategory.NETLIST.getParent();
      subcategory = CommandCategory.NETLIST.getSuffix();
      set.addCommand("autoscroll_to_selection", "Scroll to selected objects",
          category, subcategory);
    }


    // -----------------------PROPERTIES------------------------------//-{
    category = CommandCategory.PROPERTIES.getParent();
    subcategory = CommandCategory.PROPERTIES.getSuffix();
    // The properties commands are registered in every mode, unlike the blocks guarded by reduced
    // mode before and after them.
    set.addCommand("backward", "Previous object", category, subcategory);
    set.addCommand("forward", "Next object", category, subcategory);
    set.addCommand("autoupdate", "Automatic update", category, subcategory);
    set.addCommand("select", "Select object", category, subcategory);
    //-----------------------------------------------------------}-//

    if (!AppEnvironment.isReducedMode()) {

      // ------------------IO_PORTS-------------------------------//-{
      category = CommandCategory.IO_PORTS.getParent();
      subcategory = CommandCategory.IO_PORTS.getSuffix();

      //-----------------------------------------------------------}-//

      // ------------------SCHEMATIC-------------------------------//-{
      category = CommandCategory.SCHEMATIC.getParent();
      subcategory = CommandCategory.SCHEMATIC.getSuffix();

      set.addCommand("previousview", "Previous schematic", category, subcategory);
      set.addCommand("nextview", "Next schematic", category, subcategory);

      set.addCommand("expandinside", "Expand all logic inside selected cell", category, subcategory);
      set.addCommand("collapseinside", "Collapse all logic inside selected cell", category, subcategory);
      set.addCommand("expandoutside", "Expand all logic outside selected cell", category, subcategory);
      set.addCommand("collapseoutside", "Collapse all logic outside selected cell", category, subcategory);
      set.addCommand("autohidepins", "Toggle Autohide pins for selected cell", category, subcategory);
      set.addCommand("addToSchematic", "Add selected elements to schematic", category, subcategory);
      // Delete is also the primary stroke of AppCommand.DELETE in initDefaultKeys; this entry ties
      // it to the schematic's remove action under the schematic category.
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_DELETE, 0), "remove", "Remove selected elements from schematic", category, subcategory);
      set.addCommand("refresh", "Regenerate schematic", category, subcategory);
      set.addCommand("expand2flops", "Expand Cone To Flops or I/Os", category, subcategory);
      set.addCommand("expand2prims", "Expand Cone To Leaf Cells", category, subcategory);
      set.addCommand("expand2targetInsts", "Expand Cone between selected cells", category, subcategory);

      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_F8, 0), "magnifybuspin", "Magnify", category, subcategory);
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK), "cycleselection", "Select All Leaf Cells in Schematic", category, subcategory);
      // The same selectall id with Ctrl+A is registered again under the IPI category below.
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK), "selectall", "Select All", category, subcategory);
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.SHIFT_MASK), "nextpage ", "Goto Next Page", category, subcategory);
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_LEFT, KeyEvent.SHIFT_MASK), "previouspage ", "Goto Previous Page", category, subcategory);

      //-----------------------------------------------------------}-//


      // ------------------IPI-------------------------------//-{
      category = CommandCategory.IPI.getParent();
      subcategory = CommandCategory.IPI.getSuffix();

      // These two calls pass literal category strings rather than the IPI category and subcategory
      // read just above.
      set.addCommand("Push into block", "Push into block", "IP Integrator", "_system_builder");
      set.addCommand("Pop to parent block", "Pop up one level", "IP Integrator", "_system_builder");
      // These action ids come from constants on LayoutPanel, AddIpPopup and IpStatusRecord, so
      // changing those constants' values changes the ids registered here.
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK), LayoutPanel.connectModeKey, "Connect Mode", category, subcategory);
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK), AddIpPopup.SHOW_IP_DETAILS_KEY, "Show IP Details", category, subcategory);
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_DOWN, 0), LayoutPanel.moveDownActionName, "Move down selected item", category, subcategory);
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_UP, 0), LayoutPanel.moveUpActionName, "Move up selected item", category, subcategory);
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK), "selectall", "Select All", category, subcategory);
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_MASK), IpStatusRecord.increaseTextSizeKey, "Increase text size of selected comment", category, subcategory);
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_MASK), IpStatusRecord.decreaseTextSizeKey, "Decrease text size of selected comment", category, subcategory);
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_MASK), "create_rsb_port_item", "Create port", category, subcategory);
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK), "crearte_rsb_intf_port_item", "Create interface port", category, subcategory);
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK), LayoutPanel.addIpKey,"Add IP", category, subcategory);
      set.addCommandWithKey(createKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK), LayoutPanel.systemTreePopupKey, "Search", category, subcategory);
      //-----------------------------------------------------------}-//

    }

    // ------------------OTHER-------------------------------//

    category = CommandCategory.OTHER.getParent();
    subcategory = CommandCategory.OTHER.getSuffix();

    // The strokes in this block are written in the text form KeyStroke.getKeyStroke(String) reads:
    // lower-case modifiers followed by a key name.
    set.addCommandWithKey(parseKeyStroke("alt SLASH"), "search", "Search", category, subcategory);
    // Ctrl+- and Ctrl+= repeat strokes used for zoom and folding in initDefaultKeys, here under
    // the OTHER category.
    set.addCommandWithKey(parseKeyStroke("control MINUS"), "collapse_all", "Collapse All", category, subcategory);
    set.addCommandWithKey(parseKeyStroke("control EQUALS"), "expand_all", "Expand All", category, subcategory);
    set.addCommandWithKey(parseKeyStroke("control G"), "groupbytype", "Group by Type", category, subcategory);

  }

  public ShortcutSet getShortcutSet() {
    return shortcutSet;
  }

  /**
   * Builds a key-pressed stroke; KeyStroke.getKeyStroke(int, int) accepts the old *_MASK modifiers
   * that callers use as well as the *_DOWN_MASK ones.
   */
  private static KeyStroke createKeyStroke(int code, int mask) {
    return KeyStroke.getKeyStroke(code, mask);
  }

  /**
   * Returns null rather than throwing when the string is null or badly formed, and callers pass
   * that result on unchecked.
   */
  private static KeyStroke parseKeyStroke(String s) {
    return KeyStroke.getKeyStroke(s);
  }
}
