package ui.frmwork;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import ui.utils.AppEnvironment;
import ui.utils.swing.color.Colors;

/**
 * Preference settings for the application.
 */
public abstract class Preferences {

  /** Map to the color values used by the application. */
  protected HashMap<ColorKey, Color> colors = new HashMap<ColorKey, Color>(1000);

  /**
   * Apply the set of colors for the RSB and VSI system viewers. One of two fixed color sets is chosen by the
   * specified flag.
   * 
   * @param defaultScheme boolean, true for the first color set, false for the second one
   */
  public void applyBaseColors(boolean defaultScheme) {
    // Both branches set exactly the same RSB and VSI keys. A key added to one branch must be added
    // to the other. Otherwise switching schemes leaves that key with the value from an earlier
    // call.
    if (defaultScheme) {
      this.setColor(ColorKey.RSB_BACKGROUND, stringToColor("ffffff"));
      this.setColor(ColorKey.RSB_MARKERS, stringToColor("ffff00"));
      this.setColor(ColorKey.RSB_SELECTION, stringToColor("fd862b"));
      this.setColor(ColorKey.RSB_BUS, stringToColor("469cb9"));
      this.setColor(ColorKey.RSB_INSTANCE_TEXT, stringToColor("0"));
      this.setColor(ColorKey.RSB_INSTANCE_BORDER, stringToColor("41619f"));
      this.setColor(ColorKey.RSB_INSTANCE_FILL, stringToColor("edf6fe"));
      this.setColor(ColorKey.RSB_HIERARCHY_FILL, stringToColor("aac4f7"));
      this.setColor(ColorKey.RSB_EXPANDED_HIERARCHY_FILL, stringToColor("fafdfe"));
      this.setColor(ColorKey.RSB_NET, stringToColor("102235"));
      this.setColor(ColorKey.RSB_CLOCK_NET, stringToColor("102235"));
      this.setColor(ColorKey.RSB_RESET_NET, stringToColor("102235"));
      this.setColor(ColorKey.RSB_INTERRUPT_NET, stringToColor("102235"));
      this.setColor(ColorKey.RSB_DATA_NET, stringToColor("102235"));
      this.setColor(ColorKey.RSB_CLOCK_ENABLE_NET, stringToColor("102235"));
      this.setColor(ColorKey.RSB_PIN_TEXT, stringToColor("0"));
      this.setColor(ColorKey.RSB_PORT, stringToColor("102235"));
      this.setColor(ColorKey.RSB_PORT_TEXT, stringToColor("0"));
      this.setColor(ColorKey.RSB_MOVE_INSTANCE_COLOR, stringToColor("c89900"));
      this.setColor(ColorKey.RSB_INTERFACE_CONNECTION, stringToColor("41619f"));
      this.setColor(ColorKey.RSB_AXI4MM_CONNECTION, stringToColor("41619f"));
      this.setColor(ColorKey.RSB_AXI4LITE_CONNECTION, stringToColor("41619f"));
      this.setColor(ColorKey.RSB_AXI3_CONNECTION, stringToColor("41619f"));
      this.setColor(ColorKey.RSB_AXI4STREAM_CONNECTION, stringToColor("41619f"));
      this.setColor(ColorKey.RSB_AXIINI_CONNECTION, stringToColor("41619f"));
      this.setColor(ColorKey.RSB_INTERFACE_PORT, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_INTERFACE_PORT_FILL, stringToColor("ddd4d0"));
      this.setColor(ColorKey.RSB_PORT_FILL, stringToColor("ddd4d0"));
      this.setColor(ColorKey.RSB_COMMENT_BORDER, stringToColor("0"));
      this.setColor(ColorKey.RSB_COMMENT_TEXT, stringToColor("0"));
      // -----
      this.setColor(ColorKey.VSI_SYS_BACKGROUND, stringToColor("ffffff"));
      this.setColor(ColorKey.VSI_SYS_MARKERS, stringToColor("ffff00"));
      this.setColor(ColorKey.VSI_SYS_SELECTION, stringToColor("ba8b25"));
      this.setColor(ColorKey.VSI_SYS_BUS, stringToColor("505050"));
      this.setColor(ColorKey.VSI_SYS_INSTANCE_TEXT, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_INSTANCE_BORDER, stringToColor("646464"));
      this.setColor(ColorKey.VSI_SYS_INSTANCE_FILL, stringToColor("d2d2d2"));
      this.setColor(ColorKey.VSI_SYS_HIERARCHY_FILL, stringToColor("afafaf"));
      this.setColor(ColorKey.VSI_SYS_EXPANDED_HIERARCHY_FILL, stringToColor("fafafa"));
      this.setColor(ColorKey.VSI_SYS_NET, stringToColor("222222"));
      this.setColor(ColorKey.VSI_SYS_CLOCK_NET, stringToColor("222222"));
      this.setColor(ColorKey.VSI_SYS_RESET_NET, stringToColor("222222"));
      this.setColor(ColorKey.VSI_SYS_INTERRUPT_NET, stringToColor("222222"));
      this.setColor(ColorKey.VSI_SYS_DATA_NET, stringToColor("222222"));
      this.setColor(ColorKey.VSI_SYS_CLOCK_ENABLE_NET, stringToColor("222222"));
      this.setColor(ColorKey.VSI_SYS_PIN_TEXT, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_PORT, stringToColor("222222"));
      this.setColor(ColorKey.VSI_SYS_PORT_TEXT, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_MOVE_INSTANCE_COLOR, stringToColor("c89900"));
      this.setColor(ColorKey.VSI_SYS_INTERFACE_CONNECTION, stringToColor("646464"));
      this.setColor(ColorKey.VSI_SYS_AXI4MM_CONNECTION, stringToColor("646464"));
      this.setColor(ColorKey.VSI_SYS_AXI4LITE_CONNECTION, stringToColor("646464"));
      this.setColor(ColorKey.VSI_SYS_AXI3_CONNECTION, stringToColor("646464"));
      this.setColor(ColorKey.VSI_SYS_AXI4STREAM_CONNECTION, stringToColor("646464"));
      this.setColor(ColorKey.VSI_SYS_AXIINI_CONNECTION, stringToColor("646464"));
      this.setColor(ColorKey.VSI_SYS_INTERFACE_PORT, stringToColor("323232"));
      this.setColor(ColorKey.VSI_SYS_INTERFACE_PORT_FILL, stringToColor("dddddd"));
      this.setColor(ColorKey.VSI_SYS_PORT_FILL, stringToColor("d4d4d4"));
      this.setColor(ColorKey.VSI_SYS_COMMENT_BORDER, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_COMMENT_TEXT, stringToColor("0"));
    } else {
      // Mirror of the first branch's key list; only the color values differ.
      this.setColor(ColorKey.RSB_BACKGROUND, stringToColor("ffffff"));
      this.setColor(ColorKey.RSB_MARKERS, stringToColor("ffff00"));
      this.setColor(ColorKey.RSB_SELECTION, stringToColor("555555"));
      this.setColor(ColorKey.RSB_BUS, stringToColor("469cb9"));
      this.setColor(ColorKey.RSB_INSTANCE_TEXT, stringToColor("0"));
      this.setColor(ColorKey.RSB_INSTANCE_BORDER, stringToColor("0"));
      this.setColor(ColorKey.RSB_INSTANCE_FILL, stringToColor("ffffff"));
      this.setColor(ColorKey.RSB_HIERARCHY_FILL, stringToColor("ffffff"));
      this.setColor(ColorKey.RSB_EXPANDED_HIERARCHY_FILL, stringToColor("ffffff"));
      this.setColor(ColorKey.RSB_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_CLOCK_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_RESET_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_INTERRUPT_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_DATA_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_CLOCK_ENABLE_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_PIN_TEXT, stringToColor("0"));
      this.setColor(ColorKey.RSB_PORT, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_PORT_TEXT, stringToColor("0"));
      this.setColor(ColorKey.RSB_MOVE_INSTANCE_COLOR, stringToColor("c89900"));
      this.setColor(ColorKey.RSB_INTERFACE_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.RSB_AXI4MM_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.RSB_AXI4LITE_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.RSB_AXI3_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.RSB_AXI4STREAM_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.RSB_AXIINI_CONNECTION, stringToColor("469cb9"));

      this.setColor(ColorKey.RSB_INTERFACE_PORT, stringToColor("947058"));
      this.setColor(ColorKey.RSB_INTERFACE_PORT_FILL, stringToColor("ddd4d0"));
      this.setColor(ColorKey.RSB_PORT_FILL, stringToColor("ddd4d0"));
      this.setColor(ColorKey.RSB_COMMENT_BORDER, stringToColor("0"));
      this.setColor(ColorKey.RSB_COMMENT_TEXT, stringToColor("0"));
      // -----
      this.setColor(ColorKey.VSI_SYS_BACKGROUND, stringToColor("ffffff"));
      this.setColor(ColorKey.VSI_SYS_MARKERS, stringToColor("ffff00"));
      this.setColor(ColorKey.VSI_SYS_SELECTION, stringToColor("555555"));
      this.setColor(ColorKey.VSI_SYS_BUS, stringToColor("469cb9"));
      this.setColor(ColorKey.VSI_SYS_INSTANCE_TEXT, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_INSTANCE_BORDER, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_INSTANCE_FILL, stringToColor("ffffff"));
      this.setColor(ColorKey.VSI_SYS_HIERARCHY_FILL, stringToColor("ffffff"));
      this.setColor(ColorKey.VSI_SYS_EXPANDED_HIERARCHY_FILL, stringToColor("ffffff"));
      this.setColor(ColorKey.VSI_SYS_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.VSI_SYS_CLOCK_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.VSI_SYS_RESET_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.VSI_SYS_INTERRUPT_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.VSI_SYS_DATA_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.VSI_SYS_CLOCK_ENABLE_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.VSI_SYS_PIN_TEXT, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_PORT, stringToColor("2a5e6f"));
      this.setColor(ColorKey.VSI_SYS_PORT_TEXT, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_MOVE_INSTANCE_COLOR, stringToColor("c89900"));
      this.setColor(ColorKey.VSI_SYS_INTERFACE_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.VSI_SYS_AXI4MM_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.VSI_SYS_AXI4LITE_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.VSI_SYS_AXI3_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.VSI_SYS_AXI4STREAM_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.VSI_SYS_AXIINI_CONNECTION, stringToColor("469cb9"));

      this.setColor(ColorKey.VSI_SYS_INTERFACE_PORT, stringToColor("947058"));
      this.setColor(ColorKey.VSI_SYS_INTERFACE_PORT_FILL, stringToColor("ddd4d0"));
      this.setColor(ColorKey.VSI_SYS_PORT_FILL, stringToColor("ddd4d0"));
      this.setColor(ColorKey.VSI_SYS_COMMENT_BORDER, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_COMMENT_TEXT, stringToColor("0"));
    }

  }
  
