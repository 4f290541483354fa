/*
 * Feeds the navigation drawer's ListView from a list of DrawerItem, one row each. getView reuses a
 * recycled row through the holder stored in its tag, resets it with clear, then applies the item's
 * icon, title, count badge and style. The item with id 12 is drawn on the primary colour with
 * white, wrapping text. The locale picker row also shows the language string passed to the
 * constructor. Any exception while building a row is printed, and the row view is returned as it
 * stands.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.DrawerItem;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DrawerItem> navDrawerItems;
    private String currentLanguage;

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position, so an id follows the slot and not the item when the
        // list changes.
        return position;
    }

    public DrawerAdapter(Context context, ArrayList<DrawerItem> navDrawerItems, String currentLanguage) {
        try {
            this.context = context;
            this.navDrawerItems = navDrawerItems;
            this.currentLanguage = currentLanguage;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            DrawerViewHolder holder;

            // Rows are inflated only when the list has none to reuse. The holder is kept in the
            // view's tag so later calls skip the id lookups.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);
                holder = new DrawerViewHolder(convertView);
                convertView.setTag(holder);
            } else
                holder = (DrawerViewHolder) convertView.getTag();

            DrawerItem currentNavItem = navDrawerItems.get(position);
            // Clearing first matters because a reused row still shows the previous item's icon,
            // title and count.
            holder.clear();

            // An icon of 0 means none is set, so the default icon from clear stays.
            if (currentNavItem.getIcon() != 0) {
                holder.imgIcon.setImageResource(currentNavItem.getIcon());
            }

            // Id 12 gets a solid background and white 15sp text that may wrap. Every other row
            // gets the ripple background and dark 14sp single-line text, which also undoes that
            // styling when the row was last used for id 12.
            if (12 == currentNavItem.getId()) {
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                holder.txtTitle.setTextColor(context.getResources().getColor(R.color.white));
                holder.txtTitle.setTextSize(15);
                holder.txtTitle.setSingleLine(false);
            } else {
                holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.list_item_ripple));
                holder.txtTitle.setTextColor(context.getResources().getColor(R.color.TextPrimaryDark));
                holder.txtTitle.setTextSize(14);
                holder.txtTitle.setSingleLine(true);
            }


            // Only the locale picker item shows the language label; its text is still set on every
            // row.
            if (Const.NAV_LOCALE_PICKER_ID == currentNavItem.getId()) {
                holder.selectedLanguage.setVisibility(View.VISIBLE);
            } else {
                holder.selectedLanguage.setVisibility(View.GONE);
            }
            /*Setting Text for Drawer*/
            if (currentNavItem.getTitle() != null) {
                holder.txtTitle.setText(currentNavItem.getTitle());
            }

            holder.selectedLanguage.setText(currentLanguage);
            holder.selectedLanguage.setTextColor(context.getResources().getColor(R.color.white));

            // A zero count leaves the badge INVISIBLE from clear, which keeps its space in the
            // layout, unlike GONE.
            if (currentNavItem.getCount() != 0) {
                holder.countHolder.setVisibility(View.VISIBLE);
                holder.txtCount.setVisibility(View.VISIBLE);
                holder.txtCount.setText(String.valueOf(currentNavItem.getCount()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private class DrawerViewHolder {
        ImageView imgIcon;
        TextView txtTitle;
        TextView selectedLanguage, txtCount;
        LinearLayout parentLayout;
        LinearLayout countHolder;

        DrawerViewHolder(View itemView) {
            imgIcon = (ImageView) itemView.findViewById(R.id.iv_drawer_icon);
            txtTitle = (TextView) itemView.findViewById(R.id.tv_drawer_title);
            selectedLanguage = (TextView) itemView.findViewById(R.id.tv_drawer_language_title);
            txtCount = (TextView) itemView.findViewById(R.id.tv_drawer_counts);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.ll_nav_drawer_item_parent);
            countHolder = itemView.findViewById(R.id.ll_drawer_count_holder);
        }

        /**
         * Puts every per-item view back to a neutral state: placeholder icon, empty texts and a
         * hidden count badge. Style and language visibility are not reset here because getView
         * sets them on every call.
         */
        void clear() {
            try {
                imgIcon.setImageResource(R.drawable.ic_add_consignments);
                txtTitle.setText("");
                selectedLanguage.setText("");
                txtCount.setText("");
                txtCount.setVisibility(View.INVISIBLE);
                countHolder.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
