/*
 * Static setup and helper routines for the Swing and JIDE user interface. init registers a String
 * comparator, the JIDE default converters, editors and renderers, then this class's own editors
 * and renderers, and writes look-and-feel values into UIManager and the wizard style defaults. The
 * path helpers build locations for layouts, shortcuts and commands under the session's user, base
 * or root directories, create some directories on demand and return null when a file or directory
 * is missing. The enum helpers turn an attribute spec into an EnumConverter and register it with a
 * renderer and editor keyed by the converter's name. The remaining factories build note, warning,
 * info, header and wizard side panels whose icons and borders depend on the look and feel.
 */
package ui.utils.setup;

import com.jidesoft.action.DockableBarManager;

import com.jidesoft.action.Chevron;
import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.converter.EnumConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.BooleanCheckBoxCellRenderer;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.LayoutPersistence;
import com.jidesoft.wizard.AbstractWizardPage;
import com.jidesoft.wizard.WizardStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;

import ui.data.common.AppPaths;
import ui.data.common.AttrSpec;
import ui.data.common.EnumItem;
import ui.data.common.iterators.DoubleIterator;
import ui.data.common.collections.IntegerIterator;
import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.ExtensionFileFilter;
import ui.utils.files.FileUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.HSyntheticaChevronUI;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.IconTextPanel;
import ui.utils.swing.color.Colors;
import ui.utils.widgets.table.renderers.NumberRenderer;
import ui.panel.selection.BaseCellRenderer;

public class UiBootstrap
{
    public static final String shortcutsDir = "shortcuts";
    public static final String layoutsDir = "data/layouts";
    public static final String commandsDir = "commands";
    private static final String tabCloseSuffix = "_TAB_CLOSE";

    /**
     * Points the layout persistence at userDirectory/data/layouts/appName, creating the directory
     * if needed; if mkdirs fails, only a message is printed and the layout object and
     * AppEnvironment are left unconfigured.
     */
    public static void setupLayoutPersistence(LayoutPersistence layout,String appName) {
        String path = AppEnvironment.getSession().getUserDirectory() + FileUtils2.unixSeparator + layoutsDir + FileUtils2.unixSeparator + appName;
        File vLayoutDirectory = new File(path);
        if (!vLayoutDirectory.exists()) {
            boolean vSucceeded = vLayoutDirectory.mkdirs();
            if (vSucceeded) {
                // With preferences off, JIDE saves layouts as files in the directory set on the
                // next line.
                layout.setUsePref(false);
                layout.setLayoutDirectory(path);
                AppEnvironment.setLayoutDirectory(path);
            } else {
                AppEnvironment.printLine("Failed to create the layout directory: '" + path + "'");
            }
        } else {
            layout.setUsePref(false);
            layout.setLayoutDirectory(path);
            AppEnvironment.setLayoutDirectory(path);
        }

    }

    /**
     * Sets up the menu, tool and status bars of a window of the application: their layout is kept
     * in the application's layout directory, under the application's name.
     */
    public static void setupDockableBars(DockableBarManager pManager, String pAppName) {
        if (pManager == null) {
            return;
        }
        // The manager is itself a LayoutPersistence, so its bar layout goes to the same
        // per-application directory; the profile key is set only when the name is valid.
        setupLayoutPersistence(pManager, pAppName);
        if (StringUtils2.isValid(pAppName)) {
            pManager.setProfileKey(pAppName);
        }
    }

