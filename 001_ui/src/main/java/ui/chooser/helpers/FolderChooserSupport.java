package ui.chooser.helpers;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.hints.FileIntelliHints;
import com.jidesoft.plaf.basic.BasicFolderChooserIconsFactory;
import com.jidesoft.plaf.basic.FolderToolBar;
import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ui.filechooser.FileDialogs;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.color.Colors;
import ui.utils.swing.combo.ComboBoxUI2;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.render.IconListCellRenderer;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.files.FileUtils2;
import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;

/**
 * Initialization, navigation methods, and toolbar helpers for the folder chooser. This helper centralizes:
 *
 * <ul> <li>Initialization of the folder chooser components (toolbar, tree, combo box)</li> <li>Custom toolbar button
 * creation (Home, Downloads, Desktop, Current Dir, Recent, Collapse All, Up One Level)</li> <li>Navigation action
 * methods for toolbar buttons</li> <li>Toolbar button lookup and mnemonic setup</li> <li>Keyboard/mouse listener
 * installation</li> <li>Global event dispatcher management</li> <li>OK/Cancel/Refresh button discovery utilities</li>
 * </ul>
 */
public class FolderChooserSupport {

    // ---- Folder chooser components ----

    public static JComboBox    directoryCombo;
    public static JTextField   pathField;
    /** The field that shows the current directory's path (the path field, under the name of the file chooser's field). */
    public static JTextField   fileNameField;
    public static FolderToolBar toolBar;
    public static JTree        folderTree;
    public static JScrollPane  treeScrollPane;
    public static JButton      refreshButton;

    // ---- Internal state ----

    /** Global AWTEvent listener for popup key dispatching. */
    static AWTEventListener globalListener;

    /** Whether initialize() has been called. */
    public static boolean initialized = false;

    /** Popup for path auto-completion suggestions. */
    static JidePopup           popup;
    static FileIntelliHints intelliHints;
    static boolean          pendingRefresh;

    /**
     * This is read from UIManager once, at class load. Cancel-button matching keeps using that
     * text even if the look and feel changes later.
     */
    static final String cancelButtonText = (String) UIManager.get("FileChooser.cancelButtonText");

    /**
     * The text of the approve button, read from UIManager once like cancelButtonText: a plain key
     * press clicks the button of that text while no path hint is showing.
     */
    static final String approveButtonText = (String) UIManager.get("FileChooser.openButtonText");

    // ---- Private toolbar button helpers ----

    /**
     * Add "Up One Level" button, preceded by a spacer label, before the first toolbar button.
     */
    private static JButton addUpOneLevelButton() {
        JButton btn = null;
        // By the time the later add methods run, the first JButton is the Up One Level button,
        // because the spacer label before it is not a JButton. So ix + 1 falls right after Up, and
        // ix + 2 falls one place further on.
        int     ix  = findFirstButtonIndex(toolBar);

        if (ix == -1) {
            return null;
        }

        // The margin is copied from the component after the first button, so the new button
        // matches its neighbours.
        JButton existing = (JButton) toolBar.getComponent(ix + 1);
        Insets  margin   = existing.getMargin();
        Icon    icon     = UIManager.getIcon("FileChooser.upFolderIcon");

        btn = new ResourceButton(icon, null, HelpStrings.HFolderChooserHelpers_UP_ONE_LEVEL);
        btn.setRequestFocusEnabled(false);
        btn.setFocusable(false);

        // With no margin to copy, the new button's own margin is used, with left set to top and
        // right to bottom so the padding is the same on all sides of the icon.
        if (margin == null) {
            margin       = btn.getMargin();
            margin.left  = margin.top;
            margin.right = margin.bottom;
        }

        btn.setMargin(margin);
        // The spacer label goes in at ix first and the button at ix + 1, which moves the original
        // first button to ix + 2.
        toolBar.add(new ResourceLabel(" ", (Resource) null), ix);
        toolBar.add(btn, ix + 1);

        return btn;
    }

    /**
     * Add "Home" button after the first toolbar button.
     */
    public static JButton addHomeButton() {
        JButton btn = null;
        int     ix  = findFirstButtonIndex(toolBar);

        if (ix == -1) {
            return null;
        }

        JButton existing = (JButton) toolBar.getComponent(ix);
        Insets  margin   = existing.getMargin();
        Icon    icon     = UIManager.getIcon("FileChooser.homeFolderIcon");

        btn = new ResourceButton(icon, null, HelpStrings.HFolderChooserHelpers_JUMP_TO_HOME_DIRECTORY);
        btn.setRequestFocusEnabled(false);
        btn.setFocusable(false);

        if (margin == null) {
            margin       = btn.getMargin();
            margin.left  = margin.top;
            margin.right = margin.bottom;
        }

        btn.setMargin(margin);
        toolBar.add(btn, ix + 1);

        return btn;
    }

