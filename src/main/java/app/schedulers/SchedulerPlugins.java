package app.schedulers;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.Callable;

/**
 * Routes scheduler creation through optional hooks: computationHook for createScheduler and ioHook
 * for wrapScheduler.
 */
public abstract class SchedulerPlugins {
   private static volatile Function computationHook;
   private static volatile Function ioHook;

   static Object applyHook(Function hook, Object input) {
      try {
         return hook.apply(input);
      } catch (Throwable error) {
         // Any throwable from the hook, checked or not, leaves through Exceptions.propagate.
         throw Exceptions.propagate(error);
      }
   }

   static Scheduler callHookScheduler(Function hook, Callable schedulerCallable) {
      // A hook that yields null is rejected here.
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
         throw Exceptions.propagate(error);
      }
   }

   public static Scheduler createScheduler(Callable schedulerCallable) {
      if (schedulerCallable != null) {
         // The volatile hook is read once, so the null check and the call see the same value.
         Function hook = computationHook;
         return hook == null ? callScheduler(schedulerCallable) : callHookScheduler(hook, schedulerCallable);
      } else {
         throw new NullPointerException("scheduler == null");
      }
   }

   public static Scheduler wrapScheduler(Scheduler scheduler) {
      if (scheduler != null) {
         Function hook = ioHook;
         return hook == null ? scheduler : (Scheduler) applyHook(hook, scheduler);
      } else {
         throw new NullPointerException("scheduler == null");
      }
   }
}
