/*
 * Shows a reorderable list of trading symbols, binding each SymbolItem to a row with its
 * subscription icon, shortened name, percent change, a price formatted by size and tinted by
 * direction, and a latest-alert icon that stays for thirty minutes after the alert. The
 * constructor stores the context and listener in static fields, so the holder's setData and static
 * handlers read whatever the most recently built adapter supplied. onBindViewHolder formats the
 * numbers itself and hands the alert and text parts to the holder's setData. Drag callbacks
 * reorder the backing list in place and report each move to the listener, while updateData
 * replaces the whole contents.
 */
package tr.com.jalratro.coinpush.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.listener.AllSymbolsListener;
import tr.com.jalratro.coinpush.listener.RecyclerRowMoveCallback;
import tr.com.jalratro.coinpush.model.SymbolItem;

public class AllSymbolsAdapter extends RecyclerView.Adapter<AllSymbolsAdapter.AllSymbolsHolder> implements RecyclerRowMoveCallback.RecyclerViewRowTouchHelperContract{


    /**
     * Caches a row's views once per inflation; the holder outlives each bind, so its timer can be
     * cancelled when the row is rebound to another symbol.
     */
    public static class AllSymbolsHolder extends RecyclerView.ViewHolder {
        ImageView switch_push;
        TextView title,name, price, percent_up;
        ConstraintLayout cl, cl_img;
        ConstraintLayout clLatestAlert;
        ImageView imgDrag;
        ImageView latestAlert;
        /**
         * Holds the countdown started by the latest setData call with a live alert window, or null
         * if none has been started.
         */
        CountDownTimer timer;



        public AllSymbolsHolder(View itemView) {
            super(itemView);
            switch_push = itemView.findViewById(R.id.switch_push);
            title = itemView.findViewById(R.id.symbol_title);
            name = itemView.findViewById(R.id.symbol_name);
            price = itemView.findViewById(R.id.price);
            percent_up = itemView.findViewById(R.id.percent_up);
            cl = itemView.findViewById(R.id.symbol);
            cl_img = itemView.findViewById(R.id.cl_img);
            imgDrag = itemView.findViewById(R.id.img_drag);
            latestAlert = itemView.findViewById(R.id.latest_alert);
            clLatestAlert = itemView.findViewById(R.id.cl_latest_alert);
        }

        @SuppressLint("HapticFeedbackConstant")
        @SuppressWarnings("all")
        void setData(SymbolItem symbol) {
            if (symbol != null) {
                // A timer left from the symbol this row showed before must not clear this one
                if (timer != null) {
                    timer.cancel();
                }
                if (symbol.isSub()) {
                    switch_push.setImageResource(R.drawable.checked);
                } else {
                    switch_push.setImageResource(R.drawable.unchecked);
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getString(R.string.datetime_format), Locale.getDefault());
                Date now = Calendar.getInstance().getTime();
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));


                // The black circle is the default: it stays when there is no alert type, the date
                // can't be parsed, the window has passed, or the type is none of the five names
                // below.
                int iconResId = R.drawable.black_circle;
                String alertType = symbol.getAlertType();
                if (alertType != null && alertType.isEmpty() == false) {
                    Date alertDate = null;
                    long difference = 0;
                    // The alert icon stays visible for 30 minutes after the alert date
                    try {
                        alertDate = simpleDateFormat.parse(symbol.getAlertDate());
                        if (alertDate != null) {
                            // Example: an alert at 10:00 GMT checked at 10:20 leaves 600000 ms;
                            // checked at 10:40 it gives -600000, so the window has passed.
                            difference = (alertDate.getTime() + (1000 * 60 * 30)) - now.getTime();
                        }
                    }catch (Exception ignore) {}

                    try {
                        if (alertDate != null) {
                            if (difference > 0) {
                                // onFinish swaps the icon to the black circle when the window
                                // closes, without waiting for a rebind; the 5 s ticks do nothing.
                                timer = new CountDownTimer(difference, 5000) {
                                    @Override
                                    public void onTick(long l) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        clLatestAlert.setOnClickListener(AllSymbolsFinishClickListener.INSTANCE);
                                        latestAlert.setImageResource(R.drawable.black_circle);
                                    }
                                }.start();
                            } else {
                                clLatestAlert.setOnClickListener(AllSymbolsHolderOldAlertClickListener.INSTANCE);
                                latestAlert.setImageResource(R.drawable.black_circle);
                            }
                        }
                    } catch (Exception ignored) {

                    }

