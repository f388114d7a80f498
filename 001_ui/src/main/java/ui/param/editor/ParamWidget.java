package ui.param.editor;

// ParamWidgets, Editor widgets that can be created through a Factory
//
public interface ParamWidget extends Refreshable
{
    /**
     * Adds this widget's label and editor cells to the row. Implementations may give the flags
     * their own names.
     */
    public void layoutInto(LayoutRow row, boolean isHidden, boolean isTextArea, boolean isCheckBox, String labelConstraint, String cellConstraint,
        String leftGapConstraint);
    public String getParamName();
}
