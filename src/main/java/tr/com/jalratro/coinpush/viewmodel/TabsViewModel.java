/*
 * Keeps the data for a tabbed screen of trading symbols and alerts, fed both by REST calls and by
 * a web socket. init builds the API clients, loads the alert list over REST and opens a socket
 * through SocketUtils with this object as its listener. onMessage then dispatches each JSON
 * message by its messageType. "Connected" triggers a request for all symbols with price, and the
 * reply is merged with the user's subscriptions and split into gainers and losers. Later price and
 * alert messages update the same stored lists in place and repost them, while socket failures mark
 * the socket gone and reopen it after a delay until onCleared sets the cleared flag.
 */
package tr.com.jalratro.coinpush.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.WebSocket;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.jalratro.coinpush.api.AlertsApi;
import tr.com.jalratro.coinpush.api.AuthApi;
import tr.com.jalratro.coinpush.api.TradingPairApi;
import tr.com.jalratro.coinpush.listener.BindServiceNSocket;
import tr.com.jalratro.coinpush.model.AlertFromSocket;
import tr.com.jalratro.coinpush.model.AlertItem;
import tr.com.jalratro.coinpush.model.GetAlertResponse;
import tr.com.jalratro.coinpush.model.GetAlertsResponse;
import tr.com.jalratro.coinpush.model.GetSubscribedSymbolsResponse;
import tr.com.jalratro.coinpush.model.SymbolItem;
import tr.com.jalratro.coinpush.services.AlertsService;
import tr.com.jalratro.coinpush.services.AlertsServiceV2;
import tr.com.jalratro.coinpush.services.AuthService;
import tr.com.jalratro.coinpush.services.SocketUtils;
import tr.com.jalratro.coinpush.services.TradingPairService;
import tr.com.jalratro.coinpush.util.Constants;

/**
 * The socket callbacks onStart, onMessage and onFailure are delivered to this object, because init
 * stores it in bindServiceNSocket and getNewToken hands that to each SocketUtils.
 */
public class TabsViewModel extends ViewModel implements BindServiceNSocket {

    private final static String TAG = "TABSVIEWMODEL";
    private AlertsService alertsService;
    private AlertsServiceV2 alertsServiceV2;
    private TradingPairApi tradingPairApi, tradingPairApiV2;

    private final MutableLiveData<String> allSymbols = new MutableLiveData<>();
    private final MutableLiveData<Boolean> socketIsGone = new MutableLiveData<>();
    /**
     * Holds the full symbol list. gainers and losers below are always rebuilt from it by
     * filterData, and price and alert messages mutate its items in place.
     */
    private final MutableLiveData<ArrayList<SymbolItem>> all_symbols = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<AlertItem>> alerts = new MutableLiveData<>();
    /**
     * Backing list that the alerts LiveData holds after getAlertData sets it. Later inserts
     * through alerts.getValue() therefore change this same object.
     */
    private final ArrayList<AlertItem> allAlerts = new ArrayList<>();
    private final MutableLiveData<ArrayList<SymbolItem>> gainers = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<SymbolItem>> losers = new MutableLiveData<>();
    /**
     * Carries the trading pair id of a symbol whose last alert was just updated from an
     * "AlertAllUsers" message.
     */
    private final MutableLiveData<Integer> changed = new MutableLiveData<>();
    private MutableLiveData<SymbolItem> priceChanged = new MutableLiveData<>();

    private AlertsApi alertsApi;
    private AuthApi authApi;
    private BindServiceNSocket bindServiceNSocket;
    private String token;
    private SocketUtils socketUtils;
    private WebSocket ws;
    private int tokenExpireTime;
    /**
     * Set only by onCleared. The delayed reconnect in onFailure checks it.
     */
    private boolean cleared;
    private final MutableLiveData<Integer> alertsCountLast24Hours = new MutableLiveData<>();
    private final MutableLiveData<AlertItem> newAlert = new MutableLiveData<>();

    /**
     * Copies the socket payload into an AlertItem, then schedules a REST lookup of the full alert.
     * The item only reaches the list after that lookup succeeds.
     */
    private void addNewAlert(AlertFromSocket data) {
        ArrayList<AlertItem> alerts = this.alerts.getValue();
        AlertItem ai = new AlertItem();
        ai.setTitle(data.getTitle());
        ai.setAlertType(data.getAlertType());
        ai.setCreatedDate(data.getCreatedDate());
        // A payload without data throws here. When called from onMessage, that is absorbed by its
        // catch.
        ai.setPrice(data.getData().getPrice());
        ai.setStrength(data.getData().getStrength());
        ai.setAlertId(data.getAlertID());

        // The 7000 ms delay runs on the main looper, so getNewalert starts on the main thread even
        // when the socket calls in from another.
        new Handler(Looper.getMainLooper()).postDelayed(() -> getNewalert(ai), 7000);
    }