    /**
     * Returns true when the file's first two characters, read as UTF-8, combine to pHeader. A
     * missing file or a read error returns false and logs an error; an empty or invalid file name
     * returns false silently.
     */
    public static boolean matchesFileHeader(String file,int pHeader) {
        if (!StringUtils2.isValid(file)) {
            return false;
        }
        File f = new File(file);
        FileInputStream f2 = null;
        try {
            f2 = new FileInputStream(f);
        }
        catch (FileNotFoundException e)
        {
            FileUtils2.closeQuietly(f2);
            AppEnvironment.err("Invalid window layout file");
            return false;
        }
        InputStreamReader is = new InputStreamReader(f2, Charset.forName("UTF-8"));
        char[] buffer = new char[2];
        try {

            // If the file holds fewer than two characters, the unread slots keep their initial
            // value of 0.
            is.read(buffer, 0, 2);
        } catch (IOException vE) {
            AppEnvironment.err("Invalid window layout file");
            return false;
        }
        finally {
            FileUtils2.closeQuietly(f2);
            FileUtils2.closeQuietly(is);
        }
        // The first two characters form the 16-bit header value.
        int v2 = ((short) ((buffer[0] << 8) + buffer[1]));
        // For example, "AB" gives (0x41 << 8) + 0x42 = 0x4142 = 16706. The cast to short
        // sign-extends, so a first character of 0x80 or above yields a negative value.
        return v2 == pHeader;
    }

    /**
     * Lists the ".layout" files in baseDirectory/data/layouts/pLayoutDir, sorted by path, with any
     * "default.layout" moved to the front; returns null when that directory does not exist. Unlike
     * the other layout helpers, it reads from the base directory rather than the user directory.
     */
    public static Collection<File> listLayoutFiles(String pLayoutDir) {
        final String vDir = AppEnvironment.getSession().getBaseDirectory() + FileUtils2.unixSeparator + layoutsDir + FileUtils2.unixSeparator + pLayoutDir;
        final File vDirFile = new File(vDir);
        if (vDirFile.exists() && vDirFile.isDirectory()) {
            File[] files = vDirFile.listFiles(new ExtensionFileFilter("layout"));
            ArrayList<File> vFiles = new ArrayList<>();
            vFiles.addAll(Arrays.asList(files));
            Collections.sort(vFiles);

            // Force the default layout to be the first one in the list.
            for (File vFile: vFiles) {
                // The case-insensitive match also catches "Default.layout". The break is required
                // because the list is changed inside the for-each loop, and continuing the
                // iteration would throw ConcurrentModificationException.
                if (vFile.getName().equalsIgnoreCase("default.layout")) {
                    vFiles.remove(vFile);
                    vFiles.add(0, vFile);
                    break;
                }
            }

            return vFiles;
        }
        return null;
    }

    /**
     * Resolves data/layouts/appName/default.layout against whichever root findRootFor reports for
     * that relative path. Returns the full path, or null if no file is there.
     */
    public static String findDefaultLayout(String appName) {
        final AppPaths session = AppEnvironment.getSession();
        final String vBaseDir = "data/layouts";
        String vPath = vBaseDir + FileUtils2.unixSeparator + appName + FileUtils2.unixSeparator + "default.layout";
        vPath = session.findRootFor(vPath) + FileUtils2.unixSeparator + vPath;
        final File vFile = new File(vPath);
        if (!vFile.exists()) {
            return null;
        }
        return vPath;
    }

    /**
     * Same lookup as findDefaultLayout, but for the fixed relative path
     * data/layouts/design/ioplanning.layout.
     */
    public static String findIoPlanningLayout() {
        final AppPaths session = AppEnvironment.getSession();
        final String vBaseDir = "data/layouts";
        String vPath = vBaseDir + FileUtils2.unixSeparator + "design" + FileUtils2.unixSeparator + "ioplanning.layout";
        vPath = session.findRootFor(vPath) + FileUtils2.unixSeparator + vPath;
        final File vFile = new File(vPath);
        if (!vFile.exists()) {
            return null;
        }
        return vPath;
    }

    /**
     * Returns null when there is no session, when neither a root nor the program's class path (the
     * layouts that ship with it) holds the relative path, or when the resolved file does not exist.
     */
    public static String findLayoutFile(String pLayoutFile) {
        final AppPaths vSession = AppEnvironment.getSession();
        if (vSession == null) {
            return null;
        }
        String vPath = layoutsDir + FileUtils2.unixSeparator + pLayoutFile;
        // With no root found, the layout is taken from the class path only when the resource is a
        // plain file: URL; a resource inside a jar has another protocol and yields null.
        if (!StringUtils2.isValid(vSession.findRootFor(vPath))) {
            java.net.URL vShipped = UiBootstrap.class.getResource("/" + vPath);
            return (vShipped != null && "file".equals(vShipped.getProtocol()))
                ? new File(java.net.URI.create(vShipped.toString())).getPath() : null;
        }
        // findRootFor is called again here to build the absolute path from the root that holds the
        // file.
        vPath = vSession.findRootFor(vPath) + FileUtils2.unixSeparator + vPath;
        final File vFile = new File(vPath);
        if (!vFile.exists()) {
            return null;
        }
        return vPath;
    }

