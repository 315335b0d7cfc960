/*
 * Lists foods the user has defined, each row showing the name, the serving unit and the calories.
 * The constructor copies each CustomFood into a CustomFoodItem once. getView inflates or reuses
 * row_custom_food_list rows and fills them through a CustomFoodViewHolder kept in the row tag.
 */
package com.belrevia.healthandfitnesspro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.dailyfood.CustomFood;

import java.util.ArrayList;

public class CustomFoodAdapter extends BaseAdapter {
    Context context;
    ArrayList items;
    ArrayList sourceItems;

    public CustomFoodAdapter(Context context, ArrayList sourceItems) {
        this.context = context;
        this.sourceItems = sourceItems;
        items = new ArrayList();
        for(int i = 0; i < sourceItems.size(); i++) {
            // Every element must be a CustomFood or the cast throws, and an empty list gives zero
            // rows. The copy is not refreshed when the source changes.
            items.add(new CustomFoodItem(this, ((CustomFood)sourceItems.get(i)).getName(), ((CustomFood)sourceItems.get(i)).getCalories(), ((CustomFood)sourceItems.get(i)).getServingUnit()));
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
        // The position is returned as the id, so ids follow list order.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        CustomFoodViewHolder holder = null;
        // Inflates a row only when no recycled view is given, storing its holder as the tag; a
        // reused row supplies that holder back.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_custom_food_list, parent, false);
            holder = new CustomFoodViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CustomFoodViewHolder) convertView.getTag();
        }
        CustomFoodItem item = (CustomFoodItem)items.get(pos);
        holder.nameView.setText(item.name);
        holder.servingUnitView.setText(item.servingUnit);
        // For 150 calories this shows 150, a space, then calories_unit_text.
        holder.caloriesView.setText(item.calories+" "+context.getResources().getString(R.string.calories_unit_text));
        return convertView;
    }
}
