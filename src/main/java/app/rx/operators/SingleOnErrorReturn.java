/*
 * Converts an error from a source Single into a success value. On error the observer uses
 * fallbackFunction when it is set, and otherwise uses fallbackValue. Successes and the
 * subscription pass through unchanged.
 */
package app.rx.operators;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;

import io.reactivex.rxjava3.disposables.Disposable;

public final class SingleOnErrorReturn extends Single {

    final SingleSource source;

    final Function fallbackFunction;

    final Object fallbackValue;

    public SingleOnErrorReturn(SingleSource source, Function fallbackFunction, Object fallbackValue) {
        this.source = source;
        this.fallbackFunction = fallbackFunction;
        this.fallbackValue = fallbackValue;
    }

    @Override
    protected void subscribeActual(SingleObserver t) {
        source.subscribe(new OnErrorReturnObserver(t));
    }

    /**
     * It is a non-static inner class so it can read the enclosing operator's fallback fields.
     */
    final class OnErrorReturnObserver implements SingleObserver {

        private final SingleObserver downstream;

        OnErrorReturnObserver(SingleObserver observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onError(Throwable e) {
            Object v;
            if (fallbackFunction != null) {
                try {
                    v = fallbackFunction.apply(e);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // The original error and the one thrown by the fallback function are both kept
                    // in a CompositeException.
                    downstream.onError(new CompositeException(e, ex));
                    return;
                }

            } else {
                v = fallbackValue;
            }

            // A null fallback is delivered as a NullPointerException whose cause is the original
            // error.
            if (v == null) {
                NullPointerException npe = new NullPointerException("Value supplied was null");
                npe.initCause(e);
                downstream.onError(npe);
                return;
            }
            downstream.onSuccess(v);
        }

        @Override
        public void onSuccess(Object value) {
            downstream.onSuccess(value);
        }
    }
}
