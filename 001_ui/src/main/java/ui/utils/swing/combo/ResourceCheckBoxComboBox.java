/*
 * A JIDE check-box list combo box that carries a Resource for its tooltip and name, and can run a
 * callback when a row of its popup list is pressed. runLater only stores the callback. setupList
 * hooks it to the list, so the callback takes effect only if it is set before that list is set up.
 * Construction sets the resource and installs the action dump hook.
 */
package ui.utils.swing.combo;

import com.jidesoft.combobox.CheckBoxListExComboBox;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.JList;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;

public class ResourceCheckBoxComboBox extends CheckBoxListExComboBox implements ResourceHolder, ActionSource
{
    public Runnable clickAction;
    private Resource m_resource = null;
    private JList list;

    public ResourceCheckBoxComboBox (Object [] names, Resource resource)
    {
        super (names);
        initialize (resource);
    }

    public ResourceCheckBoxComboBox (Vector<?> names, Resource resource)
    {
        super (names); 
        initialize (resource);
    }    

    public ResourceCheckBoxComboBox (ComboBoxModel model, Resource resource)
    {
        super (model); 
        initialize (resource);
    }

    public ResourceCheckBoxComboBox (Object items[], Class<?> renderer, Resource resource)
    {
        super (items, renderer);
        initialize (resource);
    }  

    public ResourceCheckBoxComboBox (Vector<?> items, Class<?> renderer, Resource resource)
    {
        super (items, renderer);
        initialize (resource);
    }

    public ResourceCheckBoxComboBox (ComboBoxModel aModel, Class<?> renderer, Resource resource)
    {
        super (aModel, renderer);
        initialize (resource);
    }

    /**
     * Null until setupList has run.
     */
    public JList getListComponent()
    { return list; }

    private void initialize (Resource resource)
    {
        setResource (resource);
        installListeners();
    }

    @Override
    protected void setupList (JList aList)
    {
        super.setupList (aList);
        this.list = aList;

        // Without a callback, no listener is added, and a callback set later through runLater
        // never reaches this list.
        if (clickAction == null)
            return;

        aList.addMouseListener (new ListPressAdapter (this, aList));
    }
    
    /**
     * Sets the tooltip from the resource description and, when the box has no valid name yet,
     * names the box after the resource's enum name. A null resource only clears the field.
     */
    @Override
    public void setResource (Resource resource)
    {
        this.m_resource = resource;
        if (resource != null)
        {
            setToolTipText (resource.getDescription());
            if (! StringUtils2.isValid (getName()))
                setName (resource.getEnumName());
        }
    }

    @Override
    public Resource getResource()
    { return m_resource; }
 
    /** Robot support method */
    @Override
    public String getSourceName()
    { return RobotScriptWriter.selectComboBox2 (this); }
    
    @Override
    public void runLater (Runnable callback)
    { this.clickAction = callback; }

    private void installListeners()
    {
    	ActionRunner.installDumpHook (this);
    }

    @Override
    public void setToolTipText (String toolTip)
    {
        // An action with a long description wins over the given text; otherwise a null text falls
        // back to the resource description.
        if ((getAction() != null) &&
           (getAction().getValue (Action.LONG_DESCRIPTION) != null))
        {
            toolTip = Localizer.actionTooltip (getAction());
        }
        else if ((toolTip == null) && (m_resource != null))
            toolTip = m_resource.getDescription();

        super.setToolTipText (Localizer.wrapHtml (toolTip));
    }
}
