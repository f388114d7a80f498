/*
 * Chooses, installs and tunes the Swing look and feel by writing keys into the UIManager defaults.
 * install applies one look: Synthetica when the environment is not restricted, otherwise Office
 * 2003 on Windows, otherwise Alloy. applyLookAndFeel records that type in currentLookAndFeel, sets
 * the look, and layers general, layout-density and analyzer overrides in that order, so later
 * writers win. A lazily created singleton writes look-independent defaults and caches title pane
 * icons in its constructor, and it dispatches update events to listeners when themes or densities
 * change. Static helpers rewrite every font or colour default whose key matches a suffix.
 */
package ui.utils.lnf;

import ui.data.signal.ComputeUnitTableModel;

import com.incors.plaf.alloy.AlloyLookAndFeel;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.office2003.Office2003Painter;
import com.jidesoft.plaf.office2003.Office2003Theme;
import com.jidesoft.utils.SystemInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.basic.BasicToolTipUI;

import ui.data.common.AppMode;
import ui.data.common.AppPaths;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.files.FileUtils2;
import ui.utils.help.CustomHelpContentViewerUI;
import ui.utils.help.CustomHelpTOCNavigatorUI;
import ui.utils.help.CustomHelpUI;
import ui.utils.setup.UiBootstrap;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

public class LookAndFeelManager 
{
  //  cached title pane and document pane icons
  //
  public static Icon maximizeIcon;

  /**
   * The icons of the window title bars and the document tab menus, as the look and feel installs
   * them (those of the analyzer differ); the standard ones until then.
   */
  public static Icon MAXIMIZE_ICON = IconSet.MAXIMIZE_WINDOW.getImageIcon();
  public static Icon RESTORE_ICON = IconSet.RESTORE_WINDOW.getImageIcon();
  public static Icon FLOAT_ICON = IconSet.FLOAT_WINDOW.getImageIcon();
  public static Icon autohideIcon;
  public static Icon restoreIcon;
  public static Icon floatIcon;
  public static Icon unfloatIcon;
  public static Icon closeIcon;
  public static Icon helpIcon;
  public static Icon newHorizontalGroupIcon;
  public static Icon newVerticalGroupIcon;
  public static Icon changeSplitOrientationIcon;
  public static Icon unsplitIcon;
  //
  public static int extraRowHeight = scale(4);
  
  /**
   * Returns the class object only; nothing is loaded or created beyond the class literal.
   */
  static Class computeUnitTableModelClass() {
    return ComputeUnitTableModel.class;
  }
  //  static fields
  //
  private static boolean installed;
  /**
   * Subdirectory under the resolved base directory that loadFontFile searches for the bundled font
   * files.
   */
  private static final String FONTS_DIR = "fonts";
  /**
   * Each instance has its own dispatcher, so only listeners added to the singleton from
   * getInstance receive the events that fireUpdate sends.
   */
  private EventDispatcher updateDispatcher = new EventDispatcher();
  /**
   * Stays null until applyLookAndFeel first runs, which is why every query such as isSynthetica or
   * usesWindowsPlatform checks for null before comparing.
   */
  private static LookAndFeelType currentLookAndFeel;
  /**
   * Created on the first getInstance call; with Office 2003 or Alloy that call happens inside
   * applyLookAndFeel through fireUpdate, with Synthetica it happens later in install.
   */
  private static LookAndFeelManager instance;
  
  //  static methods
  //
  public static boolean isInstalled() {
    // Becomes true as soon as install starts, before the look is applied, so it is also true when
    // applying the look failed.
    return installed;
  }
  
  //  constructor
  // 
  public LookAndFeelManager() {
    // All of init's UIManager writes happen here, so they take effect when the singleton is first
    // created and not when the class is loaded.
    init();
  }

  //  instance methods
  //
  private void init() {
    // Tooltips stay visible for 10 seconds (10 * 1000 milliseconds) before they are dismissed
    // automatically.
    ToolTipManager.sharedInstance().setDismissDelay(10 * 1000);
    System.setProperty("docking.floatingContainerType", "frame");
    UIManager.put("Tree.openIcon", IconSet.OPENED_FOLDER.getIcon());
    UIManager.put("Tree.closedIcon", IconSet.CLOSED_FOLDER.getIcon());
    // Menu accelerators are displayed with their modifier and key joined by "+".
    UIManager.put("MenuItem.acceleratorDelimiter", "+");
    UIManager.put("Button.showMnemonics", Boolean.TRUE);
    //  relabel buttons
    UIManager.put("FileChooser.saveButtonText", "Save");
    UIManager.put("FileChooser.openButtonText", "OK");
    UIManager.put("FileChooser.directoryOpenButtonText", "Open");
    UIManager.put("FileChooser.cancelButtonText", "Cancel");
    UIManager.put("FileChooser.saveDialogTitleText", "Save");
    UIManager.put("FileChooser.openDialogTitleText", "Open");
    //
    UIManager.put("FileChooser.fileNameLabelText", "File name:");
    UIManager.put("FileChooser.filesOfTypeLabelText", "Files of type:");
    UIManager.put("FileChooser.lookInLabelText", "Look in:");
    //
    UIManager.put("OptionPane.openButtonText", "OK");
    UIManager.put("OptionPane.okButtonText", "OK");
    UIManager.put("OptionPane.cancelButtonText", "Cancel");
    UIManager.put("OptionPane.yesButtonText", "Yes");
    UIManager.put("OptionPane.noButtonText", "No");
    UIManager.put("AbstractUndoableEdit.redoText", "Redo");
    UIManager.put("AbstractUndoableEdit.undoText", "Undo");
    //
    ImageIcon minimize = IconSet.MINIMIZE_WINDOW.getImageIcon(); 
    // Analyzer mode swaps all the dockable frame title pane icons, and the minimize icon that
    // feeds the autohide keys below, for the FRANK_ variants; the public icon fields are updated
    // to match.
    if (AppEnvironment.isAnalyzerMode()) {
      UIManager.put("DockableFrameTitlePane.floatIcon", IconSet.FRANK_FLOAT_WINDOW.getIcon());
      UIManager.put("DockableFrameTitlePane.unfloatIcon", IconSet.FRANK_DOCK_WINDOW.getIcon());
      UIManager.put("DockableFrameTitlePane.maximizeIcon", IconSet.FRANK_MAXIMIZE_WINDOW.getIcon());
      UIManager.put("DockableFrameTitlePane.restoreIcon", IconSet.FRANK_RESTORE_WINDOW.getIcon());
      UIManager.put("DockableFrameTitlePane.closeIcon", IconSet.FRANK_CLOSE_WORKSPACE.getIcon());
      minimize = IconSet.FRANK_MINIMIZE_WINDOW.getIcon();
      MAXIMIZE_ICON = maximizeIcon = IconSet.FRANK_MAXIMIZE_WINDOW.getIcon();
      RESTORE_ICON = restoreIcon = IconSet.FRANK_RESTORE_WINDOW.getIcon();
      FLOAT_ICON = floatIcon = IconSet.FRANK_FLOAT_WINDOW.getIcon();
    } else {
      UIManager.put("DockableFrameTitlePane.floatIcon", IconSet.FLOAT_WINDOW.getImageIcon());
      UIManager.put("DockableFrameTitlePane.unfloatIcon", IconSet.DOCK_WINDOW.getImageIcon());
      UIManager.put("DockableFrameTitlePane.maximizeIcon", IconSet.MAXIMIZE_WINDOW.getImageIcon());
      UIManager.put("DockableFrameTitlePane.restoreIcon", IconSet.RESTORE_WINDOW.getImageIcon());
      UIManager.put("DockableFrameTitlePane.closeIcon", IconSet.CLOSE_WORKSPACE.getImageIcon());
      MAXIMIZE_ICON = maximizeIcon = IconSet.MAXIMIZE_WINDOW.getImageIcon();
      RESTORE_ICON = restoreIcon = IconSet.RESTORE_WINDOW.getImageIcon();
      FLOAT_ICON = floatIcon = IconSet.FLOAT_WINDOW.getImageIcon();
    }
    // The minimize icon is reused for all five autohide states, including stopAutohide, so the
    // button looks the same whether a frame is pinned or hidden.
    ImageIcon autohide = minimize;
    UIManager.put("DockableFrameTitlePane.autohideIcon", autohide);
    UIManager.put("DockableFrameTitlePane.autohideActiveIcon", autohide);
    UIManager.put("DockableFrameTitlePane.autohideRolloverIcon", autohide);
    UIManager.put("DockableFrameTitlePane.autohideRolloverActiveIcon", autohide);
    UIManager.put("DockableFrameTitlePane.stopAutohideIcon", autohide);
    // isSynthetica reads currentLookAndFeel, so the result depends on when init runs: under
    // Synthetica it runs after the type is set and the width is skipped, while under Office 2003
    // on Windows it is set to 15.
    if (!LookAndFeelManager.isSynthetica() && AppEnvironment.isWindows()) {
      UIManager.put("ScrollBar.width", 15);
    }
    //
    if (AppEnvironment.isInteractive()) {
      // Configure Java prefs sync interval
      System.setProperty("java.util.prefs.syncInterval", "2000000");
    }
    //
    // Cache the icons currently registered in the UI defaults
    maximizeIcon = UIDefaultsLookup.getIcon("DockableFrameTitlePane.maximizeIcon");
    // These lookups read what init just registered; maximizeIcon, restoreIcon and floatIcon are
    // replaced here with the looked-up values, while MAXIMIZE_ICON, RESTORE_ICON and FLOAT_ICON
    // keep the icons chosen in the branch above.
    autohideIcon = UIDefaultsLookup.getIcon("DockableFrameTitlePane.autohideIcon");
    restoreIcon = UIDefaultsLookup.getIcon("DockableFrameTitlePane.restoreIcon");
    floatIcon = UIDefaultsLookup.getIcon("DockableFrameTitlePane.floatIcon");
    unfloatIcon = UIDefaultsLookup.getIcon("DockableFrameTitlePane.unfloatIcon");
    closeIcon = UIDefaultsLookup.getIcon("DockableFrameTitlePane.closeIcon");
    // Chosen directly from the mode instead of looked up, because no defaults key for it is
    // written here.
    helpIcon = AppEnvironment.isAnalyzerMode() ? IconSet.FRANK_HELP_MINI.getIcon() :IconSet.HELP_MINI.getImageIcon();
    newHorizontalGroupIcon = UIDefaultsLookup.getIcon("DocumentPane.newHorizontalGroupIcon");
    newVerticalGroupIcon = UIDefaultsLookup.getIcon("DocumentPane.newVerticalGroupIcon");
    // Both split icons are the FRANK_ variants in every mode.
    changeSplitOrientationIcon = IconSet.FRANK_CHANGE_SPLIT_ORIENTATION.getIcon();
    unsplitIcon = IconSet.FRANK_UNSPLIT.getIcon();
    // radio button menu items use the check box menu item font
    UIManager.put("RadioButtonMenuItem.font", UIManager.get("CheckBoxMenuItem.font"));
    // The help components look up their UI delegate class by these keys, so the custom classes
    // replace the standard help views.
    UIManager.put("HelpTOCNavigatorUI", CustomHelpTOCNavigatorUI.class.getName());
    UIManager.put("HelpUI", CustomHelpUI.class.getName());
    UIManager.put("HelpContentViewerUI", CustomHelpContentViewerUI.class.getName());
    //
    // use the system font settings for CJK (Chinese, Japanese, Korean) locales
    if (SystemInfo.isCJKLocale()) {
      // Set only for Chinese, Japanese or Korean locales; other locales keep the default Swing
      // font handling.
      System.setProperty("swing.useSystemFontSettings", "true");
    }
    //
    System.setProperty("sun.swing.unpostPopupsOnWindowDeactivation", "false");
    //
    UIManager.put("HOverlapToolTipUI", BasicToolTipUI.class.getName());
  }
  //
  public static LookAndFeelManager getInstance(){
    // Lazy creation without locking: the first caller constructs the instance and triggers init,
    // and later callers get the same object.
    if (instance != null) {
      return instance;
    }
    
    instance = new LookAndFeelManager();
    return instance;
  }
  //
  public void addUpdateListener(ClusterEventListener listener) {
    // Null listeners are ignored, so install can pass null safely.
    if (listener != null) {
      updateDispatcher.addListener(listener);
    }
  }

