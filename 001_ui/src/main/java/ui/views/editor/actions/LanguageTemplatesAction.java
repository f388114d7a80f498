/*
 * Editor action that only sets its command key, captions and templates icons from
 * CommandId.LANGUAGE_TEMPLATES and IconSet; it overrides no BaseEditorAction behaviour.
 */
package ui.views.editor.actions;

import javax.swing.Action;

import ui.frmwork.CommandId;
import ui.icons.IconSet;

class LanguageTemplatesAction extends BaseEditorAction {
    LanguageTemplatesAction() {
        super(CommandId.LANGUAGE_TEMPLATES);
        putValue(Action.ACTION_COMMAND_KEY, "language_templates");
        putValue(Action.SHORT_DESCRIPTION, CommandId.LANGUAGE_TEMPLATES.getCaption());
        putValue(Action.LONG_DESCRIPTION, CommandId.LANGUAGE_TEMPLATES.getDescription());
        putValue(Action.LARGE_ICON_KEY, IconSet.TEMPLATES.getIcon());
        putValue(Action.SMALL_ICON, IconSet.TEMPLATES.getSmallIcon());
    }
}
