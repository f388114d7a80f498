/*
 * Shows one model parameter's range as a set of choices. A discrete range with several entries, or
 * a continuous range spanning more than one number, becomes a group of radio buttons; a
 * single-value range becomes a labelled one-item combo box. Every refresh rebuilds all choices
 * from the parameter definition, and updateButtons then syncs selection, enabled state and error
 * colouring. A button click writes the selected value back to the model, which notifies listeners
 * and so triggers the next rebuild.
 */
package ui.data.coregen.config;

import java.awt.Color;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ParamDef;
import ui.xpeguajni.ParamStatus;
import ui.xpeguajni.XPG_ContinousRange;
import ui.xpeguajni.XPG_DiscreteRange;
import ui.xpeguajni.XPG_GuiParam;
import ui.xpeguajni.XPG_JModel;
import ui.xpeguajni.XPG_Range;
import ui.xpeguajni.GuiElement;

/**
 * A range selector is only aware of its GUI parameter object.
 * The possible states of a range selector are:
 * Border is blue to indicate user has made changes.
 * Button selection.
 * Button enabled or disabled.
 * Button visible.
 *
 */
public class RangeSelector extends GuiControl implements ActionListener, ParamEditor2 {

	/**
	 * Holds every radio button currently shown; created on the first rebuild and reused
	 * afterwards.
	 */
	ButtonGroup _buttonGroup;
	private JTextArea descriptionArea;
	private BlockDesignComboBoxBase valueCombo = null;
	private ResourceLabel valueLabel = null;
	private JPanel _panel;
	/**
	 * MigLayout constraints for each choice: "grow, wrap" stacks them vertically, plain "grow"
	 * keeps a horizontal parameter's choices on one row.
	 */
	String cellConstraints;

	public RangeSelector(XPG_JModel model_, XPG_GuiParam param_) {
		super(model_, param_);
		_panel = new LayoutPanel((LayoutManager) null);
		setLayout(new MigLayout());

		cellConstraints = "grow, wrap";

		ParamDef paramDef = getParam().getParamDef(getParam().getName());
		// The description area exists only when the description holds non-blank text at
		// construction, so updateButtons can only show or hide it later.
		if (!paramDef.getDescription().isEmpty() && !paramDef.getDescription().trim().isEmpty()) {
			descriptionArea = new JTextArea();
			descriptionArea.setEditable(false);
			descriptionArea.setBackground(null);
			add(descriptionArea, cellConstraints);
		}

		if (getParam().getOrientation().equalsIgnoreCase("horizontal"))
			cellConstraints = "grow";

		_panel.setLayout(new MigLayout());
		add(_panel, cellConstraints);
		refresh(model_);
	}

	@Override
	protected void initialize() {
		// nothing to do
	}

	@Override
	protected Border createBorder(String title) {
		AbstractBorder outsideBorder;

		Border insideBorder = null;
		ParamDef paramDef = getParam().getParamDef(getParam().getName());
		// A user-updated parameter gets a blue titled line border so edited values stand out; all
		// others use the plain titled line border.
		if (paramDef.getStatus() == ParamStatus.USER_UPDATED)
			outsideBorder = new TitledBorder(SwingUtils.createLineBorder(Color.BLUE), title, TitledBorder.LEADING, 0);
		else
			outsideBorder = new TitledLineBorder(title);

		return outsideBorder;
	}

