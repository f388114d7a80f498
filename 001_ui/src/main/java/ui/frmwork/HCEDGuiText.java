package ui.frmwork;

/**
 * A text of the customization GUI, plain or HTML.
 */
public class HCEDGuiText extends HCEDGuiCommon {

    public HCEDGuiText(long cPtr) {
        super(cPtr);
    }

    public String getText() {
        return cedcmdi.HCEDGuiText_getText(getHandle());
    }

    /**
     * When true, getText holds HTML markup, not plain text.
     */
    public boolean isHtml() {
        return cedcmdi.HCEDGuiText_isHtml(getHandle());
    }
}
