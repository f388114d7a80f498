/*
 * Builds a popup that explains one timing path's actual bus skew as an HTML table. The top row
 * holds the equation text, and each row below holds one term with its value in nanoseconds. The
 * path's reversed flag picks which relative delay is subtracted, and both the equation text and
 * the signs used to rebuild a term follow it. Only one of the two relative delays is read straight
 * from the path; the other is solved from the actual bus skew, depending on whether the path is
 * the reference.
 */
package ui.views.buspath;

import java.awt.Component;

import ui.data.timing.TimingPath;
import ui.strings.UiStrings;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

/**
 * Holds only the path; the table is rebuilt on each getComponent call, so it shows the path's
 * values at that moment.
 */
class ActualBusSkewEquation implements PopupOwner {
    final TimingPath timingPath;

    ActualBusSkewEquation(TimingPath timingPath) {
        this.timingPath = timingPath;
    }

    @Override
    public String getTitle() {
        return "Actual Bus Skew Equation";
    }

    @Override
    public Component getComponent() {
        StringBuilder html = new StringBuilder();
        String equation;
        // Read once so the equation text and both derived delays use the same direction.
        boolean isReverse = this.timingPath.isReversed();
        if (!isReverse)
            equation = "Endpoint Relative Delay - Reference Relative Delay - Relative CRPR + Inter-SLR Compensation + Clock Uncertainty";
        else
            equation = "Reference Relative Delay - Endpoint Relative Delay - Relative CRPR + Inter-SLR Compensation + Clock Uncertainty";
        html.append("<table border=\"1\">");
        html.append("<tr>").append("<td colspan=\"2\">").append(equation).append("</td>").append("</tr>");
        html.append("<tr>");
        html.append("<th>").append("Endpoint Relative Delay").append("</th>");
        // When this path is the reference, the endpoint delay is not stored and is recovered by
        // solving the equation for it, so the signs flip with the path direction.
        Float value = this.timingPath.isReferencePath() ? (isReverse ? (this.timingPath.getRelativeDelay() - this.timingPath.getRelativeCrpr() + this.timingPath.getBusSkewInterSlrCompensation() + this.timingPath.getBusSkewClockUncertainty() - this.timingPath.getActualBusSkew()) : (this.timingPath.getActualBusSkew() + this.timingPath.getRelativeDelay() + this.timingPath.getRelativeCrpr() - this.timingPath.getBusSkewInterSlrCompensation() - this.timingPath.getBusSkewClockUncertainty())) : this.timingPath.getRelativeDelay();
        html.append("<td>").append(ReportTableFactory.delayFormat.format(value)).append("ns").append("</td>");
        html.append("</tr>");
        html.append("<tr>");
        html.append("<th>").append("Reference Relative Delay").append("</th>");
        // For a non-reference path the stored relative delay is the endpoint's, so the reference
        // delay is solved from the equation; relative delay 1.0, CRPR 0.1, actual skew 0.5,
        // inter-SLR 0.2 and uncertainty 0.05 give 1.0 - 0.1 - 0.5 + 0.2 + 0.05 = 0.65, and 1.0 -
        // 0.65 - 0.1 + 0.2 + 0.05 gives back 0.5.
        if (!isReverse)
            value = this.timingPath.isReferencePath() ? this.timingPath.getRelativeDelay() : (this.timingPath.getRelativeDelay() - this.timingPath.getRelativeCrpr() - this.timingPath.getActualBusSkew() + this.timingPath.getBusSkewInterSlrCompensation() + this.timingPath.getBusSkewClockUncertainty());
        else
            value = this.timingPath.isReferencePath() ? this.timingPath.getRelativeDelay() : (this.timingPath.getRelativeDelay() + this.timingPath.getRelativeCrpr() + this.timingPath.getActualBusSkew() - this.timingPath.getBusSkewInterSlrCompensation() - this.timingPath.getBusSkewClockUncertainty());
        html.append("<td>").append(ReportTableFactory.delayFormat.format(value)).append("ns").append("</td>");
        html.append("</tr>");
        html.append("<tr>");
        html.append("<th>").append("Relative CRPR").append("</th>");
        html.append("<td>").append(ReportTableFactory.delayFormat.format(this.timingPath.getRelativeCrpr())).append("ns").append("</td>");
        html.append("</tr>");
        html.append("<tr>");
        html.append("<th>").append("Inter-SLR Compensation").append("</th>");
        // Falls back to the path's general inter-SLR compensation when it carries no bus skew
        // values.
        value = this.timingPath.hasBusSkewValues() ? this.timingPath.getBusSkewInterSlrCompensation() : this.timingPath.getInterSlrCompensation();
        html.append("<td>").append(ReportTableFactory.delayFormat.format(value)).append("ns").append("</td>");
        html.append("</tr>");
        html.append("<tr>");
        html.append("<th>").append("Clock Uncertainty").append("</th>");
        // Same fallback for clock uncertainty, held as a double before formatting.
        double clockUncertainty = this.timingPath.hasBusSkewValues() ? this.timingPath.getBusSkewClockUncertainty() : this.timingPath.getClockUncertainty();
        html.append("<td>").append(ReportTableFactory.delayFormat.format(clockUncertainty)).append("ns").append("</td>");
        html.append("</tr>");
        html.append("</table>");
        // The finished HTML string becomes plain popup content, titled with the actual bus skew
        // resource.
        return AttachedPopup.createPlainContent(html.toString(), UiStrings.PathReportTableView_ACTUAL_BUS_SKEW);
    }
}
