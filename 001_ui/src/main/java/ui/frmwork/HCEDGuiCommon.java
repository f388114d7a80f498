package ui.frmwork;

import ui.data.common.NativeObject;

/**
 * An element of the customization GUI of an IP (a page, group, parameter, text, image or data
 * item), as the native customization database describes it.
 */
public class HCEDGuiCommon extends NativeObject implements GuiElement, ParamNode {

    public HCEDGuiCommon(long cPtr) {
        super(cPtr);
    }

    /**
     * A null element maps to handle 0.
     */
    public static long getCPtr(HCEDGuiCommon element) {
        return (element == null) ? 0L : element.getHandle();
    }

    /**
     * Each getter asks the native element on every call; nothing is cached in this wrapper.
     */
    @Override
    public String getName() {
        return cedcmdi.HCEDGuiCommon_getName(getHandle());
    }

    @Override
    public String getDisplayName() {
        return cedcmdi.HCEDGuiCommon_getDisplayName(getHandle());
    }

    @Override
    public String getValue() {
        return cedcmdi.HCEDGuiCommon_getValue(getHandle());
    }

    @Override
    public String getTooltip() {
        return cedcmdi.HCEDGuiCommon_getTooltip(getHandle());
    }

    @Override
    public boolean isVisible() {
        return cedcmdi.HCEDGuiCommon_isVisible(getHandle());
    }

    @Override
    public boolean isWrapAfter() {
        return cedcmdi.HCEDGuiCommon_isWrapAfter(getHandle());
    }

    @Override
    public GuiElementType getElementType() {
        // Null when the native number has no GuiElementType, so callers must check before a
        // switch.
        return GuiElementType.fromValue(cedcmdi.HCEDGuiCommon_getElementType(getHandle()));
    }
}