	// Rebuild the GUI when one of the parameters changes.
	private void rebuildOptions()
	{
		ParamDef paramDef = getParam().getParamDef(getParam().getName());
		String displayName = getParam().getDisplayName();
		if (displayName == null || displayName.length() == 0) {
			// Falls back to the definition name when no display name is set, so the border title
			// is never empty.
			displayName = paramDef.getName();
		}
		setBorder(createBorder(displayName));
		if (valueCombo != null) {
			_panel.remove(valueLabel);
			_panel.remove(valueCombo);
			valueLabel = null;
			valueCombo = null;
		}

		if (_buttonGroup != null) {
			// The enumeration is fetched again after every removal, so each pass takes the group's
			// current first button rather than walking a changing collection.
			for (Enumeration<AbstractButton> enu = _buttonGroup.getElements();
					enu.hasMoreElements();
					enu = _buttonGroup.getElements())
			{
				JRadioButton button = (JRadioButton) enu.nextElement();
				if (button instanceof RangeRadioButton) {
					RangeRadioButton rrb = (RangeRadioButton)button;
					_buttonGroup.remove(rrb);
					_panel.remove(rrb);
					// Removing the listener keeps a discarded button from writing to the model.
					rrb.removeActionListener(this);
				} else if (button instanceof ResourceRadioButton) {
					ResourceRadioButton rrb = (ResourceRadioButton)button;
					_buttonGroup.remove(rrb);
					_panel.remove(rrb);
					rrb.removeActionListener(this);
				}
			}
		}else
			_buttonGroup = new ButtonGroup();

		if (paramDef.getRange() != null) {
			XPG_Range range = XPG_JModel.wrap(paramDef.getRange());
			if (range instanceof XPG_DiscreteRange) {
				XPG_DiscreteRange discreteRange = (XPG_DiscreteRange)range;
				// A single-entry range offers no real choice, so it becomes a combo box with one
				// item and a label instead of a lone radio button.
				if (discreteRange.size() == 1) {
					valueCombo = new BlockDesignComboBoxBase((Resource) null);
					valueLabel = new ResourceLabel((Resource) null);
					valueCombo.addItem(new ParamItem(discreteRange.getEntry(0)));
					valueLabel.setText(displayName);
					valueLabel.setLabelFor(valueCombo);
					String name = valueCombo.getName();
					if (StringUtils2.isValid(name) && StringUtils2.isValid(getSourceName())) {
						// The combo name gets the source name in parentheses, but only when both
						// names are valid.
						valueCombo.setName(name + " (" + getSourceName() + ")");
					}
					_panel.add(valueLabel, "grow");
					_panel.add(valueCombo, cellConstraints);
				} else {
					for (int i = 0; i < discreteRange.size(); i++) {
						ParamItem item = new ParamItem(discreteRange.getEntry(i));
						RangeRadioButton radio = new RangeRadioButton(item, (Resource) null);
						String tooltip = discreteRange.getTooltip(discreteRange.getEntry(i).getValue());
						_panel.add(radio, cellConstraints);
						_buttonGroup.add(radio);
						radio.addActionListener(this);
					}
				}
			} else {
				XPG_ContinousRange contRange = (XPG_ContinousRange)range;
				if (contRange.getMin() == contRange.getMax()) { // a one-item continuous range
					valueCombo = new BlockDesignComboBoxBase((Resource) null);
					valueLabel = new ResourceLabel((Resource) null);
					// A continuous range whose minimum equals its maximum has one value; for min =
					// max = 8 the entry's value and label are both "8".
					String value = String.format("%d", contRange.getMin());
					ConfigEntry entry = new ConfigEntry();
					entry.setValue(value);
					entry.setLabel(value);
					valueCombo.addItem(new ParamItem(entry));
					valueLabel.setText(displayName);
					valueLabel.setLabelFor(valueCombo);
					String name = valueCombo.getName();
					if (StringUtils2.isValid(name) && StringUtils2.isValid(getSourceName())) {
						valueCombo.setName(name + " (" + getSourceName() + ")");
					}
					_panel.add(valueLabel, "grow");
					_panel.add(valueCombo, cellConstraints);
				} else {
					// One button per integer, both ends included; min 1 and max 4 give buttons "1"
					// to "4", labelled by their number.
					for (long item = contRange.getMin(); item <= contRange.getMax(); item++) {
						JRadioButton radio = new ResourceRadioButton(item+"", (Resource) null);
						_panel.add(radio, cellConstraints);
						_buttonGroup.add(radio);
						radio.addActionListener(this);
					}
				}
			}
			this.add(_panel);
		}
		// Runs after every rebuild, because the new buttons start unselected and enabled.
		updateButtons();
	}

