/*
 * An abstract dispatcher that owns a CoroutineScheduler, built once in the constructor from the
 * core and max pool sizes, the idle time in nanoseconds and the name. dispatch and dispatchYield
 * both use the non-blocking task context and differ only in the tail flag. dispatchTask lets the
 * caller choose both the context and the flag.
 */
package app.dispatch;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

import kotlin.coroutines.CoroutineContext;

public abstract class ExecutorDispatcher extends ExecutorCoroutineDispatcher {
  private final int      corePoolSize;
  private final int      maxPoolSize;
  private final long     idleTimeNanos;
  private final String   schedulerName;

  /**
   * Assigned once, in the constructor; all three dispatch methods submit to it.
   */
  private CoroutineScheduler scheduler;

  public ExecutorDispatcher(int corePoolSize, int maxPoolSize, long idleTimeNanos, String schedulerName) {
    this.corePoolSize = corePoolSize;
    this.maxPoolSize = maxPoolSize;
    this.idleTimeNanos = idleTimeNanos;
    this.schedulerName = schedulerName;
    // Must come after the four assignments, because createScheduler reads those fields; any
    // earlier, it would see zeros and a null name.
    this.scheduler = createScheduler();
  }

  private CoroutineScheduler createScheduler() {
    return new CoroutineScheduler(corePoolSize, maxPoolSize, idleTimeNanos, schedulerName);
  }

  @Override
  public void dispatch(final CoroutineContext context, final Runnable block) {
    // CoroutineScheduler.dispatch's defaults: the non-blocking task context, no tail dispatch.
    scheduler.dispatch(block, TasksKt.NonBlockingContext, false);
  }

  @Override
  public void dispatchYield(final CoroutineContext context, final Runnable block) {
    // The default non-blocking task context, dispatched as a tail.
    scheduler.dispatch(block, TasksKt.NonBlockingContext, true);
  }

  /**
   * Passes the caller's context and flag through unchanged, where dispatch and dispatchYield fix
   * both.
   */
  public final void dispatchTask(Runnable block, TaskContext taskContext, boolean fair) {
    scheduler.dispatch(block, taskContext, fair);
  }
}