    /**
     * Returns userDirectory/data/layouts only if it already exists as a directory; unlike
     * setupLayoutPersistence, it never creates it.
     */
    public static File getLayoutDirectory() {
        String vPath = AppEnvironment.getSession().getUserDirectory() + FileUtils2.unixSeparator + layoutsDir;
        File vDirectory = new File(vPath);
        if (vDirectory.isDirectory()) {
            return vDirectory;
        }
        return null;
    }

    /**
     * Creates userDirectory/commands if it is missing and returns it, or null when it still is not
     * a directory, for example after mkdirs failed or when a plain file has that name.
     */
    private static File ensureCommandsDirectory() {
        String vPath = AppEnvironment.getSession().getUserDirectory() + FileUtils2.unixSeparator + commandsDir;
        File vDirectory = new File(vPath);
        if (!vDirectory.exists()) {
            boolean vSucceeded = vDirectory.mkdirs();
            if (!vSucceeded) {
                AppEnvironment.printLine("Failed to create the commands directory: '" + vPath + "'");
            }
        }
        if (vDirectory.isDirectory()) {
            return vDirectory;
        }
        return null;

    }

    /**
     * Builds the path of commands.paini in the user commands directory, creating the directory
     * first so a caller can write the file there. With pEnsureFileExists true, a missing file
     * gives null; with false, the path is returned whether or not the file exists.
     */
    public static String getCommandsFilePath(boolean pEnsureFileExists) {
        ensureCommandsDirectory();
        String vPath = AppEnvironment.getSession().getUserDirectory() + FileUtils2.unixSeparator + commandsDir + FileUtils2.unixSeparator + "commands.paini";
        if (pEnsureFileExists) {
            if (!new File(vPath).exists()) {
                return null;
            }
        }
        return FileUtils2.normalizePath(vPath);
    }

    /**
     * Unlike findDefaultLayout, this looks only in the user directory, at
     * data/layouts/pAppName/default.layout, and returns null if that file is absent.
     */
    public static String findDefaultLayoutFile(String pAppName) {
        String vPath = AppEnvironment.getSession().getUserDirectory() + FileUtils2.unixSeparator + layoutsDir + FileUtils2.unixSeparator + pAppName + FileUtils2.unixSeparator + "default.layout";
        if (!new File(vPath).exists()) {
            return null;
        }
        return vPath;
    }

    /**
     * Walks the subtree of each direct child of the tabbed pane with a new TabCloseHandler, so
     * that every close-button component found is named after the window.
     */
    public static void setTabCloseNames(JideTabbedPane pTabbedPane,String pWindowName) {
        Component[] vComponents = pTabbedPane.getComponents();
        for (Component vComponent : vComponents) {
            JideSwingUtilities.setRecursively(vComponent, new TabCloseHandler(pTabbedPane,pWindowName));
        }
    }

    /**
     * Creates userDirectory/shortcuts when it is missing; a mkdirs failure is only printed.
     */
    private static void ensureShortcutsDirectory() {
        String vPath = AppEnvironment.getSession().getUserDirectory() + FileUtils2.unixSeparator + shortcutsDir;
        File vDirectory = new File(vPath);
        if (!vDirectory.exists()) {
            boolean vSucceeded = vDirectory.mkdirs();
            if (!vSucceeded) {
                AppEnvironment.printLine("Failed to create the shortcut directory: '" + vPath + "'");
            }
        }
    }

