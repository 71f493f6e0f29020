/*
 * All posts go into one serialized PublishSubject. Each subscription filters it by class, moves
 * delivery to the main thread, and is kept in a CompositeDisposable for its owner.
 * unsubscribe(owner) therefore ends all of that owner's subscriptions at once.
 */
package com.garrenex.thethreeclassic.common.support;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

/**
 * In-process bus keyed by event type. Subscribers receive posts of their type on the main thread until their
 * owner unsubscribes.
 */
public class EventBus {
    private static EventBus eventBus;
    /**
     * toSerialized lets post be called from several threads at once. A PublishSubject keeps no
     * past events, so a subscriber only sees posts made after it subscribed.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static EventBus getInstance() {
        if (eventBus == null) {
            synchronized (EventBus.class) {
                if (eventBus == null) {
                    eventBus = new EventBus();
                }
            }
        }
        return eventBus;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public synchronized <T> void subscribe(Object owner, Class<T> type, Consumer<T> callback) {
        CompositeDisposable disposables = subscriptions.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            subscriptions.put(owner, disposables);
        }
        // ofType also passes instances of subclasses of type. An exception from the callback goes
        // to printStackTrace and ends that one subscription.
        disposables.add(bus.ofType(type).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, Throwable::printStackTrace));
    }

    /**
     * The map holds a reference to each owner until this runs, so an owner stays referenced until
     * it unsubscribes.
     */
    public synchronized void unsubscribe(Object owner) {
        CompositeDisposable disposables = subscriptions.remove(owner);
        if (disposables != null) disposables.dispose();
    }
}
