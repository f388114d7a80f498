/*
 * Keeps the shared configuration and undo/redo action handlers pointed at this editor's view while
 * it has keyboard focus. On focus gain it updates the document title, binds the
 * save-configuration, save-as and rename handlers to the view, and attaches a new UndoRedoCommand
 * to the undo and redo handlers. On a permanent focus loss it clears those same bindings. Both
 * paths end with a cache refresh, and so does the early exit when there is no content view.
 */
package ui.views.waveform.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.AppCommand;
import ui.utils.AppEnvironment;
import ui.views.commands.waveform.ConfigAction;
import ui.views.simulation.Document2;
import ui.views.waveform.WaveformView;

class EditorFocusListener implements FocusListener {
	
	final WaveformEditor editor;
	
	EditorFocusListener(WaveformEditor editor) {
		this.editor = editor;
	}
	
	@Override
	public void focusGained(FocusEvent e) {
		// Without a content view there are no handlers to look up, so only the cache refresh runs.
		if (editor.contentView == null) {
			AppEnvironment.notifyCacheRefresh();
			return;
		}
		
		if (editor.contentView != null && editor.contentView instanceof Document2) {
			// Update document title.
			Document2 doc = (Document2) editor.contentView;
			doc.setDocumentTitle(editor.view.executive.getTitle());
		}
		
		// bind events to actions.
		AppCommand[] bindables = new AppCommand[] { 
				AppCommand.WAVEFORM_SAVE_CONFIGURATION,
				AppCommand.WAVEFORM_SAVE_CONFIGURATION_AS,
				AppCommand.WAVEFORM_RENAME_OBJECT,
		};
		for (AppCommand command : bindables) {
			ActionHandler handler = editor.contentView.findHandler(command);
			if (handler != null && handler instanceof ConfigAction) 
				((ConfigAction) handler).bindView(editor.view);
		}

		// A new command is created on every focus gain; focusLost detaches it by attaching null.
		UndoRedoCommand cmd = new UndoRedoCommand(this, editor.contentView);
		ActionHandler undoRedo[] = { 
				editor.contentView.findHandler(AppCommand.UNDO), 
				editor.contentView.findHandler(AppCommand.REDO) 
		};
		
		for (ActionHandler r : undoRedo) {
			r.attach(cmd);
		}		

		AppEnvironment.notifyCacheRefresh();
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (editor.contentView == null) {
			AppEnvironment.notifyCacheRefresh();
			return;
		}
		
		// A temporary loss, such as focus moving to a popup menu, leaves the bindings in place so
		// the actions keep targeting this view.
		if (e.isTemporary()) return;

		// bind events to actions.
		AppCommand[] bindables = new AppCommand[] { 
				AppCommand.WAVEFORM_SAVE_CONFIGURATION,
				AppCommand.WAVEFORM_SAVE_CONFIGURATION_AS,
				AppCommand.WAVEFORM_RENAME_OBJECT,
		};
		for (AppCommand command : bindables) {
			ActionHandler handler = editor.contentView.findHandler(command);
			if (handler != null && handler instanceof ConfigAction) 
				((ConfigAction) handler).bindView((WaveformView) null);
		}

		ActionHandler undoRedo[] = { 
				editor.contentView.findHandler(AppCommand.UNDO), 
				editor.contentView.findHandler(AppCommand.REDO) 
		};

		for (ActionHandler r : undoRedo) {
			r.attach((ActionHandler) null);
		}		
		
		AppEnvironment.notifyCacheRefresh();
	}

}
