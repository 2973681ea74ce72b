/*
 * Shows a list of themes as rows with a thumbnail, a name and a radio button, and saves the chosen
 * theme. The themeSet string picks which of three positions stored in SharedPreferencesContainer
 * the list reads and writes: "One", "Two" or "Three". Each bind reads the stored position for its
 * set again to decide whether that row's radio is checked. A click writes the row's position to
 * its own set's slot, writes -1 to the other two slots, and saves that theme's background as the
 * keyboard background.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard.SharedPreferencesContainer;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.models.Theme;

import java.util.ArrayList;

public class NewThemesAdapter extends RecyclerView.Adapter<NewThemesAdapter.ViewHolder> {
    public Context mContext;
    private ArrayList<Theme> themeList;
    private SharedPreferencesContainer sharedPreferencesContainer;
    /**
     * Holds the position of the checked row, or -1 for none. Each bind overwrites it with the
     * stored value for the set.
     */
    private int lastSelectedPosition = -1;
    /**
     * Expected to be "One", "Two" or "Three". Any other value leaves lastSelectedPosition
     * unchanged when binding, and a click then stores nothing.
     */
    String themeSet;

    public NewThemesAdapter(ArrayList<Theme> themeList, Context mContext, String themeSet) {
        this.mContext = mContext;
        this.themeList = themeList;
        this.themeSet =themeSet;
        sharedPreferencesContainer =new SharedPreferencesContainer(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_theme_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder viewHolder, final int position) {

        // Only OutOfMemoryError is caught here. Any other failure from Glide still propagates.
        try {
            Glide.with(mContext)
                    .load(themeList.get(position).getThumb())
                    .into(viewHolder.mImageView);
        }catch (OutOfMemoryError e){

        }

        viewHolder.themeName.setText(themeList.get(position).getThemeName());

        // The stored position is read again on every bind. So a value saved by a click in any list
        // shows up here once a row is rebound.
        switch (themeSet) {
            case "One":
                lastSelectedPosition=sharedPreferencesContainer.getPosition();
                break;

            case "Two":
                lastSelectedPosition=sharedPreferencesContainer.getPremiumPosition();

                break;
            case "Three":
                lastSelectedPosition=sharedPreferencesContainer.getPremiumIslamicPosition();

                break;

        }
        if (lastSelectedPosition==position){
            viewHolder.themeRadio.setChecked(true);
        }else {
            viewHolder.themeRadio.setChecked(false);

        }
        // The listener keeps the position from bind time. Row indices therefore stay correct only
        // while the list is not reordered without a rebind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This toggles the clicked row's radio right away, before the stored position
                // below is written.
                if (position==lastSelectedPosition){
                    viewHolder.themeRadio.setChecked(false);
                }else{
                    viewHolder.themeRadio.setChecked(true);

                }
                // Rebinding the old row makes it read the stored position again. RecyclerView runs
                // that rebind in a later layout pass, after the writes below, so the old row then
                // shows as unchecked.
                if (lastSelectedPosition >= 0) {
                    notifyItemChanged(lastSelectedPosition);
                }
                lastSelectedPosition = position;

                // For example, clicking row 3 in set "Two" stores premium position 3 and sets the
                // plain and Islamic positions to -1. After that, lists of the other two sets check
                // no row when they are rebound.
                switch (themeSet) {
                    case "One":

                        sharedPreferencesContainer.setPosition(position);
                        sharedPreferencesContainer.setPremiumPosition(-1);
                        sharedPreferencesContainer.setPremiumIslamicPosition(-1);
                        sharedPreferencesContainer.setKeyboardBackground(themeList.get(position).getBackground());

                        break;

                    case "Two":
                        sharedPreferencesContainer.setPosition(-1);
                        sharedPreferencesContainer.setPremiumPosition(position);
                        sharedPreferencesContainer.setPremiumIslamicPosition(-1);
                        sharedPreferencesContainer.setKeyboardBackground(themeList.get(position).getBackground());

                        break;
                    case "Three":
                        sharedPreferencesContainer.setPosition(-1);
                        sharedPreferencesContainer.setPremiumPosition(-1);
                        sharedPreferencesContainer.setPremiumIslamicPosition(position);
                        sharedPreferencesContainer.setKeyboardBackground(themeList.get(position).getBackground());

                        break;

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return themeList.size();
    }

    /**
     * Looks up the three child views once per inflated row. onBindViewHolder then reuses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;
        TextView themeName;
        RadioButton themeRadio;

        ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.media_image);
            themeName = itemView.findViewById(R.id.themestext);
            themeRadio=itemView.findViewById(R.id.share_button);
        }
    }
}
