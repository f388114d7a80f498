/*
 * Static helpers that customize the Swing file chooser held in FileDialogs.fileChooser. getToolbar
 * finds the chooser's toolbar as the parent of the up-folder button and caches it in toolbarPanel.
 * The add*Button methods then insert extra buttons relative to the New Folder button, and
 * styleButtons and updateTooltips restyle and relabel the buttons. wireButtons attaches the
 * action, mouse, key and focus listeners. Text typed in fileNameField is resolved by
 * handleEnterKey and handleWildcard into a directory to show or a path to set. All state lives in
 * static fields that cleanup clears, and deferred Runnables check FileDialogs.disposed before
 * touching the chooser.
 */
package ui.chooser.helpers;

import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import ui.filechooser.FileDialogs;
import ui.help.HelpStrings;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.widgets.NameFieldWatcher;
import ui.utils.table.TableHelper;

/**
 * Only static members, so there is at most one customized chooser at a time, and every caller
 * shares the cached components below.
 */
public class FileChooserToolbar
    {
    /**
     * Must be assigned before getText, handleEnterKey, commitTypedPath or wireButtons run, because
     * each of them reads it without a null check.
     */
    public static JTextField fileNameField;
    public static NameFieldWatcher nameFieldWatcher;
    /**
     * handleEnterKey calls hidePopup and isPopupVisible on this without a null check, so it must
     * be set whenever that method can run.
     */
    static JidePopup autoCompletePopup;
    /**
     * Passed to each ListMouseListener that wireButtons attaches to the file list.
     */
    private static final int popupDelayMillis = 850;
    /**
     * Holds the one listener that installMouseWatcher registered with the default Toolkit, so that
     * it can later be unregistered.
     */
    static AWTEventListener globalMouseListener;

    static boolean suppressed = false;
    private static boolean enabled = true;
    /**
     * Null until findToolbarButton finds it as the parent of a matching button; cleanup sets it
     * back to null, so the next getToolbar call searches again.
     */
    private static JComponent toolbarPanel;
    /**
     * Found lazily by findList when wireButtons or deleteFile runs; selectDetailsView and
     * hasNoPopupMenu dereference it directly.
     */
    public static JList fileList;
    /**
     * Set lazily by deleteFile, or by selectDetailsView once the details view exists.
     */
    static JTable detailsTable;
    static int lastSelectedIndex = -2;
    static long lastClickTime = 0;
    static long lastKeyTime = 0;
    static final long clickTimeoutMillis = AppEnvironment.isLinux() ? 10000 : 15000;
    static boolean pending = false;
    static int lastEventIndex = -2;
    static MouseEvent lastMouseEvent;

    /**
     * Loops backward so that removing a filler at one index does not shift the components that
     * have not been visited yet. Going forward would skip the element that follows each removed
     * filler.
     */
    public static void removeFillers()
        {
        JComponent toolbar = FileChooserToolbar.getToolbar();

        if (null != toolbar)
            {
            for (int index = toolbar.getComponentCount() - 1; index >= 0; --index)
                {
                Component component = toolbar.getComponent(index);

                if (component instanceof Box.Filler)
                    toolbar.remove(index);
                }
            }

        return;
        }

    /**
     * Every AbstractButton on the toolbar gets a 4-pixel empty border, and border painting is
     * turned off, so only the content and the empty border set the button's size.
     */
    public static void clearButtonBorders()
        {
        JComponent toolbar = FileChooserToolbar.getToolbar();

        if (null != toolbar)
            {
            for (int index = toolbar.getComponentCount() - 1; index >= 0; --index)
                {
                Component component = toolbar.getComponent(index);

                if (component instanceof AbstractButton)
                    {
                    ((AbstractButton) component).setBorder(
                            SwingUtils.createEmptyBorder(4, 4, 4, 4));
                    ((AbstractButton) component).setBorderPainted(false);
                    }
                }
            }

        return;
        }

    /**
     * Inserts a delete button directly after New Folder (index + 1) and returns it. It returns
     * null when the toolbar or the New Folder button cannot be found, and no action is attached
     * here; wireButtons does that.
     */
    public static JButton addDeleteButton()
        {
        JComponent toolbar = FileChooserToolbar.getToolbar();

        if (null == toolbar)
            return (null);

        // new buttons are placed relative to the New Folder button
        int index = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));
        if (-1 == index)
            return (null);

        // The cast holds because indexOfButton only matches JButton instances.
        JButton newFolder = (JButton)toolbar.getComponent(index);
        Insets margin = newFolder.getMargin();
        Icon icon = IconSet.DELETE.getIcon();
        JButton deleteButton = new ResourceButton(
                icon, null,
                HelpStrings.HJFileChooserHelpers_DELETE_SELECTED_FILE_OR_FOLDER);
        deleteButton.setRequestFocusEnabled(false);
        deleteButton.setFocusable(false);

        // Without a margin on New Folder, the new button's own default margin is used, with its
        // left and right set to its top and bottom. For example, 2,14,2,14 becomes 2,2,2,2, which
        // gives a square-padded icon button.
        if (null == margin)
            {
            margin = deleteButton.getMargin();
            margin.left = margin.top;
            margin.right = margin.bottom;
            }

        deleteButton.setMargin(margin);

        toolbar.add(deleteButton, ++index);

        return (deleteButton);
        }

    /**
     * Places the refresh button two slots after New Folder and a 17-by-1 rigid spacer right after
     * it. With New Folder at 4, refresh goes to 6 and the spacer to 7. If addDeleteButton already
     * put delete at 5, refresh then follows delete.
     */
    public static JButton addRefreshButton()
        {
        JComponent toolbar = FileChooserToolbar.getToolbar();

        if (null == toolbar)
            return (null);

        int index = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));
        if (-1 == index)
            return (null);

        JButton newFolder = (JButton)toolbar.getComponent(index);
        Insets margin = newFolder.getMargin();
        Icon icon = IconSet.REFRESH.getIcon();
        JButton refreshButton = new ResourceButton(
                icon, null,
                HelpStrings.HJFileChooserHelpers_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL);
        refreshButton.setRequestFocusEnabled(false);
        refreshButton.setFocusable(false);

        if (null == margin)
            {
            margin = refreshButton.getMargin();
            margin.left = margin.top;
            margin.right = margin.bottom;
            }

        refreshButton.setMargin(margin);
        // Container.add throws IllegalArgumentException when the index exceeds the component
        // count, so at least one component must already follow New Folder.
        index = index + 2;
        toolbar.add(refreshButton, index);
        toolbar.add(Box.createRigidArea(new Dimension(17, 1)), ++index);

        return (refreshButton);
        }

    /**
     * Inserts a home button at New Folder's index, which pushes New Folder one slot to the right.
     * Each later call that does the same lands between this button and New Folder.
     */
    public static JButton addHomeButton()
        {
        JComponent toolbar = FileChooserToolbar.getToolbar();

        if (toolbar == null)
            return (null);

        int index = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));
        if ( index == -1 )
            {
            return (null);
            }

        JButton newFolder = (JButton)toolbar.getComponent(index);
        Insets margin = newFolder.getMargin();

        // home button
        Icon icon = UIManager.getIcon("FileChooser.homeFolderIcon");
        JButton homeButton = new ResourceButton(
                icon, null,
                HelpStrings.HJFileChooserHelpers_JUMP_TO_HOME_DIRECTORY);
        homeButton.setRequestFocusEnabled(false);
        homeButton.setFocusable(false);

        if (null == margin)
            {
            margin = homeButton.getMargin();
            margin.left = margin.top;
            margin.right = margin.bottom;
            }

        homeButton.setMargin(margin);
        // Adding at the found index shifts New Folder and everything after it up by one. With [Up,
        // NewFolder], this yields [Up, Home, NewFolder].
        toolbar.add(homeButton, index);

        return (homeButton);
        }

    /**
     * Same placement rule as addHomeButton. Called after it, this gives [Up, Home, Cwd,
     * NewFolder].
     */
    public static JButton addCwdButton()
        {
        JComponent toolbar = FileChooserToolbar.getToolbar();

        if ( toolbar == null )
            {
            return (null);
            }

        int index = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));
        if ( index == -1 )
            {
            return (null);
            }

        JButton newFolder = (JButton)toolbar.getComponent(index);
        Insets margin = newFolder.getMargin();

        // cwd
        Icon icon = IconSet.CWD_FOLDER.getIcon();
        JButton cwdButton = new ResourceButton(
                icon, null,
                HelpStrings.HJFileChooserHelpers_JUMP_TO_CURRENT_WORKING_DIRECTORY);
        cwdButton.setRequestFocusEnabled(false);
        cwdButton.setFocusable(false);

        if (null == margin)
            {
            margin = cwdButton.getMargin();
            margin.left = margin.top;
            margin.right = margin.bottom;
            }

        cwdButton.setMargin(margin);
        // Inserted immediately before New Folder, after any button that was placed the same way
        // earlier.
        toolbar.add(cwdButton, index);

        return (cwdButton);
        }

    /**
     * Inserts the downloads button immediately before New Folder, using the same margin rules as
     * the other navigation buttons.
     */
    public static JButton addDownloadsButton()
        {
        JComponent toolbar = FileChooserToolbar.getToolbar();

        if (null == toolbar)
            return (null);

        int index = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));
        if ( index == -1 )
            {
            return (null);
            }

        JButton newFolder = (JButton)toolbar.getComponent(index);
        Insets margin = newFolder.getMargin();

        // downloads
        Icon icon = IconSet.DOWNLOADS_FOLDER.getIcon();
        JButton downloadsButton = new ResourceButton(
                icon, null,
                HelpStrings.HJFileChooserHelpers_JUMP_TO_DOWNLOADS_DIRECTORY);
        downloadsButton.setRequestFocusEnabled(false);
        downloadsButton.setFocusable(false);

        if (null == margin)
            {
            margin = downloadsButton.getMargin();
            margin.left = margin.top;
            margin.right = margin.bottom;
            }

        downloadsButton.setMargin(margin);
        toolbar.add(downloadsButton, index);

        return (downloadsButton);
        }

    /**
     * The icon and tooltip key depend on AppEnvironment.isSummaryMode(). Placement matches the
     * other navigation buttons: immediately before New Folder.
     */
    public static JButton addRecentButton()
        {
        JComponent toolbar = FileChooserToolbar.getToolbar();

        if ( toolbar == null )
            {
            return (null);
            }

        int index = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));
        if ( index == -1 )
            {
            return (null);
            }

        JButton newFolder = (JButton)toolbar.getComponent(index);
        Insets margin = newFolder.getMargin();

        // project
        Icon icon = (AppEnvironment.isSummaryMode() ? IconSet.FRANK_LINK_SUMMARY.getIcon() : IconSet.PROJECT.getIcon());
        JButton projectButton = new ResourceButton(
                icon, null,
                (AppEnvironment.isSummaryMode() ? HelpStrings.HJFileChooserHelpers_JUMP_TO_RECENT_SUMMARY_DIRECTORY : HelpStrings.HJFileChooserHelpers_JUMP_TO_RECENT_PROJECT_DIRECTORY));
        projectButton.setRequestFocusEnabled(false);
        projectButton.setFocusable(false);

        if (null == margin)
            {
            margin = projectButton.getMargin();
            margin.left = margin.top;
            margin.right = margin.bottom;
            }

        projectButton.setMargin(margin);
        toolbar.add(projectButton, index);

        return (projectButton);
        }

    /**
     * Inserts the desktop button immediately before New Folder. Its action is attached elsewhere.
     */
    public static JButton addDesktopButton()
        {
        JComponent toolbar = FileChooserToolbar.getToolbar();

        if (null == toolbar)
            return (null);

        int index = indexOfButton(UIManager.getIcon("FileChooser.newFolderIcon"));
        if (-1 == index)
            return (null);

        JButton newFolder = (JButton)toolbar.getComponent(index);
        Insets margin = newFolder.getMargin();

        // desktop
        Icon icon = IconSet.DESKTOP_DIR.getIcon();
        JButton desktopButton = new ResourceButton(
                icon, null, HelpStrings.HJFileChooserHelpers_JUMP_TO_DESKTOP);
        desktopButton.setRequestFocusEnabled(false);
        desktopButton.setFocusable(false);

        if (null == margin)
            {
            margin = desktopButton.getMargin();
            margin.left = margin.top;
            margin.right = margin.bottom;
            }

        desktopButton.setMargin(margin);
        toolbar.add(desktopButton, index);

        return (desktopButton);
        }

    /**
     * Returns the position of the first JButton whose icon is this exact object, or -1. It reads
     * the cached toolbarPanel only, so getToolbar must have run first, or the result is always -1.
     */
    private static int indexOfButton(Icon theIcon)
        {
        if (null == toolbarPanel)
            {
            return (-1);
            }

        // find index of the button showing the icon
        for (int index = 0; index < toolbarPanel.getComponentCount(); ++index)
            {
            Component component = toolbarPanel.getComponent(index);

            if ((component instanceof JButton) && (((JButton)component).getIcon() == theIcon))
                return index;
            }

        return (-1);
        }

    /**
     * Returns the position of the first JButton, or -1. There is no null check, so toolbarPanel
     * must already be cached.
     */
    private static int indexOfFirstButton()
        {
        for (int index = 0; index < toolbarPanel.getComponentCount(); ++index)
            {
            if (toolbarPanel.getComponent(index) instanceof JButton)
                return index;
            }

        return (-1);
        }

    /**
     * Like indexOfButton but accepts any AbstractButton, including toggle buttons, and returns the
     * button itself. Identity comparison means the icon must be the very instance from UIManager.
     */
    private static AbstractButton findButtonByIcon(Icon icon)
        {
        if (toolbarPanel == null)
            return (null);

        for (int i = 0; i < toolbarPanel.getComponentCount(); ++i)
            {
            Component component = toolbarPanel.getComponent(i);

            if ( component instanceof AbstractButton )
                {
                AbstractButton button = (AbstractButton) component;

                if ( button.getIcon() == icon )
                    {
                    return button;
                    }
                }
            }

        return null;
        }

    /**
     * Collects the toolbar's buttons in component order. toolbarPanel must be non-null before this
     * is called.
     */
    private static ArrayList<AbstractButton> getToolbarButtons()
        {
        ArrayList<AbstractButton> result = new ArrayList<AbstractButton>(10);

        for (int index = 0; index < toolbarPanel.getComponentCount(); ++index)
            {
            Component component = toolbarPanel.getComponent(index);

            if (component instanceof AbstractButton)
                result.add((AbstractButton)component);
            }

        return (result);
        }

    /**
     * Any null button argument is skipped. The combo box, fileNameField and the chooser itself are
     * used without null checks, so the chooser must contain a JComboBox and the name field must be
     * set before this runs.
     */
    public static void wireButtons(JButton addDelete, JButton addRefresh, JButton showHidden, JButton viewMode,
                                   JButton newFolder, JButton rename, JButton goUpButton)
        {
        // Takes the first JComboBox found under the chooser. Its item and focus listeners are
        // attached further down.
        final JComboBox comboBox = (JComboBox) JideSwingUtilities.getDescendantOfClass(JComboBox.class, FileDialogs.fileChooser);

        FileChooserToolbar.nameFieldWatcher = new NameFieldWatcherImpl(FileChooserToolbar.fileNameField);

        if (addDelete != null)
            addDelete.addActionListener( new DeleteAction() );

        // The Open button is found by its current text, then renamed to "Open" and localized, so
        // this must run before the text is changed anywhere else.
        JButton open = findOpenButton();
        if ( open != null )
            {
            open.addActionListener( new FileNameActionListener() );
            open.setMnemonic( (char)0x60 );
            open.setText( "Open" );
            Localizer.localizeButton(open,  HelpStrings.HJFileChooserHelpers_OPEN);
            }

        // Looked up by the look and feel's cancel text. The button is then renamed and localized
        // the same way as Open.
        JButton cancel = FileChooserToolbar.getCancelButton();
        if ( cancel != null )
            {
            cancel.setMnemonic( (char)0x60 );
            cancel.setText( "Cancel" );
            Localizer.localizeButton(cancel,  HelpStrings.HJFileChooserHelpers_CANCEL);
            }

        if (addRefresh != null)
            {
            addRefresh.addActionListener( new RefreshAction() );
            }

        if ( viewMode != null )
            {
            viewMode.addActionListener( new ViewModeAction() );
            }

        if ( newFolder != null )
            {
            newFolder.addActionListener( new NewFolderAction() );
            }

        if ( rename != null )
            {
            rename.addActionListener( new RenameAction() );
            }

        if ( showHidden != null )
            {
            showHidden.addActionListener( new ShowHiddenAction() );
            }

        if ( goUpButton != null )
            {
            goUpButton.addActionListener( new GoUpAction() );
            }

        // WHEN_IN_FOCUSED_WINDOW makes the Delete key fire DeleteKeyAction wherever focus is
        // inside the chooser's window, not only in the list.
        FileDialogs.fileChooser.registerKeyboardAction( new DeleteKeyAction(),
                KeyStroke.getKeyStroke( KeyEvent.VK_DELETE, 0 ), JComponent.WHEN_IN_FOCUSED_WINDOW);

        comboBox.addItemListener( new ViewComboListener() );

        comboBox.addFocusListener( new ViewComboFocusListener( comboBox ) );

        // The details-view button is optional; when it is found, its action also receives the Open
        // button.
        AbstractButton detailsViewButton = findButtonByIcon( UIManager.getIcon("FileChooser.detailsViewIcon"));

        if ( detailsViewButton != null )
            {
            detailsViewButton.addActionListener( new DetailsViewAction( open ) );
            }

        // Only searches when no list is cached yet, so a list set earlier is reused.
        if ( fileList == null )
            {
            fileList = findList(FileDialogs.fileChooser);
            }

        if ( fileList != null )
            {
            fileList.addMouseListener(new ListMouseListener(popupDelayMillis, open));
            fileList.addKeyListener(new ListKeyListener());

            final JPopupMenu viewMenu = fileList.getComponentPopupMenu();
            JMenu viewSubmenu = null;

            // The popup is expected to hold a JMenu at position 0, with List at item 0 and Details
            // at item 1, and plain items for Refresh and New Folder at positions 1 and 2. The
            // Linux relabeling below depends on that layout.
            if (viewMenu != null && viewMenu.getComponent(0) instanceof JMenu)
                viewSubmenu = (JMenu)viewMenu.getComponent(0);

            if ( viewSubmenu != null && AppEnvironment.isLinux() )
                {
                viewSubmenu.setText("View");
                viewSubmenu.getItem(0).setText("List");
                viewSubmenu.getItem(1).setText("Details");
                ((JMenuItem)viewMenu.getComponent(1)).setText("Refresh");
                ((JMenuItem)viewMenu.getComponent(2)).setText("New Folder");
                }

            // Every item in the View submenu gets a TableResizeAction, so switching views through
            // the popup also reaches that action.
            if ( viewSubmenu != null )
                {
                for (int i = 0; i < viewSubmenu.getItemCount(); ++i)
                    viewSubmenu.getItem( i ).addActionListener( new TableResizeAction() );
                }
            }
        }

    /**
     * Checks run in this order: wildcard, then ".", then "~", then autocomplete selection, then
     * resolution of a relative path, then navigation, then validation. The wildcard test comes
     * first so that a '*' is never treated as part of a file name.
     */
    public static void handleEnterKey(KeyEvent e, JList autoCompleteList)
        {
        // handle wildcard case
        String file = FileChooserToolbar.getText();

        // do this first
        if (file.contains("*") )
            {
            handleWildcard();
            return;
            }

        // "." opens the working directory, hides the autocomplete popup and consumes the event so
        // the chooser does not act on Enter.
        if (file.equals("."))
            {
            // handle "." case
            String startupPath = AppEnvironment.getWorkingDirectoryPath();
            final File startup = new File( startupPath );
            FileDialogs.showDirectory(startup, true);
            FileChooserToolbar.autoCompletePopup.hidePopup();
            e.consume();
            return;
            }

        // "~" works like "." but opens the home directory.
        if (file.equals("~"))
            {
            // handle "~" case
            String startupPath = AppEnvironment.getHomeDirectoryPath();
            final File userHome = new File( startupPath );
            FileDialogs.showDirectory(userHome, true);
            FileChooserToolbar.autoCompletePopup.hidePopup();
            e.consume();
            return;
            }

        // The event is consumed only when a list entry is selected. The typed text becomes the
        // selected entry joined onto the typed folder.
        if (FileChooserToolbar.autoCompletePopup.isPopupVisible())
            {
            if (e != null)
                if (autoCompleteList.getSelectedValue() != null)
                    e.consume();

            if (autoCompleteList.getSelectedValue() != null)
                {
                if (FileUtils2.endsWithSeparator(file))
                    file = FileChooserToolbar.getText() + autoCompleteList.getSelectedValue();
                else
                    {
                    // append the selection to the parent of the typed path
                    File typedItem = new File(FileChooserToolbar.getText());
                    File possibleParent = typedItem.getParentFile();

                    if (possibleParent != null)
                        {
                        if (FileUtils2.endsWithSeparator(FileUtils2.getPathString(possibleParent, false)))
                            file = FileUtils2.getPathString(possibleParent, false) + autoCompleteList.getSelectedValue();
                        else
                            file = FileUtils2.getPathString(possibleParent, false) + FileUtils2.unixSeparator + autoCompleteList.getSelectedValue();
                        }
                    }
                }

            FileChooserToolbar.autoCompletePopup.hidePopup();
            }

        // make sure it's a full path
        int prefixLength = FileUtils2.getPrefixLength(file);

        if (prefixLength == 0)
            {
            // assume relative to the chooser's current directory
            if (FileUtils2.endsWithSeparator(FileUtils2.getPathString(FileDialogs.fileChooser.getCurrentDirectory(), false)))
                file = FileUtils2.getPathString(FileDialogs.fileChooser.getCurrentDirectory(), false) + file;
            else
                file = FileUtils2.getPathString(FileDialogs.fileChooser.getCurrentDirectory(), false) + FileUtils2.unixSeparator + file;
            }

        File possibleFile = new File(file);
        String pathString = FileUtils2.getPathString(possibleFile, false);

        // An existing file clears ListChooserPanel.directorySelected, while an existing directory
        // is opened. A path that does not exist does neither, and still goes on to validation.
        if (possibleFile.isFile())
            ListChooserPanel.directorySelected = false;
        else if (possibleFile.isDirectory())
            FileDialogs.showDirectory(possibleFile, false);

        // && binds tighter than ||, so this returns on an empty path, or on a multi-select chooser
        // whose text contains a quote followed by a space.
        if (pathString.isEmpty() || FileDialogs.fileChooser.isMultiSelectionEnabled() && pathString.contains("\" ") )
            return;

        // final sanity check
        try
            {
            possibleFile.getCanonicalPath();
            }
        catch (Exception ex)
            {
            e.consume();

            FileChooserToolbar.showIllegalName(possibleFile, null, null);
            return;
            }

        FileChooserHelpers.setFieldPath(FileChooserToolbar.fileNameField, pathString );
        }

    /**
     * Only the first '*' is examined. It counts as external only when each neighbour that exists
     * is in StringUtils2.delimiterChars; a '*' at the very start or end has just one neighbour to
     * check.
     */
    public static void handleWildcard()
        {
        String path = FileChooserToolbar.getText();

        if (!path.contains("*"))
            return;

        boolean externalWildcard = true;
        int index = path.indexOf('*');
        String nextToWildcard;

        // a character following the wildcard must be a delimiter for it to be an external wildcard
        if (index + 1 < path.length())
            {
            nextToWildcard = Character.toString(path.charAt(index + 1));

            if (!StringUtils2.delimiterChars.contains(nextToWildcard))
                externalWildcard = false;
            }

        // check the character previous to the wildcard
        if (index > 0)
            {
            nextToWildcard = Character.toString(path.charAt(index - 1));

            if (!StringUtils2.delimiterChars.contains(nextToWildcard))
                externalWildcard = false;
            }

        // get the file part only
        File currentFile = new File(path);
        final String pathString = currentFile.getName();

        // File.getName returns only the last path element. If that element is not valid according
        // to StringUtils2.isValid, nothing happens.
        if (!StringUtils2.isValid( pathString) )
            return;

        if (pathString.contains("*") && externalWildcard)
            {
            if (pathString.equals("*")  || pathString.equals("*.*") || pathString.equals(".*") || pathString.equals("*."))
                {
                /*
                 * do what's needed on a wildcard to switch folder views
                 */
                String directory= FileUtils2.normalizePath(path);
                File dir = new File(directory);
                String partent = dir.getParent();
                if (partent != null) {
                    FileDialogs.showDirectory(new File(partent), true);
                }
                FileChooserHelpers.setFieldPath(FileChooserToolbar.fileNameField,"*");

                // Runs after events already queued. It removes whatever filter is current at that
                // point and selects accept-all, and it skips everything if the dialog was disposed
                // in the meantime.
                SwingUtilities.invokeLater(new Runnable()
                    {
                    @Override
                    public void run()
                        {
                        if (FileDialogs.disposed) return;
                        FileFilter newFilter = FileDialogs.fileChooser.getFileFilter();
                        FileDialogs.fileChooser.removeChoosableFileFilter(newFilter);
                        FileDialogs.fileChooser.setFileFilter(FileDialogs.fileChooser.getAcceptAllFileFilter());
                        }
                    });
                }
            else
                {
                /*
                 * do what's needed on a wildcard to set the name field text
                 */
                FileChooserHelpers.setFieldPath(FileChooserToolbar.fileNameField, pathString );
                }
            }
        else
            {
            // The filter is captured now, before queued events run. Later, the Runnable removes
            // whichever filter is current then and restores this captured one.
            final FileFilter currentFilter = FileDialogs.fileChooser.getFileFilter();

            SwingUtilities.invokeLater(new Runnable()
                {
                @Override
                public void run()
                    {
                    if (FileDialogs.disposed) return;
                    FileFilter newFilter = FileDialogs.fileChooser.getFileFilter();
                    FileDialogs.fileChooser.removeChoosableFileFilter(newFilter);
                    FileDialogs.fileChooser.setFileFilter(currentFilter);
                    }
                });
            }
        }

    /**
     * Trimmed, so surrounding spaces never reach path parsing. It throws NullPointerException once
     * cleanup has cleared fileNameField.
     */
    public static String getText()
        {
        return (FileChooserToolbar.fileNameField.getText().trim());
        }

    /**
     * When the text names an existing directory, that directory is shown and the field receives
     * getPathString(file, true). Otherwise, the trimmed text is written back unchanged.
     */
    public static void commitTypedPath()
        {
        String text = FileChooserToolbar.getText();
        File file = new File(text);

        if (file.isDirectory())
            {
            text = FileUtils2.getPathString(file, true);
            File navigateTo = new File( text );
            FileDialogs.showDirectory(navigateTo, false);
            }

        FileChooserHelpers.setFieldPath(FileChooserToolbar.fileNameField, text);
        }

    public static void goHome()
        {
        File home = new File( AppEnvironment.getHomeDirectoryPath() );
        FileDialogs.showDirectory(home, false);
        }

    /**
     * Opens the directory reported by AppEnvironment.getWorkingDirectoryPath().
     */
    static void goCurrentDirectory()
        {
        File currentDirectory = new File( AppEnvironment.getWorkingDirectoryPath() );
        FileDialogs.showDirectory(currentDirectory, false);
        }

    /**
     * Opens the path returned by AppEnvironment.getWindowsDownloadsPath().
     */
    static void goProjectDirectory()
        {
        File downloadsDirectory = new File(AppEnvironment.getWindowsDownloadsPath());
        FileDialogs.showDirectory( downloadsDirectory, false );
        }

    /**
     * Opens the first saved directory from ChooserNavigator. A saved entry that is not a directory
     * is replaced by its parent; an empty or null list does nothing.
     */
    public static void navigateToSelected()
        {
            ArrayList<String> paths = ChooserNavigator.loadSavedDirectories();
            String item;

            if ( CollectionUtils.isNotEmpty(paths) )
            {
                item = paths.get( 0 );
                File navigateTo = new File( item );

                if ( !navigateTo.isDirectory() )
                    navigateTo = navigateTo.getParentFile();

                FileDialogs.showDirectory(navigateTo, false);
                }

        return;
        }

    /**
     * Opens the path from AppEnvironment.getDesktopPath().
     */
    public static void goToRecent()
        {
        File desktop = new File( AppEnvironment.getDesktopPath() );
        FileDialogs.showDirectory(desktop, false);
        }

    /**
     * Both views are located lazily. The "nothing to delete" message appears when whichever view
     * exists has no selection.
     */
    public static void deleteFile()
        {
        if (FileChooserToolbar.fileList == null)
            FileChooserToolbar.fileList = FileChooserToolbar.findList( FileDialogs.fileChooser);

        if (FileChooserToolbar.detailsTable == null)
            FileChooserToolbar.detailsTable = FileChooserToolbar.findTable( FileDialogs.fileChooser);

        if ((FileChooserToolbar.fileList != null && FileChooserToolbar.fileList.isSelectionEmpty()) ||
                (FileChooserToolbar.detailsTable != null && FileChooserToolbar.detailsTable.getSelectedRowCount() == 0))
            {
            CustomOptionPane.showTextDialog( FileDialogs.fileChooser, "Nothing to delete. Please select a file and/or " + "folder you want to delete.", "Nothing to Delete",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
            }

        Object[] values;

        // The list gives its selected values directly. For the table, each selected view row is
        // converted to a model row, and column 0 of the model is taken as the item. Any exception
        // here is reported as an empty selection.
        try
                {
                if (FileChooserToolbar.fileList != null)
                    values = FileChooserToolbar.fileList.getSelectedValues();
                else
                    {
                    values = new Object[FileChooserToolbar.detailsTable.getSelectedRowCount()];
                    int[] selected = FileChooserToolbar.detailsTable.getSelectedRows();

                for (int i = 0; i < FileChooserToolbar.detailsTable.getSelectedRowCount(); ++i)
                    values[i] = FileChooserToolbar.detailsTable.getModel().getValueAt(FileChooserToolbar.detailsTable.convertRowIndexToModel(selected[i]), 0);
                    }
                }
        catch (Exception ex)
                {
                CustomOptionPane.showTextDialog(FileDialogs.fileChooser, "Nothing to delete. Please select a file " + "and/or folder you want to delete.",
                        "Nothing to Delete", JOptionPane.INFORMATION_MESSAGE);
                return;
                }

        String message;

        // One item is quoted by its toString. More than one is reported as a count, for example "3
        // selected folders".
        if ( values.length == 1 )
            message = "Are you sure you want to permanently delete '" + values[0] + "'?";
        else
            message = "Are you sure you want to permanently delete " + values.length + " selected folders?";

        int result = CustomOptionPane.showTypedDialog(FileDialogs.fileChooser, message, "Confirm Folder Deletion", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);

        if (result != JOptionPane.YES_OPTION)
            return;

        // Each item is deleted recursively from its toString path. A failure shows an error for
        // that item, and the loop continues with the rest.
        for (Object value : values)
            {
            File deleteFile = new File(value.toString());
            boolean deleted = FileUtils2.recursiveDelete( deleteFile );

            if (!deleted)
                CustomOptionPane.showTextDialog(FileDialogs.fileChooser, "Unable to delete '" + FileUtils2.getPathString(deleteFile, false) + "'", "Unable to Delete Folder",
                        JOptionPane.ERROR_MESSAGE);
            }

        // After deletion, the chooser rescans, clears its selected file(s) and clears the view's
        // selection. Like the other deferred work, this is skipped if the dialog was disposed.
        SwingUtilities.invokeLater(new Runnable()
            {
            @Override
            public void run()
                {
                if (FileDialogs.disposed) return;
                FileDialogs.fileChooser.rescanCurrentDirectory();
                FileDialogs.fileChooser.setSelectedFile(null);
                FileDialogs.fileChooser.setSelectedFiles(null);

                if (FileChooserToolbar.fileList != null)
                    {
                    FileChooserToolbar.fileList.clearSelection();
                    }
                else
                    FileChooserToolbar.detailsTable.clearSelection();
                }
            });
        }

    /**
     * Depth-first search in component order that returns the first JList, including parent itself.
     * It returns null if there is none.
     */
    public static JList findList( Component parent )
        {
        if (parent instanceof JList)
            return ((JList) parent);

        if (parent instanceof Container)
            {
            for (Component component : ((Container)parent).getComponents())
                {
                JList list = findList( component );
                if ( list != null )
                    {
                    return (list);
                    }
                }
            }

        return (null);
        }

    /**
     * Same depth-first search as findList, for JTable.
     */
    public static JTable findTable( Component parent )
        {
        if ( parent instanceof JTable )
            {
            return ((JTable) parent);
            }

        if ( parent instanceof Container )
            {
            for ( Component component : ((Container)parent).getComponents() )
                {
                JTable table = findTable( component );
                if ( table != null )
                    {
                    return (table);
                    }
                }
            }

        return (null);
        }

    /**
     * Removes any earlier listener before adding, so at most one is registered. The mask is
     * KEY_EVENT_MASK, so only key events reach KeyDispatchListener.
     */
    public static void installMouseWatcher()
        {
        if (null != globalMouseListener)
            Toolkit.getDefaultToolkit().removeAWTEventListener( globalMouseListener );

        globalMouseListener = new KeyDispatchListener();
        Toolkit.getDefaultToolkit().addAWTEventListener(globalMouseListener, AWTEvent.KEY_EVENT_MASK);
        return;
        }

    /**
     * Can be called repeatedly: with no listener stored, it just leaves the field null.
     */
    public static void removeMouseWatcher()
        {
        if (null != globalMouseListener)
            Toolkit.getDefaultToolkit().removeAWTEventListener( globalMouseListener );

        globalMouseListener = null;

        return;
        }

    /**
     * Starts at the up-folder button and runs to the end of the toolbar, so components before it
     * are left alone. Each button's margin is raised to at least 1 vertically and
     * SwingUtils.scale(7) horizontally. For example, 0,2,0,2 becomes 1,7,1,7 if scale returns 7.
     */
    public static void styleButtons()
        {
        Component component = null;
        int index = indexOfButton(UIManager.getIcon("FileChooser.upFolderIcon"));

        if (index == -1)
            return;

        while (index < toolbarPanel.getComponentCount())
            {
            component = FileChooserToolbar.toolbarPanel.getComponent(index);

            if (component instanceof AbstractButton)
                {
                AbstractButton button = (AbstractButton)component;
                Insets margin = button.getMargin();

                int size = SwingUtils.scale(7.0F);
                int minTextSize = 1;
                margin.set(Math.max(minTextSize, margin.top), Math.max(size, margin.left),
                        Math.max(minTextSize, margin.bottom), Math.max(size, margin.right));
                button.setMargin(margin);

                // On Linux, plain JButtons lose their painted border and focus ring and take the
                // toolbar's background. Each call adds another ButtonBorderHoverListener.
                if ( AppEnvironment.isLinux() )
                    {
                    if ( button instanceof JButton )
                        {
                        button.setBorderPainted(false);
                        button.setFocusPainted(false);
                        button.setRolloverEnabled(true);
                        ((Component)button).setBackground(((Component)button).getParent().getBackground());
                        button.addMouseListener(new ButtonBorderHoverListener());
                        }
                    }
                }
            index++;
            }

        return;
        }

    /**
     * Always shows the error dialog. The filters are rebuilt later only when both the filter array
     * and the current filter are given; handleEnterKey passes null for both, so it only gets the
     * dialog.
     */
    static void showIllegalName(final File invalid, final FileFilter[] currentFilters, final FileFilter currentFilter)
        {
        CustomOptionPane.showTextDialog(FileDialogs.parentComponent, "'" + invalid.getName() + "' is not a valid file name", "Illegal File Name", JOptionPane.ERROR_MESSAGE);
        if ((currentFilters != null) && (currentFilter != null))
            {
            SwingUtilities.invokeLater(new Runnable()
                {
                @Override
                public void run()
                    {
                    if (FileDialogs.disposed) return;
                    // The choosable filters are reset first so that re-adding currentFilters does
                    // not duplicate entries. Setting the current filter last selects it from the
                    // restored set.
                    FileDialogs.fileChooser.resetChoosableFileFilters();

                    for (FileFilter filter : currentFilters)
                        FileDialogs.fileChooser.addChoosableFileFilter(filter);

                    FileDialogs.fileChooser.setFileFilter(currentFilter);
                    }
                });
            }
        }

    /**
     * On the first call, toolbarPanel becomes the parent of the first chooser button whose icon
     * equals toFind, and it stays cached afterwards. Later calls with a different icon search only
     * that cached panel.
     */
    public static JButton findToolbarButton(Icon toFind)
        {
        if (null == toolbarPanel)
            {
            Enumeration<JButton> btns = SwingUtils.descendantsOfType(JButton.class,
                    FileDialogs.fileChooser);

            while (btns.hasMoreElements() && (null == toolbarPanel))
                {
                JButton btn = btns.nextElement();

                if (toFind.equals(btn.getIcon()))
                    toolbarPanel = (JComponent)btn.getParent();
                }
            }

        // With assertions disabled, a toolbar that was not found gives a NullPointerException in
        // the loop below instead.
        assert (null != toolbarPanel);

        for (Component comp : toolbarPanel.getComponents())
            {
            if ((comp instanceof JButton)
                    && (toFind.equals(((JButton)comp).getIcon())))
                {
                return (JButton)comp;
                }
            }

        return null;
        }

    /**
     * The up-folder icon identifies the toolbar. findToolbarButton is called for its side effect
     * of caching toolbarPanel.
     */
    private static JComponent getToolbar()
        {
        // Find the current up-arrow (an easy find) and use its parent
        Icon toFind = UIManager.getIcon("FileChooser.upFolderIcon");

        assert (null
                != toFind) : "could not find UI resource FileChooser.upFolderIcon";

        findToolbarButton(toFind);

        return toolbarPanel;
        }

    /**
     * Only read and written through this pair; nothing else in this class consults the flag.
     */
    public static boolean getEnabled()
        {
        return (enabled);
        }

    public static void setEnabled(boolean flag)
        {
        enabled = flag;
        }

    /**
     * Matches the look and feel's cancel text exactly, with case significant, and returns the
     * first such button or null.
     */
    public static JButton getCancelButton()
        {
        String cancel = (String)UIManager.get("FileChooser.cancelButtonText");
        ArrayList<Component> buttons = new ArrayList<Component>(30);
        ComponentFinder.collectInstances(FileDialogs.fileChooser, JButton.class, buttons);

        for ( Component component : buttons )
            {
            JButton button = (JButton)component;

            if ( button.getText() != null && button.getText().equals(cancel) )
                {
                return ( button );
                }
            }

        return null;
        }

    /**
     * Returns the first button, in ComponentFinder order, whose text is Open, Save or OK ignoring
     * case, or null if there is none.
     */
    public static JButton findOpenButton()
        {
        JButton toFind = null;
        ArrayList<Component> buttons = new ArrayList<Component>(15);
        ComponentFinder.collectInstances(FileDialogs.fileChooser, JButton.class, buttons);

        for ( Component component : buttons )
            {
            JButton button = (JButton)component;

            if ( button.getText() != null && (button.getText().equalsIgnoreCase("Open") || button.getText().equalsIgnoreCase("Save") || button.getText().equalsIgnoreCase("OK")) )
                {
                return ( button );
                }
            }

        return null;
        }

    /**
     * Buttons without a valid tooltip do not get a number. The rest are numbered 0 to 9 in
     * component order and relabeled by that position, and any button past the tenth keeps its
     * text.
     */
    public static void updateTooltips()
        {
        JComponent toolbar = getToolbar();
        List<Component> components = ComponentFinder.getAllComponents(toolbar);
        int buttonNumber = -1;

        for (Component component : components)
            {
            if ( component instanceof AbstractButton )
                {
                AbstractButton button = (AbstractButton) component;

                if (!StringUtils2.isValid( button.getToolTipText()) )
                    continue;

                // Position 3 reads Downloads on Windows and Desktop elsewhere. Position 4 depends
                // on summary mode, matching the icon choice in addRecentButton.
                switch (++buttonNumber)
                    {
                    case 0:
                        button.setToolTipText(Localizer.localize("Up One Level", HelpStrings.HJFileChooserHelpers_UP_ONE_LEVEL));
                        break;
                    case 1:
                        button.setToolTipText(Localizer.localize("Jump to Home Directory", HelpStrings.HJFileChooserHelpers_JUMP_TO_HOME_DIRECTORY));
                        break;
                    case 2:
                        button.setToolTipText(Localizer.localize("Jump to Current Working Directory", HelpStrings.HJFileChooserHelpers_JUMP_TO_CURRENT_WORKING_DIRECTORY));
                        break;
                    case 3:
                        if (AppEnvironment.isWindows())
                            button.setToolTipText(Localizer.localize("Jump to Downloads Directory", HelpStrings.HJFileChooserHelpers_JUMP_TO_DOWNLOADS_DIRECTORY));
                        else
                            button.setToolTipText(Localizer.localize("Jump to the Desktop", HelpStrings.HJFileChooserHelpers_JUMP_TO_DESKTOP));
                        break;
                    case 4:
                        if ( AppEnvironment.isSummaryMode() )
                            button.setToolTipText( Localizer.localize("Jump to Recent Summary Directory", HelpStrings.HJFileChooserHelpers_JUMP_TO_RECENT_SUMMARY_DIRECTORY));
                        else
                            button.setToolTipText( Localizer.localize("Jump to Recent Project Directory", HelpStrings.HJFileChooserHelpers_JUMP_TO_RECENT_PROJECT_DIRECTORY));
                        break;
                    case 5:
                        button.setToolTipText(Localizer.localize("Create a new folder under the selected folder", HelpStrings.HJFileChooserHelpers_CREATE_NEW_FOLDER_UNDER_SELECTED));
                        break;
                    case 6:
                        button.setToolTipText(Localizer.localize("Delete the selected file or folder", HelpStrings.HJFileChooserHelpers_DELETE_SELECTED_FILE_OR_FOLDER));
                        break;
                    case 7:
                        button.setToolTipText( Localizer.localize("Refresh the folder view to reflect external folder changes", HelpStrings.HJFileChooserHelpers_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL));
                        break;
                    case 8:
                        button.setToolTipText( Localizer.localize("List View", HelpStrings.HJFileChooserHelpers_LIST_VIEW));
                        break;
                    case 9:
                        button.setToolTipText(Localizer.localize("Details View", HelpStrings.HJFileChooserHelpers_DETAILS_VIEW));
                        break;
                    }
                }
            }

        return;
        }

    /**
     * Deferred so that the switch happens after pending events, and fileList must be set by then.
     * In Synthetica, the item is found under the menu titled "View"; otherwise, item 1 of the
     * JMenu at position 0 is clicked.
     */
    public static void selectDetailsView()
        {
        SwingUtilities.invokeLater(new Runnable()
            {
            @Override
            public void run()
                {
                if (FileDialogs.disposed) return;
                final JPopupMenu viewMenu = fileList.getComponentPopupMenu();

                if (viewMenu == null)
                    return;

                if (LookAndFeelManager.isSynthetica())
                    {
                    Component[] comps = viewMenu.getComponents();

                    for ( Component comp : comps )
                        {
                        if ( comp instanceof JMenu )
                            {
                            JMenu menu = (JMenu) comp;
                            if ( menu.getText().equals("View") )
                                {
                                ((JRadioButtonMenuItem)menu.getMenuComponent( 1 )).setSelected( true );
                                ((JRadioButtonMenuItem)menu.getMenuComponent( 1 )).doClick();
                                menu.getItem( 1 ).doClick();
                                break;
                                }
                            }
                        }
                    }
                else
                    {
                    ((JMenu)viewMenu.getComponent(0)).getItem(1).doClick();
                    }

                // A second invokeLater runs after the click's own events, so the details JTable
                // exists when it is searched for. It is then cached, its columns are fitted, and
                // all columns are set to auto-resize.
                SwingUtilities.invokeLater(new Runnable()
                    {
                    @Override
                    public void run()
                        {
                        if (FileDialogs.disposed) return;
                        final JTable table = findTable( FileDialogs.fileChooser );

                        if ( table != null )
                            {
                            detailsTable = table;
                            TableHelper.fitAllColumns( table );
                            table.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
                            }
                        }
                    });
                }
            });
        }

    /**
     * fileList must be non-null here, because there is no null check.
     */
    public static boolean hasNoPopupMenu()
        {
        return ( fileList.getComponentPopupMenu() == null );
        }

    /**
     * Drops the static references and unregisters the AWT listener so that a later chooser starts
     * fresh, and getToolbar finds the toolbar again. Click and key timestamps and indices keep
     * their values.
     */
    public static void cleanup()
        {
        fileNameField = null;
        nameFieldWatcher = null;
        autoCompletePopup = null;

        removeMouseWatcher();

        toolbarPanel = null;
        fileList = null;
        detailsTable = null;

        lastMouseEvent = null;
        }
    }
