/*
 * Shows colour swatches in a RecyclerView and keeps one of them marked as selected. The marked
 * position and the chosen colour are stored through RoomDb's settings DAO. The constructor
 * restores the stored position onto the ColorItem list, and onBindViewHolder paints each swatch
 * and its tick from the item's selected flag. A tap moves the flag, saves the position and colour,
 * posts a ColorChangedEvent on the default EventBus and redraws every row; resetSelection moves
 * the mark back to the first item. The list is kept by reference, so the selection flags set here
 * are visible to the caller that passed it in.
 */
package com.galberia.lightdelight.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galberia.lightdelight.R;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.events.ColorChangedEvent;
import com.galberia.lightdelight.events.ColorItem;
import com.galberia.lightdelight.utils.CircleView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    private ArrayList<ColorItem> colorItems;
    private RoomDb database;
    /**
     * -1 means no item is marked; otherwise it is the index of the item whose selected flag this
     * adapter last set. It is public, so code outside the adapter can read or overwrite it.
     */
    public int selectedPosition = -1;

    public ColorAdapter(Context context, ArrayList<ColorItem> colorItems) {
        this.database = RoomDb.getInstance(context);
        this.colorItems = colorItems;
        selectedPosition = database.settingsDao().getDefaultSelectedColorPos();
        // A stored position outside 0..size-1, such as -1 or 7 for a five-item list, marks no
        // item, but selectedPosition still holds the stored value.
        if (selectedPosition >=0 && selectedPosition < colorItems.size()) {
            colorItems.get(selectedPosition).setSelected(true);
        }
    }

    @Override
    public int getItemCount() {
        return colorItems.size();
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder viewHolder, int position) {
        ColorItem colorItem = colorItems.get(position);
        viewHolder.circleView.setCircleColor(colorItem.getColor());
        viewHolder.circleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the selected item while it is the stored colour writes nothing and posts
                // no event; after the colour dialog it selects that colour again.
                if (colorItem.isSelected() && colorItem.getColor() == database.settingsDao().getColorInteger()) {
                    Log.d("isEnabled", "true");
                    return;
                } else {
                    Log.d("isEnabled", "false");
                }
                // The old item's flag is cleared first, so at most one item is flagged once the
                // full redraw below rebinds the rows.
                if (selectedPosition != -1)
                    colorItems.get(selectedPosition).setSelected(false);

                colorItem.setSelected(true);
                // Only the tapped row shows its tick at once; the previously ticked row hides its
                // tick when notifyDataSetChanged rebinds it.
                viewHolder.tickView.setVisibility(View.VISIBLE);
                selectedPosition = viewHolder.getAdapterPosition();
                Log.d("COLOR_INTEGER", "" + colorItem.getColor());
                // Both the position and the colour are stored: the constructor uses the position
                // to restore the mark, and the early return above compares against the colour.
                database.settingsDao().setDefaultSelectedColorPos(viewHolder.getAdapterPosition());
                database.settingsDao().setColorInteger(colorItem.getColor());
                // The event is posted only after both settings writes, and it carries the tapped
                // item's colour value.
                EventBus.getDefault().post(new ColorChangedEvent(5674, colorItem.getColor()));
                // A full redraw is needed because the adapter does not track the holder of the
                // previously ticked row, so rebinding every row is how that row's tick gets
                // hidden.
                notifyDataSetChanged();
            }
        });
        // Binding a flagged item also rewrites selectedPosition, so the field follows the list
        // flags even when they were changed outside a tap.
        if (colorItem.isSelected()) {
            viewHolder.tickView.setVisibility(View.VISIBLE);
            selectedPosition = viewHolder.getAdapterPosition();

        } else
            viewHolder.tickView.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_recycler_view_item, parent, false);
        return new ColorViewHolder(itemView);
    }

    /**
     * The swatch and tick views are looked up once, when the holder is created, and reused on
     * every rebind.
     */
    class ColorViewHolder extends RecyclerView.ViewHolder {

        CircleView circleView;
        ImageView tickView;

        ColorViewHolder(View itemView) {
            super(itemView);
            circleView = (CircleView) itemView.findViewById(R.id.color);
            tickView = (ImageView) itemView.findViewById(R.id.tick);
        }
    }

    /**
     * For example, with item 3 marked, this clears item 3, flags item 0, redraws, and stores 0 as
     * the position. Unlike a tap, it stores no colour and posts no event. The list must not be
     * empty, because get(0) throws IndexOutOfBoundsException on an empty list.
     */
    public void resetSelection() {
        Log.d("das", "RESET_COLOR_RECYCLER_VIEW" + selectedPosition);

        if (selectedPosition != -1)
            colorItems.get(selectedPosition).setSelected(false);

        colorItems.get(0).setSelected(true);
        notifyDataSetChanged();
        database.settingsDao().setDefaultSelectedColorPos(0);
        selectedPosition = 0;
    }
}
