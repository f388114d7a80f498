/*
 * Carries the data for one banner entry: its text, an optional action, a resource, a visibility
 * flag, a color and a border. StaleBanner turns an item with an action into a hyperlink button
 * whose listener is that action, and any other item into a plain label. The color is applied only
 * to labels, and a non-null border replaces the banner's default padding in both cases.
 */
package ui.views;

import java.awt.Color;

import javax.swing.border.Border;

import ui.actions3.Toggleable;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;

/**
 *  Provides an item in a banner label.
 */
public class BannerItem implements Toggleable, ResourceHolder {
    private String comment;
    private BannerAction action;
    private Resource resource;
    /**
     * Starts true in the constructor and is read and written only through isEnabled2 and
     * setEnabled2; the banner copies it onto the hyperlink button.
     */
    private boolean visible;
    private Color color;
    private Border border;

    public BannerItem(String comment, BannerAction action, Resource resource) {
        this.comment = comment;
        this.action = action;
        visible = true;
        setResource(resource);

    }

    public BannerItem(String comment, Resource resource) {
        // Leaves the action null, so hasAction returns false and the banner shows a label.
        this(comment, null, resource);
    }

    /** @return Returns true if the action is not null; otherwise false. */
    public boolean hasAction() {
        return (action != null);
    }

    public BannerAction getAction() {
        return action;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public void setResource(Resource resource) {
        this.resource = resource;
    }

    @Override
    public Resource getResource() {
        return resource;
    }

    @Override
    public boolean isEnabled2() {
        return visible;
    }

    @Override
    public void setEnabled2(boolean enabled) {
        visible = enabled;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    public Border getBorder() {
        return border;
    }
}
