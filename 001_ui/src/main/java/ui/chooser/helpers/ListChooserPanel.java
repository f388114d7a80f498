package ui.chooser.helpers;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JTextField;

import ui.filechooser.FileDialogs;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;

/**
 * Static holder shared by the chooser helpers. AccessoryPanel's constructor fills the combo,
 * preview panel and text field, so most methods here assume that constructor has already run.
 */
public class ListChooserPanel {
	
	/**
	 * When false, the next selection change skips its preview. OwnerSelectionListener sets it back
	 * to true after every selection, so the skip lasts only once.
	 */
	public static boolean autoPreview = true;
	
	static FilePreviewPanel previewPanel;
	
	/**
	 * The combo box storing the most recently visited directories.
	 */
    static RecentDirectoryCombo recentCombo;
    
    /**
     * List of most recently visited directories.
     */
    static Vector<String> recentDirs = new Vector<String>(10);
    
    /** Listens for new directory selections and updates combo box appropriately. */
    static RecentItemListener comboItemListener;
    
    /** Actual chooser's text field. */
    static JTextField chooserTextField;   

    /** Whether the path last typed in the name field named a directory. */
    static boolean directorySelected;
    
    static String emptyPreviewHtml = "<html><font color=\"gray\">" + "Select a file to preview.";
    
    /**
     * Launches text preview of selected file in chooser
     * 
     * @param file
     */
    static void previewFile(File file) {
    	
    	// Files over 1,000,000,000 bytes get only the info view, and their extension is never
    	// checked.
    	if (FileUtils2.isLargerThan(file, 1_000_000_000)) {
			previewPanel.showFileInfo(file);
			return;
		}
		
		// A missing, non-regular or unreadable file leaves the current preview as it is.
		if (!file.exists() || !file.isFile() || !file.canRead())
			return;
		
		String ext = FileUtils2.getFileExtension(file);
		
		if (StringUtils2.isValid(ext)) {
			
			// Only extensions in the known list can be shown as text. The match ignores case, so
			// "TXT" matches "txt".
			for (String allKnowns : ProjectFileView.allKnownExts) {
				
				if (ext.equalsIgnoreCase(allKnowns)) {

					// Known files that are large, encrypted or empty fall back to the info view
					// instead of the editor.
					if (FileUtils2.isLargeFile(file) || 
						FileUtils2.isEncryptedFile(FileUtils2.getAbsolutePathNormalized(file)) ||
						file.length() == 0L) {
						
						previewPanel.showFileInfo(file);
						return;
					}
					else if (ext.equalsIgnoreCase("txt")) {
						// A .txt file is shown as text only if the first characters read, at most
						// 10,000, pass the plain-text check.
						if (!StringUtils2.isPlainText(readFileText(file))) {

							previewPanel.showFileInfo(file);
							return;
						}
					}
					
					previewPanel.showTextFile(file);
					return;
				}
			}
			
			previewPanel.showFileInfo(file);
		}
		else previewPanel.showFileInfo(file);
    }
    
    public static void clearPreview() {
    	
    	previewPanel.clear();
    }
    
    /**
     * Trims the list to the preferred number of recent directories.
     */
	private static void trimRecentDirectories() {
		
		int prefNum = Preferences.getInstance().getPreference (
				"NUM_RECENT_DIRECTORIES", 15);

		// Removes from the end so the remaining indices stay valid. With a preference of 15 and 17
		// entries, indices 16 and 15 go, leaving 15.
		for (int i = recentDirs.size() - 1; i >= prefNum; --i)
			recentDirs.remove(i);
	}
	
	public static void clearRecentDirectories() {
    	
		recentDirs.clear();
		recentCombo.removeAllItems();
	}
	
	/**
	 * Adds a directory to the "most recently visited folders" combo.
	 * 
	 * @param file
	 *            the target directory
	 * @param apply
	 *            whether selecting the entry applies it in this chooser
	 */
	public static void addRecentDirectory(File file, boolean apply) {

		if (recentCombo == null)
			return;

		if (file == null)
			return;
		
		// Must exist AND directory AND readable, else the parent is used
		if (FileUtils2.isOnUserDrive(file)) {
			
			// On the user drive a missing path is dropped. Paths off the user drive skip all three
			// checks and are stored as given.
			if (!file.exists())
				return;
			
			if (!file.isDirectory() || !file.canRead()) {

				// For a file, its parent directory is stored instead; this is how selecting a file
				// records its folder.
				file = file.getParentFile();
				if (file == null) return;
			}
		}
		
		final String target = FileUtils2.getPathString(file, false);

		// An existing entry is not moved to the front. With apply it is only reselected.
		if (recentDirs.contains(target)) {
			
			if (apply) recentCombo.setSelectedItem(target);
			return;
		}

		// Newest first. Trimming after the insert keeps the list at the preferred length.
		recentDirs.insertElementAt(target, 0);
		
		trimRecentDirectories();
		recentCombo.revalidate();
		
		// While the toolbar flag is false, RecentItemListener ignores selection events, so with
		// apply false the entry is selected without navigating. The flag is always set back to
		// true afterwards.
		FileChooserToolbar.setEnabled(apply);
		
		recentCombo.setSelectedItem(target);
		
		FileChooserToolbar.setEnabled(true);
	}
	
