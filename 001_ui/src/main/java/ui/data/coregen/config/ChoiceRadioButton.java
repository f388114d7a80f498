package ui.data.coregen.config;

import ui.customizerjni.ParamDef;
import ui.frmwork.resources.Resource;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * A radio button of one choice of a parameter: it shows the choice's label and keeps the choice,
 * whose value is written when the button is chosen.
 */
public class ChoiceRadioButton extends ResourceRadioButton {

    private final ParamTreeNode node;

    public ChoiceRadioButton(ParamTreeNode node, Resource resource) {
        // The label is the node's toString().
        super(node.toString(), resource);
        this.node = node;
    }

    /** The choice that the button stands for. */
    public ParamDef getNode() {
        // This returns the node's parameter, not the node itself.
        return node.getParam();
    }
}
