/*
 * Collects the project's source files once, at construction, and hands them to the inner
 * FileBrowser panel. FileBrowser keeps two lists: the full file list, and a model holding only the
 * files whose name contains the filter text. Each edit of the filter field rebuilds that model
 * from the full list. Each settled list selection is pushed to the view's selection, with the
 * popup as its source.
 */
package ui.boards.filebrowser.render;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.jidesoft.popup.JidePopup;

import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.FileMgr;
import ui.project.Project2;
import ui.views.ProjectView;

/**
 * The quick open popup of source files: the source files of the project's source sets, narrowed by
 * the text typed above them. The files picked become the selection of the view, which the command
 * that opens sources then opens.
 */
public class SourceFilePopup extends JidePopup {

    private static final long serialVersionUID = 1L;

    private final ProjectView view;
    private final FileBrowser fileBrowser;

    public SourceFilePopup(ProjectView view) {
        this.view = view;
        setMovable(true);
        setResizable(true);
        // The browser must exist before the focus component is set, because that call reads its
        // filter field; typing then goes straight into the filter.
        fileBrowser = new FileBrowser();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fileBrowser, BorderLayout.CENTER);
        setDefaultFocusComponent(fileBrowser.filterField);
        // Filling comes last, after the layout is built; a null view or project gives an empty
        // list.
        fileBrowser.setFiles(sourceFiles(view != null ? view.getProject() : null));
    }

    public FileBrowser getFileBrowser() {
        return fileBrowser;
    }

    /** The source files of every source set of the project, each once. */
    private static List<BlockDesign> sourceFiles(Project2 project) {
        List<BlockDesign> files = new ArrayList<BlockDesign>();
        FileMgr sets = project != null ? project.getFileSets() : null;
        // No project, or no file sets, leaves the list empty rather than failing.
        if (sets == null) {
            return files;
        }
        for (ConstraintSet set : sets.getFileSets()) {
            for (BlockDesign file : set.getFiles()) {
                // Entries without a file are dropped here, which is what lets the renderer and
                // refilter call getFile().getName() without null checks. Duplicates are found by
                // the list's contains, so a file held by two sets is listed once.
                if (file != null && file.getFile() != null && !files.contains(file)) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /** The files picked become the selection of the view. */
    private void selectInView(List<BlockDesign> picked) {
        if (view != null && view.getSelection() != null) {
            // The popup is passed as the source of the change, so listeners can tell where the
            // selection came from.
            view.getSelection().setSelection(picked, this);
        }
    }

    /**
     * The list of the source files with the filter field above it; a file is listed while its name
     * contains the text typed.
     */
    public final class FileBrowser extends JPanel {

        private static final long serialVersionUID = 1L;

        private final JTextField filterField = new JTextField();
        private final DefaultListModel<BlockDesign> model = new DefaultListModel<BlockDesign>();
        private final JList<BlockDesign> list = new JList<BlockDesign>(model);
        /**
         * The full, unfiltered list; the model is always rebuilt from it, never filtered in place.
         */
        private final List<BlockDesign> files = new ArrayList<BlockDesign>();

        FileBrowser() {
            super(new BorderLayout(0, 2));
            list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            list.setCellRenderer(new DefaultListCellRenderer() {
                private static final long serialVersionUID = 1L;

                @Override
                public Component getListCellRendererComponent(JList<?> l, Object value, int index, boolean selected,
                        boolean focus) {
                    // The cast and getFile() rely on the model holding only BlockDesign entries
                    // with a file, as sourceFiles ensures.
                    JLabel label = (JLabel) super.getListCellRendererComponent(l, value, index, selected, focus);
                    File file = ((BlockDesign) value).getFile();
                    label.setText(file.getName());
                    label.setToolTipText(file.getPath());
                    return label;
                }
            });
            list.addListSelectionListener(e -> {
                // Only the final event of a gesture is passed on, so a drag over many rows updates
                // the view once.
                if (!e.getValueIsAdjusting()) {
                    selectInView(list.getSelectedValuesList());
                }
            });
            // All three kinds of document change rerun the filter, so pasting, deleting and typing
            // behave alike.
            filterField.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent e) {
                    refilter();
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    refilter();
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                    refilter();
                }
            });
            // Down in the field moves into the list.
            filterField.addActionListener(e -> {
                if (!model.isEmpty()) {
                    list.setSelectedIndex(0);
                    list.requestFocusInWindow();
                }
            });
            add(filterField, BorderLayout.NORTH);
            add(new JScrollPane(list), BorderLayout.CENTER);
        }

        void setFiles(List<BlockDesign> sources) {
            files.clear();
            // The caller's list is copied into the field, and the current filter text is applied
            // at once.
            files.addAll(sources);
            refilter();
        }

        private void refilter() {
            // Matching ignores case and surrounding blanks: typing " Top " lists "my_top.v"; an
            // empty field lists every file.
            String text = filterField.getText().trim().toLowerCase();
            model.clear();
            for (BlockDesign file : files) {
                // Only the file name is matched; the full path appears just in the tooltip.
                if (text.isEmpty() || file.getFile().getName().toLowerCase().contains(text)) {
                    model.addElement(file);
                }
            }
        }

        /** The list of the files, which takes the keys and clicks that open them. */
        public JList<BlockDesign> getListComponent() {
            return list;
        }

        /** The files picked. */
        public List<File> getSelectedFiles() {
            List<File> picked = new ArrayList<File>();
            // Files come back in the list's order, not the order they were clicked.
            for (BlockDesign file : list.getSelectedValuesList()) {
                picked.add(file.getFile());
            }
            return picked;
        }
    }
}
