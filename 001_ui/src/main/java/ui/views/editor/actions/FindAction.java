/*
 * Opens or toggles the find panel of the editor behind an event, and can show a balloon tip on the
 * code view's Find button saying the file is too big to search. The tip is hidden by a
 * FindBalloonListener that an AnimationTimer calls after 3000 milliseconds. actionPerformed
 * toggles the panel only when the event comes from a ParamWidget; any other source opens it.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.utils.PortingUtils;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.icons.IconSet;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;
import ui.utils.AnimationTimer;
import ui.utils.setup.popup.BubblePopup;
import ui.utils.setup.balloon.Position;
import ui.utils.swing.button.ParamWidget;
import ui.views.codeview.CodeView;

class FindAction extends EditorAction
{
    FindAction()
    {
        super();
        String cmdKey = "Find";
        String description = "Find text in current file";
        description = ResourceHelper.getResourceDescription(HelpStrings.HInputHandler_FIND_TEXT_IN_CURRENT_FILE);

        putValue(Action.LONG_DESCRIPTION, description);
        putValue(Action.ACTION_COMMAND_KEY, cmdKey);
        putValue(Action.SHORT_DESCRIPTION, "Find...");
        putValue(Action.LARGE_ICON_KEY, IconSet.FIND_IN_TEXT.getIcon());
        putValue(Action.SMALL_ICON, IconSet.FIND_IN_TEXT.getSmallIcon());
    }

    /**
     * Returns without showing anything when the editor has no pane host, or when the host has no
     * code view for the editor's file, because the tip needs that view's Find button to attach to.
     */
    public void showFileTooBigTip(final CodeEditorBase codeEditor)
    {
        if (codeEditor.getPaneHost() != null)
        {
            CodeView cv = codeEditor.getPaneHost().findCodeView(codeEditor.getFile());
            if (cv == null) return;

            String text = "The file is too big to search.";

            final BubblePopup balloonTip = new BubblePopup(text, HelpStrings.HInputHandler_FILE_TOO_BIG_TO_SEARCH, Position.RIGHT);
            balloonTip.attachTo(cv.findButton("Find"));

            PortingUtils.notifyUser();

            // Hide the tip again after a delay.
            int delay = 3000;
            // The timer is held only in this local variable; the listener it is given hides the
            // tip when it fires.
            AnimationTimer timer = new AnimationTimer(delay, new FindBalloonListener(this, balloonTip), 
                true, false, "HInputHandler Balloon Tip Timer");

        }        
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);
        assert(editor != null);

        if (editor instanceof CodeEditorBase)
        {
            CodeEditorBase codeEditor = (CodeEditorBase) editor;
            // A ParamWidget source behaves as a toggle, so a second press closes an open panel;
            // editors that are not CodeEditorBase are left untouched.
            if (e.getSource() instanceof ParamWidget)
            {
                if (codeEditor.isFindPanelOpen())
                    codeEditor.hideFindPanel();
                else
                    codeEditor.find();
            }
            else
                codeEditor.find();
        }
    }
}
