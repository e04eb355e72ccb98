/*
 * Feeds MandalModel entries to a list or spinner, one row per mandal showing its name. The
 * caller's list is held by reference, so count and rows track it. getView recycles rows, caching
 * the label lookup in a Holder kept as the view's tag.
 */
package com.brivatix.landrecord.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivatix.landrecord.R;
import com.brivatix.landrecord.pojo.MandalModel;

import java.util.List;

public class MandalAdapter extends BaseAdapter {
    Activity activity;
    List<MandalModel> modelDetails;

    public MandalAdapter(Activity activity,
                           List<MandalModel> modelDetails) {
        this.activity = activity;
        this.modelDetails = modelDetails;
    }

    @Override
    public int getCount() {
        return modelDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return modelDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a missing convertView leads to inflation and a findViewById; a recycled row gets
        // its label back from the Holder tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_rows, null);
            holder = new Holder();
            holder.label = convertView.findViewById(R.id.tvModel);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Log.d("positionnnn", "" + position);
        holder.label.setText(modelDetails.get(position).getMandalName());
        return convertView;
    }


    public class Holder {
        TextView label;
    }
}
