package ui.data.coregen.config;

import ui.customizerjni.ModelListener;

/**
 * An interface for components that
 * interface with a model parameter.
 * <p> 
 * A representative editor is a combo box, check box,
 * spin box, or text entry field, or something different
 * altogether as long as its usage concerns underlying
 * data values.
 * 
 */
public interface ParamEditor extends ModelListener {
	

	/**
     * Instructs this editor to lay itself onto the given dock sink.
     * <p> 
     * The editor will need to decide what constitutes the 
     * start/end and grow parts.  In most (all?) cases this editor's
     * graphic will appear in the sink, typically as a container item 
     * of perhaps multiple components.
     * 
     * @param sink the dock sink
     * @param span whether to consume the full row width
     * @param spanRow whether to consume an entire (empty) row width
     * @param grow whether graphic should grow when resized
     * @param layoutConstraint the item containment layout constraint
     * @param wrapConstraint the row-wrap constraint
     * @param gapConstraint the spacing gap constraint
     */
    public void layoutInto(ChangeSink sink, 
            boolean span,
            boolean spanRow,
            boolean grow, 
            String layoutConstraint, 
            String wrapConstraint, 
            String gapConstraint);
    
    /**
     * Returns this editor's label.
     * 
     * @return the label
     */
    public default Object getLabel() { return getTitle(); }

    /** Returns this editor's title (see getLabel). */
    public default String getTitle() { return getParamName(); }

    /** Returns the name of the parameter that this editor edits, or null. */
    public default String getParamName() { return null; }
	

}
