package com.belrevia.healthandfitnesspro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.util.NumberUtils;
import com.belrevia.healthandfitnesspro.weighttracker.WeightEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The Class WeightSessionsAdapter contains logic for displaying each weight entry.
 */
public class WeightSessionsAdapter extends BaseAdapter {

    /** The context. */
    Context context;
    
    /** The sessions list. */
    ArrayList sessions;
    
    /** The rows. */
    ArrayList rows;
    
    /** The metric. */
    boolean metric = true;
    
	/** The weight format. */
	DecimalFormat weightFormat = new DecimalFormat("0.000");

	/**
	 * Instantiates a new weight sessions adapter.
	 *
	 * @param context the context
	 * @param sessions the sessions
	 * @param metric the metric
	 */
	public WeightSessionsAdapter(Context context, ArrayList sessions, boolean metric){
		// Rows are built once here from sessions, so getCount and getView never see entries added
		// to that list later.
		this.context = context;
		this.sessions = sessions;
		this.metric = metric;
		rows = new ArrayList();
		// No entry gives no row and a single entry becomes the only row, so the reordering below
		// applies only with two or more entries.
		if(sessions.size() <= 1){
			for(int i = 0; i < sessions.size(); i++){
				rows.add(new SessionItem(this, ((WeightEntry)sessions.get(i)).getCurrentWeight(), ((WeightEntry)sessions.get(i)).getDate()));
			}
		} else {
			// Entries before the last one in reverse order, then the last entry at the bottom.
			for(int i = sessions.size() - 2; i >= 0 ; i--){
				// For entries A, B, C, D in that order, the rows become C, B, A, then D.
				rows.add(new SessionItem(this, ((WeightEntry)sessions.get(i)).getCurrentWeight(), ((WeightEntry)sessions.get(i)).getDate()));
			}
			rows.add(new SessionItem(this, ((WeightEntry)sessions.get(sessions.size()-1)).getCurrentWeight(), ((WeightEntry)sessions.get(sessions.size()-1)).getDate()));
		}
	}

	

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return rows.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The id is just the position, because rows never change after construction.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeightViewHolder sessionHolder=null;
		
		// Inflate only when no recycled row is offered. The holder is stored in the tag so reused
		// rows skip the view lookups.
		if(convertView==null) { 
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			convertView = inflater.inflate(R.layout.row_weight_tracker_sessions_list, parent, false);
			sessionHolder = new WeightViewHolder(this, convertView); 
			convertView.setTag(sessionHolder); 
		}else{ 
			// A recycled row always comes from this adapter's layout, so its tag is the holder set
			// above.
			sessionHolder = (WeightViewHolder) convertView.getTag(); 
		} 
		
		SessionItem session = (SessionItem) rows.get(position);
		sessionHolder.dateView.setText(session.label);
		// Stored weights are kilograms. With "0.000", a weight of 70 shows as "70.000" in metric
		// mode. The other mode converts to pounds first.
		if(metric){
			sessionHolder.weightValueView.setText(weightFormat.format(session.weight));
			sessionHolder.weightUnitView.setText(context.getResources().getString(R.string.kg_unit_text));
		} else {
			sessionHolder.weightValueView.setText(weightFormat.format(NumberUtils.kilogramsToPounds(session.weight)));
			sessionHolder.weightUnitView.setText(context.getResources().getString(R.string.lbs_unit_text));
		}
		return convertView;
	}

}
