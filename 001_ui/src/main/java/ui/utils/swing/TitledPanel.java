/*
 * A horizontal header strip: a 5-pixel gap, a bold title label in the theme's title color, then
 * horizontal glue. Buttons added later through addActionButton therefore line up at the right end.
 * The label's padding is taken from the JideTabbedPane tab insets in UIManager, and the background
 * from the panel color.
 */
package ui.utils.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.UIManager;

import ui.frmwork.resources.Resource;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.Colors;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ViewConstants;

public class TitledPanel extends LayoutPanel {
    
    private final ResourceLabel titleLabel;
    
    public TitledPanel(String title, Resource resource ) {
        this.setOpaque(true);
        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        this.add(Box.createHorizontalStrut(5));
        this.titleLabel = new ResourceLabel(title, resource );
       
        this.setBackground(Colors.getPanelBackground());
        this.setTitleForeground(Colors.getTitleForeground());
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(Font.BOLD));
                
        Insets insets = UIManager.getInsets("JideTabbedPane.tabInsets");
        
        // Vertical padding is half the tab's top inset plus one, using integer division: a top
        // inset of 6 gives 4 above and 4 below. The left and right padding copy the tab insets.
        int extra = (insets.top/2) + 1;
        this.titleLabel.setBorder(BorderFactory.createEmptyBorder(extra, insets.left, extra, insets.right));
        
        this.add(this.titleLabel);
        // The glue takes all spare width, so anything added after it, such as the action buttons,
        // is pushed to the right.
        this.add(Box.createHorizontalGlue());
    }
    
    public void setTitleForeground(Color c) {
        this.titleLabel.setForeground(c);
    }
    
    /**
     * Each call appends one button after the glue, sized to ViewConstants.buttonSize, with
     * setEnabled2(false) applied and the icon returned by getButtonIcon.
     */
    public void addActionButton(Action action, Resource resource ) {
        ResourceJideButton button = new ResourceJideButton(action, resource );
        button.setEnabled2(false);
        button.setIcon(getButtonIcon());
        button.setPreferredSize(ViewConstants.buttonSize);
        add(button);
    }

     /**
      * Subclasses can override this to give the action buttons another icon; addActionButton reads
      * it once for each button.
      */
     protected Icon getButtonIcon() {
        return LookAndFeelManager.autohideIcon;
    }

     

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
    }
    
}