	@Override
	public void refreshTooltips(XPG_JModel model_) {
		ParamDef paramDef = getParam().getParamDef(getParam().getName());
		// handle same as in rebuild options
		if (paramDef.getRange() != null) {
			XPG_Range range = XPG_JModel.wrap(paramDef.getRange());
			if (range instanceof XPG_DiscreteRange) {
				XPG_DiscreteRange discreteRange = (XPG_DiscreteRange)range;
				// Mirrors rebuildOptions: a single-entry range has its tooltip on the combo box,
				// otherwise each entry's tooltip goes to the radio button whose item value matches
				// it. Continuous ranges get no per-button tooltips.
				if (discreteRange.size() == 1) {
					String tooltip = discreteRange.getTooltip(discreteRange.getEntry(0).getValue());
					if (!tooltip.isEmpty()) {
						valueCombo.setToolTipText("<html>" + ParamEditorUtils.wrapText(valueCombo, tooltip) + "</html>");
					}
				} else {
					for (int i = 0; i < discreteRange.size(); i++) {
						String value = discreteRange.getEntry(i).getValue();
						String tooltip = discreteRange.getTooltip(value);
						if (!tooltip.isEmpty()) {
							for (Enumeration<AbstractButton> enu = _buttonGroup.getElements(); enu.hasMoreElements();) {
								AbstractButton button = enu.nextElement();
								if (button instanceof RangeRadioButton
										&& value.equals(((RangeRadioButton) button).getItem().getValue())) {
									RangeRadioButton radio = (RangeRadioButton) button;
									radio.setToolTipText("<html>" + ParamEditorUtils.wrapText(radio, tooltip) + "</html>");
								}
							}
						}
					}
				}
			}

			if (!paramDef.isValid()) {
				setToolTipText("<html> " + ParamEditorUtils.wrapText(RangeSelector.this, getParam().getErrorMessage()) + " </html>");
				// The flag is set while the parameter is invalid, so once it becomes valid the
				// next call replaces the error text with the normal tooltip.
				getParam().setTooltipChanged(true);
			}
			else if (getParam().isTooltipChanged()) {
				setToolTipText("<html> " + ParamEditorUtils.wrapText(RangeSelector.this, getParam().getTooltip()) + " </html>");
				getParam().setTooltipChanged(false);
			}
		}
	}

	@Override
	public void refresh(XPG_JModel model_) {
		ParamDef paramDef = getParam().getParamDef(getParam().getName());
		// Without a definition there is nothing to build, so the current controls stay as they
		// are.
		if (paramDef != null)
			rebuildOptions();
	}

