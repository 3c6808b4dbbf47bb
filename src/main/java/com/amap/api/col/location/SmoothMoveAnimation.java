/*
 * Moves a map point from a start point to an end point over a set duration, with the timed task
 * calling onTick every 10 ms. Each tick scales the total longitude and latitude distance by the
 * real time elapsed since the last tick. It then moves each axis toward the end without
 * overshooting and passes the new point to the listener. Finishing or cancelling both signal move
 * end and tell the main task pool the task is done.
 */
package com.amap.api.col.location;

final class SmoothMoveAnimation extends TimedTask {
  /**
   * Distances are stored as absolute values; advanceAxis picks the direction by comparing the
   * current and target coordinates.
   */
  private int  totalDx;
  private int  totalDy;
  private int  stepDx;
  private int  stepDy;
  private int  curX;
  private int  curY;
  private int  stepCount;
  private long lastTime;

  private GeoPoint      startPoint;
  private GeoPoint      endPoint;
  private int           duration;
  private MoveListener callback;

  @Override
  protected final void onCancel() {
    this.callback.onMoveEnd();
    MainTaskPool.getInstance().onTaskDone();
  }

  @Override
  protected final void onFinish() {
    this.callback.onMoveEnd();
    MainTaskPool.getInstance().onTaskDone();
  }

  public SmoothMoveAnimation(int duration, GeoPoint startPoint, GeoPoint endPoint,
      MoveListener callback) {
    super(duration, 10);
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    curX = (int) startPoint.getLongitudeE6();
    curY = (int) this.startPoint.getLatitudeE6();
    this.callback = callback;
    this.totalDx = (int) Math.abs(endPoint.getLongitudeE6() - this.startPoint.getLongitudeE6());
    this.totalDy = (int) Math.abs(endPoint.getLatitudeE6() - this.startPoint.getLatitudeE6());
    this.lastTime = System.currentTimeMillis();
    this.duration = duration;
  }

  // Moves one coordinate toward the target, clamping at the target.
  private int advanceAxis(int current, int target, int delta) {
    int next = current;
    if (target > current) {
      next = current + delta;
      if (next >= target) {
        next = target;
        stepCount = 0;
      }
    } else {
      next = current - delta;
      if (next <= target) {
        next = target;
        stepCount = 0;
      }
    }
    return next;
  }

  // Scales the total distance by the time elapsed since the last tick.
  private void computeStep(int duration) {
    long current = System.currentTimeMillis();
    int t = (int) (current - lastTime);
    lastTime = current;
    // Example: 20 ms elapsed, duration 1000 and totalDx 5000 give stepDx 100; the int cast can
    // round small steps down to 0.
    float pre = t / (float) duration;
    stepDx = (int) (pre * totalDx);
    stepDy = (int) (pre * totalDy);
  }

  @Override
  protected final void onTick() {
    computeStep(this.duration);
    int endX = (int) endPoint.getLongitudeE6();
    int endY = (int) endPoint.getLatitudeE6();
    // Once the task stops running, the point jumps straight to the end instead of stepping.
    if (!this.isRunning()) {
      curX = endX;
      curY = endY;
      this.callback.onMove(new GeoPoint(endY, endX, false));
      return;
    }
    stepCount++;
    curX = advanceAxis(curX, endX, stepDx);
    curY = advanceAxis(curY, endY, stepDy);
    this.callback.onMove(new GeoPoint(curY, curX, false));
    // Both axes must reach the end before the animation stops and completes.
    if (curX == endX && curY == endY) {
      stop();
      complete();
      stopAnimations();
    }
  }

  private static void stopAnimations() {
    CallbackManager.getInstance().notifyListeners();
  }
}
