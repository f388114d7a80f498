/*
 * Tree node wrapping one binary container: the caption, file and icon are read from the container
 * on each call, and the container itself serves as the node's report source. Its popup offers
 * delete, then close, and the container action only when that action reports itself available.
 */
package ui.report.nodes;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.analyzer.navigator.actions.CloseAction;
import ui.analyzer.navigator.actions.ContainerAction;
import ui.analyzer.navigator.actions.DeleteAction;
import ui.tree.nodes.FileNodeBase;
import ui.d.j.c.contract.ReportSource;
import ui.binarycontainer.TordeNexFile;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.ClickInfo;

/**
 * Tree node for a binary container.
 *
 */
public class ContainerNode extends FileNodeBase {

    private final TordeNexFile container;

    public ContainerNode(TordeNexFile container) {
        // The container goes to the superclass and is also kept here, so the getters below can use
        // its own type.
        super(container);
        this.container = container;
    }

    @Override
    public String getCaption() {
        return container.getCaption();
    }

    public TordeNexFile getContainer() {
        return container;
    }

    @Override
    public File getFile() {
        return container.getFile();
    }

    @Override
    public ReportSource getSourceItem() {
        // Returns the container, which is itself a ReportSource, rather than a separate source
        // object.
        return getContainer();
    }

    @Override
    public void showPopup(MouseEvent e, final ClickInfo clickI) {
        PopupMenu p = new PopupMenu();

        p.add(new MenuItem(new DeleteAction(e, clickI), (Resource) null));

        p.addSeparator();
        p.add(new MenuItem(new CloseAction(e, clickI), (Resource) null));
        ContainerAction containerAction = new ContainerAction(e, clickI);
        if(containerAction.isAvailable()) {
            p.add(new MenuItem(containerAction, (Resource) null));
        }
               
        SwingUtils.showPopup(p, e);
    }

    @Override
    public ImageIcon getIcon() {
        return container.getStyle().getIcon();
    }
}
