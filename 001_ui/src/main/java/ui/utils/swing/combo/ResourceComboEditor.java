/*
 * Editor that BlockDesignComboBoxBase installs on itself. Its component is a text field created
 * from the box and the resource, and getItem hands back that field's current text.
 */
package ui.utils.swing.combo;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;

/**
 * Combo box editor backed by a <code>LinkSet</code> text field.
 */
class ResourceComboEditor implements ComboBoxEditor
{
	ResourceTextField textEditor;
	final BlockDesignComboBoxBase owner;
	
	public ResourceComboEditor (BlockDesignComboBoxBase box, Resource resource)
	{
		this.owner = box;
		textEditor = new LinkSet (box, resource);
	}

	/**
	 * Action listeners are neither stored nor fired.
	 */
	@Override
	public void addActionListener (ActionListener al)
	{}

	@Override
	public Component getEditorComponent() 
	{ return textEditor; }

	@Override
	public Object getItem()
	{ return textEditor.getText(); } 

	@Override
	public void removeActionListener (ActionListener l)
	{} 

	@Override
	public void selectAll()
	{ textEditor.selectAll(); } 

	@Override
	public void setItem (Object obj)
	{
		// Identical text is skipped, so an unchanged item leaves the caret and selection alone;
		// otherwise the caret moves to the end. Null is ignored.
		if ((obj != null) && (! obj.toString().equals (textEditor.getText())))
		{
			textEditor.setText (obj.toString());
			textEditor.setCaretPosition (textEditor.getText().length());
		}
	}
}
