package ui.chooser.helpers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import sun.awt.shell.ShellFolder;

import ui.filechooser.FileDialogs;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

/**
 * Collection of static methods used in multiple places.
 */
public class FileChooserHelpers {

	// Check all selected directory names.  Return false if any of the names are not valid.
	public static boolean checkDirectoryNames(File[] dirs) {
		// A null array passes; the first invalid name shows one error and stops the check.
		if (dirs != null) {
			for (File dir : dirs) {
				String dirName = ui.utils.files.FileUtils2.getPathString(dir, false);

				if (!ui.utils.files.FileUtils2.isValidPath(dirName)) {
					ui.utils.swing.SwingUtils.showInvalidNameError(FileDialogs.parentComponent, null, "for directory name or path");
					return false;
				}
			}
		}

		return true;
	}

	// Returns false if the directory name is invalid.
	public static boolean checkDirectoryName(File dir) {
		// A null directory counts as valid.
		if (dir == null) {
			return true;
		}

		String dirName = ui.utils.files.FileUtils2.getPathString(dir, false);

		if (!ui.utils.files.FileUtils2.isValidPath(dirName)) {
			ui.utils.swing.SwingUtils.showInvalidNameError(FileDialogs.parentComponent, null, "for directory name or path");
			return false;
		}

		return true;
	}
	
