package ui.frmwork;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.SwingUtilities;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.AppEnvironment;
import ui.utils.swing.color.Colors;

public abstract class Preferences {

  /**
   * The values are added in ascending order from 90 to 300 with no duplicates. The list is public
   * and mutable, so any caller can change it for everyone.
   */
  public final static ArrayList<Integer> ITEM_IDS = new ArrayList<Integer>();

  static {
    ITEM_IDS.add(90);
    ITEM_IDS.add(100);
    ITEM_IDS.add(125);
    ITEM_IDS.add(150);
    ITEM_IDS.add(175);
    ITEM_IDS.add(200);
    ITEM_IDS.add(225);
    ITEM_IDS.add(250);
    ITEM_IDS.add(275);
    ITEM_IDS.add(300);
  }

  private EventDispatcher dispatcher;
  private static boolean colorSchemeEnabled = true;
  public static boolean enabledFlag = true;
  public static boolean changedFlag = false;
  protected HashMap<ColorKey, ElementStyle> styles;
  protected Properties settings;
  public static int activeMode = 0;
  public static int alternateIndex = 1;

  public static final String AUTOHIDE_TCL_CONSOLE = "AUTOHIDE_TCL_CONSOLE";
  public static final String PACKAGER_LIST_LOC = "PACKAGER_LIST_LOC";
  public static final String IP_REPOSITORY_PATHS = "IP_REPOSITORY_PATHS";

  public static final String RESOURCE_SUMMARY_GRAPH_VIEW = "RESOURCE_SUMMARY_GRAPH_VIEW";

  public static final String SHOW_PRODUCTION_IP_ONLY = "SHOW_PRODUCTION_IP_ONLY";
  public static final String SHOW_COMPATIBLE_IP_ONLY = "SHOW_COMPATIBLE_IP_ONLY";
  public static final String SHOW_FLAT_IP_LIST = "SHOW_FLAT_IP_LIST";
  public static final String GROUP_IP_BY_REPOSITORY = "GROUP_IP_BY_REPOSITORY";
  public static final String GROUP_IP_BY_TAXONOMY = "GROUP_IP_BY_TAXONOMY";
  public static final String GROUP_BY_VENDOR = "GROUP_BY_VENDOR";
  public static final String GROUP_BY_CATEGORY = "GROUP_BY_CATEGORY";
  public static final String GROUP_BY_VENDOR_BOARD = "GROUP_BY_VENDOR_BOARD";
  public static final String GROUP_BY_CATEGORY_BOARD = "GROUP_BY_CATEGORY_BOARD";
  public static final String SOURCES_VIEW_TYPE = "SOURCES_VIEW_TYPE";
  public static final String SOURCED_SORT_ASCENDING = "SOURCED_SORT_ASCENDING";

  public static final String LAYOUT_FOR_ = "LAYOUT_FOR_";
  public static final String IMPORT_AFTER_PROMOTE = "IMPORT_AFTER_PROMOTE";
  public static final String IP_TREE_IN_POPUP_SIZE = "IP_TREE_IN_POPUP_SIZE";
  public static final String IP_DETAILS_POPUP_SIZE = "IP_DETAILS_POPUP_SIZE";
  public static final String IP_DETAILS_POPUP_CLOSED = "IP_DETAILS_POPUP_CLOSED";
  public static final String RSB_DESIGN_TREE_IN_POPUP_SIZE = "RSB_DESIGN_TREE_IN_POPUP_SIZE";

  public static final String SHOW_FLAT_INTERFACE_LIST = "SHOW_FLAT_INTERFACE_LIST";
  public static final String GROUP_INTERFACE_BY_REPOSITORY = "GROUP_INTERFACE_BY_REPOSITORY";
  public static final String GROUP_INTERFACE_BY_CATEGORY = "GROUP_INTERFACE_BY_CATEGORY";

  public static final String RSB_SHOW_HIERARCHY_NAVIGATION_BAR = "RSB_SHOW_HIERARCHY_NAVIGATION_BAR";
  public static final String RSB_ALLOW_MOVING_PINNED_OBJ = "RSB_ALLOW_MOVING_PINNED_OBJ";
  public static final String RSB_FLEXIBLE_PIN_GAPS = "RSB_FLEXIBLE_PIN_GAPS";
  public static final String RSB_AVOID_LOOPS = "RSB_AVOID_LOOPS";
  public static final String RSB_SHOW_BLOCKS_WITHOUT_INTERFACES = "RSB_SHOW_BLOCKS_WITHOUT_INTERFACES";
  public static final String RSB_SHOW_BLOCKS_WITHOUT_ADDRESSING = "RSB_SHOW_BLOCKS_WITHOUT_ADDRESSING";
  public static final String RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS = "RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS";
  public static final String RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS = "RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS";
  public static final String RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS = "RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS";
  public static final String RSB_SHOW_UNCONNECTED_BLOCK_PINS = "RSB_SHOW_UNCONNECTED_BLOCK_PINS";
  public static final String RSB_SHOW_EXTERNAL_INTERFACES_WITHOUT_CONNECTIONS = "RSB_SHOW_EXTERNAL_INTERFACES_WITHOUT_CONNECTIONS";
  public static final String RSB_BUNDLE_NETS = "RSB_BUNDLE_NETS";
  public static final String RSB_BUNDLE_NETS_BY_PIN_DIRECTION = "RSB_BUNDLE_NETS_BY_PIN_DIRECTION";
  public static final String RSB_BUNDLE_NETS_BY_TYPE = "RSB_BUNDLE_NETS_BY_TYPE";
  public static final String RSB_BUNDLE_HARDENED_CONNECTIONS = "RSB_BUNDLE_HARDENED_CONNECTIONS";

