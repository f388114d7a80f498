/*
 * Two-method contract for widgets that refresh their content and tooltip.
 */
package ui.param.editor;

public interface Refreshable {
    void update();
    void updateTooltip();
}
