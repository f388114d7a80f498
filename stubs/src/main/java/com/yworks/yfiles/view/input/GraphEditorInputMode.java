package com.yworks.yfiles.view.input;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.IEdge;
import com.yworks.yfiles.graph.IGraph;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.ag;
import com.yworks.yfiles.graph.fF;
import com.yworks.yfiles.graph.fH;
import com.yworks.yfiles.graph.fO;
import com.yworks.yfiles.graph.fS;
import com.yworks.yfiles.graph.fm;
import com.yworks.yfiles.graph.gI;
import com.yworks.yfiles.graph.styles.IEdgeStyle;
import com.yworks.yfiles.graph.styles.am;
import com.yworks.yfiles.utils.O;
import com.yworks.yfiles.view.GraphComponent;
import com.yworks.yfiles.view.IBoundsProvider;
import com.yworks.yfiles.view.cS;
import com.yworks.yfiles.view.cz;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Stand-in for yFiles (graph drawing library, not served): the input mode that edits a graph. A
 * click on an item selects it (with ctrl, adds it), a click on the empty canvas clears the
 * selection or, where allowed, makes a node; a drag on the empty canvas selects the items in the
 * box; a drag on a selected node moves the selected nodes; a drag from node to node makes an edge
 * where allowed; a double click or F2 edits a label where allowed; ctrl-A selects all; delete
 * removes the selection. The protected methods are the steps of this work, which subclasses can
 * change.
 */
public class GraphEditorInputMode extends gc {

    private boolean createNodeAllowed = true;
    private boolean createEdgeAllowed = true;
    private boolean createBendAllowed = true;
    private boolean addLabelAllowed = true;
    private boolean duplicateAllowed = true;
    private boolean pasteAllowed = true;
    private boolean editLabelOnDoubleClickAllowed = true;
    private boolean editLabelAllowed = true;
    private boolean deleteAllowed = true;
    private INode nodeTemplate;
    private an clickMode;
    private gu marqueeMode;
    private fc keyboardMode;
    private hd moveMode;
    private as createEdgeMode;

    public GraphEditorInputMode() {
        setClickMode(asB());
        setMarqueeMode(asC());
        setKeyboardMode(asD());
        setMoveMode(asE());
        setCreateEdgeMode(new as());
    }

    // ==== what the editor may do

    public boolean isCreateNodeAllowed() {
        return createNodeAllowed;
    }

    public void setCreateNodeAllowed(boolean allowed) {
        createNodeAllowed = allowed;
    }

    public boolean isCreateEdgeAllowed() {
        return createEdgeAllowed;
    }

    public void setCreateEdgeAllowed(boolean allowed) {
        createEdgeAllowed = allowed;
    }

    public boolean isCreateBendAllowed() {
        return createBendAllowed;
    }

    public void setCreateBendAllowed(boolean allowed) {
        // Only stored: nothing here makes bends, while yFiles lets a drag on an edge add a bend
        // only while this is set.
        createBendAllowed = allowed;
    }

    public boolean isAddLabelAllowed() {
        return addLabelAllowed;
    }

    public void setAddLabelAllowed(boolean allowed) {
        addLabelAllowed = allowed;
    }

    public boolean isDuplicateAllowed() {
        return duplicateAllowed;
    }

    public void setDuplicateAllowed(boolean allowed) {
        // Only stored: there is no duplicate command here, while yFiles duplicates the selection
        // only while this is set.
        duplicateAllowed = allowed;
    }

    public boolean isPasteAllowed() {
        return pasteAllowed;
    }

    public void setPasteAllowed(boolean allowed) {
        // Only stored: there is no paste command here, while yFiles pastes from its clipboard only
        // while this is set.
        pasteAllowed = allowed;
    }

    public boolean isEditLabelOnDoubleClickAllowed() {
        return editLabelOnDoubleClickAllowed;
    }

    public void setEditLabelOnDoubleClickAllowed(boolean allowed) {
        editLabelOnDoubleClickAllowed = allowed;
    }

    public boolean isEditLabelAllowed() {
        return editLabelAllowed;
    }

    public void setEditLabelAllowed(boolean allowed) {
        editLabelAllowed = allowed;
    }

    public boolean isDeleteAllowed() {
        return deleteAllowed;
    }