    /**
     * Add "Downloads" button.
     */
    public static JButton addDownloadsButton() {
        JButton btn = null;
        int     ix  = findFirstButtonIndex(toolBar);

        if (ix == -1) {
            return null;
        }

        JButton existing = (JButton) toolBar.getComponent(ix);
        Insets  margin   = existing.getMargin();
        Icon    icon     = IconSet.DOWNLOADS_FOLDER.getIcon();

        btn = new ResourceButton(icon, null, HelpStrings.HFolderChooserHelpers_JUMP_TO_DOWNLOADS_DIRECTORY);
        btn.setRequestFocusEnabled(false);
        btn.setFocusable(false);

        if (margin == null) {
            margin       = btn.getMargin();
            margin.left  = margin.top;
            margin.right = margin.bottom;
        }

        btn.setMargin(margin);
        // Downloads, Desktop, Recent and Current Dir all insert two places after the first button,
        // so each later call lands ahead of the earlier ones. Calling Recent, then Downloads, then
        // Current Dir yields Current Dir, Downloads, Recent. The call order in initialize()
        // therefore sets the toolbar order.
        toolBar.add(btn, ix + 2);

        return btn;
    }

    /**
     * Add "Desktop" button.
     */
    public static JButton addDesktopButton() {
        JButton btn = null;
        int     ix  = findFirstButtonIndex(toolBar);

        if (ix == -1) {
            return null;
        }

        JButton existing = (JButton) toolBar.getComponent(ix);
        Insets  margin   = existing.getMargin();
        Icon    icon     = IconSet.DESKTOP_DIR.getIcon();

        btn = new ResourceButton(icon, null, HelpStrings.HFolderChooserHelpers_JUMP_TO_DESKTOP);
        btn.setRequestFocusEnabled(false);
        btn.setFocusable(false);

        if (margin == null) {
            margin       = btn.getMargin();
            margin.left  = margin.top;
            margin.right = margin.bottom;
        }

        btn.setMargin(margin);
        toolBar.add(btn, ix + 2);

        return btn;
    }

    /**
     * Add "Current Working Directory" button.
     */
    public static JButton addCurrentDirButton() {
        int    ix  = findFirstButtonIndex(toolBar);

        if (ix == -1) {
            return null;
        }

        JButton existing = (JButton) toolBar.getComponent(ix);
        Insets  margin   = existing.getMargin();
        Icon    icon     = IconSet.CWD_FOLDER.getIcon();

        JButton btn = new ResourceButton(icon, null, HelpStrings.HFolderChooserHelpers_JUMP_TO_CURRENT_WORKING_DIRECTORY);
        btn.setRequestFocusEnabled(false);
        btn.setFocusable(false);

        if (margin == null) {
            margin       = btn.getMargin();
            margin.left  = margin.top;
            margin.right = margin.bottom;
        }

        btn.setMargin(margin);
        toolBar.add(btn, ix + 2);

        return btn;
    }

    /**
     * Add "Recent" button to toolbar.
     */
    private static JButton addRecentButton() {
        JButton btn = null;
        int     ix  = findFirstButtonIndex(toolBar);

        if (ix == -1) {
            return null;
        }

        JButton existing = (JButton) toolBar.getComponent(ix);
        Insets  margin   = existing.getMargin();
        // The summary-mode check happens once, here. A later mode change does not update the icon,
        // though updateToolTips() rereads the mode for the tooltip.
        Icon    icon     = AppUtils.isSummaryMode() ? IconSet.FRANK_LINK_SUMMARY.getIcon() : IconSet.PROJECT.getIcon();

        btn = new ResourceButton(icon, null, AppUtils.isSummaryMode() ? HelpStrings.HFolderChooserHelpers_JUMP_TO_RECENT_SUMMARY_DIRECTORY
                                                                      : HelpStrings.HFolderChooserHelpers_JUMP_TO_RECENT_PROJECT_DIRECTORY);
        btn.setRequestFocusEnabled(false);
        btn.setFocusable(false);

        if (margin == null) {
            margin       = btn.getMargin();
            margin.left  = margin.top;
            margin.right = margin.bottom;
        }

        btn.setMargin(margin);
        toolBar.add(btn, ix + 2);

        return btn;
    }

    /**
     * Add "Collapse All" button to the toolbar, before the Refresh button.
     */
    private static JButton addCollapseAllButton() {
        JButton btn = null;
        // The Refresh button is matched by identity against IconSet.REFRESH, so this finds it only
        // after initialize() has swapped that icon in. Call it after the swap.
        int     ix  = findIconButtonIndex(toolBar, IconSet.REFRESH.getIcon());

        if (ix == -1) {
            return null;
        }

        JButton existing = (JButton) toolBar.getComponent(ix);
        Insets  margin   = existing.getMargin();
        Icon    icon     = IconSet.COLLAPSE.getIcon();

        btn = new ResourceButton(icon, null, HelpStrings.HFolderChooserHelpers_COLLAPSE_ALL);
        btn.setRequestFocusEnabled(false);
        btn.setFocusable(false);

        if (margin == null) {
            margin       = btn.getMargin();
            margin.left  = margin.top;
            margin.right = margin.bottom;
        }

        btn.setMargin(margin);
        // Inserting at Refresh's own index places Collapse All directly before Refresh and shifts
        // Refresh one place right.
        toolBar.add(btn, ix);

        return btn;
    }