	/**
	 * Determine if a value lies in the current range of the parameter.
	 * @param value_ - the value to check
	 * @return true if the value is in the range, false otherwise
	 */
	protected boolean isValueAvailable(String value_) {
		ParamDef paramDef = getParam().getParamDef(getParam().getName());
		if (paramDef != null && paramDef.getRange() != null) {
			XPG_Range range = XPG_JModel.wrap(paramDef.getRange());
			if (range instanceof XPG_DiscreteRange) {
				XPG_DiscreteRange discRange = (XPG_DiscreteRange) range;
				for (int i = 0; i < discRange.size(); i++) {
					if (discRange.getEntry(i).getValue().equals(value_)) {
						return true;
					}
				}
			} else {
				XPG_ContinousRange contRange = (XPG_ContinousRange) range;
				// Compares the decimal text of each integer in the range. For a range of 0 to 3,
				// "2" matches but "02" does not.
				for (long item = contRange.getMin(); item <= contRange.getMax(); item++) {
					if ((item+"").equals(value_)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	protected XPG_GuiParam getParam() {
		// Narrows the element held by GuiControl to a parameter.
		return (XPG_GuiParam)super.getGuiElement();
	}

	@Override
	public void contribute(LayoutBuilder layoutBuilder_,
			boolean hideable_,
			boolean containSingle_,
			boolean isLast_,
			String colSpec_,
			String rightColSpec_,
			String optionSpec_)
	{
		boolean hFill = containSingle_ || hideable_;
		// Unlike the text labels, the last argument is always 1 here.
		layoutBuilder_.addCell(new CellConstraint(this, hFill, false, isLast_ ? 1 : 0, 1));
	}

	public void updateButtons() {
		ParamDef paramDef = getParam().getParamDef(getParam().getName());
		Enumeration<AbstractButton> enu = _buttonGroup.getElements();
		String selectedValue = paramDef.getValue();
		while (enu.hasMoreElements()) {
			JRadioButton button = (JRadioButton) enu.nextElement();
			if (button instanceof RangeRadioButton) {
				RangeRadioButton radioButton = (RangeRadioButton)button;
				// A button is enabled only when the parameter is enabled, unlocked and its value
				// is in the current range. Buttons from a discrete range are matched by item
				// value, and the number buttons by their text.
				radioButton.setEnabled(getParam().getEnabled() && !getParam().getLocked() && isValueAvailable(radioButton.getItem().getValue()));
				if (selectedValue.equals(radioButton.getItem().getValue())) {
					radioButton.setSelected(true);
				} else {
					radioButton.setSelected(false);
				}
			} else {
				button.setEnabled(getParam().getEnabled() && !getParam().getLocked() && isValueAvailable(button.getText()));
				if (selectedValue.equals(button.getText())) {
					button.setSelected(true);
				} else {
					button.setSelected(false);
				}
			}

			//if the selected item is invalid mark the text red.
			if (button.isSelected() && !paramDef.isValid()) {
				// Only the selected button turns red while the parameter is invalid. A button is
				// reset to black only if it was red, so other foreground colours stay untouched.
				button.setForeground(Color.red);
			}
			else if (button.getForeground().equals(Color.red))
				button.setForeground(Color.black);
			// Passes the model-wide lock state on to each button after its own state has been set.
			ParamEditorUtils.disableIfLocked(super.model.isLocked(), button);
		}
		// Set the visibility using the visibility boolean
		setVisible(getParam().getVisible());
		setEnabled(getParam().getEnabled() && !getParam().getLocked());
		if (descriptionArea != null) {
			// The description is shown only while it holds non-blank text.
			if (!paramDef.getDescription().isEmpty() && !paramDef.getDescription().trim().isEmpty()) {
				descriptionArea.setText(paramDef.getDescription());
				descriptionArea.setVisible(true);
			}
			else
				descriptionArea.setVisible(false);
			descriptionArea.setEnabled(getParam().getEnabled() && !getParam().getLocked());
		}
		if (valueCombo != null) {
			valueCombo.setVisible(getParam().getVisible());
			valueCombo.setEnabled(getParam().getEnabled() && !getParam().getLocked());
			valueLabel.setVisible(getParam().getVisible());
			valueLabel.setEnabled(getParam().getEnabled() && !getParam().getLocked());
			// The combo box and its label share the parameter's visibility and enabled rules.
			ParamEditorUtils.disableIfLocked(super.model.isLocked(), valueCombo);
		}
		// Lays the panel out again, since rebuildOptions may have added or removed components.
		this.validate();
	}

	@Override
	public void actionPerformed(ActionEvent event_) {
		Enumeration<AbstractButton> enu = _buttonGroup.getElements();
		while (enu.hasMoreElements()) {
			JRadioButton button = (JRadioButton) enu.nextElement();
			// The button group allows one selection, so at most one value is written. Discrete
			// buttons give their item value and number buttons their text.
			if (button.isSelected()) {
				if (button instanceof RangeRadioButton) {
					RangeRadioButton radioButton = (RangeRadioButton)button;
					getModel().setParamValue(getParam().getName(), radioButton.getItem().getValue());
				} else {
					getModel().setParamValue(getParam().getName(), button.getText());
				}
			}
		}
	}

	@Override
	public String getSourceName()  {
		return super.getSourceName();
	}

	@Override
	protected GuiElement getGuiElement() {
		// Delegates to getParam, which reads the element through super.getGuiElement.
		return getParam();
	}
}
