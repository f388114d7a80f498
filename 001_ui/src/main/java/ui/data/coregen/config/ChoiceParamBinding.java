package ui.data.coregen.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import ui.customizerjni.GuiItemType;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.ParamDef;
import ui.customizerjni.ParamHandle;
import ui.customizerjni.ParamInfo;
import ui.customizerjni.ParamIterator;
import ui.customizerjni.RangeType;
import ui.customizerjni.ValueParser;

/**
 * Ties one choice-type parameter to a combo model. The list is rebuilt on every model refresh, and
 * the selection is written back to the model only when it differs from the parameter's value.
 */
public class ChoiceParamBinding implements ModelListener
{
	HACGCJModel model;
    HACGCGuiParam param;

    Object currentValue;
    List values;
    
    /** Combo model filled with the choice values. */
    DefaultComboBoxModel comboModel;
    boolean loading;
    ParamTableCellEditor onRefresh = null;
    
    /** Value is currently loading into the combo
     */
    public boolean isLoading()
    {
        return loading;
    }
		

    /** Create new ChoiceParam attaching to specified Parameter.
     *
     *  @param mi the model.
     *  @param param the GuiParam for the Parameter to present.
     *  @param cm the combo model to fill with the values.
     *  @param editor notified after each refresh, may be null.
     */
    public ChoiceParamBinding(HACGCJModel mi, HACGCGuiParam param, DefaultComboBoxModel cm, ParamTableCellEditor editor)
    {
        assert (mi != null);
        
        model = mi;
        // The parameter must be set before buildValues runs, because buildValues reads it through
        // getParam().
        this.param = param;
        
        // Besides returning the list, buildValues sets currentValue to the entry matching the
        // model value, or to null.
        values = this.buildValues();

        if (values == null) {values = Collections.EMPTY_LIST;}

        // Kept true while the combo is filled, so anything checking isLoading() can ignore these
        // adds.
        loading = true;

        comboModel = cm;
        for (Object i : values.toArray())
        {
        	comboModel.addElement(i);
        }       
        loading = false;
        
        // From here on, model changes reach refresh and updateTooltip.
        model.addModelListener(this);
        
        /*
         * Start out editable; updateTooltip may lock the param again.
         */
		getParam().setEditable(true);	

    	
        // Must run after setEditable(true): a parameter that already has a message is then wrapped
        // and locked.
        this.updateTooltip(model);
		
		onRefresh = editor;
	}


	/**
	 * A ParamTreeNode contributes its parameter value, any other object its toString(), and null
	 * the empty string. The parameter info is used without a null check, so it must exist.
	 */
	public void setCurrentValue(Object currentValue) 
	{
		this.currentValue = currentValue;
		
    	String updatedVal = "";
    	
    	ParamInfo pi = getParam().getParamInfo(getParam().getName());
    	
    	ParamTreeNode node = null;
    	if (currentValue instanceof ParamTreeNode)
    		node = (ParamTreeNode) currentValue;
    	
    	if (node != null)
    		updatedVal = node.getParam().getValue();
    	else if (currentValue != null)
    		updatedVal = currentValue.toString();
    	
		// Writes only on a real change, so selecting the value the model already holds never calls
		// setParamValue.
		if (updatedVal.compareTo(pi.getValue()) != 0)
    	{
    		this.model.setParamValue(getParam().getName(), updatedVal);
    	}
		
	}
	
	
    /**
     * Rebuilds the list of values and updates the combo options. Removes all
     * items from the list and uses the method which is called in the
     * constructor again to add the items back.
     */
    @Override
    public void refresh(HACGCJModel mi) 
    {
        // Also replaces currentValue with a node from the new list, so the selection below matches
        // an element of the rebuilt list.
        values = this.buildValues();

        // Disable event propagation while we manipulate combo model.

        loading = true;
        
        // Update the list of values with the updated values.
        comboModel.removeAllElements();
        for (Object obj : values.toArray())
            comboModel.addElement(obj);
            
        // A null currentValue clears the combo selection.
        comboModel.setSelectedItem(currentValue);
             
        loading = false;
        
        // Called only after loading is false again, so the editor sees a settled combo.
        if (onRefresh != null)
            onRefresh.actionPerformed(null);
    }

    /** updateTooltip - first look if there is a message for the param, this is what we will show in the tooltip,
	    otherwise we show the tooltip from the definition;
	    also decides here whether the param is editable or not */
    @Override
    public void updateTooltip(HACGCJModel model)
    {
        ParamInfo pi = getParam().getParamInfo(getParam().getName());

        // This checks if the message has been previously been set
        if (pi != null)
        {
            // When a message exists, the tooltip is wrapped in html and the parameter is locked.
            // The isEditable guard stops repeated calls from wrapping the text again.
            if (pi.hasMessage())
            {
                if (getParam().isEditable() == true)
                {
                    String tool = getParam().getTooltip();
                    tool =  "<html> " +  tool + " </html>";
                        getParam().setTooltip(tool);
                        getParam().setEditable(false);
                }
            }
            else
            {
                // When there is no message, the message source's text, if any, replaces the
                // tooltip and the parameter is unlocked. A null parameter info changes nothing.
                String err = pi.getMessageSource().getMessage(pi);
                
                if (err != null && err.length()>0)
                    getParam().setTooltip("<html> " + err + " </html>");
                
                getParam().setEditable(true);

            }
        }
    }
    /** Returns the Parameter associated with this choice. */
    protected HACGCGuiParam getParam()
    {
        return param;
    }


