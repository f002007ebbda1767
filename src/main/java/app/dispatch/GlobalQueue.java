/*
 * Subclasses LockFreeTaskQueue only to offer a no-argument constructor. Every queue operation is
 * inherited unchanged.
 */
package app.dispatch;

import kotlinx.coroutines.internal.LockFreeTaskQueue;

/**
 * Has no state of its own; all behaviour comes from LockFreeTaskQueue constructed with false.
 */
public final class GlobalQueue extends LockFreeTaskQueue {
  public GlobalQueue() {
      super(false);
  }
}
