/*
 * Adapts TextParamEditor.isValueValid to the field's validator interface and switches the overlay
 * icon to match the result.
 */
package ui.data.coregen.protection;

import com.jidesoft.swing.OverlayableUtils;

import ui.utils.swing.fields.InputValidator;
import ui.utils.swing.fields.ValidationTarget;

class TextEditorValidator implements InputValidator {
	final TextParamEditor editor;
	TextEditorValidator(TextParamEditor editor) {
		this.editor = editor;
	}
	@Override
	public boolean isStringValid(String s, ValidationTarget target) {
		boolean valid = editor.isValueValid(s);
		if (!valid) {
			editor.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));
		} else if (editor.param.getSettings().hasOverlay()) {
			editor.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_info.png"));
		}
		return valid;
	}
}
