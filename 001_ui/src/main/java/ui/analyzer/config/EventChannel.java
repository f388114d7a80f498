package ui.analyzer.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;

/**
 * The events of one store of the analyzer (the summary files, the run configurations and their
 * sessions, the reports) as a channel: a listener registers on the channel and hears what the
 * store posts, and an event posted on the channel goes to the store's listeners.
 */
public final class EventChannel {

    private final Consumer<ClusterEventListener> adder;
    private final Consumer<ClusterEventListener> remover;
    private final Consumer<FrameworkEvent> poster;

    /**
     * Package-private: channels are made within the config package, each over one store's add,
     * remove and post operations.
     */
    EventChannel(Consumer<ClusterEventListener> adder, Consumer<ClusterEventListener> remover,
            Consumer<FrameworkEvent> poster) {
        this.adder = adder;
        this.remover = remover;
        this.poster = poster;
    }

    public void register(ClusterEventListener listener) {
        adder.accept(listener);
    }

    /**
     * Registers a subscriber: a listener hears the events itself; a component that is none (a view
     * that holds its panels) registers the listeners among its components.
     */
    public void register(Object subscriber) {
        // A listener is registered itself, and its children are not searched. Any other container
        // is searched to any depth. Other subscribers are ignored without error.
        if (subscriber instanceof ClusterEventListener) {
            register((ClusterEventListener) subscriber);
        } else if (subscriber instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) subscriber).getComponents()) {
                // The cast to Object selects this overload, so a child container is searched as
                // well.
                register((Object) child);
            }
        }
    }

    public void unregister(ClusterEventListener listener) {
        remover.accept(listener);
    }

    public void addListener(ClusterEventListener listener) {
        register(listener);
    }

    public void removeListener(ClusterEventListener listener) {
        unregister(listener);
    }

    public void post(FrameworkEvent event) {
        poster.accept(event);
    }

    /** The kind of event that tells of objects a view selected (the same as a report's selection). */
    public static final int OBJECTS_SELECTED = 521;

    /** Publishes the objects as the ones the sender selected, so the other views show them too. */
    public void publish(Collection<?> objects, Object sender) {
        // The objects are copied, so later changes to the caller's collection do not change the
        // event. A null collection throws NullPointerException.
        post(new FrameworkEvent(OBJECTS_SELECTED, sender, new ArrayList<Object>(objects)));
    }

    /** Publishes the objects the iterator gives as the sender's selection (see {@link #publish}). */
    public void applyTo(Iterator<?> objects, Object sender) {
        List<Object> list = new ArrayList<Object>();
        // The iterator is used up, and the list is complete before it is published.
        objects.forEachRemaining(list::add);
        publish(list, sender);
    }
}
