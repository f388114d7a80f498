/*
 * List side of the run-configurations dialog. It loads configurations from the session state into
 * a list model, keeps one entry selected, and offers add, copy and remove through buttons and a
 * popup menu. The owning dialog listens to both selection and list-data changes, and saveConfigs
 * hands the model's entries back to the session state. New and copied entries get unique names of
 * the form "Name (n)", found by scanning existing names for the highest n.
 */
package ui.runconfig.dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import ui.actions3.MenuItem;
import ui.analyzer.config.AppContext2;
import ui.runconfig.model.RunConfiguration;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.panels.ListChooser;

/**
 * Tengo di un pannello con la lista delle configurazioni
 */
public class RunConfigListPanel  extends ListChooser {

    private static final String DEFAULT_NAME = "Unnamed";
    /**
     * Matches numbered default names such as "Unnamed (3)" and captures the number; a bare
     * "Unnamed" does not match.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile(DEFAULT_NAME + "\\s\\((\\d+)\\)");
    private final RunConfigsDialog owner;

    ResourceJideButton copyButton;

    RunConfigListPanel(RunConfigsDialog owner) {
        //noinspection DialogTitleCapitalization
        super("", (Resource) null);
        this.owner = owner;
        init();

        // Order matters here. A default entry is added and a selection made before the owner's
        // listeners are registered below, so the dialog receives no events for this start-up
        // state.
        addDefaultIfEmpty();
        setPreferredWidth(220);
        selectActive();

        addCopyButton();

        //Aggiungo listener per i change
        getList().addListSelectionListener(owner);
        getList().getModel().addListDataListener(owner);
    }

    private void addCopyButton() {
        CopyListener copyListener = new CopyListener(this);
        copyButton = createButton("Copy", IconSet.COPY, "copy", "Copy", (Resource) null, 'C', copyListener);
        copyButton.setSelectable(false);
        copyButton.setToolTipText("Copy");
        getCommandBar().add(copyButton);
        //
        updateButtons();
    }

    /**
     * Duplicates the selected entry under the next free numbered name and marks it inactive, so
     * only the original stays active. Nothing happens when nothing is selected.
     */
    void copySelected() {
        Object selected = getList().getSelectedValue();
        if (selected instanceof RunConfiguration) {
            RunConfiguration copy = new RunConfiguration((RunConfiguration)selected);

            //Cerco il prossimo index
            int index = nextCopyIndex(copy.getName());
            //Assegno il nuovo nome
            copy.setName(String.format("%s (%d)", copy.getName(), index));
            copy.setActive(false);

            addConfig(copy);
            owner.enableOkButton();
        }
    }

    /**
     * Returns one more than the highest n among names of the form "<name> (n)", or 1 if there are
     * none. With "Run (1)" and "Run (3)" present, copying "Run" gives 4. The name is quoted, so
     * its parentheses match literally, and copying "Run (1)" yields "Run (1) (1)".
     */
    private int nextCopyIndex(String name) {
        Pattern p = Pattern.compile(Pattern.quote(String.valueOf(name)) + "\\s\\((\\d+)\\)");

        int max = 0;
        for(RunConfiguration config : getConfigs()) {
            Matcher matcher = p.matcher(config.getName());
            if (matcher.matches()) {
                Integer current = Integer.valueOf(matcher.group(1));
                if (current >= max) max = current;
            }
        }

        //Ritorno index successivo
        return (max + 1);
    }

    private void addDefaultIfEmpty() {
        if (getConfigs().isEmpty()) {
            addConfig(createDefaultConfig());
        }
    }

    private RunConfiguration createDefaultConfig() {
        // Uses contains, not equals, so any name that includes "Unnamed" sends this down the
        // numbered path even when no entry is exactly "Unnamed".
        if (getConfigs().stream().noneMatch(current -> current.getName().contains(DEFAULT_NAME))) {
            return new RunConfiguration(DEFAULT_NAME);
        }

        //Cerco il max numero
        int max = 0;
        for(RunConfiguration config : getConfigs()) {
            Matcher matcher = NAME_PATTERN.matcher(config.getName());
            if (matcher.matches()) {
                Integer current = Integer.valueOf(matcher.group(1));
                if (current >= max) max = current;
            }
        }

        // With only "Unnamed" present, max stays 0 and the result is "Unnamed (1)"; with "Unnamed
        // (2)" also present, the result is "Unnamed (3)".
        max++;
        return new RunConfiguration(String.format("%s (%d)", DEFAULT_NAME, max));
    }

    void saveConfigs() {
        AppContext2.getSessionState().setConfigurations(getConfigs());
    }