    /**
     * Path of shortcuts.xml in the user shortcuts directory, with the same pEnsureFileExists rule
     * as getCommandsFilePath: null only when the flag is set and the file is missing.
     */
    public static String getShortcutsFilePath(boolean pEnsureFileExists) {
        ensureShortcutsDirectory();
        String vPath = AppEnvironment.getSession().getUserDirectory() + FileUtils2.unixSeparator + shortcutsDir + FileUtils2.unixSeparator + "shortcuts.xml";
        if (pEnsureFileExists) {
            if (!new File(vPath).exists()) {
                return null;
            }
        }
        return FileUtils2.normalizePath(vPath);
    }

    public static void init() {
        // Initialize default data comparator for String
        ObjectComparatorManager.registerComparator(String.class, StringUtils2.getStringComparator());

        // Initialize the default converters.
        ObjectConverterManager.initDefaultConverter();

        // Initialize the default renderers.
        CellRendererManager.initDefaultRenderer();

        // Initialize the default editors.
        CellEditorManager.initDefaultEditor();

        // These run after the JIDE defaults are initialised, so they replace the default editors
        // and renderers registered for the same classes.
        registerDefaultEditors();
        registerDefaultRenderers();

        configureWizardStyle();

        UIManager.put("DocumentPane.newHorizontalGroupIcon", IconSet.NEW_HORIZONTAL_GROUP.getDefaultIcon());
        UIManager.put("DocumentPane.newVerticalGroupIcon", IconSet.NEW_VERTICAL_GROUP.getDefaultIcon());
        if (AppEnvironment.isAnalyzerMode()) {
            // In analyzer mode these replace the two icons that were just put.
            UIManager.put("DocumentPane.newHorizontalGroupIcon", IconSet.FRANK_SPLIT_HORIZONTALLY.getDefaultIcon());
            UIManager.put("DocumentPane.newVerticalGroupIcon", IconSet.FRANK_SPLIT_VERTICALLY.getDefaultIcon());
        }

        UIManager.put("JideScrollPane.border", Colors.scrollPaneBorder);

        System.setProperty("jide.beepNotifyUser", "false");

        //TODO more efficient way to patch up jide's chevron?
        UIManager.put("ChevronUI", HSyntheticaChevronUI.class.getName());
        // "ChevronUI" maps the UI class ID to HSyntheticaChevronUI, so UIManager builds chevrons
        // with that UI delegate.
        UIManager.put(new Chevron(), HSyntheticaChevronUI.class.getName());

        // Quick Filter Field
        if (AppEnvironment.isNotRestricted()) {
            // configureQuickFilter also rescales the wizard left pane width, so it must follow
            // configureWizardStyle; otherwise the 160 set there under Synthetica would overwrite
            // the scaled value.
            configureQuickFilter();
        }
    }

    private static void configureQuickFilter() {
        QuickFilterField.setDefaultFilterIcon(IconSet.SEARCH_FIELD.getIcon());
        QuickFilterField.setDefaultResetIcon(IconSet.CLEAR.getIcon());

        // Reads the current width and writes back the value from SwingUtils.scale; each further
        // call would scale it again.
        String key = "Wizard.standardLeftPaneWidth";
        int wizardWidth = WizardStyle.getDefaults().getInt(key);
        WizardStyle.getDefaults().put(key, SwingUtils.scale(wizardWidth));
    }

