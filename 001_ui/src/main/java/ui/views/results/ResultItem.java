package ui.views.results;

import ui.data.prefs.DataObject;

/**
 * An object of the design that a result of a report lists (a row of a result tree), as filters
 * tell results apart from the design's own objects.
 */
public interface ResultItem extends DataObject {
}