  private void fireUpdate() {
    // Event id 200 with this manager as source; every listener added through addUpdateListener
    // receives it.
    FrameworkEvent e = new FrameworkEvent(200, this);
    updateDispatcher.dispatch(e);
  }
  //
  private static LookAndFeelType getCurrentLookAndFeel() {
    return currentLookAndFeel;
  }
 //
  public static boolean usesWindowsPlatform() {
    // Returns false before any look is applied and under Synthetica; otherwise it reports the host
    // OS, e.g. Office 2003 on Windows gives true and Alloy on Linux gives false.
    LookAndFeelType currentLookAndFeel = getCurrentLookAndFeel();
    if (currentLookAndFeel == null || currentLookAndFeel.equals(LookAndFeelType.SYNTHETICA)) {
      return false;
    }
    
    return AppEnvironment.isWindows();
  }
  
  /**
   * False before install, because currentLookAndFeel is still null.
   */
  public static boolean isSynthetica() {
    return getCurrentLookAndFeel() != null && getCurrentLookAndFeel().equals(LookAndFeelType.SYNTHETICA);
  }

  public static boolean isSyntheticaEnabled() {
    // Same answer as isSynthetica under another name.
    return isSynthetica();
  }

  /** The background of the current look is dark (its panel colour is closer to black). */
  public static boolean isDark() {
    // Reads the colour from the current defaults, so the answer changes when the look or its panel
    // colour changes; a missing key counts as light.
    java.awt.Color background = UIManager.getColor("Panel.background");
    if (background == null) {
      return false;
    }
    // Perceived brightness, 0 to 255.
    int brightness = (background.getRed() * 299 + background.getGreen() * 587 + background.getBlue() * 114) / 1000;
    return brightness < 128;
  }

  /**
   * Invalid values in choosers are marked item by item; under Synthetica, whose combo boxes are
   * painted by the look, rather than by colouring the whole box.
   */
  public static boolean isInvalidMarkingEnabled() {
    // Before install, currentLookAndFeel is null, so this reports true.
    return !isSynthetica();
  }

  /** Views put their toolbars above their content (Synthetica) rather than on their left. */
  public static boolean useHorizontalToolbars() {
    // Before install this reports false, because no look is recorded yet.
    return isSynthetica();
  }

  /** The look aligns the table headers itself (Synthetica), so they are not left-aligned. */
  public static boolean usesDefaultHeaderAlignment() {
    // Before install this reports false, like useHorizontalToolbars.
    return isSynthetica();
  }

  /**
   * True only after applyLookAndFeel has run with ECLIPSE; install itself picks only Synthetica,
   * Office 2003 or Alloy.
   */
  public static boolean isEclipse() {
    return getCurrentLookAndFeel() != null && getCurrentLookAndFeel().equals(LookAndFeelType.ECLIPSE);
  }

  /**
   * Runs once: later calls return at once, even if the first attempt failed, because the flag is
   * set before the look is applied.
   */
  public static void install(ClusterEventListener listener)
  {
    if (installed) {
      return;
    }
    
    installed = true;
    // Stays false if applyLookAndFeel throws, because each assignment follows a call that returned
    // normally.
    boolean lafApplied = false;
    
    try {
      // Priority order: Synthetica whenever not restricted, whatever the OS; then Office 2003 on
      // Windows; Alloy on everything else.
      if(AppEnvironment.isNotRestricted()) {
        applyLookAndFeel(LookAndFeelType.SYNTHETICA);
        lafApplied = true;
      }
      else if (AppEnvironment.isWindows()) {
        applyLookAndFeel(LookAndFeelType.OFFICE_2003);
        lafApplied = true;
      }
      else {
        applyLookAndFeel(LookAndFeelType.ALLOY);
        lafApplied = true;
      }
    }
    catch(Exception e) {
      // Any failure, including the UnsupportedLookAndFeelException thrown by applyLookAndFeel, is
      // only logged here; the exit decision follows below.
      AppEnvironment.logError(e);
    }

    if (!lafApplied) {
      // Hands status -1 to AppEnvironment.exitWithStatus; if that call returns, setup continues
      // with the singleton and listener below.
      AppEnvironment.exitWithStatus(-1, false);
    }

    // For Office 2003 and Alloy the singleton already exists from fireUpdate inside
    // applyLookAndFeel, so the listener is added after that first update event was sent.
    LookAndFeelManager manager = getInstance();
    manager.addUpdateListener(listener);
    // Tooltips are drawn as lightweight components inside the window rather than in separate
    // heavyweight popups.
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(true);
    
    // Set after the look is installed, as the last step of install.
    System.setProperty("org.apache.batik.warn_destination", "false"); 
  }
  
  /**
   * Sets one look and its overrides. Each branch installs a JIDE extension with a style number,
   * then UiBootstrap.init runs and, in debug setups, every default is printed. Windows-only looks
   * and unknown types fail with an UnsupportedLookAndFeelException named by the type.
   */
  private static void applyLookAndFeel(LookAndFeelType type) throws Exception
  {
    // Recorded first, so isSynthetica and the other queries already report the requested type
    // while the branch runs, and still report it if the branch throws.
    currentLookAndFeel = type;
    // Built up front so every failing branch throws the same message, the type's name.
    UnsupportedLookAndFeelException ulafe = new UnsupportedLookAndFeelException(type.getName());
    
    // ECLIPSE does not call UIManager.setLookAndFeel, so it only adds menu fonts and the JIDE
    // extension on top of whatever look is already active.
    if (type.equals(LookAndFeelType.ECLIPSE)) {
      configureMenuFonts();
      LookAndFeelFactory.installJideExtension(2);
    }
    else if (type.equals(LookAndFeelType.OFFICE_2003) || type.equals(LookAndFeelType.WINDOWS)) {
      // Office 2003 and Windows depend on the Windows system look and are refused elsewhere.
      if(!AppEnvironment.isWindows()) {
        throw ulafe;
      }
      
      // Both types install the same Windows look; getName returns a class name here, since
      // setLookAndFeel(String) takes one.
      UIManager.setLookAndFeel(LookAndFeelType.WINDOWS.getName());
      LookAndFeelFactory.installJideExtension(3);
      configureMenuFonts();
      // findSilverTheme returns the user-facing name and applyOfficeColor maps it back to the JIDE
      // name, e.g. "Default" to "Silver" and back to "Default"; its fireUpdate creates the
      // singleton at this point.
      applyOfficeColor(findSilverTheme());
      // Closing a popup menu with a click lets that click through to the component underneath.
      UIManager.put("PopupMenu.consumeEventOnClose", false);
    }
    else if (type.equals(LookAndFeelType.ALLOY)) {
      // The Alloy properties are set before the look is installed; configureAlloyFonts must follow
      // setLookAndFeel because it derives from the menu fonts the Alloy look registers.
      configureAlloy();
      UIManager.setLookAndFeel(LookAndFeelType.ALLOY.getName());
      configureAlloyFonts();
      LookAndFeelFactory.installJideExtension();
      applyAlloyTheme(ThemeType.DEFAULT.getName());
    }
    else if (type.equals(LookAndFeelType.VSNET)) {
      if(!AppEnvironment.isWindows()) {
        throw ulafe;
      }
      
      UIManager.setLookAndFeel(LookAndFeelType.WINDOWS.getName());
      configureMenuFonts();
      LookAndFeelFactory.installJideExtension(1);
    }
    else if (type.equals(LookAndFeelType.METAL)) {
      UIManager.setLookAndFeel(LookAndFeelType.METAL.getName());
      // Only frames and dialogs created after these calls get decorations drawn by the look, so
      // this must happen before windows are built.
      JFrame.setDefaultLookAndFeelDecorated(true);
      JDialog.setDefaultLookAndFeelDecorated(true);
      LookAndFeelFactory.installJideExtension();
    }
    else if (type.equals(LookAndFeelType.SYNTHETICA)) {
      // configureSynthetica stores the scale factor before the look is set, and
      // applySyntheticaDefaults reads it back afterwards.
      configureSynthetica();
      DiagramDialog.setLookAndFeel(LookAndFeelType.SYNTHETICA.getName());
      // General Synthetica keys come first, then the analyzer ones overwrite some of them, so this
      // order decides which values survive.
      applySyntheticaDefaults();
      applyAnalyzerDefaults();
      LookAndFeelFactory.installJideExtension(4);
    }
    else {
      // Any other type is rejected, but currentLookAndFeel already holds it.
      throw ulafe;
    }
    
    // Runs after every branch, so it sees the final defaults of the chosen look.
    UiBootstrap.init();
    
    // When isDebug holds, the full sorted defaults table is printed after the look is set.
    if (isDebug()) {
      printUIDefaults();
    }
  }
  
