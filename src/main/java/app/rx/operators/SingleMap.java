/*
 * Transforms the success value of a source Single with a function. subscribeActual wraps the
 * downstream observer in MapObserver, which passes the subscription and errors straight through.
 * It applies the mapper only on success.
 */
package app.rx.operators;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

public final class SingleMap extends Single {

    final SingleSource source;

    final Function mapper;

    public SingleMap(SingleSource source, Function mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(SingleObserver t) {
        source.subscribe(new MapObserver(t, mapper));
    }

    static final class MapObserver implements SingleObserver {

        final SingleObserver downstream;

        final Function mapper;

        MapObserver(SingleObserver actual, Function mapper) {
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

        @Override
        public void onSuccess(Object value) {
            Object v;

            try {
                // If the mapper throws or returns null, the failure goes downstream as onError.
                // throwIfFatal rethrows fatal errors instead of delivering them.
                v = mapper.apply(value);
                Objects.requireNonNull(v, "The mapper function returned a null value.");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                onError(ex);
                return;
            }
            downstream.onSuccess(v);
        }
    }
}
