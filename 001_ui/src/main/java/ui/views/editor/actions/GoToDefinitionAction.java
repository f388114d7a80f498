package ui.views.editor.actions;

import com.jidesoft.editor.caret.CaretPosition;

import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import javax.swing.Action;

import org.eclipse.lsp4j.Location;
import org.eclipse.lsp4j.LocationLink;
import org.eclipse.lsp4j.Position;
import org.eclipse.lsp4j.jsonrpc.messages.Either;

import ui.ProjectWindow;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.MessageDialog;
import ui.data.common.AppMode;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignElement;
import ui.data.design.DesignFileType;
import ui.data.design.DesignScope;
import ui.data.design.DesignTree;
import ui.frmwork.CommandId;
import app.welmetix.Declaration;
import app.welmetix.Match;
import ui.j.c.DocumentUtils;
import ui.j.c.LanguageServerWrapper;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.utils.collections.tuples.Pair;
import ui.views.ProjectView;
import ui.views.codeview.CodeView;
import ui.views.opensource.DesignViewOpener;

/**
 * This class allow to jump to the definition of an instance
 */
class GoToDefinitionAction extends BaseEditorAction{

    /**
     * Match under the caret that updateEnabled captured while the editor had assist. When it is
     * non-null, the no-server path jumps to its declaration instead of scanning the design model.
     */
    Match lastSource = null;
    GoToDefinitionAction() {
        super(CommandId.EDITOR_GO_TO_DEFINITION);
        putValue(Action.ACTION_COMMAND_KEY, "editor_go_to_definition");
        putValue(Action.SHORT_DESCRIPTION, CommandId.EDITOR_GO_TO_DEFINITION.getCaption() );
        putValue(Action.LONG_DESCRIPTION,
                ResourceHelper.getResourceDescription(UiStrings.PAInputHandler_GOTO_INSTANCE_DEFINITION));
    }

    /**
     * Returns the 0-based line for the lookup. With no selection this is the caret line; with a
     * selection on one line it is that line. A selection spanning several lines gives -1, which
     * callers treat as "no definition".
     */
    private int getCurrentLine(CodeEditorBase editor) {
        int currentLine = -1;
        if (editor.getSelectionModel().hasSelection()) {
            if (editor.getSelectionStartLine() == editor.getSelectionEndLine())
                currentLine = editor.getSelectionStartLine();
        } else {
            currentLine = editor.getCaretModel().getModelPosition().line;
        }
        return currentLine;
    }

        /**
     * Find the definition of an item by its name in the project hierarchical view model
     * of the file the item is found in
     *
     * @param name    the name of the item we are to find
     * @param view    the project view where the item was found
     * @param editor   the source file the item is found in
     * @return the design element associated with definition
     */
    DesignElement findDefinition(String name, ProjectView view, CodeEditorBase editor) {
        File f = editor.getFile();
        if (getCurrentLine(editor) == -1)
            return null;

        ConstraintSet cs = view.getProject().getDesignIndex().findConstraintSet(f);
        DesignElement definition = null;
        if (cs != null) {
            view.getProject().refreshDesign();
            DesignScope scope = view.getProject().getDesignIndex().scopeOf(cs);
            if (scope == null)
                return null;

            DesignTree root = scope.getRoots();
            Deque<DesignElement> queue = new ArrayDeque<>();
            // findInRoots leaves the roots that have children in the queue, and findInChildren
            // continues from there.
            DesignElement result = findInRoots(name, root, queue);
            if (result != null)
                return result;

            definition = findInChildren(scope, name, queue);
        }
        return definition;
    }

    /**
     * Scan the root elements for a match
     *
     * @param name   the name of the item to match
     * @param tree   the children tree
     * @param queue  the work queue
     * @return the matching element or null
     */
    DesignElement findInRoots(String name, DesignTree tree, Deque<DesignElement> queue) {
        boolean refroots = AppMode.getSettings().getBoolean("project.hsv.hideReferenceRoots");
        for (DesignElement i : tree) {
            if (refroots && i.isReferenceRoot()) {
                continue;
            }
            if (matchesName(name, i)) {
                return i;
            }
            else if (i.getChildCount() > 0) {
                queue.add(i);
            }
        }
        return null;
    }

