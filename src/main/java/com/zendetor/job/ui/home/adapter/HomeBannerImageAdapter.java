/*
 * Feeds the home banner carousel with one image page per ad for HomeBannerBinder. onCreateHolder
 * inflates banner_image, whose root must be a CardView because of the cast. onBindView loads the
 * ad's image with Glide into the holder's ImageView and shows banner_default until the image
 * arrives.
 */
package com.zendetor.job.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zendetor.job.R;
import com.zendetor.job.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HomeBannerImageAdapter extends BannerAdapter<BannerBean.Ads.Ad, HomeBannerImageAdapter.BannerImageHolder> {

    private Context mContext;

    public HomeBannerImageAdapter(Context context, List<BannerBean.Ads.Ad> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        CardView cardView = (CardView) BannerUtils.getView(parent, R.layout.banner_image);
        return new BannerImageHolder(cardView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerBean.Ads.Ad data, int position, int size) {
        // Loading into the same ImageView replaces any earlier Glide request on that view, so a
        // recycled page does not end up showing a stale image.
        Glide.with(holder.itemView)
                .load(data.getImage())
                .placeholder(R.drawable.banner_default)
                .into(holder.imageView);
    }

    /**
     * Static because it needs no adapter state. cardView is the inflated root itself, and
     * imageView is its child with id image.
     */
    static class BannerImageHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView imageView;

        public BannerImageHolder(View view) {
            super(view);
            this.cardView = (CardView) view;
            this.imageView = view.findViewById(R.id.image);
        }
    }
}
