package ui.newproject.pages;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComponent;

import ui.dialogs.filebrowser.render.AddrBlock;
import ui.dialogs.filebrowser.render.FileCollection;
import ui.dialogs.filebrowser.render.ItemType;
import ui.project.Project2;
import ui.resources.MainMenuMgr;
import ui.utils.setup.wizard.WizardPage2;
import ui.utils.table.BaseTable;

/**
 * Wizard page listing the sources to add to the new project.
 */
class AddSourcesPage extends WizardPage2 {

	private static final String TITLE = "Add Sources";
	private static final String DESCRIPTION = "Specify HDL, netlist, Block Design, and IP files, or directories containing those files"
			+ ", to add to your project. Create a new source file on disk and add it to your project."
			+ " You can also add and create sources later.";

	ItemType sourcesPanel;
	/**
	 * Sources supplied before the panel exists. They are applied once when the content is built,
	 * then cleared. Null means nothing is pending.
	 */
	private ArrayList<String> pendingFiles;
	private ArrayList<String> pendingDirectories;
	final AbstractWizard wizard;

	public AddSourcesPage(AbstractWizard w) {
		
		super(TITLE, DESCRIPTION, MainMenuMgr.NewProjectWizard_SPECIFY_HDL_NETLIST_BLOCK_DESIGN);
		wizard = w;
	}

	public JComponent createWizardContent() {
		
		// The panel uses the name and directory from projectDialog, so that dialog must be filled
		// in first.
		sourcesPanel = new ItemType(wizard, wizard.namePage
				.getProjectName(), wizard.namePage.getProjectLocation(false), AddrBlock.SOURCES);

		if (pendingFiles != null) {
			sourcesPanel.clear();
			sourcesPanel.addFiles(pendingFiles, false);
			sourcesPanel.addDirectories(pendingDirectories);
			sourcesPanel.updateButtons();
			pendingFiles = null;
			pendingDirectories = null;
		}

		return sourcesPanel;
	}

	/**
	 * Overridden from superclass to provide the corresponding action.
	 */
	@Override
	public void setupWizardButtons() {
		
		super.setupWizardButtons();
		// Replaces Next with an action that validates sources before moving on.
		wizard.setNextAction(new SourcesNextAction(this, "Next >"));
	}

	public HashMap<String, ArrayList<File>> getSourceFileMap() {
		
		return sourcesPanel.getSourceFileMap();
	}

	/**
	 * With false, directories are filtered out of the collected list. With true, the list is
	 * returned as collected.
	 */
	public ArrayList<File> getFiles(boolean includeDirectories) {
		
		if (includeDirectories) { 
			return sourcesPanel.collectFiles(true);
		} else {
			ArrayList<File> leafFiles = new ArrayList<File>();
			for (File f : sourcesPanel.collectFiles(true)) { 
				if (!f.isDirectory()) {
					leafFiles.add(f);
				}
			}
			return leafFiles;
		}
	}

	/**
	 * Keeps only the collected entries that are directories on disk.
	 */
	public ArrayList<File> getDirectories() {
		
		ArrayList<File> directories = new ArrayList<File>();
		for (File f : sourcesPanel.collectFiles(true)) {
			if (f.isDirectory()) {
				directories.add(f);
			}
		}
		return directories;
	}

	public ItemType getSourcesPanel() {
		
		return sourcesPanel;
	}

	public FileCollection getFileCollection() {
		
		return sourcesPanel.getFileCollection();
	}

	public BaseTable getFileTree() {
		
		return sourcesPanel.getFileTable();
	}

	/**
	 * If the panel is already built, its contents are replaced at once. Otherwise the lists wait
	 * for createWizardContent. Directories are applied only when fileNames is not null.
	 */
	public void setPendingSources(ArrayList<String> fileNames, ArrayList<String> directoryNames) {
		
		this.pendingFiles = fileNames;
		this.pendingDirectories = directoryNames;

		if (this.pendingFiles != null && sourcesPanel != null) {
			sourcesPanel.clear();
			sourcesPanel.addFiles(pendingFiles, false);
			sourcesPanel.addDirectories(pendingDirectories);
			sourcesPanel.updateButtons();
			pendingFiles = null;
			pendingDirectories = null;
		}
	}

	/** The files of the page; with includeDirectories, the directories too. */
	public ArrayList<File> listFiles(boolean includeDirectories) {
		return sourcesPanel == null ? new ArrayList<File>() : getFiles(includeDirectories);
	}

	/** The directories of the page (whose files are all added). */
	public ArrayList<File> getSourceDirectories() {
		return sourcesPanel == null ? new ArrayList<File>() : getDirectories();
	}

	/** The number of files (not directories) on the page. */
	public int getFileCount() {
		return listFiles(false).size();
	}

	/** The paths of the files on the page. */
	public ArrayList<String> getFileNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (File f : listFiles(false)) {
			names.add(f.getPath());
		}
		return names;
	}

	/** The file selected in the page's table, or null. */
	public File getSelectedFile() {
		BaseTable table = sourcesPanel == null ? null : getFileTree();
		if (table == null || table.getSelectedRow() < 0) {
			return null;
		}
		Object value = table.getValueAt(table.getSelectedRow(), 0);
		if (value instanceof File) {
			return (File) value;
		}
		return value != null ? new File(value.toString()) : null;
	}

	/** Whether the files can go into the project: it exists and may be changed. */
	public boolean canAddTo(Project2 project) {
		return project != null && !project.isReadOnly();
	}

	/** The options of the page's panel: whether the files are copied into the project, and the table of files. */
	public ItemType getOptions() {
		return sourcesPanel;
	}

	/** Whether the files are copied into the project rather than referenced where they are. */
	public boolean isCopyingSources() {
		return sourcesPanel != null && sourcesPanel.isCopyingSources();
	}

	/** The format of the constraint files on the page: UCF when a .ucf file is among them, otherwise XDC. */
	public ConstraintsType getConstraintsType() {
		return ConstraintsType.of(listFiles(false));
	}

	/** Shows the panel's lists again after its files changed elsewhere. */
	public void refreshSources() {
		if (sourcesPanel != null) {
			sourcesPanel.updateButtons();
			sourcesPanel.revalidate();
			sourcesPanel.repaint();
		}
	}
}
