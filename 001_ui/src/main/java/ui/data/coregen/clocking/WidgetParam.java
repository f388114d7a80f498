/*
 * Supplies the editor and label for one parameter read from the parameter XML files.
 * ClockNodeRegistry.findParam calls bind on every lookup that finds a matching GUI parameter, and
 * bind picks the editor kind from the widgetType attribute.
 */
package ui.data.coregen.clocking;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.ConfirmCheckBox;
import ui.data.coregen.config.ParamComboEditor;
import ui.data.coregen.config.ParamTextEditor;
import ui.data.coregen.protection.ParamInputVerifier;
import ui.utils.swing.label.ResourceLabel;

/**
 * The Class WidgetParam.
 */
public class WidgetParam extends ParamWidget
{

	/**
	 * Instantiates a new widget param.
	 *
	 * @param id the id
	 * @param name the name
	 * @param widget the widget
	 * @param desc the desc
	 */
	WidgetParam(String id, String name, String widget, String desc)
	{
		super(id, name, widget, desc);
	}

	/* (non-Javadoc)
	 * @see ui.data.coregen.clocking.ParamWidget#bind(ui.customizerjni.HACGCJModel, ui.customizerjni.HACGCGuiParam)
	 */
	@Override
	public void bind(HACGCJModel model, HACGCGuiParam guiParamManager) 
	{
		// findParam binds on every lookup, so once a label or editor exists the first ones are
		// kept rather than rebuilt.
		if(label != null || editor != null)
			return;
		
		this.guiParam = guiParamManager;
		
		// Any other widgetType leaves editor null, but the label is still created, so later bind
		// calls also return early.
		if (getAttribute("widgetType").equals("comboBox"))
		{
			editor = new ParamComboEditor(model, guiParamManager, null);
		}
		else if (getAttribute("widgetType").equals("checkBox"))
		{
			editor = new ConfirmCheckBox(model, guiParamManager, null);
		}
		else if (getAttribute("widgetType").equals("textEdit"))
		{
			editor = new ParamTextEditor(model, guiParamManager, null);
			((ParamTextEditor)editor).getTextField().setInputVerifier(new ParamInputVerifier(this));
		}
		
		// Enabled state is read once, at bind time.
		enabled = guiParamManager.getEnabled();
		label = new ResourceLabel(getAttribute("name"), null);
	}
}
