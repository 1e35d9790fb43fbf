package com.viewstreetvr.net.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viewstreetvr.net.net.common.CommonApiService;
import com.viewstreetvr.net.net.common.dto.OrderStatusDto;
import com.viewstreetvr.net.net.common.dto.SearchScenicSpotDto;
import com.viewstreetvr.net.net.common.vo.OrderVO;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;
import com.viewstreetvr.net.net.common.vo.UserFeatureVO;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): answers the server
 * calls on this device. Orders come from PayDao, features from the stored login data, and scenic
 * spots from the data file scenic_spots.json beside this class.
 */
class LocalApiService implements CommonApiService {
    private static List<ScenicSpotVO> spots;

    @Override
    public DataResponse<OrderVO> orderStatus(OrderStatusDto dto) {
        OrderVO order = PayDao.getInstance().getOrder(dto.getOrderNo());
        return order == null ? DataResponse.fail("订单不存在") : DataResponse.ok(order);
    }

    @Override
    public DataResponse<List<UserFeatureVO>> userFeatures(BaseDto dto) {
        return DataResponse.ok(new ArrayList<>(CacheUtils.getLoginData().getUserFeatures()));
    }

    /**
     * Filters by tag (any case), international and user-upload flags, keyword (in the title or
     * description, any case) and country (0 = any), in file order, then cuts out the asked page.
     */
    @Override
    public DataResponse<PagedList<ScenicSpotVO>> searchScenicSpot(SearchScenicSpotDto dto) {
        List<ScenicSpotVO> all = spots();
        if (all == null) {
            return DataResponse.fail("数据加载失败");
        }
        String keyword = dto.getKeyword() == null ? "" : dto.getKeyword().trim().toLowerCase(Locale.ROOT);
        List<ScenicSpotVO> matches = new ArrayList<>();
        for (ScenicSpotVO spot : all) {
            if (!TextUtils.isEmpty(dto.getTag()) && !dto.getTag().equalsIgnoreCase(spot.getTags())) {
                continue;
            }
            if (spot.isInternational() != dto.isInternational() || spot.isUserUpload() != dto.isUserUpload()) {
                continue;
            }
            if (dto.getCountryId() > 0 && spot.getCountryId() != dto.getCountryId()) {
                continue;
            }
            if (!keyword.isEmpty() && !contains(spot.getTitle(), keyword) && !contains(spot.getDescription(), keyword)) {
                continue;
            }
            matches.add(spot);
        }
        int from = Math.max(0, dto.getPageIndex()) * SearchScenicSpotDto.PAGE_SIZE;
        int to = Math.min(matches.size(), from + SearchScenicSpotDto.PAGE_SIZE);
        List<ScenicSpotVO> page = from < to ? new ArrayList<>(matches.subList(from, to)) : new ArrayList<>();
        return DataResponse.ok(new PagedList<>(page, matches.size()));
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static synchronized List<ScenicSpotVO> spots() {
        if (spots == null) {
            try (InputStream in = LocalApiService.class.getResourceAsStream("scenic_spots.json")) {
                spots = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<List<ScenicSpotVO>>() { }.getType());
            } catch (Exception e) {
                return null;
            }
        }
        return spots;
    }
}
