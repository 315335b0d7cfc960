/*
 * Spinner adapter that shows each unit name next to a grey icon, in both the closed view and the
 * dropdown. The constructor pairs names[i] with UNIT_ICONS[i] into UnitItem objects. getView reads
 * the label and icon from those items rather than from the names held by ArrayAdapter. Rows reuse
 * convertView, keeping a WeightUnitViewHolder as its tag.
 */
package com.belrevia.healthandfitnesspro.unitpicker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belrevia.healthandfitnesspro.R;

import java.util.ArrayList;

public class UnitSpinnerAdapter extends ArrayAdapter
{
    /**
     * Indexed by the position of each name, so names may hold at most two entries. A third entry
     * would throw ArrayIndexOutOfBoundsException in the constructor.
     */
    public static final int UNIT_ICONS[] = { R.drawable.ic_kg_grey, R.drawable.ic_lbs_grey };
    int colorResId;
    Activity activity;
    LayoutInflater inflater;
    ArrayList items;

    public UnitSpinnerAdapter(Activity activity, int rowResourceId, String names[], int colorResId)
    {
        super(activity, rowResourceId, names);
        this.activity = activity;
        this.colorResId = colorResId;
        items = new ArrayList();
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for(int i = 0; i < names.length; i++)
            items.add(new UnitItem(this, names[i], UNIT_ICONS[i]));

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // Delegating to getView gives dropdown rows the same layout and content as the selected
        // view.
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        WeightUnitViewHolder holder;
        if(convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The rowResourceId passed to the constructor reaches only ArrayAdapter. Rows here
            // always inflate row_common_spinner_units_list.
            convertView = inflater.inflate(R.layout.row_common_spinner_units_list, parent, false);
            holder = new WeightUnitViewHolder(this, convertView);
            convertView.setTag(holder);
        } else
        {
            // A recycled view was built by the branch above and already carries its holder as its
            // tag.
            holder = (WeightUnitViewHolder)convertView.getTag();
        }
        UnitItem item = (UnitItem)items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.name.setText(item.label);
        return convertView;
    }

}