  /**
   * Apply the set of default colors for the clock interaction view. The flag chooses between two sets for the
   * annotation, axis, grid, selection, tick and no-path colors; the remaining colors are the same for both.
   * 
   * @param defaultScheme boolean, true for the first color set, false for the second one
   */
  public void applyClockInteractionColors(boolean defaultScheme) {
    // Only these six keys differ between the two schemes.
    if (defaultScheme) {
      this.setColor(ColorKey.CLOCK_INTERACTION_ANNOTATION, Colors.stringToColor("98afc7"));
      this.setColor(ColorKey.CLOCK_INTERACTION_AXIS, Colors.stringToColor("98afc7"));
      this.setColor(ColorKey.CLOCK_INTERACTION_GRID, Colors.stringToColor("5c5c5c"));
      this.setColor(ColorKey.CLOCK_INTERACTION_SELECTION, Colors.stringToColor("ffffff"));
      this.setColor(ColorKey.CLOCK_INTERACTION_TICK, Colors.stringToColor("98afc7"));
      this.setColor(ColorKey.CLOCK_INTERACTION_NO_PATH, Colors.stringToColor("0"));
    } else {
      this.setColor(ColorKey.CLOCK_INTERACTION_ANNOTATION, Colors.stringToColor("404040"));
      this.setColor(ColorKey.CLOCK_INTERACTION_AXIS, Colors.stringToColor("404040"));
      this.setColor(ColorKey.CLOCK_INTERACTION_GRID, Colors.stringToColor("c0c0c0"));
      this.setColor(ColorKey.CLOCK_INTERACTION_SELECTION, Colors.stringToColor("ffff00"));
      this.setColor(ColorKey.CLOCK_INTERACTION_TICK, Colors.stringToColor("404040"));
      this.setColor(ColorKey.CLOCK_INTERACTION_NO_PATH, Colors.stringToColor("ffffff"));
    }
    // These colors are set after the branch, so every call rewrites them whichever scheme is
    // chosen.
    this.setColor(ColorKey.CLOCK_INTERACTION_USER_IGNORED_PATHS, Colors.stringToColor("149bff"));
    this.setColor(ColorKey.CLOCK_INTERACTION_PARTIAL_FALSE_PATH, Colors.stringToColor("00ffff")); // cyan
    this.setColor(ColorKey.CLOCK_INTERACTION_PARTIAL_FALSE_PATH_UNSAFE, Colors.stringToColor("feab2d")); // orange
    this.setColor(ColorKey.CLOCK_INTERACTION_TIMED, Colors.stringToColor("ea600")); // green
    this.setColor(ColorKey.CLOCK_INTERACTION_TIMED_UNSAFE, Colors.stringToColor("f60000"));// red
    this.setColor(ColorKey.CLOCK_INTERACTION_PAIR_DATAPATH_ONLY, Colors.stringToColor("cc99ff"));
  }

