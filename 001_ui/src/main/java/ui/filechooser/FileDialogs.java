package ui.filechooser;

import com.jidesoft.comparator.AlphanumFileComparator;
import com.jidesoft.swing.FolderChooser;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import ui.chooser.helpers.AccessoryPanel;
import ui.chooser.helpers.ChooserNavigator;
import ui.chooser.helpers.ChooserToolbarSetup;
import ui.chooser.helpers.DialogCallback;
import ui.chooser.helpers.DialogOwnerHolder;
import ui.dialogs.files.chooser.helpers.ExtensionNameFilter;
import ui.chooser.helpers.FileChooserHelpers;
import ui.chooser.helpers.FileChooserToolbar;
import ui.chooser.helpers.FolderChooserSupport;
import ui.frmwork.Preferences;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.icons.IconSet;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.ExtensionFileFilter;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;

/**
 * Static helper framework for displaying file dialogs and chooser customization.
 * Maintains single shared instances of the file chooser and the folder chooser.
 */
public class FileDialogs {

    public static JFileChooser    fileChooser;
    public static FolderChooser folderChooser;
    public static JFileChooser    activeChooser;
    public static Component       parentComponent;
    /**
     * Set for a save dialog when none is pending, and cleared by every dialog method when it
     * finishes.
     */
    static         DialogCallback pendingRequest;

    private static boolean                    saveMode;
    private static Preferences              preferences     = Preferences.getInstance();
    public static  ProjectFileView            fileView;

    public static boolean                     folderMode      = false;
    public static boolean                     disposed;
    /**
     * The initial preferred size of the file chooser. setPreferredSize can replace it, but only on
     * a chooser that already exists.
     */
    private static Dimension                  defaultSize     = new Dimension(1350, 600);
    private static AccessoryPanel             accessoryPanel;

    public static String currentDirectoryPath() {
        return getCurrentDirectory();
    }

    public static DialogCallback getPendingRequest() {
        return pendingRequest;
    }

    public static void setPendingRequest(DialogCallback pendingRequest) {
        FileDialogs.pendingRequest = pendingRequest;
    }

    public static void setSaveMode( boolean saveMode ) {
        FileDialogs.saveMode = saveMode;
    }

    public static void setFolderMode( boolean folderMode ) {
        FileDialogs.folderMode = folderMode;
    }

    public static void removeAllFileFilters( JFileChooser fileChooser ) {
        FileFilter[] filters = fileChooser.getChoosableFileFilters();
        for ( FileFilter filter : filters ) {
            fileChooser.removeChoosableFileFilter( filter );
        }
    }

    /**
     * Set the default properties for the file chooser.
     */
    private static void ensureFileChooser() {
        // Only the first call builds the chooser. Later calls just refresh the accessory panel,
        // which was created during that first build.
        if ( fileChooser != null ) {
            accessoryPanel.refresh();
            return;
        }

        // The UIManager icons and tooltips must be set before the chooser is constructed, because
        // its UI reads them when it is created.
        installChooserUiDefaults( false );

        // The new chooser also becomes the active chooser, so helpers that act on activeChooser
        // target it immediately.
        activeChooser = fileChooser = new ManagedFileChooser(ChooserNavigator.resolveDirectoryPath(false));

        if ( LookAndFeelManager.isSynthetica() ) {
            BorderProvider.applyBorder(activeChooser);
        }

        // The approve button gets no mnemonic. This is repeated wherever the approve text is
        // changed.
        fileChooser.setApproveButtonMnemonic( KeyEvent.VK_UNDEFINED );

        // Rebuild the toolbar buttons and grab the file-name field.
        FileChooserToolbar.removeFillers();
        JButton deleteButton  = FileChooserToolbar.addDeleteButton();
        JButton refreshButton = FileChooserToolbar.addRefreshButton();
        JButton homeButton    = FileChooserToolbar.findToolbarButton( UIManager.getIcon( "FileChooser.homeFolderIcon" ) );
        // Add a home button on Windows when the toolbar has none.
        JButton addedHomeButton = AppEnvironment.isWindows() && homeButton == null ? FileChooserToolbar.addHomeButton() : null;
        JButton   cwdButton      = FileChooserToolbar.addCwdButton();
        JButton   desktopButton  = null;
        if ( AppEnvironment.isLinux() ) {
            desktopButton = FileChooserToolbar.addDesktopButton();
        }
        // The desktop button exists only on Linux. It is disabled when the desktop path does not
        // exist.
        if ( desktopButton != null && !new File( AppEnvironment.getDesktopPath() ).exists() ) {
            desktopButton.setEnabled( false );
        }
        JButton   downloadsButton = null;
        if ( AppEnvironment.isWindows() && AppEnvironment.getWindowsDownloadsPath() != null ) {
            downloadsButton = FileChooserToolbar.addDownloadsButton();
        }
        JButton   recentButton   = FileChooserToolbar.addRecentButton();
        FileChooserToolbar.clearButtonBorders();
        // The name field is looked up in the built component tree. The focus calls below and
        // showDirectory rely on this lookup.
        FileChooserToolbar.fileNameField = (JTextField) JideSwingUtilities.getDescendantOfClass( JTextField.class, fileChooser );

        // Adjust the layout of the functional components
        ChooserToolbarSetup.installLayout();

        FileChooserToolbar.wireButtons( deleteButton, refreshButton, recentButton, addedHomeButton, downloadsButton, cwdButton, desktopButton );

        // The accessory panel is created once here. Later calls to ensureFileChooser refresh it
        // instead of creating a new one.
        accessoryPanel = new AccessoryPanel();
        JPanel accessory = new JPanel( new BorderLayout() );
        if ( LookAndFeelManager.isSynthetica() )
        {
            BorderProvider.applyBorder(accessory);
        }
        accessory.add( accessoryPanel, BorderLayout.CENTER );
        fileChooser.setAccessory( accessory );

        fileChooser.setPreferredSize( defaultSize );
        FileChooserToolbar.styleButtons();

        FileChooserToolbar.fileNameField.grabFocus();
        FileChooserToolbar.fileNameField.requestFocus();
        FileChooserToolbar.fileNameField.requestFocusInWindow();

        // A new file view is created once per chooser and kept in the static field for other code
        // to use.
        fileChooser.setFileView( fileView = new ProjectFileView() );
    }

    /**
     * Reset the file chooser to its default state.
     */
    public static void resetFileChooser() {
        fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
        fileChooser.setDialogType( JFileChooser.OPEN_DIALOG );
        // Deferred to the event dispatch thread.
        SwingUtilities.invokeLater( () -> fileChooser.setSelectedFile( new File("") ) );
        // Removes every filter the caller added and leaves only the accept-all filter.
        fileChooser.resetChoosableFileFilters();
    }

