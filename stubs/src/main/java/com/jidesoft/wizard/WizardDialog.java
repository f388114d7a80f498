/*
 * Replaces JIDE's com.jidesoft.wizard.WizardDialog, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.wizard;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.MultiplePageDialog;
import com.jidesoft.dialog.PageList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * A dialog that leads through its pages in order: Back and Next move between them, Finish closes
 * the dialog affirmed, Cancel closes it cancelled. The titles of the pages are listed on the left,
 * the current one selected.
 */
public class WizardDialog extends MultiplePageDialog {

    private static final long serialVersionUID = 1L;

    private JButton _backButton;
    private JButton _nextButton;
    private JButton _finishButton;
    private JButton _cancelButton;
    private JList<String> _titles;

    public WizardDialog() {
        this((Frame) null, "Wizard");
    }

    public WizardDialog(Frame owner, String title) {
        super(owner, title, true, LIST_STYLE);
    }

    @Override
    public ButtonPanel createButtonPanel() {
        ButtonPanel panel = new ButtonPanel();
        _backButton = new JButton("< Back");
        _nextButton = new JButton("Next >");
        _finishButton = new JButton("Finish");
        _cancelButton = new JButton("Cancel");
        _backButton.addActionListener(e -> back());
        _nextButton.addActionListener(e -> next());
        _finishButton.addActionListener(e -> {
            setDialogResult(RESULT_AFFIRMED);
            setVisible(false);
        });
        _cancelButton.addActionListener(e -> {
            setDialogResult(RESULT_CANCELLED);
            setVisible(false);
        });
        panel.addButton(_backButton);
        panel.addButton(_nextButton);
        panel.addButton(_finishButton);
        panel.addButton(_cancelButton);
        if (WizardStyle.getBorder("Wizard.buttonPanelBorder") != null) {
            panel.setBorder(WizardStyle.getBorder("Wizard.buttonPanelBorder"));
        }
        return panel;
    }

    @Override
    public JComponent createIndexPanel() {
        DefaultListModel<String> titles = new DefaultListModel<>();
        PageList pages = getPageList();
        for (int i = 0; pages != null && i < pages.getPageCount(); i++) {
            titles.addElement(pages.getPage(i).getTitle());
        }
        _titles = new JList<>(titles);
        _titles.setEnabled(false);
        _titles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(_titles, BorderLayout.CENTER);
        panel.setPreferredSize(new Dimension(WizardStyle.getInt("Wizard.standardLeftPaneWidth"), 100));
        return panel;
    }

    private int currentIndex() {
        PageList pages = getPageList();
        AbstractDialogPage current = getCurrentPage();
        for (int i = 0; pages != null && i < pages.getPageCount(); i++) {
            if (pages.getPage(i) == current) {
                return i;
            }
        }
        return -1;
    }

    /** Shows the next page. */
    public void next() {
        go(currentIndex() + 1);
    }

    /** Shows the page before. */
    public void back() {
        go(currentIndex() - 1);
    }

    private void go(int index) {
        PageList pages = getPageList();
        if (pages == null || index < 0 || index >= pages.getPageCount()) {
            return;
        }
        setCurrentPage(pages.getPage(index));
        updateButtons();
    }

    @Override
    protected void setCurrentPage(AbstractDialogPage page) {
        super.setCurrentPage(page);
        updateButtons();
    }

    private void updateButtons() {
        int index = currentIndex();
        int count = getPageList() == null ? 0 : getPageList().getPageCount();
        if (_backButton != null) {
            _backButton.setEnabled(index > 0);
            _nextButton.setEnabled(index >= 0 && index < count - 1);
        }
        if (_titles != null && index >= 0) {
            _titles.setSelectedIndex(index);
        }
    }

    /**
     * At least the standard size of the wizards ("Wizard.standardSize" of WizardStyle): the pages
     * make their content when first shown, so the first page alone would size the dialog.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        Object standard = WizardStyle.getDefaults().get("Wizard.standardSize");
        if (standard instanceof Dimension) {
            Dimension standardSize = (Dimension) standard;
            size = new Dimension(Math.max(size.width, standardSize.width), Math.max(size.height, standardSize.height));
        }
        return size;
    }

    public JButton getBackButton() {
        return _backButton;
    }

    public JButton getNextButton() {
        return _nextButton;
    }

    public JButton getFinishButton() {
        return _finishButton;
    }

    @Override
    public JButton getCancelButton() {
        return _cancelButton;
    }
}
