/*
 * Shared state for every graph-tree item: a set of linked DataObjects, a label text and the owner
 * object that subclasses store once they create their graph item.
 */
package ui.utils.graphtree;

import com.yworks.yfiles.graph.fO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ui.data.prefs.DataObject;

public abstract class Element2 {
    private Set<DataObject> links;
    private String labelText;
    private fO owner;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    Element2() {
        links = new HashSet<DataObject>();
    }

    /**
     * Returns a fresh copy, so callers can't change the set; the HashSet gives no fixed order and
     * holds each link once.
     */
    public ArrayList<DataObject> getLinks() {
        return new ArrayList<DataObject>(links);
    }

    public void addLink(DataObject link) {
        this.links.add(link);
    }

    public void addLinks(List<DataObject> linksList) {
        linksList.forEach(link -> addLink(link));
    }

    public void removeLink(DataObject link) {
        links.remove(link);
    }

    public void removeAll() {
        links.clear();
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String text) {
        this.labelText = text;
    }

    public fO getOwner() {
        return owner;
    }

    public void setOwner(fO owner) {
        this.owner = owner;
    }

    public boolean hasLink(DataObject obj) {
        return links.contains(obj);
    }
}
