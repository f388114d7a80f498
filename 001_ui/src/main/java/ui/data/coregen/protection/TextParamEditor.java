/*
 * Binds a text field to one model parameter. initialize sets up the label, component name and
 * text, and the editor then listens to the model, so each refresh reloads text, validity colour,
 * editability and label. Typed text reaches the model through commitEdit, which the key listener
 * calls on a commit key and focus loss calls when the model reports a pending edit. The helper
 * listener, validator and tooltip objects each receive this editor and read its fields and
 * methods. Parameters with an overlay also get a bit-format tooltip and an overlay icon driven by
 * the validator.
 */
package ui.data.coregen.protection;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.text.Document;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.ParamDetails;
import ui.customizerjni.ParamEntry;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.label.ComponentNames;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.fields.ValidationTarget;

public class TextParamEditor extends ValidationTarget implements ActionListener,
		FocusListener, ModelListener {

	protected HACGCJModel model;
	protected HACGCGuiParam param;
    private ResourceLabel label;
    private Border border;
    String			description;

	public TextParamEditor(HACGCJModel model, HACGCGuiParam param, String description,
			Resource resource) {
		super(resource);
		this.model = model;
		this.param = param;
		this.description = description;
		// initialize must run before the first refresh, because it creates the label that refresh
		// shows, hides and retitles; the border is captured before refresh applies parameter
		// state.
		initialize();
		this.model.addListener((ModelListener)this);
		border = getBorder();
		refresh(model);

		// add a focus listener to this control
		getTextField().addFocusListener(this);
		
		// add a key listener to this control
		TextEditorKeyListener l = new TextEditorKeyListener(this);
		getTextField().addKeyListener(l);

		// add an input validator to this control
		this.addValidator(new TextEditorValidator(this));
		// Only overlay-enabled parameters get the bit-format tooltip provider.
		if (this.param.getSettings().hasOverlay()) {
			this.setTooltipProvider(new BitFormatTooltip(this));
		}
	}
	public TextParamEditor(HACGCJModel model, HACGCGuiParam param,
			Resource resource) {
		// Same wiring as the other constructor but with the Alt helper classes and no description,
		// so description stays null.
		super(resource);
		this.model = model;
		this.param = param;
		initialize();
		this.model.addListener((ModelListener)this);
		border = getBorder();
		refresh(model);

		// add a focus listener to this control
		getTextField().addFocusListener(this);
		
		// add a key listener to this control
		TextEditorKeyListenerAlt l = new TextEditorKeyListenerAlt(this);
		getTextField().addKeyListener(l);

		// add an input validator to this control
		this.addValidator(new TextEditorValidatorAlt(this));
		if (this.param.getSettings().hasOverlay()) {
			this.setTooltipProvider(new BitFormatTooltipAlt(this));
		}
	}
	protected boolean isValueValid(String value) {
		// Empty text always fails; any other text is judged by the parameter settings' validity,
		// and its characters are not inspected here.
		if (value.isEmpty()) {
			return false;
		}
		return this.param.getSettings().isValid();
	}
	
	protected HACGCGuiParam getParam() {
		return param;
	}
	
	public JLabel getLabel() {
		return label;
	}
	public void hideLabel(){
		label.setVisible(false);
	}
	@Override
	protected void setDocument(Document document) {
		super.setDocument(document);
		// Each newly installed document shows the overlay again for overlay-enabled parameters.
		if (this.param.getSettings().hasOverlay()) {
			this.setOverlayVisible(true);
		}
	}
	
	/**
	 * Gets the name of the parameter that we are serving as a front-end for
	 */
	public String getParamName() {
		return param != null ? param.getName() : null;
	}


	/**
	 * Initializes the control to reflect the current value of the parameter
	 */
	protected void initialize() {
		ParamDetails pi = getParam().getParamInfo(getParam().getName());

        String displayName = param.getDisplayName();
        if (displayName == null || displayName.length() == 0) {
            displayName = pi.getName();
        }

		// With a label, the parameter name is appended only to an existing valid component name,
		// giving "name (param)".
		if (param.hasLabel()) {
			label = new ResourceLabel(displayName, (Resource)null);
			label.setLabelFor(this);

			// append the parameter name to the text field if it's valid
			String tempName = getName();
			if (!StringUtils2.isValid(tempName) || !StringUtils2.isValid(getParamName())) {
				tempName = null;
			}
			if (tempName != null) {
				tempName += (" (" + getParamName() + ")");
				setName(tempName);
			}
		} else if (StringUtils2.isValid(displayName)) {
			ComponentNames.setComponentName(this, displayName);

			// append the parameter name to the text field if it's valid
			String tempName = getName();
			if (StringUtils2.isValid(getParamName())) {
				tempName += (" (" + getParamName() + ")");
				setName(tempName);
			}
		} else if (StringUtils2.isValid(getParamName())) {
			setName(getParamName());
		}

		// Loads the model's current value as the initial text.
		setText(pi.getValue());
	}
	
	/* (non-Javadoc)
	 * @see ModelListener#updateTooltip(HACGCJModel)
	 */
	@Override
	public void updateTooltip(HACGCJModel model) {
		ParamEntry pi = getParam().getParamInfo(getParam().getName());
		if (pi == null) return;

		if (pi.isValid()) {
			// The description tooltip is set once each time the value becomes valid: needsTooltip
			// is cleared here and set again on every invalid pass below.
			if (param.needsTooltip()) {
				setToolTipText("<html> " + EditorHelper.formatTooltip(this, description) + " </html>");
				if (getLabel() != null) {
					getLabel().setToolTipText("<html> " + EditorHelper.formatTooltip(this, description) + " </html>");
				}
				param.setNeedsTooltip(false);
			}
		} else {
			String tipText = pi.getValidator().validate(pi);
			// A null or empty validator message keeps the previous tooltip.
			if (tipText != null && tipText.length() > 0) {
				setToolTipText("<html> " + EditorHelper.formatTooltip(this, tipText) + " </html>");
				if (getLabel() != null) {
					getLabel().setToolTipText("<html> " + EditorHelper.formatTooltip(this, tipText) + " </html>");
				}
			}
			param.setNeedsTooltip(true);
		}
	}
	
	/* (non-Javadoc)
	 * @see ModelListener#refresh(HACGCJModel)
	 */
	@Override
	public void refresh(HACGCJModel model) {
		ParamEntry pi = getParam().getParamInfo(getParam().getName());
		if (pi == null) { return; }
		
		boolean vis = getParam().isVisible();
		setVisible(vis);
		if (getLabel() != null) {
			// The label shows only when the editor is visible and the parameter has a label.
			getLabel().setVisible(vis && param.hasLabel());
		}
		if (!vis) { return; }

		// Each model refresh replaces the field text with the model value, discarding any
		// uncommitted typing.
		setText(pi.getValue());
		
		// Red text marks an invalid value; the validation display is refreshed in both cases.
		if (pi.isValid()) {
			getTextField().setForeground(Color.black);
			refreshValidation();
		} else {
			getTextField().setForeground(Color.red);
			refreshValidation();
		}

		// enables the field if the parameter is enabled
		boolean enabled = false;
		// Propagated parameters also need auto mode, and with mode "auto_manual" in any case
		// manual editing must be allowed too; e.g. an enabled, unlocked parameter in auto mode
		// with mode "AUTO_MANUAL" but no manual permission gives a read-only field.
		if (param.getSettings().isPropagated()) {
			if (param.getPropagationMode().equalsIgnoreCase("auto_manual"))
				enabled = getParam().getEnabled() && !getParam().getLocked()
							&& isAutoMode() && param.getSettings().isManualAllowed();
			else
				enabled = getParam().getEnabled() && !getParam().getLocked()
							&& isAutoMode();
		} else {
			enabled = getParam().getEnabled() && !getParam().getLocked();
		}
		
		getTextField().setCheckPending(false);
		setEditable(enabled);
		if (getLabel() != null) {
			// A propagated parameter outside auto mode shows " (Auto)" after its display name.
			if (param.getSettings().isPropagated() && !isAutoMode()) {
				label.setText(getParam().getDisplayName() + " (Auto)");
			} else {
				label.setText(getParam().getDisplayName());
			}
		}
		// Runs last, so its parameter-state styling follows the colours and editability set above.
		EditorHelper.applyParamState(this, param, border);
	}
	
	private boolean isAutoMode() {
		return param.isAutoMode();
	}
	
	/* (non-Javadoc)
	 * @see FocusListener#focusGained(FocusEvent)
	 */
	@Override
	public void focusGained(FocusEvent e) {
		// no op
	}

	/* (non-Javadoc)
	 * @see FocusListener#focusLost(FocusEvent)
	 */
	@Override
	public void focusLost(FocusEvent e) {
		// Commits only when the model reports a pending edit, so a plain focus change writes
		// nothing.
		if (model.hasPendingEdit()) {
			commitEdit();
		}
	}
	
	public void commitEdit() {
		ParamEntry pi = getParam().getParamInfo(getParam().getName());
		if (pi == null) return;
		
		// Writes only when the text differs from the model value; a missing entry makes the commit
		// a no-op.
		if (getText().compareTo(pi.getValue()) != 0) {
			model.setParamValue(getParam().getName(), getText());
		}
	}
		
	/* (non-Javadoc)
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// no op
	}
}
