/*
 * Adapts a supplier and a consumer to the Task interface: execute() stores the supplier's result,
 * and every setProgress call hands that stored result to the consumer whatever number it receives.
 * The task reports itself as indeterminate, never available and never finished.
 */
package ui.j.c;

import java.util.function.Consumer;
import java.util.function.Supplier;

import ui.frmwork.Task;

class DeferredTask implements Task {
    
    /**
     * Null until execute() has run.
     */
    private Object value;
    final String title;
    final String message;
    final Supplier supplier;
    final Consumer consumer;
    
    DeferredTask(String title, String message, Supplier supplier, Consumer consumer) {
        this.title = title;
        this.message = message;
        this.supplier = supplier;
        this.consumer = consumer;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        value = supplier.get();
    }

    @Override
    public void setProgress(int p) {
    	consumer.accept(value);
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return false;
    }  
}
