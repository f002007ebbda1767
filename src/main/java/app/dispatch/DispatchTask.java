package app.dispatch;

import coroutines.DebugStrings;

public final class DispatchTask extends TaskBase {
  public final Runnable block;

  public DispatchTask(Runnable block, long submissionTime, DispatchRunnable dispatchRunnable) {
    super(submissionTime, dispatchRunnable);
    this.block = block;
  }

  @Override
  public void run() {
      // afterTask runs in finally so the task context is notified even when the block throws.
      try {
          this.block.run();
      } finally {
        this.taskContext.afterTask();
      }
  }

  @Override
  public String toString() {
    return "Task[" + DebugStrings.getClassName(block) + '@' + DebugStrings.getHexAddress(block) + ", " + this.submissionTime + ", " + this.taskContext + ']';
  }
}