  private static boolean isDebug() {
    // True only for licensed setups that are also a developer build or run by the user "devuser".
    return AppEnvironment.isLicensed()
        && ((AppEnvironment.isDeveloperBuild() 
            || AppEnvironment.getUserName().equals("devuser")));
  }
  
  private static void configureSynthetica() {
    // Synthetica is told not to follow system DPI for fonts; its scaling is set here through
    // scaleFactor instead.
    UIManager.put("Synthetica.font.respectSystemDPI", false);
    UIManager.put("Synthetica.popupRobot.enabled", false);
    
    // Synthetica scales everything by this percentage (100 = unscaled)
    int scaleFactor = 100;
    // Without UI scaling, or for any scale mode other than 2 and 3, the factor stays 100; mode 2
    // asks for the automatic factor and mode 3 uses the user's custom value, e.g. 150 for one and
    // a half times the size.
    if (AppEnvironment.isUiScalingEnabled()) {
      int uiScalePref = Preferences.getUiScaleMode();
      if (uiScalePref == 2) {
        scaleFactor = SwingUtils.getAutoScaleFactor();
      }
      else if (uiScalePref == 3) {
        scaleFactor = Preferences.getCustomUiScale();
      }
    }
    // Read back by applySyntheticaDefaults to choose the UI font.
    UIManager.put("Synthetica.scaleFactor", scaleFactor); //$NON-NLS-1$
  }
  
