package app.dispatch;

import concurrency.DispatcherBase;

/**
 * Has no state of its own; all behaviour comes from DispatcherBase constructed with false.
 */
public final class BackgroundDispatcher extends DispatcherBase {
  public BackgroundDispatcher() {
      super(false);
  }
}
