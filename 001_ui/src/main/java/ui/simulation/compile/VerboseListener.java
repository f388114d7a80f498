package ui.simulation.compile;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the verbose option and the command preview in step with the checkbox.
 */
class VerboseListener implements ChangeListener
{
	final CompileSimlibDialog dlg;
	
	/**
	 * The only constructor.
	 * @param dlg	The reference to the instance of the
	 * dialog.
	 */
	VerboseListener(CompileSimlibDialog dlg) {
		this.dlg = dlg;
	}
	
	@Override
	public void stateChanged(ChangeEvent ce) {
		dlg.updateVerbose();
		// The preview is rebuilt after the option is stored, so it shows the new value.
		dlg.updateCommandPreview();
	}
}
