/*
 * Wraps a GuiElement so that toString yields the element's display name, while getElement returns
 * the wrapped element.
 */
package ui.param.editor;

import ui.frmwork.GuiElement;

public class ElementWrapper {

    GuiElement element;

    public ElementWrapper(GuiElement element) {
        this.element = element;
    }

    @Override
    public String toString() {
        return element.getDisplayName();
    }

    public GuiElement getElement() {
        return element;
    }
}