    /**
     * Locates the folder chooser's components and installs the custom toolbar buttons, icons, labels and listeners.
     */
    public static void initialize() {
        if (FileDialogs.disposed) {
            return;
        }

        // directoryCombo is the chooser's combo box (labelled "Recent" below).
        directoryCombo = (JComboBox) JideSwingUtilities.getDescendantOfClass(JComboBox.class, FileDialogs.folderChooser);

        // pathField is the text field that shows the current directory path.
        pathField = (JTextField) JideSwingUtilities.getDescendantOfClass(JTextField.class, FileDialogs.folderChooser);
        fileNameField = pathField;

        toolBar     = (FolderToolBar) JideSwingUtilities.getDescendantOfClass(JToolBar.class, FileDialogs.folderChooser);
        folderTree  = (JTree) JideSwingUtilities.getDescendantOfClass(JTree.class, FileDialogs.folderChooser);
        // The icon comparison uses ==. It matches only if the factory returns the same instance
        // the toolbar was built with.
        refreshButton = findIconButton(toolBar, BasicFolderChooserIconsFactory.getImageIcon("icons/refresh.png"));

        // After this swap, getRefreshButton() and addCollapseAllButton() look the button up by
        // IconSet.REFRESH, not by the factory icon.
        refreshButton.setIcon(IconSet.REFRESH.getIcon());

        // Set proper icons for the directory combo box.
        directoryCombo.setRenderer(new IconListCellRenderer());
        initialized = true;

        // Add "Up One Level" button.
        final JButton upOneLevelButton = addUpOneLevelButton();

        // Add a "Home" button to the toolbar (Windows only).
        final JButton homeButton = AppUtils.isWindows() ? addHomeButton() : null;

        // Add a "Recent" button to the toolbar.
        final JButton recentButton = addRecentButton();

        // Add a "Downloads" button to the toolbar (Windows only).
        final JButton downloadsButton = AppUtils.isWindows() && (AppUtils.getWindowsDownloadsPath() != null)
                                        ? addDownloadsButton()
                                        : null;

        // Add a "Desktop" button to the toolbar (Linux only).
        JButton desktopButton = AppUtils.isLinux() ? addDesktopButton() : null;

        // The Desktop button stays on the toolbar but is disabled when the path is missing. This
        // is checked once, at setup.
        if ((desktopButton != null) && !new File(AppUtils.getDesktopPath()).exists()) {
            desktopButton.setEnabled(false);
        }

        // Add a "Current Working Directory" button to the toolbar.
        final JButton currentDirButton = addCurrentDirButton();

        // Add a Collapse All button.
        final JButton collapseAllButton = addCollapseAllButton();

        // This is the toolbar's own desktop button. On Linux it gets the home icon, and its
        // tooltip (index 1) calls it the Home directory.
        final JButton deskTopButton = toolBar.getButton("FolderChooser.toolbar.desktop");

        if (deskTopButton != null) {
            deskTopButton.setIcon(AppUtils.isLinux() ? IconSet.HOME_DIR.getIcon() : IconSet.DESKTOP_DIR.getIcon());
        }

        final JButton myDocumentsButton = toolBar.getButton("FolderChooser.toolbar.mydocuments");

        if (myDocumentsButton != null) {
            myDocumentsButton.setIcon(IconSet.DOCUMENTS_DIR.getIcon());
        }

        final JButton deleteButton = toolBar.getButton("FolderChooser.toolbar.delete");

        if (deleteButton != null) {
            deleteButton.setIcon(IconSet.DELETE.getIcon());
        }

        final JButton newButton = toolBar.getButton("FolderChooser.toolbar.new");

        if (newButton != null) {
            newButton.setIcon(IconSet.NEW_FOLDER.getIcon());
        }

        if (upOneLevelButton != null) {
            upOneLevelButton.addActionListener(new RefreshActionListener());
        }

        if (homeButton != null) {
            homeButton.addActionListener(new ActionRelayOne());
        }

        if (downloadsButton != null) {
            downloadsButton.addActionListener(new ActionRelayTwo());
        }

        if (desktopButton != null) {
            desktopButton.addActionListener(new ActionRelayThree());
        }

        if (currentDirButton != null) {
            currentDirButton.addActionListener(new ActionRelayFour());
        }

        if (recentButton != null) {
            recentButton.addActionListener(new ActionRelayFive());
        }

        if (collapseAllButton != null) {
            collapseAllButton.addActionListener(new ActionRelaySix());
        }

        if (!LookAndFeelManager.isSynthetica()) {
            directoryCombo.setUI(new ComboBoxUI2());
        }

        directoryCombo.setRenderer(new IconListCellRenderer());
        // Up to 25 recent directories show before the list scrolls.
        directoryCombo.setMaximumRowCount(25);

        // Add a label for the path field.
        final JPanel bottomPanel = (JPanel) pathField.getParent();

        final ResourceLabel pathFieldLabel = new ResourceLabel("Directory: ", HelpStrings.HFolderChooserHelpers_DIRECTORY);
        // This assumes the path field's parent is a JPanel laid out with BorderLayout. The label
        // takes its WEST slot.
        bottomPanel.add(pathFieldLabel, BorderLayout.WEST);
        pathFieldLabel.setLabelFor(pathField);
        pathFieldLabel.setDisplayedMnemonic('D');

        if (LookAndFeelManager.isSynthetica()) {
            // Under Synthetica, the combo width is fixed at 450 scaled units. The height keeps its
            // preferred value.
            directoryCombo.setPreferredSize(new Dimension(SwingUtils.scale(450.0F), directoryCombo.getPreferredSize().height));
        }

        // The first JLabel under the chooser is taken to be the combo box's label. It is
        // relabelled "Recent" and linked to the combo's editor, so the R mnemonic focuses the
        // editor.
        final JLabel label = (JLabel) JideSwingUtilities.getDescendantOfClass(JLabel.class, FileDialogs.folderChooser);

        if (label != null) {
            label.setText("Recent: ");
            label.setForeground(Colors.getLabelForeground());
            label.setLabelFor(directoryCombo.getEditor().getEditorComponent());
            label.setDisplayedMnemonic('R');
        }

        // Get an easier reference to the JScrollPane.
        treeScrollPane = (JScrollPane) ComponentFinder.findDescendantOfClass(FileDialogs.folderChooser, JScrollPane.class);

        // Install the path field listeners.
        ChooserToolbarSetup.installFieldListeners();

        // Hint installation and mnemonic updates are deferred to later events. The disposed check
        // covers a dialog closed before they run.
        SwingUtilities.invokeLater(() -> {
            if (FileDialogs.disposed) {
                return;
            }

            // Install hinting, a popup window of path completion suggestions...
            installHintsAndListeners();
        });

        // Set mnemonics for the "Select" and "Cancel" buttons.
        SwingUtilities.invokeLater(() -> {
            if (FileDialogs.disposed) {
                return;
            }

            updateMnemonics();
        });

        // Add custom action listener to the "Select" button.
        final JButton selectButton = findOkButton();

        if (selectButton != null) {
            selectButton.addActionListener(new SelectButtonListener());
        }

        // Update toolbar button tooltip text.
        updateToolTips();
    }

