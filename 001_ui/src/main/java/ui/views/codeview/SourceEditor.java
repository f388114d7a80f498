/*
 * A CodeView for one source file whose editability depends on the project's design manager, the
 * file's write permission and the view's read-only mode. addEditorTab picks a ReadOnlySourceEditor
 * or a plain CodeEditorView based on isEditable. addListeners registers one ReloadDocumentsTask so
 * that a reload refreshes every view of the file. updateStatus and updateEditable keep the header,
 * the read-only label and the tab icon in step with that state, and openFile opens a file through
 * the current project view.
 */
package ui.views.codeview;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.editor.CodeEditorDocumentPane;

import java.io.File;
import java.util.ArrayList;

import ui.PlanAhead;
import ui.PlanAheadBaseTab;
import ui.data.design.BlockDesign;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.strings.PACommandNames;
import ui.strings.UiStrings;
import ui.utils.AppUtils;
import ui.utils.UiActions;
import ui.utils.files.FileTypes;
import ui.utils.files.FileUtils2;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ContentView;
import ui.views.HeaderRendererImpl;
import ui.views.ProjectView;
import ui.views.ViewSource;
import ui.views.ViewType;
import ui.views.workspace.DialogOwner;
import ui.views.editor.DocumentPaneHost;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.actions.CodeEditorView;
import ui.views.editor.actions.EditorCommands;

public class SourceEditor extends CodeView {
    private ReloadDocumentsTask reloadTask;

    /**
     * Every constructor chains to the full one; those without a kind use ViewType.CODE, those
     * without contextMenuEnabled pass false, and those without labelEnabled pass true.
     */
    public SourceEditor(ContentView window, String fileName, boolean readOnly, boolean labelEnabled) {
        this(ViewType.CODE, window, fileName, readOnly, labelEnabled);
    }

    public SourceEditor(ContentView window, String fileName, boolean readOnly, boolean contextMenuEnabled, boolean labelEnabled) {
        this(ViewType.CODE, window, fileName, readOnly, contextMenuEnabled, labelEnabled);
    }

    public SourceEditor(ViewSource kind, ContentView window, String fileName, boolean readOnly) {
        this(kind, window, fileName, readOnly, false);
    }

    private SourceEditor(ViewSource kind, ContentView window, String fileName, boolean readOnly, boolean contextMenuEnabled) {
        this(kind, window, fileName, readOnly, contextMenuEnabled, true);
    }

    private SourceEditor(ViewSource kind, ContentView window, String fileName, boolean readOnly, boolean contextMenuEnabled, boolean labelEnabled) {
        super(kind, window, fileName, readOnly, contextMenuEnabled, labelEnabled);
    }

    @Override
    public boolean isEditable() {
        // Only a file in a ProjectView with a project and design manager refines the inherited
        // flag; otherwise super's value stands.
        boolean editable = super.isEditable();

        if (getFile() != null && window instanceof ProjectView) {
            ProjectView window = (ProjectView) this.window;

            if (window.getProject() != null && window.getProject().getDesignMgr() != null) {
                BlockDesign design = window.getProject().getDesignMgr().getDesign(getFile());

                if (design == null) {
                    // For a file in no design, both the inherited flag and the project's read-only
                    // check for the file must allow editing.
                    editable = editable && !UiActions.isFileReadOnly(window.getProject(), getFile());
                } else {
                    // For a file in a design, the inherited flag is ignored: the design, the
                    // file's write permission and the project must all allow editing. For example,
                    // a writable file in an editable design of a read-only project gives false.
                    boolean designEditable = design.isEditable();
                    boolean fileWritable = getFile().canWrite();
                    editable = designEditable && fileWritable && !window.getProject().isReadOnly();
                }
            }
        }
        // Read-only mode overrides every result above.
        return !isReadOnlyMode() && editable;
    }

    @Override
    public void addListeners() {
        super.addListeners();
        // The task is created once, so repeated addListeners calls, such as those from
        // ReloadDocumentsTask, register no second task.
        if (reloadTask == null) {
            reloadTask = new ReloadDocumentsTask(this);
            editor.addReloadTask(reloadTask);
        }
    }

    @Override
    public synchronized void updateStatus() {
        super.updateStatus();
        // The header is repainted only when the editable editor's modified state differs from the
        // recorded flag.
        if (isEditable() && modified != editor.isModified()) {
            getDocumentWindow().repaint();
        }

        if (readOnlyLabel != null) {
            boolean exists = getFile() != null && getFile().exists();
            // The label shows only when it is enabled, for an existing file that cannot be edited.
            readOnlyLabel.setVisible(isReadOnlyLabelEnabled() && exists && !isEditable());
        }
    }

