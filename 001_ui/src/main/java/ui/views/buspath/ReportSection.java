/*
 * Lists the report's sections in display order and formats each name as a bold HTML title, with
 * underscores turned into spaces.
 */
package ui.views.buspath;

import java.util.ArrayList;
import java.util.List;

enum ReportSection {
    Summary,
    Source_Clock_Path,
    Data_Path,
    Destination_Clock_Path;

    public static ReportSection parse(String text) {
        // Throws IllegalArgumentException for text that is not an exact constant name.
        return Enum.valueOf(ReportSection.class, text);
    }

    public String getTitle() {
        return "<html><b>" + toString().replace('_', ' ') + "</b></html>";
    }

    public static String[][] getTitleRows() {
        List<String[]> primaryValues = new ArrayList<String[]>(values().length);

        for (ReportSection section : values()) {
            primaryValues.add(new String[] { section.getTitle() });
        }
        return primaryValues.toArray(new String[primaryValues.size()][]);
    }
}
