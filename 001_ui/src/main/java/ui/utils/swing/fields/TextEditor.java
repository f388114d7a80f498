/*
 * Keeps an undo history for the text area: the UndoManager records each document edit, Ctrl+Z and
 * Ctrl+Y reach undo and redo through the input and action maps, and setText clears the history.
 */
package ui.utils.swing.fields;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

import ui.frmwork.resources.Resource;

/**
 * A text area for editing a text file: the edits can be undone (Ctrl+Z) and redone (Ctrl+Y);
 * setting the text anew starts the undo history over.
 */
public class TextEditor extends ResourceTextArea {

	private static final long serialVersionUID = 1L;

	private final UndoManager undoManager = new UndoManager();

	public TextEditor(boolean lineWrap, boolean wrapStyleWord, Resource resource) {
		super(lineWrap, wrapStyleWord, resource);
		// The manager records every undoable edit of the current document as it happens.
		getDocument().addUndoableEditListener(undoManager);
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK), "undo");
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK), "redo");
		getActionMap().put("undo", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				undo();
			}
		});
		getActionMap().put("redo", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				redo();
			}
		});
	}

	@Override
	public void setText(String text) {
		super.setText(text);
		// Discarding after super.setText drops the remove and insert edits that replacing the text
		// just recorded, so Ctrl+Z cannot bring back the earlier text.
		undoManager.discardAllEdits();
	}

	public boolean canUndo() {
		return undoManager.canUndo();
	}

	public boolean canRedo() {
		return undoManager.canRedo();
	}

	public void undo() {
		try {
			// The check makes Ctrl+Z on an empty history do nothing; if the manager still refuses,
			// the catch returns quietly.
			if (undoManager.canUndo()) {
				undoManager.undo();
			}
		} catch (CannotUndoException e) {
			return;
		}
	}

	public void redo() {
		try {
			if (undoManager.canRedo()) {
				undoManager.redo();
			}
		} catch (CannotRedoException e) {
			return;
		}
	}
}
