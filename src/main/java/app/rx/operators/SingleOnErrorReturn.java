package app.rx.operators;

import exceptions.CombinedException;
import exceptions.FatalErrors;

import functions.Mapper;

import reactive.ApiCall;
import reactive.ApiObserver;
import reactive.ApiSource;

import rxdisposables.Disposable;

/**
 * Turns an upstream error into a success value. Successes pass through untouched.
 */
public final class SingleOnErrorReturn extends ApiCall {

    final ApiSource source;

    final Mapper fallbackFunction;

    final Object fallbackValue;

    public SingleOnErrorReturn(ApiSource source, Mapper fallbackFunction, Object fallbackValue) {
        this.source = source;
        this.fallbackFunction = fallbackFunction;
        this.fallbackValue = fallbackValue;
    }

    @Override
    protected void subscribeActual(ApiObserver t) {
        source.subscribe(new OnErrorReturnObserver(t));
    }

    final class OnErrorReturnObserver implements ApiObserver {

        private final ApiObserver downstream;

        OnErrorReturnObserver(ApiObserver observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onError(Throwable e) {
            Object v;
            // The fallback function takes precedence, and fallbackValue is used only when no
            // function is set.
            if (fallbackFunction != null) {
                try {
                    v = fallbackFunction.apply(e);
                } catch (Throwable ex) {
                    FatalErrors.throwIfFatal(ex);
                    downstream.onError(new CombinedException(e, ex));
                    return;
                }

            } else {
                v = fallbackValue;
            }

            // A null fallback becomes a NullPointerException whose cause is the original error.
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
