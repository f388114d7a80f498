/*
 * Replaces JIDE's com.jidesoft.wizard.AbstractWizardPage, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.wizard;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A page of a wizard: its title and description above the page's content (the wizard content,
 * which {@link #initContentPane()} fills). The description shown follows setDescription.
 */
public abstract class AbstractWizardPage extends AbstractDialogPage {

    private static final long serialVersionUID = 1L;

    private JPanel _wizardContent;

    protected AbstractWizardPage(String title) {
        super(title);
    }

    protected AbstractWizardPage(String title, String description) {
        super(title, description);
    }

    protected AbstractWizardPage(String title, String description, Icon icon) {
        super(title, description, icon);
    }

    @Override
    public void lazyInitialize() {
        setLayout(new BorderLayout(0, 8));
        JPanel header = new JPanel(new BorderLayout());
        JLabel title = new JLabel(getTitle());
        Font font = WizardStyle.getFont("Wizard.titleFont");
        if (font != null) {
            title.setFont(font);
        }
        header.add(title, BorderLayout.NORTH);
        JLabel description = new JLabel(getDescription());
        description.setVisible(getDescription() != null);
        header.add(description, BorderLayout.CENTER);
        addPropertyChangeListener(DESCRIPTION_PROPERTY, event -> {
            description.setText(getDescription());
            description.setVisible(getDescription() != null);
        });
        add(header, BorderLayout.NORTH);
        _wizardContent = new JPanel(new BorderLayout());
        if (WizardStyle.getBorder("Wizard.pageBorder") != null) {
            setBorder(WizardStyle.getBorder("Wizard.pageBorder"));
        }
        add(_wizardContent, BorderLayout.CENTER);
        initContentPane();
    }

    /** Fills the wizard content; nothing here. */
    protected void initContentPane() {
    }

    /** The panel that holds the page's content (null until the page is first shown). */
    public JComponent getWizardContent() {
        return _wizardContent;
    }
}
