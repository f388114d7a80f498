/*
 * Keyboard hook used by TextParamEditor's description-less constructor: a commit key pushes the
 * text to the model on key press, and every other non-navigation key release re-checks the typed
 * text. The check runs the model's input validator against the live text, so the field turns red
 * before anything is committed; the tooltip and the validation display are then refreshed.
 */
package ui.data.coregen.protection;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.customizerjni.ParamDetails;
import ui.utils.swing.SwingUtils;

class TextEditorKeyListenerAlt implements KeyListener {
	final TextParamEditor editor;
	TextEditorKeyListenerAlt(TextParamEditor editor) {
		this.editor = editor;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (SwingUtils.isCommitKey(e)) {
			editor.commitEdit();
		}
	}
	
	@Override
	public void keyReleased(KeyEvent e) {
		if (SwingUtils.isNavigationKey(e)) {
			return;
		}

		// check the validity of the current text
		ParamDetails pi = editor.getParam().getParamInfo(editor.getParam().getName());
		if (editor.model.getInputValidator().check(pi, editor.getText())) {
			editor.getTextField().setForeground(Color.black);
		} else {
			editor.getTextField().setForeground(Color.red);
		}
		editor.updateTooltip(editor.model);
		editor.refreshValidation();
	}
	
	@Override
	public void keyTyped(KeyEvent e) {
		// no op
	}						
}
