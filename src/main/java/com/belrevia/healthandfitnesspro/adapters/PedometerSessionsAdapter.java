/*
 * Lists pedometer sessions, each row showing the date, the duration, the step count and the
 * distance in kilometres or miles. The constructor copies each PedometerSession into a
 * PedometerSessionItem, where the date is formatted. getView reuses rows through a
 * PedometerSessionViewHolder held in the tag. It formats time and distance with the shared
 * three-decimal formatter and picks the distance unit from useMetric.
 */
package com.belrevia.healthandfitnesspro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.pedometer.PedometerSession;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PedometerSessionsAdapter extends BaseAdapter {

    Context context;
    ArrayList items;
    ArrayList sourceItems;
    /**
     * Picks kilometres or miles for the distance text; the constructor always overwrites this
     * default.
     */
    boolean useMetric = true;
    /**
     * Shared by time and distance and always gives three decimals, so 12.5 minutes shows as 12.500
     * and 1.23456 km as 1.235.
     */
    DecimalFormat formatter = new DecimalFormat("0.000");

    public PedometerSessionsAdapter(Context context, ArrayList sourceItems, boolean useMetric) {
        this.context = context;
        this.sourceItems = sourceItems;
        this.useMetric = useMetric;
        items = new ArrayList();
        for(int i = 0; i < sourceItems.size(); i++) {
            // Every element must be a PedometerSession or the cast throws. Distance and duration
            // are kept as doubles and formatted only when a row is bound.
            items.add(new PedometerSessionItem(this, ((PedometerSession)sourceItems.get(i)).getStepCount(),
                    ((PedometerSession)sourceItems.get(i)).getDistance(),
                    ((PedometerSession)sourceItems.get(i)).getDuration(),
                    ((PedometerSession)sourceItems.get(i)).getSessionDate()));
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
        // The position serves as the id, so it tracks list order rather than the session.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        PedometerSessionViewHolder holder = null;
        // Inflates a row and stores its holder only when convertView is null; a recycled row
        // returns its holder from the tag.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_pedometer_sessions_list, parent, false);
            holder = new PedometerSessionViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PedometerSessionViewHolder) convertView.getTag();
        }
        PedometerSessionItem item = (PedometerSessionItem)items.get(pos);
        holder.dateView.setText(item.date);
        holder.timeView.setText(formatter.format(item.minutes)+" "+context.getResources().getString(R.string.minutes_text));
        // setText needs text, so the long step count is joined to an empty string first.
        holder.stepCountView.setText(""+item.stepCount);
        // The stored distance is treated as kilometres. When metric, it is shown directly with
        // km_unit_text. Otherwise it goes through NumberUtils.kilometersToMiles and gets
        // mi_unit_text.
        if(useMetric) {
            holder.distanceView.setText(formatter.format(item.distance)+" "+context.getResources().getString(R.string.km_unit_text));
        } else {
            holder.distanceView.setText(formatter.format(NumberUtils.kilometersToMiles(item.distance))+" "+context.getResources().getString(R.string.mi_unit_text));
        }
        return convertView;
    }
}
