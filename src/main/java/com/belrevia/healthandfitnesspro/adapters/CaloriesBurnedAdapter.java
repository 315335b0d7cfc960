/*
 * Feeds a list widget with one row per daily activity session, showing the activity name, the
 * minutes spent and the calories burned. The constructor copies each session's three values into a
 * CaloriesBurnedItem once. getView then binds those items to rows whose child views are cached in
 * a CaloriesBurnedViewHolder kept in the row's tag.
 */
package com.belrevia.healthandfitnesspro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivitySession;

import java.util.ArrayList;

public class CaloriesBurnedAdapter extends BaseAdapter {
    Context context;
    ArrayList items;
    ArrayList sourceItems;

    public CaloriesBurnedAdapter(Context context, ArrayList sourceItems) {
        this.context = context;
        this.sourceItems = sourceItems;
        items = new ArrayList();
        // Every element must be a DailyActivitySession or the cast throws, and an empty list gives
        // zero rows. Later edits to the source list do not reach items, because the copy is made
        // only here.
        for(int i = 0; i < sourceItems.size(); i++) {
            items.add(new CaloriesBurnedItem(this, ((DailyActivitySession)sourceItems.get(i)).getActivityName(), ((DailyActivitySession)sourceItems.get(i)).getCaloriesBurnt(), ((DailyActivitySession)sourceItems.get(i)).getTimeSpent()));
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
        // The position doubles as the id, so ids follow list order rather than the session itself.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        CaloriesBurnedViewHolder holder = null;
        // A null convertView means no recycled row is on offer, so one is inflated and its holder
        // is stored as the tag. A recycled row already carries its holder, and all three texts are
        // rewritten below so no stale values remain.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_daily_calories_burned_list, parent, false);
            holder = new CaloriesBurnedViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CaloriesBurnedViewHolder) convertView.getTag();
        }
        CaloriesBurnedItem item = (CaloriesBurnedItem)items.get(pos);
        holder.nameView.setText(item.name);
        // With 30 minutes this shows 30, a space, then the minutes_text string.
        holder.timeView.setText(item.minutes+" "+context.getResources().getString(R.string.minutes_text));
        holder.caloriesView.setText(item.calories+" "+context.getResources().getString(R.string.calories_unit_text));
        return convertView;
    }
}
