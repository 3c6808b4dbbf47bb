/*
 * A RecyclerView with a LinearLayoutManager that advances one item every five seconds through a
 * posted runnable. Each step and each manual release is reported to an IAutoListListener as the
 * target position. A touch pauses polling. On release the list snaps back or forward depending on
 * horizontal drag direction, then polling resumes if start() has been called before. The running
 * and canRun flags are shared between the view and the static task; nothing scrolls until start()
 * is called.
 */
package com.work.ui.home.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Milliseconds between automatic steps.
     */
    private static final long TIME_AUTO_POLL = 5000;
    /**
     * Makes the very first start() fire after only 100 ms; later starts wait the full interval.
     */
    boolean isFirst = true;
    /**
     * Zero doubles as "no touch start recorded", so a touch that really begins at x = 0 is treated
     * as unrecorded.
     */
    float x_temp01 = 0;
    float y_temp01 = 0;
    float x_temp02 = 0;
    float y_temp02 = 0;
    AutoPollTask autoPollTask;
    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }
    private boolean running; //标示是否正在自动轮询
    private boolean canRun;//标示是否可以自动轮询

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                x_temp01 = ev.getX();
                y_temp01 = ev.getY();

                if(running){
                    stop();
                }

                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down, for example when a child consumed the down,
                // records the start point here and pauses polling.
                if(x_temp01 == 0){
                    x_temp01 = ev.getX();
                    y_temp01 = ev.getY();
                    if(running){
                        stop();
                    }
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                x_temp02 = ev.getX();
                y_temp02 = ev.getY();

                // A negative distance means the finger moved left. For example, down at 300 and up
                // at 120 gives -180 and scrolls to the last visible item. A tap (0) or a rightward
                // drag scrolls to the item before it.
                float distance = x_temp02 - x_temp01;
                // Clears the sentinel so the next gesture's first move can record a new start
                // point.
                x_temp01 = 0;
                // A missing or non-linear layout manager throws here and is ignored, skipping the
                // snap.
                try{
                    if(distance < 0){
                        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        layoutManager.smoothScrollToPosition(this, null, lastVisibleItemPosition);

                        if(listListener != null){
                            listListener.onAutoItem(lastVisibleItemPosition);
                        }
                    }else{
                        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        layoutManager.smoothScrollToPosition(this, null, lastVisibleItemPosition-1);

                        if(listListener != null){
                            listListener.onAutoItem(lastVisibleItemPosition-1);
                        }
                    }
                }catch (Exception e){

                }
                // stop() never clears canRun, so after one start() every release resumes polling.
                if (canRun) {
                    start();
                }
                // super is not called for release events, so the list's own release handling does
                // not run and the snap above decides where it settles.
                return false;
        }
        return super.onTouchEvent(ev);
    }

    public void start() {//开始自动轮询
        // Removes any pending callback first, so at most one task is queued at a time.
        if (running) {//先停止,确保同时只有一个线程轮询
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, isFirst ? 100 : TIME_AUTO_POLL);
        isFirst = false;
    }

    public void stop() {//停止轮询
        running = false;
        removeCallbacks(autoPollTask);
    }

    /**
     * Holds the view weakly so a queued callback does not keep a detached view alive.
     */
    static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public AutoPollTask(AutoPollRecyclerView v) {
            viewRef = new WeakReference<>(v);
        }

        @Override
        public void run() {
            AutoPollRecyclerView rv = viewRef.get();
            // stop() clears running, so a run already dequeued after stop() does nothing and does
            // not reschedule.
            if (rv != null && AutoPollRecyclerView.isRunning(rv) && AutoPollRecyclerView.isCanRun(rv)) {

                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // For example, if item 4 is the last visible one, it scrolls to 5 and reports 5.
                layoutManager.smoothScrollToPosition(rv, null, lastVisibleItemPosition+1);

                // Reschedules before notifying, so a listener that calls stop() still cancels the
                // next step.
                rv.postDelayed(rv.autoPollTask, TIME_AUTO_POLL);
                if(AutoPollRecyclerView.getListListener(rv) != null){
                    AutoPollRecyclerView.getListListener(rv).onAutoItem(lastVisibleItemPosition+1);
                }
            }
        }
    }

    /**
     * Static accessors let the nested task read the view's private state.
     */
    static boolean isCanRun(AutoPollRecyclerView rv) {
        return rv.canRun;
    }

    static IAutoListListener getListListener(AutoPollRecyclerView rv) {
        return rv.listListener;
    }


    static boolean isRunning(AutoPollRecyclerView rv) {
        return rv.running;
    }



    private IAutoListListener listListener;


    public void setIAutoListListener(IAutoListListener listListener){
        this.listListener = listListener;
    }
}