  /**
   * Registers the application fonts and sets the Synthetica specific UI defaults.
   */
  private static void applySyntheticaDefaults() {

    // The live defaults table is written directly; values placed here override what the installed
    // look supplies.
    UIDefaults defaults = UIManager.getDefaults();
    // Fonts are registered and text anti-aliasing decided before any font or colour key is
    // written.
    loadOpenSansFonts();

    if(AppEnvironment.isUiScalingEnabled()) {
      // The factor stored by configureSynthetica: 125 on Windows in a non-CJK locale gives Segoe
      // UI 12, while 100, another OS or a CJK locale gives Dialog 12.
      int osScaleFactor = defaults.getInt("Synthetica.scaleFactor");
      boolean defaultScaling = osScaleFactor > 100;
      
      if (AppEnvironment.isWindows() && defaultScaling && !LocaleUtils.isCjkLocale()) {
        DiagramDialog.setFont("Segoe UI", 12);
      }
      else {
        DiagramDialog.setFont("Dialog", 12);
      }
    }
    // insets of the title pane buttons
    int top = 1;
    // The title pane button insets below are raw pixel counts and are not passed through scale,
    // unlike most values in this method.
    int bottom = 2;
    int notTop = 4;
    int leftWidth = 7;
    // Insets take top, left, bottom, right: the iconify button gets 7 on the left and 4 on the
    // right.
    defaults.put(
        "Synthetica.rootPane.titlePane.iconifyButton.insets",
        new Insets(top, leftWidth, bottom, notTop));
    // The toggle button has no right inset, so it sits flush against the close button.
    int bottomWidth = 0;
    defaults.put(
        "Synthetica.rootPane.titlePane.toggleButton.insets",
        new Insets(top, notTop, bottom, bottomWidth));
    // The close button gets 4 on both sides.
    defaults.put(
        "Synthetica.rootPane.titlePane.closeButton.insets",
        new Insets(top, notTop, bottom, notTop));
    // Turns on the removeDoubleBorder option for JYTabbedPane tabs.
    defaults.put(
        "Synthetica.tabbedPane.tab.removeDoubleBorder.JYTabbedPane", 
        true);
    // One border instance serves both keys.
    Border scaledEmptyBorder = SwingUtils.createEmptyBorder();
    defaults.put("MainContainer.border", scaledEmptyBorder);
    defaults.put("DockableFrame.border", scaledEmptyBorder);
    // Copies the panel colour of the installed look at this moment; a later change to
    // Panel.background is not followed.
    defaults.put("HDockingContainer.background", UIDefaultsLookup.getColor("Panel.background"));
    // margin for selected diagram frame
    defaults.put("HDockableFrame.border.focus", new ColorUIResource(74, 124, 206));
    // margin for non-selected diagram frames
    defaults.put("HDockableFrame.border", new ColorUIResource(231, 231, 231));
    // Separate colour for the content edge of the frame, next to the focused and unfocused outline
    // colours.
    defaults.put("HDockableFrame.border.content", new ColorUIResource(207, 207, 207));

    // no icon at top left of diagram frames
    defaults.put("DockableFrameTitlePane.showIcon", false);

    // Dark grey shared by the menu bar text and the collapsible pane headings; the analyzer alias
    // turns the menu text white.
    Color menuTextGrey = new Color(34, 34, 34); 
    // Active and inactive top-level menus share the same colour.
    defaults.put("Synthetica.menu.toplevel.textColor", menuTextGrey);
    defaults.put("Synthetica.menu.toplevel.textColor.inactive", menuTextGrey);
    
    // make menus active as soon as the mouse enters
    defaults.put("Synthetica.menu.hover.animation.delay", -1);
    // The same -1 delay applies to menu items as well as menus.
    defaults.put("Synthetica.menuItem.hover.animation.delay", -1);

    // Normal and emphasized headings look alike.
    defaults.put("CollapsiblePane.foreground", menuTextGrey);
    defaults.put("CollapsiblePane.emphasizedForeground", menuTextGrey);

    // The status bar is light grey and borderless; analyzer mode replaces its background.
    defaults.put("StatusBar.childrenOpaque", true);
    defaults.put("StatusBar.background", new Color(239, 239, 239));
    defaults.put("StatusBar.border", new BorderUIResource.EmptyBorderUIResource(0, 0, 0, 0));
    defaults.put("StatusBarItem.border", new BorderUIResource.EmptyBorderUIResource(0, 0, 0, 0));

    // A single painter instance is shared by every split pane divider.
    defaults.put("JideSplitPaneDivider.gripperPainter", new GripperPainter());
    // The divider uses the pane background from Colors.
    defaults.put("JideSplitPaneDivider.background", Colors.getPaneBackground());
    // Analyzer mode writes the same scaled value again.
    defaults.put("HFlowSplitPane.dividerSize", scale(5));

    // fill the gap around ends of group tabs and around the editor
    int tabEdgeInset = scale(3);
    // The scaled 3 pixels is used for the tab border, the tab area image insets and the tab area
    // insets; analyzer mode sets all three to 0.
    defaults.put("HJideTabbedPane.tabBorderThickness", tabEdgeInset);
    defaults.put("Synthetica.tabbedPane.tabArea.background.image.top.insets",
        new Insets(tabEdgeInset, tabEdgeInset, 0, tabEdgeInset));
    defaults.put("JideTabbedPane.tabAreaInsets",
        new Insets(tabEdgeInset, tabEdgeInset, 0, tabEdgeInset));
    // A line border is drawn around the tabs in every case.
    defaults.put("JideTabbedPane.alwaysShowLineBorder", true);

    // Tab margins, padding and run overlap are all 0.
    defaults.put("JideTabbedPane.fitStyleFirstTabMargin", 0);
    defaults.put("JideTabbedPane.tabRectPadding", 0);    
    defaults.put("JideTabbedPane.tabRunOverlay", 0);

    // font of the tabs
    defaults.put("JideTabbedPane.font", DiagramDialog.getFont().deriveFont(Font.BOLD));
    // Both tab fonts derive from the DiagramDialog font, so they depend on the setFont call above
    // having run first when scaling is enabled.
    defaults.put("JideTabbedPane.selectedTabFont", DiagramDialog.getFont().deriveFont(Font.BOLD));
    // Tabs show text only, and their close buttons have no side margins.
    defaults.put("JideTabbedPane.showIconOnTab", false);
    defaults.put("JideTabbedPane.closeButtonRightMargin", 0);
    
    defaults.put("JideTabbedPane.closeButtonLeftMargin", 0);

    // UI delegates are found by these class-name keys, so every component of these kinds created
    // afterwards uses the custom Synthetica subclasses.
    defaults.put("PopupMenuUI", HSyntheticaPopupMenuUI.class.getName());
    defaults.put("JideTabbedPaneUI", HSyntheticaJideTabbedPaneUI.class.getName());
    // An empty tabbed pane does not reserve content border insets.
    defaults.put("JideTabbedPane.ignoreContentBorderInsetsIfNoTabs", true);

    // The selected tab blends with the pane background.
    defaults.put("JideTabbedPane.selectedTabBackground", Colors.getPaneBackground());
    // Analyzer mode halves this to 8 before scaling.
    defaults.put("JideTabbedPane.buttonSize", SwingUtils.scaleValue(16));
    // Pale yellow tooltips; analyzer mode uses light grey instead.
    defaults.put("ToolTip.background", new Color(255, 255, 225));

    // Takes the shadow colour from Colors.
    defaults.put("controlShadow", Colors.controlShadow);

    // separator color
    defaults.put("CommandBarSeparator.foreground", new Color(220, 220, 220));
    // Separators use this custom delegate and the light grey set just above.
    defaults.put("CommandBarSeparatorUI", HSyntheticaCommandBarSeparatorUI.class.getName());

    // JIDE buttons use the custom Synthetica delegate.
    defaults.put("JideButtonUI", HSyntheticaJideButtonUI.class.getName());

    // If the look has no such colour, getColor returns null and UIDefaults.put with a null value
    // removes the key.
    defaults.put("Tree.selectionBorderColor", defaults.getColor("Synthetica.list.focusCellHighlightBorder.color"));

    // match table grid color to the theme
    Color syntheticaTableGridColor = defaults.getColor("Table.gridColor");
    
    // The grid colour is read before these writes, so both grid line keys copy the look's own
    // Table.gridColor.
    defaults.put("CategorizedTable.gridLine", syntheticaTableGridColor);

    // Table.gridLine receives the same colour.
    defaults.put("Table.gridLine", syntheticaTableGridColor);
    // Focused and focused-selected cells share the look's focus border.
    defaults.put("Table.focusSelectedCellHighlightBorder", defaults.getBorder("Table.focusCellHighlightBorder"));

    // focus highlighting on text components
    defaults.put("Synthetica.focus.textComponents.enabled", true);
    
    // color for dashed lines
    defaults.put("HDashedLineColor", new Color(0x93, 0x93, 0x93));

    // Text, label, editor, combo box and tree table components also get custom Synthetica
    // delegates.
    defaults.put("TextAreaUI", HSyntheticaTextAreaUI.class.getName());
    defaults.put("JideLabelUI", HSyntheticaJideLabelUI.class.getName());
    defaults.put("StyledLabelUI", HSyntheticaStyledLabelUI.class.getName());
    defaults.put("EditorPaneUI", HSyntheticaEditorPaneUI.class.getName());
    defaults.put("ComboBoxUI", HSyntheticaComboBoxUI.class.getName());
    defaults.put("TreeTableUI", HSyntheticaTreeTableUI.class.getName());

    // The standard split pane delegate here is replaced by NavigatorSplitPaneUI in analyzer mode.
    defaults.put("HSplitPaneUI", StandardSplitPaneUI.class.getName());

    // padding inside tabs
    defaults.put("HJideTabbedPane.boxTab.tabInsets", 
        scaleInsets(new Insets(4, 9, 4, 9)));
    // Analyzer mode later writes larger values for this key in applyWorkspaceLayoutDefaults.
    defaults.put("JideTabbedPane.tabInsets",
        scaleInsets(new Insets(10, 4, 0, 15)));

    // height for task titles
    defaults.put("HTaskTitle.height", scale(27));

    // The active task title and the active navigator share one blue.
    defaults.put("HTaskTitle.active.background", new Color(204, 222, 253));

    defaults.put("HNavigator.active.background", new Color(204, 222, 253));

    // Background of the navigator when not active.
    defaults.put("HNavigator.background", new Color(243, 243, 243));

    // Labels and JIDE buttons leave the same scaled 6-pixel gap between icon and text.
    defaults.put("HLabel.iconTextGap", SwingUtils.scaleValue(6));
    defaults.put("JideButton.textIconGap", SwingUtils.scaleValue(6));

    // border insets for text fields, combo boxes and spinners
    defaults.put("Synthetica.textField.border.insets", SwingUtils.toScaledInsets(new Insets(2, 2, 2, 2)));
    // Text fields, combo boxes and spinners get equal 2-pixel border insets, scaled by
    // toScaledInsets.
    defaults.put("Synthetica.comboBox.border.insets", SwingUtils.toScaledInsets(new Insets(2, 2, 2, 2)));
    defaults.put("Synthetica.spinner.border.insets", SwingUtils.toScaledInsets(new Insets(2, 2, 2, 2)));

    // border thicknesses and color
    defaults.put("HSynthetica.borderThickness.thin", 2);
    // Thin and thick border widths are 2 and 3 pixels, not scaled.
    defaults.put("HSynthetica.borderThickness.thick", 3);
    // This colour also draws the menu bar's bottom line below; analyzer mode changes the key but
    // also replaces that border.
    Color darkBorderColor = new Color(0x99, 0x99, 0x99);
    // Analyzer mode replaces this with its background grey.
    defaults.put("HSynthetica.darkBorderColor", darkBorderColor);

    // Main menu    
    defaults.put("HMainMenu.toolBar.commandBorder", 
        SwingUtils.createEmptyBorder(0, 7, 0, 0));

    // One scaled pixel line along the bottom of the menu bar.
    defaults.put("HMainMenu.menuBar.border", 
        SwingUtils.createMatteBorder(0, 0, 1, 0, darkBorderColor));

    // Two greys for the menu bar; analyzer mode sets both to one grey.
    defaults.put("HMainMenu.menuBar.color1", new Color(237, 237, 237));
    defaults.put("HMainMenu.menuBar.color2", new Color(217, 217, 217));

    // Left side Navigator
    defaults.put("HNavigator.title.background", new Color(107, 107, 107));
    // The navigator title is white text on dark grey in the general settings.
    defaults.put("HNavigator.title.foreground", Color.white);
    // An empty border around the navigator title.
    defaults.put("HNavigator.title.border", SwingUtils.createEmptyBorder());

    // Called last so the density keys, such as the divider sizes and row heights, override
    // anything written above.
    applyLayoutDefaults();        
  }
  
