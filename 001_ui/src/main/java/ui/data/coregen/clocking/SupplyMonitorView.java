/*
 * A report view that refreshes itself when it receives a framework event of type code 7 and
 * ignores every configuration notification, keeping the owning page as a back reference.
 */
package ui.data.coregen.clocking;

import ui.customizerjni.HACGCJModel;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.views.ReportView;
import ui.views.ViewType;

class SupplyMonitorView
	extends ReportView
    implements ClusterEventListener
               ,FrameworkListener
{
    final SupplyMonitorPage page;
		
    SupplyMonitorView(SupplyMonitorPage thePage,HACGCJModel theModel)
    {
        super(ViewType.CORE_VIEW,null);
        page=thePage;
        
    }

    @Override
    public void 
	accepts(FrameworkEvent event) 
    {
        if (event.getType() == 7) {
        	refresh();
        }
    }

    @Override
    public void onEvent(ConfigNotification messages) {
        
    }
}
