package ui.data.coregen.protection;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import ui.customizerjni.ParamDetails;

/**
 * Lets the focus leave a text field of a parameter only while its text would be a valid value of
 * the parameter; an empty field may be left.
 */
public class ParamInputVerifier extends InputVerifier {

    private final ParamInfo param;

    public ParamInputVerifier(ParamInfo param) {
        this.param = param;
    }

    @Override
    public boolean verify(JComponent input) {
        // Components that are not text fields, and parameters not bound to the model, always pass.
        if (!(input instanceof JTextComponent) || param.guiParam == null) {
            return true;
        }
        String text = ((JTextComponent) input).getText();
        // Empty text passes, so the user can clear a field and move on.
        if (text.isEmpty()) {
            return true;
        }
        ParamDetails details = param.guiParam.getParamInfo(param.guiParam.getName());
        // When the parameter has no details, nothing is checked.
        return details == null || details.getValidator().check(details, text);
    }
}
