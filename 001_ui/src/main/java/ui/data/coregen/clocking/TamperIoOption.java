package ui.data.coregen.clocking;

import java.awt.event.ActionListener;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.ParamComboEditor;
import ui.frmwork.resources.Resource;

/**
 * Combo editor that stays shown for PMC_EXTERNAL_TAMPER_IO even when the parameter itself is
 * hidden.
 */
public class TamperIoOption extends ParamComboEditor implements ActionListener {

	/**
	 * @param model
	 * @param gp 
	 * @param resource
	 */
	public TamperIoOption(HACGCJModel model, HACGCGuiParam gp,
			Resource resource) {
		super(model, gp, resource);
	
		
	} /**
	 * Check if we are going to be displayed or not
	 * 
	 * @return true if we are visible
	 */
	@Override
	protected boolean isParamVisible() {
		// The name match is case-insensitive and overrides the parameter's own visibility.
		return getParam().isVisible()
				// tamper io
				|| ("PMC_EXTERNAL_TAMPER_IO"
						.equalsIgnoreCase(getParamName())
						);
	}

	
	@Override
	public void refresh(HACGCJModel model)
	{
		super.refresh(model);
		// Runs after the base refresh so the enabled state set there is overridden.
		reEnable();
		 
	}

	

}
