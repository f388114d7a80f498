/*
 * Immutable holder that pairs a float value with an annotation string and the DataObject metric it
 * belongs to; all three are set once in the constructor and only read back.
 */
package ui.data.metrics;

import ui.data.prefs.DataObject;

public class AnnotatedValue {
    private float value;
    private String annotation;
    private DataObject metric;

    public AnnotatedValue(float value,
                            String annotation,
                            DataObject metric) {
        this.value          = value;
        this.annotation     = annotation;
        this.metric         = metric;
    }

    public float getValue() {
        return value;
    }

    public String getAnnotation() {
        return annotation;
    }

    public DataObject getMetric() {
        return metric;
    }
}
