package ui.aiegraph.view;

import javax.swing.JPanel;

import app.connection.ArrayModel;
import app.aie.buffer.tree.BufferTableContainer;
import ui.frmwork.ViewListener;

/**
 * Buffer table container whose summary panel is an AieGraphPanel; most view operations are
 * forwarded to that panel.
 */
public class AieGraphReportComponent extends BufferTableContainer {

    private AieGraphPanel panel;

    /** Whether the graph is laid out (see setReady). */
    private boolean ready;

    public AieGraphReportComponent(AieGraphReport report, ArrayModel model) {
		super(report, model);
	}

    public AieGraphPanel getPanel2() {
		return panel;
	}
    
    @Override
	public ViewListener createViewActions() {
    	// Returns null until createSummaryPanel has run.
    	return panel;
	}

    @Override
	protected JPanel createSummaryPanel() {
    	// The panel is created lazily, only once.
    	if (panel == null)
    		panel = new AieGraphPanel(getReport(), this);
		return panel;
	}

    /**
     * Every forwarding method assumes the panel already exists and fails on null otherwise.
     */
    @Override
    public boolean isDirty()
    {
        return panel.isDirty();
    }

    @Override
    public void reset()
    {
        panel.reset();
    }

    @Override
    public boolean hasSelection()
    {
        return panel.isLayoutRunning();
    }

    @Override
    public boolean canUndo()
    {
        return panel.canUndo();
    }

    @Override
    public boolean canRedo()
    {
        return panel.canRedo();
    }

    @Override
    public void refresh()
    {
        panel.refresh();
    }

    @Override
    public void zoomToFit()
    {
        panel.zoomToFit();
    }

    @Override
    public void relayout()
    {
        panel.relayout();
    }

    @Override
    public void clearSelection()
    {
        panel.clearSelection();
    }
    
    /**
     * Marks the component ready once its graph is laid out; the listeners of the property "ready"
     * are told.
     */
    public void setReady(boolean ready)
    {
        boolean old = this.ready;
        this.ready = ready;
        firePropertyChange("ready", old, ready);
    }

    public boolean isReady()
    {
        return ready;
    }

    @Override
	public void addNotify() {
		super.addNotify();
		// Registers with the report only after the Swing peer is attached.
		getReport().registerView(this);
	}

	@Override
	public void cleanup() {
		// The panel is cleaned up before the container cleanup runs.
		panel.cleanup();
		super.cleanup();
	}

}
