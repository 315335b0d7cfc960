/*
 * Feeds a list widget with one row per eaten food, showing a meal icon, the food name, the meal
 * name and the calories gained. The constructor turns each DailyFoodEntry into a
 * CaloriesGainedItem. It uses the entry's meal type as an index into both the meal_type_array
 * strings and mealIcons. getView binds those items to recycled rows through a
 * CaloriesGainedViewHolder held in the row tag.
 */
package com.belrevia.healthandfitnesspro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.dailyfood.DailyFoodEntry;

import java.util.ArrayList;

public class CaloriesGainedAdapter extends BaseAdapter {

    /**
     * Indexed by meal type 0 to 3, and the same index picks the name in meal_type_array, so the
     * two must list meals in the same order.
     */
    public static final int[] mealIcons = {R.drawable.ic_daily_food_breakfast, R.drawable.ic_daily_food_lunch, R.drawable.ic_daily_food_snacks, R.drawable.ic_daily_food_dinner};

    Context context;
    ArrayList items;
    ArrayList sourceItems;

    public CaloriesGainedAdapter(Context context, ArrayList sourceItems) {
        this.context = context;
        this.sourceItems = sourceItems;
        // Read once, so the meal names come from the resources of the context passed in and do not
        // change for this adapter.
        String[] mealNames = context.getResources().getStringArray(R.array.meal_type_array);
        items = new ArrayList();
        for(int i = 0; i < sourceItems.size(); i++) {
            // getMealType must be between 0 and 3 and inside meal_type_array, or the array access
            // throws. For type 1 the row gets the second meal name and ic_daily_food_lunch.
            items.add(new CaloriesGainedItem(this, ((DailyFoodEntry)sourceItems.get(i)).getFoodName(),
                    ((DailyFoodEntry)sourceItems.get(i)).getCaloriesGained(),
                    mealNames[((DailyFoodEntry)sourceItems.get(i)).getMealType()],
                    mealIcons[((DailyFoodEntry)sourceItems.get(i)).getMealType()]));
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
        // The position is used as the id, so ids are not stable if the source order changes.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        CaloriesGainedViewHolder holder = null;
        // Inflates and tags a new row only when no recycled one is given; otherwise it reuses the
        // holder stored in the tag. The icon and all texts are set each time so a reused row shows
        // nothing from its last item.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_daily_calories_gained_list, parent, false);
            holder = new CaloriesGainedViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CaloriesGainedViewHolder) convertView.getTag();
        }
        CaloriesGainedItem item = (CaloriesGainedItem)items.get(pos);
        holder.iconView.setImageResource(item.icon);
        holder.nameView.setText(item.name);
        holder.mealView.setText(item.mealName);
        // For 420 calories this shows 420, a space, then calories_unit_text.
        holder.caloriesView.setText(item.calories+" "+context.getResources().getString(R.string.calories_unit_text));
        return convertView;
    }
}
