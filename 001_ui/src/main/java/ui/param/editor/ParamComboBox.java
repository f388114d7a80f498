/*
 * Combo box editor bound to one HCEDGuiParam. It fills its items from the parameter's state,
 * selects the current value and writes user choices back through guiContext.setValue under the
 * state's key. The constructor sets up an optional label and the component name, registers for
 * registry and preferences events, then calls update. update shows or hides the widget, calls
 * initialize to fill or reselect the model, and colours the text by validity. initialize detaches
 * this as its own ActionListener while it changes the model, so selections it makes itself do not
 * reach actionPerformed. The tooltip shows either the parameter's tooltip or the state's error
 * message.
 */
package ui.param.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;

import ui.frmwork.ConfigRegistry;
import ui.frmwork.HCEDGuiParam;
import ui.frmwork.ParamOption;
import ui.frmwork.ParamOptionIterator;
import ui.frmwork.ParamOptionList;
import ui.frmwork.ParamState;
import ui.frmwork.Preferences;
import ui.frmwork.ProjectTemplate;
import ui.frmwork.ValueParser;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils;
import ui.utils.swing.button.EditorButton;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ComponentNames;
import ui.utils.swing.label.ResourceLabel;

// Combo box editor for a GUI parameter
//
public class ParamComboBox extends BlockDesignComboBoxBase implements ActionListener, ParamWidget, ClusterEventListener, FrameworkListener
{
	
    /**
     * Parameter being edited; its state supplies the value, range, options, key and validity.
     */
    HCEDGuiParam param;
    EditorButton editor = null;
    ResourceLabel label;
    JPanel container = null;
    ImageIcon validIcon = null;
    ImageIcon invalidIcon = null;
    Border defaultBorder = null;
    /**
     * Receives new values from actionPerformed.
     */
    ProjectTemplate guiContext;
    
    public ParamComboBox(ProjectTemplate guiContext, HCEDGuiParam param, Resource resource)
    {
        super(resource);
        this.param = param;
        this.guiContext = guiContext;
        ParamState state = getParam().getState();
        // set param label
        String paramLabel = this.param.getDisplayName();
        // A null or empty display name falls back to the state's name, both here and in update.
        if (paramLabel == null || paramLabel.length() == 0)
        {
        	paramLabel = state.getName();
        }
        // With a label, the existing name gets the parameter name appended, e.g. name X and
        // parameter p give "X (p)". Without a label, the display text becomes the name first. With
        // neither, the parameter name alone is used.
        if (getParam().hasLabel())
        {
        	label = new ResourceLabel(paramLabel, null);
        label.setLabelFor(this);
            final String origName = getName();
            if (StringUtils.isValid(origName) && StringUtils.isValid(getParamName()))
            {
                setName(origName + " (" + getParamName() + ")");
            }
        } else if (StringUtils.isValid(paramLabel))
        {
            ComponentNames.setComponentName(this, paramLabel);
            if (StringUtils.isValid(getParamName()))
            {
                setName(getName()+ " (" + getParamName() + ")");
            }
        }
        else
        {
            if (StringUtils.isValid(getParamName()))
            {
                setName(getParamName()); 
            }
        }
        defaultBorder = this.getBorder();
        
        // listen to events from GUI element description data cluster
        ConfigRegistry.getInstance().addListener(ConfigEventType.CED_UPDATE_GUI_ELEMENT, null, this);
        // Both registrations are undone in onEvent on reset and in accepts.
        ConfigRegistry.getInstance().addListener(ConfigEventType.CED_RESET_GUI_ELEMENT, null, this);
        
        Preferences.getInstance().addListener(this);
                
        // Runs last so the model, visibility and colours reflect the state as soon as the widget
        // exists.
        update();
    }
    
