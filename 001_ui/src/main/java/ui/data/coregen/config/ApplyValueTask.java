/*
 * Runnable that reads the owning combo editor's current value and sends it to the customizer model
 * only when it differs from the parameter's actual value.
 */
package ui.data.coregen.config;

import ui.customizerjni.ParamInfo;

class ApplyValueTask implements Runnable {
	
	final ParamComboEditor owner;
	
	ApplyValueTask(ParamComboEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		ParamInfo info = owner.getParam().getParamInfo(owner.getParam().getName());
		String s = owner.getValue();
		if (s.compareTo(info.getActualValue()) != 0) {
			owner.getCustomizerModel().setParamValue(owner.getParam().getName(), s);
		}
	}
}