  /**
   * Overwrites keys written by applySyntheticaDefaults and applyLayoutDefaults, so it must run
   * after both; refreshDefaults keeps that order too.
   */
  private static void applyAnalyzerDefaults() {
    // Outside analyzer mode the method changes nothing, including the workspace keys.
    if (AppEnvironment.isAnalyzerMode()) {
      UIDefaults defaults = UIManager.getDefaults();
      
      // The other greys and greens are ColorUIResource, so Swing treats them as look-supplied
      // values.
      Color bgGrey = new Color(223, 223, 223);
      Color darkGrey = new ColorUIResource(151, 151, 151);
      Color lightGrey = new ColorUIResource(210, 210, 210);
      Color veryLightGrey = new ColorUIResource(238, 238, 238);
      Color darkestgrey = new ColorUIResource(51, 51, 51);
      Color onyourfoogreen = new ColorUIResource(32, 160, 106);
      Color lightgreen = new ColorUIResource(233, 245, 240);
      Color darkgreen = new ColorUIResource(221, 240, 232);
      
      // Status bar and menu bar share this background grey.
      defaults.put("StatusBar.background", bgGrey);
      // The active task title becomes white instead of blue.
      defaults.put("HTaskTitle.active.background", Color.white);
      
      // A 2-pixel white line on the left plus padding, replacing the plain 7-pixel left border.
      defaults.put("HMainMenu.toolBar.commandBorder", 
          BorderFactory.createCompoundBorder(
              SwingUtils.createMatteBorder(0, 2, 0, 0, Color.white),
              SwingUtils.createEmptyBorder(5, 13, 5, 0)));
      
      // The menu bar loses its bottom line.
      defaults.put("HMainMenu.menuBar.border", 
          SwingUtils.createEmptyBorder(0, 0, 0, 0));
    
      // Both menu bar colours are the same grey, so there is no gradient.
      defaults.put("HMainMenu.menuBar.color1", bgGrey);
      defaults.put("HMainMenu.menuBar.color2", bgGrey);
      
      // Replaces StandardSplitPaneUI with the navigator split pane delegate.
      defaults.put("HSplitPaneUI", NavigatorSplitPaneUI.class.getName());
      // Divider and border of the navigator split pane share the very light grey.
      defaults.put("HFrankNavigatorSplitPane.dividerColor", veryLightGrey);
      defaults.put("HFrankNavigatorSplitPane.borderColor", veryLightGrey);
      
      // Same scaled 5 that applySyntheticaDefaults already wrote.
      defaults.put("HFlowSplitPane.dividerSize", scale(5));
      
      // Selected and rollover toggle buttons share one grey; unselected ones use light grey.
      defaults.put("HToggleViewButton.selectedBackground", new ColorUIResource(220, 220, 220));
      defaults.put("HToggleViewButton.rolloverBackground", new ColorUIResource(220, 220, 220));
      defaults.put("HToggleViewButton.background", lightGrey);
      
      // The code area divider is 4 scaled pixels in the green.
      defaults.put("HFrankCodeAreaSplitPane.dividerSize", scale(4));
      defaults.put("HFrankCodeAreaSplitPane.dividerColor", onyourfoogreen);
      // Delegate for the code area split pane.
      defaults.put("HFrankCodeAreaSplitPaneUI", CodeAreaSplitPaneUI.class.getName());

      // left side Navigator
      defaults.put("HNavigator.title.background", Color.white);
      // Grey navigator title text on the white background set just above.
      defaults.put("HNavigator.title.foreground", new ColorUIResource(119, 119, 119));
      // A grey line under the navigator title, plus padding.
      defaults.put("HNavigator.title.border", 
          BorderFactory.createCompoundBorder(
              SwingUtils.createMatteBorder(0, 0, 1, 0, bgGrey),
              SwingUtils.createEmptyBorder(4, 7, 4, 7))); 
      
      // Group nodes, the selected node text and the rollover states use the green shades.
      defaults.put("HNavigator.groupNode.foreground", onyourfoogreen);
      
      // The selected node is white; the alias switches it to the darker green.
      defaults.put("HNavigator.selection.background", Color.white);
      defaults.put("HNavigator.selection.foreground", onyourfoogreen);
      defaults.put("HNavigator.rollover.background", lightgreen);
      defaults.put("HNavigator.rollover.foreground", new ColorUIResource(137, 194, 170));
      // Scaled indent of 50 for the navigator.
      defaults.put("HNavigator.indent.right", SwingUtils.scaleValue(50));
      
      // Borders that read this key become the background grey.
      defaults.put("HSynthetica.darkBorderColor", bgGrey);
      
      //  tabs
      //
      // no gap around ends of group tabs and around the editor
      int tabEdgeInset = 0;
      // All three values written as scale(3) in applySyntheticaDefaults become 0 here, removing
      // the gaps around the group tabs.
      defaults.put("HJideTabbedPane.tabBorderThickness", tabEdgeInset);
      // Image insets of the tab area, all 0.
      defaults.put("Synthetica.tabbedPane.tabArea.background.image.top.insets",
          new Insets(tabEdgeInset, tabEdgeInset, 0, tabEdgeInset));
      // Tab area insets, all 0.
      defaults.put("JideTabbedPane.tabAreaInsets",
          new Insets(tabEdgeInset, tabEdgeInset, 0, tabEdgeInset));
      
      // The alias later replaces this left margin with one scaled pixel.
      defaults.put("HJideTabbedPane.leftMargin", tabEdgeInset);

      // No gaps inside content containers.
      defaults.put("ContentContainer.vgap", 0);
      defaults.put("ContentContainer.hgap", 0);

      // document and info area backgrounds
      defaults.put("HDockingContainer.background", veryLightGrey);
      // splitter backgrounds and sizes
      defaults.put("JideSplitPaneDivider.background", veryLightGrey);
      // The ".MainWorkspace" variant of the key gets the same very light grey.
      defaults.put("JideSplitPaneDivider.background.MainWorkspace", veryLightGrey);
      // Replaces the density values of 13 or 9 set by applyLayoutDefaults, so in analyzer mode the
      // divider is 10 whatever the density; the alias lowers it to 3.
      defaults.put("JideSplitPane.dividerSize", scale(10));
      // Same override for the standard split pane divider.
      defaults.put("SplitPane.dividerSize", scale(10));
      
      // tabs
      defaults.put("JideTabbedPaneUI", AnalyzerTabbedPaneUI.class.getName());
      // The tab group highlight is a green bar, 2 scaled pixels high and inset by 6.
      defaults.put("HJideTabbedPane.groupHighlightColor", onyourfoogreen);
      defaults.put("HJideTabbedPane.groupHighlightHeight", scale(2));
      defaults.put("HJideTabbedPane.groupHighlightInset", scale(6));
      // Rounded flat tabs: 12-pixel left margin and green borders.
      defaults.put("HJideTabbedPane.roundFlatTab.leftMargin", scale(12));
      defaults.put("HJideTabbedPane.roundFlatTab.selectedBorderColor", onyourfoogreen);
      defaults.put("HJideTabbedPane.roundFlatTab.unselectedBorderColor", lightgreen);

      // Tabs in a non-active group use greys instead of greens.
      defaults.put("HJideTabbedPane.roundFlatTab.nonactiveSelectedBorderColor", lightGrey);
      defaults.put("HJideTabbedPane.roundFlatTab.nonactiveUnselectedBorderColor", new ColorUIResource(veryLightGrey));

      // Selected and unselected tab backgrounds in the active group use the two light greens.
      defaults.put("HJideTabbedPane.roundFlatTab.selectedBackgroundColor", darkgreen);
      defaults.put("HJideTabbedPane.roundFlatTab.unselectedBackgroundColor", lightgreen);
      // Non-active group backgrounds use the greys.
      defaults.put("HJideTabbedPane.roundFlatTab.nonactiveSelectedBackgroundColor", lightGrey);
      defaults.put("HJideTabbedPane.roundFlatTab.nonactiveUnselectedBackgroundColor", new ColorUIResource(veryLightGrey));

      // Workspace titles that are not active are drawn in light grey.
      defaults.put("WorkspaceTitle.nonactiveForegroundColor", new ColorUIResource(190, 190, 190));
      // This key is set to false.
      defaults.put("HJideTabbedPane.showFocusedBoldOnly", false);

      // Tab buttons are 8 before scaling instead of 16.
      defaults.put("JideTabbedPane.buttonSize", SwingUtils.scaleValue(8));
      // Light grey tooltips instead of pale yellow.
      defaults.put("ToolTip.background", new Color(247, 247, 247));
      
      // The alias settings are applied after the general analyzer ones, so they overwrite several
      // of them.
      if(AppEnvironment.isAnalyzerAlias()) {
        // dark header bar with white menu text
        Color alaisForeground = Color.white;
        
        // All three top-level menu text states are white, to read on the dark bar below.
        defaults.put("Synthetica.menu.toplevel.textColor", alaisForeground);
        defaults.put("Synthetica.menu.toplevel.textColor.inactive", alaisForeground);
        defaults.put("Synthetica.menu.toplevel.textColor.selected", alaisForeground);
        
        // background color for the main menu bar
        defaults.put("HMainMenu.menuBar.color1", darkestgrey);
        // Both menu bar colours are the darkest grey.
        defaults.put("HMainMenu.menuBar.color2", darkestgrey);
        
        // The left line of the command border now matches the dark bar instead of white.
        defaults.put("HMainMenu.toolBar.commandBorder", 
            BorderFactory.createCompoundBorder(
                SwingUtils.createMatteBorder(0, 2, 0, 0, darkestgrey),
                SwingUtils.createEmptyBorder(5, 13, 5, 0)));
        
        // The selected navigator node uses the darker green.
        defaults.put("HNavigator.selection.background", darkgreen);
        
        // lines around the diagram frames
        defaults.put("HDockableFrame.border.focus", lightGrey);
        // Focused, unfocused and content frame lines all become the same light grey.
        defaults.put("HDockableFrame.border", lightGrey);
        defaults.put("HDockableFrame.border.content", lightGrey);
        
      
        // One scaled pixel used for the ".MainWorkspace" variants of the tab border and insets.
        int squeezeBottom = SwingUtils.scaleValue(1);
        // The ".MainWorkspace" keys are separate entries written alongside the general ones.
        defaults.put("HJideTabbedPane.tabBorderThickness.MainWorkspace", squeezeBottom);
        defaults.put("Synthetica.tabbedPane.tabArea.background.image.top.insets.MainWorkspace",
            new Insets(squeezeBottom, squeezeBottom, squeezeBottom, squeezeBottom));
        // The bottom inset is one pixel more than the others, e.g. 1, 1, 2, 1 when scaleValue(1)
        // is 1.
        defaults.put("JideTabbedPane.tabAreaInsets.MainWorkspace",
            new Insets(squeezeBottom, squeezeBottom, squeezeBottom + 1, squeezeBottom));

        // Replaces the 0 left margin written above.
        defaults.put("HJideTabbedPane.leftMargin", squeezeBottom);
        
        // White dividers with a dark grey gripper, keeping the very light grey for the main
        // workspace.
        defaults.put("JideSplitPaneDivider.background", Color.white);
        defaults.put("JideSplitPaneDivider.gripperBackground", darkGrey); 
        defaults.put("JideSplitPaneDivider.background.MainWorkspace", veryLightGrey);
        // Dividers shrink to 3 scaled pixels, overriding the 10 set above.
        defaults.put("JideSplitPane.dividerSize", scale(3));
        defaults.put("SplitPane.dividerSize", scale(3));
        
        // The group highlight becomes 3 high with an inset of 2.
        defaults.put("HJideTabbedPane.groupHighlightHeight", scale(3));
        defaults.put("HJideTabbedPane.groupHighlightInset", scale(2));
      }

      // Last, so its HDockingContainer.border replaces the one from applyLayoutDefaults.
      applyWorkspaceLayoutDefaults();      
    }    
  }
  
  /**
   * The general layout density keys, followed by the analyzer values in analyzer mode, are
   * reapplied here before listeners are told to refresh.
   */
  public static void refreshDefaults() {
    // Only Synthetica writes density keys, so the other looks neither rewrite defaults nor fire an
    // update.
    if (!LookAndFeelManager.isSynthetica()) {
      // only Synthetica has comfortable vs dense settings
      return;
    }
    // applySyntheticaDefaults is not run again; only the density keys and then the analyzer
    // overrides are rewritten, in the same order as during install.
    applyLayoutDefaults();      
    applyAnalyzerDefaults();
    // Listeners are told after all keys are written, so anything they rebuild sees the new values.
    getInstance().fireUpdate();
  }

