/*
 * Replaces JIDE's com.jidesoft.list.QuickListFilterField, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.list;

import com.jidesoft.filter.AbstractFilter;
import com.jidesoft.grid.QuickFilterField;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * A quick filter field over a list model: its display model (show that one in the list) keeps
 * the elements whose text matches.
 */
public class QuickListFilterField extends QuickFilterField {

    private static final long serialVersionUID = 1L;

    private ListModel<?> _listModel;
    private FilterableListModel _displayListModel;
    private JList<?> _list;
    private final AbstractFilter<Object> _filter = new AbstractFilter<Object>() {
        @Override
        public boolean isValueFiltered(Object value) {
            return !compare(convertElementToString(value), getSearchingText());
        }
    };

    public QuickListFilterField() {
    }

    public QuickListFilterField(ListModel<?> listModel) {
        setListModel(listModel);
    }

    public ListModel<?> getListModel() {
        return _listModel;
    }

    /** Filters this model; the display model is made again over it. */
    public void setListModel(ListModel<?> listModel) {
        _listModel = listModel;
        _displayListModel = listModel == null ? null : new FilterableListModel(listModel);
        if (_displayListModel != null) {
            _displayListModel.addFilter(_filter);
            _displayListModel.setFiltersApplied(true);
            applyFilter();
        }
    }

    /** The model that shows the elements kept. */
    public FilterableListModel getDisplayListModel() {
        return _displayListModel;
    }

    public JList<?> getList() {
        return _list;
    }

    public void setList(JList<?> list) {
        _list = list;
    }

    @Override
    public void applyFilter() {
        if (_displayListModel != null) {
            _filter.setEnabled(!getSearchingText().isEmpty());
            _displayListModel.refresh();
        }
    }
}
