package ui.frmwork;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import ui.utils.collections.tuples.Pair;

/**
 * The preferences of the design tool (ReportPreferences are those of the report analyzer): the
 * element styles and colours of the device views, the display styles of the XDG and NoC objects
 * that a preference file brings, the styles kept per item, and the recent lists (projects, files,
 * checkpoints, directories, IP, hardware servers and targets), which the preference file holds as
 * lists of paths.
 */
public class DefaultSettings extends Preferences {

  /** The recent lists that these preferences keep, by the name under which they are saved. */
  private static final String[] RECENT_LIST_KEYS = { "RECENT_PROJECTS", "RECENT_FILES", "RECENT_CHECKPOINTS",
      "RECENT_DIRECTORIES", "RECENT_IP", "RECENT_HARDWARE_SERVERS", "RECENT_HARDWARE_TARGETS", "RECENT_VXC_SERVERS" };

  /** Display styles of the XDG objects, by entry name, as the preference file gives them. */
  static final Map<String, ElementStyle> sharedStyles = new LinkedHashMap<String, ElementStyle>();

  /** Display styles of the NoC objects, by entry name, as the preference file gives them. */
  static final Map<String, ElementStyle> extraStyles = new LinkedHashMap<String, ElementStyle>();

  /** While set, the preferences are not written (see setBusy). */
  private static volatile boolean busy;

  /** Styles kept per net object. */
  HashMap<ItemKey, ElementStyle> primaryMap;

  /** Styles kept per path. */
  HashMap<ItemKey, ElementStyle> secondaryMap;

  /**
   * Keyed by the names in RECENT_LIST_KEYS, in that order. The key set is fixed in initialize, and
   * no other name is ever added.
   */
  private LinkedHashMap<String, ArrayList<String>> recentLists;

  /** Create new preferences for the active mode */
  public DefaultSettings() {
    this(activeMode);
  }

  /** Create new preferences for the specified mode */
  public DefaultSettings(int mode) {
    super(mode);
  }

  /**
   * While the scheme is reset around a change of the NoC layer definitions, the preferences are
   * not written, so that the intermediate colours do not reach the file.
   */
  public static void setBusy(boolean isBusy) {
    // Static, so it holds for every instance at once. Volatile, so a thread calling store sees the
    // change at once.
    busy = isBusy;
  }

  @Override
  public void store() {
    // The write is dropped, not queued. A store wanted while busy has to be made again after
    // setBusy(false).
    if (busy) {
      return;
    }
    super.store();
  }

  /**
   * Runs from the constructor of Preferences, before the field initializers of this class, so the
   * maps are made here.
   */
  @Override
  protected void initialize() {
    primaryMap = new HashMap<ItemKey, ElementStyle>();
    secondaryMap = new HashMap<ItemKey, ElementStyle>();
    recentLists = new LinkedHashMap<String, ArrayList<String>>();
    // Every key gets an empty list up front. The lookups below can then read null as "no recent
    // list" and never as "not read yet".
    for (String key : RECENT_LIST_KEYS) {
      recentLists.put(key, new ArrayList<String>());
    }
  }

  @Override
  protected void initResources() {
  }

  @Override
  protected void loadExtraStyles() {
  }

  @Override
  protected void initSystemColors() {
  }

  @Override
  public ElementStyle getItemStyle(ItemKey key) {
    // The per-net style wins over the per-path style of the same key. The result is null when
    // neither map holds one.
    ElementStyle style = primaryMap.get(key);
    return style != null ? style : secondaryMap.get(key);
  }

  //--reading the preference file

  /**
   * The display style of an XDG or NoC entry: the one read before under that name, or a new one
   * that the file's attributes then fill. The entries of the general section are the element
   * styles of the colour keys, which Preferences finds itself.
   */
  @Override
  protected ElementStyle findStyle(String section, String name) {
    Map<String, ElementStyle> map;
    if (XDG_OBJECT_DISPLAY_KEY.equals(section)) {
      map = sharedStyles;
    } else if (NOCXGD_OBJS_DISPLAY_KEY.equals(section)) {
      map = extraStyles;
    } else {
      // Null for any other section, so Preferences finds those styles itself.
      return null;
    }
    ElementStyle style = map.get(name);
    // A name met for the first time gets a visible style with no text attributes and no colours.
    // It goes into the static map, so every instance shares it and writeSections writes it out
    // again.
    if (style == null) {
      style = new ElementStyle(this, true, false, false, null, false, false, null);
      map.put(name, style);
    }
    return style;
  }

