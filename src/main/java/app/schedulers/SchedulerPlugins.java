/*
 * Creates and substitutes RxJava schedulers through two replaceable static hooks and falls back to
 * plain behavior when a hook is unset. Both public methods reject a null argument with
 * NullPointerException. initMainThreadScheduler also rejects a null created scheduler. Checked
 * failures are rethrown unchecked.
 */
package app.schedulers;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.Callable;

/**
 * Routes scheduler creation through optional hooks: onInitMainThreadHandler for
 * initMainThreadScheduler and onMainThreadHandler for onMainThreadScheduler.
 */
public abstract class SchedulerPlugins {
   /**
    * Volatile so a value written by one thread is seen by readers on others. Callers copy it to a
    * local once, so the null check and the call use the same hook.
    */
   private static volatile Function onInitMainThreadHandler;
   private static volatile Function onMainThreadHandler;

   static Object applyHook(Function hook, Object input) {
      try {
         return hook.apply(input);
      } catch (Throwable error) {
         // Exceptions.propagate rethrows RuntimeExceptions and Errors unchanged and wraps checked
         // exceptions in a RuntimeException.
         throw Exceptions.propagate(error);
      }
   }

   static Scheduler callHookScheduler(Function hook, Callable schedulerCallable) {
      // The hook receives the Callable itself, not its result, and must build the scheduler from
      // it.
      Scheduler scheduler = (Scheduler) applyHook(hook, schedulerCallable);
      if (scheduler != null) {
         return scheduler;
      } else {
         throw new NullPointerException("Scheduler Callable returned null");
      }
   }

   static Scheduler callScheduler(Callable schedulerCallable) {
      try {
         Scheduler scheduler = (Scheduler) schedulerCallable.call();
         if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
         } else {
            return scheduler;
         }
      } catch (Throwable error) {
         // This also catches the NullPointerException above, which propagate rethrows unchanged.
         throw Exceptions.propagate(error);
      }
   }

   public static Scheduler initMainThreadScheduler(Callable schedulerCallable) {
      if (schedulerCallable != null) {
         Function hook = onInitMainThreadHandler;
         return hook == null ? callScheduler(schedulerCallable) : callHookScheduler(hook, schedulerCallable);
      } else {
         throw new NullPointerException("scheduler == null");
      }
   }

   public static Scheduler onMainThreadScheduler(Scheduler scheduler) {
      if (scheduler != null) {
         Function hook = onMainThreadHandler;
         return hook == null ? scheduler : (Scheduler) applyHook(hook, scheduler);
      } else {
         throw new NullPointerException("scheduler == null");
      }
   }
}
