package ui.views.buspath;

import java.text.DecimalFormat;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.data.timing.TimingDelay;
import ui.data.timing.TimingPath;
import ui.utils.StringUtils2;
import ui.views.ContentView;
import ui.views.ProjectView;

/**
 * How the path report tables show the delays of a timing path: the number format of the delays,
 * the chip (the SLR of a stacked device) of a delay, the link that describes a delay name and the
 * menu items of a delay row.
 */
final class PinProperty {

    /** Delays in nanoseconds, with three decimals (the format of the other report tables). */
    static final DecimalFormat delayFormat = ReportTableFactory.delayFormat;

    private PinProperty() {
    }

    /**
     * The chip as the Chip column shows it: a chip given by its number alone is the SLR of that
     * number ("1" shows as "SLR1"); a named chip shows its name.
     */
    static String formatChip(String chip) {
        if (chip == null) {
            // A null chip stays null.
            return null;
        }
        String name = chip.trim();
        // Only a name made of digits gets the prefix. For example, " 1 " gives "SLR1", while an
        // empty name and "SLR2" stay as they are.
        if (!name.isEmpty() && name.chars().allMatch(Character::isDigit)) {
            return "SLR" + name;
        }
        return name;
    }

    /**
     * The link that describes the delay name, for a delay that carries none of its own: the link
     * that another delay of the same name on the path carries; null when none does.
     */
    static String getDelayNameLink(String delayName, TimingPath path) {
        if (!StringUtils2.isValid(delayName) || path == null) {
            return null;
        }
        Iterator<?> items = path.getPathItems();
        // A null iterator counts as a path with no items.
        while (items != null && items.hasNext()) {
            Object item = items.next();
            if (item instanceof TimingDelay) {
                TimingDelay delay = (TimingDelay) item;
                // The first delay of the same name that carries a link wins. Items that are not
                // delays are skipped.
                if (delay.hasDelayName() && delay.hasDelayNameUrl() && delayName.equals(delay.getDelayName())) {
                    return delay.getDelayNameUrl();
                }
            }
        }
        return null;
    }

    /**
     * Adds the items that select the objects of the delay (its cell pin, cell and site) to the
     * menu, after a separator when one is asked for; only a project view can select them.
     */
    static void addDelayMenuItems(JPopupMenu menu, TimingDelay delay, boolean separator, ContentView view) {
        // In any other view nothing is added, not even the separator.
        if (view instanceof ProjectView) {
            ReportTableFactory.addObjectMenuItems(menu, delay, separator, (ProjectView) view);
        }
    }
}