    /** Create (if necessary) and prepare the single file chooser for use. */
    private static void prepareFileChooser( boolean resetState ) {
        ensureFileChooser();
        activeChooser = fileChooser;
        if ( resetState ) {
            resetFileChooser();
        }
        FileChooserToolbar.updateTooltips();
        // Restores the details view when the last closed dialog was in details mode. The default
        // is "list".
        if ( preferences.getString("FILE_CHOOSER_DEFAULT_VIEW", "list").equals("details") ) {
            FileChooserToolbar.selectDetailsView();
        }
    }

    /** Direct the shared file chooser at a directory, walking up if it is not navigable. */
    private static void applyFileChooserDirectory( String directoryPath ) {
        ensureFileChooser();
        activeChooser = fileChooser;
        // A null path leaves the chooser where it was, though the chooser is still created and
        // made active.
        File directoryFile = directoryPath == null ? null : new File( directoryPath );
        if ( directoryFile == null ) {
            return;
        }
        // A path that is not a readable directory falls back to its parent. This goes up only one
        // level; if the parent is not a directory either, nothing changes.
        boolean navigable = directoryFile.exists() && directoryFile.isDirectory() && directoryFile.canRead();
        if ( !navigable ) {
            directoryFile = directoryFile.getParentFile();
        }
        if ( directoryFile != null && directoryFile.exists() && directoryFile.isDirectory() ) {
            ChooserNavigator.navigateTo( directoryFile, true );
        }
    }

    /** Create (if necessary) and prepare the single folder chooser for use. */
    private static void ensureFolderChooser() {
        // The folder chooser is built once and kept. The UIManager defaults are refreshed only on
        // that first build.
        if ( folderChooser != null ) {
            return;
        }

        installChooserUiDefaults( true );

        // Like the file chooser, the new folder chooser becomes the active chooser.
        activeChooser = folderChooser = new ManagedFolderChooser(ChooserNavigator.resolveDirectoryPath(false));
        folderChooser.setNavigationFieldVisible( true );
        folderChooser.setRecentListVisible( true );
        folderChooser.setFileComparator( new AlphanumFileComparator() );
        FolderChooserSupport.configureChooser();
        folderChooser.setPreferredSize( new Dimension( 800, 700 ) );
        folderChooser.setApproveButtonMnemonic( KeyEvent.VK_UNDEFINED );
        SwingUtils.applyChooserDefaults( folderChooser );
    }

    /** Make the shared folder chooser active. */
    private static void prepareFolderChooser() {
        ensureFolderChooser();
        activeChooser = folderChooser;
    }

    /** Point the folder-chooser roots at a directory, walking up if it is not navigable. */
    private static void applyFolderChooserDirectory( String directoryPath ) {
        ensureFolderChooser();
        activeChooser = folderChooser;
        File directoryFile = directoryPath == null ? null : new File( directoryPath );
        // A missing folder is created first. The exception is swallowed because the checks below
        // decide the outcome anyway.
        if ( directoryFile != null && !(directoryFile.exists() && directoryFile.isDirectory() && directoryFile.canRead()) ) {
            // Directory need not exist. Create it.
            try {
                directoryFile.mkdirs();
            } catch (Exception e) { }
            // If creation fails or the result is unreadable, the parent is used instead, again one
            // level only.
            if ( !directoryFile.exists() || !directoryFile.isDirectory() || !directoryFile.canRead() ) {
                // Use the parent directory
                directoryFile = directoryFile.getParentFile();
            }
        }
        if ( directoryFile != null && directoryFile.exists() && directoryFile.canRead() && directoryFile.isDirectory() ) {
            ChooserNavigator.navigateTo( directoryFile, true );
        }
    }

    /** Refresh the shared chooser UIManager icons and tooltips for the active L&F. */
    private static void installChooserUiDefaults( boolean folderChooserMode ) {
        // Use a consistent set of icons in the JFileChooser.
        UIManager.put( "FileChooser.newFolderIcon",  IconSet.NEW_FOLDER.getIcon() );
        UIManager.put( "FileChooser.homeFolderIcon", IconSet.HOME_DIR.getIcon() );
        UIManager.put( "FileChooser.upFolderIcon",   IconSet.UP_FOLDER.getIcon() );
        UIManager.put( "FileChooser.listViewIcon",   IconSet.LIST_VIEW.getIcon() );
        UIManager.put( "FileChooser.detailsViewIcon",IconSet.DETAILED_VIEW.getIcon() );

        // Refresh the tooltips
        UIManager.put( "FileChooser.newFolderToolTipText",         ResourceHelper.getResourceDescription(  HelpStrings.HFileChooser_CREATE_NEW_FOLDER_UNDER_SELECTED ) );
        UIManager.put( "FileChooser.homeFolderToolTipText",        ResourceHelper.getResourceDescription( HelpStrings.HFileChooser_JUMP_TO_HOME_DIRECTORY ) );
        UIManager.put( "FileChooser.upFolderToolTipText",          ResourceHelper.getResourceDescription( HelpStrings.HFileChooser_UP_ONE_FOLDER_LEVEL ) );
        UIManager.put( "FileChooser.listViewButtonToolTipText",    ResourceHelper.getResourceDescription( HelpStrings.HFileChooser_LIST_VIEW ) );
        UIManager.put( "FileChooser.detailsViewButtonToolTipText", ResourceHelper.getResourceDescription( HelpStrings.HFileChooser_DETAILS_VIEW) );
        // These three tooltips depend on which kind of chooser is about to be built.
        UIManager.put( "FileChooser.cancelButtonToolTipText",  folderChooserMode ? ResourceHelper.getResourceDescription( HelpStrings.HFileChooser_ABORT_FOLDER_CHOOSER_DIALOG) : ResourceHelper.getResourceDescription(HelpStrings.HFileChooser_ABORT_FILE_CHOOSER_DIALOG) );
        UIManager.put( "FileChooser.openButtonToolTipText",    folderChooserMode ? ResourceHelper.getResourceDescription( HelpStrings.HFileChooser_OPEN_SELECTED_DIRECTORY ) : ResourceHelper.getResourceDescription( HelpStrings.HFileChooser_OPEN_SELECTED_FILE ) );
        UIManager.put( "FileChooser.saveButtonToolTipText",    folderChooserMode ? ResourceHelper.getResourceDescription( HelpStrings.HFileChooser_SELECT_DIRECTORY ) : ResourceHelper.getResourceDescription(HelpStrings.HFileChooser_SAVE_SELECTED_FILE) );
        // Folder chooser toolbar tooltips.
        UIManager.put( "FolderChooser.toolbar.desktop",      ResourceHelper.getResourceDescription(HelpStrings.HFileChooser_JUMP_TO_DESKTOP) );
        UIManager.put( "FolderChooser.toolbar.home",         ResourceHelper.getResourceDescription(HelpStrings.HFileChooser_JUMP_TO_HOME) );
        UIManager.put( "FolderChooser.toolbar.mydocuments",  ResourceHelper.getResourceDescription(HelpStrings.HFileChooser_JUMP_TO_MY_DOCUMENTS) );
        UIManager.put( "FolderChooser.toolbar.delete",       ResourceHelper.getResourceDescription(HelpStrings.HFileChooser_DELETE_SELECTED_FOLDER) );
        UIManager.put( "FolderChooser.toolbar.new",          ResourceHelper.getResourceDescription(HelpStrings.HFileChooser_CREATE_NEW_FOLDER_UNDER_SELECTED) );
        UIManager.put( "FolderChooser.toolbar.refresh",      ResourceHelper.getResourceDescription(HelpStrings.HFileChooser_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL) );
        UIManager.put( "FolderChooser.toolbar.recent",       ResourceHelper.getResourceDescription(HelpStrings.HFileChooser_RECENT) );
    }