  /**
   * Determine the number of available color keys.
   * 
   * @return int, the available key count
   */
  public static int countAvailableKeys() {
    // Uses the same filter as listAvailableKeys, so this count equals the size of that list.
    int c = 0;
    for (ColorKey k : ColorKey.values()){
      if(k.isAvailable())
        c++;
    }
    return c;
  }

  /**
   * Get the number of physical blocks.
   * 
   * @return int, the physical block count
   */
  public static int getPhyBlockCount() {
      return 3;
  }

  /**
   * Get the fixed group size.
   * 
   * @return int, the group size
   */
  public static int getGroupSize() {
    return 0x07;
  }

  /**
   * Produce a list of the available color keys.
   * 
   * @return Collection<ColorKey>, the generated key list
   */
  public static Collection<ColorKey> listAvailableKeys() {
    // Keys appear in the order ColorKey.values() returns them.
    ArrayList<ColorKey> list = new ArrayList<ColorKey>();
    for(ColorKey k : ColorKey.values())
      if(k.isAvailable())
        list.add(k);
    return list;
  }

  /**
   * Get the current preferences instance if it is a DefaultSettings object.
   * 
   * @return DefaultSettings, the current settings object or null
   */
  public static DefaultSettings getCurrentBoScheme() {
    Preferences prefs = Preferences.getInstance();
    // instanceof is false for null, so a missing instance also yields null here, as does any other
    // Preferences subclass.
    if(!(prefs instanceof DefaultSettings))
      return null;
    return (DefaultSettings) prefs;
  }
  

