/*
 * Edits the list of board repository paths stored under a fixed preference key. The page shows
 * that list above a note giving the board download location. buildContent lays out both parts,
 * then loads the stored paths into the list. refreshFromSettings builds the page on its first
 * call, reloads the paths and rewrites the note with the current location. Applying writes the
 * list only when it differs from the stored one. checkModified uses the same comparison to mark
 * the page as changed or unchanged.
 */
package ui.settings.pages;

import java.util.List;

import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.AppUtils;
import ui.utils.setup.UiBootstrap;
import ui.utils.swing.panels.IconTextPanel;

public class BoardRepositoryPage extends XHubStorePage {
	private static final String TITLE = "Board Repository";
	private static final String storeKey = "ellarel_board_store";
	private SettingsListPanel boardList;
	private IconTextPanel noteLabel;

	public BoardRepositoryPage(SettingsContext context) {
		super(context, TITLE);
	}

	@Override
	protected void buildContent() {
		ScrollablePanel scrollPanel=new ScrollablePanel();
		FormBuilder panel = scrollPanel.getInnerPanel();
		boardList = new SettingsListPanel(this);
        panel.add(0, 0, boardList, true);
        noteLabel =(IconTextPanel) UiBootstrap.createStatusPanel("Note: Download location for boards from XHUB is \""+AppUtils.getBoardDownloadLocation()+"\".",null);
        panel.add(0, 1, noteLabel, true);
        content=scrollPanel;
        
		// The list starts out filled from preferences, so a page that has just been built compares
		// as unmodified.
		loadBoards();
	}

	@Override
	public void refreshFromSettings() {
		// The first refresh runs before anything has been built, so ensureBuilt creates the
		// content; later calls skip straight to reloading.
		if (!initialized) {
			initialized = true;
			ensureBuilt();
		}
		loadBoards();
		String downloadPath=AppUtils.getBoardDownloadLocation();
		// The location is read again on every refresh, so the note follows changes made elsewhere
		// since the page was built.
		noteLabel.setText("Note: Download location for boards from XHUB is \""+downloadPath+"\".");
	}

	@Override
	protected String getDescription() {
		return "Specify a list of board repository paths.";
	}

    @Override
    protected Resource getLocalizedDescription() {
        return null;
    }

	@Override
	protected boolean applyChanges() {
		return saveBoardRepository();
	}

	@Override
	protected void reset() {
		loadBoards();
	}

	private boolean saveBoardRepository() {
		Project2 project=context.getProject();
		List<String> storedList = AppUtils.getStringList(BoardRepositoryPage.storeKey, null);
		// An unchanged list returns true without saving; if no list has been built, nothing is
		// written.
		if (boardList != null && !boardList.getPaths().equals(storedList)) {
			// cannot do this while a background task is running
			if (AppEnvironment.isBackgroundTaskActive())
				return false;
			// Save storage list only if it has been changed
			AppUtils.saveStringList(this,project,BoardRepositoryPage.storeKey, boardList.getPaths());

		}
        return true;
	}

	private void loadBoards() {
		List<String> storedList = AppUtils.getStringList(BoardRepositoryPage.storeKey, null);
		// The stored list replaces the panel's content only when they differ, so an already
		// matching list is not rebuilt.
		if (boardList != null && !boardList.getPaths().equals(storedList))
			boardList.setPaths(storedList);
	}

	/**
	 * Requires buildContent to have run, because boardList is used here without a null check.
	 */
	final void checkModified() {
		List<String> storedList = AppUtils.getStringList(BoardRepositoryPage.storeKey, null);
		if(!boardList.getPaths().equals(storedList))
			notifyChanged();
		else
			clearChanged();
	}
}
