/*
 * Edits one model parameter as a group of radio buttons, or as a label and single-entry combo box
 * when only one value is possible. refresh rebuilds every control from the parameter's ParamInfo:
 * discrete parameters get one button per definition, numeric ranges one button per integer from
 * min to max. updateButtons then brings selection, enablement, red marking and the description
 * text in line with the model. A click reaches actionPerformed, which packs the selected button's
 * value into a ParamHandle and hands it to the editor. _panel, _buttonGroup and the combo fields
 * outlive each rebuild and are emptied before new controls go in.
 */
package ui.data.coregen.config;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.text.DefaultCaret;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.GuiItem;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.NumberParser;
import ui.customizerjni.ParamDef;
import ui.customizerjni.ParamDefIterator;
import ui.customizerjni.ParamHandle;
import ui.customizerjni.ParamInfo;
import ui.customizerjni.ParamType;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.radio.ResourceRadioButton;

public class ParamRadioPanel extends ClockTreeModel implements ActionListener, ParamEditor {
    /**
     * A radio button group.
     */
    ButtonGroup _buttonGroup;

    /**
     * Choice combo box .
     */
    private BlockDesignComboBoxBase choiceCombo = null;

    /**
     * Label for choice combo box.
     */
    private ResourceLabel choiceLabel = null;

    /**
     * A panel to hold all the buttons served as the return component.
     */
    private JPanel _panel = new JPanel();
    /**
     * Return the parameter associated with the widget.
     */
    public HACGCGuiParam getParam() {
        // Goes to the superclass getBaseParam on purpose, because this class's own getBaseParam
        // override returns getParam and would recurse forever.
        return (HACGCGuiParam) super.getBaseParam();
    }

    /**
     * MigLayout constraint for _panel and every control put in it; "grow, wrap" ends the row after
     * each control so they stack vertically, while plain "grow" keeps them all in one row.
     */
    String layoutConstraints;

    /**
     * Create a panel with a group of radio button.
     *
     * @param model model
     * @param param parameter
     */
    public ParamRadioPanel(HACGCJModel model, HACGCGuiParam param) {
        super(model, param);
        setLayout(new MigLayout());
        // Starts with wrap so the description area, when there is one, takes a row of its own
        // above _panel.
        layoutConstraints =  "grow, wrap";

        ParamInfo info = getParam().getInfo(getParam().getName());
        // A description that is empty or only whitespace creates no text area; because the area is
        // created only here, a description that appears later is never shown.
        if(info != null && !info.getDescription().isEmpty()&&!info.getDescription().trim().isEmpty()) {
            descriptionArea = new JTextArea();
            descriptionArea.setEditable(false);

            // A null background makes the read-only area take its parent's background, so it looks
            // like plain text rather than an input field.
            descriptionArea.setBackground(null);
            DefaultCaret caret = (DefaultCaret) descriptionArea.getCaret();
            // NEVER_UPDATE keeps the caret still when updateButtons replaces the text, so setting
            // new text does not scroll the area.
            caret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);

            add(descriptionArea, layoutConstraints);
        }
        if (!getParam().isWide()) { // wide option sets row as vertical
            layoutConstraints ="grow"; // ensure horizontal RadioButtonList
        }
        _panel.setLayout(new MigLayout());
        add(_panel, layoutConstraints);

