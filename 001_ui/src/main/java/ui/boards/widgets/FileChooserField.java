package ui.boards.widgets;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.button.DotsButton;

/**
 * A path field with a browse button that opens a file chooser: for files (of the given extensions)
 * or for directories, to open or to save. The listeners added with addChangeListener (or its other
 * names) are told when the user browses to a new path.
 */
public class FileChooserField extends ChangeEvent2 {

	private static final long serialVersionUID = 1L;

	private String title;
	private final String filterDescription;
	private final boolean save;
	private final boolean directories;
	private final boolean multiple;
	private List<String> extensions = new ArrayList<String>();
	private List<FileFilter> fileFilters = new ArrayList<FileFilter>();
	private String startDirectory;
	/** The path the field was made with (or given by setDefaultLocation): what an empty field stands for. */
	private String defaultPath;

	/**
	 * A field for a file of these extensions.
	 *
	 * @param title the title of the file chooser
	 * @param filterDescription the description of the extensions in the file chooser
	 * @param save true for a file to write (it need not exist), false for one to read
	 */
	public FileChooserField(Component parent, String title, String filterDescription, boolean save, Resource resource,
			String[] extensions) {
		this(parent, title, null, filterDescription, false, save, resource, extensions);
	}

	/** A field for a file of these extensions, showing that path first. */
	public FileChooserField(Component parent, String title, String initialPath, String filterDescription, boolean save,
			Resource resource, String[] extensions) {
		this(parent, title, initialPath, filterDescription, false, save, resource, extensions);
	}

	public FileChooserField(Component parent, String title, String initialPath, String filterDescription, boolean save,
			Resource resource, List<?> extensions) {
		this(parent, title, initialPath, filterDescription, false, save, resource, toArray(extensions));
	}

	/**
	 * @param multiple the chooser lets the user pick several files, shown separated by spaces
	 */
	public FileChooserField(Component parent, String title, String initialPath, String filterDescription, boolean multiple,
			boolean save, Resource resource, String[] extensions) {
		super(parent, resource, true);
		this.title = title;
		this.filterDescription = filterDescription;
		this.save = save;
		this.multiple = multiple;
		this.directories = false;
		// setPath turns a null initial path into an empty field, while defaultPath keeps the null.
		// getDefaultFileName reads that null as no default.
		setExtensions(extensions);
		setPath(initialPath);
		defaultPath = initialPath;
	}

	/**
	 * A field for a file or, with directories, for a directory, showing that path first.
	 */
	public FileChooserField(Component parent, String title, String initialPath, boolean save, Resource resource,
			boolean directories) {
		super(parent, resource, true);
		this.title = title;
		this.filterDescription = null;
		this.save = save;
		this.multiple = false;
		this.directories = directories;
		setPath(initialPath);
		defaultPath = initialPath;
	}

	/** As above, with a tool tip instead of a resource. */
	public FileChooserField(Component parent, String title, String initialPath, boolean save, String toolTip,
			boolean directories) {
		this(parent, title, initialPath, save, (Resource) null, directories);
		// The superclass's field is used because the override here gives null when the field is
		// not a PathTextField.
		super.getTextField().setToolTipText(toolTip);
	}

	/**
	 * A null list gives null, which setExtensions takes as no extensions. Each element becomes its
	 * String.valueOf text.
	 */
	private static String[] toArray(List<?> list) {
		if (list == null) {
			return null;
		}
		String[] result = new String[list.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = String.valueOf(list.get(i));
		}
		return result;
	}

	// -------------------------------------------------------------------------
	// Settings
	// -------------------------------------------------------------------------

	/** The extensions of the files that the chooser shows, with or without their dots. */
	public void setExtensions(String[] newExtensions) {
		extensions = new ArrayList<String>();
		if (newExtensions != null) {
			for (String e : newExtensions) {
				if (e != null && !e.isEmpty()) {
					// Null and empty entries are dropped and one leading dot is cut. So ".txt" and
					// "txt" both become "txt", the form FileNameExtensionFilter takes.
					extensions.add(e.startsWith(".") ? e.substring(1) : e);
				}
			}
		}
	}