  /**
   * Get all keys of the primary map of the current settings, sorted with a
   * NetObjectOrderComparator.
   * 
   * @return list with the recorded keys or null
   */
  public static Collection<ItemKey> listSortedMapKeysC() {
    DefaultSettings config = Preferences.getCurrentBoScheme();
    // Null is returned both without DefaultSettings and for an empty map, never an empty list.
    // Callers must check for null.
    if(config == null)
      return null;
    if(config.primaryMap.isEmpty())
    	return null;
    // The keys are copied into a list because a key set cannot be sorted in place. Sorting the
    // copy leaves the map untouched.
    ArrayList<ItemKey> keysList = new ArrayList<ItemKey>();
    for(ItemKey obj : config.primaryMap.keySet())
      keysList.add(obj);
    Collections.sort(keysList, new NetObjectOrderComparator());
    return keysList;
  }
  
  /**
   * Get all keys of the secondary map of the current settings, sorted with a
   * PathOrderComparator.
   * 
   * @return list with the recorded keys or null
   */
  public static Collection<ItemKey> listSortedMapKeysD() {
	    DefaultSettings config = Preferences.getCurrentBoScheme();
	    if(config == null)
	      return null;
	    // Same contract as listSortedMapKeysC: null for no settings or an empty secondary map.
	    if(config.secondaryMap.isEmpty())
	    	return null;
	    // Copied so that PathOrderComparator can order the keys without touching the map.
	    ArrayList<ItemKey> keysList = new ArrayList<ItemKey>();
	    for(ItemKey obj : config.secondaryMap.keySet())
	      keysList.add(obj);
	    Collections.sort(keysList, new PathOrderComparator());
	    return keysList;
	  }
  
