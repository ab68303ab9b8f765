/*
 * Fills a RecyclerView with one row per symbol, showing its pair, shortened name, price, percent
 * change, a subscription icon and an icon for a recent alert. For user type 1 on the gainers list,
 * one paywall row sits at the threshold index from Constants, and every later row reads the data
 * item one index earlier. onBindViewHolder picks the row type through getItemViewType, maps the
 * position to a data index, lets SymbolsViewHolder.setData draw the symbol and alert state, then
 * formats the price and tints it for 500 ms. The context and click listener are static, so every
 * holder uses the ones passed to the most recent constructor call.
 */
package tr.com.jalratro.coinpush.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.listener.SymbolOnClickListener;
import tr.com.jalratro.coinpush.model.SymbolItem;
import tr.com.jalratro.coinpush.util.Constants;
import tr.com.jalratro.coinpush.view.PayForIt;

public class SymbolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so updateData clears and refills the caller's own list.
     */
    private final ArrayList<SymbolItem> data;
    /**
     * Static: each new adapter overwrites it for all holders, including the date format lookup in
     * setData.
     */
    private static Context appContext;
    /**
     * Static like appContext; onAlertIconClicked and onCLicked both call whichever listener was
     * passed last.
     */
    private static SymbolOnClickListener listener;
    /**
     * Only together with user type 1 does this add the paywall row.
     */
    private final boolean isGainers;
    /**
     * When true, each bound row draws its subscription icon at 20% alpha; checkedChanged flips it.
     */
    private boolean isChecked;

    private boolean onDrag;


    private final FirebaseAnalytics fa;
    /**
     * Created on the thread that builds the adapter; it runs the delayed price color reset.
     */
    private final Handler handler = new Handler();

    private FragmentActivity activity;
   /**
    * Besides storing its arguments, this replaces the shared static context and listener.
    */
   public SymbolsAdapter(ArrayList<SymbolItem> data, boolean isGainers, Context v, boolean isChecked, SymbolOnClickListener listener, FragmentActivity activity)
    {
        this.data = data;
        this.isChecked = isChecked;
        this.isGainers = isGainers;
        SymbolsAdapter.appContext = v;
        SymbolsAdapter.listener = listener;
        fa = FirebaseAnalytics.getInstance(v);
        onDrag = false;
        this.activity = activity;
    }

    /**
     * Holds the single button of the paywall row; setUpPaywallBtn wires it on every bind.
     */
    static class GotoPaywallViewHolder extends RecyclerView.ViewHolder
    {
        Button gotopaywall;

        public GotoPaywallViewHolder(View itemView) {
            super(itemView);
            gotopaywall = itemView.findViewById(R.id.gotopaywall);
        }


    }



    /**
     * Caches the row's views; one instance is reused for many items as the list scrolls.
     */
    public static class SymbolsViewHolder extends RecyclerView.ViewHolder
    {
        ImageView switch_push;
        TextView title;
        TextView name;
        TextView price;
        TextView percent_up;
        ConstraintLayout cl;
        ConstraintLayout cl_img;
        ImageView latestAlert;
        ConstraintLayout clLatestAlert;
        /**
         * Kept across binds so setData can cancel the countdown started for the previous item.
         */
        CountDownTimer timer;
        SymbolsViewHolder(View itemView)
        {
            super(itemView);
            switch_push = itemView.findViewById(R.id.switch_push);
            title = itemView.findViewById(R.id.symbol_title);
            name = itemView.findViewById(R.id.symbol_name);
            price = itemView.findViewById(R.id.price);
            percent_up = itemView.findViewById(R.id.percent_up);
            cl = itemView.findViewById(R.id.symbol);
            cl_img = itemView.findViewById(R.id.cl_img);
            latestAlert = itemView.findViewById(R.id.latest_alert);
            clLatestAlert = itemView.findViewById(R.id.cl_latest_alert);

        }

        static void onNoAlertClicked(@SuppressWarnings("unused") View v) {}

        static void onOldAlertClicked(@SuppressWarnings("unused") View v) {}

        /**
         * Forwards to the static listener, so it reaches the listener of the most recently built
         * adapter.
         */
        static void onAlertIconClicked(@SuppressWarnings("unused") View v) {
            listener.onAlertIconClick();
        }

        static void onExpiredAlertClicked(@SuppressWarnings("unused") View v) {

        }

        /**
         * Draws the subscription icon, the alert icon and its click listener, and the pair and
         * name texts for one item.
         */
        void setData(SymbolItem item)
        {
            if (item.isSub()){
                switch_push.setImageResource(R.drawable.checked);
            }else {
                switch_push.setImageResource(R.drawable.unchecked);
            }

            // The alert date is parsed in GMT whatever the device zone is, while the current time
            // is an absolute instant, so the difference does not depend on the zone.
            DateFormat r = new SimpleDateFormat(appContext.getString(R.string.datetime_format), Locale.getDefault());
            Date d1 = Calendar.getInstance().getTime();
            r.setTimeZone(TimeZone.getTimeZone("GMT"));

            // diff stays 0 unless a parsed alert still has time left in its window, and 0 keeps
            // the black circle.
            long diff = 0;
            int image = R.drawable.black_circle;
            // A timer left from the item this view showed before must not reset this one
            if (timer != null) {
                timer.cancel();
            }

            String alertType = item.getAlertType();
            // A null or empty alert type skips parsing and keeps the black circle.
            if (alertType != null && !alertType.isEmpty()){
                try {
                    Date d2 = r.parse(item.getAlertDate());
                    if (d2 != null) {
                        // an alert icon is shown for 30 minutes after the alert date
                        diff = d2.getTime() + (1000 * 60 * 30) - d1.getTime();
                        if (diff > 0){
                            // Ticks every 5 s, but only onFinish acts: if the window ends while
                            // this row is still bound, the icon reverts to the black circle.
                            timer = new CountDownTimer(diff, 5000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    latestAlert.setImageResource(R.drawable.black_circle);
                                    clLatestAlert.setOnClickListener(SymbolsViewHolderFinishClickListener.INSTANCE);
                                }
                            };

                            timer.start();
                        }else {
                            // The window has already passed, so the circle is shown at once.
                            latestAlert.setImageResource(R.drawable.black_circle);
                            clLatestAlert.setOnClickListener(SymbolsViewHolderOldAlertClickListener.INSTANCE);
                        }
                    }
                }catch (Exception e){
                    // an unparsable alert date leaves no active alert
                }

                // Only an open window picks an icon; an alert type not listed here keeps the black
                // circle.
                if(diff > 0){
                    switch (alertType) {
                        case "GoingUp":
                            image = R.drawable.up;
                            break;
                        case "GoingDown":
                            image = R.drawable.down;
                            break;
                        case "BreakingUp":
                            image = R.drawable.break_up;
                            break;
                        case "BreakingDown":
                            image = R.drawable.break_down;
                            break;
                        case "SqueezePattern":
                            image = R.drawable.squeeze;
                            break;
                    }
                }
            }

            // The click listener follows the chosen icon: the no-alert listener for the circle,
            // the alert-icon listener otherwise.
            if (image == R.drawable.black_circle){
               clLatestAlert.setOnClickListener(SymbolsViewHolderNoAlertClickListener.INSTANCE);
            } else{
               clLatestAlert.setOnClickListener(SymbolsViewHolderAlertIconClickListener.INSTANCE);
            }

                latestAlert.setImageResource(image);


            switch_push.setHapticFeedbackEnabled(true);

            switch_push.setOnTouchListener(new SymbolsViewHolderTouchListener(this));

            // Hyphens are dropped, so "BTC-USDT" shows as "BTCUSDT".
            name.setText(item.getPairSymbol().replace("-",""));

            // Names longer than 11 characters show their first 11 plus "...", so a 14-character
            // name ends after its eleventh character.
            if (item.getName().length() > 11){
                title.setText(String.format("%s...", item.getName().substring(0, 11)));
            }else{
                title.setText(item.getName());
            }
        }

        /**
         * Plays a key-press haptic for each event it receives and returns false, leaving the event
         * unconsumed.
         */
        boolean onSwitchTouch(View v, MotionEvent event) {
                switch_push.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                return false;
        }
    }

    private void onCLicked(SymbolItem item, int pos, SymbolsViewHolder viewHolder)
    {
        // Sends the pair, its current subscription state and the data index captured at bind time.
        listener.onClick(item.getPairSymbol(), item.isSub(), pos);
    }

    private void setUpPaywallBtn(Button btn)
    {

        // Both drawables are loaded again on each bind of the paywall row.
        Drawable upDrawable = ContextCompat.getDrawable(appContext, R.drawable.white_border_btn_bg);
        Drawable downDrawable = ContextCompat.getDrawable(appContext, R.drawable.black_bordered_btn_bg);

        btn.setOnTouchListener(new SymbolsAdapterPaywallTouchListener(btn, upDrawable, downDrawable));

        btn.setOnClickListener(new SymbolsAdapterPaywallClickListener(this));
    }

    /**
     * Press swaps to the dark background with black text, release restores white; other actions
     * such as MOVE or CANCEL leave the current look. Returning false leaves the event unconsumed.
     */
    static boolean onPaywallButtonTouch(Button btn, Drawable upDrawable, Drawable downDrawable, View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_UP){
                btn.setBackground(upDrawable);
                btn.setTextColor(Color.WHITE);
            }else if(event.getAction() == MotionEvent.ACTION_DOWN){
                btn.setBackground(downDrawable);
                btn.setTextColor(Color.BLACK);
            }
            return false;
    }

    /**
     * Logs a "fromGainers" analytics event with toPaywall set to 1, then opens PayForIt with a
     * fade.
     */
    void onPaywallButtonClicked(View view) {
            Bundle toPaywall = new Bundle();
            toPaywall.putInt("toPaywall",1);
            fa.logEvent("fromGainers",toPaywall);
            activity.startActivity(new Intent(appContext, PayForIt.class));
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void checkedChanged()
    {
        // Every visible row is rebound, so each switch icon takes the new alpha.
        isChecked = !isChecked;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For user type 1 on the gainers list, a paywall row follows the first
        // getGotopaywall_after_x_symbols() items when more items come after it.
        if (Constants.getUserType() == 1 && this.isGainers && data.size() > Constants.getGotopaywall_after_x_symbols()) {
            // Example: with a threshold of 5 and 8 items there are 9 rows; with exactly 5 items no
            // paywall row is added.
            return data.size() + 1;
        }
        return data.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The paywall row reports type 0, which onCreateViewHolder maps to GotoPaywallViewHolder.
        // Every other row reports type 1, mapped to SymbolsViewHolder.
        if (Constants.getUserType() == 1 && this.isGainers && position == Constants.getGotopaywall_after_x_symbols()) {
            // With a threshold of 5, adapter position 5 is the paywall row.
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position)
    {
        final int type = getItemViewType(position);
        if(type == 1)
        {
            final SymbolsAdapter.SymbolsViewHolder holder;

            // For user type 1 on the gainers list, rows past the paywall row read the item one index
            // earlier. For example, with a threshold of 5, position 7 binds data item 6.
            if(Constants.getUserType() == 1 && this.isGainers && position > Constants.getGotopaywall_after_x_symbols()){
                holder = (SymbolsAdapter.SymbolsViewHolder) viewHolder;
                --position;
            }else{
                holder = (SymbolsAdapter.SymbolsViewHolder) viewHolder;
            }

            // Guards the data lookup after the index shift.
            if (data.size() > position) {
                SymbolItem item = data.get(position);
                if(isChecked)
                    holder.switch_push.setAlpha(.2f);
                else
                    holder.switch_push.setAlpha(1f);





                holder.setData(item);




                double percent_value = item.getPercent();
                int decimal_size;

                // The US locale gives "." as the decimal mark and "," for grouping; with two
                // fraction digits, 3.456 shows as "3.46%". The same format is reused below for the
                // price.
                NumberFormat number_format = NumberFormat.getNumberInstance(Locale.US);
                 number_format.setMaximumFractionDigits(2);
                 number_format.setMinimumFractionDigits(2);
                 holder.percent_up.setText(String.format("%s%%", number_format.format(percent_value)));


                if(item.IsUp()){
                    holder.percent_up.setTextColor(appContext.getResources().getColor(R.color.up_text_color));
                }else{
                    holder.percent_up.setTextColor(appContext.getResources().getColor(R.color.down_text_color));
                }


                    // The dot index in the double's text is its count of integer digits in plain
                    // notation: 0.0042 gives 1 and, being below 1, 5 decimals; 5.2 gives 4
                    // decimals; 12.3 gives 3; 123.4 or 45000.5 fall to 2.
                    int dotIndex = String.valueOf(item.getPrice()).indexOf(".");
                    switch (dotIndex) {
                        case 1:
                            if (item.getPrice() < 1){
                                decimal_size = 5;
                            } else {
                                decimal_size = 4;
                            }
                            break;
                        case 2:
                            decimal_size = 3;
                            break;
                        default:
                            decimal_size = 2;
                            break;
                    }
                    // Fixing the integer digits to the dot index keeps every digit of the current
                    // price; 45000.5 becomes "45,000.50", and its comma is removed before parsing.
                    number_format.setMinimumIntegerDigits(dotIndex);
                    number_format.setMaximumIntegerDigits(dotIndex);
                    number_format.setMaximumFractionDigits(decimal_size);
                    number_format.setMinimumFractionDigits(decimal_size);
                    // The current price, rounded the same way as the text, becomes the value
                    // compared with the old price.
                    float newPrice = Float.parseFloat(number_format.format(item.getPrice()).replace(",", ""));
                    // The old price may have more integer digits; none of them is cut
                    number_format.setMaximumIntegerDigits(Integer.MAX_VALUE);
                    float oldPrice = Float.parseFloat(number_format.format(item.getOldPrice()).replace(",", ""));

                    // The shown text keeps at least dotIndex integer digits and the chosen count
                    // of decimals.
                    holder.price.setText(number_format.format(item.getPrice()));


                // SHIB pairs show scientific notation, such as "1.234e-05" for 0.00001234, and
                // compare raw prices, because fixed decimals would round them to equal values.
                if (item.getPairSymbol().contains("SHIB")) {
                    holder.price.setText(String.format(Locale.US, "%4.3e", item.getPrice()));
                    oldPrice = (float) item.getOldPrice();
                    newPrice = (float) item.getPrice();
                }

                // Red marks a fall from the old price, green a rise, and white no change.
                if(oldPrice > newPrice) {
                    holder.price.setTextColor(Color.parseColor("#F99696"));
                }else if(oldPrice < newPrice){
                    holder.price.setTextColor(Color.parseColor("#C5E59F"));
                }else{

                    holder.price.setTextColor(Color.WHITE);
                }
                // Posted on the handler 500 ms after the tint is set.
                handler.postDelayed(new SymbolsResetPriceColorRunnable(holder), 500);


                // position here is already the data index, so rows after the paywall report the
                // shifted index.
                holder.cl_img.setOnClickListener(new SymbolsAdapterItemClickListener(this, item, position, holder));

            }
        }else{
            // The paywall row binds no data; it only sets up its button.
            setUpPaywallBtn(((GotoPaywallViewHolder) viewHolder).gotopaywall);
        }


    }

    /**
     * Sets the price back to white, ending the up or down tint.
     */
    static void resetPriceColor(SymbolsViewHolder holder) {
                    holder.price.setTextColor(Color.WHITE);
    }

    /**
     * Passes the item and the data index captured at bind time on to onCLicked.
     */
    void onItemClicked(SymbolItem item, int symbolPos, SymbolsViewHolder holder, View v) {
        onCLicked(item, symbolPos, holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 1 inflates a symbol row; any other type inflates the paywall layout.
        if(viewType == 1)
        return (new SymbolsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.symbol_item, parent, false)));

        return (new GotoPaywallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gotopaywall, parent, false)));
    }


    public void onDragStateChanged()
    {
        // Flips the drag flag and rebinds every row.
        onDrag = !onDrag;
        notifyDataSetChanged();
    }

    /**
     * Fills the held list in place, so _data must be a different list: clear runs before addAll.
     * The old row count is reported removed, then the new row count inserted.
     */
    public void updateData(ArrayList<SymbolItem> _data)
    {
        // Taken before clear, since getItemCount reads data.size(); with 8 items, user type 1 on
        // the gainers list and a threshold of 5, it reports 9 rows removed.
        int size = getItemCount();
        data.clear();
        data.addAll(_data);
        notifyItemRangeRemoved(0, size);
        notifyItemRangeInserted(0, getItemCount());

    }

}
