package ui.data.coregen.clocking;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;
import ui.data.coregen.config.ParamBaseEditor;
import ui.frmwork.resources.Resource;

/**
 * Radio editor whose tooltip shows the parameter description from the registry.
 */
public class RadioEditor extends ParamBaseEditor  {
	String tipText = ""; //$NON-NLS-1$
	ClockNodeRegistry descriptionSource;
	public RadioEditor(HACGCJModel theModel, HACGCGuiParam theParm,
            ClockNodeRegistry p,final  Resource resource) {
		super(theModel,theParm);
		descriptionSource = p;
	}
	 @Override
	 public void updateFromModel(HACGCJModel theModel){
		ParamInfo   pi = getParam().getParamInfo ( getParam().getName());
		 if(pi!=null){
			 // The widget is looked up by parameter name; the tooltip uses its description as is,
			 // even when blank.
			 ParamWidget pc=descriptionSource.findWidget(getParam().getName());
	    		tipText = pc.getDescription();
		 }
		
		 // Without parameter info the value is not treated as invalid.
		 if(pi!=null && !pi.isValid ()){
	 		 		setToolTipText("<html> "+tipText+" </html>"); //$NON-NLS-1$ //$NON-NLS-2$
	 				getParam().setChanged(true);	
	 	}else {
	 		if(getParam().isChanged ()){
	 			setToolTipText("<html> "+tipText+" </html>" ); //$NON-NLS-1$ //$NON-NLS-2$
			//need to set the changed flag back to false in the model data
				getParam().setChanged(false);
			}
	 	}
	}
}