  /**
   * Check whether primary map entries are available for this scheme.
   * 
   * @return boolean, true if at least one entry exists
   */
  public static boolean hasPrimaryEntries() {
    DefaultSettings config = Preferences.getCurrentBoScheme();
    // False when the current preferences are not DefaultSettings, matching the null cases of
    // listSortedMapKeysC.
    if(config == null)
      return false;
    return !config.primaryMap.isEmpty();
  }

  /**
   * Determine all keys of type X.
   * 
   * @return Collection<ColorKey>, the color keys of type X
   */
  public static Collection<ColorKey> listTypeXKeys() {
    ArrayList<ColorKey> list = new ArrayList<ColorKey>();
    // Keys appear in the order ColorKey.values() returns them; the result may be empty.
    for(ColorKey k : ColorKey.values())
      if(k.isTypeX())
        list.add(k);
    return list;
  }

  /**
   * Determine all keys that match the given flag.
   * 
   * @param set Boolean flag passed to each key's check, may be null
   * @return Collection<ColorKey>, the matching color keys
   */
  public static Collection<ColorKey> listMatchingKeys(Boolean set) {
    ArrayList<ColorKey> list = new ArrayList<ColorKey>();
    for(ColorKey k : ColorKey.values())
      if(k.matches(set))
        list.add(k);
    return list;
  }
  
  /**
   * Determine all keys of type Y.
   * 
   * @return Collection<ColorKey>, the color keys of type Y
   */
  public static Collection<ColorKey> listTypeYKeys() {
    ArrayList<ColorKey> list = new ArrayList<ColorKey>();
    // Same order rule as the other key lists: ColorKey.values() order, possibly empty.
    for(ColorKey k : ColorKey.values())
      if(k.isTypeY())
        list.add(k);
    return list;
  }

  /**
   * Collect the foreground and background colors of all keys matched with a null flag.
   * 
   * @return Collection<Color>, the list of colors provided by the preferences
   */
  public static Collection<Color> listAllColors() {
    Preferences prefs = getInstance();
    ArrayList<Color> list = new ArrayList<Color>();
    // A null flag is passed to each key's matches check. The resulting colors may repeat; only
    // null foregrounds and backgrounds are skipped.
    for(ColorKey k : listMatchingKeys(null)) {
      ElementStyle s = prefs.getStyle2(k);
      if(s.foreground != null)
        list.add(s.foreground);
      if(s.background != null)
        list.add(s.background);
    }
    return list;
  }
  
  /**
   * Collect the foreground and background colors of the current settings:
   * those of the primary map keys and those of both shared style maps.
   * 
   * @return Collection<Color>, the set of colors or null
   */
  public static Collection<Color> listSchemeColors() {
    DefaultSettings scheme = getCurrentBoScheme();
    if(scheme == null)
      return null;
    // A HashSet drops duplicate colors, unlike listAllColors and listNaColors, which keep them in
    // an ArrayList.
    HashSet<Color> colors = new HashSet<Color>();
    // When the primary map is empty, null is returned even if the shared and extra style maps hold
    // colors.
    if(listSortedMapKeysC() == null)
    	return null;
    // ------------------
    // Primary config map
    // ------------------
    for (ItemKey key : listSortedMapKeysC()) {
      ElementStyle e = scheme.getItemStyle(key);
      if(e.foreground != null)
        colors.add(e.foreground);
      if(e.background != null)
        colors.add(e.background);
    }
    // Shared and extra styles are static on DefaultSettings, so they are added whatever the
    // current map contents are.
    for (ElementStyle e : DefaultSettings.sharedStyles.values()) {
      if(e.foreground != null)
        colors.add(e.foreground);
      if(e.background != null)
        colors.add(e.background);
    }
    for (ElementStyle e : DefaultSettings.extraStyles.values()) {
      if(e.foreground != null)
        colors.add(e.foreground);
      if(e.background != null)
        colors.add(e.background);
    }
    return colors;
  }

