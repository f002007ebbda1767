/*
 * A singleton dispatcher that forwards every block to the shared DefaultScheduler, tagged with the
 * blocking task context. dispatch and dispatchYield differ only in the final tail flag, false and
 * true. limitedParallelism validates the limit first, then hands limits below MAX_POOL_SIZE to the
 * base class.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

import kotlin.coroutines.CoroutineContext;

final class DefaultDispatcherImpl extends CoroutineDispatcher {
  /**
   * The only instance; the private constructor stops any other being made.
   */
  public static final DefaultDispatcherImpl INSTANCE = new DefaultDispatcherImpl();

  private DefaultDispatcherImpl() {
  }

  @Override
  public void dispatch(final CoroutineContext context, final Runnable block) {
    DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(block, TasksKt.BlockingContext, false);
  }

  @Override
  public void dispatchYield(final CoroutineContext context, final Runnable block) {
    DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(block, TasksKt.BlockingContext, true);
  }

  @Override
  public CoroutineDispatcher limitedParallelism(final int parallelism) {
    LimitedDispatcherKt.checkParallelism(parallelism);
    // A limit at or above MAX_POOL_SIZE constrains nothing, so this same instance is returned.
    return  parallelism >= TasksKt.MAX_POOL_SIZE ? this : super.limitedParallelism(parallelism);
  }
}
