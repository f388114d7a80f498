/*
 * Concrete raw subclass that MetricProperty.create instantiates; cloning delegates to copy.
 */
package ui.data.metrics;

/* concrete property instantiated by MetricProperty.create */
@SuppressWarnings("rawtypes")
class MetricPropertyImpl extends MetricProperty {
    MetricPropertyImpl() { super(); }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.copy();
    }
}
