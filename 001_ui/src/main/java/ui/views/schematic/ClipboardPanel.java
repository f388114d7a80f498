package ui.views.schematic;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.views.tabs.ViewManager;

/**
 * The clipboard tab of a canvas: the objects that were copied and can be pasted onto the canvas;
 * Paste puts them where the last popup was opened.
 */
public class ClipboardPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    final ViewTabFactory factory;
    final ui.data.Design model;
    final SchematicView controller;
    private final DefaultListModel<Object> items = new DefaultListModel<>();

    ClipboardPanel(ViewTabFactory factory, ui.data.Design model, SchematicView controller) {
        super(new BorderLayout());
        this.factory = factory;
        this.model = model;
        this.controller = controller;
        add(new JScrollPane(new JList<>(items)), BorderLayout.CENTER);
        JButton paste = new JButton("Paste");
        paste.addActionListener(e -> paste());
        JButton refresh = new JButton("Refresh");
        refresh.addActionListener(e -> refresh());
        JPanel buttons = new JPanel();
        buttons.add(paste);
        buttons.add(refresh);
        add(buttons, BorderLayout.SOUTH);
        // Filled once at construction; after that, only Refresh or Paste updates it.
        refresh();
    }

    /** Shows what the clipboard holds now. */
    public void refresh() {
        items.clear();
        Collection<Object> contents = ViewManager.getInstance().getClipboardContents(null);
        for (Object o : contents) {
            items.addElement(o);
        }
    }

    /** Empties the list (the selection of the canvas changed). */
    public void clear() {
        // Only the list is emptied; the clipboard itself keeps its contents.
        items.clear();
    }

    private void paste() {
        // Read again first, so Paste uses what the clipboard holds now, not the list as last
        // shown.
        refresh();
        // An empty clipboard pastes nothing.
        if (!items.isEmpty()) {
            // The project comes from ViewManager, not from this panel's design; the list is copied
            // before it is handed over.
            controller.getCanvasHelper().pasteObjects(ViewManager.getInstance().getProject(), java.util.Collections.list(items.elements()));
        }
    }
}
