/*
 * Pages full-screen short videos in a ViewPager, one player page per ShortVideoBean.
 * instantiateItem rebinds a page view that destroyItem parked in mViewPool, or inflates a new one,
 * then sets the player, cover and title for that position. destroyItem stops the page's player
 * before parking the view. The key given to setKey is applied only when a page is bound, so it
 * must be set before pages are created if they are to get it.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.garroren.exoplayer.WorkShortVideoPlayer;
import com.work.R;
import com.work.common.ContextHolder;
import com.work.model.bean.ShortVideoBean;

import java.util.ArrayList;
import java.util.List;

public class FullListVideoProAdapter extends PagerAdapter{
    private Context mContext;
    /**
     * When a list is passed in, that list itself is kept, so addData and getData act on the
     * caller's list.
     */
    private List<ShortVideoBean> mVideoBeans;
    private String videoKey;
    /**
     * Page views taken down by destroyItem and waiting to be rebound; instantiateItem takes them
     * from the front.
     */
    private List<View> mViewPool = new ArrayList<>();

    public FullListVideoProAdapter(Context mContext, @Nullable List<ShortVideoBean> mVideoBeans) {
        this.mContext = mContext;
        this.mVideoBeans = mVideoBeans != null ? mVideoBeans : new ArrayList<ShortVideoBean>();
    }

    public void addData(List<ShortVideoBean> videos){
        mVideoBeans.addAll(videos);
        // PagerAdapter's default getItemPosition leaves existing pages as they are, so this mostly
        // makes the pager see the larger count; pages already shown are not rebound.
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so a page matches only
        // its own view.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        WorkShortVideoPlayer player = (WorkShortVideoPlayer) view.findViewById(R.id.video_item_player);
        // Stops playback before the view goes to the pool, so a page scrolled away does not keep
        // playing.
        player.onStop();
        mViewPool.add(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = null;
        // Every pooled view came from instantiateItem and so already carries its ViewHolder as a
        // tag, which the else branch depends on.
        if (mViewPool.size() > 0) {
            convertView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_full_video_list, container, false);
            viewHolder = new ViewHolder(convertView);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShortVideoBean shortVideoBean = mVideoBeans.get(position);
        // Key, position, URL, cover and title are all set again on each bind, so a reused view
        // shows nothing left over from its previous page.
        viewHolder.player.setManagerKey(videoKey);
        viewHolder.player.setPosition(position);
        viewHolder.player.setUp(shortVideoBean.video_url);
        viewHolder.player.prepare(false);
        viewHolder.position = position;
        Glide.with(ContextHolder.getContext()).asBitmap().load(shortVideoBean.video_pic).into(viewHolder.player.getCoverView());
        viewHolder.nameText.setText(shortVideoBean.video_title);

        viewHolder.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        container.addView(convertView);
        return convertView;
    }

    @Override
    public int getCount() {
        return mVideoBeans.size();
    }

    public List<ShortVideoBean> getData(){
        return mVideoBeans;
    }

    public void setKey(String videoKey) {
        this.videoKey = videoKey;
    }

    class ViewHolder{
        public WorkShortVideoPlayer player;
        public ImageView downloadIcon;
        public TextView nameText;
        /**
         * Position this holder was last bound to, updated in instantiateItem.
         */
        public int position = 0;

        public ViewHolder(View itemView) {
            player = (WorkShortVideoPlayer) itemView.findViewById(R.id.video_item_player);
            downloadIcon = (ImageView) itemView.findViewById(R.id.download);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            // Keeps the holder on the view so a pooled view can be rebound without repeating the
            // findViewById lookups.
            itemView.setTag(this);
        }
    }
}
