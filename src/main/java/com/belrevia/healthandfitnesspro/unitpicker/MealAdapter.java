package com.belrevia.healthandfitnesspro.unitpicker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belrevia.healthandfitnesspro.R;

import java.util.ArrayList;

/**
 * The Class MealAdapter contains logic for meals dropdown list.
 */
public class MealAdapter extends ArrayAdapter {
	
	/** The meal icons. */
	public static final int mealIcons[] = {R.drawable.ic_daily_food_breakfast, R.drawable.ic_daily_food_lunch, R.drawable.ic_daily_food_snacks, R.drawable.ic_daily_food_dinner};
	
	/** The items. */
	ArrayList items;
	
	/** The resource id. */
	int resourceId;
	
	/** The inflater. */
	LayoutInflater inflater;
	
	/** The activity. */
	Activity activity;
	
	/**
	 * Instantiates a new meal adapter.
	 *
	 * @param activity the activity
	 * @param textViewResourceId the text view resource id
	 * @param objects the objects
	 * @param resourceId the resource id
	 */
	public MealAdapter(Activity activity, int textViewResourceId, String[] objects, int resourceId) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.resourceId = resourceId;
		items = new ArrayList<MealItem>();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Objects[i] is paired with mealIcons[i], so objects must follow the icon order
		// (breakfast, lunch, snacks, dinner) with at most four entries.
		for(int i = 0; i < objects.length; i++){
			items.add(new MealItem(this, objects[i], mealIcons[i]));
		}
	}
	
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The drop-down shows the same icon-and-label row as the collapsed spinner.
		return getView(position, convertView, parent);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MealViewHolder mealHolder=null;
		// Inflate only when nothing is recycled. A reused row supplies its MealViewHolder from the
		// tag.
		if(convertView==null) { 
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			convertView = inflater.inflate(R.layout.row_common_spinner_units_list, parent, false);
			mealHolder = new MealViewHolder(this, convertView);
			convertView.setTag(mealHolder); 
		}else{ 
			mealHolder = (MealViewHolder) convertView.getTag(); 
		} 
		
		MealItem meal = (MealItem)items.get(position);
		mealHolder.icon.setImageResource(meal.iconRes);
		mealHolder.name.setText(meal.label);
		return convertView;
	}

}