    private static void configureWizardStyle() {
        WizardStyle.setStyle(0);
        // TODO fix wizard style for non-synthetica laf
        if (LookAndFeelManager.isSynthetica()) {
            UIDefaults defaults = WizardStyle.getDefaults();

            Border headerBorder = BorderFactory.createCompoundBorder(
                    BorderProvider.createHeaderBorder(false),
                    SwingUtils.createEmptyBorder(11, 5, 15, 9)
            );
            // On Windows 10, the header border is dropped in favour of plain padding, and the
            // banner gets its own background colour instead.
            if (AppEnvironment.isWindows10()) {
                headerBorder = SwingUtils.createEmptyBorder(11, 5, 15, 9);
                defaults.put("Wizard.bannerBackground", Colors.getBannerBackground());
            }
            defaults.put("Wizard.bannerBorder", headerBorder);

            defaults.put("Wizard.buttonPanelBorder", new BorderUIResource(
                    BorderFactory.createCompoundBorder(
                            SwingUtils.createMatteBorder(1, 0, 0, 0, Colors.getSeparatorColor()),
                            SwingUtils.createEmptyBorder(19, 19, 19, 19)
                    )
            ));
            defaults.put("Wizard.buttonGap", 24);
            defaults.put("Wizard.buttonGroupGap", 24);
            defaults.put("Wizard.minButtonWidth", 77);

            Font titleFont = BorderProvider.createFont(Font.BOLD, 14f);
            defaults.put("Wizard.titleFont", titleFont);
            defaults.put("Wizard.bannerTitleFont", titleFont);
            defaults.put("Wizard.bannerHeight", 80);
            defaults.put("Wizard.standardSize", new Dimension(800, 550));
            // Both the standard and the larger wizard sizes use the same left pane width.
            defaults.put("Wizard.standardLeftPaneWidth", 160);
            defaults.put("Wizard.largerSize", new Dimension(900, 650));
            defaults.put("Wizard.largerLeftPaneWidth", 160);

            //TODO Define separate paddings for the the banner and page headers.
            defaults.put("Wizard.pageBorder", new BorderUIResource(
                    SwingUtils.createEmptyBorder(17, 28, 16, 28)
            ));
            defaults.put("Wizard.thinPageBorder", new BorderUIResource(
                    SwingUtils.createEmptyBorder(0, 0, 0, 0)
            ));
            defaults.put("Wizard.thickPageBorder", new BorderUIResource(
                    SwingUtils.createEmptyBorder(0, 0, 0, 0)
            ));
        }
    }

    //TODO should the editors be public or private here?
    public static void registerStringEditor(ExtensionFileFilter pFileFilter, String pMessage, EditorContext pContext) {
        // The filter and message parameters do not affect this editor; it is registered for String
        // cells of the given context.
        StringEditor vEditor = new StringEditor();
        CellEditorManager.registerEditor(String.class, vEditor, pContext);
    }

    public static void registerBoundStringEditor(ExtensionFileFilter pFileFilter, String pMessage, EditorContext pContext) {
        // Same as the local file editor, but with the caller's chooser message and no start
        // directory.
        BoundStringEditor vEditor = new BoundStringEditor(pFileFilter, pMessage);
        CellEditorManager.registerEditor(String.class, vEditor, pContext);
    }

    /**
     * Registers the editor of file cells of the context for files on this machine: a text field
     * with a button that opens a file chooser (of the filter's files, in the start directory).
     */
    public static void registerLocalFileEditor(ExtensionFileFilter pFileFilter, String pStartDir, EditorContext pContext) {
        BoundStringEditor vEditor = new BoundStringEditor(pFileFilter, "Select File");
        vEditor.setStartDirectory(pStartDir);
        CellEditorManager.registerEditor(String.class, vEditor, pContext);
    }

    /**
     * Registers the editor of file cells of the context for files on the server the design runs on
     * (client mode): the path is typed, since a chooser could only show this machine's files.
     */
    public static void registerRemoteFileEditor(ExtensionFileFilter pFileFilter, String pStartDir, EditorContext pContext) {
        CellEditorManager.registerEditor(String.class, new StringEditor(), pContext);
    }

    /** Registers the renderer of the context's cells (their text), so the context draws like its editor. */
    public static void registerEditorContext(EditorContext pContext) {
        registerStringRenderer(pContext);
    }

    /**
     * Each numeric wrapper class gets its own editor type, and Number.class covers other Number
     * subclasses.
     */
    private static void registerDefaultEditors() {
        CellEditorManager.registerEditor(Number.class, new NumberEditor());
        CellEditorManager.registerEditor(Integer.class, new IntegerEditor());
        CellEditorManager.registerEditor(Double.class, new DoubleEditor());
        CellEditorManager.registerEditor(Float.class, new FloatEditor());
        CellEditorManager.registerEditor(Short.class, new ShortEditor());
        CellEditorManager.registerEditor(Long.class, new LongEditor());
        CellEditorManager.registerEditor(Boolean.class, new BooleanEditor());
    }

