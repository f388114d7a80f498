package ui.design.widgets;

import ui.boards.widgets.DialogOption;

/**
 * The button sets that the design dialogs choose from, by the names that option panes give them.
 */
public final class DialogOptions {

    /**
     * This is the same object as the DialogOption constant, so either name compares equal.
     */
    public static final DialogOption YES_NO_CANCEL_OPTION = DialogOption.YES_NO_CANCEL_OPTION;

    private DialogOptions() {
    }
}
