/*
 * Groups the result event types: one abstract base holding the response, and six empty subclasses
 * whose only job is to give EventBus a distinct type to deliver by.
 */
package com.daltevel.model2;

import com.viewstreetvr.net.net.DataResponse;
import com.viewstreetvr.net.net.PagedList;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;

/**
 * Events that ScenicSpotSearcher posts with a page of scenic spots. Each list subscribes to its
 * own type, so lists on the same bus skip each other's results.
 */
public class ScenicEvents {

    /** The answer to one search: a page of spots, or a failed response with no data. */
    public static abstract class ResultEvent {
        /**
         * Null until ScenicSpotSearcher fills it; after that it holds either the page or a
         * failure.
         */
        public DataResponse<PagedList<ScenicSpotVO>> response;
    }

    public static class SearchEvent extends ResultEvent {
    }

    public static class KeywordSearchEvent extends ResultEvent {
    }

    public static class UpdateEvent extends ResultEvent {
    }

    public static class DetailEvent extends ResultEvent {
    }

    public static class RefreshEvent extends ResultEvent {
    }

    public static class LoadEvent extends ResultEvent {
    }
}
