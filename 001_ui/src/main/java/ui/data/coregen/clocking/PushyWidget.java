package ui.data.coregen.clocking;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.config.presets.BaseWidget;
import ui.utils.lnf.LookAndFeelManager;

/**
 * Base page widget that listens to its model and holds the ClockNodeRegistry shared with its
 * editors.
 */
public class PushyWidget
    extends BaseWidget
    implements ModelListener {

    //----------------------------------------------------------------------
    // Data members
    //----------------------------------------------------------------------

	/**
     * The <i>model</i> to which this component is bound
     */
    protected HACGCJModel model;
    ClockNodeRegistry paramCache;
	
    
    //----------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------

    /**
     * Construct a widget bound to the given model and register it
     * as a listener of that model.
     * @param theModel the model with which this widget works
     */
    public PushyWidget(HACGCJModel theModel,HACGCGuiCustomWidget guiCustom) {
    	// This constructor builds a private registry instead of sharing the one kept on the model.
    	super(theModel,guiCustom);
        model = theModel;
        model.addModelListener((ModelListener)this);
        paramCache=new ClockNodeRegistry(model);
    }
    public PushyWidget(HACGCJModel theModel,HACGCGuiCustomWidget guiCustom, ClockNodeRegistry p) {
    	super(theModel,guiCustom);
        model = theModel;
        model.addModelListener((ModelListener)this);
        paramCache=p;
    }
    
    protected void addComponent(JComponent extra) 
    {
        // set the border unless the Synthetica look and feel is active
    	if(!LookAndFeelManager.isSynthetica()){
    		// Under Synthetica no etched border is added around the content.
    		extra.setBorder(new EtchedBorder());
    	}
        add(extra, BorderLayout.CENTER);
    }

    @Override
    public boolean isCheckable() 
    {
        return(false);
    }
    
    @Override
    public String getType() 
    {
        return "pushy"; //$NON-NLS-1$
    }
}
