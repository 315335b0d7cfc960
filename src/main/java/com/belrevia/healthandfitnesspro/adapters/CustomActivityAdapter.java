/*
 * Lists activities the user has defined, each row showing the name, the duration in minutes and
 * the calories. The constructor copies each CustomActivity into a CustomActivityItem once. getView
 * then inflates or reuses row_custom_activity_list rows and fills them through a
 * CustomActivityViewHolder stored in the row tag.
 */
package com.belrevia.healthandfitnesspro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.dailyactivity.CustomActivity;

import java.util.ArrayList;

public class CustomActivityAdapter extends BaseAdapter {
    Context context;
    ArrayList items;
    ArrayList sourceItems;

    public CustomActivityAdapter(Context context, ArrayList sourceItems) {
        this.context = context;
        this.sourceItems = sourceItems;
        items = new ArrayList();
        for(int i = 0; i < sourceItems.size(); i++) {
            // Every element must be a CustomActivity or the cast throws, and an empty list yields
            // no rows. Later changes to the source list are not seen.
            items.add(new CustomActivityItem(this, ((CustomActivity)sourceItems.get(i)).getName(), ((CustomActivity)sourceItems.get(i)).getCalories(), ((CustomActivity)sourceItems.get(i)).getDuration()));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The row position serves as the id, so the id shifts if entries are reordered.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        CustomActivityViewHolder holder = null;
        // Reuses the holder from a recycled row's tag and inflates only when convertView is null.
        // Both the name and the two labels are rewritten every call.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_custom_activity_list, parent, false);
            holder = new CustomActivityViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CustomActivityViewHolder) convertView.getTag();
        }
        CustomActivityItem item = (CustomActivityItem)items.get(pos);
        holder.nameView.setText(item.name);
        // getDuration is labelled as minutes, so a duration of 45 reads as 45, a space and
        // minutes_text.
        holder.durationView.setText(item.minutes+" "+context.getResources().getString(R.string.minutes_text));
        holder.caloriesView.setText(item.calories+" "+context.getResources().getString(R.string.calories_unit_text));
        return convertView;
    }
}
