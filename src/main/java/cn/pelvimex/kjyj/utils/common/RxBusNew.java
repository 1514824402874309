/*
 * Combines a PublishSubject stream with a map holding the latest sticky event per class.
 * postSticky writes the map and then posts. toObservableSticky reads the map and puts the stored
 * event in front of the live stream. Both take one lock on the map, so reading and replacing a
 * sticky event do not interleave.
 */
package cn.pelvimex.kjyj.utils.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus keyed by event class, with sticky events.
 * <p>
 * {@link #post} reaches only current subscribers. {@link #postSticky} also keeps the event as the
 * latest of its class, so a later {@link #toObservableSticky} subscriber receives it at once and
 * then every event posted after. Sticky events stay until {@link #removeAllStickyEvents}.
 */
public class RxBusNew {

    private static volatile RxBusNew defaultInstance;

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    private RxBusNew() {
    }

    public static RxBusNew getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBusNew.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBusNew();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Keeps the event as the latest of its class, then posts it.
     */
    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            // Keyed by the event's runtime class, so a second sticky event of the same class
            // replaces the first; a null event throws here.
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    /**
     * Events of the given type posted from now on.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * Like {@link #toObservable}, but first replays the latest sticky event of exactly that class,
     * if there is one.
     */
    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        synchronized (stickyEvents) {
            Observable<T> observable = bus.ofType(eventType);
            // Looked up by exactly the requested class, so a sticky event of a subclass is not
            // replayed here, though later live events of that subclass still pass ofType.
            final Object event = stickyEvents.get(eventType);
            if (event != null) {
                // concatWith subscribes to the live stream only after the stored event has been
                // emitted.
                return Observable.just(eventType.cast(event)).concatWith(observable);
            }
            return observable;
        }
    }

    public void removeAllStickyEvents() {
        synchronized (stickyEvents) {
            // Subscriptions already made keep receiving live events after the sticky events are
            // cleared.
            stickyEvents.clear();
        }
    }
}
