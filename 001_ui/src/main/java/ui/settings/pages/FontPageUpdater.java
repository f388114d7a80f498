/*
 * Shared listener for the font panel's combo boxes and spinners and for the color combos. Every
 * event redraws the preview; the page is notified only when notifyEnabled is set and the page
 * reports its font as modified. A spinner event first derives a plain font at the spinner's value
 * and applies it to the preview editor and the settings, and only then redraws.
 */
package ui.settings.pages;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FontPageUpdater implements ActionListener, ItemListener, 
	PropertyChangeListener, ChangeListener {

	final FontsAndColorsPage page;

	private boolean notifyEnabled;

	FontPageUpdater(FontsAndColorsPage page) {
		this.page = page;
		this.notifyEnabled = true;
	}

	public void actionPerformed(ActionEvent e) {
		update();
	}

	public void itemStateChanged(ItemEvent e) {
		update();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		update();
	}

	public void stateChanged(ChangeEvent e) {
		if(e.getSource() instanceof JSpinner){
			JSpinner sp = (JSpinner)e.getSource();
			// 13 is the fallback size when the spinner's model is not a SpinnerNumberModel.
			Number pix = 13;
			if (sp.getModel() instanceof SpinnerNumberModel){
				pix = ((SpinnerNumberModel)sp.getModel()).getNumber();
			}
			// The number is cast to Integer, so the spinner model must hold Integer values.
			Font f=page.deriveFont(page.fontPanel.getFontName(), Font.PLAIN, (Integer) pix);
			page.getPreviewEditor().setFont(f);
			page.getSettings().setEditorFont(f);
		}
		update();
	}

	private void update() {
		page.updatePreview();
		// isModified compares the panel's family and size with the reference editor font.
		// Preview-only changes, such as a color change with the font unchanged, therefore redraw
		// without notifying.
		if (this.notifyEnabled && page.isModified())
			page.notifyChanged();
	}

}
