/*
 * Radio button captioned with its wrapper's text that hands back the wrapped element as a
 * DiscreteValue, so callers use its value rather than the caption; the wrapper must hold a
 * DiscreteValue for the cast.
 */
package ui.param.editor;

import ui.frmwork.DiscreteValue;
import ui.frmwork.resources.Resource;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * A radio button standing for one discrete parameter value
 */
public class StatusRadioButton extends ResourceRadioButton {

    ElementWrapper status;

    public StatusRadioButton ( ElementWrapper status,
                               Resource            res )
    {
        super( status.toString(), res );
        this.status = status;
    }

    public DiscreteValue getOption() {
         return (DiscreteValue) status.getElement();
    }
 }
