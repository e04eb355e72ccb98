/*
 * Shows search results as rows of survey number, land type, village, mandal and district, and
 * narrows them by survey number. filter rebuilds the shown list in place from the full copy and
 * calls notifyDataSetChanged. After that, getCount, getItem and getView all see only the matching
 * items.
 */
package com.brivatix.landrecord.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivatix.landrecord.R;
import com.brivatix.landrecord.pojo.SearchModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter for search results. displayedList is the shown list and also the caller's own list.
 * allValues is the full copy taken at construction.
 */
public class ListAdap extends BaseAdapter {
    Context context;

    private ArrayList<SearchModel> displayedList = null;
    private ArrayList<SearchModel> allValues = null;

    public ListAdap(Context context, ArrayList<SearchModel> list) {
        this.context = context;
        displayedList = list;
        allValues = new ArrayList<>();
        allValues.addAll(list);

    }

    public int getCount() {
        return displayedList.size();
    }

    /**
     * Positions refer to the filtered list, not to allValues.
     */
    public SearchModel getItem(int position) {
        return displayedList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        View rowView = inflater.inflate(R.layout.listitemview, parent, false);
        TextView tvSurveyNo = rowView.findViewById(R.id.tvSurveyNo);
        TextView tvLandType = rowView.findViewById(R.id.tvLandType);
        TextView tvVillage = rowView.findViewById(R.id.tvVillage);
        TextView tvMandal = rowView.findViewById(R.id.tvMandal);
        TextView tvDistrict = rowView.findViewById(R.id.tvDistrict);
        // Any exception while binding is printed, and the row is returned with whatever was
        // already filled in.
        try {

            tvSurveyNo.setText(displayedList.get(position).getSurveyNo());
            tvVillage.setText(displayedList.get(position).getVillageName());
            tvMandal.setText(displayedList.get(position).getMandalName());
            tvDistrict.setText(displayedList.get(position).getDistrictName());
            // Only the exact value "PrivateLand" gets the spaced label and the textchicolor
            // colour; any other land type is shown as stored, in red.
            if (displayedList.get(position).getLandType().equals("PrivateLand")) {
                tvLandType.setText("Private Land");
                tvLandType.setTextColor(ContextCompat.getColor(context, R.color.textchicolor));
            } else {
                tvLandType.setText(displayedList.get(position).getLandType());
                tvLandType.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowView;
    }

    // Filters the shown items by survey number
    public void filter(String charText) {
        // Matching is a case-insensitive substring test on the survey number: "12" matches "12",
        // "112" and "12/A". An empty string puts back every item from allValues.
        charText = charText.toLowerCase(Locale.getDefault());
        displayedList.clear();
        if (charText.length() == 0) {
            displayedList.addAll(allValues);

        } else {
            for (SearchModel wp : allValues) {
                if (wp.getSurveyNo().toLowerCase(Locale.getDefault()).contains(charText)) {
                    displayedList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