    private static void registerDefaultRenderers() {
        // Each class gets its own NumberRenderer instance rather than one shared object.
        CellRendererManager.registerRenderer(Number.class, new NumberRenderer());
        CellRendererManager.registerRenderer(Integer.class, new NumberRenderer());
        CellRendererManager.registerRenderer(Double.class, new NumberRenderer());
        CellRendererManager.registerRenderer(Float.class, new NumberRenderer());
        CellRendererManager.registerRenderer(Short.class, new NumberRenderer());
        CellRendererManager.registerRenderer(Long.class, new NumberRenderer());
        if (LookAndFeelManager.isSynthetica()) {
            // Outside Synthetica, Color cells keep the renderer that initDefaultRenderer
            // registered.
            CellRendererManager.registerRenderer(Color.class, new ColorRenderer());
        }

        BooleanCheckBoxCellRenderer vBooleanRenderer = new BooleanCheckBoxCellRenderer();
        vBooleanRenderer.setHorizontalAlignment(SwingConstants.LEFT);
        // One left-aligned check box renderer serves both Boolean and the primitive boolean type,
        // so both draw the same way.
        CellRendererManager.registerRenderer(Boolean.class, vBooleanRenderer);
        CellRendererManager.registerRenderer(Boolean.TYPE, vBooleanRenderer);
    }

    /**
     * Registers a new StringRenderer for String cells, scoped to the given context only.
     */
    public static void registerStringRenderer(EditorContext context) {
        CellRendererManager.registerRenderer(
                String.class,
                new StringRenderer(),
                context);
    }

    /**
     * Keeps hidden enum items, since it passes false for pExcludeHiddens.
     */
    public static EnumConverter createEnumConverter(String pEnumName, AttrSpec pAttrSpec) {
        return buildEnumConverter(pEnumName, pAttrSpec, false);
    }

    /**
     * This method returns an EnumConverter item
     * @param pEnumName The name of the item group
     * @param pAttrSpec The AttrSpec to be converted
     * @param pExcludeHiddens Determines if hidden items are ignored or not
     * @return The converted EnumConverter
     */
    public static EnumConverter buildEnumConverter(String pEnumName, AttrSpec pAttrSpec, boolean pExcludeHiddens) {
        // Checked only when assertions are enabled; without them, a null spec fails at the first
        // call on it.
        assert pAttrSpec != null;

        Vector vIds = new Vector();
        Vector vStrs = new Vector();

        // Integer specs: for values 5, 1, 3, the ids become [1, 3, 5], the labels "1", "3", "5",
        // and the default id 1.
        if (pAttrSpec.isIntegerType()) {
            IntegerIterator vIter = pAttrSpec.integerValues();
            while (vIter.hasNext()) {
                vIds.add(vIter.next());
            }
            java.util.Collections.sort(vIds);

            for (Integer vId : (Vector<Integer>) vIds) {
                vStrs.add(vId.toString());
            }

        } else if (pAttrSpec.isDoubleType()) {

            // Double ids are collected and sorted in a separate vector, then copied into vIds so
            // that they line up with their labels.
            Vector vDblIds = new Vector();
            DoubleIterator vIter = pAttrSpec.doubleValues();
            while (vIter.hasNext()) {
                vDblIds.add(vIter.next());
            }
            java.util.Collections.sort(vDblIds);
            // For values 2.5 and 0.5, the ids become [0.5, 2.5] and the labels "0.5" and "2.5"
            // from Double.toString.
            vIds.addAll(vDblIds);

            for (Double vId : (Vector<Double>) vDblIds) {
                vStrs.add(vId.toString());
            }

        } else {
            // Enum specs keep the iteration order of the spec, skip null items, and skip hidden
            // items only when pExcludeHiddens is set. Each id lines up with its label at the same
            // index.
            for (Iterator vIter = pAttrSpec.enumItems(); vIter.hasNext(); ) {
                EnumItem vItem = (EnumItem) vIter.next();
                if (vItem != null && (!pExcludeHiddens || !vItem.isHidden())) {
                    vIds.add(vItem.getId());
                    vStrs.add(vItem.getVal());
                }
            }
        }

        // The default is the first id, which for integer specs is the smallest after sorting; it
        // is null when there are no ids or the ids are not Integers (double specs).
        Integer vDefaultId = null;
        // For enum specs, the default is the first kept item's id when that id is an Integer; for
        // example, items 7 "Low" and 2 "High" give the default 7.
        if (vIds.size() > 0 && vIds.get(0) instanceof Integer) {
            vDefaultId = (Integer) vIds.get(0);
        }

        Object[] vIds1 = vIds.toArray();
        String[] vStrs1 = new String[vStrs.size()];
        for (int vI = 0; vI < vStrs.size(); vI++) {
            vStrs1[vI] = (String) vStrs.get(vI);
        }
        // Enum specs use Integer.class as the value type, like integer specs; only double specs
        // use Double.class.
        EnumValueConverter vEnumConv = new EnumValueConverter(pEnumName, pAttrSpec.isDoubleType() ? Double.class : Integer.class, vIds1, vStrs1, vDefaultId);
        return vEnumConv;
    }

