/*
 * Keeps two parallel lists: the card data, and the CardView currently on screen for each page.
 * addCardItem grows both, instantiateItem fills the CardView slot and destroyItem empties it, so
 * getCardViewAt returns either a live card or null. The base elevation is read from the first card
 * created and shared with ShadowTransformer through CardAdapter.
 */
package cn.pelvimex.kjyj.ui.search.bannercard;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.TravelCitiesBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of a travel line as picture cards, one per page. Tapping a card reports its position
 * through {@link BannerCardItemListener}. The cards' CardViews are kept so
 * {@link ShadowTransformer} can lift and grow the card in focus.
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private final List<TravelCitiesBean.ApiDataBean> mData = new ArrayList<>();
    /**
     * Always the same length as mData; an entry is null while its page is not instantiated.
     */
    private final List<CardView> mViews = new ArrayList<>();
    /**
     * Zero until the first card has been inflated.
     */
    private float mBaseElevation;
    private BannerCardItemListener bannerCardItemListener;

    public void addCardItem(TravelCitiesBean.ApiDataBean item) {
        // A null placeholder is added so that instantiateItem can set the slot for this position
        // by index.
        mViews.add(null);
        mData.add(item);
    }

    public void setBannerCardItemListener(BannerCardItemListener listener) {
        this.bannerCardItemListener = listener;
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner_card, container, false);
        container.addView(view);

        CardView cardView = (CardView) view.findViewById(R.id.card);
        // Only the first card sets this value; later cards reuse the same base.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        // The maximum elevation is set up front so the card reserves room for the largest shadow
        // ShadowTransformer will give it.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);

        ImageView picture = (ImageView) view.findViewById(R.id.card_im);
        GlideUtils.getInstance().loadImage(container.getContext(), mData.get(position).getPicture(), picture, R.mipmap.default_icon960_600);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerCardItemListener != null) {
                    bannerCardItemListener.onItemClick(position);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes ShadowTransformer skip this page once it is off screen.
        mViews.set(position, null);
    }

    /**
     * A tap on the card at position.
     */
    public interface BannerCardItemListener {
        void onItemClick(int position);
    }
}
