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
 * Adapter for search results. parsignStrList is the shown list and also the caller's own list.
 * mDisplayedValues is the full copy taken at construction.
 */
public class ListAdap extends BaseAdapter {
    Context context;

    private ArrayList<SearchModel> parsignStrList = null;
    private ArrayList<SearchModel> mDisplayedValues = null;

    public ListAdap(Context context, ArrayList<SearchModel> list) {
        this.context = context;
        parsignStrList = list;
        mDisplayedValues = new ArrayList<>();
        mDisplayedValues.addAll(list);

    }

    /**
     * The count and positions refer to the filtered list, not the full one.
     */
    public int getCount() {
        return parsignStrList.size();
    }

    public SearchModel getItem(int position) {
        return parsignStrList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is never reused.
        View rowView = inflater.inflate(R.layout.listitemview, parent, false);
        TextView tvSurveyNo = (TextView) rowView.findViewById(R.id.tvSurveyNo);
        TextView tvLandType = (TextView) rowView.findViewById(R.id.tvLandType);
        TextView tvVillage = (TextView) rowView.findViewById(R.id.tvVillage);
        TextView tvMandal = (TextView) rowView.findViewById(R.id.tvMandal);
        TextView tvDistrict = (TextView) rowView.findViewById(R.id.tvDistrict);
        try {

            tvSurveyNo.setText(parsignStrList.get(position).getSurveyNo());
            tvVillage.setText(parsignStrList.get(position).getVillageName());
            tvMandal.setText(parsignStrList.get(position).getMandalNmar());
            tvDistrict.setText(parsignStrList.get(position).getDistrictName());
            // "PrivateLand" is shown as "Private Land" in textchicolor. Any other land type is
            // shown as it is, in red.
            if (parsignStrList.get(position).getLandType().equals("PrivateLand")) {
                tvLandType.setText("Private Land");
                tvLandType.setTextColor(ContextCompat.getColor(context, R.color.textchicolor));
            } else {
                tvLandType.setText(parsignStrList.get(position).getLandType());
                tvLandType.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowView;
    }

    // Filters the shown items by survey number
    public void filter(String charText) {
        // Clears and refills the shown list, which is the caller's list, from the full copy. Empty
        // text restores every item. Otherwise, only items whose survey number contains the text
        // are kept, ignoring case.
        charText = charText.toLowerCase(Locale.getDefault());
        parsignStrList.clear();
        if (charText.length() == 0) {
            parsignStrList.addAll(mDisplayedValues);

        } else {
            for (SearchModel wp : mDisplayedValues) {
                if (wp.getSurveyNo().toLowerCase(Locale.getDefault()).contains(charText)) {
                    parsignStrList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
