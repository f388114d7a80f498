/*
 * Wraps one resource-backed check box in a flow-layout panel. The check box exists only after
 * buildLayout runs, so getBody and setToolTipText depend on that call having been made first.
 */
package ui.data.coregen.config;

import java.awt.FlowLayout;

import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panels.LayoutPanel;

public class ResourceFlowPanel extends LayoutPanel
{
    private ResourceCheckBox body;
    private Resource  m_resource;
    
    public ResourceFlowPanel (Resource resource)
    {
        super(new FlowLayout());
        m_resource = resource;
    }

    /**
     * Each call creates a fresh check box; true aligns it left, false centers it, both with
     * 3-pixel gaps.
     */
    public void buildLayout (boolean bLeft)
    {
        body = new ResourceCheckBox(m_resource);

        if(bLeft)
        {
            setLayout(new FlowLayout(FlowLayout.LEFT, 3, 3));
            this.add(body);
        }
        else
        {
            setLayout(new FlowLayout(FlowLayout.CENTER, 3, 3));
            this.add(body);
        }
        this.setVisible(true);

    }
    public ResourceCheckBox getBody()
    {
        return body;
    }

    @Override
    public void setToolTipText(String strText)
    {
        super.setToolTipText(strText);
        body.setToolTipText(strText);

    }




}