    /** Handle the "Up One Level" button action. */
    static void navigateUp() {
        // Empty or nonexistent text falls back to the chooser's current directory.
        File file = new File(pathField.getText().trim());

        if (!file.exists()) {
            file = FileDialogs.folderChooser.getCurrentDirectory();
        }

        if (file == null) {
            return;
        }

        file = file.getParentFile();

        // At a filesystem root there is no parent, and the button does nothing.
        if (file == null) {
            return;
        }

        navigateTo(file);
    }

    /** Handle the "Home" button action. */
    static void navigateHome() {
        navigateTo(new File(AppUtils.getHomeDirectoryPath()));
    }

    /** Handle the "Downloads" button action. */
    static void navigateDownloads() {
        navigateTo(new File(AppUtils.getWindowsDownloadsPath()));
    }

    /** Handle the "Desktop" button action. */
    static void navigateDesktop() {
        navigateTo(new File(AppUtils.getDesktopPath()));
    }

    /** Handle the "Current Working Directory" button action. */
    static void navigateCurrentDir() {
        navigateTo(new File(AppUtils.getWorkingDirectoryPath()));
    }

    /** Handle the "Recent" button action. */
    static void navigateRecent() {
        final ArrayList<String> dirStrs = ChooserNavigator.loadSavedDirectories();

        if (CollectionUtils.isNotEmpty(dirStrs)) {
            // Only the first saved entry is used. An entry that is not a directory, such as a file
            // path, is replaced by its parent.
            File dir = new File(dirStrs.get(0));

            if (!dir.isDirectory()) {
                dir = dir.getParentFile();
            }

            navigateTo(dir);
        }
    }

    // ---- Utility methods for finding toolbar buttons ----

    private static int findIconButtonIndex(JComponent container, Icon icon) {
        for (int ii = 0; ii < container.getComponentCount(); ii++) {
            Component   button = container.getComponent(ii);

            if (button instanceof JButton) {
                if (((JButton) button).getIcon() == icon) {
                    return ii;
                }
            }
        }

        return -1;
    }

    private static JButton findIconButton(JComponent container, Icon icon) {
        for (int ii = 0; ii < container.getComponentCount(); ii++) {
            final Component component = container.getComponent(ii);

            if (component instanceof JButton) {
                final JButton button = (JButton) component;

                if (button.getIcon() == icon) {
                    return button;
                }
            }
        }

        return null;
    }

