/*
 * Runs one scenic-spot search off the main thread and hands the filled-in event to EventBus. The
 * caller picks the event subclass, and that subclass decides which subscriber gets the page.
 */
package com.daltevel.helper;

import android.os.Handler;
import android.os.Looper;

import com.daltevel.model2.ScenicEvents;
import com.viewstreetvr.net.net.AppExecutors;
import com.viewstreetvr.net.net.DataResponse;
import com.viewstreetvr.net.net.HttpUtils;
import com.viewstreetvr.net.net.common.CommonApiService;
import com.viewstreetvr.net.net.common.dto.SearchScenicSpotDto;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the server for one page of scenic spots and posts the given event with the answer.
 */
public class ScenicSpotSearcher {

    /**
     * Runs on a network thread. The event is posted on failure too, with a failed response, so
     * the subscriber can hide its progress. It is posted from the main thread, so a fragment that
     * asks in initView and registers right after still receives it.
     */
    public static void searchScenicSpots(SearchScenicSpotDto dto, ScenicEvents.ResultEvent event) {
        AppExecutors.runNetworkIO(() -> {
            try {
                // The event instance passed in is the one that gets posted: its response is
                // written here on the network thread and read by subscribers after the main-thread
                // post.
                event.response = HttpUtils.getInstance().getService(CommonApiService.class).searchScenicSpot(dto);
            } catch (Exception e) {
                // Any exception, from the network or from parsing, becomes a failed response
                // carrying its message, which may be null.
                event.response = DataResponse.fail(e.getMessage());
            }
            new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(event));
        });
    }
}
