/*
 * Lists activities to choose from, each row showing a name and a calorie figure. The constructor
 * copies each ActivityItem's name and calories-per-hour text into a DailyActivityItem once.
 * getView inflates or reuses row_daily_activity_list rows and fills them through a
 * DailyActivityViewHolder held in the row tag.
 */
package com.belrevia.healthandfitnesspro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.dailyactivity.ActivityItem;

import java.util.ArrayList;

public class DailyActivityAdapter extends BaseAdapter {
    Context context;
    ArrayList items;
    ArrayList sourceItems;

    public DailyActivityAdapter(Context context, ArrayList sourceItems) {
        this.context = context;
        this.sourceItems = sourceItems;
        items = new ArrayList();
        for(int i = 0; i < this.sourceItems.size(); i++) {
            // Every element must be an ActivityItem. getCaloriesPerHour is kept as a String and
            // shown unchanged, so no number formatting happens in this adapter.
            items.add(new DailyActivityItem(this, ((ActivityItem)this.sourceItems.get(i)).getActivityName(), ((ActivityItem)sourceItems.get(i)).getCaloriesPerHour()));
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
        // The position is used as the id, so it is not tied to a particular activity.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        DailyActivityViewHolder holder = null;
        // Inflates and tags a row only when convertView is null; otherwise it takes the holder
        // from the recycled row's tag.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_daily_activity_list, parent, false);
            holder = new DailyActivityViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (DailyActivityViewHolder) convertView.getTag();
        }
        DailyActivityItem item = (DailyActivityItem)items.get(pos);
        holder.nameView.setText(item.name);
        // The stored text, a space and calories_unit_text form the label, so 300 shows as 300
        // followed by the unit.
        holder.calorieView.setText(item.calories+" "+context.getResources().getString(R.string.calories_unit_text));
        return convertView;
    }
}
