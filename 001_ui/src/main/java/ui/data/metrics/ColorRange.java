/*
 * Describes a float interval with a display color and a show flag, so callers can test whether a
 * value lies in it and compare ranges by content. The bounds may be stored in either order, since
 * inRange accepts both orders. equals and hashCode use the same four fields, so ranges that are
 * equal hash alike and can serve as map keys while they are unchanged.
 */
package ui.data.metrics;

import java.awt.Color;

public class ColorRange {
    public float minValue;
    public float maxValue;
    public Color color;
    public boolean show;


    // constructor

    public ColorRange(float minValue,
            float maxValue,
            Color color,
            boolean show) {
        this.minValue   = minValue;
        this.maxValue   = maxValue;
        this.color      = color;
        this.show       = show;
    }

    /**
     * Copies the four fields of another range; the Color reference is shared, which is harmless
     * because java.awt.Color is immutable.
     */
    public ColorRange(ColorRange range) {
        this(range.minValue,
                    range.maxValue,
                    range.color,
                    range.show);
    }


    // setting fields

    public void setRange(float minValue,
                        float maxValue) {
        this.minValue   = minValue;
        this.maxValue   = maxValue;
    }

    public void setColor(Color color) {
        this.color      = color;
    }

    public void setShow(boolean show) {
        this.show       = show;
    }

    // fetching fields

    public float getMin() {
        return minValue;
    }

    public float getMax() {
        return maxValue;
    }

    public Color getColor() {
        return color;
    }

    public boolean getShow() {
        return show;
    }

    // does a value fall in the range covered by the
    // ColorRange object??

    public boolean inRange(float value) {
        // Bounds are not normalized when set, so their order is checked here. With min 10 and max
        // 2, the value 5 takes the else branch and is in range. When min equals max, only that
        // exact value matches.
        if (minValue < maxValue) {
            return (value >= minValue) && (value <= maxValue);
        }
        else {
            return (value >= maxValue) && (value <= minValue);
        }
    }


    // comparison methods

    @Override
    public int hashCode() {
        int hash = 0;
        // Each field is folded in with multiplier 31, over the same fields that equals checks, so
        // objects that are equal by equals get the same hash.
        hash = 31 * hash + color.hashCode();
        hash = 31 * hash + Float.valueOf(minValue).hashCode();
        hash = 31 * hash + Float.valueOf(maxValue).hashCode();
        hash = 31 * hash + Boolean.valueOf(show).hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object otherObj) {
        boolean equal = true;

        if (!(otherObj instanceof ColorRange)) {
            equal = false;
        }
        else {
            ColorRange other = (ColorRange)otherObj;

            if (!color.equals(other.color)) {
                equal = false;
            }
            else if (minValue != other.minValue) {
                equal = false;
            }
            else if (maxValue != other.maxValue) {
                equal = false;
            }
            else if (show != other.show) {
                equal = false;
            }
        }

        return equal;
    }
}