    private void addConfig(RunConfiguration config) {
        getListModel().addElement(config);
    }

    void refreshList() {
        getList().updateUI();
    }

    /** Selezione la configurazione attiva */
    private void selectActive() {
        // Selects the first entry flagged active, or the first entry when none is; an empty list
        // stays unselected.
        boolean selected = false;
        for(int i=0; i<getListModel().size(); i++) {
            if (((RunConfiguration)getListModel().getElementAt(i)).isActive()) {
                selected = true;
                getList().setSelectedIndex(i);
                break;
            }
        }

        //Se non ho selezionato nulla, seleziono il primo
        if (!selected) {
            selectFirst();
        }
    }

    private void selectFirst() {
        if (getList().getItemCount() > 0) {
            getList().setSelectedIndex(0);
        }
    }

    private void selectLast() {
        if (getList().getItemCount() > 0) {
            getList().setSelectedIndex(getListModel().size() - 1);
        }
    }

    @Override
    protected void addPopupMenuItems(JPopupMenu menu) {
        // The menu is rebuilt from scratch each time, so the actions take the buttons' current
        // enabled state.
        menu.removeAll();

        Object selected = getList().getSelectedValue();
        if (selected instanceof RunConfiguration) {
            MenuItem copyItem = new MenuItem(new CopyAction(this), (Resource) null);
            copyItem.setEnabled2(false);
            menu.add(copyItem);
        }

        MenuItem addItem = new MenuItem(new AddAction(this), getAddDescription());
        addItem.setEnabled2(getAddButton().isEnabled2());
        menu.add(addItem);

        MenuItem removeItem = new MenuItem(new RemoveAction(this), getRemoveDescription());
        removeItem.setEnabled2(getRemoveButton().isEnabled2());
        menu.add(removeItem);
    }

    /** Selezione singola, al cambio aggiorno i bottoni */
    @Override
    protected void installSelectionListener() {
        ListSelectionModel selectionModel = this.getList().getSelectionModel();
        // Single selection keeps getSelectedConfig unambiguous and means removeSelected removes at
        // most one entry.
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionModel.addListSelectionListener(e -> updateButtons());
    }

    @Override
    protected DefaultListModel createListModel() {
        DefaultListModel model = super.createListModel();
        // Each stored configuration is passed to the RunConfiguration constructor that takes
        // another configuration, so the model holds new objects built from the session state's
        // entries.
        AppContext2.getSessionState().getConfigurations().stream().map(RunConfiguration::new).forEach(model::addElement);
        return model;
    }

    @Override
    protected DefaultListCellRenderer createCellRenderer() {
        return new RunConfigCellRenderer();
    }

    @Override
    protected boolean hasEditButton() {
        return false;
    }

    @Override
    protected void onAdd() {
        // Appends a default-named entry, selects it so the editor shows it, and enables OK before
        // the superclass handling runs.
        getListModel().addElement(createDefaultConfig());
        selectLast();
        owner.enableOkButton();
        super.onAdd();
    }

    @Override
    protected void removeSelected() {
        // Rimuovo anche le selezioni multiple
        for (Object o : getList().getSelectedValuesList()) {
            getListModel().removeElement(o);
            owner.enableOkButton();
        }
        // Afterwards the first remaining entry, if any, is selected, so the editor keeps a
        // configuration to show.
        selectFirst();
    }

    @Override protected void updateButtons() {
        int size = getElementCount();
        int index = getSelectedIndex();
        // copyButton is null until addCopyButton runs at the end of the constructor, so any
        // earlier call must skip it. Copy is enabled only when the index lies in the range 0 to
        // size-1, and -1 means no selection.
        if (copyButton != null) {
            copyButton.setEnabled((index >= 0) && (index < size));
        }
        if (getRemoveButton() != null) {
            getRemoveButton().setToolTipText("Remove", true);
        }

        super.updateButtons();
    }

    /**
     * Builds a new list of the model's entries in display order. Changing the returned list does
     * not alter the model, but the entries are the same objects the list shows.
     */
    public List<RunConfiguration> getConfigs() {
        List<RunConfiguration> configs = new ArrayList<>();
        DefaultListModel listModel = getListModel();
        for (int i=0; i<listModel.size(); i++) {
            configs.add((RunConfiguration)listModel.getElementAt(i));
        }
        return configs;
    }

    RunConfiguration getSelectedConfig() {
        Object selected = getList().getSelectedValue();
        if (selected instanceof RunConfiguration) return (RunConfiguration) selected;
        return null;
    }

}
