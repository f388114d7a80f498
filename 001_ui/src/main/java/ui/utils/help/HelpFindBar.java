/*
 * Customizes the find bar used for help content. It swaps in icon buttons whose texts come from
 * help resource strings and keeps the search label fixed at "Find: ". It lays out the label, the
 * search field, the next and previous buttons and a close button in a right-aligned, bordered
 * panel. The close button reaches cancel through HelpFindBarCloseListener. Cancel hides the bar
 * and clears highlights on the shared HelpViewer's last search target.
 */
package ui.utils.help;

import com.jidesoft.action.CommandBar;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXFindBar;
import org.jdesktop.swingx.search.Searchable;

import ui.icons.IconSet;
import ui.help.HelpStrings;
import ui.utils.FindCommandBar;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.Colors;

/**
 * 
 * A FindBar for finding text in a HelpViewer.
 *
 */
class HelpFindBar extends JXFindBar {
    
    private ResourceJideButton closeButton;
    /**
     * Shared help viewer; cancel reads its lastFindBarTarget to decide whose highlights to clear.
     */
    final HelpViewer viewer;
    
    public HelpFindBar(HelpViewer viewer) {
        super();
        this.viewer = viewer;
        initComponents();
    }
    
    public HelpFindBar(HelpViewer viewer, Searchable searchable) {
        super(searchable);
        this.viewer = viewer;
        initComponents();
    }
 
    @Override
    protected void initComponents() {
        super.initComponents();
        // Replaces the inherited findNext and findPrevious buttons with resource-backed icon
        // buttons; closeButton is assigned only here, so build and bind rely on this having run.
        findNext = new ResourceJideButton(IconSet.MOVEDOWN.getIcon(), "Find Next", HelpStrings.HHelpContentViewerUI_FIND_NEXT);
        findPrevious = new ResourceJideButton(IconSet.MOVEUP.getIcon(), "Find Previous", HelpStrings.HHelpContentViewerUI_FIND_PREVIOUS);
        closeButton = new ResourceJideButton(LookAndFeelManager.closeIcon, "Close Find", HelpStrings.HHelpContentViewerUI_CLOSE_FIND);
    }
    
    /**
     * {@inheritDoc}
     *
     * Replaces the search label text with a fixed one.
     */
    @Override
    protected void bindSearchLabel(Locale locale) {
        super.bindSearchLabel(locale);
        // Set after the super call so the inherited locale-based text is overwritten.
        searchLabel.setText("Find: ");
    }

    /**
     * Binds the texts, colours and icons to the UI components.
     */
    @Override
    protected void bind() {
        super.bind();
        // Reapplied after super.bind so the label keeps the fixed text.
        searchLabel.setText("Find: ");
        
        // Colouring
        Color color = Colors.getForegroundColor();
        searchLabel.setForeground(color);
        searchField.setOpaque(true);
        
        // Icons for buttons
        findNext.setText("");
        findNext.setIcon(IconSet.MOVEDOWN.getIcon());
        findPrevious.setText("");
        findPrevious.setIcon(IconSet.MOVEUP.getIcon());
        
        
        closeButton.addActionListener(new HelpFindBarCloseListener(this));
    }
    
    @Override
    public void cancel() {
        super.cancel();
        setVisible(false);
        // Highlights are removed only when the last target was a HelpEditorPane; any other target
        // keeps them.
        if(viewer.lastFindBarTarget instanceof HelpEditorPane) {
            ((HelpEditorPane) viewer.lastFindBarTarget).getHighlighter().removeAllHighlights();
        }
    }

    /**
     * Places the label, field, a spacer label, next, a separator and previous in a transparent
     * command bar; the close button sits outside the bar in the same panel.
     */
    protected void build() {
        setLayout(new FlowLayout(FlowLayout.TRAILING, 0, 0));
        setOpaque(false);
        
        // CommandBar
        CommandBar bar = new FindCommandBar();
        bar.setForeground(Colors.getForegroundColor());
        bar.setBorderPainted(false);
        bar.setPaintBackground(false);
        bar.setStretch(true);
        bar.add(searchLabel);
        bar.add(searchField);
        bar.add(new JLabel(" "));
        bar.add(findNext);
        bar.addSeparator();
        bar.add(findPrevious);
        
        // Panel
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING, SwingUtils.scale(7f), 3));
        // Compound border: a matte line in the border colour on two sides, plus a small empty
        // inset.
        panel.setBorder(BorderFactory.createCompoundBorder(
                SwingUtils.createMatteBorder(0, 2, 2, 0, Colors.getBorderColor()),
                SwingUtils.createEmptyBorder(0, 3, 0, 0)));
        panel.add(bar);
        panel.add(closeButton);
        
        add(panel);
    }
}
