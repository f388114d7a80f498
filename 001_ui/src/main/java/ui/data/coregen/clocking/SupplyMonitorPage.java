/*
 * A page built on PushyWidget with the shared registry, whose initLayout creates a
 * SupplyStatusView when the label is "SupplyMonitorPage" in any letter case and places it in the
 * center through addComponent.
 */
package ui.data.coregen.clocking;

import java.awt.BorderLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;

public class SupplyMonitorPage
    extends PushyWidget
{
    //----------------------------------------------------------------------
    // Data members
    //----------------------------------------------------------------------
    HACGCJModel model;
    SupplyMonitorView supplyView;

    
    //----------------------------------------------------------------------
    // Constructors and intializers
    //----------------------------------------------------------------------
    public SupplyMonitorPage(String label, HACGCJModel theModel, HACGCGuiCustomWidget gcw,ClockNodeRegistry p) {
    	super(theModel,gcw,p);
        model=theModel;
        initLayout(label);
	}
    
    protected void initLayout(String label) {
    	setLayout( new BorderLayout());
    	// WidgetFactory passes in the page name it has just matched, so pages built on that path
    	// always create the view.
    	if (label.equalsIgnoreCase("SupplyMonitorPage")) { //$NON-NLS-1$
    		supplyView=new SupplyStatusView(this,model);
    	}
    	addComponent(supplyView);
    }
 
    
}
