/*
 * Shows a list of earlier app versions as rows and, once the rider confirms in a dialog, opens the
 * chosen version's link through a VIEW intent. onBindViewHolder fills each row from
 * appVersionsList and sets a click listener. A click opens showConfirmationPopup, and its positive
 * button calls goToURL for that row. The adapter holds the list by reference in a public field, so
 * code that changes the list must notify the adapter itself. Exceptions from inflation, view
 * lookup and the dialog are printed and reported as non-fatal through FirebaseCrashlyticsManager
 * instead of being rethrown.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.AppVersionData;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.ArrayList;

public class AppVersionsAdapter extends RecyclerView.Adapter<AppVersionsAdapter.AppVersionsViewHolder> {

    private Context context;
    /**
     * Read on every bind, click and count. The constructor stores the caller's list object, not a
     * copy.
     */
    public ArrayList<AppVersionData> appVersionsList;

    public AppVersionsAdapter(Context context, ArrayList<AppVersionData> appVersionsList) {
        this.appVersionsList = appVersionsList;
        this.context = context;
    }

    @Override
    public AppVersionsAdapter.AppVersionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates app_version_element without attaching it to parent, because RecyclerView
        // attaches rows itself. If inflation fails, the error is reported and view stays null.
        View view = null;
        try {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.app_version_element, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return new AppVersionsAdapter.AppVersionsViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final AppVersionsAdapter.AppVersionsViewHolder holder, int position) {
        // A null or empty field clears its TextView, so a recycled row does not keep the text it
        // showed before.
        String old_version_name = appVersionsList.get(position).getOld_version_name();
        String old_version_number = appVersionsList.get(position).getOld_version_number();
        String old_version_release_date = appVersionsList.get(position).getOld_version_release_date();
        if (old_version_name != null && !(old_version_name.equals(""))) {
            holder.versionName.setText(old_version_name);
        } else {
            holder.versionName.setText("");
        }
        if (old_version_number != null && !(old_version_number.equals(""))) {
            // The version number gets the localized label and a space in front of it, so a label
            // text L and the number 2.3 give "L 2.3".
            holder.versionNumber.setText(context.getString(R.string.versions_adapter_version_label) + " " + old_version_number);
        } else {
            holder.versionNumber.setText("");
        }
        if (old_version_release_date != null && !(old_version_release_date.equals(""))) {
            holder.versionDate.setText(old_version_release_date);
        } else {
            holder.versionDate.setText("");
        }
        // A new listener is set on every bind, replacing the one left by the row's previous item.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not captured at bind time, so it
                // follows the row if items above it are inserted or removed.
                showConfirmationPopup(holder.getAdapterPosition());

            }
        });

    }

    /**
     * Nothing is opened unless the rider confirms. The positive button opens the link for pos, and
     * the negative one only dismisses the dialog.
     */
    private void showConfirmationPopup(final int pos) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.versions_adapter_change_alert_title));
            builder.setMessage(context.getString(R.string.versions_adapter_change_alert_text));
            builder.setPositiveButton(context.getString(R.string.alert_button_pos), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    goToURL(pos);
                }
            });
            builder.setNegativeButton(context.getString(R.string.alert_button_neg), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void goToURL(int pos) {
        String old_version_link = appVersionsList.get(pos).getOld_version_link();
        // An empty link opens nothing.
        if (!(old_version_link.equals(""))) {
            if (!(old_version_link.startsWith("http://") || old_version_link.startsWith("https://"))) {
                old_version_link = "http://" + old_version_link;
            }
            // The VIEW action lets the system choose an app that handles the URI, such as a
            // browser.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(old_version_link));
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it changes as soon as the list does.
        return appVersionsList.size();
    }

    /**
     * Holds one row's three text views and its clickable parent layout. Each is looked up once per
     * created view.
     */
    class AppVersionsViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout parentLayout;
        private TextView versionName, versionNumber, versionDate;


        AppVersionsViewHolder(View itemView) {
            super(itemView);

            try {
                versionName = itemView
                        .findViewById(R.id.tv_version_name);
                versionNumber = itemView.findViewById(R.id.tv_version_number);
                versionDate = itemView.findViewById(R.id.tv_version_date);
                parentLayout = itemView
                        .findViewById(R.id.rl_app_version_parent);

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
