/*
 * Re-wraps the pin names shown in a TimingReportPanel whenever that panel is resized, turning its
 * free horizontal space into a number of characters per row.
 */
package ui.views.timing.paths.report;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import ui.utils.AppEnvironment;

class ResizeListener implements ComponentListener {

    final TimingReportPanel owner;

    ResizeListener(TimingReportPanel reportPanel) {
        owner = reportPanel;
    }

    @Override
    public void componentResized(ComponentEvent componentEvent) {
        double fontScale = AppEnvironment.isLinux() ? 1.1 : 1.25;
        // The width left after the three side-by-side groups, but never less than the report
        // options group's own width, so a narrow panel still wraps at a usable width.
        int panelWidth = Math.max(owner.scrollContent.getWidth() 
                - owner.reportOptionsGroup.getWidth() 
                - owner.advancedGroup.getWidth() 
                - owner.pathRulesPanel.getWidth(), 
                owner.reportOptionsGroup.getWidth());
        // For example, panelWidth 700 with charWidth 10 gives (600 * 1.1) / 10 = 66 characters on
        // Linux and (600 * 1.25) / 10 = 75 elsewhere.
        int width = (int) (((panelWidth - 100) * fontScale) / owner.charWidth);
        owner.rewrapPins(width);
    }

    @Override
    public void componentMoved(ComponentEvent componentEvent) {}

    @Override
    public void componentShown(ComponentEvent componentEvent) {}

    @Override
    public void componentHidden(ComponentEvent componentEvent) {}
}
