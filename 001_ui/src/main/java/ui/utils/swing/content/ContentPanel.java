package ui.utils.swing.content;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.utils.swing.sections.SectionInfo;
import ui.utils.swing.toolbar.Toolbar;

/**
 * The panel of one report section. Its component is built once, by finishLoading: the header from
 * createHeader (if any) above the body from createContent, which by default is buildContent.
 * Panels made from a SectionInfo are built in the constructor; the others are built when they are
 * first shown, or when their subclass calls finishLoading. refresh builds the component again.
 */
public abstract class ContentPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The name that keys the section: its tree node and its place in a report. */
    protected String panelName;
    /** The title of the panel's view, shown for the section. */
    protected String mainView;
    protected SectionInfo sectionInfo;
    /** The view that hosts the section, when it was given one. */
    protected Object host;
    protected Toolbar toolbar;

    /**
     * Only the host constructor with scrollable set makes this true.
     */
    private final boolean scrollable;
    /**
     * True once the component is built; refresh and cleanup set it back to false.
     */
    private boolean loaded;

    public ContentPanel() {
        // A panel with neither a display name nor a section name.
        this((String) null, (String) null);
    }

    /**
     * A panel for the given section, built at once.
     */
    public ContentPanel(SectionInfo sectionInfo) {
        // sectionInfo must not be null; its names are read first.
        this(sectionInfo.getDisplayName(), sectionInfo.getSectionName());
        // Set before finishLoading, so the create methods can read it.
        this.sectionInfo = sectionInfo;
        // Built here, before a subclass constructor body has run.
        finishLoading();
    }

    public ContentPanel(String displayName, String sectionName) {
        super(new BorderLayout());
        this.mainView = displayName;
        this.panelName = sectionName;
        this.scrollable = false;
    }

    /**
     * A panel of the given host view, whose title also names the section.
     */
    public ContentPanel(Object host, String title) {
        this(host, title, false);
    }

    /**
     * A panel of the given host view; a scrollable panel shows its body in a scroll pane.
     */
    public ContentPanel(Object host, String title, boolean scrollable) {
        super(new BorderLayout());
        this.host = host;
        this.mainView = title;
        this.panelName = title;
        this.scrollable = scrollable;
    }

    // ---------------------------------------------------------------------------------------------
    // Building

    /**
     * Builds the panel's component unless it is built already.
     */
    public void finishLoading() {
        if (loaded) {
            return;
        }
        // Set before building, so a call from within the create methods returns at once instead of
        // building twice.
        loaded = true;
        Component header = createHeader();
        if (header != null) {
            add(header, BorderLayout.NORTH);
        }
        Component content = createContent();
        if (content != null) {
            // Only the body is wrapped in a scroll pane; the header stays fixed above it.
            add(scrollable ? new JScrollPane(content) : content, BorderLayout.CENTER);
        }
        // Needed because components were added to a panel that may already be shown.
        revalidate();
        repaint();
    }

    /**
     * The component shown below the header; by default the body (createBody).
     */
    protected Component createContent() {
        return createBody();
    }

    /**
     * The body of the section: what buildContent gives unless a subclass builds it here.
     */
    protected Component createBody() {
        return buildContent();
    }

    /**
     * The body of the section; a panel without its own body shows an empty one.
     */
    protected Component buildContent() {
        // Transparent so the panel's own background shows.
        JPanel body = new JPanel();
        body.setOpaque(false);
        return body;
    }

    /**
     * The component shown above the body, or null for none.
     */
    protected Component createHeader() {
        return null;
    }

    /**
     * A horizontal toolbar of the section's host view.
     */
    protected Toolbar createToolbar() {
        // Kept in the field, so getToolbar returns the last toolbar created; null until then.
        toolbar = new Toolbar(this, host);
        return toolbar;
    }

    /**
     * The toolbar of the section (see createToolbar); a subclass may give another one, or null for none.
     */
    protected Toolbar createToolBar() {
        // Toolbar with a capital B delegates to createToolbar; subclasses override either name.
        return createToolbar();
    }

    /**
     * Throws the component away and builds it again.
     */
    public void refresh() {
        // Removes the header too, since finishLoading adds both again.
        removeAll();
        loaded = false;
        finishLoading();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // The first show builds the panel; later shows do nothing while it stays loaded.
        finishLoading();
    }

    public boolean isLoaded() {
        return loaded;
    }

    // ---------------------------------------------------------------------------------------------
    // Section

    public String getSectionName() {
        return panelName;
    }

    public String getDisplayName() {
        return mainView;
    }

    public String getTitle() {
        return mainView;
    }

    public SectionInfo getSectionInfo() {
        return sectionInfo;
    }

    public Object getHost() {
        return host;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Drops the component; the panel is built again when it is next shown.
     */
    public void cleanup() {
        // Only marks it unbuilt; the next addNotify or finishLoading builds it again.
        removeAll();
        loaded = false;
    }
}
