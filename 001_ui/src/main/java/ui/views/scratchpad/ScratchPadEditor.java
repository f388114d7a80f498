/*
 * Combo box editor for HierarchyChooser that shows the chooser's own text field and writes valid
 * items into it as text. getItem always returns null, and the selection and listener methods do
 * nothing, so the combo gets no value or action from this editor.
 */
package ui.views.scratchpad;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

import ui.utils.ValueChecks;

class ScratchPadEditor implements ComboBoxEditor {

	final HierarchyChooser editor;

	ScratchPadEditor(HierarchyChooser hierarchyChooser) {
		this.editor = hierarchyChooser;
	}

	/* (overridden)
	 * @see javax.swing.ComboBoxEditor#getEditorComponent()
	 */
	@Override
	public Component getEditorComponent() {
		return editor.textField;
	}

	/* (overridden)
	 * @see javax.swing.ComboBoxEditor#setItem(java.lang.Object)
	 */
	@Override
	public void setItem(Object anObject) {
		// An invalid item leaves whatever text is already in the field.
		if (ValueChecks.isValid(anObject)) {
			editor.textField.setText(anObject.toString());
		}
	}

	/* (overridden)
	 * @see javax.swing.ComboBoxEditor#getItem()
	 */
	@Override
	public Object getItem() {
		return null;
	}

	/* (overridden)
	 * @see javax.swing.ComboBoxEditor#selectAll()
	 */
	@Override
	public void selectAll() {
	}

	/* (overridden)
	 * @see javax.swing.ComboBoxEditor#addActionListener(java.awt.event.ActionListener)
	 */
	@Override
	public void addActionListener(ActionListener l) {
	}

	/* (overridden)
	 * @see javax.swing.ComboBoxEditor#removeActionListener(java.awt.event.ActionListener)
	 */
	@Override
	public void removeActionListener(ActionListener l) {
	}

}