    /**
     * Splits all_symbols by IsUp: true goes to gainers and false to losers. When all_symbols is
     * null, both lists are posted empty.
     */
    private void filterData() {
        ArrayList<SymbolItem> all = this.all_symbols.getValue();
        ArrayList<SymbolItem> gainers = new ArrayList<>();
        ArrayList<SymbolItem> losers = new ArrayList<>();


        if (all != null) {
            for (SymbolItem all_item : all) {
                if (all_item.IsUp()) {
                    gainers.add(all_item);
                } else {
                    losers.add(all_item);
                }
            }
        }

        // Gainers sort by percent descending, so 1.0, 7.5, 3.2 become 7.5, 3.2, 1.0. Losers sort
        // ascending, so -1.0, -6.0 become -6.0, -1.0.
        Collections.sort(gainers, (o1, o2) -> Double.compare(o2.getPercent(), o1.getPercent()));
        Collections.sort(losers, (o1, o2) -> Double.compare(o1.getPercent(), o2.getPercent()));

        // postValue lets this run from socket callbacks off the main thread.
        this.gainers.postValue(gainers);
        this.losers.postValue(losers);
    }

    /**
     * Pages through the user's alerts by recursion, appending each page to allAlerts. With size 50
     * and pages of 50, 50 and 12, three calls are made and the short page stops it. A full last
     * page costs one more call that returns none. A failure stops paging silently.
     */
    private void getAllAlerts(int size, int page) {
        alertsService.getApi().getUserAlerts(Constants.getUserID(), size, page).enqueue(new Callback<GetAlertsResponse>() {
            @Override
            public void onResponse(Call<GetAlertsResponse> call, Response<GetAlertsResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        allAlerts.addAll(response.body().getAlerts());
                        alerts.setValue(allAlerts);
                        if (response.body().getAlerts().size() == size)
                            getAllAlerts(size, page + 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAlertsResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Fetches the alert by id to get its chart image URL, then puts the item at the head of the
     * alert list and announces it through newAlert.
     */
    private void getNewalert(AlertItem ai) {
        alertsApi.getNewAlert(ai.getAlertId()).enqueue(new Callback<GetAlertResponse>() {
            @Override
            public void onResponse(Call<GetAlertResponse> call, Response<GetAlertResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String imageUrl = response.body().getAlerts().getChartImageUrl();
                        ArrayList<AlertItem> currentData = alerts.getValue();
                        ai.setChartImageUrl(imageUrl);
                        // If the alert list was never set, the fetched alert is dropped and
                        // nothing is posted.
                        if (currentData != null) {
                            currentData.add(0, ai);

                            // For user type 1 the list keeps at most 5: add at the head, drop the
                            // tail past 5. With 5 alerts, adding gives 6 and removing the last gives
                            // 5 again, matching the limit of 5 in getAlertData.
                            if (Constants.getUserType() == 1 && currentData.size() > 5) {
                                currentData.remove(currentData.size() - 1);
                            }

                            alerts.postValue(currentData);
                            newAlert.postValue(ai);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAlertResponse> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Marks each symbol from the socket with the user's subscription and last alert, then stores
     * the list and refreshes gainers and losers.
     */
    private void gotAllSymbols(ArrayList<SymbolItem> data) {
        tradingPairApi.getSubscripedSymbols(Constants.getUserID()).enqueue(new Callback<GetSubscribedSymbolsResponse>() {
            @Override
            public void onResponse(Call<GetSubscribedSymbolsResponse> call, Response<GetSubscribedSymbolsResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // For every subscribed entry, the inner loop walks all items. As a result,
                        // each item's oldPrice ends equal to its current price whenever the
                        // response holds at least one entry.
                        for (GetSubscribedSymbolsResponse.SubscipedSymbol symbol : response.body().getSymbols()) {
                            for (SymbolItem item : data) {
                                item.setOldPrice(item.getPrice());
                                if (symbol.getTradingPairID() == item.getTradingPairId()) {
                                    // Only true is copied, so an unsubscribed entry never clears a
                                    // flag already set.
                                    if (symbol.isHasSubscribed()) {
                                        item.setSub(symbol.isHasSubscribed());
                                    }

                                    // The last alert is copied only when its type is non-null and
                                    // non-empty.
                                    if (symbol.getLastAlert() != null) {
                                        if (symbol.getLastAlert().getAlertType() != null) {
                                            if (!symbol.getLastAlert().getAlertType().isEmpty()) {
                                                item.setAlertType(symbol.getLastAlert().getAlertType());
                                                item.setAlertDate(symbol.getLastAlert().getAlertDate());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The list is set even when the response is not 200 or has no body, just
                // without subscription data. Set, not posted: filterData reads it at once.
                all_symbols.setValue(data);
                filterData();
            }

            @Override
            public void onFailure(Call<GetSubscribedSymbolsResponse> call, Throwable t) {
                Log.d(TAG, "onFailure: ");
                // As on the response path, without subscription data.
                all_symbols.setValue(data);
                filterData();
            }
        });
    }

    private void mockNewAlert() {
        AlertFromSocket mockedData = new AlertFromSocket();
        AlertFromSocket.Strength mockStrength = new AlertFromSocket.Strength();
        mockStrength.setPrice(124);
        mockStrength.setStrength(0.94);
        mockedData.setTitle("MOCK-MOCK");
        mockedData.setAlertID(19312);
        mockedData.setStrength(0.94);
        mockedData.setAlertType("GoingDown");
        mockedData.setName("MOCK_MOCK");
        mockedData.setBaseSymbol("MOCK-MOCK");
        mockedData.setCreatedDate("2021-09-09T12:59:55.35128+00:00");
        mockedData.setData(mockStrength);

        addNewAlert(mockedData);
    }

    /**
     * Finds symbols whose pair symbol, with dashes removed, equals the alert title: "BTC-USDT"
     * matches "BTCUSDT". Each match takes the alert date and type and posts its id through
     * changed.
     */
    private void newAlertForSymbols(AlertFromSocket data) {
        ArrayList<SymbolItem> all = all_symbols.getValue();
        if (all != null) {
            for (SymbolItem item : all) {
                String symbol = item.getPairSymbol().replace("-", "");
                if (symbol.equals(data.getTitle())) {
                    item.setAlertDate(data.getCreatedDate());
                    item.setAlertType(data.getAlertType());
                    changed.postValue(item.getTradingPairId());
                }
            }
        }
        // The list posted is the same instance that was just mutated, so filterData reads the
        // updates through getValue before the post lands. If the list is null, null is posted and
        // filterData posts empty lists.
        all_symbols.postValue(all);
        filterData();
    }

    private void sendReqToWS() {
        // ws is set only when the "Connected" message arrives, and this is only called right after
        // that.
        ws.send("{\"eventName\": \"GetSymbolsWithPrice\",\"eventData\": \"\"}");
    }

    /**
     * Applies one price update to every stored symbol with the same trading pair id, then reposts
     * the list and rebuilds gainers and losers. Nothing happens before the full list has arrived.
     */
    private void symbolPriceChanged(SymbolItem data) {
        ArrayList<SymbolItem> all = all_symbols.getValue();
        if (all != null) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getTradingPairId() == data.getTradingPairId()) {
                    // The stored item takes the new price, keeping the one before as oldPrice, and
                    // priceChanged carries the incoming item.
                    all.get(i).setOldPrice(all.get(i).getPrice());
                    all.get(i).setPrice(data.getPrice());
                    priceChanged.postValue(data);
                }
            }
            all_symbols.postValue(all);
            filterData();
        }
    }

    /**
     * Loads the first page of the user's alerts: 250 items, or 5 for user type 1, filtered by the
     * only-followed-symbols setting.
     */
    public void getAlertData() {
        int limit = 250;
        if (Constants.getUserType() == 1) {
            limit = 5;
        }

        alertsServiceV2.getApi().getUserAlerts(Constants.getUserID(), limit, 1, Constants.isOnlyFollowedSymbols()).enqueue(new Callback<GetAlertsResponse>() {
            @Override
            public void onResponse(Call<GetAlertsResponse> call, Response<GetAlertsResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // Clearing and refilling keeps the same list object, so earlier references
                        // to the alert list see the new contents.
                        allAlerts.clear();
                        allAlerts.addAll(response.body().getAlerts());
                        alerts.setValue(allAlerts);

                        if (Constants.getUserType() == 1) {
                            // The last-24-hours count is published only for user type 1.
                            alertsCountLast24Hours.setValue(response.body().getAlertsCountLast24Hours());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAlertsResponse> call, Throwable t) {
                // The list loads empty, so alerts from the socket still reach it.
                alerts.setValue(allAlerts);
            }
        });
    }

    /**
     * The getters return the mutable LiveData objects themselves, so callers can observe them and
     * also set values on them.
     */
    public MutableLiveData<ArrayList<AlertItem>> getAlerts() {
        return alerts;
    }

    public MutableLiveData<Integer> getAlertsCountLast24Hours() {
        return alertsCountLast24Hours;
    }

    public MutableLiveData<Integer> getChanged() {
        return changed;
    }

    public MutableLiveData<ArrayList<SymbolItem>> getGainers() {
        return gainers;
    }

    public MutableLiveData<Boolean> getIfSocketGone() {
        return socketIsGone;
    }

    public MutableLiveData<ArrayList<SymbolItem>> getItems() {
        return all_symbols;
    }

    public MutableLiveData<ArrayList<SymbolItem>> getLosers() {
        return losers;
    }

    public MutableLiveData<AlertItem> getNewAlert() {
        return newAlert;
    }

    /**
     * Replaces the socket: the old SocketUtils is closed and a new one gets the listener and the
     * fixed token. It is called from init and from the delayed reconnect.
     */
    public void getNewToken() {
        token = "48";
        // close the previous socket before opening a new one
        if (socketUtils != null) {
            socketUtils.closeWS();
        }
        socketUtils = new SocketUtils(bindServiceNSocket, token);
    }

    public MutableLiveData<SymbolItem> getPriceChanged() {
        return priceChanged;
    }

    /**
     * Must run before any other method, since the API fields and listener are null until here.
     * bindServiceNSocket must be set before getNewToken passes it on.
     */
    public void init() {
        bindServiceNSocket = this;
        alertsService = new AlertsService();
        alertsServiceV2 = new AlertsServiceV2();
        alertsApi = alertsService.getApi();
        tradingPairApi = new TradingPairService(1).getApi();
        tradingPairApiV2 = new TradingPairService(2).getApi();
        authApi = new AuthService().getApi();
        getAlertData();
        getNewToken();

        allSymbols.setValue("All symbols");
    }

    @Override
    public void onFailure(int code) {
        // Any code other than 2 marks the socket gone and opens a new one after 8000 ms. Code 2 is
        // ignored. No new one opens once the owner is gone.
        if (code != 2) {
            socketIsGone.postValue(true);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!cleared) getNewToken();
            }, 8000);
        }
    }

    /**
     * Each message is a JSON object whose messageType string selects the branch. Unknown types are
     * ignored, and a missing field or malformed JSON throws, which the catch below only logs.
     */
    @Override
    public void onMessage(String data, int type) {
        Gson gson = new Gson();
        Log.d(TAG, "socketOnMessage: " + data);
        try {
            JsonObject totalObject = gson.fromJson(data, JsonObject.class);
            switch (totalObject.get("messageType").getAsString()) {
                case "Connected":
                    // The socket handle is taken from SocketUtils only at this point, and
                    // sendReqToWS depends on it.
                    ws = socketUtils.getWs();
                    sendReqToWS();
                    break;
                case "AllSymbolsWithPrice":
                    JsonArray d = totalObject.get("data").getAsJsonArray();
                    Log.d("ALLSYMBOLS", "onMessage: " + d.toString());
                    ArrayList<SymbolItem> all = gson.fromJson(d,
                            new TypeToken<ArrayList<SymbolItem>>() {
                            }.getType());
                    // Receiving the full symbol list counts as the socket being back, which clears
                    // the flag set in onFailure.
                    socketIsGone.postValue(false);
                    gotAllSymbols(all);
                    break;
                case "SymbolPrice":
                    JsonObject o = totalObject.get("data").getAsJsonObject();

                    SymbolItem singleItem = gson.fromJson(o,
                            new TypeToken<SymbolItem>() {
                            }.getType());
                    symbolPriceChanged(singleItem);
                    break;
                case "Alert":
                    JsonObject alertNewData = totalObject.get("data").getAsJsonObject();
                    AlertFromSocket newAlert = gson.fromJson(alertNewData,
                            new TypeToken<AlertFromSocket>() {
                            }.getType());
                    addNewAlert(newAlert);
                    break;
                case "AlertAllUsers":
                    JsonObject alertNewDataAllSymbols = totalObject.get("data").getAsJsonObject();
                    Log.d("SSS", "onMessage: " + alertNewDataAllSymbols.toString());

                    AlertFromSocket newAlertAll = gson.fromJson(alertNewDataAllSymbols,
                            new TypeToken<AlertFromSocket>() {
                            }.getType());
                    newAlertForSymbols(newAlertAll);
                    break;
            }
        } catch (Exception e) {
            Log.d(TAG, "onMessage: " + e.getMessage());
        }
    }

    @Override
    public void onStart() {
        // The connection opening also clears the socket-gone flag.
        socketIsGone.postValue(false);
    }

    @Override
    protected void onCleared() {
        // The flag is set before closing, so a reconnect already scheduled by onFailure finds it
        // and does nothing.
        cleared = true;
        if (socketUtils != null) {
            socketUtils.closeWS();
        }
    }

    /**
     * The argument is ignored; newAlert is reset to null.
     */
    public void setNewAlert(Object o) {
        newAlert.postValue(null);
    }
}