    public void setDeleteAllowed(boolean allowed) {
        deleteAllowed = allowed;
    }

    /** Sets the node whose style and size new nodes get. */
    public void bO(INode template) {
        nodeTemplate = template;
    }

    // ==== the child modes

    /** Makes the mode that reports clicks. */
    protected an asB() {
        return new an();
    }

    /** Makes the mode that selects the items in a dragged box. */
    protected gu asC() {
        return new gu();
    }

    /** Makes the mode that handles the keys. */
    protected fc asD() {
        return new fc();
    }

    /** Makes the mode that moves the selected nodes. */
    protected hd asE() {
        return new hd();
    }

    private void setClickMode(an mode) {
        an old = clickMode;
        clickMode = mode;
        mode.editor = this;
        mode.setPriority(10);
        d(mode);
        a(old, mode);
    }

    private void setMarqueeMode(gu mode) {
        gu old = marqueeMode;
        marqueeMode = mode;
        mode.editor = this;
        mode.setPriority(40);
        d(mode);
        a(old, mode);
    }

    private void setKeyboardMode(fc mode) {
        fc old = keyboardMode;
        keyboardMode = mode;
        mode.editor = this;
        d(mode);
        a(old, mode);
    }

    private void setMoveMode(hd mode) {
        hd old = moveMode;
        moveMode = mode;
        mode.editor = this;
        mode.setPriority(30);
        d(mode);
        a(old, mode);
    }

    private void setCreateEdgeMode(as mode) {
        as old = createEdgeMode;
        createEdgeMode = mode;
        mode.editor = this;
        mode.setPriority(20);
        d(mode);
        a(old, mode);
    }

    /** The click mode was replaced. */
    protected void a(an oldMode, an newMode) {
    }

    /** The box selection mode was replaced. */
    protected void a(gu oldMode, gu newMode) {
    }

    /** The keyboard mode was replaced. */
    protected void a(fc oldMode, fc newMode) {
    }

    /** The move mode was replaced. */
    protected void a(hd oldMode, hd newMode) {
    }

    /** The edge creation mode was replaced. */
    protected void a(as oldMode, as newMode) {
    }

    // ==== the graph and its items

    IGraph graph() {
        dM context = getInputModeContext();
        return context != null && context.jg() instanceof GraphComponent ? ((GraphComponent) context.jg()).getGraph() : null;
    }

    /** The topmost item at the location: a port, a node, an edge, then a group node, or null. */
    fO itemAt(dM context, PointD location) {
        IGraph graph = graph();
        if (graph == null) {
            return null;
        }
        for (fS port : graph.iL()) {
            am style = port.getStyle();
            if (hit(style.mv().getBoundsProvider(port, style), context, location)) {
                return port;
            }
        }
        List<INode> nodes = graph.iJ().toList();
        for (int index = nodes.size() - 1; index >= 0; index--) {
            INode node = nodes.get(index);
            if (!graph.y(node) && hit(node.getStyle().mA().getBoundsProvider(node, node.getStyle()), context, location)) {
                return node;
            }
        }
        for (IEdge edge : graph.iK()) {
            IEdgeStyle style = edge.getStyle();
            if (hit(style.mt().getBoundsProvider(edge, style), context, location)) {
                return edge;
            }
        }
        for (int index = nodes.size() - 1; index >= 0; index--) {
            INode node = nodes.get(index);
            if (graph.y(node) && hit(node.getStyle().mA().getBoundsProvider(node, node.getStyle()), context, location)) {
                return node;
            }
        }
        return null;
    }

    private static boolean hit(IBoundsProvider renderer, dM context, PointD location) {
        return renderer instanceof dJ && ((dJ) renderer).isHit(context, location);
    }

    /** The selection of the canvas. */
    public cz asF() {
        return eVSelection();
    }

    private cz eVSelection() {
        return com.yworks.yfiles.graph.eV.g(getInputModeContext());
    }

    // ==== selection

    /** Whether a click on the item at the location selects it. */
    protected boolean a(dM context, fO item, PointD location) {
        return item != null;
    }

