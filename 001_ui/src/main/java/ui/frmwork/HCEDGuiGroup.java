package ui.frmwork;

/**
 * A group of elements of the customization GUI, which may be collapsible.
 */
public class HCEDGuiGroup extends HCEDGuiCommonParent {

    public HCEDGuiGroup(long cPtr) {
        super(cPtr);
    }

    /**
     * Whether the user can collapse the group; isCollapsed gives the state it starts in.
     */
    public boolean isCollapsible() {
        return cedcmdi.HCEDGuiGroup_isCollapsible(getHandle());
    }

    /** Whether a collapsible group starts collapsed. */
    public boolean isCollapsed() {
        return cedcmdi.HCEDGuiGroup_isCollapsed(getHandle());
    }
}