    /**
     * Register an enum converter along with
     * a renderer and an editor for the enumeration
     * type.
     *
     * @param pEnumConv the converter to register
     */
    public static void registerEnumConverter(EnumConverter pEnumConv) {
        //TODO converter.getType or converter.getObjectType()?
        ObjectConverterManager.registerConverter(pEnumConv.getType(), pEnumConv, pEnumConv.getContext());

        // The renderer and the editor are registered under EditorContexts named after the
        // converter, so cells whose context carries that name show the converter's labels and edit
        // through the EnumEditor.
        BaseCellRenderer vRenderer = new EnumConverterRenderer(pEnumConv);
        vRenderer.initRenderer();
        EditorContext vContext = new EditorContext(pEnumConv.getName());
        CellRendererManager.registerRenderer(pEnumConv.getType(), vRenderer, vContext);

        EditorContext vContext1 = new EditorContext(pEnumConv.getName());
        EnumEditor vEditor = new EnumEditor(pEnumConv);
        CellEditorManager.registerEditor(pEnumConv.getType(), vEditor, vContext1);
    }

    /** A note for the user: the text beside the information icon. */
    public static JPanel createNotePanel(String pLabel, Resource pResource) {
        // createStatusPanel uses the same icon choice: the information icon under Synthetica, the
        // default status icon otherwise.
        Icon vNoteIcon = LookAndFeelManager.isSynthetica()
                ? IconSet.INFORMATION.getIcon()
                : IconSet.STATUS.getDefaultIcon();
        return new IconTextPanel(vNoteIcon, pLabel, pResource);
    }

    public static JPanel createWarningPanel(String pLabel, Resource pResource) {
        // Unlike the note and status panels, the warning icon does not depend on the look and
        // feel.
        Icon vWarningIcon = IconSet.WARNING.getAlternateIcon();
        return new IconTextPanel(vWarningIcon, pLabel, pResource);
    }

    public static JPanel createStatusPanel(String pLabel, Resource pResource) {
        Icon vWarningIcon = LookAndFeelManager.isSynthetica()
                ? IconSet.INFORMATION.getIcon()
                : IconSet.STATUS.getDefaultIcon();
        return new IconTextPanel(vWarningIcon, pLabel, pResource);
    }