    private static int findFirstButtonIndex(JComponent container) {
        for (int ii = 0; ii < container.getComponentCount(); ii++) {
            final Component component = container.getComponent(ii);

            if (component instanceof JButton) {
                return ii;
            }
        }

        return -1;
    }

    // ---- Hints and listener installation ----

    /**
     * Replaces the path field's original hinting system with a new one and installs listeners on the folder tree, the
     * directory combo box and the "Recent" label.
     */
    public static void installHintsAndListeners() {
        // A null pathField means cleanup() already ran, so there is nothing to attach to.
        if (FileDialogs.disposed || (pathField == null)) {
            return;
        }

        final JLabel recentLabel = (JLabel) JideSwingUtilities.getDescendantOfClass(JLabel.class, FileDialogs.folderChooser);

        final Border defaultBorder = SwingUtils.createEmptyBorder(1, 1, 1, 1);

        folderTree.setBorder(defaultBorder);

        // Get the original hinting system.
        intelliHints = (FileIntelliHints) pathField.getClientProperty("INTELLI_HINTS");

        // Quiet down the original hinting system.
        intelliHints.setHintsEnabled(false);

        // Install a new intelli-hint system on the path field.
        intelliHints = new PathHints(pathField);

        folderTree.addKeyListener(new DeleteKeyAdapter());
        folderTree.addMouseListener(new DoubleClickOpenListener());
        folderTree.addFocusListener(new FocusBorderListener(defaultBorder));
        directoryCombo.addItemListener(new DirectoryComboListener());
        directoryCombo.addFocusListener(new PopupFocusListener());

        if (recentLabel != null) {
            recentLabel.addKeyListener(new ComboKeyListener());
        }
    }

    /**
     * Handle Enter key press to navigate to a path.
     */
    public static void handleEnterKey(KeyEvent evt, JList list) {
        String currentPath = null;
        String newPath     = null;

        currentPath = pathField.getText().trim();
        newPath     = currentPath;

        // If user enters '.', show working directory
        if (currentPath.equals(".")) {
            FileDialogs.showDirectory(new File(AppUtils.getWorkingDirectoryPath()), true);
            popup.hidePopup();
            evt.consume();
            return;
        }

        // If user enters '~', show home directory
        if (currentPath.equals("~")) {
            FileDialogs.showDirectory(new File(AppUtils.getHomeDirectoryPath()), true);
            popup.hidePopup();
            evt.consume();
            return;
        }

        boolean selectButton = false;

        if (popup.isPopupVisible()) {
            if (evt != null) {
                evt.consume();
            }

            if (list.getSelectedValue() != null) {
                if (FileUtils2.endsWithSeparator(currentPath)) {
                    // A selected suggestion completes the typed path. For "/home/" and the
                    // selection "user", the result is "/home/user".
                    newPath = pathField.getText().trim() + list.getSelectedValue();
                } else {
                    // Without a trailing separator, the partial last segment is dropped and
                    // replaced by the selection. For "/home/us" and "user", the result is "/home"
                    // + "/" + "user" = "/home/user". A path with no parent keeps the typed text.
                    File newDir = new File(pathField.getText().trim()).getParentFile();

                    if (newDir != null) {
                        if (FileUtils2.endsWithSeparator(FileUtils2.getPathSafely(newDir, false, true))) {
                            newPath = FileUtils2.getPathSafely(newDir, false, true)
                                    + list.getSelectedValue();
                        } else {
                            newPath = FileUtils2.getPathSafely(newDir, false, true) + FileUtils2.unixSeparator
                                    + list.getSelectedValue();
                        }
                    }
                }
            } else { // Nothing selected
                selectButton = true;
            }

            popup.hidePopup();
        } else {
            // Typed text with a non-zero prefix length is used as is, and Enter then also presses
            // OK.
            if (FileUtils2.getPrefixLength(currentPath) > 0) { // if they typed a root, we should select
                selectButton = true;
            } else if (FileUtils2.endsWithSeparator(FileUtils2.getPathSafely(FileDialogs.folderChooser.getCurrentDirectory(), false, true))) {
                // Relative text is resolved against the chooser's current directory. For
                // "/home/user" and "docs", the result is "/home/user/docs".
                newPath = FileUtils2.getPathSafely(FileDialogs.folderChooser.getCurrentDirectory(), false, true)
                        + currentPath;
            } else {
                newPath = FileUtils2.getPathSafely(FileDialogs.folderChooser.getCurrentDirectory(), false, true)
                        + FileUtils2.unixSeparator + currentPath;
            }
        }

        File file = new File(newPath);

        // An existing directory has its path normalized before navigating, so the shown path is in
        // canonical form.
        if (file.isDirectory()) {
            newPath = FileUtils2.getPathSafely(file, true, true);
        }

        // common code is to navigate to a directory, whether the user hit enter, selected from a list,
        // or even by the path typed.
        FileDialogs.showDirectory(new File(newPath), true);

        if (selectButton) {
            // Enter with nothing selected in the popup, or with a rooted path: press the chooser's OK button later.
            final String dirStr = newPath;
            SwingUtilities.invokeLater(() -> {
                if (FileDialogs.disposed) {
                    return;
                }

                // Only "fake" the OK button if the user is in fact selecting an existing directory. If they are not,
                // navigate there, but do not leave the dialog.
                final File testDir = new File(dirStr);

                // OK is pressed only for an existing directory. Otherwise the chooser has already
                // navigated, and the dialog stays open.
                if (testDir.exists() && testDir.isDirectory()) {
                    JButton okButton = null;

                    if (FileDialogs.folderChooser.getRootPane() != null) {
                        // The root pane's default button is preferred. The first JButton inside
                        // the ButtonPanel is the fallback.
                        okButton = FileDialogs.folderChooser.getRootPane().getDefaultButton();
                    }

                    if (okButton == null) {
                        ButtonPanel buttonPanel = (ButtonPanel) JideSwingUtilities.getDescendantOfClass(ButtonPanel.class,
                                                      FileDialogs.folderChooser);

                        okButton = (JButton) ComponentFinder.findDescendantOfClass(buttonPanel, JButton.class);
                    }

                    if (okButton != null) {
                        okButton.doClick();
                    }
                }
            });
        }
    }