  /**
   * Writes the density-dependent keys, choosing comfortable or dense spacing from the preferences,
   * then derives row heights from a label measured with the current font.
   */
  private static void applyLayoutDefaults() {
    UIDefaults defaults = UIManager.getDefaults();
    // spacing for comfortable vs dense layouts
    Color navFocusBorderColor = defaults.getColor("Synthetica.list.focusCellHighlightBorder.color");
    // Any density other than "Comfortable" gets the dense branch.
    if (isComfortableLayout()) {
      // left navigator ...
      // ... top padding
      defaults.put("HFlowNavigator.topNode.inset", scale(16));
      // Node inset is 0 in both densities.
      defaults.put("HFlowNavigator.node.inset", 0);
      // Comfortable adds 5 scaled pixels of top margin over dense (17 against 12).
      defaults.put("HFlowNavigator.node.top.margin", scale(17));
      // ... top and bottom padding, and left and right minimums
      defaults.put("HFlowNavigator.node.border", emptyBorder(4, 5, 9, 3));
      // Node borders are built with emptyBorder, so each side is scaled.
      defaults.put("HFlowNavigator.node.top.border", emptyBorder(8, 5, 6, 3));
      // Same raw, unscaled insets in both densities.
      defaults.put("Synthetica.titledPanel.title.insets", new Insets(6, 14, 6, 10));
      // splitter padding
      defaults.put("JideSplitPane.dividerSize", scale(13));
      // Divider sizes 13 and 10 here against 9 and 7 when dense; analyzer mode replaces
      // JideSplitPane and SplitPane sizes afterwards.
      defaults.put("SplitPane.dividerSize", scale(13));
      defaults.put("HSplitPane.dividerSize", scale(10));
      // padding around diagrams
      defaults.put("HDockingContainer.border", emptyBorder(7, 3, 0, 7));
      // Padding around diagrams; in analyzer mode applyWorkspaceLayoutDefaults replaces
      // HDockingContainer.border.
      defaults.put("HWorkspaceDockingHolder.border", emptyBorder(6, 3, 6, 6));
      // indent around main menu and tool bar
      defaults.put("HMainMenu.insets", scaleInsets(new Insets(3, 6, 2, 0)));
      // Main menu and toolbar insets go through scaleInsets.
      defaults.put("HToolBar.insets", scaleInsets(new Insets(3, 4, 3, 4)));
      // ... table cell
      extraRowHeight = scale(4);
      // Vertical cell padding of 3 here and 0 when dense; the horizontal 7 is the same in both.
      defaults.put("Table.cellNoFocusBorder",
          emptyBorder(3, 7, 3, 7));
      // ... list cells
      BorderUIResource.CompoundBorderUIResource cellFocusBorder = new BorderUIResource.CompoundBorderUIResource(
          lineBorder(navFocusBorderColor),
          emptyBorder(2, 2, 2, 2));
      // One compound border object serves both focus keys; the line colour comes from the
      // Synthetica list focus colour read above.
      defaults.put("List.focusCellHighlightBorder", cellFocusBorder);
      defaults.put("List.focusSelectedCellHighlightBorder", cellFocusBorder);
      // List cells get 3 pixels on every side, scaled.
      defaults.put("List.cellNoFocusBorder",
          emptyBorder(3, 3, 3, 3));
    } else {
      // left navigator ...
      // ... top padding
      defaults.put("HFlowNavigator.topNode.inset", scale(11));
      // Dense spacing: smaller insets, margins and paddings throughout.
      defaults.put("HFlowNavigator.node.inset", 0);
      // Dense top margin.
      defaults.put("HFlowNavigator.node.top.margin", scale(12));
      // ... top and bottom padding, and left and right minimums
      defaults.put("HFlowNavigator.node.border", emptyBorder(4, 5, 8, 3));
      // Dense node borders.
      defaults.put("HFlowNavigator.node.top.border", emptyBorder(7, 5, 6, 3));
      // Same titled panel insets as comfortable.
      defaults.put("Synthetica.titledPanel.title.insets", new Insets(6, 14, 6, 10));
      // splitter padding
      defaults.put("JideSplitPane.dividerSize", scale(9));
      // Dense divider sizes.
      defaults.put("SplitPane.dividerSize", scale(9));
      // Dense HSplitPane divider size.
      defaults.put("HSplitPane.dividerSize", scale(7));
      // padding around diagrams
      defaults.put("HDockingContainer.border", emptyBorder(3, 0, 0, 3));
      // Dense padding around diagrams.
      defaults.put("HWorkspaceDockingHolder.border", emptyBorder(3, 3, 3, 3));
      // indent around main menu and tool bar
      defaults.put("HMainMenu.insets", scaleInsets(new Insets(2, 6, 1, 0)));
      // Dense menu and toolbar insets.
      defaults.put("HToolBar.insets", scaleInsets(new Insets(2, 4, 2, 4)));
      // ... table cell
      extraRowHeight = 0;
      // No vertical padding in dense table cells; extraRowHeight is set to 0 just before.
      defaults.put("Table.cellNoFocusBorder",
          emptyBorder(0, 7, 0, 7));
      // ... list cells
      BorderUIResource.CompoundBorderUIResource cellFocusBorder = new BorderUIResource.CompoundBorderUIResource(
          lineBorder(navFocusBorderColor),
          emptyBorder(0, 2, 0, 2));
      // Dense focus border: 2 pixels on the sides only.
      defaults.put("List.focusCellHighlightBorder", cellFocusBorder);
      defaults.put("List.focusSelectedCellHighlightBorder", cellFocusBorder);
      // Dense list cells get 1 pixel top and bottom.
      defaults.put("List.cellNoFocusBorder",
          emptyBorder(1, 3, 1, 3));
    }
    // row heights derived from the height of a label
    JLabel view = new JLabel("Gg");
    // The label takes its font from the defaults at this moment, so row heights follow the
    // installed look and any font changes made before this call.
    final int treeLeafHeight = view.getPreferredSize().height;
    // Row height is the label height plus extraRowHeight, e.g. label 16 and extra 4 give 20 when
    // comfortable, and 16 when dense, assuming scale(4) yields 4.
    defaults.put("Tree.rowHeight", treeLeafHeight + extraRowHeight);
    // JXTree uses the same height as the tree.
    defaults.put("JXTree.rowHeight", treeLeafHeight + extraRowHeight);
    // Tables get one pixel more than trees, e.g. 21 or 17 in the example above.
    defaults.put("JXTable.rowHeight", treeLeafHeight + extraRowHeight + 1);

  }
  
  /**
   * Analyzer-only density keys, called at the end of applyAnalyzerDefaults so they override the
   * general density values.
   */
  private static void applyWorkspaceLayoutDefaults() {
    // Outside analyzer mode no key is written.
    if (!AppEnvironment.isAnalyzerMode()) {
      return;
    }
    // Writes into the live defaults table.
    UIDefaults defaults = UIManager.getDefaults();
    // Reads the same density preference as applyLayoutDefaults.
    if (isComfortableLayout()) {
      // Top padding of the docking container: 12 for the alias and 10 otherwise; it also sets the
      // main workspace divider size.
      int scaleBoth = AppEnvironment.isAnalyzerAlias() ?
          12 : 10; 
      // The alias gets scaleBoth - 5 on the left (7 here); other analyzer setups get 0.
      int scaleSides = AppEnvironment.isAnalyzerAlias() ? scaleBoth - 5 : 0;
      // Used for both bottom and right, e.g. alias comfortable gives emptyBorder(12, 7, 12, 12)
      // and non-alias gives (10, 0, 0, 0).
      int scaleBottom  = AppEnvironment.isAnalyzerAlias() ? 12 : 0;

      // Group top indent is a scaled 10 in both densities.
      defaults.put("HNavigator.indent.groupTop", SwingUtils.scaleValue(10));

      // Node height is 26 and group node height 58 before scaling, against 22 and 50 when dense.
      defaults.put("HNavigator.nodeHeight", SwingUtils.scaleValue(26));
      defaults.put("HNavigator.groupNodeHeight", SwingUtils.scaleValue(58));
      // 
      defaults.put("HDockingContainer.border", emptyBorder(scaleBoth, scaleSides, scaleBottom, scaleBottom));
      // Rounded flat tab insets, scaled.
      defaults.put("HJideTabbedPane.roundFlatTab.tabInsets", 
          scaleInsets(new Insets(4, 15, 4, 0)));
      // Tab area insets for rounded flat tabs.
      defaults.put("HJideTabbedPane.roundFlatTab.tabAreaInsets", 
          scaleInsets(new Insets(10, 0, 12, 0)));
      // Overrides the JideTabbedPane.tabInsets written by applySyntheticaDefaults.
      defaults.put("JideTabbedPane.tabInsets",
          scaleInsets(new Insets(18, 7, 5, 15)));
      // space around workspace headings
      defaults.put("WorkspaceTitle.border", emptyBorder(10, 7, 20, 7));
      // For the alias this is scale(12), for others scale(10).
      defaults.put("JideSplitPane.dividerSize.MainWorkspace", scale(scaleBoth));
      // gap between the summary fragments
      defaults.put("HFrankSummary.verticalGap", 6);
    } else {
      // Both sides of this condition give 10, so the dense top padding is 10 for every analyzer
      // setup.
      int scaleBoth = AppEnvironment.isAnalyzerAlias() ? 
          10 :
            10;
      // Alias gives 5 on the left, others 0; e.g. dense alias yields emptyBorder(10, 5, 10, 10).
      int scaleSides = AppEnvironment.isAnalyzerAlias() ? scaleBoth - 5 : 0;
      // Bottom and right are 10 for the alias, 0 otherwise.
      int scaleBottom  = AppEnvironment.isAnalyzerAlias() ? 10 : 0;

      // Same group top indent as comfortable.
      defaults.put("HNavigator.indent.groupTop", SwingUtils.scaleValue(10));

      // Dense node heights.
      defaults.put("HNavigator.nodeHeight", SwingUtils.scaleValue(22));
      // Dense group node height.
      defaults.put("HNavigator.groupNodeHeight", SwingUtils.scaleValue(50));
      // 
      defaults.put("HDockingContainer.border", emptyBorder(scaleBoth, scaleSides, scaleBottom, scaleBottom));
      // Dense rounded flat tab insets.
      defaults.put("HJideTabbedPane.roundFlatTab.tabInsets", 
          scaleInsets(new Insets(3, 15, 3, 0)));
      // Dense tab area insets.
      defaults.put("HJideTabbedPane.roundFlatTab.tabAreaInsets", 
          scaleInsets(new Insets(8, 0, 8, 0)));
      // Dense tab insets, also overriding the general value.
      defaults.put("JideTabbedPane.tabInsets",
          scaleInsets(new Insets(12, 7, 0, 15)));
      // space around workspace headings
      defaults.put("WorkspaceTitle.border", emptyBorder(9, 7, 15, 7));
      // scale(10) in every dense analyzer setup.
      defaults.put("JideSplitPane.dividerSize.MainWorkspace", scale(scaleBoth));
      // gap between the summary fragments
      defaults.put("HFrankSummary.verticalGap", 2);
    }
  }
  
