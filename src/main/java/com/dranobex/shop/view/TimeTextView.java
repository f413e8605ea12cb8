/*
 * Holds three text views for a day, hour and minute value inside an inflated view_time_text
 * layout, and fills them together through setText.
 */
package com.dranobex.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.shop.R;

public class TimeTextView extends LinearLayout {
    private Context mContext;
    /**
     * Public so callers can style or update each part alone.
     */
    public TextView tvDay;
    public TextView tvHour;
    public TextView tvMinute;

    public TimeTextView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent and then added, so findViewById below searches the added subtree
        // through this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_time_text, null);
        addView(view);

        tvDay = (TextView) findViewById(R.id.tvDay);
        tvHour = (TextView) findViewById(R.id.tvHour);
        tvMinute = (TextView) findViewById(R.id.tvMinute);
    }

    /**
     * Each value is set as given; any padding or formatting is up to the caller.
     */
    public void setText(String day, String hour, String minute) {
        tvDay.setText(day);
        tvHour.setText(hour);
        tvMinute.setText(minute);
    }
}