  /**
   * List all colors stored in the color map of the current instance.
   * 
   * @return Collection<Color>, the stored colors
   */
  public static Collection<Color> listStoredColors() {
    Preferences prefs = getInstance();
    // HashMap iteration order is unspecified, so the order of the returned colors may differ
    // between calls.
    ArrayList<Color> colors = new ArrayList<Color>(prefs.colors.size());
    for(ColorKey k : prefs.colors.keySet())
      colors.add(prefs.colors.get(k));
    return colors;
  }
  
  /**
   * Determine all highlight keys.
   * 
   * @return Collection<ColorKey>, the color keys that indicate a highlight
   */
  public static Collection<ColorKey> listHighlightKeys() {
    // Includes HIGHLIGHT_DEFAULT, unlike countHighlightSlots and getHighlightColors.
    ArrayList<ColorKey> list = new ArrayList<ColorKey>();
    for(ColorKey k : ColorKey.values())
      if(k.isHighlight())
        list.add(k);
    return list;
  }

  /**
   * Collect all keys of the mark type.
   * 
   * @return Collection<ColorKey>, the color keys that indicate a mark
   */
  public static Collection<ColorKey> listMarkKeys() {
    ArrayList<ColorKey> larray = new ArrayList<ColorKey>();
    // Includes MARK_DEFAULT, unlike countMarkSlots.
    for (ColorKey K : ColorKey.values()){
      if (K.isMark())
        larray.add(K);
    }

    return larray;
  }

  /**
   * Computes the index of the specified color on the current list of highlight
   * colors, or 0 if it is not found.
   * 
   * @param color Color choice whose index is determined
   */
  public int indexOfColor(Color color) {
    Color[] colors = getHighlightColors();
    for(int i=0;i<colors.length;i++){
      // color must not be null, since equals is called on it. A color that is not found returns
      // the same 0 as a match in the first position.
      if(color.equals(colors[i]))
        return i;
    }
    return 0;
  }

  /**
   * Determine all keys of the Na type.
   * 
   * @return Collection<ColorKey>, the color keys of the Na type
   */
  public static Collection<ColorKey> listNaKeys() {
    // Keys appear in the order ColorKey.values() returns them.
    ArrayList<ColorKey> list = new ArrayList<ColorKey>();
    for(ColorKey k : ColorKey.values())
      if(k.isNa())
        list.add(k);
    return list;
  }

  /**
   * Collect the foreground and background colors of all keys of the Na type.
   * 
   * @return Collection<Color>, the collected colors
   */
  public static Collection<Color> listNaColors() {
    Preferences prefs = getInstance();
    ArrayList<Color> list = new ArrayList<Color>();
    // Colors may repeat. Null foregrounds and backgrounds are skipped, so the list can be shorter
    // than twice the key count.
    for(ColorKey k : listNaKeys()) {
      ElementStyle s = prefs.getStyle2(k);
      if(s.foreground != null)
        list.add(s.foreground);
      if(s.background != null)
        list.add(s.background);
    }
    return list;
  }

  /**
   * Calculate the count number of available highlights.
   * 
   * @return int, the number of available highlight slots
   */
  public static int countHighlightSlots() {
    int c = 0;
    for(ColorKey k : ColorKey.values())
      if(k.isHighlight() && !k.equals(ColorKey.HIGHLIGHT_DEFAULT))
        c++;
    return c;
  }

