/*
 * A text field that edits one parameter, together with a label and a "..." options button. It
 * keeps its text, colour, visibility and enablement in step with the parameter. Typed text is
 * written to the configuration when Enter is pressed, or on focus loss when the model allows it.
 * The options button splits the parameter's description on commas, lets the user pick values in
 * OptionsDialog, and saves the comma-joined result. initialize must run before refreshState,
 * because refreshState uses the label and button it creates.
 */
package ui.data.coregen.config;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.messages.Messages;
import ui.utils.StringUtils2;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.button.ResourceButton;
import ui.xpeguajni.XPG_GuiParam;
import ui.xpeguajni.XPG_JModel;
import ui.xpeguajni.XPG_ParamInfo;

public class ParamTextField extends ResourceTextField implements ActionListener, FocusListener, ParamEditor2
{
	XPG_JModel model;
    XPG_GuiParam param;
    private JLabel _label;
    private JButton optionsButton;

    public ParamTextField(final XPG_JModel model, final XPG_GuiParam param, Resource resourceBundle) {
    	super(resourceBundle);
        this.model = model;
        this.param = param;
    	initialize();
        refreshState(model);
        // The field registers with the model only after its first refresh, so it is fully built
        // before any model callback can reach it.
        this.model.addListener(this);
    }

    protected XPG_GuiParam getParam() {
    	return this.param;
    }
    
    protected JLabel getLabel() {
    	return this._label;
    }

    protected JButton getOptionsButton() {
    	return this.optionsButton;
    }

    protected void initialize() {
    	XPG_ParamInfo xpParam = getParam().findParam(getParam().getName());
    	String szLabel = xpParam.getDisplayName();
    	// An empty or missing display name falls back to the internal parameter name.
    	if (szLabel == null || szLabel.length() == 0)
    		szLabel = xpParam.getName();
        this._label = new ResourceLabel(szLabel, (Resource)null);
        this._label.setLabelFor(this);
        
        /// Attach the internal parameter name to the name of the component as well
        String szName = getName();
		if (StringUtils2.isValid(szName) &&
            StringUtils2.isValid(getParamName())) {
            // For example, a component named "field" with parameter "WIDTH" becomes "field
            // (WIDTH)".
            this.setName(szName + " (" + getParamName() + ")");
		}
		
		// The text is set only when the parameter has a non-empty current value.
		if (xpParam.getCurrentValue() != null && xpParam.getCurrentValue().length() > 0)
			this.setText(xpParam.getCurrentValue());
		String szValue = "Show possible options";
		
	    //"..." option dialog
        this.optionsButton = new ResourceButton(Messages.XPG_ListBoxWidget_SHOW_POSSIBLE_OPTIONS);

        this.optionsButton.setIcon(IconSet.DOT_DOT_DOT.getIcon());
        // Capping the maximum at the preferred size stops layouts from stretching the button.
        this.optionsButton.setMaximumSize(this.optionsButton.getPreferredSize());
        this.optionsButton.addActionListener(this);
        
        this.addFocusListener(this);
    }

    /**
     * Two sources arrive here: the field itself, when Enter is pressed, commits only changed text;
     * the options button opens the chooser.
     */
    public void actionPerformed(ActionEvent event) {
    	Vector<String> values = new Vector<String>();
    	Vector<String> existingSelectedValues = new Vector<String>();
    	if (event.getSource().equals(this)) {
    		commitText();
    	}
    	else 
    	if (event.getSource().equals(optionsButton)) {
    		XPG_ParamInfo xpParam =
    			getParam().findParam(getParam().getName());
	    	// For example, a description of "A,B,C" with current value "B" offers three choices
	    	// with B preselected.
	    	if (xpParam.getDescription() != null) {
	    		// the description lists the possible values, separated by commas
	    		String[] aszValues = xpParam.getDescription().split(",");
	    		for (int i = 0; i < aszValues.length; i++)
	    			values.addElement(aszValues[i]);
	    		if (xpParam.getCurrentValue() != null) {
		    		String[] aszExistingValues = xpParam.getCurrentValue().split(",");
		    		for (int i = 0; i < aszExistingValues.length; i++)
		    			existingSelectedValues.addElement(aszExistingValues[i]);	    			
	    		}
	            OptionsDialog dlg = 
	           		new OptionsDialog(this.model.getDialog(), values, existingSelectedValues);
	            // Without a parent dialog the chooser is 200x200; otherwise it is 70% of the
	            // parent's width and 50% of its height, e.g. 800x600 gives 560x300.
	            double width = 200, height = 200;
	            if (this.model.getDialog() != null) {
	                Dimension size =
	                    this.model.getDialog().getSize();
	
	                width = size.getWidth() * 0.70;
	                height = size.getHeight() * 0.50;
	            }
	            dlg.setSize(new Dimension((int)width, (int)height));
	            
	            dlg.setLocationRelativeTo(this.model.getDialog());
	            dlg.show();
	            
	            /// Get the values from the dialog.
	            /// If anything changed from the original, then save it to the model.
	            String szNewValue = null;
	            // The selection is joined with commas, e.g. ["A","C"] gives "A,C". An empty
	            // selection leaves szNewValue null.
	            if (dlg.getModified())
	            {
		            for (int i = 0; i < dlg.selectedValues.size(); i++)
		            {
		            	if (i == 0)
		            		szNewValue = dlg.selectedValues.get(i);
		            	else
		            		szNewValue = szNewValue + "," + dlg.selectedValues.get(i);
		            }
		            this.setText(szNewValue);
		            // this will push the change into the model
		            this.saveText();
	            }
	    	}
    	}
    }

