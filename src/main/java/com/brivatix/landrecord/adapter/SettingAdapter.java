/*
 * Renders a settings list that mixes section headers and entries with an on/off switch, telling
 * them apart by isSection(). Each toggle writes the new state into its SettingEntryItems through
 * setNotifyChanges and then refreshes the list. Every redraw therefore takes the switch position
 * from the stored item rather than from the old view.
 */
package com.brivatix.landrecord.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.brivatix.landrecord.R;
import com.brivatix.landrecord.pojo.SettingEntryItems;
import com.brivatix.landrecord.pojo.SettingItem;
import com.brivatix.landrecord.pojo.SettingSectionItems;

import java.util.ArrayList;

public class SettingAdapter extends ArrayAdapter<SettingItem> {

    private static final String TAG = "SettingAdapter";
    private ArrayList<SettingItem> items;
    private LayoutInflater vi;
    private Context context;

    public SettingAdapter(Context context, ArrayList<SettingItem> items) {

        super(context, 0, items);
        this.context = context;
        this.items = items;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A fresh layout is inflated for every item, so convertView is used only when the item is
     * null, in which case it is returned unchanged.
     */
    public View getView(final int position, final View convertView, ViewGroup parent) {

        View v = convertView;
        SettingItem i = items.get(position);

        if (i != null) {

            if (i.isSection()) {

                SettingSectionItems si = (SettingSectionItems) i;
                v = vi.inflate(R.layout.layout_setting_header, null);
                // Header rows have their click and long-click listeners cleared so they do not
                // respond as entries do.
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);

                TextView sectionView = v.findViewById(R.id.tvHeader);
                sectionView.setText(si.getTitle());

            } else {

                SettingEntryItems ei = (SettingEntryItems) i;

                v = vi.inflate(R.layout.layout_setting_sub_heading, null);

                TextView title = v.findViewById(R.id.tvTitle);
                TextView subtitle = v.findViewById(R.id.tvSubTitle);
                Switch enableView = v.findViewById(R.id.stToggle);

                // Title and subtitle are set only if the inflated layout has those views.
                if (title != null) {
                    title.setText(ei.title);
                }
                if (subtitle != null) {
                    subtitle.setText(ei.subtitle);
                }
                // enable decides only whether the switch is shown; a hidden switch still gets its
                // checked state below.
                if (!ei.enable) {
                    enableView.setVisibility(View.GONE);
                }
                if (ei.getOnOff()) {
                    enableView.setChecked(true);
                }

                Log.d(TAG, "getView: " + position + items.size());

                // The listener is attached after setChecked, so restoring the stored state does
                // not call setNotifyChanges.
                enableView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {
                            setNotifyChanges(position, true);
                        } else {
                            setNotifyChanges(position, false);
                        }
                    }
                });
            }
        }

        return v;
    }

    /**
     * position should name an entry; for a header or null item nothing is stored, but the list is
     * still refreshed.
     */
    public void setNotifyChanges(int position, Boolean status) {

        SettingItem i = items.get(position);
        if (i != null) {
            if (!i.isSection()) {

                SettingEntryItems ei = (SettingEntryItems) i;
                ei.setOnOff(status);
                Log.d(TAG, "setNotifyChanges: " + ei.title);

            }
        }
        notifyDataSetChanged();
    }

    /**
     * "1" gives true in any letter case and any other string gives false; a null state throws
     * NullPointerException.
     */
    public boolean status(String state) {
        return state.equalsIgnoreCase("1");
    }
}
