/*
 * Single shared bus built on a PublishSubject: post pushes an event into it and toObservable
 * filters the stream by type. Late subscribers get no replay of earlier events.
 */
package cn.pelvimex.kjyj.utils.common;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The older app-wide event bus: events (mostly plain strings such as "refresh_order") go to the
 * subscribers present when they are posted. Subscribers get events on the posting thread.
 */
public class RxBus {

    private static volatile RxBus instance;

    /**
     * Wrapping in SerializedSubject makes onNext calls from several threads reach subscribers one
     * at a time.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        // Double-checked creation; the volatile field makes the finished instance visible to other
        // threads.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of the given type (or a subtype) posted from now on.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