  /**
   * Sides are given as top, left, bottom, right and each is scaled; the UIResource type marks the
   * border as supplied by the look.
   */
  private static BorderUIResource.EmptyBorderUIResource emptyBorder(int top, int left, int bottom, int right) {
    // Each side is passed through scale.
    return new BorderUIResource.EmptyBorderUIResource(
        LookAndFeelManager.scale(top),
        LookAndFeelManager.scale(left),
        LookAndFeelManager.scale(bottom),
        LookAndFeelManager.scale(right));
  }
  
  private static BorderUIResource.LineBorderUIResource lineBorder(Color color) {
    // One scaled pixel thick, in the given colour.
    return new BorderUIResource.LineBorderUIResource(color, LookAndFeelManager.scale(1));
  }
  
  private static int scale(int value){
    // Every size in this class goes through SwingUtils.scaleValue.
    return SwingUtils.scaleValue(value); 
  }
  
  private static Insets scaleInsets(Insets insets) {
    // Returns new Insets and leaves the argument unchanged, so callers may pass a fresh literal.
    return new Insets(scale(insets.top), scale(insets.left), scale(insets.bottom), scale(insets.right));
  }
  
  // the layout density selected in the preferences
  private static boolean isComfortableLayout() {
    // Exact, case-sensitive comparison with "Comfortable".
    return Preferences.getLayoutDensity().equals("Comfortable");
  }
  
  public static Enumeration<Object> getDefaultKeys() {
    // The key enumeration that all the bulk setters below walk.
    return UIManager.getDefaults().keys();
  }
  
  /**
   * Diagnostic dump: the key strings are collected, sorted alphabetically and printed one per line
   * with their values, followed by the VM version.
   */
  public static void printUIDefaults() {
    UIDefaults defaults = UIManager.getDefaults();
    Enumeration enumKey = defaults.keys();
    ArrayList<String>stringList = new ArrayList<>();
    // Keys are copied into a list first, so sorting and printing do not depend on the table's
    // enumeration order.
    while (enumKey.hasMoreElements()) {
      Object key = enumKey.nextElement();
      String theKey = key.toString();
      stringList.add(theKey);
    }
    Collections.sort(stringList);
    Iterator<String> it = stringList.iterator();
    while (it.hasNext()) {
      Object key = it.next();
      Object uiDefault = defaults.get(key);
      // A null value prints as an empty string.
      String msgString = ((uiDefault != null) ? uiDefault.toString() : "");
      
      // Key and value are separated by a fixed run of spaces, not padded to a column.
      msgString = key + "                       " + msgString;
      AppEnvironment.printLine(msgString);
    }
    // Goes through logIfDebug, unlike the lines above, which are printed with printLine.
    AppEnvironment.logIfDebug("******  VM Version: "		//$NON-NLS-1$
        + ManagementFactory.getRuntimeMXBean().getVmVersion());
  } // UIDefaults

  /**
   * Alloy reads these properties when it is installed, which is why applyLookAndFeel calls this
   * before UIManager.setLookAndFeel.
   */
  private static void configureAlloy() {
    AlloyLookAndFeel.setProperty("alloy.licenseCode", "YOUR_ALLOY_LICENSE_CODE"); // NO_I18N
    AlloyLookAndFeel.setProperty("alloy.menuLayoutStyle", "fixedAdjustment"); // NO_I18N
    AlloyLookAndFeel.setProperty("alloy.theme", "bedouin"); // NO_I18N
  }
  
  /* Apply fonts and colors suitable for the Alloy look and feel */
  private static void configureAlloyFonts() {
    // Needs the Alloy fonts to exist: a missing key would return null and deriveFont would throw a
    // NullPointerException.
    UIManager.put("Menu.font", UIManager.getFont("Menu.font").deriveFont(Font.PLAIN));
    UIManager.put("MenuItem.font", UIManager.getFont("MenuItem.font").deriveFont(Font.PLAIN));
    UIManager.put("CheckBoxMenuItem.font", UIManager.getFont("CheckBoxMenuItem.font").deriveFont(Font.PLAIN));
    
    // Pale yellow tooltips, white highlights and black titled border text under Alloy.
    UIManager.put("ToolTip.background", new Color(255, 255, 225));
    UIManager.put("controlLtHighlight", Color.white);
    UIManager.put("TitledBorder.titleColor", Color.black);
  }

  /**
   * @param theme the name of the Alloy theme, the default theme if unknown
   */
  private static void applyAlloyTheme(String theme) {
    // The cast requires Alloy to be the installed look, which holds when applyLookAndFeel calls
    // this after setting it.
    AlloyLookAndFeel lookAndFeel =
        (AlloyLookAndFeel) UIManager.getLookAndFeel();
    // An unknown name falls back to ThemeType.DEFAULT instead of failing.
    ThemeType themeType = ThemeType.fromName(theme);
    if (themeType == null) {
      themeType = ThemeType.DEFAULT;
    }
    // Applies the theme, passing false as the second argument of setTheme.
    lookAndFeel.setTheme(themeType.getAlloyTheme(), false);
    // Creates the singleton on its first use and notifies any listeners already added.
    getInstance().fireUpdate();
  }

  /**
   * Sets the same tree folder icons as init, and the default font from SwingUtils for menus, menu
   * items and check box menu items.
   */
  private static void configureMenuFonts() {
    UIManager.put("Tree.openIcon", IconSet.OPENED_FOLDER.getIcon());
    UIManager.put("Tree.closedIcon", IconSet.CLOSED_FOLDER.getIcon());
    UIManager.put("Menu.font", SwingUtils.getDefaultFont());
    UIManager.put("MenuItem.font", SwingUtils.getDefaultFont());
    UIManager.put("CheckBoxMenuItem.font", SwingUtils.getDefaultFont());
  }

  private static void translateThemeNames(){
    // Does nothing except on Windows.
    if (!AppEnvironment.isWindows()) {
      return;
    }
    // Renames each Office 2003 theme in place to its user-facing name, e.g. "NormalColor" becomes
    // "Blue".
    Collection<Office2003Theme> themes = ((Office2003Painter)Office2003Painter.getInstance()).getAvailableThemes();
    for(Office2003Theme theme:themes) {
      String thisTheme = theme.getThemeName();
      thisTheme =  toOfficeThemeName(thisTheme);
      theme.setThemeName(thisTheme);
    }
  }

  /**
   * @return the name of the "Silver" Office 2003 theme if available, 
   * otherwise the name of the first available theme
   */
  public static String findSilverTheme() {
    // Compares mapped names, so a theme named "Default" matches and the method returns "Silver".
    Collection<Office2003Theme> themes = ((Office2003Painter)Office2003Painter.getInstance()).getAvailableThemes();
    for(Office2003Theme theme:themes) {
      if(toOfficeThemeName(theme.getThemeName()).equals("Silver")){
        return toOfficeThemeName(theme.getThemeName());
      }
    }
    // Without a match the fallback is the first raw JIDE name, not a mapped one; with no themes at
    // all, iterator().next() throws NoSuchElementException.
    return getAvailableThemeNames().iterator().next();
  }
  
  /**
   * @return a list of available Office 2003 themes
   */
  public static ArrayList<String> getAvailableThemeNames(){
    // Raw JIDE theme names in the order the painter returns them, without mapping.
    ArrayList<String>themeList = new ArrayList<String>();
    Collection<Office2003Theme> themes = ((Office2003Painter)Office2003Painter.getInstance()).getAvailableThemes();
    for(Office2003Theme theme:themes) {
      String thisTheme = theme.getThemeName();
      themeList.add(thisTheme);
    }
    return themeList;
  }
  
  /**
   * Maps a JIDE Office 2003 color name to the name shown to the user.
   * @param theme the JIDE color name
   * @return the name shown to the user
   */
  public static String toOfficeThemeName(String theme){
    // Three names are renamed and every other name passes through unchanged; a null name throws,
    // as a switch on a null String does.
    switch(theme) {
    case "Default":
      return "Silver";
    case "NormalColor":
      return "Blue";
    case "HomeStead":
      return "Green";
    default:
      return theme;
    }
  }
  