    /** Selects the clicked item: alone, or added to the selection when ctrl is held. */
    protected void a(fO item, z selectArgs) {
        cz selection = selectArgs.getSelection();
        if (selection == null) {
            return;
        }
        onMultiSelectionStarted(selectArgs);
        if (!ctrlHeld) {
            List<fO> deselected = new ArrayList<>(selection.amI().toList());
            deselected.remove(item);
            if (!deselected.isEmpty()) {
                selection.clear();
                c(new eD<>(selectArgs.getContext(), deselected));
            }
        }
        // With ctrl held, an item that is already selected stays selected here, while yFiles
        // toggles it off.
        selection.setSelected(item, true);
        d(new eD<>(selectArgs.getContext(), List.of(item)));
        onMultiSelectionFinished(selectArgs);
    }

    /** Clears the selection. */
    protected void g(z selectArgs) {
        cz selection = selectArgs.getSelection();
        if (selection == null || selection.amI().isEmpty()) {
            return;
        }
        onMultiSelectionStarted(selectArgs);
        List<fO> deselected = selection.amI().toList();
        selection.clear();
        c(new eD<>(selectArgs.getContext(), deselected));
        onMultiSelectionFinished(selectArgs);
    }

    /** Selects or deselects the item. */
    public void a(fO item, boolean selected) {
        cz selection = asF();
        if (selection != null) {
            selection.setSelected(item, selected);
            eD<fO> items = new eD<>(getInputModeContext(), List.of(item));
            if (selected) {
                d(items);
            } else {
                c(items);
            }
        }
    }

    /** Selects every node, edge and port. */
    public void selectAll() {
        IGraph graph = graph();
        cz selection = asF();
        if (graph == null || selection == null) {
            return;
        }
        z args = new z(getInputModeContext(), selection);
        onMultiSelectionStarted(args);
        List<fO> items = new ArrayList<>();
        graph.iJ().forEach(items::add);
        graph.iK().forEach(items::add);
        for (fO item : items) {
            selection.setSelected(item, true);
        }
        d(new eD<>(getInputModeContext(), items));
        onMultiSelectionFinished(args);
    }

    void selectInBox(RectD box) {
        IGraph graph = graph();
        cz selection = asF();
        if (graph == null || selection == null) {
            return;
        }
        dM context = getInputModeContext();
        z args = new z(context, selection);
        onMultiSelectionStarted(args);
        if (!ctrlHeld) {
            g(args);
        }
        List<fO> items = new ArrayList<>();
        for (INode node : graph.iJ()) {
            IBoundsProvider renderer = node.getStyle().mA().getBoundsProvider(node, node.getStyle());
            if (renderer instanceof dT && ((dT) renderer).isInBox(context, box) && !graph.y(node)) {
                items.add(node);
            }
        }
        for (IEdge edge : graph.iK()) {
            IBoundsProvider renderer = edge.getStyle().mt().getBoundsProvider(edge, edge.getStyle());
            if (renderer instanceof dT && ((dT) renderer).isInBox(context, box)) {
                items.add(edge);
            }
        }
        for (fO item : items) {
            selection.setSelected(item, true);
        }
        d(new eD<>(context, items));
        onMultiSelectionFinished(args);
    }

    /** A selection change made of several steps begins. */
    protected void onMultiSelectionStarted(id<fO> eventArgs) {
    }

    /** A selection change made of several steps ends. */
    protected void onMultiSelectionFinished(id<fO> eventArgs) {
    }

    /** Items were deselected. */
    protected void c(eD<fO> items) {
    }

    /** Items were selected. */
    protected void d(eD<fO> items) {
    }

    /** Items are about to be deleted. */
    protected void e(eD<fO> items) {
    }

    /** Items were deleted. */
    protected void f(eD<fO> items) {
    }

    /** Items were duplicated. */
    protected void g(eD<fO> items) {
    }

    /** Items were pasted. */
    protected void h(eD<fO> items) {
    }

    // ==== clicks

    private boolean ctrlHeld;

    void click(cS event) {
        dM context = getInputModeContext();
        cz selection = asF();
        if (context == null || selection == null) {
            return;
        }
        ctrlHeld = event.anu().isControlDown();
        PointD location = event.getLocation();
        fO item = itemAt(context, location);
        if (item != null) {
            b(new gI(item));
            if (event.anu().getClickCount() == 2 && editLabelOnDoubleClickAllowed) {
                af(item);
            } else if (a(context, item, location)) {
                a(item, new z(context, selection));
            }
        } else if (!n(context, location)) {
            g(new z(context, selection));
        }
        ctrlHeld = false;
    }

