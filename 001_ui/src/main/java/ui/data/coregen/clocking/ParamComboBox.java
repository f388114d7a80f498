/*
 * A combo-box editor for one parameter, whose items are ParamTreeNode wrappers around value pairs
 * built from the parameter's ParamInfo. initialize() rebuilds or reselects the items, detaching
 * this object as action listener while it does so, and getValue() reads the selected node's value
 * back. updateFromModel() keeps the tooltip in step with validity: it shows the widget description
 * from the shared ClockNodeRegistry when the parameter is valid and the validator message when it
 * is not, and the parameter's changed flag decides when the description is put back.
 */
package ui.data.coregen.clocking;

import java.awt.event.ActionListener;

import ui.customizerjni.GuiItemType;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamDef;
import ui.customizerjni.ParamHandle;
import ui.customizerjni.ParamInfo;
import ui.customizerjni.ParamKind;
import ui.customizerjni.ParamValueIterator;
import ui.customizerjni.ValueConverter;
import ui.data.coregen.config.ParamComboEditor;
import ui.data.coregen.config.ParamTreeNode;
import ui.data.coregen.config.presets.protection.ProtectionTooltipFormatter;
import ui.frmwork.resources.Resource;

public class ParamComboBox extends ParamComboEditor  implements
		ActionListener {
	String tipText = ""; //$NON-NLS-1$
	ClockNodeRegistry descriptionSource;
	public ParamComboBox(HACGCJModel theModel, HACGCGuiParam theParm,ClockNodeRegistry p, Resource theLabels) {
		super(theModel,theParm,theLabels);
		descriptionSource = p;
		
	}
	@Override
	public void updateFromModel(HACGCJModel theModel){
		ParamInfo   pi = getParam().getParamInfo ( getParam().getName());
		
    	if (pi != null) {
    		if(pi.isValid()){
    	 		// The description tooltip is reapplied only while the changed flag is set, and the
    	 		// flag is then cleared, so later valid updates leave the tooltip alone.
    	 		if(getParam().isChanged() ){
    	 			ParamWidget pc=descriptionSource.findWidget(getParam().getName());
    	    		tipText = pc.getDescription();
    	    		// A description made of a single space falls back to the widget's name.
    	    		if(tipText.equals(" ")){
    	    			tipText=pc.getName();
    	    		}
    	    		setToolTipText("<html> "+tipText+" </html>"); //$NON-NLS-1$ //$NON-NLS-2$
    	    		if(getLabel() != null){
    	    			getLabel().setToolTipText("<html> "+tipText+" </html>"); //$NON-NLS-1$ //$NON-NLS-2$
    	    		}
    	    		//need to set the changed flag back to false in the model data
    	    		getParam().setChanged(false);
    	 		}
    	 	}else {
    	 		String v = pi.getValidator().getMessage(pi);
    	 		// A null or empty validator message leaves the previous tooltip in place.
    	 		if(v != null && v.length()>0){	
		    		setToolTipText("<html> "+ProtectionTooltipFormatter.formatTooltip(this,v)+" </html>"); //$NON-NLS-1$ //$NON-NLS-2$
		    		if(getLabel() != null){
		    			getLabel().setToolTipText("<html> "+ProtectionTooltipFormatter.formatTooltip(this,v)+" </html>"); //$NON-NLS-1$ //$NON-NLS-2$
		    		}
    	 		}
    	 		// Marking the parameter changed here makes the next valid update replace the error
    	 		// tooltip with the description again.
    	 		getParam().setChanged(true);
    	 	}
    	}	
	}
	/**
	 * Initialize the displayed content based on the model
	 */
	@Override
	protected void initialize() {
		// Detaching this object first keeps the addItem and setSelectedItem calls below from
		// reaching its own action handling, and it is attached again at the end.
		removeActionListener(this);
		ParamInfo   pi = getParam().getParamInfo ( getParam().getName());
		GuiItemType itemType = getParam().getItemType();
		if ((itemType.equals(GuiItemType.HACGC_GUI_COMBO_BOX)) ||
				(itemType.equals(GuiItemType.HACGC_GUI_RADIO_GROUP)) ||
                (itemType.equals(GuiItemType.HACGC_GUI_CIPS_COMBO_BOX))) {
			// Items are rebuilt only for a ranged parameter whose range changed or whose list is
			// still empty; otherwise the existing items stay and only the selection is updated.
			if ((pi.getRangeType() != ParamKind.NONE) && ((pi.isRangeChanged() ) || (getItemCount() == 0))) {
				removeAllItems();
				// Handle construction of a discrete parameter
		        if (pi.getRangeType() == ParamKind.DISCRETE) {
		        	ParamHandle mypd = new ParamHandle ();
		        	pi.fillValues(mypd);
			        for (ParamValueIterator pvi = mypd.iterator() ; pvi.hasNext() ; ) {
			        	ParamDef p = pvi.nextDef();
			        	ParamDef pd = new ParamDef();
			        	pd.setDisplayValue(p.getDisplayValue());
                        pd.setValue(p.getValue());
			        	ParamTreeNode ptn= new ParamTreeNode( pd);
			        	addItem(ptn);
		        		if( ptn instanceof  ParamTreeNode){
			        		if(ptn.getParamDef().getValue().equals(pi.getCurrentValue())){
			        			setSelectedItem(ptn);
			        		}
			        	}else {
		        			if((pi.getCurrentValue()).equals(ptn)){
		        				setSelectedItem(ptn);
		        			}
		        		}
			        }
		        }
		        else {
		        	if (pi.isFloatRange()) {
		        		double d1= ValueConverter.toDouble( pi.getMinValue());
		        		double d2=ValueConverter.toDouble( pi.getMaxValue());
		        		// Counts from min up to max in steps of 1.0 and formats each value with
		        		// %f, so min 1 and max 3 give "1.000000", "2.000000" and "3.000000", while
		        		// a max of 2.5 stops at "2.000000".
		        		for (double i = d1; i <= d2; i+= 1.0) {
		        			String s= String.format("%f",i); //$NON-NLS-1$
				        	ParamDef pd = new ParamDef();
				        	pd.setDisplayValue(s);
                            pd.setValue(s);
				        	ParamTreeNode ptn= new ParamTreeNode( pd);
				        	addItem(ptn);
			        		if( ptn instanceof  ParamTreeNode){
				        		// Selection uses an exact string match, so the current value must
				        		// be in this same formatted form to be selected.
				        		if(ptn.getParamDef().getValue().equals(pi.getCurrentValue())){
				        			setSelectedItem(ptn);
				        		}
				        	}else {
			        			if((pi.getCurrentValue()).equals(ptn)){
			        				setSelectedItem(ptn);
			        			}
			        		}
		        		}
		        	}
		        	else {
		        		long i1 = ValueConverter.toLong( pi.getMinValue());
		        		long i2 = ValueConverter.toLong( pi.getMaxValue());
		        		// The range includes both ends, so min 0 and max 3 give the items "0"
		        		// through "3", and a max below the min adds no items.
		        		for (long l = i1; l <= i2; l += 1) {
		        			String s= String.format("%d",l); //$NON-NLS-1$
				        	ParamDef pd = new ParamDef();
				        	pd.setDisplayValue(s);
                            pd.setValue(s);
				        	ParamTreeNode ptn= new ParamTreeNode( pd);
				        	addItem(ptn);
			        		if( ptn instanceof  ParamTreeNode){
				        		if(ptn.getParamDef().getValue().equals(pi.getCurrentValue())){
				        			setSelectedItem(ptn);
				        		}
				        	}else {
			        			if((pi.getCurrentValue()).equals(ptn)){
			        				setSelectedItem(ptn);
			        			}
			        		}
		        		}
		        	}
		        }
		        // Clearing the flag sends later calls down the reselect-only branch until the
		        // range changes again.
		        pi.setRangeChanged(false);
			}
			else {
			    // Selects the first existing item whose value equals the current value; if none
			    // matches, the selection is left as it was.
			    for (int i = 0; i < getItemCount(); ++i) {
			    	Object ptn=getItemAt((i));
			        if( ptn instanceof  ParamTreeNode){
		        		if(((ParamTreeNode)ptn).getParamDef().getValue().equals(pi.getCurrentValue())){
		        			setSelectedItem(ptn);
		        			break;
		        		}
		        	}else {
	        			if((pi.getCurrentValue()).equals(ptn)){
	        				setSelectedItem(ptn);
	        			}
	        		}
			    }
			}
			// An empty list, for example for a parameter without a range or with a max below its
			// min, gets one item holding the current value, so the box is never empty.
			if (getItemCount() < 1) {
                ParamDef currentDef = new ParamDef();
                currentDef.setDisplayValue(pi.getCurrentValue());
                currentDef.setValue(pi.getCurrentValue());
                addItem(new ParamTreeNode(currentDef));
            }
		}

		
		else if(itemType.equals(GuiItemType.HACGC_GUI_CHECK_BOX)){
			// The check box items are always rebuilt, and only an exact "true" selects the first
			// item, so "TRUE" or "1" selects "false".
			removeAllItems();
            ParamDef trueDef = new ParamDef();
            trueDef.setDisplayValue("true"); //$NON-NLS-1$
            trueDef.setValue("true"); //$NON-NLS-1$
            ParamTreeNode ptn1=new ParamTreeNode(trueDef);
            addItem(ptn1);
            ParamDef falseDef = new ParamDef();
            falseDef.setDisplayValue("false"); //$NON-NLS-1$
            falseDef.setValue("false"); //$NON-NLS-1$
            ParamTreeNode ptn2=new ParamTreeNode(falseDef);
            addItem(ptn2);
			if(pi.getCurrentValue().equals("true")){ //$NON-NLS-1$
				setSelectedItem(ptn1);
			}else {
				setSelectedItem(ptn2);
			}
		}
		addActionListener(this);
	}
	@Override
	public String getValue() {
		GuiItemType itemType = getParam().getItemType();
		if ((itemType.equals(GuiItemType.HACGC_GUI_COMBO_BOX)) ||
				(itemType.equals(GuiItemType.HACGC_GUI_RADIO_GROUP)) ||
                (itemType.equals(GuiItemType.HACGC_GUI_CIPS_COMBO_BOX))) {
				ParamTreeNode ptn;
				// For the combo types the selection must be a ParamTreeNode, which initialize()
				// ensures; with no selection the method returns the empty string below.
				ptn =(ParamTreeNode)getSelectedItem();
				if(ptn!=null){
					return ptn.getParamDef().getValue();
				}
		}
		else if(itemType.equals(GuiItemType.HACGC_GUI_CHECK_BOX)){
			Object selected = getSelectedItem();
			// the check box entries are built as ParamTreeNode items in initialize()
			if(selected instanceof ParamTreeNode){
				return ((ParamTreeNode)selected).getParamDef().getValue();
			}
			return (String)selected;
		}
		return ""; //$NON-NLS-1$
	}

}
