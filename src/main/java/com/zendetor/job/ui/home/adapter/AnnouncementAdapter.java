/*
 * Supplies the vertical notice carousel with one page per announcement. Each page inflates
 * item_home_announcement and shows only the item's title. The banner library calls onCreateHolder
 * to build a TopLineHolder and onBindView for each position, while taps are handled by the
 * listener set in HomeNoticeBinder.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.job.R;
import com.zendetor.job.bean.AnnouncementBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class AnnouncementAdapter extends BannerAdapter<AnnouncementBean.Items, AnnouncementAdapter.TopLineHolder> {

    public AnnouncementAdapter(List<AnnouncementBean.Items> datas) {
        super(datas);
    }

    @Override
    public TopLineHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new TopLineHolder(BannerUtils.getView(parent, R.layout.item_home_announcement));
    }

    @Override
    public void onBindView(TopLineHolder holder, AnnouncementBean.Items data, int position, int size) {
        holder.title.setText(data.getTitle());
    }

    /**
     * Looks up the title TextView once, when the holder is created, so that binding a page only
     * sets its text.
     */
    class TopLineHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TopLineHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
        }
    }
}
