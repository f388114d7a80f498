package ui.data.coregen.config;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * A list of the bus interfaces of a core, by name; the keys typed in it are taken by a
 * PresetKeyListener.
 */
public class BifList extends JList<String> {

    private static final long serialVersionUID = 1L;

    private final DefaultListModel<String> listModel = new DefaultListModel<String>();

    public BifList(Iterable<String> busInterfaces) {
        setModel(listModel);
        // Names keep the iteration order, and duplicates are kept.
        for (String name : busInterfaces) {
            listModel.addElement(name);
        }
        // The listener is given this list to act on.
        addKeyListener(new PresetKeyListener(this));
    }
}
