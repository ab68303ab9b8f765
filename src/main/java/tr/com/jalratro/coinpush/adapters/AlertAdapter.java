/*
 * Feeds a RecyclerView with alert rows built from a list of AlertItem. When Constants reports user
 * type 1, it shows at most five alerts followed by one upgrade row. getItemCount and
 * getItemViewType agree on where that row sits, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills alert rows through AlertViewHolder.setData and attaches click
 * listeners. An alert row can expand to show a chart snapshot and, where Constants allows it, an
 * affiliate area whose buttons open Constants' affiliate URL. Taps are logged to Firebase
 * Analytics before they act, and the upgrade button hands off to the hosting Tabs activity.
 */
package tr.com.jalratro.coinpush.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.model.AlertItem;
import tr.com.jalratro.coinpush.util.Constants;
import tr.com.jalratro.coinpush.view.Tabs;

public class AlertAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the units for the relative time in setData: an alert up to 60 seconds old reads as
     * now, and one under 600 seconds reads as whole minutes.
     */
    private static final int MILLIS_IN_SECOND = 1000;
    private static final int SECONDS_IN_10_MINUTE = 600;
    private static final int SECONDS_IN_A_MINUTE = 60;
    /**
     * Must be a Tabs, because onToPremiumClicked casts it to reach goPaywall.
     */
    private FragmentActivity activity;
    private FirebaseAnalytics analytics;
    private Context context;
    /**
     * The list passed in is stored as it is, and updateData clears and refills that same list, so
     * the caller's list changes too.
     */
    private ArrayList<AlertItem> data;

    public AlertAdapter(ArrayList<AlertItem> data, Context context, FragmentActivity fragmentActivity) {
        this.data = data;
        this.context = context;
        this.analytics = FirebaseAnalytics.getInstance(context);
        this.activity = fragmentActivity;
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing at all, not even the upgrade row.
        if (this.data.size() == 0) {
            return 0;
        }
        // For user type 1 the upgrade row is added after at most five alerts: three alerts give 4
        // rows, and eight alerts give 5 alerts plus the row, which is 6.
        if (Constants.getUserType() == 1) {
            if (this.data.size() <= 5) {
                return 1 + this.data.size();
            }
            return 6;
        }
        return this.data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the upgrade row. It sits at index data.size() when there are five alerts or
        // fewer, and at index 5 otherwise, which matches getItemCount. Every other row is an
        // alert, type 1.
        if (Constants.getUserType() == 1) {
            if (this.data.size() <= 5 && position == this.data.size()) {
                return 0;
            }
            if (this.data.size() > 5 && position == 5) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Type 1 rows always get an AlertViewHolder from onCreateViewHolder, so this cast holds as
        // long as both methods use the same type codes.
        if (this.getItemViewType(position) == 1) {
            AlertViewHolder alertViewHolder = (AlertViewHolder)viewHolder;
            // A position past the end of the list skips filling the row, but the click listener
            // below is still attached.
            if (this.data.size() > position) {
                alertViewHolder.setData(this.data.get(position), position);
            }
            // Tapping an alert toggles its chart snapshot
            alertViewHolder.itemView.setOnClickListener(new AlertAdapterRowClickListener(this, alertViewHolder, position));
            return;
        }
        // Any other type is the upgrade row, and its button gets a fresh click listener on every
        // bind.
        SignalToPremiumHolder signalToPremiumHolder = (SignalToPremiumHolder)viewHolder;
        signalToPremiumHolder.toPremium.setOnClickListener(new AlertAdapterToPremiumClickListener(this));
    }

    /**
     * Logs expand_snapshot on every tap, whether the row opens or closes, then flips isOpen.
     * Opening loads the chart for that position with Glide. It shows the affiliate area only for
     * user type 1 when Constants.isWillShowAff is true. While open, the placeholder divider
     * becomes INVISIBLE rather than GONE, so it keeps its space. Closing hides the snapshot, the
     * real divider and the affiliate area.
     */
    void onRowClicked(AlertViewHolder alertViewHolder, int position, View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("on_snapshot_expanded", 1);
                this.analytics.logEvent("expand_snapshot", bundle);
                if (!alertViewHolder.isOpen) {
                    Glide.with(alertViewHolder.itemView.getContext()).load(this.data.get(position).getChartImageUrl()).into(alertViewHolder.chart);
                    alertViewHolder.fifteen_min_txt.setVisibility(View.VISIBLE);
                    alertViewHolder.snapshot.setVisibility(View.VISIBLE);
                    alertViewHolder.realDivider.setVisibility(View.VISIBLE);
                    alertViewHolder.fakeDivider.setVisibility(View.INVISIBLE);
                    if (Constants.getUserType() == 1 && Constants.isWillShowAff()) {
                        alertViewHolder.aff.setVisibility(View.VISIBLE);
                    } else {
                        alertViewHolder.aff.setVisibility(View.GONE);
                    }
                    alertViewHolder.isOpen = true;
                } else {
                    alertViewHolder.isOpen = false;
                    alertViewHolder.fifteen_min_txt.setVisibility(View.INVISIBLE);
                    alertViewHolder.snapshot.setVisibility(View.GONE);
                    alertViewHolder.realDivider.setVisibility(View.GONE);
                    alertViewHolder.fakeDivider.setVisibility(View.VISIBLE);
                    alertViewHolder.aff.setVisibility(View.GONE);
                }
    }

    /**
     * Logs get_all and then asks the hosting activity to show the paywall. The activity given to
     * the constructor must be a Tabs, or the cast throws ClassCastException.
     */
    void onToPremiumClicked(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("get_all", 1);
            this.analytics.logEvent("get_all", bundle);
            ((Tabs)this.activity).goPaywall();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 inflates an alert row; any other value, which here is 0, inflates the upgrade
        // row.
        if (viewType == 1) {
            return new AlertViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alert_item, viewGroup, false));
        }
        return new SignalToPremiumHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.signals_to_premium, viewGroup, false));
    }

    public void updateData(ArrayList<AlertItem> arrayList) {
        // This count includes the upgrade row for user type 1, and so does the count announced
        // after refilling.
        int size = this.getItemCount();
        this.data.clear();
        this.data.addAll(arrayList);
        // The old row count is taken before clearing, so the removal notice covers the rows that
        // were shown. The new rows are then announced as inserted.
        this.notifyItemRangeRemoved(0, size);
        this.notifyItemRangeInserted(0, this.getItemCount());
    }

    /**
     * Holds the views of one alert row. Holders are reused across positions, so setData resets
     * isOpen and every snapshot view on each bind instead of relying on earlier state.
     */
    class AlertViewHolder
    extends RecyclerView.ViewHolder {
        ImageView alert_img;
        TextView alert_time_txt;
        TextView alert_type_txt;
        Button buy;
        ImageView chart;
        ConstraintLayout aff;
        TextView affTxt;
        View fakeDivider;
        TextView fifteen_min_txt;
        /**
         * True while the chart snapshot is shown. onRowClicked reads it to decide whether to open
         * or close the row.
         */
        boolean isOpen;
        Button sell;
        ConstraintLayout snapshot;
        View realDivider;
        TextView strength_txt;
        TextView title;
        TextView txt_alert_date;
        TextView txt_alert_time;

        AlertViewHolder(View view) {
            super(view);
            this.alert_img = view.findViewById(R.id.alert_img);
            this.title = view.findViewById(R.id.symbol_title_txt);
            this.alert_type_txt = view.findViewById(R.id.alert_type_txt);
            this.alert_time_txt = view.findViewById(R.id.alert_time_txt);
            this.strength_txt = view.findViewById(R.id.strength_txt);
            this.txt_alert_time = view.findViewById(R.id.txt_alert_time);
            this.txt_alert_date = view.findViewById(R.id.txt_alert_date);
            this.chart = view.findViewById(R.id.chart);
            this.fifteen_min_txt = view.findViewById(R.id.fifteen_min_txt);
            this.fakeDivider = view.findViewById(R.id.fake_divider);
            this.realDivider = view.findViewById(R.id.therealone);
            this.snapshot = view.findViewById(R.id.snapshot_view);
            this.aff = view.findViewById(R.id.aff_view);
            this.buy = view.findViewById(R.id.buy);
            this.sell = view.findViewById(R.id.sell);
            this.affTxt = view.findViewById(R.id.aff_txt);
            this.isOpen = false;
        }

        private void openURL() {
            Bundle bundle = new Bundle();
            bundle.putInt("on_aff_click", 1);
            AlertAdapter.this.analytics.logEvent("aff_click", bundle);
            String affUrl = Constants.getAffUrl();
            if (affUrl == null || affUrl.isEmpty()) {
                return;
            }
            String url = affUrl;
            if (!affUrl.startsWith("http://")) {
                url = affUrl;
                if (!affUrl.startsWith("https://")) {
                    url = "http://" + affUrl;
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            AlertAdapter.this.context.startActivity(intent);
        }

        /**
         * Runs on every bind, so the drawables are fetched again and the previous touch and click
         * listeners are replaced. The green background is the resting look, and the black bordered
         * one shows while the button is pressed.
         */
        private void setUpBtnBuy() {
            Drawable upBackground = ContextCompat.getDrawable(AlertAdapter.this.context, R.drawable.green_btn_bg);
            Drawable downBackground = ContextCompat.getDrawable(AlertAdapter.this.context, R.drawable.black_bordered_btn_bg);
            this.buy.setOnTouchListener(new AlertViewHolderBuyTouchListener(this, upBackground, downBackground));
            this.buy.setOnClickListener(new AlertViewHolderBuyClickListener(this));
        }

        /**
         * ACTION_UP restores the resting background and green text, and ACTION_DOWN shows the
         * pressed look with black text. Other actions such as MOVE or CANCEL change nothing.
         * Returning false leaves the event unconsumed, so the button still gets its click.
         */
        boolean onBuyTouch(Drawable upBackground, Drawable downBackground, View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    this.buy.setBackground(upBackground);
                    this.buy.setTextColor(Color.parseColor("#9ebd78"));
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.buy.setBackground(downBackground);
                    this.buy.setTextColor(Color.BLACK);
                }
                return false;
        }

        /**
         * Buy, sell and the affiliate text all lead to the same openURL.
         */
        void onBuyClicked(View v) {
            this.openURL();
        }

        /**
         * Works like setUpBtnBuy, but with a red resting background.
         */
        private void setUpBtnSell() {
            Drawable upBackground = ContextCompat.getDrawable(AlertAdapter.this.context, R.drawable.red_btn_bg);
            Drawable downBackground = ContextCompat.getDrawable(AlertAdapter.this.context, R.drawable.black_bordered_btn_bg);
            this.sell.setOnTouchListener(new AlertViewHolderSellTouchListener(this, upBackground, downBackground));
            this.sell.setOnClickListener(new AlertViewHolderSellClickListener(this));
        }

        /**
         * Mirrors onBuyTouch, with red text on release; returning false lets the click through.
         */
        boolean onSellTouch(Drawable upBackground, Drawable downBackground, View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    this.sell.setBackground(upBackground);
                    this.sell.setTextColor(Color.parseColor("#e06e58"));
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.sell.setBackground(downBackground);
                    this.sell.setTextColor(Color.BLACK);
                }
                return false;
        }

        void onSellClicked(View v) {
            this.openURL();
        }

        void onAffiliateClicked(View v) {
            this.openURL();
        }

        /**
         * Fills one alert row. Only the row at position 0 with a non-empty chart URL starts
         * expanded, with its chart loaded by Glide; every other row starts collapsed with isOpen
         * false. The buttons and the affiliate text are then rewired, and the time is written as
         * relative or absolute text. Last, the message is built as HTML from the alert type, title
         * and price.
         */
        void setData(AlertItem alertItem, int position) {
            if (position == 0 && alertItem.getChartImageUrl() != null && !alertItem.getChartImageUrl().isEmpty()) {
                Log.d("CHART", "setData: " + alertItem.getChartImageUrl());
                Glide.with(this.itemView.getContext()).load(alertItem.getChartImageUrl()).into(this.chart);
                this.fifteen_min_txt.setVisibility(View.VISIBLE);
                this.snapshot.setVisibility(View.VISIBLE);
                this.realDivider.setVisibility(View.VISIBLE);
                this.fakeDivider.setVisibility(View.INVISIBLE);
                if (Constants.getUserType() == 1 && Constants.isWillShowAff()) {
                    this.aff.setVisibility(View.VISIBLE);
                } else {
                    this.aff.setVisibility(View.GONE);
                }
                this.isOpen = true;
            } else {
                this.isOpen = false;
                this.fifteen_min_txt.setVisibility(View.INVISIBLE);
                this.snapshot.setVisibility(View.GONE);
                this.realDivider.setVisibility(View.GONE);
                this.fakeDivider.setVisibility(View.VISIBLE);
                this.aff.setVisibility(View.GONE);
            }
            this.setUpBtnBuy();
            this.setUpBtnSell();
            this.affTxt.setOnClickListener(new AlertViewHolderAffiliateClickListener(this));
            // The stored date is read with the datetime_format pattern as GMT. dayFormat and
            // calendar use the device time zone, so the shown clock time and the same-day test are
            // both local.
            DateFormat dateFormat = new SimpleDateFormat(AlertAdapter.this.context.getString(R.string.datetime_format), Locale.getDefault());
            DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Calendar calendar = GregorianCalendar.getInstance();
            Date now = Calendar.getInstance().getTime();
            try {
                Date date = dateFormat.parse(alertItem.getCreatedDate());
                if (date != null) {
                    calendar.setTime(date);
                    // Hour and minute are zero-padded, so a time reads like 09:05.
                    String timeText = String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                    // On the same local day, up to 60 seconds elapsed shows now, and under 600
                    // seconds shows whole minutes: for example, 150 seconds gives 150 / 60 = 2.
                    // Anything older shows the HH:mm time. A date later than now gives a negative
                    // count, so it also reads as now.
                    if (dayFormat.format(now).equals(dayFormat.format(date))) {
                        long elapsedSeconds = (now.getTime() - date.getTime()) / MILLIS_IN_SECOND;
                        if (elapsedSeconds < SECONDS_IN_10_MINUTE) {
                            if (elapsedSeconds <= SECONDS_IN_A_MINUTE) {
                                this.alert_time_txt.setText(AlertAdapter.this.context.getString(R.string.now));
                            } else {
                                this.alert_time_txt.setText(String.format(Locale.US, "%d %s", elapsedSeconds / SECONDS_IN_A_MINUTE, AlertAdapter.this.context.getString(R.string.minute_shortened)));
                            }
                        } else {
                            this.alert_time_txt.setText(timeText);
                        }
                        this.alert_time_txt.setVisibility(View.VISIBLE);
                        this.txt_alert_time.setVisibility(View.INVISIBLE);
                        this.txt_alert_date.setVisibility(View.INVISIBLE);
                    } else {
                        // The short month name and the day of the month read like "Mar 5".
                        String dateText = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US) + " " + calendar.get(Calendar.DAY_OF_MONTH);
                        // On another day the time and the date go into their own two views, and
                        // the relative text is hidden.
                        this.txt_alert_time.setText(timeText);
                        this.txt_alert_date.setText(dateText);
                        this.alert_time_txt.setVisibility(View.INVISIBLE);
                        this.txt_alert_time.setVisibility(View.VISIBLE);
                        this.txt_alert_date.setVisibility(View.VISIBLE);
                    }
                }
            }
            catch (Exception exception) {
                // An unreadable date leaves the time views as they are
            }
            String title = alertItem.getTitle();
            // The number of decimals comes from where the dot falls in String.valueOf. Index 1
            // gives 5 decimals below 1.0 and 4 at 1.0 or above, index 2 gives 3, and any other
            // index keeps 2. For example, 0.5 prints as 0.50000, 3.2 as 3.2000, 12.5 as 12.500 and
            // 1234.5 as 1,234.50.
            int dotIndex = String.valueOf(alertItem.getPrice()).indexOf(".");
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            int fractionDigits = 2;
            if (dotIndex != 1) {
                if (dotIndex == 2) {
                    fractionDigits = 3;
                }
            } else {
                fractionDigits = alertItem.getPrice() < 1.0 ? 5 : 4;
            }
            // The integer digits are fixed at the dot's index, so the whole part uses exactly as
            // many digits as String.valueOf did.
            numberFormat.setMinimumIntegerDigits(dotIndex);
            numberFormat.setMaximumIntegerDigits(dotIndex);
            numberFormat.setMaximumFractionDigits(fractionDigits);
            numberFormat.setMinimumFractionDigits(fractionDigits);
            // Titles containing SHIB use scientific notation with three decimals instead, so
            // 0.0000123 prints as 1.230e-05.
            String priceText = alertItem.getTitle().contains("SHIB") ? String.format(Locale.US, "%4.3e", alertItem.getPrice()) : numberFormat.format(alertItem.getPrice());
            // The type string is first mapped to a number, and the message is then chosen by that
            // number; a type not listed maps to -1.
            String alertType = alertItem.getAlertType();
            int alertKind;
            switch (alertType) {
                case "DailyExtremeDown": {
                    alertKind = 0;
                    break;
                }
                case "Volume": {
                    alertKind = 1;
                    break;
                }
                case "GoingDown": {
                    alertKind = 2;
                    break;
                }
                case "BreakingDown": {
                    alertKind = 3;
                    break;
                }
                case "BreakingUp": {
                    alertKind = 4;
                    break;
                }
                case "SqueezePattern": {
                    alertKind = 5;
                    break;
                }
                case "DailyExtremeUp": {
                    alertKind = 6;
                    break;
                }
                case "GoingUp": {
                    alertKind = 7;
                    break;
                }
                default: {
                    alertKind = -1;
                }
            }
            String message;
            switch (alertKind) {
                // An unlisted type gets an empty message and leaves the icon and the strength view
                // as they were.
                default: {
                    message = "";
                    break;
                }
                case 7: {
                    message = "<b><font color=#8799a5>" + title + "</font></b> is going up: <b>" + priceText + "</b>";
                    this.strength_txt.setVisibility(View.INVISIBLE);
                    this.alert_img.setImageDrawable(AppCompatResources.getDrawable(AlertAdapter.this.context, R.drawable.up));
                    break;
                }
                case 6: {
                    // The strength is truncated to an int, so 7.9 shows as +7%. Its color and text
                    // are also set on strength_txt, which stays hidden for this type.
                    message = "<b><font color=#8799a5>" + title + "</font></b> extreme up: <b>" + priceText + "</b><b><font color=#9EBD78> +" + (int)alertItem.getStrength() + "%</font></b>";
                    this.strength_txt.setVisibility(View.INVISIBLE);
                    this.strength_txt.setTextColor(Color.rgb(158, 189, 120));
                    this.strength_txt.setText(String.format(Locale.US, "%d%%", (int)alertItem.getStrength()));
                    this.alert_img.setImageDrawable(AppCompatResources.getDrawable(AlertAdapter.this.context, R.drawable.extreme_up_mini));
                    break;
                }
                case 5: {
                    message = "<b><font color=#8799a5>" + title + "</font></b> graph squeeze";
                    // Only the squeeze alert shows strength_txt, in white.
                    this.strength_txt.setVisibility(View.VISIBLE);
                    this.strength_txt.setTextColor(Color.WHITE);
                    this.strength_txt.setText(String.format(Locale.US, "%d%%", (int)alertItem.getStrength()));
                    this.alert_img.setImageDrawable(AppCompatResources.getDrawable(AlertAdapter.this.context, R.drawable.squeeze));
                    break;
                }
                case 4: {
                    message = "<b><font color=#8799a5>" + title + "</font></b> breaks up: <b>" + priceText + "</b>";
                    this.strength_txt.setVisibility(View.INVISIBLE);
                    this.alert_img.setImageDrawable(AppCompatResources.getDrawable(AlertAdapter.this.context, R.drawable.break_up));
                    break;
                }
                case 3: {
                    message = "<b><font color=#8799a5>" + title + "</font></b> breaks down: <b>" + priceText + "</b>";
                    this.strength_txt.setVisibility(View.INVISIBLE);
                    this.alert_img.setImageDrawable(AppCompatResources.getDrawable(AlertAdapter.this.context, R.drawable.break_down));
                    break;
                }
                case 2: {
                    message = "<b><font color=#8799a5>" + title + "</font></b> is going down: <b>" + priceText + "</b>";
                    this.strength_txt.setVisibility(View.INVISIBLE);
                    this.alert_img.setImageDrawable(AppCompatResources.getDrawable(AlertAdapter.this.context, R.drawable.down));
                    break;
                }
                case 1: {
                    message = "<b><font color=#8799a5>" + title + "</font></b> volume is increasing";
                    this.strength_txt.setVisibility(View.INVISIBLE);
                    this.alert_img.setImageDrawable(AppCompatResources.getDrawable(AlertAdapter.this.context, R.drawable.volume_mini));
                    break;
                }
                case 0: {
                    // Follows the extreme up case, but in red, with a space instead of a plus sign
                    // before the truncated strength.
                    message = "<b><font color=#8799a5>" + title + "</font></b> extreme down: <b>" + priceText + "</b><b><font color=#E06E58> " + (int)alertItem.getStrength() + "%</font></b>";
                    this.strength_txt.setVisibility(View.INVISIBLE);
                    this.strength_txt.setTextColor(Color.rgb(224, 110, 88));
                    this.strength_txt.setText(String.format(Locale.US, "%d%%", (int)alertItem.getStrength()));
                    this.alert_img.setImageDrawable(AppCompatResources.getDrawable(AlertAdapter.this.context, R.drawable.extreme_down_mini));
                }
            }
            // Html.fromHtml turns the bold and font tags into styled text for the title view.
            this.title.setText(Html.fromHtml(message));
        }
    }

    /**
     * Holds the upgrade row. Only its touch feedback is set up here; the click listener is
     * attached in onBindViewHolder.
     */
    class SignalToPremiumHolder
    extends RecyclerView.ViewHolder {
        Button toPremium;

        public SignalToPremiumHolder(View view) {
            super(view);
            this.toPremium = view.findViewById(R.id.get_all_signals);
            this.getAllSignals_setup();
        }

        private void getAllSignals_setup() {
            Drawable upBackground = ContextCompat.getDrawable(AlertAdapter.this.context, R.drawable.white_border_btn_bg);
            Drawable downBackground = ContextCompat.getDrawable(AlertAdapter.this.context, R.drawable.black_bordered_btn_bg);
            // At rest the button shows white text on the white bordered background, and while
            // pressed it shows the black bordered look; returning false keeps the click working.
            this.toPremium.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    this.toPremium.setBackground(upBackground);
                    this.toPremium.setTextColor(Color.WHITE);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.toPremium.setBackground(downBackground);
                    this.toPremium.setTextColor(Color.BLACK);
                }
                return false;
            });
        }
    }
}
