package ui.newproject.pages;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComponent;

import ui.dialogs.filebrowser.render.AddrBlock;
import ui.dialogs.filebrowser.render.FileCollection;
import ui.dialogs.filebrowser.render.ItemType;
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
		sourcesPanel = new ItemType(wizard, wizard.projectDialog
				.getProjectName(), wizard.projectDialog.getProjectDirectory(false), AddrBlock.SOURCES);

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
}
