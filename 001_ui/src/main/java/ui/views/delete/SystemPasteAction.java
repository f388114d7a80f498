/*
 * Pastes clipboard contents into the active schematic view. Clipboard objects are first filtered
 * to those that can be placed. They are then split into graphic objects, pasted directly through
 * the canvas helper, and the rest, which are checked block by block with rsbi.canCopyBlk and
 * copied by a PasteTask. The chosen paste point is kept in pastePoint, which PasteTask reads to
 * move pasted blocks and then clears. Pasting is enabled only when the active view is a schematic
 * and this action's context belongs to the current project.
 */
package ui.views.delete;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.views.tabs.ViewManager;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockContainer2;
import ui.data.addr.CGraphicObject;
import ui.data.Design;
import ui.data.addr.HierarchyObject;
import ui.data.addr.InterfacePin;
import ui.data.addr.Link;
import ui.data.common.collections.StringList;
import ui.data.prefs.rsbi;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.FrameworkListener;
import ui.project.Project;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ReportView;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.DesignContext;
import ui.views.schematic.SchematicView;

public class SystemPasteAction extends ViewAction {
    /**
     * Package-private so PasteTask can read and reset it; null means pasted blocks are not moved.
     */
    Point pastePoint;
    private DesignContext sourceView;

    @Override
    public boolean isActionEnabled() {
        ReportView activeView = getActiveView();
        ViewManager viewManager = ViewManager.getInstance();
        boolean isSchematic = activeView != null && (activeView instanceof SchematicView);
        // Disabled unless the active view is a schematic, the clipboard holds a pasteable object,
        // and this action's design context belongs to the project ViewManager currently holds.
        if (!isSchematic || !hasPasteableObjects() || !sourceView.getProjectName().equals(viewManager.getProject().getProjectName())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isApplicable() {
        return host.getProject().hasBlockDesign();
    }

    /**
     * Returns true at the first Link or InterfacePin whose parent block is a BlockContainer, or at
     * the first object of any other type. It returns false for an empty clipboard or one holding
     * only links and pins outside containers. For example, a Link with a non-container parent
     * followed by an InterfacePin inside a container gives true on the second item. run repeats
     * this rule, and the two must agree.
     */
    private boolean hasPasteableObjects() {
        Iterator clipboardIt = ViewManager.getInstance().getClipboardContents(Design.getClipboardDesign()).iterator();
        do {
            if (!clipboardIt.hasNext()) {
                break;
            }
            DataObject clipboardObject = (DataObject) clipboardIt.next();
            if (clipboardObject instanceof Link) {
                if (((Link) clipboardObject).getParentBlock() instanceof BlockContainer) {
                    return true;
                }
            } else
            if (clipboardObject instanceof InterfacePin) {
                if (((InterfacePin) clipboardObject).getParentBlock() instanceof BlockContainer) {
                    return true;
                }
            } else {
                return true;
            }
        } while (true);
        return false;
    }

    @Override
    public void run() {
        // A context that cannot be modified ends the paste silently.
        if (!sourceView.canModify()) {
            return;
        }
        ReportView activeView = getActiveView();
        ArrayList pasteable = new ArrayList();
        Iterator clipboardIt = ViewManager.getInstance().getClipboardContents(Design.getClipboardDesign()).iterator();
        do {
            if (!clipboardIt.hasNext()) {
                break;
            }
            DataObject clipboardObject = (DataObject) clipboardIt.next();
            if (clipboardObject instanceof Link) {
                if (((Link) clipboardObject).getParentBlock() instanceof BlockContainer) {
                    pasteable.add(clipboardObject);
                }
            } else
            if (clipboardObject instanceof InterfacePin) {
                if (((InterfacePin) clipboardObject).getParentBlock() instanceof BlockContainer) {
                    pasteable.add(clipboardObject);
                }
            } else {
                pasteable.add(clipboardObject);
            }
        } while (true);
        if (pasteable.size() > 0 && activeView != null && (activeView instanceof SchematicView)) {
            SchematicView schematicView = (SchematicView) activeView;
            ArrayList graphicObjects = new ArrayList();
            for (Iterator pasteableIt = pasteable.iterator(); pasteableIt.hasNext();) {
                DataObject pasteableObject = (DataObject) pasteableIt.next();
                if (pasteableObject instanceof CGraphicObject) {
                    graphicObjects.add((CGraphicObject) pasteableObject);
                }
            }

            // Falls back to the view centre, so an 800 by 600 view gives (400, 300). Views of 50
            // pixels or less in either dimension leave pastePoint null.
            pastePoint = schematicView.getLastPopupPoint();
            if (pastePoint == null && schematicView.getWidth() > 50 && schematicView.getHeight() > 50) {
                pastePoint = new Point(schematicView.getWidth() / 2, schematicView.getHeight() / 2);
            }
            if (graphicObjects.size() > 0) {
                // From here pasteable holds only non-graphic objects, which go through the block
                // copy path.
                pasteable.removeAll(graphicObjects);
            }
            if (pasteable.size() > 0) {
                BlockContainer2 block = schematicView.getBlock();
                Design design = schematicView.getIpBlock();
                ArrayList rejected = new ArrayList();
                ArrayList reasons = new ArrayList();
                Iterator blockIt = pasteable.iterator();
                do {
                    if (!blockIt.hasNext()) {
                        break;
                    }
                    DataObject candidate = (DataObject) blockIt.next();
                    // Only HierarchyObject entries are checked, and other objects pass through.
                    // canCopyBlk fills reasonList, whose text is kept at the same index as the
                    // rejected block.
                    if (candidate instanceof HierarchyObject) {
                        StringList reasonList = new StringList();
                        if (!rsbi.canCopyBlk(((HierarchyObject) candidate).getHandle(), reasonList.getHandle())) {
                            rejected.add((HierarchyObject) candidate);
                            reasons.add(reasonList.getString());
                        }
                    }
                } while (true);
                pasteable.removeAll(rejected);
                // When something is still left to paste, the user may go on without the rejected
                // blocks. Cancelling aborts the whole paste, graphic objects included.
                if (rejected.size() > 0 && (pasteable.size() > 0 || graphicObjects.size() > 0)) {
                    String message = buildCopyErrorMessage(rejected, reasons);
                    message = message + "<br>Do you want to copy other blocks?<br>";
                    CopyBlocksDialog dialog = new CopyBlocksDialog(this, parentWindow, "Copy Blocks", message);
                    dialog.showDialog();
                    if (!dialog.isOK()) {
                        return;
                    }
                } else
                if (rejected.size() > 0) {
                    String message = buildCopyErrorMessage(rejected, reasons);
                    String title = rejected.size() != 1 ? "Copy Blocks" : "Copy Block";
                    CustomOptionPane.showTextDialog(getActiveView().getOwnerWindow(), message, title, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                if (pasteable.size() > 0) {
                    // Blocks are copied into the parent of the schematic's block.
                    pasteBlocks(design, block.getParentBlock(), pasteable, activeView.getOwnerWindow());
                }
            }
            // Graphic objects are pasted even when no blocks remained.
            if (graphicObjects.size() > 0) {
                schematicView.getCanvasHelper().pasteObjects(ViewManager.getInstance().getProject(), graphicObjects);
            }
        }
    }

    /**
     * With one rejected block the result is "Block NAME cannot be copied." and its reason is not
     * used. With more, a heading is followed by one br-terminated line per block. Each line holds
     * the reason at the same index when StringUtils2.isValid accepts it, or the block name
     * otherwise.
     */
    private String buildCopyErrorMessage(ArrayList rejected, ArrayList reasons) {
        StringBuilder builder = new StringBuilder();
        if (rejected.size() == 1) {
            String message = rejected.size() != 1 ? "Blocks" : "Block " + ((HierarchyObject) rejected.get(0)).getName();
            message = message + " cannot be copied.";
            return message;
        }
        builder.append("<br>Following blocks cannot be copied.<br>");
        int i = 0;
        Iterator rejectedIt = rejected.iterator();
        do {
            if (!rejectedIt.hasNext()) {
                break;
            }
            HierarchyObject block = (HierarchyObject) rejectedIt.next();
            if (StringUtils2.isValid((String) reasons.get(i))) {
                builder.append((String) reasons.get(i));
            } else {
                builder.append(block.getName());
            }
            i++;
            builder.append("<br>");
        } while (true);
        return builder.toString();
    }

    private void pasteBlocks(Design design, BlockContainer container, Collection objects, Component ownerComponent) {
        Project project = ViewManager.getInstance().getProject();
        ArrayList results = new ArrayList();
        FrameworkListener listener = new PasteResultHandler(this, results);
        // The listener is registered before the task starts, so copy notifications raised while it
        // runs reach the shared results list. PasteTask removes it in setProgress.
        ConfigRegistry.getInstance().addListener(ConfigEventType.RSB_COPY_OBJECT, design, listener);
        PasteTask task = new PasteTask(this, design, container, objects, listener, results, project);
        (new TaskRunner(ownerComponent, task)).startTask();
    }

    @Override
    public String getCommandName() {
        return "EditSystemPaste";
    }

    public SystemPasteAction(DesignContext designContext) {
        super(designContext);
        // Kept separately as a DesignContext for canModify and getProjectName.
        sourceView = designContext;
    }
}
