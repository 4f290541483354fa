package com.garlafen.dtdc.riderapp.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose rows are grouped in sections: each section is a header row (view
 * type -2) followed by its item rows (view type -1). A header is shown for every section, also
 * when the section has no items. Subclasses give the section and item counts and bind headers
 * and items; items are bound with their section, their position inside the section and their
 * position in the whole list.
 */
public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected static final int VIEW_TYPE_HEADER = -2;
    protected static final int VIEW_TYPE_ITEM = -1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    @Override
    public final int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getItemCount(section) + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return sectionAndRelativePosition(position)[1] == -1 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        int[] sectionAndPosition = sectionAndRelativePosition(position);
        if (sectionAndPosition[1] == -1) {
            onBindHeaderViewHolder(holder, sectionAndPosition[0]);
        } else {
            onBindViewHolder(holder, sectionAndPosition[0], sectionAndPosition[1], position);
        }
    }

    /**
     * The section of the row at this adapter position, and the row's position inside the section
     * (-1 for the header).
     */
    private int[] sectionAndRelativePosition(int position) {
        int sectionStart = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int sectionEnd = sectionStart + getItemCount(section);
            if (position <= sectionEnd) {
                return new int[]{section, position - sectionStart - 1};
            }
            sectionStart = sectionEnd + 1;
        }
        return new int[]{-1, -1};
    }
}
