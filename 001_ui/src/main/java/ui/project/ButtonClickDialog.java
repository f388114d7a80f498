/*
 * Prompt dialog held by a Project2 owner that, whether its work finishes or fails, disables its
 * action button and then closes itself by clicking its own close button.
 */
package ui.project;

import java.awt.Component;

import ui.boards.widgets.PromptDialog;
import ui.frmwork.resources.Resource;

class ButtonClickDialog extends PromptDialog
    {
    final Project2 owner;

    ButtonClickDialog(Project2 owner, Component parent, int style,
            String titleLabel, String promptLabel, String iconLocation,
            boolean showCancelButton, Resource messages)
        {
        super(parent, style, titleLabel, promptLabel, iconLocation, showCancelButton, messages);
        this.owner = owner;
        }

    /**
     * Finishing and failing end the same way, so the dialog never stays open after either outcome.
     */
    @Override public void onFinished() {getActionButton().setEnabled(false); getCloseButton().doClick();}
    @Override public void onFailed() {getActionButton().setEnabled(false); getCloseButton().doClick();}
    }