    /**
     * Display a save dialog for a single file.
     *
     * @param parent          'parent' component.
     * @param dialogTitle     title of the dialog.
     * @param filters         the list of file name extension filters.
     * @param filename        default file name.
     * @return The selected file name, or null if the dialog was canceled.
     * @see #chooseFileWithDescription(Component, String, String[], String, String, boolean)
     */
    public static String openFile( Component parent, String dialogTitle, Collection<ExtensionFileFilter> filters, String filename ) {
        return showFileDialog( parent, dialogTitle, filters, false, filename, null, true );
    }

    /**
     * The main entry point used to create and display the file chooser.
     *
     * @param parent          'parent' component.
     * @param dialogTitle     title of the dialog.
     * @param filterTypes     the list of file name extension filters.
     * @param filterDesc      the description of the primary filter (if applicable).
     * @param isSave          'true' if the 'Save' button should be displayed.
     * @return The selected file name, or null if the dialog was canceled.
     * @see #chooseFileWithFlag(Component, String, Collection, String, boolean)
     */
    public static String chooseFile( Component parent, String dialogTitle, String[] filterTypes, String filterDesc, boolean isSave ) {
        return chooseFileWithDescription(parent, dialogTitle, filterTypes, filterDesc, null, isSave);
    }

    /**
     * The main entry point used to create and display the file chooser.
     * @param parent        'parent' component.
     * @param dialogTitle   title of the dialog.
     * @param filterTypes   the list of file name extension filters.
     * @param filterDesc    the description of the primary filter (if applicable).
     * @param filename      the recommended file name.
     * @param isSave        'true' if the 'Save' button should be displayed.
     * @return              The selected file name, or null if the dialog was canceled.
     */
    public static String chooseFileWithDescription( Component parent, String dialogTitle, String[] filterTypes, String filterDesc, String filename, boolean isSave ) {
        if ( filterTypes != null ) {
            return chooseFileWithFlag( parent, dialogTitle, Collections.singletonList( new ExtensionFileFilter( filterTypes, filterDesc ) ), filename, isSave );
        } else {
            return chooseFileWithFlag( parent, dialogTitle, (Collection<ExtensionFileFilter>)null, filename, isSave );
        }
    }

    /**
     * Display a file chooser for a single file.
     * @param parent        'parent' component.
     * @param dialogTitle   title of the dialog.
     * @param filters       the list of file name extension filters.
     * @param filename      default file name.
     * @param isSave        'true' if the 'Save' button should be displayed.
     * @return              The selected file name, or null if the dialog was canceled.
     * @see #chooseFile(Component, String, String[], String, boolean)
     */
    public static String chooseFileWithFlag( Component parent, String dialogTitle, Collection<ExtensionFileFilter> filters, String filename, boolean isSave ) {
        return chooseFileWithApprove( parent, dialogTitle, filters, filename, null, isSave );
    }

    /** Prompt for a single file with an explicit "All files" toggle. */
    public static String chooseFileWithMode( Component parent, String dialogTitle, Collection<ExtensionFileFilter> filters, boolean applyFilters, String filename, boolean isSave ) {
        return showFileDialog( parent, dialogTitle, filters, applyFilters, filename, null, isSave );
    }

    /**
     * The main entry point used to create and display the file chooser.
     *
     * @param parent          'parent' component.
     * @param dialogTitle     title of the dialog.
     * @param filters         the list of file name extension filters.
     * @param filename        default file name.
     * @param approveString   the approve button text; null if we should use the default
     * @param isSave          'true' if the 'Save' button should be displayed.
     * @return The selected file name, or null if the dialog was canceled.
     */
    public static String chooseFileWithApprove( Component parent, String dialogTitle, Collection<ExtensionFileFilter> filters, String filename, String approveString, boolean isSave ) {
        return showFileDialog( parent, dialogTitle, filters, false, filename, approveString, isSave );
    }

    /** As the seven-argument form, with the chooser's own text on the approve button. */
    public static String showFileDialog( Component parent, String dialogTitle, Collection<ExtensionFileFilter> filters, boolean applyFilters, String filename, boolean isSave ) {
        return showFileDialog(parent, dialogTitle, filters, applyFilters, filename, null, isSave);
    }

