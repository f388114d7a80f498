/*
 * Read-only output editor for the console panel: typing, undo and redo are off, and text uses the
 * monospaced font. Scroll-bar and selection updates are skipped while the owning view has
 * scrolling suppressed. Its context menu is created empty on each request and is filled by
 * ConsolePopupListener only when it is about to appear.
 */
package ui.console.report;

import com.jidesoft.editor.selection.SelectionEvent;

import java.awt.Font;

import javax.swing.JPopupMenu;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.AppCommand;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.utils.lnf.BorderProvider;
import ui.views.ContentView;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.actions.EditorActions;

class ConsoleEditor extends CodeEditorBase {

	final ConsoleView view;

	ConsoleEditor(ConsoleView view, ContentView client, boolean readOnly, Resource res) {
		super(client, readOnly, res);
		this.view = view;
	}

	@Override
	public void addNotify() {
		// After the component joins a hierarchy, visible lines are recalculated and the inherited
		// flag marks the scroll bars as set up.
		super.addNotify();
		recalculateVisibleLines();
		_scrollBarsInitialized = true;
	}

	@Override
	public Font getFont() {
		return BorderProvider.fontNamed("Monospaced"); //$NON-NLS-1$
	}

	@Override
	public boolean isInputEnabled() {
		// output console view 
		return false;
	}

	@Override
	public boolean canRedo() { return false; }

	@Override
	public boolean canUndo() { return false; }

	@Override
	public void updateScrollBars() {
		if ( !view.scrollSuppressed )
			super.updateScrollBars();
	}

	@Override
	public void selectionChanged(SelectionEvent event) {
		if ( !view.scrollSuppressed )
			super.selectionChanged(event);
	}

	@Override
	public JPopupMenu getComponentPopupMenu() {
		// Returns null when the inherited popupEnabled flag is off, so no menu shows.
		if ( !popupEnabled ) return null;
		PopupMenu p = new PopupMenu();

		// update when it becomes visible
		ConsolePopupListener l = new ConsolePopupListener(this);
		p.addPopupMenuListener( l );
		return p;
	}

	@Override
	protected void populatePopupMenu(PopupMenu pm) {
		// Entries, in order: Save As, separator, Copy, Select All, column-selection toggle,
		// separator, Find.
		pm.add(new MenuItem(getAction(EditorActions.SAVE_AS), AppCommand.SAVE_FILE_AS.getResource()));
		pm.addSeparator();
		pm.add(new MenuItem(getAction(EditorActions.COPY), AppCommand.COPY.getResource()));	
		pm.add(new MenuItem(getAction(EditorActions.SELECT_ALL), HelpStrings.HInputHandler_SELECT_ALL));
		pm.add(new MenuItem(getAction(EditorActions.TOGGLE_COLUMN_SELECTION_MODE), HelpStrings.CodeView_TOGGLE_COLUMN_SELECTION_MODE));
		pm.addSeparator();
		pm.add(new MenuItem(getAction(EditorActions.FIND), HelpStrings.HInputHandler_FIND_TEXT_IN_CURRENT_FILE));
	}


}