                    // Only a live window picks a typed icon; matching is exact and case-sensitive.
                    if (difference > 0) {
                        Log.d("LatestAlert", symbol.getPairSymbol() + " : " + alertType);
                        switch (alertType) {
                            case "GoingUp":
                                iconResId = R.drawable.up;
                                break;
                            case "GoingDown":
                                iconResId = R.drawable.down;
                                break;
                            case "SqueezePattern":
                                iconResId = R.drawable.squeeze;
                                break;
                            case "BreakingUp":
                                iconResId = R.drawable.break_up;
                                break;
                            case "BreakingDown":
                                iconResId = R.drawable.break_down;
                                break;
                        }
                    }
                }

                // The listener chosen here replaces any set above in this call; only a later
                // onFinish changes it before the next bind.
                latestAlert.setImageResource(iconResId);
                if (iconResId == R.drawable.black_circle) {
                    clLatestAlert.setOnClickListener(AllSymbolsHolderNoAlertClickListener.INSTANCE);
                } else {
                    clLatestAlert.setOnClickListener(AllSymbolsHolderAlertIconClickListener.INSTANCE);
                }

                switch_push.setHapticFeedbackEnabled(true);
                // A new touch listener bound to this holder is made on every bind.
                switch_push.setOnTouchListener(new AllSymbolsHolderTouchListener(this));
                // Dashes are dropped from the pair symbol, e.g. BTC-USDT shows as BTCUSDT.
                name.setText(symbol.getPairSymbol().contains("-") ? symbol.getPairSymbol().replace("-","") : symbol.getPairSymbol());
                // Names over 11 characters keep their first 11 plus an ellipsis, e.g. a
                // 15-character name shows 11 characters and "...".
                if(symbol.getName().length()>11){
                    title.setText(String.format("%s...", symbol.getName().substring(0, 11)));
                }else{
                    title.setText(symbol.getName());
                }

            }
        }

        static void onExpiredAlertClicked(View view) {
        }

        static void onOldAlertClicked(View view) {
        }

        static void onNoAlertClicked(View view) {
        }

        /**
         * Goes through the static listener, so it reaches the listener of the most recently
         * constructed adapter.
         */
        static void onAlertIconClicked(View view) {
            listener.onAlertIconClick();
        }

        /**
         * Returning false leaves the event unconsumed, so the view's own click handling still runs
         * after the haptic tick.
         */
        boolean onSwitchTouch(View view, MotionEvent event) {
                    switch_push.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    return false;
        }
    }

    /**
     * Static fields are shared by every adapter instance and overwritten by each constructor call.
     */
    private static Context context;
    private static AllSymbolsListener listener;
    private final ArrayList<SymbolItem> data;
    /**
     * When true, every row's subscription icon is drawn at 20% opacity.
     */
    private final boolean isChecked;
    /**
     * Bound to the looper of the thread that builds the adapter; used to post the delayed runnable
     * after each bind.
     */
    private final Handler handler = new Handler();

    public AllSymbolsAdapter(ArrayList<SymbolItem> data, Context c, AllSymbolsListener listener,boolean isChecked) {
        this.data = data;
        AllSymbolsAdapter.context = c;
        AllSymbolsAdapter.listener = listener;
        this.isChecked = isChecked;
    }

    private void onCLicked(SymbolItem symbol) {
        // The index comes from indexOf, so it is the first equal item's position, or -1 if the
        // item is no longer in the list.
        listener.onClick(symbol.getPairSymbol(), symbol.isSub(), data.indexOf(symbol));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull AllSymbolsHolder holder, int position) {
        // Positions past the end of the list bind nothing and leave the row's old content.
        if (data.size() > position) {
            SymbolItem item = data.get(position);
            if(isChecked){
                holder.switch_push.setAlpha(0.2f);
            }else{
                holder.switch_push.setAlpha(1f);
            }
            if (item != null) {
                holder.setData(item);
                double per =  item.getPercent();
                // US locale with exactly two decimals, e.g. 3.14159 shows as 3.14% and -2.5 as
                // -2.50%.
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                nf.setMaximumFractionDigits(2);
                nf.setMinimumFractionDigits(2);
                holder.percent_up.setText(String.format("%s%%", nf.format(per)));

                if (item.IsUp()) {
                    holder.percent_up.setTextColor(context.getResources().getColor(R.color.up_text_color));
                }else{
                    holder.percent_up.setTextColor(context.getResources().getColor(R.color.down_text_color));
                }
                // Fewer integer digits get more decimal places
                String str = String.valueOf(item.getPrice());
                // index counts the characters before the point in Java's text for the double,
                // which for plain decimals is the integer digit count; values in E notation such
                // as 1.0E-5 give index 1.
                int index = str.indexOf(".");
                int intg;
                int decimal;
                switch (index){
                    // Examples: 0.123456 has index 1 and is below 1, so 5 decimals give 0.12346;
                    // 5.5 gets 4 and shows 5.5000; 12.3456 has index 2 and gets 3, giving 12.346;
                    // 1234.5678 has index 4 and gets 2, giving 1,234.57.
                    case 1:
                        if(item.getPrice()<1){
                            decimal = 5;
                        }else{
                            decimal = 4;
                        }
                       intg = 1;
                        break;
                    case 2:
                        decimal = 3;
                        intg = 2;
                        break;
                    default:
                        decimal = 2;
                        intg = index;
                        break;
                }



                // Integer digits are pinned to the count read from the string. The same formatter
                // is reused for both prices, with no cap on the old price's integer digits.
                nf.setMinimumIntegerDigits(intg);
                nf.setMaximumIntegerDigits(intg);
                nf.setMaximumFractionDigits(decimal);
                nf.setMinimumFractionDigits(decimal);
                // Grouping commas are stripped so the text parses back, e.g. 1,234.57 becomes
                // 1234.57; the comparison below uses these rounded values, so changes finer than
                // the shown precision count as no change.
                float newPrice = Float.parseFloat(nf.format(item.getPrice()).replace(",",""));
                nf.setMaximumIntegerDigits(Integer.MAX_VALUE);
                float oldPrice = Float.parseFloat(nf.format(item.getOldPrice()).replace(",",""));


                // Formatted with the integer cap already lifted, using the decimal count chosen
                // above.
                holder.price.setText(nf.format(item.getPrice()));
                // Pairs containing SHIB show three-decimal scientific notation, e.g. 0.00001234 as
                // 1.234e-05, and compare the raw prices rather than the rounded ones.
                if(item.getPairSymbol().contains("SHIB")){
                    holder.price.setText(String.format(Locale.US,"%4.3e",item.getPrice()));
                    newPrice = (float) item.getPrice();
                    oldPrice = (float) item.getOldPrice();
                }
                // A falling price is tinted red, a rising one green, an unchanged one white.
                if (oldPrice > newPrice) {
                    holder.price.setTextColor(Color.parseColor("#F99696"));
                }else if (oldPrice < newPrice){
                    holder.price.setTextColor(Color.parseColor("#C5E59F"));
                }else{
                    holder.price.setTextColor(Color.WHITE);
                }

                // The runnable holds the holder, not the item, so 500 ms later it acts on whatever
                // that row shows by then.
                handler.postDelayed(new AllSymbolsResetPriceColorRunnable(holder),500);
                holder.cl_img.setOnClickListener(new AllSymbolsAdapterItemClickListener(this, item));
            }
        }
    }

    /**
     * Returns the price text to white, the colour used for an unchanged price.
     */
    static void resetPriceColor(AllSymbolsHolder holder) {
        holder.price.setTextColor(Color.WHITE);
    }

    void onItemClicked(SymbolItem item, View view) {
        onCLicked(item);
    }

    @Override
    public AllSymbolsAdapter.AllSymbolsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Views are inflated without attaching, since RecyclerView attaches them itself.
        return new AllSymbolsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_symbol_item,parent,false));
    }


    @Override
    public void onRowSelected(AllSymbolsHolder myViewHolder) {
        // Highlights the row being dragged; onRowClear sets it back to black.
        myViewHolder.itemView.setBackgroundColor(Color.parseColor("#3F4838"));
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Adjacent swaps carry the item step by step and shift the rows in between by one, e.g.
        // moving 1 to 4 swaps (1,2), (2,3), (3,4), so old items 2 to 4 end at 1 to 3.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        // The list is already reordered before RecyclerView and the listener hear of the move.
        notifyItemMoved(fromPosition, toPosition);
        listener.onMove(fromPosition, toPosition);
    }

    @Override
    public void onRowClear(AllSymbolsHolder myViewHolder) {
        myViewHolder.itemView.setBackgroundColor(Color.BLACK);
    }


    public void updateData(ArrayList<SymbolItem> d){
        // The old size is read before clearing so the removal covers every previous row; the list
        // is refilled in place, so other holders of this list see the new items.
        int size = data.size();
        data.clear();
        data.addAll(d);
        notifyItemRangeRemoved(0, size);
        notifyItemRangeInserted(0,data.size());
    }


}
