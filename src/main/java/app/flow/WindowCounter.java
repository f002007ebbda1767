/*
 * Keeps two growing counts for one stream, total and acknowledged, and reports how far
 * acknowledgements lag behind. Reads and updates are synchronized on the instance.
 */
package app.flow;

public final class WindowCounter {
   private long acknowledged;
   private final int streamId;
   private long total;

   public WindowCounter(int streamId) {
      this.streamId = streamId;
   }

   // Each bit set in the mask replaces the matching argument with zero.
   public static void updateWithDefaults$default(WindowCounter counter, long totalDelta, long acknowledgedDelta, int mask, Object unused) {
      // Example: mask 3 zeroes both deltas, so update(0, 0) leaves the counter unchanged, while
      // mask 1 applies only the acknowledged delta.
      if ((mask & 1) != 0) {
         totalDelta = 0L;
      }

      if ((mask & 2) != 0) {
         acknowledgedDelta = 0L;
      }

      counter.update(totalDelta, acknowledgedDelta);
   }

   public final synchronized long getUnacknowledged() {
      // With total 10 and acknowledged 4 this returns 6.
      return this.total - this.acknowledged;
   }

   public final synchronized void update(long totalDelta, long acknowledgedDelta) {
      if (totalDelta < 0L) {
         throw new IllegalStateException("Check failed.");
      }
      if (acknowledgedDelta < 0L) {
         throw new IllegalStateException("Check failed.");
      }
      this.total += totalDelta;
      this.acknowledged += acknowledgedDelta;
      // Acknowledgements may never run ahead of what was counted in total.
      if (this.acknowledged > this.total) {
         throw new IllegalStateException("Check failed.");
      }
   }

   @Override
   public String toString() {
      return "WindowCounter(streamId=" + this.streamId + ", total=" + this.total + ", acknowledged=" + this.acknowledged + ", unacknowledged=" + this.getUnacknowledged() + ')';
   }
}
