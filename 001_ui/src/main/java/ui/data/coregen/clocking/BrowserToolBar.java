/*
 * A toolbar, vertical except under the Synthetica look and feel, that files its buttons under
 * caller-chosen group names in groupsByName so setGroupVisible can show or hide a whole group at
 * once. addTreeButtons and addBrowserButton build buttons tied to the stored target and pass each
 * one to addToGroup. The two tree buttons share one ExpandCollapseAction, which tells them apart
 * by action command.
 */
package ui.data.coregen.clocking;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import ui.panel.selection.ListPanelBase;
import ui.panel.selection.tree.SelectionTree;
import ui.strings.ElfStrings;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.toolbar.Toolbar;

public class
BrowserToolBar
    extends Toolbar
{

    //--------------------------------------------------------------------------
    // Data Members
    //--------------------------------------------------------------------------
    /**
     * The <i>target</i> of the action
     */
    JComponent target;
    protected static final String GROUP_VIEW = "groupView"; //$NON-NLS-1$
    protected static final String BROWSER_VIEW = "_browser_view"; //$NON-NLS-1$
    
    /**
     * Registry of the buttons of each named group
     */
    protected HashMap<String, Vector<JComponent>> groupsByName = new HashMap<String, Vector<JComponent>>();

    public
    BrowserToolBar(String title,JComponent theTarget)
    {
        super(title, null, null);
        target = theTarget;
        initToolBar();
    }

    protected void
    initToolBar()
    {
    	if(LookAndFeelManager.isSynthetica()){
			setOrientation(SwingConstants.HORIZONTAL);
		}else {
			setOrientation(SwingConstants.VERTICAL);
		}
        addSeparator();
    }

    public void addTreeButtons(SelectionTree theTree, String groupName) {
        // One action instance serves both buttons, and ExpandCollapseAction expands only for the
        // "expand_all" command, so the collapse button works because any other command collapses
        // the tree.
        ExpandCollapseAction action = new ExpandCollapseAction(this,theTree);
        addToGroup(groupName,createButton("collapse_all", "Collapse All", ElfStrings.EverestCustomTreeToolBar_COLLAPSE_ALL,target, action,BROWSER_VIEW));
        addToGroup(groupName,createButton("expand_all", "Expand All", ElfStrings.EverestCustomTreeToolBar_EXPAND_ALL,target, action,BROWSER_VIEW));
    }
    public void addBrowserButton(SelectionTree theTree, String groupName) {
    	addToGroup(groupName,ListPanelBase.createBrowserButton( theTree, this,target,BROWSER_VIEW, true));
    }
    private void addToGroup(String groupName, JComponent button) {
        Vector<JComponent> v = groupsByName.get(groupName);
        // An unknown group name gets a new empty vector on first use, and a button added twice
        // appears twice in its group.
        if (v == null) {
            v = new Vector<JComponent>();
            groupsByName.put(groupName,v);
        }
        v.add(button);
    }
    
    public void setGroupVisible(String groupName,boolean on) {
        // groupName must already have been used with addTreeButtons or addBrowserButton, because
        // the map lookup returns null for a name that was never registered.
        Vector v = groupsByName.get(groupName);
        for (int i = 0; i < v.size(); ++i) {
            JComponent comp = (JComponent)v.get(i);
            comp.setVisible(on);
        }
    }
}
