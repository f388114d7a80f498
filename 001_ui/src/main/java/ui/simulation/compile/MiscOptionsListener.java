package ui.simulation.compile;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The listener class that listens to any changes in the miscellaneous options field and
 * keeps the option and the command preview in step with it.
 */
class MiscOptionsListener implements DocumentListener
{
	final CompileSimlibDialog dlg;
	
	/**
	 * The only constructor
	 * @param dlg	The reference to the instance of the
	 * dialog.
	 */
	MiscOptionsListener(CompileSimlibDialog dlg) {
		this.dlg = dlg;
	}
	
	@Override
	public void insertUpdate(DocumentEvent event) {
		// The option is updated before the preview, so the preview shows the new options. Insert
		// and remove both do this.
		dlg.updateMiscOptions();
		dlg.updateCommandPreview();
	}
	
	@Override
	public void removeUpdate(DocumentEvent event) {
		dlg.updateMiscOptions();
		dlg.updateCommandPreview();
	}
	
	/**
	 * A plain text field raises no attribute changes, so nothing needs doing here.
	 */
	@Override
	public void changedUpdate(DocumentEvent event) {
		
	}
}
