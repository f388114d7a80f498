package ui.simulation.compile;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The listener class that listens to any changes in the family text field.
 * The class implements the required slot functions (methods).
 */
class FamilyTextListener implements DocumentListener
{
	final CompileSimlibDialog dlg;
	
	/**
	 * The only constructor
	 * @param dlg	The reference to the instance of the
	 * dialog.
	 */
	FamilyTextListener(CompileSimlibDialog dlg) {
		this.dlg = dlg;
	}
	
	@Override
	public void insertUpdate(DocumentEvent event) {
		// Each insertion rebuilds the whole family list, so partly typed names simply match
		// nothing.
		dlg.updateFamilies();
		dlg.updateCommandPreview();
	}
	
	@Override
	public void removeUpdate(DocumentEvent event) {
		// Deleting all the text keeps the previous families, because updateFamilies skips empty
		// text.
		dlg.updateFamilies();
		dlg.updateCommandPreview();
	}
	
	/**
	 * A plain text field raises no attribute changes, so nothing needs doing here.
	 */
	@Override
	public void changedUpdate(DocumentEvent event) {
		
	}
}