    public HeaderRendererImpl getDocumentWindow() {
        return ((PlanAheadBaseTab) window).getWorkspace().getHeaderRenderer();
    }

    @Override
    public CodeView duplicate() {
        // Duplicating chains through the constructor that enables the read-only label.
        return new SourceEditor(getViewSource(), getContentView(), FileUtils2.getAbsolutePathNormalized(getFile()), isEditable(), isReadOnlyMode());
    }

    public CodeEditorView createEditablePane(Resource resource) {
        return new CodeEditorView(window, true, resource);
    }

    @Override
    public void addEditorTab(String title, boolean readOnly, Resource resource) {
        // isReadOnlyMode() becomes the new editor's readOnly flag, and the tab's readOnly argument
        // becomes its columnSelectionDisabled flag.
        boolean contextMenuEnabled = isReadOnlyMode();
        CodeEditorBase editor = !isEditable() ? new ReadOnlySourceEditor(this, window, true, resource, contextMenuEnabled, readOnly) : createEditablePane(resource);
        editor.setName(title);
        // With a default file, the file is loaded from disk; otherwise the file is only set, and
        // the content comes from loadContent.
        if (defaultFile() != null) {
            editor.loadFile(getFile());
        } else {
            editor.setFile(getFile());
            editor.loadContent();
        }
        setEditor(editor);
    }

    protected boolean isEditorAllowed() {
        // Only Vitis analyzer mode restricts the editor. In that mode the file field must be
        // non-null, and a regular OpenCL, C source or C header file gets no editor.
        if (AppUtils.isVitisAnalyzerMode() && file.isFile()) {
            if (FileTypes.isOpenCLFile(file)) {
                return false;
            }
            if (FileTypes.isCSourceFile(file)) {
                return false;
            }
            if (FileTypes.isCHeaderFile(file)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void addExtraToolItems() {
        // Equivalent to: not in analyzer mode, or the file allows an editor.
        if (!AppUtils.isVitisAnalyzerMode() || (AppUtils.isVitisAnalyzerMode() && isEditorAllowed())) {
            toolbar.addSeparator();

            ResourceJideButton vitisLibButton = new ResourceJideButton(EditorCommands.LANGUAGE_TEMPLATES, PACommandNames.PACommandNames_LANGUAGE_TEMPLATES);
            toolbar.add(vitisLibButton);
        }
        toolbar.getInnerToolBar().addExpansion();

        registerToolBar(toolbar);

        // The check box starts from the saved preference and toggles the path through
        // FilePathToggleListener.
        boolean showFilePath = Preferences.showPathInEditor();
        ResourceCheckBox filePathItem = new ResourceCheckBox("Show File Path", showFilePath, UiStrings.PACodeView_SHOW_FILE_PATH);
        filePathItem.addActionListener(new FilePathToggleListener(this));
        ArrayList<ResourceCheckBox> options = new ArrayList<ResourceCheckBox>();
        options.add(filePathItem);
    }

    @Override
    protected void updateEditable() {
        super.updateEditable();
        if (getContentView() == null) {
            return;
        }

        DocumentPaneHost host = ( (DocumentPaneHost) getContentView().getPaneHost() );

        if (host == null) {
            return;
        }

        CodeEditorDocumentPane area = host.getDocumentPane();

        if (area != null) {
            // Searches for the document tab that holds this view; only the first match is updated.
            for (int i = 0; i < area.getDocumentCount(); i++) {
                DocumentComponent component = area.getDocumentAt(i);
                if (component.getComponent() == this) {
                    IconSet oldIcon = getSourceFile();
                    IconSet tabIcon = host.getIconFor(this);

                    // Frames are repainted and the stored icon updated only when the icon has
                    // changed; a null new icon is stored but leaves the tab's displayed icon as it
                    // was.
                    if (tabIcon != oldIcon) {
                        PlanAhead.getInstance().repaintFrames();
                        setSourceFile(tabIcon);
                        if (tabIcon != null) {
                            component.setIcon(tabIcon.getTabIcon());
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Opens the file in a source editor of the current view of the owner's window, at the given
     * line (the first line when the line is less than 1): the view's document area opens it, or
     * brings it to the front where it is open already, unless a new tab is asked for.
     */
    public static void openFile(DialogOwner owner, File file, int line, boolean openInNewTab) {
        // A null owner, or a view with no view model, opens nothing and reports nothing.
        ProjectView view = (owner != null) ? owner.getCurrentView() : null;
        if (view != null && view.getViewModelA() != null) {
            view.getViewModelA().openFile(file, openInNewTab, true, Math.max(line, 1), true);
        }
    }
}
