/*
 * Replaces JIDE's com.jidesoft.chart.axis.DefaultNumericTickCalculator, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.axis;

import com.jidesoft.range.Range;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Ticks of a numeric axis at a round step (1, 2 or 5 times a power of ten) giving about ten of
 * them, each labelled with its number.
 */
public class DefaultNumericTickCalculator implements TickCalculator<Double> {

    private NumberFormat _numberFormat = NumberFormat.getInstance();
    private int _targetTickCount = 10;

    public NumberFormat getNumberFormat() {
        return _numberFormat;
    }

    public void setNumberFormat(NumberFormat numberFormat) {
        _numberFormat = numberFormat;
    }

    public int getTargetTickCount() {
        return _targetTickCount;
    }

    public void setTargetTickCount(int targetTickCount) {
        _targetTickCount = targetTickCount;
    }

    /** The round step for the span. */
    protected double getStep(double span) {
        if (span <= 0) {
            return 1;
        }
        double raw = span / Math.max(1, _targetTickCount);
        double power = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / power;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return nice * power;
    }

    @Override
    public Tick[] calculateTicks(Range<Double> range) {
        double min = range.minimum();
        double max = range.maximum();
        double step = getStep(max - min);
        List<Tick> ticks = new ArrayList<>();
        for (double value = Math.ceil(min / step) * step; value <= max + step * 1e-9; value += step) {
            double rounded = Math.abs(value) < step * 1e-9 ? 0 : value;
            ticks.add(new Tick(rounded, _numberFormat.format(rounded)));
        }
        return ticks.toArray(new Tick[0]);
    }
}