    /** Commit the current path field value, navigating to it if it's a valid directory. */
    public static void commitPath() {
        String pathStr = pathField.getText().trim();
        File   dir     = new File(pathStr);

        // Text that is not a directory is still written back to the field, trimmed, but no
        // navigation happens.
        if (dir.isDirectory()) {
            pathStr = FileUtils2.getPathSafely(dir, true, true);
            FileDialogs.showDirectory(dir, false);
        }

        FileChooserHelpers.setFieldPath(pathField, pathStr);
    }

    /** Does nothing. */
    public static void doNothing() {
        // Nothing happens.
    }

    /**
     * Navigate to a directory, clicking the Refresh button before and after the change.
     */
    private static void navigateTo(File dir) {
        // If we are already showing this directory *and* the path field shows its path, we can safely
        // ignore this request.
        if (dir.equals(FileDialogs.folderChooser.getCurrentDirectory())
            && pathField.getText().equals(FileUtils2.getAbsolutePathNormalized(dir))) {
            return;
        }

        refreshButton.doClick();

        // Each step runs on a later event-queue turn than the one before: refresh, then show the
        // directory, then refresh again and write the path. Each step therefore sees the previous
        // one's effects. The disposed check is repeated because the dialog can close between
        // turns.
        SwingUtilities.invokeLater(() -> {
            if (FileDialogs.disposed) {
                return;
            }

            FileDialogs.showDirectory(dir, false);

            // Refresh again and put the directory's path into the path field.
            SwingUtilities.invokeLater(() -> {
                if (FileDialogs.disposed) {
                    return;
                }

                refreshButton.doClick();
                FileChooserHelpers.setFieldPath(pathField, FileUtils2.getAbsolutePathNormalized(dir));
            });
        });
    }

    /**
     * Collapse all the rows in the directory tree.
     */
    static void collapseAllRows() {
        // Collapsing a row removes its visible descendants and shifts the indices of every later
        // row. Walking from the last row to the first keeps the indices still to be visited valid.
        for (int ii = folderTree.getRowCount() - 1; ii >= 0; ii--) {
            folderTree.collapseRow(ii);
        }
    }

    // ---- Global event dispatcher management ----

    /**
     * Install the global key event listener, replacing any previously installed one.
     */
    public static void installGlobalListener() {
        // Removing the old dispatcher first ensures that at most one instance sees each key event.
        if (globalListener != null) {
            Toolkit.getDefaultToolkit().removeAWTEventListener(globalListener);
        }

        // Only key events reach this listener.
        Toolkit.getDefaultToolkit().addAWTEventListener((globalListener = new PopupKeyDispatcher()), AWTEvent.KEY_EVENT_MASK);
    }

    /** Remove the global AWTEvent listener. */
    public static void removeGlobalListener() {
        if (globalListener != null) {
            Toolkit.getDefaultToolkit().removeAWTEventListener(globalListener);
        }

        // Safe to call repeatedly. A second call finds null and does nothing.
        globalListener = null;
    }

    // ---- Mnemonic setup ----

    private static void updateMnemonics() {
        if (FileDialogs.disposed) {
            return;
        }

        JButton selectButton = findOkButton();

        if (selectButton != null) {
            selectButton.setMnemonic('`');
        }

        JButton cancelButton = getCancelButton();

        if (cancelButton != null) {
            cancelButton.setMnemonic('`');
        }
    }

    // ---- Button discovery ----

