package com.yworks.yfiles.b;

import com.yworks.yfiles.b.c.ae;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.IGraph;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.utils.IEventHandler;
import com.yworks.yfiles.view.GraphComponent;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Stand-in for yFiles (graph drawing library, not served): applies a layout to the graph of a graph
 * component on the event thread, moving the nodes to their new places over the animation time,
 * then routes the edges, fits the view to the graph and tells its listeners.
 */
public class cd {

    private static final int FRAME_MILLIS = 25;

    private final GraphComponent view;
    private final ae layout;
    private bX data;
    private Duration duration = Duration.ZERO;
    private final List<IEventHandler<cc>> finishedListeners = new CopyOnWriteArrayList<>();

    public cd(GraphComponent view, ae layout) {
        this.view = view;
        this.layout = layout;
    }

    /** Sets the layout data. */
    public void b(bX data) {
        this.data = data;
    }

    /** Sets the animation time. */
    public void d(Duration duration) {
        this.duration = duration == null ? Duration.ZERO : duration;
    }

    /** Adds a listener that is told when the layout is done. */
    public void cX(IEventHandler<cc> listener) {
        finishedListeners.add(listener);
    }

    /** Starts the layout; it runs on the event thread. */
    public void start() {
        if (SwingUtilities.isEventDispatchThread()) {
            run();
        } else {
            SwingUtilities.invokeLater(this::run);
        }
    }

    private void run() {
        IGraph graph = view.getGraph();
        Map<INode, RectD> targets = layout.computeNodeLayouts(graph, data);
        Map<INode, RectD> starts = new HashMap<>();
        targets.keySet().forEach(node -> starts.put(node, node.getLayout()));
        long millis = duration.toMillis();
        if (millis <= 0) {
            finish(graph, targets);
            return;
        }
        long begin = System.currentTimeMillis();
        Timer timer = new Timer(FRAME_MILLIS, null);
        timer.addActionListener(event -> {
            double share = Math.min(1, (System.currentTimeMillis() - begin) / (double) millis);
            if (share >= 1) {
                timer.stop();
                finish(graph, targets);
                return;
            }
            targets.forEach((node, target) -> {
                RectD start = starts.get(node);
                graph.setNodeLayout(node, new RectD(start.x + (target.x - start.x) * share, start.y + (target.y - start.y) * share,
                        start.width + (target.width - start.width) * share, start.height + (target.height - start.height) * share));
            });
        });
        timer.start();
    }

    private void finish(IGraph graph, Map<INode, RectD> targets) {
        targets.forEach(graph::setNodeLayout);
        layout.routeEdges(graph);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.fitContent();
        }
        cc done = new cc();
        for (IEventHandler<cc> listener : finishedListeners) {
            listener.onEvent(this, done);
        }
    }
}
