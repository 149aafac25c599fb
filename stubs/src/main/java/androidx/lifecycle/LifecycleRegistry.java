/*
 * Stores each observer with its own state so that sync can step it toward the registry state,
 * stopping if a callback removes it.
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime, not served): holds the state of
 * one owner and moves each observer, event by event, to it (up in order, down in reverse order).
 */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;
    private final Map<LifecycleObserver, ObserverState> observers = new LinkedHashMap<>();

    private static final class ObserverState {
        State state;
        final LifecycleEventObserver observer;
        ObserverState(LifecycleObserver o, State s) {
            state = s;
            observer = Lifecycling.lifecycleEventObserver(o);
        }
    }

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * No main-thread check is made here, while androidx's LifecycleRegistry throws
     * IllegalStateException when called off the main thread.
     */
    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        ObserverState os = new ObserverState(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, os);
        sync(os);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        if (state == next) return;
        if (state == State.DESTROYED) return;
        boolean down = next.compareTo(state) < 0;
        state = next;
        ArrayList<ObserverState> list = new ArrayList<>(observers.values());
        if (down) java.util.Collections.reverse(list);
        for (ObserverState os : list) {
            if (observers.containsValue(os)) sync(os);
        }
    }

    public void markState(State next) {
        setCurrentState(next);
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    public int getObserverCount() {
        return observers.size();
    }

    private void sync(ObserverState os) {
        while (os.state.compareTo(state) < 0) {
            Event up = Event.upFrom(os.state);
            if (up == null) break;
            os.state = up.getTargetState();
            os.observer.onStateChanged(owner, up);
            if (!observers.containsValue(os)) return;
        }
        while (os.state.compareTo(state) > 0) {
            Event down = Event.downFrom(os.state);
            if (down == null) break;
            os.state = down.getTargetState();
            os.observer.onStateChanged(owner, down);
            if (!observers.containsValue(os)) return;
        }
    }
}