    /**
     * A String becomes a wrapping label, and a JComponent is used as it is. Any other argument,
     * null included since null fails instanceof, throws IllegalArgumentException.
     */
    public static JPanel createInfoPanel(Object pLabel, Resource pResource) {
        JPanel vMainPanel = new JPanel();

        Icon vInfoIcon = LookAndFeelManager.isSynthetica()
                ? IconSet.INFORMATION.getIcon()
                : IconSet.STATUS.getDefaultIcon();
        ResourceLabel vInfoIconLabel = new ResourceLabel(vInfoIcon, pResource);
        // Top alignment with a 2-pixel top inset keeps the icon beside the first line when the
        // text wraps.
        vInfoIconLabel.setVerticalAlignment(SwingConstants.TOP);
        vInfoIconLabel.setOpaque(false);
        vInfoIconLabel.setBorder(SwingUtils.createEmptyBorder(2, 0, 0, 0));

        JComponent vInfoContentCmp;
        if (pLabel instanceof String) {
            MultilineResourceLabel vHeader = new MultilineResourceLabel(pLabel.toString(), pResource);
            vHeader.setOpaque(false);
            vInfoContentCmp = vHeader;
        } else if (pLabel instanceof JComponent) {
            vInfoContentCmp = (JComponent) pLabel;
        } else {
            throw new IllegalArgumentException("don't know how to turn arg into info message");
        }

        // The horizontal gap of 3 separates the icon, placed at the line start, from the content,
        // which fills the centre.
        vMainPanel.setLayout(new BorderLayout(3, 5));
        vMainPanel.add(vInfoIconLabel, BorderLayout.BEFORE_LINE_BEGINS);
        vMainPanel.add(vInfoContentCmp, BorderLayout.CENTER);
        vMainPanel.setOpaque(false);
        return vMainPanel;
    }

    /**
     * Under Synthetica this is a wrapping label coloured like titled border titles; otherwise it
     * is the status panel with an icon.
     */
    public static JComponent createHeaderComponent(String pLabel, Resource pResource) {
        if (LookAndFeelManager.isSynthetica()) {
            MultilineResourceLabel vComponent = new MultilineResourceLabel(pLabel, pResource);
            vComponent.setForeground(UIManager.getColor("TitledBorder.titleColor"));
            return vComponent;
        } else {
            return UiBootstrap.createStatusPanel(pLabel, pResource);
        }
    }

    public static JPanel createReferencedSourcePanel(String pLabel, Resource pResource) {
        ImageIcon vWarningIcon = IconSet.REFERENCED_SOURCE_MINI.getImageIcon();
        return new IconTextPanel(vWarningIcon, pLabel, pResource);
    }

    public static void revalidateWizardPage(AbstractWizardPage pPage) {
        // Disabled assertions let a null page through to the getWizardContent call.
        assert pPage != null : "Wizard page arg must not be null";
        // Revalidate now if the content is showing, otherwise once the page's hierarchy changes.
        JComponent wizardContent = pPage.getWizardContent();
        if (wizardContent != null && wizardContent.isShowing()) {
            wizardContent.revalidate();
        } else {
            // Each call made while the content is not showing adds another WizardPageRevalidator
            // listener to the page.
            pPage.addHierarchyListener(new WizardPageRevalidator(pPage));
        }
        //TODO how can we ensure content pane is correctly laid out (e.g. minimum height is respected)?
    }

    public static JComponent createWizardSidePanel() {
        // Callers get null under the system look and feel and must handle having no side panel.
        if (AppEnvironment.isSystemLookAndFeel()) {
            return null;
        } else {
            JPanel panel = null;
            try {
                // If the wizard graphic is missing or fails to load with an IOException, an empty
                // PlaceholderPanel takes its place.
                if (IconSet.WIZARD_GRAPHIC.getGraphicsNode() != null) {
                    panel = new WizardGraphicPanel();
                }
            } catch (IOException ignored) {
            }
            if (panel == null) {
                panel = new PlaceholderPanel(new BorderLayout());
            }

            // Both branches draw only on the right edge, one pixel wide per border; Synthetica on
            // Windows 10 uses the separator colour plus a one-pixel gap, other cases use two lines
            // from the control colours.
            if (LookAndFeelManager.isSynthetica() && AppEnvironment.isWindows10()) {
                panel.setBorder(BorderFactory.createCompoundBorder(
                    SwingUtils.createMatteBorder(0, 0, 0, 1, Colors.getSeparatorColor()),
                    SwingUtils.createEmptyBorder(0, 0, 0, 1)
                ));
            } else {
                panel.setBorder(BorderFactory.createCompoundBorder(
                        SwingUtils.createMatteBorder(0, 0, 0, 1,
                                UIDefaultsLookup.getColor("controlLtHighlight")),
                        SwingUtils.createMatteBorder(0, 0, 0, 1,
                                UIDefaultsLookup.getColor("control"))
                ));
            }

            return panel;
        }
    }
}
