/*
 * A text editor that applies the same tooltip rules as ParamComboBox to its editor parameter and
 * label, but formats validator messages with TooltipFormatter.
 */
package ui.data.coregen.clocking;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;
import ui.data.coregen.config.ParamTextEditor;
import ui.data.coregen.config.TooltipFormatter;
import ui.frmwork.resources.Resource;

public class TextEditor extends ParamTextEditor {
	String tipText = ""; //$NON-NLS-1$
	ClockNodeRegistry descriptionSource;
	public TextEditor(HACGCJModel theModel, HACGCGuiParam theParm,ClockNodeRegistry p, Resource theLabels) {
		super(theModel,theParm,theLabels);
		descriptionSource = p;
	}
    @Override
    public void updateFromModel(HACGCJModel theModel){
    	ParamInfo   pi = getEditorParam().getParamInfo ( getEditorParam().getName());
		if(pi!=null){
	    	if(pi.isValid ()){
	    	 		// The description is reapplied only while the changed flag is set; a
	    	 		// description of a single space falls back to the widget's name, and the flag
	    	 		// is then cleared.
	    	 		if(getEditorParam().isChanged ()){
	    	 		 ParamWidget pc=descriptionSource.findWidget(getEditorParam().getName());
		    		 tipText = pc.getDescription();
		    		 if(tipText.equals(" ")){ //$NON-NLS-1$
		    			 tipText=pc.getName();
		    		 }
	    		 setToolTipText("<html> "+tipText+" </html>"); //$NON-NLS-1$ //$NON-NLS-2$
	    		 if(getEditorLabel() != null){
		    			getEditorLabel().setToolTipText("<html> "+tipText+" </html>"); //$NON-NLS-1$ //$NON-NLS-2$
		    	 }
	    		//need to set the changed flag back to false in the model data
					getEditorParam().setChanged(false);
	    	 		}
	    	}else {
	    	 		String v = pi.getValidator().getMessage(pi);
	    	 		// A null or empty message keeps the previous tooltip.
	    	 		if(v != null && v.length()>0){
	    	    		setToolTipText("<html> "+TooltipFormatter.formatText(this,v)+" </html>"); //$NON-NLS-1$ //$NON-NLS-2$
	    	    		if(getEditorLabel() != null){
			    			getEditorLabel().setToolTipText("<html> "+TooltipFormatter.formatText(this,v)+" </html>"); //$NON-NLS-1$ //$NON-NLS-2$
			    	 	}
	    	 		}
	    	 	// Setting the flag while the value is invalid makes the next valid update put the
	    	 	// description back.
	    	 	getEditorParam().setChanged(true);
	    	}
	 	}	
	}
}