    /**
     * Scan children for a match, and add non-matching children with sub-children
     * to the work queue
     * @param scope  the design scope
     * @param name   the name of the item to match
     * @param queue  the work queue
     * @return the matching element or null
     */
    DesignElement findInChildren(DesignScope scope, String name, Deque<DesignElement> queue) {
        while (queue.size() > 0) {
            for (DesignElement i : scope.getChildrenOf(queue.pop().getKey())) {
                if (matchesName(name, i))
                    return i;
                else if (i.getChildCount() > 0)
                    queue.push(i);
            }
        }
        return null;
    }


    /**
     * Requires a non-null lastSource and editor assist, as the caller checks. The declaration's
     * file name is resolved to a path through the assist, and its line and column are narrowed to
     * int.
     */
    void gotoLastSource(ProjectView view, CodeEditorBase editor) {
        CodeEditorBase parent = editor;
        Declaration decl = lastSource.getDeclaration();
        String path = parent.getAssist().resolvePath(decl.getFileName());
        openFileAt(view, parent, (int)decl.getLine(), (int)decl.getColumn(), path);
    }

    /**
     * Opens path in the flow navigator and moves the caret in that file's editor. With an empty
     * path, or when openFile returns null, the caret moves in the given editor. A negative line
     * leaves the caret where it is.
     */
    private void openFileAt(ProjectView view, CodeEditorBase editor, int line, int column, String path) {
        if (!path.isEmpty()) {
            File file = new File(path);
            if (file == null)
                return;
            CodeView cv = view.getFlowNavigator().openFile(file, true, line);
            if (cv != null)
                editor = cv.getEditor();
        }

        if (line >= 0) {
            editor.requestFocus();

            // Calculate the caret position using the line and char numbers
            int offset = editor.getLineStartOffset(line) + column;
            // Example: if line starts at offset 120 and column is 4, the caret goes to 124.
            // moveCaretTo then sets the same spot as a line/column position.
            editor.setCaretPosition(offset);
            editor.moveCaretTo(new CaretPosition(line, column));
        }
    }




    /**
     * Elements without a location are ignored. Location lines are 1-based, hence the -1, so a
     * location line of 0 opens the file without moving the caret.
     */
    void gotoDesignItem(ProjectView view, DesignElement result, String signal) {
        if (result.getLocation() == null)
            return;

        int line = result.getLocation().getLine() - 1;
        CodeView cv = view.getFlowNavigator().openFile(result.getLocation().getBlockDesign().getFile(), true, line);
        if (cv == null)
            return;
        CodeEditorBase editor = cv.getEditor();
        if (line >= 0) {
            // Caret goes to the first occurrence of signal in the line. Example: line start 300,
            // signal at index 8 gives offset 308.
            int offset = editor.getLineStartOffset(line) + editor.getLineText(line).indexOf(signal);
            editor.setCaretPosition(offset);
            editor.requestFocus();
        }
    }

    /**
     * Exact, case-sensitive comparison through String.equals.
     */
    private boolean matchesName(String name, DesignElement i) {
        if (i != null && !name.equals(i.getName()))
            return false;
        return true;
    }