	/** The title of the file chooser. */
	public void setTitle(String newTitle) {
		this.title = newTitle;
	}

	public DotsButton getBrowseButton() {
		initChooser();
		return browseButton;
	}

	/** The filters that the chooser offers, instead of the extensions. */
	public void setFileFilters(List<? extends FileFilter> filters) {
		// Copies the list, so later changes to the caller's list do not reach the chooser. These
		// filters win over the extensions in editValue.
		fileFilters = new ArrayList<FileFilter>(filters);
	}

	/** The directory that the chooser opens in while the field is empty. */
	public void setStartDirectory(String directory) {
		this.startDirectory = directory;
	}

	public void setCurrentDirectory(String directory) {
		setStartDirectory(directory);
	}

	public void addListener(ChangeListener2 listener) {
		addChangeListener(listener);
	}

	public void addBrowseListener(ChangeListener2 listener) {
		addChangeListener(listener);
	}

	public void addChangeListener2(ChangeListener2 listener) {
		addChangeListener(listener);
	}

	public void addEditListener(ChangeListener2 listener) {
		addChangeListener(listener);
	}

	public void addFileListener(ChangeListener2 listener) {
		addChangeListener(listener);
	}

	public void addPathListener(ChangeListener2 listener) {
		addChangeListener(listener);
	}

	/** The path field (see createTextField). */
	@Override
	protected ResourceTextField createField(Resource fieldResource) {
		return createTextField(fieldResource);
	}

	/**
	 * The path field: a PathTextField, so callers can ask it to show whether the path exists. A
	 * chooser that edits a field of its page gives that field instead.
	 */
	protected ResourceTextField createTextField(Resource hint) {
		return new PathTextField(hint);
	}

	/** The path field, when it is the chooser's own (see createTextField); null for a field of the page. */
	@Override
	public PathTextField getTextField() {
		JTextField field = super.getTextField();
		// super.getTextField holds whatever createTextField made.
		return field instanceof PathTextField ? (PathTextField) field : null;
	}

	/** The component that shows the path and takes the focus. */
	public JTextField getDisplayComponent() {
		return super.getTextField();
	}

	public JTextField getFocusTarget() {
		return super.getTextField();
	}

	// -------------------------------------------------------------------------
	// The chooser
	// -------------------------------------------------------------------------

