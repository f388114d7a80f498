/*
 * Presents one model parameter as a combo box. Its entries are the parameter's discrete choices, a
 * true/false pair for check-box parameters, or the current value alone as a fallback. The editor
 * registers as a model listener, so each model refresh reloads items, selection, validity
 * colouring and enabled state through refresh and initialize. A user selection arrives in
 * actionPerformed, which reads the chosen value through getValue and writes it to the model only
 * when it differs. The action listener is detached while initialize rebuilds the list, so
 * programmatic selection is not taken for user input.
 */
package ui.data.coregen.protection;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.border.Border;

import ui.customizerjni.GuiItemType;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.ParamDef;
import ui.customizerjni.ParamDefIterator;
import ui.customizerjni.ParamEntry;
import ui.customizerjni.ParamHandle;
import ui.customizerjni.ParamKind;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.combo.TreeNodeBase;
import ui.utils.swing.label.ComponentNames;
import ui.utils.swing.label.ResourceLabel;

public class ComboParamEditor extends BlockDesignComboBoxBase implements
		ActionListener, ModelListener {

	HACGCJModel model;
	String		description;
	HACGCGuiParam param;
	ResourceLabel label;
    /**
     * Border captured at construction and handed to EditorHelper.applyParamState on every refresh.
     */
    Border border = null;


	/**
	 * Gets a combo param editor for the specified parameter
	 */
	public ComboParamEditor(HACGCJModel model, HACGCGuiParam param, String description,
			Resource resource) {
		super(resource);
		this.model = model;
		this.param = param;
		this.description = description;
		
		// Falls back to the entry's own name when the GUI parameter has no display name or an
		// empty one.
		ParamEntry pi = getParam().getParamInfo(getParam().getName());
        String displayName = param.getDisplayName();
        if (displayName == null || displayName.length() == 0) {
            displayName = pi.getName();
        }
		if (getParam().hasLabel()) {
			label	   = new ResourceLabel(displayName, (Resource)null);
			label.setLabelFor(this);

			// append the parameter name to the text field if it's valid
			String tempName = getName();
			// With a label, the parameter name is appended only when the component already has a
			// valid name, e.g. name "Width" and parameter "W" give "Width (W)".
			if (!StringUtils2.isValid(tempName) || !StringUtils2.isValid(getParamName())) {
				tempName = null;
			}
			if (tempName != null) {
				tempName += (" (" + getParamName() + ")");
				setName(tempName);
			}
		} else if (StringUtils2.isValid(displayName)) {
			// Without a label, the display name becomes the component name, and the parameter name
			// is then appended in the same "name (param)" form.
			ComponentNames.setComponentName(this, displayName);

			// append the parameter name to the text field if it's valid
			String tempName = getName();
			if (StringUtils2.isValid(getParamName())) {
				tempName += (" (" + getParamName() + ")");
				setName(tempName);
			}
		} else if (StringUtils2.isValid(getParamName())) {
			// Last resort: the raw parameter name becomes the component name.
			setName(getParamName());
		}
		
		// Captured after naming and before the first refresh applies parameter state.
		border = getBorder();

		// Listener registration comes before the first refresh, which fills the list through
		// initialize.
		this.model.addListener(this);
		refresh(model);
	}
	public ComboParamEditor(HACGCJModel model, HACGCGuiParam param,
			Resource resource) {
		// Same setup as the other constructor, except that no description is stored, so
		// description stays null.
		super(resource);
		this.model = model;
		this.param = param;
		
		ParamEntry pi = getParam().getParamInfo(getParam().getName());
        String displayName = param.getDisplayName();
        if (displayName == null || displayName.length() == 0) {
            displayName = pi.getName();
        }
		if (getParam().hasLabel()) {
			label	   = new ResourceLabel(displayName, (Resource)null);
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
		
		border = getBorder();

		this.model.addListener(this);
		refresh(model);
	}

	protected HACGCGuiParam getParam() {
		return param;
	}

	/**
	 * Gets the name of the parameter that we are serving as a front-end for
	 */
	public String getParamName() {
		return getParam() != null ? getParam().getName() : null;
	}

	protected HACGCJModel getCustomizerModel() {
		return model;
	}

	public ResourceLabel getLabel() {
		return label;
	}
	/**
	 * Only usable when the parameter has a label, because label is created only in that case and
	 * is null otherwise.
	 */
	public void hideLabel(){
		label.setVisible(false);
	}

	/**
	 * Removes this editor from the model's listeners
	 */
	protected void attachToModel() {
		model.removeListener(this);
	}

	/**
	 * Initializes the control to reflect the current value of the parameter
	 */	
	protected void initialize() {
		// make sure we're not listening to ActionEvents while we initialize
		// the list
		removeActionListener(this);
		
		ParamEntry pi = getParam().getParamInfo(getParam().getName());

		GuiItemType it = getParam().getGuiType();

		// initialize the combo-box
		if (it.equals(GuiItemType.HACGC_GUI_COMBO_BOX) ||
			it.equals(GuiItemType.HACGC_GUI_RADIO_GROUP)) {
			// initialize the combo-box with data refreshed from the model
			if (pi.getKind() != ParamKind.NONE && (pi.needsRefresh() || getItemCount() == 0)) {
				removeAllItems();
				if (pi.getKind() == ParamKind.DISCRETE) {
					// Each discrete choice is copied into a new ParamDef and wrapped as a
					// ComboItem.
					ParamHandle ph = new ParamHandle();
					pi.fill(ph);
					ParamDefIterator pdi = ph.iterator();
					while (pdi.hasNext()) {
						ParamDef pd = pdi.next();
						ParamDef newEntry = new ParamDef();
						newEntry.setLabel(pd.getLabel());
						newEntry.setValue(pd.getValue());
						ComboItem ci = new ComboItem(newEntry);
						addItem(ci);
						// The item whose value equals the current value becomes selected; with
						// duplicate values the last match wins.
						if (newEntry.getValue().equals(pi.getValue())) {
							setSelectedItem(ci);
						}
					}
				}
				// Clears the refresh request so the next initialize only syncs the selection.
				pi.setRefreshPending(false);
			} else { 
				// update the selection in the control
				for (int i = 0; i < getItemCount(); i++) {
					Object item = getItemAt(i);
					if (item instanceof ParamDef) {
						if (((ParamDef)item).getValue().equals(pi.getValue())) {
							setSelectedItem(item);
							break;
						}
					} else if (pi.getValue().equals(item)) {
						setSelectedItem(item);
					}
				}
			}
			// if the combo-box is still empty, populate it with the value
			// currently defined for the parameter
			if (getItemCount() < 1) {
				ParamDef newEntry = new ParamDef();
				newEntry.setLabel(pi.getValue());
				newEntry.setValue(pi.getValue());
				ComboItem ci = new ComboItem(newEntry);
				addItem(ci);
			}
		} else if (it.equals(GuiItemType.HACGC_GUI_CHECK_BOX)) {
			// Check-box parameters are always rebuilt as a true/false pair; only the exact string
			// "true" selects true, so "TRUE" or "1" select false.
			removeAllItems();
			ParamDef newEntry = new ParamDef();
			newEntry.setLabel("true");
			newEntry.setValue("true");
			ComboItem ciTrue = new ComboItem(newEntry);
			addItem(ciTrue);
			
			ParamDef newEntry2 = new ParamDef();
			newEntry2.setLabel("false");
			newEntry2.setValue("false");
			ComboItem ciFalse = new ComboItem(newEntry2);
			addItem(ciFalse);
			
			if (pi.getValue().equals("true")) {
				setSelectedItem(ciTrue);
			} else {
				setSelectedItem(ciFalse);
			}
		}

		// restore ActionListeners
		addActionListener(this);
	}
	
	/* (non-Javadoc)
	 * @see ModelListener#updateTooltip(HACGCJModel)
	 */
	@Override
	public void updateTooltip(HACGCJModel model) {
		ParamEntry pi = getParam().getParamInfo(getParam().getName());
		if (pi == null) return;

		// A valid parameter gets its description tooltip once and needsTooltip is cleared; an
		// invalid one shows the validator message and sets needsTooltip, so the description
		// returns once the value is valid again.
		if (pi.isValid()) {
			if (param.needsTooltip()) {
				setToolTipText("<html> " + description + " </html>");
				if (getLabel() != null) {
					getLabel().setToolTipText("<html> " + description + " </html>");
				}
				param.setNeedsTooltip(false);
			}
		} else {
			String tipText = pi.getValidator().validate(pi);
			// A null or empty message leaves the previous tooltip in place.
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
		if (pi == null) return;

		// Hidden parameters skip the item reload and all state updates.
		boolean vis = getParam().isVisible();
		setVisible(vis);
		if (!vis) return;
		
		initialize();

		// mark the selected item invalid if the parameter value is invalid
		if (LookAndFeelManager.isSynthetica()) {
			// clear previous invalid state first
			for (int i = 0; i < getItemList().size(); ++i) {
				((TreeNodeBase)this.getItemAt(i)).setInvalid(false);
			}
			// Only the selected item, if there is one, carries the invalid mark; the marks on all
			// items were cleared just above.
			if (this.getItemAt(getSelectedIndex()) != null) {
				((TreeNodeBase)this.getItemAt(getSelectedIndex())).setInvalid(!pi.isValid());
			}
		} else {
			// Other look-and-feels signal invalidity by the foreground colour instead of item
			// marks.
			if (pi.isValid()) {
				setForeground(Color.black);
			} else {
				setForeground(Color.red);
			}
		}

		// enables the field if the parameter is enabled
		boolean enabled = getParam().getEnabled() && !getParam().getLocked();
		// Editable only when enabled and not locked; the white background is set only for an
		// enabled box, and a disabled box keeps its current background.
		setEnabled(enabled);
		if (enabled) {
			setBackground(Color.WHITE);
		}

		// Runs last, so its parameter-state styling follows the colours set above.
		EditorHelper.applyParamState(this, param, border);
	}
	
	private boolean isAutoMode() {
		return param.isAutoMode();
	}
		
	/* (non-Javadoc)
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		ParamEntry pi = getParam().getParamInfo(getParam().getName());

		// Writes back only on a real change; the "" that getValue returns with no selection is
		// still written if it differs from the model value.
		String value = getValue();
		if (value.compareTo(pi.getValue()) != 0) {
			model.setParamValue(getParam().getName(), value);
		}
	}
		
	/**
	 * Returns the selected entry's value for combo and radio types, or "" when nothing is selected
	 * or the GUI type is another one; a check-box selection that is not a ComboItem is cast to
	 * String.
	 */
	public String getValue() {
		GuiItemType it = getParam().getGuiType();
		if (it.equals(GuiItemType.HACGC_GUI_COMBO_BOX) || 
			it.equals(GuiItemType.HACGC_GUI_RADIO_GROUP)) {
			ComboItem ci = (ComboItem)getSelectedItem();
			if (ci != null) {
				return ci.getDef().getValue();
			}
		} else if (it.equals(GuiItemType.HACGC_GUI_CHECK_BOX)) {
			if (getSelectedItem() instanceof ComboItem) {
				ComboItem ci = (ComboItem)getSelectedItem();
				return ci.getDef().getValue();
			}
			return (String)getSelectedItem();
		}
		return "";
	}
}
