/*
 * Builds the named schematic view presets and registers them with the Preferences singleton, one
 * ViewSettings per name. createViews walks the name list. A name already saved in preferences is
 * only back-filled through updateExistingView and the three add*Setting helpers, which add keys a
 * saved view lacks and leave present ones untouched. A new name instead gets string, boolean and
 * color maps built from scratch and stored. String options come from the SchematicView's
 * EventHelper, boolean flags mostly from current preference values with per-view overrides, and
 * colors from fixed literals or from the current preference colors of the key family the design
 * uses.
 */
package ui.views.schematic;

import java.awt.Color;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import ui.frmwork.BooleanSettings;
import ui.frmwork.ColorKey;
import ui.frmwork.ColorSettings;
import ui.frmwork.OtherSettings;
import ui.frmwork.Preferences;
import ui.frmwork.StringSettings;
import ui.frmwork.ViewSettings;
import ui.utils.AppEnvironment;
import ui.utils.swing.color.Colors;

public class ViewPresets {

  /**
   * Display names of the presets; they are also the keys under which each ViewSettings is stored
   * and looked up, and the build methods compare against them to pick per-view values, so renaming
   * one makes the old saved view unreachable by that preset and a fresh one is created under the
   * new name.
   */
  private String defaultViewName = "Default View";
  private String interfacesViewName = "Interfaces View";
  private String reducedJogsViewName = "Reduced Jogs";
  private String noLoopsViewName = "No Loops";
  private String groupingNoLoopsViewName = "Grouping and No Loops";
  private String colorCodedViewName = "Color Coded";
  private String addressingViewName = "Addressing View";

  /**
   * Field initializers run in textual order, so the name fields above are already set when this
   * array is built; declaring it above them would fill it with nulls. The seven-or-six choice is
   * made once per instance, so when isAddressEditorNew() is false at construction the addressing
   * view is absent from every loop and lookup of this object.
   */
  private String[] viewNames = AppEnvironment.isAddressEditorNew() ? 
      new String[] { defaultViewName, interfacesViewName, reducedJogsViewName, noLoopsViewName, groupingNoLoopsViewName, colorCodedViewName, addressingViewName } :
        new String[] { defaultViewName, interfacesViewName, reducedJogsViewName, noLoopsViewName, groupingNoLoopsViewName, colorCodedViewName };

  /**
   * Read by buildStringSettings for the EventHelper option list and by buildColorSettings and
   * updateExistingView for the design info that selects VSI_SYS or RSB colors.
   */
  private SchematicView design;

  /**
   * Only stores the view; no preferences are read or written until createViews is called.
   */
  public ViewPresets(SchematicView design) {
    this.design = design;
  }

  /**
   * Registers every preset in viewNames order. The raw Collection is used only for contains, so
   * saved names just have to compare equal to the preset strings.
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public void createViews() {
    Collection c = Preferences.getInstance().getSavedViewNames();
    for (String viewName: viewNames) {
      // A saved name is only back-filled, never rebuilt, so changing a preset's rules in the build
      // methods does not alter a view the user already has saved, except for keys it is missing.
      if(c.contains(viewName)) {
        updateExistingView(viewName);
      } else {
        // Each builder returns a LinkedHashMap typed as HashMap, so the insertion order chosen in
        // the builder is kept in the values map.
        HashMap<String, String> stringSettingValues = buildStringSettings(viewName);
        HashMap<String, Boolean> booleanSettingValues = buildBooleanSettings(viewName);
        HashMap<ColorKey, Color> colorSettingsValues = buildColorSettings(viewName);
        // No preset uses other settings, so both the values and defaults maps of OtherSettings
        // start empty.
        LinkedHashMap  otherSettingValues = new LinkedHashMap ();
        // The second argument is a separate LinkedHashMap copy used as the defaults, so later
        // edits to the live values map leave the defaults unchanged; the copy is shallow, which is
        // enough because String, Boolean and Color values are immutable.
        StringSettings stringSettings = new StringSettings(stringSettingValues, new LinkedHashMap<String, String>(stringSettingValues));
        BooleanSettings booleanSettings = new BooleanSettings(booleanSettingValues, new LinkedHashMap<String, Boolean>(booleanSettingValues));
        ColorSettings colorSettings = new ColorSettings(colorSettingsValues, new LinkedHashMap<ColorKey, Color>(colorSettingsValues));
        OtherSettings otherSettings = new OtherSettings(otherSettingValues, new LinkedHashMap(otherSettingValues));

        ViewSettings viewSettings = new ViewSettings(viewName, stringSettings, booleanSettings, colorSettings, otherSettings);
        // Stored under the preset name itself, the same string the contains check above looks for.
        Preferences.getInstance().putViewSettings(viewName, viewSettings);
      }
    }
  }

  /**
   * Returns the internal array itself, not a copy, so a caller that writes into it changes the
   * names that createViews and isViewName see.
   */
  public String[] getViewNames() {
    return viewNames;
  }
  
