/*
 * Lists food search results, each row showing the name, the serving unit and the calories. The
 * constructor copies each FoodDetails into a SearchFoodResultItem once. getView inflates or reuses
 * row_search_food_result_list rows and fills them through a SearchFoodResultViewHolder stored in
 * the row tag.
 */
package com.belrevia.healthandfitnesspro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.dailyfood.FoodDetails;

import java.util.ArrayList;

public class SearchFoodResultAdapter extends BaseAdapter {
    Context context;
    ArrayList items;
    ArrayList sourceItems;

    public SearchFoodResultAdapter(Context context, ArrayList sourceItems) {
        this.context = context;
        this.sourceItems = sourceItems;
        items = new ArrayList();
        for(int i = 0; i < sourceItems.size(); i++) {
            // Every element must be a FoodDetails or the cast throws, and an empty result list
            // shows no rows. Calories arrive here as text.
            items.add(new SearchFoodResultItem(this, ((FoodDetails)sourceItems.get(i)).getName(),
                    ((FoodDetails)sourceItems.get(i)).getCalories(),
                    ((FoodDetails)sourceItems.get(i)).getServingUnit()));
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
        // The position is returned as the id, so ids change whenever a new result list is shown.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        SearchFoodResultViewHolder holder = null;
        // Inflates and tags a row only when no recycled view is given, and otherwise reuses the
        // holder from the tag. All three texts are rewritten each call.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_search_food_result_list, parent, false);
            holder = new SearchFoodResultViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchFoodResultViewHolder) convertView.getTag();
        }
        SearchFoodResultItem item = (SearchFoodResultItem)items.get(pos);
        holder.nameView.setText(item.name);
        holder.servingUnitView.setText(item.servingUnit);
        // The calories text is shown as given, followed by a space and calories_unit_text.
        holder.caloriesView.setText(item.calories+" "+context.getResources().getString(R.string.calories_unit_text));
        return convertView;
    }
}
