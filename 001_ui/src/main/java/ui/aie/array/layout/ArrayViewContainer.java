/*
 * A buffer-table container for an ArrayModel that owns one ArrayViewPanel and passes zoom, fit and
 * view-action calls on to it. The panel is made in createSummaryPanel, and its constructor also
 * records itself through setPanel. The forwarding methods dereference panel, so they need it to
 * exist. addNotify registers the container on the analyzer event bus, and cleanup tears the panel
 * down before the superclass.
 */
package ui.aie.array.layout;

import ui.analyzer.config.AppContext2;
import ui.analyzer.config.EventChannel;
import javax.swing.JPanel;

import app.aie.buffer.tree.BufferTableContainer;
import app.connection.ArrayModel;
import ui.commands.FrankCommand2;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.frmwork.ViewListener;

public class ArrayViewContainer extends BufferTableContainer implements ArrayEditor {

    /**
     * Set by the panel's own constructor via setPanel, or by createSummaryPanel.
     */
    private ArrayViewPanel panel;

    public ArrayViewContainer(ArrayViewParent parent, ArrayModel design) {
        super(parent, design);
    }

    /** The array the view shows (the design given to the container is always an ArrayModel). */
    @Override
    public ArrayModel getDesign() {
        return (ArrayModel) super.getDesign();
    }

    public ArrayViewPanel getPanel() {
        return panel;
    }

    public void setPanel(ArrayViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public ViewListener createViewActions() {
        // The panel is the view listener, so this is null until the panel exists.
        return panel;
    }

    @Override
    protected JPanel createSummaryPanel() {
        // The null check keeps a later call from replacing a panel that is already in place.
        if (panel == null) {
            panel = new ArrayViewPanel(this);
        }
        return panel;
    }

    @Override
    public boolean isFitToWindow() {
        return panel.isFitToWindow();
    }

    @Override
    public void fitToWindow() {
        panel.fitToWindow();
    }

    @Override
    public boolean canZoomIn() {
        return panel.canZoomIn();
    }

    @Override
    public boolean canZoomOut() {
        return panel.canZoomOut();
    }

    @Override
    public boolean canAutoFit() {
        return panel.canAutoFit();
    }

    @Override
    public void zoomIn() {
        panel.zoomIn();
    }

    @Override
    public void zoomOut() {
        panel.zoomOut();
    }

    @Override
    public void fitToView() {
        panel.fitToView();
    }

    @Override
    public void noop() {
        panel.noop();
    }

    /** The analyzer's event bus, on which the view hears of the objects selected elsewhere. */
    public EventChannel getBus() {
        return AppContext2.getEventBus();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Registration follows super.addNotify, so the container is on the bus once it is in the
        // component hierarchy.
        getBus().register(this);
    }

    @Override
    public void cleanup() {
        // The panel is cleaned up first, while the superclass state it may use is still intact.
        panel.cleanup();
        super.cleanup();
    }

    /** The layout of the array comes from the panel, which makes it from the design. */
    @Override
    public ArrayContext getContext() {
        // The lambda reads panel.getInfo() on each call, so it follows whichever panel is current.
        return () -> panel.getInfo();
    }

    @Override
    public Resource getResource() {
        // The container is tied to the command that opens the AIE array view.
        return FrankCommand2.FrankCommand_OPEN_AIE_ARRAY;
    }

    @Override
    public ArrayModel getModel() {
        return getDesign();
    }

    /** An item is labelled with its name. */
    @Override
    public String getItemLabel(DataObject item) {
        return item == null ? "" : item.getName();
    }
}
