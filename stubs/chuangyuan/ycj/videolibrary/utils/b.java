// Stand-in for the video player library's event bus (obfuscated name b): a() is the default bus, a(Object) posts; hands on to RxJava.
package chuangyuan.ycj.videolibrary.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class b {
    private static final b DEFAULT = new b();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static b a() {
        return DEFAULT;
    }

    public void a(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
