package app.rx.operators;

import exceptions.FatalErrors;

import functions.Mapper;

import reactive.ApiCall;
import reactive.ApiObserver;
import reactive.ApiSource;

import rxdisposables.Disposable;

import java.util.Objects;

/**
 * Applies the mapper to the single success value. Errors pass downstream unchanged.
 */
public final class SingleMap extends ApiCall {

    final ApiSource source;

    final Mapper mapper;

    public SingleMap(ApiSource source, Mapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(ApiObserver t) {
        source.subscribe(new MapObserver(t, mapper));
    }

    static final class MapObserver implements ApiObserver {

        final ApiObserver downstream;

        final Mapper mapper;

        MapObserver(ApiObserver actual, Mapper mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        /**
         * If the mapper throws or returns null, downstream gets onError and never onSuccess. Fatal
         * errors are rethrown instead of being delivered.
         */
        @Override
        public void onSuccess(Object value) {
            Object v;

            try {
                v = mapper.apply(value);
                Objects.requireNonNull(v, "The mapper function returned a null value.");
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                onError(ex);
                return;
            }
            downstream.onSuccess(v);
        }
    }
}