    /**
     * Finds the OK-like button (Select, OK, Open, or Save) in the folder chooser.
     */
    public static JButton findOkButton() {
        JButton                     okButton     = null;
        ArrayList<Component>        instances = new ArrayList<>(15);

        ComponentFinder.collectInstances(FileDialogs.folderChooser, JButton.class, instances);

        for (Component item : instances) {
            JButton button = (JButton) item;
            String text   = button.getText();

            if (!StringUtils2.isEmpty(text)) {
                // The first button with one of these labels, in any case, wins. The method returns
                // null when none matches.
                if (text.equalsIgnoreCase("Select") ||
                        text.equalsIgnoreCase("OK") ||
                        text.equalsIgnoreCase("Open") ||
                        text.equalsIgnoreCase("Save")) {
                    okButton = button;
                    break;
                }
            }
        }

        return okButton;
    }

    /**
     * Finds the Cancel button in the folder chooser.
     */
    public static JButton getCancelButton() {
        JButton                     cancelButton     = null;
        ArrayList<Component>        instances = new ArrayList<>(15);

        ComponentFinder.collectInstances(FileDialogs.folderChooser, JButton.class, instances);

        for (Component item : instances) {
            JButton button     = (JButton) item;
            String buttonText = button.getText();

            if (buttonText == null) {
                continue;
            }

            // If the UIManager has no cancel text, equalsIgnoreCase(null) is false for every
            // button, and the method returns null.
            if (buttonText.equalsIgnoreCase(cancelButtonText)) {
                cancelButton = button;
                break;
            }
        }

        return cancelButton;
    }

    /**
     * Returns the Recent button, found in the toolbar by the icon it was given for the current
     * mode.
     */
    public static JButton getRecentButton() {
        FolderToolBar toolBar = (FolderToolBar) JideSwingUtilities.getDescendantOfClass(JToolBar.class, FileDialogs.folderChooser);
        JButton button = findIconButton(toolBar, IconSet.FRANK_LINK_SUMMARY.getIcon());
        return button != null ? button : findIconButton(toolBar, IconSet.PROJECT.getIcon());
    }

    /**
     * Selects the folder of the path field in the folder tree, when it exists.
     */
    public static void syncTreeSelection() {
        if (pathField == null || FileDialogs.folderChooser == null) {
            return;
        }
        File folder = new File(pathField.getText().trim());
        if (folder.isDirectory()) {
            FileDialogs.folderChooser.setSelectedFolder(folder);
        }
    }

    /**
     * Returns the Refresh button, or finds it in the toolbar by its icon.
     */
    public static JButton getRefreshButton() {
        if (refreshButton != null) {
            return refreshButton;
        }

        FolderToolBar toolBar = (FolderToolBar) JideSwingUtilities.getDescendantOfClass(JToolBar.class, FileDialogs.folderChooser);

        // This fallback finds the button only after initialize() has replaced its icon with
        // IconSet.REFRESH.
        return findIconButton(toolBar, IconSet.REFRESH.getIcon());
    }

    // ---- Tooltip setup ----