    /** Shared single-file dialog engine behind {@link #openFile} and the {@code chooseFile*} variants. */
    public static String showFileDialog( Component parent, String dialogTitle, Collection<ExtensionFileFilter> filters, boolean applyFilters, String filename, String approveString, boolean isSave ) {
        Component dialogParent = FileChooserHelpers.findDialogParent(parent);
        // Resets the shared chooser before every single-file dialog, so settings from an earlier
        // caller do not leak into this one.
        prepareFileChooser( true );
        FileChooserToolbar.setEnabled( false );

        if ( StringUtils2.isValid( dialogTitle ) ) {
            dialogTitle = StringUtils2.toDisplayString( StringUtils2.normalizeWhitespace( dialogTitle ) );
        }

        parentComponent = dialogParent;

        // A save dialog records its owner as the pending request unless a caller has already set
        // one. The field is cleared again after the dialog closes.
        if ( isSave && getPendingRequest() == null ) {
            setPendingRequest( new DialogOwnerHolder( dialogParent ) );
        }

        FileFilter defaultFilter = null;

        // Reuse of the previous filter is only tried when no file name is given. With a file name,
        // the caller's filters are applied as they are.
        if ( (filename == null || filename.trim().isEmpty()) ) {
            defaultFilter = takeCurrentFilter( filters );
        }

        // If a filename is specified, navigate to its directory.
        if ( filename != null && !filename.trim().isEmpty() ) {
            // With a file name, the chooser opens in that path if it is a readable directory.
            // Otherwise it opens in the path's parent, one level up only. The name itself is
            // selected further below.
            applyFileChooserDirectory( filename );
        } else {
            // Without a file name, the chooser is reset a second time. This queues another
            // clearing of the selection on the event dispatch thread.
            prepareFileChooser( true );
        }

        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setDialogTitle( dialogTitle );

        int dialogType = (isSave) ? JFileChooser.SAVE_DIALOG : JFileChooser.OPEN_DIALOG;

        fileChooser.setDialogType( dialogType );

        List<String>         mouseWatcherFilters = new ArrayList<>( 5 );

        ExtensionFileFilter primaryFilter = null;

        if ( filters != null ) {
            for ( ExtensionFileFilter filter : filters ) {
                fileChooser.addChoosableFileFilter( filter );
                // The last filter in the collection becomes the selected one.
                primaryFilter = filter;
                Iterator<String> iter = filter.extensionIterator();

                while ( iter.hasNext() ) {
                    String ext = iter.next();
                    mouseWatcherFilters.add( ext );
                }
            }
        }

        if ( primaryFilter != null ) {
            fileChooser.setFileFilter( primaryFilter );
        }

        if ( !mouseWatcherFilters.isEmpty() ) {
            FileChooserToolbar.nameFieldWatcher.setFolderOnly( false );
            FileChooserToolbar.nameFieldWatcher.setFilter( new ExtensionNameFilter( mouseWatcherFilters ) );

            // With applyFilters set, the extension filters are still listed, but the dialog opens
            // on the accept-all filter. The name-field watcher still uses the extensions.
            if ( applyFilters ) {
                fileChooser.setFileFilter( fileChooser.getAcceptAllFileFilter() );
            }
        } else {
            // With no extensions at all, the name-field watcher is limited to folders.
            FileChooserToolbar.nameFieldWatcher.setFolderOnly( true );
        }

        // Both branches clear the mnemonic. A null text makes the chooser fall back to its default
        // Open or Save label.
        if ( approveString != null ) {
            fileChooser.setApproveButtonText( approveString );
            fileChooser.setApproveButtonMnemonic( KeyEvent.VK_UNDEFINED );
        } else {
            fileChooser.setApproveButtonMnemonic( KeyEvent.VK_UNDEFINED );
            fileChooser.setApproveButtonText( null );
        }

        FileChooserHelpers.updateRecentFolder(null, isSave);

        // A name that is an existing directory is not selected, because navigation already handled
        // it.
        if ( filename != null && !filename.trim().isEmpty() && !new File( filename ).isDirectory() ) {
            // If the value passed contains a directory path, preserve it. Otherwise,
            // prepend it with the current directory path.
            SwingUtilities.invokeLater( () -> {
                File file = new File( filename );
                // A bare name with no parent, such as "report.txt", is joined to the chooser's
                // current directory. A name that already has a directory is kept unchanged.
                if ( file.getParentFile() == null ) {
                    file = new File( FileUtils2.getPathString( fileChooser.getCurrentDirectory(), true ) + filename );
                }
                fileChooser.setSelectedFile( file );
            } );
        }

        // Starts as cancel, so an exception thrown while showing the dialog is treated as a
        // cancel.
        int status = JFileChooser.CANCEL_OPTION;
        FileChooserToolbar.installMouseWatcher();
        // The remembered filter is set last, so it overrides the primary or accept-all choice made
        // above.
        if ( defaultFilter != null ) {
            fileChooser.setFileFilter( defaultFilter );
        }

        // Enable the toolbar once the queued events have been processed.
        SwingUtilities.invokeLater( () -> FileChooserToolbar.setEnabled( true ) );

        FileChooserToolbar.fileNameField.grabFocus();
        FileChooserToolbar.fileNameField.requestFocus();
        FileChooserToolbar.fileNameField.requestFocusInWindow();
        FileChooserToolbar.fileNameField.selectAll();

        try {
            status = (isSave) ? fileChooser.showSaveDialog( dialogParent ) : fileChooser.showOpenDialog( dialogParent );
        } catch ( Exception ex ) { }

        String fileName = null;

        if ( status == JFileChooser.APPROVE_OPTION ) {
            fileName = FileChooserHelpers.getSelectedFileName();
            if ( fileName != null ) {
                // After an approve, the chooser navigates to the chosen file so the next dialog
                // opens near it.
                ChooserNavigator.navigateTo(new File( fileName ), true );
            }
        }

        FileChooserHelpers.syncCurrentDirectory();

        // Clears the per-dialog state, so the next call starts without a pending request and in
        // open mode.
        setPendingRequest( (DialogCallback)null );
        setSaveMode( false );

        // Saves the view that was in use when the dialog closed. The next prepareFileChooser call
        // restores the details view from this preference.
        if ( FileChooserToolbar.hasNoPopupMenu() ) {
            preferences.setPreference( "FILE_CHOOSER_DEFAULT_VIEW", "details" );
            JTable table = FileChooserToolbar.findTable( fileChooser );
            if ( table != null ) {
                // In the details view, the table columns are resized to fill the width.
                table.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
            }
        } else {
            preferences.setPreference( "FILE_CHOOSER_DEFAULT_VIEW", "list" );
        }

        // Every outcome is recorded for the robot script. A valid name records the selection;
        // anything else records a dismissal.
        if ( StringUtils2.isValid(fileName) ) {
            ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.setFileChooser2(fileName), null ) );
        } else {
            ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.dismissFileChooser2(), null ) );
        }

        FileChooserToolbar.removeMouseWatcher();

        return fileName;
    }

    /** Select the given file in the single-file chooser. */
    public static void setSelectedFile( File selectedFile ) {
        if ( selectedFile == null || fileChooser == null ) {
            return;
        }
        // Deferred to the event dispatch thread.
        SwingUtilities.invokeLater( () -> fileChooser.setSelectedFile( selectedFile ) );
    }

    /**
     * The main entry point used to create and display the file chooser.  This method
     * provides a better interface for selecting multiple files.
     *
     * @param parent
     *            'parent' component.
     * @param dialogTitle
     *            title of the dialog.
     * @param fileFilters
     *            the list of file name extension filters.
     * @return the list of selected files.
     */
    public static String[] chooseFiles( Component parent, String dialogTitle, Collection<ExtensionFileFilter> fileFilters ) {
        return runFileChooser( createFileChooser( parent, dialogTitle, fileFilters ) );
    }

    /**
     * The main entry point used to create and display the file chooser.
     *
     * @param parent          'parent' component.
     * @param dialogTitle     title of the dialog.
     * @param currentDirectory current directory where the chooser starts from
     * @param fileFilters the list of file name extension filters.
     * @return the list of selected files.
     */
    public static String[] chooseFilesInDirectory( Component parent, String dialogTitle, String currentDirectory, Collection<ExtensionFileFilter> fileFilters ) {
        JFileChooser chooser = createFileChooser( parent, dialogTitle, fileFilters );
        FileChooserHelpers.updateRecentFolder(currentDirectory, false);
        return runFileChooser( chooser );
    }

    /**
     * Filters out file choosers if it contains the specified string.
     *
     * @param fileChooser {@link JFileChooser}
     * @param str         string to match.
     */
    public static void removeFileFilterMatching( JFileChooser fileChooser, String str ) {
        FileFilter[] filters = fileChooser.getChoosableFileFilters();

        // Searches from the end and stops at the first hit, so only the last matching filter is
        // removed, even if several match.
        for ( int i = filters.length - 1; i >= 0; --i ) {
            if ( filters[i].getDescription().contains( str ) ) {
                fileChooser.removeChoosableFileFilter( filters[i] );
                break;
            }
        }
    }

    /**
     * Prepares the file chooser for selecting multiple files. The file chooser
     * can be displayed through {@link #runFileChooser(JFileChooser)}. This method along with
     * {@link #runFileChooser(JFileChooser)} provides a way to create different type of file choosers
     * (different layout, panels, etc) to customize the look of the file chooser.
     *
     * @param parent          'parent' component.
     * @param dialogTitle     title of the dialog.
     * @param fileFilters     the list of file name extension filters.
     */
    public static synchronized JFileChooser createFileChooser( Component parent, String dialogTitle, Collection<ExtensionFileFilter> fileFilters ) {
        Component dialogParent = FileChooserHelpers.findDialogParent(parent);
        prepareFileChooser( false );

        if ( StringUtils2.isValid( dialogTitle ) ) {
            dialogTitle = StringUtils2.toDisplayString( StringUtils2.normalizeWhitespace( dialogTitle ) );
        }

        FileChooserToolbar.setEnabled( false );

        parentComponent = dialogParent;

        // The current filter must be read before the reset below. prepareFileChooser(true) calls
        // resetChoosableFileFilters, and after that the chooser no longer holds the earlier filter
        // list to compare against.
        FileFilter currentFilter = takeCurrentFilter( fileFilters );

        // This resets the title, type, selection and filters. Everything configured for this call
        // has to come after this line.
        prepareFileChooser( true ); // Reset the state of the file chooser.

        fileChooser.setMultiSelectionEnabled( true );
        fileChooser.setDialogTitle( dialogTitle );

        if ( saveMode ) {
            fileChooser.setDialogType( JFileChooser.SAVE_DIALOG );
        } else {
            fileChooser.setDialogType( JFileChooser.OPEN_DIALOG );
        }

        // Update the name filter for the mouse watcher and file chooser.
        if ( fileFilters != null ) {
            ExtensionFileFilter primary = null;
            List<String>          exts    = new ArrayList<>( 5 );

            for ( ExtensionFileFilter filter : fileFilters ) {
                if ( filter == null ) continue;

                primary = filter;
                fileChooser.addChoosableFileFilter( filter );
                Iterator<String> iter = filter.extensionIterator();

                while ( iter.hasNext() ) {
                    String ext = iter.next();
                    exts.add( ext );
                }
            }

            // A remembered current filter takes precedence, so the last added filter becomes the
            // selection only when nothing was remembered.
            if ( primary != null && currentFilter == null ) {
                fileChooser.setFileFilter( primary );
            }

            if ( !exts.isEmpty() ) {
                FileChooserToolbar.nameFieldWatcher.setFolderOnly( false );
                FileChooserToolbar.nameFieldWatcher.setFilter( new ExtensionNameFilter( exts ) );
            } else {
                FileChooserToolbar.nameFieldWatcher.setFolderOnly( true );
            }
        }

        FileChooserHelpers.updateRecentFolder(null, saveMode);
        FileChooserToolbar.installMouseWatcher();

        // This is reapplied after the filters are added, because adding choosable filters can
        // change the selected filter.
        if ( currentFilter != null ) {
            fileChooser.setFileFilter( currentFilter );
        }

        // Enable the toolbar after having adjusted the name filter and
        // updated the file name field.
        SwingUtilities.invokeLater( () -> {
            FileChooserToolbar.setEnabled( true );
        } );

        // The mouse watcher is installed and then removed before returning. The dialog itself is
        // shown later by runFileChooser, which does not install it again.
        FileChooserToolbar.removeMouseWatcher();

        return fileChooser;
    }

    /**
     * The main entry point used to show a a file chooser previsouly created through {@link #createFileChooser(Component, String, Collection)}
     */
    public static String[] runFileChooser( JFileChooser fileChooser ) {
        prepareFileChooser( false );

        // The chooser passed in replaces the shared instance. Later calls, and helpers that read
        // FileDialogs.fileChooser, then operate on it.
        FileDialogs.fileChooser = fileChooser;

        int status;
        try {
            // The parent comes from the static field set by createFileChooser, so this depends on
            // that call having happened first.
            status = saveMode ? fileChooser.showSaveDialog( parentComponent ) : fileChooser.showOpenDialog( parentComponent );
        } catch ( Exception ex ) {
            // Any failure while showing the dialog is treated as a cancel, so the caller gets
            // null.
            status = JFileChooser.CANCEL_OPTION;
        }

        String[] fileNames = null;

        if ( status == JFileChooser.APPROVE_OPTION ) {
            fileNames = FileChooserHelpers.getSelectedFilePaths();
            if ( fileNames != null ) {
                // Navigate to the first selected file.
                ChooserNavigator.navigateTo( new File( fileNames[0] ), true );
            }
        }

        FileChooserHelpers.syncCurrentDirectory();

        setPendingRequest( (DialogCallback)null );

        setSaveMode( false );

        // Recording step: one selected file, several selected files, and a cancel or empty
        // selection each write a different script line.
        if ( fileNames != null && fileNames.length > 0 ) {
            if ( fileNames.length == 1 ) {
                ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.setFileChooser2(fileNames[0]), null ) );
            } else {
                ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.setFileChooserFiles(fileNames), null ) );
            }
        } else {
            ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.dismissFileChooser2(), null ) );
        }

        return fileNames;
    }

    /**
     * Displays the shared file chooser for selecting multiple files.
     *
     * @param parent          'parent' component.
     * @param dialogTitle     title of the dialog.
     * @param updateDirectory true to set the selection mode, title and dialog type before showing the dialog
     * @return the selected file paths, or null if the dialog was canceled.
     */
    public static String[] runChooser( Component parent, String dialogTitle, boolean updateDirectory ) {
        prepareFileChooser( false );

        Component dialogParent = FileChooserHelpers.findDialogParent(parent);

        if ( StringUtils2.isValid( dialogTitle ) ) {
            dialogTitle = StringUtils2.toDisplayString( StringUtils2.normalizeWhitespace( dialogTitle ) );
        }

        FileChooserToolbar.setEnabled( false );

        parentComponent = dialogParent;

        if ( fileChooser == null ) {
            prepareFileChooser( true );
        }

        if ( updateDirectory ) {
            fileChooser.setMultiSelectionEnabled( true );
            fileChooser.setDialogTitle( dialogTitle );

            if ( saveMode ) {
                fileChooser.setDialogType( JFileChooser.SAVE_DIALOG );
            } else {
                fileChooser.setDialogType( JFileChooser.OPEN_DIALOG );
            }

            FileChooserHelpers.updateRecentFolder(null, saveMode);
        }

        int status = JFileChooser.CANCEL_OPTION;
        FileChooserToolbar.installMouseWatcher();

        // Enable the toolbar after having adjusted the name filter and
        // updated the file name field.
        SwingUtilities.invokeLater( () -> {
            FileChooserToolbar.setEnabled( true );
        } );

        try {
            status = saveMode ? fileChooser.showSaveDialog( dialogParent ) : fileChooser.showOpenDialog( dialogParent );
        } catch ( Exception ex ) {
        }

        String[] fileNames = null;

        if ( status == JFileChooser.APPROVE_OPTION ) {
            fileNames = FileChooserHelpers.getSelectedFilePaths();
            if ( fileNames != null ) {
                // Navigate to the first selected file.
                ChooserNavigator.navigateTo( new File( fileNames[0] ), true );
            }
        }

        FileChooserHelpers.syncCurrentDirectory();

        setPendingRequest( (DialogCallback)null );

        setSaveMode( false );

        if ( fileNames != null && fileNames.length > 0 ) {
            if ( fileNames.length == 1 ) {
                ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.setFileChooser2(fileNames[0]), null ) );
            } else {
                ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.setFileChooserFiles(fileNames), null ) );
            }
        } else {
            ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.dismissFileChooser2(), null ) );
        }

        FileChooserToolbar.removeMouseWatcher();

        return fileNames;
    }

    /**
     * Chooses files with the given parameters. Note that the caller is responsible for providing valid 'parent',
     * 'title', 'currentDirectory', 'fileExts', 'filterDesc', 'submitText' for their own needs.
     *
     * @param parent         'parent' component.
     * @param title          title of the dialog.
     * @param currentDir     current directory.
     * @param fileExts       the set of the file extensions.
     * @param filterDesc     the description for the file filter.
     * @param submitText     the text for the approve button.
     * @return the paths of the selected files.
     */
    public static String[] chooseFilesWithFilter( Component parent, String title, String currentDir, String[] fileExts, String filterDesc, String submitText ) {
        prepareFileChooser( false );
        Component dialogParent = FileChooserHelpers.findDialogParent(parent);

        if ( StringUtils2.isValid( title ) ) {
            title = StringUtils2.toDisplayString( StringUtils2.normalizeWhitespace( title ) );
        }

        FileChooserToolbar.setEnabled( false );

        parentComponent = dialogParent;

        prepareFileChooser( true );

        fileChooser.setMultiSelectionEnabled( true );
        fileChooser.setDialogTitle( title );

        if ( saveMode ) {
            fileChooser.setDialogType( JFileChooser.SAVE_DIALOG );
        } else {
            fileChooser.setDialogType( JFileChooser.OPEN_DIALOG );
        }

        ExtensionFileFilter fileFilter = new ExtensionFileFilter( fileExts, filterDesc );

        fileChooser.setFileFilter( fileFilter );

        if ( StringUtils2.isValid( submitText ) ) {
            fileChooser.setApproveButtonText( submitText );
            fileChooser.setApproveButtonMnemonic( KeyEvent.VK_UNDEFINED );
        } else {
            fileChooser.setApproveButtonMnemonic( KeyEvent.VK_UNDEFINED );
            fileChooser.setApproveButtonText( null );
        }

        if ( fileExts != null ) {
            FileChooserToolbar.nameFieldWatcher.setFolderOnly( false );
            FileChooserToolbar.nameFieldWatcher.setFilter( new ExtensionNameFilter( fileExts ) );
        } else {
            FileChooserToolbar.nameFieldWatcher.setFolderOnly( true );
        }

        FileChooserHelpers.updateRecentFolder(currentDir, saveMode);

        int status = JFileChooser.CANCEL_OPTION;

        FileChooserToolbar.installMouseWatcher();

        // Enable the toolbar after having adjusted the name filter and
        // updated the file name field.
        SwingUtilities.invokeLater( () -> {
            FileChooserToolbar.setEnabled( true );
        } );

        try {
            status = saveMode ? fileChooser.showSaveDialog( dialogParent ) : fileChooser.showOpenDialog( dialogParent );
        } catch ( Exception ex ) {
        }

        String[] fileNames = null;

        if ( status == JFileChooser.APPROVE_OPTION ) {
            fileNames = FileChooserHelpers.getSelectedFilePaths();
            if ( fileNames != null ) {
                // Navigate to the first selected file.
                ChooserNavigator.navigateTo( new File( fileNames[0] ), true );
            }
        }

        setPendingRequest( (DialogCallback)null );

        setSaveMode( false );

        if ( fileNames != null && fileNames.length > 0 ) {
            if ( fileNames.length == 1 ) {
                ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.setFileChooser2(fileNames[0]), null ) );
            } else {
                ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.setFileChooserFiles(fileNames), null ) );
            }
        } else {
            ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.dismissFileChooser2(), null ) );
        }

        FileChooserToolbar.removeMouseWatcher();

        return fileNames;
    }

    /**
     * The main entry point used to create and display a directory chooser.
     *
     * @param parent          'parent' component.
     * @param dialogTitle     title of the dialog.
     * @param directoryPath   the initial directory.
     * @param isSave          'true' if the 'Save' button should be displayed.
     * @return The selected directory, or null if the dialog was canceled.
     */

    public static String chooseDirectory( Component parent, String dialogTitle, String directoryPath, boolean isSave ) {
        prepareFolderChooser();
        Component dialogParent = FileChooserHelpers.findDialogParent(parent);
        parentComponent = dialogParent;

        if ( StringUtils2.isValid( dialogTitle ) ) {
            dialogTitle = StringUtils2.toDisplayString( StringUtils2.normalizeWhitespace( dialogTitle ) );
        }

        // A null path keeps the folder chooser where it was.
        if ( directoryPath != null ) {
            applyFolderChooserDirectory( directoryPath );
        } else {
            prepareFolderChooser();
        }

        folderChooser.setMultiSelectionEnabled( false );
        folderChooser.setDialogTitle( dialogTitle );

        // A custom dialog type, so the approve button shows the "Select" text passed to
        // showDialog.
        folderChooser.setDialogType( JFileChooser.CUSTOM_DIALOG );

        FileChooserHelpers.updateRecentFolder(null, isSave);

        int status = JFileChooser.CANCEL_OPTION;

        FolderChooserSupport.installMouseWatcher();

        try {
            status = folderChooser.showDialog( dialogParent, "Select" );
        } catch ( Exception ex ) { }

        String fileName = null;

        if ( status == JFileChooser.APPROVE_OPTION ) {
            fileName = FileChooserHelpers.getSelectedFilePath();
            if ( fileName != null ) {
                File file = new File( fileName );
                ChooserNavigator.navigateTo(file, true );
                // The directory is changed later on the event dispatch thread, and the path field
                // is left as it is.
                showDirectory( file, /* updatePathField = */false );
            }
        }

        FileChooserHelpers.syncCurrentDirectory();

        setPendingRequest( (DialogCallback)null );

        setSaveMode( false );

        if ( StringUtils2.isValid(fileName) ) {
            ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.setFolderChooser2(fileName), null ) );
        } else {
            ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.dismissFolderChooser2(), null ) );
        }

        FolderChooserSupport.removeMouseWatcher();

        return fileName;
    }

    /**
     * The main entry point used to create and display a folder chooser.
     *
     * @param parent          'parent' component.
     * @param dialogTitle     title of the dialog.
     * @param currentDirectory         current directory
     * @param fileExts       the set of the file extensions.
     * @return The selected directories, or null if the dialog was canceled.
     */
    public static String[] chooseDirectories( Component parent, String dialogTitle, String currentDirectory, String[] fileExts ) {
        Component dialogParent = FileChooserHelpers.findDialogParent(parent);
        parentComponent = dialogParent;

        prepareFolderChooser();

        if ( StringUtils2.isValid( dialogTitle ) ) {
            dialogTitle = StringUtils2.toDisplayString( StringUtils2.normalizeWhitespace( dialogTitle ) );
        }

        folderChooser.setMultiSelectionEnabled( true );
        folderChooser.setDialogTitle( dialogTitle );

        folderChooser.setDialogType( JFileChooser.CUSTOM_DIALOG );

        if ( fileExts != null ) {
            folderChooser.setFileFilter( new ExtensionFileFilter( fileExts ) );
        }

        FileChooserHelpers.updateRecentFolder(currentDirectory, saveMode);

        String[] dirNames = null;

        FolderChooserSupport.installMouseWatcher();

        int status = JFileChooser.CANCEL_OPTION;

        try {
            status = folderChooser.showDialog( dialogParent, "Select" );
        } catch ( Exception ex ) { }

        if ( status == JFileChooser.APPROVE_OPTION ) {
            dirNames = FileChooserHelpers.getSelectedDirectoryPaths();
            // Only the first chosen directory decides where the chooser navigates next and what
            // gets recorded.
            if ( dirNames != null && dirNames.length > 0 ) {
                File currentDir = new File( dirNames[0] );
                ChooserNavigator.navigateTo( currentDir, true );
                showDirectory( currentDir, /* updatePathField = */false );
            }
        } 

        FileChooserHelpers.syncCurrentDirectory();

        setPendingRequest( (DialogCallback)null );

        setSaveMode( false );

        if ( dirNames != null && dirNames.length > 0 ) {
            // Even when several directories are chosen, the robot script records only the first
            // one.
            ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.setFolderChooser2(dirNames[0]), null ) );
        } else {
            ActionRunner.run( RobotScriptWriter.buildLine( RobotScriptWriter.dismissFolderChooser2(), null ) );
        }

        FolderChooserSupport.removeMouseWatcher();

        return dirNames;
    }

    /**
     * Create a directory.
     *
     * @param dirName      the name of the directory.
     * @param isExport     true if the directory must be writable.
     * @param prompt       true is prompting is necessary.
     * @param parent       parent component.
     *
     * @return true if okay; false otherwise.
     */
    public static boolean createDirectory( String dirName, boolean isExport, boolean prompt, Component parent ) {
        Component dialogParent = FileChooserHelpers.findDialogParent(parent);
        boolean   isOkay       = true;

        if ( dirName.length() == 0 ) {
            isOkay = false;
            CustomOptionPane.showTextDialog( dialogParent, "Please specify a valid directory name", "Invalid Directory Name", JOptionPane.ERROR_MESSAGE );
        } else {
            // A directory whose name matches an existing ".xcix" or ".bdx" file beside it is
            // refused. For example, "out" is refused when "out.xcix" exists.
            File xcixFile = new File( dirName + ".xcix" );
            File bdxFile  = new File( dirName + ".bdx" );

            if ( xcixFile.exists() || bdxFile.exists() ) {
                CustomOptionPane.showTextDialog( dialogParent, "The directory cannot be created beside a core container with the same name. Please specify a valid directory name", "Invalid Directory Name", JOptionPane.ERROR_MESSAGE );
                return false;
            }

            File file = new File( dirName );

            if ( !file.exists() ) {
                // For a new directory, the result is false until mkdirs succeeds. Declining the
                // prompt returns false without showing an error.
                isOkay = false;
                boolean create = true;

                if ( prompt ) {
                    create = CustomOptionPane.showTitledDialog( dialogParent, "OK to create the directory '" + dirName + "'?", "Create Directory", JOptionPane.OK_CANCEL_OPTION ) == JOptionPane.OK_OPTION;
                }

                if ( create ) {
                    isOkay = file.mkdirs();

                    if ( !isOkay ) {
                        CustomOptionPane.showTextDialog( dialogParent, "Failed to create the directory '" + dirName + "'. Please check your folder access persmission settings.", "Create Directory Error", JOptionPane.ERROR_MESSAGE );
                    }
                }
            }

            // Writability is checked only for export. This covers both existing directories and
            // newly created ones.
            if ( isOkay && isExport && file.exists() && !file.canWrite() ) {
                CustomOptionPane.showTextDialog( dialogParent, "Directory '" + dirName + "' is not writable. Please choose another location.", "Directory Not Writable", JOptionPane.ERROR_MESSAGE );
                isOkay = false;
            }
        }

        return isOkay;
    }

    /**
     * @return the path of the current directory
     */
    public static String getCurrentDirectory() { return ChooserNavigator.resolveDirectoryPath(false); }

    /**
     * Returns the current directory path
     *
     * @param useFolderChooser indicates whether to get the path from folderChooser; false to get the path from fileChooser
     * @return the current directory.
     */
    public static String getDirectoryPath(boolean useFolderChooser) { return ChooserNavigator.resolveDirectoryPath(useFolderChooser); }

    /**
     * Returns a the folder chooser instance that can be used by client.
     *
     * @param showCurrentFolder true to also update the recent folder state
     * @return the folder chooser instance
     */
    public static FolderChooser obtainFolderChooser( boolean showCurrentFolder ) {
        // Without showCurrentFolder, this is the same as getFolderChooser and does not update the
        // recent folder state.
        if ( !showCurrentFolder ) {
            return getFolderChooser();
        }

        prepareFolderChooser();
        FileChooserHelpers.updateRecentFolder(null, false);
        return folderChooser;
    }

    /**
     * Gets the folder chooser instance without doing anything.
     *
     * @return the folder chooser instance
     */
    public static FolderChooser getFolderChooser() {
        prepareFolderChooser();
        return folderChooser;
    }

    /**
     * Returns a the file chooser instance that can be used by client.
     *
     * @param showCurrent true to reset the file chooser to its default state
     * @return the file chooser instance
     */
    public static JFileChooser obtainFileChooser( boolean showCurrent ) {
        // showCurrent is passed on as the reset flag, so true also clears the filters and
        // selection.
        prepareFileChooser( showCurrent );
        FileChooserHelpers.updateRecentFolder(null, false);
        return fileChooser;
    }

    /**
     * Gets the file chooser instance without doing anything.
     *
     * @return the file chooser instance
     */
    public static JFileChooser getFileChooser() {
        prepareFileChooser( false );
        return fileChooser;
    }

    public static boolean hasFileChooser() {
        return fileChooser != null;
    }

    public static boolean hasFolderChooser() {
        return folderChooser != null;
    }

    /**
     * Opens the specified directory in the active chooser and optionally refreshes the filename text field.
     *
     * @param dirFile          directory file
     * @param refreshNameField true to reset the filename text field.
     * @param syncCurDir       true to wait for the update when called outside the event dispatch thread.
     */
    public static void openDirectory( File dirFile, boolean refreshNameField, boolean syncCurDir ) {
        // invokeAndWait may not be called from the event dispatch thread, so on that thread the
        // work runs directly. With syncCurDir false, the directory change inside showDirectory is
        // still only queued.
        if (syncCurDir && !SwingUtilities.isEventDispatchThread()) {
            try {
                // The exception is ignored, so an interrupt or a failure inside the task leaves
                // the directory unchanged without reporting it.
                SwingUtilities.invokeAndWait(() -> showDirectory(dirFile, refreshNameField));
            } catch (Exception e) {
                // Ignored.
            }
        } else {
            showDirectory(dirFile, refreshNameField);
        }
    }

    public static void showDirectory( File dirFile, boolean updatePathField ) {
        // Does nothing until a chooser has been created.
        if ( activeChooser == null || dirFile == null ) {
            return;
        }

        // Change the current directory later on the event dispatch thread.
        if ( !dirFile.equals( activeChooser.getCurrentDirectory() ) ) {
            SwingUtilities.invokeLater( () -> {
                try {
                    activeChooser.setCurrentDirectory( dirFile );
                } catch ( Exception ignored ) {
                }
            } );
        }

        if ( updatePathField ) {
            String dirPath = FileUtils2.getPathSafely( dirFile, false, true );
            // The field updated depends on which chooser is active. A field that was never found
            // is skipped.
            if ( activeChooser == folderChooser ) {
                if ( FolderChooserSupport.fileNameField != null ) {
                    FileChooserHelpers.setFieldPath( FolderChooserSupport.fileNameField, dirPath );
                }
            } else {
                if ( FileChooserToolbar.fileNameField != null ) {
                    FileChooserHelpers.setFieldPath( FileChooserToolbar.fileNameField, dirPath );
                }
            }
        }
    }

    /**
     * Takes the current filter used by the file chooser if it is in the filters
     * to be applied.
     *
     * @param fileFilters
     *            the filter set.
     * @return the current used file filter if it is in the filter set.
     */
    private static FileFilter takeCurrentFilter( Collection<ExtensionFileFilter> fileFilters ) {
        // Captures the chooser's current filter only when the caller's filter set matches the one
        // already installed. When it matches, the caller's copy of that filter is removed from the
        // collection, so the same description is not added twice when the filters are re-added.
        // This mutates the caller's collection. A set of fewer than two filters never gets this
        // far (see filtersMatch), so an immutable singleton list passed in by
        // chooseFileWithDescription is never modified.
        boolean      areFiltersEqual = filtersMatch( fileFilters );
        FileFilter currentFilter = null;

        // If the two sets of filters are the same, keep the chooser's current filter.
        if ( areFiltersEqual ) {
            currentFilter = fileChooser.getFileFilter();

            // Now search for the same filter in the exts list.
            for ( ExtensionFileFilter filter : fileFilters ) {
                if ( filter.getDescription().equals( currentFilter.getDescription() ) ) {
                    // Removing inside the for-each is only safe because the loop breaks right
                    // after. Dropping the break would make the next iteration fail on most
                    // collections.
                    fileFilters.remove( filter );
                    break;
                }
            }
        }

        return currentFilter;
    }

    /**
     * Determines if the filters for two sets of filters are the same.
     *
     * @param fileFilter
     *            the current filter set.
     * @return true if the current filter set is almost the same as the filters
     *         used in the file chooser.
     */
    private static boolean filtersMatch( Collection<ExtensionFileFilter> fileFilter ) {
        // Sets of fewer than two filters never count as matching. This keeps single-filter calls
        // from ever reusing an old current filter, and it also keeps singleton lists out of the
        // removal in takeCurrentFilter.
        if ((fileFilter == null) || (fileFilter.size() < 2) || (fileChooser == null)) {
            return false;
        }

        FileFilter[] filters = fileChooser.getChoosableFileFilters();

        // The chooser's list also holds its accept-all filter, hence the minus one. For example,
        // the chooser holds "All Files" plus two extension filters, so its length is 3. That
        // matches a caller collection of size 2.
        if ( filters == null || filters.length <= 1 || filters.length - 1 != fileFilter.size() ) {
            return false;
        }

        // Descriptions are the only identity used. Two filters with the same description but
        // different extensions count as equal.
        HashSet<String> filterSet = new HashSet<>( filters.length );

        for ( FileFilter filter : filters ) {
            // A null description on either side makes the sets count as different, instead of
            // risking a null in the set or a failed lookup.
            if ( filter.getDescription() == null ) {
                return false;
            }
            filterSet.add( filter.getDescription() );
        }

        for ( ExtensionFileFilter filter : fileFilter ) {
            if ( filter.getDescription() == null ) {
                return false;
            }
            if ( !filterSet.contains( filter.getDescription() ) ) {
                return false;
            }
        }

        return true;
    }

    /**
     * Sets the preferred size for the file chooser.
     *
     * @param preferredSize preferred size of the file chooser.
     */
    public static void setPreferredSize( Dimension preferredSize ) {
        if ( fileChooser != null ) {
            // The size is scaled before it is applied. It affects only an existing chooser; a
            // chooser created later uses defaultSize.
            fileChooser.setPreferredSize( SwingUtils.scaleDimension(preferredSize) );
            fileChooser.revalidate();
        }
    }

    public static void reset() {
    }

    /**
     * Releases the shared choosers and related state.
     */
    public static void cleanup() {
        // Sets the disposed flag, asks the helpers to clean up first, and then drops every shared
        // reference, including the preferences.
        disposed = true;
        FileChooserToolbar.cleanup();
        FolderChooserSupport.cleanup();
        fileChooser     = null;
        folderChooser   = null;
        activeChooser   = null;
        parentComponent = null;
        pendingRequest  = null;
        preferences     = null;
        fileView        = null;
    }

}
