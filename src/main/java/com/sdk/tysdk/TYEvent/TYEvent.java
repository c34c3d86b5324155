package com.sdk.tysdk.TYEvent;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件总线：post 的事件在主线程交给每个注册者
 */
public class TYEvent {
    private static final TYEvent sDefault = new TYEvent();
    private final List<Subscriber> mSubscribers = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface Subscriber {
        void onEvent(Object event);
    }

    public static TYEvent getDefault() {
        return sDefault;
    }

    public void register(Subscriber subscriber) {
        mSubscribers.add(subscriber);
    }

    public void unregister(Subscriber subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(final Object event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Subscriber subscriber : mSubscribers) {
                    subscriber.onEvent(event);
                }
            }
        });
    }
}