  public static final String RSB_ADDRESS_EDITOR_SHOW_ADDRESS_NETWORKS = "RSB_ADDRESS_EDITOR_SHOW_ADDRESS_NETWORKS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_MASTER_BLOCKS = "RSB_ADDRESS_EDITOR_SHOW_MASTER_BLOCKS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_ADDRESS_SPACES = "RSB_ADDRESS_EDITOR_SHOW_ADDRESS_SPACES";
  public static final String RSB_ADDRESS_EDITOR_SHOW_MASTER_INTERFACES = "RSB_ADDRESS_EDITOR_SHOW_MASTER_INTERFACES";
  public static final String RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_GROUPS = "RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_GROUPS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_GROUPS = "RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_GROUPS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_GROUPS = "RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_GROUPS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_ASSIGNED_PATHS = "RSB_ADDRESS_EDITOR_SHOW_ASSIGNED_PATHS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_PATHS = "RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_PATHS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_PATHS = "RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_PATHS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_PATHS = "RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_PATHS";
  public static final String SHOW_DISPLAY_STRING_NAMES = "SHOW_DISPLAY_STRING_NAMES";
  public static final String DISPLAY_SIGNAL_NAMES = "DISPLAY_SIGNAL_NAMES";
  public static final String IPI_ELIDE_LONG_TEXT = "IPI_ELIDE_LONG_TEXT";
  public static final String IPINST_HIDE_DISABLED_PINS = "IPINST_HIDE_DISABLED_PINS";
  public static final String SHOW_FLAT_SOURCE_LIST = "SHOW_FLAT_SOURCE_LIST";
  public static final String SHOW_FILE_GROUP = "SHOW_FILE_GROUP";
  public static final String SHOW_MSG_GROUP_BY_ID = "SHOW_MSG_GROUP_BY_ID";
  public static final String WRAP_CRITICAL_WARNINGS = "WRAP_CRITICAL_WARNINGS";
  public static final String SHOW_UNSUPPRESSED_MSGS = "SHOW_UNSUPPRESSED_MSGS";
  public static final String SHOW_SUPPRESSED_MSGS = "SHOW_SUPPRESSED_MSGS";
  public static final String SHOW_UNMODIFIED_SEVERITY_MSGS = "SHOW_UNMODIFIED_SEVERITY_MSGS";
  public static final String SHOW_MODIFIED_SEVERITY_MSGS = "SHOW_MODIFIED_SEVERITY_MSGS";
  public static final String SHOW_STATUS_MESSAGES = "SHOW_STATUS_MESSAGES";
  public static final String WRAP_DRC_VIEW = "WRAP_DRC_VIEW";
  public static final String SHOW_UNWAIVED_VIOLATIONS = "SHOW_UNWAIVED_VIOLATIONS";
  public static final String SHOW_WAIVED_VIOLATIONS = "SHOW_WAIVED_VIOLATIONS";

  public static final String PART_CHOOSER_FILTER_HISTORY = "PART_CHOOSER_FILTER_HISTORY";


  /**
   * This is fixed when the class loads, so the AppEnvironment mode must already be settled by
   * then. Checks run in priority order: lab tools, then Vitis analyzer, then XPP, else the
   * default. With both lab tools and Vitis analyzer set, the result is "vivado_lab.ini".
   */
  private static final String productIniName = AppEnvironment.isLabtools() ? "vivado_lab.ini" :
                                               (AppEnvironment.isVitisAnalyzerMode() ? "vitis_analyzer.ini" :
                                                (AppEnvironment.isXppMode() ? "xpp.ini" : "vivado.ini"));
  public static String getIniFileName() {
    return productIniName;
  }
  /**
   * This is fixed at class load and uses the same priority order as the ini name, so the two file
   * names always belong to the same product.
   */
  private static final String productXmlName = AppEnvironment.isLabtools() ? "vivado_lab.xml" :
                                               (AppEnvironment.isVitisAnalyzerMode() ? "vitis_analyzer.xml" :
                                                (AppEnvironment.isXppMode() ? "xpp.xml" : "vivado.xml"));
  public static String getXmlFileName() {
    return productXmlName;
  }

