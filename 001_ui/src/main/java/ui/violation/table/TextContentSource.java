package ui.violation.table;

import java.awt.Component;

import ui.frmwork.resources.Resource;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

/**
 * Supplies the HTML text to popup window.
 */
class TextContentSource implements PopupOwner {

    /** The text, plain or HTML. */
    final String text;

    /** Popup title. */
    final String title;

    /**
     * Constructor initializes the fields.
     * @param content text to display in the source
     * @param windowTitle the title of the popup window
     */
    TextContentSource(String content, String windowTitle) {
        this.text = content;
        this.title = windowTitle;
    }

    @Override
    public Component getComponent() {
        // The text is handed over without any resource context.
        return AttachedPopup.createPlainContent(text, (Resource) null);
    }

    @Override
    public String getTitle() {
        return title;
    }
}
