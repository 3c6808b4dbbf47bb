/*
 * Plays a vertical list of short videos, snapping one item into place per stop, starting from the
 * page and position passed in the intent. The first request loads every item up to the starting
 * page, scrolls to the given position and attaches to that item's player. Later requests fetch ten
 * items per page as the list reaches its end. When scrolling settles, the snapped item's player
 * becomes the current one and the previous one is paused. All players are grouped under videoKey,
 * which the lifecycle methods use to pause and release them.
 */
package com.work.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garroren.exoplayer.WorkShortVideoPlayer;
import com.garroren.exoplayer.callback.VideoCallBack;
import com.garroren.exoplayer.manager.VideoManagerPro;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.bean.ShortVideoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.home.adapter.FullListVideoAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 视频
 */
public class ShortVideoDetailActivity  extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private PagerSnapHelper snapHelper;
    /**
     * page stays 1 until the first load-more, and the response handler relies on that to recognise
     * the first batch.
     */
    private int page = 1;
    /**
     * The first request covers pages 1 through this one in a single call.
     */
    private int startPage = 1;
    /**
     * Starts false, so a load-more triggered before any response ends loading instead of sending a
     * request.
     */
    private boolean hasMore = false;
    /**
     * Timestamp taken at construction and passed to the adapter and to VideoManagerPro, so that
     * pause and release calls name this screen's group of players.
     */
    private String videoKey = String.valueOf(new Date().getTime());
    /**
     * Adapter position of the current video; it comes from the intent at first and is updated when
     * scrolling settles.
     */
    private int currentPosition;
    private FullListVideoAdapter mFullListVideoAdapter;
    private WorkShortVideoPlayer player;
    private ShortVideoBean mShortVideoBean;
    private List<ShortVideoBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_detail);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        // The adapter must exist before getBundle requests data, because the response handler
        // notifies it.
        initView();
        getBundle(getIntent());
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("page")) {
            startPage = intent.getIntExtra("page", 1);
            currentPosition = intent.getIntExtra("pos", 0);
            // Pages of ten are loaded at once from page 1, so that pos indexes straight into the
            // combined list; for example, page 3 gives size 30.
            int size = startPage * 10;
            getData(size);
        }
    }


    private void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mFullListVideoAdapter = new FullListVideoAdapter(this, data);
        mFullListVideoAdapter.setKey(videoKey);
        recyclerView.setAdapter(mFullListVideoAdapter);

        mFullListVideoAdapter.setLoadMoreView(new MyLoadMoreView());
        mFullListVideoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!hasMore) {
                    mFullListVideoAdapter.loadMoreEnd(true);
                } else {
                    // Paging continues after startPage; for example, startPage 3 makes the first
                    // load-more request page 4 with size 10, which comes right after the 30 items
                    // loaded first.
                    page = Math.max(page, startPage) + 1;
                    getData(10);
                }
            }
        }, recyclerView);

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Nothing can play while the list is empty.
                    if (mFullListVideoAdapter.getData().isEmpty()) return;
                    try {
                        View view = snapHelper.findSnapView(linearLayoutManager);
                        int position = recyclerView.getChildAdapterPosition(view);
                        // The player is switched when the snapped position changed or no player is
                        // held yet; the old one is paused unless its state is 5.
                        if (currentPosition != position || player == null) {
                            if (player != null && player.getMCurrentState() != 5) {
                                player.onPause();
                            }
                            // When the item's view can't be found the result is null, and then no
                            // callback or seek is set.
                            View itemView = mFullListVideoAdapter.getViewByPosition(position, R.id.video_item_player);
                            player = (WorkShortVideoPlayer) itemView;
                            if (player != null) {
                                player.setVideoCallBack(videoListener);
                                // seekto(10) is posted so that it runs after the current layout
                                // pass.
                                player.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        player.seekto(10);
                                    }
                                });
                            }
                        }
                        // A snapped position past the data, such as the load-more footer, leaves
                        // currentPosition and mShortVideoBean unchanged.
                        if (mFullListVideoAdapter.getData().size() <= position)
                            return;
                        currentPosition = position;
                        mShortVideoBean = mFullListVideoAdapter.getData().get(position);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    VideoCallBack videoListener = new VideoCallBack() {
        @Override
        public void onComplete(Object obj) {
            // The callback gets the finished player as obj; it is sent through seekto(10) and then
            // has its state and UI refreshed.
            WorkShortVideoPlayer current = (WorkShortVideoPlayer) obj;
            current.seekto(10);
            current.setStateAndUi();
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            PanelManage.getInstance().PopView(null);
        }
    }


    IDataListener apiListener = new IDataListener() {
        @Override
        public void getShortVideoList(List<ShortVideoBean> response) {
            try {
                // Only a non-null empty list stops paging; any other response sets hasMore to
                // true.
                if (response != null && response.isEmpty()) {
                    hasMore = false;
                    ToastUtil.toast("暂时没有更多了");
                } else {
                    hasMore = true;
                }
                if (data != null) {
                    // Responses are appended in arrival order; a null response makes addAll throw,
                    // and the catch then ends paging.
                    data.addAll(response);
                    // True only for the first response, since load-more always raises page above
                    // 1.
                    if (page == 1) {
                        recyclerView.scrollToPosition(currentPosition);
                        // The 500 ms delay gives the list time to lay out the scrolled-to item
                        // before its player view is looked up.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                View itemView = mFullListVideoAdapter.getViewByPosition(currentPosition, R.id.video_item_player);
                                player = (WorkShortVideoPlayer) itemView;
                                if (player != null) {
                                    player.setVideoCallBack(videoListener);
                                    player.seekto(10);
                                }
                            }
                        }, 500);

                    }
                }
                mFullListVideoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception while applying the response stops further paging.
                hasMore = false;
                mFullListVideoAdapter.loadMoreEnd(true);
            } finally {
                // Runs on every path, so the adapter always leaves its loading state.
                mFullListVideoAdapter.loadMoreComplete();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Videos under this key are released when the screen is destroyed.
        VideoManagerPro.Companion.instance().releaseAllVideos(videoKey);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            VideoManagerPro.Companion.instance().onPause(videoKey, false);
            // No player may have been picked yet at this point; the catch covers that along with
            // any other error.
            if (player.getMCurrentState() != 5) {
                player.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    private void getData(int size) {
        // Page and size are sent as strings, together with the district from Constants.
        mApiService.getShortVideoList(Constants.getDistrict(), String.valueOf(page), String.valueOf(size), apiListener);
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return 109;
    }
}