    // Public Query/Convert and Operate Methods



    /** Returns the currently selected value, or the first value if none is selected.
      */
    public Object getCurrentValue()
    {
    	// For non-choice GUI types the list is empty, and this fallback throws
    	// IndexOutOfBoundsException.
    	if(currentValue == null)
    	{
    		return getValues().get(0);
    	}
    	else
    	{
    		return currentValue;
    	}
    }







    // Private Implementation


    /** Builds the list of values.
      */
    private List<Object> buildValues()
    {

        ParamInfo pi = getParam().getParamInfo(getParam().getName());

        List<Object> values = new ArrayList<Object>();

        GuiItemType type = getParam().getGuiType();

        if (type.equals(GuiItemType.HACGC_GUI_COMBO_BOX)
            || type.equals(GuiItemType.HACGC_GUI_CIPS_COMBO_BOX)
            || type.equals(GuiItemType.HACGC_GUI_RADIO_GROUP)
            || type.equals(GuiItemType.HACGC_GUI_EDIT_COMBO_BOX))
        {
        	// Cleared first, so a selection from an earlier build never survives a rebuild.
        	currentValue = null; 
        	// The list is still empty here, so with no range nothing is added, and the current
        	// value alone ends up in the list below.
        	if (pi.getRangeType() == RangeType.NONE || (!pi.isRangeChanged() && values.size() > 0))
        	{
        		for (int i = 0; i < values.size(); i++)
                {
                	Object obj = values.get(i);
                	
                	if(obj instanceof ParamTreeNode)
                	{
	                	if(((ParamTreeNode)obj).getParam().getValue().equals(pi.getValue()))
	                	{
	                		currentValue = obj;
	                		break;
	                	}
	                	
                	}
                	else if(pi.getValue().equals(obj))
                	{
                		currentValue = obj;
                	}
                }
        		
        		
        	}
        	else if (pi.getRangeType() == RangeType.DISCRETE)
        	{
        		// Each discrete entry is copied into a new ParamDef, so the nodes do not share
        		// ParamDef objects with the handle.
        		ParamHandle ph = new ParamHandle();
        		pi.getDiscreteValues(ph);
        		
                ParamIterator pit = ph.iterator();
                while (pit.hasNext())
                {
                    ParamDef pd = pit.next();
                    ParamDef npd = new ParamDef();
                    npd.setLabel(pd.getLabel());
                    npd.setValue(pd.getValue());
                    ParamTreeNode pn = new ParamTreeNode(npd);
                    values.add(pn);
                    
                    // There is no break, so if two entries match, the last one is selected.
                    if(pn.getParam().getValue().equals(pi.getValue()))
                    {
                    	currentValue = pn;                   	
                    }
                    
                }         		
                // The range-changed flag is cleared once the list reflects the range.
                pi.setRangeChanged(false);
        	}
            else if (pi.isDoubleRange())
            {
                // Step 1 with "%f" formatting: a min of 1 and a max of 3 give "1.000000",
                // "2.000000" and "3.000000". A match needs the model value in that exact text, and
                // the decimal separator follows the default locale. A max below the min gives no
                // entries.
                double l = ValueParser.toDouble(pi.getMinValue());
                double h = ValueParser.toDouble(pi.getMaxValue());
                double s = 1;

                for (double i = l; i <= h; i += s) {
                    String v =  String.format("%f", i);

                    ParamDef pd = new ParamDef();
                    pd.setLabel(v);
                    pd.setValue(v);                   
                     
                    ParamTreeNode pn = new ParamTreeNode(pd);
                    
                    values.add(pn);
                    
                    if(pn.getParam().getValue().equals(pi.getValue()))
                    {
                    	currentValue = pn;                   	
                    }
                    
                    
                }
                pi.setRangeChanged(false);
            }
            else
            {
                // One entry per integer: a min of 2 and a max of 5 give "2", "3", "4" and "5". A
                // large range gives as many entries.
                long l = ValueParser.toLong(pi.getMinValue());
                long h = ValueParser.toLong(pi.getMaxValue());
                long s = 1;

                for (long i = l; i <= h; i += s) {
                    String v = String.format("%d", i);

                    ParamDef pd = new ParamDef();
                    pd.setLabel(v);
                    pd.setValue(v);
                    
                    ParamTreeNode pn = new ParamTreeNode(pd);
                    
                    values.add(pn);
                    
                    if(pn.getParam().getValue().equals(pi.getValue()))
                    {
                    	currentValue = pn;                   	
                    }                    

                }
                pi.setRangeChanged(false);
            }
        	
        	// This guarantees that a choice type never gets an empty list.
        	if (values.isEmpty())
        		values.add(pi.getValue());
          
        }


        // Empty for any GUI type other than the four choice types.
        return values;
    }
    
    /**
     * Returns the list of values for the choice.
     *
     * @return list of values
     */
    public List getValues() {
            return values;
    }

	public HACGCJModel getModel()
	{
		return model;
	}

}
