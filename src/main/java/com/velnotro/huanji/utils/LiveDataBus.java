/*
 * Each name maps to one shared channel, created on first use and returned for any type asked, so
 * senders and observers must agree on its type.
 */
package com.velnotro.huanji.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * One LiveData a channel name. Channels carry events: an observer gets the values sent after it
 * registers, not one sent before.
 */
public final class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    /**
     * Touched only inside the synchronized withType.
     */
    private final Map<String, EventLiveData<Object>> channels = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> withType(String name, Class<T> type) {
        EventLiveData<Object> channel = channels.get(name);
        if (channel == null) {
            channel = new EventLiveData<>();
            channels.put(name, channel);
        }
        return (MutableLiveData<T>) channel;
    }

    public MutableLiveData<Object> with(String name) {
        return withType(name, Object.class);
    }

    private static class EventLiveData<T> extends MutableLiveData<T> {
        private int version;

        @Override
        public void setValue(T value) {
            // postValue ends in setValue on the main thread, so posted values are counted too.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // LiveData hands a new observer the current value at once; comparing with the count
            // taken here drops that replay unless a newer value was set since.
            final int registered = version;
            super.observe(owner, value -> {
                if (version > registered) {
                    observer.onChanged(value);
                }
            });
        }
    }
}
