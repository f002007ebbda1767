/*
 * Wraps a Runnable as a scheduler Task that carries its submission time and task context; run
 * executes the block, and toString shows the block's class name and hex address for debugging.
 */
package app.dispatch;

import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.scheduling.Task;
import kotlinx.coroutines.scheduling.TaskContext;

public final class DispatchTask extends Task {
  public final Runnable block;

  public DispatchTask(Runnable block, long submissionTime, TaskContext taskContext) {
    super(submissionTime, taskContext);
    this.block = block;
  }

  @Override
  public void run() {
      try {
          this.block.run();
      } finally {
        // In finally, so afterTask runs even when the block throws.
        this.taskContext.afterTask();
      }
  }

  @Override
  public String toString() {
    return "Task[" + DebugStringsKt.getClassSimpleName(block) + '@' + DebugStringsKt.getHexAddress(block) + ", " + this.submissionTime + ", " + this.taskContext + ']';
  }
}