    /** An item was clicked. */
    protected void b(gI args) {
    }

    /**
     * The empty canvas was clicked at the location: makes a node there where allowed. Whether the
     * click was handled; if not, the selection is cleared.
     */
    protected boolean n(dM context, PointD location) {
        IGraph graph = graph();
        if (!createNodeAllowed || graph == null) {
            return false;
        }
        INode node;
        if (nodeTemplate != null && graph instanceof ag) {
            RectD size = nodeTemplate.getLayout();
            node = ((ag) graph).a(new RectD(location.x - size.width / 2, location.y - size.height / 2, size.width,
                    size.height), nodeTemplate.getStyle(), null);
        } else if (graph instanceof ag) {
            node = ((ag) graph).y(location);
        } else {
            node = graph.addNode();
        }
        af(this, new O<>(node));
        return true;
    }

    /** A node was made. */
    protected void af(Object sender, O<INode> nodeEventArgs) {
    }

    /** A bend was made or removed. */
    protected void ae(Object sender, O<fm> bendEventArgs) {
    }

    /** A label was made or edited. */
    protected void ag(Object sender, O<fF> labelEventArgs) {
    }

    /** A port was made. */
    protected void ah(Object sender, O<fS> portEventArgs) {
    }

    /** Removes the bend. */
    public void x(fm bend) {
        IGraph graph = graph();
        if (graph != null) {
            graph.remove(bend);
            ae(this, new O<>(bend));
        }
    }

    void edgeDragged(INode source, INode target) {
        IGraph graph = graph();
        if (!createEdgeAllowed || graph == null || !(graph instanceof ag) || source == target) {
            return;
        }
        ag editable = (ag) graph;
        editable.c(editable.a(source), editable.a(target));
    }

    // ==== labels

    /**
     * Edits the first label of the owner, or adds one where allowed, in a dialog. Whether the
     * request was handled.
     */
    protected boolean af(fO owner) {
        IGraph graph = graph();
        if (!editLabelAllowed || !(owner instanceof fH) || !(graph instanceof ag)) {
            return false;
        }
        fH labelOwner = (fH) owner;
        fF label = labelOwner.getLabels().isEmpty() ? null : labelOwner.getLabels().getItem(0);
        if (label == null && !addLabelAllowed) {
            return false;
        }
        // The text is asked for in a modal dialog here, while yFiles edits it in place on the
        // canvas.
        String text = JOptionPane.showInputDialog(canvas(), "Label", label == null ? "" : label.getText());
        if (text == null) {
            return true;
        }
        if (label == null) {
            label = graph.addLabel(labelOwner, text);
        } else {
            ((ag) graph).setLabelText(label, text);
        }
        ag(this, new O<>(label));
        return true;
    }

    // ==== keys

    void key(KeyEvent event) {
        fh args = new fh(event);
        if (event.getKeyCode() == KeyEvent.VK_F2) {
            e(args);
        } else {
            d(args);
        }
    }

    /** A key was pressed: ctrl-A selects all, delete removes the selection where allowed. */
    protected void d(fh inputEvent) {
        KeyEvent key = inputEvent.getKeyEvent();
        if (key.isControlDown() && key.getKeyCode() == KeyEvent.VK_A) {
            selectAll();
        } else if (key.getKeyCode() == KeyEvent.VK_DELETE && deleteAllowed) {
            deleteSelection();
        }
    }

    /** The label edit key was pressed: edits the label of the first selected item. */
    protected void e(fh inputEvent) {
        cz selection = asF();
        if (selection != null && !selection.amI().isEmpty()) {
            af(selection.amI().getItem(0));
        }
    }

    /** Removes the selected items from the graph. */
    public void deleteSelection() {
        IGraph graph = graph();
        cz selection = asF();
        if (graph == null || selection == null || selection.amI().isEmpty()) {
            return;
        }
        List<fO> items = selection.amI().toList();
        eD<fO> args = new eD<>(getInputModeContext(), items);
        e(args);
        selection.clear();
        for (fO item : items) {
            if (item instanceof com.yworks.yfiles.graph.IModelItem) {
                graph.remove((com.yworks.yfiles.graph.IModelItem) item);
            }
        }
        f(args);
    }
}
