/*
 * Text field whose tooltip does not depend on the mouse position. It shows the cluster manager's
 * long description when showDescription is set, and the short one otherwise.
 */
package ui.cluster.config;

import java.awt.event.MouseEvent;

import ui.data.experiment.ClusterManager;
import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;

class ClusterTooltipTree extends ResourceTextField {
    final boolean showDescription;
    final ClusterController host;

    ClusterTooltipTree(ClusterController host, Resource frame, boolean showDescription) {
        super(frame);
        this.host= host;
        this.showDescription= showDescription;
    }

    @Override
    public String getToolTipText( MouseEvent me ) {
        if (showDescription)
            return ClusterManager.getInstance().getLongDescription();
        else
            return ClusterManager.getInstance().getShortDescription();
    }

}