  /**
   * Unlike the ini and xml names, this is recomputed on every call, so it follows the current
   * AppEnvironment mode.
   */
  public static String getJavaFileName() {
    return AppEnvironment.isLabtools() ? "vivado_lab.java" :
                                               (AppEnvironment.isVitisAnalyzerMode() ? "vitis_analyzer.java" :
                                                (AppEnvironment.isXppMode() ? "xpp.java" : "vivado.java"));
  }
  
  /**
   * This returns the same name in every mode, even when the file names above are for another
   * product.
   */
  public static String getProductName() {
    return "Vivado";
  }

  protected abstract void initialize();

  /**
   * initialize() runs from this constructor before any subclass field initializers, so an override
   * sees subclass fields at their defaults. The dispatcher, styles and settings are created first
   * so initialize() and selectMode() can use them.
   */
  public Preferences(int mode) {
    this.dispatcher = new EventDispatcher();
    // HashMap rounds 150 up to a 256-slot table, which holds up to 192 entries (0.75 load factor)
    // before resizing.
    this.styles = new HashMap<ColorKey, ElementStyle>(150);
    this.settings = new Properties();
    initialize();
    selectMode(mode);
  }

  public void addListener(ClusterEventListener listener) {
    dispatcher.addListener(listener);
  }

  public void removeListener(ClusterEventListener listener) {
    dispatcher.removeListener(listener);
  }

  /**
   * Listeners always run on the event dispatch thread. A caller on that thread dispatches
   * directly. Any other caller blocks until every listener has finished.
   */
  public void fireEvent(FrameworkEvent event) {
    // in GUI mode always dispatch events on EDT
    if (AppEnvironment.isGuiMode() && SwingUtilities.isEventDispatchThread()) {
      dispatcher.dispatch(event);

    } else if (SwingUtilities.isEventDispatchThread()) {
      dispatcher.dispatch(event);
    } else {
      try {
        // Interruption and listener exceptions thrown during the wait are dropped here, so the
        // caller cannot tell whether dispatch completed.
        SwingUtilities.invokeAndWait(() -> dispatcher.dispatch(event));
      } catch (Exception ignore) {
      }
    }
  }

  private void initCodeEditorColors() {
    setColor(ColorKey.CODE_EDITOR_BACKGROUND, Colors.stringToColor("ffffff"));
    setColor(ColorKey.CODE_EDITOR_FOREGROUND, Colors.stringToColor("0"));
    setColor(ColorKey.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND, Colors.stringToColor("00ff00"));
    setColor(ColorKey.CODE_EDITOR_SELECTION_BACKGROUND, Colors.stringToColor("a0b3f0"));
    setColor(ColorKey.CODE_EDITOR_LINE_HIGHLIGHT, new Color(255, 255, 215));
    setColor(ColorKey.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
    setColor(ColorKey.CODE_EDITOR_BREAKPOINT_BACKGROUND, new Color(240, 249, 156));
    setColor(ColorKey.CODE_EDITOR_CURSOR_COLOR, Color.black);

    // These overrides must follow the defaults above so they are the last values written for these
    // four keys. The cursor, background, foreground and breakpoint colors stay shared.
    if (AppEnvironment.isVitisAnalyzerMode()) {
      setColor(ColorKey.CODE_EDITOR_SELECTION_BACKGROUND, new Color(205, 225, 255));
      setColor(ColorKey.CODE_EDITOR_LINE_HIGHLIGHT, new Color(220, 240, 232));
      setColor(ColorKey.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND, new Color(132, 250, 200));
      setColor(ColorKey.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(255, 250, 200));
    }
  }

  /**
   * Levels run from 1 (white) through yellow and orange to 8 (red), so a higher level always gets
   * a hotter color.
   */
  public void initCongestionColors() {
    setColor(ColorKey.CONGESTION_LEVEL_1, Colors.stringToColor("ffffff"));
    setColor(ColorKey.CONGESTION_LEVEL_2, Colors.stringToColor("ffff99"));
    setColor(ColorKey.CONGESTION_LEVEL_3, Colors.stringToColor("ffff00"));
    setColor(ColorKey.CONGESTION_LEVEL_4, Colors.stringToColor("ffcc00"));
    setColor(ColorKey.CONGESTION_LEVEL_5, Colors.stringToColor("ff9900"));
    setColor(ColorKey.CONGESTION_LEVEL_6, Colors.stringToColor("ff6600"));
    setColor(ColorKey.CONGESTION_LEVEL_7, Colors.stringToColor("ff6666"));
    setColor(ColorKey.CONGESTION_LEVEL_8, Colors.stringToColor("ff0000"));
  }

  protected abstract void initResources();

}