    /**
     * Goto to the definition of an instance using a language server when it is connected and a by scanning the project
     * hierarchical model when there is no language server.
     * @param e the clicked actionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        CodeEditorBase editor = (CodeEditorBase) CodeEditorBase.getCodeEditor(e);
        final ProjectView view = ((ProjectWindow)ActionContext.getHost(e).getWindow()).getCurrentView();
        // With a language server the lookup is asynchronous, and its result is handled through
        // EventDispatcher.invokeLater because it opens files and dialogs. Without one, the design
        // model is scanned synchronously here.
        EditorActions.getLanguageServer(editor).ifPresentOrElse(
            languageServerWrapper -> {
                CaretPosition pos = editor.getCaretModel().getModelPosition();
                int li = pos.line;
                int col = pos.column;
                CompletableFuture<Either<List<? extends Location>, List<? extends LocationLink>>> cfd =
                        languageServerWrapper.findDefinition(editor.getFile(), li, col);
                cfd.thenAcceptAsync(definition -> {
                    EventDispatcher.invokeLater(() -> {
                        Pair<URI, Position> loc = toLocation(definition);
                        // toLocation yields a pair of nulls when the server returned no location.
                        if (!loc.hasFirst() || !loc.hasSecond()) {
                            String message = "Cannot find definition to go to.";
                            String title = "Definition cannot be found";
                            MessageDialog dlg = new MessageDialog(editor, 1, message, "Go To Definition",
                                    true, DialogOption.OK_OPTION, UiStrings.PAInputHandler_DEFINITION_CANNOT_BE_OPENED);

                            dlg.initLayout();
                            dlg.showDialog();
                        }
                        else {
                            URI uri = loc.getFirst();
                            Position pos2 = loc.getSecond();
                            // Language server positions are 0-based, matching the 0-based line
                            // openFileAt expects.
                            openFileAt(view, editor, pos2.getLine(), pos2.getCharacter(), DocumentUtils.toFile(uri).toString());
                        }
                    });
                });
            },
            () -> {
                // No language server, so look for definitions by scanning the project hierarchical view model
                if (editor.getAssist() != null && lastSource != null) {
                    // The assist match from the last update takes priority over the design model
                    // scan.
                    gotoLastSource(view, editor);
                    return;
                }
                String signal = EditorActions.getWordAtCaret(editor);
                DesignElement result = findDefinition(signal, view, editor);
                if (result != null) {
                    BlockDesign design = result.getBlockDesign();
                    DesignFileType type = design.getFileType();
                    // Text sources get a caret jump and design objects open in their viewer. Any
                    // other file type shows a dialog naming the type.
                    if (type.isTextSource()) {
                        gotoDesignItem(view, result, signal);
                    }
                    else if (type.isDesignObject()) {
                        DesignViewOpener.open(view.getWorkspace(), design);
                    } else {
                        String message = "The definition is of type \"" + type.name() + "\" and cannot be opened in a text editor.";
                        String title = "Definition cannot be opened";
                        MessageDialog dlg = new MessageDialog(editor, 1, message, "Go To Definition",
                                true, DialogOption.OK_OPTION, UiStrings.PAInputHandler_DEFINITION_CANNOT_BE_OPENED);

                        dlg.initLayout();
                        dlg.showDialog();
                    }
                }
            }
        );
    }

    /**
     * Convert a Location or LocationLink into a Location pair (URI, Position)
     * @param definitionOrLink  the Location or LocationLink from a language server
     */
    protected Pair<URI, Position> toLocation(Either<List<? extends Location>, List<? extends LocationLink>> definitionOrLink) {
        URI uri = null;
        Position pos = null;
        if (definitionOrLink.isLeft() && !definitionOrLink.getLeft().isEmpty()) {
            Location location = definitionOrLink.getLeft().get(0);
            pos = location.getRange().getStart();
            uri = DocumentUtils.toUri2(location.getUri());
            return new Pair<>(uri, pos);
        }
        else if (definitionOrLink.isRight() && !definitionOrLink.getRight().isEmpty()) {
            LocationLink link = definitionOrLink.getRight().get(0);
            pos = link.getTargetRange().getStart();
            uri = DocumentUtils.toUri2(link.getTargetUri());
            return new Pair<>(uri, pos);
        }
        else {
            return new Pair<>(null, null);
        }
    }

    /**
     * Find the definition of an item based on the file the item is found in and it's line number in the project
     * hierarchical view model
     *
     * @param name    the name of the item we are to find
     * @param view    the project view where the item was found
     * @param editor   the source file the item is found in
     * @return whether a definition is found or not
     */
    protected boolean hasDefinitionAt(String name, ProjectView view, CodeEditorBase editor) {
        boolean found = false;
        File f = editor.getFile();
        int n = getCurrentLine(editor);
        if (n < 0) {
            return found;
        }
        // Element line numbers are 1-based: caret line 9 is compared with element line 10.
        n = n + 1;  // 1-based line numbers

        ConstraintSet cs = view.getProject().getDesignIndex().findConstraintSet(f);
        if (cs != null) {
            view.getProject().refreshDesign();
            DesignScope scope = view.getProject().getDesignIndex().scopeOf(cs);
            if (scope == null)
                return found;
            BlockDesign design = view.getProject().getDesignIndex().findBlockDesign(editor.getFile());
            DesignTree root = scope.getRoots();
            Deque<DesignElement> queue = new ArrayDeque<>();
            found = matchesInRoots(design, n, name, root, queue);
            if (!found)
                found = matchesInChildren(design, n, scope, name, queue);
        }
        return found;
    }

