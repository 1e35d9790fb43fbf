package com.viewstreetvr.net.net.common;

import com.viewstreetvr.net.net.BaseDto;
import com.viewstreetvr.net.net.DataResponse;
import com.viewstreetvr.net.net.PagedList;
import com.viewstreetvr.net.net.common.dto.OrderStatusDto;
import com.viewstreetvr.net.net.common.dto.SearchScenicSpotDto;
import com.viewstreetvr.net.net.common.vo.OrderVO;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;
import com.viewstreetvr.net.net.common.vo.UserFeatureVO;

import java.util.List;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the server calls,
 * synchronous (call them off the main thread). HttpUtils.getService gives the local answerer.
 */
public interface CommonApiService {
    /** The state of an order; fails for an unknown order number. */
    DataResponse<OrderVO> orderStatus(OrderStatusDto dto);

    /** The features of the current user, as the stored login data holds them. */
    DataResponse<List<UserFeatureVO>> userFeatures(BaseDto dto);

    /** One page of scenic spots matching the query. */
    DataResponse<PagedList<ScenicSpotVO>> searchScenicSpot(SearchScenicSpotDto dto);
}