	/** 
	 * Validates selected file.
	 * @param selected file
	 * @return boolean
	 */
	public static boolean validateSelectedFile (File selected) {

		// Reads the name field of whichever chooser is active, so activeChooser must be one of the
		// two choosers.
		String typedPath =(FileDialogs.activeChooser==FileDialogs.fileChooser)?FileChooserToolbar.fileNameField.getText():FolderChooserSupport.pathField.getText();
		String selectedPath = ui.utils.files.FileUtils2.getPathString(selected, false);
		String safeName="File";
		
		// Windows network folders are accepted as they are
		final String parentPath=selected.getParent();
		// A UNC parent skips every later check, permissions included; a parentless file gives null
		// here.
		if (AppEnvironment.isWindows()&&ui.utils.files.FileUtils2.isUncPath(parentPath)){
			return true;
		}
		
		// Name validity is checked only once a session is set.
		if (AppEnvironment.isSessionSet() && !ui.utils.files.FileUtils2.isValidPath(selectedPath)) {
			ui.utils.swing.SwingUtils.showInvalidNameError(FileDialogs.parentComponent, null, "for file name or path");
			return false;
		}
		// Save checks only that an existing parent is writable; a parent that does not exist
		// passes.
		if (FileDialogs.activeChooser.getDialogType()==JFileChooser.SAVE_DIALOG){
			// Save Dialog
			File parentFile=new File(parentPath);
			if (parentFile.exists()&& !ui.utils.files.FileUtils2.isWritableFile(parentFile)){
				// Permission needed
				if (FileDialogs.activeChooser == FileDialogs.fileChooser) {
					setFieldPath(FileChooserToolbar.fileNameField, selectedPath);
				} else {
					setFieldPath(FolderChooserSupport.pathField, selectedPath);
				}
				CustomOptionPane.showTextDialog(FileDialogs.parentComponent, "No write permission for file: "+selectedPath+". Please check the file/folder access permission settings.", "Permission Denied", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		
		} else {// Open Dialog

			// Open requires an existing non-directory; the path is put back in the field so the
			// user can correct it.
			if (!selected.exists() || selected.isDirectory()) {

				if (FileDialogs.activeChooser == FileDialogs.fileChooser) {
					setFieldPath(FileChooserToolbar.fileNameField, selectedPath);
				} else {
					setFieldPath(FolderChooserSupport.pathField, selectedPath);
				}
                String message=(!selected.exists())?"File does not exist.":"File is a directory.";
				// While Tcl is busy the error goes to the robot script writer instead of a modal
				// dialog.
				if (AppEnvironment.isTclBusy()) {
					// Report through the robot script writer instead of a dialog
					ui.frmwork.str.robot.RobotScriptWriter.error("Invalid "+safeName+" '"+selectedPath+"': "+message, true);
					return false;
				} 
				
				// When a dialog is already open, no second one is shown, but the result is still
				// false.
				if(CustomOptionPane.hasDialog()) {
					return false;
				} else {
					CustomOptionPane.showTextDialog(FileDialogs.parentComponent, "Invalid "+safeName+" '"+selectedPath+"'. "+message, "Invalid "+safeName, JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		}

		return true;
	}
	
	// Check all selected file names.  Return false if any of the names are not valid.
	public static boolean checkFileNames(File[] files) {
		if (files != null ) {
			for (File f : files) {
				String fileName = ui.utils.files.FileUtils2.getPathString(f, false);
				if (!ui.utils.files.FileUtils2.isValidPath(fileName)) {
					ui.utils.swing.SwingUtils.showInvalidNameError(FileDialogs.parentComponent, null, "for file name or path");
					return false;
				}
			}
		}

		return true;
	}
	
	/**
	 * File path map field (fix/replace) \ with /
	 * @param field
	 */
	public static void normalizeSeparators(JTextField field) {
		// Turns every backslash into '/', for example "C:\a\b" to "C:/a/b".
		if (field.getText().contains(ui.utils.files.FileUtils2.backslash)) {
			field.setText(field.getText().replace('\\', '/'));
		}
	}
	
	/**
	 * On Windows the component itself is the parent, otherwise its FileDialogs ancestor.
	 */ 
	public static Component findDialogParent(Component component) {       
		// Off Windows, or for a null component, the nearest FileDialogs ancestor is used.
		return (AppEnvironment.isWindows() && component != null)? component : ui.utils.swing.SwingUtils.findAncestor(FileDialogs.class, component, true);
	}

	/**
	 * Returns the selected file.  The result is a complete file path, or null when there is no file selected.
	 * See getSelectedFilePaths() (plural of path) for the corresponding method.
	 */
	public static String getSelectedFilePath() {

		File f = FileDialogs.activeChooser.getSelectedFile();
		String result = null;

		if (f != null) {
			result = ui.utils.files.FileUtils2.getPathString(f, false);	
			// A .lnk is resolved before validation, so the resolved target is what gets checked; a
			// failed resolve gives the home directory.
			if (isWindowsShortcut(result)) {
				result = resolveShortcut(result);			
			}
			// Check for invalid names
			if (!isValidFileName(result)) {
				result=null;
			}
		}

		return result;
	}

	/**
	 * Returns all the selected directory paths.  The results are complete file paths, or null when there are no
	 * directories selected.
	 */
	public static String[] getSelectedDirectoryPaths() {

		File[] sel = FileDialogs.activeChooser.getSelectedFiles();
		String[] result = null;

		// Only readable, existing directories are kept, so a selection of files alone gives null
		// instead of an empty array.
		if (sel != null && sel.length > 0) {
			ArrayList<String> rs = new ArrayList<String>();
			for (File f : sel) {
				if (f.exists() && f.isDirectory() && f.canRead()) {
					String fileName = ui.utils.files.FileUtils2.getPathSafely(f, false, true);
					if (isWindowsShortcut(fileName)) {
						fileName = resolveShortcut(fileName);
					}
					rs.add(fileName);
					// Check for invalid names
					if (!isValidFileName(fileName)) {
						return null;
					}
				}
			}
			if (rs.size() != 0) {
				result = new String[rs.size()];
				int index = 0;
				for (String val : rs) {
					result[index++] = val;
				}
			}
		}
		return result;
	}

	/**
	 * Returns the selected file or folder name.  Most useful for SAVE_DIALOG.
	 */
	public static String getSelectedFileName() {

		File f = FileDialogs.activeChooser.getSelectedFile();
		String result = null;

		if (f != null) {
			result = ui.utils.files.FileUtils2.getPathString(f, false);

			// Check for invalid names
			if (!isValidFileName(result)) {
				result=null;
			}
		}
		return result;
	}

	public static String[] getSelectedFilePaths() {
		File[] sel = FileDialogs.activeChooser.getSelectedFiles();
		String[] result = null;

		if (sel != null && sel.length > 0) {
			result = new String[sel.length];
			for (int i = 0; i < sel.length; i++) {
				result[i] = ui.utils.files.FileUtils2.getPathString(sel[i], false);

				// Check for invalid names
				if (!isValidFileName(result[i])) {
					// One invalid name drops the whole selection to null.
					result=null;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Checks if file name has any invalid characters.
	 * @param fileName
	 * @return boolean
	 */
	public static boolean isValidFileName(String fileName) {
		// With no session set, every name is valid; otherwise an invalid name shows an error on
		// the active chooser.
		if (!AppEnvironment.isSessionSet() || ui.utils.files.FileUtils2.isValidPath(fileName)) {
			return true;
		}

		ui.utils.swing.SwingUtils.showNameError(FileDialogs.activeChooser, "in your file name");

		return false;
	}
	
	public static boolean hasInvalidExtension(File f) {
		if (f == null) {
			return false;
		}
		// Only Windows files off the standard drive need an extension; a file with none there is
		// invalid.
		if (AppEnvironment.isWindows() && !ui.utils.files.FileUtils2.isOnStandardDrive(f)) {
			String ext = ui.utils.files.FileUtils2.getFileExtension(f);
			return !StringUtils2.isValid(ext);
		}
			
		return false;
	}
	
	/**
	 * Checks if file is a Windows Shortcut
	 * @param filePath
	 * @return boolean
	 */
	public static boolean isWindowsShortcut(String filePath) {
		return filePath != null && AppEnvironment.isWindows() && filePath.toLowerCase().endsWith(".lnk");
	}

	/**
	 * Updates the recent list and navigates to the given path, or to the first recent entry.
	 * @param newItem
	 * @param toAddList
	 */
	public static void updateRecentFolder(String newItem, boolean toAddList) {

		// toAddList picks the writable recent folders when true and all recent folders when false;
		// either must be non-empty, since entry 0 is read below.
		ArrayList<String> newList = (toAddList? ChooserNavigator.getExistingRecentDirectories() : ChooserNavigator.getRecentDirectories());

		if (FileDialogs.activeChooser == FileDialogs.fileChooser) {
			ListChooserPanel.reloadRecentDirectories();
			ListChooserPanel.refreshListView();
		} else {
			FileDialogs.folderChooser.setRecentList(newList);
		}

		if (StringUtils2.isValid(newItem)) {
			navigateTo(newItem);
		} else {
			navigateTo(newList.get(0));
		}
		// Entry 0 of the recent list is made visible, not newItem.
		File f = new File(newList.get(0));

		if (FileDialogs.activeChooser == FileDialogs.folderChooser) {
			FolderChooserSupport.getRecentButton().doClick();

            // Deferred so it runs after recentButton.doClick has swapped in the recent list.
            SwingUtilities.invokeLater(new Runnable() {
	             public void run() {
		             if(FileDialogs.disposed) {
			             return;
		             }
		             FileDialogs.folderChooser.getUI().ensureFileIsVisible(FileDialogs.folderChooser, f);
	             }
            });
        }

		ui.utils.swing.SwingUtils.refreshChooser(FileDialogs.activeChooser);

		// delayed refresh
		new AnimationTimer(500, new ChooserRefreshTask(), true, false, "HChooserHelpers Timer");
	}
	
	/**
	Resolve Windows shortcut to the file it points to and return that filePath.
	
	If file is not a Windows Shortcut the given path is returned unchanged.
	
	If file is a Windows Shortcut and cannot be resolved then returns the user's home directory.
	*/
	public static String resolveShortcut(String filePath) {
		if (!isWindowsShortcut(filePath)) {
			return filePath;
		}

		try {
			ShellFolder sf = ShellFolder.getShellFolder(new File(filePath));
			// Any failure, for example a broken link target, yields the home directory instead of
			// an exception.
			return ui.utils.files.FileUtils2.getPathString(sf.getLinkLocation(), false);
		} catch (Exception e) {
			return AppEnvironment.getHomeDirectoryPath();
		}
	}
	
	/** 
	 * Makes last portion of text visible.
	 * @param field
	 */
	public static void scrollToEnd(final JTextField field) {
		try{
			String text =field.getText();
			if (text != null && text.length() > 0) {
				// The view of the offset after the last character is the rectangle to show; empty
				// text is skipped.
				Rectangle end =field.modelToView(text.length());
				if (end != null) {
					field.scrollRectToVisible(end);
				}
			}
		} catch(BadLocationException e1) {
			// Ignore
		}
	}


	public static void setFieldPath(final JTextField field, String path) {
		String pt = ui.utils.files.FileUtils2.normalizeString(path);
		field.setText(pt);
		// The caret goes to the end so that the file name part stays in view.
		field.setCaretPosition(field.getDocument().getLength());
		scrollToEnd(field);

		if (FileDialogs.activeChooser == FileDialogs.folderChooser) {
			// The folder chooser keeps its tree selection and visible file in step with the field.
			FolderChooserSupport.syncTreeSelection();
			FileDialogs.activeChooser.getUI().ensureFileIsVisible(FileDialogs.activeChooser, new File(pt));
		}
	} 

	/**
	 * Synchronizes the folderChooser and fileChooser current directory.
	 */
	public static void syncCurrentDirectory() {
		
		// Both choosers must exist; the copy runs later on the event thread and is skipped if the
		// dialog was disposed.
		if (FileDialogs.fileChooser==null||FileDialogs.folderChooser==null){
			return;
		}
		
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {

				if(FileDialogs.disposed) {
					return;
				}
				
				File dir = FileDialogs.activeChooser.getCurrentDirectory();
				if (FileDialogs.activeChooser == FileDialogs.folderChooser) {
					FileDialogs.fileChooser.setCurrentDirectory(dir);
				} else {
					FileDialogs.folderChooser.setCurrentDirectory(dir);
				}
			}
		});
	}
	
	/** 
	 * Applies typed folder path to the current chooser.
	 * @param field JTextField
	 */
	public static void applyFieldPath(final JTextField field, boolean matchFieldEntirely) {
		String dirTxt = field.getText().trim();
		File userDir=null;

		// Unless matchFieldEntirely is set, the text acts only once it ends with a separator, and
		// a lone "\" or "\\" is ignored.
		if (!matchFieldEntirely && 
            (!ui.utils.files.FileUtils2.endsWithSeparator(dirTxt) ||
             dirTxt.equals("\\") ||
              dirTxt.equals("\\\\"))) {
			return;
		}
		
		userDir=new File(dirTxt);
		boolean isAbsolutePath=ui.utils.files.FileUtils2.isAbsolutePath(dirTxt);

		if (isAbsolutePath && !FileDialogs.activeChooser.getCurrentDirectory().equals(userDir)) {

			if(userDir.isDirectory()) {
				String canonicalPath=ui.utils.files.FileUtils2.getPathString(userDir, true);
				final File canonicalDir=new File(canonicalPath);
				// The field is rewritten to the canonical form only when it differs, so the typed
				// text is not replaced needlessly.
				if (!canonicalPath.equals(dirTxt)) {

					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							if(FileDialogs.disposed) {
								return;
							}
							setFieldPath(field, canonicalPath);
						}
					});
				}

				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						if(FileDialogs.disposed) {
							return;
						}
						FileDialogs.showDirectory(canonicalDir, false);
						if (FileDialogs.activeChooser==FileDialogs.folderChooser){
							setFieldPath(field, canonicalPath);
							TreePath selPath=FolderChooserSupport.folderTree.getSelectionPath();
							if (selPath!=null){
								FolderChooserSupport.folderTree.makeVisible(selPath);
							}
						}
					}
				});
			}

		} else if (!isAbsolutePath) {

			// A relative path resolves against the current directory; only the field is updated,
			// and the directory is not changed.
			File relPath=new File(FileDialogs.activeChooser.getCurrentDirectory() + ui.utils.files.FileUtils2.unixSeparator + dirTxt);
			if (relPath.isDirectory()){

				final File canonicalFile=relPath;

				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						if(FileDialogs.disposed) {
							return;
						}
						setFieldPath(field, ui.utils.files.FileUtils2.getPathString(canonicalFile, false));
					}
				});
			}
		}
	}

	/**
	 * Return the first JList found in the given component hierarchy.
	 */
	private static JList findList(Component c) {
		// Depth-first search; the first JList met in component order wins.
		if (c instanceof JList) {
			return (JList) c;
		}
		if (c instanceof Container) {
			Component[] children = ((Container) c).getComponents();
			for (Component child : children) {
				JList child_result = findList(child);
				if (child_result != null) {
					return child_result;
				}
			}
		}
		return null;
	}

	/**
	 * Return the first JTable found in the given component hierarchy.
	 */
	private static JTable findTable(Component c) {
		if (c instanceof JTable) {
			return (JTable) c;
		}
		if (c instanceof Container) {
			Component[] children = ((Container) c).getComponents();
			for (Component child : children) {
				JTable child_result = findTable(child);
				if (child_result != null) {
					return child_result;
				}
			}
		}
		return null;
	}
	
	private static void navigateTo(String newItem) {
		if (FileDialogs.activeChooser == null) {
			return;
		}

		File file = ui.utils.files.FileUtils2.toCanonicalFileFromPath(newItem);

		// A directory off the user drive is accepted without an exists check; otherwise it must
		// exist, be a directory and be readable, or the default directory is used.
		if (((!ui.utils.files.FileUtils2.isOnUserDrive(file)) || file.exists()) && file.isDirectory() && file.canRead()) {
			// Nothing
		} else {
			// Default
			newItem = ChooserNavigator.getRecentDirectory(false);
		}

		ChooserNavigator.addRecentDirectory(new File(newItem), false);
		FileDialogs.showDirectory(new File(newItem), true);
	}

}
