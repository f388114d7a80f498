/*
 * Combo box editor for one parameter of the customizer model, built from the parameter's GUI
 * definition. The constructor names the component, optionally creates a label and, for propagated
 * parameters, an auto/manual toggle button, then registers as a model listener and calls refresh.
 * Each refresh sets visibility, calls initialize to rebuild or reselect the items from the
 * parameter's range and actual value, marks invalid values and works out the enabled state. A user
 * selection is written back later through ApplyValueTask, and switching the toggle to auto selects
 * the default value and writes it back when it differs.
 */
package ui.data.coregen.config;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import ui.customizerjni.GuiItemType;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamDef;
import ui.customizerjni.ParamHandle;
import ui.customizerjni.ParamInfo;
import ui.customizerjni.ParamNumbers;
import ui.customizerjni.ParamRangeType;
import ui.customizerjni.ParamValueIterator;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.strings.ElfStrings;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.combo.TreeNodeBase;
import ui.utils.swing.label.ComponentNames;
import ui.utils.swing.label.ResourceLabel;

/**
 * creates an editor for a gui definition using the definition to create
 * a combo box used for editing the definition. changes in the field invoke
 * the model
 * 
 */
public class ParamComboEditor extends BlockDesignComboBoxBase
    implements ActionListener, ParamEditor {

	HACGCJModel model;    
	HACGCGuiParam param;

	ResourceLabel label;
    /**
     * These four fields are set only in the propagated-parameter branch of the constructor, so for
     * other parameters all of them stay null.
     */
    ParamWidget autoManualButton = null;
    JPanel buttonPanel = null;
    Icon manualIcon = null;
    Icon autoIcon = null;
    /**
     * Captured once in the constructor and passed to ActionFactory.updateBorder on every refresh.
     */
    Border defaultBorder = null;

	/**
	 * create an editor for a parameter
	 * 
	 * @param model the model for the content
	 * @param param the gui param definition
	 */
    public ParamComboEditor(final HACGCJModel model, HACGCGuiParam param, Resource supportsResourceStrings) {
    	super(supportsResourceStrings);
    	this.model = model;
    	this.param = param;

		ParamInfo info = getParam().getParamInfo(getParam().getName());
		String displayName = this.param.getDisplayName();
		// Falls back to the name from the parameter info when the GUI definition gives no display
		// name.
		if (displayName == null || displayName.length() == 0) displayName = info.getName();
		
		if (getParam().isLabelShown()) {
		    label = new ResourceLabel(displayName, (Resource) null);
		    label.setLabelFor(this);
		    String name = getName();
		    // An existing component name gets the parameter name appended, e.g. a name "Speed" for
		    // parameter "clk" becomes "Speed (clk)".
		    if (StringUtils2.isValid(name) && StringUtils2.isValid(getParamName())) {
		        setName(name+" ("+getParamName()+")");
		    }
		} else {
		    // Without a label the display name becomes the component name and is then suffixed
		    // with the parameter name; with no display name the parameter name alone is used.
		    if (StringUtils2.isValid(displayName)) {
		        ComponentNames.setComponentName(this, displayName);
		        if (StringUtils2.isValid(getParamName())) {
		            setName(getName()+" ("+getParamName()+")");
		        }
		    } else if (StringUtils2.isValid(getParamName())) {
		        setName(getParamName());
		    }        
		}
		defaultBorder = getBorder();

		this.model.addModelListener(this);
		// Only propagated parameters get the toggle; its initial selection and icon come from the
		// parameter's manual flag.
		if (this.param.getModelParam().isPropagated()) {
		    manualIcon = IconSet.SLIDER_MANUAL.getIcon();
		    autoIcon = IconSet.SLIDER_AUTO.loadIcon();
		    Icon icon = autoIcon;
		    if (this.param.getModelParam().isManual()) {
		        icon = manualIcon;
		    }
		    autoManualButton = new ParamWidget(icon, null,this.param.getModelParam().isManual(), (Resource) null);
		    autoManualButton.setBorder(SwingUtils.createEmptyBorder());
		    autoManualButton.setBorderPainted(false);
		    autoManualButton.addActionListener(this);
			autoManualButton.setFocusPainted(false);
			autoManualButton.setContentAreaFilled(false);
            buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
            buttonPanel.add(autoManualButton);
		    // A label, if present, moves into the button panel beside the toggle and is re-pointed
		    // to describe the toggle instead of the combo.
		    if (getLabel() != null) {
				buttonPanel.add(getLabel());
		        getLabel().setLabelFor(autoManualButton);
	            String name = autoManualButton.getName();
	            if (StringUtils2.isValid(name) && StringUtils2.isValid(getParamName())) {
	                autoManualButton.setName(name+" ("+getParamName()+")");
	            }
		    }
		    autoManualButton.setEnabled(param.getEnabled());
		    updateButtonResource();
		}
		// The first refresh also fills the items, since refresh calls initialize.
		refresh(model);
    }
		
    protected HACGCGuiParam getParam() {
        return param;
    }

    /**
     * Used by the surrounding collapsible pane to decide whether to colour its title red.
     */
    protected boolean isValueValid() {
    	return getParam().getParamInfo(getParam().getName()).isValid();
    }

    /**
     * @return the paramName
     */
    @Override
    public String getParamName() {
        return getParam()!=null?getParam().getName():null;
    }

    protected HACGCJModel getCustomizerModel() {
    	return model;
    }
    
    public ResourceLabel getLabel() {
        return label;
    }

    public void hideLabel() {
        label.setVisible(false);
    }
    
    protected void registerEditor() {
    	model.registerEditor(this);
    }
    
    /**
	 * Makes sure that the combo box is initialized properly
	 * with the values from the module.
	 */
    protected void initialize() {
		// The listener is detached while items are rebuilt and selected, so these programmatic
		// changes do not reach actionPerformed and queue a write-back; it is attached again at the
		// end.
		removeActionListener(this);

		ParamInfo info = getParam().getParamInfo(getParam().getName());
		GuiItemType t = getParam().getGuiType();
		if (t.equals(GuiItemType.HACGC_GUI_COMBO_BOX) ||
			t.equals(GuiItemType.HACGC_GUI_RADIO_GROUP)) {
			// rebuild the items when the range changed or the list is still empty
			boolean doProcess = (info.getRangeType() != ParamRangeType.NONE && (info.isRangeChanged() == true || getItemCount() == 0));
			if (doProcess) {
				removeAllItems();
				// Each discrete value is copied into a fresh ParamDef, and the item whose value
				// string equals the actual value is selected.
				if (info.getRangeType() == ParamRangeType.DISCRETE) {
					ParamHandle h = new ParamHandle();
					info.fillValues(h);
					ParamValueIterator itr = h.valueIterator();
					while(itr.hasNext()) {
						ParamDef c = itr.nextValue();
						ParamDef def = new ParamDef();
						def.setDisplayValue(c.getDisplayValue());
						def.setValue(c.getValue());
						Object obj = new ParamTreeNode(def);
						addItem(obj);
						if (obj instanceof ParamTreeNode)
						{
							if (((ParamTreeNode) obj).getParam().getValue().equals(info.getActualValue()))
								setSelectedItem(obj);
						}
						else
						{
							if (info.getActualValue().equals(obj))
								setSelectedItem(obj);
						}
					}
				} else if (info.isFloatingPoint()) {
					// Numeric ranges list every step of 1.0 from minimum to maximum inclusive,
					// formatted with %f, e.g. min 2 and max 4 give "2.000000", "3.000000" and
					// "4.000000"; only an actual value in that exact form is selected.
					double l = ParamNumbers.toDouble(info.getMinValue());
					double r = ParamNumbers.toDouble(info.getMaxValue());
					for(double i = l; i <= r; i += 1.0) {
						String str = String.format("%f", i);
						ParamDef def = new ParamDef();
						def.setDisplayValue(str);
						def.setValue(str);
						Object obj = new ParamTreeNode(def);
						addItem(obj);
						if (obj instanceof ParamTreeNode)
						{
							if (((ParamTreeNode) obj).getParam().getValue().equals(info.getActualValue()))
								setSelectedItem(obj);
						}
						else
						{
							if (info.getActualValue().equals(obj))
								setSelectedItem(obj);
						}
					}
				} else {
					// Integer ranges give one item per value, e.g. min 0 and max 3 give "0"
					// through "3"; selection needs an exact string match with the actual value.
					long l = ParamNumbers.toLong(info.getMinValue());
					long r = ParamNumbers.toLong(info.getMaxValue());
					for(long i = l; i <= r; i += 1L) {
						String str = String.format("%d", i);
						ParamDef def = new ParamDef();
						def.setDisplayValue(str);
						def.setValue(str);
						Object obj = new ParamTreeNode(def);
						addItem(obj);
						if (obj instanceof ParamTreeNode)
						{
							if (((ParamTreeNode) obj).getParam().getValue().equals(info.getActualValue()))
								setSelectedItem(obj);
						}
						else
						{
							if (info.getActualValue().equals(obj))
								setSelectedItem(obj);
						}
					}
				}
				
				// Clearing the flag keeps the next refresh from rebuilding the list unless the
				// range changes again.
				info.setRangeChanged(false);
			} else {
				// Without a rebuild only the selection moves to the item whose value matches the
				// actual value.
				for(int i = 0; i < getItemCount(); ++i) {
					Object obj = getItemAt(i);
					if (obj instanceof ParamTreeNode)
					{
						if (((ParamTreeNode) obj).getParam().getValue().equals(info.getActualValue()))
						{
							setSelectedItem(obj);
							break;
						}
					}
					else
					{
						if (info.getActualValue().equals(obj))
							setSelectedItem(obj);
					}
				}
			}
			if (getItemCount() < 1)
			{
				// show the current value when there are no items
				ParamDef def = new ParamDef();
				def.setDisplayValue(info.getActualValue());
				def.setValue(info.getActualValue());
				addItem(new ParamTreeNode(def));
			}
		} else if (t.equals(GuiItemType.HACGC_GUI_CHECK_BOX)) {
			// Check boxes are rebuilt on every call with exactly the items "true" and "false"; any
			// actual value other than "true" selects "false".
			removeAllItems();
			ParamDef def1 = new ParamDef();
			def1.setDisplayValue("true");
			def1.setValue("true");
			Object true_obj = new ParamTreeNode(def1);
			addItem(true_obj);
			ParamDef def2 = new ParamDef();
			def2.setDisplayValue("false");
			def2.setValue("false");
			Object false_obj = new ParamTreeNode(def2);
			addItem(false_obj);
			if (info.getActualValue().equals("true")) {
				setSelectedItem(true_obj);
			} else {
				setSelectedItem(false_obj);
			}
		}

		addActionListener(this);
    }

    public void reEnable() {
		// Setting the changed flag first makes updateToolTip rewrite the tooltip even if nothing
		// else changed.
		param.setTooltipChanged(true);
		updateToolTip(model);
    }
    
	@Override
	public void updateToolTip(HACGCJModel model) {
		ParamInfo info = getParam().getParamInfo(getParam().getName());
		if (info == null) return;
		// An invalid value shows the validator's message, when non-empty, and sets the changed
		// flag so the normal tooltip is restored once the value is valid again.
		if (!info.isValid()) {
			String message = info.getValidator().getMessage(info);
			if (message != null && message.length() > 0) {
				setToolTipText("<html> " + ActionFactory.formatTooltip(this, message) + " </html>");
				if (getLabel() != null) getLabel().setToolTipText("<html> " + ActionFactory.formatTooltip(this, message) + " </html>");
			}
			param.setTooltipChanged(true);
		} else {
			if (param.isTooltipChanged()) {
				String tooltip = this.getParam().getTooltip();
				setToolTipText("<html> " + ActionFactory.formatTooltip(this, tooltip) + " </html>");
				if (getLabel() != null) getLabel().setToolTipText("<html> " + ActionFactory.formatTooltip(this, tooltip) + " </html>");
				param.setTooltipChanged(false);
			}
		}
	}

	public ParamWidget getAutoManualButton() {
		return autoManualButton;
	}
    
    protected boolean isParamVisible() {
        return getParam().isShown();
    }
    
	@Override
	public void refresh(HACGCJModel model) {
        ParamInfo info = getParam().getParamInfo(getParam().getName());
        if (info == null) return;
		boolean vis = getParam().isShown();

		setVisible(vis);
		if (label != null) label.setVisible(vis && getParam().isLabelShown());
		if (autoManualButton != null) {
		    // The toggle is shown only when manual entry is allowed and the edit mode equals
		    // "auto_manual", ignoring case.
		    if (isAutoManualAllowed() && param.getEditMode().equalsIgnoreCase("auto_manual")){
		        autoManualButton.setVisible(vis);
		    } else {
		        autoManualButton.setVisible(false);
		    }
		}
		// Hidden parameters skip the item rebuild and every state update below.
		if (isParamVisible() == false) return;
			
        initialize();        

        // With invalid marking on, the flag is cleared on all items and set only on the selected
        // one when the value is invalid; otherwise the whole combo text turns red or black.
        if (LookAndFeelManager.isInvalidMarkingEnabled()) {
            for(int index = 0; index < getItems().size(); ++index) {
                ((TreeNodeBase)getItemAt(index)).setInvalid(false);
            }
            if (getItemAt(getSelectedIndex()) != null) {
                ((TreeNodeBase)getItemAt(getSelectedIndex())).setInvalid(info.isValid() == false);
            }
        } else {
            if (info.isValid())
                setForeground(Color.black);
            else
                setForeground(Color.red);
        }

        // Propagated parameters are editable when enabled, unlocked and manual entry is allowed,
        // and in auto_manual mode only while currently manual; other parameters also consult
        // ActionFactory.isParamLocked.
        boolean enabled = false;
        int selectedIndex = 0;
        if (param.getModelParam().isPropagated()) {
            if (param.getEditMode().equalsIgnoreCase("auto_manual")){
                enabled = getParam().getEnabled() && !getParam().getLocked() && isAutoManualAllowed() && param.getModelParam().isManual();
            } else {
                enabled = getParam().getEnabled() && !getParam().getLocked() && isAutoManualAllowed();
            }
        } else {
            enabled = (getParam().getEnabled() && !getParam().getLocked() && !ActionFactory.isParamLocked(this.model, param));
        }
        if (label != null) {
            String displayName = getParam().getDisplayName();
            if (displayName == null || displayName.length() == 0) displayName = info.getName();
            // Propagated parameters that do not allow manual entry get " (Auto)" appended to the
            // label.
            if (param.getModelParam().isPropagated() && !isAutoManualAllowed()) {
                label.setText(displayName+" (Auto)");
            } else {
                label.setText(displayName);
            }
        }
        setEnabled(enabled);
        if (autoManualButton != null) {
            // The toggle's enabled state follows only getEnabled, while its selection and icon
            // mirror the manual flag.
            autoManualButton.setEnabled(getParam().getEnabled());
            autoManualButton.setSelected(param.getModelParam().isManual());
            autoManualButton.setIcon(param.getModelParam().isManual()?manualIcon:autoIcon);
            ParamEditorUtils.disableIfLocked(model.getEditorView(), autoManualButton);
        }
        ParamEditorUtils.disableIfLocked(model.getEditorView(), this);
		ActionFactory.updateBorder(this, param,defaultBorder);
	}

    private boolean isAutoManualAllowed() {
        return param.isManualAllowed();
    }
	
	/**
	 * Emits entries into the sink: with toggle and label, the button panel then the combo; with
	 * toggle only, the combo goes inside the button panel, which is emitted alone; otherwise the
	 * optional label then the combo, whose fill flag is fillHRow or spanHRowWidth.
	 */
	@Override
	public void layoutInto(ChangeSink parent, boolean spanHRowWidth, boolean fillHRow, boolean includeRightMargin, String hRowPreferredConstraints, String vRowPreferredConstraints, String hideModeConstraints) {
        if (autoManualButton != null) {
            if (getLabel() != null) {
                parent.add(new ChangeEvent2(buttonPanel, false, false, (includeRightMargin?1:0),1));
                parent.add(new ChangeEvent2(this, false || fillHRow || spanHRowWidth, false, 0,1));
            } else {
                buttonPanel.add(this);
                parent.add(new ChangeEvent2(buttonPanel, false || fillHRow || spanHRowWidth, false, 0,1));
            }
        } else {
            if (getLabel() != null) {
                parent.add(new ChangeEvent2(getLabel(), false, false, (includeRightMargin?1:0), 0));
            }
            parent.add(new ChangeEvent2(this, false || fillHRow || spanHRowWidth, false, 0,1));
        }
    }

  @Override
  public void actionPerformed(ActionEvent e) {

    // Events from the toggle switch between manual and auto; every other action event counts as a
    // value selection.
    if (e.getSource() instanceof ParamWidget) {
        if (autoManualButton != null) {
            // The manual flag is taken from the toggle's new selection and sent to the design
            // before icons and values are updated.
            param.getModelParam().setManual(autoManualButton.isSelected());
            // inform the model of the changed param
            model.getDesign().updateParam(param.getModelParam());
            if (getParam().getEnabled() && !getParam().getLocked() && isAutoManualAllowed() && param.getModelParam().isManual()) {
                autoManualButton.setIcon(manualIcon);               
            } else {
                // When the result is not editable manual mode, the item matching the default value
                // is selected and written to the model if it differs from the actual value.
                autoManualButton.setIcon(autoIcon);
                // need to reset back to default
                ParamInfo info = getParam().getParamInfo(getParam().getName());
                for(int i = 0; i < getItemCount(); ++i) {
                    Object obj = getItemAt(i);
                    if (obj instanceof ParamTreeNode)
                    {
                        ParamTreeNode node = (ParamTreeNode) obj;
                        if (node.getParam().getValue().equals(info.getDefaultValue()))
                        {
                            setSelectedItem(obj);
                            String s = ((ParamTreeNode)obj).getParam().getValue();
                            if (s.compareTo(info.getActualValue()) != 0) {
                              model.setParamValue(getParam().getName(), s);
                            }

                            break;
                        }
                    }
                    else
                    {
                        if (info.getDefaultValue().equals(obj)) {
                            setSelectedItem(obj);
                            String s = (String)obj;
                            if (s.compareTo(info.getActualValue()) != 0) {
                              model.setParamValue(getParam().getName(), s);
                            }

                        }
                    }
                }               
            }
            // The combo is editable afterwards only under the same conditions that chose the
            // manual icon.
            setEnabled(getParam().getEnabled() && !getParam().getLocked() && isAutoManualAllowed() && param.getModelParam().isManual());
            updateButtonResource();
        }
    } else {
        // The write-back is queued on the event thread; ApplyValueTask reads getValue and calls
        // setParamValue only when the value changed.
        SwingUtilities.invokeLater(new ApplyValueTask(this));
    }
  }
	   
  /**
   * Combo and radio types with no selection fall through to the empty string, as do other GUI
   * types; a check box with no selection gives null.
   */
  public String getValue() {
	    GuiItemType t = getParam().getGuiType();
	    if (t.equals(GuiItemType.HACGC_GUI_COMBO_BOX) ||
	        t.equals(GuiItemType.HACGC_GUI_RADIO_GROUP)) {              
	        ParamTreeNode selected = (ParamTreeNode) getSelectedItem();
	        if (selected != null)
	        	return selected.getParam().getValue();
        } else if (t.equals(GuiItemType.HACGC_GUI_CHECK_BOX)) {
            Object selected = getSelectedItem();
            if (selected instanceof ParamTreeNode)
                return ((ParamTreeNode) selected).getParam().getValue();
            return (String)selected;
    	}
	    return "";
  }
  
  /**
   * Chooses the toggle's string resource by its selection state; called from the constructor and
   * after each toggle action.
   */
  public void updateButtonResource() {
      if (autoManualButton != null) {
          if (autoManualButton.isSelected() == false) {          
              String hint = "The value of specified parameter is controlled by system. To provide a new value, press this button.";
              autoManualButton.setResource(ElfStrings.HACGCComboBox_VALUE_OF_SPECIFIED_PARAMETER);
          } else {
              String hint = "The value of specified parameter is a manual entry. To have auto-generated value, press this button.";
              autoManualButton.setResource(ElfStrings.HACGCComboBox_VALUE_OF_SPECIFIED_PARAMETER_MANUAL);
          }
      }
  }
}