  /** The recent lists are read here from the general section. */
  @Override
  protected boolean isSkippedNode(Node node) {
    if (node == null) {
      return false;
    }
    // Only nodes named after a recent list are taken here. True tells the caller that the node was
    // consumed.
    ArrayList<String> list = recentLists.get(node.getNodeName());
    if (list == null) {
      return false;
    }
    loadRecentFiles(node, list);
    return true;
  }

  @Override
  protected boolean skipNode(Node node) {
    return false;
  }

  /** Files before the XML form held no recent lists and no object displays: nothing to carry over. */
  @Override
  protected void migrateLegacy(int fileVersion, Properties properties) {
  }

  //--writing the preference file

  @Override
  protected void writeTextSections(BufferedWriter writer, BufferedWriter javaWriter) {
  }

  /** Writes the display styles of the XDG and NoC objects. */
  @Override
  protected void writeSections(BufferedWriter javaWriter, Document document, Element root) throws IOException {
    writeDisplaySection(javaWriter, document, root, XDG_OBJECT_DISPLAY_KEY, sharedStyles);
    writeDisplaySection(javaWriter, document, root, NOCXGD_OBJS_DISPLAY_KEY, extraStyles);
  }

  private void writeDisplaySection(BufferedWriter javaWriter, Document document, Element root, String section,
      Map<String, ElementStyle> styles) throws IOException {
    // An empty map writes no section element at all rather than an empty one.
    if (styles.isEmpty()) {
      return;
    }
    Element sectionElement = document.createElement(section);
    root.appendChild(sectionElement);
    // The maps keep reading order; the names are written in the order sortedStrings gives instead.
    for (String name : sortedStrings(styles.keySet())) {
      ElementStyle style = styles.get(name);
      ArrayList<Pair<String, String>> attributes = new ArrayList<Pair<String, String>>();
      style.collectItems(attributes);
      appendElement(document, sectionElement, name, attributes);
      if (javaWriter != null) {
        // The map name is "m_" plus the section name. For a section S the line starts with
        // "m_S.put(Type.".
        javaWriter.write(style.formatEntry(name, "m_" + section));
        javaWriter.newLine();
      }
    }
  }

  /** Writes the recent lists into the general section. */
  @Override
  protected void writeOtherSections(Document document, Element element) {
    for (Map.Entry<String, ArrayList<String>> entry : recentLists.entrySet()) {
      writeRecentList(document, element, entry.getKey(), entry.getValue());
    }
  }

  //--copies

  /** Gives the copy the styles per item and the recent lists of these preferences. */
  @Override
  protected void copyInto(Preferences destination) {
    // A destination of any other class gets nothing from here.
    if (destination instanceof DefaultSettings) {
      ((DefaultSettings) destination).takeFrom(this);
    }
  }

  /** Takes the styles per item and the recent lists of the preferences that are copied from. */
  @Override
  protected void copyOtherInto(Preferences source) {
    if (source instanceof DefaultSettings) {
      takeFrom((DefaultSettings) source);
    }
  }

  private void takeFrom(DefaultSettings source) {
    primaryMap.clear();
    for (Map.Entry<ItemKey, ElementStyle> entry : source.primaryMap.entrySet()) {
      // Each style is copied so the two preferences can change their styles independently. The
      // copies keep the source's owner.
      primaryMap.put(entry.getKey(), entry.getValue().copy());
    }
    secondaryMap.clear();
    for (Map.Entry<ItemKey, ElementStyle> entry : source.secondaryMap.entrySet()) {
      secondaryMap.put(entry.getKey(), entry.getValue().copy());
    }
    // The source's lists go into the lists this instance already has, found by the same key. Both
    // key sets come from RECENT_LIST_KEYS in initialize.
    for (Map.Entry<String, ArrayList<String>> entry : source.recentLists.entrySet()) {
      replaceList(recentLists.get(entry.getKey()), entry.getValue());
    }
  }

  //--recent lists

  /** The stored list itself, or null for a name that is no recent list. */
  @Override
  protected List<String> getRecentList(String key, String defaultValue) {
    // The stored list itself is returned, so a caller's changes change what is saved. defaultValue
    // is not used.
    return recentLists.get(key);
  }

  @Override
  protected boolean restoreRecentList(String key, List<String> values) {
    ArrayList<String> list = recentLists.get(key);
    // False for a name that is no recent list, so nothing is stored under it.
    if (list == null) {
      return false;
    }
    replaceList(list, values);
    return true;
  }
}
