/*
 * Editor action that inserts the current template text at the caret and then selects it. The text
 * comes from the template source of the project window that owns the editor; updateEnabled enables
 * the action only for an editable editor when that text is non-empty.
 */
package ui.views.editor.actions;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import ui.ProjectWindow;
import ui.data.rtl.TemplateSource;
import ui.frmwork.CommandId;

class InsertTemplateAction extends BaseEditorAction {

    InsertTemplateAction() {
        super(CommandId.INSERT_TEMPLATE);
        putValue(Action.ACTION_COMMAND_KEY, "insert_template");
        putValue(Action.SHORT_DESCRIPTION, CommandId.INSERT_TEMPLATE.getCaption());
        putValue(Action.LONG_DESCRIPTION, CommandId.INSERT_TEMPLATE.getDescription());
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        CodeEditorBase ep = (CodeEditorBase) CodeEditorBase.getCodeEditor(evt);
        if (ep != null) {
            String template = getTemplateText(ep);

            int start = ep.getCaretPosition();
            // The end is computed before inserting so the selection covers exactly the new text:
            // caret 10 and a 6-character template select 10 to 16.
            int end = start + template.length();

            Document doc = ep.getDocument();
            try {
                // A bad location leaves the document unchanged, yet the select below still runs.
                doc.insertString(start, template, null);
            } catch (BadLocationException e) {
                // ignore
            }

            ep.select(start, end);
        }
    }


    @Override
    public void updateEnabled(CodeEditorBase ep) {
        int size = 0;
        if (ep != null)
            size = getTemplateText(ep).length();
        // When ep is null, size stays 0, so the short-circuit never reaches ep.isEditable().
        setEnabled(size != 0 && ep.isEditable());
    }

    protected String getTemplateText(CodeEditorBase editor) {
       String templateText = "";
       if (editor != null) {
          ProjectWindow host = (ProjectWindow) editor.getOwnerView().getApplication();
          // Missing views or a missing template source leave the empty string, which disables the
          // action.
          TemplateSource src = host.getViews() != null ? host.getViews().getTemplateSource() : null;
          if (src != null)
             templateText = src.getText();
       }
       return templateText;
 }
}
