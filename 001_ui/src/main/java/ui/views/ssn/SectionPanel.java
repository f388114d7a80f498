/*
 * Wraps a section's component in a titled panel. Under the Synthetica look and feel it also puts a
 * horizontal toolbar carrying the title along the top edge. When the content is an IoBankPanel,
 * that panel's own toolbar is reused and resynchronized instead of a new one being made.
 */
package ui.views.ssn;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import ui.frmwork.resources.Resource;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.panels.titled.TitledPanel;
import ui.utils.swing.toolbar.Toolbar;

class SectionPanel extends TitledPanel {

    protected Toolbar titleBar;
    SsnDetailPanel outer;

    public SectionPanel(SsnDetailPanel outer, String title, JComponent cmp,
            boolean stacked, boolean titleable) {
        super(title, cmp, stacked, titleable);

        this.outer = outer;
        // The base lays the panel out before outer is set: the title bar, which needs it, comes now.
        buildPanel(stacked, titleable);
    }

    @Override
    protected void buildPanel(boolean stacked, boolean titleable) {

        super.buildPanel(stacked, titleable);
        // A null outer marks the pass made by the base constructor, which adds no title bar; only
        // the second pass, after outer is set, builds one.
        if (LookAndFeelManager.isSynthetica() && outer != null) {

            String s = getTitle();
            Container cmp = getContentContainer();
            IoBankPanel bp = null;

            if (cmp instanceof IoBankPanel) {
                bp = (IoBankPanel) cmp;
                titleBar = bp.getPanelHelper();

            }

            if (titleBar == null) {
                titleBar = new Toolbar(s, null, outer.viewContainer.asDesignViewInterface());
            }

            // The title is set explicitly even on a reused bank toolbar, and this happens before
            // syncTitleBar runs.
            titleBar.setTitle(s, (Resource) null);
            if (bp != null) {
                bp.syncTitleBar();
            }
            titleBar.setOrientation(SwingConstants.HORIZONTAL);
            add(titleBar, BorderLayout.NORTH);
            titleBar.build();
        }
    }
}
