/*
 * Creates pages by name and editors by GUI item type, and gives every object it builds the same
 * ClockNodeRegistry, which lives in the model's object slot and is created there on first use.
 * Page names match in any letter case, and an unknown page name or item type returns null.
 */
package ui.data.coregen.clocking;

import java.awt.Dimension;

import ui.customizerjni.GuiItemType;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.ParamEditor;
import ui.data.coregen.config.presets.BaseWidget;
import ui.utils.swing.label.ResourceLabel;

/**
 * Factory class for creation of the pages and editors used to build the
 * displayed panels.
 */
public class WidgetFactory {
	
	private static ClockNodeRegistry getSharedCache(HACGCJModel model) {
		// The model's object slot must be empty or hold a ClockNodeRegistry, since anything else
		// fails this cast.
		ClockNodeRegistry result = (ClockNodeRegistry)model.getObject();
		if (result == null) {
			result = new ClockNodeRegistry(model);
			model.setObject(result);
		}
		return result;
	}
	
	public static BaseWidget createPage(String name,HACGCJModel model,HACGCGuiCustomWidget nextCustom) {
		ClockNodeRegistry cache = getSharedCache(model);
		if (name.equalsIgnoreCase("IOConfigPage")) { //$NON-NLS-1$
			return new ComputeUnitTableModel(model,nextCustom,cache);
		}
        if (name.equalsIgnoreCase("MainPage")) { //$NON-NLS-1$
			return new MainPage(model,nextCustom,cache);
		}
		if (name.equalsIgnoreCase("ClockPage")) { //$NON-NLS-1$
		   	return new ClockingPage(model,nextCustom,cache);
		}
		if (name.equalsIgnoreCase("SysmonPage")) { //$NON-NLS-1$
			return new ComponentUtils(model,nextCustom,cache);
		}
		if (name.equalsIgnoreCase("SupplyMonitorPage")) { //$NON-NLS-1$
			// Only this page also receives its name, which it uses to choose its view.
			return new SupplyMonitorPage(name,model,nextCustom,cache);
		}
		if (name.equalsIgnoreCase("OcSupplyMonitorPage")) { //$NON-NLS-1$
			return new OcSupplyMonitorPage(model,nextCustom,cache);
		}
        if(name.equalsIgnoreCase("TamperWidget")){
            return new Design(model,nextCustom,cache);
        }
		return null;
	}
    
    
	public static ParamEditor createEditor(GuiItemType guiItemType,HACGCJModel model, HACGCGuiParam gp) {
		ClockNodeRegistry cache = getSharedCache(model);
		if(guiItemType.equals(GuiItemType.HACGC_GUI_CIPS_COMBO_BOX)){
			return new ParamComboBox(model, gp,cache,null);
		}
		else if(guiItemType.equals(GuiItemType.HACGC_GUI_CIPS_TEXT_BOX)){
			// The width is measured from a label holding a row of capital O characters, so the box
			// fits about that many wide characters in the current font, while the editor keeps its
			// own preferred height.
			int textEditorWidthDefault24 = (int) (new ResourceLabel("OOOOOOOOOOOOOOOO", null).getPreferredSize().getWidth()); //$NON-NLS-1$
            TextEditor bl = new TextEditor(model,gp,cache,null);
	    	bl.setPreferredSize(new Dimension(textEditorWidthDefault24,(int)bl.getPreferredSize().getHeight()));
			return bl;
		}
		else if(guiItemType.equals(GuiItemType.HACGC_GUI_CIPS_CHECK_BOX)){
			return new ParamTooltipEditor(model,gp,cache,null);
		}
		else if(guiItemType.equals(GuiItemType.HACGC_GUI_CIPS_RADIO_BOX)){
			return new RadioEditor(model,gp,cache,null);
		}
		return null;
		
	}
}