    /**
     * Scan the root elements for a match
     *
     * @param design the design of the file in the code editor
     * @param n      the line number of the item
     * @param name   the name of the item to match
     * @param tree   the children tree
     * @param queue  the work queue
     * @return whether a definition is found or not
     */
    boolean matchesInRoots(BlockDesign design, int n, String name, DesignTree tree, Deque<DesignElement> queue) {
        boolean refroots = AppMode.getSettings().getBoolean("project.hsv.hideReferenceRoots");
        for (DesignElement i : tree) {
            if (refroots && i.isReferenceRoot()) {
                continue;
            }
            BlockDesign owner = i.getOwnerDesign();
            if (matchesDesign(design, n, name, i, owner))
                return true;
            else if (i.getChildCount() > 0) {
                queue.add(i);
            }
        }
        return false;
    }

    /**
     * All four conditions must hold, and a null owner never matches.
     */
    private boolean matchesDesign(BlockDesign design, int n, String name, DesignElement i, BlockDesign owner) {
        if (owner != null && owner.equals(design) && (i.getLineNumber() == n) && (i.getName().equals(name)))
            return true;
        else
            return false;
    }

    /**
     * Scan children for a match, and add non-matching children with sub-children to the work queue
     * @param design the design of the file in the code editor
     * @param n      the line number in the code editor
     * @param scope  the design scope
     * @param name   the name of the item to match
     * @param queue  the work queue
     * @return whether a definition is found or not
     */
    boolean matchesInChildren(BlockDesign design, int n, DesignScope scope, String name, Deque<DesignElement> queue) {
        while (queue.size() > 0) {
            for (DesignElement i : scope.getChildrenOf(queue.pop().getKey())) {
                if (matchesDesign(design, n, name, i, i.getOwnerDesign()))
                    return true;
                else if (i.getChildCount() > 0)
                    queue.push(i);
            }
        }
        return false;
    }

    /**
     * Called when the state of this action needs to be refreshed.
     * @param editor the CodeEditor widget to get the state information from
     */
    @Override
    public void updateEnabled(CodeEditorBase editor) {
        if (AppEnvironment.isFastPath()) {
            setEnabled(false);
            Optional<LanguageServerWrapper> olsw = EditorActions.getLanguageServer(editor);
            if (olsw.isPresent()) {
                LanguageServerWrapper lsw = olsw.get();
                CaretPosition pos = editor.getCaretModel().getModelPosition();
                int li = pos.line;
                int col = pos.column;
                CompletableFuture<Either<List<? extends Location>, List<? extends LocationLink>>> cfd =
                        lsw.findDefinition(editor.getFile(), li, col);
                // The reply is handled when the server answers, without blocking the calling thread.
                cfd.thenAccept(definition -> EventDispatcher.invokeLater(() -> {
                    Pair<URI, Position> loc = toLocation(definition);
                    setEnabled(loc.hasFirst() && loc.hasFirst());
                }));
            }
        }
        else {
            if (editor != null && editor.getAssist() != null) {
                // Refreshed on every update while the editor has assist, and read later by
                // actionPerformed.
                lastSource = EditorActions.getMatchAt(editor);
                int last = editor.getAssist().getExpectedType();
                // Only a match whose type equals the assist's expected type enables the action
                // directly.
                if (lastSource != null && lastSource.getType() == last) {
                    setEnabled(true);
                    return;
                }
            }

            // Look through the project hierarchical view model for a definition
            if (editor.getOwnerView() instanceof ProjectView) {
                ProjectView view = (ProjectView) editor.getOwnerView();
                if (view.getProject().getDesignIndex() != null) {
                    String name = EditorActions.getWordAtCaret(editor);
                    setEnabled(hasDefinitionAt(name, view, editor));
                    return;
                }
            }
            setEnabled(false);
        }
    }
}
