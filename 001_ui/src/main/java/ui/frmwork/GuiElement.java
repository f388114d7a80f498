package ui.frmwork;

import ui.data.common.NativeObject;

/**
 * What the widgets of a customization GUI show of an element: an element of the GUI itself (a
 * parameter, text, group, ...) or an option of a parameter.
 */
public interface GuiElement {

    /** The native handle of the element; 0 for none or for an element that only the program has. */
    static long getHandle(GuiElement element) {
        // An option that the program makes, such as a ParamOption, is no NativeObject, so it gets
        // 0 here instead of failing.
        return (element instanceof NativeObject) ? ((NativeObject) element).getHandle() : 0L;
    }

    /** The text shown for the element. */
    String getDisplayName();

    /** The value the element stands for. */
    String getValue();

    String getTooltip();

    boolean isVisible();

    /** Whether the next element starts a new row of the layout. */
    boolean isWrapAfter();
}