	  /**
     * Resets Recent Directories Combo.
     */
    public static void reloadRecentDirectories() {
    	
    	if (recentCombo == null) return;
    	clearRecentDirectories();
    	
        for (String dir : ChooserNavigator.getRecentDirectories())
            recentCombo.addItem(dir);
        
        // Selecting index 0 can fire RecentItemListener, which navigates there while the toolbar
        // flag is on.
        if (recentCombo.getItemCount() > 0)
            recentCombo.setSelectedIndex(0);
    }
    
    /**
     * Lays out and repaints the recent directories combo after its entries changed.
     */
    public static void refreshListView() {
    	if (recentCombo == null) return;
    	recentCombo.revalidate();
    	recentCombo.repaint();
    }

    private static void openDirectory(String _dir) {
    	
    	FileDialogs.showDirectory(new File(_dir), false);
    }
    
	/**
	 * Caps every preview read at the first 10,000 characters.
	 */
	private static char[] readBuffer = new char[10_000];

    /**
     * Reads some of a text file and returns as String
     * 
     * @param file
     *            text file
     * @return text from file, or empty string on any error
     */
    static String readFileText(final File file) {
    	
    	if (file == null) return "";
    	if (file.getName().equals("")) return "";
    	
    	FileReader reader = null;
    	String text = "";
    	
    	try {
    	
    	reader = new FileReader(file);
    	
    	// A single read may return fewer characters than are available; only what this one call
    	// returns is previewed.
    	int numRead = reader.read(readBuffer, 0, readBuffer.length);

    	if (numRead != -1) text = new String(readBuffer, 0, numRead);
    	}
    	catch (IOException ioExc) {
    		
    		text = "";
    	}
    	// Runs after both success and failure. Close errors are ignored because the text is
    	// already held.
    	try {
    		if (reader != null) reader.close();
    	}
    	catch (Exception iio) {}
    	
    	return text;
    }
	
	/**
	 * Returns the recent directory combobox.
	 * 
	 * @return Recent Directory Combobox
	 */
    public static BlockDesignComboBoxBase getRecentCombo() {
    	
        return recentCombo;
    }
    
    /**
     * Retrieves current selected recent list entry and "applies" it. In this
     * case, is performed when the recent combo widget is selected and applies
     * the target text in the file chooser.
     */
    static void applyRecentSelection() {
    	
        final String _dir = (String) recentCombo.getSelectedItem();
        
        // Null string will NPE the java.io.File constructor!
        if (_dir == null)
        	return;
        
        final File target = new File(_dir);
        
        if (FileUtils2.isOnUserDrive(target)) {
            // An entry that no longer exists or is not a readable directory on the user drive is
            // removed rather than opened. The flag keeps the removal's selection change from
            // re-entering this method.
            if (!target.exists() || !target.isDirectory() || !target.canRead() ) {
                    
            	FileChooserToolbar.setEnabled(false);
            	
                recentCombo.removeItemAt (
                        recentCombo.getSelectedIndex());
               
                FileChooserToolbar.setEnabled(true);
                return;
            }
        }
        
        openDirectory(FileUtils2.getPathString(new File(_dir), true));
        
        final ResourceLabel innerLabel = new ResourceLabel(_dir, (Resource) null); 
        innerLabel.setFont(recentCombo.getFont());

        // The tooltip shows the full path only when the text, measured in the combo's font, is
        // wider than the combo.
        if (innerLabel.getPreferredSize().width > recentCombo.getSize().width)
            recentCombo.setToolTipText(_dir);
        else
        	recentCombo.setToolTipText(null);
    }
    
    /**
     * Sets the text of the file chooser.
     * 
     * @param text
     */
    private static void setChooserText(String text) {
    	
    	// Once the dialog is disposed, the text field is left untouched.
    	if (FileDialogs.disposed) return;
    	
    	chooserTextField.setText(text);
    }
}
