/*
 * A parameter descriptor that, on its first bind, stores the GUI parameter and its enabled state,
 * picks an editor from its "widgetType" attribute and creates a label from its "name" attribute.
 */
package ui.data.coregen.clocking;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.CheckBoxEditor;
import ui.data.coregen.config.CheckBoxEditor2;
import ui.data.coregen.config.ParamTextEditor;
import ui.data.coregen.config.presets.protection.ParamDescriptor;
import ui.utils.swing.label.ResourceLabel;

public class ParamWidget  extends ParamDescriptor  {
	
	 public ParamWidget(String n, String paramType, String editorType,
	            String displayName) {
	        super(n,paramType,editorType,displayName);
	    }
	 @Override
	 public void	
	bind( HACGCJModel theModel, HACGCGuiParam theGp)
	{
		// Binding happens once, because after the first bind the label is set and later calls do
		// nothing, even when no widget type matched and the editor stayed null.
		if(label==null ) {
			if(editor==null ) {
				guiParam=theGp;
	    		if(getAttribute("widgetType").equals("comboBox")){ //$NON-NLS-1$ //$NON-NLS-2$
	    			editor = new CheckBoxEditor2(theModel,theGp,null);
	    		}
	    		else if(getAttribute("widgetType").equals("checkBox")){ //$NON-NLS-1$ //$NON-NLS-2$
	    			editor = new CheckBoxEditor(theModel,theGp,null);
	    		}
	    		else if(getAttribute("widgetType").equals("textEdit")){ //$NON-NLS-1$//$NON-NLS-2$
	    			editor = new ParamTextEditor(theModel,theGp,null);
	    		}
	    		enabled=theGp.getEnabled();
	    		label = new ResourceLabel(getAttribute("name"),null); //$NON-NLS-1$
			}
		}
	}
	 public HACGCGuiParam getGuiParam(){
	    	return guiParam;
	 }
}
