/*
 * Keeps the zoom and pan state of the content: a transform matrix, the view size, a content
 * rectangle inset from the view edges, scale limits and padding. constrainMatrix clamps scale to
 * the limits and translation to a range derived from size, scale and padding, and caches the
 * results. applyMatrix writes the clamped values back into the caller's matrix. The query methods
 * read the cached values and the bounds.
 */
package app.zoom;

import static android.graphics.Matrix.MSCALE_X;
import static android.graphics.Matrix.MSCALE_Y;
import static android.graphics.Matrix.MTRANS_X;
import static android.graphics.Matrix.MTRANS_Y;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class ZoomHelper {
  protected final Matrix matrix = new Matrix();
  /**
   * A content rectangle in view coordinates. setBounds takes insets, so in a 1000x500 view,
   * setBounds(10, 20, 30, 40) gives (10, 20, 970, 460).
   */
  protected RectF bounds = new RectF();
  protected float viewWidth = 0;
  protected float viewHeight = 0;
  private float minScaleY = 1f;
  private float maxScaleY = Float.MAX_VALUE;
  private float minScaleX = 1f;
  private float maxScaleX = Float.MAX_VALUE;
  private float scaleX = 1f;
  private float scaleY = 1f;
  private float translateX = 0;
  private float translateY = 0;
  private float horizontalPadding = 0;
  private float verticalPadding = 0;

  protected float[] scratchValues = new float[9];
  protected Matrix scratchMatrix = new Matrix();
  protected final float[] matrixValues = new float[9];

  public ZoomHelper() {
  }

  public boolean fitsX(float tolerance) {
    return isLeftAtMost(tolerance) && isRightAtLeast(tolerance);
  }

  public boolean fitsY(float tolerance) {
    return isTopAtMost(tolerance) && isBottomAtLeast(tolerance);
  }

  /**
   * Constrains the matrix to the intended boundaries
   */
  public void constrainMatrix(@NonNull Matrix matrix, RectF rect) {
    matrix.getValues(matrixValues);
    float transX = matrixValues[MTRANS_X];
    float scaleX = matrixValues[MSCALE_X];
    float transY = matrixValues[MTRANS_Y];
    float scaleY = matrixValues[MSCALE_Y];
    // With limits of 1 and 5, a scale of 7 becomes 5 and a scale of 0.5 becomes 1.
    this.scaleX = Math.min(Math.max(minScaleX, scaleX), maxScaleX);
    this.scaleY = Math.min(Math.max(minScaleY, scaleY), maxScaleY);
    // A null rectangle counts as zero size, which leaves translation free only within the padding.
    final float width = rect != null ? rect.width() : 0;
    final float height = rect != null ? rect.height() : 0;
    // The range is [-width*(scaleX-1) - padding, padding], using the clamped scale. With width
    // 960, scale 2 and no padding, the range is -960 to 0, so -1200 becomes -960.
    translateX = Math.min(Math.max(transX, -(width) * (this.scaleX - 1f) - horizontalPadding), horizontalPadding);
    // Unlike X, the Y range is [-padding, height*(scaleY-1) + padding]. With height 440, scale 1.5
    // and no padding, the range is 0 to 220.
    translateY = Math.max(Math.min(transY, (height) * (this.scaleY - 1f) + verticalPadding), -verticalPadding);
    matrixValues[MTRANS_X] = translateX;
    matrixValues[MSCALE_X] = this.scaleX;
    matrixValues[MTRANS_Y] = translateY;
    matrixValues[MSCALE_Y] = this.scaleY;
    matrix.setValues(matrixValues);
  }

  public float getBottomGap() {
    return viewHeight - bounds.bottom;
  }

  public float getLeftGap() {
    return bounds.left;
  }

  public float getRightGap() {
    return viewWidth - bounds.right;
  }

  public float getTopGap() {
    return bounds.top;
  }

  /**
   * The argument is copied and constrained, then overwritten with the clamped values, so the
   * caller's matrix changes too.
   */
  public Matrix applyMatrix(Matrix matrix, View view, boolean notify) {
    this.matrix.set(matrix);
    constrainMatrix(this.matrix, bounds);
    if (notify) {
      view.invalidate();
    }
    matrix.set(this.matrix);
    return matrix;
  }

  public void setBounds(float left, float top, float right, float bottom) {
    // Right and bottom are measured from the far edges using the current view size, so the view
    // size must already be set for them to land correctly.
    bounds.set(left, top, viewWidth - right, viewHeight - bottom);
  }

  public void setViewSize(float viewWidth, float viewHeight) {
    // The gaps are read before the size changes, so the insets survive: a right edge at 970 in a
    // 1000-wide view moves to 770 at width 800.
    final float leftGap = getLeftGap();
    final float topGap = getTopGap();
    final float rightGap = getRightGap();
    final float bottomGap = getBottomGap();
    this.viewHeight = viewHeight;
    this.viewWidth = viewWidth;
    this.setBounds(leftGap, topGap, rightGap, bottomGap);
  }

  public void setHorizontalPadding(float dp) {
    this.horizontalPadding = Utils.convertDpToPixel(dp);
  }

  public void setVerticalPadding(float dp) {
    this.verticalPadding = Utils.convertDpToPixel(dp);
  }

  public void setMaxScaleX(float scale) {
    // Zero means no upper limit. The current matrix is re-constrained at once, without
    // invalidating any view.
    maxScaleX = scale == 0 ? Float.MAX_VALUE : scale;
    constrainMatrix(matrix, bounds);
  }

  public void setMinScaleX(float scale) {
    minScaleX = scale < 1 ? 1 : scale;
    constrainMatrix(matrix, bounds);
  }

  public void computeScaleMatrix(float scaleX, float scaleY, float pivotX, float pivotY, Matrix outMatrix) {
    outMatrix.reset();
    outMatrix.set(matrix);
    outMatrix.postScale(scaleX, scaleY, pivotX, pivotY);
  }

  public boolean canScaleUpX() {
    return scaleX < maxScaleX;
  }

  public boolean canScaleUpY() {
    return scaleY < maxScaleY;
  }

  public boolean canScaleDownX() {
    return scaleX > minScaleX;
  }

  public boolean canScaleDownY() {
    return scaleY > minScaleY;
  }

  /**
   * Moves the point (data[0], data[1]) to the content's top-left corner. Point (300, 200) with
   * gaps of 10 and 20 gives a shift of (-290, -180), which applyMatrix then clamps and redraws.
   */
  public void panTo(float[] data, View view) {
    Matrix scratch = scratchMatrix;
    scratch.reset();
    scratch.set(matrix);
    final float x = data[0];
    final float y = data[1];
    final float dx = -(x - getLeftGap());
    final float dy = -(y - getTopGap());
    scratch.postTranslate(dx, dy);
    applyMatrix(scratch, view, true);
  }

  public float getBottom() {
    return bounds.bottom;
  }

  public float getHeight() {
    return bounds.height();
  }

  public float getLeft() {
    return bounds.left;
  }

  public float getRight() {
    return bounds.right;
  }

  public float getTop() {
    return bounds.top;
  }

  public float getWidth() {
    return bounds.width();
  }

  public float getViewHeight() {
    return viewHeight;
  }

  public float getViewWidth() {
    return viewWidth;
  }

  public MPPointF getCenter(){
    return MPPointF.getInstance(bounds.centerX(), bounds.centerY());
  }

  public RectF getBounds() {
    return bounds;
  }

  public Matrix getMatrix() {
    return matrix;
  }

  public float getScaleX() {
    return scaleX;
  }

  public float getScaleY() {
    return scaleY;
  }

  public boolean hasNoPadding() {
    return horizontalPadding <= 0 && verticalPadding <= 0;
  }

  public boolean isFixed() {
    return isFixedX() && isFixedY();
  }

  public boolean isFixedX() {
    // Since setMinScaleX keeps the minimum at 1 or above, this is true only when the minimum is 1
    // and the scale is 1 or less.
    return !(scaleX > minScaleX) && !(minScaleX > 1);
  }

  public boolean isFixedY() {
    return !(scaleY > minScaleY) && !(minScaleY > 1);
  }

  /**
   * Return true if the bottom-boundaries of the content data are at least equals to the child-view bottom-boundary
   */
  public boolean isBottomAtLeast(float tolerance) {
    // The tolerance is truncated to two decimals before the comparison: 459.987 becomes 459.98.
    return bounds.bottom >= (int) (tolerance * 100) / 100f;
  }

  /**
   * Return true if the left-boundaries of the content data are at most equals to the child-view left-boundary
   */
  public boolean isLeftAtMost(float tolerance) {
    // Allows one pixel of slack: with tolerance 10, a left edge of up to 11 passes.
    return bounds.left <= tolerance + 1f;
  }

  /**
   * Return true if the right-boundaries of the content data are at least fit the child-view right-boundary
   */
  public boolean isRightAtLeast(float tolerance) {
    // Truncated as in isBottomAtLeast, with one pixel of slack: tolerance 970.5 accepts a right
    // edge of 969.5 or more.
    return bounds.right >= (int) (tolerance * 100) / 100f - 1f;
  }

  /**
   * Return true if the top-boundaries of the content data are at most fit the child-view top-boundary
   */
  public boolean isTopAtMost(float tolerance) {
    return bounds.top <= tolerance;
  }
}