  /**
   * Register the specified color in the highlight set. The slots are tried in
   * order from HIGHLIGHT_20 down to HIGHLIGHT_DEFAULT.
   * 
   * @param color Color, the color which is assigned to the next available slot
   * @param colors Collection<Color>, the user recorded highlight colors
   */
  public void assignHighlightColor(Color color, Collection<Color> colors) {
    // Order matters: slots are tried from HIGHLIGHT_20 downward, so new colors fill the highest
    // numbered free slot first and the default slot is tried last.
    ColorKey[] slots = new ColorKey[]{ColorKey.HIGHLIGHT_20,
                                      ColorKey.HIGHLIGHT_19,
                                      ColorKey.HIGHLIGHT_18,
                                      ColorKey.HIGHLIGHT_17,
                                      ColorKey.HIGHLIGHT_16,
                                      ColorKey.HIGHLIGHT_15,
                                      ColorKey.HIGHLIGHT_14,
                                      ColorKey.HIGHLIGHT_13,
                                      ColorKey.HIGHLIGHT_12,
                                      ColorKey.HIGHLIGHT_11,
                                      ColorKey.HIGHLIGHT_10,
                                      ColorKey.HIGHLIGHT_9,
                                      ColorKey.HIGHLIGHT_8,
                                      ColorKey.HIGHLIGHT_7,
                                      ColorKey.HIGHLIGHT_6,
                                      ColorKey.HIGHLIGHT_5,
                                      ColorKey.HIGHLIGHT_4,
                                      ColorKey.HIGHLIGHT_3,
                                      ColorKey.HIGHLIGHT_2,
                                      ColorKey.HIGHLIGHT_1,
                                      ColorKey.HIGHLIGHT_DEFAULT};
    // ---------------------------------------------------------
    // Introduce the 0x14th pick directly whenever all slots full
    // ---------------------------------------------------------
    if(colors.size() == slots.length) {
      // The slot table has 21 entries including the default. When the recorded list holds exactly
      // 21 colors, HIGHLIGHT_20 is overwritten without the duplicate check below. Any other size,
      // larger included, takes the normal path.
      this.colors.put(ColorKey.HIGHLIGHT_20, color);
      return;
    }
    // --------------------------------------------------
    // Skip colors that are already assigned to a slot
    // --------------------------------------------------
    for(ColorKey slot : slots)
      if(color.equals(this.getColor(slot)))
        return;
    // --------------------------------------------------------
    // Assign the first slot whose color is not in use
    // --------------------------------------------------------
    for(ColorKey slot : slots)
      if(!colors.contains(this.getColor(slot))) {
        // A slot counts as free when its current color is absent from the recorded list. If every
        // slot's color is in that list, the method returns without assigning anything.
        this.setColor(slot, color);
        return;
      }
  }

  /**
   * Calculate the count number of available marks.
   * 
   * @return int, the number of available mark slots
   */
  public static int countMarkSlots() {
    int c = 0;
    for(ColorKey k : ColorKey.values())
      if(k.isMark() && !k.equals(ColorKey.MARK_DEFAULT))
        c++;
    return c;
  }

  /**
   * Register the specified color in the mark set. The slots are tried in
   * order from MARK_20 down to MARK_DEFAULT.
   * 
   * @param color Color, the color which is assigned to the next available slot
   * @param colors Collection<Color>, the user recorded marker colors
   */
  public void assignMarkColor(Color color, Collection<Color> colors) {
    // Slots are tried from MARK_20 down to MARK_DEFAULT, so the default slot is only taken when
    // every numbered slot holds a recorded color.
    ColorKey[] slots = new ColorKey[]{ColorKey.MARK_20,
                                      ColorKey.MARK_19,
                                      ColorKey.MARK_18,
                                      ColorKey.MARK_17,
                                      ColorKey.MARK_16,
                                      ColorKey.MARK_15,
                                      ColorKey.MARK_14,
                                      ColorKey.MARK_13,
                                      ColorKey.MARK_12,
                                      ColorKey.MARK_11,
                                      ColorKey.MARK_10,
                                      ColorKey.MARK_9,
                                      ColorKey.MARK_8,
                                      ColorKey.MARK_7,
                                      ColorKey.MARK_6,
                                      ColorKey.MARK_5,
                                      ColorKey.MARK_4,
                                      ColorKey.MARK_3,
                                      ColorKey.MARK_2,
                                      ColorKey.MARK_1,
                                      ColorKey.MARK_DEFAULT};
    // ---------------------------------------------------------
    // Introduce the 0x14th pick directly whenever all slots full
    // ---------------------------------------------------------
    if(colors.size() == slots.length) {
      // Same rule as for highlights. With exactly 21 recorded colors, MARK_20 is replaced and no
      // duplicate check runs.
      this.colors.put(ColorKey.MARK_20, color);
      return;
    }
    // --------------------------------------------------
    // Skip colors that are already assigned to a slot
    // --------------------------------------------------
    for(ColorKey slot : slots)
      if(color.equals(this.getColor(slot)))
        return;
    // --------------------------------------------------------
    // Assign the first slot whose color is not in use
    // --------------------------------------------------------
    for(ColorKey slot : slots) {
      if(!colors.contains(this.getColor(slot))) {
        // Writes the map directly. If every slot's color is already recorded, no slot changes.
        this.colors.put(slot, color);
        return;
      }
    }
  }

