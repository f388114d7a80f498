package ui.simulation.compile;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the 32-bit option and the command preview in step with the checkbox.
 */
class Compile32BitListener implements ChangeListener
{
	final CompileSimlibDialog dlg;
	
	/**
	 * The only constructor
	 * @param dlg	The reference to the instance of the
	 * dialog.
	 */
	Compile32BitListener(CompileSimlibDialog dlg) {
		this.dlg = dlg;
	}
	
	@Override
	public void stateChanged(ChangeEvent ce) {
		dlg.update32Bit();
		// Change events can fire more than once per toggle, and rebuilding the preview each time
		// gives the same result.
		dlg.updateCommandPreview();
	}
}
