/*
 * Wraps a GroupPanel for one parent GUI element in a JIDE CollapsiblePane, and keeps the pane's
 * title, visibility, content and tooltip in line with that element. The constructor builds the
 * pane, registers for registry update/reset events and for preferences, calls update, and then
 * lays the pane out. Update events refresh the pane and its tooltip. A reset event, or a framework
 * event of one specific type, removes the panel from both sources.
 */
package ui.param.editor;

import com.jidesoft.pane.CollapsiblePane;

import javax.swing.ToolTipManager;

import net.miginfocom.swing.MigLayout;

import ui.frmwork.ConfigRegistry;
import ui.frmwork.HCEDGuiCommonParent;
import ui.frmwork.Preferences;
import ui.frmwork.ProjectTemplate;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.utils.swing.panels.LayoutPanel;

/**
 *
 *        CollapsibleGroupPanel
 *           |--> GroupPanel
 *                     |--> GroupLayout
 *
 */


public class CollapsibleGroupPanel extends LayoutPanel implements ClusterEventListener, FrameworkListener
{
    /**
     * Element this panel renders; visibility, title and tooltip are read from it again on each
     * update.
     */
    private HCEDGuiCommonParent parentElement;
    private GroupPanel contentPanel;
    /**
     * Collapsible wrapper whose content is contentPanel; it is the only child added to this panel.
     */
    private CollapsiblePane _pane;
    ProjectTemplate guiContext;

    public CollapsibleGroupPanel(ProjectTemplate guiContext, HCEDGuiCommonParent group, boolean isCollapsed)
    {
        parentElement = group;
            _pane = new CollapsiblePane();
        this.guiContext = guiContext;
        // The same group element drives both the wrapper and the inner GroupPanel.
        contentPanel = new GroupPanel(guiContext, group);
        _pane.setContentPane(contentPanel);
        _pane.setStyle(0);
        // The pane can take focus but paints no focus indicator, shows an expand button and can be
        // collapsed.
        _pane.setFocusable(true);
        _pane.setRequestFocusEnabled(true);
        _pane.setFocusPainted(false);
        _pane.setShowExpandButton(true);
        _pane.setCollapsible(true);
        // The initial state comes from the caller; ParamWidgetFactory passes the group's
        // isCollapsed flag.
        _pane.collapse(isCollapsed);
        
        // listen to events from GUI element description data cluster
        ConfigRegistry.getInstance().addListener(ConfigEventType.CED_UPDATE_GUI_ELEMENT, null, this);
        // Both registrations are undone in onEvent on reset and in accepts.
        ConfigRegistry.getInstance().addListener(ConfigEventType.CED_RESET_GUI_ELEMENT, null, this);
        
        Preferences.getInstance().addListener(this);

        // Runs before layout so the pane starts with the element's title and visibility.
        update();
        // In MigLayout, hidemode 3 makes a hidden pane take no space, and fillx with zero insets
        // plus "span,growx" stretches the pane across the full width.
        setLayout(new MigLayout("hidemode 3," + "fillx,insets 0"));
        add(_pane, "span,growx");
    }
    
    public GroupPanel getContentPanel()
    {
        return  contentPanel;
    }
    
    protected HCEDGuiCommonParent getParentElement()
    {
        return parentElement;
    }

    @Override
    public void onEvent(ConfigNotification event)
    {
            // Event types other than the two handled cases fall through the switch and are
            // ignored.
            ConfigEventType type = (ConfigEventType) event.getEventType();
            switch (type)
            {
                case CED_UPDATE_GUI_ELEMENT:
                        update();
                    updateToolTip();
                    break;
                    case CED_RESET_GUI_ELEMENT:
                        // release all local references to the cluster
                        ConfigRegistry.getInstance().removeListener(this);
                        Preferences.getInstance().removeListener(this);
                    break;
            }
    }

    @Override
    public void accepts(FrameworkEvent event)
    {
        // Only framework events whose type is 297 release the listeners; every other type is
        // ignored.
        boolean fatalEvent = event.getType() == 297;
        
        if (fatalEvent)
        {
            // release all local references to the cluster
            ConfigRegistry.getInstance().removeListener(this);
            Preferences.getInstance().removeListener(this);
        }
    }

    public void update()
    {
        _pane.setVisible(parentElement.isVisible());
        _pane.setTitle(parentElement.getDisplayName());
        contentPanel.update();
    }

    public void updateToolTip()
    {
        // getTooltip must not return null. An empty tooltip clears the text and unregisters from
        // the shared ToolTipManager; otherwise the text is put on the inner pane.
        if (getParentElement().getTooltip().isEmpty())
        {
            setToolTipText(null);
            ToolTipManager.sharedInstance().unregisterComponent(this);
        }
        else
        {
            ToolTipManager.sharedInstance().registerComponent(this);
            _pane.setToolTipText(getParentElement().getTooltip());
        }
    }
}
