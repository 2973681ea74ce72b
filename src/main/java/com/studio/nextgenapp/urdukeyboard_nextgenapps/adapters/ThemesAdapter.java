/*
 * Binds ThemeModel items to rows showing an image, an uppercase label and a radio button, and
 * hands clicks on to a listener. Whether a radio is checked comes only from the model's isSelected
 * flag, and nothing in this adapter changes that flag. For a radio to change, the listener has to
 * update the models and notify the adapter. A click stores the adapter position in the static
 * sSelected and then passes that position and the clicked view to the listener.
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

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.models.ThemeModel;

import java.util.List;

public class ThemesAdapter extends RecyclerView.Adapter<ThemesAdapter.MyViewHolder> {
    /**
     * The selection is static and shared by every instance; the listener belongs to this adapter,
     * so a screen that sets itself is not kept once it is gone.
     */
    private static int sSelected = -1;
    private SingleClickListener mClickListener;
    private List<ThemeModel> dataModelArrayList;
    Context mctx;

    public ThemesAdapter(Context mctx, List<ThemeModel> dataModelArrays) {
        this.mctx = mctx;
        this.dataModelArrayList = dataModelArrays;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ThemeModel model = dataModelArrayList.get(position);
        holder.iv.setImageResource(model.getImageId());
        // The label is the text before the first underscore of getBgImageId, in upper case. For
        // example, "wood_bg" gives "WOOD". The id must contain an underscore, or substring gets an
        // end index of -1.
        holder.textView.setText(model.getBgImageId().substring(0, model.getBgImageId().indexOf("_")).toUpperCase());
        if (model.isSelected())
            holder.radioButton.setChecked(true);
        else
            holder.radioButton.setChecked(false);
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    /**
     * Set this before any row can be clicked, because onClick calls the listener directly.
     */
    public void setOnItemClickListener(SingleClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface SingleClickListener {
        /**
         * Receives the clicked row's adapter position and the row's view.
         */
        void onItemClickListener(int position, View v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv;
        TextView textView;
        RadioButton radioButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.media_image);
            textView = itemView.findViewById(R.id.themestext);
            radioButton = itemView.findViewById(R.id.share_button);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item was removed and
            // layout has not yet run. That value is then both stored and passed on.
            sSelected = getAdapterPosition();
            mClickListener.onItemClickListener(getAdapterPosition(), view);
        }
    }
}
