/*
 * Handler that the focus listener attaches to the undo and redo handlers while the editor has
 * focus; it never merges and its run does nothing.
 */
package ui.views.waveform.editor;

import ui.frmwork.ActionHandler;
import ui.views.ContentView;

class UndoRedoCommand extends ActionHandler {

	final EditorFocusListener owner;
	UndoRedoCommand(EditorFocusListener owner, ContentView root) {
		super(root);
		this.owner = owner;
	}
	
	@Override
	protected boolean isMergeable() {
		return false;
	}
	
	@Override
	protected void run() {
	}

	@Override
	public String getCommandName() {
		return "EditWaveformUndoRedo";
	}
	
}