    /** Update toolbar button tooltips with Localizer-formatted text and help keys. */
    public static void updateToolTips() {
        final FolderToolBar                  toolBar     = (FolderToolBar) JideSwingUtilities.getDescendantOfClass(JToolBar.class,
                                                                   FileDialogs.folderChooser);
        final List<Component> instances = ComponentFinder.getAllComponents(toolBar);
        int                                     count    = -1;

        for (Component item : instances) {
            if (item instanceof AbstractButton) {
                final AbstractButton button  = (AbstractButton) item;
                final String         tipText = button.getToolTipText();

                if (tipText == null) {
                    continue;
                }

                // The case numbers follow the order the add...Button methods leave on the toolbar.
                // On Windows that order is Up, Home, Current Dir, Downloads, Recent, Desktop, My
                // Documents, Delete, New, Collapse All, Refresh. Elsewhere there is no Home or
                // Downloads, so it is Up, the toolbar's own desktop button, Current Dir, Desktop,
                // Recent, Delete, New, Collapse All, Refresh. Only buttons that already have a
                // tooltip advance the count, so adding or reordering any button means renumbering
                // these cases.
                switch (++count) {
                    case 0 :
                        button.setToolTipText(Localizer.tooltipText("Up One Level", HelpStrings.HFolderChooserHelpers_UP_ONE_LEVEL));

                        break;

                    case 1 :
                        button.setToolTipText(Localizer.tooltipText("Jump to Home Directory",
                                                               HelpStrings.HFolderChooserHelpers_JUMP_TO_HOME_DIRECTORY));

                        break;

                    case 2 :
                        button.setToolTipText(Localizer.tooltipText("Jump to Current Working Directory",
                                                               HelpStrings.HFolderChooserHelpers_JUMP_TO_CURRENT_WORKING_DIRECTORY));

                        break;

                    case 3 :
                        if (AppUtils.isWindows()) {
                            button.setToolTipText(Localizer.tooltipText("Jump to Downloads Directory",
                                                                   HelpStrings.HFolderChooserHelpers_JUMP_TO_DOWNLOADS_DIRECTORY));
                        } else {
                            button.setToolTipText(Localizer.tooltipText("Jump to the Desktop", HelpStrings.HFolderChooserHelpers_JUMP_TO_DESKTOP));
                        }

                        break;

                    case 4 :
                        if (AppUtils.isSummaryMode()) {
                            button.setToolTipText(Localizer.tooltipText("Jump to Recent Summary Directory",
                                                                   HelpStrings.HFolderChooserHelpers_JUMP_TO_RECENT_SUMMARY_DIRECTORY));
                        } else {
                            button.setToolTipText(Localizer.tooltipText("Jump to Recent Project Directory",
                                                                   HelpStrings.HFolderChooserHelpers_JUMP_TO_RECENT_PROJECT_DIRECTORY));
                        }

                        break;

                    case 5 :
                        if (AppUtils.isWindows()) {
                            button.setToolTipText(Localizer.tooltipText("Jump to the Desktop", HelpStrings.HFolderChooserHelpers_JUMP_TO_DESKTOP));
                        } else {
                            button.setToolTipText(Localizer.tooltipText("Delete the selected folder",
                                                                   HelpStrings.HFolderChooserHelpers_DELETE_SELECTED_FOLDER));
                        }

                        break;

                    case 6 :
                        if (AppUtils.isWindows()) {
                            button.setToolTipText(Localizer.tooltipText("Jump to My Documents", HelpStrings.HFolderChooserHelpers_JUMP_TO_MY_DOCUMENTS));
                        } else {
                            button.setToolTipText(Localizer.tooltipText("Create a new folder under the selected folder",
                                                                   HelpStrings.HFolderChooserHelpers_CREATE_NEW_FOLDER_UNDER_SELECTED));
                        }

                        break;

                    case 7 :
                        if (AppUtils.isWindows()) {
                            button.setToolTipText(Localizer.tooltipText("Delete the selected folder",
                                                                   HelpStrings.HFolderChooserHelpers_DELETE_SELECTED_FOLDER));
                        } else {
                            button.setToolTipText(Localizer.tooltipText("Collapse All", HelpStrings.HFolderChooserHelpers_COLLAPSE_ALL));
                        }

                        break;

                    case 8 :
                        if (AppUtils.isWindows()) {
                            button.setToolTipText(Localizer.tooltipText("Create a new folder under the selected folder",
                                                                   HelpStrings.HFolderChooserHelpers_CREATE_NEW_FOLDER_UNDER_SELECTED));
                        } else {
                            button.setToolTipText(Localizer.tooltipText("Refresh the folder view to reflect external folder changes",
                                                                   HelpStrings.HFolderChooserHelpers_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL));
                        }

                        break;

                    case 9 :
                        if (AppUtils.isWindows()) {
                            button.setToolTipText(Localizer.tooltipText("Collapse All", HelpStrings.HFolderChooserHelpers_COLLAPSE_ALL));
                        }

                        break;

                    case 10 :
                        if (AppUtils.isWindows()) {
                            button.setToolTipText(Localizer.tooltipText("Refresh the folder view to reflect external folder changes",
                                                                   HelpStrings.HFolderChooserHelpers_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL));
                        }

                        break;

                    default :
                        break;
                }
            }
        }
    }

    // ---- Confirmation dialog ----

    static boolean confirmCreateDirectory() {
        String path = pathField.getText().trim();

        // An empty field does not block the chooser.
        if (path.isEmpty()) {
            return true;
        }

        // If user enters '~', show home directory
        if (path.equals("~")) {
            FileDialogs.showDirectory(new File(AppUtils.getHomeDirectoryPath()), true);
            return true;
        }

        final File file = new File(path);

        if (!file.exists()) {
            final int  n      = CustomOptionPane.showTypedDialog(FileDialogs.folderChooser, "Directory does not exist. OK to create it'?",
                                                        "OK to Create Directory?", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

            // Any answer other than the first option leaves the path uncreated and reports false.
            if (n != 0) {
                return false;
            }

            try {
                // After creation, the chooser shows and selects the new directory.
                file.mkdirs();
                FileDialogs.showDirectory(file, false);
                FileDialogs.folderChooser.setSelectedFile(file);
            }

            catch (final Exception e) {
                ;
            }
        }

        return true;
    }

    // ---- Cleanup ----

    /**
     * Clear all static state and remove the global event listener.
     */
    public static void cleanup() {
        directoryCombo   = null;
        pathField        = null;
        toolBar          = null;
        folderTree       = null;
        treeScrollPane   = null;
        refreshButton    = null;

        // The key listener is removed before its reference is dropped, as removeGlobalListener()
        // does.
        if (globalListener != null) {
            Toolkit.getDefaultToolkit().removeAWTEventListener(globalListener);
        }

        globalListener  = null;
        popup            = null;
        intelliHints     = null;
    }

    /** Readies the folder chooser made just now: its parts found, its buttons and listeners installed. */
    public static void configureChooser() {
        initialize();
    }

    /** Installs the listener of the folder chooser's keys while it is shown (see installGlobalListener). */
    public static void installMouseWatcher() {
        installGlobalListener();
    }

    public static void removeMouseWatcher() {
        removeGlobalListener();
    }
}
