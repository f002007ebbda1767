package app.dispatch;

import coroutines.ParallelDispatcher;

import concurrency.ThreadPoolUtils;

import kotlin.coroutines.CoroutineContext;

final class DefaultDispatcherImpl extends ParallelDispatcher {
  public static final DefaultDispatcherImpl INSTANCE = new DefaultDispatcherImpl();

  private DefaultDispatcherImpl() {
  }

  @Override
  public void dispatch(final CoroutineContext context, final Runnable block) {
    // Plain dispatch is submitted unfair, while dispatchYield below passes fair as true.
    SchedulerDefaults.DEFAULT.dispatchTask(block, DispatcherConstants.NON_BLOCKING, false);
  }

  @Override
  public void dispatchYield(final CoroutineContext context, final Runnable block) {
    SchedulerDefaults.DEFAULT.dispatchTask(block, DispatcherConstants.NON_BLOCKING, true);
  }

  @Override
  public ParallelDispatcher limitedParallelism(final int parallelism) {
    ThreadPoolUtils.checkParallelism(parallelism);
    // A limit at or above MAX_PARALLELISM constrains nothing, so this same instance is returned.
    return  parallelism >= DispatcherConstants.MAX_PARALLELISM ? this : super.limitedParallelism(parallelism);
  }
}