  /**
   * Look up the color key for a device I/O bank.
   * 
   * @param bankId int, the bank number
   * @return ColorKey, the I/O bank color associated with the communicated ID
   */
  public static ColorKey getIoBank(int bankId) {
    // Ids up to 11 pass unchanged, so 11 maps to IO_BANK_0 (11 % 11 = 0). Larger ids are mixed
    // first. For 12 the sum is 12 + 1 + 384 * (33 ^ 12) = 12 + 1 + 384 * 45 = 17293, and 17293 %
    // 11 = 1, giving IO_BANK_1.
    if (bankId > 0x0B) {
	  // Scramble bank numbers above 11 before mapping them to one of the 11 keys
	  bankId += bankId / 0x0A + (bankId << 0x05) * (0x21 ^ bankId % 0x21);
	} 
    // Java's % keeps the sign of the dividend. Non-negative ids always hit one of the eleven
    // cases. A negative id, or a mixed value that wrapped past Integer.MAX_VALUE, gives a negative
    // remainder and falls through to the warning.
    switch (bankId % 0x0B) { 
	  case 0x00 : return ColorKey.IO_BANK_0;
	  case 0x01 : return ColorKey.IO_BANK_1;
	  case 0x02 : return ColorKey.IO_BANK_2;
	  case 0x03 : return ColorKey.IO_BANK_3;
	  case 0x04 : return ColorKey.IO_BANK_4;
	  case 0x05 : return ColorKey.IO_BANK_5;
	  case 0x06 : return ColorKey.IO_BANK_6;
	  case 0x07 : return ColorKey.IO_BANK_7;
	  case 0x08 : return ColorKey.IO_BANK_8;
	  case 0x09 : return ColorKey.IO_BANK_9;
	  case 0x0A : return ColorKey.IO_BANK_10;
  	}
    // Reached only for a negative remainder. The caller still gets a usable key rather than null.
    AppEnvironment.logWarning("Invalid bank ID");
    return ColorKey.IO_BANK_0;
  }

  /**
   * Map the given physical block reference to a color key.
   * 
   * @param  blockId The block index
   * @return The color key for the block
   */
  public static ColorKey getPhyBlock(int blockId) {
	// Ids are zero-based while the keys are one-based. Every id other than 0 or 1, negatives
	// included, maps to PHY_BLOCK_3.
	switch (blockId) {
		case 0x00 : return ColorKey.PHY_BLOCK_1;
		case 0x01 : return ColorKey.PHY_BLOCK_2;
		default : return ColorKey.PHY_BLOCK_3;
	}
  }

  /**
   * Get a highlight color positioned at the specified position.
   * 
   * @param pos int, the position to look up the highlight color
   * @return Color, the highlight color at the specified position
   */
  public Color getColorAt(int pos) {
    // pos must lie between 0 and countHighlightSlots() - 1; any other value throws
    // ArrayIndexOutOfBoundsException.
    return this.getHighlightColors()[pos];
  }

  /**
   * Extract the highlight colors which are currently available.
   * 
   * @return Color[], list with the defined highlight colors
   */
  public Color[] getHighlightColors() {
    // The array length comes from countHighlightSlots, which must use the same filter as the loop
    // below. Otherwise the index runs past the end or leaves trailing nulls.
    Color[] colors = new Color[countHighlightSlots()];
    int c = 0;
    // Colors come out in the order ColorKey.values() returns the keys. Positions used by
    // getColorAt and indexOfColor depend on that order.
    for(ColorKey k : ColorKey.values())
      if(k.isHighlight() && !isDefaultHighlight(k))
        colors[c++] = this.getColor(k);
    return colors;
  }

  /**
   * Retrieve the default highlight color of this preferences object.
   * 
   * @return Color, the default color
   */
  public Color getDefaultHighlightColor() {
    return this.getColor(ColorKey.HIGHLIGHT_DEFAULT);
  }

  /**
   * Inquire whether the specified key is the default highlight key.
   * 
   * @return boolean, true if this is the default highlight color
   */
  public boolean isDefaultHighlight(ColorKey key) {
    // Reference comparison, consistent with the equals check in countHighlightSlots, so both
    // exclude the same key.
    return key == ColorKey.HIGHLIGHT_DEFAULT;
  }
}
