package com.studio.nextgenapp.urdukeyboard_nextgenapps.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.adsmanager.AdsManager;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.models.PrivacyContentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Text rows, plus native ad rows at positions 2 and 7, where the list reaches them, whenever
 * AdsManager's mAdmobNative is non-null. The item count, the view type and the index mapping all
 * test that same field, so they must change together.
 */
public class PrivacyPolicyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int AD_TYPE = 2;
    private static final int POST_TYPE = 4;
    /**
     * Also equals the most ad rows. It is added to the count of a long enough list and
     * subtracted for rows after position 7.
     */
    private static final int AD_DISPLAY_FREQUENCY = 2;
    private ArrayList<PrivacyContentModel> mParagraphs;
    private Context mContext;
    private List<Integer> mAdItems = new ArrayList<>();

    public PrivacyPolicyAdapter(Activity mContext, ArrayList<PrivacyContentModel> mParagraphs) {
        this.mContext = mContext;
        this.mParagraphs = mParagraphs;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than AD_TYPE gets the text row layout.
        if (viewType != AD_TYPE) {
            final View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_cart, viewGroup, false);
            viewHolder = new ParagraphViewHolder(v1);
        } else {
            final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_facebook_item, viewGroup, false);
            viewHolder = new AdHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrivacyContentModel paragraph = null;
        int viewType = getItemViewType(position);
        int adNo = 0;
        switch (viewType) {
            case AD_TYPE:
                // The ad slot is indexed by position / 2: position 2 gives slot 1 and position 7
                // gives slot 3.
                if (mAdItems.size() > position / AD_DISPLAY_FREQUENCY) {
                    adNo = mAdItems.get(position / AD_DISPLAY_FREQUENCY);
                } else {
                    mAdItems.add(0);
                }
                AdHolder adHolder = (AdHolder) holder;
                AdsManager.getInstance().showAdmobNative(adHolder.itemView.getContext(), adHolder.nativeAdLayout);
                break;
            case POST_TYPE:
                // skip the ad rows at positions 2 and 7 when mapping to list indices
                if (AdsManager.getInstance().mAdmobNative != null) {
                    // Example: position 8 reads list index 6, position 3 reads index 2, and
                    // positions 0 and 1 read themselves.
                    if (position > 6) {
                        position = position - AD_DISPLAY_FREQUENCY;
                    } else if (position > 2) {
                        position = position - 1;
                    }
                }
                paragraph = getValueAt(position);
                if (paragraph != null) {
                    setupValuesInWidgets((ParagraphViewHolder) holder, paragraph);
                }
                break;
        }
    }

    private PrivacyContentModel getValueAt(int position) {
        return mParagraphs.get(position);
    }

    @Override
    public int getItemViewType(int position) {

        if (AdsManager.getInstance().mAdmobNative != null) {
            if (position == 2 || position == 7) {
                return AD_TYPE;
            } else {
                return POST_TYPE;
            }
        }
        return POST_TYPE;

    }

    @Override
    public int getItemCount() {
        if (AdsManager.getInstance().mAdmobNative != null) {
            // With n entries there are n + 2 rows when n is at least 6 (ads at 2 and 7), n + 1 when
            // n is at least 2 (the ad at 2 only), else n.
            int n = mParagraphs.size();
            return n + (n >= 6 ? AD_DISPLAY_FREQUENCY : n >= 2 ? 1 : 0);
        } else {
            return mParagraphs.size();
        }
    }

    private void setupValuesInWidgets(ParagraphViewHolder holder, PrivacyContentModel paragraph) {
        if (paragraph != null) {
            // The title is parsed as HTML, so its markup is rendered, not shown as text.
            holder.title.setText(Html.fromHtml(paragraph.getTitle()));
        }
    }

    public class ParagraphViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView title;

        public ParagraphViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    private static class AdHolder extends RecyclerView.ViewHolder {
        FrameLayout nativeAdLayout;

        AdHolder(View itemView) {
            super(itemView);
            nativeAdLayout = itemView.findViewById(R.id.native_banner_fb);
        }
    }
}
