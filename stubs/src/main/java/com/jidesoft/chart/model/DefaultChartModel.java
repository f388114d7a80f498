/*
 * Replaces JIDE's com.jidesoft.chart.model.DefaultChartModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.model;

import com.jidesoft.chart.annotation.Annotation;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Positionable;
import com.jidesoft.range.Range;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A chart model of points added one by one, with a name and annotations.
 */
public class DefaultChartModel implements ChartModel {

    private String _name;
    private final List<Chartable> _points = new ArrayList<>();
    private final List<Annotation> _annotations = new ArrayList<>();

    public DefaultChartModel() {
        this("");
    }

    public DefaultChartModel(String name) {
        _name = name;
    }

    @Override
    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public void addPoint(Chartable point) {
        _points.add(point);
    }

    public void addPoint(double x, double y) {
        addPoint(new ChartPoint(new RealPosition(x), new RealPosition(y)));
    }

    public void addPoint(Positionable x, double y) {
        addPoint(new ChartPoint(x, new RealPosition(y)));
    }

    public void addPoint(double x, Positionable y) {
        addPoint(new ChartPoint(new RealPosition(x), y));
    }

    public void addPoint(Positionable x, Positionable y) {
        addPoint(new ChartPoint(x, y));
    }

    public void removePoint(Chartable point) {
        _points.remove(point);
    }

    public void clearPoints() {
        _points.clear();
    }

    @Override
    public int getPointCount() {
        return _points.size();
    }

    @Override
    public Chartable getPoint(int index) {
        return _points.get(index);
    }

    @Override
    public Iterator<Chartable> iterator() {
        return _points.iterator();
    }

    public void addAnnotation(Annotation annotation) {
        _annotations.add(annotation);
    }

    public void removeAnnotation(Annotation annotation) {
        _annotations.remove(annotation);
    }

    public List<Annotation> getAnnotations() {
        return new ArrayList<>(_annotations);
    }

    /** The range of the x positions of the points. */
    public Range<Double> getXRange() {
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        for (Chartable point : _points) {
            if (point.getX() != null) {
                min = Math.min(min, point.getX().position());
                max = Math.max(max, point.getX().position());
            }
        }
        return min > max ? new NumericRange(0, 0) : new NumericRange(min, max);
    }

    /** The range of the y positions of the points. */
    public Range<Double> getYRange() {
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        for (Chartable point : _points) {
            if (point.getY() != null) {
                min = Math.min(min, point.getY().position());
                max = Math.max(max, point.getY().position());
            }
        }
        return min > max ? new NumericRange(0, 0) : new NumericRange(min, max);
    }

    @Override
    public String toString() {
        return _name;
    }
}
