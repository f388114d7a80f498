/*
 * Expands every row of the QoS panel when the action command is "expand_all", and collapses them
 * for any other command, including null.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction2 extends AbstractAction
{
    final NocConfigEditor expandCollapse;

    ExpandCollapseAction2(NocConfigEditor nocconfigeditor)
    {
        super();
        expandCollapse = nocconfigeditor;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        if("expand_all".equals(actionevent.getActionCommand()))
            expandCollapse.qosPanel.expandAll();
        else
            expandCollapse.qosPanel.collapseAll();
    }
}