	/** Opens the file chooser at the current path; the chosen path replaces the text. */
	@Override
	protected boolean editValue() {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(title);
		chooser.setFileSelectionMode(directories ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
		chooser.setMultiSelectionEnabled(multiple);
		// Directory choosers get no filter. Given filters win over the extensions, and the first
		// of them is selected.
		if (!directories && !fileFilters.isEmpty()) {
			for (FileFilter filter : fileFilters) {
				chooser.addChoosableFileFilter(filter);
			}
			chooser.setFileFilter(fileFilters.get(0));
		}
		else if (!directories && !extensions.isEmpty()) {
			// Without a description the extensions name the filter: {"txt", "csv"} gives "txt,
			// csv".
			String description = filterDescription != null ? filterDescription : String.join(", ", extensions);
			chooser.setFileFilter(new FileNameExtensionFilter(description, extensions.toArray(new String[0])));
		}
		String current = getPath();
		if (current.isEmpty() && startDirectory != null) {
			chooser.setCurrentDirectory(new File(startDirectory));
		}
		else if (!current.isEmpty()) {
			// Only the text before the first space places the chooser, since a field of several
			// files holds them separated by spaces.
			File file = new File(current.split(" ")[0]);
			// An existing directory opens as it is. Any other path, even one that does not exist
			// yet, is preselected as the file.
			if (file.isDirectory()) {
				chooser.setCurrentDirectory(file);
			}
			else {
				chooser.setSelectedFile(file);
			}
		}
		// Without a parent component the field itself owns the dialog.
		Component parent = getParentComponent() != null ? getParentComponent() : this;
		int answer = save ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
		// Cancel or an error leaves the text as it was and reports no change.
		if (answer != JFileChooser.APPROVE_OPTION) {
			return false;
		}
		if (multiple) {
			StringBuilder paths = new StringBuilder();
			for (File f : chooser.getSelectedFiles()) {
				if (paths.length() > 0) {
					paths.append(' ');
				}
				// Paths with spaces are braced so that getSelectedPaths reads each back as one
				// path.
				paths.append(f.getPath().indexOf(' ') >= 0 ? "{" + f.getPath() + "}" : f.getPath());
			}
			setPath(paths.toString());
		}
		else {
			File chosen = chooser.getSelectedFile();
			String path = chosen.getPath();
			// A file to save gets the first extension when the user typed none.
			if (save && !directories && !extensions.isEmpty() && chosen.getName().indexOf('.') < 0) {
				path = path + "." + extensions.get(0);
			}
			setPath(path);
		}
		return true;
	}

	// -------------------------------------------------------------------------
	// The path
	// -------------------------------------------------------------------------

	public void setPath(String path) {
		setText(path != null ? path : "");
	}

	public void setValue(String path) {
		setPath(path);
	}

	/**
	 * Several paths in the field, one after the other; a path that holds spaces is braced, as
	 * getSelectedPaths reads it back.
	 */
	public void setText(String[] paths) {
		StringBuilder text = new StringBuilder();
		for (String path : paths) {
			// Null and empty paths are skipped, so no double spaces arise: {"a", "My File", null}
			// gives "a {My File}".
			if (path == null || path.isEmpty()) {
				continue;
			}
			if (text.length() > 0) {
				text.append(' ');
			}
			text.append(path.indexOf(' ') >= 0 ? "{" + path + "}" : path);
		}
		setPath(text.toString());
	}

	/** The path shown first while the field is empty (see setPath). */
	public void setInitialPath(String path) {
		// The text is set only while the field is empty, but the start directory always follows a
		// nonempty path.
		if (getPath().isEmpty()) {
			setPath(path);
		}
		if (path != null && !path.isEmpty()) {
			File file = new File(path);
			// For a file the start directory is its parent. A bare name like "out.txt" has none,
			// which clears the start directory.
			setStartDirectory(file.isDirectory() ? file.getPath() : file.getParent());
		}
	}

	/** The field of the file name (the text field of the path). */
	public JTextField getFileNameField() {
		return super.getTextField();
	}

	/**
	 * Whether the path may be used: an enabled field must hold one. A missing path marks the field
	 * with the error border until it is valid again.
	 */
	public boolean validateInput() {
		// A disabled field always passes. The look and feel's text field border is put back once
		// the path is valid.
		boolean valid = !isEnabled() || !getPath().isEmpty();
		super.getTextField().setBorder(valid ? javax.swing.UIManager.getBorder("TextField.border")
				: javax.swing.BorderFactory.createLineBorder(java.awt.Color.RED));
		return valid;
	}

	public void setFilePath(String path) {
		setPath(path);
	}

	public String getInputText() {
		return getText();
	}

	/** The path as typed, trimmed. */
	public String getPath() {
		return getText().trim();
	}

	/** The path; with absolute, made absolute against the working directory. */
	public String getPath(boolean absolute) {
		return getPath(absolute, false);
	}

	/**
	 * The path; with absolute, made absolute against the working directory. With check, an empty
	 * path is reported to the user and gives null.
	 */
	public String getPath(boolean absolute, boolean check) {
		String path = getPath();
		if (path.isEmpty()) {
			if (check) {
				// With check, an empty path gives null after the message; without it the empty
				// string comes back.
				JOptionPane.showMessageDialog(getParentComponent(), "Please specify " + (directories ? "a directory." : "a file."),
						title != null ? title : "Missing Path", JOptionPane.ERROR_MESSAGE);
				return null;
			}
			return path;
		}
		// getAbsolutePath resolves against the working directory without normalizing, so "../a"
		// stays in the result.
		return absolute ? new File(path).getAbsolutePath() : path;
	}

	/**
	 * The default path's file name (with absolute, the whole path made absolute); "" when the
	 * field has no default.
	 */
	public String getDefaultFileName(boolean absolute) {
		if (defaultPath == null || defaultPath.trim().isEmpty()) {
			return "";
		}
		File file = new File(defaultPath.trim());
		return absolute ? file.getAbsolutePath() : file.getName();
	}

	/**
	 * The location used when the user gives none: the field shows it while empty, and the chooser
	 * starts there.
	 */
	public void setDefaultLocation(String location) {
		// defaultPath is kept even when blank. The start directory and the text change only for a
		// nonblank location, and the text only while the field is empty.
		defaultPath = location;
		if (location != null && !location.trim().isEmpty()) {
			setStartDirectory(location);
			if (getPath().isEmpty()) {
				setPath(location);
			}
		}
	}

	/**
	 * The paths in the field: several files are shown separated by spaces, a path with spaces in
	 * braces or double quotes. Empty when the field is empty.
	 */
	public List<String> getSelectedPaths() {
		List<String> paths = new ArrayList<String>();
		String text = getPath();
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			int end;
			// A brace or double quote opens a path that runs to its closing mark; a missing mark
			// takes the rest of the text. a {My File} "b c" gives a, My File and b c.
			if (c == '{' || c == '"') {
				char close = c == '{' ? '}' : '"';
				end = text.indexOf(close, i + 1);
				if (end < 0) {
					end = text.length();
				}
				paths.add(text.substring(i + 1, end));
				// Steps past the closing mark, or past the end when it was missing, which ends the
				// loop.
				i = end + 1;
			}
			else {
				end = i;
				while (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
					end++;
				}
				paths.add(text.substring(i, end));
				i = end;
			}
		}
		return paths;
	}