        // Builds the first set of controls; without it the panel stays empty until refresh is
        // called again.
        refresh(model);
    }

    /**
     * Perform initialization of this class.
     */
    @Override
    protected void initialize() {
        // This method may be overriden in specialized tree items
    }

    /**
     * Creates the border drawn around the panel.
     */
    @Override
    protected Border createTitledBorder(String title) {
        Border border = null;
        border = new TitledLineBorder(title);
        return border ;
    }

    /**
     * Rebuild the controls from the information provided in the widget.
     */
    private void rebuildControls() {
        // Set the title
        ParamInfo info = getParam().getInfo(getParam().getName());
        // Falls back to the info's own name when no display name is set; info is non-null here
        // because refresh checks it before calling this method.
        String newTitle = getParam().getDisplayName();
        if ((newTitle == null) || (newTitle.length() == 0)) {
            newTitle = info.getName();
        }

        this.setBorder(createTitledBorder(newTitle));

        // Get rid of all the old buttons
        if (choiceCombo != null ) {
            // Label and combo are always created together, so a non-null combo means both are
            // currently in _panel.
            _panel.remove(choiceLabel);
            _panel.remove(choiceCombo);
            choiceLabel = null;
            choiceCombo = null;
        }
        if (_buttonGroup != null) {
            // Removes each button from the group and _panel and detaches this listener, then
            // restarts the enumeration on the changed group rather than continuing an enumeration
            // over it.
            Enumeration enum1 = _buttonGroup.getElements();
            while (enum1.hasMoreElements()) {
                JRadioButton rb = (JRadioButton) enum1.nextElement();
                if (rb instanceof ChoiceRadioButton) {
                	ChoiceRadioButton rbb = (ChoiceRadioButton) rb;
                	_buttonGroup.remove(rbb);
                	_panel.remove(rbb);
                	rbb.removeActionListener(this);
                } else if (rb instanceof ResourceRadioButton) {
                    ResourceRadioButton rbt = (ResourceRadioButton) rb;

                    _buttonGroup.remove(rbt);
                    _panel.remove(rbt);
                    rbt.removeActionListener(this);
                }
                enum1 = _buttonGroup.getElements();
            }
        } else {
            // The group is created on the first rebuild and only emptied, never replaced, on later
            // ones.
            _buttonGroup = new ButtonGroup();
        }

        // Create the radio buttons
        if (info.getType() != ParamType.NONE) {
            if (info.getType() == ParamType.DISCRETE) {
                // This is a discrete parameter
                ParamHandle handle = new ParamHandle();
                info.fillHandle(handle);
                ParamDefIterator iter = handle.iterator();

                // A single discrete choice is shown as a label plus one-entry combo box instead of
                // a lone radio button.
                if (handle.size() == 1) {
                    choiceCombo = new BlockDesignComboBoxBase((Resource) null);
                    choiceLabel = new ResourceLabel((Resource) null);
                    ParamDef def = iter.next();
                    // The copy swaps text and value: the node's value is the definition's text and
                    // its text the definition's value. updateButtons matches the selected value
                    // against the node's value, and containsValue accepts either field, so the
                    // swapped node still passes.
                    ParamDef node = new ParamDef();
                    node.setValue(def.getText());
                    node.setText(def.getValue());
                    choiceCombo.addItem(new ParamTreeNode(node));
                    choiceLabel.setText(newTitle);
                    choiceLabel.setLabelFor(choiceCombo);
                    // When both the combo's name and this panel's label are valid, the label is
                    // appended in parentheses, e.g. name box and label Mode give box (Mode).
                    String name = choiceCombo.getName();
                	if (StringUtils2.isValid(name) && StringUtils2.isValid(getLabel())) {
                		choiceCombo.setName(name + " (" + getLabel()+  ")");
                	}
                    _panel.add(choiceLabel, "grow");
                    _panel.add(choiceCombo, layoutConstraints);
                } else {
                    // Create a collection of radio buttons, one for each parameter
                    while (iter.hasNext()) {
                        // Create the button for this parameter
                        ParamDef def = iter.next();
                        ParamDef node = new ParamDef();
                        node.setValue(def.getText());
                        node.setText(def.getValue());

                        // The button carries the swapped node, which updateButtons and
                        // actionPerformed read back through getNode.
                        ChoiceRadioButton rb = new ChoiceRadioButton(new ParamTreeNode(node), ( Resource ) null);

                        // Add it to the panel
                        _panel.add(rb, layoutConstraints);

                        // Add the button to the group
                        _buttonGroup.add(rb);
                        // This panel receives every click; rebuildControls detaches the listener
                        // again before it drops the button.
                        rb.addActionListener(this);
                    }
                }
            } else {
                // This is a numeric range parameter
                if (info.getMinValue().equals(info.getMaxValue())) {
                	choiceCombo = new BlockDesignComboBoxBase((Resource) null);
                    choiceLabel = new ResourceLabel((Resource) null);
                    String str = info.getMinValue();
                    ParamDef def = new ParamDef();
                    def.setValue(str);
                    def.setText(str);
                    choiceCombo.addItem(new ParamTreeNode(def));
                    choiceLabel.setText(newTitle);
                    choiceLabel.setLabelFor(choiceCombo);
                    String name = choiceCombo.getName();
                	if (StringUtils2.isValid(name) && StringUtils2.isValid(getLabel())) {
                		choiceCombo.setName(name + " (" + getLabel()+  ")");
                	}
                    _panel.add(choiceLabel, "grow");
                    _panel.add(choiceCombo, layoutConstraints);
                } else {
                	// Both bounds are parsed to long and one button per integer is made, labeled
                	// in decimal: min 2 and max 4 give buttons 2, 3 and 4, and a min above max
                	// gives none.
                	long min = NumberParser.parseValue(info.getMinValue());
    				long max = NumberParser.parseValue(info.getMaxValue());

                    // Create a button for each value in the range
                    for (long i = min; i <= max; i++) {
                        // Create the button for this parameter
                        ResourceRadioButton rb = new ResourceRadioButton("" + i, (Resource) null);

                        // Add it to the panel
                        _panel.add(rb, layoutConstraints);

                        // Add the button to the button group
                        _buttonGroup.add(rb);
                        rb.addActionListener(this);
                    }
                }
            }
            add(_panel);
        }

        // Update the new buttons
        updateButtons();
    }
    /**
     * Update the tooltip
     */
    @Override
    public void updateTooltip(HACGCJModel model)
    {
        // A non-editable parameter always gets the text from the info's tooltip helper and sets
        // the flag; an editable one takes its own tooltip and clears the flag, and keeps its
        // current tooltip when it has none.
        ParamInfo info = getParam().getInfo(getParam().getName());

        // Set the tooltip
        if (!info.isEditable()) {
            setToolTipText("<html> " + TooltipFormatter.formatTooltip(this,info.getTooltipHelper().describe(info)) + " </html>");
            getParam().setTooltipFlag(true);
        }
        else    {
        	if (getParam().hasTooltip()) {
        		setToolTipText("<html> " + TooltipFormatter.formatTooltip(this,getParam().getTooltip()) + " </html>");
        		getParam().setTooltipFlag(false);
        	}
        }
    }

    /**
     * @see ui.customizerjni.ModelListener#refresh
     */
    @Override
    public void refresh(HACGCJModel model) {
        // When the info is missing, the existing controls stay as they are.
        if (getParam().getInfo(getParam().getName()) != null) {
            rebuildControls();
        }
    }

    /**
     * Checks if the widget contains a given string as a value.
     *
     * @param test string to check if this is a potential value in the widget
     *
     * @return true if this widget contains the string value
     *         false otherwise
     */
    protected boolean containsValue(String test) {
        ParamInfo info = getParam().getInfo(getParam().getName());

        // NONE matches nothing and falls through to return false.
        if (info.getType() == ParamType.NONE) {
            // Do nothing
        } else if (info.getType() == ParamType.DISCRETE) {
            ParamHandle handle = new ParamHandle();
            info.fillHandle(handle);
            ParamDefIterator iter = handle.iterator();

            if (handle.size() >= 1) {
                while (iter.hasNext()) {
                    ParamDef def = iter.next();
                    // Either field of a definition counts, which also covers the swapped text and
                    // value of the nodes built in rebuildControls.
                    if (def.getValue().equals(test) || def.getText().equals(test)) return true;
                }
            }
        } else {
        	long min = NumberParser.parseValue(info.getMinValue());
			long max = NumberParser.parseValue(info.getMaxValue());

            // Only the plain decimal form matches: with range 0 to 3, "2" matches but "02" does
            // not, and the loop runs once per integer in the range.
            for (long i = min; i <= max; i++) {
                if (("" + i).equals(test)) return true;
            }
        }

        return false;
    }

    /**
     * Layout the component in different mode.
     *
     * @param sink a sink for output
     */
    @Override
    public void layoutInto(ChangeSink sink, boolean horzFlag, boolean vertFlag,
			boolean stretchFlag, String horzTooltip,
			String vertTooltip, String emptyCellTooltip) {

		int vertDivisor = 1;

		boolean horzStretchFlag = horzFlag || vertFlag;
		boolean vertStretchFlag = stretchFlag;

		// Built exactly as in ColorAdjustPanel.layoutInto; the tooltip arguments are not used.
		ChangeEvent2 evt = new ChangeEvent2(this,
				horzStretchFlag, false,
				vertStretchFlag ? 1 : 0, vertDivisor);
			sink.post(evt);
    }

    /**
     * Update the buttons based on the current parameter.
     */
    public void updateButtons() {
        ParamInfo info = getParam().getInfo(getParam().getName());
        Enumeration enum1 = _buttonGroup.getElements();
        // A button is selected only when its value equals this string, and enabled only when the
        // parameter is enabled, unlocked and containsValue accepts the button's value.
        String strValue = info.getSelected();

        while (enum1.hasMoreElements()) {
            JRadioButton rb = (JRadioButton) enum1.nextElement();
            // ChoiceRadioButtons are compared by their node's value, range buttons by their
            // decimal text.
            if (rb instanceof ChoiceRadioButton) {
            	ChoiceRadioButton crb = (ChoiceRadioButton) rb;
	            crb.setEnabled(getParam().getEnabled() && !getParam().getLocked()
	                            && containsValue(crb.getNode().getValue()));
	            if (strValue.equals(crb.getNode().getValue())) crb.setSelected(true);
	            else                                   crb.setSelected(false);
        	} else {
        		rb.setEnabled(getParam().getEnabled() && !getParam().getLocked()
                             && containsValue(rb.getText()));
	            if (strValue.equals(rb.getText())) rb.setSelected(true);
	            else                               rb.setSelected(false);
        	}

            // A selected button of a non-editable parameter turns red; black is restored only to
            // buttons that are currently red, so any other foreground color is left alone.
            if (rb.isSelected() && !info.isEditable()) {
                rb.setForeground(Color.red);
            } else if (rb.getForeground().equals(Color.red)) {
                rb.setForeground(Color.black);
            }
            // Called after setEnabled above, so whatever it changes is not overwritten later in
            // this pass.
            ParamEditorUtils.disableIfLocked( model.getDialog(), rb );
        }

        setVisible(getParam().isShown());
        setEnabled(getParam().getEnabled() && !getParam().getLocked());
        // A blank description hides the area instead of showing empty text.
        if (descriptionArea != null) {
        	if (!info.getDescription().isEmpty()&&!info.getDescription().trim().isEmpty()) {
        		descriptionArea.setText(info.getDescription());
        		descriptionArea.setVisible(true);
        	} else {
        		descriptionArea.setVisible(false);
        	}
        	descriptionArea.setEnabled(getParam().getEnabled() && !getParam().getLocked());
        }
        // The single-value combo and its label follow the same shown and enabled state as the
        // panel itself.
        if (choiceCombo != null) {
        	choiceCombo.setVisible(getParam().isShown());
        	choiceCombo.setEnabled(getParam().getEnabled() && !getParam().getLocked());
        	choiceLabel.setVisible(getParam().isShown());
        	choiceLabel.setEnabled(getParam().getEnabled() && !getParam().getLocked());
        	ParamEditorUtils.disableIfLocked( model.getDialog(), choiceCombo );
        }
        // Revalidates so components added or removed during a rebuild get laid out.
        validate();
    }

    /**
     * Listens for events for the buttons. Figures
     * out which button has been selected and passes
     * its value to the editor.
     *
     * @param event event
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        // Collects every selected button; ButtonGroup keeps at most one selected, so the handle
        // ends up with one definition, or none when nothing is selected.
        String selection = "";
        Enumeration enum1 = _buttonGroup.getElements();
        ParamHandle handle = new ParamHandle();

        while (enum1.hasMoreElements()) {
            ResourceRadioButton rb = (ResourceRadioButton) enum1.nextElement();
            if (rb.isSelected()) {
                ParamDef def = new ParamDef();
                // The button that is sending this event is selected,
                // therefore, get it's contents
                if (rb instanceof ChoiceRadioButton) {
                	ChoiceRadioButton crb = (ChoiceRadioButton) rb;
                	// Definitions sent to the editor carry the parameter name as text and the
                	// chosen value as value, e.g. range button 3 of parameter Width gives text
                	// Width and value 3.
                	def.setText(getParam().getName());
                	def.setValue(crb.getNode().getValue());
                } else {
                	selection = rb.getText();
                    def.setText(getParam().getName());
                    def.setValue(selection);
                }

                handle.add(def);
            }
        }
        // The handle goes to the editor with the flag true even when it is empty.
        getEditor().applyValues(handle, true);
    }
    /**
     * Stays null unless the constructor found a non-blank description; updateButtons checks for
     * null before using it.
     */
    private JTextArea descriptionArea;

    @Override
    public String getLabel() {
    	return super.getLabel();
    }

	/**
	 * Returns the typed parameter from getParam, which reads the superclass value, so the two
	 * methods do not call each other in a loop.
	 */
	@Override
	public GuiItem getBaseParam() {
		return this.getParam();
	}
}
