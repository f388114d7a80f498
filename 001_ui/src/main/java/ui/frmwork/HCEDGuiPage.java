package ui.frmwork;

/**
 * A page of the customization GUI of an IP.
 */
public class HCEDGuiPage extends HCEDGuiCommonParent {

    /**
     * A page adds no members; its elements come from getChildren.
     */
    public HCEDGuiPage(long cPtr) {
        super(cPtr);
    }
}
