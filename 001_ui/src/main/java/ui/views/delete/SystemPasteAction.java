package ui.views.delete;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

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

/**
 * Pastes clipboard design objects into the active schematic view. Block objects go through a
 * background copy task, while graphic objects are pasted straight onto the canvas.
 */
public class SystemPasteAction extends ViewAction {
    /**
     * Package-visible so that PasteTask can move the pasted instances to it and clear it
     * afterwards.
     */
    Point pastePoint;
    private DesignContext sourceView;

    @Override
    public boolean isActionEnabled() {
        ReportView reportview = getActiveView();
        ViewManager viewmanager = ViewManager.getInstance();
        boolean flag = reportview != null && (reportview instanceof SchematicView);
        // Enabled only in a schematic view that has at least one pasteable clipboard object, and
        // only when the source view's project name equals the current project's name.
        if (!flag || !hasPasteableObjects() || !sourceView.getProjectName().equals(viewmanager.getProject().getProjectName())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isApplicable() {
        return host.getProject().hasBlockDesign();
    }

    /**
     * Links and interface pins count only when their parent block is a BlockContainer. Any other
     * object counts at once, and an empty clipboard gives false. This filter matches the one in
     * run.
     */
    private boolean hasPasteableObjects() {
        Iterator iterator = ViewManager.getInstance().getClipboardContents(Design.getClipboardDesign()).iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            DataObject dataobject = (DataObject) iterator.next();
            if (dataobject instanceof Link) {
                if (((Link) dataobject).getParentBlock() instanceof BlockContainer) {
                    return true;
                }
            } else
            if (dataobject instanceof InterfacePin) {
                if (((InterfacePin) dataobject).getParentBlock() instanceof BlockContainer) {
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
        // Nothing happens at all when the source view cannot be modified.
        if (!sourceView.canModify()) {
            return;
        }
        ReportView reportview = getActiveView();
        ArrayList arraylist = new ArrayList();
        Iterator iterator = ViewManager.getInstance().getClipboardContents(Design.getClipboardDesign()).iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            DataObject dataobject = (DataObject) iterator.next();
            if (dataobject instanceof Link) {
                if (((Link) dataobject).getParentBlock() instanceof BlockContainer) {
                    arraylist.add(dataobject);
                }
            } else
            if (dataobject instanceof InterfacePin) {
                if (((InterfacePin) dataobject).getParentBlock() instanceof BlockContainer) {
                    arraylist.add(dataobject);
                }
            } else {
                arraylist.add(dataobject);
            }
        } while (true);
        // Without a schematic view, the filtered objects are not pasted.
        if (arraylist.size() > 0 && reportview != null && (reportview instanceof SchematicView)) {
            SchematicView schematicview = (SchematicView) reportview;
            ArrayList arraylist1 = new ArrayList();
            for (Iterator iterator1 = arraylist.iterator(); iterator1.hasNext();) {
                DataObject dataobject1 = (DataObject) iterator1.next();
                if (dataobject1 instanceof CGraphicObject) {
                    arraylist1.add((CGraphicObject) dataobject1);
                }
            }

            // Uses the last popup point, or else the view centre when the view is larger than 50
            // by 50. For example, an 800 by 600 view gives (400, 300). Otherwise the point stays
            // null and the pasted instances are not moved.
            pastePoint = schematicview.getLastPopupPoint();
            if (pastePoint == null && schematicview.getWidth() > 50 && schematicview.getHeight() > 50) {
                pastePoint = new Point(schematicview.getWidth() / 2, schematicview.getHeight() / 2);
            }
            // Graphic objects are split off so that the remaining list holds only objects for the
            // block copy.
            if (arraylist1.size() > 0) {
                arraylist.removeAll(arraylist1);
            }
            if (arraylist.size() > 0) {
                BlockContainer2 blockcontainer2 = schematicview.getBlock();
                Design design = schematicview.getIpBlock();
                ArrayList arraylist2 = new ArrayList();
                ArrayList arraylist3 = new ArrayList();
                Iterator iterator3 = arraylist.iterator();
                do {
                    if (!iterator3.hasNext()) {
                        break;
                    }
                    DataObject dataobject2 = (DataObject) iterator3.next();
                    // Each hierarchy object is checked with rsbi.canCopyBlk. Rejected objects are
                    // kept together with the reason text, at matching indexes in the two lists.
                    if (dataobject2 instanceof HierarchyObject) {
                        StringList stringlist = new StringList();
                        if (!rsbi.canCopyBlk(((HierarchyObject) dataobject2).getHandle(), stringlist.getHandle())) {
                            arraylist2.add((HierarchyObject) dataobject2);
                            arraylist3.add(stringlist.getString());
                        }
                    }
                } while (true);
                arraylist.removeAll(arraylist2);
                // When some objects are rejected and others remain, the user may choose to go on.
                // When every object was rejected, only an error is shown and nothing is pasted.
                if (arraylist2.size() > 0 && (arraylist.size() > 0 || arraylist1.size() > 0)) {
                    String s = buildCopyErrorMessage(arraylist2, arraylist3);
                    s = s + "<br>Do you want to copy other blocks?<br>";
                    CopyBlocksDialog copyblocksdialog = new CopyBlocksDialog(this, parentWindow, "Copy Blocks", s);
                    copyblocksdialog.showDialog();
                    // Cancel abandons the whole paste, graphic objects included.
                    if (!copyblocksdialog.isOK()) {
                        return;
                    }
                } else
                if (arraylist2.size() > 0) {
                    String s1 = buildCopyErrorMessage(arraylist2, arraylist3);
                    String s2 = arraylist2.size() != 1 ? "Copy Blocks" : "Copy Block";
                    CustomOptionPane.showTextDialog(getActiveView().getOwnerWindow(), s1, s2, 0);
                    return;
                }
                if (arraylist.size() > 0) {
                    pasteBlocks(design, blockcontainer2.getParentBlock(), arraylist, reportview.getOwnerWindow());
                }
            }
            // Graphic objects are pasted after the block copy task has been started.
            if (arraylist1.size() > 0) {
                schematicview.getCanvasHelper().pasteObjects(ViewManager.getInstance().getProject(), arraylist1);
            }
        }
    }

    /**
     * Expects the rejected blocks and their reasons at matching indexes. A single block gives a
     * one-line message. Otherwise each line shows the reason, or the block name when the reason is
     * not valid.
     */
    private String buildCopyErrorMessage(ArrayList arraylist, ArrayList arraylist1) {
        StringBuilder stringbuilder = new StringBuilder();
        if (arraylist.size() == 1) {
            String s = arraylist.size() != 1 ? "Blocks" : "Block " + ((HierarchyObject) arraylist.get(0)).getName();
            s = s + " cannot be copied.";
            return s;
        }
        stringbuilder.append("<br>Following blocks cannot be copied.<br>");
        int i = 0;
        Iterator iterator = arraylist.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            HierarchyObject hierarchyobject = (HierarchyObject) iterator.next();
            if (StringUtils2.isValid((String) arraylist1.get(i))) {
                stringbuilder.append((String) arraylist1.get(i));
            } else {
                stringbuilder.append(hierarchyobject.getName());
            }
            i++;
            stringbuilder.append("<br>");
        } while (true);
        return stringbuilder.toString();
    }

    /**
     * The listener is registered for RSB_COPY_OBJECT on the design before the task starts, so copy
     * results fill the shared list. PasteTask removes the listener once the task is done.
     */
    private void pasteBlocks(Design design, BlockContainer blockcontainer, Collection collection, Component component) {
        Project project = ViewManager.getInstance().getProject();
        ArrayList arraylist = new ArrayList();
        FrameworkListener frameworklistener = new PasteResultHandler(this, arraylist);
        ConfigRegistry.getInstance().addListener(ConfigEventType.RSB_COPY_OBJECT, design, frameworklistener);
        PasteTask pastetask = new PasteTask(this, design, blockcontainer, collection, frameworklistener, arraylist, project);
        (new TaskRunner(component, pastetask)).startTask();
    }

    @Override
    public String getCommandName() {
        return "EditSystemPaste";
    }

    public SystemPasteAction(DesignContext designcontext) {
        super(designcontext);
        sourceView = designcontext;
    }
}
