package ui.tools.packager.widgets.names;

import java.util.Collection;

import ui.data.common.collections.StringList;

/**
 * The names of items of the IP packager (files, file groups) in the form the packager's database
 * commands take them.
 */
public final class NameFormat {

    private NameFormat() {
    }

    /** The names as a list of the database, in their order. */
    public static StringList toNames(Collection<String> names) {
        StringList list = new StringList();
        // The collection must not be null. Its iteration order becomes the list order, so pass an
        // ordered collection where order matters.
        for (String name : names) {
            list.pushBack(name);
        }
        return list;
    }
}