  /**
   * Exact, case-sensitive match against the preset list; a null name returns false because
   * String.equals(null) is false, and the addressing name returns false when that view was left
   * out of viewNames.
   */
  public boolean isViewName(String name) {
    for(String vname: viewNames) {
      if(vname.equals(name)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Same string as the first entry of viewNames in both variants of the array.
   */
  public String getDefaultViewName() {
    return defaultViewName;
  }

  /**
   * Maps each EventHelper option label to the text "true" or "false" for its current enabled
   * state, then adds two fixed keys. Keys are labels, not option names, so two options with the
   * same label collapse into one entry and the later one wins.
   */
  private HashMap<String, String> buildStringSettings(String viewName) {
    HashMap<String, String> values = new LinkedHashMap<String, String>();
    EventHelper eventHelper = design.getEventHelper();
    for(String ooname : eventHelper.getOptionNames()) {
      values.put(eventHelper.getOptionLabel(ooname), Boolean.toString(eventHelper.isOptionEnabled(ooname)));
    }
    // Written after the option loop, so these fixed entries overwrite any option whose label is
    // the same text.
    values.put("Interface Connections", "true");
    
    // Example: for "Interfaces View" or "Addressing View" the condition is false and Nets becomes
    // "false"; for "Color Coded" it is true and Nets is "true".
    if( ! viewName.equals(interfacesViewName) && ! viewName.equals(addressingViewName)) {
      values.put("Nets", "true");
    }else{
      values.put("Nets", "false");
    }
    return values;
  }

  /**
   * Starts from current preference values and overrides only the flags that define a preset. The
   * addressing key exists only when isAddressEditorNew() is true; every other key is always
   * written.
   */
  private HashMap<String, Boolean> buildBooleanSettings(String viewName) {
    HashMap<String, Boolean> values = new LinkedHashMap<String, Boolean>();
    Preferences prefs = Preferences.getInstance();
    values.put("RSB_SHOW_HIERARCHY_NAVIGATION_BAR", prefs.getPreferenceBool("RSB_SHOW_HIERARCHY_NAVIGATION_BAR", false));
    values.put("RSB_ALLOW_MOVING_PINNED_OBJ", prefs.getPreferenceBool("RSB_ALLOW_MOVING_PINNED_OBJ", true));

    // Reduced Jogs, No Loops and Grouping and No Loops force flexible pin gaps on; every other
    // preset copies the global setting, so Default View with isFlexiblePinGaps() false gets false.
    if (viewName.equals(reducedJogsViewName) || viewName.equals(noLoopsViewName) || viewName.equals(groupingNoLoopsViewName)) {
      values.put("RSB_FLEXIBLE_PIN_GAPS", true);
    } else {
      values.put("RSB_FLEXIBLE_PIN_GAPS", Preferences.isFlexiblePinGaps());
    }

    // Only Grouping and No Loops fixes the bundling flags: the three net bundling modes on and
    // hardened-connection bundling off. Every other preset inherits all four from the global
    // preferences.
    if (viewName.equals(groupingNoLoopsViewName)) {
      values.put("RSB_BUNDLE_NETS", true);
      values.put("RSB_BUNDLE_NETS_BY_PIN_DIRECTION", true);
      values.put("RSB_BUNDLE_NETS_BY_TYPE", true);
      values.put("RSB_BUNDLE_HARDENED_CONNECTIONS", false);
    } else {
      values.put("RSB_BUNDLE_NETS", Preferences.isBundleNets());
      values.put("RSB_BUNDLE_NETS_BY_PIN_DIRECTION", Preferences.isBundleNetsByPinDirection());
      values.put("RSB_BUNDLE_NETS_BY_TYPE", Preferences.isBundleNetsByType());
      values.put("RSB_BUNDLE_HARDENED_CONNECTIONS", Preferences.isBundleHardenedConnections());
    }
      
    // Avoid-loops is forced on for the two loop presets, so Grouping and No Loops ends up with
    // flexible gaps, net bundling and loop avoidance all on whatever the user's global values are.
    if( viewName.equals(noLoopsViewName) || viewName.equals(groupingNoLoopsViewName)) {
      values.put("RSB_AVOID_LOOPS", true);
    } else {
      values.put("RSB_AVOID_LOOPS", Preferences.isAvoidLoops());
    }
    values.put("IPI_ELIDE_LONG_TEXT", prefs.getPreferenceBool("IPI_ELIDE_LONG_TEXT", false));
    values.put("SHOW_DISPLAY_STRING_NAMES", prefs.getPreferenceBool("SHOW_DISPLAY_STRING_NAMES", false));
    values.put("DISPLAY_SIGNAL_NAMES", prefs.getPreferenceBool("DISPLAY_SIGNAL_NAMES", false));
    // With the new address editor, the addressing preset hides blocks without addressing and every
    // other preset shows them; without it, the key is left out of the map entirely.
    if(AppEnvironment.isAddressEditorNew()) {
      if (viewName.equals(addressingViewName)) {
        values.put("RSB_SHOW_BLOCKS_WITHOUT_ADDRESSING", false);
      } else {
        values.put("RSB_SHOW_BLOCKS_WITHOUT_ADDRESSING", true);
      }
    }
    // Interfaces View and Addressing View hide all six unconnected or interface-less categories;
    // every other preset shows them. The addressing name can only match here when it is in
    // viewNames.
    if (viewName.equals(interfacesViewName) || viewName.equals(addressingViewName)) {
      values.put("RSB_SHOW_BLOCKS_WITHOUT_INTERFACES", false);
      values.put("RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS",false);
      values.put("RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS", false);
      values.put("RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS", false);
      values.put("RSB_SHOW_UNCONNECTED_BLOCK_PINS", false);
      values.put("RSB_SHOW_EXTERNAL_INTERFACES_WITHOUT_CONNECTIONS", false);
    } else {
      values.put("RSB_SHOW_BLOCKS_WITHOUT_INTERFACES", true);
      values.put("RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS",true);
      values.put("RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS", true);
      values.put("RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS", true);
      values.put("RSB_SHOW_UNCONNECTED_BLOCK_PINS", true);
      values.put("RSB_SHOW_EXTERNAL_INTERFACES_WITHOUT_CONNECTIONS",true);
    }
    return values;
  }

  /**
   * Reads the color currently stored in preferences for key; the value is placed in the preset's
   * map, so the preset keeps the color as it was when createViews ran.
   */
  private Color getColor( ColorKey key ) {
    return Preferences.getInstance().getColor(key);
  }

  /**
   * Picks one of three sources: fixed literals for Color Coded, else the current preference colors
   * of the VSI_SYS family for a system design, else those of the RSB family.
   */
  private HashMap<ColorKey, Color> buildColorSettings( String viewName ) {
    HashMap<ColorKey, Color> values = new LinkedHashMap<ColorKey, Color>();
    // Color Coded writes the same fixed literal colors into both the VSI_SYS and RSB key families,
    // so it looks the same whether or not the design is a system design and ignores the user's
    // preference colors.
    if(viewName.equals(colorCodedViewName)) {
      values.put(ColorKey.VSI_SYS_BACKGROUND, Colors.stringToColor("ffffff"));
      values.put(ColorKey.VSI_SYS_SELECTION, Colors.stringToColor("fd862b"));
      values.put(ColorKey.VSI_SYS_INSTANCE_TEXT, Colors.stringToColor("0"));
      values.put(ColorKey.VSI_SYS_INSTANCE_BORDER, Colors.stringToColor("41619f"));
      values.put(ColorKey.VSI_SYS_INSTANCE_FILL, Colors.stringToColor("edf6fe"));
      values.put(ColorKey.VSI_SYS_HIERARCHY_FILL, Colors.stringToColor("aac4f7"));
      values.put(ColorKey.VSI_SYS_EXPANDED_HIERARCHY_FILL, Colors.stringToColor("fafdfe"));
      values.put(ColorKey.VSI_SYS_PIN_TEXT, Colors.stringToColor("0"));
      values.put(ColorKey.VSI_SYS_PORT_TEXT, Colors.stringToColor("0"));
      values.put(ColorKey.VSI_SYS_CLOCK_NET, Colors.stringToColor("ff00"));
      values.put(ColorKey.VSI_SYS_RESET_NET, Colors.stringToColor("8000"));
      values.put(ColorKey.VSI_SYS_INTERRUPT_NET, Colors.stringToColor("102235"));
      values.put(ColorKey.VSI_SYS_CLOCK_ENABLE_NET, Colors.stringToColor("102235"));
      values.put(ColorKey.VSI_SYS_DATA_NET, Colors.stringToColor("102235"));
      values.put(ColorKey.VSI_SYS_NET, Colors.stringToColor("102235"));
      values.put(ColorKey.VSI_SYS_AXI4MM_CONNECTION, Colors.stringToColor("41619f"));
      values.put(ColorKey.VSI_SYS_AXI4LITE_CONNECTION, Colors.stringToColor("ffff"));
      values.put(ColorKey.VSI_SYS_AXI4STREAM_CONNECTION, Colors.stringToColor("b22222"));
      values.put(ColorKey.VSI_SYS_AXI3_CONNECTION, Colors.stringToColor("41619f"));
      values.put(ColorKey.VSI_SYS_AXIINI_CONNECTION, Colors.stringToColor("41619f"));
      values.put(ColorKey.VSI_SYS_INTERFACE_CONNECTION, Colors.stringToColor("999999"));
      values.put(ColorKey.VSI_SYS_BUS, Colors.stringToColor("469cb9"));
      values.put(ColorKey.VSI_SYS_PORT, Colors.stringToColor("102235"));
      values.put(ColorKey.VSI_SYS_PORT_FILL, Colors.stringToColor("ddd4d0"));
      values.put(ColorKey.VSI_SYS_INTERFACE_PORT, Colors.stringToColor("2a5e6f"));
      values.put(ColorKey.VSI_SYS_INTERFACE_PORT_FILL, Colors.stringToColor("ddd4d0"));
      values.put(ColorKey.VSI_SYS_MOVE_INSTANCE_COLOR, Colors.stringToColor("c89900"));
      values.put(ColorKey.VSI_SYS_COMMENT_BORDER, Colors.stringToColor("0"));
      values.put(ColorKey.VSI_SYS_COMMENT_TEXT, Colors.stringToColor("0"));
      
      values.put(ColorKey.RSB_BACKGROUND, Colors.stringToColor("ffffff"));
      values.put(ColorKey.RSB_SELECTION, Colors.stringToColor("fd862b"));
      values.put(ColorKey.RSB_INSTANCE_TEXT, Colors.stringToColor("0"));
      values.put(ColorKey.RSB_INSTANCE_BORDER, Colors.stringToColor("41619f"));
      values.put(ColorKey.RSB_INSTANCE_FILL, Colors.stringToColor("edf6fe"));
      values.put(ColorKey.RSB_HIERARCHY_FILL, Colors.stringToColor("aac4f7"));
      values.put(ColorKey.RSB_EXPANDED_HIERARCHY_FILL, Colors.stringToColor("fafdfe"));
      values.put(ColorKey.RSB_PIN_TEXT, Colors.stringToColor("0"));
      values.put(ColorKey.RSB_PORT_TEXT, Colors.stringToColor("0"));
      values.put(ColorKey.RSB_CLOCK_NET, Colors.stringToColor("ff00"));
      values.put(ColorKey.RSB_RESET_NET, Colors.stringToColor("8000"));
      values.put(ColorKey.RSB_INTERRUPT_NET, Colors.stringToColor("102235"));
      values.put(ColorKey.RSB_CLOCK_ENABLE_NET, Colors.stringToColor("102235"));
      values.put(ColorKey.RSB_DATA_NET, Colors.stringToColor("102235"));
      values.put(ColorKey.RSB_NET, Colors.stringToColor("102235"));
      values.put(ColorKey.RSB_AXI4MM_CONNECTION, Colors.stringToColor("41619f"));
      values.put(ColorKey.RSB_AXI4LITE_CONNECTION, Colors.stringToColor("ffff"));
      values.put(ColorKey.RSB_AXI4STREAM_CONNECTION, Colors.stringToColor("b22222"));
      values.put(ColorKey.RSB_AXI3_CONNECTION, Colors.stringToColor("41619f"));
      values.put(ColorKey.RSB_AXIINI_CONNECTION, Colors.stringToColor("41619f"));
      values.put(ColorKey.RSB_INTERFACE_CONNECTION, Colors.stringToColor("999999"));
      values.put(ColorKey.RSB_BUS, Colors.stringToColor("469cb9"));
      values.put(ColorKey.RSB_PORT, Colors.stringToColor("102235"));
      values.put(ColorKey.RSB_PORT_FILL, Colors.stringToColor("ddd4d0"));
      values.put(ColorKey.RSB_INTERFACE_PORT, Colors.stringToColor("2a5e6f"));
      values.put(ColorKey.RSB_INTERFACE_PORT_FILL, Colors.stringToColor("ddd4d0"));
      values.put(ColorKey.RSB_MOVE_INSTANCE_COLOR, Colors.stringToColor("c89900"));
      values.put(ColorKey.RSB_COMMENT_BORDER, Colors.stringToColor("0"));
      values.put(ColorKey.RSB_COMMENT_TEXT, Colors.stringToColor("0"));
    } else if (design.getDesignInfo().isSystemDesign()) {
      values.put(ColorKey.VSI_SYS_BACKGROUND, getColor(ColorKey.VSI_SYS_BACKGROUND));
      values.put(ColorKey.VSI_SYS_SELECTION, getColor(ColorKey.VSI_SYS_SELECTION));
      values.put(ColorKey.VSI_SYS_INSTANCE_TEXT, getColor(ColorKey.VSI_SYS_INSTANCE_TEXT));
      values.put(ColorKey.VSI_SYS_INSTANCE_BORDER, getColor(ColorKey.VSI_SYS_INSTANCE_BORDER));
      values.put(ColorKey.VSI_SYS_INSTANCE_FILL, getColor(ColorKey.VSI_SYS_INSTANCE_FILL));
      values.put(ColorKey.VSI_SYS_HIERARCHY_FILL, getColor(ColorKey.VSI_SYS_HIERARCHY_FILL));
      values.put(ColorKey.VSI_SYS_EXPANDED_HIERARCHY_FILL, getColor(ColorKey.VSI_SYS_EXPANDED_HIERARCHY_FILL));
      values.put(ColorKey.VSI_SYS_PIN_TEXT, getColor(ColorKey.VSI_SYS_PIN_TEXT));
      values.put(ColorKey.VSI_SYS_PORT_TEXT, getColor(ColorKey.VSI_SYS_PORT_TEXT));
      values.put(ColorKey.VSI_SYS_CLOCK_NET, getColor(ColorKey.VSI_SYS_CLOCK_NET));
      values.put(ColorKey.VSI_SYS_RESET_NET, getColor(ColorKey.VSI_SYS_RESET_NET));
      values.put(ColorKey.VSI_SYS_INTERRUPT_NET, getColor(ColorKey.VSI_SYS_INTERRUPT_NET));
      values.put(ColorKey.VSI_SYS_CLOCK_ENABLE_NET, getColor(ColorKey.VSI_SYS_CLOCK_ENABLE_NET));
      values.put(ColorKey.VSI_SYS_DATA_NET, getColor(ColorKey.VSI_SYS_DATA_NET));
      values.put(ColorKey.VSI_SYS_NET, getColor(ColorKey.VSI_SYS_NET));
      values.put(ColorKey.VSI_SYS_AXI4MM_CONNECTION, getColor(ColorKey.VSI_SYS_AXI4MM_CONNECTION));
      values.put(ColorKey.VSI_SYS_AXI4LITE_CONNECTION, getColor(ColorKey.VSI_SYS_AXI4LITE_CONNECTION));
      values.put(ColorKey.VSI_SYS_AXI4STREAM_CONNECTION, getColor(ColorKey.VSI_SYS_AXI4STREAM_CONNECTION));
      values.put(ColorKey.VSI_SYS_AXI3_CONNECTION, getColor(ColorKey.VSI_SYS_AXI3_CONNECTION));
      values.put(ColorKey.VSI_SYS_AXIINI_CONNECTION, getColor(ColorKey.VSI_SYS_AXIINI_CONNECTION));
      values.put(ColorKey.VSI_SYS_INTERFACE_CONNECTION, getColor(ColorKey.VSI_SYS_INTERFACE_CONNECTION));
      values.put(ColorKey.VSI_SYS_BUS, getColor(ColorKey.VSI_SYS_BUS));
      values.put(ColorKey.VSI_SYS_PORT, getColor(ColorKey.VSI_SYS_PORT));
      values.put(ColorKey.VSI_SYS_PORT_FILL, getColor(ColorKey.VSI_SYS_PORT_FILL));
      values.put(ColorKey.VSI_SYS_INTERFACE_PORT, getColor(ColorKey.VSI_SYS_INTERFACE_PORT));
      values.put(ColorKey.VSI_SYS_INTERFACE_PORT_FILL, getColor(ColorKey.VSI_SYS_INTERFACE_PORT_FILL));
      values.put(ColorKey.VSI_SYS_MOVE_INSTANCE_COLOR, getColor(ColorKey.VSI_SYS_MOVE_INSTANCE_COLOR));
      values.put(ColorKey.VSI_SYS_COMMENT_BORDER, getColor(ColorKey.VSI_SYS_COMMENT_BORDER));
      values.put(ColorKey.VSI_SYS_COMMENT_TEXT, getColor(ColorKey.VSI_SYS_COMMENT_TEXT));
    } else {
      values.put(ColorKey.RSB_BACKGROUND, getColor(ColorKey.RSB_BACKGROUND));
      values.put(ColorKey.RSB_SELECTION, getColor(ColorKey.RSB_SELECTION));
      values.put(ColorKey.RSB_INSTANCE_TEXT, getColor(ColorKey.RSB_INSTANCE_TEXT));
      values.put(ColorKey.RSB_INSTANCE_BORDER, getColor(ColorKey.RSB_INSTANCE_BORDER));
      values.put(ColorKey.RSB_INSTANCE_FILL, getColor(ColorKey.RSB_INSTANCE_FILL));
      values.put(ColorKey.RSB_HIERARCHY_FILL, getColor(ColorKey.RSB_HIERARCHY_FILL));
      values.put(ColorKey.RSB_EXPANDED_HIERARCHY_FILL, getColor(ColorKey.RSB_EXPANDED_HIERARCHY_FILL));
      values.put(ColorKey.RSB_PIN_TEXT, getColor(ColorKey.RSB_PIN_TEXT));
      values.put(ColorKey.RSB_PORT_TEXT, getColor(ColorKey.RSB_PORT_TEXT));
      values.put(ColorKey.RSB_CLOCK_NET, getColor(ColorKey.RSB_CLOCK_NET));
      values.put(ColorKey.RSB_RESET_NET, getColor(ColorKey.RSB_RESET_NET));
      values.put(ColorKey.RSB_INTERRUPT_NET, getColor(ColorKey.RSB_INTERRUPT_NET));
      values.put(ColorKey.RSB_CLOCK_ENABLE_NET, getColor(ColorKey.RSB_CLOCK_ENABLE_NET));
      values.put(ColorKey.RSB_DATA_NET, getColor(ColorKey.RSB_DATA_NET));
      values.put(ColorKey.RSB_NET, getColor(ColorKey.RSB_NET));
      values.put(ColorKey.RSB_AXI4MM_CONNECTION, getColor(ColorKey.RSB_AXI4MM_CONNECTION));
      values.put(ColorKey.RSB_AXI4LITE_CONNECTION, getColor(ColorKey.RSB_AXI4LITE_CONNECTION));
      values.put(ColorKey.RSB_AXI4STREAM_CONNECTION, getColor(ColorKey.RSB_AXI4STREAM_CONNECTION));
      values.put(ColorKey.RSB_AXI3_CONNECTION, getColor(ColorKey.RSB_AXI3_CONNECTION));
      values.put(ColorKey.RSB_AXIINI_CONNECTION, getColor(ColorKey.RSB_AXIINI_CONNECTION));
      values.put(ColorKey.RSB_INTERFACE_CONNECTION, getColor(ColorKey.RSB_INTERFACE_CONNECTION));
      values.put(ColorKey.RSB_BUS, getColor(ColorKey.RSB_BUS));
      values.put(ColorKey.RSB_PORT, getColor(ColorKey.RSB_PORT));
      values.put(ColorKey.RSB_PORT_FILL, getColor(ColorKey.RSB_PORT_FILL));
      values.put(ColorKey.RSB_INTERFACE_PORT, getColor(ColorKey.RSB_INTERFACE_PORT));
      values.put(ColorKey.RSB_INTERFACE_PORT_FILL, getColor(ColorKey.RSB_INTERFACE_PORT_FILL));
      values.put(ColorKey.RSB_MOVE_INSTANCE_COLOR, getColor(ColorKey.RSB_MOVE_INSTANCE_COLOR));
      values.put(ColorKey.RSB_COMMENT_BORDER, getColor(ColorKey.RSB_COMMENT_BORDER));
      values.put(ColorKey.RSB_COMMENT_TEXT, getColor(ColorKey.RSB_COMMENT_TEXT));
    }
    
    return values;
  }

  // Adds settings that a saved view does not have yet; existing values are kept.
  private void updateExistingView(String viewName) {
    // createViews calls this only when the saved-name list contains viewName, so a stored view is
    // expected; the settings objects are changed in place through their value maps.
    ViewSettings viewSettings = Preferences.getInstance().getViewSettings(viewName);
    // String options are back-filled with fixed "true"/"false" values rather than from the
    // EventHelper, so an option label that buildStringSettings would add but that is not in this
    // list never reaches an older saved view.
    addStringSetting(viewSettings, "Pin tie offs", "true");
    addStringSetting(viewSettings, "Pins without parameter propagation", "true");
    addStringSetting(viewSettings, "Mark debug", "true");
    addStringSetting(viewSettings, "Display pins of hidden nets and interfaces", "true");
    addStringSetting(viewSettings, "Display hardened connections", "false");
    addStringSetting(viewSettings, "System ILA IP and related connections", "true");
    addStringSetting(viewSettings, "AXI4-Memory Map", "true");
    addStringSetting(viewSettings, "AXI4-Memory Map Lite", "true");
    addStringSetting(viewSettings, "ellarel.com:interface:bram_rtl:1.0", "true");
    addStringSetting(viewSettings, "ellarel.com:interface:gpio_rtl:1.0", "true");
    addStringSetting(viewSettings, "Clock Nets", "true");
    // Nets is back-filled as "true" for every preset, including Interfaces View and Addressing
    // View, which buildStringSettings gives "false"; this matters only when the saved view has no
    // Nets key at all.
    addStringSetting(viewSettings, "Nets", "true");
    addStringSetting(viewSettings, "Reset Nets", "true");

    // Fills the key family that matches the current design from the user's current preference
    // colors; a saved Color Coded view missing a key gets the preference color, not the fixed
    // literal used when it was built.
    if (design.getDesignInfo().isSystemDesign()) {
                addColorSetting(viewSettings, ColorKey.VSI_SYS_BACKGROUND, getColor(ColorKey.VSI_SYS_BACKGROUND));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_SELECTION, getColor(ColorKey.VSI_SYS_SELECTION));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_INSTANCE_TEXT, getColor(ColorKey.VSI_SYS_INSTANCE_TEXT));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_INSTANCE_BORDER, getColor(ColorKey.VSI_SYS_INSTANCE_BORDER));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_INSTANCE_FILL, getColor(ColorKey.VSI_SYS_INSTANCE_FILL));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_HIERARCHY_FILL, getColor(ColorKey.VSI_SYS_HIERARCHY_FILL));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_EXPANDED_HIERARCHY_FILL, getColor(ColorKey.VSI_SYS_EXPANDED_HIERARCHY_FILL));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_PIN_TEXT, getColor(ColorKey.VSI_SYS_PIN_TEXT));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_PORT_TEXT, getColor(ColorKey.VSI_SYS_PORT_TEXT));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_CLOCK_NET, getColor(ColorKey.VSI_SYS_CLOCK_NET));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_RESET_NET, getColor(ColorKey.VSI_SYS_RESET_NET));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_INTERRUPT_NET, getColor(ColorKey.VSI_SYS_INTERRUPT_NET));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_CLOCK_ENABLE_NET, getColor(ColorKey.VSI_SYS_CLOCK_ENABLE_NET));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_DATA_NET, getColor(ColorKey.VSI_SYS_DATA_NET));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_NET, getColor(ColorKey.VSI_SYS_NET));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_AXI4MM_CONNECTION, getColor(ColorKey.VSI_SYS_AXI4MM_CONNECTION));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_AXI4LITE_CONNECTION, getColor(ColorKey.VSI_SYS_AXI4LITE_CONNECTION));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_AXI4STREAM_CONNECTION, getColor(ColorKey.VSI_SYS_AXI4STREAM_CONNECTION));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_AXI3_CONNECTION, getColor(ColorKey.VSI_SYS_AXI3_CONNECTION));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_AXIINI_CONNECTION, getColor(ColorKey.VSI_SYS_AXIINI_CONNECTION));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_INTERFACE_CONNECTION, getColor(ColorKey.VSI_SYS_INTERFACE_CONNECTION));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_BUS, getColor(ColorKey.VSI_SYS_BUS));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_PORT, getColor(ColorKey.VSI_SYS_PORT));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_PORT_FILL, getColor(ColorKey.VSI_SYS_PORT_FILL));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_INTERFACE_PORT, getColor(ColorKey.VSI_SYS_INTERFACE_PORT));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_INTERFACE_PORT_FILL, getColor(ColorKey.VSI_SYS_INTERFACE_PORT_FILL));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_MOVE_INSTANCE_COLOR, getColor(ColorKey.VSI_SYS_MOVE_INSTANCE_COLOR));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_COMMENT_BORDER, getColor(ColorKey.VSI_SYS_COMMENT_BORDER));
                addColorSetting(viewSettings, ColorKey.VSI_SYS_COMMENT_TEXT, getColor(ColorKey.VSI_SYS_COMMENT_TEXT));
        } else {
                addColorSetting(viewSettings, ColorKey.RSB_BACKGROUND, getColor(ColorKey.RSB_BACKGROUND));
                addColorSetting(viewSettings, ColorKey.RSB_SELECTION, getColor(ColorKey.RSB_SELECTION));
                addColorSetting(viewSettings, ColorKey.RSB_INSTANCE_TEXT, getColor(ColorKey.RSB_INSTANCE_TEXT));
                addColorSetting(viewSettings, ColorKey.RSB_INSTANCE_BORDER, getColor(ColorKey.RSB_INSTANCE_BORDER));
                addColorSetting(viewSettings, ColorKey.RSB_INSTANCE_FILL, getColor(ColorKey.RSB_INSTANCE_FILL));
                addColorSetting(viewSettings, ColorKey.RSB_HIERARCHY_FILL, getColor(ColorKey.RSB_HIERARCHY_FILL));
                addColorSetting(viewSettings, ColorKey.RSB_EXPANDED_HIERARCHY_FILL, getColor(ColorKey.RSB_EXPANDED_HIERARCHY_FILL));
                addColorSetting(viewSettings, ColorKey.RSB_PIN_TEXT, getColor(ColorKey.RSB_PIN_TEXT));
                addColorSetting(viewSettings, ColorKey.RSB_PORT_TEXT, getColor(ColorKey.RSB_PORT_TEXT));
                addColorSetting(viewSettings, ColorKey.RSB_CLOCK_NET, getColor(ColorKey.RSB_CLOCK_NET));
                addColorSetting(viewSettings, ColorKey.RSB_RESET_NET, getColor(ColorKey.RSB_RESET_NET));
                addColorSetting(viewSettings, ColorKey.RSB_INTERRUPT_NET, getColor(ColorKey.RSB_INTERRUPT_NET));
                addColorSetting(viewSettings, ColorKey.RSB_CLOCK_ENABLE_NET, getColor(ColorKey.RSB_CLOCK_ENABLE_NET));
                addColorSetting(viewSettings, ColorKey.RSB_DATA_NET, getColor(ColorKey.RSB_DATA_NET));
                addColorSetting(viewSettings, ColorKey.RSB_NET, getColor(ColorKey.RSB_NET));
                addColorSetting(viewSettings, ColorKey.RSB_AXI4MM_CONNECTION, getColor(ColorKey.RSB_AXI4MM_CONNECTION));
                addColorSetting(viewSettings, ColorKey.RSB_AXI4LITE_CONNECTION, getColor(ColorKey.RSB_AXI4LITE_CONNECTION));
                addColorSetting(viewSettings, ColorKey.RSB_AXI4STREAM_CONNECTION, getColor(ColorKey.RSB_AXI4STREAM_CONNECTION));
                addColorSetting(viewSettings, ColorKey.RSB_AXI3_CONNECTION, getColor(ColorKey.RSB_AXI3_CONNECTION));
                addColorSetting(viewSettings, ColorKey.RSB_AXIINI_CONNECTION, getColor(ColorKey.RSB_AXIINI_CONNECTION));
                addColorSetting(viewSettings, ColorKey.RSB_INTERFACE_CONNECTION, getColor(ColorKey.RSB_INTERFACE_CONNECTION));
                addColorSetting(viewSettings, ColorKey.RSB_BUS, getColor(ColorKey.RSB_BUS));
                addColorSetting(viewSettings, ColorKey.RSB_PORT, getColor(ColorKey.RSB_PORT));
                addColorSetting(viewSettings, ColorKey.RSB_PORT_FILL, getColor(ColorKey.RSB_PORT_FILL));
                addColorSetting(viewSettings, ColorKey.RSB_INTERFACE_PORT, getColor(ColorKey.RSB_INTERFACE_PORT));
                addColorSetting(viewSettings, ColorKey.RSB_INTERFACE_PORT_FILL, getColor(ColorKey.RSB_INTERFACE_PORT_FILL));
                addColorSetting(viewSettings, ColorKey.RSB_MOVE_INSTANCE_COLOR, getColor(ColorKey.RSB_MOVE_INSTANCE_COLOR));
                addColorSetting(viewSettings, ColorKey.RSB_COMMENT_BORDER, getColor(ColorKey.RSB_COMMENT_BORDER));
                addColorSetting(viewSettings, ColorKey.RSB_COMMENT_TEXT, getColor(ColorKey.RSB_COMMENT_TEXT));     
        }
    // Booleans are back-filled from global preferences without the per-preset overrides of
    // buildBooleanSettings: a No Loops view missing RSB_AVOID_LOOPS gets isAvoidLoops() rather
    // than true.
    Preferences prefs = Preferences.getInstance();
    addBooleanSetting(viewSettings, "RSB_SHOW_HIERARCHY_NAVIGATION_BAR", prefs.getPreferenceBool("RSB_SHOW_HIERARCHY_NAVIGATION_BAR", false));
    addBooleanSetting(viewSettings, "RSB_ALLOW_MOVING_PINNED_OBJ", prefs.getPreferenceBool("RSB_ALLOW_MOVING_PINNED_OBJ", true));
    addBooleanSetting(viewSettings, "RSB_FLEXIBLE_PIN_GAPS", Preferences.isFlexiblePinGaps());
    addBooleanSetting(viewSettings, "RSB_BUNDLE_NETS", Preferences.isBundleNets());
    addBooleanSetting(viewSettings, "RSB_BUNDLE_NETS_BY_PIN_DIRECTION", Preferences.isBundleNetsByPinDirection());
    addBooleanSetting(viewSettings, "RSB_BUNDLE_NETS_BY_TYPE", Preferences.isBundleNetsByType());
    addBooleanSetting(viewSettings, "RSB_BUNDLE_HARDENED_CONNECTIONS", Preferences.isBundleHardenedConnections());
    addBooleanSetting(viewSettings, "RSB_AVOID_LOOPS", Preferences.isAvoidLoops());
    addBooleanSetting(viewSettings, "IPI_ELIDE_LONG_TEXT", prefs.getPreferenceBool("IPI_ELIDE_LONG_TEXT", false));
    addBooleanSetting(viewSettings, "SHOW_DISPLAY_STRING_NAMES", prefs.getPreferenceBool("SHOW_DISPLAY_STRING_NAMES", false));
    addBooleanSetting(viewSettings, "DISPLAY_SIGNAL_NAMES", prefs.getPreferenceBool("DISPLAY_SIGNAL_NAMES", false));
    // Written as true for every preset, whereas buildBooleanSettings gives false for the
    // interfaces and addressing presets; a key already saved keeps its value.
    addBooleanSetting(viewSettings, "RSB_SHOW_BLOCKS_WITHOUT_INTERFACES", true);
    if(AppEnvironment.isAddressEditorNew()) {
      if (viewName.equals(addressingViewName)) {
              addBooleanSetting(viewSettings, "RSB_SHOW_BLOCKS_WITHOUT_ADDRESSING", false);
              } else {
              addBooleanSetting(viewSettings, "RSB_SHOW_BLOCKS_WITHOUT_ADDRESSING", true);
              }
    }
    addBooleanSetting(viewSettings, "RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS", true);
    addBooleanSetting(viewSettings, "RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS", true);
    addBooleanSetting(viewSettings, "RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS", true);
    addBooleanSetting(viewSettings, "RSB_SHOW_UNCONNECTED_BLOCK_PINS", true);
    // In the back-fill, only this show flag and the addressing flag take a per-view value; the
    // other four show flags above are filled with true for every preset.
    if ( viewName.equals(interfacesViewName) || viewName.equals(addressingViewName) ) {
              addBooleanSetting(viewSettings, "RSB_SHOW_EXTERNAL_INTERFACES_WITHOUT_CONNECTIONS", false);
      } else {
              addBooleanSetting(viewSettings, "RSB_SHOW_EXTERNAL_INTERFACES_WITHOUT_CONNECTIONS", true);
      }
  }

  /**
   * Adds key to both the live values and the defaults only when values lacks it, so user-edited
   * values survive. Only values is checked: a key present in defaults but missing from values has
   * its default overwritten too.
   */
  private void addStringSetting(ViewSettings viewSettings, String key, String value) {
    StringSettings stringSettings = viewSettings.getStringSettings();
    if(!stringSettings.getValues().containsKey(key)) {
      stringSettings.getValues().put(key, value);
      stringSettings.getDefaultValues().put(key, value);
    }
  }

  /**
   * Same add-if-absent rule as addStringSetting, applied to the ColorKey maps.
   */
  private void addColorSetting(ViewSettings viewSettings, ColorKey key, Color value) {
    ColorSettings colorSettings = viewSettings.getColorSettings();
    if(!colorSettings.getValues().containsKey(key)) {
      colorSettings.getValues().put(key, value);
      colorSettings.getDefaultValues().put(key, value);
    }
  }

  /**
   * Same add-if-absent rule for the boolean maps; values and defaults receive the same Boolean.
   */
  private void addBooleanSetting(ViewSettings viewSettings, String key, Boolean value) {
    BooleanSettings booleanSettings = viewSettings.getBooleanSettings();
    if(!booleanSettings.getValues().containsKey(key)) {
      booleanSettings.getValues().put(key, value);
      booleanSettings.getDefaultValues().put(key, value);
    }
  }

}