  /**
   * Maps a name shown to the user to the JIDE Office 2003 color name.
   * @param theme the name shown to the user
   * @return the JIDE color name
   */
  public static String fromOfficeThemeName(String theme){
    // Inverse of toOfficeThemeName, e.g. "Blue" gives "NormalColor" and an unknown name is
    // returned as is.
    switch(theme) {
    case "Silver":
      return "Default";
    case "Blue":
      return "NormalColor";
    case "Green":
      return "HomeStead";
    default:
      return theme;
    }
  }
  
  /**
   * Set all selection foreground and background colors.
   * @param foreColor the new foreground text color
   * @param backColor the new background color
   */
  public static void setSelectionColors(Color foreColor, Color backColor){
    // Only keys whose value is a Color are touched, so a key ending in one of the suffixes but
    // holding a border or a name stays as it is.
    Enumeration keys = LookAndFeelManager.getDefaultKeys();
    while (keys.hasMoreElements()) {
      Object k = keys.nextElement();
      Object v = UIManager.get(k);
      if(v == null || !(v instanceof Color)) {
        continue;
      }
      String kstr = k.toString();
      // properties end in selectionForeground and selectionBackground
      if(kstr.endsWith("selectionBackground")) {
        UIManager.put(k, backColor);
      }
      else if(kstr.endsWith("selectionForeground")) {
        UIManager.put(k, foreColor);
      }
    }
  }
  
  /**
   * Set font sizes in all UI elements to size.
   * @param size the new size (e.g. 24)
   */
  public static void setFontSize(int size) {
    // Font keys are enumerated the same way as the colour keys in setSelectionColors.
    Enumeration keys = LookAndFeelManager.getDefaultKeys();
    while (keys.hasMoreElements()) {
      Object k = keys.nextElement();
      Object v = UIManager.get(k);
      // Only FontUIResource values are replaced; fonts placed as plain Font objects keep their
      // size.
      if(v == null || !(v instanceof FontUIResource)) {
        continue;
      }
      FontUIResource current = (FontUIResource) v;
      // Family and style are kept, e.g. a bold Dialog 12 with size 24 becomes a bold Dialog 24.
      UIManager.put(k, new FontUIResource(current.getFamily(),
          current.getStyle(), size));
    }
  }
  
  /**
   * Set the font style in all UI elements.
   * @param style the new style (e.g. Font.BOLD)
   */
  public static void setFontStyle(int style) {
    // Same walk as setFontSize.
    Enumeration keys = LookAndFeelManager.getDefaultKeys();
    while (keys.hasMoreElements()) {
      Object k = keys.nextElement();
      Object v = UIManager.get(k);
      if(v == null || !(v instanceof FontUIResource)) {
        continue;
      }
      FontUIResource current = (FontUIResource) v;
      // Family and size are kept, e.g. Dialog 12 plain with Font.BOLD becomes Dialog 12 bold.
      UIManager.put(k, new FontUIResource(current.getFamily(),
          style, current.getSize()));
    }
  }

  /**
   * Set family, size, style of all UI elements to newFont.
   * @param newFont the family, size, style
   */
  public static void setFont(Font newFont) {
    // Copies only the family, style and size into a FontUIResource, so the result counts as a
    // look-supplied default before setAllFonts places it.
    setAllFonts(new FontUIResource(newFont.getFamily(),
        newFont.getStyle(), newFont.getSize()));
  }

  /**
   * Set all fonts to newFont
   * @param newFont the new font
   */
  public static void setAllFonts(FontUIResource newFont) {
    // A single font object is put under every key that holds a FontUIResource.
    Enumeration keys = LookAndFeelManager.getDefaultKeys();
    while (keys.hasMoreElements()) {
      Object k = keys.nextElement();
      Object v = UIManager.get(k);
      if(v == null || !(v instanceof FontUIResource)) {
        continue;
      }
      // Every matching key now shares the same font object.
      UIManager.put(k, newFont);
    }
  }
    
  /**
   * Set all foreground colors to newColor
   * @param newColor the new color
   */
  public static void setForeground(Color newColor) {
    // Keys whose value is a Color and whose name ends in lowercase "foreground" match.
    Enumeration keys = LookAndFeelManager.getDefaultKeys();
    while (keys.hasMoreElements()) {
      Object k = keys.nextElement();
      Object v = UIManager.get(k);
      if(v == null || !(v instanceof Color)) {
        continue;
      }
      // "Label.foreground" matches, but "Table.selectionForeground" does not, because of the
      // capital F.
      if(!k.toString().endsWith("foreground")) { //$NON-NLS-1$
        continue;
      }
      UIManager.put(k, newColor);
    }
  }

  /**
   * Set all background colors to newColor
   * @param newColor the new color
   */
  public static void setBackground(Color newColor) {
    // Same walk as setForeground, for keys ending in "background".
    Enumeration keys = LookAndFeelManager.getDefaultKeys();
    while (keys.hasMoreElements()) {
      Object k = keys.nextElement();
      Object v = UIManager.get(k);
      if(v == null || !(v instanceof Color)) {
        continue;
      }
      // "Panel.background" matches; "Table.selectionBackground" does not.
      if(!k.toString().endsWith("background")) { //$NON-NLS-1$
        continue;
      }
      UIManager.put(k, newColor);
    }
  }
    
  /**
   * Registers the ten bundled Open Sans files; a missing or unreadable file is skipped and the
   * rest still load.
   */
  private static void loadOpenSansFonts() {
    loadFontFile("OpenSans-Bold.ttf");
    loadFontFile("OpenSans-BoldItalic.ttf");
    loadFontFile("OpenSans-ExtraBold.ttf");
    loadFontFile("OpenSans-ExtraBoldItalic.ttf");
    loadFontFile("OpenSans-Italic.ttf");
    loadFontFile("OpenSans-Light.ttf");
    loadFontFile("OpenSans-LightItalic.ttf");
    loadFontFile("OpenSans-Semibold.ttf");
    loadFontFile("OpenSans-SemiboldItalic.ttf");
    loadFontFile("OpenSans-Regular.ttf");
    //  AntiAliasing
    //
    if (!AppMode.getInstance().getBoolean("gui.useSystemRenderingHints")) { //$NON-NLS-1$
      // Desktop font hints from the toolkit; the property can be absent, which is handled below.
      Map systemHints = (Map)(Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints")); //$NON-NLS-1$
    
      // Acts when there are no desktop hints, or when the text anti-aliasing hint is present and
      // set to its default; a system set to ON or OFF, or hints without that key, are left alone.
      if( systemHints == null ||
          ( systemHints.containsKey(RenderingHints.KEY_TEXT_ANTIALIASING) &&
              // only when the system text anti-aliasing hint is the default
              ( systemHints.get(RenderingHints.KEY_TEXT_ANTIALIASING).equals(RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT) ) ) ) {
        if(AppEnvironment.isNotRestricted()) {
          // Unrestricted setups turn on DiagramDialog anti-aliasing; restricted ones instead set
          // the system property awt.useSystemAAFontSettings to "false".
          DiagramDialog.setAntiAliasEnabled(true);
        } else {
          System.setProperty("awt.useSystemAAFontSettings", "false"); //$NON-NLS-1$;//$NON-NLS-2$
        }
      }
    }
  }
  
  /**
   * @param theme the color name shown to the user
   */
  private static void applyOfficeColor(String theme){
    // The user-facing name is turned back into the JIDE one, e.g. "Silver" to "Default", before
    // the painter gets it.
    theme = fromOfficeThemeName(theme);
    Office2003Painter painter = (Office2003Painter) Office2003Painter.getInstance();
    // The shared Office 2003 painter gets the colour name.
    painter.setColorName(theme);
    // Listeners are notified after the painter changes.
    getInstance().fireUpdate();
  }
  
  /**
   * Loads and registers a font from the fonts directory.
   * @param fontFileName the font file name
   * @return the registered font, or null if the file is missing or cannot be loaded
   */
  private static Font loadFontFile(String fontFileName) {
    // The path is built from the session's base directory for the fonts folder.
    AppPaths appPaths = AppEnvironment.getSession();
    String fontPathStr = FONTS_DIR + FileUtils2.separator + 
        fontFileName;
    // The relative part is appended after the resolved base, e.g. "OpenSans-Bold.ttf" becomes
    // "<base>/fonts/OpenSans-Bold.ttf" with the platform separator.
    String path = 
        appPaths.resolveBaseDir(fontPathStr) +
        FileUtils2.separator +
        fontPathStr;
    File fontFile = new File(path);
    // A missing file is skipped silently without a message; loadOpenSansFonts ignores the returned
    // font either way.
    if (!fontFile.exists()) {
      return null; // font is missing
    }
    return registerFontFile(fontFile);
  }
  /**
   * Creates a TrueType font from the file and registers it with the 
   * local graphics environment.
   * @param file the font file
   * @return the registered font, or null if it could not be created
   */
  private static Font registerFontFile(File file) {
    // A null file returns null.
    if (file == null) {
      return null;
    }
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    Font font = null;
    try {
      // Any failure to read or parse the file prints its path to standard output and leaves font
      // null.
      font = Font.createFont(Font.TRUETYPE_FONT, file);
    } catch (Exception e) {
      System.out.println("couldn't register font " + file.getPath());
    }
    // Register font
    if (font != null) {
      // Registering makes the family available by name to Font constructors; the boolean from
      // registerFont is ignored, so the font is returned even when one of the same name was
      // already registered.
      ge.registerFont(font);
      return font;
    }
    return null;
  }
  
}