    @Override
    public void updateTooltip(XPG_JModel model)
    {
		// A valid parameter's tooltip is rebuilt only when flagged outdated, and the flag is then
		// cleared. An invalid one shows its error message, if any, and sets the flag so the normal
		// tooltip returns once the value is valid again.
		XPG_ParamInfo xpParam = getParam().findParam(getParam().getName());
		if (xpParam != null)
		{
			if( xpParam.isValid() ){
	            if (param.isTooltipOutdated()) {
					String szTextNew = ParamEditorUtils.wrapText(this, getParam().getTooltip());
					// The html wrapper lets the <br/> tags inserted by wrapText render as line
					// breaks.
					this.setToolTipText("<html> " + szTextNew + " </html>");
					if (getLabel() != null)
						getLabel().setToolTipText("<html> " + szTextNew + " </html>");
	            	param.setTooltipOutdated(false);
	            }
	        }
	        else {
	    		//if possible, assign a dynamic tooltip if there is an error.
	        	String szErrorMessageNew = getParam().getErrorMessage();
	        	if (szErrorMessageNew != null && szErrorMessageNew.length() > 0)
	        	{
					String szTextNew = ParamEditorUtils.wrapText(this, szErrorMessageNew);
					this.setToolTipText("<html> " + szTextNew + " </html>");
					if (getLabel() != null)
						getLabel().setToolTipText("<html> " + szTextNew + " </html>");
	        	}
            	param.setTooltipOutdated(true);
	        }
		}
    }
    
    @Override
    public void refreshState(XPG_JModel model) {
    	XPG_ParamInfo xpParam = getParam().findParam(getParam().getName());
    	// Default color
    	setForeground(new Color(0,0,0));
    	if (xpParam != null) {
        	boolean bShouldBeVisible = 
        		getParam().isShown();
        	boolean bShouldOptionsBeVisible = getParam().hasOptions();
    	
	        // The field, label and button are hidden together. When hidden, the method returns
	        // early, so text, colour and enablement are left as they were.
	        setVisible(bShouldBeVisible);
	        this.optionsButton.setVisible(bShouldBeVisible && bShouldOptionsBeVisible);
	        this._label.setVisible(bShouldBeVisible);	        
	        if (!bShouldBeVisible)
	        	return;
	        
			if( xpParam.isValid() ){
				// Removing before adding keeps exactly one registration however often this runs.
				// This is also where the field first gets its own action listener, since
				// initialize adds one only to the options button.
				this.removeActionListener(this);

				this.setText(xpParam.getCurrentValue());
				this.addActionListener(this);
	            setForeground(new Color(0,0,0));
	        }
	        else {
	        	// Invalid values turn red, and the text is not overwritten, so the user's entry
	        	// stays visible.
	        	setForeground(new Color(255,0,0));
	        }
			
			// Field, button and label share one enabled state: the parameter must be enabled and
			// not locked.
			boolean isEnabled = getParam().getEnabled() && !getParam().getLocked();
			setEnabled(isEnabled);

	        this.optionsButton.setEnabled(isEnabled);
        	this._label.setEnabled(isEnabled);
        	
	        this._label.setText(getParam().getDisplayName());
	        
            // This runs last, so a locked or restricted core can still disable the field after it
            // was enabled above; the button and label are not touched by this call.
            ParamEditorUtils.disableIfLocked(model.getDialog(), this);
    	}
    }

    @Override
	public void addToLayout(LayoutBuilder builder, boolean isBold, boolean isFirstChildInRow, boolean expandLabelToFit, String sz, String sz2, String sz3) {
        // The cells are added in order: label, then field, then options button. The trailing
        // string arguments are not used.
        builder.add(new CellConstraint(getLabel(), false, false, expandLabelToFit?1:0, 0));
       
        builder.add(new CellConstraint(this, false, false, 0, 1));

        JButton button = getOptionsButton();
        // The button is marked bold when either flag is set.
        boolean bold = isBold || isFirstChildInRow;
        builder.add(new CellConstraint(button, bold, false, 0, 0));
    }

    public void focusLost(FocusEvent event) {
    	if (this.model.isCommitOnFocusLost())
    		commitText();
    }

    public void focusGained(FocusEvent event) {
    }

    
    /**
     * Nothing is written when the text equals the current value, e.g. text "8" against current
     * "8". A null current value always leads to a write.
     */
    private void commitText() {
    	/// If the text changed, then set the value
    	XPG_ParamInfo xpParam = param.findParam(param.getName());
    	String szCurrentValue = getText();
    	if (xpParam.getCurrentValue() == null || szCurrentValue.compareTo(xpParam.getCurrentValue()) != 0)
    	{
			/// We got a new value from the user. We will PUSH the value into the model
    		model.getConfiguration().setParamValue(param.getName(), getText());
    	}
    }

    /**
     * Unlike commitText, this writes unconditionally; it is used after the options dialog reports
     * a change.
     */
    private void saveText() {
		model.getConfiguration().setParamValue(param.getName(), getText());
    }

    @Override
	public String getParamName() {
		// Returns null when no parameter is set.
		return (getParam() != null? getParam().getName(): null);
	}
}
