/*
 * Editor pane that SourceEditor uses when the file is not editable. Undo and redo are always off,
 * and the context menu is built from its flags and the application mode. The owner's file decides
 * whether file items appear in that menu.
 */
package ui.views.codeview;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import app.welmetix.ProjectSource;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.utils.AppUtils;
import ui.views.ContentView;
import ui.views.workspace.DialogOwner;
import ui.views.editor.actions.CodeEditorView;
import ui.views.editor.actions.EditorActions;
import ui.views.editor.actions.EditorCommands;

class ReadOnlySourceEditor extends CodeEditorView {
    final boolean readOnly;
    final boolean columnSelectionDisabled;
    final SourceEditor owner;

    ReadOnlySourceEditor(SourceEditor owner, ContentView window, boolean enabled, Resource resource, boolean readOnly, boolean columnSelectionDisabled) {
        super(window, enabled, resource);
        this.owner = owner;
        this.readOnly = readOnly;
        this.columnSelectionDisabled = columnSelectionDisabled;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // The visible line count is recomputed only after super.addNotify has attached the
        // component; the scroll bars are then flagged as initialized.
        recalculateVisibleLines();
        _scrollBarsInitialized = true;
    }

    /**
     * Undo and redo both report false here, so neither is available in this pane.
     */
    @Override
    public boolean canUndo() {
        return false;
    }

    @Override
    public boolean canRedo() {
        return false;
    }

    @Override
    protected void populatePopupMenu(PopupMenu popupMenu) {
        String cmdText = "Save As";
        // Save As is added in every mode.
        popupMenu.add(new MenuItem(getAction(EditorCommands.SAVE_AS), UiStrings.PACodeView_SAVE_AS));

        if (!readOnly) {
            popupMenu.addSeparator();
            // File items appear only when the pane is not read-only and the owner's file resolves
            // to a file object.
            if (findFileObject(owner.file) != null) {
                addFileItems(popupMenu);
            }
        }

        cmdText = "Copy";
        popupMenu.add(new MenuItem(getAction(EditorActions.COPY), UiStrings.PACodeView_COPY));
        cmdText = "Select All";
        popupMenu.add(new MenuItem(getAction(EditorActions.SELECT_ALL), UiStrings.PACodeView_SELECT_ALL));
        if (!columnSelectionDisabled) {
            cmdText = "Column Selection";
            popupMenu.add(new MenuItem(getAction(EditorActions.COLUMN_SELECTION), UiStrings.PACodeView_COLUMN_SELECTION));
        }

        // Labtools mode drops all find entries; Vitis analyzer mode keeps Find but drops Find in
        // Files and Replace in Files.
        if (!AppUtils.isLabtools()) {
            popupMenu.addSeparator();
            cmdText = "Find";
            popupMenu.add(new MenuItem(getAction(EditorActions.FIND), UiStrings.PACodeView_FIND));
            if (!AppUtils.isVitisAnalyzerMode()) {
                cmdText = "Find in Files";
                popupMenu.add(new MenuItem(getAction(EditorCommands.FIND_IN_FILES), UiStrings.PACodeView_FIND_IN_FILES));
                cmdText = "Replace in Files";
                popupMenu.add(new MenuItem(getAction(EditorCommands.REPLACE_IN_FILES), UiStrings.PACodeView_REPLACE_IN_FILES));
            }
        }
        popupMenu.addSeparator();
        // Source items are skipped in analyzer mode and when the parent view is a DialogOwner.
        if (!AppUtils.isVitisAnalyzerMode() && !(parentView instanceof DialogOwner)) {
            addSourceItems(popupMenu);
        }

        if (!AppUtils.isVitisAnalyzerMode() && ProjectSource.isAvailable() && hasAssistSupport()) {
            addAssistItems(popupMenu);
        }

        // Trailing items always come last, after any optional groups.
        addTrailingItems(popupMenu);
    }
}
