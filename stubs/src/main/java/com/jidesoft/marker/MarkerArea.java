/*
 * Replaces JIDE's com.jidesoft.marker.MarkerArea, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.marker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * The stripe beside a text that shows where its markers are: each marker as a short bar at its
 * place in the whole text (red for errors, orange for warnings, blue otherwise); the tool tip of
 * a bar is its marker's.
 */
public class MarkerArea extends JComponent implements MarkerListener {

    private static final long serialVersionUID = 1L;

    private MarkerModel _markerModel;
    private final JComponent _markerEye = new JComponent() {
        private static final long serialVersionUID = 1L;

        @Override
        protected void paintComponent(Graphics g) {
            Color color = new Color(0x40A040);
            if (_markerModel != null) {
                for (Marker marker : _markerModel.getMarkers()) {
                    if (marker.getType() == Marker.TYPE_ERROR) {
                        color = Color.RED;
                        break;
                    }
                    if (marker.getType() == Marker.TYPE_WARNING) {
                        color = Color.ORANGE;
                    }
                }
            }
            g.setColor(color);
            g.fillRect(2, 2, getWidth() - 4, getHeight() - 4);
        }
    };

    public MarkerArea() {
        this(null);
    }

    public MarkerArea(MarkerModel markerModel) {
        setLayout(new java.awt.BorderLayout());
        _markerEye.setPreferredSize(new Dimension(12, 12));
        add(_markerEye, java.awt.BorderLayout.NORTH);
        setMarkerModel(markerModel);
        setPreferredSize(new Dimension(12, 100));
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    public MarkerModel getMarkerModel() {
        return _markerModel;
    }

    public void setMarkerModel(MarkerModel markerModel) {
        if (_markerModel != null) {
            _markerModel.removeMarkerListener(this);
        }
        _markerModel = markerModel;
        if (markerModel != null) {
            markerModel.addMarkerListener(this);
        }
        repaint();
    }

    @Override
    public void markerChanged(MarkerEvent event) {
        repaint();
        _markerEye.repaint();
    }

    /** The square at the top of the area that shows the worst marker: red, orange, or green for none. */
    public JComponent getMarkerEye() {
        return _markerEye;
    }

    /** The length of the text that the markers are in; subclasses give it. */
    protected int getTextLength() {
        return 1;
    }

    /** The y of an offset of the text in this area. */
    protected int offsetToY(int offset) {
        int length = Math.max(1, getTextLength());
        int top = 14;
        return (int) ((long) offset * Math.max(1, getHeight() - top - 4) / length) + top;
    }

    protected Color getMarkerColor(Marker marker) {
        switch (marker.getType()) {
            case Marker.TYPE_ERROR:
                return Color.RED;
            case Marker.TYPE_WARNING:
                return Color.ORANGE;
            default:
                return new Color(0x3060C0);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (_markerModel == null) {
            return;
        }
        for (Marker marker : _markerModel.getMarkers()) {
            g.setColor(getMarkerColor(marker));
            g.fillRect(2, offsetToY(marker.getStartOffset()), getWidth() - 4, 3);
        }
    }

    /** The marker whose bar is at the y, or null. */
    protected Marker getMarkerAt(int y) {
        if (_markerModel == null) {
            return null;
        }
        for (Marker marker : _markerModel.getMarkers()) {
            int markerY = offsetToY(marker.getStartOffset());
            if (y >= markerY - 2 && y <= markerY + 4) {
                return marker;
            }
        }
        return null;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        Marker marker = getMarkerAt(event.getY());
        return marker == null ? null : marker.getToolTipText();
    }

    /** Stops listening to the marker model. */
    public void dispose() {
        if (_markerModel != null) {
            _markerModel.removeMarkerListener(this);
        }
        ToolTipManager.sharedInstance().unregisterComponent(this);
    }
}
