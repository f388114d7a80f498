/*
 * Implements each listener interface the style controls can use, funnelling every event into
 * update. update repaints the preview and, while listening, marks the page changed whenever
 * LanguageSettingsPage.isModified reports a difference. Item events first copy the style editor's
 * schema into the settings and the preview.
 */
package ui.settings.pages;

import com.jidesoft.editor.SyntaxStyleSchema;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StyleChangeListener implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {
	// Whether we are currently listening for events.
	private boolean listening;
	final LanguageSettingsPage owner;
	StyleChangeListener(LanguageSettingsPage owner) {
		this.owner=owner;
		this.listening = true;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		update();
	}
	@Override
	public void itemStateChanged(ItemEvent event) {
		// The event itself is never read, which lets LanguageSettingsPage.reload call this with
		// null.
		SyntaxStyleSchema schema = owner.styleEditor.getStyles();
		owner.getSettings().setSchema(owner.schemeKey, schema);
		owner.getPreviewEditor().setStyles(schema);
		update();
	}
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		update();
	}
	@Override
	public void stateChanged(ChangeEvent event) {
		update();
	}
	public void setListening(boolean listening) {
		this.listening = listening;
	}

	private void update() {
		owner.getPreviewEditor().repaint();
		// Uses && so the modification check, which commits pending editor edits, is skipped while
		// listening is off.
		if (listening && owner.isModified())
			owner.notifyChanged();
	}
}
