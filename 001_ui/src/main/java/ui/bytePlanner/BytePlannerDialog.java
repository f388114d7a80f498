/*
 * Builds the byte-lane planning dialog around a PlannerTree, placing the tree's stale banner at
 * the top, the tree with its toolbar in a titled panel in the centre, and a DRC reminder footer at
 * the bottom. The dialog passes itself to the tree as the last constructor argument and, as a
 * ButtonStateListener, lets the OK button be enabled or disabled. OK applies the plan, while
 * cancel and close both close it; cancel first asks for confirmation when the tree reports unsaved
 * changes.
 */
package ui.bytePlanner;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.dialogs.common.HeaderRendererImpl;
import ui.data.Design;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.icons.IconSet;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.BannerItem;
import ui.views.StaleBanner;

/**
 * Dialog for assigning byte lanes to memory signal groups.
 *
 */
public class BytePlannerDialog extends BaseDialog implements ButtonStateListener {
    private PlannerTree	tree;
    private static String TITLE = "Memory Bank/Byte Planner";
    private Design project;
    
    public BytePlannerDialog(Component parent, Design project) {
        super(parent, TITLE);
        this.project = project;
        init();
        
        // The window is not closed directly; DialogCloseListener clicks the visible cancel button
        // instead, so the unsaved-changes prompt in cancelAction still runs.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new DialogCloseListener(this));
    }
    
    @Override
    protected String getDescription() {
    	return "Use the table below to assign byte lanes for memory signal groups.";
    }

    @Override
    protected Resource getDescriptionResource() {
		return MainMenuMgr.MigIOPlanningDlg_USE_TABLE_BELOW_TO_ASSIGN_BYTE_LANES;
    }

    @Override
    protected Component createContent() {
    	JPanel panel = new JPanel(new BorderLayout());
        final String treeLabel = "Tree Panel";

        // The tree field is assigned only here, and okAction, cancelAction and closeAction all
        // dereference it, so they rely on this method having run first.
        tree = new PlannerTree(null, true, true, MainMenuMgr.MigIOPlanningDlg_TREE_PANEL, project, this);
        Toolbar bar = tree.getToolbar();
        StaleBanner staleMessage = tree.getStaleBanner();
        staleMessage.setBorder(SwingUtils.createEmptyBorder(0, 0, 5, 0));
        panel.add(staleMessage, BorderLayout.NORTH);
        
        // Place the tree with its toolbar inside a titled panel.
        LayoutPanel treePanel = SwingUtils.createTitledPanel("Memory Signal Group Assignment", false);
        treePanel.setLayout(new BorderLayout());
        treePanel.add(SwingUtils.createToolbarPanel(bar, tree), BorderLayout.CENTER);        
        panel.add(treePanel, BorderLayout.CENTER);
        
        final HeaderRendererImpl dialogFooter = new HeaderRendererImpl(false, panel.getBackground());
        dialogFooter.setBannerIcon(IconSet.INFORMATION);
        ArrayList<BannerItem> bannerItems = new ArrayList <> ();
        bannerItems.add(new BannerItem("Run Report DRC before saving any modified I/O constraints to ensure compliance.",
        		MainMenuMgr.MigIOPlanningDlg_RUN_REPORT_DRC_BEFORE_SAVING_ANY_MODIFIED));
        dialogFooter.setBannerItems(bannerItems);
        panel.add(dialogFooter, BorderLayout.SOUTH);               
                
        return panel;
    }
    
    @Override
    public void okAction() {
        super.okAction();
        // The plan is applied after the superclass OK handling has run.
        tree.applyPlan();
    }
    
	@Override
	public void cancelAction() {
		
		// Prompt if a change has occurred.
		boolean closeTree = true;
		if (tree.isModified()) {
	        final String message = "There are unsaved changes. Ok to close?";
			final int selectedValue = CustomOptionPane.showTypedDialog(null, message, "Memory Bank/Byte Planner", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			// Only a return of 1, the value of JOptionPane.NO_OPTION, keeps the dialog open; any
			// other value closes it.
			closeTree = selectedValue != 1;
		}
		
		// If closing is desired, then call the superclass and close the tree plan manager.
		if (closeTree) {
			super.cancelAction();
			// The plan is closed only after the superclass cancel; when the user answers no, both
			// steps are skipped and the tree keeps its edits.
			tree.closePlan();
		}
    }    
    
	@Override
	public void closeAction() {
		// Unlike cancel, this path closes the plan without prompting, even if the tree is
		// modified.
		super.closeAction();
		tree.closePlan();
	}

    @Override
    public void setOkEnabled(boolean enabled) {
        if (enabled) {	// Enabled.
            // getOkButton can return null, so both branches guard before touching the button.
            if (getOkButton() != null) {
         	   	getOkButton().setEnabled(true);
            }
        }
        else {			// Disable.
        	if (getOkButton() != null) {
        		getOkButton().setEnabled(false); 
        	}
        }
   }
}