    @Override
    public void onEvent(ConfigNotification event)
    {
        // Event types other than the two handled cases are ignored.
        ConfigEventType type = (ConfigEventType) event.getEventType();
        switch (type)
        {
            case CED_UPDATE_GUI_ELEMENT:
                update();
                updateTooltip();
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
        // Only framework events whose type is 297 release the listeners.
        boolean fatalEvent = event.getType() == 297;
        
        if (fatalEvent)
        {
            // release all local references to the cluster
            ConfigRegistry.getInstance().removeListener(this);
            Preferences.getInstance().removeListener(this);
        }
    }
    
    protected HCEDGuiParam getParam()
    {
        return param;
    }

    @Override
    public String getParamName()
    {
        // Returns null when there is no parameter.
        return getParam() != null ? getParam().getName() : null;
    }

    public ResourceLabel getLabel()
    {
        return label;
    }

    public void hideLabel()
    {
        // Requires a label, which exists only when hasLabel was true at construction.
        label.setVisible(false);
    }

    protected void initialize()
    {
        // Removed first because JComboBox fires action events when items are added or selected; it
        // is added back at the end.
        removeActionListener(this);
        ParamState state = getParam().getState();
        int type = getParam().getWidgetType();
        if (type == HCEDGuiParam.TYPE_COMBO || type == HCEDGuiParam.TYPE_FILTER)
        {
            // The model is filled only when the state has a range and the combo is still empty;
            // later calls only reselect the current value.
            if (state.getRangeType() != ParamState.NONE && getItemCount() == 0)
            {
                removeAllItems();
                if (state.getRangeType() == ParamState.DISCRETE)
                {
                    new ParamOptionList();
                    ParamOption option;
                    // Each option's label and value are copied into a new wrapped ParamOption, and
                    // the one whose value equals the state's value is selected.
                    ParamOptionIterator it = state.getOptions().getIterator();
                    while (it.hasNext())
                    {
                        option = it.nextOption();
                        ParamOption item = new ParamOption();
                        item.setLabel(option.getLabel());
                        item.setValue(option.getValue());
                        ElementWrapper wrapper = new ElementWrapper(item);
                        addItem(wrapper);
                        if (wrapper.getElement().getValue().equals(state.getValue()))
                        {
                            setSelectedItem(wrapper);
                        }
                    }
                }
                else
                {
                    if (state.getDataType() == ParamState.DOUBLE)
                    {
                        double min = ValueParser.parseDouble(state.getMinimum());
                        double max = ValueParser.parseDouble(state.getMaximum());
                        // A range whose maximum is below its minimum adds no items, so the
                        // fallback below adds the raw value instead.
                        for (double val = min; val <= max; val += 1)
                        {
                            String aux = String.format("%f", val);
                            // store the value as attribute item
                            ParamOption item = new ParamOption();
                            item.setLabel(aux);
                            item.setValue(aux);
                            ElementWrapper wrapper = new ElementWrapper(item);
                            addItem(wrapper);
                            if (wrapper.getElement().getValue().equals(state.getValue()))
                            {
                                setSelectedItem(wrapper);
                            }
                        }
                    }
                    else
                    {
                        long min = ValueParser.parseLong(state.getMinimum());
                        long max = ValueParser.parseLong(state.getMaximum());
                        // One item per integer step, both ends included; e.g. minimum "2" and
                        // maximum "4" give items "2", "3" and "4".
                        for (long val = min; val <= max; val += 1)
                        {
                            String aux = String.format("%d", val);
                            // store the value as attribute item
                            ParamOption item = new ParamOption();
                            item.setLabel(aux);
                            item.setValue(aux);
                            ElementWrapper wrapper = new ElementWrapper(item);
                            addItem(wrapper);
                            if (wrapper.getElement().getValue().equals(state.getValue()))
                            {
                                setSelectedItem(wrapper);
                            }
                        }
                    }
                }
            }
            else
            {
                // Wrapped items are compared by their stored value and the loop stops at the first
                // match; plain items are compared with the state's value string.
                for (int i = 0; i < getItemCount(); i++)
                {
                    Object item = getItemAt(i);
                    if (item instanceof ElementWrapper)
                    {
                        if (((ElementWrapper) item).getElement().getValue().equals(state.getValue()))
                        {
                            this.setSelectedItem(item);
                            break;
                        }
                    }
                    else
                    {
                        if (state.getValue().equals(item))
                        {
                            this.setSelectedItem(item);
                        }
                    }
                }
            }
            // add current value to the model if it isn't already there
            if (getItemCount() < 1)
            {
                // This also covers states with no range type, whose combo would otherwise stay
                // empty.
                addItem(state.getValue());
            }
        }
        else if (type == HCEDGuiParam.TYPE_BOOLEAN)
        {
            // Boolean combos are rebuilt on every call; a state value that is neither "true" nor
            // "false" exactly selects nothing.
            removeAllItems();
            addItem("true");
            addItem("false");
            setSelectedItem(state.getValue());
        }
        
        addActionListener(this);
    }
    
    @Override
    public void updateTooltip()
    {
        // A null state leaves the tooltip unchanged.
        ParamState state = getParam().getState();
        if (state != null)
        {
            if (state.isValid())
            {
                // getTooltip must not return null.
                if (getParam().getTooltip().isEmpty())
                {
                    setToolTipText(null);
                    ToolTipManager.sharedInstance().unregisterComponent(this);
                }
                else
                {
                    ToolTipManager.sharedInstance().registerComponent(this);
                    // make sure the tooltip wraps correctly
                    String toolTip = getParam().getTooltip();
                    setToolTipText((new StringBuilder()).append("<html> ").append(LabelUtils.wrapText(this, toolTip)).append(" </html>").toString());
                    if (getLabel() != null)
                    {
                        // The same wrapped HTML text is copied to the label so hovering either
                        // shows it.
                        getLabel().setToolTipText((new StringBuilder()).append("<html> ").append(LabelUtils.wrapText(this, toolTip)).append(" </html>").toString());
                    }
                }
            }
            else
                // display error message
            {
                String errorMsg = state.getErrorMessage();
                // An invalid state with an empty or null message keeps whatever tooltip was set
                // before.
                if (errorMsg != null && errorMsg.length() > 0)
                {
                    ToolTipManager.sharedInstance().registerComponent(this);
                    // make sure the tooltip wraps correctly
                    setToolTipText((new StringBuilder()).append("<html> ").append(LabelUtils.wrapText(this, errorMsg)).append(" </html>").toString());
                    if (getLabel() != null)
                    {
                        getLabel().setToolTipText((new StringBuilder()).append("<html> ").append(LabelUtils.wrapText(this, errorMsg)).append(" </html>").toString());
                    }
                }
            }
        }
    }
    
    public EditorButton getEditor3()
    {
        return editor;
    }
        
    @Override
    public void update()
    {
        ParamState state = getParam().getState();
        if (state != null)
        {
            boolean visibility = getParam().isVisible();
            // Hidden parameters return before initialize, so their model is not touched until they
            // become visible again.
            setVisible(visibility);
            if (label != null)
            {
                // The label shows only when the parameter is visible and has a label.
                label.setVisible(visibility && getParam().hasLabel());
            }
            if (visibility == false)
            {
            	return;
            }

            initialize();
            
            if (state.isValid())
            {
                setForeground(Color.black);
            }
            else
            {
                setForeground(Color.red);
            }

            int selectedIndex = 0;
            boolean enabled = getParam().getEnabled();
            if (label != null)
            {
                String displayName = getParam().getDisplayName();
                label.setText(displayName == null || displayName.length() == 0 ? state.getName() : displayName);
            }
            
            setEnabled(enabled);
            // The background is set to white only when enabled; disabling leaves the background as
            // it was.
            if (enabled)
            {
                setBackground(Color.WHITE);
            }
        }
    }
            
    @Override
    public void layoutInto(LayoutRow row, boolean singleRow, boolean wrap, boolean leftGap, String labelConstraint, String cellConstraint,
        String leftGapConstraint)
    {
        // Without an editor, the label goes in a span 0 cell, which LayoutCell keeps at preferred
        // size, and the combo goes in a span 1 cell that grows. The factory passes its child-group
        // flag as singleRow and its flat flag as wrap; either one sets the combo cell's row flag,
        // and leftGap gives a gap of 1.
        if ( editor != null )
        {
            if (getLabel() != null)
            {
                row.addCell(new LayoutCell(container, false, false, leftGap ? 1 : 0, 1));
                row.addCell( new LayoutCell(this, (wrap || singleRow), false, 0, 1) );
            }
            else
            {
                container.add(this);
                row.addCell(new LayoutCell(container, (wrap || singleRow), false, 0, 1) );
            }
        }
        else
        {
            if (getLabel() != null)
            {
                row.addCell(new LayoutCell(getLabel(), false, false, leftGap ? 1 : 0, 0));
            }
            row.addCell( new LayoutCell(this, (wrap || singleRow), false, 0, 1) );
        }
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        ParamState state = getParam().getState();
        String newValue = getValue();
        
        // The state's value must not be null. Only a value that differs is written, so reselecting
        // the current item causes no write.
        if (newValue.compareTo(state.getValue()) != 0)
        {
            String paramKey = state.getKey();
            guiContext.setValue(paramKey, newValue);
        }
    }
    
    /**
     * Wrapped items give their stored value, other combo items their toString and boolean combos
     * the selected string. A null selection in a combo, or any other widget type, gives "".
     */
    public String getValue()
    {
        int type = getParam().getWidgetType();
        if (type == HCEDGuiParam.TYPE_COMBO || type == HCEDGuiParam.TYPE_FILTER)
        {
            Object item = this.getSelectedItem();
            if (item instanceof ElementWrapper)
            {
                return ((ElementWrapper) item).getElement().getValue();
            }
            // plain values are added when no options were available
            if (item != null)
            {
                return item.toString();
            }
        }
        else if (type == HCEDGuiParam.TYPE_BOOLEAN)
        {
            return (String) this.getSelectedItem();
        }
        return "";
    }

	public void onDispose()
	{
	}
}