	public String getPathText() {
		return getPath();
	}

	/**
	 * The path of the file, or null when there is none to use: an empty field, or, in a field for
	 * a file to read, a path that names no file; the user is told which over the field's dialog.
	 */
	public String getFileName() {
		String path = getPath(false, true);
		// Only a single file to read must exist. Save, directory and multiple fields pass any
		// nonempty path.
		if (path != null && !save && !directories && !multiple && !new File(path).isFile()) {
			JOptionPane.showMessageDialog(getParentComponent(), "File '" + path + "' does not exist.",
					title != null ? title : "Missing File", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		return path;
	}

	public String getFileName(boolean absolute) {
		return getPath(absolute);
	}

	/** Shows that path in the field. */
	public void setFileName(String path) {
		setPath(path);
	}

	public String getFilePath() {
		return getPath();
	}

	public String getFilePath(boolean absolute) {
		return getPath(absolute);
	}

	public String getSelectedPath() {
		return getPath();
	}

	public String getSelectedPath(boolean absolute) {
		return getPath(absolute);
	}

	public String getSelectedPath(boolean absolute, boolean check) {
		return getPath(absolute, check);
	}

	public String getCheckedPath(boolean absolute, boolean check) {
		return getPath(absolute, check);
	}

	public String getChosenPath(boolean absolute, boolean check) {
		return getPath(absolute, check);
	}

	public String getValidatedPath(boolean absolute) {
		return getPath(absolute, true);
	}

	public String getValidatedPath(boolean absolute, boolean check) {
		return getPath(absolute, check);
	}

	public String getValue(boolean absolute) {
		return getPath(absolute);
	}

	/** The path made absolute when asked. */
	public String resolvePath(boolean absolute) {
		return getPath(absolute);
	}

	/** The file of the path, or null when it is empty. */
	public File getFile() {
		String path = getPath();
		return path.isEmpty() ? null : new File(path);
	}

	/** True when that file can be written: it is writable, or it is new in a writable directory. */
	public boolean canWrite(File file) {
		if (file.exists()) {
			// An existing path must be a regular file; a directory gives false.
			return file.isFile() && file.canWrite();
		}
		// The absolute form gives a bare name like "out.txt" the working directory as parent. Only
		// that parent is checked, so a path under missing directories gives false.
		File parent = file.getAbsoluteFile().getParentFile();
		return parent != null && parent.isDirectory() && parent.canWrite();
	}

	public boolean isEmpty() {
		return getPath().isEmpty();
	}
}
